/*
 * Stand-in for the framework's CollectionMethodArgumentResolver, which the weldedor library
 * configures. The real framework can't be had here; this version fills a controller's List
 * parameter with the request's values of the parameter's name, unless its type is excluded.
 */
package devonframe.web.servlet.resolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class CollectionMethodArgumentResolver implements HandlerMethodArgumentResolver {

    private Class[] excludeTypes = new Class[0];

    public void setExcludeTypes(Class[] excludeTypes) {
        this.excludeTypes = excludeTypes;
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        Class<?> type = parameter.getParameterType();
        return List.class.isAssignableFrom(type) && !Arrays.asList(excludeTypes).contains(type);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
            NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        String[] values = webRequest.getParameterValues(parameter.getParameterName());
        return values == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(values));
    }
}
