package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

/**
 * This class represents the inner box in a DiskViewOuterBox that represents
 * a LinuxPhysicalVolume.
 */
class DiskViewInnerBoxLinuxPV extends DiskViewInnerBox {

    // The volume group that contains this PV
    private LinuxVolumeGroup m_vg;

    // Menu items specific to PVs
    private VGMapAction m_mapVGMenuItem;
    private VGUnmapAction m_unmapVGMenuItem;

    /**
     * The constructor
     *
     * @param   wizardView      the parent
     * @param   inDatabase      the LinuxPhysicalVolume database object
     * @param   pane            0 for available disks; 1 for selected disks
     *
     */
    DiskViewInnerBoxLinuxPV( EditConfigurationDialog wizardView,
            LinuxPhysicalVolume inDatabase, int pane)
    {
        // The VG lookup below runs only after the superclass constructor has returned.
        super( wizardView, inDatabase, pane );

        //
        // Get the vg
        //
        Bmr config = getBmrObjectInContext();
        // m_vg stays null when the group id matches no volume group. That disables the map item,
        // and null is then passed to the VG actions.
        Object vg = Bmr.getObjectById(config.m_vLinuxVolumeGroup,
                ((LinuxPhysicalVolume)m_subDisk).getLinuxVolumeGroupId());
        if (vg != null) m_vg = (LinuxVolumeGroup)vg;
        if (m_mapVGMenuItem != null) m_mapVGMenuItem.updateEnabled();
    }

    /**
     * This method is called by the constructor after the fields have
     * been filled in but before the rendering has occurrred.
     *
     */
    protected void initialize( Object where )
    {
        Bmr config;
        LinuxMultiDevice multiDevice;
        LinuxDisk disk;
        LinuxPartition partition;
        String volType;
        String uVolType;
        String volLabel;
        String sizeStr;
        String volDeviceNameStr;
        int band = 0;
        config = getBmrObjectInContext();

        // With no configuration, the texts and tooltips are left unset.
        if (config == null) return;

        //
        // Set default values
        //
        m_tooltipText = new String[3];
        volDeviceNameStr = LocalizedConstants.ST_3Dots;
        uVolType = volType = LocalizedConstants.ST_3Dots;
        volLabel = LocalizedConstants.ST_3Dots;
        sizeStr = LocalizedConstants.ST_3Dots;
        m_vol = null;


        //
        // Print string for Volume, SubVolume or PhysVol
        //
        if ( where instanceof LinuxPhysicalVolume ) {
            // Three bands: name, then an empty band, then the size of the underlying device.
            m_text = new String[3];

            //
            // Set the color
            //
            m_topBandColor = BMRConstants.getLinPVColor();

            m_vol = where;

            //
            // Get name
            //
            String name = ((LinuxPhysicalVolume)where).getName();

            //
            // Set the actual and tooltip texts
            //
            m_text[band] = Util.format(LocalizedConstants.FMT_VolNameLayout,
                new String [] {name, ST_PhysicalVolume});
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_VolNameLayout,
                new String [] {name, ST_PhysicalVolume});
            band++;
            // A PV has no mount point, so the middle band is blank rather than showing the
            // placeholder.
            m_text[band] = "";
            m_tooltipText[band] = "";

            //
            // Get the size of the underlying device
            //
            multiDevice = VolFind.findMultiDevice((LinuxPhysicalVolume)where, config);
            // All three lookups run, but only one result is used.
            partition = VolFind.findPartition((LinuxPhysicalVolume)where, config);
            disk = VolFind.findDisk((LinuxPhysicalVolume)where, config);
            long len = 0;
            // Precedence is partition, then whole disk, then multi-device. If none resolves, len
            // stays 0 and a size of 0 is shown.
            if (partition != null) {
                len = VolCalculations.getPartitionLength(partition);
            } else if (disk != null) {
                len = disk.getLength();
            } else if (multiDevice != null) {
                len = multiDevice.getLength();
            }
            band++;
            sizeStr = Utilities.sizeToString(len);
            m_text[band] = sizeStr;
            m_tooltipText[band] = Util.format(LocalizedConstants.TT_Size, sizeStr);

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
        // For available PVs, add a menu item to map the vg
        //
        if (m_pane == 0) {
            // For PVs, pane 0 offers only the VG map, with no per-volume map item. Pane 1 offers
            // both VG and PV unmap.
            m_mapVGMenuItem = new VGMapAction(MNe_Map_Volume_Group);
            menu.add(m_mapVGMenuItem);
            menu.addSeparator();
        } else if (m_pane == 1) {
            m_unmapVGMenuItem = new VGUnmapAction(MN_Unmap_Volume_Group);
            menu.add(m_unmapVGMenuItem);
            m_unmapVolMenuItem = new DiskViewInnerBox.VolumeUnmapAction(MN_Unmap_Physical_Volume);
            menu.add(m_unmapVolMenuItem);
            menu.addSeparator();
        }

        // The VG properties item is added for every pane and stays enabled even when m_vg is null.
        menu.add(new VolumeGroupPropertiesAction(MNe_Volume_Group_Properties));
        menu.add(new DiskViewInnerBox.VolumePropertiesAction(MNe_Physical_Volume_Properties));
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
            updateEnabled();
        }

        /**
         * Enable the map menu item if the VG isn't already mapped.
         */
        private void updateEnabled() {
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
}
