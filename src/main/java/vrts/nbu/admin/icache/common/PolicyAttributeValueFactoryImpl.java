/*
 * Unmarshals several policy management value types through one CORBA value factory, whose target
 * is fixed by the repository id given at construction. read_value walks an if-else chain that
 * compares that id with each helper's id in turn: the unversioned PolicyAttributes, its NBU_7_1_0,
 * NBU_7_5_0 and NBU_7_6_0 package variants, then SLPCompatibilityInfo, PolicySLPImpactInfo and
 * PolicySLPImpactErrorInfo. The first match picks the concrete class the stream reads into, so
 * each factory instance serves the one type its id names.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributesHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactErrorInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfoHelper;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttributeValueFactoryImpl implements ValueFactory {
    /**
     * Set once by the constructor and never changed; it must be non-null, because every branch of
     * read_value calls equals on it.
     */
    private String interFaceID = null;

    public PolicyAttributeValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(PolicyAttributesHelper.id())){
            // The following branches need fully qualified names because the unversioned
            // PolicyAttributes import already claims the simple name.
            return is.read_value(new PolicyAttributes() {});
        }
        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributesHelper.id())){
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes() {});
        }
        else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributesHelper.id())){
	    return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes() {});
        }
	else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id())){
	    return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {});
        }
	else if (interFaceID.equals(SLPCompatibilityInfoHelper.id())) {
	    return is.read_value(new SLPCompatibilityInfo() {});
        }
        else if (interFaceID.equals(PolicySLPImpactInfoHelper.id())) {
            return is.read_value(new PolicySLPImpactInfo() {});
        }
	else if (interFaceID.equals(PolicySLPImpactErrorInfoHelper.id())){
            return is.read_value(new PolicySLPImpactErrorInfo() {});
        }
	else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributesHelper.id())){
	    return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {});
	}
        // An id that matches no branch gives null instead of an exception.
        return null;
    }
}
