/*
 * Holds server paging settings under devon.paging.index-page.server as a global
 * DefaultPagingPolicy plus named optional policies. A nested class binds the same
 * optional-policy-map again as raw string maps per key. The auto-configuration reads both views
 * together when building the resolver.
 */
package weldedor.autoconfigure.paging.policy.server;

import weldedor.common.condition.DefaultProperties;

import devonframe.paging.policy.DefaultPagingPolicy;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "devon.paging.index-page.server")
public class PagingPolicyProperties extends DefaultProperties {

    /**
     * Left null when global-policy is not configured; the auto-configuration then substitutes a
     * new DefaultPagingPolicy.
     */
    protected DefaultPagingPolicy globalPolicy;

    /**
     * Null when optional-policy-map is not configured, which makes the auto-configuration skip
     * optional policy creation.
     */
    private Map<String, DefaultPagingPolicy> optionalPolicyMap;

    public DefaultPagingPolicy getGlobalPolicy() {
        return globalPolicy;
    }

    public void setGlobalPolicy(DefaultPagingPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public Map<String, DefaultPagingPolicy> getOptionalPolicyMap() {
        return optionalPolicyMap;
    }

    public void setOptionalPolicyMap(Map<String, DefaultPagingPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }

    /**
     * optional policy 설정값을 key별 문자열 map으로 바인딩하기 위한 별도 config properties class
     *
     *      - 예제 :
     *          devon:
     *            paging:
     *              index-page:
     *                server:
     *                  global-policy:
     *                    ...
     *                  optional-policy-map:
     *                    memo: {...}
     *                    detect: {...}
     *                    log: {...}
     */
    @ConfigurationProperties(prefix = "devon.paging.index-page.server")
    public static class PagingPolicyOptionalMapProperties {

        /**
         * Same optional-policy-map entries as the outer class, but each value is kept as a map of
         * strings rather than a DefaultPagingPolicy.
         */
        private Map<String, Map<String, String>> optionalPolicyMap;

        public Map<String, String> getOptionalPolicyMap(String key) {
            // The field must be bound before this is called, since a null map throws
            // NullPointerException. A key missing from the map returns null.
            return optionalPolicyMap.get(key);
        }

        public void setOptionalPolicyMap(Map<String, Map<String, String>> optionalPolicyMap) {
            this.optionalPolicyMap = optionalPolicyMap;
        }
    }
}
