/*
 * Wraps a panel in a scroll pane that shows scroll bars only as needed, with a 1-pixel empty
 * border around the viewport.
 */
package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.EmptyBorder;

class ViewLegendPane
extends JScrollPane
{
    ViewLegendPane(JPanel pane)
    {
        super(pane, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setViewportBorder(new EmptyBorder(new Insets(1,1,1,1)));
        JViewport viewport = getViewport();
        Dimension d = pane.getPreferredSize();
        // The viewport asks for the panel's preferred height plus the horizontal scroll bar's
        // height, reserving room for that bar.
        d.height += horizontalScrollBar.getPreferredSize().height;
        viewport.setPreferredSize(d);
    }
}
