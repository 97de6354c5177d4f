/*
 * Creates the CollectionMethodArgumentResolver bean, gated by the custom property condition on
 * devon.resolver.argument.collection-method. No missing-bean condition guards it, so it is built
 * whenever the class is present and that condition passes. Configured class names are turned into
 * Class objects and set as the resolver's excluded types.
 */
package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.util.ClassUtil;
import devonframe.web.servlet.resolver.CollectionMethodArgumentResolver;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The Class CollectionMethodArgumentResolverAutoConfiguration.
 * 
 * <pre>
 * CollectionMethodArgumentResolver auto-configure class
 * </pre>
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(CollectionMethodArgumentResolver.class)
@EnableConfigurationProperties(CollectionMethodArgumentResolverProperties.class)
public class CollectionMethodArgumentResolverAutoConfiguration {

    /**
    * collection method argument resolver
    * 
    * @param collectionMethodArgumentResolverProperties CollectionMethodArgumentResolverProperties
    * @return CollectionMethodArgumentResolver
    */
    @Bean(value = "collectionMethodArgumentResolver")
    @ConditionalOnDefaultProperties(prefix = "devon.resolver.argument.collection-method", value = CollectionMethodArgumentResolverProperties.class)
    public CollectionMethodArgumentResolver collectionMethodArgumentResolver(
        CollectionMethodArgumentResolverProperties collectionMethodArgumentResolverProperties) {
        CollectionMethodArgumentResolver collectionMethodArgumentResolver = new CollectionMethodArgumentResolver();

        // An empty list skips setExcludeTypes entirely rather than setting an empty array, so the
        // resolver keeps whatever exclusions it has by default.
        if (collectionMethodArgumentResolverProperties.getExcludeTypeList().size() > 0) {
            // The array has one slot per configured name and is filled in list order.
            Class[] excludeTypes = new Class[collectionMethodArgumentResolverProperties.getExcludeTypeList().size()];
            for (int i = 0; i < collectionMethodArgumentResolverProperties.getExcludeTypeList().size(); i++) {
                // Each name is resolved through ClassUtil.getClass one by one. Example: an
                // excludeTypeList of [java.util.Map, java.lang.String] yields the array
                // {Map.class, String.class}.
                excludeTypes[i] = ClassUtil.getClass(
                        collectionMethodArgumentResolverProperties.getExcludeTypeList().get(i));
            }
            collectionMethodArgumentResolver.setExcludeTypes(excludeTypes);
        }

        return collectionMethodArgumentResolver;
    }
}
