/*
 * Stand-in for the framework's PagingUIPolicyResolver, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.paging.policy;

import java.util.Map;

public class PagingUIPolicyResolver {

    private DefaultPagingUIPolicy globalPolicy;

    private Map<String, DefaultPagingUIPolicy> optionalPolicyMap;

    public void setGlobalPolicy(DefaultPagingUIPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public void setOptionalPolicyMap(Map<String, DefaultPagingUIPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }
}
