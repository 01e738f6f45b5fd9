package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;

class DiskViewInnerBoxSolarisSlice extends DiskViewInnerBox {
    // Constructor
    DiskViewInnerBoxSolarisSlice(
            EditConfigurationDialog editConf, SolarisSlice ss, int pane) {
        super(editConf, ss, pane);
    }

    /**
     * Rows are the slice name tagged as a slice, its mount point or swap, and used space against
     * slice length. Returns early when no Bmr object is in context.
     */
    protected void initialize(Object o) {
        // Put any initialization specific for this object type here
        
        // If there is no Bmr object in the context of the edit config dialog
        // we cannot initialize here, the context creates the box often with
        // this null BMR to avoid exceptions are the beginning.
        Bmr bmr = getBmrObjectInContext();
        if (bmr == null) return;
        
        // for tooltips
        m_tooltipText = new String[3];
        String s_volNameLayout = ST_3Dots;
        String s_fs = ST_3Dots;
        String s_maxfs = ST_3Dots;
        String s_mountPoint = ST_3Dots;
        
        m_vol = null;
        if ( o instanceof SolarisSlice)
        {
            m_text = new String[3];
            int i = 0;
            
            s_volNameLayout = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{ 
                ((SolarisSlice)o).getName(),
                LocalizedConstants.LB_Slice});
            m_text[i] = s_volNameLayout;
            m_tooltipText[i] = s_volNameLayout;
            
            // generic color for any slice
            m_topBandColor = BMRConstants.getVolLayoutColor(8);
            
            // The slice itself is the mappable object and is checked against the slice list.
            m_vol = o;
            // determine if the volume is mapped
            determineIfMapped(((SolarisSlice)m_vol).getId(), 
                                m_editConf.getBmrObject().m_vSolarisSlice );
                
            
            SolarisMountPoint mntPoint = VolFind.findMountPointInSlice (bmr, (SolarisSlice) o);
            SolarisFileSystem solFS = VolFind.findFileSystemInSlice(bmr, (SolarisSlice) o);
            
            // mount point or swap
            ++i;
            // Without a mount point, the row keeps the "..." placeholder and its tooltip stays
            // unset.
            if (mntPoint != null)
            {
                // -1 stands for "no file system found", so such a mount point shows its location.
                // Only file-system type 12 shows as swap.
                int fsType = -1;
                if (solFS != null)
                {
                    fsType = solFS.getType();
                }
                // swap file system
                if (fsType == 12)
                {
                    s_fs = ST_SWAP;
                    m_tooltipText[i] = ST_SWAP;
                }
                else 
                {
                    s_fs = mntPoint.getLocation();
                    m_tooltipText[i] = Util.format(LocalizedConstants.TT_MountPoint,s_fs);
                }
            }
            m_text[i] = s_fs;
                            
            // Used space stays zero when the slice holds no file system.
            long usedSpace = 0;
            if (solFS != null)
            {
                usedSpace = VolCalculations.getUsedSpaceInVolume(bmr, (SolarisSlice)o);
            }
           
            // For example, 2 GB used on a 5 GB slice shows both sizes, used first.
            m_text[++i] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{Utilities.sizeToString(usedSpace), Utilities.sizeToString(((SolarisSlice)o).getLength())});
            m_tooltipText[i] = Util.format(LocalizedConstants.TT_UsedAndSize, new String[]{Utilities.sizeToString(usedSpace), Utilities.sizeToString(((SolarisSlice)o).getLength())});
        }
    }
}
