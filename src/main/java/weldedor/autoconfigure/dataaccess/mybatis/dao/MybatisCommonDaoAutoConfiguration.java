/*
 * Builds the CommonDao bean named commonDao as a MyBatisCommonDao in one of two shapes: bound to
 * one CommonDaoSqlSessionFactoryBean, or bound to an ordered list of factories looked up by name
 * in a CommonDaoMultiSqlSessionFactory. Both factory methods apply the same options from
 * MybatisCommonDaoProperties, PagingExecutorProperties and ScrollPagingExecutorProperties: ignored
 * exception classes, the original-exception flag, an exception wrapper, and paging and scroll
 * paging executors created from configured class names. CommonDaoOnSingleCondition and
 * CommonDaoOnMultiCondition gate the two methods. @AutoConfigureAfter lets the factory
 * auto-configurations register their beans first, so the @ConditionalOnBean checks can see them.
 * Any failure while building is rethrown as a DevonException, which stops context startup.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import weldedor.autoconfigure.core.dlc.eula.BootEula;
import weldedor.autoconfigure.paging.executor.PagingExecutorProperties;
import weldedor.autoconfigure.scrollpaging.executor.ScrollPagingExecutorProperties;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.dataaccess.CommonDao;
import devonframe.dataaccess.exception.ExceptionWrapper;
import devonframe.dataaccess.mybatis.MyBatisCommonDao;
import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactory;
import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactoryBean;
import devonframe.exception.DevonException;
import devonframe.paging.executor.PagingExecutor;
import devonframe.scrollpaging.executor.MyBatisScrollPagingExecutor;
import devonframe.util.ClassUtil;
import devonframe.util.NullUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.Assert;

/**
 * @설명 : 단일/멀티 데이터소스용 CommonDao 를 위한 자바 설정입니다.
 **/
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(value = CommonDao.class)
@ConditionalOnDefaultProperties(prefix = "devon.mybatis.common-dao", value = MybatisCommonDaoProperties.class)
@EnableConfigurationProperties(value = {
        MybatisCommonDaoProperties.class,
        PagingExecutorProperties.class,
        ScrollPagingExecutorProperties.class
})
@AutoConfigureAfter(value = {
        CommonDaoSqlSessionFactoryAutoConfiguration.class,
        MultiCommonDaoSqlSessionFactoryAutoConfiguration.class
})
public class MybatisCommonDaoAutoConfiguration {
    // Used only by the multi-factory method, to log a missing factory name or a missing list
    // before throwing.
    private static final Logger LOGGER = LoggerFactory.getLogger(MybatisCommonDaoAutoConfiguration.class);
    // Shared by both bean methods, so whichever shape is built, other beans find it under the name
    // commonDao.
    private static final String COMMON_DAO_DEFAULT_BEAN_NAME = "commonDao";

    // Runs once this configuration instance is created and before Spring calls its bean methods on
    // it, so BootEula's constructor runs before any CommonDao is built; if that constructor
    // throws, no DAO is created.
    @PostConstruct
    public void checkBootEula() {
        new BootEula();
    }

