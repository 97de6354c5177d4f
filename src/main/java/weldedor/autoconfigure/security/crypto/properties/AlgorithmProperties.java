package weldedor.autoconfigure.security.crypto.properties;

import weldedor.common.condition.DefaultProperties;

/**
 * The key shared by the three crypto managers' settings, each bound under its own prefix.
 */
public abstract class AlgorithmProperties extends DefaultProperties {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
