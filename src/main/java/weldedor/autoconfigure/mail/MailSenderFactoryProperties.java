package weldedor.autoconfigure.mail;

import weldedor.autoconfigure.mail.policy.MailPolicyProperties;
import weldedor.autoconfigure.mail.policy.model.MailContents;
import weldedor.autoconfigure.mail.policy.model.MailTest;
import weldedor.autoconfigure.mail.policy.model.MailTransfer;
import weldedor.autoconfigure.mail.template.MailTemplateProperties;
import weldedor.common.condition.DefaultProperties;

import devonframe.mail.policy.MailPolicy;
import devonframe.mail.policy.MailTemplate;
import devonframe.util.NullUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Binds devon.mail.policy.*. Each create method builds a fresh framework object, and none of them
 * changes the bound properties.
 */
@ConfigurationProperties(prefix = "devon.mail.policy")
public class MailSenderFactoryProperties extends DefaultProperties {
	/** globalMailPolicy 설정 */
	private MailPolicyProperties globalPolicy;
	/** optionalPolicyMap 설정 */
	private Map<String, MailPolicyProperties> optionalPolicyMap;
	/** mailTemplateMap 설정 */
	private Map<String, MailTemplateProperties> templateMap;
	
	public MailPolicyProperties getGlobalPolicy() {
		return globalPolicy;
	}

	public void setGlobalPolicy(MailPolicyProperties globalPolicy) {
		this.globalPolicy = globalPolicy;
	}
	
	public Map<String, MailPolicyProperties> getOptionalPolicyMap() {
		return optionalPolicyMap;
	}

	public void setOptionalPolicyMap(Map<String, MailPolicyProperties> optionalPolicyMap) {
		this.optionalPolicyMap = optionalPolicyMap;
	}

	public Map<String, MailTemplateProperties> getTemplateMap() {
		return templateMap;
	}

	public void setTemplateMap(Map<String, MailTemplateProperties> templateMap) {
		this.templateMap = templateMap;
	}

	/**
	 * Global 정책 생성 메서드
	 * @return MailPolicy
	 */
	public MailPolicy createGlobalPolicy() {
		return createPolicy(globalPolicy);
	}
	
	/**
	 * Global 이외 정책 생성 메서드
	 * @return Map<String, MailPolicy>
	 */
	public Map<String, MailPolicy> createOptionPolicy() {
		Map<String, MailPolicy> optionalPolicies = new HashMap<>();
		
		if (NullUtil.isNull(optionalPolicyMap))
			return optionalPolicies;
		
		// Keys are copied unchanged, so policies are looked up by the same names used in
		// configuration.
		for (Map.Entry<String, MailPolicyProperties> entry: optionalPolicyMap.entrySet()) {
			optionalPolicies.put(entry.getKey(), createPolicy(entry.getValue()));
		}
		
		return optionalPolicies;
	}
	
