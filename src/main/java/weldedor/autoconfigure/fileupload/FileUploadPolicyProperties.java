package weldedor.autoconfigure.fileupload;

import weldedor.common.condition.DefaultProperties;

import devonframe.exception.DevonException;
import devonframe.fileupload.policy.DefaultFileUploadPolicy;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;
import org.springframework.util.unit.DataSize;

/**
 * {@code ConfigurationProperties} for {@link FileUploadAutoConfiguration}
 * 
 * @see FileUploadAutoConfiguration
 */
@Component
@ConfigurationProperties(prefix = "devon.file-upload.policy")
public class FileUploadPolicyProperties extends DefaultProperties {

  /**
   * Bound from devon.file-upload.policy.global-policy; stays null when that key is absent.
   */
  private PropertiesFileUploadPolicy globalPolicy;

  /**
   * Keyed by function name; stays null when optional-policy-map is absent.
   */
  private Map<String, PropertiesFileUploadPolicy> optionalPolicyMap;

  /**
   * Returns the global policy for of {@link PropertiesFileUploadPolicy}.
   *
   * @return the global policy for of {@link PropertiesFileUploadPolicy}.
   */
  public PropertiesFileUploadPolicy getGlobalPolicy() {
    return globalPolicy;
  }

  /**
   * Sets the global policy for of {@link PropertiesFileUploadPolicy}.
   *
   * @param globalPolicy the global policy for of {@link PropertiesFileUploadPolicy}.
   */
  public void setGlobalPolicy(PropertiesFileUploadPolicy globalPolicy) {
    this.globalPolicy = globalPolicy;
  }

  /**
   * Returns the optional upload policy {@link PropertiesFileUploadPolicy} map.
   *
   * @return the optional upload policy {@link PropertiesFileUploadPolicy} map.
   */
  public Map<String, PropertiesFileUploadPolicy> getOptionalPolicyMap() {
    return optionalPolicyMap;
  }

  /**
   * <c>[{@code key}=function name, {@code value}={@link PropertiesFileUploadPolicy} for each
   * function]</c>
   * {@link PropertiesFileUploadPolicy} map for user-optional upload policies by function name
   * 
   * @param optionalPolicyMap Key: function name, Value: {@link PropertiesFileUploadPolicy}
   *          optional upload policy.
   */
  public void setOptionalPolicyMap(Map<String, PropertiesFileUploadPolicy> optionalPolicyMap) {
    this.optionalPolicyMap = optionalPolicyMap;
  }

  /**
   * Binds the same optional-policy-map again as plain strings. Registered through
   * EnableConfigurationProperties in FileUploadAutoConfiguration, not by scanning.
   */
  @ConfigurationProperties(prefix = "devon.file-upload.policy")
  static class FileUploadPolicyOptionalMapProperties {

    private Map<String, Map<String, String>> optionalPolicyMap;

    /**
     * Returns the optional properties map
     * 
     * <p>
     * Optional upload policy properties map loaded by property files.
     * </p>
     * <p>
     * Optional upload policy properties for each function name.
     * </p>
     * 
     * @param key the function name
     * @return the policy properties by specified function.
     */
    public Map<String, String> getOptionalPolicyMap(String key) {
      // Returns null for a function name that has no entries.
      return this.optionalPolicyMap.get(key);
    }

    /**
     * Sets(stores) optional upload properties map
     *
     * @param properties the optional upload policy properties by function name
     */
    public void setOptionalPolicyMap(Map<String, Map<String, String>> properties) {
      this.optionalPolicyMap = properties;
    }
  }

  /**
   * The custom {@link DefaultFileUploadPolicy} for file uploading.
   * 
   * <p>
   * Accepts {@code String} or {@code DataSize} values for configuration (for
   * {@code uploadTargetDir}, {@code maxTotalFileSize}, {@code maxFileSize}) and translates them for
   * {@link DefaultFileUploadPolicy}.
   * </p>
   * 
   * @see DefaultFileUploadPolicy
   */
  public static class PropertiesFileUploadPolicy extends DefaultFileUploadPolicy {

    /**
     * Required because the parent policy type is serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Convert {@code Resource} to the absolute path of its file.
     * 
     * @param resource - the resource object.
     * @return the absolute path of the file of the specified {@code Resource}.
     */
    public String convert(Resource resource) {
      try {
        // getFile works only for resources on the file system. A location that is not a plain
        // file, such as an entry inside a jar, throws IOException, which is rethrown unchecked.
        return resource.getFile().getAbsolutePath();
      } catch (IOException e) {
        throw new DevonException(e);
      }
    }

