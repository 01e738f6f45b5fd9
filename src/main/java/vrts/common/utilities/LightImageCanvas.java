/*
 * Shows an image at its natural size with no background; preferred and minimum sizes come from the
 * image unless set explicitly, and painting draws it at the top-left corner.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A lightweight component that shows an image at its own size.
 */
public class LightImageCanvas extends JComponent {

    private final Image image_;
    private final ImageObserver observer_;

    /**
     * @param observer the component told when more of the image has loaded
     */
    public LightImageCanvas(Image image, Component observer) {
        // Passing the image through an ImageIcon waits for it to load, so its width and height are
        // known when sizing.
        image_ = (image == null) ? null : new ImageIcon(image).getImage();
        observer_ = (observer == null) ? this : observer;
        setOpaque(false);
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || image_ == null) {
            return super.getPreferredSize();
        }
        // An image's width or height is -1 while unknown, and clamping to 0 keeps the size from
        // going negative.
        return new Dimension(Math.max(0, image_.getWidth(this)), Math.max(0, image_.getHeight(this)));
    }

    public Dimension getMinimumSize() {
        return isMinimumSizeSet() ? super.getMinimumSize() : getPreferredSize();
    }

    protected void paintComponent(Graphics g) {
        if (image_ != null) {
            g.drawImage(image_, 0, 0, observer_);
        }
    }
}
