package vrts.nbu.admin.bmr;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmAixDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmHpuxDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * This class does much of the heavy lifting when it comes to various kinds of
 * finds that are done when searching the BMR database.
 * 
 */
public class VolFind {
    /**
     * Returns the HP-UX physical volumes of the first unmanaged volume group
     * that have no VxVM disk access entry.
     * 
     * @param bmr
     * @return a Vector of disks
     */
    public static Vector getUnmanagedHpDisks(Bmr bmr) {
        // Stays 0 when every volume group is managed. The lookup below then runs with id 0.
        long diskGroupId = 0;
        Vector unManagedDisks = null;

        // First loop would be to check which diskgroup is not managed.
        for (int i = 0; i < bmr.m_vHpuxVolumeGroup.size(); i++) {
            HpuxVolumeGroup drdbObj = (HpuxVolumeGroup) (bmr.m_vHpuxVolumeGroup
                    .get(i));
            if (!drdbObj.getManaged()) {
                diskGroupId = drdbObj.getId();
                break;
            }
        }

        // Got the unmanaged disk group. Collect its physical volumes.
        Vector logVol = findDisksInDiskGroup(bmr.m_vHpuxPhysicalVolume,
                diskGroupId);

        if (logVol == null) {
            return null;
        }

        // Returns null rather than an empty Vector when every physical volume has a disk access
        // entry.
        for (int i = 0; i < logVol.size(); i++) {
            HpuxPhysicalVolume drdbObj = (HpuxPhysicalVolume) (logVol.get(i));
            // A physical volume without any VxVM disk access entry is
            // unassociated
            Vector vxvmDiskAccess = findByHpuxPhysicalVolumeId(
                    bmr.m_vVxvmHpuxDiskAccess, drdbObj.getId());

            // Callers treat a null result and an empty one the same way.
            if (vxvmDiskAccess == null || vxvmDiskAccess.size() == 0) {
                if (unManagedDisks == null) {
                    // initilize
                    unManagedDisks = new Vector();
                }
                unManagedDisks.add(drdbObj);
            }
        }
        return unManagedDisks;
    }

    /**
     * Elements that are not VxvmHpuxDiskAccess are skipped. Returns null, not an empty Vector,
     * when nothing matches.
     */
    public static Vector findByHpuxPhysicalVolumeId(Vector vector, long id) {
        Vector output = null;

        for (int i = 0; i < vector.size(); i++) {
            if (vector.get(i) instanceof VxvmHpuxDiskAccess) {
                VxvmHpuxDiskAccess drdbObj = (VxvmHpuxDiskAccess) (vector
                        .get(i));
                if (drdbObj.getHpuxPhysicalVolumeId() == id) {
                    if (output == null) {
                        // lazy initialize
                        output = new Vector();
                    }
                    output.add(drdbObj);
                }
            }
        }
        return output;
    }

    /**
     * Same logic as getUnmanagedHpDisks, applied to the AIX tables.
     */
    public static Vector getUnmanagedAixDisks(Bmr bmr) {
        long diskGroupId = 0;
        Vector unManagedDisks = null;

        // First loop would be to check which diskgroup is not managed.
        for (int i = 0; i < bmr.m_vAixVolumeGroup.size(); i++) {
            AixVolumeGroup drdbObj = (AixVolumeGroup) (bmr.m_vAixVolumeGroup
                    .get(i));
            if (!drdbObj.getManaged()) {
                diskGroupId = drdbObj.getId();
                break;
            }
        }

        // Got the unmanaged disk group. Collect its physical volumes.
        Vector logVol = findDisksInDiskGroup(bmr.m_vAixPhysicalVolume,
                diskGroupId);

        if (logVol == null) {
            return null;
        }

        for (int i = 0; i < logVol.size(); i++) {
            AixPhysicalVolume drdbObj = (AixPhysicalVolume) (logVol.get(i));
            // A physical volume without any VxVM disk access entry is
            // unassociated
            Vector vxvmDiskAccess = findByAixPhysicalVolumeId(
                    bmr.m_vVxvmAixDiskAccess, drdbObj.getId());

            if (vxvmDiskAccess == null || vxvmDiskAccess.size() == 0) {
                if (unManagedDisks == null) {
                    // initilize
                    unManagedDisks = new Vector();
                }
                unManagedDisks.add(drdbObj);
            }
        }
        return unManagedDisks;
    }

