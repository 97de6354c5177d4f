package weldedor.autoconfigure.web.servlet.resolver;

import weldedor.autoconfigure.constants.WeldeDorPrefix;
import weldedor.common.condition.DefaultProperties;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The Class CollectionMethodArgumentResolverProperties.
 * 
 * <pre>
 * CollectionMethodArgumentResolver properties
 * </pre>
 */
@ConfigurationProperties(prefix = WeldeDorPrefix.COLLECTION_METHOD_ARGUMENT_RESOLVER)
public class CollectionMethodArgumentResolverProperties extends DefaultProperties {

    /** The class names of the parameter types the resolver leaves alone. */
    private List<String> excludeTypeList = new ArrayList<>();

    public List<String> getExcludeTypeList() {
        return excludeTypeList;
    }

    public void setExcludeTypeList(List<String> excludeTypeList) {
        this.excludeTypeList = excludeTypeList;
    }
}
