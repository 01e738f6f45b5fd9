/*
 * Wraps the selection part of a vault profile: a day and hour window plus two optional filter
 * groups, one on image properties (backup types, clients, media servers, policies, schedules,
 * retention levels) and one on image location (volume groups, volume pools, basic disks, disk
 * groups). An instance wraps a received struct or is built from four numeric strings;
 * createAttributeFilter and createLocationFilter then each replace a whole group. Getters check
 * the group's discriminator first and give an empty array, 0 or false when that group is unset.
 * Each list carries a selection option: 0 unused, 1 in list, 3 excluded.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.BasicDiskServerPath;
import Veritas.NetBackup.Vault.ImageLocationFilters;
import Veritas.NetBackup.Vault.ImagePropertiesFilters;
import Veritas.NetBackup.Vault.ImgLocationFilters;
import Veritas.NetBackup.Vault.ImgPropertyFilters;
import Veritas.NetBackup.Vault.SelOptionBDiskStructSeq;
import Veritas.NetBackup.Vault.SelOptionLongSeq;
import Veritas.NetBackup.Vault.SelOptionStringSeq;
import Veritas.NetBackup.Vault.SelectionInfo;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.BaseInfo;

public	class	ProfileSelectionInfo	extends	BaseInfo
{

	/**
	 * Once ProfileInfo.addProfileSelectionInfo stores this reference in its profile data, later
	 * filter changes made here are seen there too, because the create methods assign fields of
	 * this same struct.
	 */
	private	SelectionInfo	slctn_info_				=	null;


   /**
	*	Construct a ProfileSelectionInfo object from a
	*	ProfileData SelectionInfo.
	*
	* @param slctn_info	The ProfileData element
	*/
	public	ProfileSelectionInfo( SelectionInfo slctn_info )
	{
		slctn_info_			= 	slctn_info;
	}


   /**
	*	Construct a ProfileSelectionInfo object.
	*
    * @param	sel_attributes	start day, start hour, end day and end hour
	*/
	public  ProfileSelectionInfo( String[]	sel_attributes )
	{
		// Expects at least four numeric entries, read in order; {"1","8","3","17"} gives start_day
		// 1, start_hour 8, end_day 3, end_hour 17.
		Any [] extra_info = new Any[0];
		try
		{
			debugInfo("attributes",sel_attributes);
	
			int start_day = Integer.parseInt(sel_attributes[0]);
			int start_hour = Integer.parseInt(sel_attributes[1]);
			int end_day = Integer.parseInt(sel_attributes[2]);
			int end_hour = Integer.parseInt(sel_attributes[3]);
			// The struct is created only after all four values parse.
			slctn_info_ =	new SelectionInfo();
			slctn_info_.start_day = start_day;
			slctn_info_.start_hour = start_hour;
			slctn_info_.end_day =end_day;
			slctn_info_.end_hour = end_hour;
			slctn_info_.extra_info = extra_info;
			
			slctn_info_.iloc_filters = new ImageLocationFilters();
			slctn_info_.iprop_filters = new ImagePropertiesFilters();
			// Both groups start on their default branch, so isPropertyFilterenabled and
			// isLocationFilterenabled read false until a create method runs.
			slctn_info_.iloc_filters.__default();
			slctn_info_.iprop_filters.__default();
		}catch( NumberFormatException numberformatexception)
		{
			// On a non-numeric entry the trace is printed, the struct is never created and
			// slctn_info_ remains null.
			numberformatexception.printStackTrace();
		}	
	}
		

	/**
	 * Replaces the whole property group and discards earlier values; the String and retention
	 * arrays pass through debugInfo, which reads their length.
	 */
	public void createAttributeFilter( int[] backuptypes, int polcy_opt,
									String[] clients, String[] mediaservers, String[] policies,
									String[] schedules , int[] retentionlevels )
	{
		debugPrint("attributeFlagtrue");
		
		debugPrint("backupType"+backuptypes);
		debugPrint("policyOption"+polcy_opt);
		debugInfo("clients",clients);
		debugInfo("mediaServers",mediaservers);
		debugInfo("policies",policies);
		debugInfo("schedules",schedules);
		debugInfo("retentionLists",retentionlevels);
		ImagePropertiesFilters	filters		=	new ImagePropertiesFilters();
		SelOptionLongSeq		backtp		=	createSelOptionStringSeq(backuptypes);
		SelOptionStringSeq		clntnm		=	createSelOptionStringSeq(clients);
		SelOptionStringSeq		mdsrvnm		=	createSelOptionStringSeq(mediaservers);
		// The policy list takes the caller's option as given, while the other lists take it from
		// emptiness: an empty clients array gives 0 and {"a"} gives 1.
		SelOptionStringSeq		mplcynm		=	new SelOptionStringSeq(polcy_opt,policies);
		SelOptionStringSeq		mschdlnm	=	createSelOptionStringSeq(schedules);
		SelOptionLongSeq		mretlevel	=	createSelOptionStringSeq(retentionlevels);
		
		ImgPropertyFilters 		prop_filters = new ImgPropertyFilters(clntnm,backtp,mdsrvnm,mplcynm,mschdlnm,mretlevel);
		// Setting this branch flips the union's discriminator, which isPropertyFilterenabled
		// checks.
		filters.uiprop_fltrs(prop_filters);
		
		slctn_info_.iprop_filters = filters;
	}
	
	/**
	 * Replaces the whole location filter. A true flag gives option 3 with the values passed
	 * with it.
	 */
	public void createLocationFilter( String[] volgrps, boolean volFilterflag, String[] vol_pools, boolean volPoolflag, 
			String[] basicdisks, boolean basicDiskflag, String[] disk_groups ,boolean diskGrpflag)
	{
		debugPrint("locationFlagtrue");
		debugInfo("volumeGroups",volgrps);
		debugInfo("volumePools",vol_pools);
		debugInfo("basicDisks",basicdisks);
		debugInfo("diskGroups",disk_groups);
		ImageLocationFilters	filters		=	new ImageLocationFilters();
		// A true flag gives option 3 even for an empty list; a false flag gives 0 when empty and 1
		// otherwise.
		SelOptionStringSeq		volgrp		=	createSelOptionStringSeq(volgrps,volFilterflag);
		SelOptionStringSeq		volpool		=	createSelOptionStringSeq(vol_pools,volPoolflag);
		SelOptionBDiskStructSeq	basicdisk	=	createBasicDisks(basicdisks,basicDiskflag);
		SelOptionStringSeq		diskgrp		=	createSelOptionStringSeq(disk_groups,diskGrpflag);
		ImgLocationFilters 		loc_filters = new ImgLocationFilters(volgrp,volpool,basicdisk,diskgrp);
		filters.uiloc_fltrs(loc_filters);
		slctn_info_.iloc_filters = filters;
	}
	

	// Selection options: 0 = not used, 1 = in list, 3 = not in list (exclude)
	private SelOptionStringSeq createSelOptionStringSeq(String[] values,boolean flag){
		if(flag){
			return new SelOptionStringSeq(3,values);
		}else{	
			return new SelOptionStringSeq((values.length == 0)?0:1,values);		
		}
	}
	
	private SelOptionStringSeq createSelOptionStringSeq(String[] values){
		return new SelOptionStringSeq((values.length == 0)?0:1,values);		
	}
	
	/**
	 * Uses the same rule as the String version for the integer lists, backup types and retention
	 * levels.
	 */
	private SelOptionLongSeq createSelOptionStringSeq(int[] values){
		return new SelOptionLongSeq((values.length == 0)?0:1,values);
	}
	private SelOptionBDiskStructSeq createBasicDisks(String[] basicDisks,boolean flag){
		List list  = new ArrayList();
		if(flag){
			// For exclusion the paths come from the non-flag branch and only they are kept, so the
			// option is 3 whatever the list length.
			return new SelOptionBDiskStructSeq(3,
					createBasicDisks(basicDisks,false).bdisk_sequence);
		}else{
		for (int i = 0; i < basicDisks.length; i++) {
			// Each entry must contain a colon and is split at the first one only: "srv1:/a:b"
			// gives server "srv1" and path "/a:b".
			String[] temp = basicDisks[i].split(":",2);
			list.add(new BasicDiskServerPath(temp[0],temp[1]));
		}
		
		return new SelOptionBDiskStructSeq((basicDisks.length == 0)?0:1,
				(BasicDiskServerPath[])list.toArray(new BasicDiskServerPath[0]));
		}
		
	}

	/**
	 *		getProfileSelectionElement
     *
     */
	 public SelectionInfo	getProfileSelectionElement()
	{
		return( slctn_info_ );
	}


	 
	/**
	*		Return : StartDay 
	*/
	public	String	getStartDay()
	{
		// The window values come back as decimal text: start_day 3 gives "3".
		return	( Long.toString(slctn_info_.start_day ) );
	}


	/**
	 *	Return : String  EndDay 
	 */
	public	String	getEndDay( )
	{
		return	( Long.toString( slctn_info_.end_day ) );
	}


	/**
	 *	StartHour
	 *  Return : String
	 */
	public	String	getStartHour()
	{
		return	( Long.toString(slctn_info_.start_hour ) );
	}


	/**
	 *	 
	 *	Return : String  Endhour 
	 */	
	public	String	getEndHour( )
	{
		return	( Long.toString(slctn_info_.end_hour ) );
	}


	/**
	 *	BackupType 
	 *	@return : int[]  backup types
	 **/
	public	int[]	getBackupType( )
	{
		if(isPropertyFilterenabled()){
			return	slctn_info_.iprop_filters.uiprop_fltrs().bkuptype_filter.lseq_list;
		}
		return new int[0];
	}
	

	/**
	 * PolicyOption 
	 * @return   int   policyOption	  
	 */
	public	int	getPolicyOption( 	)
	{
		if(isPropertyFilterenabled()){
			return	slctn_info_.iprop_filters.uiprop_fltrs().plcy_filter.sel_opt;
		}
		return 0;
	}

	/**
	 *	SourceVolumeGroup
	 */
	public	String[]	getSourceVolGrp(	)     
	{
		if(isLocationFilterenabled()){
			return	slctn_info_.iloc_filters.uiloc_fltrs().src_volgrp_filter.strseq_list;
		}
		return new String[0];
	}
	
	
	public	boolean	isSourceVolGrpExcluse(	)     
	{
		if(isLocationFilterenabled()){
			// True only when the option is 3; option 0 or 1, or an unset location group, gives
			// false.
			return	(slctn_info_.iloc_filters.uiloc_fltrs().src_volgrp_filter.sel_opt == 3);
		}
		return false;
	}
	
	/*
	 * This returns an array of Strings, each element being in the
	 * format "servername:diskpath".
	 */
	public	String[]	getBasicDisks( 	)
	{
		if(isLocationFilterenabled()){
			List list = new ArrayList();
			// Rebuilds the "server:path" form that createLocationFilter splits, so "srv1:/a:b"
			// comes back unchanged.
			BasicDiskServerPath[] temp = slctn_info_.iloc_filters.uiloc_fltrs().basic_disk_filter.bdisk_sequence;
			for (int i = 0; i < temp.length; i++) {
				StringBuffer result = new StringBuffer(temp[i].server_name);
				result.append(":");
				result.append(temp[i].disk_path);
				list.add(result.toString());
			}
			return (String[])list.toArray(new String[0]);
		}
		return new String[0];
	}
	
	public boolean isBasicDiskExclude(){
		if(isLocationFilterenabled()){
			return (slctn_info_.iloc_filters.uiloc_fltrs().basic_disk_filter.sel_opt == 3);
		}
		return false;
	}
	
	public String[]	getDiskGroups( )
	{
		if(isLocationFilterenabled()){
			return slctn_info_.iloc_filters.uiloc_fltrs().disk_grp_filter.strseq_list;
		}
		return new String[0];
	}
	
	public boolean isDiskGroupsExclude(){
		if(isLocationFilterenabled()){
			return (slctn_info_.iloc_filters.uiloc_fltrs().disk_grp_filter.sel_opt == 3);
		}
		return false;
	}
		
	
	/** 
	 *	Whether the volume pool filter excludes the listed pools
	 */
	public boolean isVolumePoolExclude(){
		if(isLocationFilterenabled()){
			return (slctn_info_.iloc_filters.uiloc_fltrs().volpool_filter.sel_opt == 3);
		}
		return false;
	}
	/** 
	 *	ClientsFilter
	 */
	public	String[]	getClients( )
	{
		if(isPropertyFilterenabled()){
			 return	slctn_info_.iprop_filters.uiprop_fltrs().clnt_filter.strseq_list;	
		}
		return new String[0];
	}

	/** 
	 *	MediaServerFilter
	 */
	public String[] getMediaServers()
	{
		if(isPropertyFilterenabled()){
			 return	slctn_info_.iprop_filters.uiprop_fltrs().md_srvr_filter.strseq_list;
		}
		return new String[0];
	}
	
	/** 
	*	PolicyFilter
	*/
	
	public	String[]	getPolicies( 	)
	{
		if(isPropertyFilterenabled()){
			  return	slctn_info_.iprop_filters.uiprop_fltrs().plcy_filter.strseq_list;
		}
		return new String[0];
	}
	
	
	/** 
	 *	SchedulesFilter
	 */
	public String[]	getSchedules( )
	{
		if(isPropertyFilterenabled())
		{
			return	slctn_info_.iprop_filters.uiprop_fltrs().schdl_filter.strseq_list;
		}
		return new String[0];
	}
	
	
	/**
	 *	VolumePoolFilter
	 */
	public String[] getVolumePools()
	{
		if(isLocationFilterenabled())
		{
		 return	slctn_info_.iloc_filters.uiloc_fltrs().volpool_filter.strseq_list;
		}
		return new String[0];
	}
		/**
		 * Retention Levels
	     */
		 public	int[]	getRetentionLevels()
		 {
			 if(isPropertyFilterenabled())
			 { 
				 return	slctn_info_.iprop_filters.uiprop_fltrs().retlevel_filter.lseq_list;
			 }
			 return new int[0];
		 }
	     /**
	      * Whether the image property filters are set
		  */
	    	
	  	 public	boolean isPropertyFilterenabled()
	  	 {
	  		// True means the property branch is set; false means the default branch chosen by
	  		// __default().
	  		return slctn_info_.iprop_filters.discriminator();
		 }

		 
	  	 public	boolean isLocationFilterenabled()
	  	 {
	  		return slctn_info_.iloc_filters.discriminator();
		 }
	  	 
    /**
     *  Always returns null.
     *
     * @return A string representing a key for this object.
     */
	 public	String	getKey(	)
	 {
		return( null );
	 }
	

	//Added for Debugging only
	
	private void debugInfo ( String key, String[] values){
		// Each debugInfo version reads values.length, so a null array passed to a create method
		// fails here, before any filter is built.
		debugPrint("key :  "+key+" Total values :"+values.length);
		for (int i = 0; i < values.length; i++) {
			debugPrint("value["+i+"] :  "+values[i]);
		}
		debugPrint("");
	}
	private void debugInfo ( String key, int[] values){
		debugPrint("key :  "+key+" Total values :"+values.length);
		for (int i = 0; i < values.length; i++) {
			debugPrint("value["+i+"] :  "+values[i]);
		}
		
	}
}
