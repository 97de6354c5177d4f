package weldedor.autoconfigure.web.exception.handler;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound under the simple-header prefix: the header whose value, one of the comma-separated header
 * values, selects the error view.
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.SIMPLE_HEADER)
public class SimpleHeaderMappingExceptionResolverProperties extends HeaderMappingExceptionResolverProperties {

	private String headerName;

	private String headerValues;

	private String errorView;

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	public String getHeaderValues() {
		return headerValues;
	}

	public void setHeaderValues(String headerValues) {
		this.headerValues = headerValues;
	}

	public String getErrorView() {
		return errorView;
	}

	public void setErrorView(String errorView) {
		this.errorView = errorView;
	}
}
