/*
 * Groups the XML and database runtime query loader settings in one object. It carries no binding
 * annotation of its own, so both fields stay null until a caller sets them.
 */
package weldedor.autoconfigure.dataaccess.mybatis.queryloader;

/**
 * @설명 : 런타임 쿼리 로딩 모듈을 위한 설정을 위한 자바 설정 파일입니다.
 **/
public class CustomQueryLoaderProperties {

    private XmlRuntimeQueryLoaderProperties xmlQueryLoader;
    private DbRuntimeQueryLoaderProperties dbQueryLoader;

    public XmlRuntimeQueryLoaderProperties getXmlQueryLoader() {
        return xmlQueryLoader;
    }

    public void setXmlQueryLoader(XmlRuntimeQueryLoaderProperties xmlQueryLoader) {
        this.xmlQueryLoader = xmlQueryLoader;
    }

    public DbRuntimeQueryLoaderProperties getDbQueryLoader() {
        return dbQueryLoader;
    }

    public void setDbQueryLoader(DbRuntimeQueryLoaderProperties dbQueryLoader) {
        this.dbQueryLoader = dbQueryLoader;
    }
}
