/*
 * Creates up to three exception resolver beans: base simple mapping, simple header and composite
 * header, each from its own bound properties object. Each factory method starts from a new
 * resolver and copies only the settings that are present: strings with text, non-null values and
 * non-empty maps. Unset properties therefore leave the resolver's own defaults, while order is
 * always copied. Each bean depends on ConditionalOnDefaultProperties with its own prefix.
 * ExceptionResolverAutoRegister later collects whichever of these beans exist and registers them.
 */
package weldedor.autoconfigure.web.exception.handler;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.exception.handler.BaseSimpleMappingExceptionResolver;
import devonframe.exception.handler.CompositeHeaderMappingExceptionResolver;
import devonframe.exception.handler.SimpleHeaderMappingExceptionResolver;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

/**
 * With proxyBeanMethods off, bean methods are not intercepted, and calling one from another would
 * build a fresh instance. None of these methods call each other.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({BaseSimpleMappingExceptionResolver.class, SimpleHeaderMappingExceptionResolver.class, CompositeHeaderMappingExceptionResolver.class})
@EnableConfigurationProperties({BaseSimpleMappingExceptionResolverProperties.class, SimpleHeaderMappingExceptionResolverProperties.class, CompositeHeaderMappingExceptionResolverProperties.class})
public class ExceptionResolverAutoConfiguration {

	@Bean(name = "baseSimpleMappingExceptionResolver")
	@ConditionalOnDefaultProperties(prefix = "devon.resolver.exception.base-simple-mapping", value = BaseSimpleMappingExceptionResolverProperties.class)
	public BaseSimpleMappingExceptionResolver baseSimpleMappingExceptionResolver(BaseSimpleMappingExceptionResolverProperties properties) {
		BaseSimpleMappingExceptionResolver baseSimpleMappingExceptionResolver = new BaseSimpleMappingExceptionResolver();
		// hasText rejects null, empty and whitespace-only strings, so a blank value such as
		// default-error-view= keeps the resolver's default.
		if (StringUtils.hasText(properties.getDefaultErrorView())) {
			baseSimpleMappingExceptionResolver.setDefaultErrorView(properties.getDefaultErrorView());
		}
		if (StringUtils.hasText(properties.getExceptionAttribute())) {
			baseSimpleMappingExceptionResolver.setExceptionAttribute(properties.getExceptionAttribute());
		}
		if (StringUtils.hasText(properties.getExceptionCodeAttribute())) {
			baseSimpleMappingExceptionResolver.setExceptionCodeAttribute(properties.getExceptionCodeAttribute());
		}
		// defaultStatusCode is an Integer whose field starts out null, so null rather than text
		// marks it unset.
		if (properties.getDefaultStatusCode() != null) {
			baseSimpleMappingExceptionResolver.setDefaultStatusCode(properties.getDefaultStatusCode());
		}
		// exceptionMappings and statusCodes start as empty Properties, so an unconfigured map
		// fails the size check and is not set.
		if (properties.getExceptionMappings().size() != 0) {
			baseSimpleMappingExceptionResolver.setExceptionMappings(properties.getExceptionMappings());
		}
		// excludedExceptions has no initial value, so null means unset. An empty array still
		// passes this check and is set.
		if (properties.getExcludedExceptions() != null) {
			baseSimpleMappingExceptionResolver.setExcludedExceptions(properties.getExcludedExceptions());
		}
		if (properties.getStatusCodes().size() != 0) {
			baseSimpleMappingExceptionResolver.setStatusCodes(properties.getStatusCodes());
		}
		if (StringUtils.hasText(properties.getWarnLoggerCategory())) {
			baseSimpleMappingExceptionResolver.setWarnLogCategory(properties.getWarnLoggerCategory());
		}
		if (StringUtils.hasText(properties.getErrorLoggerCategory())) {
			baseSimpleMappingExceptionResolver.setErrorLogCategory(properties.getErrorLoggerCategory());
		}
		// order is an int defaulting to Integer.MAX_VALUE, so it is copied without a check. It is
		// the value ExceptionResolverAutoRegister sorts on.
		baseSimpleMappingExceptionResolver.setOrder(properties.getOrder());
		return baseSimpleMappingExceptionResolver;
	}

	@Bean(name = "simpleHeaderMappingExceptionResolver")
	@ConditionalOnDefaultProperties(prefix = "devon.resolver.exception.simple-header", value = SimpleHeaderMappingExceptionResolverProperties.class)
	public SimpleHeaderMappingExceptionResolver simpleHeaderMappingExceptionResolver(SimpleHeaderMappingExceptionResolverProperties properties) {
		SimpleHeaderMappingExceptionResolver simpleHeaderMappingExceptionResolver = new SimpleHeaderMappingExceptionResolver();
		if (StringUtils.hasText(properties.getHeaderName())) {
			simpleHeaderMappingExceptionResolver.setHeaderName(properties.getHeaderName());
		}
		if (StringUtils.hasText(properties.getHeaderValues())) {
			// trimAllWhitespace removes every whitespace character, not just the outer ones,
			// before the comma split. For example, "json, xml" becomes "json,xml" and then the
			// array ["json", "xml"].
			simpleHeaderMappingExceptionResolver.setHeaderValues(StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(properties.getHeaderValues())));
		}
		if (StringUtils.hasText(properties.getErrorView())) {
			simpleHeaderMappingExceptionResolver.setErrorView(properties.getErrorView());
		}
		if (StringUtils.hasText(properties.getExceptionAttribute())) {
			simpleHeaderMappingExceptionResolver.setExceptionAttribute(properties.getExceptionAttribute());
		}
		if (StringUtils.hasText(properties.getExceptionCodeAttribute())) {
			simpleHeaderMappingExceptionResolver.setExceptionCodeAttribute(properties.getExceptionCodeAttribute());
		}
		if (StringUtils.hasText(properties.getWarnLoggerCategory())) {
			simpleHeaderMappingExceptionResolver.setWarnLogCategory(properties.getWarnLoggerCategory());
		}
		if (StringUtils.hasText(properties.getErrorLoggerCategory())) {
			simpleHeaderMappingExceptionResolver.setErrorLogCategory(properties.getErrorLoggerCategory());
		}
		simpleHeaderMappingExceptionResolver.setOrder(properties.getOrder());
		return simpleHeaderMappingExceptionResolver;
	}

	// Only this bean also backs off when a CompositeHeaderMappingExceptionResolver bean already
	// exists. The other two factory methods carry no such condition.
	@Bean(name = "compositeHeaderMappingExceptionResolver")
	@ConditionalOnMissingBean
	@ConditionalOnDefaultProperties(prefix = "devon.resolver.exception.composite-header", value = CompositeHeaderMappingExceptionResolverProperties.class)
	public CompositeHeaderMappingExceptionResolver compositeHeaderMappingExceptionResolver(CompositeHeaderMappingExceptionResolverProperties properties) {
		CompositeHeaderMappingExceptionResolver compositeHeaderMappingExceptionResolver = new CompositeHeaderMappingExceptionResolver();
		// Header mappings are set only when at least one is configured. Otherwise the resolver
		// keeps whatever mappings it starts with.
		if (properties.getHeaderMapping().size() != 0) {
			compositeHeaderMappingExceptionResolver.setHeaderMappings(properties.getHeaderMapping());
		}
		if (StringUtils.hasText(properties.getErrorView())) {
			compositeHeaderMappingExceptionResolver.setErrorView(properties.getErrorView());
		}
		if (StringUtils.hasText(properties.getExceptionAttribute())) {
			compositeHeaderMappingExceptionResolver.setExceptionAttribute(properties.getExceptionAttribute());
		}
		if (StringUtils.hasText(properties.getExceptionCodeAttribute())) {
			compositeHeaderMappingExceptionResolver.setExceptionCodeAttribute(properties.getExceptionCodeAttribute());
		}
		if (StringUtils.hasText(properties.getWarnLoggerCategory())) {
			compositeHeaderMappingExceptionResolver.setWarnLogCategory(properties.getWarnLoggerCategory());
		}
		if (StringUtils.hasText(properties.getErrorLoggerCategory())) {
			compositeHeaderMappingExceptionResolver.setErrorLogCategory(properties.getErrorLoggerCategory());
		}
		// Copied without a check, as for the other two resolvers, so all three always take part in
		// the order-based sort.
		compositeHeaderMappingExceptionResolver.setOrder(properties.getOrder());
		return compositeHeaderMappingExceptionResolver;
	}
}
