/*
 * Stand-in for the framework's CompositeDataSourceTransactionManager, which the weldedor library
 * configures. The real framework can't be had here; this plain version keeps only the members the
 * library calls.
 */
package devonframe.transaction;

import javax.sql.DataSource;

public class CompositeDataSourceTransactionManager {

    private DataSource[] dataSources;

    public void setDataSources(DataSource[] dataSources) {
        this.dataSources = dataSources;
    }
}
