package weldedor.autoconfigure.fileupload;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.exception.DevonException;

import java.io.IOException;

import javax.servlet.MultipartConfigElement;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.web.servlet.MultipartAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * {@code Configuration} for {@link MultipartResolver}
 * 
 * <p><b>NOTE:</b> Already created {@link MultipartResolver} beans will take priority over the
 * {@code Configuration}.</p>
 * 
 * <li><b>If you use Apache Commons FileUpload</b><br /> {@link CommonsMultipartResolver} bean was
 * created. Environment settings for {@link CommonsMultipartResolver} below.
 * <ul>
 * <li>devon.servlet.multipart.use-commons: set use or not. default <code><b>true</b></code></li>
 * <li>devon.servlet.multipart.default-encoding: set the character encoding to use. default
 * <code>"UTF-8"</code></li>
 * <li>devon.servlet.multipart.max-upload-size: set the maximum allowed size (in megabytes unless a
 * unit is given) before uploads are refused. default <code><b>"-1"</b></code></li>
 * <li>devon.servlet.multipart.max-in-memory-size: set the maximum allowed size (in bytes) before
 * uploads are written to disk.<br />
 * @see MultipartConfigElement#getFileSizeThreshold()
 * @see MultipartConfigFactory#setFileSizeThreshold(DataSize)
 * default <code><b>"0"</b></code></li>
 * <li>devon.servlet.multipart.max-upload-size-per-file: set the maximum allowed size (in megabytes
 * unless a unit is given) before uploads are refused. default <code><b>"-1"</b></code></li>
 * <li>devon.servlet.multipart.preserve-filename: set whether or not the original file has to be
 * preserved. default <code>false</code></li>
 * <li>devon.servlet.multipart.upload-temp-dir: set the temporary directory where uploads are stored.
 * @see MultipartConfigElement#getLocation()
 * @see MultipartConfigFactory#setLocation(String)
 * default <code>null</code>(system temp dir)</li>
 * </li>
 * </ul>
 * 
 * <li><b>If you <i>DO NOT</i> use Apache Commons FileUpload</b><br /> {@link MultipartConfig}
 * properties are effective. The properties such as {@code enabled, file-size-threshold, location,
 * max-file-size, max-request-size} {@code "spring.servlet.multipart."} prefix.
 * 
 * @see ConditionalOnDefaultProperties
 * @see DevOnMultipartResolverProperties
 * @see CommonsMultipartResolver
 * @see MultipartResolver
 * @see MultipartConfig
 * @see MultipartAutoConfiguration
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore({MultipartAutoConfiguration.class})
@ConditionalOnClass({Servlet.class, CommonsMultipartResolver.class})
@ConditionalOnDefaultProperties(prefix = "devon.servlet.multipart",
    value = DevOnMultipartResolverProperties.class)
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
@EnableConfigurationProperties(DevOnMultipartResolverProperties.class)
public class DevOnMultipartAutoConfiguration {

  // Used only to record the temp directory failure before it is rethrown.
  private static Logger log = LoggerFactory.getLogger(DevOnMultipartAutoConfiguration.class);

  /**
   * Base multipart configuration element with custom properties.
   * <p>
   * <b>NOTE:</b> Already created {@link MultipartConfigElement} bean will take
   * priority over the creates a new one.
   * </p>
   * 
   * @param properties the multipart Properties
   * @return the multipart config element
   * @see MultipartConfigElement
   * @see DevOnMultipartResolverProperties
   */
  @Bean
  @ConditionalOnMissingBean(MultipartConfigElement.class)
  public MultipartConfigElement multipartConfigElement(
      DevOnMultipartResolverProperties properties) {
    // The element is built from devon.servlet.multipart values, not spring.servlet.multipart ones.
    // Ordering before MultipartAutoConfiguration lets that configuration's missing-bean checks see
    // this element and the resolver below.
    return properties.createMultipartConfig();
  }

  /**
   * Multipart resolver bean with custom properties.
   * <p>
   * Creates {@code CommonsMultipartResolver} bean If {@code use-commons} property is
   * {@code true}.<br />
   * If {@code use-commons} property is {@code false}, does not create a
   * {@code CommonsMultipartResolver} bean.
   * <p>
   * <b>NOTE:</b>
   * <ol>
   * <li>Already created {@link MultipartResolver} bean will take priority over the creates a new
   * one.</li>
   * <li>In most cases, this {@code MultipartResolver} is suitable. This is put the properties in
   * {@code application.properties} or {@code when it is not a Spring Boot applications} you can
   * control {@code  CommonsMultipartResolver} directly.</li>
   * </ol>
   * </p>
   * 
   * @param servletContext - the servlet context
   * @param properties the multipart Properties
   * @return the {@code CommonsMultipartResolver} bean
   * @see CommonsMultipartResolver
   * @see DevOnMultipartResolverProperties
   * @throws DevonException {@link DevonException} is thrown when the temp directory cannot be
   *           resolved.
   */
  @Bean(name = "multipartResolver")
  @ConditionalOnMissingBean(MultipartResolver.class)
  @ConditionalOnProperty(prefix = "devon.servlet.multipart", name = "use-commons",
      havingValue = "true", matchIfMissing = true)
  public CommonsMultipartResolver multipartResolver(ServletContext servletContext,
      DevOnMultipartResolverProperties properties) {
    // Accepts any Spring resource location for the temp directory, such as a "file:" path or a
    // "classpath:" entry.
    PathMatchingResourcePatternResolver resourceResolver = new PathMatchingResourcePatternResolver();
    CommonsMultipartResolver resolver = new CommonsMultipartResolver();

    // When no directory is configured, the resolver keeps its own default, the servlet context's
    // temp directory applied by setServletContext.
    if (properties.getUploadTempDir() != null) {
      try {
        // The resolver throws IOException when the resource cannot be resolved to a directory.
        // Startup then fails through DevonException instead of falling back to the default
        // directory.
        resolver.setUploadTempDir(resourceResolver.getResource(properties.getUploadTempDir()));
      } catch (IOException e) {
        String msg = "Error occured when get resource(upload tempd directory)";
        log.error(msg);
        throw new DevonException(msg, e);
      }
    }

    // The property defaults to "UTF-8", so this is skipped only when the value is bound to null.
    if (properties.getDefaultEncoding() != null) {
      resolver.setDefaultEncoding(properties.getDefaultEncoding());
    }

    // Bare numbers are bytes here: "10240" keeps parts up to 10 KB in memory. The default of 0
    // sends every file part to disk.
    if (properties.getMaxInMemorySize() != null) {
      resolver.setMaxInMemorySize((int) properties.getMaxInMemorySize().toBytes());
    }

    // Bare numbers are megabytes: "10" becomes 10485760 bytes. The default of -1 bytes leaves the
    // request size unlimited.
    if (properties.getMaxUploadSize() != null) {
      resolver.setMaxUploadSize(properties.getMaxUploadSize().toBytes());
    }

    // Same units as the request limit, applied to each file separately. The default of -1 means no
    // per-file limit.
    if (properties.getMaxUploadSizePerFile() != null) {
      resolver.setMaxUploadSizePerFile(properties.getMaxUploadSizePerFile().toBytes());
    }

    resolver.setPreserveFilename(properties.isPreserveFilename());
    // Supplies the servlet context the resolver needs for its default temp directory.
    resolver.setServletContext(servletContext);
    return resolver;
  }
}
