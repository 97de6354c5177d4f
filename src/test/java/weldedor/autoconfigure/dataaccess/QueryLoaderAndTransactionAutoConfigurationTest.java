/*
 * These cases check the runtime query loaders that the sql-session factory can take in place of
 * fixed mapper locations, and the composite transaction manager over named data sources.
 * XML_LOADER and DB_LOADER are property prefixes that each case extends with keys. Fields of the
 * loaders and the transaction manager are read by reflection once the context has started.
 */
package weldedor.autoconfigure.dataaccess;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import weldedor.autoconfigure.TestApplication;

import devonframe.dataaccess.mybatis.queryloader.DbRuntimeQueryLoader;
import devonframe.dataaccess.mybatis.queryloader.DefaultMapperFileResolver;
import devonframe.dataaccess.mybatis.queryloader.MapperFileResolver;
import devonframe.dataaccess.mybatis.queryloader.XmlRuntimeQueryLoader;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.core.io.Resource;

class QueryLoaderAndTransactionAutoConfigurationTest {

    private static final String XML_LOADER = "devon.mybatis.sql-session.custom-query-loader.xml-query-loader.";

    /**
     * The classpath pattern matches a single mapper file, item-mapper.xml.
     */
    private static final String MAPPERS = XML_LOADER + "mapper-locations=classpath:mybatis/mapper/*.xml";

    private static final String DB_LOADER = "devon.mybatis.sql-session.custom-query-loader.db-query-loader.";

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(TestApplication.class)
            .withPropertyValues("spring.datasource.generate-unique-name=true");

    @Test
    void xmlQueryLoaderFeedsTheSqlSessionFactory() {
        // Both loader prefixes are set, but only the XML loader becomes a bean.
        runner.withPropertyValues(MAPPERS, XML_LOADER + "auto-reload=true",
                DB_LOADER + "table-name=QUERIES",
                "devon.mybatis.sql-session.data-source=dataSource",
                "devon.mybatis.sql-session.config-location=classpath:mybatis/mybatis-config.xml").run(context -> {
                    XmlRuntimeQueryLoader loader = context.getBean("xmlRuntimeQueryLoader", XmlRuntimeQueryLoader.class);
                    // The wildcard is resolved to a Resource array, and the file names are
                    // compared.
                    assertThat((Resource[]) getField(loader, "mapperLocations")).extracting(Resource::getFilename)
                            .containsExactly("item-mapper.xml");
                    assertThat(getField(loader, "autoReload")).isEqualTo(true);
                    // No resolver was named, so DefaultMapperFileResolver is used.
                    assertThat(getField(loader, "mapperFileResolver")).isInstanceOf(DefaultMapperFileResolver.class);
                    // the XML loader wins over the db loader, and the factory takes it instead of mapper locations
                    assertThat(context).doesNotHaveBean("dbRuntimeQueryLoader");
                    // The & prefix returns the FactoryBean; its customQueryLoader is the same
                    // loader instance.
                    assertThat(getField(context.getBean("&commonDaoSqlSession"), "customQueryLoader")).isSameAs(loader);
                });
    }

    @Test
    void mapperFileResolverIsTheNamedClassWhenItIsOne() {
        // The resolver is given as a class name and must implement MapperFileResolver.
        runner.withPropertyValues(MAPPERS, XML_LOADER + "mapper-file-resolver=" + TestMapperFileResolver.class.getName())
                .run(context -> assertThat(getField(context.getBean(XmlRuntimeQueryLoader.class), "mapperFileResolver"))
                        .isInstanceOf(TestMapperFileResolver.class));
        // A class that does not implement MapperFileResolver stops startup.
        runner.withPropertyValues(MAPPERS, XML_LOADER + "mapper-file-resolver=java.lang.String")
                .run(context -> assertThat(context.getStartupFailure())
                        .hasStackTraceContaining("java.lang.String is not a MapperFileResolver type"));
    }

    @Test
    void dbQueryLoaderReadsItsTableOnTheNamedDataSource() {
        // Each column name binds to its own field. data-source picks db2DataSource by bean name
        // instead of the primary db1DataSource.
        runner.withUserConfiguration(DataSources.class).withPropertyValues(DB_LOADER + "data-source=db2DataSource",
                DB_LOADER + "table-name=QUERIES", DB_LOADER + "namespace-column=NS", DB_LOADER + "stmt-id-column=STMT_ID",
                DB_LOADER + "stmt-column=STMT").run(context -> {
                    DbRuntimeQueryLoader loader = context.getBean("dbRuntimeQueryLoader", DbRuntimeQueryLoader.class);
                    assertThat(getField(loader, "dataSource")).isSameAs(context.getBean("db2DataSource"));
                    assertThat(getField(loader, "tableName")).isEqualTo("QUERIES");
                    assertThat(getField(loader, "namespaceColumn")).isEqualTo("NS");
                    assertThat(getField(loader, "stmtIdColumn")).isEqualTo("STMT_ID");
                    assertThat(getField(loader, "stmtColumn")).isEqualTo("STMT");
                });
        // a name that is no bean falls back to the context's DataSource
        runner.withPropertyValues(DB_LOADER + "data-source=noSuchBean").run(context -> assertThat(
                getField(context.getBean(DbRuntimeQueryLoader.class), "dataSource")).isSameAs(context.getBean(DataSource.class)));
    }

    @Test
    void compositeTransactionManagerHoldsTheListedDataSourcesInOrder() {
        // Adds the beans db1DataSource and db2DataSource.
        ApplicationContextRunner withDataSources = runner.withUserConfiguration(DataSources.class);
        // The txManager bean holds the listed data sources as an array, in list order: db2 before
        // db1.
        withDataSources.withPropertyValues("devon.transaction.composite.data-source-list=db2DataSource, db1DataSource")
                .run(context -> assertThat((DataSource[]) getField(context.getBean("txManager"), "dataSources"))
                        .containsExactly(context.getBean("db2DataSource", DataSource.class), context.getBean("db1DataSource", DataSource.class)));
        // Unlike the query loader, which falls back to the context's DataSource, the transaction
        // manager stops startup on any name without a bean.
        withDataSources.withPropertyValues("devon.transaction.composite.data-source-list=db1DataSource, nope")
                .run(context -> assertThat(context.getStartupFailure())
                        .hasStackTraceContaining("There is no such dataSource bean (name: nope)"));
    }

    /**
     * An empty resolver, only named in properties and matched by type.
     */
    public static class TestMapperFileResolver implements MapperFileResolver {
    }
}
