package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import vrts.common.utilities.AccessibilityHelper;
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

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }

    /**
     * An item made from an action whose name gives an accelerator ("Text|M|control N") keeps it,
     * unless the action gives its own.
     */
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        if (action != null && getAccelerator() == null) {
            setText((String) action.getValue(Action.NAME));
        }
    }
}
