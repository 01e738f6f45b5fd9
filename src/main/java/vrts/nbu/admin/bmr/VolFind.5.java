package vrts.nbu.admin.bmr;

import java.util.Collections;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToPartition;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToPartition;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;

// Static helpers that look up volumes, disk groups, vendor and system partitions,
// mappings and Linux partition and file system relations in a Bmr object.
public class VolFind
{
    public static boolean isSystemORBootDisk(Bmr bmr,
	    WindowsDisk wd){

	// Null or empty means no volumes on the disk, so the result is false.
	Vector volumes = findVolumes(bmr, wd);

//	Additional Check to find System/Boot volume , if present return true.
	if((volumes != null) && (volumes.size() != 0)){
	    for(int i=0; i<volumes.size(); i++){
		WindowsVolume volume =
		    (WindowsVolume) volumes.get(i);
		if(volume.getIsSystem() || volume.getIsBoot()){
		    return true ;
		}
	    }
	}else{
	    return false;
	}
	return false;
    }

    /**
     * Returns the first volume flagged as system, or null. The vector must not be null.
     */
    public static SfwVolume findSystemVolumeSfw(Vector vSfwVolume){
	for(int i=0; i<vSfwVolume.size(); i++) {
	    SfwVolume sfwv = (SfwVolume)vSfwVolume.get(i);
	    if(sfwv.getIsSystem()){
		return sfwv;
	    }
	}
	return null;
    }

    /**
     * Find the vendor partition: a volume on the same disk as the system
     * volume that lies in front of it.
     * @param bmr BMR object
     * @return the vendor partition, or null if none is found
     */
    public static Volume findVendorPartition(Bmr bmr)
    {
	if (bmr == null) {
	    return null;
	}

	if(bmr.m_vVolumeInfo == null || bmr.m_vVolumeInfo.size() <= 0) {
	    return null;
	}


	VolumeInfo vi = (VolumeInfo)Utilities.findFirstinVector(bmr.m_vVolumeInfo);
	if (vi == null) {
	    return null;
	}

	// manager flag 0x2: SFW volumes
	if ((vi.getManagers() & 2L) != 0) {
	    SfwVolume systemVolume = findSystemVolumeSfw(bmr.m_vSfwVolume);
	    if (systemVolume == null) {
		return null;
	    }

	    Vector sfwSubDisks = findSubDisks(bmr, systemVolume);
	    SfwSubDisk sfwsd = (SfwSubDisk)Utilities.findFirstinVector(sfwSubDisks);
	    if (sfwsd == null) {
		return null;
	    }

	    //find the volumes on the system volume's disk that lie in front of it
	    for (int j = 0; j < bmr.m_vSfwVolume.size(); j++) {
		SfwVolume sfwVolume = (SfwVolume)bmr.m_vSfwVolume.get(j);
		Vector sfwSubDisks1 = findSubDisks(bmr, sfwVolume);
		SfwSubDisk sfwsd1 = (SfwSubDisk)Utilities.findFirstinVector(sfwSubDisks1);
		if (sfwsd1 != null && sfwsd1.getSfwDiskId() == sfwsd.getSfwDiskId()) {
		    // Example: system subdisk at offset 100 and another subdisk on the same disk at offset
		    // 0, so that volume is returned.
		    if ((sfwsd1.getOffset() < sfwsd.getOffset())) {
			return sfwVolume;
		    } else if ((sfwsd.getOffset() == 0)  &&
			    ((sfwsd.getOffset() + sfwsd.getLength()) > (sfwsd1.getOffset() + sfwsd1.getLength()))) {
			return sfwVolume;
		    }
		}
	    }

	// manager flags 0x1 and 0x200: Windows volumes
	} else if ((vi.getManagers() & 1L) != 0 ||
		(vi.getManagers() & 0x200L) != 0) {
	    WindowsVolume windowsSystemVolume = findSystemVolumeWin(bmr.m_vWindowsVolume);
	    if (windowsSystemVolume == null) {
		return null;
	    }

	    Vector windowsSubDisks = findSubDisks(bmr, windowsSystemVolume);
	    WindowsRegion wwr = (WindowsRegion)Utilities.findFirstinVector(windowsSubDisks);
	    if (wwr == null) {
		return null;
	    }

	    //find the volumes on the system volume's disk that lie in front of it
	    for (int j = 0; j < bmr.m_vWindowsVolume.size(); j++) {
		WindowsVolume windowsVolume = (WindowsVolume)bmr.m_vWindowsVolume.get(j);
		Vector windowsSubDisks1 = findSubDisks(bmr, windowsVolume);
		WindowsRegion wwr1 = (WindowsRegion)Utilities.findFirstinVector(windowsSubDisks1);
		if (wwr1 != null && wwr1.getWindowsDiskId() == wwr.getWindowsDiskId()) {
		    if ((wwr1.getOffset() < wwr.getOffset())) {
			return windowsVolume;
		    } else if ((wwr.getOffset() == 0)  &&
			    ((wwr.getOffset() + wwr.getLength()) > (wwr1.getOffset() + wwr1.getLength()))) {
			return windowsVolume;
		    }
		}
	    }

	}
	return null;
    }

