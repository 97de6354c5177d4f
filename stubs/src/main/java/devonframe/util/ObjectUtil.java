/*
 * Stand-in for the framework's ObjectUtil, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.util;

import java.io.Serializable;

import org.springframework.util.SerializationUtils;

public class ObjectUtil {

    // A deep copy made by serializing the object and reading it back.
    public static Object deepClone(Serializable object) {
        return SerializationUtils.deserialize(SerializationUtils.serialize(object));
    }
}
