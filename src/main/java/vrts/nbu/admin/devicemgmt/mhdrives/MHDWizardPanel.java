package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.ImageLoader;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 * Base of the pages of the shared drive wizard. A page lays its body out from createMainPanel,
 * works on the drive being configured (mhDrive_), and hands it on to the next page. What the
 * wizard learns on the way and every page needs (the drive as it was before, the media manager
 * host, the volume database host to keep) is held here for all pages.
 */
public abstract class MHDWizardPanel extends FormattedWizardPanel {

    /**
     * Width of the text of the pages that use the whole page.
     */
    protected static final int WIDE_TEXT_WIDTH = 420;

    protected static final ImageLoader imageLoader = new ImageLoader();

    /**
     * The host whose media manager answers for the drive types offered.
     */
    static String mediaManagerHostname = null;

    private static MultihostedDriveInfo beforeDrive_ = null;
    private static String standaloneVolumeDBHost_ = null;

    protected MultihostedDriveInfo mhDrive_ = null;
    protected DeviceMgmtInf deviceMgmtInf_;
    protected String debugHeader = "MM.mhdrives.MHDWizardPanel";
    private boolean laidOut_ = false;

    /**
     * @param layoutNow lay the body out now (from createMainPanel); else when the page is first
     *        shown, after its own constructor has run
     */
    public MHDWizardPanel(int id, DefaultWizardPanelArgSupplier argSupplier, String mainHeader, String subHeader,
                          boolean layoutNow, DeviceMgmtInf deviceMgmtInf) {
        super(id, argSupplier, mainHeader, subHeader, null);
        deviceMgmtInf_ = deviceMgmtInf;
        if (layoutNow) {
            layoutBody();
        }
    }

    public void addNotify() {
        if (!laidOut_) {
            layoutBody();
        }
        super.addNotify();
    }

    private void layoutBody() {
        laidOut_ = true;
        setBody(createMainPanel());
    }

    /**
     * The body of the page.
     */
    protected abstract Component createMainPanel();

    /**
     * The drive as it was configured before the wizard changed it; null for a new drive.
     */
    public static MultihostedDriveInfo getBeforeDrive() {
        return beforeDrive_;
    }

    public static void setBeforeDrive(MultihostedDriveInfo drive) {
        beforeDrive_ = drive;
    }

    /**
     * The volume database host the user chose to keep for a standalone drive; null when none.
     */
    public static String getStandaloneVolumeDBHost() {
        return standaloneVolumeDBHost_;
    }

    public static void setStandaloneVolumeDBHost(String host) {
        standaloneVolumeDBHost_ = host;
    }

    /**
     * Adds comp to panel at the next place of its grid.
     */
    protected void constrain(JComponent comp, JPanel panel, int anchor, int fill, Insets insets, double weightx,
                             double weighty, int gridwidth, int gridheight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = GridBagConstraints.RELATIVE;
        c.anchor = anchor;
        c.fill = fill;
        c.insets = insets;
        c.weightx = weightx;
        c.weighty = weighty;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        panel.add(comp, c);
    }

    protected void displayErrorMessage(String msg) {
        AttentionDialog.showMessageDialog(this, msg, LocalizedConstants.LB_Shared_Drive_Wizard,
                                          JOptionPane.ERROR_MESSAGE);
    }

    protected void debugPrint(String msg) {
        Debug.println(8, debugHeader + "-> " + msg);
    }

    protected void errorPrint(String msg) {
        Debug.println(-1, debugHeader + "-> " + msg);
    }
}
