/*
 * A scroll pane for the console that adds no behavior of its own; each constructor passes its view
 * and scroll bar policies unchanged to JScrollPane.
 */
package vrts.common.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The console's scroll pane.
 */
public class JVScrollPane extends JScrollPane {

    public JVScrollPane() {
        super();
    }

    public JVScrollPane(Component view) {
        super(view);
    }

    /**
     * The vertical policy comes before the horizontal one, in JScrollPane's own order.
     */
    public JVScrollPane(int verticalPolicy, int horizontalPolicy) {
        super(verticalPolicy, horizontalPolicy);
    }

    public JVScrollPane(Component view, int verticalPolicy, int horizontalPolicy) {
        super(view, verticalPolicy, horizontalPolicy);
    }
}
