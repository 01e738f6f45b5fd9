/*
 * Builds the disk-view box for a Storage Foundation subdisk. initialize looks up the owning
 * volume, its mount point and its plex in the configuration held by the edit dialog. It fills
 * three display lines and matching tooltips (name and layout, usage flag, used versus total size)
 * and sets the top band color. addMenuComponents picks menu entries by pane, and each inner action
 * fixes its enabled state once, in its constructor, from m_vol as initialize left it.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.Volume;

/**
 * The DiskViewInnerBox object representing a SfwSubDisk.
 */
class DiskViewInnerBoxSfwSubDisk extends DiskViewInnerBox {
    /**
     * These three actions stay null until addMenuComponents builds the menu for pane 1.
     */
    private ChangeSizeAction m_changeSizeAction = null;
    private AddMirrorAction m_addMirrorAction = null;
    private RemoveMirrorAction m_removeMirrorAction = null;
    
    // Constructor
    DiskViewInnerBoxSfwSubDisk(EditConfigurationDialog editConf, 
            SfwSubDisk sd, int pane) {
        super(editConf, sd, pane);
    }

    protected void initialize(Object o) {
        // Put any initialization specific for this object type here
        
        // If there is no Bmr object in the context of the edit config dialog
        // we cannot initialize here, the context creates the box often with
        // this null BMR to avoid exceptions are the beginning.
        Bmr bmr = getBmrObjectInContext();
        // Returning here leaves m_text, m_tooltipText and m_vol exactly as they were before the
        // call.
        if (bmr == null) return;
        
        // for tooltips
        m_tooltipText = new String[3];
        // Placeholders shown when no volume is found for the subdisk.
        String s_volNameLayout = LocalizedConstants.ST_3Dots;
        String s_fs = LocalizedConstants.ST_3Dots;
        String s_maxfs = LocalizedConstants.ST_3Dots;
        String s_mountPoint = LocalizedConstants.ST_3Dots;
        
        // Cleared first so that a subdisk with no volume does not keep an earlier volume, which
        // the mapping check and the menu actions read.
        m_vol = null; // simple reset
        if ( o instanceof SfwSubDisk)
        {
            m_text = new String[3];
            int i = 0;
            
            String s_flag = null;
            long l_usedSpace = 0;
            // May return null; then every line keeps its placeholder and the used size stays 0.
            SfwVolume vol = VolFind.findVolumeBySubDisk(bmr, (SfwSubDisk)o);
            m_vol = vol;
            if ( m_vol != null )
            {
                MountPoint mount = VolFind.findMountPointByVolumeId(bmr.m_vSfwMountPoint,
                vol.getId());
                // A null mount point selects the unformatted name line below.
                if (mount == null)
                {
                    s_mountPoint = null;
                }
                else s_mountPoint = mount.getLocation();
                
                s_volNameLayout = 
                    BMRConstants.getVolumeLayoutString(vol.getLayout(),2);
                
                m_topBandColor = BMRConstants.getVolLayoutColor(vol.getLayout());
                
                s_flag = BMRConstants.getWindowsFlags(vol.getIsBoot(), vol.getIsSystem(), vol.getSwap());
                
                // check if it's log volume
                Object obj_plex = null;
                // The plex is found through the subdisk's own plex id, not through the volume.
                obj_plex = Bmr.getObjectById(bmr.m_vSfwPlex,((SfwSubDisk)o).getSfwPlexId());
                if (obj_plex != null)
                {
                    int type_tmp = ((SfwPlex)obj_plex).getType();
                    // A plex of type 2 replaces any boot, system or swap flag with the log marker.
                    if (type_tmp == 2)
                    {
                        s_flag = CH_Log;
                    }
                }
                // Keeps the flag line from being blank when the volume has none of the flags.
                if (s_flag == null || s_flag.length() == 0)
                { // must have
                    s_flag = ST_3Dots;
                } 
                
                // vol size
                s_maxfs = Utilities.sizeToString(vol.getLength());
                // used space
                l_usedSpace = vol.getLength()- VolCalculations.getFreeSpaceInVolume(bmr, vol);
                
                // determine if the volume is mapped
                determineIfMapped(((SfwVolume)m_vol).getId(), 
                                    m_editConf.getBmrObject().m_vSfwVolume );
            }
            
            // With no volume, s_mountPoint is still the placeholder and not null, so the formatted
            // branch runs with placeholders for both values.
            if (s_mountPoint == null)
            {
                m_text[i] = s_volNameLayout;
                m_tooltipText[i] = s_volNameLayout;
            }
            else 
            {
                m_text[i] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[] {s_mountPoint,s_volNameLayout});
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_MountPointLayout, new String[] {s_mountPoint,s_volNameLayout});
            }
            
