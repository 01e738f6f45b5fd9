package vrts.nbu.admin.devicemgmt.mhdrives;

import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CrawlWizard;
import vrts.nbu.admin.common.CrawlWizardData;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LTIDDaemonRestartHandler;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * The shared drive wizard: a drive that several device hosts reach is named and typed, placed in
 * its robot, and given its path on each host that shares it. Pages: 0 start, 1 host of an
 * existing drive, 7 drives of that host, 6 what to change, 3 name and type, 5 robot, 4 volume
 * database host, 2 hosts and paths (configures the drive), 8 finish. On finish the configuration
 * can be analyzed and the device daemon restarted on the hosts.
 */
public class MultihostedDriveWizard extends FormattedWizard {

    public static final int WIZARD_WIDTH = 640;
    public static final int WIZARD_HEIGHT = 480;

    private final UIArgumentSupplier argumentSupplier_;
    private final DeviceMgmtInf deviceMgmtInf_;
    private final ServerPortal serverPortal_;
    private final PanelC hostsPage_;
    private final PanelEnd endPage_;

    public MultihostedDriveWizard(UIArgumentSupplier argumentSupplier, DeviceMgmtInf deviceMgmtInf) {
        super(deviceMgmtInf.getFrame(), true, null, 9, WIZARD_WIDTH, WIZARD_HEIGHT, true,
              LocalizedConstants.LB_Shared_Drive_Wizard);
        argumentSupplier_ = argumentSupplier;
        deviceMgmtInf_ = deviceMgmtInf;
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
        MHDWizardPanel.mediaManagerHostname = argumentSupplier.getServerName();
        hostsPage_ = new PanelC(this, deviceMgmtInf, serverPortal_);
        endPage_ = new PanelEnd(this, deviceMgmtInf);
        addWizardPanel(new PanelA(this, deviceMgmtInf));
        addWizardPanel(new PanelB(this, deviceMgmtInf));
        addWizardPanel(hostsPage_);
        addWizardPanel(new PanelD(this, deviceMgmtInf, serverPortal_.getHostAttrPortal()));
        addWizardPanel(new PanelE(this, deviceMgmtInf));
        addWizardPanel(new PanelF(this, deviceMgmtInf));
        addWizardPanel(new PanelG(this, deviceMgmtInf));
        addWizardPanel(new PanelH(this, deviceMgmtInf));
        addWizardPanel(endPage_);
    }

    /**
     * Starts on the choice of what to change for a shared drive selected, else on the first page.
     */
    public void start(DriveInfo selected) {
        pack();
        setLocationRelativeTo(getOwner());
        if (selected instanceof MultihostedDriveInfo) {
            setVisible(6, selected);
        } else {
            setVisible(0, null);
        }
    }

    /**
     * Leaving the hosts and paths page configures the drive; the wizard goes on only when that
     * worked.
     */
    public void nextButton_clicked() {
        if (getCurrentPanel() == hostsPage_ && !hostsPage_.apply()) {
            return;
        }
        super.nextButton_clicked();
    }

    /**
     * Analyzes the configuration of the hosts and restarts their device daemon, as chosen on the
     * last page.
     */
    public void finishButton_clicked() {
        String[] hosts = hostsPage_.getConfiguredHosts();
        boolean analyze = endPage_.doConfigurationAnalysis();
        boolean restart = endPage_.restartDaemons();
        super.finishButton_clicked();
        if (hosts.length == 0) {
            return;
        }
        if (restart) {
            new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(), serverPortal_, hosts);
        }
        if (analyze) {
            new CrawlWizard(argumentSupplier_).startChildOperation(new CrawlWizardData(hosts), 0);
        }
    }
}
