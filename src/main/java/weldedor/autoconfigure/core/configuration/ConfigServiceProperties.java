package weldedor.autoconfigure.core.configuration;

import weldedor.common.condition.DefaultProperties;

import java.time.Duration;
import java.util.Map;

/**
 * Settings shared by the four config services, each bound under its own prefix.
 */
public abstract class ConfigServiceProperties extends DefaultProperties {

    /**
     * Comma-separated resource locations, such as "classpath:config/app.xml".
     */
    private String locations;

    private Map<String, String> propertiesMap;

    /**
     * Null keeps the service's own cache setting.
     */
    private Duration cacheDuration;

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public Map<String, String> getPropertiesMap() {
        return propertiesMap;
    }

    public void setPropertiesMap(Map<String, String> propertiesMap) {
        this.propertiesMap = propertiesMap;
    }

    public Duration getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(Duration cacheDuration) {
        this.cacheDuration = cacheDuration;
    }
}
