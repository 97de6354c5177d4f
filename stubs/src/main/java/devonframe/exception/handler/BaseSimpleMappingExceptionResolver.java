/*
 * Stand-in for the framework's BaseSimpleMappingExceptionResolver, which the weldedor library
 * configures. The real framework can't be had here; Spring's SimpleMappingExceptionResolver does
 * the work.
 */
package devonframe.exception.handler;

import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

public class BaseSimpleMappingExceptionResolver extends SimpleMappingExceptionResolver {

    private String exceptionCodeAttribute;

    private String errorLogCategory;

    public void setExceptionCodeAttribute(String exceptionCodeAttribute) {
        this.exceptionCodeAttribute = exceptionCodeAttribute;
    }

    public void setErrorLogCategory(String errorLogCategory) {
        this.errorLogCategory = errorLogCategory;
    }
}
