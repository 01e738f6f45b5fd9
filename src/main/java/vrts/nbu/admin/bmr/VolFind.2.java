package vrts.nbu.admin.bmr;
import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixPlex;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPlex;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHost;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmSolarisDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;

/** 
 * 
 * This class is a collection of static methods that help in finding 
 * derived/depedent objects in the BMR database
 */

public class VolFind {
     /**
      * 
      * Get the Plexes that are part of the given Volume
      * @param bmr 
      * @param winVolume 
      * @return 
      */
     public static Vector findPlexes(Bmr bmr, WindowsVolume winVolume) 
{ 
      // Returns null rather than an empty Vector when the volume has no plexes, so callers must
      // null-check.
      Vector out = null;

      for (int i = 0; i < bmr.m_vWindowsPlex.size(); i++)
      {
         WindowsPlex winPlex = (WindowsPlex) bmr.m_vWindowsPlex.get(i); 
         if (winPlex.getWindowsVolumeId() == winVolume.getId()) 
         {
            if (out == null){
				out = new Vector();} 
            out.add(winPlex);
         }
      }
      return out;
    }
	
	/**
	 * 
	 * Get the SubDisks that are part of the given Plex
	 * @param bmr 
	 * @param winPlex 
	 * @return 
	 */
    public static Vector findSubDisks(Bmr bmr, WindowsPlex winPlex) {
      // Returns null when the plex has no regions.
      Vector out = null;

     for (int i = 0; i < bmr.m_vWindowsRegion.size(); i++)
      {
         WindowsRegion winSubDisk = (WindowsRegion) bmr.m_vWindowsRegion.get(i);
         if (winSubDisk.getWindowsPlexId() == winPlex.getId()) 
         {
            if (out == null){
				out = new Vector();}
            out.add(winSubDisk);
         }
      }
      return out;
    }

