/*
 * Stand-in for the framework's FileUpload, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.fileupload;

import devonframe.fileupload.policy.DefaultFileUploadPolicy;

import java.util.Map;

public class FileUpload {

    private DefaultFileUploadPolicy globalPolicy;
    private Map<String, DefaultFileUploadPolicy> optionalPolicyMap;

    public void setGlobalPolicy(DefaultFileUploadPolicy globalPolicy) {
        this.globalPolicy = globalPolicy;
    }

    public void setOptionalPolicyMap(Map<String, DefaultFileUploadPolicy> optionalPolicyMap) {
        this.optionalPolicyMap = optionalPolicyMap;
    }
}
