package vrts.common.utilities;

import javax.swing.JRadioButton;

/**
 * A radio button whose text wraps over several lines, at the given width in pixels or, without
 * a width, at its line breaks.
 */
public class MultilineRadioButton extends JRadioButton {

    private int width_;

    public MultilineRadioButton() {
        this("", 0, false);
    }

    public MultilineRadioButton(String text) {
        this(text, 0, false);
    }

    public MultilineRadioButton(String text, boolean selected) {
        this(text, 0, selected);
    }

    public MultilineRadioButton(String text, int width) {
        this(text, width, false);
    }

    public MultilineRadioButton(String text, int width, boolean selected) {
        super();
        width_ = width;
        setText(text);
        setSelected(selected);
    }

    public void setText(String text) {
        super.setText(MultilineLabel.toHtml(MultilineLabel.escape(AccessibilityHelper.applyTo(this, text)), width_));
    }
}
