/*
 * Stand-in for the framework's DatabaseMessageSource, which the weldedor library configures. The
 * real framework can't be had here; this version reads each message from a table through Spring
 * JDBC, with the code and the locale as parameters.
 */
package devonframe.message.database;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

import javax.sql.DataSource;

import org.springframework.context.support.AbstractMessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

public class DatabaseMessageSource extends AbstractMessageSource {

    private JdbcTemplate jdbcTemplate;

    // Replaces the built query when set; it takes the code and the locale, in that order.
    private String defaultQuery;

    private String tableName = "MESSAGES";

    private String codeColumn = "CODE";

    private String localeColumn = "LOCALE";

    private String messageColumn = "MESSAGE";

    // "preLoad" or "lazyLoad"
    private String loadType;

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    public void setDefaultQuery(String defaultQuery) {
        this.defaultQuery = defaultQuery;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setCodeColumn(String codeColumn) {
        this.codeColumn = codeColumn;
    }

    public void setLocaleColumn(String localeColumn) {
        this.localeColumn = localeColumn;
    }

    public void setMessageColumn(String messageColumn) {
        this.messageColumn = messageColumn;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    @Override
    protected MessageFormat resolveCode(String code, Locale locale) {
        String query = defaultQuery != null ? defaultQuery : "SELECT " + messageColumn + " FROM " + tableName
                + " WHERE " + codeColumn + " = ? AND " + localeColumn + " = ?";
        List<String> messages = jdbcTemplate.queryForList(query, String.class, code, locale.toString());
        return messages.isEmpty() ? null : createMessageFormat(messages.get(0), locale);
    }
}
