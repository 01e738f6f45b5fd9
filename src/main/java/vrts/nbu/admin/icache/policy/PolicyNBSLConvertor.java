/*
 * Converts backup policy data in both directions between the CORBA service-layer structures and
 * the GUI-side DTOs. On the read side, convertPolicyInfo pages through a remote iterator and hands
 * each page to ConvertPolicyInfos, which builds attributes and then calls the client, instance,
 * backup-selection, schedule and disaster-recovery converters. On the write side,
 * convertCorbaPolicyInfo, convertCorbaScheduleInfo, the client converters and
 * convertCorbaDisasterRecovery build the CORBA structures. The two sides mark a missing string
 * differently: the CORBA side carries the NULL_POINTER marker, and the GUI side carries null, with
 * nullToNull and inline checks translating between them. Further static helpers flatten attribute
 * rules, global attributes, templates, hardware lists and SLP reports into GUI types.
 */
package vrts.nbu.admin.icache.policy;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.GlobalAtts;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.PolicyAttributes;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribLong;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttributeRules;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyClientInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyInfoIterator;
import Symantec.NetBackup.SL.PolicyMgmt.PolicySLPImpactInfo;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyTypeAttribute;
import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;
import Symantec.NetBackup.SL.PolicyMgmt.STSDetail;
import Symantec.NetBackup.SL.PolicyMgmt.SchedWindowInfo;
import Symantec.NetBackup.SL.PolicyMgmt.SnapshotInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.ParameterList;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.HardwareOSListItem;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.SLPCompInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.util.ClassTemplate;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

public class PolicyNBSLConvertor extends AbstractCommandBuilder
{
    /**
     * Marker that CORBA string fields carry in place of a missing value, since CORBA strings
     * cannot be null. GUI-bound converters turn it back into null, mostly through nullToNull, and
     * CORBA-bound converters write it wherever the GUI value is null or, for some fields, empty.
     */
    public static final String NULL_POINTER = "*NULL*";
    private static final String SHELL_CHARS_TO_ESCAPE = "$`";
    
    
    /**
     * Fetches pages until getNextPage returns an empty array, converts each page and returns every
     * policy in one array sorted by PolicyInfo's natural order. Service errors are rethrown as
     * PortalException and a CORBA TIMEOUT as NBSLTimeoutException. The iterator is released on
     * both the success and the failure paths.
     */
    public static PolicyInfo[] convertPolicyInfo(PolicyInfoIterator pinfoi) throws vrts.nbu.admin.icache.PortalException
    {
	debugPrint("start of  convertPolicyInfo()");
	
	ArrayList result_in = new ArrayList();
	
	try
	{
	    Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo paged_pi_infos[] = null;
	    // An empty page is the only end condition, so the server must finish with a zero-length
	    // page.
	    while ((paged_pi_infos = pinfoi.getNextPage()).length != 0)
	    {
		PolicyInfo[] temp_pi = ConvertPolicyInfos(paged_pi_infos);
		for (int i = 0; i < temp_pi.length; i++)
		{
		    result_in.add(temp_pi[i]);
		}
	    }
	}
	catch (NBSLOpException e)
	{
	    debugPrint("NBSLOpException exception in convertPolicyInfo()");
	    throw new vrts.nbu.admin.icache.PortalException(e);
	}
	catch (TIMEOUT e){
		debugPrint("TIMEOUT exception in convertPolicyInfo() " + e.getLocalizedMessage() );
		throw new vrts.nbu.admin.icache.NBSLTimeoutException(e);
	}
	finally {
	    // Releasing in finally frees the remote iterator even when a page fetch throws partway
	    // through the listing.
	    pinfoi.release();
	}
	
	debugPrint("End of  convertPolicyInfo()");
	// Sorting runs after all pages are merged, so the final order does not depend on how the
	// server split the pages. The raw Collections.sort requires the elements to be mutually
	// Comparable.
	Collections.sort(result_in);
	PolicyInfo result[] = new PolicyInfo[result_in.size()];
	for (int i = 0; i < result_in.size(); i++)
	{
	    result[i] = ((PolicyInfo)result_in.get(i));
	}
	
	return result;
    }
    
