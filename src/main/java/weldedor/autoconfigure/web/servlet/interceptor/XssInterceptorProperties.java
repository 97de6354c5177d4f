package weldedor.autoconfigure.web.servlet.interceptor;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class XssInterceptorProperties.
 * 
 * <pre>
 * xss interceptor properties
 * </pre>
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.XSS_INTERCEPTOR)
public class XssInterceptorProperties extends UrlPatternInterceptorProperties {

    /** The message code of the error message. */
    private String messageCode;

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
}
