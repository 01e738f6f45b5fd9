package vrts.nbu.admin.common;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.BaseMgmtInterface;

/**
 * Base of the administration actions. An action belongs to a management view, whose frame then
 * owns its dialogs, or to a frame or a dialog of its own.
 */
public abstract class CommonBaseAction extends CommonAbstractAction {

    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * The view the action belongs to; null when it was made for a frame or a dialog.
     */
    protected BaseMgmtInterface commonBaseMgmtInf_ = null;

    /**
     * The window owning the action's dialogs: frame_ when set, else dialog_.
     */
    protected Frame frame_ = null;
    protected Dialog dialog_ = null;

    protected String debugHeader_ = "common.CommonBaseAction-> ";

    public CommonBaseAction(BaseMgmtInterface mgmt) {
        super();
        commonBaseMgmtInf_ = mgmt;
        frame_ = mgmt.getFrame();
    }

    public CommonBaseAction(Frame frame) {
        super();
        frame_ = frame;
    }

    public CommonBaseAction(Dialog dialog) {
        super();
        dialog_ = dialog;
    }

    /**
     * Shows the wait cursor, or the default one, on the window owning the action's dialogs.
     */
    public void setWaitCursor(boolean wait) {
        Window window = (frame_ != null) ? (Window) frame_ : dialog_;
        if (window != null) {
            window.setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Shows msg as an error over the window owning the action's dialogs.
     */
    protected void displaySimpleErrorMessage(String msg, String title) {
        CommonBaseDialog.displaySimpleErrorMessage((frame_ != null) ? (Window) frame_ : dialog_, msg, title);
    }

    /**
     * Shows msg as an error over the window owning the action's dialogs; nothing when msg is null
     * (the operation succeeded).
     */
    protected void displayMMErrorMessage(String title, String msg) {
        CommonBaseDialog.displayMMErrorMessage((frame_ != null) ? (Window) frame_ : dialog_, title, msg);
    }

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg);
    }

    protected void errorPrint(String msg) {
        Debug.println(-1, debugHeader_ + "ERROR - " + msg);
    }
}
