package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileKey;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.bpvault.LocalizedConstants;

/**
 * Wraps one ProfileData and keeps a wrapper object for each of its five sections. The add...
 * methods change both the struct and the matching wrapper, so the two stay in step.
 */
public class	ProfileInfo	extends	BaseInfo	implements	LocalizedConstants
{

	private	ProfileData		profileData_					=	null;
	private	ProfileSelectionInfo 	profileSelectionInfo_			=	null;
	private ProfileDuplicationInfo 	profileDuplicationInfo_			=	null;
	private ProfileCatalogInfo 	profileCatalogInfo_				=	null;
	private ProfileEjectInfo	profileEjectInfo_				= 	null;
	private ProfileReportsInfo	profileReportsInfo_				= 	null;
	private String				robotName_						=	null;
	private String 				vaultName_						= 	null;
	
	
	private	static final String COMMA	=	", ";

	/**
	 * Builds one wrapper per section of the given data. profileData must not be null.
	 */
	public	ProfileInfo(ProfileData profileData )
	{
		profileData_			= 	profileData;

		profileSelectionInfo_	= 	new ProfileSelectionInfo( profileData_.slctn_info );
		profileDuplicationInfo_	= 	new ProfileDuplicationInfo( profileData_.dplctn_info );
		profileCatalogInfo_		= 	new ProfileCatalogInfo( profileData_.ctlg_bkup_info );
		profileEjectInfo_		= 	new ProfileEjectInfo( profileData_.ejct_info );
		profileReportsInfo_		= 	new ProfileReportsInfo( profileData_.rpts_info );	
	}


   /**
	*	Construct a ProfileInfo object.
	*
	*	The name of the ProfileInfo object is set to the name of the
	*	profile(profileName).  All profile elements are left null.
	*
	* @param profileName		The name of the profile.
	* @param parentContainer	The vault to which the profile belongs.
	*/
	public	ProfileInfo( String profileName, VaultInfo	parentContainer )
	{

		int		 profileType	= 0;
		// The key takes its vault ID from parentContainer and its robot ID from that vault's
		// parent, so both must be non-null.
		int		 vlt_id		= parentContainer.getVaultID();
		int		 rbt_id		= parentContainer.getParent().getRobotID();
		long 	 lastused  = 0;

	
		// The same empty array is used for both the key and the data.
		Any[] extra_info = new Any[0];

		ProfileKey key = new ProfileKey( profileType, vlt_id, rbt_id, profileName, extra_info );	
		// The section wrappers stay null here. Getters such as getBackupType need the selection
		// wrapper, so call addProfileSelectionInfo first.
		profileData_ = new ProfileData( key, lastused, null, null, null, null, null, extra_info );
	}
	
	
	public int getRobotID()
	{
	  return( profileData_.key.rbt_id);
	}

	/**
	 * Return	:String  Profile Name
	 */
	public	String getProfileName( 	)
	{
		return( profileData_.key.name );
	}


	/**
	 * Return : ProfileSelectionInfo Object
	 */
	public	ProfileSelectionInfo	getProfileSelectionInfo( 	)
	{
		return( profileSelectionInfo_ );
	}


	/**
	 * Set Value to ProfileSelectionInfo
	 * @param	value : 	ProfileSelectionInfo Object
	 *			return :	none
	 */
	 public	void	addProfileSelectionInfo( ProfileSelectionInfo	profileSelectionInfo)
	 {

		 // The struct field is written from the wrapper's own element, so getProfileData reflects
		 // the change at once.
		 profileData_.slctn_info = profileSelectionInfo.getProfileSelectionElement();
		 profileSelectionInfo_	=	profileSelectionInfo;	
	 }

	/**
	 * Return : ProfileDuplicationInfo Object
	 */
	 public	ProfileDuplicationInfo	getProfileDuplicationInfo()
	 {
		 return( profileDuplicationInfo_ );
	 }

	/**
	 * Set Value to ProfileDuplicationInfo
	 * @param	value :  ProfileDuplicationInfo Object
	 */
	 public	void	addProfileDuplicationInfo( ProfileDuplicationInfo	profileDuplicationInfo )
	 { 
		profileData_.dplctn_info = profileDuplicationInfo.getProfileDuplicationElement(); 
		profileDuplicationInfo_ = profileDuplicationInfo;
	 }

