package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;

/**
 * Page 5 of the volume wizard: adds volumes of the standalone drives' media type to the volume
 * database, numbered up from the first media ID. Next adds them; the page then leads to the end.
 */
class PanelStandalone extends VolumeWizardPanel implements ExecuteWizardPanel
{
    /** The status line the server ends a run of command lines with. */
    private static final String EXIT_STATUS = "EXIT STATUS ";

    private final JSpinner count_ = new JSpinner(new SpinnerNumberModel(1, 1, 9999, 1));
    private final CommonTextField firstMediaId_ = new CommonTextField(8);
    private MediaType mediaType_ = null;
    protected HelpTopicInfo helpTopicInfo_ = null;

    public PanelStandalone()
    {
        super(5, LB_PanelStandalone_Title, null, null, 6, null, LB_PanelStandalone_ClickNext, false);
        debugHeader_ = "VOLWIZ.PanelStandalone-> ";
        JPanel body = new JPanel(new GridBagLayout());
        Insets insets = new Insets(5, 0, 5, 10);
        constrain(new CommonLabel(LBc_Number_Of_Volumes), body, GridBagConstraints.WEST, GridBagConstraints.NONE,
                  insets, 0.0, 0.0, 1, 1);
        constrain(count_, body, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 1.0, 0.0, 0, 1);
        constrain(new CommonLabel(LBc_First_Media_ID), body, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                  insets, 0.0, 0.0, 1, 1);
        constrain(firstMediaId_, body, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 1.0, 1.0, 0, 1);
        setBody(body);
    }

    /**
     * The media type is that of the standalone drives chosen on the device page.
     */
    public void initialize(Object argument)
    {
        DriveInfo drive = (DriveInfo) getCurrentDevice();
        String identifier = drive.getDriveTypeIdentifier();
        int ordinal = MediaTypeProvider.getOrdinal(identifier);
        mediaType_ = (ordinal < 0) ? null : new MediaType(ordinal, identifier, MediaTypeProvider.getDisplayName(ordinal),
                                                           MediaTypeProvider.getFullDisplayName(ordinal));
        setSubHeader(Util.format(FMT_PanelStandalone_SubTitle, identifier.toUpperCase()));
    }

    public boolean startExecution()
    {
        firstMediaId_.requestFocus();
        return true;
    }

    /**
     * Adds the volumes; an input the volume commands refuse, or a failed add, is shown and the
     * page stays.
     */
    public boolean nextClicked()
    {
        int count = ((Integer) count_.getValue()).intValue();
        String firstId = firstMediaId_.getText().trim();
        VolumePortalInfo volumes = new VolumePortalInfo(count, null, "", null, firstId, null, mediaType_, null, 0, null,
                                                        idStyle(firstId), 0, false);
        setWaitCursor(true);
        try
        {
            String[] output = getVolumePortal().addVolumes(
                VmQueryCommandBuilder.buildAddVolumeCommand(volumes, getMMHost(), true));
            String last = (output == null || output.length == 0) ? "" : output[output.length - 1];
            if (last.startsWith(EXIT_STATUS) && !last.equals(EXIT_STATUS + "0"))
            {
                displayErrorMessage(getFormattedServerMsg(new VolumeResultsInfo(
                    Integer.parseInt(last.substring(EXIT_STATUS.length()).trim()), output), true));
                return false;
            }
            return true;
        }
        catch (IllegalArgumentException e)
        {
            displayErrorMessage(e.getMessage());
            return false;
        }
        catch (PortalException e)
        {
            displayErrorMessage(getFormattedServerMsg(new VolumeResultsInfo(
                e.getStatusCode(), e.getMessages()), true));
            return false;
        }
        finally
        {
            setWaitCursor(false);
        }
    }

    /**
     * How a series of media IDs is numbered from the first: by as many trailing digits as it has,
     * at most four.
     */
    static int idStyle(String firstId)
    {
        int digits = 0;
        while (digits < firstId.length() && digits < 4
               && Character.isDigit(firstId.charAt(firstId.length() - 1 - digits)))
        {
            digits++;
        }
        return digits;
    }

    public boolean helpPageAvailableHere()
    {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        if (helpTopicInfo_ == null)
        {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMVolWizStandalone");
        }
        return helpTopicInfo_;
    }
}
