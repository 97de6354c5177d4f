/*
 * Registers a single Spring LocaleResolver under the name localeResolver, which is the bean name
 * Spring MVC's DispatcherServlet looks up. Three candidate methods build a cookie-based,
 * session-based or Accept-header-based resolver. Each is gated by its own custom property
 * condition and by the absence of any LocaleResolver bean. Once one candidate is registered, the
 * missing-bean condition makes the later ones back off, and they are considered in declaration
 * order: cookie, session, header. Each builder copies only the properties that are set and
 * otherwise leaves the Spring resolver's defaults in place.
 */
package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.util.NullUtil;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver;
import org.springframework.web.servlet.i18n.CookieLocaleResolver;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;

/**
 * The Class LocaleResolverAutoConfiguration.
 * 
 * <pre>
 * LocaleResolver auto-configure class
 * Registers a cookie, session or header based LocaleResolver
 * according to the configured properties.
 * </pre>
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties({ HeaderLocaleResolverProperties.class, SessionLocaleResolverProperties.class,
        CookieLocaleResolverProperties.class })
public class LocaleResolverAutoConfiguration {
    // All three bean methods share this name, so whichever resolver is chosen carries the name the
    // dispatcher expects.
    private static final String LOCALE_RESOLVER_BEAN = "localeResolver";

    /**
    * cookie locale resolver
    * 
    * @param cookieLocaleResolverProperties CookieLocaleResolverProperties
    * @return LocaleResolver
    */
    @Bean(LOCALE_RESOLVER_BEAN)
    @ConditionalOnDefaultProperties(prefix = "devon.resolver.locale.cookie", value = CookieLocaleResolverProperties.class)
    @ConditionalOnMissingBean(LocaleResolver.class)
    public LocaleResolver cookieLocalResolver(final CookieLocaleResolverProperties cookieLocaleResolverProperties) {
        CookieLocaleResolver cookieLocaleResolver = new CookieLocaleResolver();
        // The cookie name is set only when NullUtil.isNone is false for it. Otherwise
        // CookieLocaleResolver keeps its own default cookie name.
        if (!NullUtil.isNone(cookieLocaleResolverProperties.getCookieName())) {
            cookieLocaleResolver.setCookieName(cookieLocaleResolverProperties.getCookieName());
        }

        // A null default locale is not passed on, which leaves the resolver's own fallback in
        // place.
        if (null != cookieLocaleResolverProperties.getDefaultLocale()) {
            cookieLocaleResolver.setDefaultLocale(cookieLocaleResolverProperties.getDefaultLocale());
        }

        // Integer.MAX_VALUE is treated as unset here. Any other number, including 0 or -1, is
        // passed to setCookieMaxAge.
        if (cookieLocaleResolverProperties.getCookieMaxAge() != Integer.MAX_VALUE) {
            cookieLocaleResolver.setCookieMaxAge(cookieLocaleResolverProperties.getCookieMaxAge());
        }

        // The cookie path follows the same NullUtil.isNone rule as the cookie name.
        if (!NullUtil.isNone(cookieLocaleResolverProperties.getCookiePath())) {
            cookieLocaleResolver.setCookiePath(cookieLocaleResolverProperties.getCookiePath());
        }

        return cookieLocaleResolver;
    }

    /**
    * session local resolver
    * 
    * @param sessionLocaleResolverProperties SessionLocaleResolverProperties
    * @return LocaleResolver
    */
    @Bean(LOCALE_RESOLVER_BEAN)
    @ConditionalOnDefaultProperties(prefix = "devon.resolver.locale.session", value = SessionLocaleResolverProperties.class)
    @ConditionalOnMissingBean(LocaleResolver.class)
    public LocaleResolver sessionLocalResolver(final SessionLocaleResolverProperties sessionLocaleResolverProperties) {
        SessionLocaleResolver sessionLocaleResolver = new SessionLocaleResolver();

        // As in the cookie case, a null default locale is not passed on to the resolver.
        if (null != sessionLocaleResolverProperties.getDefaultLocale()) {
            sessionLocaleResolver.setDefaultLocale(sessionLocaleResolverProperties.getDefaultLocale());
        }

        // Only null is filtered out here, so an empty attribute name would still be set.
        if (null != sessionLocaleResolverProperties.getLocaleAttributeName()) {
            sessionLocaleResolver.setLocaleAttributeName(sessionLocaleResolverProperties.getLocaleAttributeName());
        }
        return sessionLocaleResolver;
    }

    /**
    * header local resolver
    * 
    * @param headerLocaleResolverProperties HeaderLocaleResolverProperties
    * @return LocaleResolver
    */
    @Bean(LOCALE_RESOLVER_BEAN)
    @ConditionalOnDefaultProperties(prefix = "devon.resolver.locale.header", value = HeaderLocaleResolverProperties.class)
    @ConditionalOnMissingBean(LocaleResolver.class)
    public LocaleResolver headerLocalResolver(final HeaderLocaleResolverProperties headerLocaleResolverProperties) {
        // This resolver takes the locale from the Accept-Language request header. Only its default
        // locale is configurable here.
        AcceptHeaderLocaleResolver acceptHeaderLocaleResolver = new AcceptHeaderLocaleResolver();

        if (null != headerLocaleResolverProperties.getDefaultLocale()) {
            acceptHeaderLocaleResolver.setDefaultLocale(headerLocaleResolverProperties.getDefaultLocale());
        }
        return acceptHeaderLocaleResolver;
    }

}
