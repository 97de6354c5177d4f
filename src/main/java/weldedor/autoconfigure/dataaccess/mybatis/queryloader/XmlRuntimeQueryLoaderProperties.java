/*
 * Holds the XML query loader settings bound from
 * devon.mybatis.sql-session.custom-query-loader.xml-query-loader.
 */
package weldedor.autoconfigure.dataaccess.mybatis.queryloader;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "devon.mybatis.sql-session.custom-query-loader.xml-query-loader")
public class XmlRuntimeQueryLoaderProperties extends DefaultProperties {

    /**
     * A resource pattern passed to PathMatchingResourcePatternResolver, so one value may match
     * many files.
     */
    private String mapperLocations;

    /**
     * Fully qualified class name; when left empty, DefaultMapperFileResolver is used.
     */
    private String mapperFileResolver;
    /**
     * False unless configured.
     */
    private boolean autoReload;

    public String getMapperLocations() {
        return mapperLocations;
    }

    public void setMapperLocations(String mapperLocations) {
        this.mapperLocations = mapperLocations;
    }

    public String getMapperFileResolver() {
        return mapperFileResolver;
    }

    public void setMapperFileResolver(String mapperFileResolver) {
        this.mapperFileResolver = mapperFileResolver;
    }

    public boolean isAutoReload() {
        return autoReload;
    }

    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }
}
