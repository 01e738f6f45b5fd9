package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Static helpers that add a component to a container laid out by a GridBagLayout. Every addTo
 * form builds one GridBagConstraints from its arguments and calls container.add(comp, c); the
 * layout copies the constraints, so the caller may change its Insets afterwards. Values a form
 * does not take keep these defaults: grid size 1 x 1, no weight, anchor NORTHWEST, fill NONE,
 * no internal padding.
 */
public class GUIHelper {

    private GUIHelper() {
    }

    /**
     * The full form, in GridBagConstraints' own order.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int gridwidth, int gridheight, double weightx, double weighty,
                             int anchor, int fill, Insets insets, int ipadx, int ipady) {
        GridBagConstraints c = new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
                weightx, weighty, anchor, fill, insets, ipadx, ipady);
        container.add(comp, c);
    }

    /**
     * The full form with one internal padding, which pads the width.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int gridwidth, int gridheight, double weightx, double weighty,
                             int anchor, int fill, Insets insets, int ipadx) {
        addTo(container, comp, gridx, gridy, gridwidth, gridheight, weightx, weighty,
                anchor, fill, insets, ipadx, 0);
    }

    /**
     * Position, anchor and fill first, then insets, weights and grid size.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int anchor, int fill, Insets insets, double weightx, double weighty,
                             int gridwidth, int gridheight) {
        addTo(container, comp, gridx, gridy, gridwidth, gridheight, weightx, weighty,
                anchor, fill, insets, 0, 0);
    }

    /**
     * Position, anchor, fill, insets and weights, in a single cell.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int anchor, int fill, Insets insets, double weightx, double weighty) {
        addTo(container, comp, gridx, gridy, 1, 1, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /**
     * No grid position: the component follows the previous one (RELATIVE). A grid width or
     * height of REMAINDER (0) ends the row or column.
     */
    public static void addTo(Container container, Component comp, int anchor, int fill,
                             Insets insets, double weightx, double weighty,
                             int gridwidth, int gridheight) {
        addTo(container, comp, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
                gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    /**
     * Position, insets, fill, weights and internal padding.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             Insets insets, int fill, double weightx, double weighty,
                             int ipadx, int ipady) {
        addTo(container, comp, gridx, gridy, 1, 1, weightx, weighty,
                GridBagConstraints.NORTHWEST, fill, insets, ipadx, ipady);
    }

    /**
     * Position, insets, fill and weights.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             Insets insets, int fill, double weightx, double weighty) {
        addTo(container, comp, gridx, gridy, insets, fill, weightx, weighty, 0, 0);
    }

    /**
     * Position, fill, insets and weights.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int fill, Insets insets, double weightx, double weighty) {
        addTo(container, comp, gridx, gridy, insets, fill, weightx, weighty, 0, 0);
    }

    /**
     * Position, insets and fill, without weight.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             Insets insets, int fill) {
        addTo(container, comp, gridx, gridy, insets, fill, 0.0, 0.0, 0, 0);
    }

    /**
     * Position, grid width and insets.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int gridwidth, Insets insets) {
        addTo(container, comp, gridx, gridy, gridwidth, insets, 0);
    }

    /**
     * Position, grid width, insets and width padding.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             int gridwidth, Insets insets, int ipadx) {
        addTo(container, comp, gridx, gridy, gridwidth, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, ipadx, 0);
    }

    /**
     * Position and insets only.
     */
    public static void addTo(Container container, Component comp, int gridx, int gridy,
                             Insets insets) {
        addTo(container, comp, gridx, gridy, 1, insets, 0);
    }

    /**
     * A panel with the label on the left and the widget filling the rest of the row. The label
     * is tied to the widget for its mnemonic.
     */
    public static JPanel createLabelWidgetPanel(String label, JComponent widget) {
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        CommonLabel commonLabel = new CommonLabel(label);
        commonLabel.setLabelFor(widget);
        panel.add(commonLabel, BorderLayout.WEST);
        panel.add(widget, BorderLayout.CENTER);
        return panel;
    }
}
