package vrts.common.swing.table;

/**
 * A table model whose columns have fixed identifiers, independent of the translated headers.
 */
public interface VTableModel {

    String getColumnIdentifier(int column);
}