    /**
     * Find a Vector of VxvmAixDiskAccess objects associated with the physical
     * volume id
     * 
     * @param vector
     * @param id
     * @return the matching objects, or null if there are none
     */
    public static Vector findByAixPhysicalVolumeId(Vector vector, long id) {

        Vector output = null;

        for (int i = 0; i < vector.size(); i++) {
            if (vector.get(i) instanceof VxvmAixDiskAccess) {
                VxvmAixDiskAccess drdbObj = (VxvmAixDiskAccess) (vector.get(i));
                if (drdbObj.getAixPhysicalVolumeId() == id) {
                    if (output == null) {
                        // lazy initialize
                        output = new Vector();
                    }
                    output.add(drdbObj);
                }
            }
        }
        return output;
    }

    /**
     * Utility routine to find out if the disk given by diskUT is a same disk as
     * in diskDB Two disks are considered to be same disk if they have same
     * location and if size is browser size, then disk size of disk in the
     * DRDatabase is equal to or less than disk size of disk in UT GUI
     * 
     * @param diskDB
     *            disk as available in drdb
     * @param diskUT
     *            disk as available in the UT gui
     * @param browserSize
     *            UT browser size
     * @return true if the disks are considered the same
     */
    public static boolean isSameDisk(Disk diskDB, Disk diskUT,
            boolean browserSize) {
        if (diskDB.getLocation().equals(diskUT.getLocation())) {
            if (!browserSize) {
                return true;
            }

            if (diskDB.getLength() <= diskUT.getLength()) {
                return true;
            }
        }
        return false;
    }

    public static Vector findDisksInDiskSet(Bmr bmr, SvmDiskSet dset) {
        // A disk set named NONAME is looked up by a separate routine instead of by its id.
        if (dset.getName().equals("NONAME")) {
            return findDisksinNoNameDiskSet(bmr, dset);
        }

        return findDisksInDiskSet(bmr, dset.getId());
    }

    // This method helps in those cases where the name of the disk set is not
    // available, for instance while considering svm disks while identifying
    // svm volume disks
    private static Vector findDisksInDiskSet(Bmr bmr, long disksetid) {
        Vector dsvlbdisks = null;
        SolarisDisk solDisk = null;
        SvmDisk svmDisk = null;

        // Locate disks
        for (int i = 0; i < bmr.m_vSolarisDisk.size(); i++) {
            solDisk = (SolarisDisk) bmr.m_vSolarisDisk.get(i);

            for (int j = 0; j < bmr.m_vSvmDisk.size(); j++) {
                svmDisk = (SvmDisk) bmr.m_vSvmDisk.get(j);
                if (disksetid == svmDisk.getSvmDiskSetId()
                        && svmDisk.getSolarisDiskId() == solDisk.getId()) {
                    if (dsvlbdisks == null) {
                        dsvlbdisks = new Vector();
                    }
                    dsvlbdisks.add(solDisk);
                }
            }
        }
        return dsvlbdisks;
    }

    /**
     * Returns null for any group type not listed below.
     */
    public static Vector findDisksInDiskGroup(Bmr bmr, DiskGroup vgroup) {
        Vector dVector = null;

        if (vgroup instanceof HpuxVolumeGroup) {
            dVector = findDisksInDiskGroup(bmr.m_vHpuxPhysicalVolume,
                    vgroup.getId());
        } else if (vgroup instanceof AixVolumeGroup) {
            dVector = findDisksInDiskGroup(bmr.m_vAixPhysicalVolume,
                    vgroup.getId());
        } else if (vgroup instanceof SfwDiskGroup) {
            dVector = findDisksInDiskGroup(bmr.m_vSfwDisk, vgroup.getId());
        } else if (vgroup instanceof VxvmDiskGroup) {
            dVector = findDisksInDiskGroup(bmr.m_vVxvmDisk, vgroup.getId());
        } else if (vgroup instanceof SvmDiskSet) {
            dVector = findDisksInDiskSet(bmr, (SvmDiskSet) vgroup);
        }
        return dVector;
    }

