package vrts.common.utilities;

/**
 * Told when the rows selected in a table change.
 */
public interface TableSelectionListener {

    void selectionChanged();
}
