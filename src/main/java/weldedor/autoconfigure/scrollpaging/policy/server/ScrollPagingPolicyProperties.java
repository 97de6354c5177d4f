/*
 * Binds devon.paging.scroll-page.server settings into typed policy objects, extending
 * DefaultProperties for the conditional used by the auto-configuration. A nested class binds the
 * same prefix's optionalPolicyMap a second time as plain strings, so both views of each optional
 * policy can be handed to PolicyInitializer.
 */
package weldedor.autoconfigure.scrollpaging.policy.server;

import weldedor.common.condition.DefaultProperties;

import devonframe.scrollpaging.policy.DefaultScrollPagingPolicy;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "devon.paging.scroll-page.server")
public class ScrollPagingPolicyProperties extends DefaultProperties {
    /**
     * Null unless configured; the auto-configuration then creates a default policy.
     */
    private DefaultScrollPagingPolicy globalPolicy;
    /**
     * Starts empty, so the getter never returns null unless the setter passes null.
     */
    private Map<String, DefaultScrollPagingPolicy> optionalPolicyMap = new HashMap<>();

    public DefaultScrollPagingPolicy getGlobalPolicy() {
        return globalPolicy;
    }

    public void setGlobalPolicy(DefaultScrollPagingPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public Map<String, DefaultScrollPagingPolicy> getOptionalPolicyMap() {
        return optionalPolicyMap;
    }

    public void setOptionalPolicyMap(Map<String, DefaultScrollPagingPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }

    // 옵션 정책별로 설정된 원본 속성 값
    @ConfigurationProperties("devon.paging.scroll-page.server")
    static class ScrollPagingPolicyOptionalMapProperties {
        /**
         * Maps each optional policy key to its raw property names and values, as bound from
         * configuration.
         */
        private Map<String, Map<String, String>> optionalPolicyMap;

        public Map<String, String> getOptionalPolicyMap(String key) {
            // Returns null for a key that has no raw entry.
            return optionalPolicyMap.get(key);
        }

        public void setOptionalPolicyMap(Map<String, Map<String, String>> optionalPolicyMap) {
            this.optionalPolicyMap = optionalPolicyMap;
        }
    }

}
