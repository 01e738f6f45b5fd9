/*
 * A CORBA value factory that reads a LicKeyInfo from the stream when the repository id given at
 * construction equals LicKeyInfoHelper's id, and returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicKeyInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class LicKeyInfoValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public LicKeyInfoValueFactoryImpl(String ifID) {
        interFaceID = ifID;
    }

    DriveInfoValueFactoryImpl dr = null;

    /**
     * The stream fills the new anonymous LicKeyInfo in place. interFaceID must be non-null,
     * because equals is called on it.
     */
    public Serializable read_value(InputStream stream) {
        if (interFaceID.equals(LicKeyInfoHelper.id()))
            return stream.read_value(new LicKeyInfo() {
            });
        else
            if (interFaceID.equals(LicKeyInfoHelper.id()))
                return stream.read_value(new LicKeyInfo() {
                });

        return null;
    }

}
