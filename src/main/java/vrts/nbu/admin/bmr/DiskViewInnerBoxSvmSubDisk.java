/*
 * Builds the disk-view box for a Solaris volume manager subdisk. initialize takes one of two
 * paths, depending on whether the subdisk is a state database replica. A replica shows its name,
 * the slice holding it and its own size in the replica color. Any other subdisk shows its volume's
 * name and layout, its mount point, and its own size against the volume size. Mapping is offered
 * only in pane 0, once the volume's disk set is mapped and the base class agrees.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
 * The DiskViewInnerBox object representing a SvmSubDisk.
 */
class DiskViewInnerBoxSvmSubDisk extends DiskViewInnerBox {
    // Constructor
    DiskViewInnerBoxSvmSubDisk(EditConfigurationDialog editConf, 
            SvmSubDisk svmsd, int pane) {
        super(editConf, svmsd, pane);
    }

    protected void initialize(Object o) {
        // Put any initialization specific for this object type here
        
        // If there is no Bmr object in the context of the edit config dialog
        // we cannot initialize here, the context creates the box often with
        // this null BMR to avoid exceptions are the beginning.
        Bmr bmr = getBmrObjectInContext();
        // Returning here leaves m_text, m_tooltipText and m_vol unchanged.
        if (bmr == null) return;

        m_tooltipText = new String[3];
        // Placeholders that stay in place when no volume is found for a non-replica subdisk.
        String s_volName = ST_3Dots;
        String s_volLayout = ST_3Dots;
        String s_volLength = ST_3Dots;
        String s_mountPoint = ST_3Dots;
        // Cleared so that no volume from an earlier call survives; canEnableVolMapAction reads it.
        m_vol = null;
        if ( o instanceof SvmSubDisk)
        {
            m_text = new String[3];
            int i = 0;
            
            // The replica test looks at the plexes, not at the subdisk alone.
            if (VolFind.isSvmDbReplica(bmr.m_vSvmPlex, (SvmSubDisk)o) == true)
            {         
                SvmVolume svmVol = VolFind.findVolumeBySubDisk(bmr, (SvmSubDisk)o);
                m_vol = svmVol;

                // The slice is found by the subdisk's slice id; if it is missing, the placeholder
                // name is shown.
                Object replObj = Bmr.getObjectById(bmr.m_vSolarisSlice, ((SvmSubDisk)o).getSolarisSliceId()); 
                String sliceName = ST_3Dots;
                if (replObj != null)
                {
                    sliceName = ((SolarisSlice)replObj).getName();
                }

                determineIfMapped(svmVol.getId(), m_editConf.getBmrObject().m_vSvmVolume );

                m_topBandColor = BMRConstants.getDbReplicaColor();
                s_volName = Util.format(LocalizedConstants.FMT_VolNameLayout, 
                                        new String[]{((SvmSubDisk)o).getName(),ST_DatabaseReplica});
                m_text[i] = s_volName;
                m_tooltipText[i] = s_volName;
                
                m_text[++i] = sliceName;
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_Slice, sliceName);

                m_text[++i] = Utilities.sizeToString(((SvmSubDisk)o).getLength());
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_Size,
                    Utilities.sizeToString(((SvmSubDisk)o).getLength()));
            }
            else // non db replicas
            {
                // May return null; the three lines are still written, using placeholders.
                SvmVolume svolume = VolFind.findVolumeBySubDisk(bmr, (SvmSubDisk)o);
                m_vol = svolume;

                if (m_vol != null)
                {
                    MountPoint mount = VolFind.findMountPointByVolumeId(bmr.m_vSvmMountPoint,
                                                                       svolume.getId());
                    s_volName = svolume.getName();
                    
                    // The layout text and the color both come from the same layout code.
                    s_volLayout = BMRConstants.getVolumeLayoutString(svolume.getLayout(),64);
                    m_topBandColor = BMRConstants.getVolLayoutColor(svolume.getLayout()); 
                    // if svol saved using a soft partition
                    if (((SvmSubDisk)o).getSvmSoftPartitionId() != 0)
                    {
                            // A nonzero soft-partition id marks the subdisk as held on a soft
                            // partition, which is shown by a second band color.
                            m_bottomBandColor = BMRConstants.getVolLayoutColor(7);    
                    }
                    if (mount != null)
                    {
                        s_mountPoint = mount.getLocation();                    
                    }
                    
                    // A mount point with a null or empty location falls back to the placeholder,
                    // like a missing mount point.
                    if (s_mountPoint == null || s_mountPoint.length() == 0)
                    { // must have
                        s_mountPoint = ST_3Dots;
                    } 

                    s_volLength = Utilities.sizeToString(svolume.getLength());

                    // determine if the volume is mapped
                    determineIfMapped(((SvmVolume)m_vol).getId(), 
                                        m_editConf.getBmrObject().m_vSvmVolume );
                }

                m_text[i] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{s_volName,s_volLayout});
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_VolNameLayout, 
                                               new String[]{s_volName,s_volLayout});
                
                m_text[++i] = s_mountPoint;
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_MountPoint, s_mountPoint);

                // Unlike the replica path, this shows the subdisk's size beside the whole volume's
                // size, for example a 2 GB subdisk of an 8 GB volume.
                m_text[++i] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, 
                        new String[]{Utilities.sizeToString(((SvmSubDisk)o).getLength()), s_volLength });
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_SubDiskSizeVolSize,
                        new String[]{Utilities.sizeToString(((SvmSubDisk)o).getLength()), s_volLength });
            }
        }
    }
    
    protected boolean canEnableVolMapAction()
    {
        // mapping is only allowed in pane 0 once the disk set is mapped
        boolean ok = false;
        // In any pane other than 0, ok stays false, so mapping is never enabled there.
        if (m_pane == 0)
        {
            if (VolFind.isDSMapped((SvmVolume)m_vol, m_editConf.getBmrObject().m_vSvmDiskSet) == true)
                ok = true;
            else ok = false;
        }
        // Both checks must pass: the base class rules and, in pane 0, a mapped disk set.
        return (super.canEnableVolMapAction() && ok);
    }  
}
