package vrts.common.swing;

import javax.swing.JPopupMenu;

/**
 * The console's popup menu.
 */
public class JVPopupMenu extends JPopupMenu {

    public JVPopupMenu() {
        super();
    }
}
