package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.mediamgmt2.MediaManagerMgmt;

/**
 * Page 1 of the volume wizard: the robots of the volume database host and its standalone drive
 * types. A robot leads to the robot inventory (page 2), a standalone drive type to the standalone
 * volumes (page 5).
 */
class PanelSelectDevice extends VolumeWizardPanel
{
    private final JList deviceList_ = new JList();
    private Device[] devices_ = new Device[0];
    protected HelpTopicInfo helpTopicInfo_ = null;

    public PanelSelectDevice()
    {
        super(1, LB_PanelSelect_Title, LB_PanelSelect_SubTitle, null, -1, null, null, false);
        debugHeader_ = "VOLWIZ.PanelSelectDevice-> ";
        deviceList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        deviceList_.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                {
                    Device d = (Device) deviceList_.getSelectedValue();
                    getWizard().setCurrentDevice((d == null) ? null : d.device_);
                    getWizard().enableButtons();
                }
            }
        });
        JPanel body = new JPanel(new BorderLayout(0, 5));
        body.add(new CommonLabel(LB_PanelSelect_Text), BorderLayout.NORTH);
        body.add(new JScrollPane(deviceList_), BorderLayout.CENTER);
        setBody(body);
    }

    /**
     * Lists the devices afresh; the device chosen before stays selected.
     */
    public void initialize(Object argument)
    {
        BaseInfo chosen = getCurrentDevice();
        devices_ = findDevices(getWizard().getDeviceMgmt());
        deviceList_.setListData(devices_);
        for (int i = 0; i < devices_.length; i++)
        {
            if (chosen != null && devices_[i].device_.getKey().equals(chosen.getKey()))
            {
                deviceList_.setSelectedIndex(i);
            }
        }
        if (deviceList_.getSelectedIndex() < 0 && devices_.length > 0)
        {
            deviceList_.setSelectedIndex(0);
        }
    }

    /**
     * The robots the media view knows (or those of the device configuration), then one entry
     * per drive type of the standalone drives.
     */
    static Device[] findDevices(DeviceMgmtInf mgmt)
    {
        Vector devices = new Vector();
        GlobalInfo global = mgmt.getGlobalInfo(false);
        RobotInfo[] robots = (mgmt instanceof MediaManagerMgmt) ? ((MediaManagerMgmt) mgmt).getRobots()
            : (global == null) ? new RobotInfo[0] : global.getRobotInfo();
        HashSet names = new HashSet();
        for (int i = 0; i < robots.length; i++)
        {
            // a robot shared by several device hosts is one robot of its controlling host
            if (names.add(robots[i].getViewDisplayName()))
            {
                devices.add(new Device(robots[i], robots[i].getViewDisplayName()));
            }
        }
        TreeMap types = new TreeMap();
        DriveInfo[] drives = (global == null) ? null : global.getStandaloneDriveInfo_();
        for (int i = 0; drives != null && i < drives.length; i++)
        {
            String type = drives[i].getDriveTypeIdentifier();
            if (!Util.isBlank(type) && !types.containsKey(type))
            {
                types.put(type, new Device(drives[i], Util.format(FMT_Standalone_Drives, type.toUpperCase())));
            }
        }
        devices.addAll(types.values());
        return (Device[]) devices.toArray(new Device[devices.size()]);
    }

    /**
     * A robot goes on to its inventory, a standalone drive type to its volumes; none selected,
     * nowhere.
     */
    public int getNextPanel()
    {
        BaseInfo device = getCurrentDevice();
        if (device instanceof RobotInfo)
        {
            return 2;
        }
        return (device instanceof DriveInfo) ? 5 : -1;
    }

    public Object getNextArgument()
    {
        return getCurrentDevice();
    }

    public boolean helpPageAvailableHere()
    {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
        if (helpTopicInfo_ == null)
        {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMVolWizSelectDevice");
        }
        return helpTopicInfo_;
    }

    /**
     * A device in the list and the text it is shown with.
     */
    static class Device
    {
        final BaseInfo device_;
        final String text_;

        Device(BaseInfo device, String text)
        {
            device_ = device;
            text_ = text;
        }

        public String toString()
        {
            return text_;
        }
    }
}
