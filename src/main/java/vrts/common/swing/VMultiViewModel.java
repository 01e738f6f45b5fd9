package vrts.common.swing;

import javax.swing.table.TableModel;

import vrts.common.swing.table.VTableEnhancedModel;

/**
 * A table model whose rows are objects. JVTable and JVMultiViewPane keep the selection by row
 * object and row key, so it survives sorting and refreshes.
 */
public interface VMultiViewModel extends TableModel, VTableEnhancedModel {

    Object getRowObject(int row);

    Object getRowKey(int row);

    String getColumnIdentifier(int column);

    String getModelIdentifier();
}
