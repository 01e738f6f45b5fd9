package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * A density type is keyed mainly by ordinal_. All fields are public, and clone copies them
 * shallowly.
 */
public class DensityType implements Cloneable, ConfigTypeInf {

	public static final int DEBUG_LEVEL_ERRORS = 3;

	// the host name, this is here for backward
	// compatability but this should not be used
	public String hostname_;
	// constant displayable name of this density type
	public String name_;
	// constant command identifier. ORS
	// returns this string back to get to the desired
	// ors structure.  sample identifier is "qic4gb"
	public String identifier_;
	
	//  Validation mask that indicates if it is valid for drives with the 
	//  robots specified by the DriveType-DENSITY_*_MASK constants. 
	//  The first mask is for robots and the second mask is for 
	//  stand alone drives.  The ORS valid_robots member is a 
	//  VRTSmasksStruct.  
	public int validRobots_;	// the validation mask
	// If the value is >= 0 then this is the 'equal to' 
	// physical media type that this density can write to.
	// if the value is < 0 then no equivalent
	public int equivalentMediaType_;	// the equivalent media
	// Constant/other ordinal identifier of this density
	public int ordinal_;	// this may be an extraneous member
	// Following are here for backward compatibility
	// They are always empty strings, but should not be used
	public String reserved1_;
	public String reserved2_;
	
	//--------------------------------------------------------------
   public DensityType(int valid_robots, int equivalent_media, int ordinal)
   {
		// This constructor does not call init, so name_, identifier_, hostname_ and the reserved
		// strings stay null, and toString prints "null" for them.
		validRobots_ = valid_robots;
		equivalentMediaType_ = equivalent_media;	
		ordinal_ = ordinal;	
   }
   
	//--------------------------------------------------------------
   public DensityType()
   {
	   init();
   }
   
   //--------------------------------------------------------------
    public DensityType(int ordinal, String ident, String disp_name )
   {
	   // init runs first, so the fields not set here keep validRobots_ 0 and equivalentMediaType_
	   // -1.
	   init();
		ordinal_ = ordinal;	
	   identifier_ = ident;
	   name_ = disp_name;
   }
   
   //--------------------------------------------------------------
   public void init()
	{
		// -1 marks an unset ordinal, and an equivalentMediaType_ of -1 means there is no
		// equivalent media. hostname_ is not reset here and stays null.
		ordinal_  = -1; 
	   identifier_= "";
		validRobots_ = 0;
		equivalentMediaType_ = -1;
		reserved1_= "";
		reserved2_ = "";
	   name_ = "";
	}
   
	//--------------------------------------------------------------
   public String getDisplayName()
   {
	   return name_;
	}
		
	//--------------------------------------------------------------
   public String getFullDisplayName()
   {
	   return name_;
	}

	//--------------------------------------------------------------
   public String getCommandIdentifier()
   {
	   return identifier_;
	}

	//--------------------------------------------------------------
	public String getDebugName()
	{
		return getCommandIdentifier();
	}
	
	//--------------------------------------------------------------
   public String getIdentifier()
   {
	   return identifier_;
	}
		
	//--------------------------------------------------------------
   public int getEquivalentMediaTypeInt()
   {
	   return equivalentMediaType_;
	}
	
	//--------------------------------------------------------------
   public int getIntID()
   {
		return ordinal_;
	}
   
	//--------------------------------------------------------------
   public int getOrdinal()
   {
		return ordinal_;
	}

	//--------------------------------------------------------------
   public String toString()
   {
	   StringBuffer buff = new StringBuffer(100);

		buff.append(getDisplayName());
		buff.append(" ");
		buff.append(identifier_);
		buff.append(" ordinal=");
		buff.append(ordinal_);
		buff.append(" validRobots=");
		buff.append(validRobots_);
		buff.append(" equivalentMediaType=");
		buff.append(equivalentMediaType_);
		buff.append(" host=");
		buff.append(hostname_);
		return buff.toString();
		
	}

   //--------------------------------------------------------------
   public boolean equals(DensityType theData)
   {
		boolean ret = false;
		
		// This is equal only when the ordinal, the host (compared by HostnameValidator), name,
		// identifier, robot mask and equivalent media all match. A null hostname_, name_ or
		// identifier_ matches only a null on the other side.
		if ( theData != null   
			&& (ordinal_ == theData.ordinal_)	  		
			&& (hostname_ == null ? theData.hostname_ == null
				: HostnameValidator.isSameHost(hostname_, theData.hostname_))
			&& (name_ == null ? theData.name_ == null : name_.equals(theData.name_) )
			&& (identifier_ == null ? theData.identifier_ == null : identifier_.equals(theData.identifier_) )
			&& (validRobots_ == theData.validRobots_)
			&& (equivalentMediaType_ == theData.equivalentMediaType_)
			)
			ret = true;
			
		return ret;
	}

   //--------------------------------------------------------------
   public Object clone()
	{
		Object other = null;
		try {
		    // super.clone copies fields shallowly. If it throws, null is returned instead.
		    other = super.clone();
		} catch (Exception e) {
			debugPrint("Could not clone object");
		}
			
		return other;
	}	
		
	//--------------------------------------------------------------
	public static void debugPrint(String msg)
	{
		Debug.println(DEBUG_LEVEL_ERRORS,"vrts.nbu.admin.DensityTypeInfo-> "
			+ msg, true);
	}

	//--------------------------------------------------------------
	public boolean equals(Object obj)
	{
		try {
			// An argument that is not a DensityType throws ClassCastException here and yields
			// false after a debug line. A null argument casts without error and is rejected by the
			// null check.
			return equals((DensityType)obj);
		}
		catch (ClassCastException e)
		{
			debugPrint("equals(Object): object is not a DensityType object; , object = " + obj);
		}

		return false;
	}
	
}
