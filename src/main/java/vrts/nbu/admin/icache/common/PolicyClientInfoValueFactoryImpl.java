/*
 * Provides a CORBA value factory for PolicyClientInfo in its unversioned form and in the
 * NBU_7_5_0, NBU_7_6_0 and NBU_7_1_0 packages. The constructor fixes which repository id the
 * factory answers to. read_value tests that id against each helper's id in turn and has the stream
 * unmarshal into a new instance of the first matching class; when none match, it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyClientInfoValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public PolicyClientInfoValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
	// Only the unversioned type is imported, so the versioned branches below spell out their full
	// package names.
	if ((interFaceID.equals(PolicyClientInfoHelper.id())) ) {
            return is.read_value(new PolicyClientInfo() {});
        } else if ((interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfoHelper.id())) ) {
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyClientInfo() {});
        } else if ((interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id())) ) {
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo() {});
        } else if ((interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfoHelper.id())) ) {
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyClientInfo() {});
        } else if ((interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfoHelper.id())) ) {
            return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo() {});
        }
        return null;
    }
}
