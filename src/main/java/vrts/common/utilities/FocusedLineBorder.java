package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * A line border that shows which list or table has the keyboard focus. The border goes on the
 * component around the list or table (usually its scroll pane); it is drawn in the given colour,
 * usually that component's background so that it does not show, and in the focus colour while
 * the list or table has the focus.
 */
public class FocusedLineBorder extends LineBorder {

    private final JComponent focusOwner_;

    public FocusedLineBorder(Color color, JComponent focusOwner, JComponent borderHost) {
        this(color, 1, focusOwner, borderHost);
    }

    public FocusedLineBorder(Color color, int thickness, JComponent focusOwner,
                             final JComponent borderHost) {
        super(color, thickness);
        focusOwner_ = focusOwner;
        if (focusOwner != null) {
            focusOwner.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                    repaintHost(borderHost);
                }

                public void focusLost(FocusEvent e) {
                    repaintHost(borderHost);
                }
            });
        }
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color normal = lineColor;
        if (focusOwner_ != null && focusOwner_.isFocusOwner()) {
            Color focus = UIManager.getColor("Focus.color");
            lineColor = (focus == null) ? UIManager.getColor("textHighlight") : focus;
            if (lineColor == null) {
                lineColor = Color.BLUE;
            }
        }
        try {
            super.paintBorder(c, g, x, y, width, height);
        } finally {
            lineColor = normal;
        }
    }

    private static void repaintHost(JComponent host) {
        if (host != null) {
            host.repaint();
        }
    }
}
