/*
 * Loads the policy model once through BackupPoliciesManager, then each test sends a change through
 * the policy portal and polls the model's tree with waitFor until the change shows. Portal
 * refusals go to the FAIL listener, which records them; waitFor checks that list on each poll and
 * fails with it at once, and the list is cleared before each test. Tests share one model and one
 * server; most work on copies under new names, while daily_fs's priority and catalog_backup's
 * recovery settings are changed in place.
 */
package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.VectorComboBox;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.command.InstallSoftwareCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.dialogs.EditFileDialog;

/**
 * The manager against the in-process stand-in: it loads the policies into the tree the view shows,
 * a policy copied through the portal arrives under the new name with the source's parts
 * (the copy passes the names in the agent's order), a changed attribute shows in the tree,
 * a new policy arrives with what was entered, selections and clients are
 * inserted, changed and deleted, a template's selections are offered and added,
 * disaster-recovery settings and Oracle instances are kept,
 * the recovery settings the catalog wizard saves show in the policy, and the install
 * request of a client is answered.
 */
class BackupPoliciesManagerTest {

    /**
     * From StandInSession; used for the manager, the portal and the direct PolicyDelegate reads.
     */
    private static Subject subject;
    /**
     * Holds the policy model and attributes for localhost; the wizard test passes it to
     * swapInCache.
     */
    private static DefaultPolicyResources resources;
    /**
     * The tree every test polls; it changes as portal results arrive.
     */
    private static BackupPoliciesModel model;

