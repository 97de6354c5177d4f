/*
 * Holds one CommonDaoSqlSessionFactoryBean per session id in a mutable map, which the
 * multi-session auto-configuration fills under each entry's id.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import devonframe.dataaccess.mybatis.factory.CommonDaoSqlSessionFactoryBean;

import java.util.HashMap;
import java.util.Map;

public class CommonDaoMultiSqlSessionFactory {

    private Map<String, CommonDaoSqlSessionFactoryBean> sqlSessionFactoryMap = new HashMap<>();

    public Map<String, CommonDaoSqlSessionFactoryBean> getCommonDaoSqlSessionFactoryMap() {
        return this.sqlSessionFactoryMap;
    }

    /**
     * Replaces the whole map; later puts go into the given map.
     */
    public void setCommonDaoSqlSessionFactoryMap(Map<String, CommonDaoSqlSessionFactoryBean> map) {
        this.sqlSessionFactoryMap = map;
    }

    /**
     * Returns null when no factory was registered under the key.
     */
    public CommonDaoSqlSessionFactoryBean getSqlSessioniFactory(String key) {
        return this.sqlSessionFactoryMap.get(key);
    }

    /**
     * A repeated key replaces the earlier factory.
     */
    public void setCommonDaoSqlSessionFactory(String key, CommonDaoSqlSessionFactoryBean sqlSessionFactoryBean) {
        this.sqlSessionFactoryMap.put(key, sqlSessionFactoryBean);
    }
}
