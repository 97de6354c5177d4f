package weldedor.autoconfigure;

import static org.assertj.core.api.Assertions.assertThat;

import devonframe.message.file.FileMessageSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Configuration;

class AutoConfigurationRegistrationTest {

    @Configuration(proxyBeanMethods = false)
    @EnableAutoConfiguration
    static class Application {
    }

    @Test
    void springFactoriesRegistersTheDefaultMessageSource() {
        new ApplicationContextRunner().withUserConfiguration(Application.class).run(context -> {
            assertThat(context).hasNotFailed();
            assertThat(context.getBean("messageSource")).isInstanceOf(FileMessageSource.class);
        });
    }
}
