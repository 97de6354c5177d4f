/*
 * Holds the property-key prefixes of the devon configuration tree as compile-time String
 * constants, so that annotations such as @ConfigurationProperties and
 * @ConditionalOnDefaultProperties, and Binder lookups, can name the same key from one place.
 */
package weldedor.autoconfigure.constants;

/**
 * Changing a value here changes the keys users must write in their configuration, and because
 * annotation attributes need constant expressions, each value must stay a static final String
 * constant.
 */
public class WeldeDorPrefix {

    /**
     * The four config prefixes each select one config-service bean and its properties class in
     * ConfigServiceAutoConfiguration.
     */
    public static final String CONFIG_XML = "devon.config.xml";
    public static final String CONFIG_YML = "devon.config.yml";
    public static final String CONFIG_PROPERTIES = "devon.config.properties";
    public static final String CONFIG_COMPOSITE = "devon.config.composite";
    /**
     * MESSAGE is the parent of FILE_MESSAGE and DB_MESSAGE. The message-source conditions bind
     * under MESSAGE and under each child separately to tell which sources have settings.
     */
    public static final String MESSAGE = "devon.message";
    public static final String FILE_MESSAGE = "devon.message.file";
    public static final String DB_MESSAGE = "devon.message.db";
    public static final String COMMON_DAO = "devon.mybatis.common-dao";
    /**
     * Several constants are full keys nested under another constant, like this one under
     * COMMON_DAO, so renaming a parent prefix needs the children renamed with it.
     */
    public static final String COMMON_DAO_ENABLED = "devon.mybatis.common-dao.enabled";
    public static final String SQL_SESSION_FACTORY = "devon.mybatis.common-dao.sql-session-factory";
    public static final String SQL_SESSION_FACTORY_LIST = "devon.mybatis.common-dao.sql-session-factory-list";
    public static final String DATA_SOURCE_TYPE = "devon.mybatis.common-dao.data-source-type";
    public static final String SQL_SESSION = "devon.mybatis.sql-session";
    public static final String MULTI_SQL_SESSION = "devon.mybatis.multi-sql-session";
    public static final String DB_QUERY_LOADER = "devon.mybatis.sql-session.custom-query-loader.db-query-loader";
    public static final String XML_QUERY_LOADER = "devon.mybatis.sql-session.custom-query-loader.xml-query-loader";
    public static final String PAGING = "devon.paging.index-page";
    public static final String PAGING_POLICY_UI = "devon.paging.index-page.ui";
    public static final String PAGING_POLICY_SERVER = "devon.paging.index-page.server";
    public static final String SCROLL_PAGING = "devon.paging.scroll-page";
    public static final String SCROLL_PAGING_POLICY_UI = "devon.paging.scroll-page.ui";
    public static final String SCROLL_PAGING_POLICY_SERVER = "devon.paging.scroll-page.server";
    public static final String MULTIPART = "devon.servlet.multipart";
    public static final String FILE_UPLOAD_POLICY = "devon.file-upload.policy";
    public static final String CTL_TRACE_LOG = "devon.log.trace.controller";
    public static final String REST_CTL_TRACE_LOG = "devon.log.trace.rest-controller";
    public static final String SVC_TRACE_LOG = "devon.log.trace.service";
    public static final String PER_TRACE_LOG = "devon.log.trace.persistent";
    public static final String MAIL_POLICY = "devon.mail.policy";
    /**
     * Unlike most entries, this names a single leaf key ending in smtp.host rather than a prefix
     * under which a properties class binds.
     */
    public static final String MAIL_POLICY_GLOBAL_SMTP_HOST = "devon.mail.policy.global-policy.smtp.host";
    public static final String CRYPTO_AES = "devon.security.crypto.aes";
    public static final String CRYPTO_ARIA = "devon.security.crypto.aria";
    public static final String CRYPTO_DES = "devon.security.crypto.des";
    public static final String COMPOSITE_TRANSACTION = "devon.transaction.composite";

    public static final String BASE_SIMPLE_MAPPING = "devon.resolver.exception.base-simple-mapping";
    public static final String COMPOSITE_HEADER = "devon.resolver.exception.composite-header";
    public static final String SIMPLE_HEADER = "devon.resolver.exception.simple-header";

    public static final String INTERCEPTOR = "devon.interceptor";
    public static final String SAVED_TOKEN_INTERCEPTOR = "devon.interceptor.saved-token";
    public static final String XSS_INTERCEPTOR = "devon.interceptor.xss";
    public static final String LOCALE_CHANGE_INTERCEPTOR = "devon.interceptor.locale-change";

    public static final String COLLECTION_METHOD_ARGUMENT_RESOLVER = "devon.resolver.argument.collection-method";
    public static final String COOKIE_LOCALE_RESOLVER = "devon.resolver.locale.cookie";
    public static final String SESSION_LOCALE_RESOLVER = "devon.resolver.locale.session";
    public static final String HEADER_LOCALE_RESOLVER = "devon.resolver.locale.header";
}
