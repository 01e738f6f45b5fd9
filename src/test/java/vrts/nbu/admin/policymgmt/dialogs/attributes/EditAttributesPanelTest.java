/*
 * Exercises a policy's change dialog against one server session set up in load. The Subject and
 * the loaded BackupPoliciesPanel are static and shared by every test, so policies that one test
 * makes or changes stay on the server for the tests that follow; stopServer shuts the server down
 * after the last test. Each test opens a dialog through BackupPoliciesManager.changeClass. It
 * finds editors by the label laid out before them and buttons by their text or action command,
 * changes them on the event thread, and queues OK or Apply with invokeLater so the test thread
 * stays free to wait. Results are read from the view's model through policy(), or from the server
 * through PolicyDelegate.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPoliciesPanel;
import vrts.nbu.admin.policymgmt.common.ClassVariableEditPanel;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * In the change dialog: a priority out of the rule's range is refused with the code's own
 * message, and a policy put on "Any Available" storage is saved without a unit, so the list shows
 * it as any available. A policy made Hyper-V is saved with the Hyper-V snapshot method, its
 * Hyper-V tab shows on Apply, and New on its clients browses the Hyper-V servers' machines. A
 * policy made VMware gets the VMware method with its default arguments, so its VMware tab opens in
 * the same dialog, and the VMware backup host picked there is kept. The data classification, media
 * owner and indexing server lists offer the server's entries, and what is picked is saved and shown
 * again; selected clients show the server's resilient network status, and a client the server does
 * not know is asked for once per selection. Snapshot Options list the picked method's parameters (a
 * list parameter at its first choice) and keep the resources entered, and the report of a refused
 * snapshot validation gives the server's reason for each unknown client;
 * a change on the Oracle RMAN tab alone is saved; the Oracle policy's selections show the whole
 * database chosen, and one click stores tablespaces; Browse... ticks the policy's tablespaces and OK
 * makes the ticked ones its selections, and in its table only the header's tri-state box ticks every
 * row (not a click at the same place in another column's header); every selection deleted in an
 * open dialog leaves its list
 * empty; a policy dated to the second and with no pool, as the wizard makes it, opens unchanged,
 * and the schedule windows the wizard sets reach the shown policy.
 * The Advanced options of the VMware and Hyper-V tabs list the method's parameters by name with
 * their choices, and a Hyper-V change made there alone is saved; a server list set there stays
 * through a later change on the VMware tab alone, and a change of it alone is saved; cleared, it
 * can be set again. The application protection ticked on the VMware tab is saved and shown again,
 * and unticked, Apply saves that too. The first storage unit picked is told as a change of the
 * selected unit. The secondary snapshot methods of a policy that is no virtual machine policy are
 * kept in what its change saves.
 */
class EditAttributesPanelTest {

    /**
     * Set once in load and read by every test. policy() and open() both go through view's model.
     */
    private static Subject subject;
    private static BackupPoliciesPanel view;

