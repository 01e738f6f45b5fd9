/*
 * Callback for a table owner: supplies its JVTable and handles row clicks.
 */
package vrts.nbu.client.JBP;

import vrts.common.swing.JVTable;

/**
 * JBPTableModelConsumer
 */
public interface JBPTableModelConsumer {
    public void doRowClicked(int row, Object colData);

    public JVTable getTable();
}
