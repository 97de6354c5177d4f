/*
 * Stand-in for the framework's XmlRuntimeQueryLoader, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.dataaccess.mybatis.queryloader;

import devonframe.dataaccess.queryloader.AbstractCustomQueryLoader;

import org.springframework.core.io.Resource;

public class XmlRuntimeQueryLoader extends AbstractCustomQueryLoader {

    private Resource[] mapperLocations;
    private boolean autoReload;
    private MapperFileResolver mapperFileResolver;

    public void setMapperLocations(Resource[] mapperLocations) {
        this.mapperLocations = mapperLocations;
    }

    public void setAutoReload(boolean autoReload) {
        this.autoReload = autoReload;
    }

    public void setMapperFileResolver(MapperFileResolver mapperFileResolver) {
        this.mapperFileResolver = mapperFileResolver;
    }
}
