/*
 * Declares the translated text and image URLs used by the media view, its volume actions, the
 * eject dialog and the volume configuration wizard as interface constants. A class that implements
 * the interface, as EjectVolumesDialog does, uses them by their bare names, and also sees
 * everything declared in vrts.nbu.admin.MMLocalizedConstants. Each string comes from
 * ResourceTranslator.translateDefaultBundle called with a resource key and English text. Values
 * whose text holds {0}-style placeholders are patterns that a caller fills, as EjectVolumesDialog
 * does with Util.format.
 */
package vrts.nbu.admin.mediamgmt2;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Text constants of the media view, its actions and the volume configuration wizard. Each value
 * is looked up once, when the interface is first initialised.
 */
public interface LocalizedConstants extends vrts.nbu.admin.MMLocalizedConstants
{
    // media view
    public static final String TR_All_Volumes = ResourceTranslator.translateDefaultBundle("JnBmedTR002", "All Volumes");
    /**
     * The node names of the media view begin with TR_All_Volumes above; each key is distinct from
     * every other key in this interface.
     */
    public static final String TR_Volume_Pools = ResourceTranslator.translateDefaultBundle("JnBmedTR003", "Volume Pools");
    public static final String TR_Volume_Groups = ResourceTranslator.translateDefaultBundle("JnBmedTR004", "Volume Groups");
    public static final String TR_Robots = ResourceTranslator.translateDefaultBundle("JnBmedTR005", "Robots");
    public static final String TR_Standalone = ResourceTranslator.translateDefaultBundle("JnBmedTR006", "Standalone");
    /**
     * Takes three arguments, e.g. a robot type, its number in parentheses and a third value after
     * the dash.
     */
    public static final String FMT_Robot_Name = ResourceTranslator.translateDefaultBundle("JnBmedFMT001", "{0}({1}) - {2}");
    /**
     * Column headers of the volume table follow.
     */
    public static final String CH_Barcode = ResourceTranslator.translateDefaultBundle("JnBmedCH001", "Barcode");
    public static final String CH_Robot_Type = ResourceTranslator.translateDefaultBundle("JnBmedCH002", "Robot Type");
    public static final String CH_Robot_Number = ResourceTranslator.translateDefaultBundle("JnBmedCH003", "Robot Number");
    public static final String CH_Robot_Host = ResourceTranslator.translateDefaultBundle("JnBmedCH004", "Robot Control Host");
    public static final String CH_Slot = ResourceTranslator.translateDefaultBundle("JnBmedCH005", "Slot");
    public static final String CH_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBmedCH006", "Volume Group");
    public static final String CH_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBmedCH007", "Volume Pool");
    public static final String CH_Mounts = ResourceTranslator.translateDefaultBundle("JnBmedCH008", "Mounts");
    public static final String CH_Max_Mounts = ResourceTranslator.translateDefaultBundle("JnBmedCH009", "Max Mounts");
    public static final String CH_Cleanings = ResourceTranslator.translateDefaultBundle("JnBmedCH010", "Cleanings Remaining");
    public static final String CH_Time_Assigned = ResourceTranslator.translateDefaultBundle("JnBmedCH011", "Time Assigned");
    public static final String CH_Media_Owner = ResourceTranslator.translateDefaultBundle("JnBmedCH012", "Media Owner");
    public static final String CH_Description = ResourceTranslator.translateDefaultBundle("JnBmedCH013", "Description");
    /**
     * Menu items; the "..." endings mark items that open a dialog.
     */
    public static final String MN_Freeze = ResourceTranslator.translateDefaultBundle("JnBmedMN001", "Freeze");
    public static final String MN_Unfreeze = ResourceTranslator.translateDefaultBundle("JnBmedMN002", "Unfreeze");
    public static final String MN_Suspend = ResourceTranslator.translateDefaultBundle("JnBmedMN003", "Suspend");
    public static final String MN_Unsuspend = ResourceTranslator.translateDefaultBundle("JnBmedMN004", "Unsuspend");
    public static final String MN_Change_Media_Owner = ResourceTranslator.translateDefaultBundle("JnBmedMN005", "Change Media Owner...");
    public static final String MN_Eject_Volumes = ResourceTranslator.translateDefaultBundle("JnBmedMN006", "Eject Volumes From Robot...");
    public static final String MN_Configure_Volumes = ResourceTranslator.translateDefaultBundle("JnBmedMN007", "Configure Volumes...");
    public static final String MN_Media_Refresh = ResourceTranslator.translateDefaultBundle("JnBmedMN008", "Refresh");
    public static final String MN_Media_Actions = ResourceTranslator.translateDefaultBundle("JnBmedMN009", "Actions");
    public static final String MN_Media_View = ResourceTranslator.translateDefaultBundle("JnBmedMN010", "View");
    /**
     * Image URLs are resolved once from resource paths in this package's images folder.
     */
    public static final URL URL_GF_Media = Util.getURL("vrts/nbu/admin/mediamgmt2/images/media.gif");
    public static final URL URL_GF_Volume_Wizard = Util.getURL("vrts/nbu/admin/mediamgmt2/images/volume-wizard.gif");
    public static final URL URL_GF_Eject = Util.getURL("vrts/nbu/admin/mediamgmt2/images/eject.gif");
    public static final URL URL_GF_Refresh = Util.getURL("vrts/nbu/admin/mediamgmt2/images/refresh.gif");

