/*
 * Unmarshals ApplicationsMgmt value types for a CORBA ORB, choosing the type from the repository
 * id fixed at construction. read_value compares that id with each Helper's id in turn. On a match
 * it builds an anonymous instance of the value class whose get_instantiation returns that Helper's
 * type code. It hands that instance to the stream's read_value and returns the result. An id
 * matching none of the sixteen branches yields null, so each factory instance produces at most one
 * value type.
 */
package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.AppCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.Credential;
import Symantec.NetBackup.SL.ApplicationsMgmt.CredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFile;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.DomainCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredentialHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResultHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpace;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceHelper;

import java.io.Serializable;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class OracleAppFactoryImpl implements ValueFactory 
{
    /**
     * The repository id this factory answers for; it must be non-null, because every branch calls
     * equals on it.
     */
    private String interFaceID;
    public OracleAppFactoryImpl( String iD )
    {
        interFaceID = iD;
    }	

    /**
     * Ids are checked in source order and the first equal one wins; istream is used only as the
     * target of the nested read_value call.
     */
    public Serializable read_value(  InputStream istream  )
    {
	if( interFaceID.equals(InstancePropertiesHelper.id()) )
	{
	    // The anonymous subclass only carries the type code; its own read_value override returns
	    // null, so the returned value comes from istream.read_value alone.
	    return ( istream.read_value( new InstanceProperties() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		// Reports InstancePropertiesHelper.type(), the type code paired with the id tested above;
		// every later branch pairs its own Helper's id and type the same way, and mixing them
		// would unmarshal with the wrong type code.
		public  TypeCode get_instantiation()
		{
		    return InstancePropertiesHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(InstanceCredentialHelper.id()) )
	{
	    // Each credential kind has its own branch because only an exact id match selects a type;
	    // an id for one credential kind never falls through to the plain Credential branch further
	    // down.
	    return ( istream.read_value( new InstanceCredential() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstanceCredentialHelper.type(); 
		}		
	    }) );    
	}
	else if ( interFaceID.equals(DomainCredentialHelper.id()) )
	{
	    return ( istream.read_value( new DomainCredential() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return DomainCredentialHelper.type(); 
		}		
	    }) );    
	}
	else if ( interFaceID.equals(AppCredentialHelper.id()) )
	{
	    return ( istream.read_value( new AppCredential() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return AppCredentialHelper.type(); 
		}		
	    }) );    
	}
	else if ( interFaceID.equals(CredentialHelper.id()) )
	{
	    return ( istream.read_value( new Credential() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return CredentialHelper.type(); 
		}		
	    }) );	    
	}
	else if ( interFaceID.equals(InstanceGroupHelper.id()) )
	{
	    return 	( istream.read_value( new InstanceGroup() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstanceGroupHelper.type(); 
		}		
	    }) );
	    
	}
	else if ( interFaceID.equals(InstPropOpResultHelper.id()) )
	{
	 	// The operation and group result wrappers follow, each unmarshalled with the type code of
	 	// its own Helper.
	 	return ( istream.read_value( new InstPropOpResult() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstPropOpResultHelper.type(); 
		}		
	    }) );
	   }
	else if ( interFaceID.equals(InstPropResultHelper.id()) )
	{
	    return ( istream.read_value( new InstPropResult() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstPropResultHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(OpResultHelper.id()) )
	{
	    return ( istream.read_value( new OpResult() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return OpResultHelper.type(); 
		}		
	    }) );
	    
	}
	else if ( interFaceID.equals(InstGroupDetResultHelper.id()) )
	{
	   return ( istream.read_value( new InstGroupDetResult() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstGroupDetResultHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(InstGroupOpResultHelper.id()) )
	{
	    return ( istream.read_value( new InstGroupOpResult() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstGroupOpResultHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(InstGroupResultHelper.id()) )
	{
	  return ( istream.read_value( new InstGroupResult() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstGroupResultHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(InstanceGrpCredentialHelper.id()) )
	{
	 return ( istream.read_value( new InstanceGrpCredential() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return InstanceGrpCredentialHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(AutoRegInstGroupHelper.id()) )
	{
	   // InstanceGroup, InstanceGrpCredential and AutoRegInstGroup each have a distinct id and
	   // branch, so a match on one never yields another group type.
	   return ( istream.read_value( new AutoRegInstGroup() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return AutoRegInstGroupHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(DataFileHelper.id()) )
	{
	   return ( istream.read_value( new DataFile() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return DataFileHelper.type(); 
		}		
	    }) );
	}
	else if ( interFaceID.equals(TableSpaceHelper.id()) )
	{
	    return  ( istream.read_value( new TableSpace() 
	    {
		public  Serializable read_value( InputStream  i ) { return null; }
		public  TypeCode get_instantiation()
		{
		    return TableSpaceHelper.type(); 
		}		
	    }) );
	}
	else {
	    // An unrecognized id returns null instead of throwing, leaving the caller to deal with a
	    // missing value.
	    return null;
	}
    }
}
