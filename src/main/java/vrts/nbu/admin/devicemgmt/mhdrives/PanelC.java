package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DriveAction;
import vrts.nbu.admin.devicemgmt.DriveDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

/**
 * Page 2: the device hosts that share the drive and the path each reaches it by. Leaving the page
 * (apply) configures the drive on them; on to the last page (panel 8).
 */
public class PanelC extends MHDWizardPanel {

    protected MultilineLabel label0;
    protected HelpTopicInfo helpTopicInfo_ = null;
    /** Made in createMainPanel, which runs from the base constructor. */
    private HostTableModel tableModel_;
    private final ServerPortal serverPortal_;
    private String[] configuredHosts_ = new String[0];

    public PanelC(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt, ServerPortal serverPortal) {
        super(2, parent, LocalizedConstants.LB_PanelC_header, LocalizedConstants.LB_PanelC_subheader, true, deviceMgmt);
        serverPortal_ = serverPortal;
        debugHeader = "MM.mhdrives.PanelC";
    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelC_0);
        label0.setSize(WIDE_TEXT_WIDTH, 1);
        tableModel_ = new HostTableModel();
        JVTablePane tablePane = new JVTablePane(tableModel_);
        tablePane.setPreferredSize(new Dimension(500, 150));
        int anchor = GridBagConstraints.NORTHWEST;
        constrain(label0, mainPanel, anchor, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0,
                  GridBagConstraints.REMAINDER, 1);
        constrain(tablePane, mainPanel, anchor, GridBagConstraints.BOTH, new Insets(8, 0, 0, 0), 1.0, 1.0,
                  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        return mainPanel;
    }

    /**
     * Lists every device host; those that already share the drive are checked, with their path.
     */
    public void initialize(Object arg) {
        mhDrive_ = (arg instanceof MultihostedDriveInfo) ? (MultihostedDriveInfo) arg : new MultihostedDriveInfo();
        // The hosts of a drive configured before are read again, so that its paths are current.
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(!mhDrive_.isHostListRetrieved());
        mhDrive_.setHostListRetrieved(true);
        HostInfo[] hosts = (globalInfo == null) ? new HostInfo[0] : globalInfo.getHostInfo();
        MultihostedDriveInfo before = mhDrive_.isNewMultihostedDrive() ? null : getBeforeDrive();
        DriveSharingHostInfo[] sharing = (before == null) ? new DriveSharingHostInfo[0] : before.getDriveSharingHosts();
        tableModel_.clear();
        for (int i = 0; i < hosts.length; i++) {
            DriveSharingHostInfo path = null;
            for (int j = 0; j < sharing.length; j++) {
                if (sharing[j].getHostname().equalsIgnoreCase(hosts[i].getHostname())) {
                    path = sharing[j];
                }
            }
            tableModel_.add(hosts[i].getHostname(), path);
        }
    }

    public int getNextPanel() {
        return 8;
    }

    public Object getNextArgument() {
        return mhDrive_;
    }

    /**
     * The hosts whose configuration apply changed: those the drive was configured on and those
     * that lost their path.
     */
    public String[] getConfiguredHosts() {
        return configuredHosts_;
    }

