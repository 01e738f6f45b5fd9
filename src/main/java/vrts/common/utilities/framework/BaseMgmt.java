package vrts.common.utilities.framework;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Util;

/**
 * Base of the management views: a UIComponent that runs its loads behind its own busy bar, with
 * the helpers that build their tool bars and menus from actions.
 */
public class BaseMgmt extends UIComponent {

    public BaseMgmt() {
        super();
    }

    /**
     * A tool bar button that runs action and follows its enabled state, showing the image at
     * imageURL and toolTip.
     */
    public static ActionImageButton createImageButton(URL imageURL, CommonAbstractAction action, String toolTip) {
        ActionImageButton button = new ActionImageButton(action);
        if (imageURL != null) {
            button.setIcon(new ImageIcon(Util.getImage(imageURL)));
        }
        button.setToolTipText(toolTip);
        return button;
    }

    /**
     * A menu item with text that runs action and follows its enabled state.
     */
    public static ActionMenuItem createMenuItem(String text, CommonAbstractAction action) {
        return new ActionMenuItem(text, action);
    }

    /**
     * Separates groups of tool bar buttons by an empty space.
     */
    public static void addToolBarSpacer(JToolBar toolBar) {
        toolBar.addSeparator();
    }
}
