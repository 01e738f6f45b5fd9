/*
 * Fills a non-editable combo box with the host names from the cached global information each time
 * the page is entered. The chosen name is handed on as the argument of panel 7, and back leads to
 * panel 0.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Page 1: the device host whose configured drives are listed next (panel 7 is given the host
 * name).
 */
public class PanelB extends MHDWizardPanel {

    protected MultilineLabel label0;
    protected LightComboBox hostChoice;
    protected HelpTopicInfo helpTopicInfo_ = null;

    public PanelB(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt) {
        // Panel id 1, which panel 0 leads to when its new-drive button is not selected.
        super(1, parent, LocalizedConstants.LB_PanelB_header, LocalizedConstants.LB_PanelB_subheader, true, deviceMgmt);
        debugHeader = "MM.mhdrives.PanelB";
    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelB_0);
        label0.setSize(WIDE_TEXT_WIDTH, 1);
        hostChoice = new LightComboBox();
        // Not editable, so the argument passed on is one of the host names listed below.
        hostChoice.setEditable(false);
        int anchor = GridBagConstraints.NORTHWEST;
        constrain(label0, mainPanel, anchor, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0,
                  GridBagConstraints.REMAINDER, 1);
        constrain(new CommonLabel(LocalizedConstants.LBc_Device_Host), mainPanel, anchor, GridBagConstraints.NONE,
                  new Insets(16, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(hostChoice, mainPanel, anchor, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0.0, 1.0,
                  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        return mainPanel;
    }

    /**
     * Lists the device hosts of the configuration.
     */
    public void initialize(Object argument) {
        // Emptied first so that entering the page again does not list the hosts twice.
        hostChoice.removeAllItems();
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        // Without global information the list stays empty, and setEnabled below is then passed
        // false.
        HostInfo[] hosts = (globalInfo == null) ? new HostInfo[0] : globalInfo.getHostInfo();
        for (int i = 0; i < hosts.length; i++) {
            hostChoice.addItem(hosts[i].getHostname());
        }
        // True only when at least one host was listed: for example, three hosts give true and none
        // gives false.
        setEnabled(8102, hostChoice.getItemCount() > 0);
    }

    public int getNextPanel() {
        return 7;
    }

    public int getPreviousPanel() {
        return 0;
    }

    public Object getNextArgument() {
        // The selected item of the combo box, which holds only host name strings added in
        // initialize.
        return hostChoice.getSelectedItem();
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built on the first call and reused afterwards.
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMSSOWizHost");
        }
        return helpTopicInfo_;
    }
}
