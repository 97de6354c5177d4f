/*
 * Stand-in for the framework's SimpleHeaderMappingExceptionResolver, which the weldedor library
 * configures. The real framework can't be had here; this version resolves a request whose header
 * holds one of the given values.
 */
package devonframe.exception.handler;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

public class SimpleHeaderMappingExceptionResolver extends HeaderMappingExceptionResolver {

    private String headerName;

    private String[] headerValues = new String[0];

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderValues(String[] headerValues) {
        this.headerValues = headerValues;
    }

    @Override
    protected boolean matches(HttpServletRequest request) {
        return headerName != null && Arrays.asList(headerValues).contains(request.getHeader(headerName));
    }
}