            m_text[++i] = s_flag;
            // s_flag is null only when no volume was found; the line then stays null and gets no
            // tooltip.
            if (s_flag != null && s_flag.length() > 0)
            {
                m_tooltipText[i] = Util.format(LocalizedConstants.TT_Usage, s_flag);
            }
            
            // Used space is the volume length minus its free space: a length of 1000 with 400 free
            // shows 600 of 1000.
            m_text[++i] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{Utilities.sizeToString(l_usedSpace), s_maxfs});
            m_tooltipText[i] = Util.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String[]{Utilities.sizeToString(l_usedSpace), s_maxfs});
        }
    }
    
    protected void addMenuComponents(CommonPopupMenu m)
    {
        // Pane 0 offers mapping and pane 1 offers unmapping and resizing. Any other pane gets only
        // the properties entry.
        if ( m_pane == 0)
        {
            m_mapVolMenuItem = new VolumeMapAction(MNe_Map); 
            m.add(m_mapVolMenuItem);
            m.addSeparator();
        }
        else 
            if ( m_pane == 1)
        {
            m_unmapVolMenuItem = new VolumeUnmapAction(MN_Unmap);
            m.add(m_unmapVolMenuItem);
            m.addSeparator();
            // Adding <change size> action to the list
            m_changeSizeAction = new ChangeSizeAction();
            m_addMirrorAction = new AddMirrorAction();
            m_removeMirrorAction = new RemoveMirrorAction();
            
            m.add(m_changeSizeAction );
            m.addSeparator();
        }
        // Adding <Properties> action to the list
        m.add(new VolumePropertiesAction());
    }
    
    /**
     * Mapping is refused outright for a vendor partition; otherwise the base class decides.
     */
    protected boolean canEnableVolMapAction()
    {
        // veritas vendor partition
        if (VolFind.isVendorPartition((Volume)m_vol,m_editConf.getReadOnlyBmrObject()) )
        {
            return false;
        }
        else 
            return super.canEnableVolMapAction();
    }    
    
    /**
     * Action class for changing the volume size
     */
    class ChangeSizeAction extends CommonAbstractAction {
        /**
         * Enabled only for a system volume while the dialog is not auto-initializing; any other
         * volume, or none, leaves it disabled.
         */
        ChangeSizeAction() {
            super(MNe_ChangeSize);
            
            if (m_vol instanceof SfwVolume && 
                ((SfwVolume)m_vol).getIsSystem() == true)
            {
                if ( m_editConf.isAutoInitialize() )
                {
                    setEnabled(false);
                }
                else setEnabled(true);
            }
            else setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e) {
            // Works on the currently selected volume, which may differ from m_vol.
            ECVolumesHelper.doChangeSizeAction(m_editConf,(Volume)getSelectedVolume());
        }
    }
    /**
     * Action class for add mirror 
     */
    class AddMirrorAction extends CommonAbstractAction {
        /**
         * The helper decides against the editable configuration whether a mirror can be added.
         */
        AddMirrorAction() {
            super(MNe_AddMirror);
            
            if (m_vol instanceof SfwVolume && 
                ECVolumesHelper.canEnableAddMirror(m_editConf.getBmrObject(),
                                                                            (Volume)m_vol))
            {
                    setEnabled(true);
            }
            else setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doAddMirrorAction(m_editConf,(Volume)getSelectedVolume());
        }
    }
    /**
     * Action class for remove mirror
     */
    class RemoveMirrorAction extends CommonAbstractAction {
        /**
         * Enabled only for a system volume whose layout code is 2.
         */
        RemoveMirrorAction() {
            super(MN_RemoveMirror);
            
            if (m_vol instanceof SfwVolume && 
                        ((SfwVolume)m_vol).getIsSystem() == true &&
                        ((Volume)m_vol).getLayout() == 2 )
            {
            	setEnabled(true);
            }
            else setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent e) {
            ECVolumesHelper.doRemoveMirrorAction(m_editConf,
			(Volume)getSelectedVolume());
        }
    }
}
