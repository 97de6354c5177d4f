package weldedor.common.condition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * Matches when something binds under {@link #prefix()} to {@link #value()}, and, for a
 * {@link DefaultProperties}, it is enabled. So each feature is off until a property under its
 * prefix is set.
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Conditional(OnDefaultPropertiesCondition.class)
public @interface ConditionalOnDefaultProperties {

    /**
     * The property prefix, such as "devon.message.file".
     */
    String prefix();

    /**
     * The properties class bound under the prefix.
     */
    Class<?> value();
}
