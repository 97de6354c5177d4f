package weldedor.autoconfigure.web.servlet.resolver;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The Class ArgumentResolverAutoRegister.
 * 
 * <pre>
 * Automatic registration of argument resolver
 * </pre>
 */
@Configuration
public class ArgumentResolverAutoRegister implements WebMvcConfigurer {

    /**
     * Each resolver is optional. A bean switched off by its condition stays null here and is
     * skipped below. The paging resolvers are declared as HandlerMethodArgumentResolver, so they
     * are injected by bean name.
     */
    @Autowired(required = false)
    @Qualifier("pagingMethodArgumentResolver")
    private HandlerMethodArgumentResolver pagingMethodArgumentResolver;

    @Autowired(required = false)
    @Qualifier("scrollPagingMethodArgumentResolver")
    private HandlerMethodArgumentResolver scrollPagingMethodArgumentResolver;

    @Autowired(required = false)
    @Qualifier("collectionMethodArgumentResolver")
    private HandlerMethodArgumentResolver collectionMethodArgumentResolver;

    /**
     * Resolvers are consulted in registration order: paging, then scroll paging, then collection.
     */
    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        if (null != pagingMethodArgumentResolver) {
            resolvers.add(pagingMethodArgumentResolver);
        }

        if (null != scrollPagingMethodArgumentResolver) {
            resolvers.add(scrollPagingMethodArgumentResolver);
        }

        if (null != collectionMethodArgumentResolver) {
            resolvers.add(collectionMethodArgumentResolver);
        }
    }

}
