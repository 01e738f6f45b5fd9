package vrts.common.swing.table;

/**
 * A table model whose rows are objects; JVTable keeps its selection by these objects.
 */
public interface VTableEnhancedModel extends VTableModel {

    Object getRowObject(int row);
}
