/*
 * Serves as a CORBA value factory for PolicyAttribLong: read_value compares the id fixed at
 * construction with PolicyAttribLongHelper.id() and, when they match, has the input stream
 * unmarshal into a fresh instance; for any other id it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLongHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeLongValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public PolicyAttributeLongValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    /**
     * If the factory was built with a null id, the equals call here throws NullPointerException.
     */
    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(PolicyAttribLongHelper.id())){
            return is.read_value(new PolicyAttribLong() {});
        } else if (interFaceID.equals(PolicyAttribLongHelper.id())){
            return is.read_value(new PolicyAttribLong() {});
        }
        return null;
    }
}
