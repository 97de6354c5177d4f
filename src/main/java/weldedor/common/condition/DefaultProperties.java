package weldedor.common.condition;

/**
 * Base of the properties classes. A feature whose properties bind under its prefix is on while
 * enabled is true, the default; {@code <prefix>.enabled=false} turns it off.
 *
 * @see ConditionalOnDefaultProperties
 */
public class DefaultProperties {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
