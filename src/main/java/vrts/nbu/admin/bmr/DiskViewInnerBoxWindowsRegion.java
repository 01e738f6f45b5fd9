/*
 * Builds the display text, tooltips and popup menu for a disk-view box that stands for one Windows
 * region. initialize finds the volume holding the region, then its mount point, layout and
 * boot/system flags. It fills three rows: name with layout, usage flags, and used space against
 * region size. addMenuComponents picks menu items by pane. Each of the three inner actions sets
 * its enabled state once, in its constructor, from m_vol, so a null m_vol leaves them disabled.
 */
package vrts.nbu.admin.bmr;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;

class DiskViewInnerBoxWindowsRegion extends DiskViewInnerBox {
    private ChangeSizeAction m_changeSizeAction = null;
    private AddMirrorAction m_addMirrorAction = null;
    private RemoveMirrorAction m_removeMirrorAction = null;

    DiskViewInnerBoxWindowsRegion(EditConfigurationDialog dialog, WindowsRegion region, int pane) {
        super(dialog, region, pane);
    }

    protected void initialize(Object object) {
        Bmr bmr = this.getBmrObjectInContext();
        if (bmr == null) {
            return;
        }

        // One tooltip slot per text row; any row whose lookup fails keeps the "..." placeholder.
        this.m_tooltipText = new String[3];
        String sizeText = LocalizedConstants.ST_3Dots;
        String unusedText = LocalizedConstants.ST_3Dots;
        String layoutText = LocalizedConstants.ST_3Dots;
        String mountLocation = LocalizedConstants.ST_3Dots;
        // Cleared first so a region with no owning volume leaves m_vol null, which disables the
        // volume actions built later.
        this.m_vol = null;

        if (object instanceof WindowsRegion) {
            this.m_text = new String[3];
            int index = 0;
            String flags = null;
            long usedSpace = 0L;
            WindowsVolume volume = VolFind.findVolumeBySubDisk(bmr, (WindowsRegion)object);
            this.m_vol = volume;
            if (volume != null) {
                MountPoint mountPoint = VolFind.findMountPointByVolumeId(bmr.m_vWindowsMountPoint, volume.getId());
                if (mountPoint != null) {
                    mountLocation = mountPoint.getLocation();
                    // Used space is computed only for a mounted volume; otherwise it stays 0. For
                    // example, a 100 GB volume with 30 GB free shows 70 GB used.
                    usedSpace = volume.getLength() - VolCalculations.getFreeSpaceInVolume(bmr, volume);
                } else {
                    // A null location selects the empty-name branch below, which differs from the
                    // no-volume case where the "..." placeholder is still shown.
                    mountLocation = null;
                }

                layoutText = BMRConstants.getVolumeLayoutString(volume.getLayout(), 1);
                // Layout 10 is drawn with two bands, using the colour of layout 9 on top and
                // layout 10 below; every other layout sets only the top band.
                if (volume.getLayout() == 10) {
                    this.m_topBandColor = BMRConstants.getVolLayoutColor((short)9);
                    this.m_bottomBandColor = BMRConstants.getVolLayoutColor((short)10);
                } else {
                    this.m_topBandColor = BMRConstants.getVolLayoutColor(volume.getLayout());
                }

                flags = BMRConstants.getWindowsFlags(volume.getIsBoot(), volume.getIsSystem(), volume.getSwap());
                Utilities.sizeToString(volume.getLength());
                // Mapped state is decided by matching this volume's id against the Windows volumes
                // of the configuration being edited.
                this.determineIfMapped(((WindowsVolume)this.m_vol).getId(), (this.m_editConf.getBmrObject()).m_vWindowsVolume);
            }

            if (mountLocation == null) {
                this.m_text[index] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{"", layoutText});
                this.m_tooltipText[index] = layoutText;
            } else {
                this.m_text[index] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{mountLocation, layoutText});
                this.m_tooltipText[index] = Util.format(LocalizedConstants.TT_MountPointLayout, new String[]{mountLocation, layoutText});
            }

            ++index;
            // flags is null when no volume was found, and its tooltip is set only when the text is
            // non-empty.
            this.m_text[index] = flags;
            if (flags != null && flags.length() > 0) {
                this.m_tooltipText[index] = Util.format(LocalizedConstants.TT_Usage, flags);
            }

