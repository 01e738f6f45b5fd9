/*
 * Checks that JVTable.getSelectedRowObjects maps a selected row back to the object the model holds
 * for it. It uses a ServerTableModel filled with two ServerGroupServerInfo entries and shown
 * through a JVMultiViewPane.
 */
package vrts.common.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.nbu.admin.devicemgmt.ServerTableModel;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

class BaseInfoTableModelTest {

    @Test
    void theTablesHandOutTheSelectedRowObjects() throws Exception {
        // the server group members' model names its row objects but declares no multi-view
        // interface of its own
        ServerGroupServerInfo media = ServerGroupServerInfo.createInfo("media1", "g1", "MediaSharing", 1);
        ServerGroupServerInfo master = ServerGroupServerInfo.createInfo("master", "g1", "MediaSharing", 3);
        ServerTableModel model = new ServerTableModel();
        SwingUtilities.invokeAndWait(() -> {
            // The model is filled and the pane built inside invokeAndWait, so all Swing work
            // happens on the event thread.
            model.setData(new ServerGroupServerInfo[] { media, master });
            JVMultiViewPane pane = new JVMultiViewPane(model);
            JVTable table = pane.getTable();
            // Row 1 is the second entry passed to setData, the master, so the selected array holds
            // only that object.
            table.setRowSelectionInterval(1, 1);

            assertArrayEquals(new Object[] { master }, table.getSelectedRowObjects());
        });
    }
}
