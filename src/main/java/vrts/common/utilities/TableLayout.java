package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A layout of rows and columns whose sizes are given up front: sizes[0] holds the column
 * widths and sizes[1] the row heights. A size of 1 or more is in pixels, a size between 0 and 1
 * is that part of the space left after the fixed and preferred sizes, FILL (-1) shares what is
 * left after that equally, and PREFERRED (-2) is the largest preferred size of the components
 * in that column or row. A component is added with the constraint "col, row" or
 * "col1, row1, col2, row2", and fills the cells it covers. A letter after the numbers aligns
 * it across its cells: l, c or r (left, centre, right: at its preferred width, as in "1, 1, l")
 * or f (full width, as without a letter).
 */
public class TableLayout implements LayoutManager2 {

    public static final double FILL = -1.0;
    public static final double PREFERRED = -2.0;

    /** Horizontal alignments, in the order of the letters f, l, c, r. */
    private static final int FULL = 0;
    private static final int LEFT = 1;
    private static final int CENTER = 2;

    private final double[][] sizes_;
    /** Per component: col1, row1, col2, row2 and its horizontal alignment. */
    private final Map<Component, int[]> cells_ = new HashMap<Component, int[]>();

    public TableLayout(double[][] sizes) {
        sizes_ = new double[][] { sizes[0].clone(), sizes[1].clone() };
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints instanceof String) {
            addLayoutComponent((String) constraints, comp);
        } else {
            cells_.put(comp, new int[] { 0, 0, 0, 0, FULL });
        }
    }

    /**
     * Parses "col, row" or "col1, row1, col2, row2", with an alignment letter after the numbers.
     */
    public void addLayoutComponent(String name, Component comp) {
        int[] cell = new int[5];
        StringTokenizer st = new StringTokenizer(name == null ? "" : name, " ,\t");
        int n = 0;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int align = (token.length() == 1) ? "flcr".indexOf(Character.toLowerCase(token.charAt(0))) : -1;
            if (align >= 0) {
                cell[4] = align;
            } else if (n < 4) {
                cell[n++] = Integer.parseInt(token);
            }
        }
        if (n < 4) {
            cell[2] = cell[0];
            cell[3] = cell[1];
        }
        cells_.put(comp, cell);
    }

    public void removeLayoutComponent(Component comp) {
        cells_.remove(comp);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int[] widths = resolve(parent, 0, parent.getWidth() - in.left - in.right);
            int[] heights = resolve(parent, 1, parent.getHeight() - in.top - in.bottom);
            int[] xs = offsets(widths, in.left);
            int[] ys = offsets(heights, in.top);
            for (Component c : parent.getComponents()) {
                int[] cell = cells_.get(c);
                if (cell == null || !inRange(cell)) {
                    continue;
                }
                int x = xs[cell[0]];
                int y = ys[cell[1]];
                int width = xs[cell[2] + 1] - x;
                int height = ys[cell[3] + 1] - y;
                if (cell[4] != FULL) {
                    int w = Math.min(width, c.getPreferredSize().width);
                    x += (cell[4] == LEFT) ? 0 : (cell[4] == CENTER) ? (width - w) / 2 : width - w;
                    width = w;
                }
                c.setBounds(x, y, width, height);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int width = sum(resolve(parent, 0, -1)) + in.left + in.right;
            int height = sum(resolve(parent, 1, -1)) + in.top + in.bottom;
            return new Dimension(width, height);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    private boolean inRange(int[] cell) {
        return cell[0] >= 0 && cell[1] >= 0 && cell[2] >= cell[0] && cell[3] >= cell[1]
                && cell[2] < sizes_[0].length && cell[3] < sizes_[1].length;
    }

    /**
     * The sizes of the columns (dim 0) or rows (dim 1) for the available space; with a
     * negative space, the preferred sizes, in which relative sizes count as 0 and a FILL size is
     * what the components in it ask for.
     */
    private int[] resolve(Container parent, int dim, int available) {
        double[] spec = sizes_[dim];
        int[] result = new int[spec.length];
        int used = 0;
        double relative = 0;
        int fills = 0;
        for (int i = 0; i < spec.length; i++) {
            if (spec[i] >= 1.0) {
                result[i] = (int) spec[i];
            } else if (spec[i] == PREFERRED) {
                result[i] = preferred(parent, dim, i);
            } else if (spec[i] > 0.0) {
                relative += spec[i];
                continue;
            } else if (spec[i] == FILL) {
                fills++;
                continue;
            }
            used += result[i];
        }
        if (available < 0) {
            for (int i = 0; i < spec.length; i++) {
                if (spec[i] == FILL) {
                    result[i] = preferred(parent, dim, i);
                }
            }
            spanned(parent, dim, result);
            return result;
        }
        int left = Math.max(0, available - used);
        int relativeTotal = 0;
        for (int i = 0; i < spec.length; i++) {
            if (spec[i] > 0.0 && spec[i] < 1.0) {
                result[i] = (int) (spec[i] * left);
                relativeTotal += result[i];
            }
        }
        left = Math.max(0, left - relativeTotal);
        for (int i = 0; i < spec.length && fills > 0; i++) {
            if (spec[i] == FILL) {
                result[i] = left / fills;
                left -= result[i];
                fills--;
            }
        }
        return result;
    }

    /**
     * The largest preferred size of the components that sit in that one column or row only.
     */
    private int preferred(Container parent, int dim, int index) {
        int max = 0;
        for (Component c : parent.getComponents()) {
            int[] cell = cells_.get(c);
            if (cell == null || cell[dim] != index || cell[dim + 2] != index) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            max = Math.max(max, (dim == 0) ? d.width : d.height);
        }
        return max;
    }

    /**
     * A component over several columns or rows that asks for more than they give widens the last
     * FILL among them.
     */
    private void spanned(Container parent, int dim, int[] result) {
        for (Component c : parent.getComponents()) {
            int[] cell = cells_.get(c);
            if (cell == null || !inRange(cell) || cell[dim] == cell[dim + 2]) {
                continue;
            }
            int fill = -1;
            int given = 0;
            for (int i = cell[dim]; i <= cell[dim + 2]; i++) {
                given += result[i];
                fill = (sizes_[dim][i] == FILL) ? i : fill;
            }
            Dimension d = c.getPreferredSize();
            int wanted = (dim == 0) ? d.width : d.height;
            if (fill >= 0 && wanted > given) {
                result[fill] += wanted - given;
            }
        }
    }

    private static int[] offsets(int[] sizes, int start) {
        int[] result = new int[sizes.length + 1];
        result[0] = start;
        for (int i = 0; i < sizes.length; i++) {
            result[i + 1] = result[i] + sizes[i];
        }
        return result;
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int v : values) {
            total += v;
        }
        return total;
    }
}
