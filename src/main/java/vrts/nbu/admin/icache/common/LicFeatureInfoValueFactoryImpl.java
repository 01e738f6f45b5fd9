/*
 * A CORBA value factory that reads a LicFeatureInfo from the stream when the repository id given
 * at construction equals LicFeatureInfoHelper's id, and returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfo;
import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class LicFeatureInfoValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public LicFeatureInfoValueFactoryImpl(String ifID) {
        interFaceID = ifID;
    }

    DriveInfoValueFactoryImpl dr = null;

    /**
     * The stream fills the new anonymous LicFeatureInfo in place. interFaceID must be non-null,
     * because equals is called on it.
     */
    public Serializable read_value(InputStream stream) {
        if (interFaceID.equals(LicFeatureInfoHelper.id()))
            return stream.read_value(new LicFeatureInfo() {
            });
        else
            if (interFaceID.equals(LicFeatureInfoHelper.id()))
                return stream.read_value(new LicFeatureInfo() {
                });

        return null;
    }

}
