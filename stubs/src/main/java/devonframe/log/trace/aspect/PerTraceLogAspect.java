/*
 * Stand-in for the framework's PerTraceLogAspect, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.log.trace.aspect;

public class PerTraceLogAspect {

    private boolean enabled;
    private String prefix;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
