package weldedor.autoconfigure.dataaccess.mybatis.dao;

import weldedor.common.condition.DefaultProperties;

import java.util.Arrays;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * @설명 : Application.yml 에 정의 된 프러퍼티를 자바 설정으로 매칭시켜주기 위한 데이터 구조를 세팅
 **/
@Component
@ConfigurationProperties(prefix = "devon.mybatis.common-dao")
public class MybatisCommonDaoProperties extends DefaultProperties {

    private boolean useOriginalException;
    private List<String> wrappingIgnoreExceptions;
    private String exceptionWrapper;
    /**
     * SINGLE is the default. Without an explicit data-source-type, sql-session-factory-list alone
     * selects the multi-factory DAO.
     */
    private DataSourceType dataSourceType = DataSourceType.SINGLE;
    private List<String> sqlSessionFactoryList;

    /**
     * The getter returns a List while the setter accepts a single comma-separated String. The
     * property is bound through the setter as sql-session-factory-list.
     */
    public List<String> getSqlSessionFactoryList() {
        return sqlSessionFactoryList;
    }

    /**
     * All whitespace is removed before splitting, so " db1 , db2 " becomes ["db1","db2"]. An empty
     * string gives an empty list, and the resulting list is fixed-size.
     */
    public void setSqlSessionFactoryList(String sqlSessionFactoryList) {
        this.sqlSessionFactoryList = Arrays.asList(StringUtils.commaDelimitedListToStringArray(StringUtils.trimAllWhitespace(sqlSessionFactoryList)));
    }

    public boolean isUseOriginalException() {
        return useOriginalException;
    }

    public void setUseOriginalException(boolean useOriginalException) {
        this.useOriginalException = useOriginalException;
    }

    public List<String> getWrappingIgnoreExceptions() {
        return wrappingIgnoreExceptions;
    }

    public void setWrappingIgnoreExceptions(List<String> wrappingIgnoreExceptions) {
        this.wrappingIgnoreExceptions = wrappingIgnoreExceptions;
    }

    public String getExceptionWrapper() {
        return exceptionWrapper;
    }

    public void setExceptionWrapper(String exceptionWrapper) {
        this.exceptionWrapper = exceptionWrapper;
    }

    public DataSourceType getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(DataSourceType dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public enum DataSourceType {
        SINGLE("single"),
        MULTI("multi");

        private String name;

        DataSourceType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
