/*
 * Registers up to three pairs of algorithm and CryptoManager beans, for AES, triple DES and ARIA,
 * when CryptoManager is on the classpath. Each algorithm bean is gated by the default-properties
 * condition on its own prefix. Each manager bean appears only if an algorithm bean with the
 * matching name is present. A manager is given that algorithm and the key from the matching
 * properties class. The AES manager is Primary, so it is the one injected by type when more than
 * one manager exists.
 */
package weldedor.autoconfigure.security.crypto;

import weldedor.autoconfigure.security.crypto.properties.AesAlgorithmProperties;
import weldedor.autoconfigure.security.crypto.properties.AriaAlgorithmProperties;
import weldedor.autoconfigure.security.crypto.properties.TripleDesAlgorithmProperties;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.security.crypto.CryptoManager;
import devonframe.security.crypto.algorithm.AESAlgorithm;
import devonframe.security.crypto.algorithm.ARIAAlgorithm;
import devonframe.security.crypto.algorithm.Algorithm;
import devonframe.security.crypto.algorithm.TripleDESAlgorithm;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * encrypt/decrypt
 * Aria
 * Aes
 * Tripledes
 *
 */
@Configuration
@ConditionalOnClass(CryptoManager.class)
@EnableConfigurationProperties({AesAlgorithmProperties.class, TripleDesAlgorithmProperties.class, AriaAlgorithmProperties.class})
public class CryprtoAutoConfiguration {

    // The bean name comes from CryptoConstants, so the manager's ConditionalOnBean checks the
    // exact same name.
    @Bean(CryptoConstants.AES_ALGORITHM_BEAN_NAME)
    @ConditionalOnDefaultProperties( prefix = "devon.security.crypto.aes", value = AesAlgorithmProperties.class)
    public Algorithm aesAlgorithm() {
        return new AESAlgorithm();
    }

    @Bean(name = CryptoConstants.AES_MANAGER_BEAN_NAME)
    @ConditionalOnBean(name = CryptoConstants.AES_ALGORITHM_BEAN_NAME)
    @Primary
    public CryptoManager aesManager(AesAlgorithmProperties properties) {
        final CryptoManager aesManager = new CryptoManager();
        // This is a full Configuration, proxied by default, so this call returns the registered
        // aesAlgorithm singleton rather than a new object.
        aesManager.setAlgorithm(aesAlgorithm());
        // The key is read once, when the bean is created.
        aesManager.setKey(properties.getKey());
        return aesManager;
    }

    @Bean(CryptoConstants.DES_ALGORITHM_BEAN_NAME)
    @ConditionalOnDefaultProperties( prefix = "devon.security.crypto.des", value = TripleDesAlgorithmProperties.class)
    public Algorithm desAlgorithm() {
        return new TripleDESAlgorithm();
    }

    // This manager is not Primary, so when AES is also configured, inject it by the name
    // desManager.
    @Bean(CryptoConstants.DES_MANAGER_BEAN_NAME)
    @ConditionalOnBean(name = CryptoConstants.DES_ALGORITHM_BEAN_NAME)
    public CryptoManager desManager(TripleDesAlgorithmProperties properties) {
        final CryptoManager desManager = new CryptoManager();
        // Resolved through the configuration proxy, the same as the AES manager, so it gets the
        // desAlgorithm bean.
        desManager.setAlgorithm(desAlgorithm());
        desManager.setKey(properties.getKey());
        return desManager;
    }

    @Bean(CryptoConstants.ARIA_ALGORITHM_BEAN_NAME)
    @ConditionalOnDefaultProperties( prefix = "devon.security.crypto.aria", value = AriaAlgorithmProperties.class)
    public Algorithm ariaAlgorithm() {
        return new ARIAAlgorithm();
    }

    // This manager is not Primary, so when AES is also configured, inject it by the name
    // ariaManager.
    @Bean(name = CryptoConstants.ARIA_MANAGER_BEAN_NAME)
    @ConditionalOnBean(name = CryptoConstants.ARIA_ALGORITHM_BEAN_NAME)
    public CryptoManager ariaManager(AriaAlgorithmProperties properties) {
        final CryptoManager ariaManager = new CryptoManager();
        ariaManager.setAlgorithm(ariaAlgorithm());
        ariaManager.setKey(properties.getKey());
        return ariaManager;
    }

}