    /**
     * 
     * find all VxvmSubDisks for a given Vxvm Plex
     * @param vVxvm 
     * @param id
     * @return 
     */
    public static Vector findByVxvmPlexId(Vector vVxvm, long id) 
{   
      Vector out = null;

      Object o = null;
      VxvmSubDisk vxsd;
      // The Vector may hold other types; only VxvmSubDisk entries are compared, and the rest are
      // skipped.
      for (int i = 0; i < vVxvm.size(); i++) 
      {
         o = vVxvm.get(i);
         if (o instanceof VxvmSubDisk) 
         {
            vxsd = (VxvmSubDisk) o;
            if ( vxsd.getVxvmPlexId() == id) 
            {
               if (out == null){
					out = new Vector();} 
               out.add(o);
            }
         }
      }
      return out;
    }

/**
 * Get disks that are not Vxvm and not SVM and not ZFS.
 * @param bmr the referenced bmr
 * @return Vector of unused Disks
 */
public static Vector getUnmanagedSolarisDisks(Bmr bmr)
{
	// This default does not look at SVM slices, so a disk that joins a disk set only through its
	// slices still counts as unmanaged.
	return VolFind.getUnmanagedSolarisDisks(bmr, false);
}

/**
 * Get disks that are not Vxvm and not SVM and not ZFS.
 * @param bmr the referenced bmr
 * @param useSvmSlices if true check SVM mirrors/RAID5 too 
 * @return Vector of unused Disks
 */

public static Vector getUnmanagedSolarisDisks(Bmr bmr, boolean useSvmSlices)
{
	int i,j;

	
	SolarisDisk disk;
	Vector out = null;
	
	for ( i = 0; i <bmr.m_vSolarisDisk.size(); i++)
	{
		disk = (SolarisDisk)bmr.m_vSolarisDisk.get(i);
		
		// check if a zfs disk, if do not include it!
		if(VolFind.isZfsDisk(bmr,disk) )
		{
			continue;
		}
		// check if this is a Vxvm Disk if do not include it!
		if(VolFind.isVxvmDisk(bmr,disk))
		{
			continue;
		}
		// check if this is a member of a diskset, if do not include it!
		if(VolFind.isSvmDisk(bmr, disk.getId(), useSvmSlices))
		{
			continue;
		}
		// we need to check the slices to see if it is used by ZFS.. 
		
		boolean isZfs = false;
		// Even a disk that passes the checks above is excluded if any one of its slices belongs to
		// ZFS.
		Vector vSlices = VolFind.findSlices(bmr,disk);
		if (vSlices != null)
		{
			
			
			for(j=0;j<vSlices.size();j++)
			{
				if(VolFind.isZfsSlice(bmr,(SolarisSlice)vSlices.get(j)) )
				{
					isZfs = true;
					break;
				}
			}
		}
		// if we have a zfs slice we do not add this disk!
		if(isZfs)
		{
			continue;
		}
		
		if(out == null)
		{
			out = new Vector();
		}
		out.add(disk);
	}
	return out;
}

/**
 * check to see if the solaris disk is a member of a disk group
 * @param bmr the referenced bmr
 * @param diskId the solaris disk id
 * @param checkSlices checkUsed svm slices
 * @return true if the disk is a disk group member false if not
 */
 public static boolean isSvmDisk(Bmr bmr, long diskId, boolean checkSlices) { 
      SvmDisk svmDisk = null;

      Object obj = null;
	  Disk   disk = null;
      long   defDiskSetId = 0;
      
      // Not-allocated disks are part of the 'NONAME' disk set. So let's ignore
      // such disks because we don't want to consider unallocated disks, when
      // marking the disks to be restored.

      defDiskSetId = getSvmDiskSetID((Vector)bmr.m_vSvmDiskSet, "NONAME");

     for (int i = 0; i < bmr.m_vSvmDisk.size(); i++)
      {
         svmDisk = (SvmDisk) bmr.m_vSvmDisk.get(i);
         if ((svmDisk.getSolarisDiskId() == diskId) &&
			 !(svmDisk.getSvmDiskSetId() == defDiskSetId))
         {
            return true;
         }
      }
	  // Slice membership is only checked on request. A disk id not found in m_vSolarisDisk gives
	  // false here.
	  if(checkSlices)
	  {	  
		//Could be a member of a disk set through it's Slices
		obj = Bmr.getObjectById((Vector)bmr.m_vSolarisDisk,diskId);
		if (obj == null)
		{
			return false;
		}
		disk = (Disk)obj;
		Vector vSlices = VolFind.findSlices(bmr,(SolarisDisk)disk);
		if (vSlices != null)
		{
			for(int i=0;i<vSlices.size();i++)
			{
				// One slice that is an SVM sub disk is enough to make the whole disk an SVM disk.
				if(VolFind.isSvmSlice(bmr.m_vSvmSubDisk,((SolarisSlice)vSlices.get(i)).getId()))
				{
					return true;
				}
			}
		}
	  }
	  
	  return false;
    }

