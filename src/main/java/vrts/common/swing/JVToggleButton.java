package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * The console's toggle button, driven by an action.
 */
public class JVToggleButton extends JToggleButton {

    public JVToggleButton(Action action) {
        super(action);
    }
}
