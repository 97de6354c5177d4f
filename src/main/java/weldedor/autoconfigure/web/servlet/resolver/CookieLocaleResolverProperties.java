/*
 * Holds the cookie locale settings, bound by Spring Boot; every field except the max age starts
 * null, so a caller can tell which values were never set.
 */
package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.DefaultProperties;

import java.util.Locale;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class CookieLocaleResolverProperties.
 * 
 * <pre>
 * CookieLocaleResolver properties
 * </pre>
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.COOKIE_LOCALE_RESOLVER)
public class CookieLocaleResolverProperties extends DefaultProperties {

    /** The cookie name. */
    private String cookieName;

    /** The default locale. */
    private Locale defaultLocale;

    /** The cookie max age in seconds; Integer.MAX_VALUE means unset. */
    private int cookieMaxAge = Integer.MAX_VALUE;

    /** The cookie path. */
    private String cookiePath;

    /**
     * Null when no cookie name is bound.
     */
    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    /**
     * Null when unset; Spring Boot turns a bound string such as ko into the Locale.
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     * An int cannot be null, so a bound value such as 3600 replaces the initial Integer.MAX_VALUE,
     * and callers compare against that value to detect unset.
     */
    public int getCookieMaxAge() {
        return cookieMaxAge;
    }

    public void setCookieMaxAge(int cookieMaxAge) {
        this.cookieMaxAge = cookieMaxAge;
    }

    /**
     * Null when no cookie path is bound.
     */
    public String getCookiePath() {
        return cookiePath;
    }

    public void setCookiePath(String cookiePath) {
        this.cookiePath = cookiePath;
    }
}
