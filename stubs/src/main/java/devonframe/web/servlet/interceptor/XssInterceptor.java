/*
 * Stand-in for the framework's XssInterceptor, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.web.servlet.interceptor;

import java.util.List;

import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.web.servlet.HandlerInterceptor;

public class XssInterceptor implements HandlerInterceptor {

    private List<String> applyUrls;
    private List<String> skipUrls;
    private MessageSourceAccessor messageSourceAccessor;
    private String messageCode;

    public void setApplyUrls(List<String> applyUrls) {
        this.applyUrls = applyUrls;
    }

    public void setSkipUrls(List<String> skipUrls) {
        this.skipUrls = skipUrls;
    }

    public void setMessageSourceAccessor(MessageSourceAccessor messageSourceAccessor) {
        this.messageSourceAccessor = messageSourceAccessor;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
}
