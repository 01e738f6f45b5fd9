/*
 * Acts as a CORBA value factory for SecondarySnapshotMethod: read_value unmarshals one from the
 * stream when the id given to the constructor equals SecondarySnapshotMethodHelper.id(), and
 * returns null otherwise.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod;
import Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethodHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class SecondarySnapshotMethodValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public SecondarySnapshotMethodValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    /**
     * Throws NullPointerException if the factory was built with a null id, because equals is
     * called on that field.
     */
    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(SecondarySnapshotMethodHelper.id())){
            return is.read_value(new SecondarySnapshotMethod() {});
        } else if (interFaceID.equals(SecondarySnapshotMethodHelper.id())){
            return is.read_value(new SecondarySnapshotMethod() {});
        }
        return null;
    }
}
