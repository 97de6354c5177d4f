package weldedor.autoconfigure.web.exception.handler;

import weldedor.common.condition.DefaultProperties;

/**
 * Shared settings for the header-based resolvers. ExceptionResolverAutoConfiguration skips blank
 * or null strings here, leaving the resolver's defaults.
 */
public class HeaderMappingExceptionResolverProperties extends DefaultProperties {

	/**
	 * The order of the header-based Exception Resolver. Higher value means Exception Resolver being mapped to lower priority. Default: {@code Integer.MAX_VALUE}
	 */
	private int order = Integer.MAX_VALUE;

	/**
	 * The default name of the exception attribute: {@code "exception"}.
	 */
	private String exceptionAttribute = SimpleMappingExceptionResolverProperties.DEFAULT_EXCEPTION_ATTRIBUTE;

	/**
	 * The default name of the exception code attribute: {@code "exceptionCode"}.
	 */
	private String exceptionCodeAttribute = "exceptionCode";
	
	/**
	 * Log category to use when no mapped handler is found for a request.
	 */
	private String warnLoggerCategory;

	/**
	 * Log category to use when an unhandled exception is found in the application.
	 */
	private String errorLoggerCategory;

	/**
	 * ExceptionResolverAutoRegister sorts the resolvers by it, the lowest first. The default,
	 * Integer.MAX_VALUE, sorts last.
	 */
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getExceptionAttribute() {
		return exceptionAttribute;
	}

	public void setExceptionAttribute(String exceptionAttribute) {
		this.exceptionAttribute = exceptionAttribute;
	}

	public String getExceptionCodeAttribute() {
		return exceptionCodeAttribute;
	}

	public void setExceptionCodeAttribute(String exceptionCodeAttribute) {
		this.exceptionCodeAttribute = exceptionCodeAttribute;
	}

	public String getWarnLoggerCategory() {
		return warnLoggerCategory;
	}

	public void setWarnLoggerCategory(String warnLoggerCategory) {
		this.warnLoggerCategory = warnLoggerCategory;
	}

	public String getErrorLoggerCategory() {
		return errorLoggerCategory;
	}

	public void setErrorLoggerCategory(String errorLoggerCategory) {
		this.errorLoggerCategory = errorLoggerCategory;
	}
}
