/*
 * Stand-in for the framework's PagingPolicyResolver, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.paging.policy;

import java.util.Map;

public class PagingPolicyResolver {

    private DefaultPagingPolicy globalPolicy;

    private Map<String, DefaultPagingPolicy> optionalPolicyMap;

    // read by the argument resolver
    public DefaultPagingPolicy getGlobalPolicy() {
        return globalPolicy;
    }

    public void setGlobalPolicy(DefaultPagingPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public void setOptionalPolicyMap(Map<String, DefaultPagingPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }
}
