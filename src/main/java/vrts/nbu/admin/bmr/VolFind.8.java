package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDNSToNetworkInterface;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;
import vrts.nbu.admin.bmr.db.ZfsUserProperty;

/**
 * This class contains the static utility methods and STATIC data members to find an object in some collection.
 */
public class VolFind {

    /**
     * True as soon as at least one disk-to-multi-device link carries this disk's id.
     */
    public static boolean isLinuxMultiDeviceDisk(Bmr bmr, LinuxDisk disk) {
    	Vector<LinuxDiskToMultiDevice> linuxDisk2MultiDevs = findByLinuxDiskId(bmr.m_vLinuxDiskToMultiDevice, disk.getId());
    	if (linuxDisk2MultiDevs == null || linuxDisk2MultiDevs.size() == 0)
    		return false;
    	else
    		return true;
    }
    /**
     * Returns null, not an empty vector, when there are no links or when none of the linked disk
     * ids resolves. Links to unknown disks are skipped.
     */
    public static Vector getMultiDeviceDisks(Bmr bmr, LinuxMultiDevice m) {
        Vector v = null;
        int i;
        Vector<LinuxDiskToMultiDevice> linuxDisk2MultiDevs = findByLinuxMultiDeviceId(bmr.m_vLinuxDiskToMultiDevice, m.getId());
        if(linuxDisk2MultiDevs == null)
        	return null;
        Object o = null;
        for (i=0; i<linuxDisk2MultiDevs.size(); i++) {
            if((o = Bmr.getObjectById(bmr.m_vLinuxDisk, linuxDisk2MultiDevs.get(i).getLinuxDiskId()))!=null) {
                if(v==null)
                    v = new Vector();
                v.add(o);
            }
        }
        return v;
    }
    /** 
     * Given a LinuxDisk, find its corresponding LinuxPhysicalVolume
     * @param disk The linux disk
     * @param bmr The bmr object encapsulating the bmr record 
     * @return the physical volume connected to the specified disk
     */
    public static LinuxPhysicalVolume findPhysicalVolume(LinuxDisk disk, 
            Bmr bmr){
        // Only the first link for this disk is used. If that link's volume id matches no
        // LinuxPhysicalVolume, null is returned without looking at later links.
        for (int i = 0; i < bmr.m_vLinuxDiskToPhysicalVolume.size(); i++){
            LinuxDiskToPhysicalVolume disk2vol = (LinuxDiskToPhysicalVolume)bmr.m_vLinuxDiskToPhysicalVolume.get(i);
            if (disk2vol.getLinuxDiskId() == disk.getId()){
                Object vol = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume, disk2vol.getLinuxPhysicalVolumeId());
                if (vol == null)
                    return null;
                else
                    return (LinuxPhysicalVolume)vol;
            }
        }
        return null;
    }

    public static LinuxMultiDevice getDiskMultiDevice(Bmr bmr, LinuxDisk disk) {
        Vector<LinuxDiskToMultiDevice> linuxDisk2MultiDevs = findByLinuxDiskId(bmr.m_vLinuxDiskToMultiDevice, disk.getId());
        if (linuxDisk2MultiDevs == null || linuxDisk2MultiDevs.size() <= 0)
            return null;
        // When a disk has several multi-device links, only the first one is used.
        Object o = Bmr.getObjectById(bmr.m_vLinuxMultiDevice, linuxDisk2MultiDevs.get(0).getLinuxMultiDeviceId());
        if (o == null)
            return null;
        else{
            return (LinuxMultiDevice) o;
        }
    }

    /**
     * The volume name is matched only among the volumes of the named disk group. A same-named
     * volume in another group is never returned.
     */
    public static VxvmVolume findVxvmVolume(Bmr bmr, String diskGroupName, String volumeName){
    	if (diskGroupName == null)
    		return null;
    	Object o = Bmr.getObjectByName(bmr.m_vVxvmDiskGroup, diskGroupName);
    	if (o == null)
    		return null;
    	Vector<VxvmVolume> v = findByVxvmDiskGroupId(bmr.m_vVxvmVolume, ((VxvmDiskGroup)o).getId());
    	if(v!=null){
    		o = Bmr.getObjectByName(v, volumeName);
    		if (o == null)
    			return null;
    		return (VxvmVolume)o;
    	}
    	return null;
    }

