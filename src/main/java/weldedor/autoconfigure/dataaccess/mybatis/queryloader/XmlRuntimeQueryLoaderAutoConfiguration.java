/*
 * Creates an XmlRuntimeQueryLoader from the mapper file pattern, the auto-reload flag and a mapper
 * file resolver given in XmlRuntimeQueryLoaderProperties, and also registers the resolver as its
 * own bean. This configuration is processed before CommonDaoSqlSessionFactoryAutoConfiguration.
 * Its bean name xmlRuntimeQueryLoader is the name DbRuntimeQueryLoaderAutoConfiguration checks, so
 * the database loader is skipped whenever this bean exists.
 */
package weldedor.autoconfigure.dataaccess.mybatis.queryloader;

import weldedor.autoconfigure.dataaccess.mybatis.dao.CommonDaoSqlSessionFactoryAutoConfiguration;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.dataaccess.mybatis.queryloader.DefaultMapperFileResolver;
import devonframe.dataaccess.mybatis.queryloader.MapperFileResolver;
import devonframe.dataaccess.mybatis.queryloader.XmlRuntimeQueryLoader;
import devonframe.exception.DevonException;
import devonframe.util.ClassUtil;
import devonframe.util.NullUtil;

import java.io.IOException;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.util.Assert;

/**
 * @설명 : XML 로딩 모듈을 위한 설정입니다.
 **/
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(value = {
        CommonDaoSqlSessionFactoryAutoConfiguration.class
})
@ConditionalOnClass(value = {
        XmlRuntimeQueryLoader.class
})
@ConditionalOnDefaultProperties(
        prefix = "devon.mybatis.sql-session.custom-query-loader.xml-query-loader",
        value = XmlRuntimeQueryLoaderProperties.class)
@EnableConfigurationProperties(value = XmlRuntimeQueryLoaderProperties.class)
public class XmlRuntimeQueryLoaderAutoConfiguration {

    @Bean(name = "xmlRuntimeQueryLoader")
    public XmlRuntimeQueryLoader xmlRuntimeQueryLoader(XmlRuntimeQueryLoaderProperties properties) {
        XmlRuntimeQueryLoader loader = new XmlRuntimeQueryLoader();
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        try {
            loader.setMapperLocations(resolver.getResources(properties.getMapperLocations()));
        } catch (IOException e) {
            throw new DevonException("Exception occured parsing mapperLocation[ " + properties.getMapperLocations() + " ]", e);
        }

        loader.setAutoReload(properties.isAutoReload());

        // With proxyBeanMethods = false this is a plain method call, so the loader gets its own
        // resolver instance, separate from the mapperFileResolver bean.
        loader.setMapperFileResolver(mapperFileResolver(properties));

        return loader;
    }

    @Bean(name = "mapperFileResolver")
    public MapperFileResolver mapperFileResolver(XmlRuntimeQueryLoaderProperties properties) {
        // When no class name is configured, this returns a DefaultMapperFileResolver. Otherwise
        // the named class is instantiated and must implement MapperFileResolver, or Assert throws
        // IllegalArgumentException.
        if (NullUtil.isNone(properties.getMapperFileResolver()))
            return new DefaultMapperFileResolver();

        String resolver = properties.getMapperFileResolver();

        Object instance = ClassUtil.getInstance(resolver);
        Assert.isInstanceOf(MapperFileResolver.class, instance, resolver + " is not a MapperFileResolver type");

        return (MapperFileResolver) instance;
    }
}
