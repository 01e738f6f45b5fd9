package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxMultiDeviceToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedLinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedSvmDiskSet;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHost;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/*
 * Lookup and collection helpers that search the BMR object vectors for
 * Linux, Solaris SVM and VxVM objects and gather the disks, partitions,
 * multi-devices and mount points related to them.
 */
public class VolFind {

    /** Finds all Linux objects that reference given multi device
     * @param lvects  Linux objects
     * @param mdevId  multi device ID
     * @return Vector of Linux objects, null if none found
     */
    public static Vector findByLinuxMultiDeviceId(Vector lvects, long mdevId)
    {
	// Stays null when nothing matches, so callers must check for null rather than an empty Vector.
	// Entries of any other type are ignored, and lvects must not be null.
	Vector vMyObjs = null;

	for (int i = 0; i < lvects.size(); i++) {
	    if (lvects.get(i) instanceof LinuxFileSystemToMultiDevice) {
		if (((LinuxFileSystemToMultiDevice)lvects.get(i)).getLinuxMultiDeviceId() == mdevId) {
		    if (vMyObjs == null)
			vMyObjs = new Vector();
		    vMyObjs.add(lvects.get(i));
		}
	    }
	    else if (lvects.get(i) instanceof LinuxMultiDeviceToPhysicalVolume) {
		if (((LinuxMultiDeviceToPhysicalVolume)lvects.get(i)).getLinuxMultiDeviceId() == mdevId) {
		    if (vMyObjs == null)
			vMyObjs = new Vector();
		    vMyObjs.add(lvects.get(i));
		}
	    }
	    else if (lvects.get(i) instanceof LinuxPartitionToMultiDevice) {
		if (((LinuxPartitionToMultiDevice)lvects.get(i)).getLinuxMultiDeviceId() == mdevId) {
		    if (vMyObjs == null)
			vMyObjs = new Vector();
		    vMyObjs.add(lvects.get(i));
		}
	    }
	    else if (lvects.get(i) instanceof LinuxDiskToMultiDevice) {
		if (((LinuxDiskToMultiDevice)lvects.get(i)).getLinuxMultiDeviceId() == mdevId) {
		    if (vMyObjs == null)
			vMyObjs = new Vector();
		    vMyObjs.add(lvects.get(i));
		}
	    }
	}

	return vMyObjs;
    }

    /** Finds multi device the given partition is member of
     * @param bmr  BMR class
     * @param lpartition  partition
     * @return Multi device of the partition, null otherwise
     */
    public static LinuxMultiDevice getPartitionMultiDevice(Bmr bmr, LinuxPartition lpartition)
    {
	Vector vMdevs = findByLinuxPartitionId(bmr.m_vLinuxPartitionToMultiDevice, lpartition.getId());
	if (vMdevs == null || vMdevs.size() == 0)
	    return null;

	// Only the first partition-to-multi-device link is used. If a partition is linked to several
	// multi devices, the others are ignored.
	Object obj = Bmr.getObjectById(bmr.m_vLinuxMultiDevice,
				       ((LinuxPartitionToMultiDevice)Utilities.findFirstinVector(vMdevs)).getLinuxMultiDeviceId());

	return obj == null ? null : (LinuxMultiDevice)obj;
    }
    
    /** Finds Linux mount point for given multi device
     * @param bmr  BMR class
     * @param lmdev  multi device object
     * @return Linux mount point object
     */
    public static LinuxMountPoint findMountPoint(Bmr bmr, LinuxMultiDevice lmdev)
    {
	// Find filesystem entry
	LinuxFileSystem lfs = findLinuxFileSystem(bmr, lmdev);

	// Find mount point
	if (lfs != null)
	    return findMountPoint(bmr, lfs);

	// No filesystem entry for the multi device means there is no mount point to look up.
	return null;
    }
	    
