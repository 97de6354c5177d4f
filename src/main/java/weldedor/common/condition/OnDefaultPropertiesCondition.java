/*
 * Decides whether an annotated bean or configuration is created by binding the annotation's prefix
 * to its properties class against the current environment.
 */
package weldedor.common.condition;

import java.util.Map;

import org.springframework.boot.autoconfigure.condition.ConditionMessage;
import org.springframework.boot.autoconfigure.condition.ConditionOutcome;
import org.springframework.boot.autoconfigure.condition.SpringBootCondition;
import org.springframework.boot.context.properties.bind.BindResult;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * The condition behind {@link ConditionalOnDefaultProperties}.
 */
class OnDefaultPropertiesCondition extends SpringBootCondition {

    @Override
    public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
        Map<String, Object> attributes = metadata.getAnnotationAttributes(ConditionalOnDefaultProperties.class.getName());
        String prefix = (String) attributes.get("prefix");
        Class<?> type = (Class<?>) attributes.get("value");
        ConditionMessage.Builder message = ConditionMessage.forCondition(ConditionalOnDefaultProperties.class, prefix);
        // Binder yields an unbound result when no property exists under the prefix, so a feature
        // with nothing set is off.
        BindResult<?> result = Binder.get(context.getEnvironment()).bind(prefix, type);
        if (!result.isBound()) {
            return ConditionOutcome.noMatch(message.didNotFind("property").items(prefix));
        }
        // Setting only the flag still counts as bound: prefix.enabled=false binds, passes the
        // check above, then fails here with noMatch.
        if (result.get() instanceof DefaultProperties && !((DefaultProperties) result.get()).isEnabled()) {
            return ConditionOutcome.noMatch(message.because(prefix + ".enabled is false"));
        }
        // Reached when something bound and the object is either not a DefaultProperties or has
        // enabled left true.
        return ConditionOutcome.match(message.found("property").items(prefix));
    }
}
