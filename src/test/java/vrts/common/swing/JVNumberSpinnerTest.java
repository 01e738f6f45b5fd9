/*
 * Checks JVNumberSpinner's clamping to its range, its parsing of typed text and its blank values,
 * plus the tri-state mode of TriStateSpinner, all on the event dispatch thread. The type helper
 * writes into the spinner's formatted text field and commits it. A ParseException from that commit
 * is how a refused entry shows up, and the spinner's value is left unchanged.
 */
package vrts.common.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class JVNumberSpinnerTest {

    private static void type(JVNumberSpinner spinner, String text) throws ParseException {
        JFormattedTextField field = (JFormattedTextField) spinner.getTextComponent();
        field.setText(text);
        field.commitEdit();
    }

    @Test
    void valuesStayWithinTheBounds() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVNumberSpinner spinner = new JVNumberSpinner(5, 0, 10, 1);
            // Setting 20 with a maximum of 10 clamps the value to 10. A Long of -3 passed to
            // setValue clamps to the minimum, 0.
            spinner.setCurrentValue(20);
            assertEquals(10, spinner.getCurrentValue());
            spinner.setValue(Long.valueOf(-3));
            assertEquals(0, spinner.getCurrentValue());

            spinner.setCurrentValue(7);
            // Lowering the maximum below the current 7 pulls the value down to the new maximum, 6.
            spinner.setMaximumValue(6);
            assertEquals(6, spinner.getCurrentValue(), "a lower maximum lowers the value");

            assertThrows(ParseException.class, () -> type(spinner, "42"));
            assertEquals(6, spinner.getCurrentValue(), "a typed value outside the range is refused");

            // With common-spinner emulation on, the same out-of-range 42 is accepted and moved to
            // the maximum, 6, instead of being rejected.
            spinner.setEmulateCommonNumberSpinner(true);
            try {
                type(spinner, "42");
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
            assertEquals(6, spinner.getCurrentValue(), "or moved to the nearest bound");
        });
    }

    @Test
    void blankIsAValueOnlyWhenAllowed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVNumberSpinner spinner = new JVNumberSpinner(3, 1, 9, 1);
            try {
                // By default a blank entry commits: getValue becomes null, while getCurrentValue
                // still reports the last number, 3.
                type(spinner, "");
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
            assertNull(spinner.getValue());
            assertEquals(3, spinner.getCurrentValue(), "the last number is kept");

            spinner.setCurrentValue(4);
            assertEquals(Integer.valueOf(4), spinner.getValue());

            // Once blanks are disallowed, text holding a single space is refused and the value 4
            // stays.
            spinner.setAllowblank(false);
            assertThrows(ParseException.class, () -> type(spinner, " "));
            assertEquals(Integer.valueOf(4), spinner.getValue());
        });
    }

    @Test
    void triStateLastsUntilAValueIsGiven() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TriStateSpinner spinner = new TriStateSpinner(15, 1, 1440, 1);
            // Turning tri-state on makes the spinner both tri-state and blank. Setting any value,
            // here the same 15, ends the tri-state.
            spinner.setTriStateBehaviour(true);
            assertTrue(spinner.isTriState() && spinner.isBlank());
            spinner.setCurrentValue(15);
            assertEquals(false, spinner.isTriState());
            assertEquals(15, spinner.getCurrentValue());
        });
    }

    @Test
    void aNumberBeyondTheIntRangeIsOutOfRange() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVNumberSpinner spinner = new JVNumberSpinner(5, 0, 10, 1);
            // 4294967297 is 2^32 + 1, so narrowing it to int would give 1, which lies inside
            // 0..10. The test expects it refused and the value to stay 5.
            assertThrows(ParseException.class, () -> type(spinner, "4294967297"));
            assertEquals(5, spinner.getCurrentValue());
        });
    }
}
