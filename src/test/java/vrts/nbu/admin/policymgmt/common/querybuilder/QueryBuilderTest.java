/*
 * Drives the VMware query builder against one server session that is opened once for the class.
 * logIn makes a static Subject and NCFPortal that every test shares, and stopServer shuts the
 * server down after the last test. The first three tests call the portal directly for field
 * details, possible values, URI validation and a test discovery run. The fourth works through the
 * Swing policy view: it opens vm_daily's change dialog, switches its clients to automatic
 * selection in advanced mode, types a query, presses OK and then reads the saved policy back
 * through PolicyDelegate. All UI work runs on the event queue, and waitFor polls each expected
 * state there.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.NCFMgmt.VMState;
import standin.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.ncf.NCFPortal;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleOperatorDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPoliciesPanel;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Selecting a VMware policy's machines through a query: the fields and their values come from the
 * server's virtual machines; the server refuses a query it cannot read with its reason; a test
 * run tells which machines the query includes; OK in the change dialog saves the query as the
 * policy's selection with its discovery host and attributes, and the dialog reopens with it, where
 * Edit on a rule shows the rule's own value (also several, once the field's values are known) and a
 * change of its operator alone keeps it.
 */
class QueryBuilderTest {

    /**
     * Both fields are set once in logIn and read by every test. The tests share one server, so the
     * query the dialog test saves on vm_daily stays on that policy for any test that runs after
     * it.
     */
    private static Subject subject;
    private static NCFPortal ncf;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        // The portal is bound to this subject and to the server name localhost, and every query
        // call below goes through it.
        ncf = new NCFPortal(subject, "localhost");
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void theFieldsAndTheirValuesComeFromTheServersMachines() throws Exception {
        Map<String, RuleOperatorDTO[]> fields = new TreeMap<>();
        // getFieldDetails gives an untyped map from field to operators. The lambda casts each
        // entry and keys it by field name, so the checks below can look fields up by name.
        ncf.getFieldDetails("vmware").forEach((f, ops) -> fields.put(((RuleFieldDTO) f).getFieldName(), (RuleOperatorDTO[]) ops));
        assertTrue(fields.keySet().containsAll(java.util.List.of("Name", "Datastore", "Esxhost", "HostName", "Power", "Cluster")));
        // Each Datastore operator must take a right-hand value, and only AnyOf may take several.
        // The equality compares the flag with the name test, so an Equal that allows several
        // values fails, and so does an AnyOf that does not.
        for (RuleOperatorDTO op : fields.get("Datastore")) {
            assertTrue(op.isRightValueAllowed());
            assertEquals(op.getOperatorName().equals("AnyOf"), op.isMultipleValueAllowed());
        }
        // the machines' datastores and the inventory's, once each
        assertArrayEquals(new String[] {"datastore1", "datastore2", "datastore3", "local1"},
            ncf.getPossibleValuesForField("vmware", "Datastore").getValues());
    }

    @Test
    void theServerChecksTheQueryAndGivesItsReasonForARefusal() throws Exception {
        // bare and quoted values, and a blank after the scheme on the first rule
        assertTrue(ncf.validateURISyntax(QueryBuilderUtil.encodeURI(
            "vmware: /?filter= NOT Datastore Equal datastore2 OR NOT Network Equal VM Network AND NOT Name AnyOf \"vm1\",'vm-db01'")));
        // Colour is not a field the server knows, so validation throws. The message is also passed
        // as the assertion's failure text, so a different reason shows up in the test report.
        URISyntaxValidationException refused = assertThrows(URISyntaxValidationException.class,
            () -> ncf.validateURISyntax(QueryBuilderUtil.encodeURI("vmware:/?filter=Datastore Equal 'datastore2' AND Colour Equal red")));
        assertTrue(refused.getMessage().startsWith("Colour is not a field."), refused.getMessage());
        // Equal with two values is refused as well, which agrees with the first test, where only
        // AnyOf allows several values.
        assertThrows(URISyntaxValidationException.class,
            () -> ncf.validateURISyntax(QueryBuilderUtil.encodeURI("vmware:/?filter=Datastore Equal 'datastore1','datastore2'")));
    }

    @Test
    void aTestRunTellsWhichMachinesTheQueryIncludes() throws Exception {
        // getPolicy returns an array, and its first entry is the policy the test discovery runs
        // for.
        PolicyInfo policy = new PolicyDelegate(subject, "localhost").getPolicy("vm_daily", false)[0];
        // startTestQueryDiscovery returns an id, and isDiscoveryComplete called with that id
        // yields the per-machine results that are read below.
        int id = ncf.startTestQueryDiscovery(QueryBuilderUtil.encodeURI(
            "vmware:/?filter=Datastore Equal datastore1 AND NOT Os Equal Windows OR Esxhost Equal esx3"), policy);
        // The results are keyed by machine host name. assertEquals with Map.of compares the
        // entries regardless of order, so any extra machine in the results fails the check.
        Map<String, VMState> states = new TreeMap<>();
        for (DiscoveryQueryTestResult r : ncf.isDiscoveryComplete(id)) {
            states.put(r.getVmHostName(), r.getState());
        }
        // the VMware machines only: vm1 on datastore1 and Linux, vm-db01 on esx3
        assertEquals(Map.of("vm1", VMState.VM_INCLUDED, "vm-db01", VMState.VM_INCLUDED,
            "vm-web01", VMState.VM_EXCLUDED, "vm-app01", VMState.VM_EXCLUDED), states);
    }

