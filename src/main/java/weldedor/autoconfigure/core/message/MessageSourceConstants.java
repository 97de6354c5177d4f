/*
 * Bean names shared by the message source configurations: the primary, file-backed and
 * database-backed sources.
 */
package weldedor.autoconfigure.core.message;

public class MessageSourceConstants {
	public static final String MESSAGE_SOURCE_BEAN_NAME = "messageSource";
	public static final String FILE_MESSAGE_SOURCE_BEAN_NAME = "fileMessageSource";
	public static final String DB_MESSAGE_SOURCE_BEAN_NAME = "dbMessageSource";
}
