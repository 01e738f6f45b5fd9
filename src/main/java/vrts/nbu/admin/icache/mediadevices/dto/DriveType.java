package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * The data class for a given drive type. To the GUI work, this is really
 * just a central smart ID to indicate a drive type, both physical and virtual.
 */
public class DriveType implements Cloneable, ConfigTypeInf{

	/**
	*	Used with debugging methods.
	*	By using a constant for this throughout this class, 
	*	a change will reverberate throughout this file.
	*/
	public static final int DEBUG_LEVEL_ERRORS = 3;

	// the host name, this is here for backward
	// compatability but this should not be used
	public String hostname_;
	// the constant displayable name of this drive type 
	public String name_;	
	// the constant command identifier, used throughout the code 
	public String identifier_;
	// the constant (real) ordinal constant identifying this type
	public int ordinal_;	
	// If > 0 then this is the constant default density type for
	// this drive type. The smart identifier is 
	// DensityType.ordinal_ == defaultDensityTypeOrdinal_
	public int defaultDensityTypeOrdinal_;
	// If > 0 then this is the constant default media type for
	// this drive type. The smart identifier is <br>
	// Media.ordinal_ == defaultMediaTypeOrdinal_
	public int defaultMediaTypeOrdinal_;
	// The object that contains the default literal density type
	// for this drive
	public DensityType defaultDensityType_;
	// The object that contains the default literal media type
	// for this drive
	public MediaType defaultMediaType_;

	//--------------------------------------------------------------
   public DriveType(int ordinal,
		int default_density_ordinal,
		int default_media_ordinal,
		DensityType default_density,
		MediaType default_media)
	{
		// This constructor does not call init, so name_, identifier_ and hostname_ stay null, and
		// isOptical then throws NullPointerException.
		ordinal_ = ordinal;
		defaultDensityTypeOrdinal_	= default_density_ordinal; 
		defaultMediaTypeOrdinal_	= default_media_ordinal;
		defaultDensityType_ = default_density;
		defaultMediaType_ = default_media;
	}

	//--------------------------------------------------------------
    public DriveType(int ordinal, String ident, String disp_name )
   {
	   // init runs first, so the default ordinals stay -1 and the default density and media
	   // objects stay null.
	   init();
		ordinal_ = ordinal;	
	   identifier_ = ident;
	   name_ = disp_name;
   }
   
	//--------------------------------------------------------------
   public DriveType()
   {
	   init();	   
   }

	//--------------------------------------------------------------
   public void init()
	{
		// -1 marks an unset ordinal; the field comments treat a default ordinal as set only when
		// it is above 0. hostname_ is not reset here.
		ordinal_  = -1; 
	   identifier_= "";
		defaultDensityTypeOrdinal_	= -1; 
		defaultMediaTypeOrdinal_	= -1;
	   name_ = "";
		defaultDensityType_ = null;
		defaultMediaType_ = null;
	}

	//--------------------------------------------------------------
	public String getDebugName()
	{
		return getCommandIdentifier();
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
   public String getIdentifier()
   {
	   return identifier_;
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
   public Object clone()
	{
		Object other = null;
		try {
		    // super.clone copies fields shallowly, so the clone shares defaultDensityType_ and
		    // defaultMediaType_. If it throws, null is returned.
		    other = super.clone();
		} catch (Exception e) {
			debugPrint("Could not clone object");
		}
			
		return other;
	}
	
	//--------------------------------------------------------------
   public String toString()
   {
		StringBuffer buff = new StringBuffer(100);
		buff.append( getDisplayName() );
		buff.append("  ");
		buff.append(identifier_);
		buff.append(" ordinal=");
		buff.append(Integer.toString(ordinal_));
		buff.append(" host=");
		buff.append(hostname_);
		return buff.toString();
	}

	//--------------------------------------------------------------
	public void debugPrint(String msg)
	{
		Debug.println(DEBUG_LEVEL_ERRORS,
			"vrts.nbu.admin.DriveTypeData-> " + msg, true);
	}
	
	public boolean isOptical(){
		// This is an exact, case-sensitive match on "odisk", and it needs identifier_ to be
		// non-null.
		return identifier_.equals("odisk");
	}
	//--------------------------------------------------------------
    public boolean hasAltDriveName(int driveExternal) {
        boolean ret = true;
        // This returns false for a driveExternal of 11 or an optical type and true otherwise. It
        // is always the opposite of hasDriveName for the same input.
        if (driveExternal == 11 || isOptical())
            ret = false;
        return ret;
        }
    //--------------------------------------------------------------
    public boolean hasDriveName(int driveExternal) {
    	boolean ret = false;
        // This returns true for a driveExternal of 11 or an optical type and false otherwise, so
        // exactly one of hasDriveName and hasAltDriveName is true.
        if (driveExternal == 11 || isOptical())
            ret = true;
        return ret;
        }
    //--------------------------------------------------------------
    public boolean hasVHDriveName(int hostType) {
        return vrts.nbu.admin.DriveTypeProvider.hasVHDriveName(hostType, this);
        }

}
