package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * This class represents the inner box in a DiskViewOuterBox that represents
 * a Linux Partition.
 */
class DiskViewInnerBoxLinuxPartition extends DiskViewInnerBox {

    /**
     * The constructor
     *
     * @param   wizardView      the parent
     * @param   inDatabase      the LinuxPartition database object
     * @param   pane            0 for available disks; 1 for selected disks
     *
     */
    DiskViewInnerBoxLinuxPartition( EditConfigurationDialog wizardView,
            LinuxPartition inDatabase, int pane)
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
        LinuxMountPoint mountPoint;
        long subDiskLength;
        String mountPtStr;
        String mapInfoStr;
        long volFreeSpace;
        long subdiskVolUsedSpace;
        String volType;
        String uVolType;
        String volDeviceNameStr;
        String sizeStr;
        int band = 0;
        config = getBmrObjectInContext();

        // With no configuration, the texts, tooltips and band colors are left unset.
        if (config == null) return;

        //
        // Set default values
        //
        m_tooltipText = new String[3];
        volDeviceNameStr = LocalizedConstants.ST_3Dots;
        uVolType = volType = LocalizedConstants.ST_3Dots;
        sizeStr = LocalizedConstants.ST_3Dots;
        mountPtStr = mapInfoStr = LocalizedConstants.ST_3Dots;
        // m_vol stays null unless where is a LinuxPartition.
        m_vol = null;

        //
        // Print string for Volume, SubVolume or PhysVol
        //
        if ( where instanceof LinuxPartition ) {

            m_text = new String[3];

            //
            // Set the color; logical partitions (type 3) get their own
            // bottom band color and layout string
            //
            volType = BMRConstants.getVolumeLayoutString(9, 128);
            // The top band always uses the layout-9 color. Types other than 3 leave
            // m_bottomBandColor as it was.
            m_topBandColor = BMRConstants.getVolLayoutColor(9);            
            if (((LinuxPartition)where).getType() == 3) {
                m_bottomBandColor = BMRConstants.getVolLayoutColor(10);
                volType = BMRConstants.getVolumeLayoutString(10, 128);                 
            }

            //
            // Get info to use later
            //
            m_vol = where;

            mountPoint =
                    VolFind.findMountPoint(config, (LinuxPartition)m_vol);
            if (mountPoint != null) mountPtStr = mountPoint.getName();

            // The length comes from VolCalculations rather than a stored length, which matches how
            // the PV box sizes a partition.
            subDiskLength =
                    VolCalculations.getPartitionLength(
                    (LinuxPartition)m_vol);
            sizeStr = Utilities.sizeToString(subDiskLength);
            volFreeSpace =
                    VolCalculations.getFreeSpaceInVolume(config,
                    (LinuxPartition)m_vol);
            // For example, a partition length of 800 with 300 free shows 500 used.
            subdiskVolUsedSpace = subDiskLength - volFreeSpace;

            // Prepare device name and mapping info string
            determineIfMapped( ((LinuxPartition)m_vol).getId(),
             m_editConf.getBmrObject().m_vLinuxPartition);

            String part = ((LinuxPartition)m_vol).getName();

            //
            // Set the actual and tooltip texts
            //
            m_text[band] = Util.format(LocalizedConstants.FMT_VolNameLayout,
                    new String [] {part, volType});
            m_tooltipText[band] =
                    Util.format(LocalizedConstants.TT_VolNameLayout,
                    new String [] {part, volType});
            band++;
            m_text[band] = mountPtStr;
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_MountPoint, mountPtStr);
            band++;
            m_text[band] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String [] {Utilities.sizeToString(subdiskVolUsedSpace), sizeStr});
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String [] {Utilities.sizeToString(subdiskVolUsedSpace), sizeStr});
        }
    }
}
