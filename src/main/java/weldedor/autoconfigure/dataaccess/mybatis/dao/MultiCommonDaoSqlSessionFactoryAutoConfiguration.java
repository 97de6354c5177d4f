/*
 * Builds a CommonDaoMultiSqlSessionFactory with one session factory per entry of the
 * devon.mybatis.multi-sql-session session list, when CommonDaoOnMultiCondition matches and no bean
 * of that type exists. Each entry goes through the single-session bean method and is stored under
 * its id, so callers look factories up by that id.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactoryBean;
import devonframe.exception.DevonException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({ CommonDaoSqlSessionFactoryBean.class })
@ConditionalOnDefaultProperties(prefix = "devon.mybatis.multi-sql-session", value = MultiCommonDaoSqlSessionFactoryProperties.class)
@EnableConfigurationProperties(MultiCommonDaoSqlSessionFactoryProperties.class)
public class MultiCommonDaoSqlSessionFactoryAutoConfiguration {

    private static final Logger LOGGER = LoggerFactory.getLogger(MultiCommonDaoSqlSessionFactoryAutoConfiguration.class);

    @Bean
    @ConditionalOnMissingBean
    @Conditional(CommonDaoOnMultiCondition.class)
    public CommonDaoMultiSqlSessionFactory commonDaoMultiSqlSessionFactory(MultiCommonDaoSqlSessionFactoryProperties properties, ApplicationContext applicationContext) {
        CommonDaoMultiSqlSessionFactory multiSqlSessionFactory = new CommonDaoMultiSqlSessionFactory();
        // This instance is created with new, so its autowired fields stay null: no custom query
        // loader is applied, and an unknown data-source name throws DevonException instead of
        // falling back.
        CommonDaoSqlSessionFactoryAutoConfiguration singleSqlSessionFactoryConfiguration = new CommonDaoSqlSessionFactoryAutoConfiguration();
        for (CommonDaoSqlSessionFactoryProperties singleSqlSessionProperties : properties.getSqlSessionList()) {
            // A missing id stops the whole bean, even if earlier entries were already built.
            if (singleSqlSessionProperties.getId() == null) {
                String message = "sqlSessionFactory id should be defined when using multi-sql-session";
                LOGGER.error(message);
                throw new DevonException(message);
            }
            CommonDaoSqlSessionFactoryBean singleSqlSessionFactoryBean = singleSqlSessionFactoryConfiguration.commonDaoSqlSessionFactory(singleSqlSessionProperties, applicationContext);
            // Entries are stored in list order, so a repeated id keeps the later entry's factory;
            // ids main and sub give two entries.
            multiSqlSessionFactory.setCommonDaoSqlSessionFactory(singleSqlSessionProperties.getId(), singleSqlSessionFactoryBean);
        }

        return multiSqlSessionFactory;
    }
}
