package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.Vault_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.Vault_VolumeInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class implements ValueFactory to deserialize Vault_VolumeInfo and its parent class Vault_VolumeInfo objects when they are passed as generic Serializable using CORBA passByValue feature.
 */
public class VaultVolumeInfoValueFactoryImpl  implements ValueFactory {

 /**
  * This is the repository id the factory was created for. Only Vault_VolumeInfoHelper.id() is
  * recognised.
  */
 private String interFaceID;

/**
 * interfaceID must not be null, since read_value calls equals on it. Any other id makes read_value
 * return null without reading the stream.
 */
public VaultVolumeInfoValueFactoryImpl(String interfaceID) {

        interFaceID = interfaceID;

  }

DriveInfoValueFactoryImpl dr = null;

        // This read_value method reads the incoming JavaValue
        public Serializable read_value( InputStream is ) {

            // read the value into the type matching the interface id
            if (interFaceID.equals(Vault_VolumeInfoHelper.id()))
                return is.read_value( new Vault_VolumeInfo(){} );
            else if (interFaceID.equals(Vault_VolumeInfoHelper.id()))
            return is.read_value( new Vault_VolumeInfo() {} );
            else
                return null;

        }

} //VaultVolumeInfoValueFactoryImpl