    @BeforeAll
    static void load() throws Exception {
        subject = StandInSession.start();
        // sharedInstance is the same manager the template and wizard tests call; loadModel fills
        // the model in the background, hence the wait.
        BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
        resources = manager.createPolicyResources("localhost", subject, null);
        manager.loadModel(resources, null, false);
        model = resources.getPolicyModel();
        waitFor(() -> model.isModelLoaded());
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * The condition runs on the event thread through invokeAndWait, so it reads the tree between
     * event-thread updates; an exception counts as false, any recorded refusal fails the wait at
     * once, and 20 seconds without success fail it with "timed out".
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A one-element array carries the result out of the event-thread lambda.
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
            if (!refusals.isEmpty()) {
                throw new AssertionError("refused: " + refusals);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Null until the root exists, so conditions can call it before loading has finished.
     */
    private static ClassNode policy(String name) {
        ClassCollection root = model.getRootNode();
        return root == null ? null : root.findClass(name);
    }

    @Test
    void loadsEveryPolicyWithItsBranches() throws Exception {
        ClassNode daily = policy("daily_fs");
        assertNotNull(daily);
        // daily_fs loads with 2 schedules, 2 clients and 3 selections; weekly_db with 2 Oracle
        // instances.
        assertEquals(2, daily.getSchedules().getChildCount());
        assertEquals(2, daily.getClients().getChildCount());
        assertEquals(3, daily.getFiles().getChildCount());
        assertNotNull(policy("weekly_db").getInstances());
        assertEquals(2, policy("weekly_db").getInstances().getChildCount());
        assertNotNull(policy("catalog_backup"));
        assertTrue(resources.getPolicyAttributes().getRules()[0].activeEditable);
    }

    @Test
    void aCopiedPolicyArrivesWithTheSourcesParts() throws Exception {
        PolicyInfo source = ((ClassNodeInfoModel) policy("win_daily").getModel()).getInfo();
        PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .copyToNewPolicy(source, "win_daily_copy", e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        // The copy's schedule branch is null until built, so it is checked before its children are
        // counted.
        waitFor(() -> policy("win_daily_copy") != null && policy("win_daily_copy").getSchedules() != null
            && policy("win_daily_copy").getSchedules().getChildCount() == 2);
        assertEquals(1, policy("win_daily_copy").getClients().getChildCount());
        // The copy keeps the source's single client and its class type, 13.
        assertEquals(13, policy("win_daily_copy").getClassType());
    }

    @Test
    void aChangedAttributeShowsInTheTree() throws Exception {
        PolicyInfo policy = ((ClassNodeInfoModel) policy("daily_fs").getModel()).getInfo();
        // A clone, so the shown policy keeps its old priority and 77 can appear in the tree only
        // through the portal's result.
        PolicyAttrInfo attrs = (PolicyAttrInfo) policy.getAttributes().clone();
        attrs.setPriority(77);
        PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .changePolicyAttributes(policy, attrs, e -> {
                throw new AssertionError(e.getPortalException().getMessage());
            });
        waitFor(() -> policy("daily_fs").getAttributes().getPriority() == 77);
    }
    private static IPolicyPortal portal() {
        return PortalControl.getServerPortal(subject, "localhost").getPolicyPortal();
    }

    private static PolicyInfo info(String name) {
        return ((ClassNodeInfoModel) policy(name).getModel()).getInfo();
    }

    /** Refusals reported to the listener (on the event thread); waitFor fails with the first. */
    private static final java.util.List<String> refusals = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Keeps the status code and only the first line of the message; String.valueOf turns a null
     * message into "null" so split cannot throw.
     */
    private static final vrts.nbu.admin.icache.PortalExceptionListener FAIL =
        e -> refusals.add("status " + e.getPortalException().getStatusCode() + ": "
            + String.valueOf(e.getPortalException().getMessage()).split("\n")[0]);

    @org.junit.jupiter.api.BeforeEach
    void forgetRefusals() {
        refusals.clear();
    }

    /** The backup selections of a policy as the tree shows them. */
    private static String[] selections(String name) {
        // Node texts in tree order, which the insert test compares by index.
        vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode[] s = policy(name).getFiles().getChildren();
        String[] out = new String[s.length];
        for (int i = 0; i < s.length; i++) {
            out[i] = s[i].getNodeString();
        }
        return out;
    }

    /** The client of a policy's tree by name. */
    private static ClientInfo client(String policy, String name) {
        // The first client node whose text equals the name, turned into its ClientInfo; null when
        // none matches.
        vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode[] c = policy(policy).getClients().getChildren();
        for (int i = 0; i < c.length; i++) {
            if (c[i].getNodeString().equals(name)) {
                return BackupPoliciesManager.infoOf((vrts.nbu.admin.policymgmt.common.node.ClientNode) c[i]);
            }
        }
        return null;
    }

    @Test
    void aNewPolicyArrivesWithWhatWasEntered() throws Exception {
        // Each step waits for the previous one to show, because the next call reads the policy's
        // info from the tree.
        portal().createPolicy("entered_pol", FAIL);
        waitFor(() -> policy("entered_pol") != null);
        portal().createClient(info("entered_pol"), new ClientInfo("client7", false, "Linux", "RedHat"), FAIL);
        waitFor(() -> policy("entered_pol").getClients() != null && policy("entered_pol").getClients().getChildCount() == 1);
        portal().createBackupSelection(info("entered_pol"),
            new BackupSelectionInfo[] { new BackupSelectionInfo("/srv") }, FAIL);
        waitFor(() -> policy("entered_pol").getFiles().getChildCount() == 1);
        ScheduleInfo full = info("daily_fs").getSchedules()[0];
        // The first schedule of daily_fs is copied into the new policy under the name nightly.
        portal().copyToNewSchedule(full, info("entered_pol"), "nightly", FAIL);
        waitFor(() -> policy("entered_pol").getSchedules().getChildCount() == 1);
        assertEquals("nightly", info("entered_pol").getSchedules()[0].getScheduleName());
        assertEquals("client7", info("entered_pol").getClients()[0].getClientName());
    }

    @Test
    void selectionsAndClientsAreInsertedChangedAndDeleted() throws Exception {
        // A copy of daily_fs gives three selections to change without touching daily_fs.
        portal().copyToNewPolicy(info("daily_fs"), "parts_pol", FAIL);
        waitFor(() -> policy("parts_pol") != null && policy("parts_pol").getFiles() != null
            && policy("parts_pol").getFiles().getChildCount() == 3);
        String[] now = selections("parts_pol");
        // With selections [a, b, c] the replacement is [a, /opt, b, /var/tmp]: c drops out and the
        // list grows to 4, /opt at index 1.
        BackupSelectionInfo[] inserted = {
            new BackupSelectionInfo(now[0]), new BackupSelectionInfo("/opt"),
            new BackupSelectionInfo(now[1]), new BackupSelectionInfo("/var/tmp") };
        portal().replaceAllBackupSelections(info("parts_pol"), inserted, FAIL);
        waitFor(() -> selections("parts_pol").length == 4 && "/opt".equals(selections("parts_pol")[1]));
        assertEquals("/var/tmp", selections("parts_pol")[3]);
        // The node at index 1 is /opt, so deleting it leaves 3 selections.
        BackupSelectionInfo opt = BackupPoliciesManager.infoOf(
            (vrts.nbu.admin.policymgmt.common.node.FileNode) policy("parts_pol").getFiles().getChildren()[1]);
        portal().deleteBackupSelection(info("parts_pol"), new BackupSelectionInfo[] { opt }, FAIL);
        waitFor(() -> selections("parts_pol").length == 3);

        ClientInfo old = client("parts_pol", "client1");
        // Same client name with the OS changed to SuSE; deleting client1 afterwards leaves 1 of
        // the copy's 2 clients.
        ClientInfo changed = new ClientInfo(old.getClientName(), false, "Linux", "SuSE");
        portal().changeClient(info("parts_pol"), old, changed, FAIL);
        waitFor(() -> "SuSE".equals(client("parts_pol", "client1").getOS()));
        portal().deleteClient(info("parts_pol"), new ClientInfo[] { client("parts_pol", "client1") }, FAIL);
        waitFor(() -> policy("parts_pol").getClients().getChildCount() == 1);
    }

    /**
     * Collects every match depth first in tree order; a matching container is still searched for
     * more.
     */
    private static <T> java.util.List<T> find(java.awt.Container c, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof java.awt.Container) {
                found.addAll(find((java.awt.Container) child, type));
            }
        }
        return found;
    }

    /**
     * The first showing EditFileDialog, or null, which waitFor keeps polling on.
     */
    private static EditFileDialog fileDialog() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof EditFileDialog && w.isShowing()) {
                return (EditFileDialog) w;
            }
        }
        return null;
    }

    @Test
    void newOffersTheTemplatesOfThePolicysTypeAndAddsOnesLines() throws Exception {
        // invokeLater lets the test thread go on to poll for the dialog instead of waiting for the
        // call to return.
        EventQueue.invokeLater(() -> BackupPoliciesManager.sharedInstance().addNewChildNode(policy("win_daily").getFiles(), null));
        waitFor(() -> fileDialog() != null);
        EventQueue.invokeAndWait(() -> {
            EditFileDialog dialog = fileDialog();
            // The first combo box holds the templates; win_daily's type offers only basic_windows.
            VectorComboBox templates = find(dialog, VectorComboBox.class).get(0);
            assertEquals(1, templates.getItemCount());
            assertEquals("basic_windows", templates.getItemAt(0));
            // the template's Add, then OK
            find(dialog, CommonImageButton.class).get(0).doClick();
            // OK is picked by its text, as it is not at a fixed position among the image buttons.
            find(dialog, CommonImageButton.class).stream()
                .filter(b -> vrts.LocalizedConstants.BT_OK.equals(b.getText())).findFirst().get().doClick();
        });
        waitFor(() -> selections("win_daily").length == 4);
        // The template's lines end up in the policy, four selections in this order.
        assertEquals(java.util.List.of("ALL_LOCAL_DRIVES", "C:\\Documents and Settings", "C:\\Users", "System_State:\\"),
            java.util.List.of(selections("win_daily")));
    }

    @Test
    void disasterRecoverySettingsAndOracleInstancesAreKept() throws Exception {
        // The shown policy's own recovery object is changed, and the result is read back straight
        // from the server through PolicyDelegate rather than from the tree.
        DisasterRecoveryInfo dr = info("catalog_backup").getCatalogDRInfo();
        assertNotNull(dr);
        dr.setAlternateLocation("/var/drfiles");
        portal().changeCatalogDisasterRecoveryInfo(info("catalog_backup"), dr, FAIL);
        waitFor(() -> {
            PolicyInfo[] fresh = new PolicyDelegate(subject, "localhost").getPolicy("catalog_backup", false);
            return "/var/drfiles".equals(fresh[0].getCatalogDRInfo().getAlternateLocation());
        });

        portal().copyToNewPolicy(info("weekly_db"), "ora_pol", FAIL);
        waitFor(() -> policy("ora_pol") != null && policy("ora_pol").getInstances() != null
            && policy("ora_pol").getInstances().getChildCount() == 2);
        OracleInstanceInfo added = new OracleInstanceInfo();
        added.setInstanceName("SALES");
        added.setHost("winclient1");
        // One instance added to the copy's two gives three.
        portal().createInstances(info("ora_pol"), new OracleInstanceInfo[] { added }, FAIL);
        waitFor(() -> policy("ora_pol").getInstances().getChildCount() == 3);
    }

    /**
     * The catalog policy wizard's last step saves the recovery settings given in the wizard, while
     * the policy read again after its schedule step, read before that save, lands after it.
     */
    @Test
    void theRecoverySettingsOfTheWizardsLastStepShowInThePolicy() throws Exception {
        // A clone, so the shown policy's recovery object is replaced only when the portal stores
        // dr, which the identity check in the loop below detects.
        DisasterRecoveryInfo dr = (DisasterRecoveryInfo) info("catalog_backup").getCatalogDRInfo().clone();
        dr.setAlternateLocation("/var/catdr");
        dr.setEmailAddress("ops@example.com");
        // Read before the save, so it still holds the old recovery settings; swapInCache and
        // rebuildPolicy then put this older read in place of the shown policy.
        PolicyInfo readBefore = new PolicyDelegate(subject, "localhost").getPolicy("catalog_backup", false)[0];
        EventQueue.invokeAndWait(() -> {
            PolicyInfo shown = info("catalog_backup");
            portal().changeCatalogDisasterRecoveryInfo(shown, dr, FAIL);
            // This loop runs inside invokeAndWait and so holds the event thread up to 20 seconds;
            // an interrupt ends the lambda early.
            for (long end = System.currentTimeMillis() + 20000; shown.getCatalogDRInfo() != dr
                && System.currentTimeMillis() < end;) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            BackupPoliciesManager.sharedInstance().swapInCache(resources, shown, readBefore);
            BackupPoliciesManager.sharedInstance().rebuildPolicy(model, readBefore);
        });
        // The saved address and location must still show after the older read was swapped in.
        waitFor(() -> "ops@example.com".equals(info("catalog_backup").getCatalogDRInfo().getEmailAddress()));
        assertEquals("/var/catdr", info("catalog_backup").getCatalogDRInfo().getAlternateLocation());
    }

    @Test
    void theInstallRequestOfAClientIsAnswered() throws Exception {
        InstallSoftwareCommand cmd = new InstallSoftwareCommand();
        cmd.clientName = "client1";
        cmd.setServerName("localhost");
        // Runs for client1; a return code of 0 and results naming client1 are expected right after
        // the call.
        cmd.execCommand(subject, true);
        assertEquals(0, cmd.returnCode);
        assertTrue(String.join("\n", cmd.getResults()).contains("client1"));
    }
}
