/*
 * Registers whichever of the three interceptor beans exist with Spring MVC. It applies only when a
 * UrlPatternInterceptorProperties bean is present. Each interceptor is injected as optional, and
 * the non-null ones are added in a fixed order: XSS, saved token, locale change.
 */
package weldedor.autoconfigure.web.servlet.interceptor;

import devonframe.savedtoken.interceptor.SavedTokenInterceptor;
import devonframe.web.servlet.interceptor.XssInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.i18n.LocaleChangeInterceptor;

/**
 * The Class InterceptorAutoRegister.
 * 
 * <pre>
 * Automatic registration of interceptor
 * </pre>
 */
@Configuration
@ConditionalOnBean(UrlPatternInterceptorProperties.class)
public class InterceptorAutoRegister implements WebMvcConfigurer {

    /**
     * This field is null when no XssInterceptor bean exists, and the null check in addInterceptors
     * then skips it.
     */
    @Autowired(required = false)
    private XssInterceptor xssInterceptor;

    @Autowired(required = false)
    private SavedTokenInterceptor savedTokenInterceptor;

    @Autowired(required = false)
    private LocaleChangeInterceptor localeChangeInterceptor;

    /**
     * The registration order below is the order in which the interceptors run for a request. No
     * path patterns are added here, so each interceptor is registered for every handler path, and
     * any URL filtering is left to the interceptor itself.
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        if (null != xssInterceptor) {
            registry.addInterceptor(xssInterceptor);
        }

        if (null != savedTokenInterceptor) {
            registry.addInterceptor(savedTokenInterceptor);
        }

        if (null != localeChangeInterceptor) {
            registry.addInterceptor(localeChangeInterceptor);
        }
    }

}
