/*
 * Places the visible components one after another along the axis, reading them from the container
 * on each call, so the layout keeps no state beyond the axis and the gap. layoutContainer and size
 * walk the components in the same order and skip the same hidden ones, so the size reported
 * matches the placement.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.BoxLayout;

/**
 * Lays the visible components out one after another along an axis, each at its preferred
 * length and stretched across the container in the other direction, with a gap between them.
 * The axis is BoxLayout.Y_AXIS (top to bottom, the default) or X_AXIS (left to right).
 */
public class StackLayout implements LayoutManager2 {

    private final int axis_;
    private final int gap_;

    public StackLayout() {
        this(BoxLayout.Y_AXIS, 0);
    }

    public StackLayout(int axis) {
        this(axis, 0);
    }

    public StackLayout(int axis, int gap) {
        axis_ = axis;
        gap_ = gap;
    }

    /**
     * Each visible component gets its preferred length along the axis and the full inner size
     * across it. For example, with insets of 5, a gap of 4 and preferred heights 20 and 30, the
     * components are placed at y=5 and y=29.
     */
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int x = in.left;
            int y = in.top;
            int width = parent.getWidth() - in.left - in.right;
            int height = parent.getHeight() - in.top - in.bottom;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) {
                    continue;
                }
                Dimension pref = c.getPreferredSize();
                if (isVertical()) {
                    c.setBounds(x, y, width, pref.height);
                    y += pref.height + gap_;
                } else {
                    c.setBounds(x, y, pref.width, height);
                    x += pref.width + gap_;
                }
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    /**
     * The maximum size is unbounded in both directions.
     */
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Constraints are ignored because the components are read from the container at layout time.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void addLayoutComponent(Component comp, Object constraints) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    /**
     * PAGE_AXIS counts as vertical. Any other value, including X_AXIS and LINE_AXIS, lays the
     * components out horizontally.
     */
    private boolean isVertical() {
        return axis_ == BoxLayout.Y_AXIS || axis_ == BoxLayout.PAGE_AXIS;
    }

    /**
     * Sums the lengths along the axis, takes the largest extent across it, and adds the insets.
     * For example, a vertical stack of 100x20 and 80x30 with a gap of 4 and no insets gives
     * 100x54.
     */
    private Dimension size(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int along = 0;
            int across = 0;
            int count = 0;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) {
                    continue;
                }
                Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                along += isVertical() ? d.height : d.width;
                across = Math.max(across, isVertical() ? d.width : d.height);
                count++;
            }
            // A gap goes only between neighbours. Math.max keeps a container with no visible
            // component at its insets alone.
            along += Math.max(0, count - 1) * gap_;
            Insets in = parent.getInsets();
            return isVertical()
                    ? new Dimension(across + in.left + in.right, along + in.top + in.bottom)
                    : new Dimension(along + in.left + in.right, across + in.top + in.bottom);
        }
    }
}
