package vrts.nbu.admin.bmr;

import java.util.Vector;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxBootLoaderToDisk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxDiskToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxDiskToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxFileSystemToPartition;
import vrts.nbu.admin.bmr.db.LinuxLogicalExtent;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxMultiDeviceToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.LinuxPartitionToMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartitionToPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.SharedLinuxDisk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.ZfsVolume;

public class VolFind {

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
		LinuxFileSystemToLogicalVolume fsToZfsObj = VolFind
				.findFileSystemToLogicalVolumeObj(
						bmr.m_vLinuxFileSystemToLogicalVolume,
						zfsVolumeObj.getId());
		if (fsToZfsObj != null) {
			Object object = (Object) Bmr.getObjectById(bmr.m_vLinuxFileSystem,
					fsToZfsObj.getLinuxFileSystemId());
			if (object == null) {
				return null;
			} else {
				return (ZfsVolume) object;
			}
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
			Object object = (Object) Bmr.getObjectById(bmr.m_vLinuxFileSystem,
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

				Object object = (Object) Bmr.getObjectById(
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
				Object pV = (Object) Bmr.getObjectById(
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
				Object object = (Object) Bmr.getObjectById(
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
				Object object = (Object) Bmr.getObjectById(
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
					mDParts.add((LinuxPartition) mDTemp);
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

}
