/*
 * Drives OracleAppPortal and OracleAppDelegate against one server started for the whole class, so
 * every test sees the changes that earlier tests made. Lookups go through the named helpers, which
 * refetch or scan a refreshed list and return null when a name is absent. The delegate tests catch
 * the instances refresh the delegate sends to its model listeners after a change, and compare it
 * with what the portal fetches directly.
 */
package vrts.nbu.admin.icache.applications.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.applications.oracle.IOracleAppAgent.OracleInstanceDeleteMode;
import vrts.nbu.admin.icache.applications.oracle.delegate.AOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

/**
 * Applications > Oracle against the stand-in server: list instances and groups, register an
 * instance, discover, group and delete.
 */
class OracleAppPortalTest {

    private static Subject subject;
    /**
     * Shared by all tests; it is built once after the login, so it uses that session's subject.
     */
    private static OracleAppPortal portal;

    @BeforeAll
    static void start() throws Exception {
        subject = StandInSession.start();
        portal = new OracleAppPortal(subject, "localhost");
    }

    @AfterAll
    static void stop() {
        StandInServer.stop();
    }

    /**
     * Fetches the whole list again on each call, so a result reflects the server at that moment
     * and a deleted instance yields null.
     */
    private static OracleInstanceInfo named(String name) throws Exception {
        for (OracleInstanceInfo i : portal.fetchAllOracleInstances()) {
            if (i.getInstanceName().equals(name)) {
                return i;
            }
        }
        return null;
    }

    @Test
    void listsInstancesGroupsAndRegistersDiscoversGroupsAndDeletes() throws Exception {
        ArrayList<OracleInstanceInfo> instances = portal.fetchAllOracleInstances();
        // The seeded data holds three instances before anything is registered or discovered.
        assertEquals(3, instances.size());
        OracleInstanceInfo orcl = named("ORCL");
        assertEquals("unix_group", orcl.getInstanceGroup());
        assertEquals(OracleInstanceInfo.OS_UNIX, orcl.getOSType());
        assertEquals(1765800000000L, orcl.getRegistered());
        ArrayList<OracleInstanceGroupsInfo> groups = portal.fetchAllInstanceGroups();
        assertEquals(1, groups.size());
        assertEquals("oracle", portal.fetchGroupCredentialInfo(groups.get(0).getId()).getUnixCredsUser());
        assertEquals(3, portal.fetchInstanceTablespaces(orcl.getID()).size());
        assertEquals(3, portal.fetchInstanceDatafiles(orcl.getID()).size());

        // register an instance by hand: a client the master does not know is refused
        OracleInstanceInfo manual = new OracleInstanceInfo();
        manual.setHost("nosuchclient");
        manual.setInstanceName("DEV");
        manual.setOracleHome("/u01/app/oracle/product/12.1.0/dbhome_1");
        manual.setTNSADMIN("");
        manual.setInstanceGroup("");
        // The host is one the master does not know, so validation reports one failed entity.
        OracleResultRecord refused = portal.validateManualInstance(manual);
        assertEquals(1, refused.getNoFailedEntities());
        manual.setHost("client1");
        OracleCredentialInfo creds = new OracleCredentialInfo();
        creds.setAuthType(OracleCredentialInfo.AUTH_OS);
        creds.setApplicableOS(OracleInstanceInfo.OS_UNIX);
        creds.setUnixCredsUser("oracle");
        creds.setUnixCredsPasswd("secret");
        // With the host switched to client1 and OS credentials, registration succeeds and the
        // instance comes back active.
        OracleResultRecord created = portal.createStandaloneInstance(manual, creds);
        assertEquals(0, created.getNoFailedEntities());
        assertEquals(OracleInstanceInfo.STATE_ACTIVE, named("DEV").getState());
        // Sending the same instance again is counted as one failure.
        assertEquals(1, portal.createStandaloneInstance(manual, creds).getNoFailedEntities(), "registered twice");

        // discovery adds what the clients hold and is not registered yet
        assertEquals(0, portal.discoverInstances().getOracleResult()[0].getErrorCode());
        assertEquals(OracleInstanceInfo.STATE_UNREGISTERED, named("HR").getState());
        // Three seeded instances plus DEV make four; discovery adds two more, HR among them, and
        // HR stays unregistered until it joins a group.
        assertEquals(6, portal.fetchAllOracleInstances().size());

        // a new group takes the discovered instance in
        OracleResultRecord grouped = portal.createInstanceGroup("new_group", creds,
                new OracleInstanceInfo[] {named("HR")});
        assertEquals(0, grouped.getNoFailedEntities());
        assertEquals("new_group", named("HR").getInstanceGroup());
        assertEquals(OracleInstanceInfo.STATE_ACTIVE, named("HR").getState());
        // A second group with the same name is refused once, even with no instances.
        assertEquals(1, portal.createInstanceGroup("new_group", creds, new OracleInstanceInfo[0])
                .getNoFailedEntities(), "group names are unique");

        // remove from the group, then delete
        portal.deleteInstances(OracleInstanceDeleteMode.fromGroup, new OracleInstanceInfo[] {named("HR")});
        assertEquals("", named("HR").getInstanceGroup());
        portal.deleteInstances(OracleInstanceDeleteMode.fromNBU, new OracleInstanceInfo[] {named("DEV")});
        assertEquals(null, named("DEV"));
        // The seeded group plus new_group make two.
        assertTrue(portal.fetchAllInstanceGroups().size() == 2);
    }