 /**
  * 
  * Get the id of the DiskSet with the given name,
  * 0 if there is none
  * @param vSolarisSA 
  * @param name 
  * @return 
  */
 public static long getSvmDiskSetID(Vector vSolarisSA, String name) 
{ 
	 
		  long found = 0;
		  boolean foundIt = false;
		  SvmDiskSet   svmDiskSet   = null;

		  // The first set with a matching name wins. Returns 0 when nothing matches, so 0 cannot
		  // be told apart from a real id of 0.
		  for(int i = 0; i < vSolarisSA.size();i++)
		  {
			svmDiskSet = ((SvmDiskSet)vSolarisSA.get(i));	  
			if((svmDiskSet.getName()).equals(name))
			{
				found = svmDiskSet.getId();
				foundIt = true;
				break;
			}
		  }	
		  if(!foundIt) 
		  {
			found = 0;
		  }

		  return found;
}

/**
 * 
 * Is the given DiskSet autotake.
 * @param set 
 * @param vHosts 
 * @return 
 */
 public static boolean isAutotakeDiskSet(SvmDiskSet set, Vector vHosts) 
{ 
         SvmHost svmHost = null;
		 // Null inputs give false rather than an exception.
		 if(vHosts == null || set == null)
		 {
			 return false;
		 }
         for (int i = 0; i < vHosts.size(); i++) 
         {
           svmHost = (SvmHost) vHosts.get(i);
           // Only a host that owns the set is consulted, and the first owning host found gives the
           // answer. With no owning host the set is not autotake.
           if ((svmHost.getSvmDiskSetId() == set.getId()) &&
			 svmHost.getOwner())
           {
              return (svmHost.getAutoTake());
           }
         }
		 return false;
}

/**
 * Check if the given solaris disk is part of a vxvm disk group
 * @param vx - vector of m_vVxvmSolarisDiskAccess
 * @param id the solaris disk id
 * @return 
 */
 public static boolean isVxvmDisk(Vector vx, long id) 
{
	   VxvmSolarisDiskAccess vx_sol; 

		  boolean out = false;
          for( int i = 0; i < vx.size(); i++)
          {
             vx_sol = (VxvmSolarisDiskAccess)vx.get(i);
	
             if (vx_sol.getSolarisDiskId() == id)
             {
					out = true;
					break;
             }
          }
		  return out;
}

/**
 * 
 * Is the given SolarisDisk part of a disk group
 * if it is then we need to make certain that it is not just a slice
 * To be truly an unmanaged disk we need to make certain
 * that the corresponding VxvmDisk is not in a slice
 * @param bmr 
 * @param disk 
 * @return 
 */
 public static boolean isVxvmDisk(Bmr bmr, SolarisDisk disk) 
{  
	boolean out = false;
	// This is true only when an access row exists, its VxvmDisk resolves, and that VxvmDisk has no
	// slice access. A disk reached only through slices is therefore not counted as a Vxvm disk
	// here.
	if (isVxvmDisk(bmr.m_vVxvmSolarisDiskAccess,disk.getId())!= false)
	{
		VxvmDisk vxDisk = findVxvmDiskfromNative(bmr,disk);
		if (vxDisk != null)
		{
			if(isVxvmDiskInSlice(bmr,vxDisk) == false)
			{
				out = true;
			}
		}
	}
	return out;
}

