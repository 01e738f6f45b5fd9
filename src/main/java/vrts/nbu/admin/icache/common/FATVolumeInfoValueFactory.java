/*
 * Value factory that reads a FAT_VolumeInfo from the stream. The id it compares against is
 * VolumeInfo_updateHelper's repository id, while the object it builds is a FAT_VolumeInfo.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.FAT_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class FATVolumeInfoValueFactory implements ValueFactory
{
  private String interFaceID;

  public FATVolumeInfoValueFactory(String interFaceID)
  {
    this.interFaceID = interFaceID;
  }
  
  public java.io.Serializable read_value(InputStream is)
  {
    if (interFaceID.equals(VolumeInfo_updateHelper.id()))
    {
      return is.read_value(new FAT_VolumeInfo(){});
    }
    else if (interFaceID.equals(VolumeInfo_updateHelper.id()))
    {
      return is.read_value(new FAT_VolumeInfo(){});
    }
    // Any other id returns null.
    return null;
  }
}