    /** Finds all Linux logical volume groups that are managed by LDM
     * @param bmr  BMR class
     * @return Vector of Logical volume groups
     */
    public static Vector getLinuxLdmVolumeGroups(Bmr bmr)
    {
	Vector vMyVolumeGroups = null;

	for (int i = 0; i < bmr.m_vLinuxVolumeGroup.size(); i++) {
	    LinuxVolumeGroup lvolgroup = (LinuxVolumeGroup)bmr.m_vLinuxVolumeGroup.get(i);
	    // Exact, case-sensitive match on the name. Every other group, whatever its name, is
	    // treated as LDM managed.
	    if (lvolgroup.getName().equals("Not Managed"))
		continue; // skipping this one, it's not managed by LDM

	    if (vMyVolumeGroups == null)
		vMyVolumeGroups = new Vector();
	    vMyVolumeGroups.add(lvolgroup);
	}

	return vMyVolumeGroups;
    }
	    
    /** Finds all Linux objects that belong to given volume group
     * @param lvects  Linux objects
     * @param groupId  volume group ID
     * @return Vector of Linux objects
     */
    public static Vector findByLinuxVolumeGroupId(Vector lvects, long groupId)
    {
	Vector vMyVols = null;
	
	for (int i = 0; i < lvects.size(); i++) {
	    if (lvects.get(i) instanceof LinuxLogicalVolume) {
		if (((LinuxLogicalVolume)lvects.get(i)).getLinuxVolumeGroupId() == groupId) {
		    if (vMyVols == null)
			vMyVols = new Vector();
		    vMyVols.add(lvects.get(i));
		}
	    }
	    else if (lvects.get(i) instanceof LinuxPhysicalVolume) {
		if (((LinuxPhysicalVolume)lvects.get(i)).getLinuxVolumeGroupId() == groupId) {
		    if (vMyVols == null)
			vMyVols = new Vector();
		    vMyVols.add(lvects.get(i));
		}
	    }
	    else if (lvects.get(i) instanceof SharedLinuxVolumeGroup)
		if (((SharedLinuxVolumeGroup)lvects.get(i)).getLinuxVolumeGroupId() == groupId) {
		    if (vMyVols == null)
			vMyVols = new Vector();
		    vMyVols.add(lvects.get(i));
		}
	}
	
	return vMyVols;
    }
	    
    /** Finds SVM entities in given disk set.
     * @param vects  BMR objects
     * @param diskSetId  disk set ID
     * @return Vector of SVM entities that belong to given disk set
     */
    public static Vector findBySvmDiskSetId(Vector vects, long diskSetId)
    {
	Vector vsvm = null;
	
	// This is the only finder here that accepts a null input vector; it returns null for it.
	if (vects == null) {
	    return null;
	}
	
	for (int i = 0; i < vects.size(); i++) {
	    if (vects.get(i) instanceof SvmDisk) {
		if (((SvmDisk)vects.get(i)).getSvmDiskSetId() == diskSetId) {
		    if (vsvm == null)
			vsvm = new Vector();
		    vsvm.add(vects.get(i));
		}
	    }
	    else if (vects.get(i) instanceof SvmVolume) {
		if (((SvmVolume)vects.get(i)).getSvmDiskSetId() == diskSetId) {
		    if (vsvm == null)
			vsvm = new Vector();
		    vsvm.add(vects.get(i));
		}
	    }
	    else if (vects.get(i) instanceof SvmHotSparePool) {
		if (((SvmHotSparePool)vects.get(i)).getSvmDiskSetId() == diskSetId) {
		    if (vsvm == null)
			vsvm = new Vector();
		    vsvm.add(vects.get(i));
		}
	    }
	    else if (vects.get(i) instanceof SharedSvmDiskSet) {
		if (((SharedSvmDiskSet)vects.get(i)).getSvmDiskSetId() == diskSetId) {
		    if (vsvm == null)
			vsvm = new Vector();
		    vsvm.add(vects.get(i));
		}
	    }
	    else if (vects.get(i) instanceof SvmHost) {
		if (((SvmHost)vects.get(i)).getSvmDiskSetId() == diskSetId) {
		    if (vsvm == null)
			vsvm = new Vector();
		    vsvm.add(vects.get(i));
		}
	    }
	}
	
	return vsvm;
    }
	    
