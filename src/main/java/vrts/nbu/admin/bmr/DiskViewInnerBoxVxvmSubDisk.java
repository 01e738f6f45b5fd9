package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/**
 * The DiskViewInnerBox object representing a VxvmSubDisk.
 */
class DiskViewInnerBoxVxvmSubDisk extends DiskViewInnerBox {
    // Constructor
    DiskViewInnerBoxVxvmSubDisk(EditConfigurationDialog editConf, 
            VxvmSubDisk sd, int pane) {
        super(editConf, sd, pane);
    }

    /**
     * Rows are volume name and layout, the mount point (or a log marker for a DCO log volume), and
     * used space against volume size. Returns early when no Bmr object is in context.
     */
    protected void initialize(Object o) {
        // Put any initialization specific for this object type here
        
        // If there is no Bmr object in the context of the edit config dialog
        // we cannot initialize here, the context creates the box often with
        // this null BMR to avoid exceptions are the beginning.
        Bmr bmr = getBmrObjectInContext();
        if (bmr == null) return;
        
        m_tooltipText = new String[3];
        String s_volName = ST_3Dots;
        String s_volLayout = ST_3Dots;
        String s_volLength = ST_3Dots;
        String s_mountPoint = ST_3Dots;
        
        m_vol = null;
        if ( o instanceof VxvmSubDisk)
        {
            m_text = new String[3];
            int i = 0;
            
            VxvmVolume vol = VolFind.findVolumeBySubDisk(bmr, (VxvmSubDisk)o);
            boolean isLogVol = false;
            long l_usedSpace = 0;
            // m_vol may later be replaced by the DCO log volume. The displayed name, layout, size
            // and mount point always come from vol.
            m_vol = vol; // real vol, later may be log vol
            if ( m_vol != null )
            {
                VxvmVolume logVol = null;
                // check if it is a log volume 
                if (vol.getDcoParentName() != null && 
                    vol.getDcoParentName().length() > 0)
                {
                    String dcoVolName = vol.getDcoParentName();
                    //get the log volume if it exists
                    logVol = VolFind.findDcoVolumeByDcoName(
                                bmr.m_vVxvmVolume, dcoVolName);
                    // Only when a volume with that DCO name exists does m_vol switch to it, so
                    // mapping checks use the log volume's id.
                    if (logVol != null)
                    {
                        isLogVol = true;
                        m_vol = logVol;
                    }
                }
                // The mount point is looked up by the original volume's id, not the log volume's.
                MountPoint mount = VolFind.findMountPointByVolumeId(bmr.m_vVxvmMountPoint,
                vol.getId());
                s_volName = vol.getName();
                s_volLayout = BMRConstants.getVolumeLayoutString(vol.getLayout(),32);
                m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());
                
                // mount point 
                if (mount != null)
                {
                    s_mountPoint = ((VxvmMountPoint)mount).getLocation();                    
                }
                
                // vol size
                s_volLength = Utilities.sizeToString(vol.getLength());
                // used space
                l_usedSpace = vol.getLength() - VolCalculations.getFreeSpaceInVolume(bmr, vol);
                
                // determine if the volume is mapped
                determineIfMapped(((VxvmVolume)m_vol).getId(), 
                                    m_editConf.getBmrObject().m_vVxvmVolume );
            }
            
            m_text[i] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{s_volName,s_volLayout});
            m_tooltipText[i] = Util.format(LocalizedConstants.TT_VolNameLayout, 
                                           new String[]{s_volName,s_volLayout});
            
            // For a log volume, the log marker replaces the mount point row.
            if (isLogVol)
            {
                m_text[++i] = CH_Log;
                m_tooltipText[i] = CH_Log;
            }
            else // mount point
            {
                m_text[++i] = s_mountPoint;
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_MountPoint, s_mountPoint);
            }

            // Used space is the volume length minus its free space. For example, an 8 GB volume
            // with 3 GB free shows 5 GB used.
            m_text[++i] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, 
                    new String[]{Utilities.sizeToString(l_usedSpace), s_volLength });
            m_tooltipText[i] = Util.format(LocalizedConstants.TT_UsedFSSpaceVolSize,
                    new String[]{Utilities.sizeToString(l_usedSpace), s_volLength });
        }
    }
    
    /**
     * Outside pane 0, ok stays false, so mapping is never enabled there. In pane 0, the disk group
     * must be mapped and the base rule must also allow it.
     */
    protected boolean canEnableVolMapAction()
    {
        // mapping is only allowed in pane 0 once the disk group is mapped
        boolean ok = false;
        if (m_pane == 0)
        {
            if (VolFind.isDgMapped((VxvmVolume)m_vol, m_editConf.getBmrObject().m_vVxvmDiskGroup) == true)
                ok = true;
            else ok = false;
        }
        return (super.canEnableVolMapAction() && ok);
    }
    
}
