package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize  SnapshotInfo and its parent class SnapshotInfo objects when they are passed as generic Serializable using CORBA passByValue feature.
 */
public class SnapshotInfoValueFactoryImpl implements ValueFactory {

 /**
  * This is the repository id the factory was created for. Only SnapshotInfoHelper.id() is
  * recognised.
  */
 private String interFaceID;

/**
 * interfaceID must not be null, since read_value calls equals on it. Any other id gives null
 * without reading.
 */
public SnapshotInfoValueFactoryImpl(String interfaceID) {

        interFaceID = interfaceID;

  }

        // This read_value method reads the incoming JavaValue
        public Serializable read_value( InputStream is ) {

            // read the value into the type matching the interface id
            if (interFaceID.equals(SnapshotInfoHelper.id()))
                return is.read_value( new SnapshotInfo(){} );
            else if (interFaceID.equals(SnapshotInfoHelper.id()))
            return is.read_value( new SnapshotInfo() {} );
            else
                return null;

        }

} //SnapshotInfoValueFactoryImpl
