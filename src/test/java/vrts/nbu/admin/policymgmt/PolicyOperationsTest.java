/*
 * Drives console commands, delegates, portals and panels against the in-process server, all with
 * the Subject from one login held in static fields. Results that arrive asynchronously are checked
 * with waitFor, which polls a condition on the event dispatch thread until it holds or 20 seconds
 * pass. Commit callbacks and model listeners write into one-element arrays that these polls read.
 * Swing objects are built and queried inside EventQueue.invokeAndWait. Some tests leave policies
 * or clients on the server, which stays up until every test has run, so counts are taken relative
 * to the state found.
 */
package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.datatransfer.DataFlavor;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.amtr2.JobAgent;
import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.DSSUSchedulePortal;
import vrts.nbu.admin.icache.PolicyModelAdapter;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.command.ChangeDSSUScheduleCommand;
import vrts.nbu.admin.policymgmt.command.JobSubTypeCommand;
import vrts.nbu.admin.policymgmt.command.ManualBackupCommand;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 * Policy operations against the in-process stand-in: a manual backup reaches the
 * activity monitor with its schedule's retention, one of an Oracle instance as its one job, a disk staging schedule is saved and read back, a LiveUpdate
 * policy is made, changed, given a client and deleted, a policy the server refuses to delete is
 * not reported deleted, and the policy tables
 * are printed and exported. The policy the wizard's worker thread selects is shown on the
 * event thread.
 */
class PolicyOperationsTest {

    /**
     * Set once in logIn and read by the supplier and by every test.
     */
    private static Subject subject;
    /**
     * Gives the panels the logged-in Subject and the server name localhost; every other member
     * comes from UIArgumentSupplierAdapter.
     */
    private static UIArgumentSupplier supplier;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        supplier = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Each poll runs the condition on the event dispatch thread, so it sees model and panel state
     * as Swing code leaves it. An exception from the condition counts as not yet true, so a model
     * that is still null keeps the loop polling instead of failing. With a 20000 ms limit and 100
     * ms pauses this gives roughly 200 polls. It must be called off the event thread, since
     * invokeAndWait throws when called from it.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // A one-element array carries the result out of the lambda, because a lambda can only
            // capture effectively final locals.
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
     * Given to every portal call that takes an exception listener, so any reported portal error
     * becomes a test failure on whichever thread reports it.
     */
    private static final PortalExceptionListener FAIL = e -> {
        throw new AssertionError(e.getPortalException().getMessage());
    };

    @Test
    void aManualBackupIsListedByTheActivityMonitorWithItsSchedulesRetention() throws Exception {
        ManualBackupCommand cmd = new ManualBackupCommand();
        cmd.className = "daily_fs";
        cmd.policyInfo.setPolicyName("daily_fs");
        cmd.scheduleName = "full";
        cmd.hostName = "client1";
        cmd.serverName = "localhost";
        cmd.setServerName("localhost");
        // The command sets returnCode to 0 on success; otherwise its error message becomes the
        // assertion's failure text.
        cmd.execCommand(subject, true);
        assertEquals(0, cmd.returnCode, cmd.commandErrorMessage);

        List<String> jobs = new ArrayList<>();
        for (JobData job : new JobAgent(subject, "localhost").fetchJobs()) {
            // Each job is flattened to policy/schedule/client/retention, so one contains check
            // matches all four fields at once.
            jobs.add(job.getPolicy() + "/" + job.getSchedule() + "/" + job.getClient() + "/" + job.getRetentionLevel());
        }
        // kept as the schedule keeps it (level 3)
        assertTrue(jobs.contains("daily_fs/full/client1/3"), jobs.toString());
    }

    @Test
    void aManualBackupOfOneOracleInstanceQueuesOneJob() throws Exception {
        // Jobs are counted before and after because the previous test may already have queued
        // jobs. The count must grow by exactly one, meaning the single instance TEST queued one
        // job.
        int before = jobsOf("weekly_db");
        ManualBackupCommand cmd = new ManualBackupCommand();
        cmd.className = "weekly_db";
        cmd.policyInfo.setPolicyName("weekly_db");
        cmd.scheduleName = "app";
        // These fields, together with instanceName, aim the backup of the app schedule at the one
        // instance TEST of weekly_db.
        cmd.clientListType = 1;
        cmd.policyType = 4;
        cmd.instanceName = "TEST";
        cmd.serverName = "localhost";
        cmd.setServerName("localhost");
        cmd.execCommand(subject, true);
        assertEquals(0, cmd.returnCode, cmd.commandErrorMessage);
        assertEquals(before + 1, jobsOf("weekly_db"));
    }

