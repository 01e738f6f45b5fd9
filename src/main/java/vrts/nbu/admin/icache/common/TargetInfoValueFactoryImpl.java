package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize TargetInfo objects when they are passed as generic Serializable using CORBA passByValue feature.
 */
public class TargetInfoValueFactoryImpl  implements ValueFactory {


 /**
  * Only TargetInfoHelper.id() is recognised; any other id makes read_value return null without
  * reading the stream.
  */
 private String interFaceID;
 /**
  * interfaceID must not be null, since read_value calls equals on it.
  */
 public TargetInfoValueFactoryImpl(String interfaceID) {

        interFaceID = interfaceID;

 }

 // This read_value method reads the incoming JavaValue
 public Serializable read_value( InputStream is ) {
     // read the value into the type matching the interface id
     if (interFaceID.equals(TargetInfoHelper.id()))
         return is.read_value( new TargetInfo(){} );
     else
         return null;
 }

} //TargetInfoValueFactoryImpl
