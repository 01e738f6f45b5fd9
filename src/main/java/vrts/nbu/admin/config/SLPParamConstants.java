/*
 * Describes a fixed set of "SLP." parameters and converts their values between units. A static
 * block fills the ordered name list, a table that maps each name to its display type, value,
 * maximum and unit type, and the localized size and time unit labels. Callers usually walk the
 * names with getAttributeList and fetch each row with getAttibuteInfo. To store a value, they map
 * a localized label to a core unit string with convertGuiUnitToCoreUnit, then scale it to bytes or
 * seconds with convertToBaseValue. Displaying a value runs the other way, through
 * convertBaseValueToUnit and convertCoreUnitToGuiUnit.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import vrts.common.utilities.Util;

/**
 * This class is a helper class for SLP params
 *
 */
public class SLPParamConstants implements HPConstants {

	
	// These types are used to define the UI component to hold the attributes/values for viewing and editing
	public static final int SLP_DATA_TYPE_SPINNER = 0;
	/**
	 * The display type sits in slot 0 of each params_info row, where it selects a spinner, a
	 * boolean control or an edit field.
	 */
	public static final int SLP_DATA_TYPE_BOOLEAN = 1;
	public static final int SLP_DATA_TYPE_EDIT    = 2;
	

	// Integer MAX_VALUE
	public static final long INT64_MAX_VALUE = 9223372036854775807L;
	/**
	 * Declared long, so it autoboxes to Long inside the Object[] rows, the same as INT64_MAX_VALUE
	 * and the 1L maxima; the maximum slot therefore always holds a Long.
	 */
	public static final long INT32_MAX_VALUE = 2147483647;

	// Unit types
	public static final int UNIT_TYPE_NONE = 0;
	/**
	 * The unit type in slot 3 selects which label array applies: time_units for time, size_units
	 * for size, and neither for none.
	 */
	public static final int UNIT_TYPE_TIME = 1;
	public static final int UNIT_TYPE_SIZE = 2;
	
