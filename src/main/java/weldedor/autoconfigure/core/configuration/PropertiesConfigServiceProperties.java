/*
 * Binds the shared locations, properties map and cache duration under the properties service's
 * prefix, adding nothing.
 */
package weldedor.autoconfigure.core.configuration;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = WeldeDorPrefix.CONFIG_PROPERTIES)
public class PropertiesConfigServiceProperties extends ConfigServiceProperties {
}
