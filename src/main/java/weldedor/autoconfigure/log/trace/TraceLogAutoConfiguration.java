/*
 * Builds one trace aspect bean for each of controllers, REST controllers, services and
 * persistence, each from its own bound properties class. This happens only when all four aspect
 * classes are on the classpath. A bean is skipped if a bean of its type already exists or if its
 * ConditionalOnDefaultProperties check on its prefix fails. Each method copies the enabled flag
 * unconditionally. It copies the limit and the prefix only when they have text, so a blank value
 * leaves whatever the aspect already holds.
 */
package weldedor.autoconfigure.log.trace;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.log.trace.aspect.CtlTraceLogAspect;
import devonframe.log.trace.aspect.PerTraceLogAspect;
import devonframe.log.trace.aspect.RestCtlTraceLogAspect;
import devonframe.log.trace.aspect.SvcTraceLogAspect;

import java.util.Arrays;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

/**
 * trace 로그에 대한 자동설정 <br/> 
 *  각 trace 유형별로 자신의 타입의 프로퍼티를 가지고 설정합니다.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({CtlTraceLogAspect.class, RestCtlTraceLogAspect.class, SvcTraceLogAspect.class, PerTraceLogAspect.class})
@EnableConfigurationProperties({ CtlTraceLogProperties.class, RestCtlTraceLogProperties.class, SvcTraceLogProperties.class,
		PerTraceLogProperties.class })
public class TraceLogAutoConfiguration {
	/* Controller Trace */
	@Bean
	@ConditionalOnMissingBean
	@ConditionalOnDefaultProperties(prefix = "devon.log.trace.controller", value = CtlTraceLogProperties.class)
	public CtlTraceLogAspect controllerTrace(CtlTraceLogProperties ctlTrcProp) {
		CtlTraceLogAspect ctlTrace = new CtlTraceLogAspect();
		ctlTrace.setEnabled(ctlTrcProp.isEnabled());
		// A null or blank limitedCount skips the setter, so the aspect never receives an empty
		// string as its limit.
		if (StringUtils.hasText(ctlTrcProp.getLimitedCount())) {
			ctlTrace.setLimitedCount(ctlTrcProp.getLimitedCount());
		}
		// The prefix defaults to ▶[CTR] in the properties, but a value configured as blank fails
		// hasText and leaves the aspect's prefix untouched.
		if (StringUtils.hasText(ctlTrcProp.getPrefix())) {
			ctlTrace.setPrefix(ctlTrcProp.getPrefix());
		}
		// Whitespace is stripped before splitting, so " a, b ,c" becomes [a, b, c]. A null
		// excludeParams passes through trimAllWhitespace unchanged and splits to an empty array,
		// giving an empty list rather than null.
		ctlTrace.setExcludeParamList(Arrays.asList(
				StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(ctlTrcProp.getExcludeParams()))));

		return ctlTrace;
	}

	/* Rest Controller Trace */
	@Bean
	@ConditionalOnMissingBean
	@ConditionalOnDefaultProperties(prefix = "devon.log.trace.rest-controller", value = RestCtlTraceLogProperties.class)
	public RestCtlTraceLogAspect restControllerTrace(RestCtlTraceLogProperties restCtrlTrcProp) {
		RestCtlTraceLogAspect restCtrlTrace = new RestCtlTraceLogAspect();
		restCtrlTrace.setEnabled(restCtrlTrcProp.isEnabled());
		if (StringUtils.hasText(restCtrlTrcProp.getLimitedCount())) {
			restCtrlTrace.setLimitedCount(restCtrlTrcProp.getLimitedCount());
		}
		if (StringUtils.hasText(restCtrlTrcProp.getPrefix())) {
			restCtrlTrace.setPrefix(restCtrlTrcProp.getPrefix());
		}
		// Uses the same trimming and splitting as the controller aspect, so " id , pw" yields [id,
		// pw] and an unset value yields an empty list.
		restCtrlTrace.setExcludeParamList(
				Arrays.asList(StringUtils.commaDelimitedListToStringArray(
						StringUtils.trimAllWhitespace(restCtrlTrcProp.getExcludeParams()))));

		return restCtrlTrace;
	}

	/* Service Trace */
	@Bean
	@ConditionalOnMissingBean
	@ConditionalOnDefaultProperties(prefix = "devon.log.trace.service", value = SvcTraceLogProperties.class)
	public SvcTraceLogAspect serviceTrace(SvcTraceLogProperties svcTrcProp) {
		SvcTraceLogAspect svcTrace = new SvcTraceLogAspect();
		svcTrace.setEnabled(svcTrcProp.isEnabled());
		// The service aspect gets no exclude list; only the limit and the prefix are copied, each
		// only when it has text.
		if (StringUtils.hasText(svcTrcProp.getLimitedCount())) {
			svcTrace.setLimitedCount(svcTrcProp.getLimitedCount());
		}
		if (StringUtils.hasText(svcTrcProp.getPrefix())) {
			svcTrace.setPrefix(svcTrcProp.getPrefix());
		}

		return svcTrace;
	}

	/* Persistent Trace */
	@Bean
	@ConditionalOnMissingBean
	@ConditionalOnDefaultProperties(prefix = "devon.log.trace.persistent", value = PerTraceLogProperties.class)
	public PerTraceLogAspect persistentTrace(PerTraceLogProperties perTrcProp) {
		PerTraceLogAspect perTrace = new PerTraceLogAspect();
		perTrace.setEnabled(perTrcProp.isEnabled());
		// The persistent aspect receives only the enabled flag and a non-blank prefix.
		if (StringUtils.hasText(perTrcProp.getPrefix())) {
			perTrace.setPrefix(perTrcProp.getPrefix());
		}

		return perTrace;
	}
}
