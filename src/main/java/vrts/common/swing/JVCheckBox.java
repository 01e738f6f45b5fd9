package vrts.common.swing;

import javax.swing.JCheckBox;

/**
 * The console's check box.
 */
public class JVCheckBox extends JCheckBox {

    public JVCheckBox() {
        super();
    }

    public JVCheckBox(String text) {
        super(text);
    }

    public JVCheckBox(String text, boolean selected) {
        super(text, selected);
    }
}
