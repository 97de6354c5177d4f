/*
 * Builds one composite transaction manager bean, named txManager, that spans several DataSource
 * beans, and turns on annotation-driven transaction management. The bean is created only when the
 * composite manager class is on the classpath and the ConditionalOnDefaultProperties condition on
 * the devon.transaction.composite prefix holds. The configured bean names are looked up in the
 * application context in list order and handed to the manager as an array.
 */
package weldedor.autoconfigure.transaction;

import weldedor.common.condition.ConditionalOnDefaultProperties;

import devonframe.exception.DevonException;
import devonframe.transaction.CompositeDataSourceTransactionManager;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Auto-configuration for composite transaction manager using multiple {@link DataSource} objects.
 * 
 * @see CompositeDataSourceTransactionManager
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnClass({ CompositeDataSourceTransactionManager.class })
@EnableConfigurationProperties(CompDataSourceTransactionManagerProperties.class)
@EnableTransactionManagement
public class CompDataSourceTransactionManagerAutoConfiguration {

	/**
	 * It initialize the composite transaction manager.
	 * 
	 * @param properties properties for the transaction manager
	 * @param context application context used to look up the data source beans
	 * @return a composite transaction manager bean
	 */
	@Bean(name = "txManager")
	@ConditionalOnDefaultProperties(prefix = "devon.transaction.composite", value = CompDataSourceTransactionManagerProperties.class)
	public CompositeDataSourceTransactionManager composeTxManager(CompDataSourceTransactionManagerProperties properties, ApplicationContext context) {

		CompositeDataSourceTransactionManager transactionManager = new CompositeDataSourceTransactionManager();

		try {
			List<DataSource> dataSources = new ArrayList<>();
			for (String name : properties.getDataSourceList()) {
				try {
					// The cast assumes each named bean is a DataSource. A bean of another type
					// throws ClassCastException, which the outer catch wraps in a DevonException.
					dataSources.add((DataSource) context.getBean(name));
				} catch (NoSuchBeanDefinitionException e) {
					// The message carries the bean name so the missing entry can be found. The
					// outer catch then wraps this exception once more.
					throw new DevonException("There is no such dataSource bean (name: " + name + ")", e);
				}
			}
			// The array keeps the order of getDataSourceList. An empty name list is passed on as
			// an empty array.
			transactionManager.setDataSources(dataSources.toArray(new DataSource[dataSources.size()]));
		} catch (Exception e) {
			// Any failure aborts bean creation, so no partly configured manager is ever returned.
			throw new DevonException(e);
		}

		return transactionManager;
	}

}
