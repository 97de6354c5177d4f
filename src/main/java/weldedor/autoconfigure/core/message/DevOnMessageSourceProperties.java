package weldedor.autoconfigure.core.message;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * {@link ConfigurationProperties Properties} for messages. messages through
 * dabase or local file.
 *
 * @see DevOnMessageSourceAutoConfiguration
 * @see DatabaseMessageSourceConfiguration
 * @see FileMessageSourceConfiguration
 */

@ConfigurationProperties(prefix = "devon.message")
public class DevOnMessageSourceProperties extends DefaultProperties {

	private MessageType defaultType = MessageType.FILE;

	private boolean isDefaultTypeSpecified = false;

	private boolean useParent = false;

	public MessageType getDefaultType() {
		return defaultType;
	}

	/**
	 * Any call, even with FILE, marks the type as explicitly set, so callers can tell a configured
	 * FILE from the FILE default.
	 */
	public void setDefaultType(MessageType defaultType) {
		this.defaultType = defaultType;
		this.isDefaultTypeSpecified = true;
	}

	public boolean isUseParent() {
		return useParent;
	}

	public void setUseParent(boolean useParent) {
		this.useParent = useParent;
	}

	public boolean isDefaultTypeSpecified() {
		return isDefaultTypeSpecified;
	}

	/**
	 * Enum constants are shared singletons, so setName on one changes the name every user sees for
	 * the rest of the run.
	 */
	public static enum MessageType {

		FILE("file"), DB("db");

		private String name;

		MessageType(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * FileMessageSourceConfiguration maps PRE to preLoad and LAZY to lazyLoad; a null load type
	 * makes it throw.
	 */
	public static enum LoadType {

		/** when preLoading mode is used, message sources are preloaded. */
		PRE("pre"),
		/** when lazyLoading mode is used, message sources are not preloaded. */
		LAZY("lazy");

		private String name;

		LoadType(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
