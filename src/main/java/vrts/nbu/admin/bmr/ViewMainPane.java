/*
 * Wraps a panel in a scroll pane whose scroll bars are always shown, with a 1-pixel empty border
 * around the viewport.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.EmptyBorder;

class ViewMainPane
extends JScrollPane
{
    ViewMainPane(JPanel pane)
    {
        super(pane, VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_ALWAYS);
        setViewportBorder(new EmptyBorder(new Insets(1,1,1,1)));
        JViewport viewport = getViewport();
        Dimension d = pane.getPreferredSize();
        // Adds the height of the always-visible horizontal bar to the panel's preferred height for
        // the viewport.
        d.height += horizontalScrollBar.getPreferredSize().height;
        viewport.setPreferredSize(d);
    }
}
