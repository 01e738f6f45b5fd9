package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import vrts.common.utilities.Util;

/**
 * The console's menu item.
 */
public class JVMenuItem extends JMenuItem {

    public JVMenuItem() {
        super();
    }

    public JVMenuItem(String text) {
        super(text);
    }

    public JVMenuItem(Action action) {
        super(action);
    }

    public JVMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Shows the image found at the URL; a missing image gives the loader's blank icon.
     */
    public void setIcon(URL iconURL) {
        setIcon(new ImageIcon(Util.getImage(iconURL)));
    }
}
