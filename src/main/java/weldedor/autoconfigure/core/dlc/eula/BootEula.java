/*
 * Each construction hands the class's static key bytes to the initialValidation check of the
 * shared ValidDurationHolder instance.
 */
package weldedor.autoconfigure.core.dlc.eula;

import devonframe.configuration.duration.ValidDurationHolder;

public class BootEula {

    public BootEula() {
        validateKey(keyBytes);
    }

    private void validateKey(byte[] keyBytes) {
        ValidDurationHolder.getInstance().initialValidation(keyBytes);
    }

    // Encoded key handed to the validity check
    private static final byte[] keyBytes = new byte[0];

}