    /**
     * Maps each CORBA policy to a GUI PolicyInfo with a fresh PolicyAttrInfo, then fills the
     * clients, selections, schedules and catalog DR info through the helper converters. Apart from
     * the guarded secondary-snapshot block, the attributes are cast unconditionally to the
     * NBU_7_5_0, NBU_7_1_0 and NBU_7_6_0 PolicyAttributes types. Each element's attributes must
     * therefore be an instance of all of them, or a ClassCastException ends the whole conversion.
     */
    public static PolicyInfo[] ConvertPolicyInfos(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] arg)
    {
	debugPrint("start of  ConvertPolicyInfos()");
	PolicyInfo[] result = new PolicyInfo[arg.length];
	
	for (int i = 0; i < result.length; i++)
	{
	    PolicyAttrInfo pAttrInfo = new PolicyAttrInfo();
	    result[i] = new PolicyInfo();
	    
	    String keyword_tmp = arg[i].attributes.keyword;
	    
	    /* Strip leading and trailing blanks from the keyword. */
	    if(keyword_tmp != null)
	    {
		// The keyword is trimmed before nullToNull runs, so a keyword of only blanks becomes ""
		// and then null. For example, "   " ends as null and " nightly " ends as "nightly".
		keyword_tmp = keyword_tmp.trim();
	    }
	    result[i].setPolicyName(arg[i].name);
	    /* Set attributes. */
	    pAttrInfo.setPolicyType(arg[i].attributes.clientType);
	    // Only one storage unit, share group and volume pool exist at policy level, so each is
	    // wrapped in a one-element array. nullToNull turns "*NULL*" or "" into null, giving
	    // {null}, and it needs a non-null source string.
	    pAttrInfo.setStorageUnits(new String[]{
		nullToNull(arg[i].attributes.residence)});
	    pAttrInfo.setShareGroups(new String[]{
		nullToNull(arg[i].attributes.shareGroup)});
	    pAttrInfo.setVolumePools(new String[]{
		nullToNull(arg[i].attributes.pool)});
	    pAttrInfo.setCheckpointEnabled(arg[i].attributes.checkPoint);
	    pAttrInfo.setCheckpointInterval(arg[i].attributes.checkPointInterval);
	    pAttrInfo.setPriority(arg[i].attributes.priority);
	    pAttrInfo.setMaxPolicyJobs(arg[i].attributes.maxJobsPerPolicy);
	    pAttrInfo.setKeywordPhrase(nullToNull(keyword_tmp));
	    pAttrInfo.setDataClassification(nullToNull(arg[i].attributes.dataClassificationName));
	    pAttrInfo.setResidenceIsSS(arg[i].attributes.isResidenceStorageService);
	    pAttrInfo.setActive(arg[i].attributes.active);
	    pAttrInfo.setCompressionEnabled(arg[i].attributes.clientCompress);
	    pAttrInfo.setFollowNFSEnabled(arg[i].attributes.followNFSMounts);
	    pAttrInfo.setCrossMountPointsEnabled(arg[i].attributes.crossMountPoints);
	    pAttrInfo.setTrueImageRecovery(arg[i].attributes.collectTIRInfo);
	    pAttrInfo.setIndividualFileRestoreFromRawEnabled(arg[i].attributes.ifrfr);
	    pAttrInfo.setEncryption(arg[i].attributes.clientEncrypt);
	    pAttrInfo.setBareMetalRestoreEnabled(arg[i].attributes.collectBMRInfo);
	    pAttrInfo.setGranularRestore(arg[i].attributes.isGranularRestore);
	    pAttrInfo.setEnableAccelerator(((PolicyAttributes)arg[i].attributes).useFastBackup);
	    pAttrInfo.setBlockLevelIncrementalsEnabled(arg[i].attributes.blockIncr);
	    pAttrInfo.setMultipleDataStreamsEnabled(arg[i].attributes.streaming);
	    // The snapshot flag is not copied directly: getSnapshotBackupSelection treats policy type
	    // 40 specially.
	    pAttrInfo.setSnapshotBackupEnabled(getSnapshotBackupSelection(arg[i]));
	    // The effective date comes from the service in CORBA time and is stored in milliseconds.
	    // convertCorbaPolicyInfo converts it back with Util.convert_millies_to_TimeT.
	    pAttrInfo.setEffectiveDate(vrts.common.utilities.Util.getMilliSecsFromCORBATime(arg[i].attributes.effectiveDate));
	    pAttrInfo.setOffhostBackupEnabled(arg[i].attributes.offHostBackup);
	    pAttrInfo.setRetainSnapshotsEnabled(arg[i].attributes.pfiEnabled);
	    
	    
	    
	    pAttrInfo.setUseAlternateClientEnabled(arg[i].attributes.useAltClient);
	    // One CORBA field, altClientName, serves two GUI fields. When useAltClient is set it is
	    // the alternate client name; otherwise the same text is stored as the VM proxy server
	    // name. convertCorbaPolicyInfo writes the proxy name back into altClientName for VM
	    // policies.
	    if(arg[i].attributes.useAltClient)
	    {
		pAttrInfo.setAlternateClientName(nullToNull(arg[i].attributes.altClientName));
	    }
	    else
	    {
		pAttrInfo.setVMProxyServerName(nullToNull(arg[i].attributes.altClientName));
	    }
	    
	    pAttrInfo.setUseDataMoverEnabled(arg[i].attributes.useDataMover);
	    pAttrInfo.setDataMoverType(arg[i].attributes.dataMoverType);
	    
	    // useVirtualMachine is a small code rather than a flag. A value of 2 sets the Hyper-V
	    // flag, and a value of 1 passes the text "1" through Util.parseBoolean into the VM flag.
	    // Any other value, such as 0, sets neither, so both stay at their PolicyAttrInfo defaults.
	    if(arg[i].attributes.useVirtualMachine == 2){
		pAttrInfo.setIsUseHyperV(true);
	    }
	    else if(arg[i].attributes.useVirtualMachine == 1)
	    {
		pAttrInfo.setUseVirtualMachine(vrts.common.utilities.Util.parseBoolean(new Integer(arg[i].attributes.useVirtualMachine).toString()));
	    }
	    pAttrInfo.setHyperVMachineName(nullToNull(arg[i].attributes.hyperVServer));
	    // Only the integer 1 counts as true here; representIntToBoolean maps 0, 2 and every other
	    // value to false.
	    pAttrInfo.setIgnoreClientDirectEnabled(representIntToBoolean(arg[i].attributes.ignoreClientDirect));
	    pAttrInfo.setClassId(arg[i].attributes.classID);
	    pAttrInfo.setSnapshotMethod(nullToNull(arg[i].attributes.snapshotMethod));
	    // The service sends snapshot arguments as a single "name=value,name=value" string, which
	    // convertString2Properties splits into Properties. It returns null for an empty string.
	    pAttrInfo.setSnapshotMethodArgs(convertString2Properties(arg[i].attributes.snapshotMethodArgs));
	    // Secondary snapshot methods and the application-consistent flag are read only when the
	    // attributes are the NBU_7_6_0 type. Otherwise application-consistent is set to 1 and the
	    // secondary list to null.
	    if (arg[i].attributes instanceof Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes){
		pAttrInfo.setSecondarySnapshotMethods(parseSecondarySnapshotMethods((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes));
		pAttrInfo.setApplicationConsistent(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).applicationConsistent ? 1 : 0);
	    }
	    else{
		pAttrInfo.setApplicationConsistent(1);
		pAttrInfo.setSecondarySnapshotMethods(null);
	    }
	    pAttrInfo.setExchangeDbBackupSource(arg[i].attributes.exchangeBackupSource);
	    
	    // The preferred server array is wrapped in a Vector through Arrays.asList, which requires
	    // the array to be non-null.
	    pAttrInfo.setPreferredExchangeServers(new Vector(Arrays.asList(arg[i].attributes.preferredServers )));
	    pAttrInfo.setGeneration(arg[i].attributes.generationNo);
	    PolicyAttributes pAtts = (PolicyAttributes)arg[i].attributes;
	    // enableMetaIndexing is an int on the wire; getOptionBoolean maps only 1 to true.
	    // convertCorbaPolicyInfo writes it back with getOptionint.
	    pAttrInfo.setIndexing(getOptionBoolean(pAtts.enableMetaIndexing));
	    pAttrInfo.setIndexingServer(pAtts.indexServerName);
	    
	    
	    pAttrInfo.setDiscoverySupported(representIntToBoolean(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_1_0.PolicyAttributes)arg[i].attributes).applicationDiscovery));
	    
	    pAttrInfo.setDiscoverySupported(representIntToBoolean(((PolicyAttributes)arg[i].attributes).applicationDiscovery));
	    pAttrInfo.setApplicationProtectionAttrs(((PolicyAttributes)arg[i].attributes).ascAppandAttrs);
	    // discoveryLifetime is converted to milliseconds and then divided by 1000, so the GUI
	    // holds seconds. For example, 86400000 ms becomes 86400. The reverse path multiplies by
	    // 1000L before converting back.
	    pAttrInfo.setRecoveryTill(vrts.common.utilities.Util.getMilliSecsFromCORBATime(((PolicyAttributes)arg[i].attributes).discoveryLifetime)/1000L);
	    
	    // clientListType chooses, in the switch below, how the clients array is interpreted.
	    pAttrInfo.setClientListType(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).clientListType);
	    pAttrInfo.setSelectionListType(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).selectionListType);
            String oraBkupDataFileNameFmt = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupDataFileNameFmt;
	    // For the four Oracle file-name formats, only the "*NULL*" marker becomes null, and an
	    // empty string is kept as "". This differs from nullToNull, and convertCorbaPolicyInfo
	    // sends "" back unchanged. The fields must be non-null because equals is called on them.
	    if (oraBkupDataFileNameFmt.equals(NULL_POINTER))
	    {
		oraBkupDataFileNameFmt = null;
	    }
	    pAttrInfo.setOraBkupDataFileNameFmt(oraBkupDataFileNameFmt);
            String oraBkupArchFileNameFmt = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupArchFileNameFmt;
	    if (oraBkupArchFileNameFmt.equals(NULL_POINTER))
	    {
		oraBkupArchFileNameFmt = null;
	    }
            pAttrInfo.setOraBkupArchFileNameFmt(oraBkupArchFileNameFmt);
            String oraBkupCtrlFileNameFmt = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupCtrlFileNameFmt;
	    if (oraBkupCtrlFileNameFmt.equals(NULL_POINTER))
	    {
		oraBkupCtrlFileNameFmt = null;
	    }
            pAttrInfo.setOraBkupCtrlFileNameFmt(oraBkupCtrlFileNameFmt);
            String oraBkupFraFileNameFmt = ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupFraFileNameFmt;
	    if (oraBkupFraFileNameFmt.equals(NULL_POINTER))
	    {
		oraBkupFraFileNameFmt = null;
	    }
            pAttrInfo.setOraBkupFraFileNameFmt(oraBkupFraFileNameFmt);
            // The backup set id goes through nullToNull, so both "" and "*NULL*" become null. This
            // differs from the file-name formats just above.
            pAttrInfo.setOraBkupSetId(nullToNull(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupSetId));
	    pAttrInfo.setOraBkupDataFileArgs(convertString2Properties(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupDataFileArgs));
	    pAttrInfo.setOraBkupArchLogArgs(convertString2Properties(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).oraBkupArchLogArgs));
	    pAttrInfo.setAllowOptimizedBackup(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg[i].attributes).optimizedBackup);
	    
	    result[i].setAttributes(pAttrInfo);
	    
	    // All three cases read the same CORBA clients array but interpret its fields differently:
	    // 0 gives hosts, 1 gives Oracle instances (instance name in hardware) and 2 gives instance
	    // groups (group name in hardware). Any other type sets none of the three lists.
	    switch (pAttrInfo.getClientListType()) {
		case 0:
	    		result[i].setClients(convertClientInfoGUI(arg[i].clients));
	                break;
		case 1:
		    	result[i].setInstances(convertInstanceInfoGUI(arg[i].clients));
			break;
		case 2:
			result[i].setInstanceGroups(convertInstanceGroupInfoGUI(arg[i].clients));
			break;
	    }
	    /* Set backup selection. */
	    result[i].setBackupSelections(
		convertBackupSelectionGUI(arg[i].fileList));
	    
	    /* Set schedule information. */
	    result[i].setSchedules(convertGUIScheduleInfo(arg[i].schedules));
	    
	    /* Set the catalog disaster recovery info */
	    result[i].setCatalogDRInfo(convertDisasterRecovery(arg[i].catalogDR));
	}
	debugPrint("End of  ConvertPolicyInfos()");
	return result;
    }
    
    /**
     * Returns false for policy type 40 when it has no secondary snapshot methods; otherwise it
     * returns true only when frozenImage is 1. For example, type 40 with two secondary methods and
     * frozenImage 1 gives true. The writing side, getFrozenImageValue, forces frozenImage to 1 for
     * type 40.
     */
    private static boolean getSnapshotBackupSelection(Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo arg)
    {
	Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes attributes = (Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)arg.attributes;
	if((attributes.clientType == 40) && (attributes.secondarySnapshotMethods.length == 0))
	{
	    return false;
	}
	else
	{
	    return representIntToBoolean(arg.attributes.frozenImage);
	}
    }
    
    /**
     * A null method array yields a null list rather than an empty one. Each entry's name goes
     * through nullToNull and its argument string through convertString2Properties, so an entry
     * with name "*NULL*" and args "" becomes (null, null).
     */
    private static List<SecondarySnapshotMethod> parseSecondarySnapshotMethods(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes atts){
	List<SecondarySnapshotMethod> result = null;
	if(atts.secondarySnapshotMethods != null){
	    result = new ArrayList<SecondarySnapshotMethod>(atts.secondarySnapshotMethods.length);
	    for(int i = 0; i < atts.secondarySnapshotMethods.length; i++){
		result.add(new SecondarySnapshotMethod(nullToNull(atts.secondarySnapshotMethods[i].snapshotMethodName),
		convertString2Properties(atts.secondarySnapshotMethods[i].snapshotMethodArgs)
		) );
	    }
	}
	return result;
    }
    
    /**
     * Only 1 maps to true; 0, 2 or any other value maps to false.
     */
    private static boolean getOptionBoolean(int input)
    {
	if (input == 1)
	    return true;
	else
	    return false;
    }
    
    /**
     * Inverse of getOptionBoolean, used when writing enableMetaIndexing back.
     */
    private static int getOptionint(boolean input)
    {
	if (input)
	    return 1;
	else
	    return 0;
    }
    
    /**
     * Unpacks the low four bits of the fail-on-error mask into four booleans, with bit 0x1 at
     * index 0 up to 0x8 at index 3. Higher bits are dropped. For example, 5 (0b0101) gives [true,
     * false, true, false] and 21 gives the same result.
     */
    public static boolean[] convertFailOnError(int failOnErrorInt)
    {
	boolean[] failOnErrorBool = new boolean[4];
	
	if ((failOnErrorInt & 0x1) != 0)
	    failOnErrorBool[0] = true;
	else
	    failOnErrorBool[0] = false;
	
	
	if ((failOnErrorInt & 0x2) != 0)
	    failOnErrorBool[1] = true;
	else
	    failOnErrorBool[1] = false;
	
	
	if ((failOnErrorInt & 0x4) != 0)
	    failOnErrorBool[2] = true;
	else
	    failOnErrorBool[2] = false; 
	
	
	if ((failOnErrorInt & 0x8) != 0)
	    failOnErrorBool[3] = true;
	else
	    failOnErrorBool[3] = false;
	
	return failOnErrorBool;
    }
    
    /**
     * Packs the four booleans back into a mask, with index 0 giving 1 and index 3 giving 8. A null
     * array or one with fewer than four elements returns 0, so even a three-element array with
     * every flag set gives 0. Elements beyond index 3 are ignored. [true, false, true, false]
     * gives 5.
     */
    public static int convertFailOnErrorInt(boolean[] failOnErrorBool)
    {
	int failOnErrorInt = 0;
	
	if ((failOnErrorBool == null) || (failOnErrorBool.length <= 3))
	    return failOnErrorInt;
	    
	if (failOnErrorBool[0])
	    failOnErrorInt |= 1;
	
	if (failOnErrorBool[1])
	    failOnErrorInt |= 2;
	
	if (failOnErrorBool[2])
	    failOnErrorInt |= 4;
	
	if (failOnErrorBool[3])
	    failOnErrorInt |= 8;
	
	return failOnErrorInt;
    }
	
	
    /**
     * Builds CORBA policies from GUI policies, with NBU_7_6_0 attributes inside each
     * PolicyInfoImpl. Every string field is given either a value or the NULL_POINTER marker,
     * because CORBA strings cannot be null. The alternate-client, VM and Hyper-V fields are
     * decided by the branch further down, not by the first assignments.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.PolicyInfo[] convertCorbaPolicyInfo(PolicyInfo[] arg)
    {
	debugPrint("Start of  convertCorbaPolicyInfo()");
	PolicyInfoImpl[] result = new PolicyInfoImpl[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new PolicyInfoImpl();
	    result[i].name = arg[i].getPolicyName();
	    result[i].attributes = (new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes() {
	    });
	    
	    result[i].attributes.hyperVServer = NULL_POINTER;
	    result[i].attributes.altClientName = NULL_POINTER;
	    
	    result[i].attributes.clientType = arg[i].getAttributes().getPolicyType();
	    
	    // Only the first storage unit is sent, and a null or blank one becomes the marker. For
	    // example, "  " becomes "*NULL*". The GUI array must have at least one element.
	    String resUnit = arg[i].getAttributes().getStorageUnits()[0];
	    result[i].attributes.residence = ((resUnit != null) && (resUnit.trim().length() > 0)) ? resUnit : NULL_POINTER;
	    
	    result[i].attributes.numberOfCopies = arg[i].getAttributes().copyCount_;
	    
	    // Share group and pool are replaced only when they are null; an empty string is sent as
	    // is. Residence, just above, also treats blanks as missing.
	    result[i].attributes.shareGroup = (arg[i].getAttributes().
		getShareGroups()[0] == null) ?
		    NULL_POINTER
		    : arg[i].getAttributes().getShareGroups()[0];
	     
		     result[i].attributes.pool =
		 (arg[i].getAttributes().getVolumePools()[0] == null)
		 ?  NULL_POINTER
		 : arg[i].getAttributes().getVolumePools()[0];
		     result[i].attributes.checkPoint =
		 arg[i].getAttributes().isCheckpointEnabled();
		     result[i].attributes.checkPointInterval =
		 arg[i].getAttributes().getCheckpointInterval();
		     result[i].attributes.priority =
		 arg[i].getAttributes().getPriority();
		     result[i].attributes.ignoreClientDirect =
		 representBooleaninInt(arg[i].getAttributes().isIgnoreClientDirectEnabled());
		     result[i].attributes.maxJobsPerPolicy =
		 arg[i].getAttributes().getMaxPolicyJobs();
		     result[i].attributes.keyword =
		 (arg[i].getAttributes().getKeywordPhrase() == null) ? NULL_POINTER
		 : arg[i].getAttributes().getKeywordPhrase();
		     result[i].attributes.dataClassificationName =
		 (arg[i].getAttributes().getDataClassification() == null) ? NULL_POINTER
		 : arg[i].getAttributes().getDataClassification();
		     result[i].attributes.isResidenceStorageService =
		 arg[i].getAttributes().isResidenceSS();
		     result[i].attributes.active =
		 arg[i].getAttributes().isActive();
		     result[i].attributes.clientCompress =
		 arg[i].getAttributes().isCompressionEnabled();
		     result[i].attributes.followNFSMounts =
		 arg[i].getAttributes().isFollowNFSEnabled();
		     result[i].attributes.crossMountPoints =
		 arg[i].getAttributes().isCrossMountPointsEnabled();
		     result[i].attributes.collectTIRInfo =
		 arg[i].getAttributes().getTrueImageRecovery();
		     // getFrozenImageValue forces 1 for policy type 40 whatever the snapshot setting is,
		     // mirroring getSnapshotBackupSelection on the read side.
		     result[i].attributes.frozenImage = getFrozenImageValue(arg[i]);                 
		     result[i].attributes.ifrfr =
		 arg[i].getAttributes().isIndividualFileRestoreFromRawEnabled();
		     result[i].attributes.clientEncrypt =
		 arg[i].getAttributes().getEncryption();
		     result[i].attributes.collectBMRInfo =
		 arg[i].getAttributes().isBareMetalRestoreEnabled();
		     result[i].attributes.isGranularRestore=
		 arg[i].getAttributes().isGranularRestore();	
		     result[i].attributes.blockIncr =
		 arg[i].getAttributes().isBlockLevelIncrementalsEnabled();
		     result[i].attributes.streaming =
		 arg[i].getAttributes().isMultipleDataStreamsEnabled();
		     // The GUI keeps the effective date in milliseconds; Util.convert_millies_to_TimeT
		     // turns it back into the CORBA time value.
		     result[i].attributes.effectiveDate =
		 vrts.common.utilities.Util.convert_millies_to_TimeT(
		     arg[i].getAttributes().getEffectiveDate());
		     result[i].attributes.offHostBackup =
		 arg[i].getAttributes().isOffhostBackupEnabled();
		     result[i].attributes.pfiEnabled =
		 arg[i].getAttributes().isRetainSnapshotsEnabled();
		     result[i].attributes.useAltClient =
		 arg[i].getAttributes().isUseAlternateClientEnabled();
		     result[i].attributes.altClientName =
		 (arg[i].getAttributes().getAlternateClientName() == null) ? NULL_POINTER
		 : arg[i].getAttributes().getAlternateClientName();  
		     result[i].attributes.useDataMover=arg[i].getAttributes().
		 isUseDataMoverEnabled();
		     result[i].attributes.dataMoverType =
		 arg[i].getAttributes().getDataMoverType();
		     result[i].attributes.classID =
		 arg[i].getAttributes().getClassId();
		     ((PolicyAttributes)result[i].attributes).enableMetaIndexing = getOptionint(arg[i].getAttributes().isIndexing());
    		     ((PolicyAttributes)result[i].attributes).indexServerName = (arg[i].getAttributes().getIndexingServer() == null) ?
			NULL_POINTER : arg[i].getAttributes().getIndexingServer();
		     ((PolicyAttributes)result[i].attributes).discoveryLifetime =
			 vrts.common.utilities.Util.convert_millies_to_TimeT(((arg[i].getAttributes().getRecoveryTill())*1000L));
		     ((PolicyAttributes)result[i].attributes).useFastBackup =
			 arg[i].getAttributes().isEnableAccelerator();
		     ((PolicyAttributes)result[i].attributes).applicationDiscovery =
			 representBooleaninInt(arg[i].getAttributes().isDiscoverySupported());
	    
	    
	    // Both names are reset to the marker here, which overwrites the alternate client name
	    // assigned above, so the branch that follows alone decides them. With VM selected,
	    // useVirtualMachine becomes 1 and altClientName carries the proxy server. With Hyper-V, it
	    // becomes 2 and both the server and the alternate client are set. With a plain alternate
	    // client, only altClientName is set. Otherwise both stay "*NULL*". VM is tested first, so
	    // it wins when both VM and Hyper-V are flagged.
	    result[i].attributes.hyperVServer = NULL_POINTER;
	    result[i].attributes.altClientName = NULL_POINTER;
	    
	    
	    if (arg[i].getAttributes().isUseVirtualMachine()) {
		result[i].attributes.useVirtualMachine = 1;
		result[i].attributes.altClientName=  (arg[i].getAttributes().getVMProxyServerName() == null) ? NULL_POINTER
		    : arg[i].getAttributes().getVMProxyServerName();
	    }
	    else if (arg[i].getAttributes().isUseHyperV()){
		result[i].attributes.useVirtualMachine = 2;     
		result[i].attributes.hyperVServer = arg[i].getAttributes().getHyperVMachineName();
		result[i].attributes.useAltClient = arg[i].getAttributes().isUseAlternateClientEnabled();
		result[i].attributes.altClientName = (arg[i].getAttributes().getAlternateClientName() == null) ? NULL_POINTER
		    : arg[i].getAttributes().getAlternateClientName();
	    }
	    else if (arg[i].getAttributes().isUseAlternateClientEnabled())
	    {
		result[i].attributes.useAltClient = arg[i].getAttributes().isUseAlternateClientEnabled();
		result[i].attributes.altClientName = (arg[i].getAttributes().getAlternateClientName() == null) ? NULL_POINTER
		    : arg[i].getAttributes().getAlternateClientName(); 
	    }
	    
	    
		      
	    // Both a null and an empty snapshot method are sent as the marker.
	    String snapshotMethod = arg[i].getAttributes().getSnapshotMethod();
	    if ((snapshotMethod != null && snapshotMethod.equals("")) || (snapshotMethod == null)) {
		snapshotMethod = NULL_POINTER;
	    }
	    result[i].attributes.snapshotMethod = snapshotMethod ;
	    
	    // convertProperties2String returns "" for null Properties and "*NULL*" for empty ones, so
	    // after the check below both cases reach the wire as the marker.
	    String snapShotMethodArgs = convertProperties2String(arg[i].getAttributes().getSnapshotMethodArgs());
	    
	    if ((snapShotMethodArgs != null && snapShotMethodArgs.equals("")) || (snapShotMethodArgs == null))
	    {
		snapShotMethodArgs = NULL_POINTER;
	    }
	    
	    result[i].attributes.snapshotMethodArgs = snapShotMethodArgs;
	    
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).secondarySnapshotMethods = getSecondarySnapshotMethods(arg[i].getAttributes().getSecondarySnapshotMethods());
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).applicationConsistent = (arg[i].getAttributes().getApplicationConsistent() == 1);
	    result[i].attributes.exchangeBackupSource =
		arg[i].getAttributes().getExchangeDbBackupSource();
	    
	    
	    // The preferred server Vector is turned into a String[] for the CORBA field and must not
	    // be null.
	    result[i].attributes.preferredServers  =
		(String[])arg[i].getAttributes().getPreferredExchangeServers().toArray(new String[0]);
	    result[i].attributes.generationNo =
		arg[i].getAttributes().getGeneration();    
	    result[i].attributes.proxyClient = NULL_POINTER;
	    
	    
	    String[] aScAppAttrs = arg[i].getAttributes().getApplicationProtectionAttrs();
	    
	    // A missing application protection list is sent as an empty array, because the CORBA field
	    // must hold an array.
	    if (aScAppAttrs  == null)
	    {
		((PolicyAttributes)result[i].attributes).ascAppandAttrs = new String[0];
	    }
	    else
	    {
		((PolicyAttributes)result[i].attributes).ascAppandAttrs = aScAppAttrs;
	    }
			
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).optimizedBackup = arg[i].getAttributes().isAllowOptimizedBackup();
	    // The Oracle file-name formats separate "missing" from "empty": null becomes the marker,
	    // while "" stays "". The argument strings and the set id below send both null and "" as
	    // the marker. On the read side, ConvertPolicyInfos maps only the marker back to null, so
	    // an empty format keeps its "" through a round trip.
	    String oraBkupArchFileNameFmt = arg[i].getAttributes().getOraBkupArchFileNameFmt();
	    if(oraBkupArchFileNameFmt == null)
	    {
		oraBkupArchFileNameFmt = NULL_POINTER;
	    }
	    else if(oraBkupArchFileNameFmt.length() == 0)
	    {
		oraBkupArchFileNameFmt = "";
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupArchFileNameFmt = oraBkupArchFileNameFmt;
	    String oraBkupArchLogArgs = convertProperties2String(arg[i].getAttributes().getOraBkupArchLogArgs());
	    if(oraBkupArchLogArgs == null || oraBkupArchLogArgs.length() == 0)
	    {
		oraBkupArchLogArgs = NULL_POINTER;
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupArchLogArgs = oraBkupArchLogArgs;
	    String oraBkupCtrlFileNameFmt = arg[i].getAttributes().getOraBkupCtrlFileNameFmt();
	    if(oraBkupCtrlFileNameFmt == null)
	    {
		oraBkupCtrlFileNameFmt = NULL_POINTER;
	    }
	    else if(oraBkupCtrlFileNameFmt.length() == 0)
	    {
		oraBkupCtrlFileNameFmt = "";
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupCtrlFileNameFmt = oraBkupCtrlFileNameFmt;
	    String oraBkupDataFileArgs = convertProperties2String(arg[i].getAttributes().getOraBkupDataFileArgs());
	    if(oraBkupDataFileArgs == null || oraBkupDataFileArgs.length() == 0)
	    {
		oraBkupDataFileArgs = NULL_POINTER;
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupDataFileArgs = oraBkupDataFileArgs;
	    String oraBkupDataFileNameFmt = arg[i].getAttributes().getOraBkupDataFileNameFmt();
	    if(oraBkupDataFileNameFmt == null)
	    {
		oraBkupDataFileNameFmt = NULL_POINTER;
	    }
	    else if(oraBkupDataFileNameFmt.length() == 0)
	    {
		oraBkupDataFileNameFmt = "";
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupDataFileNameFmt = oraBkupDataFileNameFmt;
	    String oraBkupFraFileNameFmt = arg[i].getAttributes().getOraBkupFraFileNameFmt();
	    if(oraBkupFraFileNameFmt == null)
	    {
		oraBkupFraFileNameFmt = NULL_POINTER;
	    }
	    else if(oraBkupFraFileNameFmt.length() == 0)
	    {
		oraBkupFraFileNameFmt = "";
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupFraFileNameFmt = oraBkupFraFileNameFmt;
	    String oraBkupSetId = arg[i].getAttributes().getOraBkupSetId();
	    if(oraBkupSetId == null || oraBkupSetId.length() == 0)
	    {
		oraBkupSetId = NULL_POINTER;
	    }
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).oraBkupSetId = oraBkupSetId;
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).clientListType = arg[i].getAttributes().getClientListType();
	    ((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyAttributes)result[i].attributes).selectionListType = arg[i].getAttributes().getSelectionListType();
    
	}
	debugPrint("End of  convertCorbaPolicyInfo()");
	return result;
    }
    
    /**
     * Policy type 40 always gets frozenImage 1; every other type gets 1 only when snapshot backup
     * is enabled.
     */
    private static int getFrozenImageValue(PolicyInfo arg){
	int result = 0;
	if (arg.getAttributes().getPolicyType() == 40 ){
	    result = 1;
	}
	else{
	    result = representBooleaninInt(arg.getAttributes().isSnapshotBackupEnabled());
	}
	return result;
    }
    
    /**
     * Converts the GUI list to the CORBA array, returning an empty array, not null, for a null
     * list so the field is always populated. Method names are copied as given, and argument
     * Properties that serialize to null or "" are sent as the marker.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[] getSecondarySnapshotMethods(List<SecondarySnapshotMethod> secondarySnapshotMethodList){
		Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[] result = null;
		if(secondarySnapshotMethodList == null){
			result = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[0];
		}
		else{
			result = new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod[secondarySnapshotMethodList.size()];
			Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod corbaSecondarySnapshotMethod;
			for(int i = 0; i < secondarySnapshotMethodList.size(); i++){
				corbaSecondarySnapshotMethod =  (new Symantec.NetBackup.SL.PolicyMgmt.SecondarySnapshotMethod() {
				});
				corbaSecondarySnapshotMethod.snapshotMethodName = secondarySnapshotMethodList.get(i).getMethodName();
				String methodArgs = NULL_POINTER;
				methodArgs = convertProperties2String(secondarySnapshotMethodList.get(i).getMethodArgs());
				
				if ((methodArgs != null && methodArgs.equals("")) || (methodArgs == null))
				{
					methodArgs = NULL_POINTER;
				}
				corbaSecondarySnapshotMethod.snapshotMethodArgs = methodArgs;
				result[i] = corbaSecondarySnapshotMethod;
			}
		}
		return result;
    }
    
    /**
     * Maps the "*NULL*" marker and the empty string to null and returns any other value unchanged.
     * For example, "*NULL*" gives null and "pool1" gives "pool1". The argument must be non-null,
     * because equals is called on it.
     */
    public static String nullToNull(String argString)
    {
	if (argString.equals(NULL_POINTER) || argString.equals(""))
	    return null;
	else
	    return argString;
    }
    
    
    /**
     * Copies the disaster-recovery fields directly from CORBA to GUI form, with none of the marker
     * or empty-string handling that convertDisasterRecovery applies.
     */
    public static DisasterRecoveryInfo convertGuiDisasterRecovery(CatalogDRInfo arg)
    {
	DisasterRecoveryInfo result = new DisasterRecoveryInfo();
	
	result.setAlternateLocation(arg.path);
	result.setCriticalPolicies(arg.classNames);
	result.setEmailAddress(arg.email);
	result.setLogon(arg.userName);
	result.setMediaDensity(arg.density);
	result.setMediaId(arg.mediaId);
	result.setPassword(arg.password);
	result.setPasswordSet(arg.passwordEncrypted);
	
	return result;
    }
    
    /**
     * Builds the CORBA catalog disaster-recovery record. Empty or null email and logon become the
     * marker, and a null media id or key does too, while an empty media id is sent as "". The
     * password is copied only when the DTO reports it modified. The method also changes the input
     * DTO's password flags, both before and after building the result.
     */
    public static CatalogDRInfo convertCorbaDisasterRecovery(DisasterRecoveryInfo arg)
    {
	CatalogDRInfo result = new CatalogDRInfoImpl();
	
	result.path = arg.getAlternateLocation();
	result.classNames =
	    (arg.getCriticalPolicies() == null)
	    ? new String[0]
	    : arg.getCriticalPolicies();
	String emailAddress = arg.getEmailAddress();
	if ((emailAddress != null && emailAddress.equals("")) || (emailAddress == null)) {
	    emailAddress = NULL_POINTER; 
	}
	result.email = emailAddress ;
	
	String password = arg.getEncryptedPassword();
	String logOn= arg.getLogon();
	// This check runs before the logon is turned into the marker. An empty logon with no password
	// sets the input's passwordModified_ and sends "" as the password, and result.isPasswordSet is
	// later read from that flag.
	if ((logOn != null && logOn.equals(""))
	    && ((password != null && password.equals("")) || (password == null)))
	{
	    arg.passwordModified_ = true;
	    password = "";
	}
	
	if((logOn != null && logOn.equals("")) || (logOn == null)){
	    logOn = NULL_POINTER;
	}
	result.userName = logOn;
	result.density = arg.getMediaDensity();
	
	String mediaId=arg.getMediaId();
	result.mediaId = (mediaId == null) ? NULL_POINTER : mediaId ;
	
	if(arg.isPasswordModified())
	    result.password = password;
	if(arg.isPasswordSet())
	{
	    result.passwordEncrypted = arg.passwordSet_;
	}
	
	String key = arg.getEncryptionKey();
	result.key = (key == null) ? NULL_POINTER : key;
	result.isPasswordSet = arg.passwordModified_;
	// By this point an empty or null logon has become the marker. With no password, the input's
	// flags are cleared only after result.isPasswordSet has copied them. For example, logon ""
	// with password null leaves the result with isPasswordSet true and the input DTO with both
	// flags false.
	if ((logOn != null && logOn.equals(NULL_POINTER))
	    && ((password != null && password.equals("")) || (password == null)))
	{
	    arg.passwordModified_ = false;
	    arg.passwordSet_ = false;
	    password="";
	}
	
	return result;
    }
    
    /**
     * Converts the catalog DR record back to GUI form; a null record gives an empty
     * DisasterRecoveryInfo. Empty email and user name become null, but a null media id becomes the
     * marker. An empty or null password clears both flags and stores null; any other password sets
     * passwordSet_ and leaves passwordModified_ false.
     */
    public static DisasterRecoveryInfo convertDisasterRecovery(CatalogDRInfo arg)
    {
	DisasterRecoveryInfo result = new DisasterRecoveryInfo();
	if(arg != null)
	{
	    result.setAlternateLocation(arg.path);
	    result.setCriticalPolicies(arg.classNames == null ? new String[0]:
		arg.classNames);
	    String email = arg.email;
	    if((email != null && email.equals("")) || (email == null)){
		email= null;
	    }
	    result.setEmailAddress(email);
	    
	    String userName = arg.userName;
	    if((userName != null && userName.equals("")) || (userName == null)){
		userName= null;
	    }
	    
	    
	    result.setLogon(userName);
	    result.setMediaDensity(arg.density);
	    String mediaId = arg.mediaId;
	    result.setMediaId((mediaId == null) ? NULL_POINTER : mediaId);
	    String password = arg.password;
	    result.setPasswordEncrypted(arg.passwordEncrypted);
	    if ((password != null && password.equals("")) || (password == null)){
		/* No password present: clear the password flags. */
		result.passwordSet_ = false;
		result.passwordModified_ = false;
		password = null;
	    }else
	    {
		result.passwordSet_ = true;
		result.setPassword(arg.password);
		result.passwordModified_ = false;
	    }
	    result.setPassword(password);
	}
	return result;
    }
    
    /**
     * Elements must be NBU_7_6_0 PolicyClientInfo. The client name comes from newHostname, and
     * indexing is the negation of disableMetaIndexing.
     */
    public static ClientInfo[] convertClientInfoGUI(PolicyClientInfo[] arg)
    {
	ClientInfo[] result = new ClientInfo[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo pcis =
		(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo)arg[i];
	    result[i] = new ClientInfo();
	    result[i].setClientName(pcis.newHostname);
	    result[i].setHardware(pcis.hardware);
	    result[i].setOS(pcis.operatingSystem);
	    result[i].setIndexing(!pcis.disableMetaIndexing);
	}
	
	return result;
    }
    
    
    /**
     * The group name travels in the CORBA hardware field, matching convertInstanceGroupInfoCorba.
     */
    public static OracleInstanceGroupsInfo[] convertInstanceGroupInfoGUI(PolicyClientInfo[] arg)
    {
	OracleInstanceGroupsInfo[] result = new OracleInstanceGroupsInfo[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo pcis =
		(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo)arg[i];
	    result[i] = new OracleInstanceGroupsInfo();
	    result[i].setGroupName(pcis.hardware);
	}
	
	return result;
    }
    
    /**
     * The instance name travels in hardware and its host in newHostname, matching
     * convertInstanceInfoCorba.
     */
    public static OracleInstanceInfo[] convertInstanceInfoGUI(PolicyClientInfo[] arg)
    {
	OracleInstanceInfo[] result = new OracleInstanceInfo[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo pcis =
		(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo)arg[i];
	    result[i] = new OracleInstanceInfo();
	    result[i].setInstanceName(pcis.hardware);
	    result[i].setHost(pcis.newHostname);
	}
	
	return result;
    }
    
    /**
     * Host names are trimmed and each inner space is replaced with "%20", so " my host " is sent
     * as "my%20host". No other character is encoded. clientInfoType 0 matches case 0 of the
     * read-side switch.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[] convertClientInfoCorba(ClientInfo[] arg)
    {
	Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[] result = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[arg.length];
	
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new PolicyClientInfoImpl();
	    result[i].newHostname = arg[i].getClientName().trim().replaceAll(" ", "%20");
	    result[i].hardware = arg[i].getHardware();
	    result[i].operatingSystem = arg[i].getOS();
	    result[i].id = "";
	    result[i].disableMetaIndexing = !arg[i].isIndexing();
	    result[i].clientInfoType = 0;
	    
	}
	
	return result;
    }
    
    /**
     * The host and the instance name are both trimmed and space-encoded. The instance id is sent
     * as its decimal text, and clientInfoType 1 marks the entry as an instance.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[] convertInstanceInfoCorba(OracleInstanceInfo[] arg)
    {
	Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[] result = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[arg.length];
	
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new PolicyClientInfoImpl();
	    result[i].newHostname = arg[i].getHost().trim().replaceAll(" ", "%20");
	    result[i].hardware = arg[i].getInstanceName().trim().replaceAll(" ", "%20");
	    result[i].id = "" + arg[i].getID();
	    result[i].clientInfoType = 1;
	    
	}
	
	return result;
    }

    /**
     * A group has no host or operating system, so both carry the marker. The trimmed,
     * space-encoded group name goes in hardware, with clientInfoType 2.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[] convertInstanceGroupInfoCorba(OracleInstanceGroupsInfo[] arg)
    {
	Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[] result = new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.PolicyClientInfo[arg.length];
	
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new PolicyClientInfoImpl();
	    result[i].newHostname = NULL_POINTER;
	    result[i].hardware = arg[i].getGroupName().trim().replaceAll(" ", "%20");
	    result[i].operatingSystem = NULL_POINTER;
	    result[i].id = "";
	    result[i].clientInfoType = 2;
			
	}
	
	return result;
    }
    
    
    /**
     * Wraps each selection string in a BackupSelectionInfo, keeping order and count.
     */
    public static BackupSelectionInfo[] convertBackupSelectionGUI(String[] arg)
    {
	BackupSelectionInfo[] result = new BackupSelectionInfo[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new BackupSelectionInfo();
	    result[i].setSelectionName(arg[i]);
	}
	
	return result;
    }
    
    
    /**
     * Extracts the selection names in order; every element must have a non-null name.
     */
    public static String[] convertBackupSelectionCorba(BackupSelectionInfo[] arg)
    {
	String[] result = new String[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new String(arg[i].getSelectionName());
	}
	
	return result;
    }
    
    
    
    /**
     * Maps each CORBA schedule to a GUI ScheduleInfo. Each start window's CORBA bounds become
     * seconds, stored as a start and a duration (upper minus lower). For example, bounds of 3600 s
     * and 10800 s give start 3600 and duration 7200. Copy count is set from numberOfCopies and
     * then overwritten with copies.length. The calendar include and exclude day lists go into
     * slots 1 and 2, which convertCorbaScheduleInfo reads back.
     */
    public static ScheduleInfo[] convertGUIScheduleInfo(Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo[] arg)
    {
	ScheduleInfo[] result = new ScheduleInfo[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new ScheduleInfo();
	    result[i].setScheduleName(arg[i].name);
	    result[i].setInternal(false);
	    result[i].setScheduleType(arg[i].type);
	    result[i].setSyntheticBackupEnabled(
		arg[i].synthetic);
	    result[i].setIndexingEnabled(
		((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo)arg[i]).schedIndexing);
	    result[i].setChecksumValidationEnabled(
		((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo)arg[i]).checksumValidation);
	    result[i].setDiskOnlyBackupEnabled(arg[i].fastRecovery);
	    
	    SchedWindowInfo[] windows = arg[i].days;
	    ScheduleInfo.StartWindow[] myWindows = new ScheduleInfo.StartWindow[windows.length];
	    long start = 0;
	    long end = 0;
	    for (int winCount = 0; winCount < windows.length; winCount++)
	    {
		start = vrts.common.utilities.Util.getMilliSecsFromCORBATime(windows[winCount].window.lower_bound) / 1000;
		end = vrts.common.utilities.Util.getMilliSecsFromCORBATime(windows[winCount].window.upper_bound) / 1000;
		// duration is upper-lower.
		myWindows[winCount] = new ScheduleInfo.StartWindow(start,(end-start));
	    }
	    if (myWindows != null)
		result[i].setStartWindows(myWindows);
	    
	    
	    result[i].setMaxMediaMultiplexing(arg[i].maxMPX);
	    result[i].setCopyCount(arg[i].numberOfCopies);
	    result[i].setRetentionLevels( getRetentionLevel(arg[i].copies));
	    result[i].setFrequency(arg[i].frequency);
	    result[i].setStorageUnits(getStorageUnits(arg[i].copies));
	    result[i].setShareGroups(getShareGroup(arg[i].copies));
	    result[i].setVolumePools(getVolumePool(arg[i].copies));
	    result[i].setCopyCount(arg[i].copies.length);
	    result[i].setFailOnError(convertFailOnError(arg[i].failOnError));
	    // Any nonzero calendarBased counts as calendar-selected, and the raw value is also kept in
	    // calendar_ so convertCorbaScheduleInfo can send the exact code back. Only the value 2
	    // enables retries after the run day.
	    result[i].setCalendarSelected(getCalenderOption(arg[i].calendarBased));
	    result[i].calendar_ = arg[i].calendarBased;
	    result[i].setExcludeDates(convertCorbaTime(arg[i].calendarSched.specificExcludeDates));
	    result[i].setIncludeDates(convertCorbaTime(arg[i].calendarSched.specificIncludeDates));
	    result[i].setDaysOfMonth((short)1,convertDayOfmonth(arg[i].calendarSched.daysOfMonth));
	    result[i].setDaysOfWeek((short)1,convertTODayOfWeek(arg[i].calendarSched.days));
	    result[i].setDaysOfMonth((short)2,convertDayOfmonth(arg[i].calendarSched.exdaysOfMonth));
	    result[i].setDaysOfWeek((short)2,convertTODayOfWeek(arg[i].calendarSched.exdays));
	    result[i].setRetryAfterRundayAllowed(getRetriesAllowedOption(arg[i].calendarBased));
	    result[i].setIsResidenceSS(arg[i].isResidenceStorageService);
	}
	return result;
    }
    
    /**
     * Converts each CORBA timestamp to milliseconds; the array must be non-null.
     */
    private static long[] convertCorbaTime(long[] timeStamp){
	long[] output = new long[timeStamp.length];
	for (int x=0; x<timeStamp.length; x++)  {
	    output[x] = (vrts.common.utilities.Util.getMilliSecsFromCORBATime(timeStamp[x]));
	}
	return output;
    }
    
    /**
     * Inverse of convertCorbaTime, except that a null input gives an empty array.
     */
    private static long[] convertToCorbaTime( long[] timeStamp){
	if(timeStamp!=null)
	{
	    long[] output = new long[timeStamp.length];
	    for (int x=0; x<timeStamp.length; x++)
	    {
		output[x] = (vrts.common.utilities.Util.convert_millies_to_TimeT((timeStamp[x])));
	    }
	    return output;
	}
	else
	{
	    return new long[0];
	}
    }
    
    
    /**
     * Builds NBU_7_5_0 CORBA schedules from GUI schedules, re-expanding the mask, copies, calendar
     * dates and day grids. Exactly seven day windows are built from getStartWindow(0) to
     * getStartWindow(6), whatever number of windows was read in. Each lower bound is the start in
     * seconds scaled by 1000 and converted with Util. The upper bound adds the duration to that
     * converted lower bound before the same scaling and conversion.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.ScheduleInfo[] convertCorbaScheduleInfo(ScheduleInfo[] arg)
    {
	ScheduleInfoImpl[] result = new ScheduleInfoImpl[arg.length];
	
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = new ScheduleInfoImpl();
	    result[i].name = arg[i].getScheduleName();
	    result[i].type = arg[i].getScheduleType();
	    result[i].synthetic =
		arg[i].isSyntheticBackupEnabled();
	    result[i].fastRecovery = arg[i].diskOnlyBackupEnabled_; 
	    result[i].schedIndexing = arg[i].isIndexingEnabled();
	    result[i].frequency = (int)arg[i].getFrequency();
	    result[i].copies = getCopies(arg[i]);
	    result[i].failOnError = convertFailOnErrorInt(arg[i].getFailOnError());
	    result[i].calendarBased = arg[i].calendar_;
	    result[i].calendarSched = new CalendarScheduleImpl();
	    result[i].calendarSched.specificExcludeDates = 
		convertToCorbaTime(arg[i].getExcludeDates());
	    result[i].calendarSched.specificIncludeDates = 
		convertToCorbaTime(arg[i].getIncludeDates());
	    result[i].calendarSched.daysOfMonth = 
		convertCorbaDayMonth(arg[i].getDaysOfMonth((short)1));
	    result[i].calendarSched.exdaysOfMonth = 
		convertCorbaDayMonth(arg[i].getDaysOfMonth((short)2));
	    result[i].calendarSched.days =
		convertCorbaDayWeek(arg[i].getDaysOfWeek((short)1));
	    result[i].calendarSched.exdays =
		convertCorbaDayWeek(arg[i].getDaysOfWeek((short)2));
	    result[i].isResidenceStorageService = arg[i].isResidenceSS();
	    SchedWindowInfo[] window = new SchedWindowInfo[7];
	    
	    for (int winCount = 0; winCount < window.length; winCount++)
	    {
		window[winCount] = new SchedWindowInfoImpl();
		ScheduleInfo.StartWindow myWindow =
		    arg[i].getStartWindow(winCount);
		long left =
		    vrts.common.utilities.Util.convert_millies_to_TimeT(
			1000*myWindow.getStartTime());
		long right =
		    vrts.common.utilities.Util.convert_millies_to_TimeT(
			1000*(left + myWindow.getDuration()));
		window[winCount].window =
		    new org.omg.TimeBase.IntervalT(left, right);
	    }
	    result[i].days = window;
	    result[i].id = "";
	}
	
	return result;
    }
    
    /**
     * Builds a placeholder schedule named "dummy", with type 0, one marker-filled copy from
     * getDummyCopy and seven default intervals, so that every CORBA field is populated.
     */
    public static Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo  createDummyCorbaScheduleInfo()
    {
	Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo result = new Symantec.NetBackup.SL.PolicyMgmt.ScheduleInfo()
	{
	};
	
	result.name = "dummy";
	result.type = 0;
	result.synthetic = false;
	result.frequency = 0;
	result.copies = new CopyInfo[]{
	    getDummyCopy()};
	SchedWindowInfo[] window = new SchedWindowInfo[7];
	for (int winCount = 0; winCount < window.length; winCount++)
	{
	    window[winCount] = new SchedWindowInfoImpl();
	    window[winCount].window = new org.omg.TimeBase.IntervalT();
	}
	result.days = window;
	result.id = "";
	return result;	
    }
    
    
    /**
     * Builds one CopyInfo per copy; the storage unit, retention, share group and pool arrays must
     * be at least copyCount long. A blank or null storage unit becomes the marker, while share
     * group and pool are copied as they are. With a count of zero or less, the loop does nothing
     * and a single fallback copy is built from element 0 of each array, or from the marker or 0
     * when an array is null.
     */
    private static CopyInfo[] getCopies(ScheduleInfo arg)
    {
	CopyInfo[] copyinfo = new CopyInfo[arg.getCopyCount()];
	for (int i = 0; i < arg.getCopyCount(); i++)
	{
	    copyinfo[i] = new CopyInfoImpl();
	    copyinfo[i].residence =
		(arg.getStorageUnits()[i] != null
		&& arg.getStorageUnits()[i].trim().length() > 0)
		? arg.getStorageUnits()[i]
		: NULL_POINTER;
	    copyinfo[i].retentionLevel = (arg.getRetentionLevels())[i];
	    copyinfo[i].shareGroup = arg.getShareGroups()[i];
	    copyinfo[i].pool = arg.getVolumePools()[i];
	}
	if (arg.getCopyCount() <= 0)
	{
	    copyinfo = new CopyInfo[1];
	    copyinfo[0] = new CopyInfoImpl();
	    copyinfo[0].residence =
		(arg.getStorageUnits() != null  && arg.getStorageUnits()[0] != null
		&& arg.getStorageUnits()[0].trim().length() > 0)
		?  arg.getStorageUnits()[0]  :  NULL_POINTER;
	    copyinfo[0].retentionLevel =
		(arg.getRetentionLevels() != null)
		? (arg.getRetentionLevels())[0]
		: 0;
	    
	    copyinfo[0].shareGroup =
		(arg.getShareGroups() != null && arg.getShareGroups()[0] != null)
		?  arg.getShareGroups()[0]
		: NULL_POINTER;
	    
	    copyinfo[0].pool =
		(arg.getVolumePools() != null &&
		 arg.getVolumePools()[0] != null)
		? arg.getVolumePools()[0]
		: NULL_POINTER;
	}
	
	return copyinfo;
    }
    
    /**
     * A copy with every string set to the marker and retention level 0, used by the dummy
     * schedule.
     */
    private static CopyInfo getDummyCopy()
    {
	CopyInfo toReturn = new CopyInfoImpl();
	toReturn.residence = NULL_POINTER;
	toReturn.retentionLevel =  0;
	toReturn.shareGroup =  NULL_POINTER;
	toReturn.pool =  NULL_POINTER;
	return toReturn;
    }
    
    
    /**
     * Reads the grid as arg[week][day] and emits DayOfWeek(day, week) for each true cell, week by
     * week. Each row must have at least seven entries. For example, arg[1][3] true gives
     * DayOfWeek(3, 1).
     */
    private static ScheduleInfo.DayOfWeek[] convertTODayOfWeek(boolean[][] arg)
    {
	Vector v = new Vector();
	for (int i = 0; i < arg.length; i++)
	{
	    for (int j = 0; j < 7; j++)
	    {
		if (arg[i][j])
		{
		    v.add(new ScheduleInfo.DayOfWeek(j, i));
		}
	    }
	}
	ScheduleInfo.DayOfWeek[] result = new ScheduleInfo.DayOfWeek[v.size()];
	v.toArray(result);
	return result;
    }
    
    
    /**
     * Rebuilds a fixed 5 by 7 week-by-day grid, where a null array leaves every cell false. A week
     * outside 0 to 4 or a day outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    private static boolean[][] convertCorbaDayWeek(ScheduleInfo.DayOfWeek[] arg)
    {
	boolean[][] result = new boolean[5][7];
	//result[week][day]
	if (arg != null)
	{
	    for (int i = 0; i < arg.length; i++)
	    {
		result[arg[i].getWeek()][arg[i].getDay()] = true;
	    }
	}
	return result;
    }
    
    /**
     * Uses the day numbers directly as indexes into 32 slots, so values 0 to 31 are accepted and
     * others throw. A null array gives all false.
     */
    private static boolean[] convertCorbaDayMonth(int[] days)
    {   
	boolean[] result = new boolean[32];
	if (days != null)
	{
	    for (int i = 0; i < days.length; i++)
	    {
		result[days[i]] = true;
	    }
	}
	return result;
    }
    
    
    /**
     * Collects the indexes of the true slots. For example, [false, true, false, true] gives {1,
     * 3}. When no slot is true, it returns null rather than an empty array, which
     * convertCorbaDayMonth accepts.
     */
    private static int[] convertDayOfmonth(boolean[] l)
    {
	ArrayList v = null;
	v = new ArrayList();
	for (int i = 0; i < l.length; i++)
	{
	    if (l[i] == true)
	    {
		v.add(new Integer(i));
	    }
	}
	int[] result = null;
	
	if (v.size() == 0)
	{
	    return result;
	}
	result = new int[v.size()];
	for (int i = 0; i < v.size(); i++)
	{
	    result[i] = ((Integer)v.get(i)).intValue();
	}
	
	return result;
    }
    
    
    /**
     * Entries with a null or empty residence are left null, while a "*NULL*" marker is copied
     * unchanged.
     */
    public static String[] getStorageUnits(CopyInfo[] arg)
    {
	String[] result = new String[arg.length];
	for (int i = 0; i < arg.length; i++)
	{
	    if (arg[i].residence != null && ! arg[i].residence.equals(""))
	    {
		result[i] = arg[i].residence;
	    }
	}
	return result;
    }
    
    
    /**
     * Same rule as getStorageUnits, applied to share groups.
     */
    public static String[] getShareGroup(CopyInfo[] arg)
    {
	String[] result = new String[arg.length];
	for (int i = 0; i < arg.length; i++)
	{
	    if (arg[i].shareGroup != null && ! arg[i].shareGroup.equals(""))
	    {
		result[i] = arg[i].shareGroup;
	    }
	}
	return result;
    }
    
    
    /**
     * Same rule as getStorageUnits, applied to volume pools.
     */
    public static String[] getVolumePool(CopyInfo[] arg)
    {
	String[] result = new String[arg.length];
	for (int i = 0; i < arg.length; i++)
	{
	    if (arg[i].pool != null && !arg[i].pool.equals(""))
	    {
		result[i] = arg[i].pool;
	    }
	}
	return result;
    }
    
    
    
    /**
     * Copies each copy's retention level in order; the array length equals the copy count.
     */
    public static int[] getRetentionLevel(CopyInfo[] arg)
    {
	int[] result = new int[arg.length];
	for (int i = 0; i < arg.length; i++)
	{
	    result[i] = arg[i].retentionLevel;
	}
	return result;
    }
    
    /**
     * Parses a "name=value,name=value" string into Properties, and returns null for a null or
     * empty string. Each comma token splits at its last '=', so "a=1,b=x=2" gives a=1 and "b=x"=2.
     * A token with no '=' after its first character reuses the previous name and value, so
     * "a=1,junk" stores a=1 again. If the first token is such a token, the pair ""="" is stored.
     * Values cannot contain commas.
     */
    private static Properties convertString2Properties(String pInString)
    {
	Properties prop = null;
	
	if ((pInString != null) && (!pInString.equals("")))
	{
	    prop = new Properties();
	    String attrsLine = pInString;
	    StringTokenizer st = new StringTokenizer(attrsLine, ",");
	    String attrName = "";
	    String attrVal = "";
	    String attrStr = "";
	    
	    while (st.hasMoreTokens())
	    {
		attrStr = st.nextToken();
		if (attrStr != null)
		{
		    int index = attrStr.lastIndexOf('=');
		    if (index > 0 && attrStr.length() > 0){
		    
		    attrName = attrStr.substring(0, index);
		    attrVal = attrStr.substring(index+1, attrStr.length());
		    }
		}
		prop.setProperty(attrName, attrVal);
	    }
	}
	
	return prop;
    }
    
    
    /**
     * Any nonzero calendarBased value counts as calendar selected.
     */
    private static boolean getCalenderOption(int input)
    {
	if (input == 0)
	    return false;
	else
	    return true;
    }
    
    /**
     * Only the calendarBased value 2 allows retries after the run day.
     */
    private static boolean getRetriesAllowedOption(int input)
    {
	if (input == 2)
	    return true;
	else
	    return false;
    }
    
    
    /**
     * Writes a boolean as 1 or 0 for integer CORBA flags.
     */
    private static int representBooleaninInt(boolean arg)
    {
	if (arg)
	    return 1;
	return 0;
    }
    
    /**
     * Only 1 is true; every other integer, including 2, is false.
     */
    private static boolean representIntToBoolean(int arg)
    {
	if (arg == 1)
	    return true;
	return false;
    }
    
    
    /**
     * Serializes Properties as "key=value" pairs joined by commas, skipping any entry whose value
     * is null or empty. Null Properties give "" and empty Properties give "*NULL*"; if every value
     * is empty, the result is "". Pair order follows the hash table's key enumeration, not
     * insertion order. For example, {method=fast} gives "method=fast".
     */
    private static String convertProperties2String(Properties pInProps)
    {
	String prop = "";
	if (pInProps != null)
	{
	    StringBuffer buf = new StringBuffer();
	    if (pInProps.size() == 0)
	    {
		buf.append(NULL_POINTER);
	    }
	    else
	    {
		Enumeration e = pInProps.keys();
		boolean first = true;
		
		while (e.hasMoreElements())
		{
		    String key = (String)e.nextElement();
		    String val = pInProps.getProperty(key);
		    if (val != null && val.length() > 0)
		    {
			if (first)
			{
			    first = false;
			}
			else
			{
			    buf.append(",");
			}
			buf.append(key).append("=").append(val);
		    }
		}
	    }
	    prop = buf.toString();
	}
	
	return prop;
    }
    
    /**
     * Returns the snapshot method names in order, or null when the array is null.
     */
    public static String[] getsnapShotNames(SnapshotInfo[] snapshotinfo)
    {
	String[] toReturn = null;
	
	if (snapshotinfo != null)
	{
	    toReturn = new String[snapshotinfo.length];
	    for (int i = 0; i < snapshotinfo.length; i++)
	    {
		toReturn[i]= snapshotinfo[i].nameOfMethod;
	    }
	}  
	return toReturn;
    }
    
    
    // Converts policy attribute rules in CORBA format to GUI format 
    public static ClassAttributeRules getClassRules(PolicyAttributeRules arg, String classname) 
	throws vrts.nbu.admin.icache.PortalException
    {
	
	// Flattens each policy type's rules into a ParameterList of string properties, adding default,
	// range and yes/no attributes in that order plus a "Type" entry, so a later name overrides an
	// earlier one. The lists and the global rules are then passed to ClassAttributeConverter. A
	// CommandOutputException from it becomes a PortalException with code 1.
	PolicyTypeAttribute[] p = arg.policyTypeRules;
	
	ParameterList[] param_list = new ParameterList[p.length];
	
	ClassRuleAttribute temp = new ClassRuleAttribute();
	
	
	for (int i = 0; i < p.length; i++)
	{
	    PolicyAttribLong[] def = p[i].defAttSeq;
	    
	    param_list[i]= new ParameterList();
	    for (int j = 0; j < def.length; j++)
	    {   
		param_list[i].setProperty(def[j].name, (new Integer(def[j].value)).toString());
	    }
	    PolicyAttribString[] rnge = p[i].rangeAttSeq;
	    
	    
	    for (int j = 0; j < rnge.length; j++)
	    {
		param_list[i].setProperty(rnge[j].name, rnge[j].value);
	    }
	    
	    
	    PolicyAttribLong[] shift = p[i].ynAttSeq;
	    for (int j = 0; j < shift.length; j++)
	    {
		param_list[i].setProperty(shift[j].name, (new Integer(shift[j].value)).toString());
	    }
	    
	    param_list[i].setProperty("Type", (new Integer(p[i].policyType)).toString());
	}
	temp.setClassRules(param_list);
	temp.setPolicyGlobalAttributes(getGlobalRules(arg.globalRules));
	ClassAttributeRules result = null;
	try
	{
	    result = vrts.nbu.admin.icache.policy.parser.ClassAttributeConverter.convertClassArrtibuteRules(temp, classname);
	}
	catch (vrts.nbu.admin.policymgmt.util.CommandOutputException e)
	{
	    throw new vrts.nbu.admin.icache.PortalException(1, e.getMessage());
	}
	
	return result;
    }
    
    
    /**
     * Builds one ClassTemplate per policy from its name, its trimmed selection names and its
     * policy type. If addClassTemplate rejects a template, a PortalException with the exception's
     * hashCode as its code ends the loop.
     */
    public static TemplatesList getTemplates(PolicyInfo[] arg)
	throws vrts.nbu.admin.icache.PortalException
    {
	TemplatesList list = new TemplatesList();
	BackupSelectionInfo[] temp;
	String temp_arg;
	Vector bsl;
	ClassTemplate template;
	for (int i = 0; i < arg.length; i++)
	{
	    temp = arg[i].getBackupSelections();
	    
	    bsl = new Vector();
	    
	    for (int k = 0; k < temp.length; k++)
	    {
		temp_arg = temp[k].getSelectionName();
		bsl.add(temp_arg.trim());
	    }
	    template =
		new ClassTemplate(arg[i].getPolicyName(), bsl,
				  arg[i].getAttributes().getPolicyType() );
	    try
	    {
		list.addClassTemplate(template);
	    }
	    catch (CommandOutputException ce)
	    {
		throw new vrts.nbu.admin.icache.PortalException(ce.hashCode(),
		    ce.getLocalizedMessage());
	    }
	}
	return list;
    }
    
    
    /**
     * Copies the license and feature flags into a GlobalAttrInfo. abo_allowed feeds two setters,
     * and w_device feeds both the device and the data-center device wizards. When remote media
     * servers are not allowed, BS is set true and DC false; otherwise both keep their defaults.
     * The final cast requires NBU_7_5_0 GlobalAtts input.
     */
    public static GlobalAttrInfo getGlobalRules(GlobalAtts input)
    {
	GlobalAttrInfo result = new GlobalAttrInfo();
	
	result.setAllowBackupPolicyWizard(input.abo_allowed);
	result.setAllowBlockLevelIncrementals(
	    input.block_incrementals_allowed);
	result.setAllowBMR(input.bmr_allowed);
	result.setAllowCalendarSchedules(input.calendar_scheds_allowed);
	result.setAllowCatalogBackupWizard(input.wizAtts.w_catalog);
	result.setAllowConfigureDeviceWizard(input.wizAtts.w_device);
	result.setAllowCoreFI(input.fi_allowed);
	result.setAllowDataCenterDeviceWizard(input.wizAtts.w_device);
	result.setAllowDataCenterGettingStartedWizard(input.wizAtts.w_dcstart);
	result.setAllowDiskStaging(input.disk_staging_allowed);
	result.setAllowDQTS(input.device_qualification_allowed);
	result.setAllowDuplicateImages(input.duplicate_images);
	result.setAllowEncryption(input.encryption_allowed);
	
	result.setAllowExchange(input.exchange_allowed);
	result.setAllowFlashBackup(input.flashbackup_allowed);
	result.setAllowGettingStartedWizard(input.wizAtts.w_start);
	result.setAllowImportImages(input.import_images);
	result.setAllowInlineCloning(input.inline_cloning_allowed);
	result.setAllowLotusNotes(input.lotus_allowed);
	result.setAllowMediaWizard(input.wizAtts.w_media);
	result.setAllowMultihostedDriveWizard(input.wizAtts.w_multidrv);
	result.setAllowNBAR(input.nbar_allowed);
	result.setAllowNDMP(input.ndmp_allowed);
	result.setAllowPerClientSnapshot(input.per_client_snapshot_configuration_allowed);
	result.setAllowPersistentFrozenImage(input.persistent_fi_allowed);
	result.setAllowRemoteMediaServers(input.remote_media_server);
	result.setAllowSharePoint(input.sharepoint_allowed);
	result.setAllowSplitMirror(input.split_mirror_allowed);
	result.setAllowSSO(input.sso_allowed);
	result.setAllowTroubleshootingWizard(input.wizAtts.w_troub);
	result.setAllowVault(input.vault_allowed);
	result.setAllowVerifyImages(input.verify_images);
	
	
	if (!result.isAllowRemoteMediaServers())
	{
	    result.setBS(true);
	    result.setDC(false);
	}
	result.setGDM(input.mom_allowed);
	result.setM_allowABO(input.abo_allowed);
	result.setM_allowAdvancedDisk(input.advanced_disk_allowed);
	result.setM_allowOpenStorageSTU(input.sts_enabled_allowed);
	result.setM_allowPureDiskSTU(input.pure_disk_allowed);
	result.setM_allowSANClient(input.san_client_allowed);
	result.setMaxClients(input.max_clients);
	result.setMaxConcurrentJobsPerClient(input.concurrent_jobs_per_client);
	result.setMaxDrives(input.max_drives_per_server);
	result.setMaxMultiplexingPerDrive(
	    input.max_mpx_per_drive);
	result.setMaxRobotsPerServer(input.max_robots_per_server);
	result.setMaxSimultaneousCopies(input.max_simultaneous_copies);
	result.setMaxStandAloneDrives(input.max_standalone_drives_per_stu);
	result.setMaxStorageUnits(input.max_storage_units);
	result.setSoftwareExpiration(input.soft_exp);
	result.setIgnoreClientDirect(input.ignore_client_direct_allowed);
	result.setAllowEnableAccelerator(((Symantec.NetBackup.SL.PolicyMgmt.NBU_7_5_0.GlobalAtts)input).use_fast_backup_allowed);    
	return result;
    }
    
    /**
     * Inserts a hardware/OS item for each entry through VectorSorter.addSortedElement, so the
     * Vector's order comes from that helper rather than from the input order.
     */
    public static Vector getHardWareList(HWOSInfo[] arg)
    {
	Vector v = new Vector();
	for (int i = 0; i < arg.length; i++)
	{
	    VectorSorter.addSortedElement(v,
		new HardwareOSListItem(arg[i].hardware,
	    arg[i].operatingSystem),
	    true);
	}
	return v;
    }


    /**
     * A null input gives an empty list rather than null.
     */
    public static List<SLPCompInfo> parseValidSLPList(SLPCompatibilityInfo[] inputList){
	List<SLPCompInfo> result = new ArrayList<SLPCompInfo>();
	if(inputList != null){
	    for(int i = 0; i < inputList.length; i++){
		result.add(new SLPCompInfo(inputList[i]));
	    }
	}
	return result;
    }

    /**
     * For each policy, splits its error entries into four parallel arrays sharing one index:
     * current value, new value, error string and error code. For example, entry 2's old value, new
     * value, message and code all sit at index 2.
     */
    public static ImpactReportInfo[] parseImpactReportResult(PolicySLPImpactInfo[] corbaReport){
	ImpactReportInfo[] result = new ImpactReportInfo[corbaReport.length];
	for(int i = 0; i < corbaReport.length; i++){
	    result[i] = new ImpactReportInfo();
	    result[i].setPolicy(corbaReport[i].policyName);
	    String[] newValues = new String[corbaReport[i].policySLPImpactErrorInfoSeq.length];
	    String[] oldValues = new String[corbaReport[i].policySLPImpactErrorInfoSeq.length];
	    String[] conflicts = new String[corbaReport[i].policySLPImpactErrorInfoSeq.length];
	    int[] errorCodes = new int[corbaReport[i].policySLPImpactErrorInfoSeq.length];
	    for(int x = 0; x < corbaReport[i].policySLPImpactErrorInfoSeq.length; x++){
		oldValues[x] = corbaReport[i].policySLPImpactErrorInfoSeq[x].currentValue;
		newValues[x] = corbaReport[i].policySLPImpactErrorInfoSeq[x].newValue;
		conflicts[x] = corbaReport[i].policySLPImpactErrorInfoSeq[x].errorString;
		errorCodes[x] = corbaReport[i].policySLPImpactErrorInfoSeq[x].errorCode;
	    }
	    result[i].setNewAttributes(newValues);
	    result[i].setOldAttributes(oldValues);
	    result[i].setConflictStatement(conflicts);
	    result[i].setErrorcodes(errorCodes);
	}
	return result;
    }
    
    /**
     * Groups storage server names by type, keeping input order within each type and keeping
     * duplicate names. For example, (A,x), (B,y), (A,z) gives A to [x, z] and B to [y]. The input
     * array must be non-null.
     */
    public static HashMap<String,ArrayList<String>> consolidateValidSTSTypes(STSDetail[] inputList){
        HashMap<String,ArrayList<String>> typeToSTSNames = new HashMap<String,ArrayList<String>>();
        int size = inputList.length;
        for(int i = 0; i < size; i++){
            if(typeToSTSNames.containsKey(inputList[i].type)){
                ArrayList names = typeToSTSNames.get(inputList[i].type);
                names.add(inputList[i].name);
            }
            else{
                ArrayList<String> names = new ArrayList<String>();
                names.add(inputList[i].name);
                typeToSTSNames.put(inputList[i].type,names);
            }
        }  
        return typeToSTSNames;
    }
    
}