    /**
     * A slice counts as in use if the volume behind its plex has a mount point or a swap entry.
     * Otherwise it counts as in use if it backs a ZFS pool.
     */
    public static boolean isSliceInUse(Bmr bmr, SolarisSlice slice) {
        SolarisPlex splex;
        SolarisVolume svol;

        // Check to see if this slice backs a mount point, a swap file
        // or a ZFS pool
        // First look in the mount points
        splex = (vrts.nbu.admin.bmr.db.SolarisPlex) Bmr.getObjectById(
                bmr.m_vSolarisPlex, slice.getSolarisPlexId());
        if (splex != null) {
            svol = (vrts.nbu.admin.bmr.db.SolarisVolume) Bmr.getObjectById(
                    bmr.m_vSolarisVolume, splex.getSolarisVolumeId());
            if (svol != null) {
                Vector mpts = findBySolarisVolumeId(bmr.m_vSolarisMountPoint,
                        svol.getId());
                if (mpts != null && mpts.size() > 0) {
                    return true;
                }
                // Look in the swap files
                Vector swapfiles = findBySolarisVolumeId(bmr.m_vSolarisSwap,
                        svol.getId());
                if (swapfiles != null && swapfiles.size() > 0) {
                    return true;
                }
            }
        }
        // Reached even when the plex or volume lookup fails, so a ZFS-backed slice is still
        // reported as in use.
        if (isZfsSlice(bmr, slice)) {
            return true;
        }

        return false;
    }

    public static Disk findBestFit(SolarisSlice slice, SolarisDisk solDskIn,
            Vector disks, Bmr bmr) {

        boolean x6 = Utilities.isSolx64((vrts.nbu.admin.bmr.db.System) Utilities
                .findFirstinVector(bmr.m_vSystem));
        // Cap on how many slices a disk may already hold and still take another. A disk with this
        // many or more slices is rejected: 15 on an x64 Solaris system, 7 otherwise.
        int as = (x6) ? 15 : 7;

        SolarisDisk solDisk = null;
        Disk bestSolDisk = null;

        // First choice is to look for free space on the same disk
        // with a space shortage
        if (disks != null) {
            for (int i = 0; i < disks.size(); i++) {
                if (disks.get(i) instanceof SolarisDisk) {
                    solDisk = (SolarisDisk) disks.get(i);
                    if (isSameDisk(solDskIn, solDisk, true)) {
                        Vector slices = findSlices(bmr, solDisk);
                        long ussize = VolCalculations.getSolarisDiskUsedSpace(
                                bmr, solDisk.getId());
                        // Free space is the disk length minus the space its slices already use.
                        // For example, with length 1000 and 600 used, 400 is free, so a 500 slice
                        // does not fit.
                        long freespace = solDisk.getLength() - ussize;
                        if (slice.getLength() > freespace || slices == null
                                || slices.size() >= as) {
                            // Don't want to spill over to a different disk. It
                            // will mess the layout
                            break;
                        }

                        bestSolDisk = solDisk;
                    }
                }
            }
        }

        // Second choice is to look for free space on a new disk
        if (bestSolDisk == null) {
            // Look for the first physical disk with enough space and
            // a free slice, or the first native disk
            if (disks != null) {
                for (int i = 0; i < disks.size(); i++) {
                    if (disks.get(i) instanceof SolarisDisk) {
                        solDisk = (SolarisDisk) disks.get(i);
                        Vector slices = findSlices(bmr, solDisk);
                        long ussize = VolCalculations.getSolarisDiskUsedSpace(
                                bmr, solDisk.getId());
                        long freespace = solDisk.getLength() - ussize;
                        if (slice.getLength() > freespace) {
                            continue;
                        }
                        if (slices != null && slices.size() < as) {

                            bestSolDisk = solDisk;
                            break;
                        }

                    } else if (disks.get(i) instanceof SolarisNativeDisk) {
                        bestSolDisk = (SolarisNativeDisk) disks.get(i);
                        break;
                    }
                }
            }
        }
        return bestSolDisk;
    }