	 /**
	 * Return : ProfileCatalogInfo Object
	 */
	 public	ProfileCatalogInfo	getProfileCatalogInfo()
	 {
		 return( profileCatalogInfo_ );
	 }

	/**
	 * Set Value to ProfileCatalogInfo Object
	 * @param	value :	ProfileCatalogInfo 
	 */
	 public	void	addProfileCatalogInfo( ProfileCatalogInfo	profileCatalogInfo )
	 { 
		 profileData_.ctlg_bkup_info = profileCatalogInfo.getProfileCatalogElement(); 
		 profileCatalogInfo_ = profileCatalogInfo;
	 }

	/**
	 * Return : ProfileEjectInfo Object
	 */
	 public	ProfileEjectInfo	getProfileEjectInfo()
	 {
		 return( profileEjectInfo_ );
	 }

	/**
	 * Set Value to ProfileEjectInfo
	 * @param	value: ProfileEjectInfo Object
	 */
	 public	void	addProfileEjectInfo( ProfileEjectInfo	profileEjectInfo)
	 { 
		 profileData_.ejct_info = profileEjectInfo.getProfileEjectElement(); 
		 profileEjectInfo_ = profileEjectInfo;
	 }

	/**
	 * Return : ProfileReportsInfo Object
	 */
	 public	ProfileReportsInfo	getProfileReportsInfo()
	 {
		 return( profileReportsInfo_ );
	 }

	/** 
	 * Set Value to ProfileReportsInfo
	 * @param	value: ProfileReportsInfo Object
	 */
	 public	void	addProfileReportsInfo( ProfileReportsInfo	profileReportsInfo_val) 
	 { 
		 profileData_.rpts_info = profileReportsInfo_val.getProfileReportsElement(); 
		 profileReportsInfo_ = profileReportsInfo_val;
	 }


    /**
     * Get the ProfileData element for this ProfileInfo
     *
     * @return	ProfileData	
     */
	 public ProfileData		getProfileData()
	 {
		 return( profileData_ );
	 }

		/**
		 * Turns backup type codes 0 to 7 into labels joined by ", ". For example {1, 3} gives the
		 * full label, then ", ", then the cumulative incremental label. Codes outside 0 to 7 add
		 * no label.
		 */
		public String getBackupType(){
			int[] backuptypes = profileSelectionInfo_.getBackupType();
			// A missing or empty list shows the default label rather than an empty string.
			if( (backuptypes == null) || (backuptypes.length == 0))
				return ST_BACKUP_TYPE_DEFAULT;
			
			StringBuilder sb= new StringBuilder();
			for( int i=0; i< backuptypes.length; i++){
				if(i>0)
					sb.append(COMMA);
				switch (backuptypes[i]){
				case 0:
					sb.append( ST_BACKUP_TYPE_DEFAULT );
					break;
				case 1:
					sb.append( ScheduleTypeStrings.FULL_BACKUP );
					break;
				case 2:
					sb.append( ScheduleTypeStrings.DIFFERENTIAL_INCREMENTAL_BACKUP);
					break;
				case 3:
					sb.append( ScheduleTypeStrings.CUMULATIVE_INCREMENTAL_BACKUP);
					break;
				case 4:
					sb.append( ScheduleTypeStrings.USER_BACKUP );
					break;
				case 5:
				sb.append( ScheduleTypeStrings.USER_ARCHIVE);
				break;
				case 6:
					sb.append( ScheduleTypeStrings.DB_APPLICATION_BACKUP);
					break;
				case 7:
					sb.append( ScheduleTypeStrings.DB_ARCHIVE_REDO_LOG_BACKUP );
					break;
				default:		
				}
			}
			return sb.toString();
		}
					

		/**
		 * This and the following getters show a default label when the list is empty. Otherwise
		 * they join the entries with ", ".
		 */
		public String getSourceVolumeGroup(){
				String[] volgrps = profileSelectionInfo_.getSourceVolGrp();
				if((volgrps==null) ||  (volgrps.length==0))
					return ST_VOLUME_GROUPS_DEFAULT;
				return	getString( volgrps );
			}

