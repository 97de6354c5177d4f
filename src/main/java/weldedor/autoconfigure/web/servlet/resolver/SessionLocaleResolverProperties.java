package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.common.condition.DefaultProperties;

import java.util.Locale;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class SessionLocaleResolverProperties.
 * 
 * <pre>
 * SessionLocaleResolver properties
 * </pre>
 */
@ConfigurationProperties(prefix = "devon.resolver.locale.session")
public class SessionLocaleResolverProperties extends DefaultProperties {

    /** The default locale. */
    private Locale defaultLocale;

    /** The locale attribute name. */
    private String localeAttributeName;

    /**
    * get default locale
    * 
    * @return Locale default locale
    */
    public Locale getDefaultLocale() {
        // Null unless configured. The auto-configuration then keeps SessionLocaleResolver's own
        // default locale.
        return defaultLocale;
    }

    /**
    * set default locale
    * 
    * @param defaultLocale Locale
    */
    public void setDefaultLocale(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
    * get locale attribute name
    * 
    * @return String locale attribute name
    */
    public String getLocaleAttributeName() {
        // Null unless configured, in which case the resolver keeps its own attribute name. An
        // empty string is not treated as unset.
        return localeAttributeName;
    }

    /**
    * set locale attribute name
    * 
    * @param localeAttributeName String
    */
    public void setLocaleAttributeName(String localeAttributeName) {
        this.localeAttributeName = localeAttributeName;
    }
}