    /**
     * Keeps Solaris, native Solaris and HP-UX disks that are not read-only. Windows, SFW and Linux
     * disks are kept only when bytes per sector is nonzero. Any other type keeps a
     * bytes-per-sector value of 0 and is dropped. Returns null for null input or when nothing is
     * kept.
     */
    public static Vector skipCdRom(Vector vct) {
        Vector change = null;
        if (vct != null) {
            for (int i = 0; i < vct.size(); i++) {
                if (vct.get(i) instanceof SolarisDisk) {
                    if (!((SolarisDisk) vct.get(i)).getReadOnly()) {
                        if (change == null) {
                            change = new Vector();
                        }
                        change.add(vct.get(i));
                    }
                } else if (vct.get(i) instanceof SolarisNativeDisk) {
                    if (!((SolarisNativeDisk) vct.get(i)).getReadOnly()) {
                        if (change == null) {
                            change = new Vector();
                        }
                        change.add(vct.get(i));
                    }
                } else if (vct.get(i) instanceof HpuxPhysicalVolume) {
                    if (!((HpuxPhysicalVolume) vct.get(i)).getReadOnly()) {
                        if (change == null) {
                            change = new Vector();
                        }
                        change.add(vct.get(i));
                    }
                } else {
                    long bytesPerSector = 0;
                    if (vct.get(i) instanceof WindowsDisk) {
                        // Remove Disks whose BytesPerSector = 0 (Remove
                        // Windows specific)
                        bytesPerSector = ((WindowsDisk) vct.get(i))
                                .getBytesPerSector();
                    } else if (vct.get(i) instanceof SfwDisk) {
                        // Remove Disks whose BytesPerSector = 0 (Remove
                        // SFW Dynamic specific)
                        bytesPerSector = ((SfwDisk) vct.get(i))
                                .getBytesPerSector();
                    } else if (vct.get(i) instanceof LinuxDisk) {
                        // Remove Disks whose BytesPerSector = 0 (Remove
                        // Linux specific)
                        bytesPerSector = ((LinuxDisk) vct.get(i))
                                .getBytesPerSector();
                    }

                    if (bytesPerSector != 0) {
                        if (change == null) {
                            change = new Vector();
                        }
                        change.add(vct.get(i));
                    }
                }
            }
        }
        return change;
    }

    /**
     * Skips Windows disks that are detached (device state 32) or whose device
     * type is 2.
     */
    public static Vector skipMissingOrRemovableWindowsDisks(Vector vct) {
        Vector change = null;
        // Null or empty input gives null. If every disk is filtered out, the result is an empty
        // Vector, not null. Every element must be a WindowsDisk or the cast fails.
        if (vct == null || vct.isEmpty()) {
            return change;
        }
        change = new Vector();
        for (int i = 0; i < vct.size(); i++) {
            // Device state 32 indicates the drive is detached from the os
            if ((32L == ((WindowsDisk) vct.get(i))
                    .getDeviceState())
                    || (((WindowsDisk) vct.get(i)).getDeviceType() == 2L)) {
                continue;
            }
            change.add(vct.get(i));
        }
        return change;
    }

    public static Vector skipRemovableSfwDisks(Vector vct) {
        Vector change = null;
        // Unlike the Windows filter, this returns null both for null or empty input and when every
        // disk is filtered out. Every element must be an SfwDisk.
        if (vct == null || vct.isEmpty()) {
            return change;
        }
        for (int i = 0; i < vct.size(); i++) {
            // Filter device type 2
            if (((SfwDisk) vct.get(i)).getDeviceType() == 2L) {
                continue;
            }
            // Filter disks without bytes per sector
            if (((SfwDisk) vct.get(i)).getBytesPerSector() == 0) {
                continue;
            }
            if (change == null) {
                change = new Vector();
            }
            change.add(vct.get(i));
        }
        return change;
    }

    /**
     * This method filters out CD_ROM volumes and removable media like floppy
     * disks.
     * 
     * @param vctWindowsDisks
     *            The Windows disks to be filtered
     * @return the filtered windows disks
     */
    public static Vector getWindowsDisks(Vector vctWindowsDisks) {
        // The second filter accepts null, so a null or empty input ends as null.
        Vector vct = skipMissingOrRemovableWindowsDisks(vctWindowsDisks);
        return (skipCdRom(vct));
    }

