/*
 * Works as a CORBA value factory for ScheduleInfo, either unversioned or from the NBU_7_5_0
 * package, selected by the repository id given to the constructor. read_value returns the stream's
 * unmarshalled value for the matching class, or null if the id matches neither.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo;
import Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class ScheduleInfoValueFactoryImpl implements ValueFactory {
	
    private String interFaceID = null;

    public ScheduleInfoValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
		// This first branch has no braces, so only the single return below belongs to it.
		if (interFaceID.equals(ScheduleInfoHelper.id()))
		    return is.read_value(new ScheduleInfo() {});
		else if (interFaceID.equals(
			Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id())) {
		    return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() {});
		} else if (interFaceID.equals(
			   Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfoHelper.id())) {
		    return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo() {});
		}
        return null;
    }
}
