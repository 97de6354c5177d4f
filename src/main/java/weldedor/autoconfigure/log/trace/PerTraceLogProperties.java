/*
 * Binds the devon.log.trace.persistent settings. Only the prefix is added here; it defaults to
 * ▶[PER] and is copied onto the persistent trace aspect when it has text.
 */
package weldedor.autoconfigure.log.trace;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "devon.log.trace.persistent")
public class PerTraceLogProperties extends DefaultProperties {
	
	// trace log 접두사. default ▶[PER]
	private String prefix = "▶[PER]";
	
	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