    /**
     * Dao 객체를 Bean 객체로 등록합니다.
     *
     * @param sqlSessionFactoryBean 단일 SqlSessionFactory 빈
     * @return 설정이 적용된 CommonDao
     */
    @Bean(name = COMMON_DAO_DEFAULT_BEAN_NAME)
    @ConditionalOnMissingBean
    @ConditionalOnBean(value = CommonDaoSqlSessionFactoryBean.class)
    @ConditionalOnClass(value = MyBatisCommonDao.class)
    @Conditional(value = CommonDaoOnSingleCondition.class)
    public CommonDao commonDao(
            CommonDaoSqlSessionFactoryBean sqlSessionFactoryBean,
            MybatisCommonDaoProperties properties,
            PagingExecutorProperties pagingProperties,
            ScrollPagingExecutorProperties scrollPagingProperties
    ) {
        // Except for the original-exception flag, each option below is set only when its property
        // is given; otherwise the DAO keeps its own initial value.
        MyBatisCommonDao dao = new MyBatisCommonDao();

        try {
            // Stays null when wrapping-ignore-exceptions is missing or empty, and in that case the
            // setter is never called.
            Class<RuntimeException> exceptions[] = null;
            if (null != properties.getWrappingIgnoreExceptions() && properties.getWrappingIgnoreExceptions().size() > 0) {
                // One slot per configured name, filled in list order; for example
                // [java.lang.IllegalStateException, java.lang.IllegalArgumentException] gives an
                // array of length 2.
                exceptions = new Class[properties.getWrappingIgnoreExceptions().size()];

                for (int i = 0; i < properties.getWrappingIgnoreExceptions().size(); i++) {
                    // The cast is unchecked because of generic erasure, so the class resolved from
                    // the name is stored without a RuntimeException check at this point.
                    exceptions[i] = (Class<RuntimeException>) ClassUtil.getClass(properties.getWrappingIgnoreExceptions().get(i));
                }
                dao.setWrappingIgnoreExceptions(exceptions);
            }

            // 원본 예외 사용 옵션
            dao.setUseOriginalException(properties.isUseOriginalException());

            // exceptionWrapper 사용설정 옵션
            if (null != properties.getExceptionWrapper()) {
                String wrapper = properties.getExceptionWrapper();
                // ClassUtil.getInstance builds an object from the class name. If that object is
                // not an ExceptionWrapper, Assert throws IllegalArgumentException with this
                // message, and the catch below wraps it in a DevonException.
                Assert.isInstanceOf(ExceptionWrapper.class, ClassUtil.getInstance(wrapper), wrapper + " is not a ExceptionWrapper Type");
                dao.setExceptionWrapper((ExceptionWrapper) ClassUtil.getInstance(wrapper));
            }

            // paging 설정이 필요한 경우.
            if (!NullUtil.isNone(pagingProperties.getCustomExecutor())) {
                String customPagingExecutor = pagingProperties.getCustomExecutor();
                Assert.isInstanceOf(PagingExecutor.class, ClassUtil.getInstance(customPagingExecutor), customPagingExecutor + " is not a PagingExecutor Type.");
                dao.setPagingExecutor((PagingExecutor) ClassUtil.getInstance(customPagingExecutor));
            } else if (null != pagingProperties.getExecutor()) {
                dao.setPagingExecutor(pagingProperties.getExecutor());
            }

            // scrolling paging 설정이 필요한 경우.
            if (!NullUtil.isNone(scrollPagingProperties.getCustomExecutor())) {
                String customScrollPagingExecutor = scrollPagingProperties.getCustomExecutor();
                // The custom class must be a MyBatisScrollPagingExecutor, so the same
                // name-then-type check applies here with the MyBatis-specific type.
                Assert.isInstanceOf(MyBatisScrollPagingExecutor.class, ClassUtil.getInstance(customScrollPagingExecutor), customScrollPagingExecutor + " is not a ScrollPagingExecutor Type.");
                dao.setScrollPagingExecutor((MyBatisScrollPagingExecutor) ClassUtil.getInstance(customScrollPagingExecutor));
            } else if (null != scrollPagingProperties.getExecutor()) {
                dao.setScrollPagingExecutor(scrollPagingProperties.getExecutor());
            }

            // FactoryBean.getObject returns the factory built by the bean. If the bean produces
            // another type, the cast fails with ClassCastException, which the catch below wraps.
            dao.setSqlSessionFactory((CommonDaoSqlSessionFactory) sqlSessionFactoryBean.getObject());
            return dao;
        } catch (Exception e) {
            // Every failure above, including Assert and cast errors, leaves the method as a
            // DevonException, so a bad class name stops context startup.
            throw new DevonException(e);
        }
    }

