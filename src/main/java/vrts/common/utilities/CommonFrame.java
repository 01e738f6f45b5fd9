package vrts.common.utilities;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Base of the console's stand-alone windows.
 */
public abstract class CommonFrame extends JFrame {

    public CommonFrame(String title) {
        super(title);
    }

    /**
     * Makes the button the one Enter presses.
     */
    public void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }
}
