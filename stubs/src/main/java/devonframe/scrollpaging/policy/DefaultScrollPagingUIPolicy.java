/*
 * Stand-in for the framework's DefaultScrollPagingUIPolicy, which the weldedor library configures.
 * The real framework can't be had here; this plain version keeps only the members the library
 * calls.
 */
package devonframe.scrollpaging.policy;

import java.io.Serializable;

public class DefaultScrollPagingUIPolicy implements Serializable {

    private static final long serialVersionUID = 1L;

    private int rowSize = 10;

    public int getRowSize() {
        return rowSize;
    }

    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }
}
