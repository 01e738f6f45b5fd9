package vrts.common.utilities;

import javax.swing.JMenu;

/**
 * A menu of the console's menu bars. Actions are added with JMenu.add(Action), which makes an
 * item that follows the action's name, icon and enabled state.
 */
public class CommonMenu extends JMenu {

    public CommonMenu(String text) {
        super(text);
    }
}
