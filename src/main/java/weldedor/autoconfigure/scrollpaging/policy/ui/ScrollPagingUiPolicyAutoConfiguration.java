/*
 * Builds the UI scroll paging policy resolver bean when its resolver class is on the classpath and
 * the default-properties condition for devon.paging.scroll-page.ui passes. The typed properties
 * give a global UI policy and per-key optional policies. A second binding of the same prefix gives
 * each optional policy's raw strings. The global policy, or a fresh default if unset, goes to the
 * resolver first, then seeds PolicyInitializer for each optional key, whose results are cast back
 * to the UI policy type.
 */
package weldedor.autoconfigure.scrollpaging.policy.ui;

import weldedor.autoconfigure.util.PolicyInitializer;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.scrollpaging.policy.DefaultScrollPagingUIPolicy;
import devonframe.scrollpaging.policy.ScrollPagingUIPolicyResolver;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(ScrollPagingUIPolicyResolver.class)
@ConditionalOnDefaultProperties(prefix = "devon.paging.scroll-page.ui", value = ScrollPagingUiPolicyProperties.class)
@EnableConfigurationProperties({ScrollPagingUiPolicyProperties.class, ScrollPagingUiPolicyProperties.ScrollPagingUiPolicyOptionalMapProperties.class})
public class ScrollPagingUiPolicyAutoConfiguration {
    private static Logger logger = LoggerFactory.getLogger(ScrollPagingUiPolicyAutoConfiguration.class);

    // Parameters are the property beans from EnableConfigurationProperties. The result always has
    // a global policy and a non-null map.
    @Bean("scrollPagingUIPolicyResolver")
    public ScrollPagingUIPolicyResolver scrollPagingUIPolicyResolver(
            ScrollPagingUiPolicyProperties properties, ScrollPagingUiPolicyProperties.ScrollPagingUiPolicyOptionalMapProperties optionalMapProperties) {
        ScrollPagingUIPolicyResolver resolver = new ScrollPagingUIPolicyResolver();

        DefaultScrollPagingUIPolicy globalPolicy = properties.getGlobalPolicy();

        // 전체 글로벌 정책
        if (null != globalPolicy) {
            resolver.setGlobalPolicy(globalPolicy);
        } else {
            logger.warn("global policy was not configured. set default default value");
            // The default is kept in globalPolicy as well, since each optional entry below is
            // initialized from it.
            globalPolicy = new DefaultScrollPagingUIPolicy();
            resolver.setGlobalPolicy(globalPolicy);
        }

        Map<String, DefaultScrollPagingUIPolicy> optionalPolicyMap = properties.getOptionalPolicyMap();
        Map<String, DefaultScrollPagingUIPolicy> map = new HashMap<>();
        // The UI properties leave this map null when nothing is configured, so in that case the
        // loop is skipped and the resolver gets an empty map. For a key absent from the raw map,
        // null is passed as the third argument.
        if (null != optionalPolicyMap && null != optionalMapProperties) {
            // Each entry combines the global policy, the typed policy and the raw strings for the
            // same key.
            for (String key : optionalPolicyMap.keySet())
                map.put(key, (DefaultScrollPagingUIPolicy) PolicyInitializer.initializeOptionalPolicy(globalPolicy,
                        optionalPolicyMap.get(key), optionalMapProperties.getOptionalPolicyMap(key)));
        }

        resolver.setOptionalPolicyMap(map);
        return resolver;
    }
}