 /**
  * 
  * Make certain that this DG disk is not being used by a slice
  * @param bmr 
  * @param vxDisk 
  * @return 
  */
  public static boolean isVxvmDiskInSlice(Bmr bmr, VxvmDisk vxDisk) 
{ 
	// This starts true and becomes false only when no slice access references the disk (null or
	// empty result).
	boolean out = true;
    Vector slices = findByVxvmDiskId(bmr.m_vVxvmSolarisSliceAccess,
                                     vxDisk.getId());
    if (slices == null || slices.size() == 0)
    {
        out = false;
    }

    return out;
}

/**
 * Find the VxvmDisk from the solarisdisk, the last match wins
 * @param bmr 
 * @param disk 
 * @return 
 */
 public static VxvmDisk findVxvmDiskfromNative(Bmr bmr,SolarisDisk disk) 
{ 
 	 VxvmSolarisDiskAccess vx = null;
	 VxvmDisk vxDisk = null;
     // The loop does not stop at a match, so the last access row whose VxvmDisk resolves wins. A
     // later row whose VxvmDisk is missing keeps the earlier result.
     for(int i = 0;i < bmr.m_vVxvmSolarisDiskAccess.size(); i++)
     {
		vx = ((VxvmSolarisDiskAccess)bmr.m_vVxvmSolarisDiskAccess.get(i));
     	if(vx.getSolarisDiskId() == disk.getId())
     	{
			Object obj = Bmr.getObjectById((Vector)bmr.m_vVxvmDisk,vx.getVxvmDiskId());
			if(obj == null)
			{
				continue;
			}
			vxDisk = (VxvmDisk)obj;
     	}
     }
	 return vxDisk;
}

/**
 * Given a ZfsStoragePoolDevice find the solaris disk it is linked to
 * @param bmr the referenced bmr object
 * @param zfsDevice the zfs device to look for
 * @return the disk found or null if not found
 */
public static Disk findZfsDiskfromNative(Bmr bmr,ZfsStoragePoolDevice zfsDevice)
{      
	Disk disk = null;
	Object obj = null;
    ZfsStoragePoolDeviceToSolarisDisk zfsDisk   = null;
    ZfsStoragePoolDeviceToSolarisSlice zfsSlice = null;
    // Only the first System entry decides the OS. With no System entry sysOs stays 0, the default
    // branch is taken and null is returned.
    vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector((Vector)bmr.m_vSystem);
    int sysOs = 0;
    if (sys != null)
    {
        sysOs = sys.getOs();
    }
    
    switch (sysOs)
	{
		 	
		case 2: // Solaris
			zfsDisk = (ZfsStoragePoolDeviceToSolarisDisk)
			          Utilities.findFirstinVector(findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisDisk,zfsDevice.getId()));
			
			zfsSlice = (ZfsStoragePoolDeviceToSolarisSlice)
	          Utilities.findFirstinVector(findByZfsStoragePoolDeviceId(bmr.m_vZfsStoragePoolDeviceToSolarisSlice,zfsDevice.getId()));
			
			// A whole-disk mapping wins over a slice mapping. The slice mapping is only consulted
			// when the device has no disk mapping.
			if( zfsDisk != null)
			{
				obj = Bmr.getObjectById(bmr.m_vSolarisDisk,zfsDisk.getSolarisDiskId());
				disk = (Disk)obj;
			}
			else if(zfsSlice != null)
			{
				obj = Bmr.getObjectById(bmr.m_vSolarisSlice,zfsSlice.getSolarisSliceId());
				SolarisSlice sliceObj = (SolarisSlice)obj;
				obj = Bmr.getObjectById(bmr.m_vSolarisDisk,sliceObj.getSolarisDiskId());
				disk = (Disk)obj;
			}
			break;
		default:
		break;
	}
	return disk;
}

/**
 * Is there Vxvm slices on this disk
 * @param bmr 
 * @param disk 
 * @return 
 */
 public static boolean diskHasVxvmSlice(Bmr bmr, SolarisDisk disk) 
{ 
        Vector vSlices = VolFind.findSlices(bmr, disk);
		if (vSlices != null)
        {
            for (int i = 0; i < vSlices.size(); i++)
            {
                if (isVxvmSlice(bmr, (SolarisSlice) vSlices.get(i)))
                {
                    return true;
                }
            }
        }
        return false;

}

/**
 * 
 * Find the Identities that use the given Interface
 * @param bmr 
 * @param id 
 * @return 
 */
 public static Vector findIdentities(Bmr bmr, long id) 
{ 
	// This always returns a Vector, empty when nothing matches. findUnusedInterfaces relies on
	// that by calling size() without a null check.
	Vector out = new Vector();
	for (int i = 0; i < bmr.m_vNetworkIdentity.size(); i++)
	{
		if( ((NetworkIdentity)bmr.m_vNetworkIdentity.get(i)).getNetworkInterfaceId() == id)
		{
			out.add(bmr.m_vNetworkIdentity.get(i));
		}
	}
	return out;
}
 
