/*
 * Value factory covering two FAT service valuetypes: a FATUsageInfo when its id matches
 * FATUsageInfoHelper, and a FATWaitPeriod when it matches FATWaitPeriodHelper. Each branch passes
 * an empty anonymous subclass to read_value, which fills it from the stream; any other id gives
 * null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriod;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriodHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class FatUsageInfoValueFactoryImpl implements ValueFactory
{
  private String interFaceID;

  public FatUsageInfoValueFactoryImpl(String interFaceID)
  {
    this.interFaceID = interFaceID;
  }

  public java.io.Serializable read_value(InputStream is)
  {
    if (interFaceID.equals(FATUsageInfoHelper.id()))
    {
      return is.read_value(new FATUsageInfo(){});
    }
    else if (interFaceID.equals(FATWaitPeriodHelper.id()))
    {
      return is.read_value(new FATWaitPeriod(){});
    }
    else{
       return null;
    }
  }
}
