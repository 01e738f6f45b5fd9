/*
 * Rebuilds CORBA value-type objects from an incoming stream for the disk-service and
 * disk-service-management types imported here. Each factory instance is bound to one repository id
 * when it is constructed. read_value compares that id with each type's Helper id in turn. On the
 * first match it creates an empty anonymous subclass of that type and asks the stream to fill in
 * its state. An id that matches none of the listed types yields null instead of an object.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.DL.DiskService.DataMover;
import Symantec.NetBackup.DL.DiskService.DataMoverHelper;
import Symantec.NetBackup.DL.DiskService.Disk;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskHelper;
import Symantec.NetBackup.DL.DiskService.DiskInfo;
import Symantec.NetBackup.DL.DiskService.DiskInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskServiceExceptionDetails;
import Symantec.NetBackup.DL.DiskService.DiskServiceExceptionDetailsHelper;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnit;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnitHelper;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnitInfo;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnitInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolumeInfoHelper;
import Symantec.NetBackup.DL.DiskService.Enclosure;
import Symantec.NetBackup.DL.DiskService.EnclosureHelper;
import Symantec.NetBackup.DL.DiskService.EnclosureInfo;
import Symantec.NetBackup.DL.DiskService.EnclosureInfoHelper;
import Symantec.NetBackup.DL.DiskService.MountPoint;
import Symantec.NetBackup.DL.DiskService.MountPointHelper;
import Symantec.NetBackup.DL.DiskService.ObjSpec;
import Symantec.NetBackup.DL.DiskService.ObjSpecHelper;
import Symantec.NetBackup.DL.DiskService.Property;
import Symantec.NetBackup.DL.DiskService.PropertyHelper;
import Symantec.NetBackup.DL.DiskService.ServertypeInfo;
import Symantec.NetBackup.DL.DiskService.ServertypeInfoHelper;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItemHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerCredentials;
import Symantec.NetBackup.DL.DiskService.StorageServerCredentialsHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerInfo;
import Symantec.NetBackup.DL.DiskService.StorageServerInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfoHelper;

public class DSMValueFactoryImpl implements org.omg.CORBA.portable.ValueFactory {

	/**
	 * Repository id this factory answers for. It is set once by the constructor and only read
	 * afterwards. It must be non-null, because read_value calls equals on it before anything else.
	 */
	private String interFaceID = null;

	/**
	 * One instance handles exactly one id, because read_value looks only at this field. Decoding
	 * several value types therefore needs a separate instance for each id.
	 */
	public DSMValueFactoryImpl(String interFaceId) {
		interFaceID = interFaceId;
	}

	/**
	 * Called with the stream positioned at a value's state. Returns the object the stream fills
	 * in, or null when the bound id is not one of the checks below.
	 */
	public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {

		// The checks run top to bottom and return on the first equal id. String.equals makes the
		// match exact and case-sensitive.
		if (this.interFaceID.equals(DiskGroupInfoHelper.id())) {
			// The empty braces create an anonymous subclass, so the returned object's runtime
			// class is that subclass rather than DiskGroupInfo itself. The same pattern repeats
			// for every type below. The CORBA 2.3 stream's read_value unmarshals the state into
			// the instance it is given.
			return is.read_value(new DiskGroupInfo() {
			});
		}

		if (this.interFaceID.equals(DiskGroupHelper.id())) {
			return is.read_value(new DiskGroup() {
			});
		}

		if (this.interFaceID.equals(EnclosureInfoHelper.id())) {
			return is.read_value(new EnclosureInfo() {
			});
		}

		if (this.interFaceID.equals(EnclosureHelper.id())) {
			return is.read_value(new Enclosure() {
			});
		}

		if (this.interFaceID.equals(ObjSpecHelper.id())) {
			return is.read_value(new ObjSpec() {
			});
		}

		if (this.interFaceID.equals(PropertyHelper.id())) {
			return is.read_value(new Property() {
			});
		}

		if (this.interFaceID.equals(DiskVolumeHelper.id())) {
			return is.read_value(new DiskVolume() {
			});
		}

		if (this.interFaceID.equals(DiskVolumeInfoHelper.id())) {
			return is.read_value(new DiskVolumeInfo() {
			});
		}

		if (this.interFaceID.equals(DiskHelper.id())) {
			return is.read_value(new Disk() {
			});
		}

		if (this.interFaceID.equals(DiskInfoHelper.id())) {
			return is.read_value(new DiskInfo() {
			});
		}

		if (this.interFaceID.equals(StorageServerHelper.id())) {
			return is.read_value(new StorageServer() {
			});
		}

		if (this.interFaceID.equals(StorageServerInfoHelper.id())) {
			return is.read_value(new StorageServerInfo() {
			});
		}

		if (this.interFaceID.equals(ServertypeInfoHelper.id())) {
			return is.read_value(new ServertypeInfo() {
			});
		}

		if (this.interFaceID.equals(MountPointHelper.id())) {
			return is.read_value(new MountPoint() {
			});
		}

		if (this.interFaceID.equals(DiskStorageUnitHelper.id())) {
			return is.read_value(new DiskStorageUnit() {
			});
		}

		if (this.interFaceID.equals(DiskStorageUnitInfoHelper.id())) {
			return is.read_value(new DiskStorageUnitInfo() {
			});
		}

		if (this.interFaceID.equals(DataMoverHelper.id())) {
			return is.read_value(new DataMover() {
			});
		}

		if (this.interFaceID.equals(DiskServiceExceptionDetailsHelper.id())) {
			return is.read_value(new DiskServiceExceptionDetails() {
			});
		}
		
		if (this.interFaceID.equals(StorageServerCredentialsHelper.id())) {
			return is.read_value(new StorageServerCredentials() {
			});
		}

		if (this.interFaceID.equals(StorageServerConfigItemHelper.id())) {
			return is.read_value(new StorageServerConfigItem() {
			});
		}

		// From here the checks cover types from the DiskServiceMgmt package, which are handled the
		// same way as the DiskService types above.
		if (this.interFaceID.equals(STSCredentialInfoHelper.id())) {
			return is.read_value(new STSCredentialInfo() {
			});
		}
		
		if (this.interFaceID.equals(DiskArrayCredentialInfoHelper.id())) {
			return is.read_value(new DiskArrayCredentialInfo() {
			});
		}
		
		if (this.interFaceID.equals(DiskArrayTypeInfoHelper.id())) {
			return is.read_value(new DiskArrayTypeInfo() {
			});
		}
		
		if (this.interFaceID.equals(StorageServerMcInfoHelper.id())) {
			return is.read_value(new StorageServerMcInfo() {
			});
		}

		// Reached when interFaceID equals none of the Helper ids above. In that case the caller
		// receives null rather than an exception.
		return null;
	}
}
