/*
 * Stand-in for the framework's DbRuntimeQueryLoader, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.dataaccess.mybatis.queryloader;

import devonframe.dataaccess.queryloader.AbstractCustomQueryLoader;

import javax.sql.DataSource;

public class DbRuntimeQueryLoader extends AbstractCustomQueryLoader {

    private DataSource dataSource;
    private String tableName;
    private String namespaceColumn;
    private String stmtIdColumn;
    private String stmtColumn;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setNamespaceColumn(String namespaceColumn) {
        this.namespaceColumn = namespaceColumn;
    }

    public void setStmtIdColumn(String stmtIdColumn) {
        this.stmtIdColumn = stmtIdColumn;
    }

    public void setStmtColumn(String stmtColumn) {
        this.stmtColumn = stmtColumn;
    }
}
