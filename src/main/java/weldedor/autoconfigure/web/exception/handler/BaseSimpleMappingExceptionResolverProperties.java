package weldedor.autoconfigure.web.exception.handler;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound under the base-simple-mapping prefix. It adds an exception code attribute to the inherited
 * settings.
 */
@ConfigurationProperties(prefix = "devon.resolver.exception.base-simple-mapping")
public class BaseSimpleMappingExceptionResolverProperties extends SimpleMappingExceptionResolverProperties {

	/**
	 * The default name of the exception attribute: {@code "exception"}.
	 */
	private String exceptionAttribute = DEFAULT_EXCEPTION_ATTRIBUTE;

	/**
	 * The default name of the exception code attribute: {@code "exceptionCode"}.
	 */
	private String exceptionCodeAttribute = "exceptionCode";

	/**
	 * Reads and writes this class's own field, so the inherited exceptionAttribute field is not
	 * used.
	 */
	@Override
	public String getExceptionAttribute() {
		return exceptionAttribute;
	}

	@Override
	public void setExceptionAttribute(String exceptionAttribute) {
		this.exceptionAttribute = exceptionAttribute;
	}

	public String getExceptionCodeAttribute() {
		return exceptionCodeAttribute;
	}

	public void setExceptionCodeAttribute(String exceptionCodeAttribute) {
		this.exceptionCodeAttribute = exceptionCodeAttribute;
	}
}
