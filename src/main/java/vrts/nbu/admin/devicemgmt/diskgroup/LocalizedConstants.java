/*
 * Localized UI strings for the disk pool dialogs. Each constant is resolved once, when the
 * interface is initialized, by ResourceTranslator.translateDefaultBundle from a resource key, with
 * the English text supplied as the second argument. Because the interface extends the
 * device-management constants, classes that implement it, such as InventoryDiskGroupDialog, can
 * use both sets without qualification.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants{
	/** Inventory disk pool related resource strings*/
	public static final String LB_InventoryDGInstruction             = ResourceTranslator.translateDefaultBundle("JnBdisLBindg","Select the SAN disk pool you would like to inventory and click the Start Inventory button.");
	public static final String DG_Change_Disk_Group             = ResourceTranslator.translateDefaultBundle("JnBdisDGchdg","Change Disk Pool");
	public static final String DG_Update_Disk_Volume             = ResourceTranslator.translateDefaultBundle("JnBdisDGupdv","Update Disk Volume");
	/**
	 * Used as the inventory dialog's title, and the presenter reuses that title for its error
	 * boxes.
	 */
	public static final String DG_Inventory_Disk_Group             = ResourceTranslator.translateDefaultBundle("JnBdisDGindg","Inventory Disk Pool");
	public static final String DG_DELETE_DISK_GROUP             = ResourceTranslator.translateDefaultBundle("JnBdisDGdlDG","Delete Disk Pool");
	public static final String DG_DELETE_MEDIA_SERVERS             = ResourceTranslator.translateDefaultBundle("JnBdisDGdlMS","Delete Media Servers");

	public static final String ERROR_NoAdditionalMediaServers = ResourceTranslator.translateDefaultBundle("JnBdisERnoms","No other media servers are available.");
	public static final String ERROR_Change_DG_dialog_open = ResourceTranslator.translateDefaultBundle("JnBdisERcdgo","Change disk pool window is currently open.");
	
	public static final String ERROR_Inventory_DG_dialog_open = ResourceTranslator.translateDefaultBundle("JnBdisERidgo","Inventory disk pool window is currently open.");
	
	public static final String ERROR_AtLeast_One_StorageServer             = ResourceTranslator.translateDefaultBundle("JnBdisERAdgs","DiskPool Storage Servers must contain atleast one storage server.");

	public static final String ST_Deleting_following_disk_groups = ResourceTranslator.translateDefaultBundle("JnBdisSTdlDG","The selected disk pools will be deleted from the NetBackup configuration.");
	public static final String ST_Are_you_sure_to_delete_following_disk_groups = ResourceTranslator.translateDefaultBundle("JnBdisSTqdDG","Are you sure you want to delete the following disk pools?");
	/**
	 * The text tells the user to click 'Yes', so it assumes a Yes/No confirmation prompt.
	 */
	public static final String ST_deleting_media_servers = ResourceTranslator.translateDefaultBundle("JnBdisSTdlMS","Removal of media servers from the disk pool will also affect dependent storage units. Click 'Yes' to continue.");

	/*
	 * Change Disk Pool Selection Dialog
	 */
	public static final String DG_Change_Disk_Group_1               = ResourceTranslator.translateDefaultBundle("JnBdsDGchdg1","Change Disk Pool {0}");
	public static final String DG_Change_StorageServer_Selection    = ResourceTranslator.translateDefaultBundle("JnBdsDGchsts","Change Storage Server Selection");
	public static final String LB_AvailableStorageServers              = ResourceTranslator.translateDefaultBundle("JnBdsDGAvlSS","Available Storage Servers");
	public static final String LB_DiskPoolStorageServers		    = ResourceTranslator.translateDefaultBundle("JnBdsDGdpStS","Disk Pool Storage Servers");
}
