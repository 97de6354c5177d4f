/*
 * Defines the PagingMethodArgumentResolver bean and wires it to the application's
 * PagingPolicyResolver. Ordering this class after PagingPolicyAutoConfiguration lets the
 * @ConditionalOnBean check see a policy resolver that configuration defines. The bean is skipped
 * when no PagingPolicyResolver exists or a PagingMethodArgumentResolver is already defined.
 * Binding of PagingPolicyProperties is also enabled here.
 */
package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.autoconfigure.paging.policy.server.PagingPolicyAutoConfiguration;
import weldedor.autoconfigure.paging.policy.server.PagingPolicyProperties;

import devonframe.paging.policy.PagingPolicyResolver;
import devonframe.paging.resolver.PagingMethodArgumentResolver;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The Class PagingArgumentResolverAutoConfiguration.
 * 
 * <pre>
 * PagingMethodArgumentResolver auto-configure class
 * </pre>
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(PagingMethodArgumentResolver.class)
@AutoConfigureAfter(PagingPolicyAutoConfiguration.class)
@EnableConfigurationProperties(PagingPolicyProperties.class)
public class PagingArgumentResolverAutoConfiguration implements WebMvcConfigurer {

    /**
    * pagingMethodArgumentResolver bean
    * 
    * @param pagingPolicyResolver PagingPolicyResolver
    * @return PagingMethodArgumentResolver
    */
    @Bean("pagingMethodArgumentResolver")
    @ConditionalOnBean(PagingPolicyResolver.class)
    @ConditionalOnMissingBean(PagingMethodArgumentResolver.class)
    public HandlerMethodArgumentResolver pagingMethodArgumentResolver(
        final PagingPolicyResolver pagingPolicyResolver) {
        // The resolver is constructed with its defaults. The injected policy resolver is the only
        // setting applied to it.
        PagingMethodArgumentResolver pagingMethodArgumentResolver = new PagingMethodArgumentResolver();
        // Guaranteed non-null here, because @ConditionalOnBean allows this method only when a
        // PagingPolicyResolver bean exists.
        pagingMethodArgumentResolver.setPagingPolicyResolver(pagingPolicyResolver);
        return pagingMethodArgumentResolver;
    }
}
