/*
 * Checks that IPTextField accepts text as an address only when it has four dotted parts, each from
 * 0 to 255, and that a null value leaves the masked empty field.
 */
package vrts.common.swing.ipcomponent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class IPTextFieldTest {

    @Test
    void onlyFourPartsFrom0To255AreAnAddress() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            IPTextField field = new IPTextField();
            field.setValue("10.1.20.255");
            assertTrue(field.isValidIP());
            assertEquals("10.1.20.255", field.getIPValue());

            field.setValue((String) null);
            // An empty field still shows three-wide blank parts separated by dots, and getIPValue
            // returns null for it.
            assertEquals("   .   .   .   ", field.getText(), "an empty field");
            assertNull(field.getIPValue());

            // 256 is beyond 255. In the text that follows, the third part is blank.
            field.setValue("10.1.256.1");
            assertFalse(field.isValidIP());
            field.setText(" 10.  1.   .  4");
            assertFalse(field.isValidIP(), "a part is missing");
        });
    }
}
