package weldedor.autoconfigure.fileupload;

import weldedor.common.condition.DefaultProperties;

import javax.servlet.MultipartConfigElement;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.PropertyMapper;
import org.springframework.boot.convert.DataSizeUnit;
import org.springframework.boot.web.servlet.MultipartConfigFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.unit.DataSize;
import org.springframework.util.unit.DataUnit;

/**
 * {@code ConfigurationProperties} for multipart.
 * 
 * 
 * @see DevOnMultipartAutoConfiguration
 */
@Component
@ConfigurationProperties(prefix = "devon.servlet.multipart")
public class DevOnMultipartResolverProperties extends DefaultProperties {

  /**
   * Read by the use-commons condition on the resolver bean. False leaves multipart handling to the
   * standard servlet resolver.
   */
  private boolean useCommons = true;

  private String defaultEncoding = "UTF-8";

  /**
   * The unit annotation makes a bare "10" mean 10 MB. The default is given directly in bytes, so
   * -1 stays -1 and means unlimited.
   */
  @DataSizeUnit(DataUnit.MEGABYTES)
  private DataSize maxUploadSize = DataSize.ofBytes(-1);

  /**
   * Bare numbers are bytes, unlike the two size limits. Zero writes every part to disk.
   */
  @DataSizeUnit(DataUnit.BYTES)
  private DataSize maxInMemorySize = DataSize.ofBytes(0);

  /**
   * Megabytes when no unit is given. -1 means no per-file limit.
   */
  @DataSizeUnit(DataUnit.MEGABYTES)
  private DataSize maxUploadSizePerFile = DataSize.ofBytes(-1);

  /**
   * Whether to preserve the filename. Default is {@code false}.
   */
  private boolean preserveFilename = false;

  /**
   * The temporary directory where uploads are stored. Default is {@code null}.
   */
  private String uploadTempDir;

  /**
   * Returns default character encoding.
   *
   * @return default character encoding.
   */
  public String getDefaultEncoding() {
    return defaultEncoding;
  }

  /**
   * Sets default character encoding.
   *
   * @param defaultEncoding the default character encoding to set
   */
  public void setDefaultEncoding(String defaultEncoding) {
    this.defaultEncoding = defaultEncoding;
  }

  /**
   * Returns maxuploadsize.
   *
   * @return maxuploadsize.
   */
  public DataSize getMaxUploadSize() {
    return maxUploadSize;
  }

  /**
   * Sets maxuploadsize.
   *
   * @param maxUploadSize the maximum allowed size before uploads are refused.
   */
  public void setMaxUploadSize(DataSize maxUploadSize) {
    this.maxUploadSize = maxUploadSize;
  }

  /**
   * Returns maximum allowed size(in bytes) before uploads are written to disk.
   *
   * @return maximum allowed size before uploads are written to disk.
   */
  public DataSize getMaxInMemorySize() {
    return maxInMemorySize;
  }

  /**
   * Sets maximum allowed size(in bytes) before uploads are written to disk.
   *
   * @param maxInMemorySize the maximum allowed size(in bytes) before uploads are written to disk.
   */
  public void setMaxInMemorySize(DataSize maxInMemorySize) {
    this.maxInMemorySize = maxInMemorySize;
  }

  /**
   * Returns max upload size per file.
   *
   * @return max upload size per file.
   */
  public DataSize getMaxUploadSizePerFile() {
    return maxUploadSizePerFile;
  }

  /**
   * Sets max upload size per file.
   *
   * @param maxUploadSizePerFile the maximum allowed size per file before uploads are refused.
   */
  public void setMaxUploadSizePerFile(DataSize maxUploadSizePerFile) {
    this.maxUploadSizePerFile = maxUploadSizePerFile;
  }

  /**
   * Whether to preserve the filename.
   *
   * @return {@code true} if the filename is preserved. The default is {@code false}.
   */
  public boolean isPreserveFilename() {
    return preserveFilename;
  }

  /**
   * Whether to preserve the filename.
   *
   * @param preserveFilename Whether to preserve the filename.
   */
  public void setPreserveFilename(boolean preserveFilename) {
    this.preserveFilename = preserveFilename;
  }

  /**
   * The temporary directory where uploads are stored.
   *
   * @return the temporary directory where uploads are stored.
   */
  public String getUploadTempDir() {
    return uploadTempDir;
  }

  /**
   * Sets the temporary directory where uploads are stored. Default is {@code null}.
   *
   * @param uploadTempDir the temporary directory where uploads are stored.
   */
  public void setUploadTempDir(String uploadTempDir) {
    this.uploadTempDir = uploadTempDir;
  }

  /**
   * Create {@link MultipartConfigElement} with custom properties.
   * 
   * @return the {@link MultipartConfigElement} object.
   */
  public MultipartConfigElement createMultipartConfig() {
    MultipartConfigFactory factory = new MultipartConfigFactory();
    // Null values are skipped, so the factory keeps its own defaults for anything unset.
    PropertyMapper map = PropertyMapper.get().alwaysApplyingWhenNonNull();

    // The same properties feed both the Commons resolver and this servlet element. Their limits
    // therefore match whichever resolver handles the request.
    map.from(maxInMemorySize).to(factory::setFileSizeThreshold);
    // A blank or whitespace-only directory is ignored, leaving the location at the container
    // default.
    map.from(uploadTempDir).whenHasText().to(factory::setLocation);
    // The upload limit maps to the whole request and the per-file limit to each part. -1 passes
    // through unchanged as unlimited.
    map.from(maxUploadSize).to(factory::setMaxRequestSize);
    map.from(maxUploadSizePerFile).to(factory::setMaxFileSize);
    return factory.createMultipartConfig();
  }

  /**
   * Returns use commons value
   * 
   * <p>
   * default value is {@code true}.
   *
   * @return return whether use commons multipart resolver or not.
   */
  public boolean isUseCommons() {
    return useCommons;
  }

  /**
   * Sets use commons multipart resolver yn.
   * 
   * <p>
   * default value is {@code true}.
   *
   * @param useCommons whether use commons multipart resolver or not.
   */
  public void setUseCommons(boolean useCommons) {
    this.useCommons = useCommons;
  }
}
