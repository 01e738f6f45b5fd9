package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionListener;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;

/**
 * Base of the dialogs the device views open over their frame; OK is reported to the listener
 * given (the action that opened the dialog).
 */
public abstract class DeviceMgmtDialog extends CommonBaseDialog implements LocalizedConstants {

    /**
     * Height of the buttons, combo boxes and spinners of the device dialogs.
     */
    protected static final int BUTTON_HEIGHT = 24;

    protected DeviceMgmtInf deviceMgmtInf_;

    public DeviceMgmtDialog(DeviceMgmtInf deviceMgmtInf, boolean modal, ActionListener listener) {
        super(deviceMgmtInf.getFrame(), DG_Media_and_Device_Management, modal, listener);
        deviceMgmtInf_ = deviceMgmtInf;
    }
}