		public String getClients(){
				String[] clients = profileSelectionInfo_.getClients();
				if((clients==null) ||  (clients.length==0))
					return ST_CLIENTS_DEFAULT;
				return	getString( clients );
			}
		public String getMediaServers(){
				String[] msrvname = profileSelectionInfo_.getMediaServers();
				if((msrvname==null) ||  (msrvname.length==0))
					return ST_MEDIA_SERVERS_DEFAULT;
				return	getString( msrvname );
			}
		public String getBackupPolicies(){
				String[] plcyname = profileSelectionInfo_.getPolicies();
				if((plcyname==null) ||  (plcyname.length==0))
					return ST_BACKUP_POLICIES_DEFAULT;
				return	getString( plcyname );
			}
		public String getSchedules(){
				String[] schdlname = profileSelectionInfo_.getSchedules();
				if((schdlname==null) ||  (schdlname.length==0))
					return ST_SCHEDULES_DEFAULT;
				return	getString( schdlname );
			}
		public String getVolumePools(){
				String[] vol_pool = profileSelectionInfo_.getVolumePools();
				if((vol_pool==null) ||  (vol_pool.length==0))
					return ST_VOLUME_POOLS_DEFAULT;
				return	getString( vol_pool );
			}

		/**
		 * Replaces the data and builds all five wrappers again. Wrapper objects handed out earlier
		 * no longer belong to this profile.
		 */
		public	void resetValues( ProfileData profileData )
		{
			profileData_			= 	profileData;

			profileSelectionInfo_	= 	new ProfileSelectionInfo( profileData_.slctn_info );
			profileDuplicationInfo_	= 	new ProfileDuplicationInfo( profileData_.dplctn_info );
			profileCatalogInfo_	= 	new ProfileCatalogInfo( profileData_.ctlg_bkup_info );
			profileEjectInfo_	= 	new ProfileEjectInfo( profileData_.ejct_info );
			profileReportsInfo_	= 	new ProfileReportsInfo( profileData_.rpts_info );	
		}

		/**
		 * Joins with ", ", so {"a", "b", "c"} gives "a, b, c". A null or empty array gives "".
		 */
		private	String	getString( String[]		arrayOfStrings )
		{
			String	stringName = new String("");
			if( (arrayOfStrings != null) && (arrayOfStrings.length > 0 ) )
			{
				StringBuffer	StringBuffer_	=	new StringBuffer().append( arrayOfStrings[ 0 ] );

				for( int i = 1; i < arrayOfStrings.length; i++ )
				{
					StringBuffer_ = StringBuffer_.append(", ").append( arrayOfStrings[ i ] );
				}
				stringName = new String( StringBuffer_ );
			}
			return( stringName );
		}




    /*
     * Determine if two ProfileInfo objects are equal.  Two are equal if their
     * names are equal.
     *
     * @param object   The object to be compared to this ProfileInfo.
     *
     * @return true - Both ProfileInfo objects have the same name
     *         false - Otherwise.
     */	
	public boolean equals( BaseInfo object )
    {
		// Equality compares profile names only. The argument must be a ProfileInfo, or the cast
		// throws ClassCastException.
		if(	profileData_.key.name.equals(((ProfileInfo)object).getProfileName()) )
		return(	true );
		else
		return(	false );
	}
	
	/**
	 * Lists that display this object show the profile name.
	 */
	public String toString(){
		return getProfileName();
	}

   /**
	*  Always returns null. ProfileInfo objects are uniquely identified
	*  by their name.
    *
    * @return A string representing a key for this ProfileInfo object.
    */
    public String getKey()
    {
		return( null );
    }

	// Getter and Setter to set Robot name this profile belong 	
	public String getRobotName() {		
		return robotName_;
	}

	public void setRobotName(String robotName_) {
		this.robotName_ = robotName_;
	}

	// Getter and Setter to set Vault name this profile belong 
	public String getVaultName() {
		return vaultName_;
	}

	public void setVaultName(String vaultName_) {
		this.vaultName_ = vaultName_;
	}


}
