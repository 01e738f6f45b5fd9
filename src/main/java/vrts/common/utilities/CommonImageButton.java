package vrts.common.utilities;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The push button used across the console: text, an image, or both. Besides the JButton API it
 * takes padding, an alignment and a border style, and can redispatch an action event to its
 * listeners as if it had been pressed.
 */
public class CommonImageButton extends JButton {

    /** Border style: no border at all, the button shows only its image or text. */
    public static final int BORDER_NONE = 7;
    /** Border style: a thin line border. */
    public static final int BORDER_LINE = 9;

    /** Border visibility: the border is shown only while the mouse is over the button. */
    public static final int BORDER_ON_ROLLOVER = 4;

    private Border styleBorder_ = null;
    private boolean rolloverOnly_ = false;

    public CommonImageButton() {
        super();
        addMouseListener(new RolloverWatcher());
    }

    public CommonImageButton(String text) {
        this();
        setText(text);
    }

    public CommonImageButton(URL imageURL) {
        this();
        setIcon(new ImageIcon(Util.getImage(imageURL)));
    }

    public CommonImageButton(URL imageURL, String text) {
        this(imageURL);
        setText(text);
    }

    public CommonImageButton(String text, Icon icon) {
        this();
        setText(text);
        setIcon(icon);
    }

    /**
     * Sets the space between the border and the button's content.
     */
    public void setPadding(Insets padding) {
        setMargin(padding);
    }

    /**
     * Sets the padding of a button whose image and text share one alignment, as the padding
     * set with setPadding.
     */
    public void setVerticalPadding(Insets padding) {
        setPadding(padding);
    }

    /**
     * Sets the horizontal alignment of the image and text (SwingConstants.LEFT, CENTER, RIGHT).
     */
    public void setAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    /**
     * Sets the border style: BORDER_NONE or BORDER_LINE; any other value restores the look and
     * feel's button border.
     */
    public void setBorderStyle(int style) {
        if (style == BORDER_NONE) {
            styleBorder_ = BorderFactory.createEmptyBorder();
            setContentAreaFilled(false);
            setFocusPainted(false);
        } else if (style == BORDER_LINE) {
            styleBorder_ = BorderFactory.createLineBorder(UIManager.getColor("controlShadow"));
            setContentAreaFilled(false);
        } else {
            styleBorder_ = null;
            setContentAreaFilled(true);
        }
        setBorder(styleBorder_ == null ? UIManager.getBorder("Button.border") : styleBorder_);
        setBorderPainted(!rolloverOnly_);
    }

    /**
     * Sets when the border shows: BORDER_ON_ROLLOVER shows it only while the mouse is over the
     * button, any other value always.
     */
    public void setBorderVisibility(int visibility) {
        rolloverOnly_ = (visibility == BORDER_ON_ROLLOVER);
        setRolloverEnabled(rolloverOnly_ || isRolloverEnabled());
        setBorderPainted(!rolloverOnly_);
    }

    /**
     * Gives the button the look of a tool bar button: image only, no focus, border on rollover.
     */
    public void setDefaultToolBarButtonLAF() {
        setHideActionText(getIcon() != null);
        setFocusable(false);
        setDefaultCapable(false);
        setMargin(new Insets(1, 1, 1, 1));
        setBorderVisibility(BORDER_ON_ROLLOVER);
    }

    /**
     * Delivers the event to the button's action listeners, as a click would.
     */
    public void redispatch(ActionEvent e) {
        fireActionPerformed(e);
    }

    private class RolloverWatcher extends MouseAdapter {
        public void mouseEntered(MouseEvent e) {
            if (rolloverOnly_ && isEnabled()) {
                setBorderPainted(true);
            }
        }

        public void mouseExited(MouseEvent e) {
            if (rolloverOnly_) {
                setBorderPainted(false);
            }
        }
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