    @Test
    void okSavesTheQueryWithItsHostAndAttributesAndTheDialogReopensWithItsRulesToEdit() throws Exception {
        // Supplies the panel with the test's subject and the server name localhost, which is all
        // the view asks its supplier for here.
        UIArgumentSupplierAdapter supplier = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
        BackupPoliciesPanel[] view = new BackupPoliciesPanel[1];
        // The panel is built and loaded on the event thread. The load finishes later, so waitFor
        // polls until the model is loaded and holds vm_daily.
        EventQueue.invokeAndWait(() -> {
            view[0] = new BackupPoliciesPanel(supplier);
            view[0].load();
        });
        waitFor(() -> view[0].getModel().isModelLoaded() && view[0].getModel().getRootNode().findClass("vm_daily") != null);
        EditClassClientsPanel clients = openClients(view[0]);
        Window dialog = javax.swing.SwingUtilities.getWindowAncestor(clients);
        // The click is queued with invokeLater so this thread stays free to answer the
        // confirmation. answerYes waits for that confirmation and clicks Yes.
        EventQueue.invokeLater(() -> find(clients, AbstractButton.class, LocalizedString.VM_AUTOMATIC_SELECTION_TITLE).doClick());
        answerYes();
        // Switching to advanced mode asks for confirmation too, and it is answered the same way.
        EventQueue.invokeLater(() -> find(clients, AbstractButton.class, LocalizedString.QUERYBUILDER_BTNADVMODE_LABEL).doClick());
        answerYes();
        String query = "vmware:/?filter=Datastore Equal 'datastore2' OR NOT Os Equal Windows AND Datastore AnyOf 'datastore1','local1'";
        // The first text area below the clients tab receives the typed query.
        EventQueue.invokeAndWait(() -> find(clients, JTextArea.class, null).setText(query));
        // OK is queued for the same reason as the clicks above. isDisplayable turns false once the
        // dialog is disposed, which is what the wait checks for.
        EventQueue.invokeLater(() -> find(dialog, AbstractButton.class, "OK").doClick());
        waitFor(() -> !dialog.isDisplayable());

        PolicyInfo saved = new PolicyDelegate(subject, "localhost").getPolicy("vm_daily", false)[0];
        // The selection is stored in encoded form, so the expected value is encoded the same way.
        // There must be exactly one selection.
        assertEquals(QueryBuilderUtil.encodeURI(query), saved.getBackupSelections()[0].getSelectionName());
        assertEquals(1, saved.getBackupSelections().length);
        // After the save the policy holds a single client, MEDIA_SERVER.
        assertEquals("MEDIA_SERVER", saved.getClients()[0].getClientName());
        assertEquals(1, saved.getClients().length);
        assertTrue(saved.getAttributes().isDiscoverySupported());
        // 8 * 3600 is 28800 seconds, that is, eight hours.
        assertEquals(8 * 3600, saved.getAttributes().getRecoveryTill());

        EditClassClientsPanel again = openClients(view[0]);
        QueryBuilderPanel rules = find(again, QueryBuilderPanel.class, null);
        // Both conditions must hold: automatic selection is on again, and the rule table has three
        // rows, one for each rule of the saved query (Datastore Equal, NOT Os Equal, Datastore
        // AnyOf).
        waitFor(() -> find(again, AbstractButton.class, LocalizedString.VM_AUTOMATIC_SELECTION_TITLE).isSelected()
            && find(rules, javax.swing.JTable.class, null).getRowCount() == 3);

        // Edit on the saved rule shows its own value, as typed, once the field's values arrive (the
        // first is datastore1), and a change of its operator alone keeps that value
        EventQueue.invokeAndWait(() -> {
            find(rules, javax.swing.JTable.class, null).setRowSelectionInterval(0, 0);
            find(rules, AbstractButton.class, LocalizedString.QUERYBUILDER_BTNEDIT_LABEL).doClick();
        });
        JComboBox<?>[] values = new JComboBox<?>[1];
        // The assignment inside the condition keeps the combo it finds. The search repeats on each
        // poll until a combo whose first item is datastore1 exists and is on screen.
        waitFor(() -> (values[0] = combo(rules, "datastore1")) != null && values[0].isShowing());
        EventQueue.invokeAndWait(() -> {
            assertEquals("'datastore2'", values[0].getSelectedItem());
            // With null, combo returns the operator combo, that is, the first combo whose first
            // item is a RuleOperatorDTO.
            JComboBox<?> operators = combo(rules, null);
            // The operator is picked by matching its toString. If no item reads NotEqual the
            // selection stays as it is, and the final check on the saved query fails.
            for (int i = 0; i < operators.getItemCount(); i++) {
                if (operators.getItemAt(i).toString().equals("NotEqual")) {
                    operators.setSelectedIndex(i);
                }
            }
            // The save button is found by its tooltip, because find also compares tooltips.
            find(rules, AbstractButton.class, LocalizedString.QUERYBUILDER_BTNSAVE_TOOLTIP).doClick();
        });
        // so does Edit on a rule of several values once its field's values are known
        EventQueue.invokeAndWait(() -> {
            find(rules, javax.swing.JTable.class, null).setRowSelectionInterval(2, 2);
            find(rules, AbstractButton.class, LocalizedString.QUERYBUILDER_BTNEDIT_LABEL).doClick();
            // The several values show in a text field, written as a comma-separated list of quoted
            // names.
            assertEquals("'datastore1','local1'", find(rules, vrts.common.utilities.CommonTextField.class, null).getText());
            find(rules, AbstractButton.class, LocalizedString.QUERYBUILDER_BTNSAVE_TOOLTIP).doClick();
        });
        Window reopened = javax.swing.SwingUtilities.getWindowAncestor(again);
        EventQueue.invokeLater(() -> find(reopened, AbstractButton.class, "OK").doClick());
        waitFor(() -> !reopened.isDisplayable());
        // Only the first rule's operator has changed. The other two rules come back exactly as
        // they were typed.
        assertEquals(QueryBuilderUtil.encodeURI("vmware:/?filter=Datastore NotEqual 'datastore2' OR NOT Os Equal Windows AND Datastore AnyOf 'datastore1','local1'"),
            new PolicyDelegate(subject, "localhost").getPolicy("vm_daily", false)[0].getBackupSelections()[0].getSelectionName());
    }

