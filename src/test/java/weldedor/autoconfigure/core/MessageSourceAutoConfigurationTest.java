/*
 * Each case starts a Spring context from one shared ApplicationContextRunner and checks three
 * things: which message source is registered as messageSource, how message properties reach that
 * source's private fields, and how the other source is attached as its parent.
 * ApplicationContextRunner is immutable, so every withPropertyValues call returns a new runner and
 * no case carries settings into another. The file cases load a messages bundle from the classpath.
 * The database cases run on the embedded data source, whose schema script is db/messages.sql.
 */
package weldedor.autoconfigure.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import weldedor.autoconfigure.TestApplication;

import devonframe.message.database.DatabaseMessageSource;
import devonframe.message.file.FileMessageSource;

import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.context.support.StaticMessageSource;

class MessageSourceAutoConfigurationTest {

    /**
     * Full database settings: the dataSource bean, then the table and its code, locale and message
     * columns. Cases that need a complete database configuration apply this set before their own
     * properties.
     */
    private static final String[] DB = { "devon.message.db.data-source=dataSource", "devon.message.db.table-name=APP_MESSAGES",
            "devon.message.db.code-column=KEY_CODE", "devon.message.db.locale-column=LANG", "devon.message.db.message-column=TEXT" };

    /**
     * generate-unique-name gives every context its own embedded database, so one run never sees
     * rows created by another.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(TestApplication.class)
            .withPropertyValues("spring.datasource.generate-unique-name=true", "spring.datasource.schema=classpath:db/messages.sql");

    @Test
    void fileMessageSourceIsTheDefault() {
        // With no message properties, the file source is the default and a MessageSourceAccessor
        // bean is also registered.
        runner.run(context -> {
            assertThat(context.getBean("messageSource")).isInstanceOf(FileMessageSource.class);
            assertThat(context.getBean(MessageSourceAccessor.class).getMessage("greeting", Locale.ENGLISH)).isEqualTo("Hello");
        });
        // The basename value begins with a space, yet greeting still resolves below, so that space
        // does not stop the bundle from loading.
        runner.withPropertyValues("devon.message.file.basename= messages", "devon.message.file.encoding=ISO-8859-1",
                "devon.message.file.cache-duration=10s", "devon.message.file.load-type=lazy").run(context -> {
                    Object messageSource = context.getBean("messageSource");
                    assertThat(getField(messageSource, "defaultEncoding")).isEqualTo("ISO-8859-1");
                    // The value 10s is stored as 10 × 1000 = 10000 milliseconds, held as a long.
                    assertThat(getField(messageSource, "cacheMillis")).isEqualTo(10000L);
                    // The load-type value lazy is not stored as written; the field holds lazyLoad.
                    assertThat(getField(messageSource, "loadType")).isEqualTo("lazyLoad");
                    assertThat(((MessageSource) messageSource).getMessage("greeting", null, Locale.ENGLISH)).isEqualTo("Hello");
                });
    }

    @Test
    void databaseMessageSourceReadsItsTable() {
        // default-type=db together with the full table settings makes the database source the
        // default. ApplicationContext.getMessage delegates to the messageSource bean, so this
        // lookup reads the table.
        runner.withPropertyValues(DB).withPropertyValues("devon.message.default-type=db").run(context -> {
            assertThat(context.getBean("messageSource")).isInstanceOf(DatabaseMessageSource.class);
            assertThat(context.getMessage("db.only", null, Locale.ENGLISH)).isEqualTo("From the table");
        });
        // A default-query can replace the table and column names. Its two placeholders follow the
        // WHERE clause: the code first, then the locale. It returns the same row.
        runner.withPropertyValues("devon.message.default-type=db", "devon.message.db.data-source=dataSource",
                "devon.message.db.default-query=SELECT TEXT FROM APP_MESSAGES WHERE KEY_CODE = ? AND LANG = ?")
                .run(context -> assertThat(context.getMessage("db.only", null, Locale.ENGLISH)).isEqualTo("From the table"));
    }

    @Test
    void parentMessageSourceResolvesWhatTheDefaultLacks() {
        // use-parent attaches the non-default source as parent. Here the file source is the
        // default, the database source is registered as dbMessageSource, and db.only still
        // resolves to the table's text.
        runner.withPropertyValues(DB).withPropertyValues("devon.message.file.basename=messages", "devon.message.use-parent=true")
                .run(context -> {
                    assertThat(context.getBean("messageSource")).isInstanceOf(FileMessageSource.class);
                    assertThat(context.getBean("dbMessageSource")).isInstanceOf(DatabaseMessageSource.class);
                    assertThat(context.getMessage("db.only", null, Locale.ENGLISH)).isEqualTo("From the table");
                });
        // The reverse case: the database source is the default, the file source is the parent
        // under the name fileMessageSource, and greeting comes from the bundle.
        runner.withPropertyValues(DB).withPropertyValues("devon.message.file.basename=messages", "devon.message.use-parent=true",
                "devon.message.default-type=db").run(context -> {
                    assertThat(context.getBean("messageSource")).isInstanceOf(DatabaseMessageSource.class);
                    assertThat(context.getBean("fileMessageSource")).isInstanceOf(FileMessageSource.class);
                    assertThat(context.getMessage("greeting", null, Locale.ENGLISH)).isEqualTo("Hello");
                });
        // use-parent with no database settings stops startup with this message.
        runner.withPropertyValues("devon.message.use-parent=true").run(context -> assertThat(context.getStartupFailure())
                .hasStackTraceContaining("Could not set parent messageSource(dataSource)"));
    }

    @Test
    void whichMessageSourceIsDefaultAndWhichIsNamed() {
        // Only the non-default source gets a bean name of its own; the default is reachable only
        // as messageSource.
        runner.withPropertyValues(DB).withPropertyValues("devon.message.file.basename=messages", "devon.message.default-type=file")
                .run(context -> {
                    assertThat(context.getBean("messageSource")).isInstanceOf(FileMessageSource.class);
                    assertThat(context).hasBean("dbMessageSource").doesNotHaveBean("fileMessageSource");
                });
        runner.withPropertyValues(DB).withPropertyValues("devon.message.file.basename=messages", "devon.message.default-type=db")
                .run(context -> assertThat(context).hasBean("fileMessageSource").doesNotHaveBean("dbMessageSource"));
        // With no message settings, neither named bean exists.
        runner.run(context -> assertThat(context).doesNotHaveBean("fileMessageSource").doesNotHaveBean("dbMessageSource"));
        // db settings alone, with default-type unset, make the db source the default
        runner.withPropertyValues(DB).withPropertyValues("devon.message.use-parent=false")
                .run(context -> assertThat(context.getBean("messageSource")).isInstanceOf(DatabaseMessageSource.class));
        // an application's own messageSource makes the library back off
        runner.withUserConfiguration(OwnMessageSource.class).run(context -> {
            // Once the application defines messageSource, no FileMessageSource bean and no
            // MessageSourceAccessor bean are created.
            assertThat(context.getBean("messageSource")).isInstanceOf(StaticMessageSource.class);
            assertThat(context).doesNotHaveBean(FileMessageSource.class).doesNotHaveBean(MessageSourceAccessor.class);
        });
    }

    /**
     * Configuration that defines a plain StaticMessageSource as messageSource.
     */
    @Configuration(proxyBeanMethods = false)
    static class OwnMessageSource {

        @Bean
        MessageSource messageSource() {
            return new StaticMessageSource();
        }
    }
}