    private static int jobsOf(String policy) throws Exception {
        int n = 0;
        for (JobData job : new JobAgent(subject, "localhost").fetchJobs()) {
            n += policy.equals(job.getPolicy()) ? 1 : 0;
        }
        return n;
    }

    @Test
    void aStagingScheduleIsSavedAndReadBack() throws Exception {
        // The model's data arrives asynchronously after refreshModelData, so the poll waits until
        // it is loaded and holds staging-stu1.
        DSSUScheduleModel model = DSSUSchedulePortal.openModel(subject, "localhost", null);
        DSSUSchedulePortal.refreshModelData(model, subject, PortalControl.getServerPortal(subject, "localhost"), null);
        waitFor(() -> model.isModelLoaded() && model.findDSSUSchedule("staging-stu1") != null);
        BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
        // Policy resources from the shared BackupPoliciesManager are attached to the model before
        // it is handed to the commit.
        model.setPolicyResources(manager.createPolicyResources("localhost", subject, null));

        // The edits go to a copy of the model's schedule, setting frequency 21600 and duplication
        // priority 5; the model's own node keeps its old values until the commit.
        ScheduleNode changed = new ScheduleNode("staging-stu1");
        model.findDSSUSchedule("staging-stu1").copySchedule(changed);
        changed.setFrequency(21600);
        changed.setDuplicationPriority(5);
        final String[] outcome = new String[1];
        // commitDSSU runs on the event thread. It either reports later through Commit or throws
        // ServerException right away; both paths write outcome[0], which the next poll waits for.
        EventQueue.invokeAndWait(() -> {
            try {
                ChangeDSSUScheduleCommand cmd = new ChangeDSSUScheduleCommand();
                BackupPoliciesManager.fillDSSUCommand(cmd, changed, model);
                manager.commitDSSU(OperationKey.CHANGE, "staging-stu1", changed, model, subject, cmd, new Commit(outcome));
            } catch (ServerException e) {
                outcome[0] = e.getErrorMsg();
            }
        });
        waitFor(() -> outcome[0] != null);
        assertEquals("ok", outcome[0]);
        // the storage unit dialog reopens the schedule from this model without reloading it
        assertEquals(21600, model.findDSSUSchedule("staging-stu1").getFrequency());

        // A fresh load from the server must also show frequency 21600. This proves the change was
        // written to the server and not only kept in the model. Duplication priority is checked
        // after that load.
        DSSUSchedulePortal.refreshModelData(model, subject, PortalControl.getServerPortal(subject, "localhost"), null);
        waitFor(() -> model.isModelLoaded() && model.findDSSUSchedule("staging-stu1") != null
            && model.findDSSUSchedule("staging-stu1").getFrequency() == 21600);
        assertEquals(5, model.findDSSUSchedule("staging-stu1").getDuplicationPriority());
    }

    /** Where the second of two deletions fails, the first schedule, gone on the server, leaves the model. */
    @Test
    void aStagingScheduleDeletedBeforeAFailedOneLeavesTheModel() throws Exception {
        // extra-stage is created directly with a bpschedule command, and a status of 0 means it
        // exists before the model loads.
        assertEquals(0, ServerRequestPrincipal.getServerRequestFromSubject(subject)
            .execCommand("bpschedule -add extra-stage", true).statusCode);
        DSSUScheduleModel model = DSSUSchedulePortal.openModel(subject, "localhost", null);
        DSSUSchedulePortal.refreshModelData(model, subject, PortalControl.getServerPortal(subject, "localhost"), null);
        waitFor(() -> model.isModelLoaded() && model.findDSSUSchedule("extra-stage") != null);
        BackupPoliciesManager manager = BackupPoliciesManager.sharedInstance();
        model.setPolicyResources(manager.createPolicyResources("localhost", subject, null));

        final String[] outcome = new String[1];
        EventQueue.invokeAndWait(() -> {
            try {
                // Nodes and names are paired by index, so the null node goes with no-such-stage, a
                // schedule that does not exist.
                manager.deleteDSSUSchedules(new ScheduleNode[] { model.findDSSUSchedule("extra-stage"), null },
                    new String[] { "extra-stage", "no-such-stage" }, model, subject, new Commit(outcome));
            } catch (ServerException e) {
                outcome[0] = e.getErrorMsg();
            }
        });
        waitFor(() -> outcome[0] != null);
        // Only the batch's failure is asserted, not its message. The poll after it still requires
        // extra-stage to be gone from the model.
        assertNotEquals("ok", outcome[0]);
        waitFor(() -> model.findDSSUSchedule("extra-stage") == null);
    }

