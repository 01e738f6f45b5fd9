/*
 * Feeds a fixed vmoprcmd -devmon reply to VmoprcmdCommandParser, with no server, and checks what
 * it builds. It expects one drive with a second path on another host, the shared-path rows derived
 * from that drive, and one pending request. The closing exit-status line adds neither a drive nor
 * a request.
 */
package vrts.nbu.admin.icache.mediadevices;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.ResourceTranslator;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.RequestInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * The device monitor output of a media server (vmoprcmd -devmon): a shared drive with its path
 * on a second host, each path with its own comment, and a pending mount request.
 */
class DeviceMonitorOutputTest {

    @Test
    void readsDriveStatusSharedPathsAndPendingRequests() {
        ServerRequestPacket packet = new ServerRequestPacket();
        // Fields are separated by single blanks; a tilde inside a comment field becomes a blank
        // and a lone hyphen becomes an empty value.
        packet.dataFromServer = new String[] {
            "DRIVESTATUS 0 IBM.ULT3580-TD4.000 hcart TLD root A00001 A00001 Yes Yes Yes 12 TLD 0 media1"
                + " /dev/nst0 - - - - - 1 1700000000 1700003600 - front~rack~drive media1"
                + " media2 DOWN-TLD 1 /dev/rmt/0cbn - 2 0 1 0 spare~bay",
            "PENDING_REQUEST 12 A00002 - hcart W root 10:15:02 A00002L4 insert~volume localhost",
            "EXIT STATUS 0"};

        DeviceMonitorInfo info = VmoprcmdCommandParser.parseOutput("media1", null, packet);

        DriveStatusInfo[] drives = info.getDriveStatus();
        assertEquals(1, drives.length);
        DriveStatusInfo drive = drives[0];
        assertEquals("IBM.ULT3580-TD4.000", drive.getDriveName());
        assertEquals("TLD", drive.getControl());
        assertEquals("A00001", drive.getRvsn());
        // The hyphen in the port field becomes an empty string.
        assertEquals("", drive.getPort());
        assertEquals("front rack drive", drive.getComment());
        // The drive's collection holds the path on media2, with that path's own comment.
        assertEquals("spare bay", ((DriveStatusInfo) drive.getCollection().iterator().next()).getComment());
        // The seconds value 1700003600 times 1000 gives the Date, formatted with the same
        // ResourceTranslator call.
        assertEquals(ResourceTranslator.formatDateTime(new Date(1700003600000L)), drive.getLastMountTime());

        String[][] rows = VmoprcmdCommandParser.parseSharedDriveInfo(drive);
        assertEquals(2, rows.length);
        // Each row has nine columns. For media1 the five hyphens after the path become empty
        // strings, while the "- 2 0 1 0" of media2 yields one empty string and four digits.
        assertArrayEquals(new String[] {"media1", "TLD", "0", "/dev/nst0", "", "", "", "", ""}, rows[0]);
        assertArrayEquals(new String[] {"media2", "DOWN-TLD", "1", "/dev/rmt/0cbn", "", "2", "0", "1", "0"}, rows[1]);

        RequestInfo[] requests = info.getRequests();
        assertEquals(1, requests.length);
        assertEquals("A00002", requests[0].getRvsn());
        assertEquals("localhost", requests[0].getHostname());
    }
}