    /**
     * Elements that are not a Disk are never treated as restricted and are always kept. Returns
     * null when nothing is kept.
     */
    public static Vector skipRestricted(Vector vtRawDisks) {
        Vector change = null;
        if (vtRawDisks != null) {
            for (int i = 0; i < vtRawDisks.size(); i++) {
                boolean rest = false;
                if (vtRawDisks.get(i) instanceof Disk) {
                    rest = ((Disk) vtRawDisks.get(i)).getRestricted();
                }
                if (!rest) {
                    if (change == null) {
                        change = new Vector();
                    }
                    change.add(vtRawDisks.get(i));
                }
            }

        }
        return change;
    }

    /**
     * Checks if a disk is restricted A general disk is restricted only if it
     * has RESTRICTED as 1 and DMPNAME as NULL A iScsi disk has two entries one
     * corresponding to the multipath disk and the other corresponding to the
     * physical disk If any of the components of the iScsi disk is restricted,
     * then the disk is taken to be restricted, even if one entry has DMPNAME as
     * not NULL For dynamic disks the restricted flag and DMPname has to be
     * ignored. But it is handled for dynamic disks by other checks.
     * 
     * @param volobj
     *            -Volume object
     * @return if any of the disks associated with the volume is restricted.
     */
    public static boolean isDiskRestricted(Object volobj, Bmr bmr) {

        boolean restricted = false;
        Disk drawDisk = null;

        // When no disk list comes back, the object itself is tested if it is a Disk. An empty list
        // from getDisks skips that fallback and gives false.
        Vector vtRawDisks = getDisks(volobj, bmr);

        if (vtRawDisks != null) {
            for (int i = 0; i < vtRawDisks.size(); i++) {
                drawDisk = (Disk) vtRawDisks.get(i);
                // A restricted flag counts only when the DMP name is null or empty. One such disk
                // is enough to make the volume restricted.
                if (drawDisk.getRestricted()) {
                    if (drawDisk.getDMPName() == null
                            || drawDisk.getDMPName().equals("")) {
                        restricted = true;
                        break;
                    }
                }
            }
        } else {
            // Check if the volume object itself is the disk
            if (volobj instanceof Disk) {
                drawDisk = (Disk) volobj;
                if (drawDisk.getRestricted()) {
                    if (drawDisk.getDMPName() == null
                            || drawDisk.getDMPName().equals("")) {
                        restricted = true;
                    }
                }
            }
        }
        return restricted;
    }

