/*
 * Sizes and paints a tool tip line by line, with both getPreferredSize and paintComponent
 * splitting the text through lines() so size and drawing agree.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToolTip;

/**
 * A tool tip that shows each line of its text on its own line.
 */
public class MultiLineToolTip extends JToolTip {

    public MultiLineToolTip() {
        super();
    }

    public Dimension getPreferredSize() {
        String[] lines = lines();
        java.awt.FontMetrics fm = getFontMetrics(getFont());
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, fm.stringWidth(line));
        }
        Insets in = getInsets();
        // The 6 and 2 pixels cover the 3-pixel left and 1-pixel top offsets paintComponent draws
        // at, mirrored on the other side.
        return new Dimension(width + in.left + in.right + 6,
                lines.length * fm.getHeight() + in.top + in.bottom + 2);
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(getForeground());
        g.setFont(getFont());
        java.awt.FontMetrics fm = g.getFontMetrics();
        Insets in = getInsets();
        int y = in.top + 1 + fm.getAscent();
        for (String line : lines()) {
            g.drawString(line, in.left + 3, y);
            y += fm.getHeight();
        }
    }

    private String[] lines() {
        String text = getTipText();
        // Splits at \n or \r\n and keeps empty lines, even a trailing one: "a\n" gives two lines.
        return (text == null) ? new String[0] : text.split("\r?\n", -1);
    }
}
