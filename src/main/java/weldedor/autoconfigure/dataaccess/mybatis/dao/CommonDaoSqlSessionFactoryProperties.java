/*
 * Holds one SQL session factory's settings, filled by Spring Boot through the setters, with the
 * enabled flag inherited from DefaultProperties able to turn the feature off.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.DefaultProperties;

import java.time.Duration;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound from devon.mybatis.sql-session, and the element type of
 * devon.mybatis.multi-sql-session.sql-session-list, where each entry needs an id.
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.SQL_SESSION)
public class CommonDaoSqlSessionFactoryProperties extends DefaultProperties {

    /**
     * Left null when unset, because no default is assigned here.
     */
    private String id;

    /**
     * The name of a DataSource bean.
     */
    private String dataSource;

    /**
     * Null when unset; kept as a plain string, so any splitting or resolving happens wherever it
     * is read.
     */
    private String configLocation;

    /**
     * Comma-separated mapper locations; patterns are allowed.
     */
    private String mapperLocations;

    /**
     * A primitive boolean, so it reads false when the property is absent.
     */
    private boolean developmentMode;

    /**
     * Spring Boot converts strings such as 30s or 1m into the Duration; it stays null when nothing
     * is bound.
     */
    private Duration cacheDuration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getConfigLocation() {
        return configLocation;
    }

    public void setConfigLocation(String configLocation) {
        this.configLocation = configLocation;
    }

    public String getMapperLocations() {
        return mapperLocations;
    }

    public void setMapperLocations(String mapperLocations) {
        this.mapperLocations = mapperLocations;
    }

    public boolean isDevelopmentMode() {
        return developmentMode;
    }

    public void setDevelopmentMode(boolean developmentMode) {
        this.developmentMode = developmentMode;
    }

    public Duration getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(Duration cacheDuration) {
        this.cacheDuration = cacheDuration;
    }
}
