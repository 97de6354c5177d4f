/*
 * Stand-in for the framework's MyBatisCommonDao, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.dataaccess.mybatis;

import devonframe.dataaccess.CommonDao;
import devonframe.dataaccess.exception.ExceptionWrapper;
import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactory;
import devonframe.paging.executor.PagingExecutor;
import devonframe.scrollpaging.executor.MyBatisScrollPagingExecutor;

import java.util.List;

public class MyBatisCommonDao implements CommonDao {

    private Class<RuntimeException>[] wrappingIgnoreExceptions;
    private boolean useOriginalException;
    private ExceptionWrapper exceptionWrapper;
    private PagingExecutor pagingExecutor;
    private MyBatisScrollPagingExecutor scrollPagingExecutor;
    private CommonDaoSqlSessionFactory sqlSessionFactory;
    private List<CommonDaoSqlSessionFactory> sqlSessionFactoryList;

    public void setWrappingIgnoreExceptions(Class<RuntimeException>[] wrappingIgnoreExceptions) {
        this.wrappingIgnoreExceptions = wrappingIgnoreExceptions;
    }

    public void setUseOriginalException(boolean useOriginalException) {
        this.useOriginalException = useOriginalException;
    }

    public void setExceptionWrapper(ExceptionWrapper exceptionWrapper) {
        this.exceptionWrapper = exceptionWrapper;
    }

    public void setPagingExecutor(PagingExecutor pagingExecutor) {
        this.pagingExecutor = pagingExecutor;
    }

    public void setScrollPagingExecutor(MyBatisScrollPagingExecutor scrollPagingExecutor) {
        this.scrollPagingExecutor = scrollPagingExecutor;
    }

    public void setSqlSessionFactory(CommonDaoSqlSessionFactory sqlSessionFactory) {
        this.sqlSessionFactory = sqlSessionFactory;
    }

    public void setSqlSessionFactoryList(List<CommonDaoSqlSessionFactory> sqlSessionFactoryList) {
        this.sqlSessionFactoryList = sqlSessionFactoryList;
    }
}
