package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

/**
 * This class represents the inner box in a DiskViewOuterBox that represents
 * a LinuxLogicalVolume.
 */
class DiskViewInnerBoxLinuxLV extends DiskViewInnerBox {

    // The volume group that contains this LV
    private LinuxVolumeGroup m_vg;
    // The physical volume containing the LV
    private LinuxPhysicalVolume m_pv;

    // Menu items specific to LVs
    private VGMapAction m_mapVGMenuItem;
    private VGUnmapAction m_unmapVGMenuItem;

    /**
     * The constructor
     *
     * @param   wizardView      the parent
     * @param   inDatabase      the LinuxLogicalVolume database object
     * @param   pane            0 for available disks; 1 for selected disks
     * @param   pv              the physical volume containing the LV
     *
     */
    DiskViewInnerBoxLinuxLV( EditConfigurationDialog wizardView,
            LinuxLogicalVolume inDatabase, int pane,  LinuxPhysicalVolume pv)
    {
        // If the superclass constructor calls back into this class, m_pv is still null at that
        // point, because it is assigned only after super returns. Only PVPropertiesAction reads
        // it, and it does so when clicked.
        super( wizardView, inDatabase, pane );

        m_pv = pv;
    }

    /**
     * This method is called by the constructor after the fields have
     * been filled in but before the rendering has occurrred.
     *
     */
    protected void initialize( Object where )
    {
        LinuxMountPoint mountPoint;
        String mountPtStr;
        long subDiskLength;
        long volFreeSpace;
        long subdiskVolUsedSpace;
        String volType;
        String uVolType;
        String volLabel;
        String mapInfoStr;
        String sizeStr;
        String volDeviceNameStr;
        int band = 0;
        Bmr config = getBmrObjectInContext();

        // With no configuration, m_vg, m_text and the tooltips are left unset, and the box keeps
        // whatever the superclass gave it.
        if (config == null) return;

        //
        // Get the vg
        //
        Object vg = Bmr.getObjectById(config.m_vLinuxVolumeGroup,
                ((LinuxLogicalVolume)m_subDisk).getLinuxVolumeGroupId());
        // m_vg stays null when the group id matches no volume group. That disables the VG map
        // item, and the VG actions then pass null to the helper. VGMapAction reads m_vg when it is
        // built, so this lookup has to run before addMenuComponents for the map item to be
        // enabled.
        if (vg != null) m_vg = (LinuxVolumeGroup)vg;

        //
        // Set default values
        //
        m_tooltipText = new String[3];
        // These placeholders are used for any value that cannot be found, such as a volume with no
        // mount point.
        volDeviceNameStr = LocalizedConstants.ST_3Dots;
        uVolType = volType = LocalizedConstants.ST_3Dots;
        volLabel = LocalizedConstants.ST_3Dots;
        sizeStr = LocalizedConstants.ST_3Dots;
        mountPtStr = mapInfoStr = LocalizedConstants.ST_3Dots;
        // m_vol stays null unless where is a LinuxLogicalVolume, which makes the volume-specific
        // actions see no volume.
        m_vol = null;

        //
        // Print string for Volume, SubVolume or PhysVol
        //
        if ( where instanceof LinuxLogicalVolume ) {

            // Three bands: name and layout, then mount point, then used space against total size.
            // Both arrays must hold at least three entries.
            m_text = new String[3];

            //
            // Set the color
            //
            m_topBandColor =
                BMRConstants.getVolLayoutColor(((LinuxLogicalVolume)where).getLayout());

            //
            // Get info to use later
            //
            m_vol = where;

            mountPoint = VolFind.findMountPoint(config, (LinuxLogicalVolume)m_vol);
            if (mountPoint != null) mountPtStr = mountPoint.getName();

            subDiskLength = ((LinuxLogicalVolume)m_vol).getLength();
            sizeStr = Utilities.sizeToString(subDiskLength);
            volFreeSpace = VolCalculations.getFreeSpaceInVolume(config,
                    (LinuxLogicalVolume)m_vol);
            // Used space is length minus free space; for example, a length of 1000 with 250 free
            // shows 750 used.
            subdiskVolUsedSpace = ((LinuxLogicalVolume)m_vol).getLength() - volFreeSpace;

            // Prepare device name and mapping info string
            determineIfMapped( ((LinuxLogicalVolume)m_vol).getId(),
                    m_editConf.getBmrObject().m_vLinuxLogicalVolume);

            // Prepare type and label
            volType = BMRConstants.getVolumeLayoutString
                    (((LinuxLogicalVolume)m_vol).getLayout(),
                    256);

            // The LV name is shown together with its layout string in the first band.
            volLabel = ((LinuxLogicalVolume)m_vol).getName();

            // Set the actual and tooltip texts
            m_text[band] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String [] {volLabel, volType});
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_VolNameLayout, new String [] {volLabel, volType});
            band++;
            m_text[band] = mountPtStr;
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_MountPoint, mountPtStr);
            band++;
            m_text[band] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String [] {Utilities.sizeToString(subdiskVolUsedSpace), sizeStr});
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_UsedFSSpaceVolSize, new String [] {Utilities.sizeToString(subdiskVolUsedSpace), sizeStr});
        }
    }

    /**
     * This method is called by the constructor to add any type specific
     * menu choices.
     *
     * @param   menu    the menu
     *
     */
    protected void addMenuComponents(CommonPopupMenu menu) {

        //
        // Add map and unmap specific to pane
        //
        if (m_pane == 0) {
            // Map items appear only in pane 0 (available disks) and unmap items only in pane 1.
            // Any other pane value gets only the properties items.
            m_mapVGMenuItem = new VGMapAction(MNe_Map_Volume_Group);
            menu.add(m_mapVGMenuItem);
            m_mapVolMenuItem = new DiskViewInnerBox.VolumeMapAction(MNe_Map_Volume);
            menu.add(m_mapVolMenuItem);
            menu.addSeparator();
        } else  if (m_pane == 1) {
            m_unmapVGMenuItem = new VGUnmapAction(MN_Unmap_Volume_Group);
            menu.add(m_unmapVGMenuItem);
            m_unmapVolMenuItem = new DiskViewInnerBox.VolumeUnmapAction(MN_Unmap_Volume);
            menu.add(m_unmapVolMenuItem);
            menu.addSeparator();
        }
        // The properties actions are always enabled and added whatever the pane.
        menu.add(new VolumeGroupPropertiesAction(MNe_Volume_Group_Properties));
        menu.add(new DiskViewInnerBox.VolumePropertiesAction(MNe_Volume_Properties));
        menu.add(new PVPropertiesAction(MNe_Physical_Volume_Properties));
    }

    /**
     * Used to determine if the volume map action should be enabled
     */
    protected boolean canEnableVolMapAction() {
        // Stays false outside pane 0 or when the volume group is not mapped. The superclass check
        // must also pass.
        boolean status = false;

        //
        // Enable if the volume group is mapped and the super class says its ok
        //
        if ((m_pane == 0) &&
                VolFind.isVgMapped(
                    (LinuxLogicalVolume)m_vol,
                    super.m_editConf.getBmrObject().m_vLinuxVolumeGroup)) {
            status = true;
        }
        return(super.canEnableVolMapAction() && status);
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    //
    //  Inner classes
    //
    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /**
     * update action to handle map of the volume group.
     */
    class VGMapAction extends CommonAbstractAction {

        /**
         * Constructor.
         *
         */
        VGMapAction(String name) {
            // Enabled only when the VG was resolved, the box is in pane 0, the VG has no mapped
            // target yet, and the disk is not restricted.
            super(name);

            //
            // Enable the map menu item if the VG isn't already mapped
            //
            if ((m_vg != null) &&
                    (m_pane == 0) &&
                    (VolFind.findMappedTarget(m_vg.getId(),
                    m_editConf.getBmrObject().m_vLinuxVolumeGroup) == null) &&
                    !isDiskRestricted()) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }

        /**
         * Process a map action.
         */
        public void actionPerformed(ActionEvent ae) {
            // m_vg is passed as the object to map.
            ECVolumesHelper.showDiskMapWizard(m_editConf, m_vg);
        }
    }

    /**
     * update action to handle unmap of the volume group.
     */
    class VGUnmapAction extends CommonAbstractAction {

        /**
         * Constructor.
         */
        VGUnmapAction(String name) {
            // Whether the VG is actually mapped is not checked here; only disk restriction
            // controls this item.
            super(name);
            //
            // Disable if this disk is restricted
            //
            setEnabled(!isDiskRestricted());
        }

        /**
         * Process an unmap action.
         */
        public void actionPerformed(ActionEvent ae) {
            // m_vg may be null if the group id did not resolve.
            ECVolumesHelper.doDiskUnmapAction(m_editConf, m_vg);
        }
    }

    /**
     * Access the VG props dialog.
     */
    class VolumeGroupPropertiesAction extends CommonAbstractAction {

        /**
         * Constructor.
         */
        VolumeGroupPropertiesAction(String name) {
            super(name);
            setEnabled(true);
        }

        /**
         * Access properties.
         */
        public void actionPerformed(ActionEvent ae) {
            ECVolumesHelper.showDiskPropertiesDialog(m_editConf, m_vg, m_pane);
        }
    }

    /**
     * Access the PV props dialog.
     */
    class PVPropertiesAction extends CommonAbstractAction {

        /**
         * Constructor.
         */
        PVPropertiesAction(String name) {
            super(name);
            setEnabled(true);
        }

        /**
         * Access properties.
         */
        public void actionPerformed(ActionEvent ae) {
            // This shows the PV passed to the constructor, not one looked up from the
            // configuration.
            ECVolumesHelper.showDiskPropertiesDialog(m_editConf, m_pv, m_pane);
        }
    }
}
