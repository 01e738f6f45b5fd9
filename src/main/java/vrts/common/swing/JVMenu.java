package vrts.common.swing;

import javax.swing.JMenu;

/**
 * The console's menu.
 */
public class JVMenu extends JMenu {

    public JVMenu(String text) {
        super(text);
    }

    public JVMenu(String text, boolean tearOff) {
        super(text, tearOff);
    }
}
