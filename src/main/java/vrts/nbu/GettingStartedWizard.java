package vrts.nbu;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter;
import vrts.nbu.admin.bpmgmt.BackupTester;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

/**
 * The getting started wizard: it leads through configuring the devices, the volumes, the
 * catalog backup and a backup policy, each by starting the wizard that does it, then runs a
 * test backup of the new policy. Next asks the page, which may start another wizard and go on
 * when that wizard is closed.
 */
public class GettingStartedWizard extends FormattedWizard implements GettingStartedWizardConstants {

    private final UIArgumentSupplier argumentSupplier_;
    private final PanelInstallTest installTestPanel_;
    private DeviceMgmt deviceMgmt_ = null;

    public GettingStartedWizard(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier.getFrame(), false, Util.getImage(Util.getURL(LocalizedConstants.GF_GSwizard)), 8,
              WIDE_TEXT_WIDTH + 150, 400, true, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
        argumentSupplier_ = argumentSupplier;
        installTestPanel_ = new PanelInstallTest(this);
        LightWizardPanel[] pages = { new PanelIntro1(this), new PanelStep1(this), new PanelStep2(this),
                                     new PanelStep3(this), new PanelStep4(this), new PanelStep4End(this),
                                     installTestPanel_, new PanelEnd(this) };
        for (int i = 0; i < pages.length; i++) {
            addWizardPanel(pages[i]);
        }
        pack();
        setLocationRelativeTo(argumentSupplier.getFrame());
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return argumentSupplier_;
    }

    public String getCurrentServer() {
        return argumentSupplier_.getServerName();
    }

    /** The page decides what Next does. */
    public void nextButton_clicked() {
        LightWizardPanel current = getCurrentPanel();
        if (current instanceof GettingStartedWizardPanel) {
            ((GettingStartedWizardPanel) current).nextButton_clicked();
        } else {
            showNextPanel();
        }
    }

    /** Shows the page the current page leads to. */
    public void showNextPanel() {
        setInputEnabled(true);
        super.nextButton_clicked();
    }

    /**
     * Switches the wizard's buttons off while another wizard of a step runs, and back to what
     * the page allows.
     */
    public void setInputEnabled(boolean enabled) {
        if (enabled) {
            enableButtons();
            LightWizardPanel current = getCurrentPanel();
            helpButton.setEnabled(current instanceof GettingStartedWizardPanel
                                  && ((GettingStartedWizardPanel) current).helpPageAvailableHere());
        } else {
            backButton.setEnabled(false);
            nextButton.setEnabled(false);
            finishButton.setEnabled(false);
            cancelButton.setEnabled(false);
            helpButton.setEnabled(false);
        }
    }

    public void showWizardPanel(int panelId, Object argument) {
        super.showWizardPanel(panelId, argument);
        setInputEnabled(true);
    }

    public void helpButton_clicked() {
        LightWizardPanel current = getCurrentPanel();
        HelpTopicInfo info = (current instanceof GettingStartedWizardPanel)
            ? ((GettingStartedWizardPanel) current).getHelpTopicInfo() : null;
        if (info != null) {
            Util.showHelpTopic(info.helpSet, info.helpTopic, this);
        }
    }

    public void showAttentionDialog(String message, String title) {
        AttentionDialog.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
    }

    /** The backup tester the policy step made, for the test backup page. */
    public void setBackupTester(BackupTester tester) {
        installTestPanel_.setBackupTester(tester);
    }

    /**
     * Starts the policy wizard of the policy step on the server; its starter tells the page when
     * it ends.
     */
    public void initiateAChildOperation(BackupPoliciesWizardStarter starter, String server) {
        starter.startChildOperation(this, 0);
    }

    /**
     * Starts the device, volume or catalog backup wizard of a step and shows the next page when
     * it is closed.
     */
    void startStepWizard(int wizard) {
        setInputEnabled(false);
        Window child;
        if (wizard == GSWizAbstractStepsPanel.DEVICE_WIZARD) {
            child = new DeviceConfigWizard(argumentSupplier_, getDeviceMgmt());
        } else if (wizard == GSWizAbstractStepsPanel.VOLUME_WIZARD) {
            child = new VolumeConfigWizard(getDeviceMgmt(), PortalControl.getServerPortal(argumentSupplier_));
        } else {
            child = new NBCatalogConfigWizard(argumentSupplier_);
        }
        // a wizard that is disposed loses its pending hidden event, so its closing counts too
        final boolean[] ended = { false };
        final Window stepWizard = child;
        final Runnable next = new Runnable() {
            public void run() {
                if (!ended[0]) {
                    ended[0] = true;
                    showNextPanel();
                }
            }
        };
        child.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent e) {
                stepWizard.removeComponentListener(this);
                next.run();
            }
        });
        child.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                stepWizard.removeWindowListener(this);
                next.run();
            }
        });
        if (child instanceof DeviceConfigWizard) {
            ((DeviceConfigWizard) child).start();
        } else {
            child.setVisible(true);
        }
    }

    /** The devices view the device and volume wizards report to. */
    private DeviceMgmt getDeviceMgmt() {
        if (deviceMgmt_ == null) {
            deviceMgmt_ = new DeviceMgmt(argumentSupplier_, null);
        }
        return deviceMgmt_;
    }
}
