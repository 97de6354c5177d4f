/*
 * Binds the entries under devon.mybatis.multi-sql-session into a list of
 * CommonDaoSqlSessionFactoryProperties, one element per configured session. Spring Boot's binder
 * fills the list through the setter.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import weldedor.common.condition.DefaultProperties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @설명 : 멀티 데이터 소스를 위한 설정을 위한 자바 설정 파일입니다.
 **/
@Component
@ConfigurationProperties(prefix = "devon.mybatis.multi-sql-session")
public class MultiCommonDaoSqlSessionFactoryProperties extends DefaultProperties {
    /**
     * Starts empty, so with no entries configured the getter returns an empty list rather than
     * null.
     */
    private List<CommonDaoSqlSessionFactoryProperties> sqlSessionList = new ArrayList<>();

    public List<CommonDaoSqlSessionFactoryProperties> getSqlSessionList() {
        return sqlSessionList;
    }

    public void setSqlSessionList(List<CommonDaoSqlSessionFactoryProperties> sqlSessionList) {
        this.sqlSessionList = sqlSessionList;
    }
}
