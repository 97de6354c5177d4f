/*
 * Adds header-to-value pairs and an error view, bound by Spring Boot, to whatever the parent
 * header-mapping class declares.
 */
package weldedor.autoconfigure.web.exception.handler;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound under the composite-header prefix: header names mapped to the values that select the error
 * view.
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.COMPOSITE_HEADER)
public class CompositeHeaderMappingExceptionResolverProperties extends HeaderMappingExceptionResolverProperties {

	/**
	 * Starts as an empty HashMap, so an unbound mapping reads as no headers instead of null; the
	 * keys are header names.
	 */
	private Map<String, String> headerMapping = new HashMap<>();

	/**
	 * Null when no view is bound.
	 */
	private String errorView;

	public Map<String, String> getHeaderMapping() {
		return headerMapping;
	}

	public void setHeaderMapping(Map<String, String> headerMapping) {
		this.headerMapping = headerMapping;
	}

	public String getErrorView() {
		return errorView;
	}

	public void setErrorView(String errorView) {
		this.errorView = errorView;
	}
}
