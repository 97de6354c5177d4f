/*
 * Holds the settings bound from devon.mybatis.sql-session.custom-query-loader.db-query-loader: the
 * data source bean name and the table and column names read by
 * DbRuntimeQueryLoaderAutoConfiguration.
 */
package weldedor.autoconfigure.dataaccess.mybatis.queryloader;

import weldedor.common.condition.DefaultProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.lang.NonNull;

@ConfigurationProperties(prefix = "devon.mybatis.sql-session.custom-query-loader.db-query-loader")
public class DbRuntimeQueryLoaderProperties extends DefaultProperties {

    /**
     * Defaults to the bean name dataSource. The auto-configuration looks this name up and falls
     * back to any injected DataSource when no bean has it.
     */
    @NonNull
    private String dataSource = "dataSource";
    @NonNull
    private String tableName;
    @NonNull
    private String namespaceColumn;
    @NonNull
    private String stmtIdColumn;
    @NonNull
    private String stmtColumn;
    @NonNull
    private String chngDt;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getNamespaceColumn() {
        return namespaceColumn;
    }

    public void setNamespaceColumn(String namespaceColumn) {
        this.namespaceColumn = namespaceColumn;
    }

    public String getStmtIdColumn() {
        return stmtIdColumn;
    }

    public void setStmtIdColumn(String stmtIdColumn) {
        this.stmtIdColumn = stmtIdColumn;
    }

    public String getStmtColumn() {
        return stmtColumn;
    }

    public void setStmtColumn(String stmtColumn) {
        this.stmtColumn = stmtColumn;
    }

    public String getChngDt() {
        return chngDt;
    }

    public void setChngDt(String chngDt) {
        this.chngDt = chngDt;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
