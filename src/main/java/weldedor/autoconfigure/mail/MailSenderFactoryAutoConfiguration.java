/*
 * Registers a MailSenderFactory built from the devon.mail.policy settings. Four conditions must
 * all hold: MailSender is on the classpath, the default-properties condition on that prefix
 * passes, and a global SMTP host is set. The factory method then calls the bound properties' three
 * builders in turn: the global policy, the optional policies by key, and the templates by key.
 */
package weldedor.autoconfigure.mail;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.mail.MailSender;
import devonframe.mail.MailSenderFactory;

import org.springframework.boot.autoconfigure.condition.ConditionMessage;
import org.springframework.boot.autoconfigure.condition.ConditionOutcome;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.SpringBootCondition;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * devonframe.mail 을 이용한 자동설정
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(MailSender.class)
@ConditionalOnDefaultProperties(prefix = "devon.mail.policy", value = MailSenderFactoryProperties.class)
@EnableConfigurationProperties(MailSenderFactoryProperties.class)
@Conditional(MailSenderFactoryAutoConfiguration.MailConditions.class)
public class MailSenderFactoryAutoConfiguration {

	/**
	 * Global 정책, 옵션 정책, 메일 템플릿을 설정한 MailSenderFactory 를 생성한다.
	 * @param properties MailSenderFactoryProperties
	 * @return MailSenderFactory
	 */
	@Bean
	public MailSenderFactory mailSenderFactory(MailSenderFactoryProperties properties) {
		// global 정책 설정
		MailSenderFactory factory = new MailSenderFactory();
		// MailConditions has already required global-policy.smtp.host to be set, so the global
		// policy built here carries a host.
		factory.setGlobalMailPolicy(properties.createGlobalPolicy());
		// The result is an empty map, never null, when no optional policies are configured.
		factory.setOptionalMailPolicyMap(properties.createOptionPolicy());
		// Templates likewise come back as an empty map when none are configured.
		factory.setMailTemplateMap(properties.createTemplateMap());

		return factory;
	}
	
	/**
	 * global 정책의 SMTP 호스트가 설정된 경우에만 적용
	 */
	static class MailConditions extends SpringBootCondition {
		public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
			// Reads the relaxed-binding key straight from the Environment. A missing host, or one
			// set to an empty string, gives noMatch and turns off this whole configuration.
			String host = context.getEnvironment().getProperty("devon.mail.policy.global-policy.smtp.host");
			ConditionMessage.Builder msg = ConditionMessage.forCondition("DevOn Mail Component");
			
			return null == host || host.isEmpty() ? ConditionOutcome.noMatch(msg.notAvailable("DevOn Mail Component")) : ConditionOutcome.match();
		}
	}
}
