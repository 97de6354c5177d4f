/*
 * Decides whether the single-session CommonDao setup applies, once the base condition has found
 * common-dao not disabled; it guards the commonDaoSqlSession bean. For every state of the two list
 * properties with no type set, it answers the opposite of CommonDaoOnMultiCondition, so one of the
 * two setups is chosen. An explicit data-source-type matches only when it is SINGLE.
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
 * Bean condition when mybatis CommonDao bean is presented and single datasource
 * is used.
 */
public class CommonDaoOnSingleCondition extends CommonDaoCondition {

	private static final Logger LOGGER = LoggerFactory.getLogger(CommonDaoOnSingleCondition.class);

	/**
	 * Both properties bind as string lists, so a comma-separated value like a,b counts as bound.
	 */
	private static final Bindable<List<String>> STRING_LIST = Bindable.listOf(String.class);

	@Override
	public ConditionOutcome sqlSessionTypeMatches(ConditionContext context, AnnotatedTypeMetadata metadata) {
		BindResult<MybatisCommonDaoProperties.DataSourceType> dataSourceType = Binder.get(context.getEnvironment())
				.bind("devon.mybatis.common-dao.data-source-type", MybatisCommonDaoProperties.DataSourceType.class);
		// Without an explicit type, single is the default unless sql-session-factory-list is set
		// alone; then the log asks for data-source-type multi. With sql-session-factory set as
		// well, single stays the default.
		if (!dataSourceType.isBound()) {
			BindResult<List<String>> sqlSessionFactoryList = Binder.get(context.getEnvironment())
					.bind("devon.mybatis.common-dao.sql-session-factory-list",
							STRING_LIST);
			BindResult<List<String>> sqlSessionFactory = Binder.get(context.getEnvironment())
					.bind("devon.mybatis.common-dao.sql-session-factory", STRING_LIST);
			// For example, sql-session-factory-list=a,b on its own gives no match here and a match
			// in CommonDaoOnMultiCondition.
			if (sqlSessionFactoryList.isBound() && !sqlSessionFactory.isBound()) {
				String message = "SqlSessionFactoryList is defined. For using multi datasource, please set devon.mybatis.common-dao.data-source-type to multi";
				LOGGER.info(message);
				return ConditionOutcome.noMatch(ConditionMessage
						.forCondition(CommonDaoOnSingleCondition.class.getName()).because(message));
			}
			// Reached with neither list property set, with sql-session-factory alone, or with
			// both.
			return ConditionOutcome.match(ConditionMessage.forCondition(CommonDaoOnSingleCondition.class.getName())
					.foundExactly("Default dataSource type is single."));
		}
		// The type is bound here, so get() returns a value.
		if (dataSourceType.get().equals(MybatisCommonDaoProperties.DataSourceType.SINGLE)) {
			return ConditionOutcome.match(ConditionMessage.forCondition(CommonDaoOnSingleCondition.class.getName())
					.foundExactly("single sqlSession"));
		}

		// Any explicit type other than SINGLE is logged at info before the no-match.
		LOGGER.info("dataSourceType is not single");
		return ConditionOutcome.noMatch(ConditionMessage.forCondition(CommonDaoOnSingleCondition.class.getName()
		).because("dataSourceType is not single"));
	}

}
