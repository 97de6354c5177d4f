/*
 * Defines the ScrollPagingMethodArgumentResolver bean and wires it to the application's
 * ScrollPagingPolicyResolver. Ordering this class after ScrollPagingPolicyAutoConfiguration lets
 * the @ConditionalOnBean check see a policy resolver defined there. The bean is skipped when no
 * ScrollPagingPolicyResolver exists or a ScrollPagingMethodArgumentResolver is already defined.
 */
package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.autoconfigure.scrollpaging.policy.server.ScrollPagingPolicyAutoConfiguration;

import devonframe.scrollpaging.policy.ScrollPagingPolicyResolver;
import devonframe.scrollpaging.resolver.ScrollPagingMethodArgumentResolver;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;

/**
 * The Class ScrollPagingArgumentResolverAutoConfiguration.
 * 
 * <pre>
 * ScrollPagingMethodArgumentResolver auto-configure class
 * </pre>
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(ScrollPagingMethodArgumentResolver.class)
@AutoConfigureAfter(ScrollPagingPolicyAutoConfiguration.class)
public class ScrollPagingArgumentResolverAutoConfiguration {

    /**
    * scrollPagingMethodArgumentResolver bean
    * 
    * @param scrollPagingPolicyResolver ScrollPagingPolicyResolver
    * @return ScrollPagingMethodArgumentResolver
    */
    @Bean("scrollPagingMethodArgumentResolver")
    @ConditionalOnBean(ScrollPagingPolicyResolver.class)
    @ConditionalOnMissingBean(ScrollPagingMethodArgumentResolver.class)
    public HandlerMethodArgumentResolver scrollPagingMethodArgumentResolver(
        final ScrollPagingPolicyResolver scrollPagingPolicyResolver) {
        // The resolver is constructed with its defaults. The injected scroll paging policy
        // resolver is the only setting applied to it.
        ScrollPagingMethodArgumentResolver scrollPagingMethodArgumentResolver = new ScrollPagingMethodArgumentResolver();
        // Guaranteed non-null here, because the method runs only when a ScrollPagingPolicyResolver
        // bean exists.
        scrollPagingMethodArgumentResolver.setScrollPagingPolicyResolver(scrollPagingPolicyResolver);
        return scrollPagingMethodArgumentResolver;
    }
}
