/*
 * Registers config-service beans for XML, properties, YAML and composite sources, each built the
 * same way from its own bound properties class. An optional comma-separated list of locations is
 * turned into Resource objects, the properties map is passed on, and an optional cache duration is
 * set in whole seconds. Each bean is registered only when its own prefix passes
 * ConditionalOnDefaultProperties. The class applies only when all four service classes are on the
 * classpath, and the composite service is marked primary.
 */
package weldedor.autoconfigure.core.configuration;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.configuration.composite.CompositeConfigService;
import devonframe.configuration.properties.PropertiesConfigService;
import devonframe.configuration.xml.XmlConfigService;
import devonframe.configuration.yaml.YmlConfigService;
import devonframe.util.ResourceUtil;

import java.time.Duration;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;

/**
 * proxyBeanMethods is false because no bean method here calls another, so no CGLIB subclass is
 * needed.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({XmlConfigService.class, PropertiesConfigService.class, YmlConfigService.class, CompositeConfigService.class})
@EnableConfigurationProperties({YmlConfigServiceProperties.class, XmlConfigServiceProperties.class, PropertiesConfigServiceProperties.class, CompositeConfigServiceProperties.class})
public class ConfigServiceAutoConfiguration {

    // This is the XML variant, and its steps match the other three beans, so a change to location
    // parsing or caching usually has to be made in all four.
    @Bean
    @ConditionalOnDefaultProperties(prefix = WeldeDorPrefix.CONFIG_XML, value = XmlConfigServiceProperties.class)
    public XmlConfigService xmlConfigService(XmlConfigServiceProperties properties) {
        XmlConfigService configService = new XmlConfigService();
        // With no text in locations, setLocations is never called and the service keeps whatever
        // locations it starts with.
        if (StringUtils.hasText(properties.getLocations())) {
            // All whitespace is removed before splitting, even inside a path, so "classpath:a.xml,
            // classpath:b.xml" becomes the two entries "classpath:a.xml" and "classpath:b.xml".
            String[] locations = StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(properties.getLocations()));
            Resource[] resources = new Resource[locations.length];
            for (int i = 0; i < locations.length; i++) {
                // Each string is resolved through ResourceUtil in list order, so the Resource
                // array keeps the configured order.
                resources[i] = ResourceUtil.getResource(locations[i]);
            }
            configService.setLocations(resources);
        }
        configService.setPropertiesMap(properties.getPropertiesMap());
        // getSeconds drops any fraction, so a 1500ms duration becomes a cache of 1 second, while a
        // null duration leaves the service's own cache setting untouched.
        Duration cacheDuration = properties.getCacheDuration();
        if (cacheDuration != null) {
            configService.setCacheSeconds(cacheDuration.getSeconds());
        }
        return configService;
    }

    // Properties-file variant, built in the same steps under the devon.config.properties prefix.
    @Bean
    @ConditionalOnDefaultProperties(prefix = WeldeDorPrefix.CONFIG_PROPERTIES, value = PropertiesConfigServiceProperties.class)
    public PropertiesConfigService propertiesConfigService(PropertiesConfigServiceProperties properties) {
        PropertiesConfigService configService = new PropertiesConfigService();
        if (StringUtils.hasText(properties.getLocations())) {
            String[] locations = StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(properties.getLocations()));
            Resource[] resources = new Resource[locations.length];
            for (int i = 0; i < locations.length; i++) {
                resources[i] = ResourceUtil.getResource(locations[i]);
            }
            configService.setLocations(resources);
        }
        configService.setPropertiesMap(properties.getPropertiesMap());
        Duration cacheDuration = properties.getCacheDuration();
        if (cacheDuration != null) {
            configService.setCacheSeconds(cacheDuration.getSeconds());
        }
        return configService;
    }

    // YAML variant, built in the same steps under the devon.config.yml prefix.
    @Bean
    @ConditionalOnDefaultProperties(prefix = WeldeDorPrefix.CONFIG_YML, value = YmlConfigServiceProperties.class)
    public YmlConfigService ymlConfigService(YmlConfigServiceProperties properties) {
        YmlConfigService configService = new YmlConfigService();
        if (StringUtils.hasText(properties.getLocations())) {
            String[] locations = StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(properties.getLocations()));
            Resource[] resources = new Resource[locations.length];
            for (int i = 0; i < locations.length; i++) {
                resources[i] = ResourceUtil.getResource(locations[i]);
            }
            configService.setLocations(resources);
        }
        configService.setPropertiesMap(properties.getPropertiesMap());
        Duration cacheDuration = properties.getCacheDuration();
        if (cacheDuration != null) {
            configService.setCacheSeconds(cacheDuration.getSeconds());
        }
        return configService;
    }


    // @Primary makes this the bean chosen when injection by a type it shares with the other config
    // services finds more than one candidate.
    @Primary
    @Bean
    @ConditionalOnDefaultProperties(prefix = WeldeDorPrefix.CONFIG_COMPOSITE, value = CompositeConfigServiceProperties.class)
    public CompositeConfigService compositeConfigService(CompositeConfigServiceProperties properties) {
        CompositeConfigService configService = new CompositeConfigService();
        if (StringUtils.hasText(properties.getLocations())) {
            String[] locations = StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(properties.getLocations()));
            Resource[] resources = new Resource[locations.length];
            for (int i = 0; i < locations.length; i++) {
                resources[i] = ResourceUtil.getResource(locations[i]);
            }
            configService.setLocations(resources);
        }
        configService.setPropertiesMap(properties.getPropertiesMap());
        Duration cacheDuration = properties.getCacheDuration();
        if (cacheDuration != null) {
            configService.setCacheSeconds(cacheDuration.getSeconds());
        }
        return configService;
    }

}
