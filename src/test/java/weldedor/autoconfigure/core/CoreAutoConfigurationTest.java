/*
 * Starts the auto-configured test application with chosen properties, then checks through
 * reflection on private fields how the config services, crypto managers, trace-log aspects and
 * mail sender factory were built. Each test runs the shared runner one or more times with
 * different property sets, and each run builds a fresh context. Generating a unique data-source
 * name keeps the embedded databases of these runs apart. The mail tests combine two helper arrays,
 * a full global policy and an optional policy named bulk, through mailRunner.
 */
package weldedor.autoconfigure.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import weldedor.autoconfigure.TestApplication;

import devonframe.configuration.AbstractConfigService;
import devonframe.configuration.composite.CompositeConfigService;
import devonframe.configuration.xml.XmlConfigService;
import devonframe.log.trace.aspect.CtlTraceLogAspect;
import devonframe.log.trace.aspect.PerTraceLogAspect;
import devonframe.log.trace.aspect.RestCtlTraceLogAspect;
import devonframe.log.trace.aspect.SvcTraceLogAspect;
import devonframe.mail.MailSenderFactory;
import devonframe.security.crypto.CryptoManager;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.core.io.Resource;

class CoreAutoConfigurationTest {

    /**
     * The helpers append global-policy., optional-policy-map.<name>. or template-map.<name>. to
     * this prefix.
     */
    private static final String MAIL = "devon.mail.policy.";

