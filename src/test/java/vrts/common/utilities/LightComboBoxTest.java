/*
 * Checks LightComboBox's tri-state mode and its typing-to-select: keys typed on the box pick the
 * first item starting with the text typed so far, and an editable box completes typed text in its
 * editor.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LightComboBoxTest {

    /**
     * The order matters: "Saturday" precedes "Sunday" and "Tuesday" precedes "Thursday", so a
     * prefix match must pick the first fitting item.
     */
    private static final String[] DAYS = { "Monday", "Tuesday", "Thursday", "Saturday", "Sunday" };

    @Test
    void triStateLastsUntilAValueIsSelected() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            LightComboBox box = new LightComboBox(DAYS);
            box.setSelectedIndex(1);
            box.setTriStateBehavior(true);
            assertTrue(box.isTriState());
            assertEquals(1, box.getSelectedIndex(), "the held value stays for when it ends");
            // Any selection, even of the index already held, ends the tri state.
            box.setSelectedIndex(1);
            assertFalse(box.isTriState());
        });
    }

    @Test
    void typedKeysSelectTheFirstItemWithThatPrefix() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            LightComboBox box = new LightComboBox(DAYS);
            box.setAutocompleteEnabled(true);
            box.selectWithKeyChar('s');
            assertEquals("Saturday", box.getSelectedItem());
            // No item starts with "u", so Sunday is chosen only because the keys add up to the
            // prefix "su".
            box.selectWithKeyChar('u');
            assertEquals("Sunday", box.getSelectedItem());
            // "sux" matches nothing, and the selection is left alone.
            box.selectWithKeyChar('x');
            assertEquals("Sunday", box.getSelectedItem(), "no match keeps the selection");
        });
    }

    @Test
    void editableBoxCompletesTypedTextButNotProgramText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            LightComboBox box = new LightComboBox(DAYS);
            box.setEditable(true);
            box.setAutocompleteEnabled(true);
            JTextField editor = (JTextField) box.getEditor().getEditorComponent();
            editor.setText("");
            typeKey(editor, 't');
            typeKey(editor, 'h');
            assertEquals("Thursday", editor.getText());
            // The completed tail stays selected, so the next typed key replaces it.
            assertEquals("ursday", editor.getSelectedText());

            editor.setText("Tu");
            // Text set by the program fires no key listeners, so it is not completed.
            assertEquals("Tu", editor.getText());
        });
    }

    /** What a typed key does to the editor: its key listeners hear it, then it is inserted. */
    private static void typeKey(JTextField editor, char ch) {
        // A KEY_TYPED event must carry VK_UNDEFINED as its key code.
        KeyEvent e = new KeyEvent(editor, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
                KeyEvent.VK_UNDEFINED, ch);
        // Listeners are called directly, before the character lands as with a real key, so no
        // focus or event queue is needed.
        for (KeyListener l : editor.getKeyListeners()) {
            l.keyTyped(e);
        }
        editor.replaceSelection(String.valueOf(ch));
    }
}
