package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The console's label.
 */
public class JVLabel extends JLabel {

    public JVLabel() {
        super();
    }

    public JVLabel(String text) {
        super(text);
    }

    public JVLabel(Icon icon) {
        super(icon);
    }

    public JVLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }
}