    public static boolean isVendorPartition(Volume vo, Bmr bmr)
    {
	if (vo == null) {
	    return false;
	}

	if ((vo instanceof WindowsVolume) || (vo instanceof SfwVolume)) {
	    // Compares by reference, so only the exact object that findVendorPartition returns
	    // matches.
	    if (vo == findVendorPartition(bmr)) {
		return true;
	    }
	}
	return false;
    }

    // This function find windows volumes on a given windows disk.
    public static Vector findVolumes(Bmr bmr, WindowsDisk wd){
	Vector windowsRegions = null;
	WindowsRegion wr = null;
	Vector volumes = null;
	WindowsPlex plex = null;
	WindowsVolume  volume = null;

	windowsRegions = findSubDisks(bmr, wd);

	//find windows regions which are subdisk objects for disk.
	if(windowsRegions == null){
	    return null;
	}

	for(int i=0; i<windowsRegions.size();i++){
	    wr = (WindowsRegion) windowsRegions.get(i);
	    plex =(WindowsPlex) Bmr.getObjectById(bmr.m_vWindowsPlex, wr.getWindowsPlexId());
	    if(plex != null){
		volume = (WindowsVolume) Bmr.getObjectById(bmr.m_vWindowsVolume, plex.getWindowsVolumeId());
		if(volume != null){
		    if(volumes == null)
			volumes = new Vector();
		    volumes.add(volume);
		}
	    }
	}
	return volumes;
    }

    // This function find volume objects on a simple sfw disk.
    public static Vector findVolumes(Bmr bmr, SfwDisk sfwDisk){
	Vector vSfwSubDisk = null;
	Vector vSfwVolume = new Vector();
	SfwSubDisk sfwSubDisk = null;
	SfwPlex sfwPlex = null;
	SfwVolume sfwvol = null;

	vSfwSubDisk = findSubDisks(bmr, sfwDisk);

//	find subdisk objects for sfw disk.
	if((vSfwSubDisk != null) && (vSfwSubDisk.isEmpty() == false) ){

	    for(int i=0; i<vSfwSubDisk.size(); i++){
		sfwSubDisk = (SfwSubDisk) vSfwSubDisk.get(i);
		sfwPlex =(SfwPlex) Bmr.getObjectById(bmr.m_vSfwPlex, sfwSubDisk.getSfwPlexId());
		if(sfwPlex != null){
		    sfwvol = (SfwVolume) Bmr.getObjectById(bmr.m_vSfwVolume, sfwPlex.getSfwVolumeId());
		    if(sfwvol != null){
			vSfwVolume.add(sfwvol);
		    }
		}
	    }
	}else{
	    return null;
	}
	return vSfwVolume;
    }


    /**
     * Returns the first unmanaged group's id, or 0 when every group is managed.
     */
    public static long getUnmanagedSfwDiskGroupID( Vector iVector){
	for(int i = 0 ; i < iVector.size(); i++){
	    if( ((SfwDiskGroup)iVector.get(i)).getManaged()== false){
		return ((SfwDiskGroup)iVector.get(i)).getId();
	    }
	}
	return (long)0;
    }