            // The size shown is the region's own length, while the used figure comes from the
            // whole volume.
            sizeText = Utilities.sizeToString(((WindowsRegion)object).getLength());
            ++index;
            this.m_text[index] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{Utilities.sizeToString(usedSpace), sizeText});
            this.m_tooltipText[index] = Util.format(LocalizedConstants.TT_UsedFSSpaceSubdiskSize, new String[]{Utilities.sizeToString(usedSpace), sizeText});
        }
    }

    protected void addMenuComponents(CommonPopupMenu menu) {
        // Pane 0 offers only Map, and pane 1 offers Unmap plus the resize and mirror actions; any
        // other pane gets just Properties.
        if (this.m_pane == 0) {
            this.m_mapVolMenuItem = new DiskViewInnerBox.VolumeMapAction(LocalizedConstants.MNe_Map);
            menu.add(this.m_mapVolMenuItem);
            menu.addSeparator();
        } else if (this.m_pane == 1) {
            this.m_unmapVolMenuItem = new DiskViewInnerBox.VolumeUnmapAction(LocalizedConstants.MN_Unmap);
            menu.add(this.m_unmapVolMenuItem);
            menu.addSeparator();
            this.m_changeSizeAction = new ChangeSizeAction();
            this.m_addMirrorAction = new AddMirrorAction();
            this.m_removeMirrorAction = new RemoveMirrorAction();
            menu.add(this.m_changeSizeAction);
            menu.add(this.m_addMirrorAction);
            menu.add(this.m_removeMirrorAction);
            menu.addSeparator();
        }

        menu.add(new DiskViewInnerBox.VolumePropertiesAction());
    }

    protected boolean canEnableVolMapAction() {
        // Vendor partitions can never be mapped. The check reads the read-only configuration, and
        // the base class's own conditions must also hold.
        return !VolFind.isVendorPartition((Volume)this.m_vol, this.m_editConf.getReadOnlyBmrObject()) && super.canEnableVolMapAction();
    }

    class RemoveMirrorAction extends CommonAbstractAction {
        RemoveMirrorAction() {
            super(LocalizedConstants.MN_RemoveMirror);
            // Removing a mirror is allowed only for a system volume whose layout code is 2.
            if (DiskViewInnerBoxWindowsRegion.this.m_vol instanceof WindowsVolume && ((WindowsVolume)DiskViewInnerBoxWindowsRegion.this.m_vol).getIsSystem() && ((Volume)DiskViewInnerBoxWindowsRegion.this.m_vol).getLayout() == 2) {
                this.setEnabled(true);
            } else {
                this.setEnabled(false);
            }

        }

        public void actionPerformed(ActionEvent event) {
            // Acts on getSelectedVolume() at click time, not on the m_vol used to decide
            // enablement.
            ECVolumesHelper.doRemoveMirrorAction(DiskViewInnerBoxWindowsRegion.this.m_editConf, (Volume)DiskViewInnerBoxWindowsRegion.this.getSelectedVolume());
        }
    }

    class AddMirrorAction extends CommonAbstractAction {
        AddMirrorAction() {
            super(LocalizedConstants.MNe_AddMirror);
            // Enablement is left entirely to ECVolumesHelper.canEnableAddMirror for the edited
            // configuration.
            if (DiskViewInnerBoxWindowsRegion.this.m_vol instanceof WindowsVolume && ECVolumesHelper.canEnableAddMirror(DiskViewInnerBoxWindowsRegion.this.m_editConf.getBmrObject(), (Volume)DiskViewInnerBoxWindowsRegion.this.m_vol)) {
                this.setEnabled(true);
            } else {
                this.setEnabled(false);
            }

        }

        public void actionPerformed(ActionEvent event) {
            ECVolumesHelper.doAddMirrorAction(DiskViewInnerBoxWindowsRegion.this.m_editConf, (Volume)DiskViewInnerBoxWindowsRegion.this.getSelectedVolume());
        }
    }

    class ChangeSizeAction extends CommonAbstractAction {
        ChangeSizeAction() {
            super(LocalizedConstants.MNe_ChangeSize);
            // Resize is offered only for the system volume, and the check below also turns it off
            // whenever the configuration is auto-initialized.
            if (!(DiskViewInnerBoxWindowsRegion.this.m_vol instanceof WindowsVolume) || !((WindowsVolume)DiskViewInnerBoxWindowsRegion.this.m_vol).getIsSystem()) {
                this.setEnabled(false);
                return;
            }

            if (DiskViewInnerBoxWindowsRegion.this.m_editConf.isAutoInitialize()) {
                this.setEnabled(false);
            } else {
                this.setEnabled(true);
            }

        }

        public void actionPerformed(ActionEvent event) {
            ECVolumesHelper.doChangeSizeAction(DiskViewInnerBoxWindowsRegion.this.m_editConf, (Volume)DiskViewInnerBoxWindowsRegion.this.getSelectedVolume());
        }
    }
}