    @BeforeAll
    static void load() throws Exception {
        // This Subject is used by the panel's supplier and by every PolicyDelegate and portal call
        // in the tests.
        subject = StandInSession.start();
        UIArgumentSupplierAdapter supplier = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
        // The panel is built and told to load on the event thread. The load completes later, so
        // the wait below first checks that the model exists and is loaded, then that win_daily is
        // in it.
        EventQueue.invokeAndWait(() -> {
            view = new BackupPoliciesPanel(supplier);
            view.load();
        });
        waitFor(() -> view.getModel() != null && view.getModel().isModelLoaded()
            && policy("win_daily") != null);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Runs the condition on the event thread every 100 ms for up to 20 seconds. An exception from
     * the condition counts as false, and when time runs out an AssertionError reading timed out is
     * thrown.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            final boolean[] ok = new boolean[1];
            EventQueue.invokeAndWait(() -> {
                try {
                    ok[0] = condition.call();
                } catch (Exception e) {
                    ok[0] = false;
                }
            });
            if (ok[0]) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Reads the view's model, not the server, so a saved change shows here only once the view has
     * taken it in. Returns null while no policy has that name.
     */
    private static ClassNode policy(String name) {
        return view.getModel().getRootNode().findClass(name);
    }

    /** Opens the change dialog of a policy on its attributes and returns the shown attributes tab. */
    private static EditAttributesPanel open(String name) throws Exception {
        // changeClass opens the dialog. The panel is then searched for in the showing windows and
        // matched by policy name, so a dialog that is still open for another policy is not taken.
        EventQueue.invokeAndWait(() -> BackupPoliciesManager.sharedInstance().changeClass(policy(name).getAttributes(), view));
        final EditAttributesPanel[] panel = new EditAttributesPanel[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                EditAttributesPanel p = w.isShowing() ? find(w, EditAttributesPanel.class) : null;
                if (p != null && p.getClassNode() != null && name.equals(p.getClassNode().getClassName())) {
                    panel[0] = p;
                    return true;
                }
            }
            return false;
        });
        return panel[0];
    }

    /**
     * Pre-order depth first: each child is tested before the search goes below it, and the first
     * component of the type is returned. Returns null when there is none.
     */
    private static <T extends Component> T find(Container in, Class<T> type) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T below = find((Container) c, type);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    /** The editor laid out right after the label with that text. */
    private static Component editorOf(Container in, String label) {
        // Relies on each editor being the next sibling of its label in the same container. The
        // label must match the given text exactly.
        Component[] all = in.getComponents();
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof JLabel && label.equals(((JLabel) all[i]).getText())) {
                return all[i + 1];
            }
            if (all[i] instanceof Container) {
                Component below = editorOf((Container) all[i], label);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    @Test
    void thePolicyAndManualBackupDialogsHaveTheirTitles() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        final String[] titles = new String[2];
        // The change dialog's title is read and the dialog is disposed. manualBackupNode then
        // runs, and every showing ManualBackupDialog has its title read and is closed.
        EventQueue.invokeAndWait(() -> {
            Window change = SwingUtilities.getWindowAncestor(panel);
            titles[0] = ((java.awt.Dialog) change).getTitle();
            change.dispose();
            BackupPoliciesManager.sharedInstance().manualBackupNode(policy("daily_fs"), view);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof vrts.nbu.admin.policymgmt.dialogs.ManualBackupDialog) {
                    titles[1] = ((java.awt.Dialog) w).getTitle();
                    w.dispose();
                }
            }
        });
        // The expected title is the localized pattern with the policy name filled in by
        // Util.format.
        assertEquals(Util.format(LocalizedString.CHANGE_CLASS_TITLE, "daily_fs"), titles[0]);
        assertEquals(LocalizedString.MANUAL_BACKUP_TITLE, titles[1]);
    }

    @Test
    void aPriorityOutOfRangeIsRefusedWithTheCodesMessage() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        final String[] refused = new String[1];
        EventQueue.invokeAndWait(() -> {
            ((JTextField) editorOf(panel, LocalizedString.JOB_PRIORITY_LABEL)).setText("999999");
            try {
                panel.validateInput();
            } catch (EditorInputException e) {
                refused[0] = e.getMessage();
            }
            // The dialog is disposed without OK, so the bad priority is never saved.
            SwingUtilities.getWindowAncestor(panel).dispose();
        });
        // The expected text fills the range message with 0 and 99999, so a change to either bound
        // in the panel makes this check fail.
        assertEquals(Util.format(LocalizedString.INVALID_PRIORITY_RANGE_MSG, new Object[] { 0, 99999 }), refused[0]);
    }

    @Test
    void anyAvailableStorageIsSavedWithoutAUnit() throws Exception {
        EditAttributesPanel panel = open("win_daily");
        EventQueue.invokeAndWait(() -> {
            ((JComboBox) editorOf(panel, LocalizedString.CLASS_STORAGE_UNIT_LABEL))
                .setSelectedItem(LocalizedConstants.ANY_AVAILABLE_STRING);
            assertNull(panel.getStorageUnits()[0]);
        });
        // OK is queued, and the wait then checks the view's display string for the policy's
        // storage unit.
        EventQueue.invokeLater(() -> findButton(SwingUtilities.getWindowAncestor(panel), "OK").doClick());
        waitFor(() -> LocalizedString.ANY_AVAILABLE_TABLE_COL_STRING.equals(
            policy("win_daily").getAttributes().getStorageUnitDisplayString()));
    }

    @Test
    void theFirstStorageUnitPickedIsToldAsTheSelectedUnitsChange() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        final String[] told = new String[1];
        EventQueue.invokeAndWait(() -> {
            // The listener is added before the combo changes, so it sees the first selection. The
            // event's new value is the storage unit data, and its label is kept.
            panel.addPanelPropertyChangeListener(e -> {
                if (ClassVariableEditPanel.SELECTED_STORAGE_UNIT_CHANGED.equals(e.getPropertyName())) {
                    told[0] = ((IStorageUnitData) e.getNewValue()).getLabel();
                }
            });
            ((JComboBox) editorOf(panel, LocalizedString.CLASS_STORAGE_UNIT_LABEL)).setSelectedItem("tape-tld0");
            // The dialog is disposed without saving. The event has already been delivered by then.
            SwingUtilities.getWindowAncestor(panel).dispose();
        });
        assertEquals("tape-tld0", told[0]);
    }

    @Test
    void theSecondarySnapshotMethodsOfAPolicyThatIsNoVirtualMachineAreSaved() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        // A single OST_FIM method is made to stand as the node's secondary snapshot methods.
        vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod method = new vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod();
        method.setMethodName("OST_FIM");
        java.util.List<vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod> methods = new java.util.ArrayList<>();
        methods.add(method);
        final Object[] saved = new Object[1];
        EventQueue.invokeAndWait(() -> {
            // The node's own list is saved, swapped for the new one, read through
            // populatePolicyInfo as a save builds it, and then put back, so the node is left as it
            // was before the dialog closes.
            java.util.List before = panel.getAttributesNode().getSecondarySnapshotMethods();
            panel.getAttributesNode().setSecondarySnapshotMethods(methods);
            saved[0] = vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil.populatePolicyInfo(panel.getAttributesNode(), panel,
                panel.getClassType()).getAttributes().getSecondarySnapshotMethods();
            panel.getAttributesNode().setSecondarySnapshotMethods(before);
            SwingUtilities.getWindowAncestor(panel).dispose();
        });
        // The list built for the save must equal the list that was set.
        assertEquals(methods, saved[0]);
    }

    @Test
    void aPolicyMadeHyperVIsSavedAndNewClientsBrowseItsMachines() throws Exception {
        // The error callback turns a refused create into an AssertionError that carries the
        // portal's message.
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .createPolicy("hv_pol", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("hv_pol") != null);
        EditAttributesPanel panel = open("hv_pol");
        // The type combo is set through the display string that ClassTypeStrings gives for 41, so
        // it matches the combo's item.
        EventQueue.invokeAndWait(() -> ((JComboBox) editorOf(panel, LocalizedString.THE_CLASS_TYPE_LABEL))
            .setSelectedItem(vrts.nbu.ClassTypeStrings.getClassTypeString(41)));
        EventQueue.invokeLater(() -> findButton(SwingUtilities.getWindowAncestor(panel), "Apply").doClick());
        // Apply is queued, and the wait then looks for the Hyper-V tab, which appears in the same
        // dialog.
        waitFor(() -> find(SwingUtilities.getWindowAncestor(panel), EditHyperVPanel.class) != null);
        EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
        // The model must hold both the new type and the clients node before addNewChildNode is
        // called on that node.
        waitFor(() -> policy("hv_pol").getClassType() == 41 && policy("hv_pol").getClients() != null);
        // The saved snapshot method is Hyper-V_v2.
        assertEquals("Hyper-V_v2", policy("hv_pol").getAttributes().getSnapshotMethod());
        // Adding a client is queued because it opens a dialog. The wait closes the first showing
        // BrowseDialog and fails if none shows within 20 seconds.
        EventQueue.invokeLater(() -> BackupPoliciesManager.sharedInstance().addNewChildNode(policy("hv_pol").getClients(), view));
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof vrts.nbu.admin.policymgmt.common.BrowseDialog) {
                    w.dispose();
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    void theListsOfferTheServersEntriesAndWhatIsPickedIsShownAgain() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        JComboBox classification = (JComboBox) editorOf(panel, LocalizedString.CLASS_DATA_CLASSIFICATION_LABEL);
        JComboBox owner = (JComboBox) editorOf(panel, LocalizedString.OVERRIDE_OWNERSHIP_MODE_LABEL);
        AbstractButton indexing = findText(panel, LocalizedString.ENABLE_INDEXING_FOR_SEARCH);
        // The indexing server combo is taken as the second child of the indexing box's parent, so
        // this depends on that layout.
        JComboBox server = (JComboBox) indexing.getParent().getComponent(1);
        // The lists fill after the dialog shows, so the wait lasts until every entry to be picked
        // is in its list.
        waitFor(() -> has(classification, "Gold") && has(owner, "tape_sharing") && has(server, "media1"));
        EventQueue.invokeAndWait(() -> {
            classification.setSelectedItem("Gold");
            owner.setSelectedItem("tape_sharing");
            indexing.doClick();
            server.setSelectedItem("media1");
        });
        EventQueue.invokeLater(() -> findButton(SwingUtilities.getWindowAncestor(panel), "OK").doClick());
        // The values are read back from the model: the data classification, the first share group
        // and the indexing server.
        waitFor(() -> "Gold".equals(policy("daily_fs").getAttributes().getDataClassification())
            && "tape_sharing".equals(policy("daily_fs").getAttributes().getShareGroups()[0])
            && "media1".equals(policy("daily_fs").getAttributes().getIndexingServer()));
        EditAttributesPanel again = open("daily_fs");
        // The reopened dialog must show the same three values, read from the owner combo and the
        // panel's getters.
        waitFor(() -> "tape_sharing".equals(((JComboBox) editorOf(again, LocalizedString.OVERRIDE_OWNERSHIP_MODE_LABEL))
            .getSelectedItem()) && "Gold".equals(again.getDataClassification()) && again.isIndexing());
        EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(again).dispose());
    }

    @Test
    void selectedClientsShowTheirResilientNetworkStatus() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        // The clients table is the first JVTable inside the clients panel of the same dialog.
        vrts.common.swing.JVTable clients = find(find(SwingUtilities.getWindowAncestor(panel),
            vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel.class), vrts.common.swing.JVTable.class);
        // All rows are selected, and the status column fills in for the selected clients.
        EventQueue.invokeAndWait(() -> clients.setRowSelectionInterval(0, clients.getRowCount() - 1));
        waitFor(() -> {
            String shown = "";
            for (int r = 0; r < clients.getRowCount(); r++) {
                // Each row contributes its column 0 and column 3, as in client1=<LB_On> followed
                // by a space. The space after each pair keeps a longer value that starts with the
                // same text from matching.
                shown += clients.getValueAt(r, 0) + "=" + clients.getValueAt(r, 3) + " ";
            }
            return shown.contains("client1=" + vrts.nbu.admin.config.LocalizedConstants.LB_On + " ")
                && shown.contains("localhost=" + vrts.nbu.admin.config.LocalizedConstants.LB_Off + " ");
        });
        EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel).dispose());
    }

    @Test
    void aNewClientTheServerDoesNotKnowIsAskedForOncePerSelection() throws Exception {
        EditAttributesPanel panel = open("daily_fs");
        Window dialog = SwingUtilities.getWindowAncestor(panel);
        Container tab = find(dialog, vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel.class);
        vrts.common.swing.JVTable clients = find(tab, vrts.common.swing.JVTable.class);
        // The clients tab is shown first, so New... is a visible button.
        EventQueue.invokeAndWait(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(tab));
        // Queued because it opens EditClientDialog, which showing then waits for.
        EventQueue.invokeLater(() -> findText(tab, "New...").doClick());
        Window add = showing(vrts.nbu.admin.policymgmt.dialogs.EditClientDialog.class);
        EventQueue.invokeAndWait(() -> {
            find(add, JTextField.class).setText("rq10a");
            findText(add, "OK").doClick();
        });
        // The wait lasts until the table holds three rows, the new client among them.
        waitFor(() -> clients.getRowCount() == 3);
        // each status request the server refuses is told on the console's output
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream told = new java.io.ByteArrayOutputStream();
        // System.out is replaced by an autoflushing stream into told, so each line printed during
        // the selection is caught. The finally block restores it even if a step fails.
        System.setOut(new java.io.PrintStream(told, true));
        try {
            EventQueue.invokeAndWait(() -> { // as a mouse selects it: press, then release
                // Selecting with adjusting on and then off sends listeners an adjusting change
                // followed by the final one. The count below requires that this leads to only one
                // failed status request.
                clients.getSelectionModel().setValueIsAdjusting(true);
                clients.setRowSelectionInterval(2, 2);
                clients.getSelectionModel().setValueIsAdjusting(false);
            });
            // A fixed two seconds gives any background status request time to print before the
            // output is restored.
            Thread.sleep(2000);
        } finally {
            System.setOut(out);
            EventQueue.invokeAndWait(() -> {
                clients.clearSelection();
                dialog.dispose();
            });
        }
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts each occurrence. For example, a message printed twice gives three pieces and a
        // count of 2.
        assertEquals(1, told.toString().split("Error while fetching Resiliency Status for", -1).length - 1);
    }

    /**
     * item.equals is called on the argument, so the item must not be null.
     */
    private static boolean has(JComboBox combo, Object item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (item.equals(combo.getItemAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on getText. findButton matches on the action command.
     */
    private static AbstractButton findText(Container in, String text) {
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton below = findText((Container) c, text);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    @Test
    void aPolicyMadeVMwareGetsItsMethodAndItsTabOpens() throws Exception {
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .createPolicy("vm_pol", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("vm_pol") != null);
        EditAttributesPanel panel = open("vm_pol");
        Window dialog = SwingUtilities.getWindowAncestor(panel);
        EventQueue.invokeAndWait(() -> ((JComboBox) editorOf(panel, LocalizedString.THE_CLASS_TYPE_LABEL))
            .setSelectedItem(vrts.nbu.ClassTypeStrings.getClassTypeString(40)));
        EventQueue.invokeLater(() -> findButton(dialog, "Apply").doClick());
        // Both must hold: the model has the saved type 40 and the VMware tab is in the same
        // dialog.
        waitFor(() -> policy("vm_pol").getClassType() == 40 && find(dialog, EditVMWarePanel.class) != null);
        EditVMWarePanel vmware = showVMwareTab(dialog);
        assertEquals("VMware_v2", policy("vm_pol").getAttributes().getSnapshotMethod());
        // The VMware method's default arguments carry Virtual_machine_backup, and the check reads
        // it from the model.
        assertEquals("2", policy("vm_pol").getAttributes().getSnapshotMethodArgs().getProperty("Virtual_machine_backup"));
        EventQueue.invokeAndWait(dialog::dispose);
    }

    @Test
    void theVMwareBackupHostPickedIsKept() throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(open("vm_daily"));
        EditVMWarePanel vmware = showVMwareTab(dialog);
        JComboBox host = (JComboBox) editorOf(vmware, LocalizedString.VM_HOST_NAME_TEXT);
        // The host list fills later. More than two items must be present before media1 is picked
        // from it.
        waitFor(() -> host.getItemCount() > 2);
        EventQueue.invokeAndWait(() -> host.setSelectedItem("media1"));
        EventQueue.invokeLater(() -> findButton(dialog, "OK").doClick());
        // The picked host is saved as the policy's VM proxy server name.
        waitFor(() -> "media1".equals(policy("vm_daily").getAttributes().getVMProxyServerName()));
    }

    @Test
    void snapshotOptionsListTheMethodsParametersAndItsResourcesAreKept() throws Exception {
        makePolicy("snap_pol");
        EditAttributesPanel panel = open("snap_pol");
        Window dialog = SwingUtilities.getWindowAncestor(panel);
        // The snapshot box is ticked first. Options... is queued because it opens
        // SnapshotOptionsDlg, which showing then waits for.
        EventQueue.invokeAndWait(() -> findText(panel, LocalizedString.FROZEN_IMAGE_LABEL).doClick());
        EventQueue.invokeLater(() -> findText(panel, "Options...").doClick());
        SnapshotOptionsDlg options = showing(SnapshotOptionsDlg.class);
        // The first combo in the options dialog is the method list, and the parameter table is
        // taken from its FIM panel.
        JComboBox method = find(options, JComboBox.class);
        javax.swing.JTable params = find(options.getFimPanel(), javax.swing.JTable.class);
        // a list parameter shows the choice its list starts on
        EventQueue.invokeAndWait(() -> method.setSelectedItem("VSS"));
        // For VSS the table has three rows: Provider type, shown with System, then Snapshot
        // attribute.
        waitFor(() -> params.getRowCount() == 3 && "System".equals(params.getValueAt(0, 1))
            && "Provider type".equals(params.getValueAt(0, 0)) && "Snapshot attribute".equals(params.getValueAt(1, 0)));
        // Changing the method rebuilds the parameter table, and Array_Snapshot has two rows.
        EventQueue.invokeAndWait(() -> method.setSelectedItem("Array_Snapshot"));
        waitFor(() -> params.getRowCount() == 2);
        // Add is queued because it opens FIMAddChangeSnapResc, which showing waits for.
        EventQueue.invokeLater(() -> findButton(options, "Add").doClick());
        vrts.nbu.admin.FIMAddChangeSnapResc resource = showing(vrts.nbu.admin.FIMAddChangeSnapResc.class);
        EventQueue.invokeAndWait(() -> {
            ((JTextField) editorOf(resource, "Array serial number:")).setText("ARR01");
            ((JTextField) editorOf(resource, "Source device:")).setText("src1");
            ((JTextField) editorOf(resource, "Snapshot devices:")).setText("snap1");
            // The resource dialog's OK runs before the options dialog's OK, in the same event
            // call, so the options are confirmed with the resource already added.
            findButton(resource, "OK").doClick();
            findButton(options, "OK").doClick();
        });
        EventQueue.invokeLater(() -> findButton(dialog, "OK").doClick());
        // The resource is saved under snapshot_resource_spec as serial number, ##, source device,
        // ;, and snapshot devices. With ARR01, src1 and snap1 this gives ARR01##src1;snap1.
        waitFor(() -> "Array_Snapshot".equals(policy("snap_pol").getAttributes().getSnapshotMethod())
            && "ARR01##src1;snap1".equals(policy("snap_pol").getAttributes().getSnapshotMethodArgs()
                .getProperty("snapshot_resource_spec")));
    }

    @Test
    void theSnapshotValidationReportGivesTheServersReasonForEachUnknownClient() throws Exception {
        makePolicy("snap_unk");
        vrts.nbu.admin.icache.policy.delegate.PolicyDelegate delegate =
            new vrts.nbu.admin.icache.policy.delegate.PolicyDelegate(subject, "localhost");
        // The three clients are added on the server before the dialog opens. The policy is fetched
        // again for each one, so each add works on the latest version.
        for (String client : new String[] { "client1", "lnx11b", "sol11b" }) {
            delegate.createClient(delegate.getPolicy("snap_unk", false)[0], new vrts.nbu.admin.icache.ClientInfo(client));
        }
        EditAttributesPanel panel = open("snap_unk");
        Window dialog = SwingUtilities.getWindowAncestor(panel);
        EventQueue.invokeAndWait(() -> findText(panel, LocalizedString.FROZEN_IMAGE_LABEL).doClick());
        EventQueue.invokeLater(() -> findText(panel, "Options...").doClick());
        SnapshotOptionsDlg options = showing(SnapshotOptionsDlg.class);
        EventQueue.invokeAndWait(() -> {
            // VSS is picked and confirmed. OK on the change dialog then brings up the report that
            // is waited for below.
            find(options, JComboBox.class).setSelectedItem("VSS");
            findButton(options, "OK").doClick();
        });
        EventQueue.invokeLater(() -> findButton(dialog, "OK").doClick());
        final javax.swing.JTextArea[] details = new javax.swing.JTextArea[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The conditional keeps an earlier find, so the text area of the last showing
                // window that has one is used.
                details[0] = w.isShowing() ? find(w, vrts.nbu.admin.policymgmt.util.widget.ReadOnlyTextArea.class) : details[0];
            }
            return details[0] != null;
        });
        EventQueue.invokeAndWait(() -> {
            // The report names lnx11b and sol11b but not client1, and it ends with the status of
            // 20.
            assertEquals("policy snap_unk: client lnx11b is not known\npolicy snap_unk: client sol11b is not known\n (status 20)",
                details[0].getText());
            // The report window is hidden, and then the change dialog is disposed.
            SwingUtilities.getWindowAncestor(details[0]).setVisible(false);
            dialog.dispose();
        });
    }

    @Test
    void anOracleRmanChangeAloneIsSavedAndApplyGoesOff() throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(open("weekly_db"));
        EditOracleRMANAttributesPanel rman = find(dialog, EditOracleRMANAttributesPanel.class);
        // The tab change is queued, and the wait lasts until the Oracle RMAN panel is on screen.
        EventQueue.invokeLater(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(rman));
        waitFor(() -> rman.isShowing());
        EventQueue.invokeAndWait(() -> ((JTextField) editorOf(rman, LocalizedString.LABEL_BACKUP_SET_IDENTIFIER)).setText("WKLY8"));
        AbstractButton apply = findButton(dialog, "Apply");
        // Apply must turn on from the one field change before it is clicked.
        waitFor(apply::isEnabled);
        EventQueue.invokeLater(apply::doClick);
        // Both must hold: the model has the new identifier, and Apply is off again because the
        // saved dialog counts as unchanged.
        waitFor(() -> "WKLY8".equals(policy("weekly_db").getAttributes().getOraBkupSetId()) && !apply.isEnabled());
        EventQueue.invokeAndWait(dialog::dispose);
    }

    @Test
    void oracleSelectionsShowTheWholeDatabaseAndOneClickStoresTablespaces() throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(open("weekly_db"));
        Container files = find(dialog, vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel.class);
        EventQueue.invokeLater(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(files));
        // weekly_db's files tab opens with the whole database chosen.
        waitFor(() -> files.isShowing() && findText(files, LocalizedString.LABEL_BACKUP_WHOLE_DATABASE).isSelected());
        EventQueue.invokeAndWait(() -> findText(files, LocalizedString.LABEL_BACKUP_PARTIAL_DB_TABLE).doClick());
        // Read from the server: the selection list type becomes 2 after the tablespaces click
        // alone, with no OK or Apply.
        waitFor(() -> new vrts.nbu.admin.icache.policy.delegate.PolicyDelegate(subject, "localhost")
            .getPolicy("weekly_db", false)[0].getAttributes().getSelectionListType() == 2);
        EventQueue.invokeAndWait(dialog::dispose);
    }

    @Test
    void browseTicksTheOracleSelectionsAndOkMakesTheTickedOnesTheSelections() throws Exception {
        // The new policy copies weekly_db's info from the model. The wait lasts until its two
        // instances are in the view.
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal().copyToNewPolicy(
            ((vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel) policy("weekly_db").getModel()).getInfo(),
            "ora_browse", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("ora_browse") != null && policy("ora_browse").getInstances() != null
            && policy("ora_browse").getInstances().getChildCount() == 2);
        Window dialog = SwingUtilities.getWindowAncestor(open("ora_browse"));
        Container files = find(dialog, vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel.class);
        EventQueue.invokeLater(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(files));
        // weekly_db has the whole database or, once another test clicked, tablespaces
        waitFor(() -> files.isShowing() && (findText(files, LocalizedString.LABEL_BACKUP_WHOLE_DATABASE).isSelected()
            || findText(files, LocalizedString.LABEL_BACKUP_PARTIAL_DB_TABLE).isSelected()));
        // Tablespaces are chosen, which leaves the copy with no selections on the server.
        EventQueue.invokeAndWait(() -> findText(files, LocalizedString.LABEL_BACKUP_PARTIAL_DB_TABLE).doClick());
        waitFor(() -> selectionsOf("ora_browse").isEmpty());
        // No row is ticked yet, so the names read are empty. Rows 0 and 2 are then set to 2 and OK
        // is pressed, which makes SYSTEM USERS the selections.
        assertEquals("", browseOrcl(files, 2, 0, 2));
        waitFor(() -> "SYSTEM USERS".equals(selectionsOf("ora_browse"))
            && find(files, javax.swing.JTable.class).getRowCount() == 2);
        // The second browse finds SYSTEM and USERS ticked. It sets row 2 to 0, and OK leaves
        // SYSTEM as the only selection.
        assertEquals("SYSTEM USERS", browseOrcl(files, 0, 2));
        waitFor(() -> "SYSTEM".equals(selectionsOf("ora_browse")));
        EventQueue.invokeAndWait(dialog::dispose);
    }

    @Test
    void onlyTheHeadersTriStateBoxTicksEveryRow() throws Exception {
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal().copyToNewPolicy(
            ((vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel) policy("weekly_db").getModel()).getInfo(),
            "ora_header", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("ora_header") != null && policy("ora_header").getInstances() != null
            && policy("ora_header").getInstances().getChildCount() == 2);
        Window dialog = SwingUtilities.getWindowAncestor(open("ora_header"));
        Container files = find(dialog, vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel.class);
        EventQueue.invokeLater(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(files));
        waitFor(() -> files.isShowing() && (findText(files, LocalizedString.LABEL_BACKUP_WHOLE_DATABASE).isSelected()
            || findText(files, LocalizedString.LABEL_BACKUP_PARTIAL_DB_TABLE).isSelected()));
        EventQueue.invokeAndWait(() -> findText(files, LocalizedString.LABEL_BACKUP_PARTIAL_DB_TABLE).doClick());
        waitFor(() -> selectionsOf("ora_header").isEmpty());
        EventQueue.invokeLater(() -> findText(files, "Browse...").doClick());
        vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog browse =
            showing(vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog.class);
        vrts.common.utilities.CommonTree tree = browse.getTree().getRealTree();
        // On each poll ORCL (client1) is expanded and selected, until the browse table has its
        // three rows.
        waitFor(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) {
                if ("ORCL (client1)".equals(tree.getPathForRow(i).getLastPathComponent().toString())) {
                    tree.expandRow(i);
                    tree.setSelectionRow(i);
                }
            }
            return browse.getTable().getTable().getRowCount() == 3;
        });
        EventQueue.invokeAndWait(() -> {
            javax.swing.JTable table = browse.getTable().getTable();
            javax.swing.table.JTableHeader header = table.getTableHeader();
            // where the tri-state box sits in the first column's header: in the second's, then in
            // the first's, which ticks every row
            for (int column = 1; column >= 0; column--) {
                // The click lands 5 pixels into the column's header rectangle, at half a row's
                // height. The column 1 click comes first, so the check after it sees every row
                // still at 0.
                header.dispatchEvent(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, header.getHeaderRect(column).x + 5, table.getRowHeight() / 2, 1,
                    false, java.awt.event.MouseEvent.BUTTON1));
                for (int r = 0; r < 3; r++) {
                    // As in browseOrcl, 2 is ticked. After the column 1 click all three rows must
                    // stay at 0, and after the column 0 click all three must be 2.
                    assertEquals(column == 1 ? 0 : 2, ((vrts.common.utilities.SelectableTableObject) browse.getTable()
                        .getTableModel().getRowObject(r)).getSelectionState());
                }
            }
            browse.dispose();
            dialog.dispose();
        });
    }

    @Test
    void everySelectionDeletedInAnOpenDialogLeavesItsListEmpty() throws Exception {
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal().copyToNewPolicy(
            ((vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel) policy("daily_fs").getModel()).getInfo(),
            "fs_emptied", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        // The copy of daily_fs must show its three file selections in the view before the dialog
        // opens.
        waitFor(() -> policy("fs_emptied") != null && policy("fs_emptied").getFiles().getChildCount() == 3);
        Window dialog = SwingUtilities.getWindowAncestor(open("fs_emptied"));
        Container files = find(dialog, vrts.nbu.admin.policymgmt.dialogs.policy.EditClassFilesPanel.class);
        javax.swing.JTable table = find(files, javax.swing.JTable.class);
        EventQueue.invokeAndWait(() -> {
            find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(files);
            // The files tab is shown and every row is selected, so Delete removes them all.
            table.selectAll();
        });
        // Delete is queued because it shows an AttentionDialog, whose Yes is then clicked.
        EventQueue.invokeLater(() -> findText(files, "Delete").doClick());
        Window sure = showing(vrts.common.utilities.AttentionDialog.class);
        EventQueue.invokeAndWait(() -> findText(sure, "Yes").doClick());
        // Checked on both the server and the model: no selections remain and no file nodes either.
        waitFor(() -> selectionsOf("fs_emptied").isEmpty() && policy("fs_emptied").getFiles().getChildCount() == 0);
        EventQueue.invokeAndWait(() -> {
            assertEquals(0, table.getRowCount());
            dialog.dispose();
        });
    }

    /** The policy's backup selections on the server. */
    private static String selectionsOf(String name) throws Exception {
        // The names are joined by single spaces, so SYSTEM and USERS give SYSTEM USERS. A null
        // array gives the empty string, the same as no selections.
        vrts.nbu.admin.icache.BackupSelectionInfo[] s = new vrts.nbu.admin.icache.policy.delegate.PolicyDelegate(subject,
            "localhost").getPolicy(name, false)[0].getBackupSelections();
        StringBuilder names = new StringBuilder();
        for (int i = 0; s != null && i < s.length; i++) {
            names.append(i > 0 ? " " : "").append(s[i].getSelectionName());
        }
        return names.toString();
    }

    /**
     * Browse... of the selections tab, ORCL (client1) expanded: the ticked rows' names, then the
     * rows given set to the state given (0 or 2) and OK.
     */
    private static String browseOrcl(Container files, int state, int... rows) throws Exception {
        EventQueue.invokeLater(() -> findText(files, "Browse...").doClick());
        vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog browse =
            showing(vrts.nbu.admin.policymgmt.common.OracleBackupFilesSelectionDialog.class);
        vrts.common.utilities.CommonTree tree = browse.getTree().getRealTree();
        // The same expand-and-select poll as in the header test. The row loop below assumes these
        // three rows.
        waitFor(() -> {
            for (int i = 0; i < tree.getRowCount(); i++) {
                if ("ORCL (client1)".equals(tree.getPathForRow(i).getLastPathComponent().toString())) {
                    tree.expandRow(i);
                    tree.setSelectionRow(i);
                }
            }
            return browse.getTable().getTable().getRowCount() == 3;
        });
        final String[] ticked = new String[1];
        EventQueue.invokeAndWait(() -> {
            vrts.nbu.admin.policymgmt.common.RowsHeaderSelectableTable table = browse.getTable();
            StringBuilder names = new StringBuilder();
            for (int r = 0; r < 3; r++) {
                vrts.common.utilities.SelectableTableObject row =
                    (vrts.common.utilities.SelectableTableObject) table.getTableModel().getRowObject(r);
                // Only rows in state 2 count as ticked, and their display names are joined by
                // spaces.
                if (row.getSelectionState() == 2) {
                    names.append(names.length() > 0 ? " " : "").append(row.getDisplayName());
                }
            }
            ticked[0] = names.toString();
            // The table's selection is cleared first, so only the given rows receive the state
            // through setMarked.
            table.getTable().clearSelection();
            for (int r : rows) {
                table.getTable().addRowSelectionInterval(r, r);
            }
            table.setMarked(state);
            // OK is clicked in the same event call, so the marks just set are what it reads.
            findButton(browse, "OK").doClick();
        });
        return ticked[0];
    }

    @Test
    void aPolicyMadeAsTheWizardMakesItOpensUnchanged() throws Exception {
        // the server dates a new policy to the second, the dialog shows the minute
        while (java.time.LocalTime.now().getSecond() == 0) {
            Thread.sleep(100);
        }
        makePolicy("wiz_pol");
        // the wizard gives the policy no pool, which stands for the default pool
        vrts.nbu.admin.icache.policy.dto.PolicyInfo made =
            new vrts.nbu.admin.icache.policy.delegate.PolicyDelegate(subject, "localhost").getPolicy("wiz_pol", false)[0];
        // A one-entry array holding null is written as the pool list.
        made.getAttributes().setVolumePools(new String[] { null });
        // The change is saved through the portal, outside the dialog, and its error callback fails
        // the test.
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .changePolicyAttributes(made, made.getAttributes(), e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        // Once the change arrives, the model shows NetBackup as the pool's display string.
        waitFor(() -> "NetBackup".equals(policy("wiz_pol").getAttributes().getVolumePoolDisplayString()));
        EditAttributesPanel panel = open("wiz_pol");
        Window dialog = SwingUtilities.getWindowAncestor(panel);
        EventQueue.invokeAndWait(() -> {
            // Right after opening, the panel must report no change and Apply must be off.
            org.junit.jupiter.api.Assertions.assertFalse(panel.haveAttributesChanged());
            org.junit.jupiter.api.Assertions.assertFalse(findButton(dialog, "Apply").isEnabled());
            dialog.dispose();
        });
    }

    @Test
    void aScheduleWindowTheWizardSetsReachesTheShownPolicy() throws Exception {
        // the policy wizard sets each schedule's windows last, through the manager
        vrts.nbu.admin.policymgmt.common.DefaultPolicyResources res =
            (vrts.nbu.admin.policymgmt.common.DefaultPolicyResources) view.getModel().getPolicyResources();
        vrts.nbu.admin.icache.policy.delegate.PolicyDelegate delegate =
            new vrts.nbu.admin.icache.policy.delegate.PolicyDelegate(subject, "localhost");
        // execChangeScheduleWindow must return true. It is given the full schedule, two new
        // long[14] arrays, weekly_db as currently on the server, and the view's policy resources.
        assertEquals(true, BackupPoliciesManager.sharedInstance().execChangeScheduleWindow("localhost", "weekly_db", "full",
            new long[14], new long[14], view, null, delegate.getPolicy("weekly_db", false)[0], res));
        // The generation on the server after the change must reach the model's policy, which shows
        // the view has taken the new version.
        int saved = delegate.getPolicy("weekly_db", false)[0].getAttributes().getGeneration();
        waitFor(() -> policy("weekly_db").getAttributes().getGeneration() == saved);
    }

    @Test
    void theVMwareAdvancedOptionsListTheMethodsParametersWithTheirChoices() throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(open("vm_daily"));
        EditVMWarePanel vmware = showVMwareTab(dialog);
        javax.swing.JTable params = advancedParameters(vmware);
        // The VMware options have two rows. Row 0 shows Disabled, and row 1 is Backup media
        // server.
        waitFor(() -> params.getRowCount() == 2 && "Disabled".equals(params.getValueAt(0, 1))
            && "Backup media server".equals(params.getValueAt(1, 0)));
        EventQueue.invokeAndWait(() -> {
            // Editing the choice cell puts a combo editor in place. Its second item is read, and
            // the edit is then cancelled so nothing changes.
            params.editCellAt(0, 1);
            assertEquals("Enabled", ((JComboBox) params.getEditorComponent()).getItemAt(1).toString());
            params.getCellEditor().cancelCellEditing();
            // The options dialog and then the change dialog are disposed without OK.
            SwingUtilities.getWindowAncestor(params).dispose();
            dialog.dispose();
        });
    }

    @Test
    void aHyperVChangeMadeOnlyInTheAdvancedOptionsIsSaved() throws Exception {
        makePolicy("hv_adv");
        EditAttributesPanel panel = open("hv_adv");
        Window dialog = SwingUtilities.getWindowAncestor(panel);
        EventQueue.invokeAndWait(() -> ((JComboBox) editorOf(panel, LocalizedString.THE_CLASS_TYPE_LABEL))
            .setSelectedItem(vrts.nbu.ClassTypeStrings.getClassTypeString(41)));
        EventQueue.invokeLater(() -> findButton(dialog, "Apply").doClick());
        // Apply with the Hyper-V type brings the Hyper-V tab into the same dialog.
        waitFor(() -> find(dialog, EditHyperVPanel.class) != null);
        EditHyperVPanel hyperV = find(dialog, EditHyperVPanel.class);
        EventQueue.invokeLater(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(hyperV));
        // The wait lasts until the tab is on screen and its tabLoadComplete flag is set.
        waitFor(() -> hyperV.isShowing() && hyperV.tabLoadComplete);
        javax.swing.JTable params = advancedParameters(hyperV);
        // Row 1 is Snapshot attribute (disk array), and it starts at Differential.
        waitFor(() -> params.getRowCount() == 2 && "Differential".equals(params.getValueAt(1, 1))
            && "Snapshot attribute (disk array)".equals(params.getValueAt(1, 0)));
        EventQueue.invokeAndWait(() -> {
            // Index 2 of the choice combo is picked, and OK on the options dialog keeps it. The
            // saved value is checked as the string 2 under snap_attr.
            params.editCellAt(1, 1);
            ((JComboBox) params.getEditorComponent()).setSelectedIndex(2);
            findButton(SwingUtilities.getWindowAncestor(params), "OK").doClick();
        });
        EventQueue.invokeLater(() -> findButton(dialog, "OK").doClick());
        waitFor(() -> "2".equals(policy("hv_adv").getAttributes().getSnapshotMethodArgs().getProperty("snap_attr")));
    }

    @Test
    void aServerListSetInTheAdvancedOptionsStaysThroughAVMwareTabChangeAndItsOwnChangeIsSaved() throws Exception {
        // The first call sets the server list and orphaned handling to index 1. The second changes
        // only the orphaned handling to 2, because null skips the list. The third changes only the
        // list, because -1 skips the orphaned handling.
        setServerListAndOrphanedSnapshots("vc1.example.com", 1);
        // a change on the VMware tab alone
        setServerListAndOrphanedSnapshots(null, 2);
        // Index 2 of the orphaned handling combo is saved as snapact 2, and the server list from
        // the first call must still be there.
        waitFor(() -> "2".equals(policy("vm_daily").getAttributes().getSnapshotMethodArgs().getProperty("snapact")));
        assertEquals("vc1.example.com", policy("vm_daily").getAttributes().getSnapshotMethodArgs().getProperty("serverlist"));
        // a change of the server list alone
        setServerListAndOrphanedSnapshots("vc2.example.com", -1);
        waitFor(() -> "vc2.example.com".equals(policy("vm_daily").getAttributes().getSnapshotMethodArgs().getProperty("serverlist")));
    }

    @Test
    void aServerListClearedCanBeSetAgain() throws Exception {
        for (String servers : new String[] {"vc3.example.com", "", "vc4.example.com"}) {
            // Each value is set alone and then checked. Objects.toString with an empty default
            // makes a missing serverlist property compare equal to the empty string.
            setServerListAndOrphanedSnapshots(servers, -1);
            waitFor(() -> servers.equals(java.util.Objects.toString(
                policy("vm_daily").getAttributes().getSnapshotMethodArgs().getProperty("serverlist"), "")));
        }
    }

    @Test
    void applicationProtectionTickedOnTheVMwareTabIsSavedShownAgainAndUntickedToo() throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(open("vm_daily"));
        EditVMWarePanel vmware = showVMwareTab(dialog);
        EventQueue.invokeAndWait(() -> {
            // Ticks Exchange recovery, its Truncate logs option and SQL Server recovery.
            findText(vmware, "Enable Exchange Recovery").doClick();
            findText(vmware, "Truncate logs").doClick();
            findText(vmware, "Enable SQL Server Recovery").doClick();
        });
        EventQueue.invokeLater(() -> findButton(dialog, "OK").doClick());
        // Saved as one entry for each application: mssql: for SQL Server, and
        // exchange:;truncatelogs=1 for Exchange with log truncation. Arrays.equals also checks
        // their order.
        waitFor(() -> java.util.Arrays.equals(new String[] {"mssql:", "exchange:;truncatelogs=1"},
            policy("vm_daily").getAttributes().getApplicationProtectionAttrs()));
        Window again = SwingUtilities.getWindowAncestor(open("vm_daily"));
        EditVMWarePanel shown = showVMwareTab(again);
        EventQueue.invokeAndWait(() -> {
            // shown again, then unticked
            assertEquals(true, findText(shown, "Enable SQL Server Recovery").isSelected());
            // Both recovery boxes are unticked. Truncate logs is not clicked again.
            findText(shown, "Enable SQL Server Recovery").doClick();
            findText(shown, "Enable Exchange Recovery").doClick();
        });
        AbstractButton apply = findButton(again, "Apply");
        waitFor(apply::isEnabled);
        EventQueue.invokeLater(apply::doClick);
        // After Apply the model must hold no application protection entries at all.
        waitFor(() -> policy("vm_daily").getAttributes().getApplicationProtectionAttrs().length == 0);
        EventQueue.invokeAndWait(again::dispose);
    }

    /**
     * Changes vm_daily on its VMware tab: the server list in the Advanced options (unless null) and
     * the orphaned snapshot handling (unless -1); then Apply, once it is on, and close.
     */
    private static void setServerListAndOrphanedSnapshots(String servers, int orphaned) throws Exception {
        Window dialog = SwingUtilities.getWindowAncestor(open("vm_daily"));
        EditVMWarePanel vmware = showVMwareTab(dialog);
        if (servers != null) {
            javax.swing.JTable params = advancedParameters(vmware);
            // Row 1 of the two parameter rows is the server list, edited in column 1.
            waitFor(() -> params.getRowCount() == 2);
            EventQueue.invokeAndWait(() -> {
                params.editCellAt(1, 1);
                ((JTextField) params.getEditorComponent()).setText(servers);
                // stopCellEditing commits the typed text to the table before the options dialog's
                // OK is clicked.
                params.getCellEditor().stopCellEditing();
                findButton(SwingUtilities.getWindowAncestor(params), "OK").doClick();
            });
        }
        if (orphaned >= 0) {
            // The orphaned handling combo is found by its label and set by index.
            EventQueue.invokeAndWait(() -> ((JComboBox) editorOf(vmware, "Orphaned snapshot handling:")).setSelectedIndex(orphaned));
        }
        AbstractButton apply = findButton(dialog, "Apply");
        // Apply must turn on, then it is clicked, and the wait lasts until it turns off again.
        // That marks the save as done before the dialog is disposed.
        waitFor(apply::isEnabled);
        EventQueue.invokeLater(apply::doClick);
        waitFor(() -> !apply.isEnabled());
        EventQueue.invokeAndWait(dialog::dispose);
    }

    /** Opens the Advanced options of a VMware or Hyper-V tab and returns their parameter table. */
    private static javax.swing.JTable advancedParameters(Container tab) throws Exception {
        // The click is queued because it opens SnapshotOptionsDlg, and showing waits for that
        // dialog.
        EventQueue.invokeLater(() -> findText(tab, "Advanced...").doClick());
        return find(showing(SnapshotOptionsDlg.class).getFimPanel(), javax.swing.JTable.class);
    }

    /** Makes a policy as the policy wizard and the new policy dialog do. */
    private static void makePolicy(String name) throws Exception {
        vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .createPolicy(name, e -> {
                // The error callback fails the test with the portal's message, and the wait lasts
                // until the view has the new policy.
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy(name) != null);
    }

    /** The showing window of a type, once it shows. */
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        // Returns the first showing window of the type in Window.getWindows order. If none shows
        // in time, waitFor fails with timed out.
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && type.isInstance(w)) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Selects the VMware tab of an open change dialog and waits until it has loaded. */
    private static EditVMWarePanel showVMwareTab(Window dialog) throws Exception {
        EditVMWarePanel vmware = find(dialog, EditVMWarePanel.class);
        // The tab change is queued, and the panel's tabLoadComplete flag must be set along with
        // the panel being on screen.
        EventQueue.invokeLater(() -> find(dialog, javax.swing.JTabbedPane.class).setSelectedComponent(vmware));
        waitFor(() -> vmware.isShowing() && vmware.tabLoadComplete);
        return vmware;
    }

    private static AbstractButton findButton(Container in, String command) {
        for (Component c : in.getComponents()) {
            // Matches the action command. For a button with no command set, Swing returns its
            // text, so OK, Apply and Add match their labels.
            if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton below = findButton((Container) c, command);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }
}
