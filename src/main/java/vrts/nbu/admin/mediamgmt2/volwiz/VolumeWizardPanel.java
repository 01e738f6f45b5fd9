package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IVolumePortal;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 * A page of the volume configuration wizard. It names the page Next leads to, and gives the
 * pages what they share through the wizard: the device being configured, the volume database
 * host and its portals, the barcode rules and the wizard's dialog for messages.
 */
abstract class VolumeWizardPanel extends FormattedWizardPanel implements LocalizedConstants
{
    /** The ids of the wizard's Back and Next buttons for setEnabled(int, boolean). */
    static final int BACK_BUTTON = 8101;
    static final int NEXT_BUTTON = 8102;

    protected boolean doDebug_ = Debug.doDebug(4);
    protected String debugHeader_ = "VOLWIZ.VolumeWizardPanel-> ";

    private final int nextPanel_;
    private VolumeConfigWizard wizard_ = null;
    private ServerPacket serverPacket_ = null;
    private boolean errorDuringDataLoad_ = false;
    private boolean dataLoadInterrupted_ = false;

    /**
     * @param nextPanel the id of the page Next leads to; -1 for none
     * @param image the page's own image; with showImage and no image, the wizard's
     * @param footerText the text under the page
     * @param showImage whether the page shows an image beside it
     */
    VolumeWizardPanel(int id, String mainHeader, String subHeader, String mainText, int nextPanel,
                      Image image, String footerText, boolean showImage)
    {
        super(id, showImage ? ((image != null) ? image : Util.getImage(URL_GF_Volume_Wizard)) : null, null,
              mainHeader, subHeader, mainText, footerText);
        nextPanel_ = nextPanel;
    }

    /**
     * Joins the page to the wizard whose device and portals it uses.
     */
    void setWizard(VolumeConfigWizard wizard)
    {
        wizard_ = wizard;
    }

    public int getNextPanel()
    {
        return nextPanel_;
    }

    /**
     * The device the wizard configures: a RobotInfo, or the DriveInfo of a standalone drive.
     */
    BaseInfo getCurrentDevice()
    {
        return wizard_.getCurrentDevice();
    }

    /**
     * The volume database host.
     */
    String getMMHost()
    {
        return wizard_.getMMHost();
    }

    IVolumePortal getVolumePortal()
    {
        return wizard_.getServerPortal().getVolumePortal();
    }

    HostAttrPortal getHostAttrPortal()
    {
        return wizard_.getServerPortal().getHostAttrPortal();
    }

    VolumeConfigWizard getWizard()
    {
        return wizard_;
    }

    /**
     * The wizard's dialog, which owns the pages' messages.
     */
    JDialog getParentDialog()
    {
        return wizard_.getParentDialog();
    }

    /**
     * Reads the barcode rules of the host; getServerPacket, getErrorDuringDataLoad and
     * getDataLoadInterrupted tell how the load went. Null when there are none.
     */
    BarcodeRuleInfo[] getBarcodeRuleInfo(String host, boolean refresh)
    {
        dataLoadInterrupted_ = false;
        try
        {
            serverPacket_ = wizard_.getRobotInventoryPortal().getBarcodeRules(host);
        }
        catch (PortalException e)
        {
            serverPacket_ = new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
        }
        errorDuringDataLoad_ = (serverPacket_ == null) || (serverPacket_.getStatusCode() != 0);
        if (errorDuringDataLoad_ || serverPacket_.getObjects() == null)
        {
            return null;
        }
        return (BarcodeRuleInfo[]) serverPacket_.getObjects();
    }

    ServerPacket getServerPacket()
    {
        return serverPacket_;
    }

    boolean getErrorDuringDataLoad()
    {
        return errorDuringDataLoad_;
    }

    boolean getDataLoadInterrupted()
    {
        return dataLoadInterrupted_;
    }

    /**
     * The messages of a server result, one a line; withStatus adds the status code.
     */
    String getFormattedServerMsg(Object result, boolean withStatus)
    {
        String[] messages = null;
        int status = 0;
        if (result instanceof VolumeResultsInfo)
        {
            messages = ((VolumeResultsInfo) result).getMessages();
            status = ((VolumeResultsInfo) result).getStatusCode();
        }
        else if (result instanceof ServerPacket)
        {
            messages = ((ServerPacket) result).getMessages();
            status = ((ServerPacket) result).getStatusCode();
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; messages != null && i < messages.length; i++)
        {
            if (!Util.isBlank(messages[i]))
            {
                text.append(messages[i]).append(' ');
            }
        }
        if (withStatus)
        {
            return Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat,
                               new String[] {text.toString().trim(), Integer.toString(status)});
        }
        return text.toString().trim();
    }

    void displayErrorMessage(String msg)
    {
        AttentionDialog.showMessageDialog(getParentDialog(), msg, getParentDialog().getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Asks whether to go on; true when the user chooses to continue, false for the other button.
     */
    boolean userWantsToContinue(String msg, String otherButton)
    {
        AttentionDialog dialog = new AttentionDialog(getParentDialog(), msg,
            new String[] {vrts.nbu.admin.mediamgmt2.LocalizedConstants.BT_Continue_Eject, otherButton}, true);
        dialog.setTitle(getParentDialog().getTitle());
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        return dialog.getSelectedButtonIndex() == 0;
    }

    /**
     * The button Enter presses in the wizard.
     */
    void setDefaultButton(CommonImageButton button)
    {
        wizard_.setDefaultButton(button, false);
    }

    public void setWaitCursor(boolean busy)
    {
        super.setWaitCursor(busy);
        if (wizard_ != null)
        {
            wizard_.setWaitCursor(busy);
        }
    }

    static String format(String pattern, String[] args)
    {
        return Util.format(pattern, args);
    }

    /**
     * Adds component to panel as the next cell of a grid bag layout.
     *
     * @param gridWidth the cells it spans across (0 for the rest of the row)
     */
    void constrain(JComponent component, JPanel panel, int anchor, int fill, Insets insets,
                   double weightX, double weightY, int gridWidth, int gridHeight)
    {
        if (!(panel.getLayout() instanceof GridBagLayout))
        {
            panel.setLayout(new GridBagLayout());
        }
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = anchor;
        c.fill = fill;
        c.insets = insets;
        c.weightx = weightX;
        c.weighty = weightY;
        c.gridwidth = gridWidth;
        c.gridheight = gridHeight;
        panel.add(component, c);
    }

    static boolean isEmpty(VolumeInfo[] values)
    {
        return values == null || values.length == 0;
    }

    static boolean isEmpty(BarcodeRuleInfo[] values)
    {
        return values == null || values.length == 0;
    }

    static boolean isEmpty(int[] values)
    {
        return values == null || values.length == 0;
    }

    static boolean isEmpty(boolean[] values)
    {
        return values == null || values.length == 0;
    }

    void debugPrintln(String msg)
    {
        Debug.println(4, debugHeader_ + msg);
    }

    void errorPrintln(String msg)
    {
        Debug.println(-1, debugHeader_ + msg);
    }
}
