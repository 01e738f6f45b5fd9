package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

/**
 * This class represents the inner box in a DiskViewOuterBox that represents
 * a MultiDevice
 */
class DiskViewInnerBoxLinuxMD extends DiskViewInnerBox {

    /**
     * The constructor
     *
     * @param   wizardView      the parent
     * @param   inDatabase      the LinuxMultiDevice database object
     * @param   pane            0 for available disks; 1 for selected disks
     *
     */
    DiskViewInnerBoxLinuxMD( EditConfigurationDialog wizardView,
            LinuxMultiDevice inDatabase, int pane)
    {
        super( wizardView, inDatabase, pane );
    }

    /**
     * This method is called by the constructor after the fields have
     * been filled in but before the rendering has occurrred.
     *
     */
    protected void initialize( Object where )
    {
        Bmr config;
        long subDiskLength;
        String mountPtStr;
        LinuxMountPoint mountPoint;
        String mapInfoStr;
        long volFreeSpace;
        long subdiskVolUsedSpace;
        String volType;
        String uVolType;
        String volDeviceNameStr;
        String sizeStr;
        int band = 0;
        config = getBmrObjectInContext();

        // With no configuration, the texts, tooltips and colors are left as the superclass set
        // them.
        if (config == null) return;

        //
        // Set default values
        //
        m_tooltipText = new String[3];
        volDeviceNameStr = LocalizedConstants.ST_3Dots;
        uVolType = volType = LocalizedConstants.ST_3Dots;
        sizeStr = LocalizedConstants.ST_3Dots;
        mountPtStr = mapInfoStr = LocalizedConstants.ST_3Dots;
        // m_vol stays null unless where is a LinuxMultiDevice.
        m_vol = null;

        //
        // Print string for Volume, SubVolume or PhysVol
        //
        if ( where instanceof LinuxMultiDevice ) {

            m_text = new String[3];

            //
            // Set the color
            //
            String level = BMRConstants.getMultiDeviceLevelString(
                    ((LinuxMultiDevice)where).getLevel());
            int layout = 0;

            // Maps the MD level onto a volume layout code for the color; for example, level 2
            // gives layout 3. Levels 4 and 5 share layout 4. Level 6 sets its color directly and
            // leaves layout at 0.
            switch(((LinuxMultiDevice)where).getLevel()) {
                case 1: layout = 1; break;
                case 2: layout = 3; break;
                case 3: layout = 2; break;
                case 4:
                case 5: layout = 4; break;
                case 6: m_topBandColor = BMRConstants.getRAID6Color(); break;
                default: layout = 0; break;
            }

            //
            // If not already set (as with RAID6), set it now
            //
            if (m_topBandColor == null) {
                // This runs only while the field is still null, so a color already held by
                // m_topBandColor, such as the RAID6 one, takes precedence over the layout color.
                m_topBandColor = BMRConstants.getVolLayoutColor(layout); 
            }

            //
            // Get info to use later
            //
            mountPoint = VolFind.findMountPoint(config, (LinuxMultiDevice)where);
            if (mountPoint != null) mountPtStr = mountPoint.getName();

            subDiskLength = ((LinuxMultiDevice)where).getLength();
            sizeStr = Utilities.sizeToString(subDiskLength);
            volFreeSpace = VolCalculations.getFreeSpaceInVolume(config,
                    (LinuxMultiDevice)where);
            // Used space is length minus free space; for example, a length of 2000 with 500 free
            // shows 500 less, 1500.
            subdiskVolUsedSpace = ((LinuxMultiDevice)where).getLength()
                    - volFreeSpace;

            // m_vol must be set before determineIfMapped, which is given its id.
            m_vol = where;
            determineIfMapped( ((LinuxMultiDevice)m_vol).getId(),
             m_editConf.getBmrObject().m_vLinuxMultiDevice);

            //
            // Set the actual and tooltip texts
            //
            m_text[band] = Util.format(LocalizedConstants.FMT_VolNameLayout,
                    new String [] {((LinuxMultiDevice)where).getName(),
                    level});

            // The first band shows the MD name with its level string in place of a layout.
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_VolNameLayout,
                    new String [] {((LinuxMultiDevice)where).getName(),
                    level});
            band++;
            m_text[band] = mountPtStr;
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_MountPoint, mountPtStr);
            band++;
            m_text[band] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String [] {Utilities.sizeToString(subdiskVolUsedSpace), sizeStr});
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String [] {Utilities.sizeToString(subdiskVolUsedSpace), sizeStr});
        }
    }
}
