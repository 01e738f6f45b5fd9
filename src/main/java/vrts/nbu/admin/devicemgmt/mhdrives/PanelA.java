/*
 * Two radio buttons choose between the wizard's branches, and getNextPanel maps the choice to
 * panel id 3 or 1. initialize clears the drive state held statically in MHDWizardPanel and this
 * panel's own drive, so pages reached afterwards begin from nothing.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

/**
 * First page of the wizard (panel id 0): configure a new shared drive (on to panel 3) or change a
 * drive already configured (on to panel 1, which asks for its host).
 */
public class PanelA extends MHDWizardPanel {

    protected MultilineLabel label0;
    protected MultilineRadioButton newButton;
    protected MultilineRadioButton existingButton;
    protected HelpTopicInfo helpTopicInfo_ = null;

    public PanelA(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt) {
        // Panel id 0. Because getPreviousPanel returns -1, the wizard starts on this page.
        super(0, parent, LocalizedConstants.LB_PanelA_header, LocalizedConstants.LB_PanelA_subheader, true, deviceMgmt);
        debugHeader = "MM.mhdrives.PanelA";
    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelA_0);
        label0.setSize(WIDE_TEXT_WIDTH, 1);
        // New is selected from the start, so getNextPanel returns 3 unless the user picks the
        // other button.
        newButton = new MultilineRadioButton(LocalizedConstants.LB_PanelA_new, true);
        existingButton = new MultilineRadioButton(LocalizedConstants.LB_PanelA_existing, false);
        // The group keeps at most one button selected. getNextPanel reads only newButton, so any
        // state other than new leads to panel 1.
        ButtonGroup group = new ButtonGroup();
        group.add(newButton);
        group.add(existingButton);
        int anchor = GridBagConstraints.NORTHWEST;
        int fill = GridBagConstraints.HORIZONTAL;
        constrain(label0, mainPanel, anchor, fill, new Insets(0, 0, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(newButton, mainPanel, anchor, fill, new Insets(16, 0, 0, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        // Only this last row takes vertical weight and the remaining grid height, so spare space
        // collects below it and the rows stay packed at the top.
        constrain(existingButton, mainPanel, anchor, fill, new Insets(8, 0, 0, 0), 1.0, 1.0,
                  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        return mainPanel;
    }

    /**
     * A new drive starts with nothing configured before it.
     */
    public void initialize(Object argument) {
        // These are static setters, so the before-drive and volume database host they clear are
        // held once for all the wizard's panels; a drive chosen on an earlier pass does not carry
        // over.
        MHDWizardPanel.setBeforeDrive(null);
        MHDWizardPanel.setStandaloneVolumeDBHost(null);
        mhDrive_ = null;
    }

    public int getNextPanel() {
        return newButton.isSelected() ? 3 : 1;
    }

    public int getPreviousPanel() {
        // -1 means there is no page before this one.
        return -1;
    }

    /**
     * Null: panel 3 then starts a brand new drive, and panel 1 asks for a host.
     */
    public Object getNextArgument() {
        return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built on the first call and reused afterwards.
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMSSOWizIntro");
        }
        return helpTopicInfo_;
    }
}