    /** Records how a staging schedule's commit ended. */
    private static final class Commit implements DSSUScheduleCommitCallback {
        /**
         * Shared with the test, which polls element 0. Each callback overwrites it, so the last
         * call wins, and "ok" is the only text meaning success.
         */
        private final String[] outcome;

        Commit(String[] outcome) {
            this.outcome = outcome;
        }

        public void success() {
            outcome[0] = "ok";
        }

        public void failure(Exception e) {
            outcome[0] = String.valueOf(e);
        }

        /**
         * Only the portal exception's message is recorded; the error code is dropped.
         */
        public void failure(int errorCode, PortalException pe) {
            outcome[0] = pe.getMessage();
        }

        public void failure(ServerException se) {
            outcome[0] = se.getErrorMsg();
        }

        public void failure(InterruptedException ie) {
            outcome[0] = String.valueOf(ie);
        }
    }

    @Test
    void aLiveUpdatePolicyIsMadeChangedGivenAClientAndDeleted() throws Exception {
        PolicyDelegate delegate = new PolicyDelegate(subject, "localhost");
        // After JobSubTypeCommand runs, lu_test must appear among fetchLiveUpdatePolicies with job
        // sub type LIVEUPDATE.
        delegate.createPolicy("lu_test", true);
        JobSubTypeCommand subType = new JobSubTypeCommand();
        subType.setPolicyName("lu_test");
        subType.setMServerName("localhost");
        subType.setServerName("localhost");
        subType.execCommand(subject, true);
        assertEquals(0, subType.returnCode, subType.commandErrorMessage);

        PolicyInfo[] lu = new PolicyAgent(subject, "localhost").fetchLiveUpdatePolicies();
        PolicyInfo policy = null;
        for (PolicyInfo p : lu) {
            if (p.getPolicyName().equals("lu_test")) {
                policy = p;
            }
        }
        assertEquals("LIVEUPDATE", policy.getAttributes().getJobSubType());

        IPolicyPortal portal = PortalControl.getServerPortal(subject, "localhost").getPolicyPortal();
        final PolicyInfo made = policy;
        // Counts model change events. Each refresh is awaited by a higher count, so the second
        // refresh, called with the extra true argument, must raise an event of its own.
        final int[] refreshed = new int[1];
        portal.addPolicyModelListener(new PolicyModelAdapter() {
            public void modelChanged(PolicyModelEvent e) {
                refreshed[0]++;
            }

            public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
                throw new AssertionError(e.getPortalException().getMessage());
            }
        });
        portal.refreshPolicies(FAIL);
        waitFor(() -> refreshed[0] > 0);
        portal.refreshPolicies(FAIL, true);
        waitFor(() -> refreshed[0] > 1);
        // The change is made on the fetched PolicyInfo and sent on the event thread together with
        // a server URL. The saved policy then holds that URL as its first backup selection,
        // prefixed with liveupdateServerProtocolOverride=.
        made.getAttributes().setMaxPolicyJobs(3);
        EventQueue.invokeAndWait(() -> portal.changeLiveUpdatePolicyAttributes(made, true, "http://luserver/LU/", FAIL, true));
        delegate.createClient(made, new ClientInfo("client1", false, "Linux", "RedHat"), true);
        // Reading back through the delegate confirms that the URL selection, client1 and
        // maxPolicyJobs 3 all reached the server.
        PolicyInfo saved = delegate.getPolicy("lu_test", true)[0];
        assertEquals("liveupdateServerProtocolOverride=http://luserver/LU/",
            saved.getBackupSelections()[0].getSelectionName());
        assertEquals("client1", saved.getClients()[0].getClientName());
        assertEquals(3, saved.getAttributes().getMaxPolicyJobs());

