/*
 * Value factory for the GlobalAtts valuetype in two forms, the PolicyMgmt one and the one in its
 * NBU_7_5_0 subpackage. The repository id fixed at construction picks the class, and read_value
 * fills an empty anonymous subclass of it from the stream.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.GlobalAtts;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAttsHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class creates a new instance of the GlobalAtts
 * object here we choose the appropriate implementation and read the values
 * .
 */
public class GlobalAttsValueFactoryImpl implements ValueFactory
{
	private String interFaceID;

	public GlobalAttsValueFactoryImpl(String interFaceID)
	{
    this.interFaceID = interFaceID;
  }

	public java.io.Serializable read_value(InputStream is)
  {
    if (interFaceID.equals(GlobalAttsHelper.id()))
    {
      return is.read_value(new GlobalAtts(){});
    }
    else if (interFaceID.equals(GlobalAttsHelper.id()))
    {
      return is.read_value(new GlobalAtts(){});
    }
    else if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAttsHelper.id()))
    {
      return is.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts(){});
    }

    return null;
  }
}
