/*
 * Value factory that unmarshals the DeviceMgmt DiscoveryHostInfo valuetype when its configured
 * repository id matches that type's helper id. It returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class DiscoveryHostInfo implements ValueFactory
{
  private String interFaceID; 
  
  public DiscoveryHostInfo(String interFaceID)
  {		  
    this.interFaceID = interFaceID;                             		
  }
    
  DriveInfoValueFactoryImpl dr=null; 
  
  public java.io.Serializable read_value(InputStream is)
  {      	  	 		
    if (interFaceID.equals(DiscoveryHostInfoHelper.id()))
    {         		  		        
      // The fully qualified name is needed because this class has the same simple name as the
      // valuetype it builds.
      return is.read_value(new Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo(){}); 
    }        
    else if (interFaceID.equals(DiscoveryHostInfoHelper.id()))
    {   
      return is.read_value(new Symantec.NetBackup.SL.DeviceMgmt.DiscoveryHostInfo(){});      
    }        
    
    return null;
  }
}
