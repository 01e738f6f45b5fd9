package vrts.nbu.admin.bmr;

import java.util.Vector;
import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwPlex;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SharedVxvmDisk;
import vrts.nbu.admin.bmr.db.SharedVxvmDiskGroup;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisSwap;
import vrts.nbu.admin.bmr.db.SvmFileSystem;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmAixDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmHpuxDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmPlex;
import vrts.nbu.admin.bmr.db.VxvmSolarisDiskAccess;
import vrts.nbu.admin.bmr.db.VxvmSolarisSliceAccess;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsPlex;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisSlice;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPlex;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxPlex;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHost;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDevice;
import vrts.nbu.admin.bmr.db.ZfsStoragePoolDeviceToSolarisDisk;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.MountPoint;
import vrts.nbu.admin.bmr.db.SfwMountPoint;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SvmMountPoint;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmMountPoint;
import vrts.nbu.admin.bmr.db.WindowsMountPoint;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.Volume;
import java.util.Collections;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToPartition;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDeviceToPhysicalVolume;
import vrts.nbu.admin.bmr.db.SharedLinuxDisk;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedLinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SharedSvmDiskSet;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.WindowsDNSToNetworkInterface;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsUserProperty;

/**
 * Static lookups over the flat vectors held by Bmr. Every search is a linear scan comparing long
 * ids with ==, and a search that matches nothing returns null rather than an empty Vector, so
 * callers must check for null before calling size().
 */
public class VolFind
{

    public static final String DS_NONAME = "NONAME";

    // Name given to Linux volume groups that are not managed; compared as a literal, not localized.
    public static final String LINUX_VG_NOT_MANAGED = "Not Managed";

    public static final String BASIC_GROUP_NAME =  "BasicGroup";

    public static final int DEV_TYPE_REMOVABLE               = 0x2;

    /**
     * Selector values for Linux partition lists; they only need to differ from each other.
     */
    static final int LINUX_ALL_PARTS			= 0;
    static final int LINUX_PRIMARY_PARTS		= 1;
    static final int LINUX_LOGICAL_PARTS		= 2;

 
    /**
     * The literal begins with a double-quote character, so it matches only text that still carries
     * its opening quote.
     */
    static final String PRIV_SD_PUTIL0      = "\"PRIVATE"; 

