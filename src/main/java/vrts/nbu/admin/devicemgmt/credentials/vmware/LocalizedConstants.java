/*
 * Defines the localized strings and image paths for the virtual machine server credential screens.
 * Each constant is resolved once, when the interface is first initialized, through
 * ResourceTranslator.translateDefaultBundle with a bundle key and a default text. Classes such as
 * VMServerHostAction implement this interface so they can use the constants unqualified. Because
 * it extends the parent credentials constants, those constants are reachable the same way. Format
 * strings carry numbered placeholders that callers fill in.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {
	
	/**
	 * Column header; VMServerHostAction uses it as the only column title of the delete
	 * confirmation table.
	 */
	public static final String CH_VMServer = ResourceTranslator.translateDefaultBundle("JnBvmwCHVMSv", "Virtual Machine Server");
	public static final String CH_VMServer_Type = ResourceTranslator.translateDefaultBundle("JnBvmwCHVMSt", "Virtual Machine Server Type");
	/**
	 * Window title of the host name prompt that opens before a new server dialog.
	 */
	public static final String LB_VM_ADD_Host = ResourceTranslator.translateDefaultBundle("JnBvmwLBVMAd", "Add Virtual Machine Server");
	/**
	 * Title shared by the delete confirmation dialog and by the error shown when a delete request
	 * fails.
	 */
	public static final String LB_VM_Delete_Host = ResourceTranslator.translateDefaultBundle("JnBvmwLBVMDl", "Delete Virtual Machine Server");
	public static final String LB_VM_Change_Host = ResourceTranslator.translateDefaultBundle("JnBvmwLBVMCg", "Change Virtual Machine Server");
	/**
	 * Used together with the question below: this text and the question both appear in the delete
	 * confirmation, above the list of selected host names.
	 */
	public static final String ST_Deleting_vmserver_hosts = ResourceTranslator.translateDefaultBundle("JnBvmwSTdVMS", "The selected virtual machine servers will be deleted from the NetBackup configuration.");
	public static final String ST_sure_to_delete_vmserver_hosts = ResourceTranslator.translateDefaultBundle("JnBvmwSTqdVM", "Are you sure you want to delete the following virtual machine server(s)?");
	/**
	 * Reports that the server was created after its credentials were validated.
	 */
	public static final String ST_VM_User_credential_validated = ResourceTranslator.translateDefaultBundle("JnBvmwSTUCVd", "User credentials have been validated. Virtual Machine Server has been created successfully.");
	
	public static final String LBc_VMServer_Host_Name = ResourceTranslator.translateDefaultBundle("JnBvmwL_VMSN", "Virtual Machine Server Name:|N");
	public static final String LBc_VMServer_Host_Type = ResourceTranslator.translateDefaultBundle("JnBvmwL_VMTy", "Virtual Machine Server Type:|T");

	/**
	 * Error text the host name prompt shows when its HostnameValidator rejects the input.
	 */
	public static final String ERRORMSG_INVALID_VM_SERVER = ResourceTranslator.translateDefaultBundle("JnBvmwERIvms", "Invalid host name specified. Please specify a valid virtual machine server.");
	/**
	 * Message of the optional veto raised when a console state change is requested while any
	 * registered change dialog is visible.
	 */
	public static final String ERROR_Change_VMS_dialog_open = ResourceTranslator.translateDefaultBundle("JnBvmwERcvmo", "Change virtual machine server window is currently open.");

	 /**
	  * {0} receives the table's row count and {1} the number of selected rows; with 5 rows and 2
	  * selected, the default reads "5 Virtual Machine server(s) (2 selected)".
	  */
	 public static final  String FMT_VMServer_Selected = ResourceTranslator.translateDefaultBundle("JnBvmwFMTvmS","{0} Virtual Machine server(s) ({1} selected)");
	 public static final  String FMT_New_VMServer_Selected = ResourceTranslator.translateDefaultBundle("JnBvmwFMTvmN","New Virtual Machine Server - {0}");
	 public static final  String FMT_Change_VMServer_Selected = ResourceTranslator.translateDefaultBundle("JnBvmwFMTvmC","Change Virtual Machine Server - {0}");
	 /**
	  * Text of the New item in the action menu, the tree popup and the table popup.
	  */
	 public static final String MNe_New_VMServer_Host = ResourceTranslator.translateDefaultBundle("JnBvmwM.0001","New Virtual Machine Server...|N");

	 public static final String ERROR_Validate_Credentials = ResourceTranslator.translateDefaultBundle("JnBvmwERVcrE", "VMware credential validation failed.");
	 
		public static final String ERROR_VMWare_Proxy_Not_Exist = ResourceTranslator.translateDefaultBundle("JnBvmwERVPNE",
				"There is no VMware backup host configured for which you can add/modify credentials. \n" +
				"You need to first add VMware backup host using NetBackup Host Properties and then add/modify VMware credentials for that host.");
		 
		 public static final String LB_Validate_VMWare = ResourceTranslator.translateDefaultBundle("JnBvmWareVad", "Validate credentials |V");
		 
		 /**
		  * {0} is replaced with the cause text between the fixed sentences; the embedded line
		  * breaks split the message into separate lines.
		  */
		 public static final String ERROR_VMWare_DB_Inconsitancy_Error = ResourceTranslator.translateDefaultBundle("JnBvmwERDBIE",
			"The credentials you have entered for the virtual machine server are not valid and need to be deleted from the database. \n"+ 
			"However, they cannot be deleted now, because of \n" +" {0} \n" + "For more details, see the logs.") ;
	/**
	 * Icon paths also go through the bundle, so a translation can name a different image; each
	 * default is a classpath-relative resource path.
	 */
	public static final String GF_VIRTUAL_MACHINE = ResourceTranslator.translateDefaultBundle("JnBvmwGFvm", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/VirtualMachine_16.gif");
	public static final String GF_VIRTUAL_MACHINE_INACCESSIBLE = ResourceTranslator.translateDefaultBundle("JnBvmwGFvmIn", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/VirtualMachineInaccessible_16.gif");
	public static final String GFs_VirtualMachine_On = ResourceTranslator.translateDefaultBundle("JnBvmwGFvmOn", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/VirtualMachineOn_16.gif");
	public static final String GFs_TEMPLATE = ResourceTranslator.translateDefaultBundle("JnBvmwGFtmpl", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/Template_16.gif");
	public static final String GF_VMWARE_CLUSTUR = ResourceTranslator.translateDefaultBundle("JnBvmwGFclus", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/Cluster_16.gif");
	public static final String GF_HOST_CLUSTUR = ResourceTranslator.translateDefaultBundle("JnBvmwGFhcl", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/HostCluster_16.gif");
	public static final String GF_ROOT_HOST = ResourceTranslator.translateDefaultBundle("JnBvmwGFroot", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/RootHost_16.gif");
	public static final String GF_DATA_CENTER_INACCESSIBLE = ResourceTranslator.translateDefaultBundle("JnBvmwGFdcIn", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/DataCenterInaccessible_16.gif");
	public static final String GF_EXS_SERVER_INACCESSIBLE = ResourceTranslator.translateDefaultBundle("JnBvmwGFesxIn", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/EsxServerInaccessible_16.gif");
	public static final String GF_VIRTUALCENTER_INACCESSIBLE = ResourceTranslator.translateDefaultBundle("JnBvmwGFvcIn", "vrts/nbu/admin/devicemgmt/credentials/vmware/images/VirtualCenterInaccessible_16.gif");
	/**
	 * A general host name error, worded for any host rather than only a virtual machine server.
	 */
	public static final String ERRORMSG_INVALID_HOST = ResourceTranslator.translateDefaultBundle("JnBvmwERIhst", "Invalid host name specified. Please specify a valid host.");
}
