/*
 * A JList subclass whose constructors only pass their argument (none, a model or a vector of
 * items) on to JList.
 */
package vrts.common.swing;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The console's list.
 */
public class JVList extends JList {

    public JVList() {
        super();
    }

    public JVList(ListModel model) {
        super(model);
    }

    public JVList(Vector items) {
        super(items);
    }
}
