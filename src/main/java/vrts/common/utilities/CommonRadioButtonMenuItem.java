package vrts.common.utilities;

import javax.swing.JRadioButtonMenuItem;

/**
 * A radio button menu item.
 */
public class CommonRadioButtonMenuItem extends JRadioButtonMenuItem {

    public CommonRadioButtonMenuItem(String text) {
        super(text);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