    // volume actions and media owner
    public static final String DG_FREEZE_VOLUME = ResourceTranslator.translateDefaultBundle("JnBmedDG001", "Freeze Media");
    /**
     * Titles of the volume action dialogs; DG_FREEZE_VOLUME above belongs to the same group.
     */
    public static final String DG_UNFREEZE_VOLUME = ResourceTranslator.translateDefaultBundle("JnBmedDG002", "Unfreeze Media");
    public static final String DG_SUSPEND_VOLUME = ResourceTranslator.translateDefaultBundle("JnBmedDG003", "Suspend Media");
    public static final String DG_UNSUSPEND_VOLUME = ResourceTranslator.translateDefaultBundle("JnBmedDG004", "Unsuspend Media");
    public static final String DG_CHANGE_VOLUME_OWNER = ResourceTranslator.translateDefaultBundle("JnBmedDG005", "Change Media Owner");
    /**
     * Its {0} takes the action being applied, followed by the list of media.
     */
    public static final String LBc_Media_Action = ResourceTranslator.translateDefaultBundle("JnBmedLB001", "{0} - the following media:");
    public static final String LBc_Media_Owner = ResourceTranslator.translateDefaultBundle("JnBmedLB002", "Media owner:");
    public static final String LBc_Change_Media_Owner = ResourceTranslator.translateDefaultBundle("JnBmedLB003", "Change the media owner of the following media:");
    /**
     * Explains what a media owner may be; the next constants report an invalid or unavailable
     * owner.
     */
    public static final String LB_Media_Owner_Note = ResourceTranslator.translateDefaultBundle("JnBmedLB004", "The media owner is a server or a server group that may use the media.");
    public static final String ERRORMSG_INVALID_MEDIA_OWNER = ResourceTranslator.translateDefaultBundle("JnBmedERR001", "Select a valid media owner.");
    public static final String ERRORMSG_Server_Group_Errors = ResourceTranslator.translateDefaultBundle("JnBmedERR002", "None of the selected media has a media owner that can be changed.");
    public static final String MSG_NO_Server_Group_Available = ResourceTranslator.translateDefaultBundle("JnBmedMSG001", "No server or server group is available as a media owner.");

    // eject
    public static final String DG_Eject_Volumes = ResourceTranslator.translateDefaultBundle("JnBmedDG006", "Eject Volumes");
    /**
     * EjectVolumesDialog fills {0} with the robot's upper-cased type and number, e.g. "TLD(2)"
     * gives "Volumes to eject from TLD(2):" in the English text.
     */
    public static final String LBc_Volumes_To_Eject = ResourceTranslator.translateDefaultBundle("JnBmedLB005", "Volumes to eject from {0}:");
    /**
     * Header of the eject table's third column; CH_Mailslot is the second, and the first comes
     * from vrts.nbu.LocalizedConstants.
     */
    public static final String CH_Eject_Status = ResourceTranslator.translateDefaultBundle("JnBmedCH014", "Status");
    public static final String CH_Mailslot = ResourceTranslator.translateDefaultBundle("JnBmedCH015", "Mailslot");
    /**
     * Button keys are not numbered in declaration order: Continue uses BT007 while Abort uses
     * BT002.
     */
    public static final String BT_Eject = ResourceTranslator.translateDefaultBundle("JnBmedBT001", "Eject");
    public static final String BT_Continue_Eject = ResourceTranslator.translateDefaultBundle("JnBmedBT007", "Continue");
    public static final String BT_Abort = ResourceTranslator.translateDefaultBundle("JnBmedBT002", "Abort");
    /**
     * Shown by completeRequestAction only while LB_Eject_Running is still displayed.
     */
    public static final String LB_Eject_Done = ResourceTranslator.translateDefaultBundle("JnBmedLB006", "The eject has finished.");
    /**
     * EjectVolumesDialog compares the message area with this same constant, so editing the text
     * keeps that check working.
     */
    public static final String LB_Eject_Running = ResourceTranslator.translateDefaultBundle("JnBmedLB007", "Ejecting...");
    /**
     * Shown when the portal does not accept the start of the eject.
     */
    public static final String ERRORMSG_Eject_Select_Robot_Volumes = ResourceTranslator.translateDefaultBundle("JnBmedERR003", "Select volumes of one robot to eject.");

