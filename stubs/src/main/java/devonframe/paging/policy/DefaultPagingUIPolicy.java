/*
 * Stand-in for the framework's DefaultPagingUIPolicy, which the weldedor library configures. The
 * real framework can't be had here; this plain version keeps only the members the library calls.
 */
package devonframe.paging.policy;

import java.io.Serializable;

public class DefaultPagingUIPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageSize = 10;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
