/*
 * Builds a label whose image is a small dark-gray dot drawn on a transparent 10 by 14 image and
 * passed with the text to MultilineImagePanel, which is shown without a border at the given
 * preferred width.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * A bullet point: a round bullet beside text that wraps at the given width.
 */
public class BulletedLabel extends MultilineImagePanel {

    public BulletedLabel(String text, int width) {
        super(createBullet(), text, 6);
        setBorderStyle(BORDER_NONE);
        setPreferredWidth(width);
    }

    private static BufferedImage createBullet() {
        BufferedImage image = new BufferedImage(10, 14, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.DARK_GRAY);
        // The dot covers x 2 to 6 and y 5 to 9; the rest stays transparent, since a new ARGB image
        // starts with zero alpha.
        g.fillOval(2, 5, 5, 5);
        g.dispose();
        return image;
    }
}
