/*
 * Spring Boot binds the list property through the setter, and the inherited enabled flag can turn
 * the feature off.
 */
package weldedor.autoconfigure.transaction;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.DefaultProperties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound from devon.transaction.composite: the names of the data-source beans, in order.
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.COMPOSITE_TRANSACTION)
public class CompDataSourceTransactionManagerProperties extends DefaultProperties {

    /**
     * Starts empty, so the getter never returns null when nothing is bound; a bound list keeps its
     * configured order.
     */
    private List<String> dataSourceList = new ArrayList<>();

    public List<String> getDataSourceList() {
        return dataSourceList;
    }

    public void setDataSourceList(List<String> dataSourceList) {
        this.dataSourceList = dataSourceList;
    }
}
