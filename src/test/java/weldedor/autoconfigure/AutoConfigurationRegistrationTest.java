/*
 * Starts the auto-configured test application with no properties of its own and checks that the
 * messageSource bean is a FileMessageSource.
 */
package weldedor.autoconfigure;

import static org.assertj.core.api.Assertions.assertThat;

import devonframe.message.file.FileMessageSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class AutoConfigurationRegistrationTest {

    @Test
    void springFactoriesRegistersTheDefaultMessageSource() {
        new ApplicationContextRunner().withUserConfiguration(TestApplication.class).run(context -> {
            assertThat(context).hasNotFailed();
            // Looked up by name, so the test checks the bean registered under messageSource.
            assertThat(context.getBean("messageSource")).isInstanceOf(FileMessageSource.class);
        });
    }
}
