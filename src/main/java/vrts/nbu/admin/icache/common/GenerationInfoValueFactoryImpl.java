package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GenerationInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class creates a new instance of the GenerationInfo
 * object here we choose the appropriate implementation and read the values
 * .
 */
public class GenerationInfoValueFactoryImpl implements ValueFactory
{
	private String interFaceID;

	public GenerationInfoValueFactoryImpl(String interFaceID)
	{
    this.interFaceID = interFaceID;
  }

	public java.io.Serializable read_value(InputStream is)
  {
    if (interFaceID.equals(GenerationInfoHelper.id()))
    {
      return is.read_value(new GenerationInfo(){});
    }
    else if (interFaceID.equals(GenerationInfoHelper.id()))
    {
      return is.read_value(new GenerationInfo(){});
    }

    // Any other id returns null.
    return null;
  }
}
