/*
 * Part of the stand-ins for the framework's header mapping exception resolvers, which the weldedor
 * library configures: the members both of them share. A request whose header matches resolves to
 * the error view, with the exception under its attribute; any other request is left to the next
 * resolver.
 */
package devonframe.exception.handler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.AbstractHandlerExceptionResolver;

abstract class HeaderMappingExceptionResolver extends AbstractHandlerExceptionResolver {

    private String errorView;

    private String exceptionAttribute = "exception";

    private String exceptionCodeAttribute;

    private String errorLogCategory;

    public void setErrorView(String errorView) {
        this.errorView = errorView;
    }

    public void setExceptionAttribute(String exceptionAttribute) {
        this.exceptionAttribute = exceptionAttribute;
    }

    public void setExceptionCodeAttribute(String exceptionCodeAttribute) {
        this.exceptionCodeAttribute = exceptionCodeAttribute;
    }

    public void setErrorLogCategory(String errorLogCategory) {
        this.errorLogCategory = errorLogCategory;
    }

    protected abstract boolean matches(HttpServletRequest request);

    @Override
    protected ModelAndView doResolveException(HttpServletRequest request, HttpServletResponse response,
            Object handler, Exception ex) {
        if (errorView == null || !matches(request)) {
            return null;
        }
        return new ModelAndView(errorView).addObject(exceptionAttribute, ex);
    }
}