    @Test
    void anInstanceOfAGroupIsDeactivatedAndActivatedAgain() throws Exception {
        OracleInstanceInfo orcl = named("ORCL");
        // The object is a fetched copy changed locally; modifyInstanceProperties sends it back to
        // the server.
        orcl.setState(OracleInstanceInfo.STATE_INACTIVE);
        assertEquals(0, portal.modifyInstanceProperties(new OracleInstanceInfo[] {orcl}).getNoFailedEntities());
        assertEquals(OracleInstanceInfo.STATE_INACTIVE, named("ORCL").getState());
        // Deactivating does not take the instance out of its group.
        assertEquals("unix_group", named("ORCL").getInstanceGroup());
        orcl.setState(OracleInstanceInfo.STATE_ACTIVE);
        // Setting it active again leaves ORCL as the other tests expect it, since they share the
        // server.
        portal.modifyInstanceProperties(new OracleInstanceInfo[] {orcl});
        assertEquals(OracleInstanceInfo.STATE_ACTIVE, named("ORCL").getState());
    }

    @Test
    void aFirstFetchWithoutRefreshHandsOnWhatThePortalHolds() throws Exception {
        OracleAppDelegate delegate = new OracleAppDelegate(subject, "localhost");
        // Slots 0 to 3 hold the tablespace, datafile, instances and groups events, in that order.
        OracleAppEvent[] got = new OracleAppEvent[4];
        // Only the instances and groups callbacks count down, because only those two are awaited.
        CountDownLatch workers = new CountDownLatch(2);
        AOracleInstanceListener listener = new AOracleInstanceListener() {
            public void oracleInstanceTablespaceRefreshed(OracleAppEvent e) { got[0] = e; }
            public void oracleInstanceDatafilesRefreshed(OracleAppEvent e) { got[1] = e; }
            public void oracleInstancesRefreshed(OracleAppEvent e) { got[2] = e; workers.countDown(); }
            public void oracleInstanceGroupsRefreshed(OracleAppEvent e) { got[3] = e; workers.countDown(); }
            public void portalException(PortalExceptionEvent pe) { }
        };
        int orcl = named("ORCL").getID();
        // With refresh false, the delegate hands on what the portal already holds.
        delegate.fetchInstanceTablespaces(orcl, listener, false);
        delegate.fetchInstanceDatafiles(orcl, listener, false);
        // These are read right after the calls return, without waiting, so the test expects these
        // two callbacks to have run by then.
        assertEquals(3, got[0].getInstanceTablespace().size());
        assertEquals(3, got[1].getInstanceDatafiles().size());
        delegate.fetchAllOracleInstances(listener, false);
        delegate.fetchAllInstanceGroups(listener, false);
        // The instances and groups events may arrive later, so the test waits up to 20 seconds for
        // both.
        assertTrue(workers.await(20, TimeUnit.SECONDS));
        assertEquals(portal.fetchAllOracleInstances().size(), got[2].getInstancesInfo().size());
        assertEquals(portal.fetchAllInstanceGroups().size(), got[3].getInstanceGroupsInfo().size());
    }

