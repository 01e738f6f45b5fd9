/*
 * Offers one CORBA value factory class that can unmarshal either PolicyTypeAttribute or
 * PolicyAttributes, chosen by the repository id passed to the constructor. read_value compares
 * that id with each helper's id and has the stream read into a new instance of the matching type;
 * with no match it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttributeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyTypeAttributeValueFactpryImpl implements ValueFactory {
    private String interFaceID = null;

    public PolicyTypeAttributeValueFactpryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(PolicyTypeAttributeHelper.id())){
            return is.read_value(new PolicyTypeAttribute() {});
        } else if (interFaceID.equals(PolicyAttributesHelper.id())){
            return is.read_value(new PolicyAttributes() {});
        }
        return null;
    }
}
