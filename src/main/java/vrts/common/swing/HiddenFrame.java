package vrts.common.swing;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFrame;

/**
 * A frame that is never shown, used as the owner of a dialog that must not stay on top of the
 * console's window or be minimized with it. It carries the window the dialog belongs to (the
 * pseudo parent), so the dialog can still be placed over it, and its icons.
 */
public class HiddenFrame extends JFrame {

    private Frame pseudoParent_;

    public HiddenFrame(Frame pseudoParent) {
        super((pseudoParent == null) ? "" : pseudoParent.getTitle());
        pseudoParent_ = pseudoParent;
        if (pseudoParent != null) {
            setIconImages(pseudoParent.getIconImages());
        }
        setLocationRelativeTo(pseudoParent);
    }

    public Component getPseudoParent() {
        return pseudoParent_;
    }
}