/**
 * 
 * find any Physical NICs that are not part of an identity
 * @param bmr 
 * @return 
 */
 public static Vector findUnusedInterfaces(Bmr bmr) 
{ 
	Vector out = new Vector();
	for (int i = 0; i < bmr.m_vNetworkInterface.size(); i++)
	{
		NetworkInterface iface = ((NetworkInterface)bmr.m_vNetworkInterface.get(i));
		// is this interface found in the Identity Vector
		Vector ids = findIdentities(bmr,iface.getId());
		// An interface is unused when no NetworkIdentity refers to its id.
		if(ids.size() == 0)
		{
			out.add(bmr.m_vNetworkInterface.get(i));
		}
	}
	return out;
}

/**
 * Get SolarisFileSystem with the given VolumeId
 * @param vFS 
 * @param id 
 * @return 
 */
 public static SolarisFileSystem findSolFileSystemByVolID(Vector vFS, long id) 
{  
	
	SolarisFileSystem sFile = null;
	Object o = null;
	// The first matching file system is returned. Entries of other types are ignored.
	for (int i = 0; i < vFS.size(); i++)
	{
		o = vFS.get(i);
		if (o instanceof SolarisFileSystem)
		{
			sFile = (SolarisFileSystem) o;
			if(sFile.getSolarisVolumeId() == id)
			{
				return sFile;
			}
		}
	}
	return null;
}

/**
 * find SvmDiskSets That are for diskSets only, not including the Anon disk set.
 * @param vTotalVolumes 
 * @return 
 */
 public static Vector getDiskSets(Vector vTotalVolumes) 
{    
     Object obj = null;
	 Vector vNewVec = null;
     //Get rid of NONAME in vSvmDiskSet
     for (int i = 0; i < vTotalVolumes.size(); i++)
     { 
		obj = vTotalVolumes.get(i);
		if(obj instanceof SvmDiskSet)
		{
			// The "NONAME" set holds unallocated disks and is left out. Non-SvmDiskSet entries are
			// skipped. Returns null if nothing remains.
			if(((SvmDiskSet)vTotalVolumes.get(i)).getName().equals("NONAME"))
			{
				continue;
			}
			else
			{
				if(vNewVec == null)
				{
					vNewVec = new Vector();
				}
				vNewVec.add(vTotalVolumes.get(i));
				continue;
			}
		}
     }
	 return vNewVec;
}

/**
 * 
 * Get the HotSpareUsage that use a given HotSpare pool
 * @param vUsage 
 * @param id 
 * @return 
 */
 public static Vector findBySvmHotSparePoolId(Vector vUsage, long id) 
{
        Vector out = null;

       	SvmHotSpareUsage usage;

        for (int i = 0; i < vUsage.size(); i++)
        {
          // Only SvmHotSpareUsage entries count. Returns null when none use the pool.
          if (vUsage.get(i) instanceof SvmHotSpareUsage)
          {
            usage = (SvmHotSpareUsage) vUsage.get(i);
            if (usage.getSvmHotSparePoolId() == id)
            {
               if (out == null)
			out = new Vector();
		out.add(vUsage.get(i));
            }
          }
        }

        return out;

}

/**
 *
 * Given a AIX Volume group Id, find the AIX Physical Volumes
 * have the Vol Group Id ; 
 * @param vPhVol 
 * @param id
 * @return 
 */
public static Vector findByAixVolumeGroupId(Vector vPhVol, long id) 
{ 
        Vector out = null;
        for (int i = 0; i < vPhVol.size(); i++)
        {
                if(vPhVol.get(i) instanceof AixPhysicalVolume) 
                {    
                        if (((AixPhysicalVolume)(vPhVol.get(i))).getAixVolumeGroupId() == id)
                        {
                                if ( out == null )
                                        out = new Vector();
				out.add(vPhVol.get(i));
                        }
                }
        }
        return out;

}


