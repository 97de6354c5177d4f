package weldedor.autoconfigure.web.servlet.interceptor;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class LocaleChangeInterceptorProperties.
 * 
 * <pre>
 * locale-change interceptor properties
 * </pre>
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.LOCALE_CHANGE_INTERCEPTOR)
public class LocaleChangeInterceptorProperties extends DefaultProperties {

    /** The request parameter that holds the new locale. */
    private String paramName = "locale";

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
