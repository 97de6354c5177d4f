/*
 * Stand-in for the framework's CommonDaoSqlSessionFactoryBean, which the weldedor library
 * configures. The real framework can't be had here; mybatis-spring's SqlSessionFactoryBean does the
 * work and builds a CommonDaoSqlSessionFactory.
 */
package devonframe.dataaccess.mybatis.factory;

import devonframe.dataaccess.queryloader.AbstractCustomQueryLoader;
import devonframe.exception.DevonException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class CommonDaoSqlSessionFactoryBean extends SqlSessionFactoryBean {

    private AbstractCustomQueryLoader customQueryLoader;

    private String beanName;

    private boolean developmentMode;

    private long cacheSeconds;

    public CommonDaoSqlSessionFactoryBean() {
        setSqlSessionFactoryBuilder(new SqlSessionFactoryBuilder() {
            @Override
            public SqlSessionFactory build(Configuration configuration) {
                return new CommonDaoSqlSessionFactory(configuration);
            }
        });
    }

    // Each location may be a pattern, such as "classpath*:mapper/**/*.xml".
    public void setMapperLocations(String[] mapperLocations) {
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        List<Resource> resources = new ArrayList<>();
        for (String location : mapperLocations) {
            try {
                resources.addAll(Arrays.asList(resolver.getResources(location)));
            } catch (IOException e) {
                throw new DevonException("Could not resolve mapper location " + location, e);
            }
        }
        setMapperLocations(resources.toArray(new Resource[0]));
    }

    public void setCustomQueryLoader(AbstractCustomQueryLoader customQueryLoader) {
        this.customQueryLoader = customQueryLoader;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public void setDevelopmentMode(boolean developmentMode) {
        this.developmentMode = developmentMode;
    }

    public void setCacheSeconds(long cacheSeconds) {
        this.cacheSeconds = cacheSeconds;
    }

    @Override
    public CommonDaoSqlSessionFactory getObject() throws Exception {
        return (CommonDaoSqlSessionFactory) super.getObject();
    }
}