    /**
     * The runner is immutable: each withPropertyValues call returns a new runner, so the
     * properties of one run never leak into the next.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(TestApplication.class)
            .withPropertyValues("spring.datasource.generate-unique-name=true");

    @Test
    void configServicesHoldTheirLocationsPropertiesAndCache() {
        // Sets two comma-separated XML locations with a space after the comma, one properties-map
        // entry, and durations in seconds and minutes; only the xml and composite prefixes are
        // used.
        runner.withPropertyValues("devon.config.xml.locations=classpath:config/a.xml, classpath:config/b.xml",
                "devon.config.xml.properties-map.mode=test", "devon.config.xml.cache-duration=30s",
                "devon.config.composite.locations=classpath:config/c.yml", "devon.config.composite.cache-duration=1m").run(context -> {
                    XmlConfigService xml = context.getBean("xmlConfigService", XmlConfigService.class);
                    // Expects the string split on commas, trimmed and resolved to resources in
                    // order, giving a.xml then b.xml.
                    assertThat((Resource[]) getField(xml, "locations")).extracting(Resource::getFilename)
                            .containsExactly("a.xml", "b.xml");
                    assertThat(getField(xml, "propertiesMap")).isEqualTo(Collections.singletonMap("mode", "test"));
                    // The 30s Duration is expected as the long 30 in the service's cacheSeconds
                    // field.
                    assertThat(getField(xml, "cacheSeconds")).isEqualTo(30L);
                    // each service only with its own prefix; the composite one is primary
                    assertThat(context).doesNotHaveBean("propertiesConfigService").doesNotHaveBean("ymlConfigService");
                    // With both xml and composite present, a lookup by the abstract type is
                    // expected to return the composite service without ambiguity.
                    assertThat(context.getBean(AbstractConfigService.class)).isInstanceOf(CompositeConfigService.class);
                    // 1m becomes 60: one minute times 60 seconds.
                    assertThat(getField(context.getBean(CompositeConfigService.class), "cacheSeconds")).isEqualTo(60L);
                });
        // A separate run sets only a cache duration for the properties and yml services, showing
        // that this alone is enough for each to be created.
        runner.withPropertyValues("devon.config.properties.cache-duration=2s", "devon.config.yml.cache-duration=3s").run(context -> {
            assertThat(getField(context.getBean("propertiesConfigService"), "cacheSeconds")).isEqualTo(2L);
            assertThat(getField(context.getBean("ymlConfigService"), "cacheSeconds")).isEqualTo(3L);
        });
    }

    @Test
    void cryptoManagersHoldTheirAlgorithmsAndKeys() {
        // Each key repeats its prefix name, so the loop below can check it with name + "-key".
        runner.withPropertyValues("devon.security.crypto.aes.key=aes-key", "devon.security.crypto.des.key=des-key",
                "devon.security.crypto.aria.key=aria-key").run(context -> {
                    for (String name : new String[] { "aes", "des", "aria" }) {
                        // Bean names follow the prefix: aesManager, desManager and ariaManager,
                        // each with a matching aesAlgorithm, desAlgorithm or ariaAlgorithm.
                        CryptoManager manager = context.getBean(name + "Manager", CryptoManager.class);
                        // isSameAs checks identity, so the manager must hold the algorithm bean
                        // itself.
                        assertThat(getField(manager, "algorithm")).isSameAs(context.getBean(name + "Algorithm"));
                        assertThat(getField(manager, "key")).isEqualTo(name + "-key");
                    }
                    // With all three present, the AES manager is expected to win a lookup by the
                    // CryptoManager type.
                    assertThat(context.getBean(CryptoManager.class)).isSameAs(context.getBean("aesManager"));
                });
        // With only the DES key set, only desManager exists, so each manager is switched by its
        // own prefix.
        runner.withPropertyValues("devon.security.crypto.des.key=des-key").run(context -> assertThat(context)
                .hasBean("desManager").doesNotHaveBean("aesManager").doesNotHaveBean("ariaManager"));
    }

    @Test
    void traceLogAspectsTakeTheirSettings() {
        // Configures the controller, rest-controller and service aspects, and turns the persistent
        // one off with enabled=false.
        runner.withPropertyValues("devon.log.trace.controller.limited-count=100", "devon.log.trace.controller.prefix=[C]",
                "devon.log.trace.controller.exclude-params=password, card no",
                "devon.log.trace.rest-controller.exclude-params=token", "devon.log.trace.service.prefix=",
                "devon.log.trace.service.limited-count=20", "devon.log.trace.persistent.enabled=false").run(context -> {
                    CtlTraceLogAspect controller = context.getBean(CtlTraceLogAspect.class);
                    // The aspect is expected enabled although no enabled property was set for it.
                    assertThat(getField(controller, "enabled")).isEqualTo(true);
                    // The limited count is kept as the string "100", not as a number.
                    assertThat(getField(controller, "limitedCount")).isEqualTo("100");
                    assertThat(getField(controller, "prefix")).isEqualTo("[C]");
                    // Each comma-separated entry is expected with its spaces removed: "password,
                    // card no" gives password and cardno.
                    assertThat(getField(controller, "excludeParamList")).asList().containsExactly("password", "cardno");
                    RestCtlTraceLogAspect rest = context.getBean(RestCtlTraceLogAspect.class);
                    // No rest-controller prefix was set, so the aspect keeps its own value.
                    assertThat(getField(rest, "prefix")).isEqualTo("▶[REST-CTR]");
                    // No limited count was set for the rest controller, so the field stays null.
                    assertThat(getField(rest, "limitedCount")).isNull();
                    assertThat(getField(rest, "excludeParamList")).asList().containsExactly("token");
                    // a blank prefix keeps the aspect's own
                    SvcTraceLogAspect service = context.getBean(SvcTraceLogAspect.class);
                    // The service prefix was set to an empty value; the aspect's own prefix is
                    // null, not an empty string.
                    assertThat(getField(service, "prefix")).isNull();
                    assertThat(getField(service, "limitedCount")).isEqualTo("20");
                    // persistent.enabled=false is expected to leave no PerTraceLogAspect bean at
                    // all.
                    assertThat(context).doesNotHaveBean(PerTraceLogAspect.class);
                });
    }

    @Test
    void mailSenderFactoryHoldsPoliciesAndTemplates() {
        // Adds a welcome template on top of the global and bulk policies; the image-server keys
        // are expected in imgServerIp and imgServerPort.
        mailRunner().withPropertyValues(MAIL + "template-map.welcome.html.directory=mail/templates",
                MAIL + "template-map.welcome.html.html-name=welcome.html", MAIL + "template-map.welcome.image-server.server-port=8081",
                MAIL + "template-map.welcome.image-server.server-ip=localhost").run(context -> {
                    MailSenderFactory factory = context.getBean("mailSenderFactory", MailSenderFactory.class);
                    // Built from globalMailPolicy(): port 2525 stays a string, auth type tls sets
                    // TLS on and SSL off, test-receiver lands in testReceivers, and encodingType
                    // is Q although no property sets it.
                    Object global = getField(factory, "globalMailPolicy");
                    assertThat(global).hasFieldOrPropertyWithValue("mailHost", "localhost")
                            .hasFieldOrPropertyWithValue("mailPort", "2525")
                            .hasFieldOrPropertyWithValue("testMode", true)
                            .hasFieldOrPropertyWithValue("testReceivers", "qa@localhost")
                            .hasFieldOrPropertyWithValue("authenticationEnabled", true)
                            .hasFieldOrPropertyWithValue("authenticationId", "mailer")
                            .hasFieldOrPropertyWithValue("authenticationTlsEnabled", true)
                            .hasFieldOrPropertyWithValue("authenticationSslEnabled", false)
                            .hasFieldOrPropertyWithValue("defaultSenderMailAddress", "noreply@localhost")
                            .hasFieldOrPropertyWithValue("encodingType", "Q");
                    // The bulk policy has auth type both, which turns TLS and SSL on, but with no
                    // auth id or password authenticationEnabled is expected false.
                    Object bulk = ((Map<?, ?>) getField(factory, "optionalMailPolicyMap")).get("bulk");
                    assertThat(bulk).hasFieldOrPropertyWithValue("authenticationEnabled", false)
                            .hasFieldOrPropertyWithValue("authenticationTlsEnabled", true)
                            .hasFieldOrPropertyWithValue("authenticationSslEnabled", true)
                            .hasFieldOrPropertyWithValue("testMode", false);
                    // Templates are keyed by name; html.directory and html-name land in directory
                    // and htmlName.
                    Object welcome = ((Map<?, ?>) getField(factory, "mailTemplateMap")).get("welcome");
                    assertThat(welcome).hasFieldOrPropertyWithValue("directory", "mail/templates")
                            .hasFieldOrPropertyWithValue("htmlName", "welcome.html")
                            .hasFieldOrPropertyWithValue("imgServerIp", "localhost")
                            .hasFieldOrPropertyWithValue("imgServerPort", "8081");
                });
    }

    @Test
    void mailSenderFactoryRulesAndErrors() {
        // A port alone, with no host, is expected neither to fail startup nor to create a factory.
        runner.withPropertyValues(MAIL + "global-policy.smtp.port=25")
                .run(context -> assertThat(context).hasNotFailed().doesNotHaveBean(MailSenderFactory.class));
        // Element 0 of the global array is the host; test mode without a receiver is expected to
        // abort startup with the factory's message.
        runner.withPropertyValues(optionalMailPolicy()).withPropertyValues(globalMailPolicy()[0], MAIL + "global-policy.test.test-mode=true")
                .run(context -> assertThat(context.getStartupFailure()).hasStackTraceContaining("In TestMode, testReceiver must not be null."));
        // The global policy alone leaves the optional policy map empty, not null.
        runner.withPropertyValues(globalMailPolicy()).run(context -> assertThat(
                (Map<?, ?>) getField(context.getBean(MailSenderFactory.class), "optionalMailPolicyMap")).isEmpty());
        // no test, auth or sender block, and an auth block without a type or no contents block
        runner.withPropertyValues(MAIL + "global-policy.smtp.host=localhost", MAIL + "global-policy.contents.charset-type=EUC-KR",
                MAIL + "optional-policy-map.plain.smtp.host=localhost", MAIL + "optional-policy-map.plain.smtp.auth.id=mailer",
                MAIL + "optional-policy-map.plain.smtp.auth.password=secret").run(context -> {
                    // The global policy has only a host and a charset, so test mode and
                    // authentication are expected false and no sender address is set.
                    MailSenderFactory factory = context.getBean(MailSenderFactory.class);
                    assertThat(getField(factory, "globalMailPolicy")).hasFieldOrPropertyWithValue("testMode", false)
                            .hasFieldOrPropertyWithValue("authenticationEnabled", false)
                            .hasFieldOrPropertyWithValue("defaultSenderMailAddress", null)
                            .hasFieldOrPropertyWithValue("charsetType", "EUC-KR");
                    // The plain policy has an auth id and password but no type: authentication is
                    // on, TLS off, and with no contents block the charset falls back to UTF-8.
                    assertThat(((Map<?, ?>) getField(factory, "optionalMailPolicyMap")).get("plain"))
                            .hasFieldOrPropertyWithValue("authenticationEnabled", true)
                            .hasFieldOrPropertyWithValue("authenticationTlsEnabled", false)
                            .hasFieldOrPropertyWithValue("charsetType", "UTF-8");
                });
    }

    /**
     * Returns a new runner with both helper arrays added; the shared runner itself is not changed.
     */
    private ApplicationContextRunner mailRunner() {
        return runner.withPropertyValues(globalMailPolicy()).withPropertyValues(optionalMailPolicy());
    }

    /**
     * One optional policy named bulk, with auth type both, test mode off and its own sender
     * address.
     */
    private static String[] optionalMailPolicy() {
        String bulk = MAIL + "optional-policy-map.bulk.";
        return new String[] { bulk + "smtp.host=localhost", bulk + "smtp.auth.type=both", bulk + "test.test-mode=false",
                bulk + "contents.sender.address=bulk@localhost" };
    }

    /**
     * A complete global policy with TLS auth and test mode on; callers may take only element 0,
     * the host.
     */
    private static String[] globalMailPolicy() {
        String global = MAIL + "global-policy.";
        return new String[] { global + "smtp.host=localhost", global + "smtp.port=2525", global + "smtp.auth.id=mailer",
                global + "smtp.auth.password=secret", global + "smtp.auth.type=tls", global + "test.test-mode=true",
                global + "test.test-receiver=qa@localhost", global + "contents.sender.address=noreply@localhost",
                global + "contents.sender.name=No Reply" };
    }
}
