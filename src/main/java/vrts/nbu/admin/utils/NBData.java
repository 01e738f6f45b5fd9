package vrts.nbu.admin.utils;

import java.awt.Frame;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;

/**
 * Data of the master server that dialogs ask for; an error reading it is shown over the frame.
 */
public class NBData {

    private final UIArgumentSupplier argSupplier_;
    private final Frame frame_;

    public NBData(UIArgumentSupplier argSupplier, Frame frame) {
        argSupplier_ = argSupplier;
        frame_ = frame;
    }

    /**
     * The media servers of the master server, read afresh; null when they cannot be read.
     */
    public String[] getMediaHostList() {
        try {
            return PortalControl.getServerPortal(argSupplier_).getMasterServerAgent().getMediaServerList(true);
        } catch (PortalException e) {
            AttentionDialog.showMessageDialog(frame_, e.getMessage(), argSupplier_.getServerName(),
                                              JOptionPane.ERROR_MESSAGE);
            return null;
        }
    }
}
