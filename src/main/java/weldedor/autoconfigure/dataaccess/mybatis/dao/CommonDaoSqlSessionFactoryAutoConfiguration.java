/*
 * Builds the primary CommonDaoSqlSessionFactoryBean, named commonDaoSqlSession, from
 * devon.mybatis.sql-session properties, ordered after data source auto-configuration and before
 * MybatisCommonDaoAutoConfiguration. The bean is created only when no bean of that type exists and
 * CommonDaoOnSingleCondition matches. MultiCommonDaoSqlSessionFactoryAutoConfiguration reuses the
 * bean method on an instance it creates itself, once per configured session.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.dataaccess.CommonDao;
import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactoryBean;
import devonframe.dataaccess.queryloader.AbstractCustomQueryLoader;
import devonframe.exception.DevonException;

import java.time.Duration;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.util.StringUtils;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({ CommonDaoSqlSessionFactoryBean.class })
@ConditionalOnDefaultProperties(prefix = "devon.mybatis.sql-session", value = CommonDaoSqlSessionFactoryProperties.class)
@AutoConfigureAfter({ DataSourceAutoConfiguration.class })
@AutoConfigureBefore({ MybatisCommonDaoAutoConfiguration.class })
@EnableConfigurationProperties(CommonDaoSqlSessionFactoryProperties.class)
public class CommonDaoSqlSessionFactoryAutoConfiguration {

	private static final Logger LOGGER = LoggerFactory.getLogger(CommonDaoSqlSessionFactoryAutoConfiguration.class);

	// Injected by type, and used only as the fallback when the named data source lookup fails.
	@Autowired
	private DataSource dataSource;

	// Optional; when present, it takes precedence over mapper locations.
	@Autowired(required = false)
	private AbstractCustomQueryLoader customQueryLoader;

	@Primary
	@Bean(name = "commonDaoSqlSession")
	@ConditionalOnClass({ CommonDao.class, CommonDaoSqlSessionFactoryBean.class })
	@ConditionalOnMissingBean
	@Conditional(CommonDaoOnSingleCondition.class)
	public CommonDaoSqlSessionFactoryBean commonDaoSqlSessionFactory(
			CommonDaoSqlSessionFactoryProperties properties,
			ApplicationContext applicationContext) {
		CommonDaoSqlSessionFactoryBean sqlSessionFactoryBean = new CommonDaoSqlSessionFactoryBean();
		// With no data-source name configured, no data source is set on the factory bean here.
		if (properties.getDataSource() != null) {
			try {
				// Any failure of the lookup, whether a missing name or a bean that isn't a
				// DataSource, falls back to the injected data source.
				sqlSessionFactoryBean.setDataSource(applicationContext.getBean(properties.getDataSource(), DataSource.class));
			} catch (Exception e) {
				LOGGER.error("There is no such dataSource bean " + "(name: " + properties.getDataSource() + ")");
				LOGGER.error("DataSource type bean will be injected instead.");
				// This field is null only on an instance not built by Spring; a bad name then
				// throws DevonException, which is outside the wrapping catch below.
				if (this.dataSource == null) {
					LOGGER.error("DataSource bean should be declared.");
					throw new DevonException("DataSource bean should be declared.");
				}
				sqlSessionFactoryBean.setDataSource(dataSource);
			}
		}
		try {
			sqlSessionFactoryBean.setConfigLocation(new PathMatchingResourcePatternResolver().getResource(properties.getConfigLocation()));
			if (customQueryLoader != null) {
				sqlSessionFactoryBean.setCustomQueryLoader(customQueryLoader);
			} else if (StringUtils.hasText(properties.getMapperLocations())) {
				sqlSessionFactoryBean.setMapperLocations(StringUtils.commaDelimitedListToStringArray(
						StringUtils.trimAllWhitespace(properties.getMapperLocations())));
			} else {
				throw new DevonException("can not find mapperLocations config.");
			}
			// The id becomes the factory bean's name, and the multi-session configuration also
			// uses it as the map key.
			sqlSessionFactoryBean.setBeanName(properties.getId());
			sqlSessionFactoryBean.setDevelopmentMode(properties.isDevelopmentMode());
			Duration cacheDuration = properties.getCacheDuration();
			if (cacheDuration != null) {
				// getSeconds truncates, so 1500ms becomes 1 second.
				sqlSessionFactoryBean.setCacheSeconds(cacheDuration.getSeconds());
			}
		} catch (Exception e) {
			// Every exception in this block, including the DevonException for missing mapper
			// locations, reaches the caller wrapped in a RuntimeException.
			throw new RuntimeException(e);
		}
		return sqlSessionFactoryBean;
	}
}
