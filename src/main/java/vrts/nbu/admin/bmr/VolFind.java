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
}