/**
 * 
 * Given an AIX Logical Volume, find the part (Physical Volumes) that belong
 * to it
 * @param bmr 
 * @param lId 
 * @return 
 */
 public static Vector findAixPhysicalVolumesInLogicalVolume(Bmr bmr, long lId) 
{ 
        AixPlex plex = null;
        AixSubDisk subDisk = null;
        AixPhysicalVolume pvol = null;
        Vector out = null;
       
        // A physical volume is added once for every sub disk on it across the volume's plexes. For
        // example, two plexes each with a sub disk on the same volume add it twice, so the result
        // can hold duplicates.
        for (int i = 0; i < bmr.m_vAixPlex.size(); i++)
        {
                plex = (AixPlex) bmr.m_vAixPlex.get(i);
                if ( plex.getAixLogicalVolumeId() != lId )
                        continue;
                for (int j = 0; j < bmr.m_vAixSubDisk.size(); j++)
                { 
                        subDisk = (AixSubDisk) bmr.m_vAixSubDisk.get(j);
                        if ( subDisk.getAixPlexId() != plex.getId() )
                                continue;
                        for (int k = 0; k < bmr.m_vAixPhysicalVolume.size(); k++)
                        {
                                pvol = (AixPhysicalVolume) bmr.m_vAixPhysicalVolume.get(k);
                                if (pvol.getId() != subDisk.getAixPhysicalVolumeId())
                                        continue;
                                if (out == null)
                                        out = new Vector();
				out.add(pvol);
                        }
                }
        }
        return out;
}

/**
 *
 * Given a HP Volume group Id, find the HP Physical Volumes
 * have the Vol Group Id ;
 * @param vPhVol 
 * @param id
 * @return 
 */
public static Vector findByHpuxVolumeGroupId(Vector vPhVol, long id) 
{ 
        Vector out = null;

        for (int i = 0; i < vPhVol.size(); i++)
        {
                if(vPhVol.get(i) instanceof HpuxPhysicalVolume)
                {
                        if (((HpuxPhysicalVolume)(vPhVol.get(i))).getHpuxVolumeGroupId() == id)
                        {
                                if ( out == null )
                                   out = new Vector();

				out.add(vPhVol.get(i));
                        }
                }
        }

        return out;

}

/**
 * 
 * Find the mount point on the given File System
 * @param vHpVol 
 * @param id 
 * @return 
 */
 public static HpuxMountPoint findHpuxMountPointByFileSystemId(Vector vHpVol, long id) 
{
        Object obj = null;
        HpuxMountPoint mPoint = null;

        for (int i = 0; i < vHpVol.size(); i++)
        {
                obj = vHpVol.get(i);
                if(obj instanceof HpuxMountPoint)
                {
                        mPoint = (HpuxMountPoint) obj;
                        if (mPoint.getHpuxFileSystemId() == id)
                        {
                                return mPoint;
                        }
                }
        }
        return null;
}

/**
 * 
 * Given an HP-UX Logical Volume, find the parts (Physical Volumes) that belong
 * to it
 * @param bmr 
 * @param lId 
 * @return 
 */
 public static Vector findHpuxPhysicalVolumesInLogicalVolume(Bmr bmr, long lId) 
{ 
        HpuxPlex plex = null;
        HpuxSubDisk subDisk = null;
        HpuxPhysicalVolume pvol = null;
        Vector out = null;

        // Same triple join as for AIX. Duplicates are possible when several sub disks share a
        // physical volume.
        for (int i = 0; i < bmr.m_vHpuxPlex.size(); i++)
        {
                plex = (HpuxPlex) bmr.m_vHpuxPlex.get(i);
                if ( plex.getHpuxLogicalVolumeId() != lId )
                        continue;
                for (int j = 0; j < bmr.m_vHpuxSubDisk.size(); j++)
                {
                        subDisk = (HpuxSubDisk) bmr.m_vHpuxSubDisk.get(j);
                        if ( subDisk.getHpuxPlexId() != plex.getId() )
                                continue;
                        for (int k = 0; k < bmr.m_vHpuxPhysicalVolume.size(); k++)
                        {
                                pvol = (HpuxPhysicalVolume) bmr.m_vHpuxPhysicalVolume.get(k);
                                if (pvol.getId() != subDisk.getHpuxPhysicalVolumeId())
                                        continue;
                                if (out == null)
                                        out = new Vector();
				out.add(pvol); 
                        }
                }
        }
        return out;
}

