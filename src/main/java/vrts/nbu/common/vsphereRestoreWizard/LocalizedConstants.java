/*
 * Supplies the vSphere restore wizard's display strings and the numeric ids of its pre-recovery
 * validation checks as constants of one interface. Each String constant is produced by
 * ResourceTranslator.translateDefaultBundle from a lookup key and an English text; because these
 * are method calls, all of them run together the first time any String field here is read. The int
 * constants, by contrast, are compile-time constants, so classes that use them hold copies and
 * must be recompiled when a value changes. A validation check is described by an id, one or more
 * message ids, a base description and per-case messages, and several messages carry indexed
 * placeholders such as {0} that the caller fills in order. The interface extends the client
 * LocalizedConstants, so code that refers to constants through this interface also sees the
 * inherited names, and a same-named field here would hide the inherited one.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import vrts.common.utilities.ResourceTranslator;

/**
 * Strings related to the vSphere restore wizard.
 */

public interface LocalizedConstants extends
		vrts.nbu.client.JBP.LocalizedConstants {

	/**
	 * Title for the server selection dialog; the first argument is the bundle key and the second
	 * the English text passed alongside it, a pattern every String constant below repeats.
	 */
	public static final String VM_BROWSE_DIALOG_TITLE=
		ResourceTranslator.translateDefaultBundle("JnBCHVKSESXS", 
			"Select ESX Server");
	
	public static final String VM_BROWSE_FOLDER_DIALOG_TITLE=
		ResourceTranslator.translateDefaultBundle("JnBCHVKFOLXS", 
			"Select Folder");

	/**
	 * Unlike the other two dialog titles, this one covers both datastores and datastore clusters,
	 * matching the paired datastore and datastore-cluster texts further down.
	 */
	public static final String VM_CHANGE_DATASTORE_DIALOG_TITLE=
		ResourceTranslator.translateDefaultBundle("JnBCHVKDATXS", 
			"Select Datastore or Datastore Cluster");
	
	/**
	 * Progress labels, one per kind of data the wizard retrieves or checks; they carry no indexed
	 * placeholders, so they can be shown exactly as returned.
	 */
	public static final String LB_Loading_Data = ResourceTranslator.translateDefaultBundle("JnBCHVKLData",
			"Loading Data...");
	
	public static final String LB_Loading_datastores= ResourceTranslator.translateDefaultBundle("JnBCHVKLDsta",
			"Retrieving details of data stores...");
	
	public static final String LB_Loading_esxServers= ResourceTranslator.translateDefaultBundle("JnBCHVKLEsta",
			"Retrieving ESX servers...");
	
	public static final String LB_Loading_folders= ResourceTranslator.translateDefaultBundle("JnBCHVKLFota",
			"Retrieving details of virtual machine folders...");
	
	public static final String LB_Loading_proxyServers= ResourceTranslator.translateDefaultBundle("JnBCHVKLProa",
			"Retrieving VMware recovery hosts...");
	
	public static final String LB_Loading_transferTypes= ResourceTranslator.translateDefaultBundle("JnBCHVKLTraa",
			"Retrieving transfer types...");
	
	public static final String LB_Loading_vcs= ResourceTranslator.translateDefaultBundle("JnBCHVKLVcaa",
			"Retrieving vCenter servers...");
	
	public static final String LB_Loading_resourcePools= ResourceTranslator.translateDefaultBundle("JnBCHVKLRsaa",
			"Retrieving details of resource pools...");
	
	public static final String LB_Loading_networkList= ResourceTranslator.translateDefaultBundle("JnBCHVKLNeta",
			"Retrieving network list...");
	
	public static final String LB_Loading_preRecoveryCheck= ResourceTranslator.translateDefaultBundle("JnBCHVPRNeta",
			"Performing pre-recovery check...");
	
	/**
	 * The angle-bracketed text is part of the literal string, not an indexed placeholder like the
	 * {0} used elsewhere, so the string is used without any argument substitution.
	 */
	public static final String LB_Loading_vmExistsCheck= ResourceTranslator.translateDefaultBundle("JnBCHVMREeta",
			"Verifying whether <VM name> already exists...");
	
	/**
	 * Takes one argument; for example filling {0} with ds1 gives "Additional information about
	 * ds1".
	 */
	public static final String LB_DataStore_Description= ResourceTranslator.translateDefaultBundle("JnBCHMREe01a",
			"Additional information about {0}");
	
	/**
	 * Column headers for the VMDK-to-datastore mapping and network tables.
	 */
	public static final String CH_VMDK_File_Name= ResourceTranslator.translateDefaultBundle("JnBCHVKFi_Na",
			"Source VMDK File Name");
	
	public static final String CH_NETWORK_NAME= ResourceTranslator.translateDefaultBundle("JnBCHVNetSel",
			"Network Names");
	
	public static final String CH_Data_Store = ResourceTranslator.translateDefaultBundle("JnBCHVKDa_St",
			"Datastore/Datastore Cluster");
	
	public static final String CH_Status = ResourceTranslator.translateDefaultBundle("JnBCHVKBlank",
			"Datastore/Datastore Cluster Status");
	
	/**
	 * Per-row status texts for a datastore choice: insufficient space, enough space, or no
	 * datastore chosen yet.
	 */
	public static final String Vsphere_Insufficient_Space = ResourceTranslator.translateDefaultBundle("JnBjvsDFpags",
			"Insufficient space.");
	
	public static final String Vsphere_Sufficient_Space_OkMsg = ResourceTranslator.translateDefaultBundle("JnBjvsDFokgs",
			"OK");
	
	public static final String Vsphere_Datastore_Not_Selected  = ResourceTranslator.translateDefaultBundle("JnBjvsDFdins",
			"Datastore not defined.");
	
	/**
	 * Titles and subtitles of the wizard pages, followed by the field labels those pages show.
	 */
	public static final String Vsphere_RestoreToDifferentLocation_SummaryPageTitle = ResourceTranslator.translateDefaultBundle("JnBjvsDFspti",
			"Perform Recovery");
	
	public static final String Vsphere_RestoreToDifferentLocation_SummaryPageSubTitle = ResourceTranslator.translateDefaultBundle("JnBjvsDFspst",
			"Review the recovery settings, perform pre-recovery check, and start recovery");

	public static final String Vsphere_restorePoolLabel = ResourceTranslator.translateDefaultBundle("JnBjvsDFresc",
			"Resource Pool/vApp:");
	
	public static final String Vsphere_vCenterServerLabel  = ResourceTranslator.translateDefaultBundle("JnBjvsDFvces",
			"vCenter Server:");
	
	public static final String Vsphere_networkLabel = ResourceTranslator.translateDefaultBundle("JnBjvsDFnetw",
			"Network:");
	
	public static final String Vsphere_dataCenterLabel  = ResourceTranslator.translateDefaultBundle("JnBjvsDFresd",
			"Datacenter:");
	
	public static final String Vsphere_VmdkDataStoreMapping_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPA",
			"Storage Destination");
	
	public static final String Vsphere_VmdkDataStoreMapping_PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPD",
			"Select the datastores where VMDK files are to be restored.");
	
	public static final String Vsphere_NetworkSelection_PageTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPB",
			"Network Connections and Other Recovery Options");
	
	public static final String Vsphere_NetworkSelection_TableTitile= ResourceTranslator.translateDefaultBundle("JnBjvsBRTDPT",
			"When the virtual machine is restored, you can have it automatically connected to any of the following networks");
	
	public static final String Vsphere_NetworkSelection__PageSubTitile = ResourceTranslator.translateDefaultBundle("JnBjvsBRVDPE",
			"Select the network connections and other recovery options");
	
	/**
	 * Each validation check pairs an id with message ids. Here the check id is 1 and its message
	 * id is 10, and checks 2 to 7 below follow the same scheme, with the last digit counting extra
	 * messages; for example check 6 has messages 60 and 61.
	 */
	public static final int Vsphere_VCBConvertorValidationId = 1;
	public static final int Vsphere_VCBConvertorValidationMsgId = 10;
	
	/**
	 * The base description names the check in general, while the message fills {0}; for example a
	 * host name hostA gives "VCB convertor is installed on hostA".
	 */
	public static final String Vsphere_VCBConvertorValidationBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsdsxcba",
			"VCB convertor is installed on VMware recovery host");
	
	public static final String Vsphere_VCBConvertorValidationMsg= ResourceTranslator.translateDefaultBundle("JnBRvsesxcva",
			"VCB convertor is installed on {0}");
	
	public static final int Vsphere_DataStoreValidationId  = 2;
	public static final int Vsphere_DataStoreValidationMsgId = 20;
	
	/**
	 * Two base descriptions exist for the same check id: one for plain datastores and one for
	 * datastores or datastore clusters.
	 */
	public static final String Vsphere_DataStoreValidationBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsddtaba",
			"Datastore space available");
	
	public static final String Vsphere_DataClusterDataStoreValidationBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsddtab1",
			"Datastore/Datastore Cluster space available");
	
	/**
	 * Takes three arguments in this order: requested size, datastore name, available amount. For
	 * example 2048, ds1 and 1024 give "2048 megabytes requested on datastore ds1, 1024 available".
	 */
	public static final String Vsphere_DataStoreValidationMsg= ResourceTranslator.translateDefaultBundle("JnBRvsdatava",
			"{0} megabytes requested on datastore {1}, {2} available");
	
	public static final String Vsphere_DataClusterDataStoreValidationMsg= ResourceTranslator.translateDefaultBundle("JnBRvsdatav1",
			"{0} megabytes requested on datastore/datastore cluster {1}, {2} available");
	
	/**
	 * Check 3 has a single message id, 30, which fills {0} in the message below with the recovery
	 * host's name.
	 */
	public static final int Vsphere_ProxyCredentialAccesibleValidationId = 3;
	public static final int Vsphere_proxyCredentialAccesibleMsgId = 30;
	
	/**
	 * The English text ends in a space, so anything appended to it stays separated from the word
	 * "accessible".
	 */
	public static final String Vsphere_ProxyCredentialAccesibleBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsddtab3",
			"NetBackup recovery host credentials accessible ");
	
	public static final String Vsphere_ProxyCredentialAccesibleMsg= ResourceTranslator.translateDefaultBundle("JnBRvsdaam30",
			"NetBackup recovery host {0}");
	
	/**
	 * Check 4 has two outcomes: message 40 names the server that was reached, and message 41
	 * reports a server that was not found.
	 */
	public static final int Vsphere_ESXServerConnectivityValidationId  = 4;
	public static final int Vsphere_ESXServerConnectivityMsgId40  = 40;
	public static final int Vsphere_ESXServerConnectivityMsgId41 = 41;
	
	public static final String Vsphere_ESXServerConnectivityBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsddtab4",
			"VMware connectivity test");
	
	public static final String Vsphere_ESXServerConnectivityMsg40= ResourceTranslator.translateDefaultBundle("JnBRvsdaam40",
			"Server Name {0}.");
	
	public static final String Vsphere_ESXServerConnectivityMsg41= ResourceTranslator.translateDefaultBundle("JnBRvsdaam41",
			"Server {0} not found.");
	
	/**
	 * Check 5 has one message id, 50, and its message takes no arguments.
	 */
	public static final int Vsphere_vmxDirExistOverwriteValidationId  = 5;
	public static final int Vsphere_vmxDirMsgId50= 50;
	
	public static final String Vsphere_vmxDirBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsddtab5",
			"VM exists overwrite");
	
	public static final String Vsphere_vmxDirMsg50= ResourceTranslator.translateDefaultBundle("JnBRvsdaam50",
			"Vmxdir for VM exists");
	
	/**
	 * Check 6 has two message ids, 60 for less than one megabyte free and 61 for a datastore not
	 * found; each has a plain and a datastore-cluster variant, giving four message strings for two
	 * ids.
	 */
	public static final int Vsphere_dataStoreSpaceValidationId = 6;
	public static final int Vsphere_dataStoreSpaceMsgId60= 60;
	public static final int Vsphere_dataStoreSpaceMsgId61 = 61;
	
	public static final String Vsphere_dataStoreSpaceBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsdddab5",
			"Adequate space on datastore for configuration file ");
	
	public static final String Vsphere_dataclusterdataStoreSpaceBaseDescMsg= ResourceTranslator.translateDefaultBundle("JnBRvsdddab6",
			"Adequate space on datastore/datastore cluster for configuration file ");
	
	public static final String Vsphere_dataStoreSpaceMsg60= ResourceTranslator.translateDefaultBundle("JnBRvsdaam60",
			"Datastore Name {0} has less than 1 megabyte.");
	
	public static final String Vsphere_dataclusterdataStoreSpaceMsg60= ResourceTranslator.translateDefaultBundle("JnBRvsdaam62",
			"Datastore/Datastore Cluster Name {0} has less than 1 megabyte.");
	
	/**
	 * The leading space is part of both "not found" strings, so they read as a continuation when
	 * appended to another text.
	 */
	public static final String Vsphere_dataStoreSpaceMsg61= ResourceTranslator.translateDefaultBundle("JnBRvsdaam61",
			" Datastore {0} for configuration file not found.");
	
	public static final String Vsphere_dataclusterdataStoreSpaceMsg61= ResourceTranslator.translateDefaultBundle("JnBRvsdaam63",
			" Datastore/Datastore Cluster {0} for configuration file not found.");
	
	/**
	 * Check 7 has three message ids, 70 to 72, one each for a non-ASCII VM display name, datastore
	 * name and network name. Ids 80 and 90 belong to path checks that have no matching
	 * single-digit check id, since 8 and 9 are taken below.
	 */
	public static final int Vsphere_unSupportedNonAsciiCharValidationId = 7;
	public static final int Vsphere_unSupportedNonAsciiCharMsgId70 = 70;
	public static final int Vsphere_unSupportedNonAsciiCharMsgId71 = 71;
	public static final int Vsphere_unSupportedNonAsciiCharMsgId72 = 72;
	public static final int Vsphere_VerifyDatacenterPathMsgId80 = 80;
	public static final int Vsphere_VerifyFolderPathMsgId90 = 90;
	
	public static final String Vsphere_unSupportedNonAsciiCharBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRunchbasd",
			"Unsupported non-ASCII characters");
	
	public static final String Vsphere_VerifyDatacenterPathMsg80 = ResourceTranslator.translateDefaultBundle("JnBRunchvdcp",
			"Verify datacenter path");
	
	public static final String Vsphere_VerifyFolderPathMsg90 = ResourceTranslator.translateDefaultBundle("JnBRunchvfdp",
			"Verify folder path");
	
	public static final String Vsphere_unSupportedNonAsciiCharMsg70 = ResourceTranslator.translateDefaultBundle("JnBRunchba70",
			"VM display name contains non-ASCII characters.");
	
	public static final String Vsphere_unSupportedNonAsciiCharMsg71 = ResourceTranslator.translateDefaultBundle("JnBRunchba71",
			"A datastore name contains non-ASCII characters.");
	
	public static final String Vsphere_unSupportedNonAsciiCharMsg72 = ResourceTranslator.translateDefaultBundle("JnBRunchba72",
			"A network name contains non-ASCII characters.");
	
	/**
	 * Ids 8 and 9 report the overall outcome of the validation run rather than a single check, and
	 * each has only a base description, with no message ids.
	 */
	public static final int Vsphere_ValidationFailedValidationId  = 8;
	public static final String Vsphere_ValidationFailedBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvalifaia",
			"Validation tests did not complete due to system error.");
	
	public static final int Vsphere_ValidationPassedValidationId  = 9;
	public static final String Vsphere_ValidationPassedBaseDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvalipasa",
			"Validation tests completed.");
	
	
	/**
	 * Check ids resume at 11 because 10 is already used by Vsphere_VCBConvertorValidationMsgId.
	 */
	public static final int Vsphere_SANDataStoreCompatibilityId =  11;
	public static final String Vsphere_SANDataStoreCompatibilityDescMsg = ResourceTranslator.translateDefaultBundle("JnBRvalisand",
			"SAN datastore compatibility");
	
	/**
	 * The vCloud check ids run from 12 to 29 but leave out 14 and 20, and 20 is already
	 * Vsphere_DataStoreValidationMsgId; as listed, every int constant in this interface has a
	 * distinct value.
	 */
	public static final int VCloud_vSphereServerCredentialId =  12;
	public static final String VCloud_vSphereServerCredentialFoundMsg = ResourceTranslator.translateDefaultBundle("JnBRvalcreVs",
			"Verify vSphere server credential");
	
	public static final int VCloud_vCloudServerCredentialId =  13;
	public static final String VCloud_vCloudServerCredentialFoundMsg = ResourceTranslator.translateDefaultBundle("JnBRvalcreVC",
			"Verify vCloud server credential");

	
	public static final int VCloud_VerifyvCloudOrgId =  15;
	public static final String VCloud_VerifyvCloudOrgMsg = ResourceTranslator.translateDefaultBundle("JnBRvCverOrg",
			"Verify vCloud Organization");
	
	
	public static final int VCloud_VerifyvCloudOrgvDCId =  16;
	public static final String VCloud_VerifyvCloudOrgvDCMsg = ResourceTranslator.translateDefaultBundle("JnBRvCvervDC",
			"Verify vCloud ORGvDC");
	
	
	public static final int VCloud_VerifyvCloudvAppId =  17;
	public static final String VCloud_VerifyvCloudvAppMsg = ResourceTranslator.translateDefaultBundle("JnBRvCvervAp",
			"Verify vCloud vApp");
	
	/**
	 * Counterpart of the VM-exists-overwrite check 5, applied to a vApp.
	 */
	public static final int VCloud_vAppExistOverWriteId =  18;
	public static final String VCloud_vAppExistOverWriteMsg = ResourceTranslator.translateDefaultBundle("JnBRvCovevAp",
			"vApp exists overwrite");
	
	
	public static final int VCloud_VerifyCatalogId =  19;
	public static final String VCloud_VerifyCatalogMsg = ResourceTranslator.translateDefaultBundle("JnBRvCoveCat",
			"Verify template catalog");
	
	
	public static final int VCloud_VerifyVAppPowerStateId =  21;
	public static final String VCloud_VerifyVAppPowerStateMsg = ResourceTranslator.translateDefaultBundle("JnBRvVappPwr",
			"Verify vApp powered off before capturing to template");
	
	public static final int VCloud_HostNameLookupFailedId =  22;
	public static final String VCloud_HostNameLookupFailedMsg = ResourceTranslator.translateDefaultBundle("JnBRvHstFail",
			"Host name lookup failed");
	
	public static final int VCloud_InvalidDataStorePathId =  23;
	public static final String VCloud_InvalidDataStorePathMsg = ResourceTranslator.translateDefaultBundle("JnBRvInvDPth",
			"Datastore path validation failed");
	
	public static final int VCloud_UnableTolocatevCloudServId =  24;
	public static final String VCloud_UnableTolocatevCloudServMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnbvClD",
			"Unable to locate vCloud Director server");
		
	public static final int VCloud_LargetFreeDatastoreFailId =  25;
	public static final String VCloud_LargetFreeDatastoreFailMsg = ResourceTranslator.translateDefaultBundle("JnBRvFailFst",
			"Failed to get largest free datastore");
	
	public static final int VCloud_VerifyLoginTovCloudServerId =  26;
	/**
	 * As with the recovery host credential text, the English string ends in a space.
	 */
	public static final String VCloud_VerifyLoginTovCloudServerMsg = ResourceTranslator.translateDefaultBundle("JnBRvVerLgvC",
			"Verify login to vCloud Director server ");
	
	public static final int VCloud_UnableToRetrivevCOrgId =  27;
	public static final String VCloud_UnableToRetrivevCOrgMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnbvCOg",
			"Unable to retrieve vCloud organizations");
	
	public static final int VCloud_UnbleToRetrivevCOrgvDCsId =  28;
	public static final String VCloud_UnbleToRetrivevCOrgvDCsMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnvCoDc",
			"Unable to retrieve vCloud OrgvDCs");
	
	public static final int VCloud_UnableToRetriveTemplateCatlogId =  29;
	public static final String VCloud_UnableToRetriveTemplateCatlogMsg = ResourceTranslator.translateDefaultBundle("JnBRvUnRetCt",
			"Unable to retrieve template catalog");
	
	/**
	 * Outcome suffixes: each begins with two spaces and a dash, so appending one after a base
	 * description yields, for example, "Validation tests completed.  - Passed.".
	 */
	public static final String  Vsphere_ValidationPassedMsg =  ResourceTranslator.translateDefaultBundle("JnBRmsgipasa",
			"  - Passed.");
	
	public static final String  Vsphere_ValidationFailedMsg =  ResourceTranslator.translateDefaultBundle("JnBRmsgifaia",
			"  - Failed.");
	
	public static final String  Vsphere_ValidationWarningMsg =  ResourceTranslator.translateDefaultBundle("JnBRmsgiwaia",
		"  - Warning.");
	
	public static final String  Vsphere_ValidationErrorMsg =  ResourceTranslator.translateDefaultBundle("JnBRmsgerror",
		"  - Error.");
	
	/**
	 * The newline puts the error code on its own line; {0} takes the code, so an argument of 25
	 * ends the text with "Error Code:25".
	 */
	public static final String  Vsphere_Error_While_PreRestoreValidation =  ResourceTranslator.translateDefaultBundle("JnBRvserwprv",
			"Error while performing pre-recovery check.\nError Code:{0}");
	
	public static final String  Vsphere_Error_While_P2VPreRestoreValidation =  ResourceTranslator.translateDefaultBundle("JnBRvp2vwprv",
	"Error while performing Vmware Tools ISO validation.\nError Code:{0}");
	/**
	 * Base description for the ISO validation, paired with the error text above that reports its
	 * failures.
	 */
	public static final String  Vsphere_PreRestoreValidationMSG =  ResourceTranslator.translateDefaultBundle("JnBRmsgp2vvf",
	"Vmware Tools ISO validation");
	/**
	 * Message id 99 stands apart from all the check and message ids above, and its message fills
	 * {0} with the offending parameter.
	 */
	public static final int Vsphere_InvalidParamFoundMsgId = 99;
	
	public static final String  Vsphere_InvalidParamFoundMsg =  ResourceTranslator.translateDefaultBundle("JnBRmsInvPrm","Invalid parameter found: {0}");
	
	
}