    /**
     * This routine returns disks attached to the volume object sent in.
     * 
     * @param volobj
     *            A volume object on which disks need to be found
     * @return All disks which are part of the volume object
     */
    public static Vector getDisks(Object volobj, Bmr bmr) {
        // Stays null for unhandled types and when a single-disk lookup finds nothing. For a Linux
        // logical volume it can be an empty Vector when none of its physical volumes resolve to a
        // disk.
        Vector vtRawDisks = null;
        // Get all the end devices this object is dependent upon
        if (volobj instanceof WindowsVolume) {
            vtRawDisks = findDisks(bmr, (WindowsVolume) volobj);
        } else if (volobj instanceof SfwVolume) {
            vtRawDisks = findDisks(bmr, (SfwVolume) volobj);
        } else if (volobj instanceof VxvmVolume) {
            vtRawDisks = findDisks(bmr, (VxvmVolume) volobj);
        } else if (volobj instanceof SvmVolume) {
            vtRawDisks = findDisks(bmr, (SvmVolume) volobj);
        } else if (volobj instanceof HpuxLogicalVolume) {
            vtRawDisks = findHpuxPhysicalVolumesInLogicalVolume(bmr,
                    ((HpuxLogicalVolume) volobj).getId());
        } else if (volobj instanceof AixLogicalVolume) {
            vtRawDisks = findAixPhysicalVolumesInLogicalVolume(bmr,
                    ((AixLogicalVolume) volobj).getId());
        } else if (volobj instanceof SolarisSlice) {
            Object disk = Bmr.getObjectById(bmr.m_vSolarisDisk,
                    ((SolarisSlice) volobj).getSolarisDiskId());
            if (disk != null) {
                vtRawDisks = new Vector();
                vtRawDisks.add(disk);
            }
        } else if (volobj instanceof SolarisNativePartition) {
            Object disk = Bmr.getObjectById(bmr.m_vSolarisNativeDisk,
                    ((SolarisNativePartition) volobj).getSolarisNativeDiskId());
            if (disk != null) {
                vtRawDisks = new Vector();
                vtRawDisks.add(disk);
            }
        } else if (volobj instanceof LinuxPhysicalVolume) {
            LinuxDisk disk = getLinuxDisk((LinuxPhysicalVolume) volobj, bmr);
            if (disk != null) {
                vtRawDisks = new Vector();
                vtRawDisks.add(disk);
            }
        } else if (volobj instanceof LinuxMultiDevice) {
            vtRawDisks = getLinuxMultiDeviceDisks(bmr,
                    ((LinuxMultiDevice) volobj).getId());
        } else if (volobj instanceof LinuxPartition) {
            Object disk = Bmr.getObjectById(bmr.m_vLinuxDisk,
                    ((LinuxPartition) volobj).getLinuxDiskId());
            if (disk != null) {
                vtRawDisks = new Vector();
                vtRawDisks.add(disk);
            }
        } else if (volobj instanceof LinuxLogicalVolume) {
            // get all the physical volumes.
            Vector vtpv = findLinuxPhysicalVolumesInLogicalVolume(bmr,
                    (LinuxLogicalVolume) volobj);
            // get the disk for every physical volume.
            if (vtpv != null) {
                vtRawDisks = new Vector();
                LinuxDisk disk;
                for (int i = 0; i < vtpv.size(); i++) {
                    disk = getLinuxDisk((LinuxPhysicalVolume) vtpv.get(i), bmr);
                    if (disk != null) {
                        vtRawDisks.add(disk);
                    }
                }
            }
        } else {
            // volobj must not be null here, since its toString is used for the log line.
            Debug.println("VolFind.getDisks() - parameter passed not handled: "
                    + volobj.toString());
        }

        return vtRawDisks;
    }

    // This routine gets the disk for a given physical volume in Linux
    private static LinuxDisk getLinuxDisk(LinuxPhysicalVolume lpv, Bmr bmr) {
        // get the disk directly.
        LinuxDisk disk = null;
        // The direct disk link is tried first. The partition mapping is used only when that link
        // finds nothing.
        LinuxDisk disk1 = findLinuxDisk(lpv, bmr);
        if (disk1 != null) {
            disk = disk1;
        } else {
            // If disk is not found, then we check for partition.
            // We check the Lpv2Partition table and get the partition id. With
            // the partition id,
            // we get the disk.
            LinuxPartitionToPhysicalVolume lpv2p = (LinuxPartitionToPhysicalVolume) getObjectByLinuxPhysicalVolumeId(
                    bmr.m_vLinuxPartitionToPhysicalVolume, lpv.getId());
            // Any missing link in the chain from mapping to partition to disk leaves the result
            // null.
            if (lpv2p != null) {
                Object partition = Bmr.getObjectById(
                        bmr.m_vLinuxPartition, lpv2p.getLinuxPartitionId());
                if (partition != null) {
                    Object tmp = Bmr.getObjectById(bmr.m_vLinuxDisk,
                            ((LinuxPartition) partition).getLinuxDiskId());
                    if (tmp != null) {
                        disk = (LinuxDisk) tmp;
                    }
                }
            }
        }
        return disk;
    }

    // This routine returns all the managed (dynamic) SFW DiskGroups.
    public static Vector getDynamicSfwDiskGroups(Bmr bmr) {
        // Returns null when there is no input. Returns an empty Vector when groups exist but none
        // is managed; callers must check both cases.
        if ((bmr == null) || (bmr.m_vSfwDiskGroup == null)
                || (bmr.m_vSfwDiskGroup.isEmpty())) {
            return null;
        }

        Vector dynamicSfwDiskGroups = new Vector();

        // Look for all dynamic disk groups.
        for (int i = 0; i < bmr.m_vSfwDiskGroup.size(); i++) {
            if ((((SfwDiskGroup) bmr.m_vSfwDiskGroup.get(i)).getManaged())) {
                // This is a dynamic disk group.
                dynamicSfwDiskGroups.add(bmr.m_vSfwDiskGroup.get(i));
            }
        }

        return dynamicSfwDiskGroups;
    }

