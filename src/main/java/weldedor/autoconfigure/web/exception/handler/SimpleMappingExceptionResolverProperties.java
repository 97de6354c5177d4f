package weldedor.autoconfigure.web.exception.handler;

import weldedor.common.condition.DefaultProperties;

import java.util.Properties;

/**
 * Settings for the base simple mapping resolver. ExceptionResolverAutoConfiguration treats null,
 * blank or empty values as unset, leaving the resolver's defaults.
 */
public class SimpleMappingExceptionResolverProperties extends DefaultProperties {

	/**
	 * The order of the SimpleMappingExceptionResolver. Higher value means {@code SimpleMappingExceptionResolver} being mapped to lower priority. Default: {@code Integer.MAX_VALUE}
	 */
	private int order = Integer.MAX_VALUE;

	/**
	 * The default name of the exception attribute: {@code "exception"}.
	 */
	public static final String DEFAULT_EXCEPTION_ATTRIBUTE = "exception";

	/**
	 * Properties Mapping From Exception To View Name.
	 */
	private Properties exceptionMappings = new Properties();

	/**
	 * Array of Exceptions To Exclude From Exception Mapping.
	 */
	private Class<?>[] excludedExceptions;

	/**
	 * Default ModelAndView.
	 */
	private String defaultErrorView;

	/**
	 * default HTTP Status Code Name To Set When Resolver Is Used.
	 */
	private Integer defaultStatusCode;

	/**
	 * Properties Mapping From Names of View to HTTP Status Code.
	 */
	private Properties statusCodes = new Properties();

	/**
	 * Exception Attribute Name To Set
	 */
	private String exceptionAttribute = DEFAULT_EXCEPTION_ATTRIBUTE;

	/**
	 * Log category to use when no mapped handler is found for a request.
	 */
	private String warnLoggerCategory;

	/**
	 * Log category to use when an unhandled exception is found in the application.
	 */
	private String errorLoggerCategory;

	/**
	 * Starts empty, not null. An empty mapping is not passed to the resolver.
	 */
	public Properties getExceptionMappings() {
		return exceptionMappings;
	}

	public void setExceptionMappings(Properties exceptionMappings) {
		this.exceptionMappings = exceptionMappings;
	}

	/**
	 * Null by default, and only a non-null array is passed on.
	 */
	public Class<?>[] getExcludedExceptions() {
		return excludedExceptions;
	}

	public void setExcludedExceptions(Class<?>[] excludedExceptions) {
		this.excludedExceptions = excludedExceptions;
	}

	public String getDefaultErrorView() {
		return defaultErrorView;
	}

	public void setDefaultErrorView(String defaultErrorView) {
		this.defaultErrorView = defaultErrorView;
	}

	/**
	 * An Integer rather than an int, so null can mean that no default status code is set.
	 */
	public Integer getDefaultStatusCode() {
		return defaultStatusCode;
	}

	public void setDefaultStatusCode(Integer defaultStatusCode) {
		this.defaultStatusCode = defaultStatusCode;
	}

	/**
	 * Starts empty. An empty mapping is not passed to the resolver.
	 */
	public Properties getStatusCodes() {
		return statusCodes;
	}

	public void setStatusCodes(Properties statusCodes) {
		this.statusCodes = statusCodes;
	}

	public String getExceptionAttribute() {
		return exceptionAttribute;
	}

	public void setExceptionAttribute(String exceptionAttribute) {
		this.exceptionAttribute = exceptionAttribute;
	}

	/**
	 * Sorted on together with the header resolvers' orders in ExceptionResolverAutoRegister; on
	 * equal orders the header resolvers come first.
	 */
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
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
