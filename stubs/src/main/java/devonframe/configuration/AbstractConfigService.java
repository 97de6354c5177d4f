/*
 * Stand-in for the framework's AbstractConfigService, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.configuration;

import java.util.Map;

import org.springframework.core.io.Resource;

public abstract class AbstractConfigService {

    private Resource[] locations;

    private Map<String, String> propertiesMap;

    private long cacheSeconds;

    public void setLocations(Resource[] locations) {
        this.locations = locations;
    }

    public void setPropertiesMap(Map<String, String> propertiesMap) {
        this.propertiesMap = propertiesMap;
    }

    public void setCacheSeconds(long cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }
}