        // Deletion completes asynchronously, so the poll waits until lu_test is missing from a new
        // LiveUpdate listing.
        portal.deletePolicy(new PolicyInfo[] {saved}, FAIL, true);
        waitFor(() -> {
            for (PolicyInfo p : new PolicyAgent(subject, "localhost").fetchLiveUpdatePolicies()) {
                if (p.getPolicyName().equals("lu_test")) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Of two policies deleted together, one changed meanwhile by someone else is kept and not
     * reported deleted; deleted alone, its refusal still ends with a delete event.
     */
    @Test
    void aPolicyTheServerRefusesToDeleteIsNotReportedDeleted() throws Exception {
        PolicyDelegate delegate = new PolicyDelegate(subject, "localhost");
        // Both policies are created and read first, so the two PolicyInfo objects carry their
        // state from before the priority change.
        delegate.createPolicy("del_ok", false);
        delegate.createPolicy("del_stale", false);
        PolicyInfo ok = delegate.getPolicy("del_ok", false)[0];
        PolicyInfo stale = delegate.getPolicy("del_stale", false)[0];
        // del_stale is changed by a direct bpplinfo command, outside the delegate, so the copy
        // held in stale no longer matches the server.
        assertEquals(0, ServerRequestPrincipal.getServerRequestFromSubject(subject)
            .execCommand("bpplinfo del_stale -modify -priority 7", true).statusCode);

        // deletePolicies returns only the policies it actually deleted. del_stale is left out of
        // that result and still has priority 7.
        PolicyInfo[] deleted = delegate.deletePolicies(new PolicyInfo[] {ok, stale}, false);
        assertEquals(1, deleted.length);
        assertEquals("del_ok", deleted[0].getPolicyName());
        assertEquals(7, delegate.getPolicy("del_stale", false)[0].getAttributes().getPriority());

        // a delete the server refuses whole still ends with a delete event, which names none
        IPolicyPortal portal = PortalControl.getServerPortal(subject, "localhost").getPolicyPortal();
        final List<PolicyModelEvent> told = new ArrayList<>();
        PolicyModelAdapter listener = new PolicyModelAdapter() {
            public void modelChanged(PolicyModelEvent e) {
                told.add(e);
            }

            public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
                throw new AssertionError(e.getPortalException().getMessage());
            }
        };
        portal.addPolicyModelListener(listener);
        // The first refresh event is awaited so that the events examined later come after the
        // model has loaded.
        portal.refreshPolicies(FAIL);
        waitFor(() -> !told.isEmpty());
        // stale is still the outdated copy, so the server refuses this delete. The poll waits
        // until the last event is a DELETE; that event must name no affected policies.
        portal.deletePolicy(new PolicyInfo[] {stale}, FAIL);
        waitFor(() -> told.get(told.size() - 1).getEventType() == PolicyModelEvent.DELETE);
        portal.removePolicyModelListener(listener);
        assertEquals(0, told.get(told.size() - 1).getEffectedPolicies().length);
    }

    @Test
    void aClientTheDestinationRefusesIsReportedAndStaysInItsPolicy() throws Exception {
        PolicyDelegate delegate = new PolicyDelegate(subject, "localhost");
        delegate.createPolicy("mv_src", false);
        delegate.createPolicy("mv_dst", false);
        // mvhost is added to both policies, so moving it from mv_src into mv_dst is refused by the
        // destination.
        delegate.createClient(delegate.getPolicy("mv_src", false)[0], new ClientInfo("mvhost", false, "Linux", "RedHat"), false);
        delegate.createClient(delegate.getPolicy("mv_dst", false)[0], new ClientInfo("mvhost", false, "Linux", "RedHat"), false);

        IPolicyPortal portal = PortalControl.getServerPortal(subject, "localhost").getPolicyPortal();
        final boolean[] loaded = new boolean[1];
        PolicyModelAdapter listed = new PolicyModelAdapter() {
            public void modelChanged(PolicyModelEvent e) {
                // An event without a policy array is treated as empty. loaded is set only by an
                // event for the non-internal policy list that includes mv_dst.
                for (PolicyInfo p : e.getAllPolicies() == null ? new PolicyInfo[0] : e.getAllPolicies()) {
                    loaded[0] |= !e.isInternalPolicy() && p.getPolicyName().equals("mv_dst");
                }
            }

            public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
                throw new AssertionError(e.getPortalException().getMessage());
            }
        };
        portal.addPolicyModelListener(listed);
        portal.refreshPolicies(FAIL);
        // moveClient is attempted only once the portal's model holds mv_dst.
        waitFor(() -> loaded[0]);
        portal.removePolicyModelListener(listed);

        final PortalException[] refused = new PortalException[1];
        // The listener records the refusal instead of failing the test. Afterwards mvhost must
        // still be the first client of mv_src.
        portal.moveClient("mv_src", new ClientInfo[] {new ClientInfo("mvhost", false, "Linux", "RedHat")},
            delegate.getPolicy("mv_dst", false)[0], e -> refused[0] = e.getPortalException());
        waitFor(() -> refused[0] != null);
        assertEquals("mvhost", delegate.getPolicy("mv_src", false)[0].getClients()[0].getClientName());
    }

    @Test
    void thePolicyTableIsPrintedAndExported() throws Exception {
        // The panel is built and loaded on the event thread, then polled until its model is loaded
        // and its detail panel can export.
        final BackupPoliciesPanel[] panel = new BackupPoliciesPanel[1];
        EventQueue.invokeAndWait(() -> {
            panel[0] = new BackupPoliciesPanel(supplier);
            panel[0].load();
        });
        waitFor(() -> panel[0].getModel() != null && panel[0].getModel().isModelLoaded()
            && panel[0].getDetailPanel().isExportable());
        final String[] text = new String[1];
        final boolean[] printable = new boolean[1];
        EventQueue.invokeAndWait(() -> {
            try {
                // The export text is the string flavor of the detail panel's Transferable. On an
                // exception, its text goes into text[0] so the assertion below prints it.
                text[0] = (String) panel[0].getDetailPanel().getTransferable().getTransferData(DataFlavor.stringFlavor);
                // Printing counts only if the panel reports it can print and also returns print
                // data for a default PageFormat.
                printable[0] = panel[0].getDetailPanel().isPrintCapable()
                    && panel[0].getDetailPanel().getPrintData(new PageFormat()) != null;
            } catch (Exception e) {
                text[0] = e.toString();
            }
        });
        assertTrue(text[0].contains("daily_fs") && text[0].contains("weekly_db"), text[0]);
        assertTrue(printable[0]);
    }

    @Test
    void aPolicySelectedFromTheWizardsWorkerThreadIsShownOnTheEventThread() throws Exception {
        final BackupPoliciesPanel[] panel = new BackupPoliciesPanel[1];
        final boolean[] offEventThread = new boolean[1];
        EventQueue.invokeAndWait(() -> {
            panel[0] = new BackupPoliciesPanel(supplier);
            panel[0].load();
            // Records whether any selection event arrives off the event thread. The OR keeps one
            // such event from being overwritten by later ones.
            panel[0].addPropertyChangeListener(BackupPoliciesPanel.SELECTED_TREE_NODE,
                e -> offEventThread[0] |= !EventQueue.isDispatchThread());
        });
        waitFor(() -> panel[0].getModel() != null && panel[0].getModel().isModelLoaded()
            && panel[0].getDetailPanel().isExportable());
        ClassNode policy = panel[0].getModel().getRootNode().findClass("daily_fs");
        // as the policy wizard does once the policy it made is saved, off the event thread
        panel[0].selectNode(policy);
        // Selection completes asynchronously, so the poll waits until the detail panel's selection
        // is the policy node itself, compared by identity.
        waitFor(() -> panel[0].getDetailPanel().getSelectedRowCollection() == policy);
        assertFalse(offEventThread[0]);
    }
}
