package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A tool bar button driven by an action: it runs the action and follows its enabled state. While
 * it has an icon it shows only the icon, not the action's name.
 */
public class ActionImageButton extends CommonImageButton {

    public ActionImageButton() {
        super();
    }

    public ActionImageButton(Action action) {
        super();
        setAction(action);
        setDefaultToolBarButtonLAF();
    }

    public void setIcon(Icon icon) {
        super.setIcon(icon);
        setHideActionText(icon != null);
    }
}
