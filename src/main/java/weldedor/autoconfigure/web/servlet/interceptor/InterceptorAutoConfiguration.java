/*
 * Builds three web interceptors as Spring beans: an XSS interceptor, a saved-token interceptor and
 * Spring's LocaleChangeInterceptor. Each is created only when no bean of its type exists and its
 * custom property condition passes. The XSS and saved-token builders read their own properties
 * first and fall back to the shared devon.interceptor URL lists when their own lists are empty, so
 * a non-empty specific list always wins over the common one. The locale change interceptor only
 * takes a parameter name. The whole class applies only when both devonframe interceptor classes
 * are on the classpath.
 */
package weldedor.autoconfigure.web.servlet.interceptor;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.exception.DevonException;
import devonframe.savedtoken.interceptor.SavedTokenInterceptor;
import devonframe.web.servlet.interceptor.XssInterceptor;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.i18n.LocaleChangeInterceptor;

/**
 * The Class InterceptorAutoConfiguration.
 * 
 * <pre>
 * Interceptor : URL pattern property
 * Specific interceptor : specific property
 * The URL patterns of the specific interceptor property take precedence
 * over the common interceptor URL pattern property.
 * </pre>
 */
@Configuration
@ConditionalOnClass({ XssInterceptor.class, SavedTokenInterceptor.class })
@EnableConfigurationProperties({ XssInterceptorProperties.class, SavedTokenInterceptorProperties.class,
        LocaleChangeInterceptorProperties.class })
public class InterceptorAutoConfiguration {

    // Optional and null when no MessageSourceAccessor bean exists. When present it is handed to
    // the XSS interceptor together with the message code.
    @Autowired(required = false)
    private MessageSourceAccessor messageSourceAccessor;

    /**
    * common interceptor url pattern properties
    * 
    * @return UrlPatternInterceptorProperties
    */
    @Bean
    @ConfigurationProperties(prefix = "devon.interceptor")
    public UrlPatternInterceptorProperties interceptorProperties() {
        // Bound from the common devon.interceptor prefix. Its apply and skip URL lists are the
        // fallback for both URL-pattern interceptors below.
        return new UrlPatternInterceptorProperties();
    }

    /**
    * xss interceptor
    * 
    * @param interceptorProperties XssInterceptorProperties
    * @param applicationContext ApplicationContext
    * @return XssInterceptor
    */
    @Bean(name = "xssInterceptor")
    @ConditionalOnMissingBean
    @ConditionalOnDefaultProperties(prefix = "devon.interceptor.xss", value = XssInterceptorProperties.class)
    public XssInterceptor xssInterceptor(final XssInterceptorProperties interceptorProperties,
        final ApplicationContext applicationContext) {
        // The class is a full @Configuration with proxied bean methods, so this call returns the
        // container's shared properties bean with its bound values rather than a fresh empty
        // instance.
        UrlPatternInterceptorProperties defaultProperties = interceptorProperties();
        XssInterceptor xssInterceptor = new XssInterceptor();

        if (interceptorProperties.getApplyUrls().size() != 0) {
            xssInterceptor.setApplyUrls(interceptorProperties.getApplyUrls());
        } else if (defaultProperties.getApplyUrls().size() != 0) {
            xssInterceptor.setApplyUrls(defaultProperties.getApplyUrls());
        }

        // Skip URLs are resolved independently of apply URLs, so a specific apply list can combine
        // with the common skip list.
        if (interceptorProperties.getSkipUrls().size() != 0) {
            xssInterceptor.setSkipUrls(interceptorProperties.getSkipUrls());
        } else if (defaultProperties.getSkipUrls().size() != 0) {
            xssInterceptor.setSkipUrls(defaultProperties.getSkipUrls());
        }

        // A message code is set only when it contains non-whitespace text. A null or blank code
        // leaves the interceptor without a code from here.
        if (StringUtils.hasText(interceptorProperties.getMessageCode())) {
            try {
                // The accessor is attached only if one was injected, but the message code is set
                // either way.
                if (null != messageSourceAccessor) {
                    xssInterceptor.setMessageSourceAccessor(messageSourceAccessor);
                }
                xssInterceptor.setMessageCode(interceptorProperties.getMessageCode());
            } catch (NoSuchBeanDefinitionException e) {
                // A NoSuchBeanDefinitionException raised while configuring the message is rethrown
                // as a DevonException, with the original kept as its cause.
                throw new DevonException("MessageSourceAccessor should be defined before getting interceptor error message code",
                        e);
            }

        }
        return xssInterceptor;
    }

    /**
    * saved token interceptor
    * 
    * @param interceptorProperties SavedTokenInterceptorProperties
    * @return SavedTokenInterceptor
    */
    @Bean(name = "savedTokenInterceptor")
    @ConditionalOnMissingBean
    @ConditionalOnDefaultProperties(prefix = "devon.interceptor.saved-token", value = SavedTokenInterceptorProperties.class)
    public SavedTokenInterceptor savedTokenInterceptor(
        final SavedTokenInterceptorProperties interceptorProperties) {

        // This is the same proxied call as in xssInterceptor, so both interceptors read the same
        // common lists.
        UrlPatternInterceptorProperties defaultProperties = interceptorProperties();
        SavedTokenInterceptor savedTokenInterceptor = new SavedTokenInterceptor();

        // Apply and skip URLs follow the same precedence as the XSS interceptor: a non-empty
        // specific list first, then a non-empty common list, otherwise left unset.
        if (interceptorProperties.getApplyUrls().size() != 0) {
            savedTokenInterceptor.setApplyUrls(interceptorProperties.getApplyUrls());
        } else if (defaultProperties.getApplyUrls().size() != 0) {
            savedTokenInterceptor.setApplyUrls(defaultProperties.getApplyUrls());
        }

        if (interceptorProperties.getSkipUrls().size() != 0) {
            savedTokenInterceptor.setSkipUrls(interceptorProperties.getSkipUrls());
        } else if (defaultProperties.getSkipUrls().size() != 0) {
            savedTokenInterceptor.setSkipUrls(defaultProperties.getSkipUrls());
        }

        // Scope is passed through as a plain string without being checked against ScopeType. Its
        // default in the properties class is ScopeType.REQUEST.name(), which is "REQUEST", not the
        // lower-case value returned by getName().
        savedTokenInterceptor.setScope(interceptorProperties.getScope());
        return savedTokenInterceptor;
    }

    /**
    * locale change interceptor
    * 
    * @param interceptorProperties LocaleChangeInterceptorProperties
    * @return LocaleChangeInterceptor
    */
    @Bean(name = "localeChangeInterceptor")
    @ConditionalOnMissingBean
    @ConditionalOnDefaultProperties(prefix = "devon.interceptor.locale-change", value = LocaleChangeInterceptorProperties.class)
    public LocaleChangeInterceptor localeChangeInterceptor(
        final LocaleChangeInterceptorProperties interceptorProperties) {
        LocaleChangeInterceptor localeChangeInterceptor = new LocaleChangeInterceptor();
        // The parameter name comes straight from the properties. No URL lists are applied to this
        // interceptor.
        localeChangeInterceptor.setParamName(interceptorProperties.getParamName());
        return localeChangeInterceptor;
    }
}
