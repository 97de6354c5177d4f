/*
 * Holds UI paging settings under devon.paging.index-page.ui as a global DefaultPagingUIPolicy plus
 * named optional policies. A package-private nested class binds the same optional-policy-map again
 * as raw string maps per key. The auto-configuration in this package reads both views together
 * when building the UI resolver.
 */
package weldedor.autoconfigure.paging.policy.ui;

import weldedor.common.condition.DefaultProperties;

import devonframe.paging.policy.DefaultPagingUIPolicy;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "devon.paging.index-page.ui")
public class PagingUiPolicyProperties extends DefaultProperties {

    //ui configuration
    private DefaultPagingUIPolicy globalPolicy;

    /**
     * Null when optional-policy-map is not configured, which makes the auto-configuration skip
     * optional policy creation.
     */
    private Map<String, DefaultPagingUIPolicy> optionalPolicyMap;

    /**
     * Returns null when global-policy is not configured; the auto-configuration then uses a new
     * DefaultPagingUIPolicy instead.
     */
    public DefaultPagingUIPolicy getGlobalPolicy() {
        return globalPolicy;
    }

    public void setGlobalPolicy(DefaultPagingUIPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public Map<String, DefaultPagingUIPolicy> getOptionalPolicyMap() {
        return optionalPolicyMap;
    }

    public void setOptionalPolicyMap(Map<String, DefaultPagingUIPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }

    /**
     * optional policy 설정값을 key별 문자열 map으로 바인딩하기 위한 별도 config properties class
     *
     *      - 예제 :
     *          devon:
     *            paging:
     *              index-page:
     *                ui:
     *                  global-policy:
     *                    ...
     *                  optional-policy-map:
     *                    memo: {...}
     *                    detect: {...}
     *                    log: {...}
     */
    @ConfigurationProperties(prefix = "devon.paging.index-page.ui")
    static class PagingUiPolicyOptionalMapProperties {

        /**
         * Same optional-policy-map entries as the outer class, but each value is kept as a map of
         * strings rather than a DefaultPagingUIPolicy.
         */
        private Map<String, Map<String, String>> optionalPolicyMap;

        public Map<String, String> getOptionalPolicyMap(String key) {
            // The field must be bound before this is called, since a null map throws
            // NullPointerException. An unknown key returns null.
            return optionalPolicyMap.get(key);
        }

        public void setOptionalPolicyMap(Map<String, Map<String, String>> optionalPolicyMap) {
            this.optionalPolicyMap = optionalPolicyMap;
        }
    }
}
