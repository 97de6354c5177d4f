/*
 * These cases check the MyBatis common DAO auto-configuration: the single factory bean
 * commonDaoSqlSession, the multi-factory holder CommonDaoMultiSqlSessionFactory, and the rules
 * that choose between them. When the DAO configuration itself runs, startup stops with a
 * validity-check message. So most cases exclude that configuration, then build the DAO by hand
 * through singleDao or multiDao, which bind the same property prefixes with Binder. The DAO's
 * private fields are then read with ReflectionTestUtils. multiRunner adds two embedded data
 * sources and the list entries db1 and db2 on top of the plain runner.
 */
package weldedor.autoconfigure.dataaccess;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import weldedor.autoconfigure.TestApplication;
import weldedor.autoconfigure.dataaccess.mybatis.dao.CommonDaoMultiSqlSessionFactory;
import weldedor.autoconfigure.dataaccess.mybatis.dao.MybatisCommonDaoAutoConfiguration;
import weldedor.autoconfigure.dataaccess.mybatis.dao.MybatisCommonDaoProperties;
import weldedor.autoconfigure.paging.executor.PagingExecutorProperties;
import weldedor.autoconfigure.scrollpaging.executor.ScrollPagingExecutorProperties;

import devonframe.dataaccess.exception.ExceptionWrapper;
import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactory;
import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactoryBean;
import devonframe.exception.DevonException;
import devonframe.paging.executor.MyBatisPagingExecutor;
import devonframe.scrollpaging.executor.MyBatisScrollPagingExecutor;

import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.Test;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

class CommonDaoAutoConfigurationTest {

    /**
     * Excluding only the DAO configuration lets the context start; the session factory beans are
     * still created, as the cases below read them.
     */
    private static final String EXCLUDE_DAO_CHECK = "spring.autoconfigure.exclude="
            + MybatisCommonDaoAutoConfiguration.class.getName();

    /**
     * These are the minimal single-factory settings. The mapper-locations value begins with a
     * space. Dropping this third entry makes startup fail, because mapper locations are required.
     */
    private static final String[] SQL_SESSION = { "devon.mybatis.sql-session.data-source=dataSource",
            "devon.mybatis.sql-session.config-location=classpath:mybatis/mybatis-config.xml",
            "devon.mybatis.sql-session.mapper-locations= classpath:mybatis/mapper/*.xml" };

    /**
     * generate-unique-name gives each context its own embedded database, so the ITEM table created
     * in one case does not exist in another.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(TestApplication.class)
            .withPropertyValues("spring.datasource.generate-unique-name=true");

    /**
     * Adds list entries 0 and 1. Each entry uses the data source bean named after its id, for
     * example db1 uses db1DataSource.
     */
    private final ApplicationContextRunner multiRunner = runner.withUserConfiguration(DataSources.class)
            .withPropertyValues(EXCLUDE_DAO_CHECK).withPropertyValues(sqlSessionEntry(0, "db1"))
            .withPropertyValues(sqlSessionEntry(1, "db2"));

    @Test
    void commonDaoSettingsStopStartupWithTheRefusedValidityCheck() {
        // Without the exclusion, the DAO configuration runs and stops startup with this message.
        runner.withPropertyValues(SQL_SESSION).withPropertyValues("devon.mybatis.common-dao.use-original-exception=true")
                .run(context -> assertThat(context.getStartupFailure())
                        .hasStackTraceContaining("licence could not be validated"));
    }

    @Test
    void singleCommonDaoRunsMappedStatementsOnTheSqlSessionFactory() {
        // wrapping-ignore-exceptions takes class names and binds to a Class array.
        // cache-duration=1m is read back below as 60 seconds.
        runner.withPropertyValues(SQL_SESSION).withPropertyValues(EXCLUDE_DAO_CHECK,
                "devon.mybatis.common-dao.use-original-exception=true",
                "devon.mybatis.common-dao.wrapping-ignore-exceptions=java.lang.IllegalStateException",
                "devon.mybatis.common-dao.exception-wrapper=" + TestExceptionWrapper.class.getName(),
                "devon.mybatis.sql-session.cache-duration=1m")
                .run(context -> {
                    // The table is created after startup, on the context's only DataSource, before
                    // the mapped statement needs it.
                    JdbcTemplate jdbc = new JdbcTemplate(context.getBean(DataSource.class));
                    jdbc.execute("CREATE TABLE ITEM (ID INT PRIMARY KEY, NAME VARCHAR(20))");
                    // The rows are inserted as id 2 before id 1, so the expected order first,
                    // second does not follow insertion order.
                    jdbc.update("INSERT INTO ITEM VALUES (?, ?), (?, ?)", 2, "second", 1, "first");

                    Object dao = singleDao(context);
                    // The DAO's factory is taken from its private field; try-with-resources closes
                    // the session it opens.
                    CommonDaoSqlSessionFactory factory = (CommonDaoSqlSessionFactory) getField(dao, "sqlSessionFactory");
                    try (SqlSession session = factory.openSession()) {
                        List<String> names = session.selectList("item.selectNames");
                        assertThat(names).containsExactly("first", "second");
                    }
                    assertThat(getField(dao, "useOriginalException")).isEqualTo(true);
                    assertThat((Class<?>[]) getField(dao, "wrappingIgnoreExceptions")).containsExactly(IllegalStateException.class);
                    assertThat(getField(dao, "exceptionWrapper")).isInstanceOf(TestExceptionWrapper.class);
                    // No paging settings were given, yet the DAO still holds a
                    // MyBatisPagingExecutor.
                    assertThat(getField(dao, "pagingExecutor")).isInstanceOf(MyBatisPagingExecutor.class);
                    // The & prefix returns the FactoryBean itself, not the factory it produces; 1m
                    // is stored as 60 seconds.
                    assertThat(getField(context.getBean("&commonDaoSqlSession"), "cacheSeconds")).isEqualTo(60L);
                });
    }