    /**
     * Configures the drive on the hosts checked and takes it away from the hosts no longer
     * checked, one command after the other; the first failure (or a wrong entry) is shown and the
     * page stays.
     *
     * @return true when the drive was configured
     */
    public boolean apply() {
        String[][] paths = tableModel_.getPaths(false);
        String[][] removed = tableModel_.getPaths(true);
        MultihostedDriveInfo before = mhDrive_.isNewMultihostedDrive() ? null : getBeforeDrive();
        ArrayList added = new ArrayList();
        for (int i = 0; i < paths.length; i++) {
            if (before == null || !tableModel_.wasSharing(paths[i][DriveDialog.PATH_HOST])) {
                added.add(paths[i]);
            }
        }
        // The drive is changed by its index on a host that shares it already: the host of the
        // first path, or, when no host checked shared it, a host that loses its path afterwards.
        String[] sharer = (paths.length > 0 && tableModel_.wasSharing(paths[0][DriveDialog.PATH_HOST])) ? paths[0]
            : (removed.length > 0) ? removed[0] : null;
        int driveIndex = -1;
        HostInfo updateHost = (before == null || sharer == null) ? null
            : deviceMgmtInf_.getHostInfo(sharer[DriveDialog.PATH_HOST], false);
        MultihostedDriveInfo[] updateHostDrives = (updateHost == null) ? new MultihostedDriveInfo[0]
            : updateHost.getMultihostedDriveInfo();
        for (int i = 0; i < updateHostDrives.length; i++) {
            if (updateHostDrives[i].getDeviceName().equals(before.getDeviceName())) {
                driveIndex = updateHostDrives[i].getDriveIndex();
            }
        }
        String name = Util.nullToEmptyString(mhDrive_.getDeviceName()).trim();
        String[][] commands;
        try {
            DriveAction.checkDriveName(name);
            commands = DriveAction.buildCommands(before == null, driveIndex, name,
                mhDrive_.getDriveType(), mhDrive_.isRobotic() ? mhDrive_.getRobotInfo() : null,
                mhDrive_.getRobotDriveNumberString(), paths, (String[][]) added.toArray(new String[added.size()][]));
        } catch (IllegalArgumentException iae) {
            displayErrorMessage(iae.getMessage());
            return false;
        }
        // Each host after the first shares the drive, which needs a drive-sharing license there.
        for (int i = 1; i < paths.length; i++) {
            String host = paths[i][DriveDialog.PATH_HOST];
            boolean licensed;
            try {
                licensed = HostnameValidator.isSameHost(host, paths[0][DriveDialog.PATH_HOST])
                    || serverPortal_.getHostAttrPortal().hasDriveSharingLicense(host);
            } catch (PortalException pe) {
                licensed = false;
            }
            if (!licensed) {
                displayErrorMessage(Util.format(LocalizedConstants.FMT_SSO_is_not_allowed, host));
                return false;
            }
        }
        if (updateHost != null) {
            commands[0][0] = sharer[DriveDialog.PATH_HOST];
        }
        String vdbHost = getStandaloneVolumeDBHost();
        if (!mhDrive_.isRobotic() && !Util.isBlank(vdbHost)) {
            commands[0][1] = commands[0][1] + " -vdbhost " + vdbHost;
        }
        DevicePortal devicePortal = serverPortal_.getDevicePortal();
        setWaitCursor(true);
        try {
            for (int i = 0; i < commands.length; i++) {
                devicePortal.driveAction(commands[i][0], commands[i][1]);
            }
            for (int i = 0; i < removed.length; i++) {
                // a path is named by its device path, else by its SCSI address
                String[] path = removed[i];
                devicePortal.driveAction(path[DriveDialog.PATH_HOST], "-delete -drpath"
                    + ((path[DriveDialog.PATH_PATH].length() > 0) ? " -path " + path[DriveDialog.PATH_PATH]
                        : " -port " + path[DriveDialog.PATH_PORT] + " -bus " + path[DriveDialog.PATH_BUS]
                            + " -target " + path[DriveDialog.PATH_TARGET] + " -lun " + path[DriveDialog.PATH_LUN])
                    + " -asciiname " + name);
            }
        } catch (PortalException pe) {
            displayErrorMessage(pe.getMessage());
            return false;
        } finally {
            setWaitCursor(false);
            if (deviceMgmtInf_ instanceof DeviceModelListener) {
                devicePortal.refreshGlobalInfo((DeviceModelListener) deviceMgmtInf_, true);
            }
        }
        configuredHosts_ = new String[paths.length + removed.length];
        for (int i = 0; i < configuredHosts_.length; i++) {
            configuredHosts_[i] = ((i < paths.length) ? paths[i] : removed[i - paths.length])[DriveDialog.PATH_HOST];
        }
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMSSOWizHostPaths");
        }
        return helpTopicInfo_;
    }

    /**
     * One row a device host: whether it shares the drive (editable), its name, and its path to
     * the drive (editable).
     */
    private static class HostTableModel extends AbstractTableModel {
        private final String[] headers_ = { LocalizedConstants.CH_Shares_Drive, LocalizedConstants.CH_Device_Host,
            LocalizedConstants.CH_Drive_Path };
        private final ArrayList hosts_ = new ArrayList();
        private final ArrayList paths_ = new ArrayList();
        private final ArrayList shares_ = new ArrayList();
        /** Each host's path of the drive before the wizard; null when it did not share the drive. */
        private final ArrayList sharedBefore_ = new ArrayList();

        void clear() {
            hosts_.clear();
            paths_.clear();
            shares_.clear();
            sharedBefore_.clear();
            fireTableDataChanged();
        }

        void add(String host, DriveSharingHostInfo path) {
            hosts_.add(host);
            paths_.add((path == null) ? "" : path.getDrivePath());
            shares_.add(Boolean.valueOf(path != null));
            sharedBefore_.add(path);
            fireTableDataChanged();
        }

        boolean wasSharing(String host) {
            int index = hosts_.indexOf(host);
            return index >= 0 && sharedBefore_.get(index) != null;
        }

        /**
         * The hosts checked (removed: the hosts that shared the drive and are checked no more),
         * as the path rows the drive commands take, those that shared the drive first; a host
         * that shared it keeps its path's NDMP host, SCSI address, state and reservation.
         */
        String[][] getPaths(boolean removed) {
            ArrayList rows = new ArrayList();
            int kept = 0;
            for (int i = 0; i < hosts_.size(); i++) {
                boolean shares = ((Boolean) shares_.get(i)).booleanValue();
                DriveSharingHostInfo before = (DriveSharingHostInfo) sharedBefore_.get(i);
                if (removed ? !shares && before != null : shares) {
                    SCSIInfo scsi = (before == null) ? new SCSIInfo() : before.getSCSIInfo();
                    rows.add((before == null) ? rows.size() : kept++, new String[] { (String) hosts_.get(i),
                        (before == null) ? "" : before.getNDMPHostname(), ((String) paths_.get(i)).trim(),
                        DriveDialog.scsiValue(scsi.port), DriveDialog.scsiValue(scsi.bus),
                        DriveDialog.scsiValue(scsi.target), DriveDialog.scsiValue(scsi.lun),
                        (before == null || before.isPathEnabled()) ? "yes" : "no",
                        (before == null) ? "" : DriveDialog.protection(before.getSCSIProtection()) });
                }
            }
            return (String[][]) rows.toArray(new String[rows.size()][]);
        }

        public int getRowCount() {
            return hosts_.size();
        }

        public int getColumnCount() {
            return headers_.length;
        }

        public String getColumnName(int column) {
            return headers_[column];
        }

        public Class getColumnClass(int column) {
            return (column == 0) ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column) {
            return column != 1;
        }

        public Object getValueAt(int row, int column) {
            switch (column) {
            case 0:
                return shares_.get(row);
            case 1:
                return hosts_.get(row);
            default:
                return paths_.get(row);
            }
        }

        public void setValueAt(Object value, int row, int column) {
            if (column == 0) {
                shares_.set(row, (Boolean) value);
            } else if (column == 2) {
                paths_.set(row, String.valueOf(value));
            }
            fireTableRowsUpdated(row, row);
        }
    }
}
