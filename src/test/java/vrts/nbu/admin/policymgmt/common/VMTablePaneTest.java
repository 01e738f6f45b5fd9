package vrts.nbu.admin.policymgmt.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.policymgmt.VmMachineInfo;

/**
 * Browse for Virtual Machines: a tick in the machine table (written through the check box map,
 * as the check box editor does) selects the machine itself, which is what the dialog hands on as
 * the chosen clients. Both hypervisor types.
 */
class VMTablePaneTest {

    private static JTable table(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof JTable) {
                return (JTable) c;
            }
            if (c instanceof Container) {
                JTable t = table((Container) c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void tickTogglesTheMachine(boolean hyperV) throws Exception {
        VmMachineInfo first = new VmMachineInfo("vm1", "", "uuid-1", "VMware", "Linux", "", 0);
        VmMachineInfo second = new VmMachineInfo("vm2", "", "uuid-2", "VMware", "Linux", "", 0);
        first.setHostName("vm1host");
        second.setHostName("vm2host");
        EventQueue.invokeAndWait(() -> {
            BrowseDialog dialog = new BrowseDialog((Frame) null, false, null, "master", hyperV, null, null);
            dialog.resetTable(new ArrayList(Arrays.asList(first, second)));
            JTable table = table(dialog.getContentPane());
            table.setValueAt(Boolean.TRUE, 1, 0);
            assertTrue(second.isSelected());
            assertFalse(first.isSelected());
            dialog.dispose();
        });
    }

    @Test
    void tickSelectsTheMachine() throws Exception {
        tickTogglesTheMachine(false);
        tickTogglesTheMachine(true);
    }
}
