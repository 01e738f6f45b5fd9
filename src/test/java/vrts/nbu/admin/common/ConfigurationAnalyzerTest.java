/*
 * Starts an analysis of media1 through ConfigurationPortal and collects its report through an
 * SRTListener. Each AppendData chunk is stored, and Done releases a latch. The test thread waits
 * up to 30 seconds on the latch and then checks the joined report.
 */
package vrts.nbu.admin.common;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.mediadevices.adapter.ConfigurationPortal;

/**
 * The configuration analyzer against the in-process stand-in server: the analysis of the hosts
 * chosen streams its report to the wizard's perform page.
 */
class ConfigurationAnalyzerTest {

    /**
     * Set once in logIn and used to build the portal.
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
    void theReportNamesTheDevicesLeftUnconfigured() throws Exception {
        // A thread-safe list, because AppendData may run on the request's thread while the test
        // thread reads the lines later.
        List<String> lines = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        ConfigurationPortal portal = new ConfigurationPortal(subject, "localhost");
        portal.setSRTListener(new SRTListener() {
            public void Starting(ServerRequestThread srt) {
            }

            public void AppendData(ServerRequestThread srt, String data) {
                lines.add(data);
            }

            public void Done(ServerRequestThread srt) {
                done.countDown();
            }
        });
        // The report comes through the listener, so only the latch tells the test that the stream
        // has ended.
        portal.analyzeConfiguration(new String[] {"media1"}, null);

        assertTrue(done.await(30, TimeUnit.SECONDS));
        String report = String.join("\n", lines);
        // The report must show /dev/sg5 with the text not configured, and it must include the
        // completion line.
        assertTrue(report.contains("/dev/sg5") && report.contains("not configured"), report);
        assertTrue(report.contains("Analysis complete"), report);
    }
}
