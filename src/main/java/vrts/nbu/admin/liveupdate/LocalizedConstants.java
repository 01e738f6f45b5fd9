/*
 * Supplies the LiveUpdate screens' button, label and message texts as constants. Each is looked up
 * once, when the interface is first initialized, through ResourceTranslator.translateDefaultBundle
 * with a resource key and an English text. Because it extends the shared vrts.nbu
 * LocalizedConstants, a class implementing it, such as LiveUpdatePolicyDataManager, can use both
 * sets of names without qualifying them.
 */
package vrts.nbu.admin.liveupdate;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    /**
     * The BT_ names carry button captions. Each of their default texts ends in a vertical bar and
     * one letter, as do some LB_ and RB_ texts further down.
     */
    public static final String BT_Close = 
	ResourceTranslator.translateDefaultBundle("JnBBTlvu0001", "Close|E");
    public static final String BT_LiveUpdate = 
	ResourceTranslator.translateDefaultBundle("JnBBTlvu0002", "Run LiveUpdate|R");
    public static final String BT_Help = 
	ResourceTranslator.translateDefaultBundle("JnBBTlvu0003", "Help|H");
    public static final String BT_Delete = 
	ResourceTranslator.translateDefaultBundle("JnBBTlvu0004", "Delete|D");
    public static final String LB_CreateLiveUpdate = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0001",
					"To Create a LiveUpdate Policy, click the \"New\" button.");
    public static final String LB_RunLiveUpdate = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0002", 
		 "To run LiveUpdate, select a LiveUpdate policy and click the \"Run LiveUpdate\" button.");
    /**
     * Used as the title of both messages the policy data manager shows: the portal error and the
     * full job submission notice.
     */
    public static final String LB_LiveUpdate = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0003", "LiveUpdate");
    public static final String LB_PolicyResources = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0004", "Loading LiveUpdate Policies...");
    /**
     * Shown by the data manager only when the LiveUpdate portal reports a full job submission,
     * just before the dialog closes.
     */
    public static final String LB_FullJobSubmission = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0005", 
		"All the selected LiveUpdate policies have started. Use the activity monitor to view the progress.");
    public static final String LB_LiveUpdatePolicies = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0007", "LiveUpdate Policies: |L");
    public static final String LB_PolicyDeletion = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0008", "Deleting Selected Policies... ");
    public static final String LB_PolicyExecution = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0009", "Running Selected Policies... ");
    /**
     * Worded for the case where only some policies could be run; LB_Other_Policies speaks for the
     * rest, which did start.
     */
    public static final String LB_Following_Policies = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0010", 
						  "Following LiveUpdate policies could not be run.");
    public static final String LB_Other_Policies = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0011", 
		     "Other LiveUpdate policies have been started. Use Activity monitor to view their progress.");
	public static final String LB_PolicyName =
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0012", 
			      "Policy Name");
	public static final String LB_ErrorCode =
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0013", 
			      "Error Code");
	public static final String LB_ErrorDescription =
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0014", 
					  "Error Description");
    /**
     * Texts for importing clients either from a text file or from backup policies;
     * LB_File_Format_Info states the one-client-per-line format.
     */
    public static final String LB_Import_Clients = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0015", "Import Clients");
    public static final String RB_Import_Clients_From_File = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0016", "Import client list from a text file|I");
    public static final String RB_Import_Clients_From_Policy = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0017", 
				      "Import client list from one or more backup policies|M");
    public static final String LB_File_Format_Info = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0019", 
	"The client list information in a text file must be entered in the following format: \"Hardware OS client name\". Each client entry in the text file must be on a separate line.");
    /**
     * Named as hardware and OS values, matching the first two fields of the format that
     * LB_File_Format_Info describes.
     */
    public static final String VM_Machine_Hardware = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0020", 
	"VMware");	
    public static final String VM_Machine_OS = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0021", 
	"Virtual_Machine");
    public static final String Invalid_Label = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0022", 
	"Invalid");
    public static final String	Incomplete_Label = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0023", 
	"Incomplete");
    public static final String	Not_Available_Label = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0024", 
	"Not Available");
    public static final String	Available_Label = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0025", 
	"Available");
    /**
     * Client_Name and Error_Description use keys separate from LB_PolicyName and
     * LB_ErrorDescription, even though Error_Description has the same English default as
     * LB_ErrorDescription.
     */
    public static final String	Client_Name = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0026", 
	"Client Name");
    public static final String	Error_Description = 
	ResourceTranslator.translateDefaultBundle("JnBlvuLB0027", 
	"Error Description");
    
}
