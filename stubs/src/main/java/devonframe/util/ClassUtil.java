/*
 * Stand-in for the framework's ClassUtil, which the weldedor library configures. The real framework
 * can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.util;

import devonframe.exception.DevonException;

import org.springframework.util.ClassUtils;

public class ClassUtil {

    public static Class<?> getClass(String className) {
        try {
            return ClassUtils.forName(className, ClassUtils.getDefaultClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            throw new DevonException("Class not found: " + className, e);
        }
    }

    // A new instance made by the class's no-arg constructor.
    public static Object getInstance(String className) {
        try {
            return getClass(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DevonException("Could not create an instance of " + className, e);
        }
    }
}
