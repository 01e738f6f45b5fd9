package vrts.common.utilities;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A text field that keeps its preferred size as its minimum size, so a GridBagLayout short of
 * room does not collapse it to a sliver.
 */
public class JTextFieldFix extends JTextField {

    public JTextFieldFix() {
        super();
    }

    public JTextFieldFix(String text) {
        super(text);
    }

    public JTextFieldFix(int columns) {
        super(columns);
    }

    public JTextFieldFix(String text, int columns) {
        super(text, columns);
    }

    public Dimension getMinimumSize() {
        if (isMinimumSizeSet()) {
            return super.getMinimumSize();
        }
        return getPreferredSize();
    }
}
