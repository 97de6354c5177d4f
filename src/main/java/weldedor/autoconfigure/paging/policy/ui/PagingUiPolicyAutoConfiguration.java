/*
 * Builds a PagingUIPolicyResolver bean from the bound UI paging properties, only when that
 * resolver class is on the classpath. The global policy comes from properties or, if absent, from
 * a new DefaultPagingUIPolicy. Each optional policy is then made by PolicyInitializer from that
 * global policy, the typed entry and its raw string entry, and all results go into the resolver's
 * optional map.
 */
package weldedor.autoconfigure.paging.policy.ui;

import weldedor.autoconfigure.util.PolicyInitializer;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.paging.policy.DefaultPagingUIPolicy;
import devonframe.paging.policy.PagingUIPolicyResolver;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(PagingUIPolicyResolver.class)
@ConditionalOnDefaultProperties(prefix = "devon.paging.index-page.ui", value = PagingUiPolicyProperties.class)
@EnableConfigurationProperties( {PagingUiPolicyProperties.class, PagingUiPolicyProperties.PagingUiPolicyOptionalMapProperties.class} )
public class PagingUiPolicyAutoConfiguration {
    // Static, so it is shared by every instance of this configuration class.
    private static Logger logger = LoggerFactory.getLogger(PagingUiPolicyAutoConfiguration.class);

    // No name is given, so the bean name is the method name, pagingUIPolicyResolver.
    @Bean
    public PagingUIPolicyResolver pagingUIPolicyResolver(PagingUiPolicyProperties properties, PagingUiPolicyProperties.PagingUiPolicyOptionalMapProperties optionalProperties) {
        PagingUIPolicyResolver resolver = new PagingUIPolicyResolver();
        DefaultPagingUIPolicy globalPolicy = properties.getGlobalPolicy();

        // The variable is reassigned in the else branch so the later loop always gets a non-null
        // base policy.
        if(null != globalPolicy) {
            resolver.setGlobalPolicy(globalPolicy);
        } else {
            logger.warn("global policy was not configured. set default default value");
            globalPolicy = new DefaultPagingUIPolicy();
            resolver.setGlobalPolicy(globalPolicy);
        }

        // initialize optional policies
        Map<String, DefaultPagingUIPolicy> optionalPolicyMap = properties.getOptionalPolicyMap();
        // The resolver always receives this map, which stays empty when either source map is
        // absent rather than being null.
        Map<String, DefaultPagingUIPolicy> map = new HashMap<>();

        //optional policy가 설정된 경우 초기화
        //optional policy map을 key값으로 반복하며 PolicyInitializer로 초기화 진행
        // * globalPolicy(시스템 설정값)가 없으면 기본 정책을 기준으로 초기화
        if (null != optionalPolicyMap && null != optionalProperties) {
            // Keys come from the typed map. For example, optional entries memo and detect give two
            // resolver entries, both based on the same global policy.
            for (String key : optionalPolicyMap.keySet()) {
                // The result is cast to DefaultPagingUIPolicy, so whatever PolicyInitializer
                // returns must be of that type or this throws ClassCastException.
                map.put(key, (DefaultPagingUIPolicy) PolicyInitializer.initializeOptionalPolicy(globalPolicy, optionalPolicyMap.get(key), optionalProperties.getOptionalPolicyMap(key)));
            }
        }
        resolver.setOptionalPolicyMap(map);
        return resolver;
    }
}
