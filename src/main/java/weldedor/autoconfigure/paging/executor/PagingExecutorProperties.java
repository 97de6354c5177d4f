/*
 * Binds settings under devon.paging.index-page to a component bean that holds a
 * MyBatisPagingExecutor and the id of a custom executor, both exposed through plain getters and
 * setters.
 */
package weldedor.autoconfigure.paging.executor;

import devonframe.paging.executor.MyBatisPagingExecutor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "devon.paging.index-page")
public class PagingExecutorProperties {

    /**
     * Created eagerly, so nested executor settings bind onto an existing instance and getExecutor
     * returns non-null unless setExecutor is given null.
     */
    private MyBatisPagingExecutor executor = new MyBatisPagingExecutor();

    // id of a custom paging executor
    private String customExecutor;

    public MyBatisPagingExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(MyBatisPagingExecutor executor) {
        this.executor = executor;
    }

    public String getCustomExecutor() {
        return customExecutor;
    }

    public void setCustomExecutor(String customExecutor) {
        this.customExecutor = customExecutor;
    }
}
