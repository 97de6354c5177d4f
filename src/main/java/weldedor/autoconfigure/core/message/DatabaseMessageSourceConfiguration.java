/*
 * Builds a database-backed message source registered as dbMessageSource, and exposes the build
 * step as a static helper that DefaultMessageSourceConfiguration also calls for its default
 * messageSource. The helper looks up a DataSource bean by the configured name and copies only the
 * non-blank query, table and column settings. It also maps the load type to the mode string the
 * message source expects. A nested condition limits dbMessageSource to setups where devon.message
 * binds and DB is not the default type.
 */
package weldedor.autoconfigure.core.message;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import devonframe.message.database.DatabaseMessageSource;
import devonframe.message.exception.MessageException;
import devonframe.util.NullUtil;

import javax.sql.DataSource;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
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

@EnableConfigurationProperties({DevOnMessageSourceProperties.class, DatabaseMessageSourceProperties.class})
@Configuration(proxyBeanMethods = false)
public class DatabaseMessageSourceConfiguration {

    @Bean(name = "dbMessageSource")
    @Conditional(DbMessageSourceCondition.class)
    public MessageSource messageSource(DatabaseMessageSourceProperties properties, ApplicationContext context) {
        return makeMessageSouce(properties, context);
    }

    // Each call returns a new instance, so the dbMessageSource bean and a DB default messageSource
    // never share state.
    static public DatabaseMessageSource makeMessageSouce(DatabaseMessageSourceProperties properties, ApplicationContext context) {
        DatabaseMessageSource messageSource = new DatabaseMessageSource();
        // The data-source property holds a bean name, and a null result is reported as a missing
        // bean of that name.
        DataSource ds = context.getBean(properties.getDataSource(), DataSource.class);
        if (NullUtil.isNull(ds)) {
            throw new NoSuchBeanDefinitionException(properties.getDataSource());
        }
        messageSource.setDataSource(ds);
        // Blank or missing settings are skipped so the message source keeps its own defaults for
        // query, columns and table.
        if (StringUtils.hasText(properties.getDefaultQuery())) {
            messageSource.setDefaultQuery(properties.getDefaultQuery());
        }
        if (StringUtils.hasText(properties.getCodeColumn())) {
            messageSource.setCodeColumn(properties.getCodeColumn());
        }
        if (StringUtils.hasText(properties.getLocaleColumn())) {
            messageSource.setLocaleColumn(properties.getLocaleColumn());
        }
        if (StringUtils.hasText(properties.getMessageColumn())) {
            messageSource.setMessageColumn(properties.getMessageColumn());
        }
        if (StringUtils.hasText(properties.getTableName())) {
            messageSource.setTableName(properties.getTableName());
        }
        // PRE maps to "preLoad" and LAZY to "lazyLoad". Any other value, such as a null set
        // through setLoadType, fails bean creation with MessageException.
        if (DevOnMessageSourceProperties.LoadType.PRE.equals(properties.getLoadType())) {
            messageSource.setLoadType("preLoad");
        } else if (DevOnMessageSourceProperties.LoadType.LAZY.equals(properties.getLoadType())) {
            messageSource.setLoadType("lazyLoad");
        } else {
            throw new MessageException("Message load mode should be defined among " + "preLoad,lazyLoad");
        }
        return messageSource;
    }

    static class DbMessageSourceCondition extends SpringBootCondition {
        @Override
        public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
            ConditionMessage.Builder message = ConditionMessage.forCondition("MessageSource");
            BindResult<DevOnMessageSourceProperties> bindResult = Binder.get(context.getEnvironment()).bind(WeldeDorPrefix.MESSAGE, DevOnMessageSourceProperties.class);
            if (bindResult.isBound()) {
                DevOnMessageSourceProperties properties = bindResult.get();
                // When DB is the default type, the bean named messageSource from
                // DefaultMessageSourceConfiguration already serves the database, so no second
                // database source is created.
                if (properties.getDefaultType().equals(DevOnMessageSourceProperties.MessageType.DB)) {
                    return ConditionOutcome.noMatch(message.found("messageSource default-type").items(DevOnMessageSourceProperties.MessageType.DB));
                }
                return ConditionOutcome.match(message.foundExactly("DB MessageSource bean name will be created as dbMessageSource"));
            }
            // If nothing binds under devon.message, this configuration creates no database message
            // source.
            return ConditionOutcome.noMatch("Db MessageSource bean name will be created as dbMessageSource");
        }
    }
}