    /**
     * Dao 객체를 Bean 객체로 등록합니다.
     *
     * @param factory 이름별 SqlSessionFactory 빈을 가진 멀티 팩토리
     * @return 설정이 적용된 CommonDao
     */
    @Bean(name = COMMON_DAO_DEFAULT_BEAN_NAME)
    @ConditionalOnMissingBean
    @ConditionalOnBean(value = CommonDaoMultiSqlSessionFactory.class)
    @ConditionalOnClass(value = MyBatisCommonDao.class)
    @Conditional(value = CommonDaoOnMultiCondition.class)
    public CommonDao multiCommonDao(
            CommonDaoMultiSqlSessionFactory factory,
            MybatisCommonDaoProperties properties,
            PagingExecutorProperties pagingProperties,
            ScrollPagingExecutorProperties scrollPagingProperties
    ) {
        MyBatisCommonDao dao = new MyBatisCommonDao();

        try {
            // These exception and paging steps match the single-source method, including the
            // double getInstance calls.
            Class<RuntimeException>[] exceptions = null;
            if (null != properties.getWrappingIgnoreExceptions() && properties.getWrappingIgnoreExceptions().size() > 0) {
                exceptions = new Class[properties.getWrappingIgnoreExceptions().size()];

                for (int i = 0; i < properties.getWrappingIgnoreExceptions().size(); i++) {
                    exceptions[i] = (Class<RuntimeException>) ClassUtil.getClass(properties.getWrappingIgnoreExceptions().get(i));
                }
                dao.setWrappingIgnoreExceptions(exceptions);
            }

            // 원본 예외 사용 옵션
            dao.setUseOriginalException(properties.isUseOriginalException());

            // exceptionWrapper 사용설정 옵션
            if (null != properties.getExceptionWrapper()) {
                String wrapper = properties.getExceptionWrapper();
                Assert.isInstanceOf(ExceptionWrapper.class, ClassUtil.getInstance(wrapper), wrapper + " is not a ExceptionWrapper Type");
                dao.setExceptionWrapper((ExceptionWrapper) ClassUtil.getInstance(wrapper));
            }

            // paging 설정이 필요한 경우.
            if (!NullUtil.isNone(pagingProperties.getCustomExecutor())) {
                String customPagingExecutor = pagingProperties.getCustomExecutor();
                Assert.isInstanceOf(PagingExecutor.class, ClassUtil.getInstance(customPagingExecutor), customPagingExecutor + " is not a PagingExecutor Type.");
                dao.setPagingExecutor((PagingExecutor) ClassUtil.getInstance(customPagingExecutor));
            } else if (null != pagingProperties.getExecutor()) {
                dao.setPagingExecutor(pagingProperties.getExecutor());
            }

            // scrolling paging 설정이 필요한 경우.
            if (!NullUtil.isNone(scrollPagingProperties.getCustomExecutor())) {
                String customScrollPagingExecutor = scrollPagingProperties.getCustomExecutor();
                Assert.isInstanceOf(MyBatisScrollPagingExecutor.class, ClassUtil.getInstance(customScrollPagingExecutor), customScrollPagingExecutor + " is not a ScrollPagingExecutor Type.");
                dao.setScrollPagingExecutor((MyBatisScrollPagingExecutor) ClassUtil.getInstance(customScrollPagingExecutor));
            } else if (null != scrollPagingProperties.getExecutor()) {
                dao.setScrollPagingExecutor(scrollPagingProperties.getExecutor());
            }

            // Names come from devon.mybatis.common-dao.sql-session-factory-list, and factories are
            // added in the listed order. For example, "db1, db2" gives [db1-factory, db2-factory].
            // One unknown name stops startup, and a list that was never set fails as well.
            if (null != properties.getSqlSessionFactoryList()) {
                // Holds the factories in the order of the configured names, which is the order
                // handed to the DAO.
                List<CommonDaoSqlSessionFactory> sqlSessionFactories = new ArrayList<>();

                // Each name is looked up in CommonDaoMultiSqlSessionFactory; a name listed twice
                // is looked up twice and adds its factory twice.
                for (String id : properties.getSqlSessionFactoryList()) {
                    if (factory.getSqlSessioniFactory(id) != null) {
                        // getObject yields the CommonDaoSqlSessionFactory built by that named
                        // bean.
                        CommonDaoSqlSessionFactoryBean bean = factory.getSqlSessioniFactory(id);
                        if (bean != null)
                            sqlSessionFactories.add((CommonDaoSqlSessionFactory) bean.getObject());
                        else {
                            LOGGER.error("sqlSessionFactoryBean naming " + id + " is not exist");
                            throw new DevonException("sqlSessionFactoryBean naming " + id + " is not exist");
                        }
                    } else {
                        LOGGER.error("sqlSessionFactory(id=" + id + ") is not exist");
                        throw new DevonException("sqlSessionFactory(id=" + id + ") is not exist");
                    }
                }
                // The DAO receives the list only after every name has resolved, so a partial list
                // is never set.
                dao.setSqlSessionFactoryList(sqlSessionFactories);
            } else {
                LOGGER.error("SqlSessionFactoryList should be defined.");
                throw new DevonException("SqlSessionFactoryList should be defined.");
            }
            return dao;
        } catch (Exception e) {
            // The DevonExceptions thrown above for a missing name or a missing list also pass
            // through here and arrive wrapped in an outer DevonException, with the specific
            // message on the wrapped exception.
            throw new DevonException(e);
        }
    }
}
