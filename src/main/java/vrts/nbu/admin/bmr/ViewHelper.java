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

/**
 * Read once when the class loads, so a look-and-feel change made later is not picked up here.
 */
public class ViewHelper {
    static Color s_selColor = UIManager.getColor("List.selectionBackground");

    public ViewHelper() {
    }

    /**
     * Builds the colour legend for a disk view. longVal picks the item set; longVal1 is tested as
     * a bit mask, and only when longVal is 128 (bit 256), 16 (bit 64) or 512 (bit 0x200, a
     * Windows configuration, which shares 512 with Solaris x64). A longVal of 0 gives an
     * empty panel with no free-region entry. Any other value with no branch of its own gives a
     * panel holding only the free-region entry.
     */
    public static JPanel getLegendPanel(long longVal, long longVal1) {
        Vector v = new Vector();
        // Zero rows lets the grid grow by rows as needed, always five columns wide, with a 5-pixel
        // horizontal gap.
        JPanel jpanel = new JPanel(new GridLayout(0, 5, 5, 0));
        if(longVal != 0L) {
            if(longVal == 32L) {
                v.add(getViewLegendItem(1));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(11), LocalizedConstants.LB_ConcatenatedPro));
                v.add(getViewLegendItem(12));
                v.add(getViewLegendItem(5));
                v.add(getViewLegendItem(4));
                v.add(getViewLegendItem(3));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(6), LocalizedConstants.LB_StripedPro));
            } else
            if(longVal == 2L) {
                v.add(getViewLegendItem(1));
                v.add(getViewLegendItem(10));
                v.add(getViewLegendItem(12));
                v.add(getViewLegendItem(5));
                v.add(getViewLegendItem(9));
                v.add(getViewLegendItem(4));
                v.add(getViewLegendItem(3));
            } else
            if(longVal == 64L) {
                v.addAll(getSVMLegendItems());
                v.add(getViewLegendItem(8));
            } else
            if(longVal == 4L) {
                v.add(getViewLegendItem(1));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(12), LocalizedConstants.LB_ConcatenatedWithCopies));
                v.add(getViewLegendItem(3));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(5), LocalizedConstants.LB_StripeWithCopies));
            } else
            if(longVal == 8L) {
                v.add(getViewLegendItem(1));
                v.add(getViewLegendItem(3));
            } else
            if(longVal == 528L) {
                v.add(new ViewLegendItem(BMRConstants.getEfiHpuxIA64PartColor(), LocalizedConstants.LB_EfiHpuxIA64Partition));
                v.add(new ViewLegendItem(BMRConstants.getHpuxIA64PartColor(), LocalizedConstants.LB_HpuxIA64Partition));
                v.add(new ViewLegendItem(BMRConstants.getHpspHpuxIA64PartColor(), LocalizedConstants.LB_HpspHpuxIA64Partition));
                v.add(new ViewLegendItem(BMRConstants.getHpdumpHpuxIA64PartColor(), LocalizedConstants.LB_HpdumpHpuxIA64Partition));
            } else
            if(longVal == 1L || (longVal == 512L && (longVal1 & 0x200L) != 0L)) {
                v.add(getViewLegendItem(10));
                v.add(getViewLegendItem(2));
                v.add(getViewLegendItem(9));
                v.add(getViewLegendItem(4));
                v.add(new ViewLegendItem(BMRConstants.getVolLayoutColor(1), LocalizedConstants.LB_SimpleSpanned));
                v.add(getViewLegendItem(3));
            } else
            if(longVal == 256L)
                v.addAll(getLinuxLVMLegendItems());
            else
            if(longVal == 128L)
                if((longVal1 & 256L) != 0L) {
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
            if(longVal == 16L) {
                v.add(getViewLegendItem(8));
                // With longVal 16, bit 64 of longVal1 adds the SVM items instead of the single
                // layout-7 item.
                if((longVal1 & 64L) != 0L)
                    v.addAll(getSVMLegendItems());
                else
                    v.add(getViewLegendItem(7));
            } else
            if(longVal == 512L) {
                v.add(new ViewLegendItem(BMRConstants.getActiveSolNativePartColor(), LocalizedConstants.LB_ActivePartition));
                v.add(new ViewLegendItem(BMRConstants.getInactiveSolNativePartColor(), LocalizedConstants.LB_InactivePartition));
            } else
            if(longVal == 1024L) {
                v.add(new ViewLegendItem(BMRConstants.getZfsPoolColor(), LocalizedConstants.ZFS_Pools));
                v.add(new ViewLegendItem(BMRConstants.getZfsFileSystemColor(), LocalizedConstants.ZFS_FileSystem));
                v.add(new ViewLegendItem(BMRConstants.getZfsVolumeColor(), LocalizedConstants.ZFS_Volume));
                v.add(getViewLegendItem(8));
            }
            // Free space is drawn in the panel's own background colour, so this entry uses that
            // colour as well.
            v.add(new ViewLegendItem(jpanel.getBackground(), LocalizedConstants.LB_FreeRegion));
        }
        // Items are sorted with StringComparator before they are added. The order of the add calls
        // above therefore does not set the display order.
        Collections.sort(v, new StringComparator());
        for(int i = 0; i < v.size(); i++)
            jpanel.add((Component)v.get(i));

        return jpanel;
    }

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
        return new ViewLegendItem(BMRConstants.getVolLayoutColor(i), BMRConstants.getVolumeLayoutString(i));
    }

    public static JScrollPane getViewLegendScrollPane(long longVal, long longVal1) {
        return new ViewLegendPane(getLegendPanel(longVal, longVal1));
    }

    public static ViewMainPane getViewMainPane(JPanel jpanel) {
        ViewMainPane viewmainpane = new ViewMainPane(jpanel);
        viewmainpane.setWheelScrollingEnabled(true);
        return viewmainpane;
    }

    /**
     * Returns the boxes drawn inside one disk, chosen by the runtime type of obj. i is passed
     * unchanged to every box. j is only compared with 528, and only for HP-UX volumes. An obj of
     * any other type gives an empty vector, never null.
     */
    public static Vector getViewInnerBoxObjs(Object obj, Bmr bmr, EditConfigurationDialog editconfigurationdialog, int i, int j) {
        Vector v = new Vector();
        if(obj instanceof VxvmDisk) {
            Vector v1 = VolFind.findSubDisks(bmr, (VxvmDisk)obj);
            if(v1 != null) {
                for(int k = 0; k < v1.size(); k++)
                    if(((VxvmSubDisk)v1.get(k)).getVxvmPlexId() != 0L || !((VxvmSubDisk)v1.get(k)).getPUtil0().equals("\"PRIVATE"))
                        v.add(new DiskViewInnerBoxVxvmSubDisk(editconfigurationdialog, (VxvmSubDisk)v1.get(k), i));

            }
        } else
        if(obj instanceof SfwDisk) {
            Vector v2 = VolFind.findSubDisks(bmr, (SfwDisk)obj);
            if(v2 != null) {
                for(int l = 0; l < v2.size(); l++) {
                    SfwSubDisk sfwsubdisk = (SfwSubDisk)v2.get(l);
                    // SFW subdisks with plex id 0 are never shown.
                    if(sfwsubdisk.getSfwPlexId() != 0L)
                        v.add(new DiskViewInnerBoxSfwSubDisk(editconfigurationdialog, sfwsubdisk, i));
                }

            }
        } else
        if(obj instanceof HpuxPhysicalVolume) {
            // When j is 528, the disk's partitions are shown in place of its subdisks.
            if(j == 528) {
                Vector vector1 = VolFind.findHpuxPartitions(bmr, (HpuxPhysicalVolume)obj);
                if(vector1 != null) {
                    for(int i1 = 0; i1 < vector1.size(); i1++)
                        v.add(new DiskViewInnerBoxHpuxDiskPartition(editconfigurationdialog, (HpuxPhysicalVolumePartition)vector1.get(i1), i));

                }
            } else {
                Vector v3 = VolFind.findSubDisks(bmr, (HpuxPhysicalVolume)obj);
                if(v3 != null) {
                    for(int j1 = 0; j1 < v3.size(); j1++)
                        v.add(new DiskViewInnerBoxHpuxSubDisk(editconfigurationdialog, (HpuxSubDisk)v3.get(j1), i));

                }
            }
        } else
        if(obj instanceof AixPhysicalVolume) {
            Vector v4 = VolFind.findSubDisks(bmr, (AixPhysicalVolume)obj);
            if(v4 != null) {
                for(int k1 = 0; k1 < v4.size(); k1++)
                    v.add(new DiskViewInnerBoxAixSubDisk(editconfigurationdialog, (AixSubDisk)v4.get(k1), i));

            }
        } else
        if(obj instanceof SolarisNativeDisk) {
            Vector v5 = VolFind.getPartitions(bmr, (SolarisNativeDisk)obj);
            if(v5 != null) {
                for(int l1 = 0; l1 < v5.size(); l1++)
                    v.add(new DiskViewInnerBoxSolNativePartition(editconfigurationdialog, (SolarisNativePartition)v5.get(l1), i));

            }
        } else
        if(obj instanceof WindowsDisk) {
            Vector v6 = VolFind.findSubDisks(bmr, (WindowsDisk)obj);
            if(v6 != null) {
                for(int i2 = 0; i2 < v6.size(); i2++) {
                    WindowsRegion windowsregion = (WindowsRegion)v6.get(i2);
                    // A region is shown only when its type is not 2 and its plex id is non-zero.
                    if(windowsregion.getType() != 2 && windowsregion.getWindowsPlexId() != 0L)
                        v.add(new DiskViewInnerBoxWindowsRegion(editconfigurationdialog, windowsregion, i));
                }

            }
        } else
        if(obj instanceof SolarisDisk) {
            Vector v7 = VolFind.findSlices(bmr, (SolarisDisk)obj);
            Vector v8 = VolFind.findSubDisks(bmr, (SolarisDisk)obj);
            if(v7 != null) {
                for(int j2 = 0; j2 < v7.size(); j2++) {
                    SolarisSlice solarisslice = (SolarisSlice)v7.get(j2);
                    // Slices that belong to VxVM are skipped here entirely.
                    if(!VolFind.isVxvmSlice(bmr, solarisslice)) {
                        // An SVM slice adds a box for each SVM subdisk carrying that slice id. The
                        // checks below then run on the same slice, so the slice itself can also
                        // get a box.
                        if(VolFind.isSvmSlice(bmr.m_vSvmSubDisk, solarisslice.getId()) && v8 != null) {
                            for(int j3 = 0; j3 < v8.size(); j3++) {
                                SvmSubDisk svmsubdisk = (SvmSubDisk)v8.get(j3);
                                if(svmsubdisk.getSolarisSliceId() == solarisslice.getId())
                                    v.add(new DiskViewInnerBoxSvmSubDisk(editconfigurationdialog, svmsubdisk, i));
                            }

                        }
                        // For a ZFS disk, the whole disk is drawn as one ZFS box and the loop
                        // stops at the first non-VxVM slice. Slices after that one get no boxes,
                        // but SVM subdisks already added for that slice are kept.
                        if(VolFind.isZfsDisk(bmr, (Disk)obj)) {
                            SolarisSlice solarisslice2 = new SolarisSlice();
                            solarisslice2.setSolarisDiskId(((SolarisDisk)obj).getId());
                            v.add(new DiskViewInnerBoxZfsSlice(editconfigurationdialog, solarisslice2, i));
                            break;
                        }
                        if(VolFind.isZfsSlice(bmr, solarisslice))
                            v.add(new DiskViewInnerBoxZfsSlice(editconfigurationdialog, solarisslice, i));
                        else
                        if(solarisslice.getTag() != 5)
                            v.add(new DiskViewInnerBoxSolarisSlice(editconfigurationdialog, solarisslice, i));
                    }
                }

            } else if(VolFind.isZfsDisk(bmr, (Disk)obj)) {
                SolarisSlice solarisslice1 = new SolarisSlice();
                v.add(new DiskViewInnerBoxZfsSlice(editconfigurationdialog, solarisslice1, i));
            }
        } else if(obj instanceof LinuxDisk) {
            // The checks below are independent of one another. A disk that is both a whole-disk PV
            // and a whole-disk MD gets boxes from each, and its partitions are then added as well.
            if(VolFind.isLinuxPhysicalVolumeDisk(bmr, (LinuxDisk)obj)) {
                Vector v9 = getDVComponentsForLinuxPV(VolFind.findPhysicalVolume((LinuxDisk)obj, bmr), bmr, editconfigurationdialog, i);
                if(v9 != null && v9.size() > 0)
                    v.addAll(v9);
            }
            if(VolFind.isLinuxMultiDeviceDisk(bmr, (LinuxDisk)obj)) {
                LinuxMultiDevice linuxmultidevice = VolFind.getDiskMultiDevice(bmr, (LinuxDisk)obj);
                if(linuxmultidevice != null)
                    v.add(new DiskViewInnerBoxLinuxMD(editconfigurationdialog, linuxmultidevice, i));
            }
            Vector v10 = VolFind.findSubDisks(bmr, (LinuxDisk)obj);
            if(v10 != null) {
                for(int k2 = 0; k2 < v10.size(); k2++) {
                    LinuxPartition linuxpartition = (LinuxPartition)v10.get(k2);
                    if(VolFind.isLinuxPhysicalVolumePartition(bmr, linuxpartition)) {
                        Vector v11 = getDVComponentsForLinuxPV(VolFind.findPhysicalVolume(linuxpartition, bmr), bmr, editconfigurationdialog, i);
                        if(v11 != null && v11.size() > 0)
                            v.addAll(v11);
                    } else
                    if(VolFind.isLinuxMdPartition(bmr, linuxpartition)) {
                        LinuxMultiDevice linuxmultidevice1 = VolFind.getPartitionMultiDevice(bmr, linuxpartition);
                        if(linuxmultidevice1 != null)
                            if(VolFind.isManagedMultiDevice(bmr, linuxmultidevice1)) {
                                LinuxPhysicalVolume linuxphysicalvolume = VolFind.findPhysicalVolume(linuxmultidevice1, bmr);
                                if(linuxphysicalvolume != null) {
                                    Vector v12 = getDVComponentsForLinuxPV(linuxphysicalvolume, bmr, editconfigurationdialog, i);
                                    if(v12 != null && v12.size() > 0)
                                        v.addAll(v12);
                                }
                            } else {
                                v.add(new DiskViewInnerBoxLinuxMD(editconfigurationdialog, linuxmultidevice1, i));
                            }
                    } else
                    if(!VolFind.isMultipathedPartitionName(bmr, linuxpartition) && linuxpartition.getType() != 2)
                        v.add(new DiskViewInnerBoxLinuxPartition(editconfigurationdialog, linuxpartition, i));
                }
            }
        }
        return v;
    }

    /**
     * File systems come before volumes, and each gets a PoolViewInnerBoxZfs. A null list for
     * either is skipped. An obj that is not a ZfsPoolViewObject gives an empty vector.
     */
    public static Vector getPoolViewInnerBoxObjects(Object obj, Bmr bmr, EditConfigurationDialog editconfigurationdialog, int i, int j) {
        Vector v = new Vector();
        if(obj instanceof ZfsPoolViewObject) {
            Vector v1 = new Vector();
            if(((ZfsPoolViewObject)obj).getZfsFileSystems() != null)
                v1.addAll(((ZfsPoolViewObject)obj).getZfsFileSystems());
            if(((ZfsPoolViewObject)obj).getZfsVolumes() != null)
                v1.addAll(((ZfsPoolViewObject)obj).getZfsVolumes());
            if(v1 != null) {
                for(int k = 0; k < v1.size(); k++)
                    v.add(new PoolViewInnerBoxZfs(editconfigurationdialog, v1.get(k), i));

            }
        }
        return v;
    }

    /**
     * Returns null when the PV or bmr is null, so callers must check for null as well as for size.
     * Each logical volume on the PV gets a box that also holds the PV. A PV with no logical
     * volumes is drawn as a single PV box.
     */
    private static Vector getDVComponentsForLinuxPV(LinuxPhysicalVolume linuxphysicalvolume, Bmr bmr, EditConfigurationDialog editconfigurationdialog, int i) {
        if(linuxphysicalvolume == null || bmr == null)
            return null;
        Vector v = new Vector();
        Vector v1 = VolFind.findLinuxLogicalVolumes(linuxphysicalvolume, bmr);
        if(v1 != null && v1.size() > 0) {
            if(v1 != null)
                for(int j = 0; j < v1.size(); j++)
                    v.add(new DiskViewInnerBoxLinuxLV(editconfigurationdialog, (LinuxLogicalVolume)v1.get(j), i, linuxphysicalvolume));

        } else {
            v.add(new DiskViewInnerBoxLinuxPV(editconfigurationdialog, linuxphysicalvolume, i));
        }
        return v;
    }
}