    /**
     * Finds vxvm disks, volumes and shared disk groups for the specified disk group id.
     * 
     * @param vToSearch
     * @param lDiskGroupId
     * @return
     */
	public static Vector findByVxvmDiskGroupId( Vector vToSearch,
			long lDiskGroupId )
	{
        // Stays null until the first match, so a disk group with no members yields null, not an
        // empty Vector.
        Vector result = null;

        // vToSearch must not be null; unlike the Solaris lookups there is no guard here.
        for (int i=0; i<vToSearch.size(); i++)
        {
            if (vToSearch.get(i) instanceof VxvmDisk)
            {
                if (((VxvmDisk)vToSearch.get(i)).getVxvmDiskGroupId()
                    == lDiskGroupId)
                {
                    if (result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if (vToSearch.get(i) instanceof VxvmVolume)
            {
                if (((VxvmVolume)vToSearch.get(i)).getVxvmDiskGroupId()
                    == lDiskGroupId)
                {
                    if (result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
			// This test stands apart from the else-if chain above, so it runs for every element
			// whatever the earlier branches did.
			if( vToSearch.get( i ) instanceof SharedVxvmDiskGroup )
			{
				if( ( (SharedVxvmDiskGroup) vToSearch.get( i ) ).getVxvmDiskGroupId() == lDiskGroupId )
				{
					if( result == null )
					{
						result = new Vector();
					}
					result.add( vToSearch.get( i ) );
				}
			}
        }

        return result;
    }
    

    /**
     * Finds sfw disks for the specified disk group id.
     * 
     * @param vToSearch
     * @param lDiskGroupId
     * @return
     */
    public static Vector findBySfwDiskGroupId(Vector vToSearch,
                                               long lDiskGroupId)
    {
        // Null when no SfwDisk carries the id; elements of any other class are skipped silently.
        Vector result = null; 

        for ( int i=0; i<vToSearch.size(); i++)
        {
            if ( vToSearch.get(i) instanceof SfwDisk)
            {
                if ( ((SfwDisk)vToSearch.get(i)).getSfwDiskGroupId() == lDiskGroupId )
                { 
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
        }
        return result;
    }

    
    /**
     * Finds the SVM subdisks and the Zpool device entries that refer to
     * the specified Solaris Slice Id.
     * 
     * @param vToSearch
     * @param lSolarisSliceId
     * @return
     */
    public static Vector findBySolarisSliceId(Vector vToSearch,
                                              long lSolarisSliceId)
    {
        Vector result = null;
        
        // A missing vector is treated like one with no matches.
        if( vToSearch == null )
        	return null;

        for (int i=0; i<vToSearch.size(); i++)
        {
            // Only SvmSubDisk and ZfsStoragePoolDeviceToSolarisSlice entries are inspected;
            // elements of any other type are ignored even if they carry a slice id.
            if ( vToSearch.get(i) instanceof SvmSubDisk)
            {
                if ( ((SvmSubDisk)vToSearch.get(i)).getSolarisSliceId() == lSolarisSliceId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if ( vToSearch.get(i) instanceof ZfsStoragePoolDeviceToSolarisSlice)
            {
                if ( ((ZfsStoragePoolDeviceToSolarisSlice)vToSearch.get(i)).getSolarisSliceId() == lSolarisSliceId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
                        
        }

        return result;
    }

    
    /**
     * Finds Solaris mount points and swaps for the specified Solaris Volume Id.
     * 
     * @param vToSearch
     * @param lSolarisVolumeId
     * @return
     */
    public static Vector findBySolarisVolumeId(Vector vToSearch,
                                               long lSolarisVolumeId)
    {
                Vector result = null;
        
        // A missing vector is treated like one with no matches.
        if( vToSearch == null )
        	return null;

        for (int i=0; i<vToSearch.size(); i++)
        {
            // Mount points and swaps for the same volume are returned together, in the order they
            // sit in vToSearch.
            if ( vToSearch.get(i) instanceof SolarisMountPoint)
            {
                if ( ((SolarisMountPoint)vToSearch.get(i)).getSolarisVolumeId() == lSolarisVolumeId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if ( vToSearch.get(i) instanceof SolarisSwap)
            {
                if ( ((SolarisSwap)vToSearch.get(i)).getSolarisVolumeId() == lSolarisVolumeId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
                        
        }

        return result;
    }

        
    /**
     * Finds the solaris disk for the specified Vxvm disk.
     * 
     * @param bmr
     * @param vxvmDisk
     * @return
     */
    public static SolarisDisk findSolarisDisk(Bmr bmr,
                                              VxvmDisk vxvmDisk)
    {
        SolarisDisk result = null;
        Vector v = null;
		VxvmSolarisDiskAccess vxvmSolarisDiskAccess = null;

        // A null disk gives null rather than an exception, so callers can chain this after lookups
        // that may fail.
        if( vxvmDisk == null )
        	return null;
        
        // Step one maps the Vxvm disk to its Solaris disk-access row. Step two maps that row's
        // Solaris disk id to the disk itself.
        v = findByVxvmDiskId( bmr.m_vVxvmSolarisDiskAccess, vxvmDisk.getId() );
        
        // Only the first access row is used; if several rows share the Vxvm disk id, the rest are
        // ignored.
        vxvmSolarisDiskAccess = (VxvmSolarisDiskAccess)(Utilities.findFirstinVector( v ));
        if( vxvmSolarisDiskAccess == null)
        	return null;
        
        result = (SolarisDisk)Bmr.getObjectById(bmr.m_vSolarisDisk,
                                                vxvmSolarisDiskAccess.getSolarisDiskId());
        return result;
    }
	
	/**
	 * Returns disks from the passed in vector which contain backup slices
	 */
	public static Vector getDisksWithBackupSliceTag(Bmr bmr, Vector toCheck)
	{
		Vector matches = null;

		if(toCheck != null)
		{
			for(int toCheckIndex = 0; toCheckIndex < toCheck.size(); toCheckIndex ++)
			{
				// Every element of toCheck must be a SolarisDisk, or the cast throws
				// ClassCastException.
				SolarisDisk disk = (SolarisDisk)toCheck.get(toCheckIndex);
				Vector vSlice = findSlices(bmr, disk);
				if(vSlice != null) 
				{
					for (int index=0; index<vSlice.size(); index++)
					{
						// tag 5 marks the backup slice
						if(((SolarisSlice)vSlice.get(index)).getTag() == 5)
						{
							if(matches == null)
								matches = new Vector();

							matches.add(disk);
							// Stops at the first backup slice so each disk is added once, however
							// many such slices it has.
							break;
						}
					}	
				}
			}
		}

		return matches;
	}
	
    /**
     * Finds the aix disk for the specified Vxvm disk.
     * 
     * @param bmr
     * @param vxvmDisk
     * @return
     */
    public static AixPhysicalVolume findAixDisk(Bmr bmr,
                                              VxvmDisk vxvmDisk)
    {
        AixPhysicalVolume result = null;
        Vector v = null;
		VxvmAixDiskAccess vxvmAixDiskAccess = null;
				
		if( vxvmDisk == null )
			return null;

        // Same two-step mapping as findSolarisDisk, through the AIX disk-access rows.
        v = findByVxvmDiskId( bmr.m_vVxvmAixDiskAccess, vxvmDisk.getId() );
        
        vxvmAixDiskAccess = (VxvmAixDiskAccess)(Utilities.findFirstinVector( v ));
		if( vxvmAixDiskAccess == null )
			return null;
        
        result = (AixPhysicalVolume) Bmr.getObjectById(bmr.m_vAixPhysicalVolume,
                                                vxvmAixDiskAccess.getAixPhysicalVolumeId());
        return result;
    }


    /**
     * Finds the hpux disk for the specified Vxvm disk.
     * 
     * @param bmr
     * @param vxvmDisk
     * @return
     */
    public static HpuxPhysicalVolume findHpuxDisk(Bmr bmr,
                                              VxvmDisk vxvmDisk)
    {
        HpuxPhysicalVolume result = null;
        Vector v = null;
		VxvmHpuxDiskAccess vxvmHpuxDiskAccess = null;

        if( vxvmDisk == null )
			return null;
        
        // Same two-step mapping as findSolarisDisk, through the HP-UX disk-access rows.
        v = findByVxvmDiskId( bmr.m_vVxvmHpuxDiskAccess, vxvmDisk.getId() );
        
        vxvmHpuxDiskAccess = (VxvmHpuxDiskAccess)(Utilities.findFirstinVector( v ));
        if( vxvmHpuxDiskAccess == null )
			return null;

        result = (HpuxPhysicalVolume)Bmr.getObjectById(bmr.m_vHpuxPhysicalVolume,
                                                vxvmHpuxDiskAccess.getHpuxPhysicalVolumeId());
        
        return result;
    }


    /**
     * Finds disk accesses, slice accesses, subdisks and SharedVxvmDisks
     * for the specified vxvm disk id.
     * 
     * @param vToSearch
     * @param lVxvmDiskId
     * @return
     */
    public static Vector findByVxvmDiskId(Vector vToSearch,
                                          long lVxvmDiskId)
    {
        Vector result = null;
        
        // vToSearch must not be null. One Vector may mix the access, subdisk and shared-disk
        // classes; each is matched on its own Vxvm disk id, and results keep the input order.
        for (int i=0; i<vToSearch.size(); i++)
        {
            if ( vToSearch.get(i) instanceof VxvmSolarisDiskAccess)
            {
                if ( ((VxvmSolarisDiskAccess)vToSearch.get(i)).getVxvmDiskId() == lVxvmDiskId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if ( vToSearch.get(i) instanceof VxvmSubDisk)
            {
                if ( ((VxvmSubDisk)vToSearch.get(i)).getVxvmDiskId() == lVxvmDiskId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if ( vToSearch.get(i) instanceof VxvmAixDiskAccess)
            {
                if ( ((VxvmAixDiskAccess)vToSearch.get(i)).getVxvmDiskId() == lVxvmDiskId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if ( vToSearch.get(i) instanceof VxvmHpuxDiskAccess)
            {
                if ( ((VxvmHpuxDiskAccess)vToSearch.get(i)).getVxvmDiskId() == lVxvmDiskId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
            else if ( vToSearch.get(i) instanceof SharedVxvmDisk)
            {
                if ( ((SharedVxvmDisk)vToSearch.get(i)).getVxvmDiskId() == lVxvmDiskId )
                {
                    if ( result == null)
                    {
                        result = new Vector();
                    }
                    result.add(vToSearch.get(i));
                }
            }
			else if ( vToSearch.get(i) instanceof VxvmSolarisSliceAccess)
			{
				if ( ((VxvmSolarisSliceAccess) vToSearch.get(i)).getVxvmDiskId() == lVxvmDiskId )
				{
					if( result == null )
					{
						result = new Vector();
					}
					result.add(vToSearch.get(i));
				}
			}
                        
        }

        return result;
    }


    
    /**
     * Finds filesystems corresponding to the VxvmVolume.
     * 
     */
    public static VxvmFileSystem findVxFileSystem(Vector vToSearch,
                                                  long lVolumeId)
    {
        // Returns the first match in vector order; any later filesystem on the same volume id is
        // never seen.
        VxvmFileSystem   fs = null;
        Object fsElement = null;

        // vToSearch must not be null here or in the other single-type finders below.
        for (int i=0; i<vToSearch.size(); i++)
        {
            fsElement = vToSearch.get(i);

            if ( fsElement instanceof VxvmFileSystem)
            {
                fs = (VxvmFileSystem)fsElement;
                if ( fs.getVxvmVolumeId() == lVolumeId)
                {
                    return fs;
                }
            }
        }

        return null;
    }

    /**
     * Finds SVM filesystems corresponding to the id of the SVM volume.
     * 
     */
    public static SvmFileSystem findSvmFileSystem(Vector vToSearch,
                                                  long lVolumeId)
    {
        for (int i=0; i<vToSearch.size(); i++)
        {
            Object o = vToSearch.get(i);
            if (o instanceof SvmFileSystem)
            {
                SvmFileSystem sfs = (SvmFileSystem)o;
                if (sfs.getSvmVolumeId() == lVolumeId)
                    return sfs;
            }
        }
        return null;
    }

   /**
    * Finds AIX filesystems corresponding to the id of the AIX logical volume.
    */
    public static AixFileSystem findAixFileSystem(Vector vToSearch,
                                                  long lVolumeId)
    {
        for (int i=0; i<vToSearch.size(); i++)
        {
            Object o = vToSearch.get(i);
            if (o instanceof AixFileSystem)
            {
                AixFileSystem afs = (AixFileSystem)o;
                if (afs.getAixLogicalVolumeId() == lVolumeId)
                    return afs;
            }
        }
        return null;
    }


   /**
    * Finds HP-UX filesystems corresponding to the id of the HP-UX logical volume.
    */
    public static HpuxFileSystem findHpuxFileSystem(Vector vToSearch,
                                                  long lVolumeId)
    {
        for (int i=0; i<vToSearch.size(); i++)
        {
            Object o = vToSearch.get(i);
            if (o instanceof HpuxFileSystem)
            {
                HpuxFileSystem hfs = (HpuxFileSystem)o;
                if (hfs.getHpuxLogicalVolumeId() == lVolumeId)
                    return hfs;
            }
        }
        return null;
    }

   /**
    * Finds Windows filesystems corresponding to the id of the Windows volume.
    */
    public static WindowsFileSystem findWindowsFileSystem(Vector vToSearch,
                                                  long lVolumeId)
    {
        for (int i=0; i<vToSearch.size(); i++)
        {
            Object o = vToSearch.get(i);
            if (o instanceof WindowsFileSystem)
            {
                WindowsFileSystem wfs = (WindowsFileSystem)o;
                if (wfs.getWindowsVolumeId() == lVolumeId)
                    return wfs;
            }
        }
        return null;
    }

   /**
    * Finds the filesystem of the given type for the volume id.
    * Only type 2 (Sfw) is handled.
    */
    private static FileSystem findFileSystem(Vector vToSearch,
                                             long lVolumeId,
                                             int type)
    {
        // The switch sits inside the loop, so an unhandled type still scans the whole vector
        // before returning null.
        for (int i=0; i<vToSearch.size(); i++)
        {
            Object o = vToSearch.get(i);
            switch(type)
            {
                // Type 2 is the only value findSfwFileSystem passes. Any other type falls to
                // default and never matches.
                case 2 :
                if (o instanceof SfwFileSystem)
                {
                    SfwFileSystem sfs = (SfwFileSystem)o;
                    if (sfs.getSfwVolumeId() == lVolumeId)
                        return sfs;
                }
                break;
                default :
                break;
            }
        }
        return null;
    }
    
    /**
     * Finds Sfw filesystems corresponding to the id of the Sfw volume.
     */
    public static SfwFileSystem findSfwFileSystem(Vector vToSearch,
                                                  long lVolumeId)
    {
        return (SfwFileSystem) findFileSystem(
                   vToSearch,lVolumeId,2);
    }
    
    /**
     * Finds the Vxvm, Aix, Sfw, Svm, Solaris, Hpux or Windows filesystem
     * corresponding to the volume id.
     */
    public static FileSystem findFileSystemByVolumeId(Vector vToSearch,
                                                  long lVolumeId)
    {
        // A missing vector is treated like one with no matches.
        if ( vToSearch == null)
            return null;
        
        // Each class is matched on its own volume-id getter, and the first element in vector order
        // wins. If a Vxvm volume and an Sfw volume shared a numeric id, the one stored earlier
        // would be returned. Ids must be distinct across the volume kinds mixed in one vector.
        for (int i=0; i<vToSearch.size(); i++)
        {
            Object o = vToSearch.get(i);
            if ( o instanceof VxvmFileSystem )
            {
                VxvmFileSystem fs   = (VxvmFileSystem)o;
                if ( fs.getVxvmVolumeId() == lVolumeId)
                    return fs;
            }
            if(o instanceof AixFileSystem)
            {
                AixFileSystem fs = (AixFileSystem)o;
                if(fs.getAixLogicalVolumeId() == lVolumeId)
                    return fs;
            }

            if ( o instanceof SfwFileSystem )
            {
                SfwFileSystem fs = (SfwFileSystem)o;
                if (fs.getSfwVolumeId() == lVolumeId)
                    return fs;
            }

            if ( o instanceof SvmFileSystem )
            {
                SvmFileSystem fs = (SvmFileSystem)o;
                if (fs.getSvmVolumeId() == lVolumeId)
                    return fs;
            }

            if( o instanceof SolarisFileSystem )
            {
                SolarisFileSystem fs = (SolarisFileSystem)o;
                if( fs.getSolarisVolumeId() == lVolumeId)
                    return fs;
            }
            if(o instanceof HpuxFileSystem)
            {
                HpuxFileSystem fs = (HpuxFileSystem)o;
                if(fs.getHpuxLogicalVolumeId() == lVolumeId)
                    return fs;
            }
            if(o instanceof WindowsFileSystem)
            {
                WindowsFileSystem fs = (WindowsFileSystem)o;
                if(fs.getWindowsVolumeId() == lVolumeId)
                    return fs;
            }
        }

        return null;
    }


    /**
     * Returns the managed AIX volume groups, or null if there are none.
     */
    public static Vector getAixLdmVolumeGroups(Bmr bmr)
    {
        AixVolumeGroup aVolumeGroup = null;
        // m_vAixVolumeGroup must be non-null, and every element must be an AixVolumeGroup.
        Vector vAixVolumeGroup = bmr.m_vAixVolumeGroup;
        Vector result = null;

        // Unmanaged groups are skipped, so a system with only unmanaged groups returns null.
        for (int i=0; i<vAixVolumeGroup.size(); i++)
        {
            aVolumeGroup = (AixVolumeGroup)vAixVolumeGroup.get(i);
            if ( aVolumeGroup.getManaged() )
            {
                if ( result == null)
                {
                    result = new Vector();
                }
                result.add(vAixVolumeGroup.get(i));
            }
        }

        return result;
    }


    /**
     * Returns the managed HP-UX volume groups, or null if there are none.
     */
    public static Vector getHpuxLdmVolumeGroups(Bmr bmr)
    {
        HpuxVolumeGroup aVolumeGroup = null;
        // m_vHpuxVolumeGroup must be non-null, and every element must be an HpuxVolumeGroup.
        Vector vHpuxVolumeGroup = bmr.m_vHpuxVolumeGroup;
        Vector result = null;

        for (int i=0; i<vHpuxVolumeGroup.size(); i++)
        {
            aVolumeGroup = (HpuxVolumeGroup)vHpuxVolumeGroup.get(i);
            if ( aVolumeGroup.getManaged() )
            {
                if ( result == null)
                {
                    result = new Vector();
                }
                result.add(vHpuxVolumeGroup.get(i));
            }
        }

        return result;
    }
    
    /**
     * Returns the disks referenced by the VxvmVolume, following layered
     * volumes down to their disks. Can return null.
     */
    public static Vector findDisks( Bmr bmr, VxvmVolume volume )
    {
        Vector v_disks = null;
		Object disk = null;
		VxvmSubDisk subDisk;
		Vector subDisks = null;
        Object o = null;
        // Null when the volume has no plexes. An empty Vector when it has plexes but no subdisks;
        // the loop then adds nothing and the result stays null.
        subDisks = findSubDisks(bmr,volume);
        if (subDisks != null)
        {
            for(int i=0; i<subDisks.size(); i++ )
            {
                subDisk = (VxvmSubDisk)subDisks.get(i);
                disk = Bmr.getObjectById(bmr.m_vVxvmDisk,
                                         subDisk.getVxvmDiskId());
                // A subdisk whose Vxvm disk id names a real disk contributes that disk directly.
                if (disk != null)
                {
                    if (v_disks==null)
                    {
                        v_disks = new Vector();
                    }
                    // contains() relies on equals(). It keeps a disk shared by several subdisks or
                    // plexes from being listed twice.
                    if (!v_disks.contains(disk))
                    {
                        v_disks.add(disk);
                    }
                }
                else
                {
                    // Otherwise the subdisk is taken to sit on another volume. It is followed only
                    // when that volume is marked layered; a non-layered or missing volume
                    // contributes nothing.
                    o = Bmr.getObjectById(bmr.m_vVxvmVolume,
                                          subDisk.getVxvmVolumeId());
                    if ((o != null) && ((VxvmVolume)o).getLayered())
                    {
                        // Recursion walks layered volumes down to real disks. The layering must
                        // not lead back to an enclosing volume, or the calls never end.
                        Vector v = findDisks(bmr,(VxvmVolume)o);
                        if ( v != null)
                        {
                            for ( int j=0; j< v.size(); j++)
                            {
                                // Every element returned by the recursive call is a VxvmDisk,
                                // because only entries from m_vVxvmDisk are ever added.
                                VxvmDisk d = (VxvmDisk) v.get(j);
                                if ( v_disks == null)
                                {
                                    v_disks = new Vector();
                                }
                                // De-duplicated against disks already collected from sibling
                                // subdisks, so a disk reached both directly and through a layer
                                // appears once.
                                if (!v_disks.contains(d))
                                {
                                    v_disks.add(d);
                                }
                            }
                        }
                    }
                }
            }
        }
        return v_disks;
    }

    /**
     * Returns disks referenced by WindowsVolume. can return null 
     */

    public static Vector findDisks( Bmr bmr, WindowsVolume volume )
    {
        Vector v_disks = null;
        WindowsDisk disk = null;
        Vector subDisks = null;

        subDisks = findSubDisks(bmr,volume);
        if (subDisks != null)
        {
            for (int i=0; i < subDisks.size(); i++) 
            {
                // Each WindowsRegion names its disk by id; regions whose disk id is absent from
                // m_vWindowsDisk are skipped.
                disk = (WindowsDisk) Bmr.getObjectById(bmr.m_vWindowsDisk, 
                             ((WindowsRegion)subDisks.get(i)).getWindowsDiskId());

                if (disk != null)
                {
                    if (v_disks == null)
                    {
                        v_disks = new Vector();
                    }
                    // Several regions of one volume can lie on the same disk; contains() keeps
                    // each disk once.
                    if (!v_disks.contains(disk))
                    {
                        v_disks.add(disk);
                    }
                }

            }
        }

        return v_disks;
    }

    /**
     * Returns disk referenced by SfwVolume. can return null 
     * @param bmr
     * @param vSfwVolume
     * @return
     */
    public static Vector findDisks(Bmr bmr,SfwVolume vSfwVolume)
    {
        Vector vDisk = null;
        Object disk = null;
        Vector vSfwSubDisk = null;

        vSfwSubDisk = findSubDisks(bmr,vSfwVolume);
        if (vSfwSubDisk != null)
        {
           // Unlike the Vxvm and Windows variants there is no contains() check. A disk holding
           // several subdisks of the volume appears once per subdisk.
           for ( int i = 0; i< vSfwSubDisk.size() ; i++) {
               disk = Bmr.getObjectById(bmr.m_vSfwDisk,
                       ((SfwSubDisk)vSfwSubDisk.get(i)).getSfwDiskId() );
               if ( disk != null) {
                 if ( vDisk == null )
                 {
                  vDisk = new Vector();
                 }
                   vDisk.add(disk);
               }
           } 
        }
        return vDisk;
    }


    /**
     * Returns SfwSubdisks referenced by SfwVolume. Can return null
     */
    public static Vector findSubDisks(Bmr bmr,SfwVolume v)
    {
        Vector vPlex    = null;
        Vector vRet     = null;
        Vector temp     = null;
        // Subdisks are concatenated plex by plex, in the order findPlexes returns the plexes, so
        // mirrored subdisks all appear.
        vPlex           = findPlexes(bmr,v);   

        if (vPlex != null) {
            for (int i = 0; i < vPlex.size() ;i++) {
                temp = findSubDisks(bmr,(SfwPlex) vPlex.get(i));
                if ( temp != null) {
                    // m is size()-1, so an empty list runs zero times.
                    for ( int j = 0, m = temp.size()-1; j <= m; j++)
                    {
                        if (vRet == null)
                        {
                           vRet = new Vector();
                        }
                        vRet.add(temp.get(j));
                    }
                } 
            }
        }
        return vRet;
    }          

    /**
     * Returns SfwSubdisks referenced by SfwPlex. Can return null
     */
    public static Vector findSubDisks(Bmr bmr,SfwPlex p)
    {                    
        Vector vRet = null;    
        SfwSubDisk sfwSubDisk = null;
         
        // Scans every SfwSubDisk in the Bmr and keeps those whose plex id equals this plex's id.
        // The bound m is taken once, before the loop starts.
        for (int i= 0, m = bmr.m_vSfwSubDisk.size()-1; i <= m; i++) {
            sfwSubDisk = (SfwSubDisk) bmr.m_vSfwSubDisk.get(i);

            if (sfwSubDisk.getSfwPlexId()==p.getId())
            {
                if (vRet == null) {
                    vRet = new Vector();
                }
                vRet.add(sfwSubDisk);
            }
        }
        return vRet;
    } 

    /**
     * Returns SfwPlexes of the SfwVolume. Can return null
     */
    public static Vector findPlexes(Bmr bmr, SfwVolume v)
    {
        Vector vRet = null;
        SfwPlex plex = null;

        // Same scan pattern over m_vSfwPlex, matched on the volume id.
        for (int i = 0, m = bmr.m_vSfwPlex.size()-1; i <= m; i++) {

            plex = (SfwPlex) bmr.m_vSfwPlex.get(i);
           
            if (plex.getSfwVolumeId()==v.getId()) {

                if (vRet == null) {
                    vRet = new Vector();
                }
                vRet.add(plex);
            }
           
        }
        return vRet;
    }
   
    /**
     * Returns the VxvmSubDisks of all plexes of the VxvmVolume.
     * Returns null if the volume has no plexes.
     * @param bmr
     * @param v
     * @return
     */
    public static Vector findSubDisks(Bmr bmr, VxvmVolume v)
    {
        Vector vRet = null;
        Vector vPlex=null;
        // Null when no VxvmPlex carries this volume id; the caller findDisks relies on that.
        vPlex = Utilities.findByVxvmVolumeId(bmr.m_vVxvmPlex,v.getId());

        if (vPlex != null)  // could be null.
        {   
            
            for (int j = 0; j < vPlex.size(); j++)
            {
                Vector vSubDisk = findByVxvmPlexId(bmr.m_vVxvmSubDisk,((VxvmPlex)vPlex.get(j)).getId());                
                // Created for every plex, even one without subdisks, so a volume with plexes never
                // returns null here.
                if (vRet==null) 
                {                    
                    vRet = new Vector();
                }
                if (vSubDisk!=null)
                {
                    // addAll keeps each plex's subdisks together, in plex order. A subdisk is not
                    // de-duplicated across plexes.
                    vRet.addAll(vSubDisk);
                }
                
            }
        }
        return vRet;
   }

    /**
     * Returns WindowsRegions referenced by WindowsVolume. Can return null
     */
    public static Vector findSubDisks(Bmr bmr,WindowsVolume v)
    {
        Vector vPlex    = null;
        Vector vRet     = null;
        Vector temp     = null;
        vPlex           = findPlexes(bmr,v);   

        // Same plex-then-region walk as the SfwVolume overload. Null when no plex yields any
        // region.
        if (vPlex != null) {
            for (int i = 0; i < vPlex.size() ;i++) {
                temp = findSubDisks(bmr,(WindowsPlex) vPlex.get(i));
                if ( temp != null) {
                    for ( int j = 0; j < temp.size(); j++)
                    {
                        if (vRet == null)
                        {
                           vRet = new Vector();
                        }
                        vRet.add(temp.get(j));
                    }
                } 
            }
        }
        return vRet;
    }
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

      defDiskSetId = getSvmDiskSetID(bmr.m_vSvmDiskSet, "NONAME");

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
		obj = Bmr.getObjectById(bmr.m_vSolarisDisk,diskId);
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
			Object obj = Bmr.getObjectById(bmr.m_vVxvmDisk,vx.getVxvmDiskId());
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
    vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System) Utilities.findFirstinVector(bmr.m_vSystem);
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
    /**
     * The list may mix mount point types, and each type is compared on its own volume id field.
     * Returns the first match in list order and skips elements of unlisted types. Returns null if
     * nothing matches; a null vector throws NullPointerException.
     */
    public static MountPoint findMountPointByVolumeId(Vector vector, long volID)
    {
        for(int m_iMPIndex = 0; m_iMPIndex < vector.size(); m_iMPIndex++)
        {
            Object o = vector.get(m_iMPIndex);
            if(o instanceof WindowsMountPoint)
            {
                if(((WindowsMountPoint)o).getWindowsVolumeId() == volID)
                    return (WindowsMountPoint)o;
                continue;
            }
            if(o instanceof VxvmMountPoint)
            {
                if(((VxvmMountPoint)o).getVxvmVolumeId() == volID)
                    return (VxvmMountPoint)o;
                continue;
            }
            if(o instanceof AixMountPoint)
            {
                if(((AixMountPoint)o).getAixLogicalVolumeId() == volID)
                    return (AixMountPoint)o;
                continue;
            }
            if(o instanceof HpuxMountPoint)
            {
                if(((HpuxMountPoint)o).getHpuxLogicalVolumeId() == volID)
                    return (HpuxMountPoint)o;
                continue;
            }
            if(o instanceof SfwMountPoint)
            {
                if(((SfwMountPoint)o).getSfwVolumeId() == volID)
                    return (SfwMountPoint)o;
                continue;
            }
            if(o instanceof SvmMountPoint)
            {
                if(((SvmMountPoint)o).getSvmVolumeId() == volID)
                    return (SvmMountPoint)o;
                continue;
            }
            if((o instanceof SolarisMountPoint) && ((SolarisMountPoint)o).getSolarisVolumeId() == volID)
                return (SolarisMountPoint)o;
        }

        return null;
    }

    /**
     * Like the other Vector finders here, returns null rather than an empty Vector when there is
     * no match, and also when vec is null. Each disk type is matched on its own group id: the disk
     * group for SFW and VxVM, the volume group for HP-UX and AIX. Elements of any other type are
     * skipped.
     */
    public static Vector findDisksInDiskGroup(Vector vec, long dgID)
    {
        Vector v = null;
        if(vec == null)
            return null;
        for(int i = 0; i < vec.size(); i++)
        {
            Object objectLV = vec.get(i);
            if(objectLV instanceof SfwDisk)
            {
                if(((SfwDisk)objectLV).getSfwDiskGroupId() == dgID)
                {
                    if(v == null)
                        v = new Vector();
                    v.add(objectLV);
                }
                continue;
            }
            if(objectLV instanceof VxvmDisk)
            {
                if(((VxvmDisk)objectLV).getVxvmDiskGroupId() == dgID)
                {
                    if(v == null)
                        v = new Vector();
                    v.add(objectLV);
                }
                continue;
            }
            if(objectLV instanceof HpuxPhysicalVolume)
            {
                if(((HpuxPhysicalVolume)objectLV).getHpuxVolumeGroupId() == dgID)
                {
                    if(v == null)
                        v = new Vector();
                    v.add(objectLV);
                }
                continue;
            }
            if((objectLV instanceof AixPhysicalVolume) && ((AixPhysicalVolume)objectLV).getAixVolumeGroupId() == dgID)
            {
                if(v == null)
                    v = new Vector();
                v.add(objectLV);
            }
        }

        return v;
    }

    /**
     * Only plexes with type 2 count. The whole plex list is scanned on each call.
     */
    public static boolean volumeHasLog(Bmr m_BMR, SfwVolume volume)
    {
        Vector vPlex = m_BMR.m_vSfwPlex;
        for(int i = 0; i < vPlex.size(); i++)
        {
            SfwPlex plex = (SfwPlex)vPlex.get(i);
            if(plex.getSfwVolumeId() == volume.getId())
                if(plex.getType() == 2)
                    return true;
        }

        return false;
    }

    /**
     * For a layered volume the answer comes from the first volume found beneath it, and this
     * volume's own plexes are never checked. The recursion goes down one layer per call until a
     * volume has no subdisk pointing at another volume.
     */
    public static boolean volumeHasLog(Bmr m_BMR, VxvmVolume volume)
    {
        VxvmVolume vol = findFirstVxvmLayeredVolume(m_BMR, volume);
        if(vol != null)
            return volumeHasLog(m_BMR, vol);
        for(int i = 0; i < m_BMR.m_vVxvmPlex.size(); i++)
        {
            VxvmPlex plex = (VxvmPlex)m_BMR.m_vVxvmPlex.get(i);
            if(plex.getVxvmVolumeId() == volume.getId())
                if(plex.getType() == 2)
                    return true;
        }

        return false;
    }

    /**
     * Returns the volume that backs one of this volume's subdisks, or null. A subdisk VxvmVolumeId
     * above zero marks it as built on another volume; zero or less means it sits on a plain disk.
     * Plexes and subdisks are walked in list order and the first hit wins, so the result depends
     * on that order.
     */
    public static VxvmVolume findFirstVxvmLayeredVolume(Bmr m_BMR, VxvmVolume volume)
    {
        Vector vTmp = Utilities.findByVxvmVolumeId(m_BMR.m_vVxvmPlex, volume.getId());
        if(vTmp != null)
        {
            for(int i = 0; i < vTmp.size(); i++)
            {
                Vector vSubDisks = findByVxvmPlexId(m_BMR.m_vVxvmSubDisk, ((VxvmPlex)vTmp.get(i)).getId());
                if(vSubDisks != null)
                {
                    for(int g = 0; g < vSubDisks.size(); g++)
                    {
                        VxvmSubDisk subDisk = (VxvmSubDisk)vSubDisks.get(g);
                        if(subDisk.getVxvmVolumeId() > 0L)
                        {
                            Object objTmp = Bmr.getObjectById(m_BMR.m_vVxvmVolume, subDisk.getVxvmVolumeId());
                            if(objTmp != null)
                                return (VxvmVolume)objTmp;
                        }
                    }

                }
            }

        }
        return null;
    }

    /**
     * Follows slice to plex to volume to file system. Returns null as soon as any link is missing.
     */
    public static SolarisFileSystem findFileSystemInSlice(Bmr m_BMR, SolarisSlice slice)
    {
        SolarisFileSystem solFS = null;
        Object objPlex = Bmr.getObjectById(m_BMR.m_vSolarisPlex, slice.getSolarisPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(m_BMR.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId());
            if(objVol != null)
                solFS = findSolFileSystemByVolID(m_BMR.m_vSolarisFileSystem, ((SolarisVolume)objVol).getId());
        }
        return solFS;
    }

    /**
     * Finds the replica as an SVM subdisk by name, then looks up its slice. Null if either lookup
     * misses.
     */
    public static SolarisSlice findSliceforDbReplica(Bmr m_BMR, String replicaName)
    {
        SolarisSlice retslice = null;
        Object objSubdisk = Bmr.getObjectByName(m_BMR.m_vSvmSubDisk, replicaName);
        if(objSubdisk != null)
        {
            Object objTmp = Bmr.getObjectById(m_BMR.m_vSolarisSlice, ((SvmSubDisk)objSubdisk).getSolarisSliceId());
            if(objTmp != null)
                retslice = (SolarisSlice)objTmp;
        }
        return retslice;
    }

    /**
     * A slice is reported only when every check passes: tag other than 5, a disk record that
     * exists, a disk used by neither VxVM nor ZFS, and a slice used by none of SVM, VxVM or ZFS.
     * The nested ifs short-circuit, so the disk-level checks run before the slice-level ones. Null
     * when no slice qualifies.
     */
    public static Vector getUnmanagedSlices(Bmr m_BMR)
    {
        Vector retVec = null;
        for(int i = 0; i < m_BMR.m_vSolarisSlice.size(); i++)
        {
            SolarisSlice slice = (SolarisSlice)m_BMR.m_vSolarisSlice.get(i);
            Object objDisk = Bmr.getObjectById(m_BMR.m_vSolarisDisk, slice.getSolarisDiskId());
            if(slice.getTag() != 5)
                if(objDisk != null)
                    if(!isVxvmDisk(m_BMR, (SolarisDisk)objDisk))
                        if(!isZfsDisk(m_BMR, (SolarisDisk)objDisk))
                            if(!isSvmSlice(m_BMR.m_vSvmSubDisk, slice.getId()))
                                if(!isVxvmSlice(m_BMR, slice))
                                    if(!isZfsSlice(m_BMR, slice))
                                    {
                                        if(retVec == null)
                                            retVec = new Vector();
                                        retVec.add(slice);
                                    }
        }

        return retVec;
    }

    /**
     * True if any VxVM slice access record refers to this slice id.
     */
    public static boolean isVxvmSlice(Bmr m_BMR, SolarisSlice slice)
    {
        for(int i = 0; i < m_BMR.m_vVxvmSolarisSliceAccess.size(); i++)
            if(((VxvmSolarisSliceAccess)m_BMR.m_vVxvmSolarisSliceAccess.get(i)).getSolarisSliceId() == slice.getId())
                return true;

        return false;
    }

    /**
     * A subdisk that holds a database does not count as SVM use. A slice whose only SVM use is a
     * database replica is therefore still reported by getUnmanagedSlices.
     */
    public static boolean isSvmSlice(Vector vSVMSubDisks, long slid)
    {
        for(int i = 0; i < vSVMSubDisks.size(); i++)
        {
            SvmSubDisk subdisk = (SvmSubDisk)vSVMSubDisks.get(i);
            if(subdisk.getSolarisSliceId() == slid && !subdisk.getHasDatabase())
                return true;
        }

        return false;
    }

    /**
     * Climbs from a subdisk to its top-level volume. When the owning volume is layered, the
     * subdisk whose VxvmVolumeId names that volume links it into the layer above, so the search
     * restarts from there. If no such subdisk exists, the layered volume itself is returned. Null
     * if the plex is missing.
     */
    public static VxvmVolume findVolumeBySubDisk(Bmr bmr, VxvmSubDisk subdisk)
    {
        VxvmVolume retvol = null;
        Object objVxvmPlex = Bmr.getObjectById(bmr.m_vVxvmPlex, subdisk.getVxvmPlexId());
        if(objVxvmPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vVxvmVolume, ((VxvmPlex)objVxvmPlex).getVxvmVolumeId());
            if(objVol != null)
                retvol = (VxvmVolume)objVol;
            if(objVol != null && ((VxvmVolume)objVol).getLayered())
            {
                for(int i = 0; i < bmr.m_vVxvmSubDisk.size(); i++)
                {
                    VxvmSubDisk curSD = (VxvmSubDisk)bmr.m_vVxvmSubDisk.get(i);
                    if(curSD.getVxvmVolumeId() == ((VxvmVolume)objVol).getId())
                        return findVolumeBySubDisk(bmr, curSD);
                }

            }
        }
        return retvol;
    }

    public static Vector findSubDisks(Bmr bmr, SfwDisk disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vSfwSubDisk.size(); i++)
        {
            SfwSubDisk subDisk = (SfwSubDisk)bmr.m_vSfwSubDisk.get(i);
            if(subDisk.getSfwDiskId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }

    /**
     * The SFW, AIX, HP-UX, Windows and SVM overloads all follow the same two steps, subdisk to
     * plex to volume, with no layering. They return null when the plex or the volume record is
     * absent.
     */
    public static SfwVolume findVolumeBySubDisk(Bmr bmr, SfwSubDisk subdisk)
    {
        SfwVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vSfwPlex, subdisk.getSfwPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vSfwVolume, ((SfwPlex)objPlex).getSfwVolumeId());
            if(objVol != null)
                retvol = (SfwVolume)objVol;
        }
        return retvol;
    }

    public static AixLogicalVolume findVolumeBySubDisk(Bmr bmr, AixSubDisk subdisk)
    {
        AixLogicalVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vAixPlex, subdisk.getAixPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vAixLogicalVolume, ((AixPlex)objPlex).getAixLogicalVolumeId());
            if(objVol != null)
                retvol = (AixLogicalVolume)objVol;
        }
        return retvol;
    }

    public static HpuxLogicalVolume findVolumeBySubDisk(Bmr bmr, HpuxSubDisk subdisk)
    {
        HpuxLogicalVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vHpuxPlex, subdisk.getHpuxPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vHpuxLogicalVolume, ((HpuxPlex)objPlex).getHpuxLogicalVolumeId());
            if(objVol != null)
                retvol = (HpuxLogicalVolume)objVol;
        }
        return retvol;
    }

    public static WindowsVolume findVolumeBySubDisk(Bmr bmr, WindowsRegion subdisk)
    {
        WindowsVolume retvol = null;
        Object objPlex = Bmr.getObjectById(bmr.m_vWindowsPlex, subdisk.getWindowsPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(bmr.m_vWindowsVolume, ((WindowsPlex)objPlex).getWindowsVolumeId());
            if(objVol != null)
                retvol = (WindowsVolume)objVol;
        }
        return retvol;
    }

    public static Vector findSlices(Bmr m_BMR, SolarisDisk disk)
    {
        Vector retVec = null;
        long diskId = disk.getId();
        for(int i = 0; i < m_BMR.m_vSolarisSlice.size(); i++)
        {
            SolarisSlice slice = (SolarisSlice)m_BMR.m_vSolarisSlice.get(i);
            if(diskId == slice.getSolarisDiskId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(slice);
            }
        }

        return retVec;
    }

    /**
     * Collects SVM subdisks that sit on any slice of this disk, in subdisk list order. A disk with
     * no slices gives null, and the loop skips every subdisk.
     */
    public static Vector findSubDisks(Bmr m_BMR, SolarisDisk disk)
    {
        Vector retVec = null;
        SvmSubDisk subDisk = null;
        Vector vSlc = findSlices(m_BMR, disk);
        for(int i = 0; i < m_BMR.m_vSvmSubDisk.size(); i++)
        {
            SvmSubDisk tmp = (SvmSubDisk)m_BMR.m_vSvmSubDisk.get(i);
            if(vSlc == null)
                continue;
            for(int j = 0; j < vSlc.size(); j++)
                if(tmp.getSolarisSliceId() == ((SolarisSlice)vSlc.get(j)).getId())
                {
                    if(retVec == null)
                        retVec = new Vector();
                    retVec.add(tmp);
                }

        }

        return retVec;
    }

    public static Vector findSubDisks(Bmr bmr, AixPhysicalVolume disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vAixSubDisk.size(); i++)
        {
            AixSubDisk subDisk = (AixSubDisk)bmr.m_vAixSubDisk.get(i);
            if(subDisk.getAixPhysicalVolumeId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }

    public static Vector findSubDisks(Bmr bmr, HpuxPhysicalVolume disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vHpuxSubDisk.size(); i++)
        {
            HpuxSubDisk subDisk = (HpuxSubDisk)bmr.m_vHpuxSubDisk.get(i);
            if(subDisk.getHpuxPhysicalVolumeId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }

    public static Vector findSubDisks(Bmr bmr, WindowsDisk disk)
    {
        Vector retVec = null;
        for(int i = 0; i < bmr.m_vWindowsRegion.size(); i++)
        {
            WindowsRegion subDisk = (WindowsRegion)bmr.m_vWindowsRegion.get(i);
            if(subDisk.getWindowsDiskId() == disk.getId())
            {
                if(retVec == null)
                    retVec = new Vector();
                retVec.add(subDisk);
            }
        }

        return retVec;
    }



    public static SvmVolume findVolumeBySubDisk(Bmr m_BMR, SvmSubDisk subdisk)
    {
        SvmVolume retvol = null;
        Object objPlex = Bmr.getObjectById(m_BMR.m_vSvmPlex, subdisk.getSvmPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(m_BMR.m_vSvmVolume, ((SvmPlex)objPlex).getSvmVolumeId());
            if(objVol != null)
                retvol = (SvmVolume)objVol;
        }
        return retvol;
    }

    /**
     * Slice to plex to volume to mount point; null if any link is missing. The cast requires every
     * entry in m_vSolarisMountPoint that matches the volume id to be a SolarisMountPoint.
     */
    public static SolarisMountPoint findMountPointInSlice(Bmr m_BMR, SolarisSlice slice)
    {
        SolarisMountPoint solMP = null;
        Object objPlex = Bmr.getObjectById(m_BMR.m_vSolarisPlex, slice.getSolarisPlexId());
        if(objPlex != null)
        {
            Object objVol = Bmr.getObjectById(m_BMR.m_vSolarisVolume, ((SolarisPlex)objPlex).getSolarisVolumeId());
            if(objVol != null)
            {
                MountPoint mp = findMountPointByVolumeId(m_BMR.m_vSolarisMountPoint, ((SolarisVolume)objVol).getId());
                if(mp != null)
                    solMP = (SolarisMountPoint)mp;
            }
        }
        return solMP;
    }

    /**
     * Maps each subdisk of the volume to its slice and then to its disk. Vector.contains compares
     * with equals, so a disk shared by several subdisks is listed once. Subdisks whose slice or
     * disk record is missing are dropped.
     */
    public static Vector findDisks(Bmr m_BMR, SvmVolume vol)
    {
        Vector v = null;
        SolarisSlice slice = null;
        Vector vSVMSub = findSubDisks(m_BMR, vol);
        if(vSVMSub != null)
        {
            for(int i = 0; i < vSVMSub.size(); i++)
            {
                SvmSubDisk svmSub = (SvmSubDisk)vSVMSub.get(i);
                Object objSlice = Bmr.getObjectById(m_BMR.m_vSolarisSlice, svmSub.getSolarisSliceId());
                if(objSlice != null)
                {
                    Object objDisk = Bmr.getObjectById(m_BMR.m_vSolarisDisk, ((SolarisSlice)objSlice).getSolarisDiskId());
                    if(objDisk != null)
                    {
                        if(v == null)
                            v = new Vector();
                        if(!v.contains(objDisk))
                            v.add(objDisk);
                    }
                }
            }

        }
        return v;
    }

    /**
     * Same deduplication as findDisks. A null slices list gives null, and every element must be a
     * SolarisSlice or the cast fails.
     */
    public static Vector findSolarisDisks(Bmr m_BMR, Vector slices)
    {
        Vector v = null;
        if(slices != null)
        {
            for(int i = 0; i < slices.size(); i++)
            {
                Object objDisk = Bmr.getObjectById(m_BMR.m_vSolarisDisk, ((SolarisSlice)slices.get(i)).getSolarisDiskId());
                if(objDisk != null)
                {
                    if(v == null)
                        v = new Vector();
                    if(!v.contains(objDisk))
                        v.add(objDisk);
                }
            }

        }
        return v;
    }

    /**
     * Checks every subdisk against each plex of the volume, so the cost grows with plexes times
     * subdisks. Subdisks come back grouped by plex, in plex list order.
     */
    public static Vector findSubDisks(Bmr bmr, SvmVolume volume)
    {
        Vector vSubDisks = null;
        for(int i = 0; i < bmr.m_vSvmPlex.size(); i++)
        {
            SvmPlex plex = (SvmPlex)bmr.m_vSvmPlex.get(i);
            if(plex.getSvmVolumeId() != volume.getId())
                continue;
            for(int g = 0; g < bmr.m_vSvmSubDisk.size(); g++)
            {
                SvmSubDisk subdsk = (SvmSubDisk)bmr.m_vSvmSubDisk.get(g);
                if(subdsk.getSvmPlexId() == plex.getId())
                {
                    if(vSubDisks == null)
                        vSubDisks = new Vector();
                    vSubDisks.add(subdsk);
                }
            }

        }

        return vSubDisks;
    }

    /**
     * Skips entries that are not VxvmDiskGroup and returns the first id match, or null.
     */
    public static VxvmDiskGroup findVxvmDiskGroup(Vector v, long dgID)
    {
        for(int i = 0; i < v.size(); i++)
            if((v.get(i) instanceof VxvmDiskGroup) && ((VxvmDiskGroup)v.get(i)).getId() == dgID)
                return (VxvmDiskGroup)v.get(i);

        return null;
    }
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
        // A name such as "/dev/sda1" or "/dev/sdaa1" splits after the letters that follow "/dev/sd"
        // into disk "/dev/sda" or "/dev/sdaa" and partition number "1".
        String name = p.getName();
        // step 1
        if (isLinuxScsiDiskType(name)) {
           // step 2
           int split = name.indexOf("/dev/sd") + 7;
           while (split < name.length() && Character.isLetter(name.charAt(split))) {
               split++;
           }
           String partitionNumber = name.substring(split, name.length());
           String diskName = name.substring(0, split);
           // step 3
           String dmpName = findDmpNameForLinuxDiskName(bmr.m_vLinuxDisk, diskName);
           // An empty or missing DMP name means no disk with this name has a multipath name, so the
           // partition is kept.
           if (dmpName == null || dmpName.equals("")) {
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

	/**
	 * Returns null rather than an empty vector when no volume matches. Callers must null-check,
	 * and most finders here follow the same rule.
	 */
	public static Vector findZfsVolumeByZfsStoragePoolId(Bmr bmr,
			long zfsStoragePoolId) {
		Vector retVal = null;

		for (int i = 0; i < bmr.m_vZfsVolume.size(); i++) {
			if (((ZfsVolume) bmr.m_vZfsVolume.get(i)).getZfsStoragePoolId() == zfsStoragePoolId) {
				if (retVal == null) {
					retVal = new Vector();
				}
				retVal.add(bmr.m_vZfsVolume.get(i));
			}
		}
		return retVal;
	}

	public static ZfsVolume findZfsVolume(Bmr bmr, ZfsVolume zfsVolumeObj) {
		ZfsVolume retVal = null;
		Object object = Bmr.getObjectById(bmr.m_vZfsVolume,
				zfsVolumeObj.getId());
		if (object != null) {
			retVal = (ZfsVolume) object;
		}
		return retVal;
	}

	/**
	 * Returns null when the multi device has no file system link or the linked file system id is
	 * not found.
	 */
	public static LinuxFileSystem findLinuxFileSystem(Bmr bmr,
			LinuxMultiDevice md) {
		LinuxFileSystem linuxFileSystem = null;
		LinuxFileSystemToMultiDevice linuxFileSystemToMultiDevice = findFileSystemToMultiDeviceObj(
				bmr.m_vLinuxFileSystemToMultiDevice, md.getId());
		if (linuxFileSystemToMultiDevice != null) {
			Object object = Bmr.getObjectById(bmr.m_vLinuxFileSystem,
					linuxFileSystemToMultiDevice.getLinuxFileSystemId());
			if (object == null) {
				return null;
			} else {
				linuxFileSystem = (LinuxFileSystem) object;
			}
		}
		return linuxFileSystem;
	}

    /**
     * A null vector gives null. Entries of other types are skipped, and the first link for the
     * partition id is returned.
     */
    public static LinuxFileSystemToPartition findFileSystemToPartitionObj(Vector fsToPart, long id) {
		if (fsToPart == null) {
			return null;
		}

		for (int i = 0; i < fsToPart.size(); i++) {
			if (fsToPart.get(i) instanceof LinuxFileSystemToPartition) {
				if (((LinuxFileSystemToPartition) fsToPart.get(i)).getLinuxPartitionId() == id) {
					return (LinuxFileSystemToPartition) fsToPart.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Matching is by file system id, so the first mount point recorded for that id is returned.
	 */
	public static LinuxMountPoint findMountPoint(Bmr bmr, LinuxFileSystem fs) {
		LinuxMountPoint mountPoint = null;
		for (int i = 0; i < bmr.m_vLinuxMountPoint.size(); i++) {
			mountPoint = (LinuxMountPoint) bmr.m_vLinuxMountPoint.get(i);
			if (mountPoint.getLinuxFileSystemId() == fs.getId()) {
				return mountPoint;
			}
		}
		return null;
	}

	public static Vector findLinuxUnmanagedDisks(Bmr bmr) {
		Vector unmanagedDisks = null;
		LinuxPartition tempPartition = null;
		Object tempLinuxDisk = null;

		Vector unmanagedPartitions = VolFind
				.getUnmanagedLinuxPartitions(bmr);
		if (unmanagedPartitions == null) {
			return null;
		}

		for (int i = 0; i < unmanagedPartitions.size(); i++) {
			tempPartition = (LinuxPartition) unmanagedPartitions.get(i);
			tempLinuxDisk = Bmr.getObjectById(
					bmr.m_vLinuxDisk, tempPartition
							.getLinuxDiskId());
			if (tempLinuxDisk != null) {
				if (unmanagedDisks == null) {
					unmanagedDisks = new Vector();
				}
				// Several partitions can sit on one disk, so the contains check keeps each disk
				// once. Order follows the first partition seen on each disk.
				if (!unmanagedDisks.contains(tempLinuxDisk)) {
					unmanagedDisks.add(tempLinuxDisk);
				}
			}
		}
		return unmanagedDisks;
	}

	public static Vector getPrimaryPartitions(Bmr bmr, LinuxDisk linuxDisk) {
		return getPartitions(bmr, linuxDisk, 1);
	}

	public static Vector getLogicalPartitions(Bmr bmr, LinuxDisk disk) {
		return getPartitions(bmr, disk, 2);
	}

	public static Vector getPartitions(Bmr bmr, LinuxDisk disk) {
		return getPartitions(bmr, disk, 0);
	}

	public static Vector getPartitions(Bmr bmr, SolarisNativeDisk disk) {
		int i;
		SolarisNativePartition sp = null;
		Vector partitions = null;

		// A null Solaris partition list gives null, the same as a disk with no partitions.
		if (bmr.m_vSolarisNativePartition == null)
			return null;

		for (i = 0; i < bmr.m_vSolarisNativePartition.size(); i++) {
			sp = (SolarisNativePartition) bmr.m_vSolarisNativePartition
					.get(i);
			if (sp.getSolarisNativeDiskId() == disk.getId()) {
				if (partitions == null) {
					partitions = new Vector();
				}
				partitions.add(sp);
			}
		}
		return partitions;
	}

	// type 0 keeps all partitions, 1 keeps primary and extended ones, 2 keeps logical ones
	public static Vector getPartitions(Bmr bmr, LinuxDisk physicalDisk, int type) {
		Vector partitions = null;
		int j;
		LinuxPartition partition = null;
		partitions = findByLinuxDiskId(bmr.m_vLinuxPartition, physicalDisk
				.getId());

		// Type 0 returns the match list unfiltered, and so does any type other than 1 or 2. Null
		// here means the disk has no partitions.
		if (type == 0)
			return partitions;

		if (partitions == null)
			return null;

		// Walk backwards so that removing an element does not shift the next one past the index.
		// The vector comes fresh from findByLinuxDiskId, so removals never touch
		// bmr.m_vLinuxPartition.
		for (j = partitions.size() - 1; j >= 0; j--) {
			partition = (LinuxPartition) partitions.get(j);
			if (type == 1) {
				if (partition.getType() != 1
						&& partition.getType() != 2) {
					partitions.remove(partition);
				}
			} else if (type == 2) {
				if (partition.getType() != 3) {
					partitions.remove(partition);
				}
			}
		}
		return partitions;
	}

	public static Vector getPartitions(Bmr bmr, LinuxMultiDevice md) {
		Vector partitions;
		Vector temp;
		int i;
		LinuxPartitionToMultiDevice objPartitionToMultiDevice = null;
		LinuxPartition objLinuxPartition = null;

		partitions = null;
		temp = null;
		temp = findByLinuxMultiDeviceId(
				bmr.m_vLinuxPartitionToMultiDevice, md.getId());

		// No links, or an empty link list, gives null.
		if ((temp == null) || (temp.isEmpty())) {
			return null;
		}

		// From here the result is non-null, but it can be empty when none of the linked partition
		// ids are found.
		partitions = new Vector();
		for (i = 0; i < temp.size(); i++) {
			objPartitionToMultiDevice = (LinuxPartitionToMultiDevice) temp
					.get(i);
			objLinuxPartition = (LinuxPartition) Bmr
					.getObjectById(
							bmr.m_vLinuxPartition,
							objPartitionToMultiDevice
									.getLinuxPartitionId());
			if (objLinuxPartition != null) {
				partitions.add(objLinuxPartition);
			}
		}
		return partitions;
	}

	/**
	 * v may mix entry types. Each recognised type is matched on its own disk id, and entries of
	 * any other type are skipped. A null v gives null.
	 */
	public static Vector findByLinuxDiskId(Vector v, long diskId) {
		Vector tempV = null;
		int i;
		if (v == null) {
			return null;
		}

		for (i = 0; i < v.size(); i++) {
			if (v.get(i) instanceof LinuxPartition) {
				if (((LinuxPartition) v.get(i)).getLinuxDiskId() == diskId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof LinuxDiskToPhysicalVolume) {
				if (((LinuxDiskToPhysicalVolume) v.get(i))
						.getLinuxDiskId() == diskId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof LinuxBootLoaderToDisk) {
				if (((LinuxBootLoaderToDisk) v.get(i)).getLinuxDiskId() == diskId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof LinuxDiskToMultiDevice) {
				if (((LinuxDiskToMultiDevice) v.get(i)).getLinuxDiskId() == diskId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof SharedLinuxDisk) {
				if (((SharedLinuxDisk) v.get(i)).getLinuxDiskId() == diskId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			}
		}
		return tempV;
	}

	/**
	 * Same match as findByLinuxDiskId, but only over partitions, and m_vLinuxPartition must be
	 * non-null.
	 */
	public static Vector findSubDisks(Bmr bmr, LinuxDisk linuxDisk) {
		Vector v = null;
		LinuxPartition linuxPartition = null;

		for (int i = 0; i < bmr.m_vLinuxPartition.size(); i++) {
			linuxPartition = (LinuxPartition) bmr.m_vLinuxPartition
					.get(i);
			if (linuxPartition
					.getLinuxDiskId() == linuxDisk.getId()) {
				if (v == null) {
					v = new Vector();
				}
				v.add(linuxPartition);
			}
		}
		return v;
	}

	/**
	 * The first link for the partition decides the result. If its physical volume id is not found,
	 * null is returned without looking at later links.
	 */
	public static LinuxPhysicalVolume findPhysicalVolume(
			LinuxPartition partition, Bmr bmr) {

		LinuxPhysicalVolume linuxPhysicalVolume = null;
		LinuxPartitionToPhysicalVolume partitionToPhysicalVolume = null;

		for (int i = 0; i < bmr.m_vLinuxPartitionToPhysicalVolume
				.size(); i++) {
			partitionToPhysicalVolume = (LinuxPartitionToPhysicalVolume) bmr.m_vLinuxPartitionToPhysicalVolume
					.get(i);
			if (partitionToPhysicalVolume
					.getLinuxPartitionId() == partition.getId()) {

				Object object = Bmr.getObjectById(
						bmr.m_vLinuxPhysicalVolume,
						partitionToPhysicalVolume
								.getLinuxPhysicalVolumeId());
				if (object == null) {
					return null;
				} else {
					linuxPhysicalVolume = (LinuxPhysicalVolume) object;
				}
				return linuxPhysicalVolume;
			}
		}
		return null;
	}

	/**
	 * The first link for the multi device decides the result. A dangling physical volume id gives
	 * null even if later links exist.
	 */
	public static LinuxPhysicalVolume findPhysicalVolume(
			LinuxMultiDevice multiDevice, Bmr bmr) {
		LinuxPhysicalVolume linuxPhysicalVolume = null;
		LinuxMultiDeviceToPhysicalVolume mdToPV = null;
		for (int i = 0; i < bmr.m_vLinuxMultiDeviceToPhysicalVolume
				.size(); i++) {
			mdToPV = (LinuxMultiDeviceToPhysicalVolume) bmr.m_vLinuxMultiDeviceToPhysicalVolume
					.get(i);
			if (mdToPV.getLinuxMultiDeviceId() == multiDevice
					.getId()) {
				Object pV = Bmr.getObjectById(
						bmr.m_vLinuxPhysicalVolume, mdToPV
								.getLinuxPhysicalVolumeId());

				if (pV == null) {
					return null;
				} else {
					linuxPhysicalVolume = (LinuxPhysicalVolume) pV;
				}
				return linuxPhysicalVolume;
			}
		}
		return null;
	}

	/**
	 * Many extents of one logical volume can lie on the same physical volume, so contains keeps
	 * each logical volume once. m_vLinuxLogicalExtent must be non-null.
	 */
	public static Vector findLinuxLogicalVolumes(
			LinuxPhysicalVolume physicalVolume, Bmr bmr) {

		Vector vLogicalVolumes = null;
		Vector logicalExtents = null;

		logicalExtents = findByLinuxPhysicalVolumeId(
				bmr.m_vLinuxLogicalExtent, physicalVolume.getId());
		if (logicalExtents != null) {
			for (int i = 0; i < logicalExtents.size(); i++) {
				Object object = Bmr.getObjectById(
						bmr.m_vLinuxLogicalVolume,
						((LinuxLogicalExtent) logicalExtents
								.get(i))
								.getLinuxLogicalVolumeId());

				if (vLogicalVolumes == null) {
					vLogicalVolumes = new Vector();
				}
				if (!vLogicalVolumes.contains(object)) {
					vLogicalVolumes.add(object);
				}
			}
		}

		return vLogicalVolumes;
	}

	public static Vector findLinuxPhysicalVolumesInLogicalVolume(
			Bmr bmr, LinuxLogicalVolume logicalVolume) {

		Vector vPhysicalVolumes = null;
		Vector logicalExtents = null;

		logicalExtents = findLinuxLogicalExtent(bmr, logicalVolume);
		if (logicalExtents != null) {
			for (int i = 0; i < logicalExtents.size(); i++) {
				Object object = Bmr.getObjectById(
						bmr.m_vLinuxPhysicalVolume,
						((LinuxLogicalExtent) logicalExtents
								.get(i))
								.getLinuxPhysicalVolumeId());

				// Extents whose physical volume id is not found are skipped, so they neither add
				// an entry nor create the vector.
				if (object == null) {
					continue;
				}

				if (vPhysicalVolumes == null) {
					vPhysicalVolumes = new Vector();
				}
				// Several extents on one physical volume would otherwise add it once per extent.
				if (!vPhysicalVolumes.contains(object)) {
					vPhysicalVolumes.add(object);
				}
			}
		}

		return vPhysicalVolumes;
	}

	/**
	 * v must be non-null, since size() is called on it without a check. Entries of unrecognised
	 * types are skipped.
	 */
	public static Vector findByLinuxPhysicalVolumeId(Vector v,
			long physicalVolumeId) {
		Vector tempV = null;
		for (int i = 0; i < v.size(); i++) {

			if (v.get(i) instanceof LinuxLogicalExtent) {
				if (((LinuxLogicalExtent) v.get(i))
						.getLinuxPhysicalVolumeId() == physicalVolumeId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof LinuxDiskToPhysicalVolume) {
				if (((LinuxDiskToPhysicalVolume) v.get(i))
						.getLinuxPhysicalVolumeId() == physicalVolumeId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof LinuxPartitionToPhysicalVolume) {
				if (((LinuxPartitionToPhysicalVolume) v.get(i))
						.getLinuxPhysicalVolumeId() == physicalVolumeId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			} else if (v.get(i) instanceof LinuxMultiDeviceToPhysicalVolume) {
				if (((LinuxMultiDeviceToPhysicalVolume) v
						.get(i)).getLinuxPhysicalVolumeId() == physicalVolumeId) {
					if (tempV == null) {
						tempV = new Vector();
					}
					tempV.add(v.get(i));
				}
			}
		}
		return tempV;
	}

	/**
	 * The first match in vector order wins, whatever its type. Callers that cast the result rely
	 * on the vector holding only one link type.
	 */
	public static Object getObjectByLinuxPhysicalVolumeId(Vector v,
			long physicalVolumeId) {

		for (int i = 0; i < v.size(); i++) {
			if (v.get(i) instanceof LinuxMultiDeviceToPhysicalVolume) {
				if (((LinuxMultiDeviceToPhysicalVolume) v
						.get(i)).getLinuxPhysicalVolumeId() == physicalVolumeId) {
					return v.get(i);
				}
			} else if (v.get(i) instanceof LinuxPartitionToPhysicalVolume) {
				if (((LinuxPartitionToPhysicalVolume) v.get(i))
						.getLinuxPhysicalVolumeId() == physicalVolumeId) {
					return v.get(i);
				}
			} else if (v.get(i) instanceof LinuxDiskToPhysicalVolume) {
				if (((LinuxDiskToPhysicalVolume) v.get(i))
						.getLinuxPhysicalVolumeId() == physicalVolumeId) {
					return v.get(i);
				}
			} else if (v.get(i) instanceof LinuxLogicalExtent) {
				if (((LinuxLogicalExtent) v.get(i))
						.getLinuxPhysicalVolumeId() == physicalVolumeId) {
					return v.get(i);
				}
			}
		}
		return null;
	}

	public static Vector getLinuxMultiDeviceDisks(Bmr bmr, long multiDeviceId) {
		Vector mDDisks = new Vector();
		Vector mDPartitions = null;

		mDPartitions = getLinuxMDPartitions(bmr, multiDeviceId);
		if (mDPartitions != null) {
			for (int j = 0; j < mDPartitions.size(); j++) {
				LinuxDisk disk = (LinuxDisk) Bmr
						.getObjectById(
								bmr.m_vLinuxDisk,
								((LinuxPartition) mDPartitions
										.get(j))
										.getLinuxDiskId());
				if (disk != null) {
					// Duplicates are detected by id, not by equals, so a second partition on the
					// same disk adds nothing.
					if (Bmr.getObjectById(mDDisks, disk.getId()) == null) {
						mDDisks.add(disk);
					}
				}

			}
		}

		// An empty result becomes null so callers see the same "nothing found" value as the other
		// finders.
		if (mDDisks.size() > 0) {
			return mDDisks;
		}
		return null;
	}

	/**
	 * Partitions keep link order, and links whose partition id is not found are dropped. Null is
	 * returned when none resolve.
	 */
	public static Vector getLinuxMDPartitions(Bmr bmr, long multiDeviceId) {
		Vector mDParts = new Vector();
		Vector mDtoParts = null;
		LinuxPartition mDTemp = null;
		mDtoParts = findByLinuxMultiDeviceId(
				bmr.m_vLinuxPartitionToMultiDevice, multiDeviceId);
		if (mDtoParts != null) {
			for (int j = 0; j < mDtoParts.size(); j++) {
				mDTemp = (LinuxPartition) Bmr
						.getObjectById(
								bmr.m_vLinuxPartition,
								((LinuxPartitionToMultiDevice) mDtoParts
										.get(j))
										.getLinuxPartitionId());
				if (mDTemp != null) {
					mDParts.add(mDTemp);
				}
			}
		}

		if (mDParts.size() > 0) {
			return mDParts;
		}
		return null;
	}

	public static LinuxFileSystemToLogicalVolume findFileSystemToLogicalVolumeObj(
			Vector fsToLv, long id) {
		// Every entry is cast, so fsToLv must hold only LinuxFileSystemToLogicalVolume entries and
		// be non-null.
		for (int i = 0; i < fsToLv.size(); i++) {
			if (((LinuxFileSystemToLogicalVolume) fsToLv.get(i))
					.getLinuxLogicalVolumeId() == id) {
				return (LinuxFileSystemToLogicalVolume) fsToLv.get(i);
			}
		}
		return null;
	}

	public static LinuxFileSystemToMultiDevice findFileSystemToMultiDeviceObj(
			Vector fsToMd, long id) {
		// Every entry is cast, so fsToMd must hold only LinuxFileSystemToMultiDevice entries and
		// be non-null.
		for (int i = 0; i < fsToMd.size(); i++) {
			if (((LinuxFileSystemToMultiDevice) fsToMd.get(i))
					.getLinuxMultiDeviceId() == id) {
				return (LinuxFileSystemToMultiDevice) fsToMd.get(i);
			}
		}
		return null;
	}

	/**
	 * Goes from partition to file system to mount point. Returns null if either step finds
	 * nothing.
	 */
	public static LinuxMountPoint findMountPoint(Bmr bmr,
			LinuxPartition partition) {
		LinuxFileSystem fs = null;
		fs = findLinuxFileSystem(bmr, partition);
		if (fs != null) {
			return findMountPoint(bmr, fs);
		}
		return null;
	}

	public static LinuxMountPoint findMountPoint(Bmr bmr,
			LinuxLogicalVolume logicalVolume) {
		LinuxFileSystem fs = null;
		fs = findLinuxFileSystem(bmr, logicalVolume);
		if (fs != null) {
			return findMountPoint(bmr, fs);
		}
		return null;
	}

	public static LinuxMultiDevice findLinuxMultiDevice(
			LinuxPhysicalVolume physicalVolume, Bmr bmr) {
		LinuxMultiDevice lMd = null;
		LinuxMultiDeviceToPhysicalVolume mdToPv = null;
		// The cast holds only while m_vLinuxMultiDeviceToPhysicalVolume contains nothing but
		// LinuxMultiDeviceToPhysicalVolume entries.
		mdToPv = (LinuxMultiDeviceToPhysicalVolume) getObjectByLinuxPhysicalVolumeId(
				bmr.m_vLinuxMultiDeviceToPhysicalVolume, physicalVolume
						.getId());
		if (mdToPv != null) {
			lMd = (LinuxMultiDevice) Bmr.getObjectById(
					bmr.m_vLinuxMultiDevice, mdToPv
							.getLinuxMultiDeviceId());
		}
		return lMd;
	}

	public static LinuxDisk findLinuxDisk(LinuxPhysicalVolume pv, Bmr bmr) {
		LinuxDisk disk = null;
		LinuxDiskToPhysicalVolume diskTopV = null;

		// A null pv or bmr leaves diskTopV null, so the method returns null instead of throwing.
		if (pv != null && bmr != null)
			diskTopV = (LinuxDiskToPhysicalVolume) getObjectByLinuxPhysicalVolumeId(
					bmr.m_vLinuxDiskToPhysicalVolume, pv.getId());
		if (diskTopV != null) {
			disk = (LinuxDisk) Bmr.getObjectById(bmr.m_vLinuxDisk,
					diskTopV.getLinuxDiskId());
		}
		return disk;
	}

	public static LinuxPartition findLinuxPartition(LinuxPhysicalVolume pv,
			Bmr bmr) {
		LinuxPartition partition = null;
		LinuxPartitionToPhysicalVolume pvToPt = null;
		pvToPt = (LinuxPartitionToPhysicalVolume) getObjectByLinuxPhysicalVolumeId(
				bmr.m_vLinuxPartitionToPhysicalVolume, pv.getId());
		if (pvToPt != null) {
			partition = (LinuxPartition) Bmr.getObjectById(
					bmr.m_vLinuxPartition, pvToPt
							.getLinuxPartitionId());
		}
		return partition;
	}

	/**
	 * Returns null, not an empty vector, when every multi device is managed.
	 */
	public static Vector getUnmanagedMultiDevices(Bmr bmr) {
		LinuxMultiDevice tempMultiDevice = null;
		Vector unmanagedMultiDevices = null;

		for (int i = 0; i < bmr.m_vLinuxMultiDevice.size(); i++) {
			tempMultiDevice = (LinuxMultiDevice) bmr.m_vLinuxMultiDevice
					.get(i);
			if (!isManagedMultiDevice(bmr, tempMultiDevice)) {
				if (unmanagedMultiDevices == null) {
					unmanagedMultiDevices = new Vector();
				}
				unmanagedMultiDevices.add(tempMultiDevice);
			}
		}
		return unmanagedMultiDevices;
	}

	// a multi device is managed when its first physical volume belongs to a volume group
	public static boolean isManagedMultiDevice(Bmr bmr, LinuxMultiDevice multiDevice) {
		boolean isManaged = false;
		Object pV = null;
		Vector temp = findByLinuxMultiDeviceId(bmr.m_vLinuxMultiDeviceToPhysicalVolume, multiDevice.getId());
		// A multi device with no physical volume links is unmanaged.
		if (temp != null && (temp.size() > 0)) {
			// Only the link returned by Utilities.findFirstinVector is checked. Any other physical
			// volumes of the multi device are ignored.
			pV = Bmr.getObjectById(bmr.m_vLinuxPhysicalVolume,
				((LinuxMultiDeviceToPhysicalVolume) Utilities
                    .findFirstinVector(temp)).getLinuxPhysicalVolumeId());
			// A missing physical volume, or a volume group id with no entry in
			// m_vLinuxVolumeGroup, counts as unmanaged.
			if (pV != null && 
				(Bmr.getObjectById(bmr.m_vLinuxVolumeGroup, ((LinuxPhysicalVolume) pV)
					.getLinuxVolumeGroupId()) != null)) {
				isManaged = true;
			}
		}
		return isManaged;
	}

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