    // volume configuration wizard
    public static final String DG_Volume_Configuration_Wizard = ResourceTranslator.translateDefaultBundle("JnBmedDG007", "Volume Configuration Wizard");
    /**
     * Its {0} is the volume database host; the three constants after it are the intro's lead-in
     * and its two items.
     */
    public static final String FMT_PanelIntro_Text = ResourceTranslator.translateDefaultBundle("JnBmedFMT002", "This wizard configures the volumes of a robot on the volume database host {0}.");
    public static final String FMT_PanelIntro_0 = ResourceTranslator.translateDefaultBundle("JnBmedFMT003", "The wizard lets you:");
    public static final String FMT_PanelIntro_1 = ResourceTranslator.translateDefaultBundle("JnBmedFMT004", "Inventory a robot and update the volume database with its contents.");
    public static final String FMT_PanelIntro_2 = ResourceTranslator.translateDefaultBundle("JnBmedFMT005", "Identify the cleaning media of the robot.");
    /**
     * Device selection page of the wizard.
     */
    public static final String LB_PanelSelect_Title = ResourceTranslator.translateDefaultBundle("JnBmedLB008", "Select Device");
    public static final String LB_PanelSelect_SubTitle = ResourceTranslator.translateDefaultBundle("JnBmedLB009", "Select the device for which to configure volumes.");
    public static final String LB_PanelSelect_Text = ResourceTranslator.translateDefaultBundle("JnBmedLB010", "Robots and standalone drive types of the volume database host:");
    /**
     * Its {0} takes a drive type.
     */
    public static final String FMT_Standalone_Drives = ResourceTranslator.translateDefaultBundle("JnBmedFMT006", "Standalone {0} drives");
    public static final String LB_ROBOT_INVENTORY = ResourceTranslator.translateDefaultBundle("JnBmedLB011", "Robot Inventory");
    public static final String LB_PanelRobotInv_SubTitle = ResourceTranslator.translateDefaultBundle("JnBmedLB012", "The robot is inventoried and the volume database updated.");
    /**
     * {0} takes the robot and {1} the volume database host.
     */
    public static final String FMT_PanelRobotInv_Text = ResourceTranslator.translateDefaultBundle("JnBmedFMT007", "The wizard inventories robot {0} and updates the volume database on {1} with the media it finds.");
    public static final String LB_PanelRobotInv_ClickNext = ResourceTranslator.translateDefaultBundle("JnBmedLB013", "To start the inventory, click Next.");
    public static final String LB_PanelInventory_SubTitle = ResourceTranslator.translateDefaultBundle("JnBmedLB014", "Results of the robot inventory.");
    public static final String LB_PanelInventory_Running = ResourceTranslator.translateDefaultBundle("JnBmedLB015", "Inventory in progress...");
    /**
     * {0} takes the count of volumes that were added.
     */
    public static final String FMT_PanelInventory_Done = ResourceTranslator.translateDefaultBundle("JnBmedFMT008", "The inventory has finished. {0} new volume(s) were added.");
    /**
     * {0} takes the reason the inventory failed.
     */
    public static final String FMT_PanelInventory_Failed = ResourceTranslator.translateDefaultBundle("JnBmedFMT009", "The inventory could not be completed: {0}");
    /**
     * Page for marking cleaning media.
     */
    public static final String LB_PanelCleaning_Title = ResourceTranslator.translateDefaultBundle("JnBmedLB016", "Identify Cleaning Media");
    public static final String FMT_PanelCleaning_SubTitle = ResourceTranslator.translateDefaultBundle("JnBmedFMT010", "Mark the cleaning media of robot {0}.");
    public static final String LB_PanelCleaning_Toggle = ResourceTranslator.translateDefaultBundle("JnBmedLB017", "Show only the volumes added by the inventory");
    public static final String LB_PanelCleaning_ClickNext = ResourceTranslator.translateDefaultBundle("JnBmedLB018", "Marked media are configured as cleaning media when you click Next.");
    /**
     * The single forms take the volume in {0} and its slot in {1}; the multiple forms introduce a
     * list instead.
     */
    public static final String FMT_PanelCleaning_CantMarkAssignedVol_single = ResourceTranslator.translateDefaultBundle("JnBmedFMT011", "Volume {0} in slot {1} is assigned and cannot be marked as a cleaning tape.");
    public static final String LB_PanelCleaning_CantMarkAssignedVol_multiple = ResourceTranslator.translateDefaultBundle("JnBmedLB019", "The following volumes are assigned and cannot be marked as cleaning tapes:");
    public static final String FMT_PanelCleaning_CantUnmarkClnTape_single = ResourceTranslator.translateDefaultBundle("JnBmedFMT012", "Volume {0} in slot {1} is a cleaning tape and cannot be unmarked.");
    public static final String FMT_PanelCleaning_CantUnmarkClnTape_multiple = ResourceTranslator.translateDefaultBundle("JnBmedFMT013", "The following volumes are cleaning tapes and cannot be unmarked:");
    /**
     * {0} takes the reason the rules could not be read.
     */
    public static final String FMT_Unable_to_retrieve_barcode_rules = ResourceTranslator.translateDefaultBundle("JnBmedFMT014", "Unable to retrieve the barcode rules: {0}");
    /**
     * {0} takes the reason the marked volumes could not be deleted.
     */
    public static final String FMT_VolWiz_CantConfigureCleaningMedia_DeleteErr = ResourceTranslator.translateDefaultBundle("JnBmedFMT015", "The cleaning media cannot be configured, because the marked volumes could not be deleted: {0}");
    /**
     * Worded as a question for a yes or no choice.
     */
    public static final String LB_User_interrupted_barcode_rule_load = ResourceTranslator.translateDefaultBundle("JnBmedLB020", "Loading the barcode rules was interrupted. Continue without them?");
    public static final String BT_Load_Rules = ResourceTranslator.translateDefaultBundle("JnBmedBT003", "Load Rules");
    public static final String BT_Mark_Selected = ResourceTranslator.translateDefaultBundle("JnBmedBT004", "Mark Selected");
    public static final String BT_Unmark_Selected = ResourceTranslator.translateDefaultBundle("JnBmedBT005", "Unmark Selected");
    public static final String BT_Reset_to_Default = ResourceTranslator.translateDefaultBundle("JnBmedBT006", "Reset to Default");
    /**
     * Icons of the mark and unmark buttons and a bullet image, resolved like the URLs above.
     */
    public static final URL URL_GF_MARK = Util.getURL("vrts/nbu/admin/mediamgmt2/images/mark.gif");
    public static final URL URL_GF_UNMARK = Util.getURL("vrts/nbu/admin/mediamgmt2/images/unmark.gif");
    public static final URL URL_GF_bulletCir = Util.getURL("vrts/nbu/admin/mediamgmt2/images/bullet.gif");
    /**
     * Page for adding volumes for standalone drives; its subtitle's {0} takes the drive type.
     */
    public static final String LB_PanelStandalone_Title = ResourceTranslator.translateDefaultBundle("JnBmedLB021", "Standalone Volumes");
    public static final String FMT_PanelStandalone_SubTitle = ResourceTranslator.translateDefaultBundle("JnBmedFMT016", "Add volumes for the standalone {0} drives.");
    /**
     * Inputs for how many volumes to add and the media ID of the first one.
     */
    public static final String LBc_Number_Of_Volumes = ResourceTranslator.translateDefaultBundle("JnBmedLB022", "Number of volumes to add:");
    public static final String LBc_First_Media_ID = ResourceTranslator.translateDefaultBundle("JnBmedLB023", "First media ID:");
    public static final String LB_PanelStandalone_ClickNext = ResourceTranslator.translateDefaultBundle("JnBmedLB024", "To add the volumes, click Next.");
    /**
     * Final page of the wizard.
     */
    public static final String LB_MedPanelEnd_Title = ResourceTranslator.translateDefaultBundle("JnBmedLB025", "Volume Configuration Complete");
    public static final String LB_MedPanelEnd_Text = ResourceTranslator.translateDefaultBundle("JnBmedLB026", "The volumes of the device are configured. To configure the volumes of another device, click the button below.");
    /**
     * Label of the button that the end page's text asks the user to click to configure another
     * device.
     */
    public static final String LB_MedPanelEnd_0 = ResourceTranslator.translateDefaultBundle("JnBmedLB027", "Configure Another Device");
}
