/*
 * Decides whether the bean named messageSource is file-backed or database-backed, reusing the
 * static builders of the file and database message-source configurations. It can also chain the
 * other kind as its parent. Both variants read useParent from DevOnMessageSourceProperties and
 * fetch the parent from the context by a fixed bean name, so the parent must be creatable when the
 * default bean is built.
 */
package weldedor.autoconfigure.core.message;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import devonframe.exception.DevonException;
import devonframe.message.database.DatabaseMessageSource;
import devonframe.message.file.FileMessageSource;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.autoconfigure.condition.ConditionMessage;
import org.springframework.boot.autoconfigure.condition.ConditionOutcome;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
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

/**
 * Supplies the bean named messageSource. The db variant applies when DefaultDBMessageSourceCondition
 * matches, and the file variant applies when default-type is file or unset and that condition does
 * not match.
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties({DevOnMessageSourceProperties.class, FileMessageSourceProperties.class, DatabaseMessageSourceProperties.class})
public class DefaultMessageSourceConfiguration {

    @Bean(name = "messageSource")
    @ConditionalOnProperty(prefix = WeldeDorPrefix.MESSAGE, name = "default-type", havingValue = "file", matchIfMissing = true)
    @Conditional({DefaultFileMessageSourceCondition.class})
    public MessageSource defaultFileMessageSource(FileMessageSourceProperties fileProperties, DevOnMessageSourceProperties properties, ApplicationContext context) {
        // Built by the static helper of FileMessageSourceConfiguration from the bound file
        // properties.
        FileMessageSource fileMessageSource = FileMessageSourceConfiguration.makeFileMessageSource(fileProperties);
        // With useParent set, dbMessageSource becomes the parent, and that bean's own condition
        // requires devon.message to bind and default-type not to be DB.
        if (properties.isUseParent()) {
            try {
                // getBean creates the parent on demand if it is not built yet, and a missing
                // definition is rethrown as DevonException so startup fails with a hint to turn
                // off useParent.
                MessageSource dbMessageSource = context.getBean("dbMessageSource", MessageSource.class);
                fileMessageSource.setParentMessageSource(dbMessageSource);
            } catch (NoSuchBeanDefinitionException e) {
                throw new DevonException("Could not set parent messageSource(dataSource). You need to set db messageSurce. Otherwise, set useParent to false.", e);
            }
        }
        return fileMessageSource;
    }


    @Bean(name = "messageSource")
    @Conditional({DefaultDBMessageSourceCondition.class})
    public MessageSource defaultDbMessageSource(DatabaseMessageSourceProperties properties, DevOnMessageSourceProperties messageSourceProperties, ApplicationContext context) {
        // Built by the shared database builder, so data-source, columns and load type come from
        // the devon.message.db properties and the same errors apply.
        DatabaseMessageSource databaseMessageSource = DatabaseMessageSourceConfiguration.makeMessageSouce(properties, context);
        if (messageSourceProperties.isUseParent()) {
            try {
                // The parent is looked up under the name fileMessageSource, which this
                // configuration does not register itself, so with useParent set and no such bean,
                // startup fails with DevonException.
                MessageSource fileMessageSource = context.getBean("fileMessageSource", MessageSource.class);
                databaseMessageSource.setParentMessageSource(fileMessageSource);
            } catch (NoSuchBeanDefinitionException e) {
                throw new DevonException("Could not set parent messageSource(fileMessageSource). You need to set db messageSurce. Otherwise, set useParent to false.", e);
            }
        }
        return databaseMessageSource;
    }


    // Matches when default-type is DB. It also matches when default-type was not specified,
    // nothing binds under devon.message.file and something binds under devon.message.db, which
    // means only a db source is configured. Nothing bound under devon.message means no match.
    static class DefaultDBMessageSourceCondition extends SpringBootCondition {
        @Override
        public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
            ConditionMessage.Builder message = ConditionMessage.forCondition("MessageSource");
            BindResult<DevOnMessageSourceProperties> bindResult = Binder.get(context.getEnvironment()).bind(WeldeDorPrefix.MESSAGE, DevOnMessageSourceProperties.class);
            if (bindResult.isBound()) {
                DevOnMessageSourceProperties properties = bindResult.get();
                if (properties.getDefaultType().equals(DevOnMessageSourceProperties.MessageType.DB)) {
                    return ConditionOutcome.match(message.found("messageSource default-type").items(DevOnMessageSourceProperties.MessageType.DB));
                }
                // The file and db prefixes are bound here only to test whether each has settings,
                // and the bound values themselves are not used.
                BindResult<FileMessageSourceProperties> fileBindResult = Binder.get(context.getEnvironment()).bind(WeldeDorPrefix.FILE_MESSAGE, FileMessageSourceProperties.class);
                BindResult<DatabaseMessageSourceProperties> dbBindResult = Binder.get(context.getEnvironment()).bind(WeldeDorPrefix.DB_MESSAGE, DatabaseMessageSourceProperties.class);
                // Worked case: with devon.message bound and default-type unset, db settings alone
                // give a match here. Adding any devon.message.file setting turns this into no
                // match, so the file variant is used instead.
                if (!fileBindResult.isBound() && dbBindResult.isBound() && !properties.isDefaultTypeSpecified()) {
                    return ConditionOutcome.match(message.found("messageSource default-type").items(DevOnMessageSourceProperties.MessageType.DB));
                }
                return ConditionOutcome.noMatch("If there is one messageSource setting, it will be default MessageSource(bean name: messageSource) when you don't set default-type. Please check your message default-type.");
            }
            return ConditionOutcome.noMatch("If there is one messageSource setting, it will be default MessageSource(bean name: messageSource) when you don't set default-type. Please check your message default-type.");
        }
    }

    // Matches where DefaultDBMessageSourceCondition does not, so only one messageSource applies.
    static class DefaultFileMessageSourceCondition extends SpringBootCondition {
        @Override
        public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
            // The file bean also requires default-type to be file or missing, so a default-type
            // set to anything other than file or DB leaves neither bean registered.
            return ConditionOutcome.inverse(new DefaultDBMessageSourceCondition().getMatchOutcome(context, metadata));
        }
    }
}