    public static boolean isDiskDemotabletoBasic(Bmr bmr,SfwDisk sfwDisk)
    {
	Vector vSfwVolume = new Vector();
	Volume vendorPartition = null;
	SfwVolume systemVolume = null;
	SfwDiskGroup sfwDiskGroup = null;

	// A return of 0 means there is no unmanaged group. In that case every disk is reported as not
	// demotable.
	long unmanagedDiskGroupId = getUnmanagedSfwDiskGroupID( bmr.m_vSfwDiskGroup );

	//the disks belong to the unmanaged disk group are always BASIC
	if( unmanagedDiskGroupId == 0  ){
	    return false;
	}else
	{
	    sfwDiskGroup=(SfwDiskGroup)Bmr.getObjectById(bmr.m_vSfwDiskGroup,sfwDisk.getSfwDiskGroupId());
	    if(sfwDiskGroup!=null && sfwDiskGroup.getManaged()== false){
		return false;
	    }
	    else
	    {
		// Null here means the disk has no subdisks. The method then falls through and returns
		// true, the same as for an empty list.
		vSfwVolume = findVolumes(bmr, sfwDisk);

		//find Sfw  volume  Object on a simple Sfw disk.
		if((vSfwVolume != null) && (vSfwVolume.isEmpty() == false) ){
		    //1.find the system volume
		    systemVolume = findSystemVolumeSfw(bmr.m_vSfwVolume);

		    //2 .find the vendor partition (oem partition).
		    vendorPartition = findVendorPartition(bmr);


		    for(int i=0; i<vSfwVolume.size(); i++){
			// Any volume on the disk other than the system volume or the vendor partition blocks
			// demotion. A volume listed twice is simply checked twice.
			if((systemVolume == (SfwVolume)vSfwVolume.get(i)) || (vendorPartition == (Volume)vSfwVolume.get(i))){
			    continue;
			}else{
			    return false;
			}
		    }

		    return true;
		}
	    }
	}
	return true;
    }

    public static boolean isDiskDemotabletoBasic(Bmr bmr,WindowsDisk wd)
    {
	Vector windowsVolumes = null;
	WindowsVolume  windowsVolume = null;
	WindowsVolume  windowsSystemVolume = null;
	Volume vendorPartition = null;

	windowsVolumes = findVolumes(bmr, wd);

	// device types 4 and 7 can never be demoted
	if( (wd.getDeviceType() == 4L) || (wd.getDeviceType() == 7L) ){
	    return false;
	} else{

	    //find windows volume  Object on a simple windows disk.
	    if((windowsVolumes == null) || (windowsVolumes.size() == 0)){
		//its a unallocated space must be basic type.
		return true;
	    } else {

		//1.find the system volume
		windowsSystemVolume = findSystemVolumeWin(windowsVolumes);

		//2.find the vendor partition
		vendorPartition = findVendorPartition(bmr);

		for(int i=0; i<windowsVolumes.size(); i++){

		    windowsVolume = (WindowsVolume)windowsVolumes.get(i);


		    if((windowsVolume != windowsSystemVolume)&&(windowsVolume != vendorPartition)){

			return false;
		    }
		}
		return true;
	    }
	}
    }

    //This function returns the volume string for Windows volumes:
    //the mount point location if there is one, otherwise the volume name.
    public static String getWinVolString(WindowsVolume wv, Bmr bmr){
	MountPoint mpoint = null;

	// The mount point location takes precedence over the volume name.
	mpoint = findMountPointByVolumeId(bmr.m_vWindowsMountPoint, wv.getId());
	if(mpoint != null)
	    return(mpoint.getLocation());
	return(wv.getName());

    }

    /**
     * An id of 0 means no source and returns null without a search.
     */
    public static Object findMappingSource( long  sourceId
	, Vector vObjects
    )
    {
	if ( sourceId == 0 ) {
	    return null;
	}

	return Bmr.getObjectById( vObjects, sourceId );
    }

    public static Object findMappedTarget( long mappedFromId, Vector vObjs ) {
	if ( mappedFromId == 0 ) {
	    return null;
	}
	return Utilities.getObjectByMappedFromId( vObjs, mappedFromId);
    }


    /**
     * Objects that are not IDbId give id 0 and so always yield null.
     */
    public static Object findMappedTarget( Object obj, Vector vObjs ) {
	 long  hostId = 0;

	 if ( obj instanceof IDbId) {
	     hostId = ((IDbId) obj).getId();
	 }
	 return findMappedTarget(hostId, vObjs);
    }

    /**
     * True when the id is either an object's own id or some object's mapped-from id in the same
     * vector.
     */
    public static boolean isResourceMapped(long mappedId, Vector vObjs)
    {
	Object obj = findMappingSource(mappedId, vObjs);
	if (obj == null) {
	    obj = findMappedTarget(mappedId, vObjs);
	}

	if (obj == null )
	    return false;
	else
	    return true;
    }


