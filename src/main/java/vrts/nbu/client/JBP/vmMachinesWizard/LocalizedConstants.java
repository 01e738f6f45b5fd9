/*
 * Shared resource strings for the virtual machine browse-and-search wizard: titles, option labels,
 * search prompts, attribute labels, progress messages and image paths. Each constant pairs a
 * resource key with default English text through ResourceTranslator.translateDefaultBundle.
 * Because these are interface fields, they are implicitly static and final and are computed once,
 * when the interface is first initialized, so later locale changes do not alter them. The
 * interface extends the package-level LocalizedConstants, so any class implementing it sees both
 * sets of names.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import vrts.common.utilities.ResourceTranslator;

/**
 * Defines static resource strings that are specific to the vmMachinesWizard package
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants 
{

	/************************************************************************/
	/******************************* Virtual Machines Dialog Strings ********************************/
	/************************************************************************/
	
	static final String VmMachines_WizardTitle = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsVMwizt","Browse and Search Virtual Machines for Restore ");
	
	/**
	 * The two literal pieces are joined at compile time into one default string before the lookup
	 * call.
	 */
	static final String VmMachines_BrowseVM_SubTitile = ResourceTranslator.translateDefaultBundle(
		    "JnBjVMORstgt","This wizard guides you through the process of browsing or searching Virtual" +
				" Machines, that were backed up using NetBackup, for restore.");

	
	
	/**
	 * Several labels end in a bar followed by one letter; that letter is part of the same
	 * translated string, so a translation replaces it together with the label.
	 */
	static final String VmMachine_RestoreButtonLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORresl","Select|S");
	
	static final String VmMachine_Search_Virtual_MachinesLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfo4","Search virtual machines|S");
	
	static final String VmMachine_Browse_Virtual_MachinesLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfo3","Browse virtual machines|B");
	
	/**
	 * The default text of this constant is "vCloud view" and that of the next one is "vSphere
	 * view"; code that uses them by name gets these texts.
	 */
	static final String VmMachine_Browse_VsphereLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfo2","vCloud view|O");
	
	static final String VmMachine_Browse_VCloudLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfo1","vSphere view|P");
	
	static final String VmMachine_Footer_Text = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrf91","Select an option and click Next.  For assistance, click Help.");
	
	static final String VmMachine_Selection_Method_Label = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfMe", "Selection Method");
	
	/***************************************************************/
	/*********************** Search Dialog Strings *****************/
	/***************************************************************/
	
	static final String VmMachine_Search_Label = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfv2", "Search Virtual Machines for Restore");
	
	/**
	 * The default prompt names the attributes the search box asks for; it is plain text and does
	 * not define which fields a search can match.
	 */
	static final String VmMachine_SearchHelp_Label = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORrfv3", "Enter Display Name, Host Name, IP Address, UUID, DNS Name or vApp to search for:");
	
	static final String VmMachine_searchLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORsea1", "Search|S");
	
	static final String VmMachine_AdvancedSearchLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORsea2", "Advanced Search");
	
	/**
	 * The Switch and Switch2 pairs differ only in the target view: Switch names vCloud and Switch2
	 * names vSphere, and the description pair below matches them.
	 */
	static final String VmMachine_SwitchLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORswt2", "Switch to vCloud view");
	static final String VmMachine_Switch2Label = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORswt1", "Switch to vSphere view");
	
	static final String VmMachine_SwitchLabelDesc = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORswd1", "Browse virtual machines using the vCloud view");
	static final String VmMachine_Switch2LabelDesc = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORswd2", "Browse virtual machines using the vSphere view");
	
	
	static final String VmMachine_BasicSearchLabel = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORsea3", "Basic Search");
	
	static final String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsORsMSG", "Fetching fields ...");
	
	static final String QUERYBUILDER_FETCH_OPERATORS_PROGRESSMSG = ResourceTranslator.translateDefaultBundle(
		    "JnBjvsOROMSG", "Fetching operators ...");
	
	
	/**
	 * The CH_ constants hold labels for virtual machine attributes; some defaults have no space,
	 * such as "IPAddress" and "vCDvApp", and are shown exactly as written.
	 */
	static final String CH_Display_Name = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsea4", "Display Name");
	
	static final String CH_DNS_Name = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsea6", "DNS Name");
	
	static final String CH_Raw_Size = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsea7", "Raw Size");
	
	static final String CH_IP_Address = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsea8", "IPAddress");
	
	static final String CH_BIOS_UUID = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsea9", "BIOS UUID");
	
	
	static final String CH_INSTANCE_UUID = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORs1a9", "Instance UUID");
	
	static final String CH_ESX_Server = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORse10", "ESX Server");
	
	static final String CH_vApp = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsia9", "vCDvApp");
	
	static final String CH_vCloudOrg = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORsi10", "vCloudOrg");
	
	static final String CH_Last_Backup = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORse12", "Last Backup");
	
	
	/******************** Virtual machine messages *********************/
	
	static final String LB_Loading_VMSerachResult = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORseVM", "Searching for virtual machine clients\n please wait...");
	
	/**
	 * The search message above contains an embedded newline that splits it over two lines, while
	 * this browse message stays on one line.
	 */
	static final String LB_Loading_VMbrowseResult = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORBRVM", "Retrieving browse result...");
	
	/**
	 * Ends with a newline, so any text placed after it starts on its own line.
	 */
	static final String Query_MESSAGE = ResourceTranslator.translateDefaultBundle(
			"JnBjvsORQEMQ", "Search results for query:\n");
	
	/**
	 * Image paths are resolved through the same bundle lookup as the texts; the defaults are
	 * relative resource paths.
	 */
	static final String GIF_QUERY_BUILDER_ADD = ResourceTranslator.translateDefaultBundle(
            "JnBbpmGF0004", "vrts/nbu/images/add.gif");
	
	static final String GIF_QUERY_BUILDER_SAVE = ResourceTranslator.translateDefaultBundle(
            "JnBbpmGF0005", "vrts/nbu/images/save.gif");

	static final String GIF_QUERY_BUILDER_CLEAR = ResourceTranslator.translateDefaultBundle(
            "JnBbpmGF0006", "vrts/nbu/images/clear.gif");

	static final String GIF_QUERY_BUILDER_CANCEL= ResourceTranslator.translateDefaultBundle(
            "JnBbpmGF0007", "vrts/nbu/images/cancel.gif");

	
}
