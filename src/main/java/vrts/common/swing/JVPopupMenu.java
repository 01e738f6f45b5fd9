package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The console's popup menu.
 */
public class JVPopupMenu extends JPopupMenu {

    public JVPopupMenu() {
        super();
    }

    /**
     * The items made for actions show the actions' names without their mnemonic markers.
     */
    protected JMenuItem createActionComponent(Action action) {
        return new JVMenuItem();
    }
}
