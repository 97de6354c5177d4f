package weldedor.autoconfigure.web.servlet.interceptor;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class SavedTokenInterceptorProperties.
 * 
 * <pre>
 * saved-token interceptor properties
 * </pre>
 */
@ConfigurationProperties(prefix = "devon.interceptor.saved-token")
public class SavedTokenInterceptorProperties extends UrlPatternInterceptorProperties {

    /** The scope . */
    private String scope = ScopeType.REQUEST.name();

    /**
    * get scope
    * 
    * @return String scope
    */
    public String getScope() {
        // Unless set, this is ScopeType.REQUEST.name(), the constant name "REQUEST", not the
        // lowercase "request" returned by getName().
        return scope;
    }

    /**
    * set scope
    * 
    * @param scope String
    */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * The scope property is a plain String, so nothing here checks a configured value against
     * these constants.
     */
    public enum ScopeType {
        REQUEST("request"),
        SESSION("session");
        private String name;

        private ScopeType(String name) {
            this.name = name;
        }

        /**
        * get name
        * 
        * @return String name
        */
        public String getName() {
            return name;
        }

        /**
        * set name
        * 
        * @param name String
        */
        public void setName(String name) {
            this.name = name;
        }
    }
}
