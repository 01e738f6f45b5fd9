/*
 * Starts one session for the class, lists all policies once through PolicyNBSLAgent, and checks
 * the names in the order returned. It then reads the parts of three entries: the attributes,
 * clients, selections and first schedule of daily_fs, the instances of weekly_db, and the catalog
 * recovery location of catalog_backup. The Subject from logIn is shared by the test, and the
 * server is stopped after all tests.
 */
package vrts.nbu.admin.policymgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Listing: the console's policy agent reads every policy of the in-process stand-in with
 * its attributes, clients, schedules and backup selections.
 */
class PolicyListTest {

    /**
     * Set once in logIn before any test runs and read by every test of the class.
     */
    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void listsEveryPolicyWithItsParts() throws Exception {
        // The false argument is passed as fetchPolicyInfoList takes it. The assertions depend on
        // the array coming back in the order checked below, so index 0 is catalog_backup, index 1
        // is daily_fs and index 3 is weekly_db.
        PolicyInfo[] policies = new PolicyNBSLAgent(subject, "localhost").fetchPolicyInfoList(false);
        List<String> names = new ArrayList<>();
        for (PolicyInfo p : policies) {
            names.add(p.getPolicyName());
        }
        assertEquals(List.of("catalog_backup", "daily_fs", "vm_daily", "weekly_db", "win_daily"), names);
        PolicyInfo daily = policies[1];
        assertEquals(0, daily.getAttributes().getPolicyType());
        assertEquals(10, daily.getAttributes().getPriority());
        assertTrue(daily.getAttributes().isActive());
        assertEquals(2, daily.getClients().length);
        assertEquals("client1", daily.getClients()[0].getClientName());
        assertEquals(3, daily.getBackupSelections().length);
        assertEquals("/home", daily.getBackupSelections()[0].getSelectionName());
        // The first schedule of daily_fs must be full, and its first start window must hold start
        // time 64800 and duration 36000.
        ScheduleInfo full = daily.getSchedules()[0];
        assertEquals("full", full.getScheduleName());
        assertEquals(64800, full.getStartWindows()[0].getStartTime());
        assertEquals(36000, full.getStartWindows()[0].getDuration());
        PolicyInfo oracle = policies[3];
        assertEquals(2, oracle.getInstances().length);
        List<String> instances = new ArrayList<>();
        // Each instance is joined as name@host so a contains check works whatever the order. Of
        // the two instances, only ORCL@client1 is required.
        for (int i = 0; i < oracle.getInstances().length; i++) {
            instances.add(oracle.getInstances()[i].getInstanceName() + "@" + oracle.getInstances()[i].getHost());
        }
        assertTrue(instances.contains("ORCL@client1"), instances.toString());
        assertEquals("/usr/openv/drfiles", policies[0].getCatalogDRInfo().getAlternateLocation());
    }
}
