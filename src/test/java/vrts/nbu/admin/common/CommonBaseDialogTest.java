/*
 * Checks how formatMessage joins server messages under the FMT_ErrStat format with a status code.
 */
package vrts.nbu.admin.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The server error text the administration dialogs show.
 */
class CommonBaseDialogTest {

    @Test
    void theMessagesComeOneALineWithTheStatusOnlyWhenThereIsOne() {
        String fmt = vrts.nbu.LocalizedConstants.FMT_ErrStat;

        // Null and empty messages are dropped and the rest joined with newlines. The status is
        // appended only when it is not 0.
        assertEquals("first\nsecond (status 227)",
                     CommonBaseDialog.formatMessage(fmt, 227, new String[] {"first", null, "", "second"}));
        assertEquals("first", CommonBaseDialog.formatMessage(fmt, 0, new String[] {"first"}));
    }
}
