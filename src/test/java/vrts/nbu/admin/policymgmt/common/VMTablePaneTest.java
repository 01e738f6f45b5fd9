package vrts.nbu.admin.policymgmt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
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

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.IconProvider;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.VirtualMachineServerInfo;

import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;

/**
 * Browse for Virtual Machines: a tick in the machine table (written through the check box map,
 * as the check box editor does) selects the machine itself, which is what the dialog hands on as
 * the chosen clients. Both hypervisor types. The space key gives every selected machine, of two
 * hosts too, the opposite of the first one's state, also when the others are already in it. A
 * host's or a cluster's box in the tree (the machines fetched from the server) ticks every
 * machine below it. A policy's clients restored in the browse mark their host partly or fully
 * selected, and the cluster above it partly. In the other browse dialog, Find picks the fetched
 * machine whose name holds the text, and a powered-on machine shows the on icon.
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

    /**
     * Shows vm1 and vm2 of one host and vm3 of another, as a cluster's table does, with vm2
     * ticked or not, selects the given rows and presses space.
     */
    private static VmMachineInfo[] pressSpace(boolean vm2Ticked, int... rows) throws Exception {
        VmMachineInfo[] vms = new VmMachineInfo[3];
        for (int i = 0; i < vms.length; i++) {
            vms[i] = new VmMachineInfo("vm" + (i + 1), "", "uuid-" + (i + 1), "VMware", "Linux", "", 0);
            vms[i].setHostName(vms[i].getVirtualMachineName() + "host");
        }
        vms[1].setSelected(vm2Ticked);
        EventQueue.invokeAndWait(() -> {
            BrowseDialog dialog = new BrowseDialog((Frame) null, false, null, "master", false, null, null);
            // a ticked vm2 is a client already, as the browse choice reads them
            ((VMTreePane) dialog.rightPanel).setSavedClients(vm2Ticked ? new String[] { "vm2host" } : null);
            // each machine points at its host's tree node
            VmMachineInfo[][] hosts = { { vms[0], vms[1] }, { vms[2] } };
            for (VmMachineInfo[] machines : hosts) {
                VMVirtualMachineServerInfo host = new VMVirtualMachineServerInfo();
                host.setVirtualMachineInfos(machines);
                CheckboxTreeNode node = new CheckboxTreeNode(host, null);
                node.setM_parent(dialog);
                for (VmMachineInfo vm : machines) {
                    vm.setTreeNode(node);
                }
            }
            dialog.resetTable(new ArrayList(Arrays.asList(vms)));
            JTable table = table(dialog.getContentPane());
            for (int row : rows) {
                table.addRowSelectionInterval(row, row);
            }
            Object key = table.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
            table.getActionMap().get(key).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, ""));
            dialog.dispose();
        });
        return vms;
    }

    @Test
    void spaceTicksSelectedMachinesOfTwoHosts() throws Exception {
        VmMachineInfo[] vms = pressSpace(false, 0, 2);
        assertTrue(vms[0].isSelected());
        assertTrue(vms[2].isSelected());
        assertFalse(vms[1].isSelected());
    }

    @Test
    void spaceGivesMixedMachinesTheFirstOnesOppositeState() throws Exception {
        VmMachineInfo[] vms = pressSpace(true, 0, 1);
        assertTrue(vms[0].isSelected());
        assertTrue(vms[1].isSelected());
    }

    private static AbstractButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = button((Container) c, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Selects the node of the path of names in the tree and presses space there. */
    private static void spaceOnBox(VMTreePane pane, String... names) {
        Object node = pane.tree_.getModel().getRoot();
        TreePath path = new TreePath(node);
        for (String name : names) {
            for (int i = 0; i < pane.tree_.getModel().getChildCount(node); i++) {
                Object child = pane.tree_.getModel().getChild(node, i);
                if (child.toString().equals(name)) {
                    node = child;
                }
            }
            path = path.pathByAddingChild(node);
        }
        pane.tree_.setSelectionPath(path);
        Object key = pane.tree_.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
        pane.tree_.getActionMap().get(key).actionPerformed(new ActionEvent(pane.tree_, ActionEvent.ACTION_PERFORMED, ""));
    }

    /** The display names of the machines the dialog hands on (what OK adds). */
    private static String chosen(BrowseDialog dialog) {
        ArrayList names = new ArrayList();
        for (Object vm : dialog.getSelectedVms()) {
            names.add(((VmMachineInfo) vm).getVirtualMachineName());
        }
        return names.toString();
    }

    /** Starts the stand-in server and logs in to it, as the console's argument supplier. */
    private static UIArgumentSupplierAdapter loggedIn() throws Exception {
        Subject subject = StandInSession.start();
        return new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
    }

    /**
     * The stand-in server's machines: vc1 > dc1 > cluster1 > esx1 (vm1, vm-web01) and esx3
     * (vm-db01); esx2 > ha-datacenter > esx2 (vm-app01).
     */
    @Test
    void hostAndClusterBoxesTickTheirMachines() throws Exception {
        UIArgumentSupplierAdapter supplier = loggedIn();
        try {
            BrowseDialog[] dialog = new BrowseDialog[1];
            EventQueue.invokeAndWait(() -> {
                dialog[0] = new BrowseDialog((Frame) null, false, supplier, "localhost", false, null, null);
                button(dialog[0].getContentPane(), "Browse for Virtual Machines").doClick();
            });
            VMTreePane pane = (VMTreePane) dialog[0].rightPanel;
            for (int i = 0; i < 200 && pane.tree_.getRowCount() < 3; i++) {
                Thread.sleep(100);
                EventQueue.invokeAndWait(() -> { });
            }
            EventQueue.invokeAndWait(() -> {
                spaceOnBox(pane, "Host and Clusters", "esx2");
                assertEquals("[vm-app01]", chosen(dialog[0]));
                spaceOnBox(pane, "Host and Clusters", "esx2");
                spaceOnBox(pane, "Host and Clusters", "vc1", "dc1", "cluster1", "esx1");
                assertEquals("[vm1, vm-web01]", chosen(dialog[0]));
                spaceOnBox(pane, "Host and Clusters", "vc1", "dc1", "cluster1");
                assertEquals("[vm1, vm-web01, vm-db01]", chosen(dialog[0]));
                spaceOnBox(pane, "Host and Clusters", "vc1", "dc1", "cluster1");
                assertEquals("[]", chosen(dialog[0]));
                dialog[0].dispose();
            });
        } finally {
            StandInServer.stop();
        }
    }

    /** The server of the path of names in the tree. */
    private static VMVirtualMachineServerInfo serverAt(VMTreePane pane, String... names) {
        Object node = pane.tree_.getModel().getRoot();
        for (String name : names) {
            for (int i = 0; i < pane.tree_.getModel().getChildCount(node); i++) {
                Object child = pane.tree_.getModel().getChild(node, i);
                if (child.toString().equals(name)) {
                    node = child;
                }
            }
        }
        return (VMVirtualMachineServerInfo) ((CheckboxTreeNode) node).getUserObject();
    }

    /**
     * A policy's client that is one of esx1's two machines marks esx1, and the cluster above it,
     * partly selected when the browse opens; both of them mark esx1 fully selected.
     */
    @Test
    void savedClientsMarkTheirHostsSelection() throws Exception {
        UIArgumentSupplierAdapter supplier = loggedIn();
        try {
            for (String[] clients : new String[][] { { "vm-web01" }, { "vm-web01", "vm1host" } }) {
                BrowseDialog[] dialog = new BrowseDialog[1];
                EventQueue.invokeAndWait(() -> {
                    dialog[0] = new BrowseDialog((Frame) null, false, supplier, "localhost", false, null, clients);
                    button(dialog[0].getContentPane(), "Browse for Virtual Machines").doClick();
                });
                VMTreePane pane = (VMTreePane) dialog[0].rightPanel;
                for (int i = 0; i < 200 && pane.tree_.getRowCount() < 3; i++) {
                    Thread.sleep(100);
                    EventQueue.invokeAndWait(() -> { });
                }
                EventQueue.invokeAndWait(() -> {
                    VMVirtualMachineServerInfo esx1 = serverAt(pane, "Host and Clusters", "vc1", "dc1", "cluster1", "esx1");
                    VMVirtualMachineServerInfo cluster1 = serverAt(pane, "Host and Clusters", "vc1", "dc1", "cluster1");
                    boolean both = clients.length == 2;
                    assertEquals(!both, esx1.isPartialSelection());
                    assertEquals(both, esx1.isFullySelected());
                    assertTrue(esx1.isSelected());
                    assertTrue(cluster1.isPartialSelection());
                    dialog[0].dispose();
                });
            }
        } finally {
            StandInServer.stop();
        }
    }

    /** The first component of the type, of text fields the first one open to typing. */
    private static <T extends Component> T first(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (!(c instanceof JTextField) || ((JTextField) c).isEditable() && c.isEnabled())) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T below = first((Container) c, type);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    @Test
    void findPicksTheFetchedMachineAndItShowsItsPowerState() throws Exception {
        UIArgumentSupplierAdapter supplier = loggedIn();
        try {
            VirtualMachineBrowseDialog[] dialog = new VirtualMachineBrowseDialog[1];
            EventQueue.invokeAndWait(() -> {
                dialog[0] = new VirtualMachineBrowseDialog((java.awt.Dialog) null, false, supplier, "localhost", false);
                button(dialog[0].getContentPane(), "Browse for Virtual Machines").doClick();
            });
            JTree tree = first(dialog[0].getContentPane(), JTree.class);
            for (int i = 0; i < 200 && tree.getRowCount() < 3; i++) {
                Thread.sleep(100);
                EventQueue.invokeAndWait(() -> { });
            }
            EventQueue.invokeAndWait(() -> {
                first(dialog[0].getContentPane(), JTextField.class).setText("web");
                button(dialog[0].getContentPane(), "Find Next").doClick();
                Object node = tree.getSelectionPath().getLastPathComponent();
                Object vm = ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
                assertEquals("vm-web01", ((VirtualMachineServerInfo.VirtualMachineInfo) vm).getVirtualMachineName());
                assertEquals(VirtualMachineBrowseDialog.m_VirtualMachineOnImageIcon, ((IconProvider) node).getSmallIcon());
                dialog[0].dispose();
            });
        } finally {
            StandInServer.stop();
        }
    }
}
