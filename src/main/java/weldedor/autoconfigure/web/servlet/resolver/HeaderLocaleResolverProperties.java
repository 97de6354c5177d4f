/*
 * Holds the default locale for the accept-header locale resolver, together with the inherited
 * enabled flag.
 */
package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.DefaultProperties;

import java.util.Locale;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class HeaderLocaleResolverProperties.
 * 
 * <pre>
 * AcceptHeaderLocaleResolver properties
 * </pre>
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.HEADER_LOCALE_RESOLVER)
public class HeaderLocaleResolverProperties extends DefaultProperties {

    /** The default locale. */
    private Locale defaultLocale;

    /**
     * Null when unset; a bound string such as en_US becomes a Locale through Spring Boot's
     * conversion.
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }
}
