/*
 * Stand-in for the framework's DevonException, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.exception;

public class DevonException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DevonException(String message) {
        super(message);
    }

    public DevonException(String message, Throwable cause) {
        super(message, cause);
    }

    public DevonException(Throwable cause) {
        super(cause);
    }
}
