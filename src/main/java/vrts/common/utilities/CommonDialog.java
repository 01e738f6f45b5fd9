package vrts.common.utilities;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRootPane;

import vrts.common.swing.InputBlocker;

/**
 * Base of the console's dialogs. Besides the JDialog API it opens over its owner unless placed,
 * sets the default button, can paint its content at once when shown (paintOnShow), and can block
 * the user's input while work runs: blockInput shows an input blocker over the content with a
 * wait cursor, allowInput takes it away.
 */
public class CommonDialog extends JDialog {

    /** With true, the dialog lays out and paints its content at once each time it is shown. */
    protected boolean paintOnShow = false;

    private Component focusBeforeBlock_ = null;

    public CommonDialog() {
        super((Frame) null);
        watchShowing();
    }

    public CommonDialog(Window owner) {
        super(owner);
        watchShowing();
    }

    public CommonDialog(Window owner, boolean modal) {
        this(owner, null, modal);
    }

    public CommonDialog(Window owner, String title, boolean modal) {
        super(owner, title, modal ? Dialog.DEFAULT_MODALITY_TYPE : Dialog.ModalityType.MODELESS);
        watchShowing();
    }

    /**
     * The content pane's layout, as adds and setLayout go to the content pane; callers set the
     * constraints of the components they add on it.
     */
    public LayoutManager getLayout() {
        if (isRootPaneCheckingEnabled() && getRootPane() != null) {
            return getContentPane().getLayout();
        }
        return super.getLayout();
    }

    /**
     * A dialog shown that was never placed (still at 0,0) opens centred over its owner.
     */
    public void setVisible(boolean visible) {
        if (visible && !isVisible() && getX() == 0 && getY() == 0) {
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    /**
     * Makes the button the one Enter presses.
     */
    public void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }

    /**
     * With true, covers the dialog with an input blocker that takes every mouse and key event
     * and shows a wait cursor, until allowInput; with false, does what allowInput does.
     */
    public void blockInput(boolean block) {
        if (!block) {
            allowInput();
            return;
        }
        Component glass = getGlassPane();
        if (!(glass instanceof InputBlocker)) {
            glass = new InputBlocker();
            setGlassPane(glass);
        }
        if (!glass.isVisible()) {
            focusBeforeBlock_ = getFocusOwner();
        }
        glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        glass.setVisible(true);
        glass.requestFocusInWindow();
    }

    /**
     * Takes the input blocker away and gives the focus back.
     */
    public void allowInput() {
        Component glass = getGlassPane();
        if (glass instanceof InputBlocker && glass.isVisible()) {
            glass.setVisible(false);
            glass.setCursor(null);
            if (focusBeforeBlock_ != null) {
                focusBeforeBlock_.requestFocusInWindow();
                focusBeforeBlock_ = null;
            }
        }
    }

    private void watchShowing() {
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                if (paintOnShow) {
                    validate();
                    JRootPane root = getRootPane();
                    root.paintImmediately(0, 0, root.getWidth(), root.getHeight());
                }
            }
        });
    }
}
