/*
 * Creates a separate fileMessageSource bean from devon.message.file settings when the overall
 * default message type is not FILE. makeFileMessageSource turns a FileMessageSourceProperties into
 * a FileMessageSource, and because it is public and static it can be called without this
 * configuration. FileMessageSourceCondition reads devon.message straight from the environment,
 * because conditions are evaluated before any properties beans exist.
 */
package weldedor.autoconfigure.core.message;

import devonframe.message.exception.MessageException;
import devonframe.message.file.FileMessageSource;

import java.time.Duration;

import org.springframework.boot.autoconfigure.condition.ConditionMessage;
import org.springframework.boot.autoconfigure.condition.ConditionOutcome;
import org.springframework.boot.autoconfigure.condition.SpringBootCondition;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.context.properties.bind.BindResult;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.type.AnnotatedTypeMetadata;
import org.springframework.util.StringUtils;

/**
 * {@link Configuration Auto-configuration} for {@link FileMessageSource}.
 * instead of spring MessageSource.
 *
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties({ DevOnMessageSourceProperties.class, FileMessageSourceProperties.class })
public class FileMessageSourceConfiguration {

	@Bean(name = MessageSourceConstants.FILE_MESSAGE_SOURCE_BEAN_NAME)
	@Conditional(FileMessageSourceCondition.class)
	public MessageSource fileMessageSource(FileMessageSourceProperties fileMessageSourceProperties,
			ApplicationContext applicationContext) {
		return makeFileMessageSource(fileMessageSourceProperties);
	}

	public static FileMessageSource makeFileMessageSource(FileMessageSourceProperties properties) {
		FileMessageSource messageSource = new FileMessageSource();

		// Basenames are stripped of all whitespace and split on commas, so "i18n/messages,
		// i18n/errors" becomes two basenames; without text, no basenames are set.
		if (StringUtils.hasText(properties.getBasename())) {
			messageSource.setBasenames(StringUtils.commaDelimitedListToStringArray(
					StringUtils.trimAllWhitespace(properties.getBasename())));
		}
		if (properties.getEncoding() != null) {
			// The charset's name, such as UTF-8, is passed as the default encoding.
			messageSource.setDefaultEncoding(properties.getEncoding().name());
		}

		messageSource.setFallbackToSystemLocale(properties.isFallbackToSystemLocale());
		Duration cacheDuration = properties.getCacheDuration();
		if (cacheDuration != null) {
			// The cache duration is given in milliseconds, so 30s becomes 30000; a null duration
			// leaves the source's own cache setting in place.
			messageSource.setCacheMillis(cacheDuration.toMillis());
		}
		messageSource.setAlwaysUseMessageFormat(properties.isAlwaysUseMessageFormat());
		messageSource.setUseCodeAsDefaultMessage(properties.isUseCodeAsDefaultMessage());
		// Custom Properties
		if (DevOnMessageSourceProperties.LoadType.PRE.equals(properties.getLoadType())) {
			messageSource.setLoadType("preLoad");
		} else if (DevOnMessageSourceProperties.LoadType.LAZY.equals(properties.getLoadType())) {
			messageSource.setLoadType("lazyLoad");
		} else {
			// LoadType has only PRE and LAZY, so this branch is reached only for a null load type,
			// and it fails bean creation.
			throw new MessageException("Message load mode should be defined among preLoad,lazyLoad");
		}
		return messageSource;
	}

	static class FileMessageSourceCondition extends SpringBootCondition {
		@Override
		public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
			ConditionMessage.Builder message = ConditionMessage.forCondition("MessageSource");
			BindResult<DevOnMessageSourceProperties> devOnMessageSourceProperties = Binder.get(context.getEnvironment())
					.bind("devon.message", DevOnMessageSourceProperties.class);
			// Not bound means nothing under devon.message was found, which gives no match.
			if (devOnMessageSourceProperties.isBound()) {
				// A default type of FILE gives no match, including the FILE default kept when only
				// other devon.message keys are set; devon.message.default-type=db gives a match.
				if (devOnMessageSourceProperties.get().getDefaultType()
						.equals(DevOnMessageSourceProperties.MessageType.FILE)) {
					return ConditionOutcome.noMatch(message.found("messageSource default-type")
							.items(DevOnMessageSourceProperties.MessageType.FILE));
				}
				return ConditionOutcome
						.match(message.foundExactly("File MessageSource bean name will be created as fileMessageSource"));
			}
			return ConditionOutcome.noMatch(
					"File MessageSource bean name will be created as " + MessageSourceConstants.FILE_MESSAGE_SOURCE_BEAN_NAME);
		}
	}
}
