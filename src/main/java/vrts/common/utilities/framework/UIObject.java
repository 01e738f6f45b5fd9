package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * A node of the console's object tree. The console shows the display component of the selected
 * node, with its menu bar, tool bar and popup menu, and tells it when it is selected
 * (doAction), activated and deactivated.
 */
public interface UIObject {

    String getDisplayName();

    Icon getIcon();

    Icon getSmallIcon();

    Component getDisplayComponent();

    /**
     * Creates the same node for another supplier, e.g. for a new window.
     */
    UIObject makeCopy(UIArgumentSupplier argumentSupplier);

    /**
     * 1: the node was selected, 2: its status changed.
     */
    void doAction(int action);

    JMenuBar getAppMenuBar();

    JToolBar getAppToolBar();

    JPopupMenu getPopupMenu();

    void activate(boolean fromWithinApp);

    void deactivate(boolean fromWithinApp);

    void showHelpTopic(String helpPath, Window parent);

    boolean hasChildren();

    UIObject[] getChildren();

    UIObject getParent();

    void setParent(UIObject parent);

    boolean allowNewWindow();

    boolean allowServerChange();

    boolean isAuthorized();

    /**
     * 0 is a master server.
     */
    boolean supportsHostType(int hostType);

    void close();
}
