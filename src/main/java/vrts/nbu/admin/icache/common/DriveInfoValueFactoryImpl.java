/*
 * Value factory that serves two DriveInfo valuetypes: the base DeviceMgmt one and the one in the
 * NBU_7_0_1 subpackage. The id given to the constructor, compared with each helper's repository
 * id, picks which class is created and filled from the stream.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.DriveInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * This class creates a new instance of the DriveInfo 
 * object here we choose the appropriate implementation and read the values
 * .  
 */
public class DriveInfoValueFactoryImpl implements ValueFactory 
{
	private String interFaceID; 
	
	public DriveInfoValueFactoryImpl(String interFaceID)
	{		
    this.interFaceID = interFaceID;                             		
  }
  
  DriveInfoValueFactoryImpl dr=null; 
  
	public java.io.Serializable read_value(InputStream is)
  {      	  	 		
    if (interFaceID.equals(DriveInfoHelper.id()))
    {   
      return is.read_value(new DriveInfo(){}); 
    }        
    else if (interFaceID.equals(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfoHelper.id()))
    {   
      return is.read_value(new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.DriveInfo(){}); 
    }        
    
    // An id that matches neither helper yields null instead of a value.
    return null;
  }  
}