//  Returns the disk data that could be used for implementing Add Mirror or Create mirror function
    /** 
     * This method takes a windows or sfw volume as input and returns the data of disks which have
     * enough free space to contain the volume, are not restricted, and are not 
     * the first disk the volume already resides on. 
     * This method is used while implementing the Add Mirror or Create menu functions for windows.
     * @param bmr The bmr object encapsulating what is known about the current BMR record.
     * @param vol The volume (windows / sfw) for which we want to find out the suitable disks
     * @return The vector of disk data for the suitable disks 
     * */    
    
    public static Vector getDiskDataForAddMirror(Bmr bmr, 
                                           Volume vol) {

        // The result is null when the volume is neither Windows nor SFW, when it has no disk, or
        // when no unrestricted candidate disks exist. It is an empty vector when candidates exist
        // but none has room.
        Vector<DiskData> suitableVols = null;
        Disk primaryDisk = null;
        if (vol instanceof WindowsVolume){
            Vector primaryDisks = VolFind.findDisks(bmr, (WindowsVolume)vol);
            if (primaryDisks != null && primaryDisks.size() > 0){
               primaryDisk = (Disk) primaryDisks.get(0);
            }
            //Out of all Windows disks, select only those which are not restricted
            Vector<Disk> windowsDisks = VolFind.skipRestricted(VolFind.getWindowsDisks(bmr.m_vWindowsDisk));
            if (primaryDisk != null && windowsDisks != null && !windowsDisks.isEmpty()){

                suitableVols = new Vector<DiskData>();
                
                for (int i = 0; i < windowsDisks.size(); i++){
                    WindowsDisk windowsDisk = (WindowsDisk) windowsDisks.get(i);
                    //ignore the primaryDisk
                    if (windowsDisk.getId() == primaryDisk.getId()){
                        continue;
                    }
                    // Only disks of device type 1 or 6 qualify
                    if (windowsDisk.getDeviceType() != 1L &&
                        windowsDisk.getDeviceType() != 6L) {
		                continue;
                    }

		            // Free space is the disk length minus its used space. For example, length 500
		            // with 320 in use leaves 180, so a volume of length 180 still qualifies
		            // because the test is >=.
		            long spaceInUse = VolCalculations.getWindowsDiskUsedSpace(bmr, windowsDisk.getId());
		            long space = windowsDisk.getLength() - spaceInUse;
		            if (space >= vol.getLength()) {
							suitableVols.add(new DiskData(windowsDisk, windowsDisk.getName(), space));
		            }
                }
            }
        }
        else if (vol instanceof SfwVolume){
            Vector primaryDisks = VolFind.findDisks(bmr, (SfwVolume)vol);
            if (primaryDisks != null && primaryDisks.size() > 0){
               primaryDisk = (Disk) primaryDisks.get(0);
            }
            // Restricted disks are dropped first and removable SFW disks second, so the loop only
            // sees disks that passed both filters.
            Vector<Disk> sfwDisks = VolFind.skipRemovableSfwDisks(VolFind.skipRestricted(bmr.m_vSfwDisk));
            if (primaryDisk != null && sfwDisks != null && !sfwDisks.isEmpty()){

                suitableVols = new Vector<DiskData>();

                for (int i = 0; i < sfwDisks.size(); i++){
                    SfwDisk sfwDisk = (SfwDisk) sfwDisks.get(i);
                    if (sfwDisk.getId() == primaryDisk.getId()){
                        continue;
                    }
                    // A disk whose disk group id resolves to nothing is skipped, the same as a
                    // disk in an unmanaged group.
                    Object o = Bmr.getObjectById(bmr.m_vSfwDiskGroup, sfwDisk.getSfwDiskGroupId());
                    // Ignore if the disk group is missing or not managed
                    if (o != null && ((SfwDiskGroup)o).getManaged()) {
                        long space = VolCalculations.calculateFreeSpace(bmr, sfwDisk);
                        if (space >= vol.getLength()) {
                            suitableVols.add(new DiskData(sfwDisk, sfwDisk.getName(), space));
                        }
                    }   
                }
            }
        }
        return suitableVols;
    }
    /**
     * Elements of other types are ignored. As with the other find-by lookups here, the result is
     * null rather than empty when nothing matches.
     */
    public static Vector findBySolarisNativeDiskId(Vector contents, long id) {
        Vector<SolarisNativePartition> pVec = null;
        for (int i=0; i<contents.size(); i++) {
            if(contents.get(i) instanceof SolarisNativePartition && 
               (((SolarisNativePartition)contents.get(i)).getSolarisNativeDiskId() == id)){
                if (pVec == null)
                    pVec = new Vector<SolarisNativePartition>();
                pVec.add((SolarisNativePartition)contents.get(i));
            }
        }
        return pVec;
    }

    /**
     * Always non-null. Solaris disks come first, then native disks.
     */
    public static Vector getPossibleAvailableSolDisks(Bmr bmr) {
        Vector<Disk> vDisks = new Vector<Disk>();
        vDisks.addAll(bmr.m_vSolarisDisk);
        vDisks.addAll(bmr.m_vSolarisNativeDisk);
        return vDisks;
    }

    /**
     * A null pv or one with no partitions yields false. Only a partition with both a nonzero
     * length and a nonzero type makes the volume count as partitioned.
     */
    public static boolean isHpuxPVPartitioned(Bmr bmr, HpuxPhysicalVolume pv){
        Vector parts = null;
        if (pv != null){
        	Vector<HpuxPhysicalVolumePartition> volParts = findByHpuxIA64DiskId(bmr.m_vHpuxPhysicalVolumePartition, pv.getId());
            parts = volParts;
        }
        
        if ( parts != null ){
            for (int i = 0; i < parts.size(); i++ ) {
                if ( parts.get(i) instanceof HpuxPhysicalVolumePartition) {
                   if( ((HpuxPhysicalVolumePartition)parts.get(i)).getLength() != 0 &&
                        ((HpuxPhysicalVolumePartition)parts.get(i)).getType() !=0 )
                       return true;
                }
             }
         }
        return false;
    }

    /**
     * Matches partitions by the id of their HpuxPhysicalVolume. Returns null when nothing matches.
     */
    public static Vector findByHpuxIA64DiskId(Vector v, long id) {
        Vector<HpuxPhysicalVolumePartition> ph2partVec = null;
        for (int i=0; i < v.size(); i++) {
            if (v.get(i) instanceof HpuxPhysicalVolumePartition &&
                ((HpuxPhysicalVolumePartition)v.get(i)).getHpuxPhysicalVolumeId() == id) {
                if (ph2partVec == null)
                    ph2partVec = new Vector<HpuxPhysicalVolumePartition>();
                ph2partVec.add((HpuxPhysicalVolumePartition)v.get(i));
            }
        }

        return ph2partVec;
    }

    /**
     * Always returns a vector. It is empty for a null pv or when no partition has a nonzero type.
     */
    public static Vector findHpuxPartitions(Bmr bmr, HpuxPhysicalVolume pv){

        Vector parts = null;
        Vector<HpuxPhysicalVolumePartition> nonEmptyParts = new Vector<HpuxPhysicalVolumePartition>();
        if ( pv != null ){
        	Vector<HpuxPhysicalVolumePartition> volParts = findByHpuxIA64DiskId(bmr.m_vHpuxPhysicalVolumePartition, pv.getId());
            parts =  volParts;
        }
        if ( parts != null ){
            for ( int i=0; i<parts.size(); i++ ) {
                if(((HpuxPhysicalVolumePartition)parts.get(i)).getType() != 0 )
                   nonEmptyParts.add((HpuxPhysicalVolumePartition)parts.get(i));
            }
        }
        return nonEmptyParts;
    }
    
    /**
     * Every element must be an HpuxPhysicalVolumePartition, otherwise the cast throws. A null
     * input gives an empty vector.
     */
    public static Vector skipEmptyPartition(Vector parts) {

        Vector<HpuxPhysicalVolumePartition> nonEmptyParts = new Vector<HpuxPhysicalVolumePartition>();
        if ( parts != null ){
            for (int i = 0; i < parts.size(); i++ ) {
                if(((HpuxPhysicalVolumePartition)parts.get(i)).getType() != 0 )
                   nonEmptyParts.add((HpuxPhysicalVolumePartition)parts.get(i));
            }
        }
        return nonEmptyParts;
    }

    /**
     * If a matching link names an interface that is not found, the search goes on with later
     * links. The first resolved interface is returned.
     */
    public static NetworkInterface findNetworkInterfaceForWindowsDNSHost(Bmr bmr, long hostListId){
        for (WindowsDNSToNetworkInterface wdnstni : (Vector<WindowsDNSToNetworkInterface>) bmr.m_vWindowsDNSToNetworkInterface) {
            if(wdnstni.getHostListId() == hostListId){
                for (Object o :bmr.m_vNetworkInterface) {
                    NetworkInterface nic = (NetworkInterface) o;
                    if(nic.getId() == wdnstni.getNetworkInterfaceId()) {
                        return nic;
                    }
                }
            }
        }
        return null;
    }

    public static Vector findByZfsStoragePoolId(Vector v, long id) {
        Vector<ZfsDeviceToStoragePool> zfsStorages2PoolsVec = null;
        Object zfdts = null;
        for (int i = 0; i < v.size(); i++) {
            if ((zfdts = v.get(i)) instanceof ZfsDeviceToStoragePool &&
            		((ZfsDeviceToStoragePool) zfdts).getZfsStoragePoolId() == id) {
                if (zfsStorages2PoolsVec == null) {
                    zfsStorages2PoolsVec = new Vector<ZfsDeviceToStoragePool>();
                }
                zfsStorages2PoolsVec.add((ZfsDeviceToStoragePool) zfdts);
            }
        }
        return zfsStorages2PoolsVec;
    }
    
    public static Vector findByZfsDeviceToStoragePoolId(Vector v, long id) {
        Vector<ZfsStoragePoolDevice> zfsStorages2PoolsVec = null;
        Object zfdts = null;
        for (int i = 0; i < v.size(); i++) {
            if ((zfdts = v.get(i)) instanceof ZfsStoragePoolDevice &&
                    ((ZfsStoragePoolDevice) zfdts).getZfsDeviceToStoragePoolId() == id) {
                if (zfsStorages2PoolsVec == null) {
                    zfsStorages2PoolsVec = new Vector<ZfsStoragePoolDevice>();
                }
                zfsStorages2PoolsVec.add((ZfsStoragePoolDevice) zfdts);
            }
        }
        return zfsStorages2PoolsVec;
    }
    
    /**
     * Disk links and slice links are matched by the same pool device id. Because one vector can
     * mix both kinds, the result is typed as Object.
     */
    public static Vector findByZfsStoragePoolDeviceId(Vector v, long id) {
        Vector<Object> zfsDevices2DisksVec = null;
        
        for (int i = 0; i < v.size(); i++) {
        	Object zDev2Dev = v.get(i);
        	if (zDev2Dev instanceof ZfsStoragePoolDeviceToSolarisDisk) {
        		if (((ZfsStoragePoolDeviceToSolarisDisk)zDev2Dev).getZfsStoragePoolDeviceId() == id){
	                if (zfsDevices2DisksVec == null) zfsDevices2DisksVec = new Vector<Object>();
	                zfsDevices2DisksVec.add(zDev2Dev);
        		}
	        }
        	else if (zDev2Dev instanceof ZfsStoragePoolDeviceToSolarisSlice) {
        		if (((ZfsStoragePoolDeviceToSolarisSlice)zDev2Dev).getZfsStoragePoolDeviceId() == id){
	                if (zfsDevices2DisksVec == null) zfsDevices2DisksVec = new Vector<Object>();
	                zfsDevices2DisksVec.add(zDev2Dev);
        		}
	        }
	    }
        return zfsDevices2DisksVec;
    }
    
    /**
     * Matches either a SolarisDisk by its own id or a disk link by its Solaris disk id. A null
     * vector gives null.
     */
    private static Vector findBySolarisDiskId(Vector v, long id) {
        Vector<Object> vt = null;

        if (v == null) {
            return null;
        }
        for (int i = 0; i < v.size(); i++) {
        	Object solDisk = v.get(i);
	        if (solDisk instanceof SolarisDisk) {
	            if (((SolarisDisk) solDisk).getId() == id) {
	                if (vt == null) vt = new Vector<Object>();
	                vt.add(solDisk);
	            }
	        }
	        else if (solDisk instanceof ZfsStoragePoolDeviceToSolarisDisk) {
            	if (((ZfsStoragePoolDeviceToSolarisDisk)solDisk).getSolarisDiskId() == id){
	                if (vt == null) vt = new Vector<Object>();
	                vt.add(solDisk);
            	}
	        }
	    }
	    return vt;
    }
    
    /**
     * This follows the chain slice link, then pool device, then device-to-pool link, then pool. A
     * broken step moves on to the next slice link instead of giving up, and the first complete
     * chain decides the pool.
     */
    public static ZfsStoragePool findStoragePoolBySolarisSliceId(Bmr bmr, SolarisSlice sl){
        
        for (int i = 0; i < bmr.m_vZfsStoragePoolDeviceToSolarisSlice.size(); i++){
        	if ( ((ZfsStoragePoolDeviceToSolarisSlice)bmr.m_vZfsStoragePoolDeviceToSolarisSlice.get(i)).getSolarisSliceId() ==  sl.getId() ){
        		ZfsStoragePoolDeviceToSolarisSlice zfsDev2ParW = (ZfsStoragePoolDeviceToSolarisSlice)bmr.m_vZfsStoragePoolDeviceToSolarisSlice.get(i);
        
        		Object zfsDev = Bmr.getObjectById(bmr.m_vZfsStoragePoolDevice, zfsDev2ParW.getZfsStoragePoolDeviceId());
        		if(zfsDev == null)
        			continue;
        
        		Object zfDev2W = Bmr.getObjectById(bmr.m_vZfsDeviceToStoragePool, 
        				((ZfsStoragePoolDevice)zfsDev).getZfsDeviceToStoragePoolId());
        		if(zfDev2W ==null)
        			continue;
        
        		Object zfPool = Bmr.getObjectById(bmr.m_vZfsStoragePool, 
        				((ZfsDeviceToStoragePool)zfDev2W).getZfsStoragePoolId());
        		if (zfPool != null){
        			return (ZfsStoragePool)zfPool;
        		}
        	}
        }
        return null;
    }
    
    /**
     * This uses the same chain walk as the slice lookup, but starts from the disk links. The first
     * link that resolves all the way to a pool wins.
     */
    public static ZfsStoragePool findStoragePoolBySolarisDiskId(Bmr bmr, SolarisDisk sd){
        
        for (int i = 0; i < bmr.m_vZfsStoragePoolDeviceToSolarisDisk.size(); i++){
        	if ( ((ZfsStoragePoolDeviceToSolarisDisk)bmr.m_vZfsStoragePoolDeviceToSolarisDisk.get(i)).getSolarisDiskId() ==  sd.getId() ){
        		ZfsStoragePoolDeviceToSolarisDisk zfsDev2Dsk = (ZfsStoragePoolDeviceToSolarisDisk)bmr.m_vZfsStoragePoolDeviceToSolarisDisk.get(i);
        
        		Object zfsDev = Bmr.getObjectById(bmr.m_vZfsStoragePoolDevice, zfsDev2Dsk.getZfsStoragePoolDeviceId());
        		if(zfsDev == null)
        			continue;
        
        		Object zfDev2W = Bmr.getObjectById(bmr.m_vZfsDeviceToStoragePool, 
        				((ZfsStoragePoolDevice)zfsDev).getZfsDeviceToStoragePoolId());
        		if(zfDev2W ==null)
        			continue;
        
        		Object zfPool = Bmr.getObjectById(bmr.m_vZfsStoragePool, 
        				((ZfsDeviceToStoragePool)zfDev2W).getZfsStoragePoolId());
        		if (zfPool != null){
        			return (ZfsStoragePool)zfPool;
        		}
        	}
        }
        return null;
    }
    /**
     * The result is null, not empty, when nothing resolves. No duplicates are removed, so a disk
     * reached through several devices appears once per path.
     */
    public static Vector findSolarisDisksByZfsStoragePoolId(Bmr bmr, long zPlId){

    	Vector<SolarisDisk> vSolDisks = null;
    	
    	Vector<ZfsDeviceToStoragePool> zDev2PlA = findByZfsStoragePoolId(bmr.m_vZfsDeviceToStoragePool, zPlId);
    	
    	if ( zDev2PlA == null || zDev2PlA.isEmpty()) return vSolDisks;
    	Vector<ZfsStoragePoolDevice> zDevices = null;
    	   	
    	ZfsDeviceToStoragePool zDev2Pl = null;
    	for(int i=0; i< zDev2PlA.size(); i++){
    		zDev2Pl = zDev2PlA.get(i);
    		zDevices =  findByZfsDeviceToStoragePoolId(bmr.m_vZfsStoragePoolDevice, zDev2Pl.getId());
    		
    		if (zDevices == null || zDevices.isEmpty()) continue;
    		
    		ZfsStoragePoolDevice zDev;
    		Vector<Object> zDev2DiskA = null;
    		for (int j=0; j < zDevices.size(); j++){
    			zDev = zDevices.get(j);
    			zDev2DiskA = findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk, zDev.getId());
    			
    			if ( zDev2DiskA == null || zDev2DiskA.isEmpty()) continue;
    			
    			Object zfsDev2DiskO;
    			ZfsStoragePoolDeviceToSolarisDisk zfsDev2Dsk;
    			for ( int k=0; k < zDev2DiskA.size(); k++) {
       				zfsDev2DiskO = zDev2DiskA.get(k);
       				// The cast assumes the disk-link vector holds only
       				// ZfsStoragePoolDeviceToSolarisDisk entries. A slice link found there would
       				// throw ClassCastException.
       				zfsDev2Dsk = (ZfsStoragePoolDeviceToSolarisDisk) zfsDev2DiskO;
       				
    				Object o = Bmr.getObjectById(bmr.m_vSolarisDisk, zfsDev2Dsk.getSolarisDiskId());
    				if ( o != null){
    					if ( vSolDisks == null){
    						vSolDisks = new Vector<SolarisDisk>();
    					}
    					vSolDisks.add( (SolarisDisk)o);
    				}
    			}
    		}
    	}
    	
		return vSolDisks;
    }
    /**
     * The result is null, not empty, when nothing resolves. Link ids that have no matching
     * SolarisSlice are skipped.
     */
    public static Vector findSolarisSlicesByZfsStoragePoolId(Bmr bmr, long zPlId){

    	Vector<SolarisSlice> vSolSlices = null;
    	
    	Vector<ZfsDeviceToStoragePool> zDev2PlA = findByZfsStoragePoolId(bmr.m_vZfsDeviceToStoragePool, zPlId);
    	
    	if ( zDev2PlA == null || zDev2PlA.isEmpty()) return vSolSlices;
    	Vector<ZfsStoragePoolDevice> zDevices = null;
    	   	
    	ZfsDeviceToStoragePool zDev2Pl = null;
    	for(int i=0; i< zDev2PlA.size(); i++){
    		zDev2Pl = zDev2PlA.get(i);
    		zDevices =  findByZfsDeviceToStoragePoolId(bmr.m_vZfsStoragePoolDevice, zDev2Pl.getId());
    		
    		if (zDevices == null || zDevices.isEmpty()) continue;
    		
    		ZfsStoragePoolDevice zDev;
    		Vector<Object> zDev2SliceA = null;
    		for (int j=0; j < zDevices.size(); j++){
    			zDev = zDevices.get(j);
    			zDev2SliceA = findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice, zDev.getId());
    			
    			if ( zDev2SliceA == null || zDev2SliceA.isEmpty()) continue;
    			
    			Object zfsDev2SliceO;
    			ZfsStoragePoolDeviceToSolarisSlice zfsDev2Slice;
    			for ( int k=0; k < zDev2SliceA.size(); k++) {
       				zfsDev2SliceO = zDev2SliceA.get(k);
       				zfsDev2Slice = (ZfsStoragePoolDeviceToSolarisSlice) zfsDev2SliceO;
       				
    				Object o = Bmr.getObjectById(bmr.m_vSolarisSlice, zfsDev2Slice.getSolarisSliceId());
    				if ( o != null){
    					if ( vSolSlices == null){
    						vSolSlices = new Vector<SolarisSlice>();
    					}
    					vSolSlices.add( (SolarisSlice)o);
    				}
    			}
    		}
    	}
    	
		return vSolSlices;
    }
    
    /**
     * Each match is copied into a new ZfsUserDefinedProperty holding the property and its value.
     * The result is null when there are no matches.
     */
    public static Vector findUserproperitesByZfsFileSystemId(Bmr bmr, long zFsId){
    	Vector<Object> vt = null;
        for (int i=0; i < bmr.m_vZfsUserProperty.size(); i++) {
            if( ((ZfsUserProperty)bmr.m_vZfsUserProperty.get(i)).getZfsFileSystemId() == zFsId ){
	           	 if(vt == null )
	           		vt = new Vector<Object>();
	           	 
	           	vt.add(new ZfsUserDefinedProperty( 
	           			((ZfsUserProperty)bmr.m_vZfsUserProperty.get(i)).getProperty(),
	           			((ZfsUserProperty)bmr.m_vZfsUserProperty.get(i)).getValue()));
	            }
        }
        return vt;
    }
    
    /**
     * The id is compared with getZfsVolumeId, not the file-system id.
     */
    public static Vector findUserproperitesByZfsVolumeId(Bmr bmr, long zFsId){
    	Vector<Object> vt = null;
        for (int i=0; i < bmr.m_vZfsUserProperty.size(); i++) {
            if( ((ZfsUserProperty)bmr.m_vZfsUserProperty.get(i)).getZfsVolumeId() == zFsId ){
	           	 if(vt == null )
	           		vt = new Vector<Object>();
	           	 
	           	vt.add(new ZfsUserDefinedProperty( 
	           			((ZfsUserProperty)bmr.m_vZfsUserProperty.get(i)).getProperty(),
	           			((ZfsUserProperty)bmr.m_vZfsUserProperty.get(i)).getValue()));
	            }
        }
        return vt;
    }
    
    /**
     * Any Disk is accepted, but only its id is compared against the Solaris disk id of each ZFS
     * disk link.
     */
    public static boolean isZfsDisk(Bmr bmr, Disk d){
        Vector<Object> vt = findBySolarisDiskId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk, d.getId());
        if(vt == null || vt.size() <= 0){
        	return false;
        }
        return true;
    }
    
    /**
     * True when at least one ZFS slice link refers to this slice's id.
     */
    public static boolean isZfsSlice(Bmr bmr, SolarisSlice sl){
        Vector<Object> vt = findBySolarisSliceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice, sl.getId());
        if(vt == null || vt.size() <= 0){
        	return false;
        }
        return true;
    }
}
