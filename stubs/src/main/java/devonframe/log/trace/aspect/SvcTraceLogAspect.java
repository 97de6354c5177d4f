/*
 * Stand-in for the framework's SvcTraceLogAspect, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.log.trace.aspect;

public class SvcTraceLogAspect {

    private boolean enabled;
    private String limitedCount;
    private String prefix;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimitedCount(String limitedCount) {
        this.limitedCount = limitedCount;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
