/*
 * Checks that labels written as text|mnemonic, or as text|mnemonic|keystroke for actions, are
 * split apart. The shown text drops the bar parts, the character after the bar becomes the
 * mnemonic, and a third part becomes the accelerator. This is checked for menus, menu items,
 * labels, tabs and radio buttons.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import vrts.common.swing.JVMenu;

class AccessibilityHelperTest {

    @Test
    void markedTextsShowWithoutTheMarkerAndSetTheMnemonic() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JVMenu menu = new JVMenu("Edit|E");
            assertEquals("Edit", menu.getText());
            assertEquals(KeyEvent.VK_E, menu.getMnemonic());

            // The action name carries all three parts, so the item built from it gets the text,
            // mnemonic N and the control N keystroke.
            JMenuItem item = new CommonMenu("Actions|A").add(new AbstractAction("New Record...|N|control N") {
                public void actionPerformed(ActionEvent e) {
                }
            });
            assertEquals("New Record...", item.getText());
            assertEquals(KeyEvent.VK_N, item.getMnemonic());
            assertEquals(KeyStroke.getKeyStroke("control N"), item.getAccelerator());

            // A lower-case b still gives VK_B, the same key code as an upper-case B.
            CommonLabel label = new CommonLabel("For backup host:|b");
            assertEquals("For backup host:", label.getText());
            assertEquals(KeyEvent.VK_B, label.getDisplayedMnemonic());

            CommonTabbedPane tabs = new CommonTabbedPane();
            tabs.addTab("Attributes|A", new JPanel(), null);
            assertEquals("Attributes", tabs.getTitleAt(0));
            assertEquals(KeyEvent.VK_A, tabs.getMnemonicAt(0));

            // a bar not followed by a single last character is text
            CommonRadioButton plain = new CommonRadioButton("a|bc");
            // The whole text is kept, and no mnemonic is set, so it reads 0.
            assertEquals("a|bc", plain.getText());
            assertEquals(0, plain.getMnemonic());
        });
    }
}
