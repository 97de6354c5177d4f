/*
 * Stand-in for the framework's AbstractCustomQueryLoader, which the weldedor library configures.
 * The real framework can't be had here; this plain version keeps only the members the library
 * calls.
 */
package devonframe.dataaccess.queryloader;

public abstract class AbstractCustomQueryLoader {
}
