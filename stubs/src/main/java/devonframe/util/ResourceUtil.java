/*
 * Stand-in for the framework's ResourceUtil, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.util;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

public class ResourceUtil {

    // "classpath:", URL ("file:", "http:") and plain locations, as Spring's resource loader reads them.
    public static Resource getResource(String location) {
        return new DefaultResourceLoader().getResource(location);
    }
}
