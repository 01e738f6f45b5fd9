package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.VolumePortal;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;

/**
 * Page 3 of the volume wizard: inventories the robot and updates the volume database with what
 * it holds, showing the report of the update. It hands the cleaning media page all volumes of the
 * robot and those the update added. Shown again after the cleaning media page deleted the volumes
 * marked there, it adds them back as cleaning media.
 */
class PanelInventory extends VolumeWizardPanel implements ExecuteWizardPanel, SRTListener
{
    private final JTextArea report_ = new JTextArea(12, 50);
    private RobotInfo robot_ = null;
    private VolumeInfo[] before_ = new VolumeInfo[0];
    private VolumeInfo[] allVolumes_ = null;
    private VolumeInfo[] newVolumes_ = null;
    private MediaType cleaningType_ = null;
    private boolean running_ = false;
    protected HelpTopicInfo helpTopicInfo_ = null;

    public PanelInventory()
    {
        super(3, LB_ROBOT_INVENTORY, LB_PanelInventory_SubTitle, null, 4, null, null, false);
        debugHeader_ = "VOLWIZ.PanelInventory-> ";
        report_.setEditable(false);
        JPanel body = new JPanel(new BorderLayout());
        body.add(new JScrollPane(report_), BorderLayout.CENTER);
        setBody(body);
    }

    /**
     * Takes the robot to inventory. Coming back from the cleaning media page, the media type of
     * the added volumes is the cleaning type of the volumes marked there.
     */
    public void initialize(Object argument)
    {
        robot_ = (argument instanceof RobotInfo) ? (RobotInfo) argument : (RobotInfo) getCurrentDevice();
        cleaningType_ = (getPreviousPanel() == 4) ? cleaningTypeOfMarked() : null;
        report_.setText("");
        setMainText(LB_PanelInventory_Running);
    }

    /**
     * The cleaning type of the first volume marked on the cleaning media page; null when none
     * was marked.
     */
    private MediaType cleaningTypeOfMarked()
    {
        for (int i = 0; allVolumes_ != null && i < allVolumes_.length; i++)
        {
            VolumeInfo v = allVolumes_[i];
            if (v.isSelected() && !MediaTypeProvider.isCleaningTape(v.getMediaTypeName()))
            {
                String identifier = MediaTypeProvider.getBaseIdentifier(v.getMediaTypeName()) + "_clean";
                return mediaType(identifier);
            }
        }
        return null;
    }

    /**
     * Runs the inventory: reads the robot's volumes, updates the volume database from the
     * robot's contents, then reads them again.
     */
    public boolean startExecution()
    {
        running_ = true;
        setEnabled(BACK_BUTTON, false);
        setEnabled(NEXT_BUTTON, false);
        setWaitCursor(true);
        new SwingWorker() {
            public Object construct()
            {
                return fetchVolumes();
            }

            public void finished()
            {
                before_ = (VolumeInfo[]) getValue();
                UpdateOptions options = new UpdateOptions();
                options.useBarcodeRules_ = RobotTypeProvider.hasBarcodeReader(robot_.getRobotTypeIdentifier());
                options.mediaType_ = cleaningType_;
                MediaManagerInfo host = new MediaManagerInfo(getMMHost(), null, null, 0);
                int sent = getWizard().getRobotInventoryPortal().performUpdate(host, robot_, PanelInventory.this,
                                                                               options, "");
                if (sent != 0)
                {
                    finish(Util.format(FMT_PanelInventory_Failed, report_.getText()));
                }
            }
        }.start();
        return true;
    }

    /**
     * Next goes on once the inventory has ended.
     */
    public boolean nextClicked()
    {
        return !running_;
    }

    public Object getNextArgument()
    {
        return new VolumeInfo[][] {allVolumes_, newVolumes_};
    }

    /**
     * The volumes of the robot, with their media types resolved; none after an error.
     */
    private VolumeInfo[] fetchVolumes()
    {
        ServerPacket packet = ((VolumePortal) getVolumePortal()).fetchVolumeList(robot_);
        VolumeInfo[] volumes = (packet == null || packet.getObjects() == null) ? new VolumeInfo[0]
            : (VolumeInfo[]) packet.getObjects();
        for (int i = 0; i < volumes.length; i++)
        {
            if (volumes[i].getMediaType() == null)
            {
                volumes[i].setMediaTypeObject_(mediaType(MediaTypeProvider.getIdentifier(volumes[i].getMediaTypeName())));
            }
        }
        return volumes;
    }

    /**
     * The media type of the identifier, as the media type table names it; null when unknown.
     */
    private static MediaType mediaType(String identifier)
    {
        int ordinal = MediaTypeProvider.getOrdinal(identifier);
        if (identifier == null || ordinal < 0)
        {
            return null;
        }
        return new MediaType(ordinal, identifier, MediaTypeProvider.getDisplayName(ordinal),
                             MediaTypeProvider.getFullDisplayName(ordinal));
    }

    // ------------------------------------------------------------------ SRTListener

    public void Starting(ServerRequestThread srt)
    {
        debugPrintln("inventory of " + robot_ + " started");
    }

    public void AppendData(ServerRequestThread srt, final String data)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                report_.append(data + "\n");
            }
        });
    }

    /**
     * The update has ended: the volumes are read again and those not there before are the new
     * ones.
     */
    public void Done(ServerRequestThread srt)
    {
        new SwingWorker() {
            public Object construct()
            {
                return fetchVolumes();
            }

            public void finished()
            {
                allVolumes_ = (VolumeInfo[]) getValue();
                HashSet known = new HashSet();
                for (int i = 0; i < before_.length; i++)
                {
                    known.add(before_[i].getMediaID());
                }
                Vector added = new Vector();
                for (int i = 0; i < allVolumes_.length; i++)
                {
                    if (!known.contains(allVolumes_[i].getMediaID()))
                    {
                        added.add(allVolumes_[i]);
                    }
                }
                newVolumes_ = (VolumeInfo[]) added.toArray(new VolumeInfo[added.size()]);
                finish(Util.format(FMT_PanelInventory_Done, Integer.toString(newVolumes_.length)));
            }
        }.start();
    }

    private void finish(String text)
    {
        running_ = false;
        setMainText(text);
        setWaitCursor(false);
        getWizard().enableButtons();
    }

    public void cleanup()
    {
        robot_ = null;
        before_ = new VolumeInfo[0];
        allVolumes_ = null;
        newVolumes_ = null;
        cleaningType_ = null;
    }

    public boolean helpPageAvailableHere()
    {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        if (helpTopicInfo_ == null)
        {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMVolWizInventory");
        }
        return helpTopicInfo_;
    }
}