    /**
     * Convert {@code DataSize} to its number of bytes as {@code String}.
     * 
     * @param size - the size object
     * @return the number of bytes of the specified {@code DataSize}
     */
    public String convert(DataSize size) {
      // DataSize.ofMegabytes(10) gives "10485760". Without a unit annotation, bare numbers bind as
      // bytes.
      return String.valueOf(size.toBytes());
    }

    /**
     * Sets {@code maxFileSize}
     *
     * @param maxFileSize the maxFileSize to set
     */
    public void setMaxFileSize(DataSize maxFileSize) {
      // This overload lets the binder accept values like "10MB". The parent stores the byte count
      // as a string.
      super.setMaxFileSize(convert(maxFileSize));
    }

    /**
     * Sets {@code maxTotalFileSize}
     *
     * @param maxTotalFileSize the maxTotalFileSize to set
     */
    public void setMaxTotalFileSize(DataSize maxTotalFileSize) {
      // Same conversion as the per-file limit: "1GB" is stored as "1073741824".
      super.setMaxTotalFileSize(convert(maxTotalFileSize));
    }

    /**
     * Returns {@code uploadTargetDir}
     *
     * @return the uploadTargetDir
     */
    @Override
    public String getUploadTargetDir() {
      return super.getUploadTargetDir();
    }

    /**
     * Sets {@code uploadTargetDir}
     * <p>
     * Your input value will be resolved as {@code Resource} type.
     * </p>
     * 
     * @param uploadTargetDir the uploadTargetDir to set
     */
    public void setUploadTargetDir(String uploadTargetDir) {
      // Resolves "classpath:" and URL prefixes. A value without a prefix is looked up as a class
      // path resource.
      ResourceLoader resourceLoader = new DefaultResourceLoader();
      Resource resource;
      // Any failure, from resolving the location or from the parent setter, falls back to treating
      // the value as a plain directory path.
      try {
        // if indicating filepath, directly convert to File
        resource = resourceLoader.getResource(uploadTargetDir);
        super.setUploadTargetDir(resource);
      } catch (Exception e) {
        // if not indicating filepath (etc. date), make directory.
        File dir = new File(uploadTargetDir);
        // mkdir creates only the last path segment, so parent directories must already exist.
        if (!dir.exists()) {
          dir.mkdir();
        }

        // Kept as the string given, not resolved to an absolute path.
        this.uploadTargetDir = uploadTargetDir;
      }
    }

    /**
     * Returns {@code allowPattern}
     *
     * @return the allowPattern
     */
    @Override
    public String getAllowPattern() {
      return super.getAllowPattern();
    }

    /**
     * Sets {@code allowPattern}
     *
     * @param allowPattern the allowPattern to set
     */
    @Override
    public void setAllowPattern(String allowPattern) {
      super.setAllowPattern(allowPattern);
    }

    /**
     * Returns {@code denyPattern}
     *
     * @return the denyPattern
     */
    @Override
    public String getDenyPattern() {
      return super.getDenyPattern();
    }

    /**
     * Sets {@code denyPattern}
     *
     * @param denyPattern the denyPattern to set
     */
    @Override
    public void setDenyPattern(String denyPattern) {
      super.setDenyPattern(denyPattern);
    }

    /**
     * Returns {@code renamePattern}
     *
     * @return the renamePattern
     */
    @Override
    public String getRenamePattern() {
      return super.getRenamePattern();
    }

    /**
     * Sets {@code renamePattern}
     *
     * @param renamePattern the renamePattern to set
     */
    @Override
    public void setRenamePattern(String renamePattern) {
      super.setRenamePattern(renamePattern);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSize getMaxTotalFileSize() {
      return super.getMaxTotalFileSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMaxTotalFileSize(String maxTotalFileSize) {
      super.setMaxTotalFileSize(maxTotalFileSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSize getMaxFileSize() {
      return super.getMaxFileSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMaxFileSize(String maxFileSize) {
      super.setMaxFileSize(maxFileSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSequenceAllow() {
      return super.isSequenceAllow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSequenceAllow(boolean sequenceAllow) {
      super.setSequenceAllow(sequenceAllow);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isZeroSizeAllow() {
      return super.isZeroSizeAllow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setZeroSizeAllow(boolean zeroSizeAllow) {
      super.setZeroSizeAllow(zeroSizeAllow);
    }

  }

}
