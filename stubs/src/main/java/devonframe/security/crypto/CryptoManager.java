/*
 * Stand-in for the framework's CryptoManager, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.security.crypto;

import devonframe.security.crypto.algorithm.Algorithm;

public class CryptoManager {

    private Algorithm algorithm;
    private String key;

    public void setAlgorithm(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
