/*
 * Reads CORBA value types from a stream, choosing the concrete type by the repository id fixed at
 * construction. read_value compares that id against each known helper id in turn and fills a fresh
 * instance from the stream. An id that matches none yields null rather than an exception.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.PolicyMgmt.STSDetail;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetailHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualMachineInfoHelper;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyValueFactoryImpl implements ValueFactory 
{
	/**
	 * Must be non-null, since read_value calls equals on it before any other check.
	 */
	private String interFaceID = null;
	public PolicyValueFactoryImpl(String interFaceIDString) 
	{
		interFaceID = interFaceIDString;
	}
	
	public Serializable read_value(InputStream is)
	{
		if (interFaceID.equals(VMVirtualMachineInfoHelper.id()))
			return is.read_value(new VMVirtualMachineInfo() {});
		else if (interFaceID.equals(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfoHelper.id()))
			return is.read_value(new Symantec.NetBackup.SL.VMServerMgmt.NBU_7_1_0.VMVirtualMachineInfo() {});
		else if (interFaceID.equals(Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfoHelper.id()))
			return is.read_value(new Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo() {});	
		else if (interFaceID.equals(VMVirtualServerInfoHelper.id()))
			return is.read_value(new VMVirtualServerInfo() {});
		else if (interFaceID.equals(STSDetailHelper.id()))
			return is.read_value(new STSDetail() {});
		// Unknown ids return null, so the caller decides how to treat an unsupported type.
		return null;
    }
}
