/*
 * Fills an HP-UX subdisk box from the logical volume that holds the subdisk. It shows the volume's
 * name and layout, its mount point, and the subdisk's own length against the volume size. The top
 * band is colored by the layout. Map is offered only when the base conditions hold and, on pane 0,
 * the volume group is mapped.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.MountPoint;

class DiskViewInnerBoxHpuxSubDisk extends DiskViewInnerBox
{
    DiskViewInnerBoxHpuxSubDisk(EditConfigurationDialog ec,
                    HpuxSubDisk subdisk,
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
    
        String volName = ST_3Dots;
        String volLayout = ST_3Dots;
        String volSize = ST_3Dots;
        // These placeholders stay in place when no volume is found, and m_topBandColor is then
        // left unset.
        String mountPoint = ST_3Dots;
        m_tooltipText = new String[3];
        m_vol = null;
        
        if(o instanceof HpuxSubDisk)
        {
            m_text = new String[3];
            int index = 0;
                // m_vol holds the volume, not the subdisk, so selection and properties refer to
                // the volume.
                HpuxLogicalVolume v = VolFind.findVolumeBySubDisk(bmrObj, (HpuxSubDisk) o);
                m_vol = v;
                
                if(v != null)
                {
                    MountPoint mp = VolFind.findMountPointByVolumeId(bmrObj.m_vHpuxMountPoint, v.getId());
                    volName = v.getName();
                    volLayout = BMRConstants.getVolumeLayoutString(v.getLayout(),
                        8);
                    m_topBandColor = BMRConstants.getVolLayoutColor(v.getLayout());
                    
                    if(mp != null)
                    {
                        mountPoint = ((HpuxMountPoint)mp).getLocation();
                    }
                    
                    volSize = Utilities.sizeToString(v.getLength());
                    // Mapping is looked up in the editable Bmr's logical volume list, whichever
                    // Bmr the box displays.
                    determineIfMapped(((HpuxLogicalVolume)m_vol).getId(),
                        m_editConf.getBmrObject().m_vHpuxLogicalVolume);
                }
                
                m_text[index] = Util.format(FMT_VolNameLayout,
                    new String [] {volName, volLayout});
                m_tooltipText[index] = Util.format(TT_VolNameLayout,
                    new String [] {volName, volLayout});
                index++;
                m_text[index] = mountPoint;
                m_tooltipText[index] = Util.format(TT_MountPoint, mountPoint);
                index++;
                // Unlike the AIX box, the first figure is this subdisk's length, so it differs
                // from one subdisk of a volume to another.
                m_text[index] = Util.format(FMT_SubDiskSizeVolSize, new String[] {Utilities.sizeToString(((HpuxSubDisk)o).getLength()), volSize});
                m_tooltipText[index] = Util.format(TT_SubDiskSizeVolSize, new String[] {Utilities.sizeToString(((HpuxSubDisk)o).getLength()), volSize});
        }
    }
    
    protected boolean canEnableVolMapAction()
    {
        boolean flagRet = false;
        
        boolean vgMapped = false;
        if(m_pane == 0)
        {
            // On pane 1, vgMapped stays false, so this override always returns false there.
            vgMapped = VolFind.isVgMapped((HpuxLogicalVolume)m_vol,
                                            m_editConf.getBmrObject().m_vHpuxVolumeGroup);
        }
        
        flagRet = super.canEnableVolMapAction() &&
                    vgMapped;
        
        return flagRet;
    }
}
