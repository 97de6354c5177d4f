/*
 * Stand-in for the framework's ScrollPagingUIPolicyResolver, which the weldedor library configures.
 * The real framework can't be had here; this plain version keeps only the members the library
 * calls.
 */
package devonframe.scrollpaging.policy;

import java.util.Map;

public class ScrollPagingUIPolicyResolver {

    private DefaultScrollPagingUIPolicy globalPolicy;

    private Map<String, DefaultScrollPagingUIPolicy> optionalPolicyMap;

    public void setGlobalPolicy(DefaultScrollPagingUIPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public void setOptionalPolicyMap(Map<String, DefaultScrollPagingUIPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }
}
