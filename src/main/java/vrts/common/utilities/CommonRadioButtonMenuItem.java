package vrts.common.utilities;

import javax.swing.JRadioButtonMenuItem;

/**
 * A radio button menu item.
 */
public class CommonRadioButtonMenuItem extends JRadioButtonMenuItem {

    public CommonRadioButtonMenuItem(String text) {
        super(text);
    }
}