    // This routine checks wether a SFW Disk can be promoted to a Dynamic Disk.
    // This routine checks to see if a SFW Disk satisfies the following
    // conditions.
    // 0. At least one dynamic disk group exists
    // 1. The SFW Disk should not be a part of any DynamicDiskGroup
    // 2. It should have only the system volume and vendor volumes.
    public static boolean isDiskPromotabletoDynamic(Bmr bmr, SfwDisk disk) {
        // Without any dynamic group there is nothing to promote into, so this is checked before
        // the disk's own group.
        Vector dynamicDiskGroups = getDynamicSfwDiskGroups(bmr);
        Vector vtsfwvolumes = null;

        SfwDiskGroup sfwDiskGroup = null;
        SfwVolume volume = null;
        vrts.nbu.admin.bmr.db.Volume vmVolume = null;

        if ((dynamicDiskGroups == null) || (dynamicDiskGroups.isEmpty())) {
            return false;
        }

        // Get SFW Disk Group this dissk belongs to.
        sfwDiskGroup = (SfwDiskGroup) Bmr.getObjectById(bmr.m_vSfwDiskGroup,
                disk.getSfwDiskGroupId());
        if ((sfwDiskGroup != null) && sfwDiskGroup.getManaged()) {
            // This is dynamic disk.
            return false;
        }

        vtsfwvolumes = findVolumes(bmr, disk);
        if ((vtsfwvolumes == null) || (vtsfwvolumes.isEmpty())) {
            // There are no volumes. It is "promotable" to dynamic.
            return true;
        }

        // The system volume is searched across all SFW volumes, not only those on this disk.
        volume = findSystemVolumeSfw(bmr.m_vSfwVolume);
        vmVolume = findVendorPartition(bmr);

        // The comparisons use object identity, so the volumes must be the same instances held in
        // bmr. Every element must be an SfwVolume for the cast.
        for (int i = 0; i < vtsfwvolumes.size(); i++) {
            // Check if it is either System or Vendor Volume.
            if (volume == ((SfwVolume) vtsfwvolumes.get(i))
                    || vmVolume == ((Volume) vtsfwvolumes.get(i))) {
            } else {
                // A Volume other than System or Vendor is present on this disk
                return false;
            }
        }

        return true;
    }

    // This routine checks wether a Windows Disk can be promoted to a Dynamic
    // Disk.
    // The conditions for promotable are
    // 1. Disk device type should be 4 or 7
    // 2. It should have only system or vendor volume
    public static boolean isDiskPromotabletoDynamic(Bmr bmr, WindowsDisk disk) {
        boolean isDynamic = false;

        // conditions for a disk to be not promotable to dynamic
        Vector vtwinvolumes = findVolumes(bmr, disk);
        // Only device types 4 and 7 can be promoted; any other type returns false before the
        // volumes are looked at.
        if (disk.getDeviceType() != 4L
                && disk.getDeviceType() != 7L) {
            return isDynamic;
        }
        if (vtwinvolumes == null || vtwinvolumes.size() == 0) {
            return true;
        }
        WindowsVolume winVol = findSystemVolumeWin(vtwinvolumes);
        Volume ven = findVendorPartition(bmr);
        WindowsVolume winVol2 = null;
        for (int i = 0; i < vtwinvolumes.size(); i++) {
            winVol2 = ((WindowsVolume) vtwinvolumes.get(i));
            // Identity comparison: a volume passes only if it is the exact system volume or vendor
            // partition instance.
            if (!(winVol2 == winVol || winVol2 == ven)) {
                return false;
            }
        }
        isDynamic = true;

        return isDynamic;
    }

    /**
     * Returns the first volume flagged as system, or null if none is. vwvolumes must not be null.
     */
    public static WindowsVolume findSystemVolumeWin(Vector vwvolumes) {
        WindowsVolume wvol = null;
        for (int i = 0; i < vwvolumes.size(); i++) {
            wvol = ((WindowsVolume) vwvolumes.get(i));
            if (wvol.getIsSystem()) {
                return (wvol);
            }
        }
        return null;
    }

}
