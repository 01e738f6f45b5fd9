/*
 * Shows the introductory text of the device configuration wizard as panel 0, from which Next leads
 * to the host page, panel 1; getPreviousPanel returns -1 because no page comes before it.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

/**
 * First page of the device configuration wizard (panel id 0): what the wizard does.
 */
public class WelcomePage extends DeviceWizardPanel {

    private final HelpTopicInfo helpTopicInfo_ = new HelpTopicInfo("Wizard", "HIIDD_DEVICE_WIZARD_WELCOME");

    public WelcomePage(DeviceWizardInfo wizardInfo) {
        // Passing false keeps canFinishHere false, so the wizard cannot finish from this opening
        // page.
        super(0, wizardInfo, DG_Device_Configuration_Wizard, LB_DevWiz_Welcome_Subheader, false);
    }

    protected Component createMainPanel() {
        return new MultilineLabel(LB_DevWiz_Welcome_Text);
    }

    public int getNextPanel() {
        return 1;
    }

    public int getPreviousPanel() {
        return -1;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }
}
