/*
 * Starts a fresh server and login before each test and stops the server after it. One test reads
 * the client's image list and the likely restore date through BARDelegate. The other writes into a
 * job folder through a pooled ServerRequest and lists its progress entries.
 */
package vrts.nbu.admin.icache.bar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPool;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;

/**
 * The backup client's image questions (bpclimagelist in its client forms) against the stand-in,
 * whose bare-metal restore handler answers only its own form.
 */
class BackupHistoryTest {

    /** The seeded full backup (2024-03-01) and incremental backup (2024-03-08) of "localhost". */
    private static final long FULL = 1709323200L;
    /**
     * Both constants are seconds since the epoch, so the image dates are compared after their
     * milliseconds are divided by 1000.
     */
    private static final long INCR = 1709928000L;

    private BARDelegate bar;

    @BeforeEach
    void logIn() throws Exception {
        bar = new BARDelegate(StandInSession.start(), "localhost");
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    @Test
    void theHistoryListsTheClientsBackupsAndTheLikelyDateIsItsLastFullBackup() throws Exception {
        BackupImage[] images = bar.fetchBackupHistory(new BpclimagelistCommandParams(false, false, false, false, null,
            false, "localhost", "localhost", 0, 0, false));
        List<Long> dates = new ArrayList<Long>();
        for (BackupImage image : images) {
            dates.add(image.getBackupDate().getTime() / 1000);
        }

        // The list comes newest first: the incremental backup, then the full one.
        assertEquals(List.of(INCR, FULL), dates);
        BackupImage full = images[1];
        // FULL plus 14 × 86400 = 1,209,600 seconds, then times 1000 for the Date's milliseconds.
        assertEquals(new Date((FULL + 14 * 86400) * 1000), full.getExpireDate(), "retention level 1: two weeks");
        // The L suffixes matter: List.equals compares boxed values, and a Long never equals an
        // Integer.
        assertEquals(List.of(4L, 8L, "No", "home-dirs", ""), List.of(full.getNumberOfFiles(), full.getSizeInKB(),
            full.getCompressedString(), full.getPolicyName(), full.getKeyword()));
        assertEquals("weekly", images[0].getKeyword());
        // as the restore tab asks: server, client, client type, backup type, PC client
        assertEquals(new Date(FULL * 1000),
            bar.fetchLikelyDate(new Date(), false, "localhost", "localhost", 0, 0, false));
    }

    @Test
    void theTaskProgressListsTheJobFilesOfAFolderThatAlsoHoldsAFileWithABlankInItsName() throws Exception {
        String jobs = "/usr/openv/netbackup/logs/user_ops/admin/jobs";
        ServerRequestPool pool = ServerRequestPool.getInstance();
        // The request is borrowed from the shared pool and pushed back in finally, so a failed
        // write does not keep it out of the pool.
        ServerRequest request = pool.popServerRequest();
        try {
            request.writeFile(jobs + "/restore.1709928000.j", new String[] {"restore started"});
            request.writeFile(jobs + "/my notes.txt", new String[] {"notes"});
        } finally {
            pool.pushServerRequest(request);
        }

        // Only the .j file counts; the text file with a blank in its name is left out.
        Vector entries = bar.fetchProgressEntryList(jobs);

        assertEquals(1, entries.size());
        assertEquals("restore.1709928000.j", ((ProgressEntry) entries.get(0)).getFileName());
    }
}
