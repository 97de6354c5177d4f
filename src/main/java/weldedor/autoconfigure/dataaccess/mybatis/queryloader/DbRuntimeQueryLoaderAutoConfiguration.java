/*
 * Configures a DbRuntimeQueryLoader with a data source plus the table and column names from
 * DbRuntimeQueryLoaderProperties. The bean is built only when no bean named xmlRuntimeQueryLoader
 * exists. Because this configuration is processed after XmlRuntimeQueryLoaderAutoConfiguration,
 * that check can see the XML loader, so the XML loader wins when both are enabled. This
 * configuration is also processed before CommonDaoSqlSessionFactoryAutoConfiguration.
 */
package weldedor.autoconfigure.dataaccess.mybatis.queryloader;

import weldedor.autoconfigure.dataaccess.mybatis.dao.CommonDaoSqlSessionFactoryAutoConfiguration;
import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.dataaccess.mybatis.queryloader.DbRuntimeQueryLoader;
import devonframe.exception.DevonException;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

/**
 * @설명 : 데이터베이스 쿼리 로딩 모듈을 위한 설정입니다.
 **/
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(value = {
        CommonDaoSqlSessionFactoryAutoConfiguration.class
})
@AutoConfigureAfter(value = {
        DataSourceAutoConfiguration.class,
        XmlRuntimeQueryLoaderAutoConfiguration.class
})
@ConditionalOnClass(value = {
        DbRuntimeQueryLoader.class
})
@ConditionalOnDefaultProperties(
        prefix = "devon.mybatis.sql-session.custom-query-loader.db-query-loader",
        value = DbRuntimeQueryLoaderProperties.class)
@EnableConfigurationProperties(value = DbRuntimeQueryLoaderProperties.class)
public class DbRuntimeQueryLoaderAutoConfiguration {

    // Optional fallback, used only when the configured data source name does not match a bean.
    @Autowired(required = false)
    private DataSource dataSource;

    @Autowired
    private ApplicationContext applicationContext;

    @Bean(name = "dbRuntimeQueryLoader")
    @ConditionalOnMissingBean(name = "xmlRuntimeQueryLoader")
    public DbRuntimeQueryLoader dbRuntimeQueryLoader(DbRuntimeQueryLoaderProperties properties) {
        DbRuntimeQueryLoader loader = new DbRuntimeQueryLoader();

        /**
         * @설명 : 데이터소스지정을 위한 설정입니다.
         */
        if (StringUtils.hasText(properties.getDataSource())) {
            // Resolution order: first the bean named by data-source (default dataSource), then the
            // injected DataSource, otherwise startup fails. For example, data-source: readDs with
            // no bean named readDs, but one autowired DataSource, uses that DataSource. A bean
            // with the given name that is not a DataSource makes getBean throw instead of falling
            // back. A blank name skips this whole block, leaving the loader without a data source
            // and raising no error.
            DataSource namedDataSource = applicationContext.containsBean(properties.getDataSource())
                    ? applicationContext.getBean(properties.getDataSource(), DataSource.class) : null;
            if (namedDataSource != null)
                loader.setDataSource(namedDataSource);
            else if (dataSource != null)
                loader.setDataSource(dataSource);
            else
                throw new DevonException("DbRuntimeQueryLoader wihtout datasource not work");
        }

        // Copied as bound; nothing here checks these values, so unset names reach the loader as
        // null.
        loader.setTableName(properties.getTableName());
        loader.setNamespaceColumn(properties.getNamespaceColumn());
        loader.setStmtIdColumn(properties.getStmtIdColumn());
        loader.setStmtColumn(properties.getStmtColumn());

        return loader;
    }
}
