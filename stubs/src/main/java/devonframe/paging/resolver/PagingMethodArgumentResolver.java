/*
 * Stand-in for the framework's PagingMethodArgumentResolver, which the weldedor library configures.
 * The real framework can't be had here; this version hands a controller's DefaultPagingPolicy
 * parameter the policy resolver's global policy.
 */
package devonframe.paging.resolver;

import devonframe.paging.policy.DefaultPagingPolicy;
import devonframe.paging.policy.PagingPolicyResolver;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class PagingMethodArgumentResolver implements HandlerMethodArgumentResolver {

    private PagingPolicyResolver pagingPolicyResolver;

    public void setPagingPolicyResolver(PagingPolicyResolver pagingPolicyResolver) {
        this.pagingPolicyResolver = pagingPolicyResolver;
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return DefaultPagingPolicy.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        return pagingPolicyResolver.getGlobalPolicy();
    }
}
