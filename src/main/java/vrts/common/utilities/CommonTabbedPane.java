package vrts.common.utilities;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * The tabbed pane used across the console, with tab forms that take a tip but no icon. A title
 * "Title|M" shows as "Title" with the mnemonic M.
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

    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        super.insertTab(title, icon, component, tip, index);
        setTitleAt(component == null ? index : indexOfComponent(component), title);
    }

    public void setTitleAt(int index, String title) {
        super.setTitleAt(index, AccessibilityHelper.applyTo(this, index, title));
    }
}
