package vrts.common.swing;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Base of the console's actions. Subclasses supply actionPerformed; the name and icon given here
 * become the NAME and SMALL_ICON values that buttons and menu items show.
 */
public abstract class AbstractVAction extends AbstractAction {

    public AbstractVAction() {
        super();
    }

    public AbstractVAction(String name) {
        super(name);
    }

    public AbstractVAction(String name, Icon icon) {
        super(name, icon);
    }
}
