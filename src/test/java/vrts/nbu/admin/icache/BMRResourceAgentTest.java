/*
 * Exercises BMRResourceAgent against an in-process server that logIn starts and stopServer stops
 * around every test, so each test logs in anew. Most tests call the agent directly and check a
 * ServerPacket's status code and the rows in getObjects(). Two tests go through portal
 * implementations instead; their results arrive on listeners, so each test completes a
 * CompletableFuture from the listener and waits at most 10 seconds on it. A portalException
 * callback fails the future, so a server error surfaces as the test's failure instead of a
 * timeout.
 */
package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.awt.EventQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.bmr.ArchBootFloppiesInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;

/**
 * The bare-metal-restore resources against the in-process stand-in server: shared resource
 * trees, driver packages, discovered configurations and archived boot floppies.
 */
class BMRResourceAgentTest {

    private BMRResourceAgent agent;

    @BeforeEach
    void logIn() throws Exception {
        agent = new BMRResourceAgent(StandInSession.start(), "localhost");
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    private Srt[] srts() {
        // The status is checked before the cast so that a failed request reports its code rather
        // than a ClassCastException.
        ServerPacket packet = agent.getSRTs(true);
        assertEquals(0, packet.getStatusCode());
        return (Srt[]) packet.getObjects();
    }

    /**
     * Each row must be an Srt or a bmr.db.Package; any other type fails the cast. Package is
     * written in full because the bare name would mean java.lang.Package.
     */
    private static List<String> names(Object[] rows) {
        List<String> names = new ArrayList<>();
        for (Object r : rows) {
            names.add(r instanceof Srt ? ((Srt) r).getName() : ((vrts.nbu.admin.bmr.db.Package) r).getName());
        }
        return names;
    }

    @Test
    void anSrtIsCopiedWithItsSoftwareAndDeleted() {
        // In list order the first entry is w2k8srt, as the next assertion shows.
        Srt windows = srts()[0];
        assertEquals(List.of("w2k8srt", "rhel6srt", "rhel5srt"), names(srts()));

        assertEquals(0, agent.copySRT(windows, "w2k8b", "bootsrv-win", "C:\\BMR\\srt\\w2k8b").getStatusCode());

        // The copy is appended after the three existing entries, so it sits at index 3.
        Srt copy = srts()[3];
        assertEquals("w2k8b", copy.getName());
        assertEquals(windows.getBootServerId(), copy.getBootServerId());
        // The copy's embedded software is looked up by the copy's own id, which shows the package
        // came along with the copy.
        EmbeddedSrtPackage software = (EmbeddedSrtPackage) agent.getSrtPackageInfo(copy.getId()).getObjects()[0];
        assertEquals("7.6.0.1", software.getVersion());

        assertEquals(0, agent.deleteSRT(new Srt[] {copy}).getStatusCode());
        assertEquals(3, srts().length);
    }

    @Test
    void anSrtCopiedBeforeTheListIsLoadedIsReportedToTheSrtListeners() throws Exception {
        Srt windows = srts()[0];
        // Reuses the agent's login subject, so no second login is made. Only the agent has fetched
        // SRTs so far; this portal has not loaded its list.
        BMRResourcePortalImpl portal = new BMRResourcePortalImpl(agent.getSubject(), "localhost");
        CompletableFuture<BMRSRTModelEvent> copied = new CompletableFuture<>();
        BMRSRTModelListener listener = new BMRSRTModelListener() {
            public void srtDeleted(BMRSRTModelEvent evt) { }
            public void srtCopied(BMRSRTModelEvent evt) { copied.complete(evt); }
            public void srtRefreshed(BMRSRTModelEvent evt) { }
            public void srtPackageInfoRetrieved(BMRSrtPackageModelEvent evt) { }
            public void portalException(PortalExceptionEvent evt) { copied.completeExceptionally(evt.getPortalException()); }
        };
        portal.addSRTModelListener(listener);

        // The listener is both registered on the portal and passed to the call.
        portal.copySRT(windows, "w2k8b", "bootsrv-win", "C:\\BMR\\srt\\w2k8b", listener);

        // get throws a TimeoutException if no srtCopied event arrives within 10 seconds.
        assertEquals("w2k8b", copied.get(10, TimeUnit.SECONDS).getChangedSRTInfo()[0].getName());
    }

    @Test
    void packagesAreListedAndDeleted() {
        Object[] packages = agent.getPackages(true).getObjects();
        assertEquals(List.of("Intel PRO/1000 MT", "LSI Logic SAS"), names(packages));

        // Deletes the second entry, the LSI Logic SAS package.
        assertEquals(0, agent.deletePackages(new vrts.nbu.admin.bmr.db.Package[] {
            (vrts.nbu.admin.bmr.db.Package) packages[1]}).getStatusCode());

        assertEquals(List.of("Intel PRO/1000 MT"), names(agent.getPackages(true).getObjects()));
    }

    @Test
    void aDiscoveryRefreshAskedForWhileTheListArrivesStillReportsTheList() throws Exception {
        BMRClientConfigurationPortalImpl portal = new BMRClientConfigurationPortalImpl(agent.getSubject(), "localhost");
        CompletableFuture<BMRDiscoveredConfigModelEvent> refreshed = new CompletableFuture<>();
        BMRDiscoveredConfigModelListener listener = new BMRDiscoveredConfigModelListener() {
            public void discoveredConfigsDeleted(BMRDiscoveredConfigModelEvent e) { }
            public void discoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent e) { refreshed.complete(e); }
            public void prepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent e) { }
            public void portalException(PortalExceptionEvent e) { refreshed.completeExceptionally(e.getPortalException()); }
        };
        portal.addDiscoveredConfigModelListener(listener);
        // The event thread is held so that the second refresh comes after the list has arrived
        // and before the first refresh reports it.
        CountDownLatch busy = new CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
        });

        portal.refreshDiscoveredConfigInfo(listener);
        // Polls at most 200 times at 50 ms, about 10 seconds, until the first refresh's list is
        // stored on the portal.
        for (int i = 0; i < 200 && portal.getDiscoveredConfigs() == null; i++) {
            Thread.sleep(50);
        }
        portal.refreshDiscoveredConfigInfo(listener);
        // Releasing the event thread lets the first refresh's report run after the second refresh
        // was asked for.
        busy.countDown();

        assertEquals("lnxnew", refreshed.get(10, TimeUnit.SECONDS).getChangedDiscoveredConfigInfo()[0].getName());
    }

    @Test
    void archivedBootFloppiesNameTheirSrtAndBootServer() {
        ServerPacket packet = agent.getArchBootFloppies();

        assertEquals(0, packet.getStatusCode());
        ArchBootFloppiesInfo floppy = (ArchBootFloppiesInfo) packet.getObjects()[0];
        assertEquals("w2k8srt", floppy.getSrtName());
        assertEquals("bootsrv-win", floppy.getBsName());
        // The deletion takes the same object the list returned; the next line checks that the list
        // is then empty.
        assertEquals(0, agent.deleteArchBootFloppies(new ArchBootFloppiesInfo[] {floppy}).getStatusCode());
        assertEquals(0, agent.getArchBootFloppies().getObjects().length);
    }

    @Test
    void discoveredConfigurationsAreListedWithTheirSystems() {
        // A second agent on the same subject and host.
        BMRClientConfigurationAgent configs = new BMRClientConfigurationAgent(agent.getSubject(), "localhost");

        Bmr discovered = (Bmr) configs.getDiscoveredConfigs(true).getObjects()[0];

        // The m_vConfig and m_vSystem vectors are read directly and their elements cast. System is
        // written in full because the bare name would mean java.lang.System.
        assertEquals("lnxnew", ((Config) discovered.m_vConfig.get(0)).getName());
        assertEquals(8, ((vrts.nbu.admin.bmr.db.System) discovered.m_vSystem.get(0)).getNumberOfCPUs());
    }
}
