package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.SnapshotCapabilityInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize  SnapshotCapabilityInfo and its parent class SnapshotCapabilityInfo objects when they are passed as generic Serializable using CORBA passByValue feature.
 */
public class SnapshotCapabilityInfoValueFactoryImpl implements ValueFactory {

 /**
  * This is the repository id the factory was created for. read_value compares it with each helper
  * id to choose the type to read.
  */
 private String interFaceID;

/**
 * interfaceID must not be null, since read_value calls equals on it. An id matching neither helper
 * makes read_value return null without reading the stream.
 */
public SnapshotCapabilityInfoValueFactoryImpl(String interfaceID) {

        interFaceID = interfaceID;

  }

        // This read_value method reads the incoming JavaValue

        public Serializable read_value( InputStream is ) {

            // read the value into the type matching the interface id
            if (interFaceID.equals(SnapshotCapabilityInfoHelper.id()))
                return is.read_value( new SnapshotCapabilityInfo(){} );
            else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfoHelper.id()))
            return is.read_value( new Symantec.NetBackup.SL.PolicyMgmt.SnapshotCapabilityInfo() {} );
            else
                return null;

        }

} //SnapshotCapabilityInfoValueFactoryImpl
