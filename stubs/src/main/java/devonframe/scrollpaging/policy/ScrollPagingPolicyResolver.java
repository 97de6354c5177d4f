/*
 * Stand-in for the framework's ScrollPagingPolicyResolver, which the weldedor library configures.
 * The real framework can't be had here; this plain version keeps only the members the library
 * calls.
 */
package devonframe.scrollpaging.policy;

import java.util.Map;

public class ScrollPagingPolicyResolver {

    private DefaultScrollPagingPolicy globalPolicy;

    private Map<String, DefaultScrollPagingPolicy> optionalPolicyMap;

    // read by the argument resolver
    public DefaultScrollPagingPolicy getGlobalPolicy() {
        return globalPolicy;
    }

    public void setGlobalPolicy(DefaultScrollPagingPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public void setOptionalPolicyMap(Map<String, DefaultScrollPagingPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }
}
