/*
 * Builds a BackupTester from the server's policy list and shows a BackupTestSelector for it on the
 * event thread. It then checks the server's job list twice: unchanged after a run with the
 * selector's check box clear, and holding a full-schedule job on localhost for the first offered
 * policy after the box is ticked. Jobs are compared as policy/schedule/client strings, fetched
 * fresh each time.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.amtr2.JobAgent;
import vrts.nbu.admin.amtr2.JobData;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * The getting-started wizard's test backup: the selector offers the active policies that back
 * up the master with a full schedule and a backup selection, and when the user asks for the test
 * the backup of the chosen policy is queued on the server.
 */
class BackupTestSelectorTest {

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Depth-first search that returns the first JCheckBox found, going into each nested container
     * before its later siblings. It returns null when there is none.
     */
    private static JCheckBox checkBox(Container in) {
        for (Component c : in.getComponents()) {
            if (c instanceof JCheckBox) {
                return (JCheckBox) c;
            }
            if (c instanceof Container && checkBox((Container) c) != null) {
                return checkBox((Container) c);
            }
        }
        return null;
    }

    /**
     * Each call asks the server again, so the list includes any job queued since the last call.
     */
    private static List<String> jobs() throws Exception {
        List<String> jobs = new ArrayList<>();
        for (JobData job : new JobAgent(subject, "localhost").fetchJobs()) {
            jobs.add(job.getPolicy() + "/" + job.getSchedule() + "/" + job.getClient());
        }
        return jobs;
    }

    @Test
    void theTestBackupOfTheChosenPolicyIsQueuedOnlyWhenAskedFor() throws Exception {
        DefaultPolicyResources res = new DefaultPolicyResources();
        res.setServerName("localhost");
        res.setSubject(subject);
        BackupTester tester = new BackupTester(res,
            new PolicyNBSLAgent(subject, "localhost").fetchPolicyInfoList(false));
        // The server's seeded policies must offer daily_fs as a test candidate and leave vm_daily
        // out.
        List<Object> offered = Arrays.asList(tester.getModel().getTestPolicies());
        assertTrue(offered.contains("daily_fs"), offered.toString());
        assertFalse(offered.contains("vm_daily"), offered.toString());

        BackupTestSelector selector = new BackupTestSelector();
        EventQueue.invokeAndWait(() -> selector.initialize(tester));
        assertTrue(selector.classesAreAvailableForTest());
        // The count is taken before the first run, so the check below can show that the unticked
        // run queued nothing.
        int before = jobs().size();
        EventQueue.invokeAndWait(() -> {
            try {
                selector.runSelectedBackupTest();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A fixed one-second wait gives any job the unticked run queued time to appear before the
        // counts are compared.
        Thread.sleep(1000);
        assertEquals(before, jobs().size());

        EventQueue.invokeAndWait(() -> {
            // Ticking the box asks for the test. The run in the same event-thread task then queues
            // the backup.
            checkBox(selector).setSelected(true);
            try {
                selector.runSelectedBackupTest();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The chosen policy is read as the first offered entry, the one the selector is expected
        // to run.
        String chosen = (String) tester.getModel().getTestPolicies()[0];
        long end = System.currentTimeMillis() + 20000;
        // The backup is queued in the background, so the list is polled every 200 ms for up to 20
        // seconds before the final assertion.
        while (!jobs().contains(chosen + "/full/localhost") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(jobs().contains(chosen + "/full/localhost"), jobs().toString());
    }
}
