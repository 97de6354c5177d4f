/*
 * Stand-in for the framework's PagingExecutor, which the weldedor library configures. The real
 * framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.paging.executor;

public interface PagingExecutor {
}
