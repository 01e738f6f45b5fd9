/*
 * Value factory that the ORB can use to unmarshal a DataClassificationInfo valuetype. read_value
 * creates an empty anonymous subclass instance and lets the CORBA 2.3 stream fill its state.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo;
import Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DataClassificationInfoValueFactoryImpl implements ValueFactory 
{
	private String interFaceID; 
	
	public DataClassificationInfoValueFactoryImpl(String interFaceID)
	{		
    this.interFaceID = interFaceID;                             		
  }
		
  DriveInfoValueFactoryImpl dr=null; 
  
	public java.io.Serializable read_value(InputStream is)
  {      	  	 		
    // The repository id given at construction decides the type; any other id yields null rather
    // than an exception.
    if (interFaceID.equals(DataClassificationInfoHelper.id()))
    {   
      return is.read_value(new DataClassificationInfo(){}); 
    }        
    else if (interFaceID.equals(DataClassificationInfoHelper.id()))
    {   
      return is.read_value(new DataClassificationInfo(){}); 
    }        
    
    return null;
  }
  
}