    /**
     * find out if the volume group the mounted volume belong to is mapped.
     *
     * @param volume the volume in question
     * @param bmr BMR object
     * @return mapped or not
     */
    public static boolean isVgMapped(Volume volume, Bmr bmr)
    {
	if(volume instanceof SvmVolume) {
	    return isDSMapped((SvmVolume)volume, bmr.m_vSvmDiskSet);
	} else if (volume instanceof LinuxLogicalVolume) {
	    return isVgMapped((LinuxLogicalVolume)volume, bmr.m_vLinuxVolumeGroup);
	} else if (volume instanceof AixLogicalVolume) {
	    return isVgMapped((AixLogicalVolume)volume, bmr.m_vAixVolumeGroup);
	} else if (volume instanceof HpuxLogicalVolume) {
	    return isVgMapped((HpuxLogicalVolume)volume, bmr.m_vHpuxVolumeGroup);
	} else if (volume instanceof VxvmVolume) {
	    return isDgMapped((VxvmVolume)volume, bmr.m_vVxvmDiskGroup);
	} else if(volume instanceof SfwVolume) {
	    return isDgMapped((SfwVolume)volume, bmr.m_vSfwDiskGroup);
	}

	Debug.println(16, "isVgMapped(), volume type not supported");
	return false;
    }

