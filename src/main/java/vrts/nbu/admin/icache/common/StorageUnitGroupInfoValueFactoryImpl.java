package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfo;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize  StorageUnitGroupInfo, StorageUnitGroupInfo_7_5 and its parent classVolumeInfo_add objects when they are passed as generic Serializable using CORBA passByValue feature.
 */
public class StorageUnitGroupInfoValueFactoryImpl implements ValueFactory
{

     /**
      * This is the repository id the factory was created for, and it chooses the type read_value
      * builds.
      */
     private String interFaceID;

     /**
      * interfaceID must not be null, since read_value calls equals on it. The VolumeInfo_add,
      * LicFeatureInfo and StorageUnitGroupInfo ids are all read as the unversioned
      * StorageUnitGroupInfo. Only the NBU_7_5 id gets the versioned type, and any other id gives
      * null.
      */
     public StorageUnitGroupInfoValueFactoryImpl(String interfaceID)
     {

          interFaceID = interfaceID;

     }

     // This read_value method reads the incoming JavaValue
     public Serializable read_value( InputStream is )
     {

          // read the value into the type matching the interface id
          if (interFaceID.equals(VolumeInfo_addHelper.id()))
               return is.read_value( new StorageUnitGroupInfo(){} );
          else if (interFaceID.equals(LicFeatureInfoHelper.id()))
               return is.read_value( new StorageUnitGroupInfo(){} );
          else if (interFaceID.equals(StorageUnitGroupInfoHelper.id()))
               return is.read_value( new StorageUnitGroupInfo(){} );
          else if (interFaceID.equals(Symantec.NetBackup.SL.STUMgmt.NBU_7_5.StorageUnitGroupInfoHelper.id()))
               return is.read_value( new Symantec.NetBackup.SL.STUMgmt.NBU_7_5.StorageUnitGroupInfo() {} );
          else
               return null;

     }

} //StorageUnitGroupInfoValueFactoryImpl
