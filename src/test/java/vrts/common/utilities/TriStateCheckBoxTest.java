/*
 * Checks TriStateCheckBox states 0, 1 and 2 on the event thread. Item events report the box's
 * state as their state change, and a click on the mixed state 1 moves to 2. Switching tri-state
 * behaviour off drops a mixed state to 0 and refuses new ones.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TriStateCheckBoxTest {

    @Test
    void itemEventsCarryTheStateAndAClickOnMixedSelects() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TriStateCheckBox box = new TriStateCheckBox("Encrypt");
            List<Integer> states = new ArrayList<Integer>();
            box.addItemListener(e -> states.add(e.getStateChange()));

            box.setTriStateBehavior(true);
            box.setState(1);
            assertTrue(box.isTriState());
            // From mixed, one click selects (2) and the next deselects (0); the setState and the
            // two clicks each fire one event, giving 1, 2, 0.
            box.doClick();
            assertEquals(2, box.getState());
            assertFalse(box.isTriState());
            box.doClick();
            assertEquals(0, box.getState());
            assertEquals(List.of(1, 2, 0), states);
        });
    }

    @Test
    void twoStateBehaviourRefusesAndClearsTheMixedState() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TriStateMultilineCheckBox box = new TriStateMultilineCheckBox("Check", 0, 200);
            box.setTriStateBehavior(true);
            box.setState(1);
            // With tri-state behaviour off, the pending mixed state is cleared to 0 and a later
            // setState(1) does not make the box mixed.
            box.setTriStateBehavior(false);
            assertEquals(0, box.getState());
            box.setState(1);
            assertFalse(box.isTriState());
        });
    }
}
