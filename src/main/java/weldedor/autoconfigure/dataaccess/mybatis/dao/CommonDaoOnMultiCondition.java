/*
 * Decides whether the multi-datasource CommonDao setup applies, once the base condition has found
 * common-dao not disabled. An explicit data-source-type decides on its own: MULTI matches and any
 * other value does not. Without it, the condition matches only when sql-session-factory-list is
 * set and sql-session-factory is not. For every state of those two properties with no type set, it
 * gives the opposite answer to CommonDaoOnSingleCondition, so exactly one of the two setups is
 * chosen.
 */
package weldedor.autoconfigure.dataaccess.mybatis.dao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionMessage;
import org.springframework.boot.autoconfigure.condition.ConditionOutcome;
import org.springframework.boot.context.properties.bind.BindResult;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Bean condition when mybatis CommonDao bean is not presented and multi
 * datasource is used.
 */
public class CommonDaoOnMultiCondition extends CommonDaoCondition {

	private static final Logger LOGGER = LoggerFactory.getLogger(CommonDaoOnMultiCondition.class);

	private static final Bindable<List<String>> STRING_LIST = Bindable.listOf(String.class);

	@Override
	public ConditionOutcome sqlSessionTypeMatches(ConditionContext context, AnnotatedTypeMetadata metadata) {
		final BindResult<MybatisCommonDaoProperties.DataSourceType> dataSourceType = Binder.get(context.getEnvironment())
				.bind("devon.mybatis.common-dao.data-source-type", MybatisCommonDaoProperties.DataSourceType.class);
		if (!dataSourceType.isBound()) {
			BindResult<List<String>> result = Binder.get(context.getEnvironment())
					.bind("devon.mybatis.common-dao.sql-session-factory", STRING_LIST);
			BindResult<List<String>> multiSqlSessionFactories = Binder.get(context.getEnvironment())
					.bind("devon.mybatis.common-dao.sql-session-factory-list", STRING_LIST);

			// With no type and no list, control falls through to the final no-match.
			if (multiSqlSessionFactories.isBound()) { // not default after multi-sqlSessionFactory has declared.
				if (result.isBound()) {
					// Multi sqlSessionFactory exists and sqlSessionFactory also exists.
					String message = "When sql-session-factory, sql-session-factory-list are both defined, default dataSourceType is single";
					// For example, sql-session-factory-list=a,b together with
					// sql-session-factory=a ends here and is logged at info, which leaves the
					// single-session setup to match.
					LOGGER.info(message);
					return ConditionOutcome.noMatch(ConditionMessage
							.forCondition(CommonDaoOnMultiCondition.class.getName()).because(message));
				}
				// sql-session-factory-list=a,b on its own matches.
				return ConditionOutcome.match(ConditionMessage.forCondition(CommonDaoOnMultiCondition.class.getName())
						.found("property")
						.items("devon.mybatis.common-dao.sql-session-factory-list"));

			}
		} else if (dataSourceType.get().equals(MybatisCommonDaoProperties.DataSourceType.MULTI)) {
			// An explicit MULTI matches whatever the list properties hold; any other explicit type
			// falls through to the no-match below.
			return ConditionOutcome.match(ConditionMessage.forCondition(CommonDaoOnMultiCondition.class.getName())
					.found("property")
					.items("devon.mybatis.common-dao.data-source-type"));
		}
		return ConditionOutcome.noMatch(ConditionMessage.forCondition(CommonDaoOnMultiCondition.class.getName()
		).because("dataSourceType is not multi"));
	}
}