	/**
	 * The order of this list sets the order in which getAttributeList yields names, because
	 * params_info is a HashMap and keeps no order. Each of the 19 names here has a matching
	 * params_info key, so any addition must go into both collections.
	 */
	public final static ArrayList<String> attributeList;
	/**
	 * Each row is {data type, value, maximum, unit type}. Slots 0, 1 and 3 are int literals and
	 * box to Integer, while slot 2 boxes to Long, so readers must cast each slot to the matching
	 * type.
	 */
	public final static Map<String, Object[]> params_info;
	/**
	 * The index of each label is the unit code that convertToBaseValue and convertBaseValueToUnit
	 * pass to Util: bytes is 0, KB is 1 and so on up to PB at 5.
	 */
	public final static String size_units [];
	/**
	 * The index of each label is the unit code passed to Util's time conversions: seconds is 0,
	 * minutes is 1 and so on up to years at 6.
	 */
	public final static String time_units [];
	static {
		
		attributeList = new ArrayList<String>();
		
		attributeList.add(	"SLP.MIN_SIZE_PER_DUPLICATION_JOB");
		attributeList.add(	"SLP.MAX_SIZE_PER_DUPLICATION_JOB");
		attributeList.add(	"SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB");
		attributeList.add(	"SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB");
		attributeList.add(	"SLP.MIN_IMAGES_PER_IMPORT_JOB");
		attributeList.add(	"SLP.MAX_IMAGES_PER_IMPORT_JOB");
		attributeList.add(	"SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB");
		attributeList.add(	"SLP.JOB_SUBMISSION_INTERVAL");
		attributeList.add(	"SLP.IMAGE_PROCESSING_INTERVAL");
		attributeList.add(	"SLP.CLEANUP_SESSION_INTERVAL");
		attributeList.add(	"SLP.IMAGE_EXTENDED_RETRY_PERIOD");
		attributeList.add(	"SLP.VERSION_CLEANUP_DELAY");
		attributeList.add(	"SLP.TAPE_RESOURCE_MULTIPLIER");
		attributeList.add(	"SLP.DISK_RESOURCE_MULTIPLIER");
		attributeList.add(	"SLP.DUPLICATION_GROUP_CRITERIA");
		attributeList.add(	"SLP.WINDOW_CLOSE_BUFFER_TIME");
		attributeList.add(	"SLP.DEFERRED_DUPLICATION_OFFSET_TIME");
		attributeList.add(	"SLP.AUTO_CREATE_IMPORT_SLP");
		attributeList.add( "SLP.REPLICA_METADATA_CLEANUP_TIMER");
		
		// each entry holds: data type, value, max value, unit type
		// the maximum size of any value will be capped to max value of Integer 64 bit
		params_info = new HashMap<String,Object[]>();
		params_info.put("SLP.MIN_SIZE_PER_DUPLICATION_JOB", 
				new Object[] {SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE});
		params_info.put("SLP.MAX_SIZE_PER_DUPLICATION_JOB",
				new Object[] {SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE});
		params_info.put("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB",
				new Object[] {SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE});
		
		params_info.put("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB",
				new Object[] {SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});

	
		params_info.put("SLP.MIN_IMAGES_PER_IMPORT_JOB",
				new Object[] {SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.MAX_IMAGES_PER_IMPORT_JOB",
				new Object[] {SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.JOB_SUBMISSION_INTERVAL",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.IMAGE_PROCESSING_INTERVAL",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.CLEANUP_SESSION_INTERVAL",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.IMAGE_EXTENDED_RETRY_PERIOD",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});

		params_info.put("SLP.VERSION_CLEANUP_DELAY",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		
		params_info.put("SLP.TAPE_RESOURCE_MULTIPLIER",
				new Object[] {SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.DISK_RESOURCE_MULTIPLIER",
				new Object[] {SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.DUPLICATION_GROUP_CRITERIA",
				new Object[] {SLP_DATA_TYPE_BOOLEAN, 0, 1L, UNIT_TYPE_NONE});
		params_info.put("SLP.WINDOW_CLOSE_BUFFER_TIME",
				new Object[] {SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.DEFERRED_DUPLICATION_OFFSET_TIME",
				new Object[] {SLP_DATA_TYPE_SPINNER, 0, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		
		params_info.put("SLP.AUTO_CREATE_IMPORT_SLP",
				new Object[] {SLP_DATA_TYPE_BOOLEAN, 0, 1L, UNIT_TYPE_NONE});
		params_info.put("SLP.REPLICA_METADATA_CLEANUP_TIMER",
				new Object[] {SLP_DATA_TYPE_SPINNER, 0, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		
		
		size_units = new String [] {vrts.LocalizedConstants.ST_bytes,vrts.LocalizedConstants.ST_KB,vrts.LocalizedConstants.ST_MB,vrts.LocalizedConstants.ST_GB,vrts.LocalizedConstants.ST_TB,vrts.LocalizedConstants.ST_PB};
		time_units = new String [] {vrts.LocalizedConstants.LB_seconds,vrts.LocalizedConstants.LB_minutes,vrts.LocalizedConstants.LB_hours,vrts.LocalizedConstants.LB_days,vrts.LocalizedConstants.LB_weeks,vrts.LocalizedConstants.LB_months,vrts.LocalizedConstants.LB_years};

	}
	
	/**
	 * Returns a raw iterator over the shared public list, so calling remove on it would delete the
	 * name for every later caller.
	 */
	public static Iterator getAttributeList()
	{
		return attributeList.iterator();
	}
	
	/**
	 * Returns null for a null or empty name and also for an unknown name, since HashMap.get yields
	 * null. The returned array is the shared row, not a copy, so writing into it changes what
	 * every later call sees.
	 */
	public static Object[] getAttibuteInfo(String attrName) {
		if(null == attrName || "".equals(attrName))
			return null;
		
		return params_info.get(attrName);
	}
	
	/**
	 * Maps a localized label to the fixed, unlocalized unit string used by the conversion methods.
	 * It uses exact equals matches and returns "" for null, empty or unmatched input, so an
	 * unknown label is not an error. For example, ST_MB becomes "MB".
	 */
	public static String convertGuiUnitToCoreUnit(String strUnit) {
		if(strUnit == null || "".equals(strUnit))
			return "";
		if( strUnit.equals(vrts.LocalizedConstants.ST_bytes)){
			return "bytes";
		}else if (strUnit.equals(vrts.LocalizedConstants.ST_KB)) {
			return "KB";
		}else if (strUnit.equals(vrts.LocalizedConstants.ST_MB)) {
			return "MB";
		}else if (strUnit.equals(vrts.LocalizedConstants.ST_GB)) {
			return "GB";
		}else if (strUnit.equals(vrts.LocalizedConstants.ST_TB)) {
			return "TB";
		}else if (strUnit.equals(vrts.LocalizedConstants.ST_PB)) {
			return "PB";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_seconds)) {
			return "seconds";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_minutes)) {
			return "minutes";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_hours)) {
			return "hours";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_days)) {
			return "days";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_weeks)) {
			return "weeks";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_months)) {
			return "months";
		}else if (strUnit.equals(vrts.LocalizedConstants.LB_years)) {
			return "years";
		}
		return "";
	}
	
	/**
	 * Size units must match exactly, but time units match by substring. Because of that, "second",
	 * "seconds" and "10 seconds" all map to LB_seconds. The size checks run first, and none of the
	 * time keywords overlaps another, so the order of the checks gives no false match.
	 */
	public static String convertCoreUnitToGuiUnit(String strUnit) {
		if(strUnit == null || "".equals(strUnit))
			return "";
		if( strUnit.equals("bytes")){
			return vrts.LocalizedConstants.ST_bytes;
		}else if (strUnit.equals("KB")) {
			return vrts.LocalizedConstants.ST_KB;
		}else if (strUnit.equals("MB")) {
			return vrts.LocalizedConstants.ST_MB;
		}else if (strUnit.equals("GB")) {
			return vrts.LocalizedConstants.ST_GB;
		}else if (strUnit.equals("TB")) {
			return vrts.LocalizedConstants.ST_TB;
		}else if (strUnit.equals("PB")) {
			return vrts.LocalizedConstants.ST_PB;
		}else if (strUnit.contains("second")) {
			return vrts.LocalizedConstants.LB_seconds;
		}else if (strUnit.contains("minute")) {
			return vrts.LocalizedConstants.LB_minutes;
		}else if (strUnit.contains("hour")) {
			return vrts.LocalizedConstants.LB_hours;
		}else if (strUnit.contains("day")) {
			return vrts.LocalizedConstants.LB_days;
		}else if (strUnit.contains("week")) {
			return vrts.LocalizedConstants.LB_weeks;
		}else if (strUnit.contains("month")) {
			return vrts.LocalizedConstants.LB_months;
		}else if (strUnit.contains("year")) {
			return vrts.LocalizedConstants.LB_years;
		}
		return "";
	}
	
	
	/**
	 * Scales a value in the given core unit to bytes or seconds by passing that unit's index in
	 * size_units or time_units to Util. For example, (2.0, "MB") calls
	 * Util.convertSizeToBytes(2.0, 2). A null, empty or unknown unit truncates the value with
	 * longValue, and value must be non-null because every branch unboxes it.
	 */
	public static long convertToBaseValue(Double value , String strUnit) {
		if(strUnit == null || "".equals(strUnit))
			return value.longValue();
		if( strUnit.equals("bytes")){
			return value.longValue();
		}else if (strUnit.equals("KB")) {
			return Util.convertSizeToBytes( value,1 );
		}else if (strUnit.equals("MB")) {
			return Util.convertSizeToBytes( value,2 );
		}else if (strUnit.equals("GB")) {
			return Util.convertSizeToBytes( value,3 );
		}else if (strUnit.equals("TB")) {
			return Util.convertSizeToBytes( value,4 );
		}else if (strUnit.equals("PB")) {
			return Util.convertSizeToBytes( value,5 );
		}else if (strUnit.contains("second")) {
			return Util.convertTimeToSeconds( value,0 );
		}else if (strUnit.contains("minute")) {
			return Util.convertTimeToSeconds( value,1 );
		}else if (strUnit.contains("hour")) {
			return Util.convertTimeToSeconds( value,2 );
		}else if (strUnit.contains("day")) {
			return Util.convertTimeToSeconds( value,3 );
		}else if (strUnit.contains("week")) {
			return Util.convertTimeToSeconds( value,4 );
		}else if (strUnit.contains("month")) {
			return Util.convertTimeToSeconds( value,5 );
		}else if (strUnit.contains("year")) {
			return Util.convertTimeToSeconds( value,6 );
		}
		return value.longValue();
	}
	
	/**
	 * Reverses convertToBaseValue by turning a count of bytes or seconds back into the given core
	 * unit with the same index codes. A null, empty, "bytes" or unmatched unit returns the value
	 * unchanged. For example, (v, "hours") calls Util.convertSecondsToUnitTime(v, 2).
	 */
	public static long convertBaseValueToUnit(long value , String strUnit) {
		if(strUnit == null || "".equals(strUnit))
			return value;
		if( strUnit.equals("bytes")){
			return value;
		}else if (strUnit.equals("KB")) {
			return Util.convertBytesToUnits( value,1 );
		}else if (strUnit.equals("MB")) {
			return Util.convertBytesToUnits( value,2 );
		}else if (strUnit.equals("GB")) {
			return Util.convertBytesToUnits( value,3 );
		}else if (strUnit.equals("TB")) {
			return Util.convertBytesToUnits( value,4 );
		}else if (strUnit.equals("PB")) {
			return Util.convertBytesToUnits( value,5 );
		}else if (strUnit.contains("second")) {
			return Util.convertSecondsToUnitTime( value,0 );
		}else if (strUnit.contains("minute")) {
			return Util.convertSecondsToUnitTime( value,1 );
		}else if (strUnit.contains("hour")) {
			return Util.convertSecondsToUnitTime( value,2 );
		}else if (strUnit.contains("day")) {
			return Util.convertSecondsToUnitTime( value,3 );
		}else if (strUnit.contains("week")) {
			return Util.convertSecondsToUnitTime( value,4 );
		}else if (strUnit.contains("month")) {
			return Util.convertSecondsToUnitTime( value,5 );
		}else if (strUnit.contains("year")) {
			return Util.convertSecondsToUnitTime( value,6 );
		}
		return value;
	}
}