    /** The combo below a container whose first item is first (with null: whose items are operators). */
    private static JComboBox<?> combo(Container in, String first) {
        for (Component c : in.getComponents()) {
            // A combo with no items is skipped, so getItemAt(0) is never read on an empty list.
            if (c instanceof JComboBox && ((JComboBox<?>) c).getItemCount() > 0 && (first == null
                    ? ((JComboBox<?>) c).getItemAt(0) instanceof RuleOperatorDTO : first.equals(((JComboBox<?>) c).getItemAt(0)))) {
                return (JComboBox<?>) c;
            }
            // The search goes depth first: a container's children are searched before the siblings
            // that follow it.
            JComboBox<?> below = c instanceof Container ? combo((Container) c, first) : null;
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** Opens the change dialog of vm_daily on its clients tab. */
    private static EditClassClientsPanel openClients(BackupPoliciesPanel view) throws Exception {
        // changeClass opens the change dialog for vm_daily's attributes. The clients panel is then
        // found by polling the showing windows.
        EventQueue.invokeAndWait(() -> BackupPoliciesManager.sharedInstance()
            .changeClass(view.getModel().getRootNode().findClass("vm_daily").getAttributes(), view));
        EditClassClientsPanel[] panel = new EditClassClientsPanel[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // The conditional keeps an earlier find when a window is not showing or holds no
                // such panel, so the panel of the last showing window that has one is used.
                panel[0] = w.isShowing() ? find(w, EditClassClientsPanel.class, null) : panel[0];
            }
            return panel[0] != null;
        });
        // The dialog's tab pane is switched to the clients panel before the panel is returned.
        EventQueue.invokeAndWait(() -> find(javax.swing.SwingUtilities.getWindowAncestor(panel[0]), JTabbedPane.class, null)
            .setSelectedComponent(panel[0]));
        return panel[0];
    }

    private static void answerYes() throws Exception {
        // Polls for a showing AttentionDialog and clicks its Yes button. If none shows within the
        // wait, waitFor fails with timed out.
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    find(w, AbstractButton.class, "Yes").doClick();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The condition runs on the event thread every 100 ms for up to 20 seconds. An exception from
     * the condition counts as not yet, and when time runs out an AssertionError reading timed out
     * is thrown.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A one-slot array carries the result out of the lambda, because a lambda may only
            // capture locals that are effectively final.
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

    /** The first component of a type (a button: with that text, less its "|K" key, or tip) below a container, depth first. */
    private static <T extends Component> T find(Container in, Class<T> type, String text) {
        for (Component c : in.getComponents()) {
            // replaceFirst removes a trailing bar and the one character after it, so Edit|E
            // becomes Edit and matches the button's text. Matching on the tooltip is an
            // alternative. A null text matches the first component of the type.
            if (type.isInstance(c) && (text == null || text.replaceFirst("\\|.$", "").equals(((AbstractButton) c).getText())
                    || text.equals(((AbstractButton) c).getToolTipText()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T below = find((Container) c, type, text);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }
}
