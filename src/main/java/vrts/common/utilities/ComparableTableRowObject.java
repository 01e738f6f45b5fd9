package vrts.common.utilities;

import javax.swing.JTable;

/**
 * A table cell value that compares itself with another value of the same column, knowing the
 * table it is shown in.
 */
public interface ComparableTableRowObject {

    /**
     * @return a negative number, zero or a positive number as this value sorts before, with or
     *         after the other value
     */
    int compareTo(JTable table, Object other, int columnIndex);
}
