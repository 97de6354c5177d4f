/*
 * Builds the server-side scroll paging policy resolver bean when the resolver class is on the
 * classpath and the default-properties condition for devon.paging.scroll-page.server passes. Two
 * property beans feed it: one holds typed policies, and the other holds the same optional policies
 * as raw strings. The global policy is set on the resolver first, then passed into
 * PolicyInitializer for every optional key, so each optional entry is built from it.
 */
package weldedor.autoconfigure.scrollpaging.policy.server;

import weldedor.autoconfigure.util.PolicyInitializer;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.scrollpaging.policy.DefaultScrollPagingPolicy;
import devonframe.scrollpaging.policy.ScrollPagingPolicyResolver;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(ScrollPagingPolicyResolver.class)
@ConditionalOnDefaultProperties(prefix = "devon.paging.scroll-page.server", value = ScrollPagingPolicyProperties.class)
@EnableConfigurationProperties({ScrollPagingPolicyProperties.class, ScrollPagingPolicyProperties.ScrollPagingPolicyOptionalMapProperties.class})
public class ScrollPagingPolicyAutoConfiguration {
    private static Logger logger = LoggerFactory.getLogger(ScrollPagingPolicyAutoConfiguration.class);

    // Both parameters are the property beans registered by EnableConfigurationProperties above.
    // The resolver always gets a non-null global policy and a map, which may be empty.
    @Bean("scrollPagingPolicyResolver")
    public ScrollPagingPolicyResolver scrollPagingPolicyResolver(ScrollPagingPolicyProperties properties,
                                                                 ScrollPagingPolicyProperties.ScrollPagingPolicyOptionalMapProperties optionalMapProperties) {
        ScrollPagingPolicyResolver resolver = new ScrollPagingPolicyResolver();

        DefaultScrollPagingPolicy globalPolicy = properties.getGlobalPolicy();

        // 전체 글로벌 정책
        if (null != globalPolicy) {
            resolver.setGlobalPolicy(globalPolicy);
        } else {
            logger.warn("global policy was not configured. set default default value");
            // The new default is also kept in globalPolicy, because the optional entries below are
            // initialized from it.
            globalPolicy = new DefaultScrollPagingPolicy();
            resolver.setGlobalPolicy(globalPolicy);
        }

        Map<String, DefaultScrollPagingPolicy> optionalPolicyMap = properties.getOptionalPolicyMap();
        Map<String, DefaultScrollPagingPolicy> map = new HashMap<>();
        // If either source is null, nothing is built and the resolver gets an empty map. Keys come
        // only from the typed map; a key with no raw entry passes null as the third argument.
        if (null != optionalPolicyMap && null != optionalMapProperties) {
            // Each entry combines the global policy, the typed policy and the raw strings for the
            // same key.
            for (String key : optionalPolicyMap.keySet())
                map.put(key, (DefaultScrollPagingPolicy) PolicyInitializer.initializeOptionalPolicy(globalPolicy,
                        optionalPolicyMap.get(key), optionalMapProperties.getOptionalPolicyMap(key)));
        }

        // A new map is installed, not the properties map itself, so the resolver holds only the
        // initialized policies.
        resolver.setOptionalPolicyMap(map);
        return resolver;
    }

}
