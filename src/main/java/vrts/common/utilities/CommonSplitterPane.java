package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The split pane used across the console.
 */
public class CommonSplitterPane extends JSplitPane {

    /** getInstance orientation: the two sides next to each other. */
    public static final int SIDE_BY_SIDE = 0;
    /** getInstance orientation: one side above the other. */
    public static final int STACKED = 1;

    /**
     * @param orientation JSplitPane.HORIZONTAL_SPLIT or VERTICAL_SPLIT
     */
    public CommonSplitterPane(int orientation, JPanel first, JPanel second) {
        super(orientation, first, second);
    }

    /**
     * A new, empty split pane.
     *
     * @param orientation SIDE_BY_SIDE (0) or STACKED (1)
     * @param continuousLayout whether the sides are redrawn while the divider is dragged
     */
    public static CommonSplitterPane getInstance(int orientation, boolean continuousLayout) {
        CommonSplitterPane pane = new CommonSplitterPane(
                orientation == STACKED ? VERTICAL_SPLIT : HORIZONTAL_SPLIT, null, null);
        pane.setContinuousLayout(continuousLayout);
        return pane;
    }

    /**
     * The component to add to a container: the split pane itself.
     */
    public Component getPane() {
        return this;
    }
}
