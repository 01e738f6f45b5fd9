/*
 * Supplies a CORBA value factory for PolicyInfo: read_value unmarshals a PolicyInfo from the
 * stream when the id given to the constructor equals PolicyInfoHelper.id(), and returns null for
 * any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyInfoValueFactoryImpl implements ValueFactory {
    /**
     * Must be non-null, since read_value calls equals on it.
     */
    private String interFaceID = null;

    public PolicyInfoValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(PolicyInfoHelper.id())){
            return is.read_value(new PolicyInfo() {});
        } else if (interFaceID.equals(PolicyInfoHelper.id())){
            return is.read_value(new PolicyInfo() {});
        }
        return null;
    }
}