/**
 * Get the name of the slice the given db replica was placed on
 * @param bmr the referenced bmr
 * @param volume the replica volume
 * @return the slice name or ST_Unknown if no slice is found
 */
 public static String getSvmDbReplicaName(Bmr bmr, SvmVolume volume)
{
	// The replica's slice is found by the volume name. If none is found, a localized "unknown"
	// text is returned instead of null.
	SolarisSlice slice = findSliceforDbReplica(bmr, volume.getName());
	if (slice != null)
	{
		return slice.getName();
	}
	return LocalizedConstants.ST_Unknown;
}

/**
 * Get the slices that are in the given HotSpare pool
 * @param bmr the referenced bmr
 * @param pool the hot spare pool
 * @return vector of slices found or null if none
 */
 public static Vector findHotSpareSlices(Bmr bmr, SvmHotSparePool pool)
{
	Vector out = null;
	Vector vUsage = findBySvmHotSparePoolId(bmr.m_vSvmHotSpareUsage, pool.getId());
	if (vUsage != null)
	{
		for (int i = 0; i < vUsage.size(); i++)
		{
			// Usage rows whose slice id does not resolve are skipped silently.
			SolarisSlice slice = (SolarisSlice) Bmr.getObjectById(bmr.m_vSolarisSlice,
					((SvmHotSpareUsage) vUsage.get(i)).getSolarisSliceId());
			if (slice != null)
			{
				if (out == null)
				{
					out = new Vector();
				}
				out.add(slice);
			}
		}
	}
	return out;
}

/**
 * Get the SvmVolumes that are db replicas
 * @param bmr the referenced bmr
 * @return vector of replicas or null if none
 */
 public static Vector getSvmDbReplicas(Bmr bmr)
{
	Vector out = null;
	for (int i = 0; i < bmr.m_vSvmVolume.size(); i++)
	{
		SvmVolume volume = (SvmVolume) bmr.m_vSvmVolume.get(i);
		if (isSvmDbReplica(bmr.m_vSvmPlex, volume.getId()))
		{
			if (out == null)
			{
				out = new Vector();
			}
			out.add(volume);
		}
	}
	return out;
}

/**
 * Is the volume with the given id a db replica
 * @param vPlex vector of SvmPlex
 * @param id the volume id
 * @return true if the volume's plex is of the replica type
 */
 public static boolean isSvmDbReplica(Vector vPlex, long id)
{
	boolean out = false;
	// Because findSvmPlexByVolumeID returns the last matching plex, only that plex's type decides.
	// A volume with no plex is not a replica.
	SvmPlex plex = findSvmPlexByVolumeID(vPlex, id);
	// plex type 4 is a db replica
	if (plex != null && plex.getType() == 4)
	{
		out = true;
	}
	return out;
}

/**
 * Is the given sub disk part of a db replica
 * @param vPlex vector of SvmPlex
 * @param subDisk the sub disk to check
 * @return true if the sub disk's plex is of the replica type
 */
 public static boolean isSvmDbReplica(Vector vPlex, SvmSubDisk subDisk)
{
	Object obj = Bmr.getObjectById(vPlex, subDisk.getSvmPlexId());
	// Same replica test as above, but reached from the sub disk's plex id.
	if (obj != null && ((SvmPlex) obj).getType() == 4)
	{
		return true;
	}
	return false;
}

/**
 * Is the package with the given id in the config packages
 * @param id the package id
 * @param vConfigPkgs vector of ConfigPackage
 * @return true if found
 */
 public static boolean isPkgInConfig(long id, Vector vConfigPkgs)
{
	// A null or empty list gives false.
	if (vConfigPkgs != null && !vConfigPkgs.isEmpty())
	{
		for (int i = 0; i < vConfigPkgs.size(); i++)
		{
			if (((ConfigPackage) vConfigPkgs.get(i)).getPackageId() == id)
			{
				return true;
			}
		}
	}
	return false;
}

