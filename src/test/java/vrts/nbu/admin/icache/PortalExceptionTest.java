/*
 * Checks how PortalException turns the different failure types into a status code and messages,
 * and how ServerPacket builds the text shown for a failed request. Service errors carry several
 * records, connection errors a single code and text, and ORB errors a fixed communication status.
 * A packet with status 0 yields no error text at all.
 */
package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import vrts.common.server.ServerException;

/**
 * How a failed request reaches the console: as a PortalException with the server's status and
 * messages, and as a ServerPacket whose message is shown.
 */
class PortalExceptionTest {

    @Test
    void serviceErrorRecordsGiveTheFirstCodeAndEveryMessage() {
        // Two records: the first carries code 227, the second code 0.
        NBSLOpException e = new NBSLOpException(new ErrorRecord[] {
            new ErrorRecord(227, "no entity was found", "", 0),
            new ErrorRecord(0, "policy daily_fs", "", 1)}, "master1");

        PortalException pe = new PortalException(e);

        // Only the first record's code is used, so the second record's 0 does not override 227.
        assertEquals(227, pe.getStatusCode());
        assertArrayEquals(new String[] {"no entity was found", "policy daily_fs"}, pe.getMessages());
        // getMessage joins all the messages with newlines.
        assertEquals("no entity was found\npolicy daily_fs", pe.getMessage());
    }

    @Test
    void connectionErrorsKeepTheirCodeAndText() {
        PortalException pe = new PortalException(new ServerException(25, "cannot connect on socket"));
        assertEquals(25, pe.getStatusCode());
        assertEquals("cannot connect on socket", pe.getMessage());

        // A CORBA TRANSIENT has no status of its own and is mapped to STATUS_COMM_ERROR.
        PortalException orb = new PortalException(new org.omg.CORBA.TRANSIENT("no route"));
        assertEquals(PortalException.STATUS_COMM_ERROR, orb.getStatusCode());
        assertEquals(LocalizedConstants.ERRMSG_COMM_ERROR, orb.getMessages()[0]);
        // The localized communication message is followed by one more entry, two in all.
        assertEquals(2, orb.getMessages().length);
    }

    @Test
    void aFailedPacketShowsTheServerMessagesElseTheStatus() {
        ServerPacket withText = new ServerPacket(96, null,
            new String[] {"  unable to allocate new media  ", "", "for backup"}, null);
        // The messages are trimmed and the empty one is dropped before they are joined with a
        // newline.
        assertEquals("unable to allocate new media\nfor backup", withText.getLocalizedMMErrorMessage());

        ServerPacket bare = new ServerPacket(96, null, new String[0], null);
        // With no messages, the default text is followed by the status in parentheses, here "
        // (96)".
        assertEquals(LocalizedConstants.ERRORMSG_DEFAULT + " (96)", bare.getLocalizedNBUErrorMessage());

        // Status 0 gives null even when the packet carries text.
        assertNull(new ServerPacket(0, null, new String[] {"done"}, null).getLocalizedMMErrorMessage());
    }
}
