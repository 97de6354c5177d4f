/*
 * Stand-in for the framework's CommonDaoSqlSessionFactory, which the weldedor library configures.
 * The real framework can't be had here; MyBatis's DefaultSqlSessionFactory does the work.
 */
package devonframe.dataaccess.mybatis.factory;

import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.defaults.DefaultSqlSessionFactory;

public class CommonDaoSqlSessionFactory extends DefaultSqlSessionFactory {

    public CommonDaoSqlSessionFactory(Configuration configuration) {
        super(configuration);
    }
}
