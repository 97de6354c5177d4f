/*
 * Holds settings bound under devon.paging.scroll-page: a MyBatis scroll paging executor object and
 * a custom executor name as a plain string.
 */
package weldedor.autoconfigure.scrollpaging.executor;

import devonframe.scrollpaging.executor.MyBatisScrollPagingExecutor;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 페이징 처리 Executor 클래스를 설정할 수 있음
 *
 */
@Component
@ConfigurationProperties(prefix = "devon.paging.scroll-page")
public class ScrollPagingExecutorProperties {
    /**
     * Created eagerly, so the getter returns an executor even with no configuration, and Spring
     * Boot can bind nested executor properties onto this existing instance.
     */
    private MyBatisScrollPagingExecutor executor = new MyBatisScrollPagingExecutor();
    /**
     * Stays null unless the property is set.
     */
    private String customExecutor;

    public MyBatisScrollPagingExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(MyBatisScrollPagingExecutor executor) {
        this.executor = executor;
    }

    public String getCustomExecutor() {
        return customExecutor;
    }

    public void setCustomExecutor(String customExecutor) {
        this.customExecutor = customExecutor;
    }
}