    @Test
    void customScrollPagingExecutorIsTheDaosScrollExecutor() {
        // custom-executor is a class name. The DAO gets an instance of that class for scroll
        // paging, while index paging keeps the MyBatis executor.
        runner.withPropertyValues(SQL_SESSION).withPropertyValues(EXCLUDE_DAO_CHECK,
                "devon.paging.scroll-page.custom-executor=" + CustomScrollPagingExecutor.class.getName())
                .run(context -> {
                    Object dao = singleDao(context);
                    assertThat(getField(dao, "scrollPagingExecutor")).isInstanceOf(CustomScrollPagingExecutor.class);
                    assertThat(getField(dao, "pagingExecutor")).isInstanceOf(MyBatisPagingExecutor.class);
                });
    }

    @Test
    void sqlSessionFactoryErrorPaths() {
        // Only the data source and config location are set, so startup fails for lack of mapper
        // locations.
        runner.withPropertyValues(SQL_SESSION[0], SQL_SESSION[1])
                .run(context -> assertThat(context.getStartupFailure())
                        .hasStackTraceContaining("can not find mapperLocations config."));
        // a data-source name that is no bean falls back to the context's DataSource
        runner.withPropertyValues(SQL_SESSION).withPropertyValues("devon.mybatis.sql-session.data-source=noSuchBean")
                .run(context -> assertThat(getField(context.getBean("&commonDaoSqlSession"), "dataSource"))
                        .isSameAs(context.getBean(DataSource.class)));
    }

    @Test
    void multiCommonDaoTakesTheListedFactoriesInOrder() {
        // The list order, db2 then db1, sets the order of the DAO's factory list. The holder's map
        // only needs the two ids as keys.
        multiRunner.withPropertyValues("devon.mybatis.common-dao.sql-session-factory-list=db2, db1",
                "devon.mybatis.common-dao.exception-wrapper=" + TestExceptionWrapper.class.getName(),
                "devon.paging.scroll-page.custom-executor=" + CustomScrollPagingExecutor.class.getName()).run(context -> {
            CommonDaoMultiSqlSessionFactory multi = context.getBean(CommonDaoMultiSqlSessionFactory.class);
            assertThat(multi.getCommonDaoSqlSessionFactoryMap()).containsOnlyKeys("db1", "db2");

            Object dao = multiDao(context, multi);
            assertThat(getField(dao, "exceptionWrapper")).isInstanceOf(TestExceptionWrapper.class);
            assertThat(getField(dao, "scrollPagingExecutor")).isInstanceOf(CustomScrollPagingExecutor.class);
            assertThat(getField(dao, "pagingExecutor")).isInstanceOf(MyBatisPagingExecutor.class);
            List<?> factories = (List<?>) getField(dao, "sqlSessionFactoryList");
            // Each factory's environment data source shows that order: db2DataSource comes first,
            // then db1DataSource.
            assertThat(factories).extracting(f -> ((CommonDaoSqlSessionFactory) f).getConfiguration().getEnvironment().getDataSource())
                    .containsExactly(context.getBean("db2DataSource", DataSource.class), context.getBean("db1DataSource", DataSource.class));
        });
    }

    @Test
    void multiCommonDaoErrorPaths() {
        // When the DAO is built by hand, it rejects a listed id that the holder lacks with a
        // DevonException.
        multiRunner.withPropertyValues("devon.mybatis.common-dao.sql-session-factory-list=db1, nope").run(context ->
                assertThatThrownBy(() -> multiDao(context, context.getBean(CommonDaoMultiSqlSessionFactory.class)))
                        .isInstanceOf(DevonException.class).hasStackTraceContaining("sqlSessionFactory(id=nope) is not exist"));
        // List entry 2 has a data source but no id, which stops startup when data-source-type is
        // multi.
        multiRunner.withPropertyValues("devon.mybatis.common-dao.data-source-type=multi",
                "devon.mybatis.multi-sql-session.sql-session-list[2].data-source=db1DataSource")
                .run(context -> assertThat(context.getStartupFailure())
                        .hasStackTraceContaining("sqlSessionFactory id should be defined when using multi-sql-session"));
    }

