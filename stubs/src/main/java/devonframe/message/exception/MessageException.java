/*
 * Stand-in for the framework's MessageException, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.message.exception;

import devonframe.exception.DevonException;

public class MessageException extends DevonException {

    private static final long serialVersionUID = 1L;

    public MessageException(String message) {
        super(message);
    }
}
