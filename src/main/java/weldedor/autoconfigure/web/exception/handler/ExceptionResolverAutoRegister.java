package weldedor.autoconfigure.web.exception.handler;

import devonframe.exception.handler.BaseSimpleMappingExceptionResolver;
import devonframe.exception.handler.CompositeHeaderMappingExceptionResolver;
import devonframe.exception.handler.SimpleHeaderMappingExceptionResolver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Adds whichever of the three resolvers exist to Spring MVC's exception resolver list. Once this
 * list is non-empty, it replaces the default resolvers Spring MVC would otherwise register.
 */
@Configuration
public class ExceptionResolverAutoRegister implements WebMvcConfigurer {

	@Autowired(required = false)
	private BaseSimpleMappingExceptionResolver baseResolver;

	@Autowired(required = false)
	private SimpleHeaderMappingExceptionResolver simpleHeaderResolver;

	@Autowired(required = false)
	private CompositeHeaderMappingExceptionResolver compositeHeaderResolver;

	@Override
	public void configureHandlerExceptionResolvers(List<HandlerExceptionResolver> resolvers) {
		// Resolvers are keyed by order, so on equal orders the one put last wins. The base
		// resolver replaces either header resolver, and the simple header resolver replaces the
		// composite one. If all three use Integer.MAX_VALUE, only the base resolver is registered.
		Map<Integer, HandlerExceptionResolver> resolverMap = new HashMap<>();
		if (compositeHeaderResolver != null) {
			resolverMap.put(compositeHeaderResolver.getOrder(), compositeHeaderResolver);
		}

		if (simpleHeaderResolver != null) {
			resolverMap.put(simpleHeaderResolver.getOrder(), simpleHeaderResolver);
		}

		if (baseResolver != null) {
			resolverMap.put(baseResolver.getOrder(), baseResolver);
		}

		// register the resolvers sorted by their order
		Map<Integer, HandlerExceptionResolver> sortedResolverMap = new TreeMap<>(resolverMap);
		// Keys ascend, so the lowest order value is consulted first.
		for (Integer key : sortedResolverMap.keySet()) {
			resolvers.add(sortedResolverMap.get(key));
		}
	}

}
