/*
 * Stand-in for the framework's ARIAAlgorithm, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.security.crypto.algorithm;

public class ARIAAlgorithm implements Algorithm {
}
