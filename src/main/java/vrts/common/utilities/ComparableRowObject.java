package vrts.common.utilities;

/**
 * A table row that can compare itself with another row of the same table by column.
 */
public interface ComparableRowObject {

    /**
     * @return a negative number, zero or a positive number as this row sorts before, with or
     *         after the other row in the given column
     */
    int compareTo(Object other, int column);
}
