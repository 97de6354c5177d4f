/*
 * Adds the framework's exception resolvers to Spring MVC's handler exception resolver list, but
 * only those whose beans exist. Each of the three fields is injected optionally, so a missing bean
 * stays null and is skipped.
 */
package weldedor.autoconfigure.web.exception.handler;

import devonframe.exception.handler.BaseSimpleMappingExceptionResolver;
import devonframe.exception.handler.CompositeHeaderMappingExceptionResolver;
import devonframe.exception.handler.SimpleHeaderMappingExceptionResolver;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.OrderComparator;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class ExceptionResolverAutoRegister implements WebMvcConfigurer {

	@Autowired(required = false)
	private BaseSimpleMappingExceptionResolver baseResolver;

	@Autowired(required = false)
	private SimpleHeaderMappingExceptionResolver simpleHeaderResolver;

	@Autowired(required = false)
	private CompositeHeaderMappingExceptionResolver compositeHeaderResolver;

	/**
	 * Once this list is non-empty, Spring MVC does not add its default resolvers. Registering any
	 * of these beans therefore replaces the defaults.
	 */
	@Override
	public void configureHandlerExceptionResolvers(List<HandlerExceptionResolver> resolvers) {
		List<HandlerExceptionResolver> configuredResolvers = new ArrayList<>();
		// The insertion order here, composite, then simple header, then base, decides ties in the
		// stable sort below.
		if (compositeHeaderResolver != null) {
			configuredResolvers.add(compositeHeaderResolver);
		}

		if (simpleHeaderResolver != null) {
			configuredResolvers.add(simpleHeaderResolver);
		}

		if (baseResolver != null) {
			configuredResolvers.add(baseResolver);
		}

		// register the resolvers sorted by their order, the lowest first. The sort is stable, so
		// on equal orders the header resolvers are still asked before the base resolver.
		OrderComparator.sort(configuredResolvers);
		resolvers.addAll(configuredResolvers);
	}

}
