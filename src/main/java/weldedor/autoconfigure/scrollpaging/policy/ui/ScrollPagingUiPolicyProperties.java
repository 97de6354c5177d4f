/*
 * Binds devon.paging.scroll-page.ui settings into a typed global UI policy and per-key optional UI
 * policies. A nested class binds the same prefix's optionalPolicyMap again as raw strings, for the
 * UI auto-configuration to combine.
 */
package weldedor.autoconfigure.scrollpaging.policy.ui;

import weldedor.common.condition.DefaultProperties;

import devonframe.scrollpaging.policy.DefaultScrollPagingUIPolicy;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * It has no Component annotation, unlike the server class; the UI auto-configuration registers it
 * through EnableConfigurationProperties.
 */
@ConfigurationProperties(prefix = "devon.paging.scroll-page.ui")
public class ScrollPagingUiPolicyProperties extends DefaultProperties {
    private DefaultScrollPagingUIPolicy globalPolicy;
    /**
     * No initializer, so it stays null when no optional UI policies are configured.
     */
    private Map<String, DefaultScrollPagingUIPolicy> optionalPolicyMap;

    public DefaultScrollPagingUIPolicy getGlobalPolicy() {
        return globalPolicy;
    }

    public void setGlobalPolicy(DefaultScrollPagingUIPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public Map<String, DefaultScrollPagingUIPolicy> getOptionalPolicyMap() {
        return optionalPolicyMap;
    }

    public void setOptionalPolicyMap(Map<String, DefaultScrollPagingUIPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }

    // 옵션 정책별로 설정된 원본 속성 값
    @ConfigurationProperties("devon.paging.scroll-page.ui")
    static class ScrollPagingUiPolicyOptionalMapProperties {
        /**
         * Keyed by optional policy name; each value maps raw property names to their string
         * values.
         */
        private Map<String, Map<String, String>> optionalPolicyMap;

        public Map<String, String> getOptionalPolicyMap(String key) {
            // Returns null for a key with no raw entry.
            return optionalPolicyMap.get(key);
        }

        public void setOptionalPolicyMap(Map<String, Map<String, String>> optionalPolicyMap) {
            this.optionalPolicyMap = optionalPolicyMap;
        }
    }

}
