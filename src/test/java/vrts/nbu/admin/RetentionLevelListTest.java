package vrts.nbu.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Reading the retention levels of a master server from bpretlevel's lines.
 */
class RetentionLevelListTest {

    @Test
    void levelsAreReadWithTheirPeriodAndTextAndBadLinesAreSkipped() {
        RetentionLevelList list = new RetentionLevelList(new String[] {
            "0 0 604800 1 week", "bad line", "x 0 1 text", null, "9 0 -1 infinity"});

        assertEquals(2, list.getNumberOfRetentionLevels());
        assertEquals("1 week", list.getRetentionLevelString(0));
        assertEquals(604800L, list.getRetentionLevelValue(0));
        assertEquals(9, list.getRetentionLevelFromList(1));
        assertEquals("5", list.getRetentionLevelString(5));
        assertEquals(-1L, list.getRetentionLevelValue(5));
    }
}
