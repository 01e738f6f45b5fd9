/*
 * Pins down Util helpers under the US locale: message formatting, shell quoting per server
 * platform, image lookup and drawn check-box marks, size and time unit conversions, and parsing
 * and escaping rules. The default locale is swapped once for the class and restored afterwards, so
 * number formats such as 1.50 GB do not depend on the machine's locale.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UtilTest {

    private static Locale saved;

    /**
     * Runs once before all tests, and restoreLocale puts the saved default back so later test
     * classes see the original locale.
     */
    @BeforeAll
    static void useUsLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterAll
    static void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    void formatFillsArgumentsAndKeepsApostrophes() {
        assertEquals("Policy p1 on m", Util.format("Policy {0} on {1}", new String[] {"p1", "m"}));
        // Doubled apostrophes give a single apostrophe, while the lone apostrophes in the next two
        // cases stay as text instead of starting a quoted section.
        assertEquals("Delete 'srt'?", Util.format("Delete ''{0}''?", "srt"));
        assertEquals("added to the policy's list, status: 5",
            Util.format("added to the policy's list, status: {0}", "5"));
        assertEquals("the users' hosts: h1", Util.format("the users' hosts: {0}", "h1"));
        // A choice pattern still follows MessageFormat quoting, so the quoted angle brackets come
        // out literally; -1 picks the first branch.
        assertEquals("<unsupported>.", Util.format("{0,choice,-1#'<'unsupported'>'.|0#any}", new Object[] {Integer.valueOf(-1)}));
        assertEquals("2 days", Util.format("{0,number} {0,choice,1#day|1<days}", new Object[] {Integer.valueOf(2)}));
        // A placeholder whose index is beyond the arguments is left in the output as written.
        assertEquals("Title {4}", Util.format("Title {4}", new Object[] {"a"}));
    }

    @Test
    void shellQuotingFollowsTheServerPlatform() {
        // Unix style (false) wraps the text in single quotes and writes an embedded apostrophe as
        // '\''; Windows style (true) uses double quotes and puts a backslash before inner quotes.
        assertEquals("'it'\\''s $HOME'", Util.getShellSafeString("it's $HOME", false));
        assertEquals("\"a \\\"b\\\"\"", Util.getShellSafeString("a \"b\"", true));
        // A trailing backslash is doubled so that it cannot escape the closing quote.
        assertEquals("\"C:\\dir\\\\\"", Util.getShellSafeString("C:\\dir\\", true));
        // With an explicit character list, each listed character gets a backslash inside double
        // quotes on Unix, while the Windows form keeps them without escapes.
        assertEquals("\"p\\$1\\`x\\\"\"", Util.getShellSafeString("p$1`x\"", "$`", false));
        assertEquals("p$1", Util.getShellSafeString("p$1", "$`", true).replace("\"", ""));
        assertEquals("a\\$b", Util.getShellSafeStringWithoutQuotes("a$b", "$", false));
        // Leading and trailing blanks stay inside the quotes.
        assertEquals("\" -emm_dev_list -noverbose \"", Util.getShellSafeFilePath(" -emm_dev_list -noverbose ", false));
        // Percent signs are doubled only when the flag is true.
        assertEquals("50%%", Util.encodePercentageChar("50%", true));
        assertEquals("50%", Util.encodePercentageChar("50%", false));
    }

    @Test
    void missingImageGivesBlankIconAndTheSelectionMarksDrawnBoxes() {
        // A missing resource still yields a URL whose icon is a blank 16 by 16 image; an alpha of
        // 0 shows the sampled pixel is transparent.
        ImageIcon icon = new ImageIcon(Util.getURL("vrts/nbu/images/no-such-image.gif"));
        assertEquals(16, icon.getIconWidth());
        assertEquals(16, icon.getIconHeight());
        assertEquals(0, pixel(icon, 2, 3) >>> 24);

        // the box's frame starts at 2, 3; the tick passes 4, 7; a partial mark fills 5, 6
        assertEquals(Color.darkGray.getRGB(), pixel(mark("unmark.gif"), 2, 3));
        assertEquals(Color.white.getRGB(), pixel(mark("unmark.gif"), 4, 7));
        // A marked box draws the tick in dark gray where an unmarked box is white inside.
        assertEquals(Color.darkGray.getRGB(), pixel(mark("mark.gif"), 4, 7));
        assertEquals(Color.gray.getRGB(), pixel(mark("partmark.gif"), 5, 6));
        // The nosel- variant paints light gray where the plain unmarked box is white.
        assertEquals(Color.lightGray.getRGB(), pixel(mark("nosel-unmark.gif"), 4, 7));
    }

    private static ImageIcon mark(String name) {
        return new ImageIcon(Util.getURL("vrts/nbu/images/" + name));
    }

    /**
     * Paints the icon onto a fresh transparent 16 by 16 ARGB image and reads one pixel as packed
     * ARGB, so a pixel the icon leaves untouched reads 0.
     */
    private static int pixel(ImageIcon icon, int x, int y) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image.getRGB(x, y);
    }

    @Test
    void sizeAndTimeConversions() {
        // Unit indexes count powers of 1024 from bytes: 1.5 in unit 1 is 1536 bytes, and 3 in unit
        // 2 is 3 x 1024 x 1024 bytes.
        assertEquals(3L * 1024 * 1024, Util.convertSizeToBytes(3, 2));
        assertEquals(1536L, Util.convertSizeToBytes(Double.valueOf(1.5), 1));
        // Conversion to units truncates, so one byte short of 3 GB gives 2.
        assertEquals(2L, Util.convertBytesToUnits(3L * 1024 * 1024 * 1024 - 1, 3));
        // sizeToString picks a unit and shows two decimals, but plain bytes have none.
        assertEquals("1.50 GB", Util.sizeToString(1536L * 1024 * 1024));
        assertEquals("512 Bytes", Util.sizeToString(512L));
        assertEquals(3, Util.getSizeUnit(5L * 1024 * 1024 * 1024));
        assertEquals("0.50 GB", Util.sizeToStringInReqUnit(512L * 1024 * 1024, 3));
        // Two days and 5 seconds truncate to 2 in unit 3, and 1.5 in unit 2 is 5400 seconds, that
        // is 1.5 x 3600.
        assertEquals(2L, Util.convertSecondsToUnitTime(2 * 86400L + 5, 3));
        assertEquals(5400L, Util.convertTimeToSeconds(Double.valueOf(1.5), 2));
        assertEquals(38, Util.calculatePercentFull(800L, 500L));
        // When both values are zero the result is 0 instead of a division by zero.
        assertEquals(0, Util.calculatePercentFull(0L, 0L));
        // A round trip through getMilliSecsFromCORBATime and convert_millies_to_TimeT returns the
        // original value.
        assertEquals(1700000000L, Util.convert_millies_to_TimeT(Util.getMilliSecsFromCORBATime(1700000000L)));
    }

    @Test
    void parsingRules() {
        // 1 and 0 parse, and a word such as yes throws BooleanFormatException instead of becoming
        // false.
        assertTrue(Util.parseBoolean("1"));
        assertFalse(Util.parseBoolean("0"));
        assertThrows(BooleanFormatException.class, () -> Util.parseBoolean("yes"));
        // Percent escapes decode in either letter case, %5c as well as %2F.
        assertEquals("a/b%c\\", Util.handleSpecialCharacters("a%2Fb%25c%5c"));
        assertEquals("&lt;a b=&quot;1&quot;&gt;&amp;", Util.forXML("<a b=\"1\">&"));
        // A wildcard makes the path illegal, while blanks and a drive letter do not.
        assertFalse(Util.isLegalSUBUPath("/dr/img*"));
        assertTrue(Util.isLegalSUBUPath("C:\\dr files\\img"));
    }
}
