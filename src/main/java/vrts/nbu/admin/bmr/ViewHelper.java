/*
 * Builds the Swing pieces of the disk and pool views: a colour legend panel picked by
 * volume-manager codes, and the inner boxes drawn for one disk or ZFS pool. Legend entries are
 * collected in a Vector, sorted with StringComparator and added to a five-column grid, which is
 * then wrapped in a ViewLegendPane. Inner boxes are picked by the disk object's runtime type. For
 * that type, VolFind looks up the subdisks, slices, partitions, regions or Linux volumes in the
 * Bmr configuration, and each kept one becomes a DiskViewInnerBox that shares the same
 * EditConfigurationDialog and pane value. All members are static and keep no state between calls,
 * apart from the selection colour read at class load.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsRegion;

public class ViewHelper {
    /**
     * Read once, when the class is initialised, from the look and feel installed at that moment; a
     * later look-and-feel change does not update it.
     */
    static Color s_selColor = UIManager.getColor("List.selectionBackground");

    public ViewHelper() {
    }

    /**
     * Builds the colour legend for a disk view. selManager picks the item set; managers is tested as
     * a bit mask, and only when selManager is 128 (bit 256), 16 (bit 64) or 512 (bit 0x200, a
     * Windows configuration, which shares 512 with Solaris x64). A selManager of 0 gives an
     * empty panel with no free-region entry. Any other value with no branch of its own gives a
     * panel holding only the free-region entry.
     */
    public static JPanel getLegendPanel(long selManager, long managers) {
        Vector v = new Vector();
        // Zero rows with five columns lets the grid add rows as needed, five entries per row, with
        // a 5-pixel horizontal gap and no vertical gap; for example, eight entries give two rows
        // of five and three.
        JPanel jpanel = new JPanel(new GridLayout(0, 5, 5, 0));
        if(selManager != 0L) {
            // Each branch tests selManager for equality, so only one branch runs. The combined
            // 1-or-512 test comes before the plain 512 test, so the plain 512 branch runs only
            // when managers lacks bit 0x200.
            if(selManager == 32L) {
                v.add(getViewLegendItem(1));
                // This entry uses the colour of layout code 11 but a fixed label instead of the
                // one BMRConstants gives for that code.
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(11), LocalizedConstants.LB_ConcatenatedPro));
                v.add(getViewLegendItem(12));
                v.add(getViewLegendItem(5));
                v.add(getViewLegendItem(4));
                v.add(getViewLegendItem(3));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(6), LocalizedConstants.LB_StripedPro));
            } else
            if(selManager == 2L) {
                v.add(getViewLegendItem(1));
                v.add(getViewLegendItem(10));
                v.add(getViewLegendItem(12));
                v.add(getViewLegendItem(5));
                v.add(getViewLegendItem(9));
                v.add(getViewLegendItem(4));
                v.add(getViewLegendItem(3));
            } else
            if(selManager == 64L) {
                v.addAll(getSVMLegendItems());
                v.add(getViewLegendItem(8));
            } else
            if(selManager == 4L) {
                v.add(getViewLegendItem(1));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(12), LocalizedConstants.LB_ConcatenatedWithCopies));
                v.add(getViewLegendItem(3));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(5), LocalizedConstants.LB_StripeWithCopies));
            } else
            if(selManager == 8L) {
                v.add(getViewLegendItem(1));
                v.add(getViewLegendItem(3));
            } else
            if(selManager == 528L) {
                v.add(new ViewLegendItem(BMRConstants.getEfiHpuxIA64PartColor(), LocalizedConstants.LB_EfiHpuxIA64Partition));
                v.add(new ViewLegendItem(BMRConstants.getHpuxIA64PartColor(), LocalizedConstants.LB_HpuxIA64Partition));
                v.add(new ViewLegendItem(BMRConstants.getHpspHpuxIA64PartColor(), LocalizedConstants.LB_HpspHpuxIA64Partition));
                v.add(new ViewLegendItem(BMRConstants.getHpdumpHpuxIA64PartColor(), LocalizedConstants.LB_HpdumpHpuxIA64Partition));
            } else
            if(selManager == 1L || (selManager == 512L && (managers & 0x200L) != 0L)) {
                v.add(getViewLegendItem(10));
                v.add(getViewLegendItem(2));
                v.add(getViewLegendItem(9));
                v.add(getViewLegendItem(4));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(1), LocalizedConstants.LB_SimpleSpanned));
                v.add(getViewLegendItem(3));
            } else
            if(selManager == 256L)
                v.addAll(getLinuxLVMLegendItems());
            else
            if(selManager == 128L)
                if((managers & 256L) != 0L) {
                    v.addAll(getLinuxLVMLegendItems());
                } else {
                    v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(2), LocalizedConstants.LB_MirrorRAID1));
                    v.add(getViewLegendItem(9));
                    v.add(getViewLegendItem(10));
                    v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(1), LocalizedConstants.LB_ConcatenatedLinear));
                    v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(3), LocalizedConstants.LB_StripedRAID0));
                    v.add(getViewLegendItem(4));
                    v.add(new ViewLegendItem(BMRConstants.getRAID6Color(), LocalizedConstants.LB_RAID6));
                }
            else
            if(selManager == 16L) {
                v.add(getViewLegendItem(8));
                // With selManager 16, bit 64 of managers adds the SVM items instead of the single
                // layout-7 item.
                if((managers & 64L) != 0L)
                    v.addAll(getSVMLegendItems());
                else
                    v.add(getViewLegendItem(7));
            } else
            if(selManager == 512L) {
                // Active and inactive partitions get their own colours; the partition type is not
                // used here.
                v.add(new ViewLegendItem(BMRConstants.getActiveSolNativePartColor(), LocalizedConstants.LB_ActivePartition));
                v.add(new ViewLegendItem(BMRConstants.getInactiveSolNativePartColor(), LocalizedConstants.LB_InactivePartition));
            } else
            if(selManager == 1024L) {
                v.add(new ViewLegendItem(BMRConstants.getZfsPoolColor(), LocalizedConstants.ZFS_Pools));
                v.add(new ViewLegendItem(BMRConstants.getZfsFileSystemColor(), LocalizedConstants.ZFS_FileSystem));
                v.add(new ViewLegendItem(BMRConstants.getZfsVolumeColor(), LocalizedConstants.ZFS_Volume));
                v.add(getViewLegendItem(8));
            }
            // The free-region swatch uses the panel's own background, so free space looks like
            // empty panel. It is added for every nonzero selManager, including one that matches no
            // branch.
            v.add(new ViewLegendItem(jpanel.getBackground(), LocalizedConstants.LB_FreeRegion));
        }
        // The sort decides the order shown in the grid, so the order of the add calls above does
        // not matter; an empty vector (selManager 0) sorts to nothing and the panel stays empty.
        Collections.sort(v, new StringComparator());
        for(int i = 0; i < v.size(); i++)
            jpanel.add((Component)v.get(i));

        return jpanel;
    }

    /**
     * Gives nine entries: seven standard layouts plus physical-volume and RAID6 entries. It backs
     * both the selManager 256 legend and the selManager 128 legend when managers has bit 256.
     */
    public static Vector getLinuxLVMLegendItems() {
        Vector v = new Vector();
        v.add(getViewLegendItem(1));
        v.add(getViewLegendItem(10));
        v.add(getViewLegendItem(12));
        v.add(getViewLegendItem(5));
        v.add(getViewLegendItem(9));
        v.add(getViewLegendItem(4));
        v.add(getViewLegendItem(3));
        v.add(new ViewLegendItem(BMRConstants.getLinPVColor(), LocalizedConstants.ST_PhysicalVolume));
        v.add(new ViewLegendItem(BMRConstants.getRAID6Color(), LocalizedConstants.LB_RAID6));
        return v;
    }

    /**
     * Gives six entries, five standard layouts and a database-replica entry; callers with
     * selManager 64 or 16 add layout 8 next to them.
     */
    public static Vector getSVMLegendItems() {
        Vector v = new Vector();
        v.add(getViewLegendItem(1));
        v.add(getViewLegendItem(2));
        v.add(getViewLegendItem(4));
        v.add(getViewLegendItem(7));
        v.add(getViewLegendItem(3));
        v.add(new ViewLegendItem(BMRConstants.getDbReplicaColor(), LocalizedConstants.ST_DatabaseReplica));
        return v;
    }

    public static ViewLegendItem getViewLegendItem(int i) {
        // Both colour and label come from the same layout code, so swatch and text always match;
        // branches that need another label build the ViewLegendItem directly from the colour.
        return new ViewLegendItem(BMRConstants.getVolLayoutColor(i), BMRConstants.getVolumeLayoutString(i));
    }

    public static JScrollPane getViewLegendScrollPane(long selManager, long managers) {
        // The legend is built afresh on each call, so the same arguments give a new panel every
        // time.
        return new ViewLegendPane(getLegendPanel(selManager, managers));
    }

    public static ViewMainPane getViewMainPane(JPanel jpanel) {
        // Wheel scrolling is switched on explicitly for the wrapped view panel.
        ViewMainPane viewmainpane = new ViewMainPane(jpanel);
        viewmainpane.setWheelScrollingEnabled(true);
        return viewmainpane;
    }

    /**
     * Returns the boxes drawn inside one disk, chosen by the runtime type of obj. pane is passed
     * unchanged to every box. selManager is only compared with 528, and only for HP-UX volumes. An obj of
     * any other type gives an empty vector, never null.
     */
    public static Vector getViewInnerBoxObjs(Object obj, Bmr bmr, EditConfigurationDialog editConf, int pane, int selManager) {
        Vector boxes = new Vector();
        if(obj instanceof VxvmDisk) {
            // A null lookup result adds nothing. A subdisk is kept unless its plex id is 0 and its
            // putil0 value equals the quoted PRIVATE marker, so a plex-0 subdisk with any other
            // putil0 is still drawn.
            Vector subDisks = VolFind.findSubDisks(bmr, (VxvmDisk)obj);
            if(subDisks != null) {
                for(int k = 0; k < subDisks.size(); k++)
                    if(((VxvmSubDisk)subDisks.get(k)).getVxvmPlexId() != 0L || !((VxvmSubDisk)subDisks.get(k)).getPUtil0().equals("\"PRIVATE"))
                        boxes.add(new DiskViewInnerBoxVxvmSubDisk(editConf, (VxvmSubDisk)subDisks.get(k), pane));

            }
        } else
        if(obj instanceof SfwDisk) {
            Vector subDisks = VolFind.findSubDisks(bmr, (SfwDisk)obj);
            if(subDisks != null) {
                for(int l = 0; l < subDisks.size(); l++) {
                    SfwSubDisk sfwsubdisk = (SfwSubDisk)subDisks.get(l);
                    // Only subdisks attached to a plex (id other than 0) are drawn; plex-0 SFW
                    // subdisks are left out.
                    if(sfwsubdisk.getSfwPlexId() != 0L)
                        boxes.add(new DiskViewInnerBoxSfwSubDisk(editConf, sfwsubdisk, pane));
                }

            }
        } else
        if(obj instanceof HpuxPhysicalVolume) {
            // When selManager is 528, the disk's partitions are shown in place of its subdisks.
            if(selManager == 528) {
                // Partitions replace subdisks entirely here; the subdisk lookup is not made at all
                // for selManager 528.
                Vector partitions = VolFind.findHpuxPartitions(bmr, (HpuxPhysicalVolume)obj);
                if(partitions != null) {
                    for(int k = 0; k < partitions.size(); k++)
                        boxes.add(new DiskViewInnerBoxHpuxDiskPartition(editConf, (HpuxPhysicalVolumePartition)partitions.get(k), pane));

                }
            } else {
                Vector subDisks = VolFind.findSubDisks(bmr, (HpuxPhysicalVolume)obj);
                if(subDisks != null) {
                    for(int k = 0; k < subDisks.size(); k++)
                        boxes.add(new DiskViewInnerBoxHpuxSubDisk(editConf, (HpuxSubDisk)subDisks.get(k), pane));

                }
            }
        } else
        if(obj instanceof AixPhysicalVolume) {
            Vector subDisks = VolFind.findSubDisks(bmr, (AixPhysicalVolume)obj);
            if(subDisks != null) {
                for(int k = 0; k < subDisks.size(); k++)
                    boxes.add(new DiskViewInnerBoxAixSubDisk(editConf, (AixSubDisk)subDisks.get(k), pane));

            }
        } else
        if(obj instanceof SolarisNativeDisk) {
            // This test comes before the SolarisDisk test, so an object that is both takes this
            // branch and gets partition boxes, not slice boxes.
            Vector partitions = VolFind.getPartitions(bmr, (SolarisNativeDisk)obj);
            if(partitions != null) {
                for(int k = 0; k < partitions.size(); k++)
                    boxes.add(new DiskViewInnerBoxSolNativePartition(editConf, (SolarisNativePartition)partitions.get(k), pane));

            }
        } else
        if(obj instanceof WindowsDisk) {
            Vector regions = VolFind.findSubDisks(bmr, (WindowsDisk)obj);
            if(regions != null) {
                for(int k = 0; k < regions.size(); k++) {
                    WindowsRegion windowsregion = (WindowsRegion)regions.get(k);
                    // A region is drawn only when its type is not 2 and it belongs to a plex;
                    // failing either test skips it.
                    if(windowsregion.getType() != 2 && windowsregion.getWindowsPlexId() != 0L)
                        boxes.add(new DiskViewInnerBoxWindowsRegion(editConf, windowsregion, pane));
                }

            }
        } else
        if(obj instanceof SolarisDisk) {
            // Both lookups run up front; the SVM subdisk list is used only for slices that VolFind
            // reports as SVM slices.
            Vector slices = VolFind.findSlices(bmr, (SolarisDisk)obj);
            Vector svmSubDisks = VolFind.findSubDisks(bmr, (SolarisDisk)obj);
            if(slices != null) {
                for(int k = 0; k < slices.size(); k++) {
                    SolarisSlice solarisslice = (SolarisSlice)slices.get(k);
                    // Slices claimed by VxVM get no box here.
                    if(!VolFind.isVxvmSlice(bmr, solarisslice)) {
                        // Every SVM subdisk built on this slice id gets a box, and the slice can
                        // still get its own slice box below if it passes the later tests.
                        if(VolFind.isSvmSlice(bmr.m_vSvmSubDisk, solarisslice.getId()) && svmSubDisks != null) {
                            for(int l = 0; l < svmSubDisks.size(); l++) {
                                SvmSubDisk svmsubdisk = (SvmSubDisk)svmSubDisks.get(l);
                                if(svmsubdisk.getSolarisSliceId() == solarisslice.getId())
                                    boxes.add(new DiskViewInnerBoxSvmSubDisk(editConf, svmsubdisk, pane));
                            }

                        }
                        if(VolFind.isZfsDisk(bmr, (Disk)obj)) {
                            SolarisSlice zfsSlice = new SolarisSlice();
                            zfsSlice.setSolarisDiskId(((SolarisDisk)obj).getId());
                            boxes.add(new DiskViewInnerBoxZfsSlice(editConf, zfsSlice, pane));
                            break;
                        }
                        // A ZFS slice is drawn as a ZFS box whatever its tag; any other slice is
                        // drawn only when its tag is not 5.
                        if(VolFind.isZfsSlice(bmr, solarisslice))
                            boxes.add(new DiskViewInnerBoxZfsSlice(editConf, solarisslice, pane));
                        else
                        if(solarisslice.getTag() != 5)
                            boxes.add(new DiskViewInnerBoxSolarisSlice(editConf, solarisslice, pane));
                    }
                }

            } else if(VolFind.isZfsDisk(bmr, (Disk)obj)) {
                SolarisSlice zfsSlice = new SolarisSlice();
                boxes.add(new DiskViewInnerBoxZfsSlice(editConf, zfsSlice, pane));
            }
        } else if(obj instanceof LinuxDisk) {
            // A disk-level physical volume adds its logical-volume boxes, or one PV box when it
            // has none; the multi-device and partition checks below still run, so one disk can
            // collect boxes from all three.
            if(VolFind.isLinuxPhysicalVolumeDisk(bmr, (LinuxDisk)obj)) {
                Vector pvBoxes = getDVComponentsForLinuxPV(VolFind.findPhysicalVolume((LinuxDisk)obj, bmr), bmr, editConf, pane);
                if(pvBoxes != null && pvBoxes.size() > 0)
                    boxes.addAll(pvBoxes);
            }
            if(VolFind.isLinuxMultiDeviceDisk(bmr, (LinuxDisk)obj)) {
                LinuxMultiDevice linuxmultidevice = VolFind.getDiskMultiDevice(bmr, (LinuxDisk)obj);
                if(linuxmultidevice != null)
                    boxes.add(new DiskViewInnerBoxLinuxMD(editConf, linuxmultidevice, pane));
            }
            // Each partition is tested in order: PV first, then MD, then plain. Only a partition
            // that is neither PV nor MD, is not a multipathed name and is not type 2 gets a plain
            // partition box.
            Vector partitions = VolFind.findSubDisks(bmr, (LinuxDisk)obj);
            if(partitions != null) {
                for(int k = 0; k < partitions.size(); k++) {
                    LinuxPartition linuxpartition = (LinuxPartition)partitions.get(k);
                    if(VolFind.isLinuxPhysicalVolumePartition(bmr, linuxpartition)) {
                        Vector pvBoxes = getDVComponentsForLinuxPV(VolFind.findPhysicalVolume(linuxpartition, bmr), bmr, editConf, pane);
                        if(pvBoxes != null && pvBoxes.size() > 0)
                            boxes.addAll(pvBoxes);
                    } else
                    if(VolFind.isLinuxMdPartition(bmr, linuxpartition)) {
                        LinuxMultiDevice multiDevice = VolFind.getPartitionMultiDevice(bmr, linuxpartition);
                        if(multiDevice != null)
                            if(VolFind.isManagedMultiDevice(bmr, multiDevice)) {
                                LinuxPhysicalVolume linuxphysicalvolume = VolFind.findPhysicalVolume(multiDevice, bmr);
                                if(linuxphysicalvolume != null) {
                                    Vector pvBoxes = getDVComponentsForLinuxPV(linuxphysicalvolume, bmr, editConf, pane);
                                    if(pvBoxes != null && pvBoxes.size() > 0)
                                        boxes.addAll(pvBoxes);
                                }
                            } else {
                                boxes.add(new DiskViewInnerBoxLinuxMD(editConf, multiDevice, pane));
                            }
                    } else
                    if(!VolFind.isMultipathedPartitionName(bmr, linuxpartition) && linuxpartition.getType() != 2)
                        boxes.add(new DiskViewInnerBoxLinuxPartition(editConf, linuxpartition, pane));
                }
            }
        }
        return boxes;
    }

    public static Vector getPoolViewInnerBoxObjects(Object obj, Bmr bmr, EditConfigurationDialog editConf, int pane, int selManager) {
        Vector boxes = new Vector();
        // Any other obj type gives an empty vector.
        if(obj instanceof ZfsPoolViewObject) {
            Vector members = new Vector();
            // File systems are added first and volumes after them, so their boxes keep that order;
            // a null list is skipped rather than treated as an error.
            if(((ZfsPoolViewObject)obj).getZfsFileSystems() != null)
                members.addAll(((ZfsPoolViewObject)obj).getZfsFileSystems());
            if(((ZfsPoolViewObject)obj).getZfsVolumes() != null)
                members.addAll(((ZfsPoolViewObject)obj).getZfsVolumes());
            if(members != null) {
                for(int k = 0; k < members.size(); k++)
                    boxes.add(new PoolViewInnerBoxZfs(editConf, members.get(k), pane));

            }
        }
        return boxes;
    }

    private static Vector getDVComponentsForLinuxPV(LinuxPhysicalVolume linuxphysicalvolume, Bmr bmr, EditConfigurationDialog editConf, int pane) {
        // Returns null, not an empty vector, when either argument is null; both callers check for
        // null and for size before adding.
        if(linuxphysicalvolume == null || bmr == null)
            return null;
        Vector boxes = new Vector();
        Vector logicalVolumes = VolFind.findLinuxLogicalVolumes(linuxphysicalvolume, bmr);
        // Each logical volume on the PV becomes a box that also holds the PV. The PV itself is
        // drawn as a single box only when it carries no logical volumes, so it never appears next
        // to its own LVs.
        if(logicalVolumes != null && logicalVolumes.size() > 0) {
            if(logicalVolumes != null)
                for(int j = 0; j < logicalVolumes.size(); j++)
                    boxes.add(new DiskViewInnerBoxLinuxLV(editConf, (LinuxLogicalVolume)logicalVolumes.get(j), pane, linuxphysicalvolume));

        } else {
            boxes.add(new DiskViewInnerBoxLinuxPV(editConf, linuxphysicalvolume, pane));
        }
        return boxes;
    }
}
