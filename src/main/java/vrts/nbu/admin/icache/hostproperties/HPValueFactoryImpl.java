/*
 * Unmarshals CORBA value types for the host properties interfaces, choosing which of four types to
 * read from the repository id given at construction.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.HPMgmt.FimEntity;
import Symantec.NetBackup.SL.HPMgmt.FimEntityHelper;
import Symantec.NetBackup.SL.HPMgmt.FimNode;
import Symantec.NetBackup.SL.HPMgmt.FimNodeHelper;
import Symantec.NetBackup.SL.HPMgmt.FimParam;
import Symantec.NetBackup.SL.HPMgmt.FimParamHelper;
import Symantec.NetBackup.SL.HPMgmt.NamedResource;
import Symantec.NetBackup.SL.HPMgmt.NamedResourceHelper;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class HPValueFactoryImpl implements ValueFactory {

	private String interFaceID;

	public  HPValueFactoryImpl( String interFaceID ) 
	{
		this.interFaceID = interFaceID;
	}

	public java.io.Serializable read_value( InputStream in ) 
	{
		if ( interFaceID.equals( FimNodeHelper.id() ) ) 
		{
			// Each branch passes a fresh anonymous-subclass instance of the matching type to
			// read_value.
			return in.read_value(new FimNode() {});
		}
		else if ( interFaceID.equals( FimParamHelper.id() ) ) 
		{
			return in.read_value(new FimParam() {});
		}
		else if ( interFaceID.equals( FimEntityHelper.id() ) ) 
		{
			return in.read_value(new FimEntity() {});
		}
		else if ( interFaceID.equals( NamedResourceHelper.id() ) )
		{
			return in.read_value(new NamedResource() {});
		}

		// Any id other than the four checked yields null instead of a value.
		return null;
	}
}
