/*
 * Stand-in for the framework's NullUtil, which the weldedor library configures. The real framework
 * can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.util;

public class NullUtil {

    public static boolean isNull(Object object) {
        return object == null;
    }

    // null, empty or only whitespace
    public static boolean isNone(String value) {
        return value == null || value.trim().isEmpty();
    }
}
