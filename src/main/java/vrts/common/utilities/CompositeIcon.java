package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Two icons side by side, painted as one, such as a check box image followed by an object's
 * image. A second icon that is not an Icon (for example an empty string) leaves only the first.
 */
public class CompositeIcon implements Icon {

    private static final int GAP = 2;

    private Icon first_ = null;
    private Icon second_ = null;

    public CompositeIcon() {
    }

    public void setFirstIcon(Icon icon) {
        first_ = icon;
    }

    public void setSecondIcon(Object icon) {
        second_ = (icon instanceof Icon) ? (Icon) icon : null;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int height = getIconHeight();
        if (first_ != null) {
            first_.paintIcon(c, g, x, y + (height - first_.getIconHeight()) / 2);
            x += first_.getIconWidth() + GAP;
        }
        if (second_ != null) {
            second_.paintIcon(c, g, x, y + (height - second_.getIconHeight()) / 2);
        }
    }

    public int getIconWidth() {
        int width = (first_ == null) ? 0 : first_.getIconWidth();
        if (second_ != null) {
            width += ((first_ == null) ? 0 : GAP) + second_.getIconWidth();
        }
        return width;
    }

    public int getIconHeight() {
        int h1 = (first_ == null) ? 0 : first_.getIconHeight();
        int h2 = (second_ == null) ? 0 : second_.getIconHeight();
        return Math.max(h1, h2);
    }
}
