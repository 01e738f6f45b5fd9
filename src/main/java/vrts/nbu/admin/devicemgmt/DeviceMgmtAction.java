package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Base of the actions of the device views: each handles the commands of its menu items and
 * buttons, and the OK of the dialogs it opens, against the view given at construction.
 */
public abstract class DeviceMgmtAction implements ActionListener, LocalizedConstants, DeviceMgmtConstants {

    protected static final String DIALOG_TITLE = DG_Media_and_Device_Management;
    protected static final String DIALOG_TITLE_INVALID_INPUT = DG_Invalid_Input;

    /**
     * Characters a device path may not hold: blanks, quotes and shell command characters.
     */
    private static final String INVALID_PATH_CHARACTERS = " \t\"'`;|&<>*?$";

    protected DeviceMgmtInf deviceMgmtInf_;
    protected ServerPortal serverPortal_;
    protected Frame frame;

    protected String debugHeader_ = "devicemgmt." + getClass().getName() + "-> ";

    public DeviceMgmtAction(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal) {
        deviceMgmtInf_ = deviceMgmtInf;
        serverPortal_ = serverPortal;
        frame = (deviceMgmtInf == null) ? null : deviceMgmtInf.getFrame();
    }

    /**
     * True when path is blank or holds a character a device path may not hold.
     */
    protected boolean invalidPath(String path) {
        return isInvalidPath(path);
    }

    static boolean isInvalidPath(String path) {
        if (path == null || path.trim().length() == 0) {
            return true;
        }
        for (int i = 0; i < path.length(); i++) {
            if (INVALID_PATH_CHARACTERS.indexOf(path.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }

    protected void displayMMErrorMessage(String title, int errorNum, String msg) {
        CommonBaseDialog.displayMMErrorMessage(deviceMgmtInf_.getFrame(), title, errorNum, new String[] { msg });
    }

    /**
     * Tells the user why the input cannot be used.
     */
    protected void displayInvalidInputMessage(String msg) {
        AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(), msg, DIALOG_TITLE_INVALID_INPUT,
                                          JOptionPane.ERROR_MESSAGE);
    }

    protected void displayErrorMessage(String title, String msg) {
        AttentionDialog.showMessageDialog(deviceMgmtInf_.getFrame(), msg, title, JOptionPane.ERROR_MESSAGE);
    }

    protected void debugPrint(String msg) {
        Debug.println(8, debugHeader_ + msg);
    }
}
