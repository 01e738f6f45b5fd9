package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane used across the console, with tab forms that take a tip but no icon.
 */
public class CommonTabbedPane extends JTabbedPane {

    public CommonTabbedPane() {
        super();
    }

    public void addTab(String title, Component component, String tip) {
        addTab(title, null, component, tip);
    }

    public void insertTab(String title, Component component, String tip, int index) {
        insertTab(title, null, component, tip, index);
    }
}
