/*
 * Acts as a CORBA value factory for PolicyAttributeRules, keyed by the repository id passed to the
 * constructor; read_value unmarshals only when that id equals PolicyAttributeRulesHelper.id() and
 * returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRulesHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeRulesValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public PolicyAttributeRulesValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(PolicyAttributeRulesHelper.id())){
            // The empty anonymous body creates a subclass instance for the stream to read the
            // value's state into, and it compiles whether or not the generated class is abstract.
            return is.read_value(new PolicyAttributeRules() {});
        } else if (interFaceID.equals(PolicyAttributeRulesHelper.id())){
            return is.read_value(new PolicyAttributeRules() {});
        }
        return null;
    }
}
