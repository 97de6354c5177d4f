/*
 * Stand-in for the framework's SavedTokenInterceptor, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.savedtoken.interceptor;

import java.util.List;

import org.springframework.web.servlet.HandlerInterceptor;

public class SavedTokenInterceptor implements HandlerInterceptor {

    private List<String> applyUrls;
    private List<String> skipUrls;
    private String scope;

    public void setApplyUrls(List<String> applyUrls) {
        this.applyUrls = applyUrls;
    }

    public void setSkipUrls(List<String> skipUrls) {
        this.skipUrls = skipUrls;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
