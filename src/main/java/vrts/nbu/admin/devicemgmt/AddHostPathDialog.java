/*
 * Provides the add-path form of the host path dialog. It reuses the layout and listeners of
 * BaseHostPathDialog and sets the add-path title. reset clears every entry and re-reads the
 * selected host to pick the path card and to decide whether NAS attach can be ticked.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;
import java.awt.Frame;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;

public class AddHostPathDialog extends BaseHostPathDialog {
    public AddHostPathDialog(java.awt.Frame frame, java.awt.Dialog parentDialog, HostAttrPortal portal, DeviceMgmtInf inf) {
        super(frame, parentDialog, portal, inf);
        okButton.setEnabled(false);
        this.setTitle(DG_ADD_PATH);
    }

    /**
     * Unlike the Frame constructor, this one sets no title and does not disable OK itself.
     */
    public AddHostPathDialog(java.awt.Dialog dialog, java.awt.Dialog parentDialog, HostAttrPortal portal, DeviceMgmtInf inf) {
        super(dialog, parentDialog, portal, inf);
    }

    public void reset() {
        pathField.setText("");
        portField.setText("");
        busField.setText("");
        targetField.setText("");
        lunField.setText("");
        setNDMPSelected(false);
        nasCheckBox.setSelected(false);
        // New paths start enabled, with the server default reservation selected.
        m_enablePath.setSelected(true);
        m_protection.setSelectedItem(DEFAULT);
        // Picks the path card again because the selected host may have changed since the dialog
        // was last shown.
        if (deviceHostPanel != null) {
            if (deviceHostPanel.getHostInfo().isUnix()) {
                isUnix = true;
                setPlatform(isUnix);
            } else {
                isUnix = false;
                setPlatform(isUnix);
            }
            // NAS attach is offered only when NDMP hosts exist and the host is licensed, so
            // ndmpHosts must not be null here.
            if (ndmpHosts.length > 0 && hasNDMPLicense(deviceHostPanel.getHostInfo())) {
                nasCheckBox.setEnabled(true);
            } else {
                nasCheckBox.setEnabled(false);
            }
        }
    }
}
