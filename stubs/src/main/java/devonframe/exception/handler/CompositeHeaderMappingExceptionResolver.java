/*
 * Stand-in for the framework's CompositeHeaderMappingExceptionResolver, which the weldedor library
 * configures. The real framework can't be had here; this version resolves a request that carries
 * any of the mapped headers with its mapped value.
 */
package devonframe.exception.handler;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CompositeHeaderMappingExceptionResolver extends HeaderMappingExceptionResolver {

    // header name to header value
    private Map<String, String> headerMappings = new HashMap<>();

    public void setHeaderMappings(Map<String, String> headerMappings) {
        this.headerMappings = headerMappings;
    }

    @Override
    protected boolean matches(HttpServletRequest request) {
        for (Map.Entry<String, String> mapping : headerMappings.entrySet()) {
            if (mapping.getValue().equals(request.getHeader(mapping.getKey()))) {
                return true;
            }
        }
        return false;
    }
}
