package weldedor.autoconfigure.web.servlet.interceptor;

import weldedor.common.condition.DefaultProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class UrlPatternInterceptorProperties.
 * 
 * <pre>
 * apply and skip URL patterns, common (devon.interceptor) or of one interceptor
 * </pre>
 */
public class UrlPatternInterceptorProperties extends DefaultProperties {

    /** The apply urls. */
    private List<String> applyUrls = new ArrayList<>();

    /** The skip urls. */
    private List<String> skipUrls = new ArrayList<>();

    public List<String> getApplyUrls() {
        return applyUrls;
    }

    public void setApplyUrls(List<String> applyUrls) {
        this.applyUrls = applyUrls;
    }

    public List<String> getSkipUrls() {
        return skipUrls;
    }

    public void setSkipUrls(List<String> skipUrls) {
        this.skipUrls = skipUrls;
    }
}
