package vrts.common.utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.swing.JVMenuItem;

/**
 * A pop-up menu that shows itself when the user asks for a context menu (the platform's
 * pop-up trigger) on the components it is armed on.
 */
public class CommonPopupMenu extends JPopupMenu {

    private final Map<JComponent, MouseAdapter> armed_ = new HashMap<JComponent, MouseAdapter>();

    public CommonPopupMenu() {
        super();
    }

    /**
     * Shows this menu at the mouse on a pop-up trigger over the component.
     */
    public void armMouse(JComponent component) {
        if (component == null || armed_.containsKey(component)) {
            return;
        }
        MouseAdapter trigger = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                maybeShow(e);
            }

            public void mouseReleased(MouseEvent e) {
                maybeShow(e);
            }
        };
        armed_.put(component, trigger);
        component.addMouseListener(trigger);
    }

    /**
     * Stops showing this menu for the component.
     */
    public void disarmMouse(JComponent component) {
        MouseAdapter trigger = armed_.remove(component);
        if (trigger != null) {
            component.removeMouseListener(trigger);
        }
    }

    private void maybeShow(MouseEvent e) {
        if (e.isPopupTrigger() && e.getComponent().isEnabled() && getComponentCount() > 0) {
            show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * The items made for actions show the actions' names without their mnemonic markers.
     */
    protected JMenuItem createActionComponent(Action action) {
        return new JVMenuItem();
    }
}
