package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 *This class implements ValueFactory to deserialize  VolumeGroupInfo, VolumeGroupInfo and its parent class VolumeGroupInfo objects when they are passed as generic Serializable using CORBA passByValue feature.
 */
public class VolumeGroupInfoValueFactoryImpl  implements ValueFactory {


 /**
  * Only VolumeGroupInfoHelper.id() is recognised; any other id makes read_value return null
  * without reading the stream.
  */
 private String interFaceID;
 /**
  * interfaceID must not be null, since read_value calls equals on it.
  */
 public VolumeGroupInfoValueFactoryImpl(String interfaceID) {

        interFaceID = interfaceID;

 }

 DriveInfoValueFactoryImpl dr = null;

 // This read_value method reads the incoming JavaValue
 public Serializable read_value( InputStream is ) {
     // read the value into the type matching the interface id
     if (interFaceID.equals(VolumeGroupInfoHelper.id()))
         return is.read_value( new VolumeGroupInfo(){} );
     else if (interFaceID.equals(VolumeGroupInfoHelper.id()))
    return is.read_value( new VolumeGroupInfo() {} );
     else
         return null;
 }

} //VolumeGroupInfoValueFactoryImpl
