/*
 * Builds a modal dialog for choosing a device host and entering the path by which that host
 * reaches a drive, then hands the entry to the owning DriveDialog. The parent must be a
 * DriveDialog: the host panel is built from it, and OK calls its setDevicePingInfo. The host's
 * UNIX flag and media-manager release choose between two cards, a single device path field or
 * port, bus, target and LUN fields. Caret listeners record caret positions, and caretUpdate and
 * itemStateChanged use them to enable OK. NAS attach is gated by an NDMP license lookup; ticking
 * it fills the NDMP host list and forces the device path card.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;

public class BaseHostPathDialog extends CommonBaseDialog implements LocalizedConstants, CaretListener, DeviceMgmtConstants,
        ItemListener {
    /**
     * Card names used both when the cards are added and when setPlatform shows one, so the two
     * uses must match.
     */
    final String UNIX_PATH = "unix_path";

    final String WINDOW_PATH = "window_path";

    private CardLayout pathCardLayout = null;

    protected Dialog parent = null;

    private HostAttrPortal hostAttrPortal = null;

    /**
     * Caret positions stand in for a non-empty test: a dot above zero means there is text before
     * the caret. A field whose caret sits at 0 counts as empty even if it holds text.
     */
    private int pathCaret = 0;

    private int portCaret = 0;

    private int busCaret = 0;

    private int targetCaret = 0;

    private int lunCaret = 0;

    protected CommonImageButton okButton = null;

    protected DeviceHostPanel deviceHostPanel = null;

    private JPanel pathPanel = null;

    private JPanel unixPathPanel = null;

    protected CommonTextField pathField = null;

    private JPanel windowPathPanel = null;

    protected CommonTextField portField = null;

    protected CommonTextField busField = null;

    protected CommonTextField targetField = null;

    protected CommonTextField lunField = null;

    protected CommonCheckBox nasCheckBox = null;

    private CommonLabel ndmpHostLabel = null;

    protected JComboBox ndmpHostComBox = null;

    protected JVCheckBox m_enablePath = null;

    protected JComboBox m_protection = null;

    /**
     * Fetched once at construction from the global info. initHosts and the length checks in
     * subclasses read it without a null test.
     */
    protected NDMPServerInfo[] ndmpHosts = null;

    /**
     * Platform of the selected host. Read together with version to choose between device path mode
     * and port/bus/target/LUN mode.
     */
    protected boolean isUnix = true;

    /**
     * Media-manager release of the selected host, stored by setPlatform. It stays 0 until the
     * first call, so OK first follows the single path field.
     */
    protected int version = 0;

    protected static final String SPR = LB_SPC2_SCSI_Reserve;

    protected static final String SR = LB_Persistent_SCSI_Reserve;

    protected static final String DEFAULT = LB_Server_Default;

    /**
     * Frame form: the title is DG_ADD_PATH and OK starts disabled until caret updates show input.
     */
    public BaseHostPathDialog(Frame frame, Dialog parentDialog, HostAttrPortal portal, DeviceMgmtInf inf) {
        super(frame, DG_ADD_PATH, true, null);
        parent = parentDialog;
        hostAttrPortal = portal;
        // Reads the NDMP hosts from the global info passed to getGlobalInfo with false.
        ndmpHosts = inf.getGlobalInfo(false).getNDMPHostInfo();
        setLayout(new GridBagLayout());
        JPanel mainPanel = createMainPanel();
        GUIHelper.addTo(this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 0), 1, 0);
        JPanel buttonPanel = createButtonPanel(true, false);
        GUIHelper.addTo(this, buttonPanel, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1, 0);
        // OK is looked up by its label, so this must follow createButtonPanel.
        okButton = getButton("OK");
        okButton.setEnabled(false);
        setDefaultButton(okButton);
        pack();
    }

    /**
     * Dialog form: the title starts empty and OK is left as the button panel made it; subclasses
     * set both.
     */
    public BaseHostPathDialog(java.awt.Dialog dialog, Dialog parentDialog, HostAttrPortal portal, DeviceMgmtInf inf) {
        super(dialog, "", true, null);
        parent = parentDialog;
        hostAttrPortal = portal;
        ndmpHosts = inf.getGlobalInfo(false).getNDMPHostInfo();
        this.setLayout(new GridBagLayout());
        JPanel mainPanel = createMainPanel();
        GUIHelper.addTo(this, mainPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 0), 1, 0);
        JPanel buttonPanel = createButtonPanel(true, false);
        GUIHelper.addTo(this, buttonPanel, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1, 0);
        okButton = getButton("OK");
        setDefaultButton(okButton);
        pack();
    }

    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        m_enablePath = new JVCheckBox(LB_Enable_Path);
        // Starts unticked; AddHostPathDialog.reset ticks it for a new path.
        m_enablePath.setSelected(false);
        JPanel infoPanel = createHostInfoPanel();
        GUIHelper.addTo(mainPanel, infoPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1, 0);
        JPanel pathPanel = createPathInfoPanel();
        GUIHelper.addTo(mainPanel, pathPanel, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1, 0);
        GUIHelper.addTo(mainPanel, m_enablePath, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0);
        JPanel comboPanel = createComboPanel();
        GUIHelper.addTo(mainPanel, comboPanel, 0, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1, 0);
        return mainPanel;
    }

    private JPanel createHostInfoPanel() {
        JPanel hostInfoPanel = new JPanel(new GridBagLayout());
        // Casts parent to DriveDialog, so any other parent type throws ClassCastException while
        // the dialog is built.
        deviceHostPanel = new DeviceHostPanel(((DriveDialog) parent).getDeviceMgmtInf(), ((DriveDialog) parent).getServerPortal());
        deviceHostPanel.initialize(((DriveDialog) parent).getMediaManagerInfo(), true);
        // The dialog listens to host selection so that changes reach itemStateChanged, which
        // reselects the card and the NAS state.
        deviceHostPanel.addItemListener(this);
        nasCheckBox = new CommonCheckBox(LB_NAS_Attach_Device);
        nasCheckBox.addItemListener(this);
        ndmpHostLabel = new CommonLabel(LBc_NDMP_Host);
        ndmpHostComBox = new JComboBox();
        // The action listener that fills the NDMP list is added only when the host selected at
        // construction is licensed; otherwise the box and label start disabled.
        if (hasNDMPLicense(deviceHostPanel.getHostInfo())) {
            nasCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    CommonCheckBox cb = (CommonCheckBox) e.getSource();
                    if (cb.isSelected())
                    	setNDMPSelected(true);
                    else
                    	setNDMPSelected(false);
                }
            });
        } else {
            nasCheckBox.setEnabled(false);
            ndmpHostLabel.setEnabled(false);
        }
        ndmpHostComBox.setEnabled(true);        
        
        GUIHelper.addTo(hostInfoPanel, deviceHostPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 30), 1,
                0);
        GUIHelper.addTo(hostInfoPanel, nasCheckBox, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 0), 1, 0);
        GUIHelper.addTo(hostInfoPanel, ndmpHostLabel, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 2, 0), 1, 0);
        GUIHelper.addTo(hostInfoPanel, ndmpHostComBox, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 30), 1, 0);
        hostInfoPanel.setBorder(new TitledBorder(LB_Host_Information));
        return hostInfoPanel;
    }

    private JPanel createPathInfoPanel() {
        // Both path panels live in one card layout, so switching cards hides fields without
        // clearing what was typed in them.
        pathCardLayout = new CardLayout(0, 0);
        pathPanel = new JPanel(pathCardLayout);
        pathPanel.add(createUnixPathPanel(), UNIX_PATH);
        pathPanel.add(createWindowPathPanel(), WINDOW_PATH);
        pathPanel.setBorder(new TitledBorder(LB_Path_Information));
        return pathPanel;
    }

    private JPanel createUnixPathPanel() {
        unixPathPanel = new JPanel(new GridBagLayout());
        CommonLabel pathLabel = new CommonLabel(LBc_Path);
        pathField = new CommonTextField();
        pathField.addCaretListener(this);
        GUIHelper.addTo(unixPathPanel, pathLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 30), 0, 0);
        GUIHelper.addTo(unixPathPanel, pathField, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 2, 80), 1, 0);
        return unixPathPanel;
    }

    private JPanel createWindowPathPanel() {
        windowPathPanel = new JPanel(new GridBagLayout());
        CommonLabel portLabel = new CommonLabel(LBc_Port);
        CommonLabel busLabel = new CommonLabel(LBc_Bus);
        CommonLabel targetLabel = new CommonLabel(LBc_Target);
        CommonLabel lunLabel = new CommonLabel(LBc_LUN);

        // Each field is sized to 8 columns so the four fit side by side on one grid row.
        portField = new CommonTextField(8);
        busField = new CommonTextField(8);
        targetField = new CommonTextField(8);
        lunField = new CommonTextField(8);

        portField.addCaretListener(this);
        busField.addCaretListener(this);
        targetField.addCaretListener(this);
        lunField.addCaretListener(this);

        GUIHelper.addTo(windowPathPanel, portLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 2, 0), 1, 0);
        GUIHelper.addTo(windowPathPanel, portField, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 1, 0);
        GUIHelper.addTo(windowPathPanel, busLabel, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 2, 0), 1, 0);
        GUIHelper.addTo(windowPathPanel, busField, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 1, 0);
        GUIHelper.addTo(windowPathPanel, targetLabel, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 2, 0), 1, 0);
        GUIHelper.addTo(windowPathPanel, targetField, 2, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 1, 0);
        GUIHelper.addTo(windowPathPanel, lunLabel, 3, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 2, 30), 1, 0);
        GUIHelper.addTo(windowPathPanel, lunField, 3, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 30), 1, 0);
        return windowPathPanel;
    }

    private JPanel createComboPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        JVLabel label = new JVLabel(LB_Override_SCSI_Reserve);
        m_protection = new JComboBox();
        // DEFAULT is added first so it is the initial choice; reset and NAS selection select it
        // again by this same string.
        m_protection.addItem(DEFAULT);
        m_protection.addItem(SPR);
        m_protection.addItem(SR);
        GUIHelper.addTo(panel, label, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 0);
        GUIHelper.addTo(panel, m_protection, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 0);
        return panel;
    }

    public DeviceHostPanel getDeviceHostPanel() {
        return deviceHostPanel;
    }

    public HostInfo getHostInfo() {
        return deviceHostPanel.getHostInfo();
    }

    /**
     * Appends without clearing, so a second direct call lists each name twice; setNDMPSelected
     * clears the list first.
     */
    public void initHosts() {
        for (int i = 0; i < ndmpHosts.length; i++) {
            ndmpHostComBox.addItem(ndmpHosts[i].getNDMPServerName());
        }
    }

    // Non-UNIX hosts at release 600000 or later take a port/bus/target/LUN path instead of a device path.
    protected void setPlatform(boolean isUnix) {
        // Also stores the release in version, which caretUpdate, itemStateChanged and
        // okButton_clicked read. For example, a non-UNIX host at 550000 still gets the device path
        // card.
        version = getHostInfo().getMMReleaseVersionNumber();
        if (isUnix || version < 600000) {
            pathCardLayout.show(pathPanel, UNIX_PATH);
        } else {
            pathCardLayout.show(pathPanel, WINDOW_PATH);
        }
    }

    public void setHostInfo(HostInfo info) {
        deviceHostPanel.selectHostInfo(info);
    }

    public void setDeviceHostEnabled(boolean enabled) {
        deviceHostPanel.enabled(enabled);
    }

    /**
     * A PortalException or missing attributes both yield false, so a failed lookup simply disables
     * NAS attach.
     */
    protected boolean hasNDMPLicense(HostInfo info) {
        boolean hasNDMPLicense = false;
        ExternalAttributes eas = null;
        try {
            eas = hostAttrPortal.getExternalAttributes(info.getHostname());
        } catch (PortalException pe) {
        }
        if (eas == null) {
            return hasNDMPLicense;
        }
        hasNDMPLicense = eas.allowNDMP;
        return hasNDMPLicense;
    }

    /**
     * Clearing first stops repeated ticks from duplicating names. Unticking leaves the list empty
     * and disabled.
     */
    protected void setNDMPSelected(boolean selected) {
        ndmpHostComBox.removeAllItems();
        if (selected)
        	initHosts();
        ndmpHostComBox.setEnabled(selected);
    }

    /**
     * Any portal error is treated as having no drive sharing license.
     */
    protected boolean checkHostLicense(String hostname) {
        try {
            return hostAttrPortal.hasDriveSharingLicense(hostname);
        } catch (PortalException pe) {
            return false;
        }
    }

    public void helpButton_clicked() {
        // The wait cursor covers the help lookup and is reset to the default afterward.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Util.showHelpTopic("Main", "MMAddPathHelp", Util.getWindow(this));
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Each event updates only the caret of its own field, and the others keep their last value.
     * The OK rule is then re-run. For example, with a non-UNIX host at 600000 and NAS unticked,
     * port "1", bus "0" and an empty target leave OK disabled until all four carets are above 0.
     */
    public void caretUpdate(CaretEvent e) {
        Object src = e.getSource();
        if (src == pathField)
            pathCaret = e.getDot();
        if (src == portField)
            portCaret = e.getDot();
        if (src == busField)
            busCaret = e.getDot();
        if (src == targetField)
            targetCaret = e.getDot();
        if (src == lunField)
            lunCaret = e.getDot();
        // The same mode test appears in itemStateChanged and okButton_clicked; all three must
        // change together.
        if (!isUnix && version >= 600000 && !nasCheckBox.isSelected()) {
            okButton.setEnabled(portCaret > 0 && busCaret > 0 && targetCaret > 0 && lunCaret > 0);
        } else {
            okButton.setEnabled(pathCaret > 0);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Host changes arrive with a HostInfo item. Check box events carry the box itself, so they
        // skip the license part and only re-run the card and OK logic below.
        Object src = e.getItem();
        if (src instanceof HostInfo) {
            isUnix = ((HostInfo) src).isUnix();
            if (hasNDMPLicense((HostInfo) src)) {
                nasCheckBox.setEnabled(true);
                ndmpHostComBox.setEnabled(true);
                ndmpHostLabel.setEnabled(true);
            } else {
                nasCheckBox.setEnabled(false);
                ndmpHostComBox.setEnabled(false);
                ndmpHostLabel.setEnabled(false);
            }
        }
        // NAS-attached devices always use the device path card and the server default reservation,
        // whatever the host platform.
        if (nasCheckBox.isSelected()) {
            setPlatform(true);
            m_protection.setEnabled(false);
            m_protection.setSelectedItem(DEFAULT);
        } else {
            m_protection.setEnabled(true);
            if (isUnix)
                setPlatform(true);
            else
                setPlatform(false);
        }
        // version here is the value setPlatform just stored for the current host.
        if (!isUnix && version >= 600000 && !nasCheckBox.isSelected()) {
            okButton.setEnabled(portCaret > 0 && busCaret > 0 && targetCaret > 0 && lunCaret > 0);
        } else {
            okButton.setEnabled(pathCaret > 0);
        }
    }

    public void okButton_clicked() {
        HostInfo hostInfo = deviceHostPanel.getHostInfo();
        String hostname = hostInfo.getHostname();
        // When a first host is set, adding a different host needs a drive sharing license; without
        // one, an error is shown and the dialog stays open.
        String firstHost = ((DriveDialog) parent).getFirstHostname();
        if (firstHost != null && !HostnameValidator.isSameHost(hostname, firstHost) && !checkHostLicense(hostname)) {
            AttentionDialog.showMessageDialog(frame_, Util.format(FMT_SSO_is_not_allowed, hostname),
                    DG_Media_and_Device_Management_NetBackup, JOptionPane.ERROR_MESSAGE);
            return;
        }
        String path = pathField.getText().trim();
        String ndmpHost = null;
        // Uses isEnabled rather than isSelected, so an NDMP host is read whenever the box is
        // enabled. An empty combo gives null.
        if (nasCheckBox.isEnabled())
            ndmpHost = (String) ndmpHostComBox.getSelectedItem();
        String protection = (String) m_protection.getSelectedItem();
        boolean enabled = m_enablePath.isSelected();
        // The device path text is sent only in device path mode; otherwise the four SCSI
        // coordinates are sent as trimmed strings.
        if (!isUnix && version >= 600000 && !nasCheckBox.isSelected()) {
            String port = portField.getText().trim();
            String bus = busField.getText().trim();
            String target = targetField.getText().trim();
            String lun = lunField.getText().trim();
            ((DriveDialog) parent).setDevicePingInfo(hostInfo, ndmpHost, port, bus, target, lun, protection, enabled);
        } else {
            ((DriveDialog) parent).setDevicePingInfo(hostInfo, ndmpHost, path, protection, enabled);
        }
        // Hides instead of disposing, so the same instance can be shown again after reset or
        // populateData.
        this.setVisible(false);
    }
}
