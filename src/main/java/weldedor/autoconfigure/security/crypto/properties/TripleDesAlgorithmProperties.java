/*
 * Binds only the shared key under the DES prefix; devon.security.crypto.des.key reaches desManager
 * in the tests.
 */
package weldedor.autoconfigure.security.crypto.properties;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = WeldeDorPrefix.CRYPTO_DES)
public class TripleDesAlgorithmProperties extends AlgorithmProperties {
}
