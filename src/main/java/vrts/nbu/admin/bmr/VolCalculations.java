package vrts.nbu.admin.bmr;

import java.util.Iterator;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixSubDisk;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.HpuxSubDisk;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwSubDisk;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SolarisPlex;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SolarisVolume;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmPlex;
import vrts.nbu.admin.bmr.db.SvmSubDisk;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmSubDisk;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.admin.bmr.db.WindowsFileSystem;
import vrts.nbu.admin.bmr.db.WindowsRegion;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsDeviceToStoragePool;

/**
 * VolCalculations will keep all volume calculation methods.
 */
public class VolCalculations {

	/**
	 * getVxvmDiskGroupSize calculates the disk group size based on the volume
	 * groups disks returned from the database and calculates the volume group
	 * size. If the groupId is invalid it will return 0
	 * 
	 * @param b
	 *            BMR object.
	 * @param nId
	 *            id of the vxvm disk group.
	 * @return nGroupSize size of the vxvm disk group.
	 */
	public static long getVxvmDiskGroupSize(Bmr b, long nId) {
		Vector v = VolFind.findByVxvmDiskGroupId(b.m_vVxvmDisk, nId);
		VxvmDisk d = null;

		long nGroupSize = 0;
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				// Elements of other types are skipped. An empty or null result gives 0.
				if (v.get(i) instanceof VxvmDisk) {
					d = (VxvmDisk) v.get(i);
					nGroupSize += d.getLength();
				}
			}
		}

		return (nGroupSize);
	}

	/**
	 * getVxvmDiskGroupUsedSize prepares the used disk group size based on the
	 * volume groups disks returned from the database and calculates the volume
	 * group size. If the groupId is invalid it will return 0
	 * 
	 * @param b
	 *            BMR object.
	 * @param nId
	 *            Id of the vxvm disk group.
	 * 
	 * @return nGroupSize size of the vxvm disk group.
	 */
	public static long getVxvmDiskGroupUsedSize(Bmr b, long nId) {
		Vector v = VolFind.findByVxvmDiskGroupId(b.m_vVxvmDisk, nId);
		VxvmDisk d = null;

		long nGroupSize = 0;
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				if (v.get(i) instanceof VxvmDisk) {
					d = (VxvmDisk) v.get(i);
					// The used space of each disk is the sum of its sub disk lengths.
					nGroupSize += getVxvmDiskUsedSpace(b, d.getId());
				}
			}
		}

		return (nGroupSize);
	}

	/**
	 * getVxvmDiskUsedSpace prepares information on used disk space based on the
	 * information saved on the database.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param diskId
	 *            diskId used to find a match on the vxvm subdisk. If the diskId
	 *            is invalid it will return 0.
	 * @return size of the used disk space.
	 */
	public static long getVxvmDiskUsedSpace(Bmr b, long diskId) {
		long diskUsedSpace = 0;

		// Filter the db vector with the correlating object type filter
		Vector vVxvmSubDisk = VolFind.findByVxvmDiskId(b.m_vVxvmSubDisk, diskId);

		VxvmSubDisk vsd = null;
		if (vVxvmSubDisk != null) {
			for (int nCount = 0; nCount < vVxvmSubDisk.size(); nCount++) {
				vsd = (VxvmSubDisk) (vVxvmSubDisk.get(nCount));
				diskUsedSpace += vsd.getLength();
			}
		}

		return (diskUsedSpace);
	}

	/**
	 * getSolarisDiskUsedSpace calculates used disk space for solaris disks.
	 * 
	 * @param b
	 *            BMR object .
	 * @param diskId
	 *            diskId used to do a filter on the disk slice and to do a match
	 *            on the disk id field.
	 * @return size of the space used on the diskId.
	 */
	public static long getSolarisDiskUsedSpace(Bmr b, long diskId) {
		return getSolarisDiskUsedSpace(b, diskId, 0);
	}

	/**
	 * getSolarisDiskUsedSpace calculates used disk space for solaris disks.
	 * 
	 * @param b
	 *            BMR object.
	 * @param diskId
	 *            diskId used to do a filter on the disk slice and to do a match
	 *            on the disk id field.
	 * 
	 * @param nOption
	 *            selects how a slice that is not in use is counted. With 0 a
	 *            slice holding SVM sub disks counts with its full length. With
	 *            1 or 4 only sub disks of RAID plexes count. With 2 a slice
	 *            without SVM sub disks counts as empty. With 3 sub disks of
	 *            RAID plexes or soft partitions count. Other slices count with
	 *            their length, backup slices are skipped.
	 * 
	 * @return size of the space used on the diskId.
	 */
	public static long getSolarisDiskUsedSpace(Bmr b, long diskId, int nOption) {
		long diskUsedSpace = 0;
		long regionSize = 0;
		boolean inUse;
		boolean excludeSlice = false;
		Vector v;
		SolarisSlice ss = null;
		SvmSubDisk ssd = null;
		SvmPlex sp = null;

		if (b.m_vSolarisSlice == null) {
			return (0);
		}

		for (int i = 0; i < b.m_vSolarisSlice.size(); i++) {
			ss = (SolarisSlice) (b.m_vSolarisSlice.get(i));
			inUse = false;

			if (ss.getSolarisDiskId() == diskId) {
				if (!VolFind.isSliceInUse(b, ss)) {
					v = VolFind.findBySolarisSliceId(b.m_vSvmSubDisk,
							ss.getId());
					regionSize = 0;

					switch (nOption) {
					case 0:
						if (v != null) {
							if (v.size() != 0) {
								inUse = true;
								regionSize = ss.getLength();
							} // if
						} // if
						break;

					case 1:
					case 4:
						if (v != null) {
							// regionSize sums every RAID sub disk, but inUse is rewritten on each
							// pass. Only the last sub disk decides whether regionSize or the full
							// slice length is counted.
							for (int k = 0; k < v.size(); k++) {
								ssd = (SvmSubDisk) (v.get(k));
								sp = (SvmPlex) (Bmr.getObjectById(
										b.m_vSvmPlex,
										ssd.getSvmPlexId()));
								// plex type 4 is a RAID plex
								if (sp != null && sp.getType() == 4) {
									regionSize += ssd.getLength();
									inUse = true;
								} else {
									inUse = false;
								} // if
							} // for
						} // if
						break;

					// With no SVM sub disks the slice is marked in use with a regionSize of 0, so
					// it adds nothing. With sub disks it falls to the else branch and adds its
					// full length.
					case 2:
						if (v == null || v.size() == 0) {
							inUse = true;
						} // if
						break;

					case 3:
						if (v != null) {
							// As in case 1, only the last sub disk sets inUse. A sub disk with a
							// nonzero soft partition id counts here as well as one in a RAID plex.
							for (int k = 0; k < v.size(); k++) {
								ssd = (SvmSubDisk) (v.get(k));
								sp = (SvmPlex) (Bmr.getObjectById(
										b.m_vSvmPlex,
										ssd.getSvmPlexId()));
								if ((sp != null && sp.getType() == 4) ||
										ssd.getSvmSoftPartitionId() != 0) {
									regionSize += ssd.getLength();
									inUse = true;
								} else {
									inUse = false;
								} // if
							} // for
						} // if
						break;

					// Unknown options leave inUse false, so the slice counts with its full length.
					default:
						inUse = false;
					} // switch

				} // if

				// A slice that VolFind.isSliceInUse reports as in use never enters the switch.
				// inUse stays false, so the slice is counted here with its full length like any
				// other slice, except a backup slice.
				if (inUse) {
					diskUsedSpace += regionSize;
				} // if
				else {
					// tag 5 marks the backup slice
					if (ss.getTag() == 5) {
						excludeSlice = true;
					} // if

					if (!excludeSlice)
						diskUsedSpace += ss.getLength();
				} // else

				// Reset for each slice, so one backup slice does not exclude the slices after it.
				excludeSlice = false;

			} // if

		} // for

		return (diskUsedSpace);
	}

	/**
	 * getSolarisNativeDiskUsedLength calculates used disk space for solaris
	 * native disks.
	 * 
	 * @param b
	 *            Bmr object.
	 * 
	 * @param snd
	 *            Disk to check.
	 * 
	 * @return size of the space used on the SolarisNativeDisk.
	 */
	public static long getSolarisNativeDiskUsedLength(Bmr b,
			SolarisNativeDisk snd) {
		return getSolarisNativeDiskUsedLength(b, snd.getId());
	}

	/**
	 * getSolarisNativeDiskUsedLength calculates used disk space for solaris
	 * native disks.
	 * 
	 * @param b
	 *            Bmr object.
	 * 
	 * @param diskId
	 *            Disk Id to check.
	 * 
	 * @return size of the space used.
	 */
	public static long getSolarisNativeDiskUsedLength(Bmr b, long diskId) {
		long ret = 0;
		Vector v =
				VolFind.findBySolarisNativeDiskId(
						b.m_vSolarisNativePartition,
						diskId);

		if (v != null) {
			SolarisNativePartition snp = null;
			for (int i = 0; i < v.size(); i++) {
				snp = (SolarisNativePartition) (v.get(i));
				ret += snp.getLength();
			}
		}

		return ret;
	}

	/**
	 * getFreeSpaceInVolume returns free space based on the volume type and if
	 * it is found in the database.
	 * 
	 * @param b
	 *            BMR object.
	 * @param v
	 *            volume to check.
	 * 
	 * @return disk free space in the volume.
	 */
	public static long getFreeSpaceInVolume(Bmr b, Volume v) {
		FileSystem fs = null;

		if (v instanceof VxvmVolume) {
			fs =
					(FileSystem) VolFind.findVxFileSystem(
							b.m_vVxvmFileSystem,
							v.getId());
		} else if (v instanceof AixLogicalVolume) {
			fs =
					(FileSystem) VolFind.findAixFileSystem(
							b.m_vAixFileSystem,
							v.getId());
		} else if (v instanceof HpuxLogicalVolume) {
			fs =
					(FileSystem) VolFind.findHpuxFileSystem(
							b.m_vHpuxFileSystem,
							v.getId());
		} else if (v instanceof WindowsVolume) {
			fs =
					(FileSystem) VolFind.findWindowsFileSystem(
							b.m_vWindowsFileSystem,
							v.getId());
		} else if (v instanceof SfwVolume) {
			fs =
					(FileSystem) VolFind.findSfwFileSystem(
							b.m_vSfwFileSystem,
							v.getId());
		} else if (v instanceof SvmVolume) {
			fs =
					(FileSystem) VolFind.findSvmFileSystem(
							b.m_vSvmFileSystem,
							v.getId());
		}
		else if (v instanceof LinuxLogicalVolume) {
			// The cast picks the LinuxLogicalVolume overload at compile time. Without it this call
			// would bind to the Volume overload again and recurse without end.
			return getFreeSpaceInVolume(b, (LinuxLogicalVolume)v);
		}

		// A volume type not listed above, or one without a file system record, is reported as
		// entirely free.
		if (fs != null) {
			return fs.getFreeUnits() * fs.getUnitSize();
		} else {
			return v.getLength();
		} // else
	}

	/**
	 * getFreeSpaceInVolume returns free space based on the volume type and if
	 * it is found in the database.
	 * 
	 * @param b
	 *            BMR object.
	 * @param linuxPar
	 *            Partition to check.
	 * 
	 * @return disk free space in the volume.
	 */
	public static long getFreeSpaceInVolume(Bmr b, LinuxPartition linuxPar) {
		LinuxFileSystem fs =
				VolFind.findLinuxFileSystem(b, linuxPar);
		if (fs != null)
			return fs.getAvailableSpace();
		else {
			return getPartitionLength(linuxPar);
		} // else
	}
	
	/**
	 * getFreeSpaceInVolume returns free space based on the volume type and if
	 * it is found in the database.
	 * 
	 * @param b
	 *            BMR object.
	 * @param linuxMD
	 *            Multidevice to check.
	 * 
	 * @return disk free space in the volume.
	 */
	public static long getFreeSpaceInVolume(Bmr b, LinuxMultiDevice linuxMD) {
		LinuxFileSystem fs =
				VolFind.findLinuxFileSystem(b, linuxMD);
		if (fs != null)
			return fs.getAvailableSpace();
		else {
			return linuxMD.getLength();
		} // else
	}
	
	/**
	 * getFreeSpaceInVolume returns free space based on the volume type and if
	 * it is found in the database.
	 * 
	 * @param b
	 *            BMR object.
	 * @param linuxLV
	 *            LV to check.
	 * 
	 * @return disk free space in the volume.
	 */
	public static long getFreeSpaceInVolume(Bmr b, LinuxLogicalVolume linuxLV) {
		LinuxFileSystem fs =
				VolFind.findLinuxFileSystem(b, linuxLV);
		if (fs != null)
			return fs.getAvailableSpace();
		else {
			return linuxLV.getLength();
		} // else
	}
	

	/**
	 * Counts only SfwDisk elements of group grpId. A null vector gives 0.
	 */
	public static int getNumSfwDisksInDiskGroup(Vector v, long grpId) {
		SfwDisk d = null;
		int numDisks = 0;

		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				if (v.get(i) instanceof SfwDisk) {
					d = (SfwDisk) v.get(i);
					if (d.getSfwDiskGroupId() == grpId) {
						numDisks++;
					}
				}
			}
		}

		return (numDisks);
	}

	/**
	 * getAixPhysicalVolumeUsedSpace prepares the space on the disk that has
	 * been used.
	 * 
	 * @param b
	 *            BMR object
	 * @param pvId
	 *            Id of Physical Volume to use to find match and that is tested.
	 * @return nUsedSpace used disk space.
	 */
	public static long getAixPhysicalVolumeUsedSpace(Bmr b, long pvId) {
		long nUsedSpace = 0;

		// b.m_vAixSubDisk is read without a null check and must be present.
		for (int i = 0; i < b.m_vAixSubDisk.size(); i++) {
			AixSubDisk s = (AixSubDisk) b.m_vAixSubDisk.get(i);
			if (s.getAixPhysicalVolumeId() == pvId) {
				nUsedSpace += s.getLength();
			}
		}

		return nUsedSpace;
	}

	/**
	 * getHpuxVolumeGroupSize calculates the disk group size based on the
	 * information saved in the database, number of physical extents and the
	 * physical extents size multiplied with the size.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param nId
	 *            id of the volume group.
	 * 
	 * @return nGroupSize the size of the volume group.
	 */
	public static long getHpuxVolumeGroupSize(Bmr b, long nId) {
		long nGroupSize = 0;
		long peSize = 0;
		HpuxVolumeGroup v = (HpuxVolumeGroup) Bmr.getObjectById(
				b.m_vHpuxVolumeGroup, nId);

		if (v != null) {
			// The extent size is scaled by 1048576 (1024 * 1024) to get bytes, and the long
			// literal keeps the product in long. Example: an extent size of 4 and 1000 extents
			// give 4,194,304,000 bytes.
			peSize = v.getPhysicalExtentSize() * 1048576L;
			nGroupSize = v.getTotalPhysicalExtents() * peSize;
		} // if

		return nGroupSize;
	}

	/**
	 * getHpuxVolumeGroupUsedSize calculates how much of the disk volume group's
	 * space has been allocated
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param nId
	 *            id of the volume group.
	 * 
	 * @return nGroupSize the used size of the volume group.
	 */
	public static long getHpuxVolumeGroupUsedSize(Bmr b, long nId) {
		long nGroupSize = 0;
		long peSize = 0;
		HpuxVolumeGroup v = (HpuxVolumeGroup) Bmr.getObjectById(
				b.m_vHpuxVolumeGroup, nId);

		if (v != null) {
			peSize = (v.getPhysicalExtentSize() * 1048576L);
			// Same scaling, applied to the allocated extents only.
			nGroupSize = v.getAllocatedPhysicalExtents() * peSize;
		} // if

		return nGroupSize;
	}

	/**
	 * getHpuxPhysicalVolumeUsedSpace prepares the space on the disk that has
	 * been used.
	 * 
	 * @param b
	 *            BMR object
	 * @param pvId
	 *            Id of Physical Volume to use to find match and that is tested.
	 * @return nUsedSpace used disk space.
	 */
	public static long getHpuxPhysicalVolumeUsedSpace(Bmr b, long pvId) {
		long nUsedSpace = 0;

		for (int i = 0; i < b.m_vHpuxSubDisk.size(); i++) {
			HpuxSubDisk s = (HpuxSubDisk) b.m_vHpuxSubDisk.get(i);
			if (s.getHpuxPhysicalVolumeId() == pvId) {
				nUsedSpace += s.getLength();
			}
		}

		// Partitions are added on top of the sub disk lengths. The loop below needs a non-null
		// vector from findHpuxPartitions.
		Vector vPartitions = VolFind.findHpuxPartitions(
				b,
				(HpuxPhysicalVolume) Bmr.getObjectById(b.m_vHpuxPhysicalVolume,
						pvId));
		for (int i = 0; i < vPartitions.size(); ++i) {
			// partitions of type 2 are not counted
			if (((HpuxPhysicalVolumePartition) vPartitions.get(i))
							.getType() != 2) {
				nUsedSpace +=
						((HpuxPhysicalVolumePartition) vPartitions.get(i))
								.getLength();
			} // if
		} // for

		return nUsedSpace;
	}

	public static long getWindowsDiskUsedSpace(Bmr b, long diskId) {
		long diskUsedSpace = 0;
		WindowsRegion wr = null;

		for (int i = 0; i < b.m_vWindowsRegion.size(); i++) {
			wr = (WindowsRegion) (b.m_vWindowsRegion.get(i));
			// Only regions with a nonzero plex id count as used.
			if (wr.getWindowsDiskId() == diskId &&
					(wr.getWindowsPlexId() != 0)) {
				diskUsedSpace += wr.getLength();
			}
		}

		return diskUsedSpace;
	}

	/**
	 *
	 * Calculate the space used in a disk based on file system information.
	 *
	 * @param b BMR object to reference.
	 * @param disk Disk to calculate upon.
	 *
	 */
	public static long getWindowsDiskUsedSpaceFromFS(Bmr b,
			WindowsDisk disk) {
		long usedDiskSpace = 0;

		Vector rgVolume = VolFind.findVolumes(b, disk);

		if (rgVolume == null || rgVolume.size() == 0) {
			return usedDiskSpace;
		}

		WindowsVolume wVolume = null;
		WindowsFileSystem wfs = null;

		// Pull the file systems associated with each volume
		// and get used for each.
		for (int i = 0; i < rgVolume.size(); i++) {
			wVolume = (WindowsVolume) rgVolume.get(i);
			wfs = VolFind.findWindowsFileSystem(
					b.m_vWindowsFileSystem, wVolume.getId());
			// A volume without a file system is reported with the
			// length of that volume.
			if (wfs == null) {
				// This also drops the sums already taken from earlier volumes and skips the later
				// ones.
				return wVolume.getLength();
			} else {
				// Example: 1000 total units, 400 free and 4096 byte units give 600 * 4096 =
				// 2,457,600 bytes.
				usedDiskSpace += (wfs.getTotalUnits() - wfs.getFreeUnits()) *
					wfs.getUnitSize();
			}
		}

		return usedDiskSpace;
	}

	/**
	*
	* Get the disk system size.
	*
	* @param b BMR db to pull the information from.
	* @param disk WindowsDisk object to calculate the size of the system on.
	*
	* @return Returns the amount of space used by all system volumes.
	*
	*/
	public static long getWindowsDiskSystemUsedSpace(Bmr b,
			WindowsDisk disk) {
		long systemDiskSpace = 0;

		Vector rgVolume = VolFind.findVolumes(b, disk);

		if (rgVolume == null || rgVolume.size() == 0) {
			return systemDiskSpace;
		}

		WindowsVolume vol = null;
		WindowsFileSystem fs = null;

		for (int i = 0; i < rgVolume.size(); i++) {
			vol = (WindowsVolume) rgVolume.get(i);
			// Only system and boot volumes are counted.
			if (vol.getIsSystem() || vol.getIsBoot()) {
				fs = VolFind.findWindowsFileSystem(
					b.m_vWindowsFileSystem, vol.getId());
				// A volume without a file system is reported with the
				// length of that volume.
				if (fs == null) {
					// As above, this drops the sums of earlier system volumes.
					return vol.getLength();
				} else {
					systemDiskSpace += (fs.getTotalUnits() - fs.getFreeUnits()) *
						fs.getUnitSize();
				}
			}
		}

		return systemDiskSpace;
	}

	/**
	 * getSfwDiskGroupSize calculates the disk group size based on the volume
	 * groups disks returned from the database.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param nId
	 *            id of the physical disk group.
	 * 
	 * @return nGroupSize size of the disk group.
	 */
	public static long getSfwDiskGroupSize(Bmr b, long nId) {
		Vector v = VolFind.findDisksInDiskGroup(b.m_vSfwDisk, nId);
		SfwDisk d = null;

		long nGroupSize = 0;
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				if (v.get(i) instanceof SfwDisk) {
					d = (SfwDisk) v.get(i);
					nGroupSize += d.getLength();
				}
			}
		}

		return (nGroupSize);
	}

	/**
	 * getSvmDiskSetSize calculates the disk set size based on the volume groups
	 * disks returned from the database and calculates the volume group size.
	 * 
	 * @param b
	 *            BMR object
	 * 
	 * @param sds
	 *            disk set to calculcate.
	 * 
	 * @return nGroupSize size of the disk set. If the set is invalid it will
	 *         return 0.
	 */
	public static long getSvmDiskSetSize(Bmr b, SvmDiskSet sds) {
		Vector v = VolFind.findDisksInDiskSet(b, sds);
		SolarisDisk d = null;

		long nGroupSize = 0;

		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				d =
						(SolarisDisk) v.get(i);
				nGroupSize += d.getLength();
			}

		} // if

		return (nGroupSize);
	}

	/**
	 * getSvmDiskSetUsedSize calculates the used size of the disk set based on
	 * information saved in the database
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param nId
	 *            id of the disk set.
	 * 
	 * @return nGroupSize size of the disk set.
	 */
	public static long getSvmDiskSetUsedSize(Bmr b, long nId) {
		Vector v = null;
		SvmVolume smv;
		Vector v2;
		SvmSubDisk smsd;

		long nGroupSize = 0;

		v = VolFind.findBySvmDiskSetId(b.m_vSvmVolume, nId);
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				smv = (SvmVolume) v.get(i);
				v2 = VolFind.findSubDisks(b, smv);
				if (v2 != null) {
					for (int j = 0; j < v2.size(); j++) {
						smsd = (SvmSubDisk) v2.get(j);
						nGroupSize += smsd.getLength();
					}
				}
			}
		}

		return nGroupSize;
	}

	/**
	 * getSfwDiskGroupFreeSize calculates the free disk space left based on the
	 * physical disk information returned from the database and the ones in the
	 * disk group.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param nId
	 *            id of the disk group.
	 * 
	 * @return disk group free size.
	 */
	public static long getSfwDiskGroupFreeSize(Bmr b, long nId) {
		Vector v = VolFind.findDisksInDiskGroup(b.m_vSfwDisk, nId);
		SfwDisk d = null;

		long nGroupSize = 0;
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				if (v.get(i) instanceof SfwDisk) {
					d = (SfwDisk) v.get(i);
					nGroupSize += calculateFreeSpace(b, d);
				}
			}
		}

		return (nGroupSize);
	}

	/**
	 * Each element type is matched against its own group id field, so one vector may mix SFW
	 * disks, AIX and HP-UX physical volumes and VxVM disks. Other types are ignored and a null
	 * vector gives 0.
	 */
	public static int getNumDisksInDiskGroup(Vector items, long nId) {
		SfwDisk d = null;
		AixPhysicalVolume pv = null;
		HpuxPhysicalVolume hpv = null;
		VxvmDisk vxd = null;

		int numDisks = 0;

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {

				if (items.get(i) instanceof SfwDisk) {
					d = (SfwDisk) items.get(i);
					if (d.getSfwDiskGroupId() == nId) {
						numDisks++;
					}
				} else if (items.get(i) instanceof AixPhysicalVolume) {
					pv = (AixPhysicalVolume) items.get(i);
					if (pv.getAixVolumeGroupId() == nId) {
						numDisks++;
					}
				} else if (items.get(i) instanceof HpuxPhysicalVolume) {
					hpv = (HpuxPhysicalVolume) items.get(i);
					if (hpv.getHpuxVolumeGroupId() == nId) {
						numDisks++;
					} // end of if to compare if the volume group id matches.
				} // end of if/else-if for HpuxPhysicalVolume.
				else if (items.get(i) instanceof VxvmDisk) {
					vxd = (VxvmDisk) items.get(i);
					if (vxd.getVxvmDiskGroupId() == nId) {
						numDisks++;
					} // if
				} // if
			}
		}

		return (numDisks);
	}

	/**
	 * getNumDisksInDiskGroup gets the number of disks from sds.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param sds
	 *            disk set object to get information from.
	 * 
	 * @return number of disks. If the disk set is invalid it will return 0.
	 */
	public static int getNumDisksInDiskGroup(Bmr b, SvmDiskSet sds) {
		Vector v = VolFind.findDisksInDiskSet(b, sds);

		int numDisks = 0;

		if (v != null) {
			numDisks = v.size();
		} // if

		return (numDisks);
	}

	/**
	 * Only volumes kept by filterVxvmVolumes are counted. A null result gives 0.
	 */
	public static int getNumVolsInVxvmDiskGroup(Vector items, long nId) {
		VxvmVolume vol = null;

		int numVols = 0;
		Vector v = null;

		v = VolFind.filterVxvmVolumes(items);

		if (v == null)
			return (numVols);

		for (int i = 0; i < v.size(); i++) {
			if (v.get(i) instanceof VxvmVolume) {
				vol = (VxvmVolume) v.get(i);
				if (vol.getVxvmDiskGroupId() == nId) {
					numVols++;
				}
			}
		}

		return (numVols);
	}

	/**
	 * getNumVolsInDiskGroup counts the volumes whose volume group, disk group
	 * or disk set id matches nId.
	 * 
	 * @param items
	 *            volumes to count.
	 * @param nId
	 *            id of the disk group.
	 * @return numVols the number of volumes.
	 */
	public static int getNumVolsInDiskGroup(Vector items, long nId) {
		SfwVolume vol = null;
		int numVols = 0;

		AixLogicalVolume alv = null;
		HpuxLogicalVolume hlv = null;

		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i) instanceof SfwVolume) {
					vol = (SfwVolume) items.get(i);
					if (vol.getSfwDiskGroupId() == nId) {
						numVols++;
					}
				} else if (items.get(i) instanceof AixLogicalVolume) {
					alv = (AixLogicalVolume) items.get(i);
					if (alv.getAixVolumeGroupId() == nId) {
						numVols++;
					}
				} else if (items.get(i) instanceof HpuxLogicalVolume) {
					hlv = (HpuxLogicalVolume) items.get(i);
					if (hlv.getHpuxVolumeGroupId() == nId) {
						numVols++;
					}
				} else if (items.get(i) instanceof SvmVolume) {
					SvmVolume sv = (SvmVolume) items.get(i);
					if (sv.getSvmDiskSetId() == nId) {
						numVols++;
					}
				}
			}
		}

		return (numVols);
	}

	/**
	 * getCylinderRangeStart returns the cylinder offset of the slice. This
	 * method assumes no fractional cylinder offsets.
	 * 
	 * @param v
	 *            vector to use to get information from
	 * 
	 * @param ss
	 *            slice to get information to
	 * 
	 * @return Range starting point. If the disk is not found or has no
	 *         sectors per cylinder it will return 0.
	 */
	public static long getCylinderRangeStart(Vector v, SolarisSlice ss) {
		SolarisDisk sd = null;

		sd = (SolarisDisk) Bmr.getObjectById(v, ss.getSolarisDiskId());

		if (sd == null)
			return 0;

		if (sd.getSectorsPerCylinder() == 0)
			return 0;

		// Integer division rounds down. Example: first sector 1000 with 63 sectors per cylinder is
		// cylinder 15.
		return (ss.getFirstSector() / sd.getSectorsPerCylinder());
	}

	/**
	 * getCylinderRangeEnd returns the cylinder of the last sector of the
	 * slice. This method assumes no fractional cylinder offsets.
	 * 
	 * @param v
	 *            vector to use to get information from
	 * 
	 * @param ss
	 *            slice to get information to
	 * 
	 * @return cylinder offset in the slice.
	 */
	public static long getCylinderRangeEnd(Vector v, SolarisSlice ss) {
		SolarisDisk sd = null;

		sd = (SolarisDisk) Bmr.getObjectById(v, ss.getSolarisDiskId());

		if (sd == null)
			return 0;

		if (sd.getSectorsPerCylinder() == 0)
			return 0;

		// Example: last sector 2000 with 63 sectors per cylinder is cylinder 31.
		return (ss.getLastSector() / sd.getSectorsPerCylinder());
	}

	/**
	 * getFreeSpaceInVolume returns free space based on the volume type, if it
	 * is found in the database and the free units in the file system.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param ss
	 *            Solaris slice to check.
	 * 
	 * @return free space in the file system.
	 */
	public static long getFreeSpaceInVolume(Bmr b, SolarisSlice ss) {
		SolarisFileSystem fs = null;
		SolarisVolume sv = null;
		SolarisPlex sp = null;

		long nSize = ss.getLength();

		sp =
				(SolarisPlex) Bmr.getObjectById(
						b.m_vSolarisPlex,
						ss.getSolarisPlexId());

		if (sp != null) {
			sv =
					(SolarisVolume) Bmr.getObjectById(
							b.m_vSolarisVolume,
							sp.getSolarisVolumeId());

			if (sv != null) {
				// Once a volume is found, its length replaces the slice length as the fallback.
				nSize = sv.getLength();
				fs = VolFind.findSolFileSystemByVolID(
						b.m_vSolarisFileSystem, sv.getId());
				if (fs != null)
					return (fs.getUnitSize() * fs.getFreeUnits());
			}
		}

		return nSize;
	}

	/**
	 * getUsedSpaceInVolume returns the used space in volume.
	 * 
	 * @param b
	 *            BMR object.
	 * @param ss
	 *            The Solaris slice to search.
	 * @return the space used. Size of zero is returned if the ss space is not
	 *         in the volume.
	 */
	public static long getUsedSpaceInVolume(Bmr b, SolarisSlice ss) {
		SolarisPlex sp = null;
		SolarisVolume sv = null;
		SolarisFileSystem fs = null;
		long nSize = 0;

		sp =
				(SolarisPlex) Bmr.getObjectById(
						b.m_vSolarisPlex,
						ss.getSolarisPlexId());

		if (sp != null) {
			sv =
					(SolarisVolume) Bmr.getObjectById(
							b.m_vSolarisVolume,
							sp.getSolarisVolumeId());

			if (sv != null) {
				fs = VolFind.findSolFileSystemByVolID(
						b.m_vSolarisFileSystem, sv.getId());
				if (fs != null)
					return (fs.getUnitSize() * fs.getUsedUnits());
			}
		}

		return nSize;
	}

	/**
	 * getUsedSpaceInVolume returns the used space in Hpux Logical volume.
	 * 
	 * @param b
	 *            BMR object.
	 * @param hlv
	 *            The Hpux Logical volume to search.
	 * @return the space used. Size of zero is returned if the hlv space is not
	 *         in the volume.
	 */
	public static long getUsedSpaceInVolume(Bmr b, HpuxLogicalVolume hlv) {
		HpuxFileSystem f = VolFind.findHpuxFileSystem(
				b.m_vHpuxFileSystem, hlv.getId());
		if (f != null) {
			return f.getUsedUnits() * f.getUnitSize();
		} // if

		return 0;
	}

	/**
	 * getUsedSpaceInVolume returns the used space in Aix Logical volume.
	 * 
	 * @param b
	 *            BMR object.
	 * @param alv
	 *            The Aix Logical volume to search.
	 * @return the space used. Size of zero is returned if the alv space is not
	 *         in the volume.
	 */
	public static long getUsedSpaceInVolume(Bmr b, AixLogicalVolume alv) {
		AixFileSystem f =
				VolFind.findAixFileSystem(
						b.m_vAixFileSystem,
						alv.getId());
		if (f != null) {
			return f.getUsedUnits() * f.getUnitSize();
		} // if

		return 0;
	}

	/**
	 * minimumDisksRequired returns the required number of disks for a volume.
	 * 
	 * @param nVolumeType
	 *            Volume Type for size and length calculations.
	 * @param nStripes
	 *            Number of stripes.
	 * @param nWidth
	 *            Number of copies.
	 * @return Minimum number of disks required.
	 */
	public static int minimumDisksRequired(int nVolumeType, int nStripes,
			int nWidth) {
		int nRetValue = 0;

		// Type codes not listed return 0. Example: types 5 and 6 with 3 stripes and 2 copies need
		// 6 disks.
		switch (nVolumeType) {
		case 1:
		case 7:
		case 8:
		case 9:
		case 10:
			nRetValue = 1;
			break;

		case 2:
		case 11:
		case 12:
			nRetValue = nWidth;
			break;

		case 3:
		case 4:
			nRetValue = nStripes;
			break;

		case 5:
		case 6:
			nRetValue = nStripes * nWidth;
			break;
		}

		return nRetValue;
	}

	/**
	 * getAixVolumeGroupSize calculates the disk group size based on the volume
	 * groups disks returned from the database and calculates the volume group
	 * size.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param volumeGroupId
	 *            Id of the volume groups disks.
	 * 
	 * @return nGroupSize group size that is returned. Invalid id will return 0.
	 */
	public static long getAixVolumeGroupSize(Bmr b, long volumeGroupId) {
		long nGroupSize = 0;

		for (int i = 0; i < b.m_vAixPhysicalVolume.size(); i++) {
			AixPhysicalVolume v = (AixPhysicalVolume) b.m_vAixPhysicalVolume
					.get(i);
			if (v.getAixVolumeGroupId() == volumeGroupId) {
				nGroupSize += v.getLength();
			}
		}

		return nGroupSize;
	}
	
	/**
	 * getAixUsedVolumeGroupSize sums the lengths of the logical volumes in the
	 * volume group.
	 * 
	 * @param b
	 *            BMR object.
	 * 
	 * @param volumeGroupId
	 *            Id of the volume group.
	 * 
	 * @return nGroupSize group size that is returned. Invalid id will return 0.
	 */
	public static long getAixUsedVolumeGroupSize(Bmr b, long volumeGroupId) {
		long nGroupSize = 0;

		for (int i = 0; i < b.m_vAixLogicalVolume.size(); i++) {
			AixLogicalVolume v = (AixLogicalVolume) b.m_vAixLogicalVolume.get(i);
			if (v.getAixVolumeGroupId() == volumeGroupId) {
				nGroupSize += v.getLength();
			}
		}

		return nGroupSize;
	}

	/**
	 * forwards calls to the function that handles this type of DiskGroup.
	 * 
	 * @param b
	 *            BMR Object.
	 * 
	 * @param diskGroup
	 *            DiskGroup to check.
	 * 
	 * @return size of the disk group, 0 for unknown types.
	 */
	public static long getDiskGroupSize(Bmr b, DiskGroup diskGroup) {
		long size = 0;

		if (diskGroup instanceof HpuxVolumeGroup) {
			size = getHpuxVolumeGroupSize(b, diskGroup.getId());
		} else if (diskGroup instanceof AixVolumeGroup) {
			size = getAixVolumeGroupSize(b, diskGroup.getId());
		} else if (diskGroup instanceof SfwDiskGroup) {
			size = getSfwDiskGroupSize(b, diskGroup.getId());
		} else if (diskGroup instanceof VxvmDiskGroup) {
			size = getVxvmDiskGroupSize(b, diskGroup.getId());
		} else if (diskGroup instanceof SvmDiskSet) {
			size = getSvmDiskSetSize(b, (SvmDiskSet) diskGroup);
		}

		return size;
	}
	
	/**
	 * Length of LinuxPartition object in bytes.
	 */
	public static long getPartitionLength(LinuxPartition p) {
		// Start and end are inclusive, hence the + 1. Example: blocks 63 to 2047 are 1985 blocks,
		// so 1,016,320 bytes.
		long partitionLength = 1;
		//partition length in bytes is partition block count * 512 
		partitionLength *= (p.getEndP() - p.getStartP() + 1L) * 512L;
		return partitionLength;
	}
	
	/**
	 * computes the free disk space left on the disk
	 */
	public static long calculateFreeSpace(Bmr b, LinuxDisk disk) {
		
		//if disk is multidevice or PV, return 0 free space
		if (VolFind.isLinuxPhysicalVolumeDisk(b, disk) || VolFind.isLinuxMultiDeviceDisk(b, disk))
			return 0;
		//finds if disk has extended partitions and then first/last end
		long endExtended = 0;
		long partitionMaxEnd = 0;
		
		Vector tempV = VolFind.getPartitions(b, disk, 0);
		if (tempV != null) {
			for (int i = 0; i < tempV.size(); ++i) {
				LinuxPartition p = (LinuxPartition) tempV.get(i);
				// type 2 is the extended partition
				if (p.getType() == 2) {
					// If several type 2 partitions are listed, the last one in the vector wins.
					endExtended = p.getEndP();
				}
				else if (partitionMaxEnd < p.getEndP())
					partitionMaxEnd = p.getEndP();
			}
		}
		long freeDiskSpace = 0;
		long disk_avoid = 0;

		// One track in bytes, e.g. 512 * 63 = 32,256.
		disk_avoid = disk.getBytesPerSector() * disk.getSectorsPerTrack();
		if (endExtended == 0) //no extended partitions
		{
			freeDiskSpace = disk.getLength();
			//avoid first track in case it is the last partition
			
			if (tempV != null && tempV.size() > 0)
				freeDiskSpace -= disk_avoid;
			// partitionMaxEnd is a sector number, so it is scaled by the bytes per sector.
			// Example: a 1,000,000,000 byte disk with 512 byte sectors, 63 sectors per track and
			// partitions ending at sector 1,000,000 gives 1,000,000,000 - 32,256 - 512,000,000 =
			// 487,967,744.
			freeDiskSpace -= partitionMaxEnd * disk.getBytesPerSector();
		} else {
			// With an extended partition only the room between the end of the last non-extended
			// partition and the end of the extended partition counts. The disk length is not used.
			freeDiskSpace = (endExtended - partitionMaxEnd) * disk.getBytesPerSector();
		}
		
		// reserve one more track when the disk holds three or more partitions
		if (tempV != null && tempV.size() >= 3)
		 	freeDiskSpace -= disk_avoid;

		// The track reservations can push the result below zero on a full disk, so it is clamped
		// to 0.
		if (freeDiskSpace < 0)
			return 0;
		return freeDiskSpace;
	}

	public static long getLinuxPhysicalVolumeUsedSpace(Bmr b,
			LinuxPhysicalVolume lpv) {
		long free = getFreeSpaceInVolume(b, lpv);
		if (free < 0)
			free = 0;
		// Free space is clamped before the subtraction and the result is clamped too, so the used
		// space stays between 0 and the volume size.
		long used = getPhysicalVolumeSize(b, lpv) - free; 
		if (used < 0)
			used = 0;
		return used;
	}
	
	/**
	 * calculates free space in a physical volume
	 * @param b BMR object.
	 * @param linuxPhysVol physical volume to check.
	 * @return free space, never negative.
	 */
	public static long getFreeSpaceInVolume(Bmr b, LinuxPhysicalVolume linuxPhysVol)
	{
		long freeSpace;
		long physicalVolumeSize = getPhysicalVolumeSize(b, linuxPhysVol);
		long usedSpace = 0;
		freeSpace = physicalVolumeSize;
		
		Vector vExtents = VolFind.findLinuxLogicalExtent(b, linuxPhysVol);
		Object o = Bmr.getObjectById(b.m_vLinuxVolumeGroup, linuxPhysVol.getLinuxVolumeGroupId());
		// Without its volume group the extents are not subtracted and the unadjusted size is
		// returned.
		if (o == null)
			return freeSpace;
		
		//adjusting PV size
		if (((LinuxVolumeGroup) o).getPhysicalExtentSize() != 0) {
			long sizeInBytes = ((LinuxVolumeGroup) o).getPhysicalExtentSize() * 1024 * 1024;
			// Drops the partial extent at the end and one more whole extent. Example: 4 MiB
			// extents and a 103 MiB volume give 25 whole extents, minus one is 24, so 96 MiB. A
			// volume smaller than two extents gives 0 or less, which the clamp below turns into 0
			// free.
			physicalVolumeSize = (physicalVolumeSize / sizeInBytes - 1) * sizeInBytes;
		}
		
		if(vExtents!=null)
		{
			for (int i=0; i<vExtents.size(); ++i)
			{
				usedSpace += ((LinuxLogicalExtent)vExtents.get(i)).getLength();
			}
		}
		
		freeSpace = physicalVolumeSize - usedSpace;
		if (freeSpace < 0)
			freeSpace = 0;

		return freeSpace;
	}
	
	/**
	 * computes the size of a physical volume
	 * @param b BMR object.
	 * @param linuxPV physical volume to measure.
	 * @return size of the underlying partition, multidevice or disk, or 0.
	 */
	public static long getPhysicalVolumeSize(Bmr b, LinuxPhysicalVolume linuxPV)
	{
		// The first match wins: partition, then multidevice, then whole disk.
		LinuxPartition linuxPart = VolFind.findPartition(linuxPV, b);
		if (linuxPart != null)
			return getPartitionLength(linuxPart);
		
		LinuxMultiDevice multi = VolFind.findMultiDevice(linuxPV, b);
		if (multi != null)
			return multi.getLength();
		
		LinuxDisk disk = VolFind.findDisk(linuxPV, b);
		if (disk != null)
			return disk.getLength();
		
		return 0;
	}

	/**
	 * Adds the used space of each physical volume in the group. Each value is already clamped at
	 * 0.
	 */
	public static long calculateLinuxVGUsedSpace(Bmr b,
			LinuxVolumeGroup linuxVG) {
		long vgUsedSpace = 0L;
        long pvUsedSpace;
		Vector vPhysicalVolumes =
				VolFind.findByLinuxVolumeGroupId(b.m_vLinuxPhysicalVolume,
						linuxVG.getId());
		if (vPhysicalVolumes != null)
		{
			for(int i = 0; i < vPhysicalVolumes.size(); ++i)
			{
				pvUsedSpace = getLinuxPhysicalVolumeUsedSpace(
						b, (LinuxPhysicalVolume)vPhysicalVolumes.get(i));
				if (pvUsedSpace > 0)
				{
					vgUsedSpace += pvUsedSpace;
				}	
			}
		}
		
		return vgUsedSpace;
	}
	
	/**
	 * Free space of an SFW disk is its length minus the space-consuming sub disks and the leading
	 * offset. When that leaves nothing it falls back to the extended partition. The result is
	 * never negative.
	 */
	public static long calculateFreeSpace(Bmr b, SfwDisk disk)
	{
		long length = 0;
		
		length = disk.getLength();
		SfwSubDisk ss = null;
		SfwSubDisk sfwsd = null;
		Vector v = VolFind.findSubDisks(b, disk);
		if(v != null)
		{
			for(int i = 0; i < v.size() ; i++)
			{
				ss = (SfwSubDisk) v.get(i) ;
				// Logical drives lie inside an extended container whose length is already
				// subtracted. Subtracting them as well would count their space twice.
				if (!consumesDiskSpace(b, ss)) continue;
				length -= ss.getLength();
				
				if(sfwsd == null || ss.getOffset() < sfwsd.getOffset())
				{
					sfwsd = ss;
				}
			}
		}
		
		if(sfwsd != null)
		{
			// Space before the first space-consuming sub disk is also treated as used. Example: a
			// 1,000,000 byte disk with sub disks of 200,000 at offset 32,256 and 300,000 at offset
			// 300,000 leaves 1,000,000 - 500,000 - 32,256 = 467,744.
			length -= sfwsd.getOffset();
		}
		
		//for extended partitions
		if (length <= 0) {
			// When the sub disks fill the disk, the free space is taken from inside the extended
			// partition instead.
			length = calculateExtendedFreeSpace(b, disk);
		}
		
        // calculateExtendedFreeSpace does not clamp its result, so it is clamped here.
        if (length < 0)
            length = 0;
	    
		return length;
	}
	
	/**
	 * Logical drives inside an extended partition do not consume disk space.
	 * @param b Bmr db object
	 * @param ss The SfwSubDisk to check
	 * @return false for a logical drive, true otherwise.
	 */
	public static boolean consumesDiskSpace(Bmr b, SfwSubDisk ss)
	{
		//only consume space if it isn't an Logical subdisks!
		if (isLogicalDrive(b.m_vSfwSubDisk, ss))
			return false;
		
		return true;
	}
	
	/*
	 * Determines whether or not we're dealing
	 * with a logical drive within an extended
	 * partition.
	 */
	public static boolean isLogicalDrive(Vector vSubDisks, SfwSubDisk sfwsd)
	{
		//an extended container itself is never a logical drive
		if (isExtendedContainer(sfwsd.getPartitionType()))
			return false;
		
		//isn't an extended so check for parent
		if ( vSubDisks != null)
		{
			// A sub disk is a logical drive when it lies in an extended container on the same
			// disk. It must start strictly after the container's start and end at or before the
			// container's end. A sub disk at the container's own offset is not a logical drive.
			for (int i = 0; i < vSubDisks.size(); ++i)
			{
				SfwSubDisk sfwsdC = (SfwSubDisk) vSubDisks.get(i);
				//is sfwsd contained within something that is extended   
				if ( isExtendedContainer(sfwsdC.getPartitionType()) 
						&& sfwsdC.getSfwDiskId() == sfwsd.getSfwDiskId() 
						&& sfwsd.getOffset() > sfwsdC.getOffset()
						&& (sfwsd.getOffset() + sfwsd.getLength()) <= 
										(sfwsdC.getOffset() + sfwsdC.getLength()))
				{
					
					return true;// definately a logical object
				}
			}
		}
		
		return false; //just a primary partition
	}/*End-isLogicalDrive*/
	
	/*
	 * Check to see is a provided partition type is 
	 * an extended or extended lba fs
	 */
	public static boolean isExtendedContainer(long ptype)
	{
		if (ptype == 5 || ptype==15){
			return true;
		}
		
		return false;
	}/*End-isExtendedContainer*/
    
    public static long calculateExtendedFreeSpace(Bmr b, SfwDisk disk)
    {
    	/* Free space in the extended partition: its length minus the length
    	 * of each logical drive inside it and one track per logical drive.
    	 */
    	
    	long exAmount = 0;
    	
    	SfwSubDisk extendedPartition = findExtended(b, disk);
    	if (extendedPartition == null)
    		return 0;
    	else
    		 exAmount = extendedPartition.getLength();
    	
    	Vector subdisks = findLogicalDrives(b, disk);
    	if (subdisks != null)
    	{
    		for(int i = 0; i < subdisks.size(); i++){
    			// Each logical drive costs its length plus one track. Example: a 500,000 byte
    			// extended partition holding drives of 100,000 and 150,000, with 32,256 byte
    			// tracks, leaves 500,000 - 132,256 - 182,256 = 185,488. The result is not clamped.
    			exAmount -= ((SfwSubDisk) subdisks.get(i)).getLength() + disk.getBytesPerTrack();
    		}
    	}
    	
    	return exAmount; 
    }
    
  	/*
  	 * Returns the extended container with the smallest offset on the disk.
  	 */
  	public static SfwSubDisk findExtended(Bmr b, SfwDisk sfwDisk) {
        // Starting at the disk length means a container at or past the end of the disk is never
        // chosen. On equal offsets the first one in the vector is kept.
        long smallestOffset = sfwDisk.getLength();
  		SfwSubDisk tmp;
  		SfwSubDisk ret = null;
  		Vector v = VolFind.findSubDisks(b, sfwDisk);
  		if (v != null)
  			for(int i = 0; i < v.size(); i++) {
  				tmp = (SfwSubDisk) v.get(i);
  				if (isExtendedContainer(tmp.getPartitionType())) {
                    if (tmp.getOffset() < smallestOffset) {
                        ret = tmp;
                        smallestOffset = tmp.getOffset();
                    }
                }
  			}
  		return ret;
  	} /*End-findExtended*/
  	
  	/*
  	*Returns only the sub disks that are logical drives 
  	*/
  	public static Vector findLogicalDrives(Bmr b, SfwDisk sfwDisk) {
  		
		// Returns null rather than an empty vector when the disk has no extended container or no
		// logical drive.
		Vector ret = null;
		Vector v;
		SfwSubDisk tmp;
		SfwSubDisk extended;
		
		extended = findExtended(b, sfwDisk);
		if (extended == null)
			return ret;
  		
  		v = VolFind.findSubDisks(b, sfwDisk);
  		if (v != null)
  			for(int i = 0; i < v.size(); i++) {
  				tmp = (SfwSubDisk) v.get(i);
	  		// Only the disk's own sub disks are passed in, so only extended containers on this
	  		// disk are considered.
	  		if (isLogicalDrive(v,tmp))
	  			{
  				if (ret == null)
  					ret = new Vector();
  				ret.add(tmp);
  			}
  		}
  		return ret;
  	} /*End-findLogicalDrives*/

	public static long getLinuxVolumeGroupDiskUsedSpace(Bmr b, LinuxVolumeGroup v, LinuxDisk disk) {
		long usedSpace = 0;

		Vector tempV = VolFind.findByLinuxVolumeGroupId(b.m_vLinuxPhysicalVolume, v.getId());
		if (tempV != null)
			for (int i = 0; i < tempV.size(); ++i) {
				LinuxPartition p = VolFind.findPartition((LinuxPhysicalVolume) tempV.get(i), b);
				if (p != null) {
					if (p.getLinuxDiskId() == disk.getId())
						usedSpace += getPartitionLength(p);
				}
				LinuxMultiDevice md = VolFind.findMultiDevice((LinuxPhysicalVolume) tempV.get(i), b);
				if (md != null) {
					// Only partitions of this disk that belong to the multidevice are added.
					Vector relations = VolFind.findByLinuxMultiDeviceId(b.m_vLinuxPartitionToMultiDevice, md.getId());
					Vector partitions = VolFind.getPartitions(b, disk);
					if (relations != null) {
						for (int j = 0; j < relations.size(); ++j) {
							if (partitions != null)
								for (int k = 0; k < partitions.size(); ++k) {
									if (((LinuxPartitionToMultiDevice)relations.get(j)).getLinuxPartitionId() == ((LinuxPartition)partitions.get(k)).getId())
										usedSpace += getPartitionLength((LinuxPartition)partitions.get(k));
								}
						}
					}
				}
				// A whole-disk physical volume on this disk returns the disk length at once. What
				// earlier volumes added is dropped.
				LinuxDisk d = VolFind.findDisk((LinuxPhysicalVolume) tempV.get(i), b);
				if (d != null) {
					if (d.getId() == disk.getId())
						return d.getLength();
				}
			}

		return usedSpace;
	}

	public static long getSolarisNativeDiskLength(SolarisNativeDisk snd) {
		int lenCyls = snd.getCylinders() - 1;
		// The 1L makes every multiply long, so large disks do not overflow int. The last cylinder
		// is left out. Example: 1000 cylinders, 16 tracks, 63 sectors and 512 bytes give 999 *
		// 516,096 = 515,579,904. Zero cylinders give a negative size.
		return 1L * lenCyls * snd.getTracksPerCylinder() * snd.getSectorsPerTrack() * snd.getBytesPerSector();
	}

	public static long getSolarisNativeDiskFreeLength(Bmr b, SolarisNativeDisk snd) {
		long freespace = 0;

		// Not clamped. Partitions longer than the computed disk length give a negative result.
		freespace = getSolarisNativeDiskLength(snd) - getSolarisNativeDiskUsedLength(b, snd);

		return freespace;
	}
	
	public static long getHpuxIA64DiskLength(HpuxPhysicalVolume hpvIA) {
		return hpvIA.getLength();
	}
	
	/**
	 * The length minus the partition lengths, clamped at 0.
	 */
	public static long calculateFreeSpace(Bmr b, HpuxPhysicalVolume hpvIA) {
		long freespace = 0;
		long diskLength = getHpuxIA64DiskLength(hpvIA);
		long usedSpace = getDiskUsedSpace(b, hpvIA);
		freespace = diskLength - usedSpace;
		if (freespace < 0)
			freespace = 0;

		return freespace;
	}
	
	public static long getDiskUsedSpace(Bmr b, HpuxPhysicalVolume hpvIA) {
		return getHpuxIA64DiskUsedLength(b, hpvIA.getId());
	}
	
	public static long getHpuxIA64DiskUsedLength(Bmr b, long hpuxIA64DiskId) {
		long ret = 0;
		HpuxPhysicalVolumePartition hpvp = null;
		Vector vPartition = VolFind.findByHpuxIA64DiskId(b.m_vHpuxPhysicalVolumePartition, hpuxIA64DiskId);

		if(vPartition != null) {
			for (int i = 0; i < vPartition.size(); ++i) {
				hpvp = (HpuxPhysicalVolumePartition)(vPartition.get(i));
				ret += hpvp.getLength();
			}
		}

		return ret;
	}

	public static String findZFSLayout(Vector all_zfs_devices, long poolId) {
		ZfsDeviceToStoragePool dts = null;
		Vector layoutv = VolFind.findByZfsStoragePoolId(all_zfs_devices, poolId);

		if(layoutv != null && !layoutv.isEmpty()) {
			for(Iterator it = layoutv.iterator(); it.hasNext();) {
				dts = (ZfsDeviceToStoragePool)it.next();
				// device types 6, 7 and 8 do not define the layout
				if(dts != null && dts.getDeviceType() != 6 &&
						dts.getDeviceType() != 7 &&
						dts.getDeviceType() != 8) {
					// The first device whose type is not 6, 7 or 8 decides the layout. Later
					// devices are not looked at.
					return (String)BMRConstants.getZfsDeviceTypeString(dts.getDeviceType());
				}
			}
		}

		// An empty or null vector, or one holding only types 6, 7 and 8, gives an empty string.
		return "";
	}
}
