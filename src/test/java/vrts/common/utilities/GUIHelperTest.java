/*
 * Checks that each GUIHelper.addTo overload puts its arguments into the right GridBagConstraints
 * fields, since the overloads take the same kinds of values in different orders. Each test adds a
 * label to a panel and reads back the constraints the layout stored for it.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GUIHelperTest {

    /**
     * JUnit creates a new instance per test method, so each test gets its own layout and panel.
     */
    private final GridBagLayout layout = new GridBagLayout();
    private final JPanel panel = new JPanel(layout);
    private final Insets insets = new Insets(1, 2, 3, 4);

    private GridBagConstraints added(JLabel label) {
        // GridBagLayout hands back a copy of the stored constraints, so reading them cannot change
        // the layout.
        return layout.getConstraints(label);
    }

    private static void assertCell(GridBagConstraints c, int x, int y, int w, int h, double wx,
                                   double wy, int anchor, int fill) {
        assertEquals(x, c.gridx, "gridx");
        assertEquals(y, c.gridy, "gridy");
        assertEquals(w, c.gridwidth, "gridwidth");
        assertEquals(h, c.gridheight, "gridheight");
        assertEquals(wx, c.weightx, "weightx");
        assertEquals(wy, c.weighty, "weighty");
        assertEquals(anchor, c.anchor, "anchor");
        assertEquals(fill, c.fill, "fill");
    }

    @Test
    void fullFormKeepsGridBagOrder() {
        JLabel label = new JLabel();
        // Arguments follow the GridBagConstraints constructor order: cell, grid size, weights,
        // anchor, fill, insets, then internal padding 5 and 6.
        GUIHelper.addTo(panel, label, 1, 2, 3, 4, 0.5, 0.25, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, insets, 5, 6);
        GridBagConstraints c = added(label);
        assertCell(c, 1, 2, 3, 4, 0.5, 0.25, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        assertEquals(insets, c.insets);
        assertEquals(5, c.ipadx);
        assertEquals(6, c.ipady);
    }

    @Test
    void anchorFillFormTakesGridSizeLast() {
        JLabel label = new JLabel();
        // Here anchor, fill and insets come right after the cell, then the weights, and the grid
        // size 2 by 1 comes last.
        GUIHelper.addTo(panel, label, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                insets, 1.0, 0.0, 2, 1);
        assertCell(added(label), 1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL);
    }

    @Test
    void formWithoutPositionFollowsThePreviousComponent() {
        JLabel label = new JLabel();
        GUIHelper.addTo(panel, label, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, insets,
                0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        // With no cell given, both coordinates are RELATIVE, so the component follows the previous
        // one; REMAINDER makes it end its row.
        assertCell(added(label), GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                GridBagConstraints.REMAINDER, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE);
    }

    @Test
    void shortFormsTakeFillAfterOrBeforeTheInsets() {
        JLabel caption = new JLabel();
        JLabel value = new JLabel();
        GUIHelper.addTo(panel, caption, 0, 3, GridBagConstraints.NONE, insets, 0.0, 1.0);
        GUIHelper.addTo(panel, value, 1, 3, insets, GridBagConstraints.HORIZONTAL, 1.0, 1.0);
        // The short forms default to a 1 by 1 cell anchored NORTHWEST; they differ only in whether
        // fill comes before or after the insets.
        assertCell(added(caption), 0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE);
        assertCell(added(value), 1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL);
    }
}