    /**
     * Finds all managed LDM disks
     * @param  bmr  BMR class
     * @return List of LinuxDisks
     */
    public static Vector findLinuxManagedDisks(Bmr bmr)
    {
	LinuxDisk lDisk;
	Vector vDisks = null;
	Vector vVolGroups = null;
	
	vVolGroups = getLinuxLdmVolumeGroups(bmr);
	if (vVolGroups == null)
	    return null;

	for (int i = 0; i < vVolGroups.size(); i++) {
	    Vector vVolGroupDisks = getDisksInVolumeGroup(bmr, (LinuxVolumeGroup)vVolGroups.get(i));

	    if (vVolGroupDisks == null)
		continue;

	    // Add disk into array
	    for (int j = 0; j < vVolGroupDisks.size(); j++) {
		lDisk = (LinuxDisk)vVolGroupDisks.get(j);
		
		// A disk shared by several volume groups is added once. The check uses Vector.contains, so
		// it depends on LinuxDisk equality.
		if (vDisks == null || !vDisks.contains(lDisk)) {
		    if (vDisks == null)
			vDisks = new Vector();
		    vDisks.add(lDisk);
		}
	    }
	}
	
	return vDisks;
    }
	    
    /**
     * Retrieves all disks that are used by given volume group
     * @param  bmr  BMR class
     * @param  lvolgroup  Volume group
     * @return List of LinuxDisks
     */
    public static Vector getDisksInVolumeGroup(Bmr bmr, LinuxVolumeGroup lvolgroup)
    {
	Vector vDisks = null;
	Vector vPhysVolumes = null;
	LinuxDisk lDisk;
	
	if (lvolgroup == null)
	    return null;

	// Get all physical volumes for a volume group
	vPhysVolumes = findByLinuxVolumeGroupId(bmr.m_vLinuxPhysicalVolume, lvolgroup.getId());
	if (vPhysVolumes == null)
	    return null;

	// Get LDM disks from physical volume
	for (int i = 0; i < vPhysVolumes.size(); i++) {
	    
	    // LDM disk
	    lDisk = findDisk((LinuxPhysicalVolume)vPhysVolumes.get(i), bmr);
	    // Each physical volume resolves to one source, in priority order: whole disk, then
	    // partition, then multi device. The continue statements stop a volume already resolved as
	    // a disk from also being looked up as a partition or multi device.
	    if (lDisk != null) {
		if (vDisks == null || !vDisks.contains(lDisk)) {
		    if (vDisks == null)
			vDisks = new Vector();
		    vDisks.add(lDisk);
		}
		continue;
	    }

	    // LDM partition
	    LinuxPartition lpartition = findPartition((LinuxPhysicalVolume)vPhysVolumes.get(i), bmr);
	    if (lpartition != null) {
		// Find disk object for partition
		Object objDisk = Bmr.getObjectById(bmr.m_vLinuxDisk, lpartition.getLinuxDiskId());
		if (objDisk != null && (vDisks == null || !vDisks.contains(objDisk))) {
		    if (vDisks == null)
			vDisks = new Vector();
		    vDisks.add(objDisk);
		}
		continue;
	    }
	    
	    LinuxMultiDevice lmdev = findMultiDevice((LinuxPhysicalVolume)vPhysVolumes.get(i), bmr);
	    if (lmdev != null) {
		Vector tmp = getDisksInMultiDevice(bmr, lmdev);
		for (int j = 0; j < tmp.size(); j++) {
		    if (vDisks == null || !vDisks.contains(tmp.get(j))) {
			if (vDisks == null)
			    vDisks = new Vector();
			vDisks.add(tmp.get(j));
		    }
		}
	    }
	}

	return vDisks;
    }
	    
    /**
     * Retrieves disk for given physical volume
     * @param  lphysVolume  physical volume
     * @param  bmr  BMR class
     * @return Disk that is used by physical volume, null otherwise
     */
    public static LinuxDisk findDisk(LinuxPhysicalVolume lphysVolume, Bmr bmr)
    {
	Object obj = null;
	
	// Only the first disk link for this physical volume is followed.
	obj = getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxDiskToPhysicalVolume,
					       lphysVolume.getId());
	if (obj != null)
	    obj = Bmr.getObjectById(bmr.m_vLinuxDisk,
				    ((LinuxDiskToPhysicalVolume)obj).getLinuxDiskId());
	
