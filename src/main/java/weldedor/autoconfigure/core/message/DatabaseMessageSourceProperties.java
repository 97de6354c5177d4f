/*
 * Holds the settings bound under devon.message.db that the shared builder in
 * DatabaseMessageSourceConfiguration copies onto a DatabaseMessageSource.
 */
package weldedor.autoconfigure.core.message;

import weldedor.autoconfigure.constants.WeldeDorPrefix;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = WeldeDorPrefix.DB_MESSAGE)
public class DatabaseMessageSourceProperties {

    /**
     * Name of a DataSource bean, which is looked up in the application context; it is not a
     * connection URL.
     */
    private String dataSource;

    /**
     * Passed on only when non-blank, replacing the message source's own query.
     */
    private String defaultQuery;

    /**
     * Table and column names are applied only when they have text, and blank values leave the
     * message source's own defaults.
     */
    private String tableName;
    private String messageColumn;
    private String codeColumn;
    private String localeColumn;

    /**
     * Defaults to PRE, which the builder turns into the "preLoad" mode, and setting null makes the
     * builder throw.
     */
    private DevOnMessageSourceProperties.LoadType loadType = DevOnMessageSourceProperties.LoadType.PRE;

    public DevOnMessageSourceProperties.LoadType getLoadType() {
        return loadType;
    }

    public void setLoadType(DevOnMessageSourceProperties.LoadType loadType) {
        this.loadType = loadType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDefaultQuery() {
        return defaultQuery;
    }

    public void setDefaultQuery(String defaultQuery) {
        this.defaultQuery = defaultQuery;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getMessageColumn() {
        return messageColumn;
    }

    public void setMessageColumn(String messageColumn) {
        this.messageColumn = messageColumn;
    }

    public String getCodeColumn() {
        return codeColumn;
    }

    public void setCodeColumn(String codeColumn) {
        this.codeColumn = codeColumn;
    }

    public String getLocaleColumn() {
        return localeColumn;
    }

    public void setLocaleColumn(String localeColumn) {
        this.localeColumn = localeColumn;
    }
}
