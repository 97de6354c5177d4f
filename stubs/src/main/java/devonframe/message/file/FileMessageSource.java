/*
 * Stand-in for the framework's FileMessageSource, which the weldedor library configures. The real
 * framework can't be had here; Spring's ReloadableResourceBundleMessageSource does the work.
 */
package devonframe.message.file;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public class FileMessageSource extends ReloadableResourceBundleMessageSource {

    // "preLoad" or "lazyLoad"
    private String loadType;

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }
}
