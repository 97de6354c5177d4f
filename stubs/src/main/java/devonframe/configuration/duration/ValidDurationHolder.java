/*
 * Stand-in for the framework's ValidDurationHolder, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls; its
 * validity check refuses every key.
 */
package devonframe.configuration.duration;

import devonframe.exception.DevonException;

public class ValidDurationHolder {

    private static final ValidDurationHolder INSTANCE = new ValidDurationHolder();

    public static ValidDurationHolder getInstance() {
        return INSTANCE;
    }

    // No licence key can be validated here, so every key is refused.
    public void initialValidation(byte[] key) {
        throw new DevonException("The licence could not be validated: this stand-in refuses every key.");
    }
}
