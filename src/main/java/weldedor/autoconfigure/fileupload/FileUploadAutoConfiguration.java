package weldedor.autoconfigure.fileupload;

import weldedor.autoconfigure.util.PolicyInitializer;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.fileupload.FileUpload;
import devonframe.fileupload.policy.DefaultFileUploadPolicy;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * {@code Configuration} for {@link FileUpload} component.
 * <p>
 * Register a {@link FileUpload} bean{@code "fileUpload"}
 * </p>
 * <ul>
 * <li>devon.file-upload.policy.global-policy: <b><i>Optional</i></b><br />
 * The global upload policy for the server. A {@link DefaultFileUploadPolicy} is used if it is not
 * configured.</li>
 * <li>devon.file-upload.policy.optional-policy-map: <b><i>Optional</i></b><br />
 * Map for user-optional upload policies.<br />
 * Requires user-optional upload policy configuration for each function.<br />
 * If you do not enter a user-optional upload policy, you can use the global upload policy.</li>
 * <c fo>[{@code key}=function name, {@code value}={@link DefaultFileUploadPolicy} for each
 * function]</c>
 * </ul>
 * 
 * @see FileUploadPolicyProperties
 * @see ConditionalOnDefaultProperties
 * @see FileUpload
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(FileUpload.class)
@ConditionalOnDefaultProperties(prefix = "devon.file-upload.policy",
    value = FileUploadPolicyProperties.class)
@EnableConfigurationProperties({FileUploadPolicyProperties.class,
    FileUploadPolicyProperties.FileUploadPolicyOptionalMapProperties.class})
public class FileUploadAutoConfiguration {

  private static Logger log = LoggerFactory.getLogger(FileUploadAutoConfiguration.class);

  /**
   * Register a {@link FileUpload} bean with custom
   * {@link FileUploadPolicyProperties.PropertiesFileUploadPolicy}.
   * <ul>
   * <li>devon.file-upload.policy.global-policy: <b><i>Optional</i></b><br />
   * The global upload policy for the server. A {@link DefaultFileUploadPolicy} is used if it is not
   * configured.</li>
   * <li>devon.file-upload.policy.optional-policy-map: <b><i>Optional</i></b><br />
   * Map for user-optional upload policies.<br />
   * Requires user-optional upload policy configuration for each function.<br />
   * If you do not enter a user-optional upload policy, you can use the global upload policy.</li>
   * <c fo>[{@code key}=function name, {@code value}={@link DefaultFileUploadPolicy} for each
   * function]</c>
   * </ul>
   * 
   * @param properties - the custom policies loaded from property files
   * @param optionalProperties - the raw optional policy properties by function name
   * @return the {@link FileUpload} bean
   * @see DefaultFileUploadPolicy
   * @see FileUpload
   */
  @Bean(name = "fileUpload")
  public FileUpload fileUpload(FileUploadPolicyProperties properties,
      FileUploadPolicyProperties.FileUploadPolicyOptionalMapProperties optionalProperties) {

    // A new instance is created each time the bean is created. No policy is shared with other
    // FileUpload objects.
    FileUpload fileUpload = new FileUpload();
    FileUploadPolicyProperties.PropertiesFileUploadPolicy globalPolicy =
        properties.getGlobalPolicy();

    // Null when no global-policy entries are bound under the prefix.
    if (globalPolicy != null) {
      fileUpload.setGlobalPolicy(globalPolicy);
    } else {
      // set default policy
      log.warn("global policy was not configured. set default default value");
      // Ensures FileUpload always has a global policy, even with no configuration at all.
      fileUpload.setGlobalPolicy(new DefaultFileUploadPolicy());
      // The optional policies are built on an equal default, in the type that takes their values.
      globalPolicy = new FileUploadPolicyProperties.PropertiesFileUploadPolicy();
    }

    // The typed view of the optional policies. optionalProperties holds the raw strings for the
    // same entries.
    Map<String, FileUploadPolicyProperties.PropertiesFileUploadPolicy> optionalPolicyMap =
        properties.getOptionalPolicyMap();
    // Always passed to FileUpload, left empty when no optional policies are configured, so
    // FileUpload never receives null.
    Map<String, DefaultFileUploadPolicy> optMap = new HashMap<>();

    // Both the typed and the raw view must be present; otherwise no optional policy is built.
    if (null != optionalPolicyMap && null != optionalProperties) {
      for (String key : optionalPolicyMap.keySet()) {
        // Each function's policy is built from the global policy, its typed entry and the raw
        // strings under the same key.
        DefaultFileUploadPolicy opt = (DefaultFileUploadPolicy) PolicyInitializer
            .initializeOptionalPolicy(globalPolicy, optionalPolicyMap.get(key),
                optionalProperties.getOptionalPolicyMap(key));
        // Keys stay as the function names written in the properties.
        optMap.put(key, opt);
      }
    }

    fileUpload.setOptionalPolicyMap(optMap);
    return fileUpload;
  }
}