/**
 * Get the ConfigPackage for the package with the given id
 * @param id the package id
 * @param vConfigPkgs vector of ConfigPackage
 * @return the ConfigPackage or null if not found
 */
 public static ConfigPackage getConfigPackageObject(long id, Vector vConfigPkgs)
{
	if (vConfigPkgs != null && !vConfigPkgs.isEmpty())
	{
		for (int i = 0; i < vConfigPkgs.size(); i++)
		{
			if (((ConfigPackage) vConfigPkgs.get(i)).getPackageId() == id)
			{
				return (ConfigPackage) vConfigPkgs.get(i);
			}
		}
	}
	return null;
}

/**
 * Does the package have the same OS and OS level as the system
 * @param pkg the package
 * @param sys the system
 * @return true if both match
 */
 public static boolean isPackageOSSameAsSystemOS(vrts.nbu.admin.bmr.db.Package pkg,
		 vrts.nbu.admin.bmr.db.System sys)
{
	// The OS code must be equal and the OS level string must match exactly.
	if (pkg.getOs() == sys.getOs() && pkg.getOsLevel().equals(sys.getOsLevel()))
	{
		return true;
	}
	return false;
}

/**
 * Find the SvmPlex of the given volume, the last match wins
 * @param vPlex vector of SvmPlex
 * @param id the volume id
 * @return the plex or null if not found
 */
 public static SvmPlex findSvmPlexByVolumeID(Vector vPlex, long id)
{
	SvmPlex out = null;
	// The loop has no break, so when a volume has several plexes the last one wins.
	for (int i = 0; i < vPlex.size(); i++)
	{
		if (vPlex.get(i) instanceof SvmPlex && ((SvmPlex) vPlex.get(i)).getSvmVolumeId() == id)
		{
			out = (SvmPlex) vPlex.get(i);
		}
	}
	return out;
}

/**
 * Get the SvmVolumes that are not db replicas
 * @param bmr the referenced bmr
 * @return vector of volumes or null if none
 */
 public static Vector getSvmVolumes(Bmr bmr)
{
	Vector out = null;
	for (int i = 0; i < bmr.m_vSvmVolume.size(); i++)
	{
		SvmVolume volume = (SvmVolume) bmr.m_vSvmVolume.get(i);
		// This is the complement of getSvmDbReplicas, so volumes without a plex land here.
		if (!isSvmDbReplica(bmr.m_vSvmPlex, volume.getId()))
		{
			if (out == null)
			{
				out = new Vector();
			}
			out.add(volume);
		}
	}
	return out;
}

/**
 * Get the volume manager code of the given volume object
 * @param volume the volume object
 * @return the volume manager code or 0 if unknown
 */
 public static int getVolumeManager(Object volume)
{
	// Each code is a distinct power of two (1, 2, 4, ... 256), so no two share a bit. instanceof
	// tests run in this order, so for an object that is an instance of more than one of these
	// types, the earlier test wins. Returns 0 for anything else, including null.
	if (volume instanceof AixLogicalVolume)
	{
		return 4;
	}
	if (volume instanceof HpuxLogicalVolume)
	{
		return 8;
	}
	if (volume instanceof SvmVolume)
	{
		return 64;
	}
	if (volume instanceof LinuxLogicalVolume)
	{
		return 256;
	}
	if (volume instanceof WindowsVolume)
	{
		return 1;
	}
	if (volume instanceof SfwVolume)
	{
		return 2;
	}
	if (volume instanceof VxvmVolume)
	{
		return 32;
	}
	if (volume instanceof SolarisVolume)
	{
		return 16;
	}
	return 0;
}

}