    /** Runs the delegate call, then hands back the instances of the refresh it fires afterwards. */
    private static ArrayList<OracleInstanceInfo> refreshedAfter(OracleAppDelegate delegate,
            java.util.function.Consumer<AOracleInstanceListener> call) throws Exception {
        ArrayList<OracleInstanceInfo> got = new ArrayList<>();
        CountDownLatch refreshed = new CountDownLatch(1);
        AOracleInstanceListener listener = new AOracleInstanceListener() {
            public void oracleInstancesRefreshed(OracleAppEvent e) { got.addAll(e.getInstancesInfo()); refreshed.countDown(); }
            public void portalException(PortalExceptionEvent pe) { }
        };
        // The refresh after the call arrives at the delegate's model listeners, so the listener is
        // added there; the listener passed to the call only swallows portal errors.
        delegate.addOracleAppModelListener(listener);
        call.accept(new AOracleInstanceListener() {
            public void portalException(PortalExceptionEvent pe) { }
        });
        // A call that fires no instances refresh fails here after 20 seconds.
        assertTrue(refreshed.await(20, TimeUnit.SECONDS));
        // Removing the listener stops later refreshes on the same delegate from adding to the
        // returned list.
        delegate.removeOracleAppModelListener(listener);
        return got;
    }

    /**
     * Scans a list that was already fetched instead of asking the server.
     */
    private static OracleInstanceInfo named(List<OracleInstanceInfo> instances, String name) {
        for (OracleInstanceInfo i : instances) {
            if (i.getInstanceName().equals(name)) {
                return i;
            }
        }
        return null;
    }

    @Test
    void aChangeTheServerRefusesIsNotCachedAsMade() throws Exception {
        OracleAppDelegate delegate = new OracleAppDelegate(subject, "localhost");
        ArrayList<OracleInstanceInfo> cached = refreshedAfter(delegate, l -> delegate.fetchAllOracleInstances(l, true));
        OracleInstanceInfo orcl = named(cached, "ORCL");
        OracleInstanceInfo test = named(cached, "TEST");
        // no_such_group is a group the server does not have, so the server refuses this change for
        // TEST.
        test.setInstanceGroup("no_such_group");
        ArrayList<OracleInstanceInfo> after = refreshedAfter(delegate,
                l -> delegate.modifyInstanceProperties(new OracleInstanceInfo[] {orcl, test}, l));
        // Neither the delegate's refreshed list nor a fresh fetch from the server shows the
        // refused group; TEST keeps its empty group name.
        assertEquals("", named(after, "TEST").getInstanceGroup());
        assertEquals("", named("TEST").getInstanceGroup());
    }

    @Test
    void aStandaloneInstanceTheServerDoesNotHoldIsNotCached() throws Exception {
        OracleAppDelegate delegate = new OracleAppDelegate(subject, "localhost");
        ArrayList<OracleInstanceInfo> cached = refreshedAfter(delegate, l -> delegate.fetchAllOracleInstances(l, true));
        OracleInstanceInfo sales = named(cached, "SALES");
        // The copy keeps the fields of SALES but gets an ID the server does not hold.
        OracleInstanceInfo gone = new OracleInstanceInfo(sales);
        gone.setID(999);
        OracleCredentialInfo creds = new OracleCredentialInfo();
        creds.setAuthType(OracleCredentialInfo.AUTH_OS);
        creds.setApplicableOS(OracleInstanceInfo.OS_WINDOWS);
        creds.setWindowsCredsDomain("CORP");
        creds.setWindowsCredsUser("oradba");
        creds.setWindowsCredsPasswd("secret");
        ArrayList<OracleInstanceInfo> after = refreshedAfter(delegate,
                l -> delegate.modifyStandaloneInstances(new OracleInstanceInfo[] {sales, gone}, creds, l));
        // The refresh has as many instances as before, so the copy with ID 999 is not added.
        assertEquals(cached.size(), after.size());
    }

    @Test
    void aDelegateEqualsItself() {
        OracleAppDelegate delegate = new OracleAppDelegate(subject, "localhost");
        assertTrue(delegate.equals(delegate));
    }

    @Test
    void groupsOfOneNameAreOneKeyOfAHashSet() {
        OracleInstanceGroupsInfo sent = new OracleInstanceGroupsInfo();
        sent.setGroupName("unix_group");
        sent.setId(1);
        sent.setVerifier("1765800000");
        OracleInstanceGroupsInfo answered = new OracleInstanceGroupsInfo();
        answered.setGroupName("unix_group");
        answered.setId(2);
        answered.setVerifier("1765900000");
        // The two groups differ in id and verifier but share a name; contains only holds if equals
        // and hashCode do not tell such groups apart.
        assertTrue(new HashSet<>(List.of(sent)).contains(answered));
    }
}
