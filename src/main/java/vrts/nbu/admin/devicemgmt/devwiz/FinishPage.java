/*
 * Shows the closing text of the device configuration wizard as panel 7, the page where the wizard
 * can finish; Previous leads back to panel 6, and getNextPanel returns -1 because no page follows.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * Last page of the device configuration wizard (panel id 7).
 */
public class FinishPage extends DeviceWizardPanel {

    private final HelpTopicInfo helpTopicInfo_ = new HelpTopicInfo("Wizard", "HIIDD_DEVICE_WIZARD_FINISH");

    public FinishPage(DeviceWizardInfo wizardInfo) {
        // Passing true makes canFinishHere report true here, while the welcome, host, scan and
        // update pages pass false.
        super(7, wizardInfo, DG_Device_Configuration_Wizard, LB_DevWiz_Finish_Subheader, true);
    }

    protected Component createMainPanel() {
        return new MultilineLabel(LB_DevWiz_Finish_Text);
    }

    public int getNextPanel() {
        return -1;
    }

    public int getPreviousPanel() {
        return 6;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }
}
