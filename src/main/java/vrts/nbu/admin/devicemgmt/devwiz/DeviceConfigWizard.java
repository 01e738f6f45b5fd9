package vrts.nbu.admin.devicemgmt.devwiz;

import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * The device configuration wizard: the device hosts chosen are scanned for robots and drives not
 * configured yet, those the user picks are configured and the device daemon restarted; SAN
 * clients are then found and configured when they are licensed. Pages: 0 welcome, 1 hosts,
 * 2 scan, 3 devices, 5 update, 6 SAN clients, 7 finish. A page that does work does it when
 * shown, and is asked before it is left.
 */
public class DeviceConfigWizard extends FormattedWizard implements LocalizedConstants {

    public static final int WIZARD_WIDTH = 640;
    public static final int WIZARD_HEIGHT = 480;

    private final DeviceWizardInfo info_ = new DeviceWizardInfo();
    private final DeviceMgmtInf deviceMgmtInf_;
    private final boolean sanClientsLicensed_;

    public DeviceConfigWizard(UIArgumentSupplier argumentSupplier, DeviceMgmtInf deviceMgmtInf) {
        super(deviceMgmtInf.getFrame(), true, null, 8, WIZARD_WIDTH, WIZARD_HEIGHT, true,
              DG_Device_Configuration_Wizard);
        deviceMgmtInf_ = deviceMgmtInf;
        ServerPortal serverPortal = PortalControl.getServerPortal(argumentSupplier);
        info_.setUiArgumentSupplier(argumentSupplier);
        info_.setServerPortal(serverPortal);
        info_.setWizardPortal(serverPortal.getDeviceWizardPortal());
        info_.setHostname(argumentSupplier.getServerName());
        info_.setWizard(this);
        info_.setDeviceConfigWizard(this);
        sanClientsLicensed_ = SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier);
        addWizardPanel(new WelcomePage(info_));
        addWizardPanel(new ScanHostsPage(info_));
        addWizardPanel(new ScanDevicesPage(info_));
        addWizardPanel(new DeviceSelectionPage(info_));
        addWizardPanel(new UpdateConfigPage(info_));
        addWizardPanel(new SANClientDiscoveryPage(info_, this));
        addWizardPanel(new FinishPage(info_));
    }

    public DeviceMgmtInf getDeviceMgmtInf() {
        return deviceMgmtInf_;
    }

    public void start() {
        info_.cleanup();
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(0, null);
    }

    /**
     * A page that refuses (nextClicked) keeps the wizard on it; unlicensed SAN clients are
     * passed over.
     */
    public void nextButton_clicked() {
        LightWizardPanel current = getCurrentPanel();
        if (current instanceof DeviceWizardPanel && !((DeviceWizardPanel) current).nextClicked()) {
            return;
        }
        if (current != null && current.getNextPanel() == 6 && !sanClientsLicensed_) {
            showWizardPanel(7, current.getNextArgument());
            return;
        }
        super.nextButton_clicked();
    }

    /**
     * A page that does work starts it when it is shown.
     */
    public void showWizardPanel(int panelId, Object argument) {
        super.showWizardPanel(panelId, argument);
        LightWizardPanel panel = getPanel(panelId);
        if (panel instanceof ExecuteWizardPanel) {
            ((ExecuteWizardPanel) panel).startExecution();
        }
    }

    public void finishButton_clicked() {
        info_.cleanup();
        super.finishButton_clicked();
    }
}