	/**
	 * 메일정책 생성 메서드<br/>
	 * 테스트모드 설정, SMTP서버 정보설정, 인증정보 설정, 송신자 정보 설정, 컨텐츠 정보 설정. 순서로 메일정책을 객체를 생성하여 반환
	 * 
	 * @param policy 메일정책 프로퍼티 객체
	 * @return MailPolicy 메일정책 객체 반환
	 */
	public MailPolicy createPolicy(MailPolicyProperties policy) {
		// smtp must be bound. A test, auth, contents or sender block that is not bound counts as
		// one with its defaults.
		MailPolicy mailPolicy = new MailPolicy();
		MailTest test = null != policy.getTest() ? policy.getTest() : new MailTest();
		
		// 테스트 모드 설정
		if (test.isTestMode()) {
			mailPolicy.setTestMode(test.isTestMode());
			// In test mode a receiver is mandatory, and a missing one stops startup.
			Assert.notNull(test.getTestReceiver(), "In TestMode, testReceiver must not be null.");
			mailPolicy.setTestReceivers(test.getTestReceiver());
		}
		
		// SMTP서버 정보 설정
		MailTransfer smtp = policy.getSmtp();
		mailPolicy.setMailHost(smtp.getHost());
		// The port is passed as text, so 587 becomes "587".
		mailPolicy.setMailPort(String.valueOf(smtp.getPort()));
		
		// 인증정보 설정
		MailTransfer.MailTransferAuth auth = null != smtp.getAuth() ? smtp.getAuth() : new MailTransfer.MailTransferAuth();
		// Authentication turns on only when both id and password are non-null. Empty strings still
		// count.
		if (null != auth.getId() && null != auth.getPassword()) {
			mailPolicy.setAuthenticationEnabled(true);
			mailPolicy.setAuthenticationId(auth.getId());
			mailPolicy.setAuthenticationPassword(auth.getPassword());
		}
		
		// The enum name is compared case-insensitively. "both" sets TLS and SSL together, and no
		// type leaves both flags as MailPolicy has them.
		String authType = null != auth.getType() ? auth.getType().name() : "";
		if ("tls".equalsIgnoreCase(authType)) {
			mailPolicy.setAuthenticationTlsEnabled(true);
		}
		if ("ssl".equalsIgnoreCase(authType)) {
			mailPolicy.setAuthenticationSslEnabled(true);
		}
		if ("both".equalsIgnoreCase(authType)) {
			mailPolicy.setAuthenticationTlsEnabled(true);
			mailPolicy.setAuthenticationSslEnabled(true);
		}
		
		mailPolicy.setSessionDebugMessageFlag(auth.isSessionDebugMessageFlag());
		mailPolicy.setDefaultSessionLoad(auth.isDefaultSessionUse());
		
		// 기본 콘텐츠 및 보낸사람 정보
		MailContents content = null != policy.getContents() ? policy.getContents() : new MailContents();
		MailContents.MailSenderInfo sender = null != content.getSender() ? content.getSender() : new MailContents.MailSenderInfo();
		mailPolicy.setDefaultSenderMailAddress(sender.getAddress());
		mailPolicy.setDefaultSenderName(sender.getName());
		mailPolicy.setContentType(content.getContentType());
		mailPolicy.setPlainContentType(content.getPlainContentType());
		mailPolicy.setHtmlContentType(content.getHtmlContentType());
		mailPolicy.setCharsetType(content.getCharsetType());
		// The encoding type is passed by its toString form.
		mailPolicy.setEncodingType(content.getEncodingType().toString());

		return mailPolicy;
	}
	
	/**
	 * 메일 템플릿 전체 생성
	 *  
	 * @return Map<String, MailTemplate> 템플릿 키별 메일템플릿
	 */
	public Map<String, MailTemplate> createTemplateMap() {
		Map<String, MailTemplate> templates = new HashMap<>();
		
		// Without templates the factory gets an empty map, not null.
		if (NullUtil.isNull(templateMap))
			return templates;
		
		for (Map.Entry<String, MailTemplateProperties> entry: templateMap.entrySet()) {
			templates.put(entry.getKey(), createMailTemplate(entry.getValue()));
		}
		
		return templates;
	}

	/**
	 * createTemplateMap 에서 사용 하는 메서드 <br/>
	 * 메일템플릿 정보 생성 메서드
	 * 
	 * @param template MailTemplateProperties
	 * @return MailTemplate
	 */
	private MailTemplate createMailTemplate(MailTemplateProperties template) {
		// Each value is copied only when present, so unset ones keep MailTemplate's defaults.
		MailTemplate mailTemplate = new MailTemplate();
		MailTemplateProperties.MailTemplateInfo html = template.getHtml();
		MailTemplateProperties.ImageServerInfo imageServer = template.getImageServer();
		
		if (null != html) {
			if (StringUtils.hasText(html.getDirectory()))
				mailTemplate.setDirectory(html.getDirectory());
			if (StringUtils.hasText(html.getHtmlName()))
				mailTemplate.setHtmlName(html.getHtmlName());
			// Only true is passed, so false never overrides the template's default.
			if (html.isSaveResolvedHtml())
				mailTemplate.setSaveResolvedhtmlFlag(html.isSaveResolvedHtml());
			if (StringUtils.hasText(html.getSaveResolveHtmlDir()))
				mailTemplate.setSaveResolvedhtmlDir(html.getSaveResolveHtmlDir());
		}
		
		if (null != imageServer) {
			if (StringUtils.hasText(imageServer.getServerIp()))
				mailTemplate.setImgServerIp(imageServer.getServerIp());
			// A port of zero or below counts as unset. For example, 0 leaves the template's port
			// unchanged.
			if (imageServer.getServerPort() > 0)
				mailTemplate.setImgServerPort(String.valueOf(imageServer.getServerPort()));
			if (StringUtils.hasText(imageServer.getServerContext()))
				mailTemplate.setImgServerContext(imageServer.getServerContext());
			if (StringUtils.hasText(imageServer.getServerProtocol()))
				mailTemplate.setImgServerProtocol(imageServer.getServerProtocol());
		}
		return mailTemplate;
	}
}
