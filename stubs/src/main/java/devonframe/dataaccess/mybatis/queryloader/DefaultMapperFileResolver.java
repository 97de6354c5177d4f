/*
 * Stand-in for the framework's DefaultMapperFileResolver, which the weldedor library configures.
 * The real framework can't be had here; this plain version keeps only the members the library
 * calls.
 */
package devonframe.dataaccess.mybatis.queryloader;

public class DefaultMapperFileResolver implements MapperFileResolver {
}
