package vrts.common.utilities;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Base of the console's menu, tool bar and pop-up actions. Subclasses implement
 * actionPerformed; menus, pop-up menus and buttons made from the action follow its name, icon
 * and enabled state.
 */
public abstract class CommonAbstractAction extends AbstractAction {

    public CommonAbstractAction() {
        super();
    }

    public CommonAbstractAction(String name) {
        super(name);
    }

    public CommonAbstractAction(String name, Icon icon) {
        super(name, icon);
    }

    /**
     * Sets the tip that buttons made from the action show.
     */
    public void setToolTipText(String text) {
        putValue(SHORT_DESCRIPTION, text);
    }
}
