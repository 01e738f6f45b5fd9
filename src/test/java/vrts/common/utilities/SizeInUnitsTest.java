/*
 * Checks that SizeInUnits picks the largest unit a byte count reaches and keeps bytes, number and
 * unit in step when any of them is edited.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SizeInUnitsTest {

    private static final long GB = 1024L * 1024 * 1024;

    @Test
    void picksTheLargestUnitReached() {
        // 1536 MiB is 1.5 GiB, which the test expects at unit index 3.
        SizeInUnits size = new SizeInUnits(1536L * 1024 * 1024);
        assertEquals(3, size.getUnitIndex());
        assertEquals(1.5, size.getUnitSize().doubleValue());
        // 1023 KiB stays at index 1 because it falls short of 1024 KiB.
        assertEquals(1, new SizeInUnits(1023L * 1024).getUnitIndex());
    }

    @Test
    void editingNumberOrUnitChangesTheBytes() {
        SizeInUnits quota = new SizeInUnits(2 * GB);
        // Changing only the unit keeps the number 2, so the bytes grow by 1024.
        quota.setUnitIndex(4);
        assertEquals(2.0, quota.getUnitSize().doubleValue());
        assertEquals(0, quota.compareTo(new SizeInUnits(2 * GB * 1024)));
        quota.setUnitSize(Double.valueOf(0.5));
        assertEquals(0, quota.compareTo(new SizeInUnits(GB * 512)));

        // A copy, restored later with setSizeInUnitsobject.
        SizeInUnits previous = new SizeInUnits(quota);
        quota.setSize(GB);
        assertTrue(quota.compareTo(previous) < 0);
        quota.setSizeInUnitsobject(previous);
        assertEquals(0, quota.compareTo(previous));
    }
}
