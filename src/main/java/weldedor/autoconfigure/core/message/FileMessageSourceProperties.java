/*
 * Adds a load type to Spring Boot's standard message source properties under devon.message.file;
 * FileMessageSourceConfiguration maps it to the file source's preLoad or lazyLoad mode.
 */
package weldedor.autoconfigure.core.message;

import org.springframework.boot.autoconfigure.context.MessageSourceProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * {@link ConfigurationProperties Properties} for 'devon.message.file'.
 *
 * @see FileMessageSourceConfiguration
 */
@ConfigurationProperties(prefix = "devon.message.file")
public class FileMessageSourceProperties extends MessageSourceProperties {

	/**
	 * load type.
	 */
	private DevOnMessageSourceProperties.LoadType loadType = DevOnMessageSourceProperties.LoadType.PRE;

	public DevOnMessageSourceProperties.LoadType getLoadType() {
		return loadType;
	}

	/**
	 * A null load type makes makeFileMessageSource throw.
	 */
	public void setLoadType(DevOnMessageSourceProperties.LoadType loadType) {
		this.loadType = loadType;
	}
}
