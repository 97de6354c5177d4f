package weldedor.autoconfigure.dataaccess.mybatis.dao;

import org.springframework.boot.autoconfigure.condition.ConditionMessage;
import org.springframework.boot.autoconfigure.condition.ConditionOutcome;
import org.springframework.boot.autoconfigure.condition.SpringBootCondition;
import org.springframework.boot.context.properties.bind.BindResult;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Bean condition when no other mybatis CommonDao bean is presented.
 */
public abstract class CommonDaoCondition extends SpringBootCondition {

	@Override
	public ConditionOutcome getMatchOutcome(ConditionContext context, AnnotatedTypeMetadata metadata) {
		// Only an explicit false disables the common DAO. When the key is absent or true, the
		// subclass's sql session type check decides, so single and multi share this switch.
		BindResult<Boolean> enabled = Binder.get(context.getEnvironment())
				.bind("devon.mybatis.common-dao.enabled", Boolean.class);
		if (enabled.isBound() && !enabled.get()) {
			return ConditionOutcome.noMatch(ConditionMessage
					.forCondition(CommonDaoCondition.class.getName()).notAvailable("commonDao"));
		}
		return sqlSessionTypeMatches(context, metadata);
	}

	/**
	 * Check sql session type condition match.
	 *
	 * @param context
	 *            the condition context
	 * @param metadata
	 *            the annotation metadata
	 * @return the condition outcome
	 */
	public abstract ConditionOutcome sqlSessionTypeMatches(ConditionContext context, AnnotatedTypeMetadata metadata);
}
