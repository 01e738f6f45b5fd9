package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * A check box whose text wraps over several lines, at the given width in pixels or, without a
 * width, at its line breaks.
 */
public class MultilineCheckBox extends JCheckBox {

    private int width_;

    public MultilineCheckBox(String text) {
        this(text, 0);
    }

    public MultilineCheckBox(String text, boolean selected) {
        this(text, 0);
        setSelected(selected);
    }

    public MultilineCheckBox(String text, int width) {
        super();
        width_ = width;
        setText(text);
    }

    public void setText(String text) {
        super.setText(MultilineLabel.toHtml(MultilineLabel.escape(AccessibilityHelper.applyTo(this, text)), width_));
    }
}
