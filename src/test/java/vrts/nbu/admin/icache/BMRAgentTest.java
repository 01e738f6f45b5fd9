package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;

/**
 * The bare-metal-restore hosts and tasks against the in-process stand-in server and its seeded
 * BMR database: boot servers, clients, preparing a restore and the tasks it queues.
 */
class BMRAgentTest {

    private BMRAgent agent;

    @BeforeEach
    void logIn() throws Exception {
        agent = new BMRAgent(StandInSession.start(), "localhost");
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    /**
     * Clients are named by host name and anything else by toString, so the results compare as
     * plain name lists in order.
     */
    private static List<String> names(Object[] rows) {
        List<String> names = new ArrayList<>();
        for (Object r : rows) {
            names.add(r instanceof Client ? ((Client) r).getHostName() : r.toString());
        }
        return names;
    }

    private Client client(String name) {
        for (Object c : agent.getClients(true).getObjects()) {
            if (((Client) c).getHostName().equals(name)) {
                return (Client) c;
            }
        }
        // An unknown name fails the test at once instead of passing null on.
        throw new AssertionError("no client " + name);
    }

    private Bmr tasks() {
        ServerPacket packet = agent.getTasks(0);
        assertEquals(0, packet.getStatusCode());
        // The first object of a successful getTasks reply is the tree that holds every task list,
        // including the restore tasks and their logs.
        return (Bmr) packet.getObjects()[0];
    }

    @Test
    void bootServersAreListedAndDeleted() {
        ServerPacket packet = agent.getBootServers(true);
        assertEquals(0, packet.getStatusCode());
        BootServer[] servers = (BootServer[]) packet.getObjects();
        assertEquals(List.of("bootsrv-win", "bootsrv-lnx"), names(servers));

        // Deleting the second server leaves only the first. The list is fetched again to check
        // this, not reused.
        assertEquals(0, agent.deleteBootServers(new BootServer[] {servers[1]}).getStatusCode());

        assertEquals(List.of("bootsrv-win"), names(agent.getBootServers(true).getObjects()));
    }

    @Test
    void clientsWithASavedConfigurationAreListedWithTheirClientVersion() {
        ServerPacket packet = agent.getClients(true);

        assertEquals(0, packet.getStatusCode());
        assertEquals(List.of("winclient1", "lnxclient1"), names(packet.getObjects()));
        Client windows = client("winclient1");
        assertEquals("7.6.0.1", windows.getVersion());
        assertEquals(1, windows.getOs());
        assertTrue(windows.isB2VClient());
        assertFalse(client("lnxclient1").isB2VClient());
    }

    @Test
    void aPreparedRestoreIsQueuedAndCancellingItLeavesALog() {
        Config current = new Config();
        current.setName("current");
        // The task this queues is found afterwards by client name, and the last match in the list
        // is kept.
        ServerPacket prepared = agent.prepareToRestoreClient(client("winclient1"), current, "w2k8srt",
                false, false, false, false, false, true, null);
        assertEquals(0, prepared.getStatusCode());

        RestoreTask task = null;
        for (Object t : tasks().m_vRestoreTask) {
            if (((RestoreTask) t).getClientName().equals("winclient1")) {
                task = (RestoreTask) t;
            }
        }
        assertEquals("w2k8srt", task.getSrtName());
        // A newly prepared task is in state 1. After it is cancelled, one restore task remains,
        // and a log with status 150 and state 3 is appended last.
        assertEquals(1, task.getState());

        assertEquals(0, agent.cancelTasks(new Object[] {task}).getStatusCode());

        Bmr after = tasks();
        assertEquals(1, after.m_vRestoreTask.size());
        RestoreTaskLog log = (RestoreTaskLog) after.m_vRestoreTaskLog.lastElement();
        assertEquals("winclient1", log.getClientName());
        assertEquals(150, log.getStatus());
        assertEquals(3, log.getState());

        assertEquals(0, agent.deleteTaskLogs(new Object[] {log}).getStatusCode());
        // Deleting that log leaves a single log.
        assertEquals(1, tasks().m_vRestoreTaskLog.size());
    }

    @Test
    void backupEndDatesAreGroupedByPolicyNewestFirst() {
        ServerPacket packet = agent.getBackupEndDates(client("winclient1"));

        assertEquals(0, packet.getStatusCode());
        Hashtable byPolicy = (Hashtable) packet.getObjects()[0];
        // A Vector equals any List element by element, so this check also pins the newest-first
        // order of the two times.
        assertEquals(List.of(1765604800L, 1765000000L), new Vector((Vector) byPolicy.get("win-bmr")));
    }

    @Test
    void conversionsToVirtualMachinesAreListedWithTheirProfiles() {
        ServerPacket packet = agent.getP2VTasks(0);

        assertEquals(0, packet.getStatusCode());
        Bmr bmr = (Bmr) packet.getObjects()[0];
        assertEquals("winclient1-vm", ((P2VRestoreTaskLog) bmr.m_vP2VRestoreTaskLog.get(0)).getVmName());
        // The first conversion log names its virtual machine, and exactly one profile option is
        // listed.
        assertEquals(1, bmr.m_vVmwareProfileOptions.size());
    }
}
