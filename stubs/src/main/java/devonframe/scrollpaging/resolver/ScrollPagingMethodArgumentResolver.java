/*
 * Stand-in for the framework's ScrollPagingMethodArgumentResolver, which the weldedor library
 * configures. The real framework can't be had here; this version hands a controller's
 * DefaultScrollPagingPolicy parameter the policy resolver's global policy.
 */
package devonframe.scrollpaging.resolver;

import devonframe.scrollpaging.policy.DefaultScrollPagingPolicy;
import devonframe.scrollpaging.policy.ScrollPagingPolicyResolver;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class ScrollPagingMethodArgumentResolver implements HandlerMethodArgumentResolver {

    private ScrollPagingPolicyResolver scrollPagingPolicyResolver;

    public void setScrollPagingPolicyResolver(ScrollPagingPolicyResolver scrollPagingPolicyResolver) {
        this.scrollPagingPolicyResolver = scrollPagingPolicyResolver;
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return DefaultScrollPagingPolicy.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        return scrollPagingPolicyResolver.getGlobalPolicy();
    }
}
