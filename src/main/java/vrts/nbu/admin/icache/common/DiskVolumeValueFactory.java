/*
 * Value factory that builds a DiskVolume for the ORB when constructed with DiskVolumeHelper's
 * repository id. The empty anonymous subclass gives read_value a concrete instance whose fields it
 * fills from the stream.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DiskVolumeValueFactory implements ValueFactory 
{
	private String interFaceID; 
	
	public DiskVolumeValueFactory(String interFaceID)
	{		
    this.interFaceID = interFaceID;                             		
  }
  
  DriveInfoValueFactoryImpl dr=null; 
  
	public java.io.Serializable read_value(InputStream is)
  {      	  	 		
    if (interFaceID.equals(DiskVolumeHelper.id()))
    {   
      return is.read_value(new DiskVolume(){}); 
    }        
    else if (interFaceID.equals(DiskVolumeHelper.id()))
    {   
      return is.read_value(new DiskVolume(){}); 
    }        
    
    // Reached when the id set at construction is not DiskVolume's.
    return null;
  }  
}
