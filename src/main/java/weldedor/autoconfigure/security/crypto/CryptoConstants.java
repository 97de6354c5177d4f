/*
 * Holds the bean names shared by the crypto configuration's Bean and ConditionalOnBean
 * declarations, so each manager checks for its algorithm by the registered name.
 */
package weldedor.autoconfigure.security.crypto;

public class CryptoConstants {
    public static final String AES_ALGORITHM_BEAN_NAME = "aesAlgorithm";
    public static final String AES_MANAGER_BEAN_NAME = "aesManager";
    public static final String DES_ALGORITHM_BEAN_NAME = "desAlgorithm";
    public static final String DES_MANAGER_BEAN_NAME = "desManager";
    public static final String ARIA_ALGORITHM_BEAN_NAME = "ariaAlgorithm";
    public static final String ARIA_MANAGER_BEAN_NAME = "ariaManager";
}