     /**
      * True when some group in the vector records this volume's group id as its mapped-from id.
      */
     public static boolean isVgMapped(HpuxLogicalVolume lv, Vector vg)
    {
	if(VolFind.findMappedTarget(lv.getHpuxVolumeGroupId(), vg) != null) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean isVgMapped(AixLogicalVolume lv, Vector vg)
    {
	if(VolFind.findMappedTarget(lv.getAixVolumeGroupId(), vg) != null) {
	    return true;
	} else {
	    return false;
	}
    }


    public static boolean isDgMapped(VxvmVolume v, Vector vg)
    {
	if(VolFind.findMappedTarget(v.getVxvmDiskGroupId(), vg) != null) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean isDgMapped(SfwVolume v, Vector vg)
    {
	if(VolFind.findMappedTarget(v.getSfwDiskGroupId(), vg) != null) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean isVgMapped(LinuxLogicalVolume lv,  Vector vLinuxVolumeGroup)
    {
	if( VolFind.findMappedTarget( lv.getLinuxVolumeGroupId(), vLinuxVolumeGroup ) != null ) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean isDSMapped(SvmVolume v, Vector vg)
    {

	if(VolFind.findMappedTarget(v.getSvmDiskSetId(), vg) != null) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     *  Find volumes that belong to the disk group.
     *
     * @param dg input disk group
     * @param bmr BMR object
     * @return vVolumes  Vector of its child volume objects, or null if none
     */
    public static Vector getVolsInDG(DiskGroup dg, Bmr bmr)
    {
	if(dg==null || bmr==null)  return null;

       	Vector vVolumes = null;
       	if (dg instanceof AixVolumeGroup) {
	    for(int i=0; i<bmr.m_vAixLogicalVolume.size(); i++) {
		AixLogicalVolume v =
		    (AixLogicalVolume)bmr.m_vAixLogicalVolume.get(i);
		if(v.getAixVolumeGroupId() == dg.getId()) {
		    if(vVolumes == null)
			vVolumes = new Vector();
		    vVolumes.add(v);
		}
	    }
	} else if (dg instanceof HpuxVolumeGroup) {
	    for(int i=0; i<bmr.m_vHpuxLogicalVolume.size(); i++) {
		HpuxLogicalVolume v =
		    (HpuxLogicalVolume)bmr.m_vHpuxLogicalVolume.get(i);
		if(v.getHpuxVolumeGroupId() == dg.getId()) {
		    if(vVolumes == null)
			vVolumes = new Vector();
		    vVolumes.add(v);
		}
	    }
	} else if (dg instanceof VxvmDiskGroup) {
	    for(int i=0; i<bmr.m_vVxvmVolume.size(); i++) {
		VxvmVolume v =
		    (VxvmVolume)bmr.m_vVxvmVolume.get(i);
		if(v.getVxvmDiskGroupId() == dg.getId()) {
		    if(vVolumes == null)
			vVolumes = new Vector();
		    vVolumes.add(v);
		}
	    }
	} else if (dg instanceof SfwDiskGroup) {
	    for(int i=0; i<bmr.m_vSfwVolume.size(); i++) {
		SfwVolume v =
		    (SfwVolume)bmr.m_vSfwVolume.get(i);
		if(v.getSfwDiskGroupId() == dg.getId()) {
		    if(vVolumes == null)
			vVolumes = new Vector();
		    vVolumes.add(v);
		}
	    }
	} else if (dg instanceof SvmDiskSet) {
	    for(int i=0; i<bmr.m_vSvmVolume.size(); i++) {
		SvmVolume v = (SvmVolume)bmr.m_vSvmVolume.get(i);
		if(v.getSvmDiskSetId() == dg.getId()) {
		    if(vVolumes == null)
			vVolumes = new Vector();
		    vVolumes.add(v);
		}
	    }
	}

	return vVolumes;
    }

    /**
     * Keeps partitions that are not in an md or physical volume, are not a non-first multipath
     * sibling, and are not of type 2. Returns null when none remain.
     */
    public static Vector getUnmanagedLinuxPartitions(Bmr bmr) {
	Vector ret = null;
	for(int i=0; i<bmr.m_vLinuxPartition.size(); i++) {
	    LinuxPartition obj = (LinuxPartition)bmr.m_vLinuxPartition.get(i);
	    // partition type 2 is skipped
	    if (isLinuxMdPartition(bmr, obj) == false &&
		isLinuxPhysicalVolumePartition(bmr, obj) == false &&
                isMultipathedPartitionName(bmr, obj) == false &&
		obj.getType() != 2) {
 		if (ret == null) {
		    ret = new Vector();
		}
		ret.add(obj);
	    }
	}
	return ret;
    }

    public static boolean isLinuxMdPartition(Bmr bmr, LinuxPartition p) {
	Vector p2md = findByLinuxPartitionId(bmr.m_vLinuxPartitionToMultiDevice,
	    p.getId());
	if (p2md != null && p2md.size() != 0) {
	    return true;
	}
	return false;
    }

    public static boolean isLinuxPhysicalVolumePartition(Bmr bmr, LinuxPartition p) {
	Vector p2pv = findByLinuxPartitionId(bmr.m_vLinuxPartitionToPhysicalVolume, p.getId());
	if (p2pv != null && p2pv.size() != 0) {
	    return true;
	}
	return false;
    }

    /*
     * The input partition is not valid if we have a multipath device that includes this partition. 
     * 1. Check the name of the partition. If it is not "/dev/sd", it is not a multipath device, we are good
     * 2. Strip out the "/dev/sdxx" part, keep the partition of interest
     * 3. Find multipath name from LinuxDisk's multi path name data
     * 4. Find all partitions that includes the same <multipath name>/partitionNumber
     * 5. Sort the partition names 
     * 6. The first partition should be the one with the smallest name, if it is partition p, then we are good 
     *    otherwise, partition p is not a valid starting place to discover multipath devices - skip it
     */

    public static boolean isMultipathedPartitionName(Bmr bmr, LinuxPartition p) {
        // A name such as "/dev/sda1" splits at index 8 into disk "/dev/sda" and partition number
        // "1"; the name must be at least 8 characters long.
        String name = p.getName();
        // step 1
        if (isLinuxScsiDiskType(name)) {
           // step 2
           String partitionNumber = name.substring(8, name.length());
           String diskName = name.substring(0, 8);
           // step 3
           String dmpName = findDmpNameForLinuxDiskName(bmr.m_vLinuxDisk, diskName);
           // An empty DMP name means no disk with this name has a multipath name, so the partition
           // is kept.
           if (dmpName.equals("")) {
               return false;
           }
           Vector partitionNames = new Vector();
           // step 4
           for (LinuxDisk linuxDisk : (Vector<LinuxDisk>) bmr.m_vLinuxDisk) {
               if (dmpName.equals(linuxDisk.getDMPName())) {
                   String partitionName = linuxDisk.getName() + partitionNumber;
                   // for inputPartition, it is good if it is in pv or md to continue
                   // for other sibling partitions, it is good to find one and stop
                   LinuxPartition partition = (LinuxPartition)Bmr.getObjectByName(bmr.m_vLinuxPartition, partitionName);
                   // If any partition on the same multipath device (the input included) already
                   // belongs to an md or physical volume, the whole set is treated as taken and
                   // the partition is skipped.
                   if (partition != null &&
                            (isLinuxMdPartition(bmr, partition) || isLinuxPhysicalVolumePartition(bmr, partition)) ){
                       return true;
                   }
                   partitionNames.add(partitionName);
               }
           }

           // step 5
           Collections.sort(partitionNames);

           // step 6
           String minPartition = (String)partitionNames.get(0);
           if (minPartition != null && !minPartition.equals(p.getName())) {
               return true;
           } 
           return false;
        }
        return false;
    }
    public static boolean isLinuxScsiDiskType(String partition) {
        return partition.contains("/dev/sd");
    }

    public static String findDmpNameForLinuxDiskName(Vector vLinuxDisks, String dnScsiName) {
           String dmpName = "";
           for (LinuxDisk linuxDisk : (Vector<LinuxDisk>) vLinuxDisks) {
                if (dnScsiName.equals(linuxDisk.getName())) {
                     dmpName = linuxDisk.getDMPName();
                     break;
                } 
           } 
           return dmpName;
    } 

    /**
     * The vector may mix the four relation types. Objects of any other type are ignored. Returns
     * null when nothing matches.
     */
    public static Vector findByLinuxPartitionId(Vector v, long partitionId) {
	Vector ret = null;
	for(int i=0; i<v.size(); i++) {
	    Object obj = v.get(i);
	    if (obj instanceof LinuxBootLoaderToPartition) {
		LinuxBootLoaderToPartition b2p =
		    (LinuxBootLoaderToPartition)obj;
		if(b2p.getLinuxPartitionId() == partitionId) {

		    if(ret == null)
			ret = new Vector();

		    ret.add(b2p);
		}
	    } else if (obj instanceof LinuxFileSystemToPartition) {
		LinuxFileSystemToPartition f2p =
		    (LinuxFileSystemToPartition)obj;
		if(f2p.getLinuxPartitionId() == partitionId) {

		    if(ret == null)
			ret = new Vector();

		    ret.add(f2p);
		}
	    } else if (obj instanceof LinuxPartitionToMultiDevice) {
		LinuxPartitionToMultiDevice p2md =
		    (LinuxPartitionToMultiDevice)obj;
		if(p2md.getLinuxPartitionId() == partitionId) {

		    if(ret == null)
			ret = new Vector();

		    ret.add(p2md);
		}
	    } else if (obj instanceof LinuxPartitionToPhysicalVolume) {
		LinuxPartitionToPhysicalVolume p2pv =
		    (LinuxPartitionToPhysicalVolume)obj;
		if(p2pv.getLinuxPartitionId() == partitionId) {

		    if(ret == null)
			ret = new Vector();

		    ret.add(p2pv);
		}
	    }
	}
	return ret;
    }

    /**
     * Returns null when no relation exists or its file system id is not in the list.
     */
    public static LinuxFileSystem findLinuxFileSystem(Bmr bmr,
	LinuxPartition lp) {

	LinuxFileSystem lfs = null;
	LinuxFileSystemToPartition lfsToPartitionObj =
	    findFileSystemToPartitionObj(bmr.m_vLinuxFileSystemToPartition,
	    lp.getId());

	if(lfsToPartitionObj != null) {
	    LinuxFileSystem lfsTmp =
		(LinuxFileSystem)Bmr.getObjectById(bmr.m_vLinuxFileSystem,
		    lfsToPartitionObj.getLinuxFileSystemId());
	    if(lfsTmp == null) {
		return null;
	    }
	    return lfsTmp;
	}
	return lfs;
    }


    /**
     * Returns null when no relation exists or its file system id is not in the list.
     */
    public static LinuxFileSystem findLinuxFileSystem(Bmr bmr,
	LinuxLogicalVolume llv) {

	LinuxFileSystem lfs = null;
	LinuxFileSystemToLogicalVolume lfsToLogicalVolumeObj =
	    findFileSystemToLogicalVolumeObj(bmr.m_vLinuxFileSystemToLogicalVolume,
	    llv.getId());

	if(lfsToLogicalVolumeObj != null) {
	    LinuxFileSystem lfsTmp =
		(LinuxFileSystem)Bmr.getObjectById(bmr.m_vLinuxFileSystem,
		    lfsToLogicalVolumeObj.getLinuxFileSystemId());
	    if(lfsTmp == null) {
		return null;
	    }
	    return lfsTmp;
	}
	return lfs;
    }
    /**
     * Unlike the other finders, this returns an empty vector, never null, when nothing matches.
     */
    public static Vector findZfsFileSystemByZfsStoragePoolId(Bmr bmr, long id) {
	Vector zfsFileSystems = new Vector();
	for (int i = 0; i < bmr.m_vZfsFileSystem.size(); ++i) {
	    if (((ZfsFileSystem)bmr.m_vZfsFileSystem.get(i)).getZfsStoragePoolId()
		== id) {
		zfsFileSystems.add(bmr.m_vZfsFileSystem.get(i));
	    }
	}
	return zfsFileSystems;
    }
    
}