	return obj == null ? null : (LinuxDisk)obj;
    }
	    
    /**
     * Retrieves partition for given physical volume
     * @param  lphysVolume  physical volume
     * @param  bmr  BMR class
     * @return Partition that is used by physical volume, null otherwise
     */
    public static LinuxPartition findPartition(LinuxPhysicalVolume lphysVolume, Bmr bmr)
    {
	Object obj = null;

	obj = getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxPartitionToPhysicalVolume,
					       lphysVolume.getId());
	if (obj != null)
	    obj = Bmr.getObjectById(bmr.m_vLinuxPartition,
				    ((LinuxPartitionToPhysicalVolume)obj).getLinuxPartitionId());
	
	return obj == null ? null : (LinuxPartition)obj;
    }
	    
    /**
     * Retrieves multi device this physical volume is member of.
     * @param  lphysVolume  physical volume
     * @param  bmr  BMR class
     * @return Multi device LVM physical volume is member of, null otherwise
     */
    public static LinuxMultiDevice findMultiDevice(LinuxPhysicalVolume lphysVolume, Bmr bmr)
    {
	Object obj = null;

	obj = getObjectByLinuxPhysicalVolumeId(bmr.m_vLinuxMultiDeviceToPhysicalVolume,
					       lphysVolume.getId());
	if (obj != null)
	    obj = Bmr.getObjectById(bmr.m_vLinuxMultiDevice,
				    ((LinuxMultiDeviceToPhysicalVolume)obj).getLinuxMultiDeviceId());

	return obj == null ? null : (LinuxMultiDevice)obj;
    }
	    
    /**
     * Returns all disks used by given multi device, either directly or
     * through its partitions
     * @param  bmr  BMR class
     * @param  lmdev  Linux multi device
     * @return Vector of all disks used by this multi device, null otherwise
     */
    public static Vector getDisksInMultiDevice(Bmr bmr, LinuxMultiDevice lmdev)
    {
	// Disks
	Vector vDisks = getMultiDeviceDisks(bmr, lmdev);

	// Partitions
	Vector vPartitions = getPartitions(bmr, lmdev);
	
	// Add the disks holding the member partitions
	if (vPartitions != null) {
	    // Disks linked directly come first, followed by disks that hold member partitions. Each
	    // disk appears once, and partitions whose disk is missing from m_vLinuxDisk are skipped.
	    for (int i = 0; i < vPartitions.size(); i++) {
		Object ldisk = Bmr.getObjectById(bmr.m_vLinuxDisk,
						 ((LinuxPartition)vPartitions.get(i)).getLinuxDiskId());
		if (ldisk != null) {
		    if (vDisks == null)
			vDisks = new Vector();
		    if (!vDisks.contains(ldisk))
			vDisks.add(ldisk);
		}
	    }
	}
	
	return vDisks;
    }

    /**
     * Finds disks that are neither LVM physical volumes nor multi device
     * members and have no sub-disks
     * @param  bmr  BMR class
     * @return Vector of empty disks, null otherwise
     */
    public static Vector getEmptyDisks(Bmr bmr)
    {
	Vector vDisks = null;

	for (int i = 0; i < bmr.m_vLinuxDisk.size(); i++) {
	    LinuxDisk ldisk = (LinuxDisk)bmr.m_vLinuxDisk.get(i);
	    // A disk counts as empty only if it is neither a physical volume nor a multi device
	    // member, and it has no sub-disks. A null result and an empty result from findSubDisks are
	    // treated alike.
	    if (isLinuxPhysicalVolumeDisk(bmr, ldisk) || isLinuxMultiDeviceDisk(bmr, ldisk))
		continue;

	    Vector vSubDisks = findSubDisks(bmr, ldisk);
	    if (vSubDisks == null || vSubDisks.size() <= 0) {
		if (vDisks == null)
		    vDisks = new Vector();
		vDisks.add(ldisk);
	    }
	}

	return vDisks;
    }

    /**
     * Checks if given disk is used directly as LVM physical volume
     * @param  bmr  BMR class
     * @param  ldisk  disk to check
     * @return True if disk is a physical volume, false otherwise
     */
    public static boolean isLinuxPhysicalVolumeDisk(Bmr bmr, LinuxDisk ldisk)
    {
	Vector vPhysVolumes = findByLinuxDiskId(bmr.m_vLinuxDiskToPhysicalVolume, ldisk.getId());

	// True as soon as at least one disk-to-physical-volume link names this disk.
	return vPhysVolumes != null && vPhysVolumes.size() != 0;
    }

    /**
     * Finds all VxVM sub-disks that belong to given disk
     * @param  bmr  BMR class
     * @param  vxdisk  VxVM disk
     * @return Vector of sub-disks, null otherwise
     */
    public static Vector findSubDisks(Bmr bmr, VxvmDisk vxdisk)
    {
	Vector vSubDisks = null;

	for (int i = 0; i < bmr.m_vVxvmSubDisk.size(); i++) {
	    VxvmSubDisk subdsk = (VxvmSubDisk)bmr.m_vVxvmSubDisk.get(i);
	    // Matches by disk ID, so every sub-disk whose VxvmDisk ID equals this disk's ID is
	    // returned, in list order.
	    if (subdsk.getVxvmDiskId() == vxdisk.getId()) {
		if (vSubDisks == null)
		    vSubDisks = new Vector();
		vSubDisks.add(subdsk);
	    }
	}

	return vSubDisks;
    }

    /** Finds disks used by volumes of the "NONAME" disk set
     * @param bmr  BMR class
     * @return Vector of SolarisDisk objects, null otherwise
     */
    public static Vector findDisksinNoNameDiskSet(Bmr bmr)
    {
	// The disk set is looked up by the exact name "NONAME". The overload below works on whatever
	// set it is given, whatever its name.
	Object obj = Bmr.getObjectByName(bmr.m_vSvmDiskSet, "NONAME");
	if (obj != null)
	    return findDisksinNoNameDiskSet(bmr, (SvmDiskSet)obj);

	return null;
    }

    /** Finds disks used by volumes of given disk set, skipping metadb replicas
     * @param bmr  BMR class
     * @param diskSet  disk set
     * @return Vector of SolarisDisk objects, null otherwise
     */
    public static Vector findDisksinNoNameDiskSet(Bmr bmr, SvmDiskSet diskSet)
    {
	Vector rv = null;
	Vector vVolumes = findBySvmDiskSetId(bmr.m_vSvmVolume, diskSet.getId());

	if (vVolumes == null)
	    return null;

	for (int i = 0; i < vVolumes.size(); i++) {
	    SvmVolume svmVol = (SvmVolume)vVolumes.get(i);
	    // Volumes that are metadb replicas are skipped, so a disk that holds only replicas is not
	    // reported. findDisksWithDbReplicas collects those disks.
	    if (isSvmDbReplica(bmr.m_vSvmPlex, svmVol.getId()))
		continue;

	    Vector dsks = findDisks(bmr, svmVol);
	    if (dsks == null)
		continue;

	    for (int j = 0; j < dsks.size(); j++) {
		SolarisDisk sDisk = (SolarisDisk)dsks.get(j);
		if (rv == null || !rv.contains(sDisk)) {
		    if (rv == null)
			rv = new Vector();
		    rv.add(sDisk);
		}
	    }
	}

	return rv;
    }
	    
    /** Finds disks for metadb of given disk set
     * @param bmr  BMR class
     * @param diskSet  disk set
     * @return Vector of SolarisDisk objects
     */    
    public static Vector findDisksWithDbReplicas(Bmr bmr, SvmDiskSet diskSet)
    {
	Vector vMetaDb = null;
	Vector vTmp = null;
	Vector rv = null;

	// Get all metadb replicas
	vMetaDb = getSvmDbReplicas(bmr);
	// The replicas come from all disk sets and are narrowed here to the given set by disk set ID.
	if (vMetaDb != null) {
	    vTmp = null;
	    // Create list of metadb replicas for given disk set
	    for (int i = 0; i < vMetaDb.size(); i++)
		if (((SvmVolume)vMetaDb.get(i)).getSvmDiskSetId() == diskSet.getId()) {
		    if (vTmp == null)
			vTmp = new Vector();
		    vTmp.add(vMetaDb.get(i));
		}
	}
        
	// Check which disks contain metadbs and add it to return results
	if (vTmp != null) {
	    for (int i = 0; i < vTmp.size(); i++) {
		// Find all disks that belong to volume
		Vector dsks = findDisks(bmr, (SvmVolume)vTmp.get(i));
		
		if (dsks == null)
		    continue;
		
		// Add to return results only if it is not already added to it
		for (int j = 0; j < dsks.size(); j++) {
		    // Duplicates are found by disk ID rather than by equals, so a disk that holds several
		    // replicas of this set is added once.
		    if (Bmr.getObjectById(rv, ((SolarisDisk)dsks.get(j)).getId()) != null)
			continue;
		    if (rv == null)
			rv = new Vector();
		    rv.add(dsks.get(j));
		}
	    }
	}

	// finished
	return rv;
    }
	    
    
    /** Strips name from path
     * @param name  name to strip
     * @return Name without path information
     */    
    public static String getShortName(String name)
    {
	if (name == null)
	    return null;

	// Forward slash is checked first, so a name with both separators is cut only at its last '/':
	// "a\\b/c" gives "c", but "a/b\\c" gives "b\\c". A trailing separator yields an empty string.
	if (name.lastIndexOf("/") != -1)
	    return name.substring(name.lastIndexOf("/") + 1, name.length());
	if (name.lastIndexOf("\\") != -1)
	    return name.substring(name.lastIndexOf("\\") + 1, name.length());
	return name;
    }
    
    /** Keeps only VxVM volumes that are neither layered nor DCO volumes
     * @param vectVolumes  VXVM volumes
     * @return List of filtered volumes, null if none given
     */
    public static Vector filterVxvmVolumes(Vector vectVolumes)
    {
        Vector results = null;
        
        if (vectVolumes == null)
            return null;
        
        // Unlike the other finders, this returns an empty Vector rather than null when nothing
        // passes the filter.
        results = new Vector();
        for (int i=0; i < vectVolumes.size(); i++) {
            // Drops entries that are not VxvmVolume, layered volumes, and volumes with a non-empty
            // DCO parent name. A null or empty parent name both count as not a DCO volume.
            if ((vectVolumes.get(i) instanceof VxvmVolume) == false
		|| (((VxvmVolume)vectVolumes.get(i)).getLayered() == true
		    || (((VxvmVolume)vectVolumes.get(i)).getDcoParentName() != null
			&& ((VxvmVolume)vectVolumes.get(i)).getDcoParentName().length() > 0)))
                continue;

            results.add(vectVolumes.get(i));
        }
        
        return results;
    }
    
        
    /*
     * Finds all MD volume disks
     * @param bmr  BMR class
     * @return Vector of disks, null otherwise
     */
    public static Vector findLinuxMdVolumeDisks(Bmr bmr)
    {
	Vector vMdVolumes;
	Vector vVolumeDisks;
	Vector vDisks = null;
    
	LinuxDisk ldisk;

	// Disks are gathered only from the multi devices returned by getUnmanagedMultiDevices, and a
	// disk shared by several of them is listed once.
	vMdVolumes = getUnmanagedMultiDevices(bmr);
	    if (vMdVolumes != null) {
		for (int j = 0; j < vMdVolumes.size(); j++) {
		    // Disks of the MD volume
		    vVolumeDisks = getDisksInMultiDevice(bmr, (LinuxMultiDevice)vMdVolumes.get(j));
		    if (vVolumeDisks != null) {
			for (int k = 0; k < vVolumeDisks.size(); k++) {
			    ldisk = (LinuxDisk)vVolumeDisks.get(k);
			    if (vDisks == null)
				vDisks = new Vector();
			    if (!vDisks.contains(ldisk))
				vDisks.add(ldisk);
			}
		    }
		}
	    }

	return vDisks;
    }

    /**
     * Selects a disk for given partition. A disk that is the same as the
     * primary disk is preferred (the last such one in the list); if there
     * is none, the first disk with enough free space for the partition is used
     * @param    partition  partition to check
     * @param    partDisk  primary disk
     * @param    disks  list of available disks
     * @param    bmr  BMR class
     * @return   Returns 'the best' disk for partition
     */
    public static LinuxDisk findBestFit(LinuxPartition partition,
					LinuxDisk partDisk,
					Vector disks,
					Bmr bmr)
    {
	// When several disks match the primary disk, the loop keeps going, so the last match in the
	// list wins. The free-space search below runs only if no disk matched at all.
	LinuxDisk lDisk = null;

	if (disks != null) {
	    // Disk that have same type as partDisk
	    for (int i = 0; i < disks.size(); i++) {
		LinuxDisk tmp = (LinuxDisk)disks.get(i);
		if (isSameDisk(partDisk, tmp, true))
		    lDisk = tmp;
	    }
	}

	if (lDisk == null && disks != null) {
	    // Disks are tried in list order, and the first whose free space is at least the partition
	    // length is returned, even if a later disk fits more tightly. Null is returned when disks
	    // is null or nothing fits.
	    for (int i = 0; i < disks.size(); i++) {
		LinuxDisk tmp = (LinuxDisk)disks.get(i);
		long freeSpace = VolCalculations.calculateFreeSpace(bmr, tmp);

		// Check free space with partition length
		if (VolCalculations.getPartitionLength(partition) <= freeSpace)
		    return tmp;
	    }
	}

	return lDisk;
    }

    /**
     * Finds Linux logical extents for given physical volume.
     * @param    bmr  BMR class
     * @param    physVolume  physical volume
     * @return   List of Linux logical extents for given physical volume
     */
    public static Vector findLinuxLogicalExtent(Bmr bmr, LinuxPhysicalVolume physVolume)
    {
	Vector extents;
	Vector vExtents = null;

	// Look for extents
	extents = bmr.m_vLinuxLogicalExtent;
	// Extents are returned in the order they appear in m_vLinuxLogicalExtent, or null if none
	// reference this physical volume.
	for (int j = 0; j < extents.size(); j++)
	    if (((LinuxLogicalExtent)extents.get(j)).getLinuxPhysicalVolumeId() == physVolume.getId()) {
		if (vExtents == null)
		    vExtents = new Vector();
		vExtents.add(extents.get(j));
	    }

	return vExtents;
    }
	    
    /**
     * Finds Linux logical extents for given logical volume.
     * @param    bmr  BMR class
     * @param    logVolume  logical volume
     * @return   List of Linux logical extents for given logical volume
     */
    public static Vector findLinuxLogicalExtent(Bmr bmr, LinuxLogicalVolume logVolume)
    {
	Vector extents;
	Vector vExtents = null;

	// Look for extents
	extents = bmr.m_vLinuxLogicalExtent;
	// Same as the physical-volume overload, but matched on the logical volume ID. Returns null
	// when there are no extents.
	for (int j = 0; j < extents.size(); j++)
	    if (((LinuxLogicalExtent)extents.get(j)).getLinuxLogicalVolumeId() == logVolume.getId()) {
		if (vExtents == null)
		    vExtents = new Vector();
		vExtents.add(extents.get(j));
	    }

	return vExtents;
    }
	    
    /**
     * Retrieves the first VxVM volume with given DCO name
     * @param  volumes  VxVM volumes
     * @param  dcoName  name of DCO
     * @return Volume with given DCO name, null otherwise
     */
    public static VxvmVolume findDcoVolumeByDcoName(Vector volumes, String dcoName)
    {
	VxvmVolume vxvol;

	for (int i = 0; i < volumes.size(); i++) {
	    vxvol = (VxvmVolume)volumes.get(i);
	    // The first volume whose DCO name equals dcoName is returned. Every volume in the list
	    // must have a non-null DCO name, or the comparison throws.
	    if (vxvol.getDcoName().equals(dcoName))
		return vxvol;
	}

	return null;
    }
}
