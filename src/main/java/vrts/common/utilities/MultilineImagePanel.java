package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * An image beside a block of wrapping text, used for notes and warnings in wizards and dialogs.
 * The panel has a line border unless setBorderStyle(BORDER_NONE) removes it.
 */
public class MultilineImagePanel extends JPanel {

    /** Border style without a border. */
    public static final int BORDER_NONE = 0;
    /** Border style with a line border. */
    public static final int BORDER_LINE = 1;

    private final MultilineLabel text_;
    private Border outer_ = BorderFactory.createEtchedBorder();
    private Insets padding_ = new Insets(0, 0, 0, 0);

    public MultilineImagePanel(Image image, String text) {
        this(image, text, 5);
    }

    /**
     * @param gap the space between the image and the text
     */
    public MultilineImagePanel(Image image, String text, int gap) {
        super(new BorderLayout(gap, 0));
        JLabel imageLabel = new JLabel();
        if (image != null) {
            imageLabel.setIcon(new ImageIcon(image));
        }
        imageLabel.setVerticalAlignment(SwingConstants.TOP);
        text_ = new MultilineLabel(text);
        add(imageLabel, BorderLayout.WEST);
        add(text_, BorderLayout.CENTER);
        updateBorder();
    }

    /**
     * BORDER_NONE removes the border; any other style draws a line around the panel.
     */
    public void setBorderStyle(int style) {
        outer_ = (style == BORDER_NONE) ? null : BorderFactory.createEtchedBorder();
        updateBorder();
    }

    /**
     * Sets the space between the border and the image and text.
     */
    public void setInternalPadding(Insets padding) {
        padding_ = (padding == null) ? new Insets(0, 0, 0, 0) : padding;
        updateBorder();
    }

    /**
     * Sets the width of the panel; the text wraps to fit beside the image.
     */
    public void setPreferredWidth(int width) {
        Insets in = getInsets();
        int imageWidth = getComponent(0).getPreferredSize().width;
        int textWidth = Math.max(1, width - in.left - in.right - imageWidth
                - ((BorderLayout) getLayout()).getHgap());
        text_.setPreferredSize(null);
        text_.setSize(new Dimension(textWidth, Short.MAX_VALUE));
        Dimension textSize = new Dimension(textWidth, text_.getPreferredSize().height);
        text_.setPreferredSize(textSize);
        revalidate();
    }

    /**
     * Replaces the text.
     */
    public void setLongText(String text) {
        text_.setText(text);
        Dimension fixed = text_.isPreferredSizeSet() ? text_.getPreferredSize() : null;
        if (fixed != null) {
            text_.setPreferredSize(null);
            text_.setSize(new Dimension(fixed.width, Short.MAX_VALUE));
            text_.setPreferredSize(new Dimension(fixed.width, text_.getPreferredSize().height));
        }
        revalidate();
        repaint();
    }

    private void updateBorder() {
        Border inner = BorderFactory.createEmptyBorder(padding_.top, padding_.left,
                padding_.bottom, padding_.right);
        setBorder(outer_ == null ? inner : BorderFactory.createCompoundBorder(outer_, inner));
    }
}
