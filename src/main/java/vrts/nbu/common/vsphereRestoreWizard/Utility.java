/*
 * Turns the validation results of a restore check into display lines, and turns size text into
 * byte counts. handleValidationList walks each Validation and adds one heading line, made of a
 * localized description plus a localized result word. It then adds one tab-indented line for each
 * of that validation's messages whose id it recognises, with restoreType choosing between
 * single-data-store and data-cluster wording. The two getSizeInBytes overloads sum and parse sizes
 * written with a KB, MB, GB, TB or Bytes suffix, using 1024-based multipliers. All members are
 * static and no state is kept between calls.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.bpVMReq.dto.Message;
import vrts.nbu.admin.icache.bpVMReq.dto.Validation;
import vrts.nbu.client.JBP.RestoreInfoObject;

public class Utility {

    /**
     * Values for the restoreType argument of handleValidationList; they pick between wording for
     * the original location and wording for an alternate, data-cluster location.
     */
    public static final int ORIGINAL_RESTORE = 1;
    public static final int ALTERNATE_RESTORE = 2;

    /**
     * Binary multipliers typed long: chaining gives MB_MULTI = 1,048,576, GB_MULTI = 1,073,741,824
     * and TB_MULTI = 1,099,511,627,776, and the last of these is larger than any int can hold.
     */
    public static final long KB_MULTI = 1024;
    public static final long MB_MULTI = KB_MULTI * 1024;
    public static final long GB_MULTI = MB_MULTI * 1024;
    public static final long TB_MULTI = GB_MULTI * 1024;

    /**
     * Returns a flat list of display strings in input order: for each validation, its heading if
     * its id is recognised, then its indented message lines. A validation id with no matching
     * branch adds no heading, but its messages are still processed. An empty validationList yields
     * an empty list. Each Validation's result and message list must be non-null, because equals
     * and iterator are called on them directly.
     */
    public static ArrayList handleValidationList(ArrayList validationList,
	    VsphereRestoreWizardInfo restoreInfo, int restoreType) {
	ArrayList displayNameList = new ArrayList();

	Iterator iter = validationList.listIterator();

	while (iter.hasNext()) {
	    Validation val = (Validation) iter.next();

	    // Any result other than exactly pass, warn or error, including a different case such as
	    // "PASS", is shown with the failed wording.
	    String validationResult = "";
	    if (val.getResult().equals("pass")) {
		validationResult = LocalizedConstants.Vsphere_ValidationPassedMsg;
	    } else if (val.getResult().equals("warn")) {
		validationResult = LocalizedConstants.Vsphere_ValidationWarningMsg;
	    } else if (val.getResult().equals("error")) {
		validationResult = LocalizedConstants.Vsphere_ValidationErrorMsg;
	    } else {
		validationResult = LocalizedConstants.Vsphere_ValidationFailedMsg;
	    }
	    // Validation ids are compared with ==, so each branch matches one exact numeric id and the
	    // first match wins.
	    if (val.getValidationId() == LocalizedConstants.Vsphere_VCBConvertorValidationId) {
		displayNameList.add(LocalizedConstants.Vsphere_VCBConvertorValidationBaseDescMsg
			+ validationResult);
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_DataStoreValidationId) {
		// Headings test against ORIGINAL_RESTORE, so every restoreType other than 1 gets the
		// data-cluster wording here.
		if (restoreType == ORIGINAL_RESTORE) {
		    displayNameList.add(LocalizedConstants.Vsphere_DataStoreValidationBaseDescMsg
			    + validationResult);
		} else {
		    displayNameList.add(LocalizedConstants.Vsphere_DataClusterDataStoreValidationBaseDescMsg
			    + validationResult);
		}
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_ProxyCredentialAccesibleValidationId) {
		displayNameList.add(LocalizedConstants.Vsphere_ProxyCredentialAccesibleBaseDescMsg
			+ validationResult);
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_ESXServerConnectivityValidationId) {
		displayNameList.add(LocalizedConstants.Vsphere_ESXServerConnectivityBaseDescMsg
			+ validationResult);
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_vmxDirExistOverwriteValidationId) {
		displayNameList.add(LocalizedConstants.Vsphere_vmxDirBaseDescMsg
			+ validationResult);
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_dataStoreSpaceValidationId) {
		if (restoreType == ORIGINAL_RESTORE) {
		    displayNameList.add(LocalizedConstants.Vsphere_dataStoreSpaceBaseDescMsg
			    + validationResult);
		} else {
		    displayNameList.add(LocalizedConstants.Vsphere_dataclusterdataStoreSpaceBaseDescMsg
			    + validationResult);
		}
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_ValidationFailedValidationId) {
		displayNameList.add(LocalizedConstants.Vsphere_ValidationFailedBaseDescMsg
			+ validationResult);
	    } else if (val.getValidationId() == LocalizedConstants.Vsphere_ValidationPassedValidationId) {
		// This heading is added on its own, with no result word appended.
		displayNameList
		.add(LocalizedConstants.Vsphere_ValidationPassedBaseDescMsg);
	    } 
 	    else if (val.getValidationId() == LocalizedConstants.Vsphere_unSupportedNonAsciiCharValidationId)
 	    {
 	    	displayNameList.add(LocalizedConstants.Vsphere_unSupportedNonAsciiCharBaseDescMsg + validationResult);
 	    }
 	    else if(val.getValidationId() == 80)
 	    {
 		// The heading text used for this id is the same string that the message branch below shows
 		// for Vsphere_VerifyDatacenterPathMsgId80.
 		displayNameList.add(LocalizedConstants.Vsphere_VerifyDatacenterPathMsg80 + validationResult);
 	    }
 	    else if(val.getValidationId() == 90)
 	    {
 		displayNameList.add(LocalizedConstants.Vsphere_VerifyFolderPathMsg90 + validationResult);
 	    }
	    else if (val.getValidationId() == LocalizedConstants.Vsphere_SANDataStoreCompatibilityId) {
		displayNameList.add(LocalizedConstants.Vsphere_SANDataStoreCompatibilityDescMsg
			+ validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_vSphereServerCredentialId) {
		// The vCloud validations follow the same pattern of a fixed description followed by the
		// result word.
		displayNameList.add(LocalizedConstants.VCloud_vSphereServerCredentialFoundMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_vCloudServerCredentialId) {
		displayNameList.add(LocalizedConstants.VCloud_vCloudServerCredentialFoundMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_VerifyvCloudOrgId) {
		displayNameList.add(LocalizedConstants.VCloud_VerifyvCloudOrgMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_VerifyvCloudOrgvDCId) {
		displayNameList.add(LocalizedConstants.VCloud_VerifyvCloudOrgvDCMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_VerifyvCloudvAppId) {
		displayNameList.add(LocalizedConstants.VCloud_VerifyvCloudvAppMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_vAppExistOverWriteId) {
		displayNameList.add(LocalizedConstants.VCloud_vAppExistOverWriteMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_VerifyCatalogId) {
		displayNameList.add(LocalizedConstants.VCloud_VerifyCatalogMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_VerifyVAppPowerStateId) {
		displayNameList.add(LocalizedConstants.VCloud_VerifyVAppPowerStateMsg + validationResult);
	    }
	    else if (val.getValidationId() == LocalizedConstants.VCloud_VerifyLoginTovCloudServerId) {
		displayNameList.add(LocalizedConstants.VCloud_VerifyLoginTovCloudServerMsg + validationResult);
	    }

	    // Message lines follow their validation's heading and start with a tab and a space, so
	    // they appear nested under it; message ids with no matching branch are dropped silently.
	    ArrayList msgList = val.getMessageList();
	    Iterator iterator = msgList.iterator();

	    while (iterator.hasNext()) {
		Message message = (Message) iterator.next();
		// The message's arguments are copied into msgArray, which is passed to Util.format
		// together with the localized pattern to build the line.
		if (message.getMessageId() == LocalizedConstants.Vsphere_VCBConvertorValidationMsgId) {
		    String displayMessage = "";
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    displayMessage = Util.format(
			    LocalizedConstants.Vsphere_VCBConvertorValidationMsg,
			    msgArray);
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_DataStoreValidationMsgId) {
		    String displayMessage = "";
		    // Here the counter advances, so up to three arguments fill slots 0, 1 and 2 in order;
		    // a fourth argument would throw ArrayIndexOutOfBoundsException.
		    String[] msgArray = new String[3];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
			i++;
		    }
		    String formatString;
		    // Message formats test for ALTERNATE_RESTORE, the reverse of the heading test above,
		    // so a restoreType that is neither 1 nor 2 pairs the data-cluster heading with the
		    // single-data-store message format.
		    if (restoreType == ALTERNATE_RESTORE) {
			formatString = LocalizedConstants.Vsphere_DataClusterDataStoreValidationMsg;
		    } else {
			formatString = LocalizedConstants.Vsphere_DataStoreValidationMsg;
		    }

		    displayMessage = Util.format(formatString, msgArray);
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_proxyCredentialAccesibleMsgId) {
		    String displayMessage = "";
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    displayMessage = Util.format(
			    LocalizedConstants.Vsphere_ProxyCredentialAccesibleMsg,
			    msgArray);
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_ESXServerConnectivityMsgId40) {
		    String displayMessage = "";
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    displayMessage = Util.format(
			    LocalizedConstants.Vsphere_ESXServerConnectivityMsg40,
			    msgArray);
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_ESXServerConnectivityMsgId41) {
		    String displayMessage = "";
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    displayMessage = Util.format(
			    LocalizedConstants.Vsphere_ESXServerConnectivityMsg41,
			    msgArray);
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_vmxDirMsgId50) {
		    // Messages without arguments are shown as their fixed localized text, with no
		    // formatting step.
		    String displayMessage = LocalizedConstants.Vsphere_vmxDirMsg50;
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_dataStoreSpaceMsgId60) {
		    String displayMessage = "";
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    String formatString;
		    if (restoreType == ALTERNATE_RESTORE) {
			// Data store space messages 60 and 61 pick their format the same way as the data store
			// message, with ALTERNATE_RESTORE selecting the data-cluster wording.
			formatString = LocalizedConstants.Vsphere_dataclusterdataStoreSpaceMsg60;
		    } else {
			formatString = LocalizedConstants.Vsphere_dataStoreSpaceMsg60;
		    }

		    displayMessage = Util.format(formatString, msgArray);
		    displayNameList.add("\t " + displayMessage);
		} else if (message.getMessageId() == LocalizedConstants.Vsphere_dataStoreSpaceMsgId61) {
		    String displayMessage = "";
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    String formatString;
		    if (restoreType == ALTERNATE_RESTORE) {
			formatString = LocalizedConstants.Vsphere_dataclusterdataStoreSpaceMsg61;
		    } else {
			formatString = LocalizedConstants.Vsphere_dataStoreSpaceMsg61;
		    }
		    displayMessage = Util.format(formatString, msgArray);
		    displayNameList.add("\t " + displayMessage);
		}
 		else if(message.getMessageId() == LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsgId70)
 		{
 		    // Each of the three non-ASCII message ids maps to its own fixed text.
 		    String displayMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg70;
 		    displayNameList.add("\t "+ displayMessage);
 		}
 		else if(message.getMessageId() == LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsgId71)
 		{
 		    String displayMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg71;
 		    displayNameList.add("\t "+ displayMessage);
 		}
 		else if(message.getMessageId() == LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsgId72)
 		{
 		    String displayMessage = LocalizedConstants.Vsphere_unSupportedNonAsciiCharMsg72;
 		    displayNameList.add("\t "+ displayMessage);
 		}
 		else if(message.getMessageId() == LocalizedConstants.Vsphere_VerifyDatacenterPathMsgId80)
 		{
 		    String displayMessage = LocalizedConstants.Vsphere_VerifyDatacenterPathMsg80;
 		    displayNameList.add("\t "+ displayMessage);
 		}
 		
		else if (message.getMessageId() == LocalizedConstants.VCloud_HostNameLookupFailedId) {
		    // The vCloud messages carry no arguments and are shown as fixed localized text.
		    String displayMessage = LocalizedConstants.VCloud_HostNameLookupFailedMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.VCloud_InvalidDataStorePathId) {
		    String displayMessage = LocalizedConstants.VCloud_InvalidDataStorePathMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.VCloud_UnableTolocatevCloudServId) {
		    String displayMessage = LocalizedConstants.VCloud_UnableTolocatevCloudServMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.VCloud_LargetFreeDatastoreFailId) {
		    String displayMessage = LocalizedConstants.VCloud_LargetFreeDatastoreFailMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.VCloud_UnableToRetrivevCOrgId) {
		    String displayMessage = LocalizedConstants.VCloud_UnableToRetrivevCOrgMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.VCloud_UnbleToRetrivevCOrgvDCsId) {
		    String displayMessage = LocalizedConstants.VCloud_UnbleToRetrivevCOrgvDCsMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.VCloud_UnableToRetriveTemplateCatlogId) {
		    String displayMessage = LocalizedConstants.VCloud_UnableToRetriveTemplateCatlogMsg;		    
		    displayNameList.add("\t " + displayMessage);
		}
		else if (message.getMessageId() == LocalizedConstants.Vsphere_InvalidParamFoundMsgId) {
		    String displayMessage = "";
		    // Invalid-parameter messages are formatted through a one-slot argument array, like the
		    // other single-argument messages.
		    String[] msgArray = new String[1];
		    int i = 0;
		    Iterator argListIterator = message.getMessageArgList()
			    .iterator();
		    while (argListIterator.hasNext()) {
			msgArray[i] = (String) argListIterator.next();
		    }
		    displayMessage = Util.format(
			    LocalizedConstants.Vsphere_InvalidParamFoundMsg,
			    msgArray);
		    displayNameList.add("\t " + displayMessage);
		}
	    }
	}
	Debug.println("");
	return displayNameList;
    }

    /**
     * Adds up the sizes of every RestoreInfoObject in jobVect by parsing each one's display size
     * text. An empty vector gives 0, and an element of any other type throws ClassCastException.
     */
    public static double getSizeInBytes(Vector jobVect) {
	double sizeInBytes = 0;
	int i = 0;

	for (i = 0; i < jobVect.size(); i++) {
	    RestoreInfoObject restoreInfo = (RestoreInfoObject) jobVect
		    .elementAt(i);
	    // m_displayFileSize must be non-null; its toString text is what the String overload
	    // parses.
	    String sizeString = restoreInfo.m_displayFileSize.toString();

	    sizeInBytes += getSizeInBytes(sizeString);
	}
	return sizeInBytes;
    }

    /**
     * Parses a size such as "1.5 MB": after the outer trim, the text before the first "MB" is "1.5
     * ", which trims to "1.5", and 1.5 * 1,048,576 gives 1,572,864. "512 Bytes" gives 512, and a
     * bare number such as "2048" is read as bytes. Units are matched case-sensitively at the end,
     * so "1.5 mb" falls to the bare-number branch and fails to parse. A null argument throws at
     * trim.
     */
    public static double getSizeInBytes(String sizeString) {
	sizeString = sizeString.trim();
	double sizeDouble = 0;
	try {
	   // Suffixes are tested in the order KB, MB, GB, TB, Bytes; none of them ends another, so at
	   // most one branch can match.
	   if (sizeString.endsWith("KB")) {
		String size = sizeString.substring(0, sizeString.indexOf("KB"));
		size = size.trim();
		sizeDouble = new Double(size).doubleValue() * KB_MULTI;
	    } else if (sizeString.endsWith("MB")) {
		String size = sizeString.substring(0, sizeString.indexOf("MB"));
		size = size.trim();
		sizeDouble = new Double(size).doubleValue() * MB_MULTI;
	    } else if (sizeString.endsWith("GB")) {
		String size = sizeString.substring(0, sizeString.indexOf("GB"));
		size = size.trim();
		sizeDouble = new Double(size).doubleValue() * GB_MULTI;
	    } else if (sizeString.endsWith("TB")) {
		String size = sizeString.substring(0, sizeString.indexOf("TB"));
		size = size.trim();
		sizeDouble = new Double(size).doubleValue() * TB_MULTI;
	    } else if (sizeString.endsWith("Bytes")) {
		String size = sizeString
			.substring(0, sizeString.indexOf("Bytes"));
		size = size.trim();
		sizeDouble = new Double(size).doubleValue();
	    } else {
		sizeDouble = new Double(sizeString).doubleValue();
	    }
	}
	catch(NumberFormatException numExcep)
	{
	    // Unparsable text prints the stack trace and leaves sizeDouble at 0, so in a sum it adds
	    // nothing instead of aborting the total.
	    numExcep.printStackTrace();
	}

	// A parsed value of exactly -1 is returned as 0; every other value, including other negatives,
	// is returned unchanged.
	if (sizeDouble != -1) {
	    return sizeDouble;
	} else {
	    return 0;
	}
    }

}
