/*
 * Registers the framework's message sources ahead of Spring Boot's own message source
 * auto-configuration, and only when both the file and database message source classes are on the
 * classpath and the current context has no bean named messageSource. Three nested configurations
 * import the file, database and default setups, and each of the file and database setups is
 * guarded by its own properties condition. The outer class then adds a MessageSourceAccessor over
 * whatever bean ends up named messageSource.
 */
package weldedor.autoconfigure.core.message;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.message.database.DatabaseMessageSource;
import devonframe.message.file.FileMessageSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.SearchStrategy;
import org.springframework.boot.autoconfigure.context.MessageSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.core.Ordered;

/**
 * {@link EnableAutoConfiguration Auto-configuration} for {@link MessageSource}.
 * instead of spring MessageSource.
 *
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(MessageSourceAutoConfiguration.class)
@AutoConfigureOrder(Ordered.HIGHEST_PRECEDENCE)
@ConditionalOnClass({ FileMessageSource.class, DatabaseMessageSource.class })
@ConditionalOnMissingBean(name = MessageSourceConstants.MESSAGE_SOURCE_BEAN_NAME, search = SearchStrategy.CURRENT)
public class DevOnMessageSourceAutoConfiguration {

	public static final String DATA_SOURCE_BEAN_NAME = "dataSource";

	@Configuration
	@ConditionalOnDefaultProperties(prefix = "devon.message.file", value = FileMessageSourceProperties.class)
	@Import(FileMessageSourceConfiguration.class)
	protected static class FileMessageSourceAutoConfiguration {
	}

	@Configuration
	@AutoConfigureAfter(DataSourceAutoConfiguration.class)
	@ConditionalOnDefaultProperties(prefix = "devon.message.db", value = DatabaseMessageSourceProperties.class)
	@Import(DatabaseMessageSourceConfiguration.class)
	protected static class DatabaseMessageSourceAutoConfiguration {
	}

	@Configuration
	@AutoConfigureAfter({ FileMessageSourceAutoConfiguration.class, DatabaseMessageSourceAutoConfiguration.class })
	@Import(DefaultMessageSourceConfiguration.class)
	protected static class DefaultMessageSourceAutoConfiguration {
	}

	// The class-level check needs messageSource to be absent, while this method needs it present.
	// So the accessor is made only for a messageSource registered after the class check passed,
	// such as one from the imported configurations. An existing MessageSourceAccessor bean also
	// suppresses it.
	@Bean
	@ConditionalOnBean(name = MessageSourceConstants.MESSAGE_SOURCE_BEAN_NAME)
	@ConditionalOnMissingBean(MessageSourceAccessor.class)
	public MessageSourceAccessor messageSourceAccessor(
			@Qualifier(MessageSourceConstants.MESSAGE_SOURCE_BEAN_NAME) MessageSource messageSource) {
		// The accessor resolves codes through the bean qualified as messageSource, not through any
		// other MessageSource such as fileMessageSource.
		return new MessageSourceAccessor(messageSource);
	}
}
