/*
 * Serves as a CORBA value factory for SchedWindowInfo: when the id fixed at construction equals
 * SchedWindowInfoHelper.id(), read_value has the input stream unmarshal into a new anonymous
 * subclass instance, and any other id returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class SchedWindowInfoValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public SchedWindowInfoValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(SchedWindowInfoHelper.id())){
            return is.read_value(new SchedWindowInfo() {});
        } else if (interFaceID.equals(SchedWindowInfoHelper.id())){
            return is.read_value(new SchedWindowInfo() {});
        }
        return null;
    }
}
