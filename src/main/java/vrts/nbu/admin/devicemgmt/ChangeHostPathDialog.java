/*
 * Edit form of the host path dialog. populateData loads an existing table row into the shared
 * fields and locks the host, path and NAS controls, leaving only the enable flag and the
 * reservation override editable. OK writes just those two values back to the parent DriveDialog
 * row that populateData was given.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;

public class ChangeHostPathDialog extends BaseHostPathDialog {
    /**
     * Row of the parent table being edited. It stays -1 until populateData runs.
     */
    private int m_selRowIndex = -1;

    public ChangeHostPathDialog(java.awt.Dialog dialog, Dialog parentDialog, HostAttrPortal portal, DeviceMgmtInf inf) {
        super(dialog, parentDialog, portal, inf);
        okButton.setEnabled(true);
        this.setTitle(DG_CHANGE_PATH);
    }

    /**
     * Expects at least nine entries in this order: host, NDMP host, path, port, bus, target, LUN,
     * enabled flag, reservation. Fewer entries throw ArrayIndexOutOfBoundsException.
     */
    public void populateData(String[] data, int rowIndex) {
        int i = 0;
        m_selRowIndex = rowIndex;
        deviceHostPanel.selectHost(data[i++]);
        setDeviceHostEnabled(false);
        String ndmpHost = data[i++];
        pathField.setText(data[i++]);
        pathField.setEnabled(false);
        portField.setText(data[i++]);
        portField.setEnabled(false);
        busField.setText(data[i++]);
        busField.setEnabled(false);
        targetField.setText(data[i++]);
        targetField.setEnabled(false);
        lunField.setText(data[i++]);
        lunField.setEnabled(false);
        nasCheckBox.setEnabled(false);
        // Only the exact string "yes" ticks the enable box; anything else, including "Yes", leaves
        // it clear.
        if (data[i++].equals("yes"))
            m_enablePath.setSelected(true);
        else
            m_enablePath.setSelected(false);
        m_protection.setSelectedItem(data[i++]);
        // Starts from an empty, unticked NDMP state. The list is refilled below only for a
        // licensed host with a stored NDMP host.
        setNDMPSelected(false);
        nasCheckBox.setSelected(false);
        if (deviceHostPanel != null) {
            if (deviceHostPanel.getHostInfo().isUnix()) {
                isUnix = true;
                setPlatform(isUnix);
            } else {
                isUnix = false;
                setPlatform(isUnix);
            }
            // Ticking the box here fires itemStateChanged, which switches to the device path card
            // and resets the reservation to the default.
            if (ndmpHosts.length != 0 && hasNDMPLicense(deviceHostPanel.getHostInfo())) {
                if (ndmpHost != null && ndmpHost.length() > 0) {
                    initHosts();
                    ndmpHostComBox.setSelectedItem(ndmpHost);
                    nasCheckBox.setSelected(true);
                }
            }
        }
    }

    /**
     * Only the enable state, as "yes" or "no", and the reservation are sent back, since every
     * other field is locked.
     */
    public void okButton_clicked() {
        String pingState = null;
        if (m_enablePath.isSelected())
            pingState = "yes";
        else
            pingState = "no";
        String rescState = (String) m_protection.getSelectedItem();
        ((DriveDialog) parent).updateTable(m_selRowIndex, pingState, rescState);
    	setVisible(false);
    }
}
