package vrts.common.utilities.resettable;

import javax.swing.JLabel;

/**
 * A label that shows the text of a property's value.
 */
public class ResettableLabel extends JLabel implements ResettableControl {

    public ResettableLabel() {
        super();
    }

    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }

    public void setApplicable(boolean applicable) {
        setVisible(applicable);
    }

    public void reset() {
        setText("");
    }
}
