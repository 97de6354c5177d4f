/*
 * Stand-in for the framework's RestCtlTraceLogAspect, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.log.trace.aspect;

import java.util.List;

public class RestCtlTraceLogAspect {

    private boolean enabled;
    private String limitedCount;
    private String prefix;
    private List<String> excludeParamList;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimitedCount(String limitedCount) {
        this.limitedCount = limitedCount;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setExcludeParamList(List<String> excludeParamList) {
        this.excludeParamList = excludeParamList;
    }
}
