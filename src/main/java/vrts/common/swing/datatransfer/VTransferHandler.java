package vrts.common.swing.datatransfer;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.TransferHandler;

import vrts.common.swing.LocalizedConstants;

/**
 * A TransferHandler that leaves the data work to a TransferExport and a TransferImport, and
 * offers Cut, Copy and Paste actions for menus. With setDoneOnCut(false), a cut takes nothing
 * away at once: the source is told the data left only when it has been pasted.
 */
public class VTransferHandler extends TransferHandler {

    private static Clipboard localClipboard_ = new Clipboard("VTransferHandler");

    private TransferExport export_;
    private TransferImport import_;
    private boolean doneOnCut_ = true;
    private JComponent pendingCutSource_ = null;
    private Transferable pendingCutData_ = null;

    public VTransferHandler(TransferExport export, TransferImport imports) {
        export_ = export;
        import_ = imports;
    }

    public void setDoneOnCut(boolean doneOnCut) {
        doneOnCut_ = doneOnCut;
    }

    protected Transferable createTransferable(JComponent component) {
        return export_.createTransferable(component);
    }

    public int getSourceActions(JComponent component) {
        return export_.getTransferActions(component, false);
    }

    protected void exportDone(JComponent source, Transferable data, int action) {
        if (data != null && action != NONE) {
            export_.transferComplete(source, action == MOVE, action);
        }
    }

    /**
     * A cut that is not done at once is put on the clipboard like a copy and remembered until
     * its data is pasted.
     */
    public void exportToClipboard(JComponent component, Clipboard clipboard, int action) {
        if (action == MOVE && !doneOnCut_) {
            Transferable data = createTransferable(component);
            if (data != null) {
                clipboard.setContents(data, null);
                pendingCutSource_ = component;
                pendingCutData_ = data;
            }
            return;
        }
        super.exportToClipboard(component, clipboard, action);
    }

    /**
     * A drop is accepted in one of the actions the target allows.
     */
    public boolean canImport(TransferSupport support) {
        JComponent component = (JComponent) support.getComponent();
        if (!import_.canTransfer(component, support.getDataFlavors())) {
            return false;
        }
        if (support.isDrop()) {
            int allowed = export_.getTransferActions(component, true);
            if ((support.getSourceDropActions() & allowed) == 0) {
                return false;
            }
            if ((support.getDropAction() & allowed) == 0) {
                support.setDropAction((allowed & COPY) != 0 ? COPY : MOVE);
            }
        }
        return true;
    }

    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        boolean done = import_.transfer((JComponent) support.getComponent(), support.getTransferable(), support.isDrop());
        if (done && !support.isDrop() && pendingCutSource_ != null && support.getTransferable() == pendingCutData_) {
            JComponent source = pendingCutSource_;
            pendingCutSource_ = null;
            export_.transferComplete(source, true, MOVE);
        }
        return done;
    }

    public Action getVCutAction() {
        return new ClipboardAction(LocalizedConstants.MN_Cut, MOVE);
    }

    public Action getVCopyAction() {
        return new ClipboardAction(LocalizedConstants.MN_Copy, COPY);
    }

    public Action getVPasteAction() {
        return new ClipboardAction(LocalizedConstants.MN_Paste, NONE);
    }

    private static Clipboard getClipboard(Component component) {
        try {
            return component.getToolkit().getSystemClipboard();
        } catch (HeadlessException e) {
            return localClipboard_;
        } catch (SecurityException e) {
            return localClipboard_;
        }
    }

    /**
     * Finds the component the action works on: the one that shows this handler and invoked the
     * popup menu the action was chosen from, or the event's own source.
     */
    private JComponent findTarget(Object source) {
        Component component = (source instanceof Component) ? (Component) source : null;
        while (component != null && !(component instanceof JPopupMenu)
                && !(component instanceof JComponent && ((JComponent) component).getTransferHandler() == this)) {
            component = component.getParent();
        }
        if (component instanceof JPopupMenu) {
            component = ((JPopupMenu) component).getInvoker();
        }
        if (component instanceof JViewport) {
            component = ((JViewport) component).getView();
        }
        return (component instanceof JComponent && ((JComponent) component).getTransferHandler() == this)
                ? (JComponent) component : null;
    }

    /**
     * Cut (MOVE), Copy (COPY) or Paste (NONE) on the component found for the event.
     */
    private class ClipboardAction extends AbstractAction {
        private int action_;

        ClipboardAction(String name, int action) {
            super(name);
            action_ = action;
        }

        public void actionPerformed(ActionEvent e) {
            JComponent target = findTarget(e.getSource());
            if (target == null) {
                return;
            }
            Clipboard clipboard = getClipboard(target);
            if (action_ == NONE) {
                Transferable contents = clipboard.getContents(null);
                if (contents != null) {
                    importData(new TransferSupport(target, contents));
                }
            } else {
                exportToClipboard(target, clipboard, action_);
            }
        }
    }
}
