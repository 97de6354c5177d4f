/*
 * Builds the pagingPolicyResolver bean from the bound server paging properties, only when
 * PagingPolicyResolver is on the classpath. The global policy comes from properties or, if absent,
 * from a new DefaultPagingPolicy. Each optional policy is then produced by PolicyInitializer from
 * that global policy, the typed entry and its raw string entry, and the results go into the
 * resolver's optional map.
 */
package weldedor.autoconfigure.paging.policy.server;

import weldedor.autoconfigure.util.PolicyInitializer;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.paging.policy.DefaultPagingPolicy;
import devonframe.paging.policy.PagingPolicyResolver;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(PagingPolicyResolver.class)
@ConditionalOnDefaultProperties(prefix = "devon.paging.index-page.server", value = PagingPolicyProperties.class)
@EnableConfigurationProperties({PagingPolicyProperties.class, PagingPolicyProperties.PagingPolicyOptionalMapProperties.class})
public class PagingPolicyAutoConfiguration {

    // Static, so it is shared by every instance of this configuration class.
    private static Logger logger = LoggerFactory.getLogger(PagingPolicyAutoConfiguration.class);


    // Named explicitly so the bean is registered as pagingPolicyResolver. With proxyBeanMethods
    // false, calling this method directly builds a new resolver each time.
    @Bean(name = "pagingPolicyResolver")
    public PagingPolicyResolver pagingPolicyResolver(PagingPolicyProperties properties, PagingPolicyProperties.PagingPolicyOptionalMapProperties optionalProperties) {
        PagingPolicyResolver resolver = new PagingPolicyResolver();
        DefaultPagingPolicy globalPolicy = properties.getGlobalPolicy();

        // The variable is reassigned in the else branch so the later loop always gets a non-null
        // base policy.
        if(null != globalPolicy) {
            resolver.setGlobalPolicy(globalPolicy);
        }else{
            logger.warn("global policy was not configured. set default default value");
            globalPolicy = new DefaultPagingPolicy();
            resolver.setGlobalPolicy(globalPolicy);
        }

        // initialize optional policies
        Map<String, DefaultPagingPolicy> optionalPolicyMap = properties.getOptionalPolicyMap();
        // The resolver always receives this map, which stays empty when either source map is
        // absent rather than being null.
        Map<String, DefaultPagingPolicy> map = new HashMap<>();

        //optional policy가 설정된 경우 초기화
        //optional policy map을 key값으로 반복하며 PolicyInitializer로 초기화 진행
        // * globalPolicy(시스템 설정값)가 없으면 기본 정책을 기준으로 초기화
        if (null != optionalPolicyMap && null != optionalProperties) {
            // Keys come from the typed map. For example, optional entries memo and log give two
            // resolver entries, each built from the same global policy.
            for (String key : optionalPolicyMap.keySet()) {
                // The result is cast to DefaultPagingPolicy, so whatever PolicyInitializer returns
                // must be of that type or this throws ClassCastException.
                map.put(key, (DefaultPagingPolicy) PolicyInitializer.initializeOptionalPolicy(globalPolicy, optionalPolicyMap.get(key), optionalProperties.getOptionalPolicyMap(key)));
            }
        }
        resolver.setOptionalPolicyMap(map);
        return resolver;
    }
}