    @Test
    void singleOrMultiSelectionRules() {
        // This runner holds both a single-factory configuration on db1DataSource and the two multi
        // entries, so each run below shows which side wins.
        ApplicationContextRunner both = multiRunner.withPropertyValues(SQL_SESSION)
                .withPropertyValues("devon.mybatis.sql-session.data-source=db1DataSource");
        // With nothing else set, the single factory is created and no multi holder.
        both.run(context -> assertSingle(context, true));
        // data-source-type=multi gives the holder and no single factory.
        both.withPropertyValues("devon.mybatis.common-dao.data-source-type=multi").run(context -> assertSingle(context, false));
        // An explicit type of single wins over a factory list.
        both.withPropertyValues("devon.mybatis.common-dao.data-source-type=single",
                "devon.mybatis.common-dao.sql-session-factory-list=db1").run(context -> assertSingle(context, true));
        // A factory list alone, with the type unset, selects multi.
        both.withPropertyValues("devon.mybatis.common-dao.sql-session-factory-list=db1").run(context -> assertSingle(context, false));
        // Naming one sql-session-factory next to the list selects single again.
        both.withPropertyValues("devon.mybatis.common-dao.sql-session-factory=db1",
                "devon.mybatis.common-dao.sql-session-factory-list=db1").run(context -> assertSingle(context, true));
        // enabled=false removes both sides, even with type multi.
        both.withPropertyValues("devon.mybatis.common-dao.enabled=false", "devon.mybatis.common-dao.data-source-type=multi")
                .run(context -> {
                    assertThat(context).doesNotHaveBean("commonDaoSqlSession");
                    assertThat(context).doesNotHaveBean(CommonDaoMultiSqlSessionFactory.class);
                });
    }

    /**
     * Checks that only the expected side exists: the single factory is looked up by bean name, the
     * multi holder by counting beans of its type (0 or 1).
     */
    private static void assertSingle(ApplicationContext context, boolean single) {
        assertThat(context.containsBean("commonDaoSqlSession")).isEqualTo(single);
        assertThat(context.getBeanNamesForType(CommonDaoMultiSqlSessionFactory.class)).hasSize(single ? 0 : 1);
    }

    /**
     * Builds the four properties of one list entry. For index 1 and id db2, the keys start with
     * devon.mybatis.multi-sql-session.sql-session-list[1]. and the data source is db2DataSource.
     */
    private static String[] sqlSessionEntry(int index, String id) {
        String entry = "devon.mybatis.multi-sql-session.sql-session-list[" + index + "].";
        return new String[] { entry + "id=" + id, entry + "data-source=" + id + "DataSource",
                entry + "config-location=classpath:mybatis/mybatis-config.xml",
                entry + "mapper-locations=classpath:mybatis/mapper/*.xml" };
    }

    // The DAO as MybatisCommonDaoAutoConfiguration builds it, behind its refused validity check.
    private static Object singleDao(ApplicationContext context) {
        // bindOrCreate returns defaults when a prefix has no values, so the DAO gets the same
        // property objects the auto-configuration would bind.
        Binder binder = Binder.get(context.getEnvironment());
        // Passes the FactoryBean itself, fetched through the & name, not the factory it produces.
        return new MybatisCommonDaoAutoConfiguration().commonDao(
                context.getBean("&commonDaoSqlSession", CommonDaoSqlSessionFactoryBean.class),
                binder.bindOrCreate("devon.mybatis.common-dao", MybatisCommonDaoProperties.class),
                binder.bindOrCreate("devon.paging.index-page", PagingExecutorProperties.class),
                binder.bindOrCreate("devon.paging.scroll-page", ScrollPagingExecutorProperties.class));
    }

    /**
     * Works like singleDao but hands over the multi holder; building the DAO here is where an
     * unknown listed id is rejected.
     */
    private static Object multiDao(ApplicationContext context, CommonDaoMultiSqlSessionFactory factory) {
        Binder binder = Binder.get(context.getEnvironment());
        return new MybatisCommonDaoAutoConfiguration().multiCommonDao(factory,
                binder.bindOrCreate("devon.mybatis.common-dao", MybatisCommonDaoProperties.class),
                binder.bindOrCreate("devon.paging.index-page", PagingExecutorProperties.class),
                binder.bindOrCreate("devon.paging.scroll-page", ScrollPagingExecutorProperties.class));
    }

    /**
     * An empty wrapper, only named in properties and matched by type.
     */
    public static class TestExceptionWrapper implements ExceptionWrapper {
    }

    /**
     * An empty subclass, only named in properties and matched by type.
     */
    public static class CustomScrollPagingExecutor extends MyBatisScrollPagingExecutor {
    }
}
