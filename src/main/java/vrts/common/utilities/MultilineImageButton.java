package vrts.common.utilities;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * A large choice button: an image on the left and, beside it, a bold title above a description
 * that wraps at the preferred width.
 */
public class MultilineImageButton extends JButton {

    private final String title_;
    private final String description_;
    private int preferredWidth_;

    /**
     * @param gap   the space between the image and the text
     * @param width the width at which the text wraps; 0 wraps only at line breaks
     */
    public MultilineImageButton(Image image, String title, String description, int gap,
                                int width) {
        super(new ImageIcon(image));
        title_ = (title == null) ? "" : title;
        description_ = (description == null) ? "" : description;
        preferredWidth_ = width;
        setIconTextGap(gap);
        setHorizontalAlignment(SwingConstants.LEFT);
        setVerticalTextPosition(SwingConstants.CENTER);
        updateText();
    }

    /**
     * Sets the width of the whole button; the text wraps to fit beside the image.
     */
    public void setPreferredWidth(int width) {
        preferredWidth_ = width;
        updateText();
    }

    private void updateText() {
        int textWidth = 0;
        if (preferredWidth_ > 0) {
            int iconWidth = (getIcon() == null) ? 0 : getIcon().getIconWidth();
            textWidth = Math.max(50, preferredWidth_ - iconWidth - getIconTextGap() - 30);
        }
        setText(MultilineLabel.toHtml("<b>" + MultilineLabel.escape(title_) + "</b><br>"
                + MultilineLabel.escape(description_), textWidth));
    }
}
