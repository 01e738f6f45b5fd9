package vrts.common.utilities;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Splits a label text of the form "Text|M", where the character after the bar is the
 * mnemonic, into its parts. A menu item's text may add its accelerator as a third part in
 * KeyStroke form: "Text|M|control N". The console's buttons, menus, labels and tabs show their
 * texts through applyTo, so the marker is never shown.
 */
public class AccessibilityHelper {

    private final String text_;
    private char mnemonic_ = 0;
    private KeyStroke accelerator_ = null;

    public AccessibilityHelper(String labelText) {
        String text = labelText;
        int bar = (text == null ? -1 : text.lastIndexOf('|'));
        int mnemonicBar = (bar > 0 ? text.lastIndexOf('|', bar - 1) : -1);
        if (mnemonicBar >= 0 && mnemonicBar == bar - 2) {
            KeyStroke accelerator = KeyStroke.getKeyStroke(text.substring(bar + 1));
            if (accelerator != null) {
                accelerator_ = accelerator;
                text = text.substring(0, bar);
                bar = mnemonicBar;
            }
        }
        // Only a single character after the last bar is a mnemonic; other bars are text.
        if (bar >= 0 && bar == text.length() - 2) {
            mnemonic_ = text.charAt(bar + 1);
            text_ = text.substring(0, bar);
        } else {
            text_ = text;
        }
    }

    /**
     * @return the label text without its mnemonic
     */
    public String getText() {
        return text_;
    }

    /**
     * @return the mnemonic character; 0 when the text names none
     */
    public char getMnemonic() {
        return mnemonic_;
    }

    /**
     * @return the accelerator the text names; null when it names none
     */
    public KeyStroke getAccelerator() {
        return accelerator_;
    }

    /**
     * Sets the mnemonic (and a menu item's accelerator) the text names on the button and
     * returns the text the button shows. A text without a marker leaves them as they are.
     */
    public static String applyTo(AbstractButton button, String text) {
        AccessibilityHelper helper = new AccessibilityHelper(text);
        if (helper.mnemonic_ != 0) {
            button.setMnemonic(helper.mnemonic_);
        }
        if (helper.accelerator_ != null && button instanceof JMenuItem && !(button instanceof JMenu)) {
            ((JMenuItem) button).setAccelerator(helper.accelerator_);
        }
        return helper.text_;
    }

    /**
     * Sets the mnemonic the text names on the label, which hands the focus to the component it
     * labels, and returns the text the label shows.
     */
    public static String applyTo(JLabel label, String text) {
        AccessibilityHelper helper = new AccessibilityHelper(text);
        if (helper.mnemonic_ != 0) {
            label.setDisplayedMnemonic(helper.mnemonic_);
        }
        return helper.text_;
    }

    /**
     * Sets the mnemonic the title names on the pane's tab at index and returns the title the
     * tab shows.
     */
    public static String applyTo(JTabbedPane pane, int index, String title) {
        AccessibilityHelper helper = new AccessibilityHelper(title);
        if (helper.mnemonic_ != 0) {
            pane.setMnemonicAt(index, KeyEvent.getExtendedKeyCodeForChar(helper.mnemonic_));
        }
        return helper.text_;
    }
}
