package vrts.nbu.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import vrts.common.server.ServerRequestPacket;

/**
 * Reading the retention levels of a master server from bpretlevel's lines ("level seconds value
 * unit"), as its own parser reads them: the schedule editor shows periods, not numbers.
 */
class RetentionLevelListTest {

    @Test
    void levelsAreReadAsPeriodsWithInfinityLongest() {
        ServerRequestPacket packet = new ServerRequestPacket();
        packet.dataFromServer = new String[] {"0 604800 1 2", "3 7776000 3 3", "9 -1 -1 -1"};
        RetentionLevelList list = new RetentionLevelList(packet);

        assertEquals(3, list.getNumberOfRetentionLevels());
        assertEquals("1 week", list.getRetentionLevelString(0));
        assertEquals("3 months", list.getRetentionLevelStringFromList(1));
        assertEquals(604800L, list.getRetentionLevelValue(0));
        assertEquals("Infinity", list.getRetentionLevelString(9));
        assertEquals(Long.MAX_VALUE, list.getRetentionLevelValue(9));
        assertEquals("5", list.getRetentionLevelString(5));
        assertEquals(-1L, list.getRetentionLevelValue(5));
    }
}
