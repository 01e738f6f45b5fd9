package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotInventoryPortal;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;

/**
 * The volume configuration wizard. Its pages: 0 introduction, 1 select the device, 2 robot
 * inventory, 3 the inventory run, 4 cleaning media, 5 standalone volumes, 6 end. A page that
 * executes work (ExecuteWizardPanel) starts it when it is shown, and decides whether Next may go
 * on.
 */
public class VolumeConfigWizard extends FormattedWizard implements LocalizedConstants
{
    static final int WIZARD_WIDTH = 680;
    static final int WIZARD_HEIGHT = 440;

    private final DeviceMgmtInf deviceMgmt_;
    private final ServerPortal serverPortal_;
    private final RobotInventoryPortal robotInventoryPortal_;
    private BaseInfo currentDevice_ = null;

    public VolumeConfigWizard(DeviceMgmtInf deviceMgmt, ServerPortal serverPortal)
    {
        super(deviceMgmt.getFrame(), false, null, 7, WIZARD_WIDTH, WIZARD_HEIGHT, true,
              DG_Volume_Configuration_Wizard);
        deviceMgmt_ = deviceMgmt;
        serverPortal_ = serverPortal;
        robotInventoryPortal_ = new RobotInventoryPortal(serverPortal.getSubject(), serverPortal.getServerName());

        VolumeWizardPanel[] panels = {
            new PanelIntro(),
            new PanelSelectDevice(),
            new PanelRobotInv(),
            new PanelInventory(),
            new PanelCleaning(),
            new PanelStandalone(),
            new PanelEnd(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    showWizardPanel(1, null);
                }
            })
        };
        for (int i = 0; i < panels.length; i++)
        {
            panels[i].setWizard(this);
            addWizardPanel(panels[i]);
        }
        pack();
        setLocationRelativeTo(deviceMgmt.getFrame());
    }

    DeviceMgmtInf getDeviceMgmt()
    {
        return deviceMgmt_;
    }

    ServerPortal getServerPortal()
    {
        return serverPortal_;
    }

    RobotInventoryPortal getRobotInventoryPortal()
    {
        return robotInventoryPortal_;
    }

    /**
     * The device chosen on the device page; null before.
     */
    BaseInfo getCurrentDevice()
    {
        return currentDevice_;
    }

    void setCurrentDevice(BaseInfo device)
    {
        currentDevice_ = device;
    }

    /**
     * The volume database host: the server the console administers.
     */
    String getMMHost()
    {
        return serverPortal_.getServerName();
    }

    /**
     * A page that executes work may hold Next back; the page shown then starts its work.
     */
    public void nextButton_clicked()
    {
        LightWizardPanel current = getCurrentPanel();
        if (current instanceof ExecuteWizardPanel && !((ExecuteWizardPanel) current).nextClicked())
        {
            return;
        }
        super.nextButton_clicked();
        startExecution();
    }

    private void startExecution()
    {
        final LightWizardPanel shown = getCurrentPanel();
        if (shown instanceof ExecuteWizardPanel)
        {
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    ((ExecuteWizardPanel) shown).startExecution();
                    enableButtons();
                }
            });
        }
    }

    /**
     * The media view shows the volumes as the wizard left them.
     */
    public void finishButton_clicked()
    {
        super.finishButton_clicked();
        if (deviceMgmt_ instanceof MediaManagerMgmt)
        {
            ((MediaManagerMgmt) deviceMgmt_).refreshDisplay(null, false, false);
        }
    }
}
