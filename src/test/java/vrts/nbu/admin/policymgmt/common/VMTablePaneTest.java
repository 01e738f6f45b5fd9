package vrts.nbu.admin.policymgmt.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;

/**
 * Browse for Virtual Machines: a tick in the machine table (written through the check box map,
 * as the check box editor does) selects the machine itself, which is what the dialog hands on as
 * the chosen clients. Both hypervisor types. The space key ticks the selected machines of a table
 * that shows machines of two hosts, as a cluster's does, though the first tick fills the table
 * anew with its host's machines.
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

    @Test
    void spaceTicksSelectedMachinesOfTwoHosts() throws Exception {
        VmMachineInfo vm1 = new VmMachineInfo("vm1", "", "uuid-1", "VMware", "Linux", "", 0);
        VmMachineInfo vm2 = new VmMachineInfo("vm2", "", "uuid-2", "VMware", "Linux", "", 0);
        VmMachineInfo vm3 = new VmMachineInfo("vm3", "", "uuid-3", "VMware", "Linux", "", 0);
        for (VmMachineInfo vm : new VmMachineInfo[] { vm1, vm2, vm3 }) {
            vm.setHostName(vm.getVirtualMachineName() + "host");
        }
        EventQueue.invokeAndWait(() -> {
            BrowseDialog dialog = new BrowseDialog((Frame) null, false, null, "master", false, null, null);
            // vm1 and vm2 run on the host whose tree node they point at; vm3 on another one
            VMVirtualMachineServerInfo host = new VMVirtualMachineServerInfo();
            host.setVirtualMachineInfos(new VmMachineInfo[] { vm1, vm2 });
            CheckboxTreeNode node = new CheckboxTreeNode(host, null);
            node.setM_parent(dialog);
            vm1.setTreeNode(node);
            vm2.setTreeNode(node);
            dialog.resetTable(new ArrayList(Arrays.asList(vm1, vm2, vm3)));
            JTable table = table(dialog.getContentPane());
            table.setRowSelectionInterval(0, 0);
            table.addRowSelectionInterval(2, 2);
            Object key = table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
            table.getActionMap().get(key).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
            assertTrue(vm1.isSelected());
            dialog.dispose();
        });
    }
}
