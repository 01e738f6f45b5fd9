/*
 * Fills an AIX subdisk box from the logical volume that holds the subdisk. It shows the volume's
 * name and layout, its mount point, and the used space against the volume size. The top band is
 * colored by the layout. Map is offered only when the base conditions hold and, on pane 0, the
 * volume group is mapped.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;

class DiskViewInnerBoxAixSubDisk extends DiskViewInnerBox
{
    DiskViewInnerBoxAixSubDisk(EditConfigurationDialog ec,
                    AixSubDisk subdisk,
                    int pane)
    {
        super(ec,subdisk,pane);
    }
    
    protected void initialize(Object o)
    {
        Bmr bmrObj = getBmrObjectInContext();
        
        // Without a Bmr for this pane, m_text and m_tooltipText stay null.
        if(bmrObj == null)
        {
            return;
        }
    
        // These placeholders stay in place when no volume is found, and m_topBandColor is then
        // left unset.
        String volName = ST_3Dots;
        String volLayout = ST_3Dots;
        String volSize = ST_3Dots;
        String mountPoint = ST_3Dots;
        m_tooltipText = new String[3];
        m_vol = null;
        
        if(o instanceof AixSubDisk)
        {
            m_text = new String[3];
            int index = 0;
                // m_vol holds the volume rather than the subdisk, so selection matching and the
                // properties dialog refer to the volume; the subdisk itself stays in m_subDisk.
                AixLogicalVolume v = VolFind.findVolumeBySubDisk(bmrObj, (AixSubDisk) o);
                m_vol = v;
                
                long usedSpace = 0;
                
                if(v != null)
                {
                    MountPoint mp = VolFind.findMountPointByVolumeId(bmrObj.m_vAixMountPoint, v.getId());
                    volName = v.getName();
                    volLayout = 
                        BMRConstants.getVolumeLayoutString(v.getLayout(),
                            4);
                    m_topBandColor = BMRConstants.getVolLayoutColor(v.getLayout());
                    
                    if(mp != null)
                    {
                        mountPoint = ((AixMountPoint)mp).getLocation();
                    }
                    
                    volSize = Utilities.sizeToString(v.getLength());
                    
                    // Used space is computed over the whole volume, so every subdisk of that
                    // volume shows the same figure.
                    usedSpace = VolCalculations.getUsedSpaceInVolume(
                        bmrObj, 
                        v);
                        
                    // Mapping is looked up in the editable Bmr's logical volume list, even when
                    // the box shows the read-only Bmr.
                    determineIfMapped(((AixLogicalVolume)m_vol).getId(),
                        m_editConf.getBmrObject().m_vAixLogicalVolume);    
                }
                
                // Three lines are written in order: name with layout, mount point, then used space
                // against volume size. When no volume was found, used space shows as the size of
                // 0.
                m_text[index] = Util.format(FMT_VolNameLayout,
                    new String [] {volName, volLayout});
                m_tooltipText[index] = Util.format(TT_VolNameLayout,
                    new String [] {volName, volLayout});
                index++;
                m_text[index] = mountPoint;
                m_tooltipText[index] = Util.format(TT_MountPoint, mountPoint);
                index++;
                m_text[index] = Util.format(FMT_SubDiskSizeVolSize, new String[] {Utilities.sizeToString(usedSpace), volSize});
                m_tooltipText[index] = Util.format(TT_UsedFSSpaceVolSize, new String[] {Utilities.sizeToString(usedSpace), volSize});
            
        }
    }
    
    protected boolean canEnableVolMapAction()
    {
        boolean flagRet = false;
        
        boolean vgMapped = false;
        if(m_pane == 0)
        {
            // On pane 1, vgMapped stays false, so this override always returns false there.
            vgMapped = VolFind.isVgMapped((AixLogicalVolume)m_vol,
                                            m_editConf.getBmrObject().m_vAixVolumeGroup);
        }
        
        flagRet = super.canEnableVolMapAction() &&
                    vgMapped;
        
        return flagRet;
    }
}
