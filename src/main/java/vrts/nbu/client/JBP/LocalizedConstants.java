/*
 * Supplies the texts, resource paths and icon locations of the backup, archive and restore client
 * as interface constants. Nearly every value comes from ResourceTranslator.translateDefaultBundle,
 * called with a bundle key and an English text. Icon entries then pass their path string to
 * Util.getURL, and one Image is built from an inherited URL. No initializer here is a compile-time
 * constant, so all of them run once, top to bottom, when a field declared in this interface is
 * first read, and the values stay fixed after that. Code reaches the values by naming this
 * interface or by implementing or extending it.
 */
package vrts.nbu.client.JBP;

import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Extends the parent constants interface, so an implementing class sees both sets of names
 * unqualified. By the Java rules, a field declared here with the same name as a parent field hides
 * the parent's one. Inside this body the simple name LocalizedConstants denotes this interface
 * itself, which is why ERR_EXIT_STATUS reaches the parent by its full package name. Interface
 * fields are always public, static and final, so the entries below that are written without final
 * cannot be reassigned either.
 */
public interface LocalizedConstants
	extends
		vrts.nbu.LocalizedConstants {

	/**
	 * The first argument is the bundle key and the second is the English text that goes with it.
	 * Keys here are mostly twelve characters long, with short words padded by underscores or dots,
	 * as in JnBClb_Title. This initializer calls a method, so the field is not a compile-time
	 * constant. Classes that read it therefore fetch the value from this interface at run time and
	 * do not hold a copy made when they were compiled.
	 */
	public final static String JBP_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb_Title",
		"Backup, Archive, and Restore");

	/**
	 * The whole paragraph is one entry, so a translation replaces or reorders it as a unit;
	 * nothing here joins it from smaller pieces. The two spaces after the first full stop belong
	 * to the English text and reach the lookup unchanged.
	 */
	public final static String JBP_TEXT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb__Text",
		"You may backup, restore or archive your files on a specified NetBackup host.  To login, enter your username and password.");

	/**
	 * The font family name goes through the same lookup as the labels. Dialog is one of the Java
	 * logical font names, which every Java runtime maps onto some installed physical font, so the
	 * English value names a usable family on any platform.
	 */
	public final static String FNT_DEFAULT = ResourceTranslator
		.translateDefaultBundle(
		"JnBFNT___Def",
		"Dialog");

	/**
	 * Texts in this group put several fields into one string, separated by vertical bars. The
	 * first field is the label and the second is a single letter that occurs in that label. Some
	 * entries add a third field written as a modifier and a key, here alt B. The bars are plain
	 * characters of the string, so a translated entry carries its own letter and key part along
	 * with its label.
	 */
	public static final String BT_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JnBC__Backup",
		"Backup...|B|alt B");
	/**
	 * Its third field uses the control modifier, while BT_BACKUP, BT_PREVIEW and BT_RESTORE use
	 * alt. The field is named FIND_NOW, the key ends in Search and the English label is Search;
	 * only the key and the text affect what the lookup returns.
	 */
	public static final String BT_FIND_NOW = ResourceTranslator
		.translateDefaultBundle(
		"JnBC__Search",
		"Search|S|control S");
	public static final String BT_PREVIEW = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_Prievie",
		"Preview|P|alt P");
	/**
	 * Ends after the letter field. Entries without a modifier-and-key part have just two
	 * bar-separated fields, the label and the letter; BT_STARTBKP, BT_STARTRES, BT_MAKECURRENT and
	 * BT_UPDATE below have the same shape.
	 */
	public static final String BT_REM_LIST = ResourceTranslator
		.translateDefaultBundle(
		"JnBC__RemLst",
		"Remove from list|R");
	public static final String BT_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_Restore",
		"Restore...|R|alt R");
	/**
	 * BT_STARTBKP and BT_STARTRES both give S as their letter field but use different keys,
	 * StrtBkp and StrtRes, so their labels are looked up and translated separately even though the
	 * English letters are the same.
	 */
	public static final String BT_STARTBKP = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_StrtBkp",
		"Start Backup|S");
	public static final String BT_STARTRES = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_StrtRes",
		"Start Restore|S");
	public static final String BT_MAKECURRENT = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_MakeCur",
		"Make Current|M");

	/**
	 * The key ends in UpdateB and the English text is View paths...; the lookup works from the key
	 * and the text alone, so the field name UPDATE has no effect on what is shown.
	 */
	public static final String BT_UPDATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_UpdateB",
		"View paths...|V");

	/**
	 * In this file, fields with the MNe_ prefix end the label part with an ellipsis before the
	 * first bar. MNe_Specify_VMMachines is the one exception: its text has neither an ellipsis nor
	 * any bar field. Fields with the plain MN_ prefix never have the ellipsis.
	 */
	public static final String MNe_Find = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb__Find",
		"Find...|F|control F");
	/**
	 * Gives the label Search Backups the letter S and the third field alt S. BT_FIND_NOW gives its
	 * Search label the same letter with control S, so the two third fields differ only in the
	 * modifier word.
	 */
	public static final String MNe_Search_Backups = ResourceTranslator
		.translateDefaultBundle(
		"JnBCM.Search",
		"Search Backups...|S|alt S");
	/**
	 * MNe_OTA and MNe_Oracle both give O as their letter field. Their labels differ and each has
	 * its own key, so each is translated on its own.
	 */
	public static final String MNe_OTA = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb___OTA",
		"Administer Oracle Templates...|O");
	public static final String MNe_Administer_Templates = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbAdmTem",
		"Administer Templates...|A");
	public static final String MNe_Oracle = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbOracle",
		"Oracle...|O");
	public static final String MNe_DB2 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb___DB2",
		"DB2...|D");
	/**
	 * Each MN_ entry in this run ends with a single letter field and has no third field: T here,
	 * followed by H, P, R and D in the next four entries.
	 */
	public static final String MN_Select_Restore_Type = ResourceTranslator
		.translateDefaultBundle("JnBCMNSeReTy", "Select Restore Type|T");

	/**
	 * Has the same visible words as TT_Backup_History further down. This entry adds the letter H
	 * and uses the key JnBCMNImgLst, so the two are stored and translated as separate entries.
	 */
	public static final String MN_Image_List = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMNImgLst",
		"Use Backup History to set date range|H");
	/**
	 * Shares the label Preview with BT_PREVIEW, which adds alt P as a third field. The keys
	 * JnBCMNPrevie and JnBC_Prievie are distinct, so the menu wording and the button wording can
	 * differ in a translation.
	 */
	public static final String MN_Preview = ResourceTranslator
		.translateDefaultBundle("JnBCMNPrevie", "Preview|P");
	public static final String MN_Restore = ResourceTranslator
		.translateDefaultBundle("JnBCMNRestor", "Restore|R");
	public static final String MN_Database = ResourceTranslator
		.translateDefaultBundle("JnBCMNDataba", "Database|D");

	/**
	 * The CREAT_ keys run from JnBCcrLB0001 to JnBCcrLB0006 in declaration order. Each English
	 * text is a short phrase with no placeholder and no bar fields.
	 */
	public final static String CREAT_CONF = ResourceTranslator
		.translateDefaultBundle(
		"JnBCcrLB0001",
		"Creating Configuration Panel");

	public final static String CREAT_PROG = ResourceTranslator
		.translateDefaultBundle(
		"JnBCcrLB0002",
		"Creating Progress Panel");

	public static final String CREAT_BACK = ResourceTranslator
		.translateDefaultBundle(
		"JnBCcrLB0003",
		"Creating Backup Panel");
	public static final String CREAT_REST = ResourceTranslator
		.translateDefaultBundle(
		"JnBCcrLB0004",
		"Creating Restore Panel");
	public static final String CREAT_INIT = ResourceTranslator
		.translateDefaultBundle(
		"JnBCcrLB0005",
		"Initializing");
	public static final String CREAT_LAYO = ResourceTranslator
		.translateDefaultBundle(
		"JnBCcrLB0006",
		"Creating Layout");

	/**
	 * From here, LAB_ keys use JnBClbLB followed by a four-digit number, starting at 0101 and
	 * mostly rising through the file. LABc_ siblings reuse the number with a dot in place of the
	 * B. Every entry is found by its key, so two labels with the same English words remain
	 * separate entries when their numbers differ.
	 */
	public final static String LAB_CONF = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0101",
		"Configuration");
	/**
	 * BACKUP_HISTORY_TITLE, further down, holds the same words Backup History under the key
	 * JnBProbTI008, so this table title and that title are translated independently.
	 */
	public final static String LAB_IMAGE_TABLE_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0102",
		"Backup History");

	/**
	 * The rollback table title takes the number 0103, next to 0102 for the history title.
	 * LAB_POINT_IN_TIME_ROLLBACK_DIALOG_TEXT later states the one-image rule in words; nothing in
	 * this interface enforces it.
	 */
	public final static String LAB_ROLLBACK_IMAGE_TABLE_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0103",
		"Point in Time Rollback Backup Images");

	public final static String LAB_TPROG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0104",
		"Task Progress");
	public final static String LAB_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0105",
		"Backup");

	public final static String LAB_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0106",
		"Restore");
	/**
	 * The _F variants, 0107 and 0108, add the word Files to LAB_BACKUP and LAB_RESTORE.
	 * LAB_RESTORE_MARKED_F later uses the same suffix for Restore Marked Files.
	 */
	public final static String LAB_BACKUP_F = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0107",
		"Backup Files");
	public final static String LAB_RESTORE_F = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0108",
		"Restore Files");
	/**
	 * {0} is an argument slot in java.text.MessageFormat pattern style. Formatting with X gives
	 * Files Marked for X Backup; the word Backup after the slot is fixed text and appears in every
	 * result.
	 */
	public final static String LAB_BACKUP_L = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0109",
		"Files Marked for {0} Backup");
	public final static String LAB_RESTORE_TYPE = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0110", "Restore type:");
	/**
	 * Takes a key from the LB label range, 0111, yet carries a letter field like the MN_ entries.
	 * The name prefix and the key range therefore do not determine each other.
	 */
	public final static String MN_NORMAL_BACKUP = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0111", "Normal Backups|N");

	public final static String LAB_START_DATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0112",
		"Start Date");

	/**
	 * Keeps the number 0112 of LAB_START_DATE but puts a dot in place of the B of LB, and its text
	 * is the sentence-case form with a colon. LABc_END_DATE pairs with LAB_END_DATE on 0113 in the
	 * same way.
	 */
	public final static String LABc_START_DATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbL.0112",
		"Start date:");
	public final static String LAB_END_DATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0113",
		"End Date");
	public final static String LABc_END_DATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbL.0113",
		"End date:");

	/**
	 * Has two slots: formatting with 2 and X gives Request #2: Files Marked for X Backup. The # is
	 * a literal character. In MessageFormat syntax each slot is chosen by its number, not its
	 * position, so a translated text can place {1} before {0}.
	 */
	public final static String LAB_MULT_BACKUP_L = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0114",
		"Request #{0}: Files Marked for {1} Backup");

	public final static String LAB_FILES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0115",
		"Contents of selected directory");

	public final static String LAB_DATE_RANGE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0116",
		"Date Range");

	public final static String LAB_ARCHIVE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0117",
		"Archive");
	/**
	 * LAB_ARCHIVE is capitalized, but LAB_BACKUPS and LAB_ARCHIVES are lowercase plurals. As a
	 * worked example, formatting OPERATIONS_INITIATED with backups gives The backups were
	 * successfully initiated, with the word filling both of that pattern's {0} slots.
	 */
	public final static String LAB_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0118",
		"backups");
	public final static String LAB_ARCHIVES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0119",
		"archives");
	/**
	 * Joins two slots with the word to: formatting with S and E gives S to E. Slots are picked by
	 * number, so a translation can reword or reorder the connective and keep both values.
	 */
	public final static String DATE_RANGE_FMT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0120",
		"{0} to {1}");

	/**
	 * SEARCHING_TITLE and FIND_FMT use keys built from Srch with TTL and Msg endings, outside the
	 * LB numbering used by the labels around them.
	 */
	public final static String SEARCHING_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBClSrchTTL", "Searching");
	/**
	 * Formatting with *.log gives Searching for *.log. The argument text is inserted as given, so
	 * wildcard characters appear in the result unchanged.
	 */
	public final static String FIND_FMT = ResourceTranslator
		.translateDefaultBundle("JnBClSrchMsg", "Searching for {0}");
	public final static String LAB_MEDIA_REQ = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0123",
		"Media required");
	/**
	 * LAB_RESTORE_MEDIA ends with a colon, while LAB_NO_MEDIA_REQ states as two full sentences
	 * that no media are needed and the images are on disk. Neither text has a slot for media IDs.
	 */
	public final static String LAB_RESTORE_MEDIA = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0124", "The following media were used during the time in which the selected items were backed up:");
	public final static String LAB_ARCHIVE_FILES = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0125", "Archive files (delete files after successful backup)");

	public final static String LAB_NO_MEDIA_REQ = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0126", "No media required for restore. Images are on disk.");

	/**
	 * LABc_KEYWORD and LABc_ENTER_NEW_KEYWORD carry dotted keys, L.0127 and L.0129, with no plain
	 * LB sibling on those numbers. The number 0128 between them belongs to LAB_NONE.
	 */
	public final static String LABc_KEYWORD = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbL.0127",
		"Keyword phrase:");
	/**
	 * The angle brackets are literal characters of the English text, so a translation replaces the
	 * whole token, brackets included.
	 */
	public final static String LAB_NONE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0128",
		"<none>");
	public final static String LABc_ENTER_NEW_KEYWORD = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbL.0129",
		"New keyword phrase:");

	/**
	 * Each of these restore-type labels has a menu counterpart with a letter field:
	 * MN_NORMAL_BACKUP (N), MN_ARCHIVE (A), MN_RAW_PART (R), MN_TIR (T), MN_BACKUPEXEC (B),
	 * MN_NB_BE (M), MN_PIT_ROLLBACK (P), MN_VM_BACKUP (V) and MN_OPTIMIZED_BACKUP (O). Each side
	 * has its own key, so changing one English text leaves the other unchanged. The nine letters
	 * are all different.
	 */
	public final static String LAB_NORMAL_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0130",
		"Normal Backups");
	public final static String LAB_ARCHIVED_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0131",
		"Archived Backups");

	public final static String LAB_RAW_PARTITION_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0132",
		"Raw Partition Backups");
	public final static String LAB_TRUE_IMAGE_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0133",
		"True Image Backups");

	public final static String LAB_BE_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0134",
		"Backup Exec Backups");

	public final static String LAB_NORMAL_AND_BE_BACKUPS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0135",
		"Normal and Backup Exec Backups");

	public final static String LAB_POINT_IN_TIME_ROLLBACK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0136",
		"Point in Time Rollback");

	public final static String LAB_POINT_IN_TIME_ROLLBACK_DIALOG_TEXT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0137",
		"Only one image can be selected from the list of Point in Time Rollback images above.");

	public final static String LAB_RESTORE_MARKED_F = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0138",
		"Restore Marked Files");

	/**
	 * The menu counterpart, MN_VM_BACKUP, reads Virtual Machine Backup in the singular, so the two
	 * English texts differ in more than the letter field.
	 */
	public final static String LAB_VM_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0139",
		"Virtual Machine Backups");

	/**
	 * The key JnBClbLOB139 keeps the number 139 of LAB_VM_BACKUP's JnBClbLB0139 but changes two
	 * characters, so the two keys remain distinct entries.
	 */
	public final static String LAB_OPTIMIZED_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLOB139",
		"Optimized Backups");

	/**
	 * The numbering jumps to the 0200 range here. TAB_ fields use the same LB numbering as LAB_
	 * fields, so the prefix does not change the key scheme.
	 */
	public final static String TAB_CLIENT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0200",
		"Source client/Policy type");
	public final static String LAB_CLIENT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0201",
		"Source client:");
	/**
	 * The dashes are part of the English text. No slot marks where a directory name would go.
	 */
	public final static String LAB_DIR = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0202",
		"--- Directory ---");
	public final static String LAB_READFS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0207",
		"Reading Filesystem");
	public final static String LAB_DIRSTR = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0208",
		"Directory Structure");

	public final static String LAB_DIRECT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0211",
		"Browse directory:");
	public final static String LAB_FILTER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0214",
		"Filename filter:");
	public final static String LAB_READING = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0215",
		"Reading archive structure information");
	/**
	 * LAB_SHOW_MOST_RECENT, under 0371, holds the same words without the letter M, and MN_SHOW_ALL
	 * (0223) and LAB_SHOW_ALL (0372) form the same kind of pair. Each text is therefore stored
	 * twice, with and without a letter field.
	 */
	public final static String MN_SHOW_MOST_RECENT = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0221", "Show Most Recent Backup|M");
	/**
	 * LAB_MOST2 and LAB_ALL2 hold full-sentence forms of the two show choices. They are numbered
	 * 0222 and 0224, directly after their menu texts 0221 and 0223.
	 */
	public final static String LAB_MOST2 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0222",
		"Show most recent backup in the specified date range.");

	public final static String MN_SHOW_ALL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0223",
		"Show All Backups|A");
	public final static String LAB_ALL2 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0224",
		"Show all backups in the specified date range.");

	/**
	 * LAB_AD_RESTALT later repeats this wording with a capital L in Location, no full stop and the
	 * letter D, under its own key JnBCadLB0215.
	 */
	public final static String LAB_RESTALT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0225",
		"Restore everything to a different location (maintaining existing structure).");

	/**
	 * LAB_OVEREX shares its English words with LAB_RESTORE_KEEPFLAG_OVERWRITE, LAB_AD_OVEREX and
	 * LAB_EVAGENT_OVERWRITE_EXIST_FILES, which add the letter fields F, F and E. Four keys keep
	 * the four copies apart.
	 */
	public final static String LAB_OVEREX = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0226",
		"Overwrite existing files");

	/**
	 * The word Destination appears alone under three keys: this one (0227), LAB_NEWDEST (0258) and
	 * LAB_EVAGENT_RESTORE_TO_DIFFERENT_DES. LAB_DESTINATION adds a colon under a fourth key.
	 */
	public final static String LAB_DESTDIR = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0227",
		"Destination");

	/**
	 * LAB_SPEC_SERVER later drops the words and Policy Type, and MNe_Specify_NetBackup_Machines
	 * adds an ellipsis, M and alt M. The three texts are separate entries.
	 */
	public final static String LAB_SPEC_SERVER_CLIENTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0228",
		"Specify NetBackup Machines and Policy Type");
	/**
	 * The tooltip key JnBClbTT0228 reuses the number of the label just above and puts TT where the
	 * label has LB, so each tooltip key can be traced to its label key.
	 */
	public final static String TT_SPEC_SERVER_CLIENTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbTT0228",
		"Specify the machines to use and policy type for the backup or restore");
	/**
	 * Written without final, but as an interface field it is implicitly final, so nothing can
	 * reassign it after the lookup runs.
	 */
	public static String LB_IfDestinationMailboxExists = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLBdmbe",
		"If the destination mailbox message(s) already exists:");

	/**
	 * Named LAB_ but keyed TT0229, the number after the 0228 pair above. The English text is
	 * lowercase, unlike the capitalized labels around it.
	 */
	public final static String LAB_CLIENT_NAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbTT0229",
		"client name");

	public final static String LAB_AUTO = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0230",
		"Auto Refresh");
	public final static String LAB_FULL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0231",
		"Full Contents");

	public final static String LAB_TASKPERF = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0233",
		"Tasks Performed");
	public final static String LAB_RESULTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0234",
		"Results of the Task Selected Above");

	/**
	 * The unit, seconds, is written into the label itself. Any number placed next to this text is
	 * not part of the entry.
	 */
	public final static String LAB_RATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0235",
		"Rate (seconds):");

	/**
	 * Status words 0236 to 0239 continue with LAB_SUSPENDED (0278) and LAB_INCOMPLETE (0279)
	 * further down. The numbers are not consecutive, but each status still has its own key.
	 */
	public final static String LAB_INPROG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0236",
		"In Progress");
	public final static String LAB_PARTIAL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0237",
		"Partial Success");
	public final static String LAB_SUCCESS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0238",
		"Successful");
	public final static String LAB_FAILED = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0239",
		"Failed");

	/**
	 * Both texts end in a colon and have no slot, so any count or table name shown after them is
	 * supplied separately.
	 */
	public final static String LAB_PROC_HIST_DATA = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0240",
		"Processing backup history:");
	public final static String LAB_LOADING_TABLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0241",
		"Loading table:");

	/**
	 * Shows that bar fields are not limited to BT_ and MN_ names: this LAB_ entry carries the
	 * letter U after its label.
	 */
	public final static String LAB_RESOLVE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0242",
		"Use Actual Path if Browse Directory is Linked|U");
	/**
	 * The number suffixes 8 and 9 in the field names are not part of the keys, which are 0243 and
	 * 0244 in the LB range.
	 */
	public final static String LAB_READING8 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0243",
		"Reading Java Configuration");
	public final static String LAB_READING9 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0244",
		"Reading NetBackup Information");

	/**
	 * Registry and Network use whole-word keys, JnBCRegistry and JnBC_Network. Where the word is
	 * short, an underscore pads the key to twelve characters.
	 */
	public final static String LAB_REGISTRY = ResourceTranslator
		.translateDefaultBundle(
		"JnBCRegistry",
		"Registry");
	public final static String LAB_NETWORK = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_Network",
		"Network");

	public final static String LAB_CTYPE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0247",
		"Type of client:");
	/**
	 * The server appears in three texts: TAB_NBSERVER without a colon, LAB_NBSERVER with one
	 * (0253), and LAB_NBSERVER_LONG as a longer phrase (0384). TAB_DEST_CLIENT, LAB_RESTTO and
	 * LAB_RESTTO_LONG form the same trio for the destination client.
	 */
	public final static String TAB_NBSERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0250",
		"NetBackup Server");
	public final static String TAB_DEST_CLIENT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0251",
		"Destination Client");
	public final static String LAB_NBSERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0253",
		"NetBackup server:");
	public final static String LAB_RESTTO = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0254",
		"Destination client:");
	public final static String LAB_RESTSAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0255",
		"Restore everything to its original location.");
	public final static String LAB_RESTDIFF = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0256",
		"Restore individual directories and files to different locations.");

	/**
	 * LAB_ORIGINAL and LAB_NEWDEST hold bare Source and Destination. LAB_SOURCE and
	 * LAB_DESTINATION repeat the words with colons under word keys JnBClbSource and JnBClbDestin.
	 */
	public final static String LAB_ORIGINAL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0257",
		"Source");
	public final static String LAB_NEWDEST = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0258",
		"Destination");
	public final static String LAB_SPEC_PART_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0259",
		"Specify the absolute path for the NOTES.INI file associated with the server instance to be used:");

	/**
	 * LAB_AD_RNSOFTLINK (S) and LAB_AD_RNHARDLINK (H) repeat these link texts with letter fields.
	 * Their keys, JnBClbad0260 and JnBCadLB0261, reuse the numbers 0260 and 0261 with ad placed at
	 * different positions in each key.
	 */
	public final static String LAB_RNSOFTLINK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0260",
		"Rename soft links");
	public final static String LAB_RNHARDLINK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0261",
		"Rename hard links");
	/**
	 * The key leaves the LB numbering, with a Vh fragment before 261. The size bounds in
	 * ERR_VHD_SIZE_RANGE exist only as words in that message; no field here holds them as numbers.
	 */
	public final static String ERR_VHD_SIZE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbVhE261",
		"Please enter the size of the disk");
	public final static String ERR_VHD_SIZE_RANGE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbVhRn61",
		"Range for the virtual hard disk size should be in 6 MB - 2040 GB. ");

	/**
	 * The VHD option keys end in short letter codes (0Vhd, 0VtY, 0Btd, 0VDs) rather than numbers.
	 * Each is still distinct from the numbered LB keys because of its letters.
	 */
	public final static String LAB_VHDOption = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0Vhd",
		"Create and restore to a new virtual hard disk file.");
	public final static String LAB_VHDDISKTYPE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0VtY",
		"Virtual hard disk type");
	public final static String LAB_BTSETTING = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0Btd",
		"Setting");
	public final static String LAB_VHDDISKSIZE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0VDs",
		"Virtual hard disk size (Define the size of virtual hard disk for current restore )");
	public final static String LAB_OPTIONS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0262",
		"Options");

	/**
	 * Both texts read Media Server, one bare and one with a colon. Their keys, JnBClbMedSer and
	 * JnBClbMedSrv, differ by one letter.
	 */
	public final static String LAB_MEDIA_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbMedSer",
		"Media Server");

	public final static String LAB_MEDIA_SERVER_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbMedSrv",
		"Media Server:");

	/**
	 * The parentheses are part of the English text, so a translation supplies its own bracketing.
	 */
	public final static String LAB_DEFAULT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbDefaul",
		"(Default)");

	/**
	 * The letter M comes from Migrated in the label. The following note is a separate entry
	 * without a letter field, and its parentheses are part of its text.
	 */
	public static final String LAB_EV_MIGRATOR = ResourceTranslator
		.translateDefaultBundle(
		"JnBEVmiGCHEl",
		"Restore as Enterprise Vault migrated data|M");

	public static final String LAB_EV_MIGRATOR_NOTE = ResourceTranslator
		.translateDefaultBundle(
		"JnBEVmiGNOTl",
		"(Make sure that you have selected only Enterprise Vault migrated backups.)");

	/* VHD Creation label addition*/

	public static final String LAB_DIALOG_VHD = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCVhd",
		"Virtual hard disk properties");
	/**
	 * The VHD dialog entries give the letters U, S, D, F and V to LAB_USEBK, LAB_USECUSTOMSIZE,
	 * LAB_DYNAMICEXPANDING, LAB_FIXEDSIZE and LAB_DELETEVHD. The two _TEXT entries that describe
	 * the disk types carry no letter field.
	 */
	public static final String LAB_USEBK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0Ubk",
		"Use backup size|U");
	public static final String LAB_USECUSTOMSIZE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCsth",
		"Use custom size|S");
	public static final String LAB_DYNAMICEXPANDING = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCDyn",
		"Dynamically expanding|D");
	public static final String LAB_DYNAMICEXPANDINGTEXT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCDTx",
		"The size of the VHD file expands up to the specified Virtual hard disk size.");

	public static final String LAB_FIXEDSIZE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCDFX",
		"Fixed size|F");
	/**
	 * \n is a Java escape that becomes one newline character in the compiled English text,
	 * splitting it into two lines. The lookup receives that character as part of its second
	 * argument.
	 */
	public static final String LAB_FIXEDSIZETEXT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCDxt",
		"The VHD file is created by using the specified Virtual hard disk size,\nregardless of the amount of data to be restored.");
	public static final String LAB_DELETEVHD = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBUCDvh",
		"Delete the Virtual disk if restore fails|V");

	/**
	 * Starts the 0263 to 0267 run of restore option texts. LAB_AD_NCROSSMOUNTS repeats these words
	 * with the letter M under its own key.
	 */
	public final static String LAB_NCROSSMOUNTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0263",
		"Restore directories without crossing mount points");
	/**
	 * The wait-time label and the word seconds are separate entries, 0264 and 0265, so the number
	 * between them belongs to neither text.
	 */
	public final static String LAB_WAIT_TIME = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0264",
		"Time to wait for the database to go offline:");
	public final static String LAB_WAIT_SECONDS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0265",
		"seconds");
	public final static String LAB_WAIT_AVAILABLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0266",
		"Wait until resources are available.");
	public final static String LAB_RECOVERY_OPTIONS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0267",
		"Recovery options");

	/**
	 * The three database identity choices use 0268, 0271 and 0272. LAB_POINT_IN_TIME takes 0269
	 * between them, and 0270 is not used in this interface.
	 */
	public final static String LAB_RETAIN_ORIGINAL_ID = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0268",
		"Retain original IDs.");
	/**
	 * The colon stays inside the label part, before the bar, and D follows it. LAB_CURRENT_TIME
	 * (E) and LAB_NO_RECOVERY (R) are the other recovery texts that carry letter fields.
	 */
	public final static String LAB_POINT_IN_TIME = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0269",
		"Recover database(s) to specified point in time:|D");
	public final static String LAB_NEW_REPLICA_ID = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0271",
		"Assign new database instance ID and replica ID.");
	public final static String LAB_NEW_DATABASE_ID = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0272",
		"Assign new database instance ID.");

	/**
	 * LAB_AD_ACCESS_CONTROL repeats these words with the letter A under the key JnBClbad0273. The
	 * text in parentheses is part of both entries.
	 */
	public final static String LAB_ACCESS_CONTROL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0273",
		"Restore without access-control attributes (Windows clients only)");

	/**
	 * The key JnBClbLB1277 differs from LAB_PASSWORD_MISMATCH's JnBClbLB0277 in one digit only.
	 * The two texts are unrelated, so each key must be copied exactly.
	 */
	public final static String LAB_ALLOW_SNAPSHOT_CONTROL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB1277",
		"Force rollback even if it destroys later snapshots");

	public final static String LAB_PASSWORD_MISMATCH = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0277",
		"Password and confirmation password do not match");
	/**
	 * Suspended and Incomplete join the status words 0236 to 0239 above, numbered 0278 and 0279.
	 */
	public final static String LAB_SUSPENDED = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0278",
		"Suspended");
	public final static String LAB_INCOMPLETE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0279",
		"Incomplete");

	/**
	 * States in words that the start may not come after the end. The comparison itself is not in
	 * this interface, and LAB_DATE_ERROR_TITLE is the separate heading for the same message.
	 */
	public final static String LAB_DATE_ERROR = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0280",
		"Start date cannot be later than end date");
	public final static String LAB_DATE_ERROR_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0281",
		"Date Range Error");
	/**
	 * LAB_AD_USE_DEFAULT_LOG repeats these words with the letter L under the key JnBClbad0282.
	 */
	public final static String LAB_USE_DEFAULT_LOG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0282",
		"Use default progress log filename");
	public final static String LAB_PROGRESS_LOG_FILENAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0283",
		"Progress log filename");
	public final static String LAB_PROGRESS_LOG_EXISTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0284",
		"Progress log file already exists");
	public final static String LAB_CANNOT_WRITE_PROGRESS_LOG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0285",
		"Cannot write progress log file");
	/**
	 * The required leading / is spelled out in the English text. The message names the rule but
	 * does not check it.
	 */
	public final static String LAB_PROGRESS_LOG_NOT_ABSOLUTE_PATH = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0286",
		"Progress log file must be an absolute path beginning with /");
	public final static String LAB_PROGRESS_LOG_LINK_MSG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0287",
		"This file was created by NetBackup and is the link target of an associated progress log file in the NetBackup directory structure");

	/**
	 * Shorter form of LAB_SPEC_SERVER_CLIENTS without the policy type, numbered 0288 and separate
	 * from the 0228 pair.
	 */
	public final static String LAB_SPEC_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0288",
		"Specify NetBackup Machines");

	public final static String LAB_DATABASE_IDENTIFICATION = ResourceTranslator
		.translateDefaultBundle("JnBClb_DB_ID", "Database Identification");

	/**
	 * The _C suffix here does not bring a colon, unlike the LABc_ prefix. LAB_NAME_C through
	 * LAB_PATH_C use the numbers 0301, 0302, 0304, 0305 and 0306, skipping 0303.
	 */
	public final static String LAB_NAME_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0301",
		"Name");
	/**
	 * The unit is part of the text: bytes here, kilobytes in CH_Size_KB. The values shown under
	 * each heading come from elsewhere.
	 */
	public final static String LAB_SIZE_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0302",
		"Size(Bytes)");
	public final static String LAB_MOD_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0304",
		"Modified");
	public final static String LAB_BDATE_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0305",
		"Backup Date");
	public final static String LAB_PATH_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0306",
		"Path");

	// Keep these localized strings in synch with the java strings in the resource file.

	public static final String CH_Expires = ResourceTranslator
		.translateDefaultBundle(
		"JnBCHExpires",
		"Expires");

	/**
	 * CH_ keys use JnBCH followed by a short form of the words, such as Size_KB, SchdTyp and
	 * Comprsd, outside the LB numbering.
	 */
	public static final String CH_Size_KB = ResourceTranslator
		.translateDefaultBundle(
		"JnBCHSize_KB",
		"Size(KB)");

	public static final String CH_Schedule_Type = ResourceTranslator
		.translateDefaultBundle(
		"JnBCHSchdTyp",
		"Schedule Type");

	public static final String CH_Compressed = ResourceTranslator
		.translateDefaultBundle(
		"JnBCHComprsd",
		"Compressed");
	/**
	 * The key JnBCHvMSname mixes upper and lower case, so it must be copied exactly rather than
	 * retyped from the field name.
	 */
	public static final String CH_VMName = ResourceTranslator
		.translateDefaultBundle(
		"JnBCHvMSname",
		"Virtual Machine Name");

	/**
	 * LAB_DATE_C through LAB_MEDIA_C run from 0315 to 0318 and, like the other _C labels, have no
	 * colon.
	 */
	public final static String LAB_DATE_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0315",
		"Date");
	public final static String LAB_TASK_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0316",
		"Task");
	public final static String LAB_STAT_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0317",
		"Status");
	public final static String LAB_MEDIA_C = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0318",
		"Media ID");

	/**
	 * The Exchange option texts run from 0350 to 0353. The words in parentheses are part of the
	 * English text.
	 */
	public final static String LAB_NO_LOST_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0350",
		"No loss restore (do not delete existing log files)");

	/**
	 * The colon before the bar belongs to the label, and T is the letter. LAB_COMMIT_AFTER_RESTORE
	 * (L) and LAB_MOUNT_DB_AFTER_RESTORE (M) follow with the numbers 0352 and 0353.
	 */
	public final static String LAB_TEMP_LOG_LOCATION = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0351",
		"Temporary location for log files:|T");

	public final static String LAB_COMMIT_AFTER_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0352",
		"Commit after last backup set is restored|L");

	public final static String LAB_MOUNT_DB_AFTER_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0353",
		"Mount database after restore|M");

	/**
	 * Carries the letter S after the closing parenthesis. The 201x counterpart, LAB_RSG_E2010, has
	 * no letter field.
	 */
	public final static String LAB_RSG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0354",
		"Redirect to Recovery Storage Group (RSG)(Only for Exchange 2007)|S");

	public final static String LAB_REPLAY_ALL_LOG_FILES_OPTIONS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLRLfio",
		"Replay Log File Options");

	/**
	 * The key JnBClbLB2010 falls outside the 03xx run around it; the digits repeat the 2010 of the
	 * field name.
	 */
	public final static String LAB_RSG_E2010 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB2010",
		"Redirect to Recovery Database (RDB) (Only for exchange 201x)");

	public final static String LAB_DismountDbPriorToRestore = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLBdmDb",
		"Dismount database prior to restore|D");

	/**
	 * There is no space between the slot and the parenthesis: formatting with X gives X(CURRENT).
	 */
	public final static String LAB_CURRENT_FMT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0355",
		"{0}(CURRENT)");

	/**
	 * The new-name and list labels alternate for servers (0356, 0357) and clients (0358, 0359),
	 * each ending in a colon.
	 */
	public final static String LAB_NEW_SERVER_NAMEc = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0356",
		"New server name:");

	public final static String LAB_SERVER_LISTc = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0357",
		"Server list:");

	public final static String LAB_NEW_CLIENT_NAMEc = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0358",
		"New client name:");

	public final static String LAB_CLIENT_LISTc = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0359",
		"Client list:");

	/**
	 * Holds four characters read through the bundle like any label: the question mark, both square
	 * brackets and the opening brace. PC_CHARS_TO_ESCAPE further down holds the same set without
	 * the question mark.
	 */
	public final static String CHARS_TO_ESCAPE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0360",
		"?[]{");

	public final static String LAB_VIEW_PROGRESS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0361",
		"View Progress");

	/**
	 * A single percent sign, obtained through the bundle lookup like the texts around it.
	 */
	public final static String CHARS_TO_DOUBLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0362",
		"%");

	public final static String LAB_RESTORE_PUBLIC_DATABASES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0363",
		"Restore Public Databases");

	public final static String LAB_RESTORE_PRIVATE_MAILBOXES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0364",
		"Restore Private Mailboxes");

	/**
	 * LAB_EDIT_SERVER_LIST and LAB_SERVERS share the English words Edit Server List under 0365 and
	 * 0367. LAB_EDIT_CLIENT_LIST and LAB_CLIENTS share Edit Client List under 0366 and 0368.
	 */
	public final static String LAB_EDIT_SERVER_LIST = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0365",
		"Edit Server List");
	public final static String LAB_EDIT_CLIENT_LIST = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0366",
		"Edit Client List");

	public final static String LAB_SERVERS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0367",
		"Edit Server List");
	public final static String LAB_CLIENTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0368",
		"Edit Client List");

	public final static String LAB_NO_FILES_FOUND = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0369",
		"No Files Found");

	public final static String LAB_SEARCH_ERROR_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0370",
		"Search Error");

	/**
	 * Same words as MN_SHOW_MOST_RECENT without the letter M. LAB_SHOW_ALL pairs with MN_SHOW_ALL
	 * in the same way.
	 */
	public final static String LAB_SHOW_MOST_RECENT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0371",
		"Show Most Recent Backup");
	public final static String LAB_SHOW_ALL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0372",
		"Show All Backups");

	public final static String LAB_RECONNECT_WEB_SERVERS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0373",
		"Bring restored databases online and reconnect previous database links|B");

	public final static String LAB_REDIRECT_PORTAL_SITE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0374",
		"Redirect SharePoint Portal Site");

	public final static String LAB_RESTORE_PORTAL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0375",
		"Restore Portal / Document Library");

	public final static String LAB_WEB_SERVER_TO_FARM = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0376",
		"To this web server on an existing farm");

	/**
	 * The browse texts take the 0450 range. LAB_SPECIFY_VMS later uses 1451, one digit away from
	 * LAB_BROWSE's 0451.
	 */
	public final static String LAB_SELECT_CLIENTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0450",
		"Browse Client List");
	public final static String LAB_BROWSE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0451",
		"Browse|B");
	/**
	 * The same word as LAB_BROWSE with a lowercase w as the letter field; w occurs in Browse only
	 * as a lowercase letter.
	 */
	public final static String LAB_BROWSE1 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0452",
		"Browse|w");

	public final static String LAB_FORCE_ROLLBACK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0377",
		"Skip verification and force rollback");

	/**
	 * In English the prompt asks for commas, and HOSTNAME_SEPARATOR holds a comma. The two are
	 * separate keys, so each comes from its own bundle entry.
	 */
	public final static String LABc_HOSTNAMES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0378",
		"Enter names to add to list (separated by commas):");
	public final static String HOSTNAME_SEPARATOR = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0379",
		",");
	public final static String LAB_ADD_HOSTNAMES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0380",
		"Add Name(s)|A");
	public final static String LAB_REMOVE_HOSTNAMES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0381",
		"Remove Selected|R");

	/**
	 * The _LONG labels below repeat this policy-type label and three machine labels as longer
	 * phrases, 0384 to 0387.
	 */
	public final static String LABc_CLASS_TYPE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0382",
		"Policy type:");

	public final static String LABc_SPEC_LOTUS_INSTALL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0383",
		"Specify the directory where Lotus is installed (e.g. /opt/lotus):");

	/**
	 * Longer forms of LAB_NBSERVER, LAB_CLIENT, LAB_RESTTO and LABc_CLASS_TYPE, each under its own
	 * key in the 0384 to 0387 run.
	 */
	public final static String LAB_NBSERVER_LONG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0384",
		"Server to use for backups and restores:");
	public final static String LAB_CLIENT_LONG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0385",
		"Source client for restores:");
	public final static String LAB_RESTTO_LONG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0386",
		"Destination client for restores:");
	public final static String LAB_CLASS_TYPE_LONG = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0387",
		"Policy type for restores:");

	/**
	 * Holds the opening and closing square brackets and the opening brace, the same as
	 * CHARS_TO_ESCAPE minus the question mark.
	 */
	public final static String PC_CHARS_TO_ESCAPE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0388",
		"[]{");

	public final static String LAB_SPS_WEB_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0389",
		"Using this web server on an existing farm");
	/**
	 * LAB_HYPERVRESTORE_OPTIONS later holds the same words Restore Options under the key
	 * JnBCrestoreO.
	 */
	public final static String LAB_RESTORE_OPTIONS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0390",
		"Restore Options");
	public final static String LAB_CURRENT_TIME = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0391",
		"Recover database(s) to current time|E");
	public final static String LAB_NO_RECOVERY = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0392",
		"No Recovery|R");
	public final static String LAB_SPS_REDIRECT_DOC_LIBRARY = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0393",
		"Redirect to Document Library");
	public final static String LAB_SPS_RESTORE_DOC_LIBRARY = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0394",
		"Restore to Document Library:");
	public final static String LAB_SPS_RESTORE_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0395",
		"Restore to Server:");

	public final static String LAB_REDIRECT_SHAREPOINT_RESOURCES = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB0396",
		"Redirect SharePoint Portal Site / Document Library");

	// for Hyper-V restore
	public final static String LAB_HYPERVRESTORE_TOTALSIZE = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_SdigSiz",
		"Approximate space required for restore: {0} {1}");
	/**
	 * Restore Marked Files appears under three keys: LAB_RESTORE_MARKED_F (0138), this one
	 * (JnBC_SdigTit) and LAB_EVAGENT_RES_DIALOG (JnBCevresdia).
	 */
	public final static String LAB_HYPERVRESTORE_DIALOGTITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_SdigTit",
		"Restore Marked Files");
	/**
	 * Same words as LAB_RESTORE_OPTIONS, under a separate key.
	 */
	public final static String LAB_HYPERVRESTORE_OPTIONS = ResourceTranslator
		.translateDefaultBundle(
		"JnBCrestoreO",
		"Restore Options");
	/**
	 * Each Hyper-V destination choice comes in two parts: a label with a letter field (H, D and L
	 * in turn) and an _ADDINFO sentence without one.
	 */
	public final static String LAB_RESTORE_TO_HYPERVM = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbhyperVM",
		"Restore to Hyper-V server|H");
	public final static String LAB_RESTORE_TO_HYPERVM_ADDINFO = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbhyperAD",
		"Restores virtual machine to the same location on the same Hyper-V server");
	public final static String LAB_RESTORE_TO_HYPERDIFFVM = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbhypdfVM",
		"Restore to different location on same / different Hyper-V server|D");
	public final static String LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbhypdfAD",
		"Restores virtual machine to different location on same or different Hyper-V server");
	public final static String LAB_RESTORE_TO_STAGINGLOC = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbstaging",
		"Restore to staging location|L");
	public final static String LAB_RESTORE_TO_STAGINGLOC_ADDINFO = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbstagiAD",
		"Restores only the virtual machine files to the staging location");
	/**
	 * These four Hyper-V texts have no bar fields and use keys built from word fragments, such as
	 * JnBxisingloc and JnBcommfiles.
	 */
	public final static String LAB_RESTORE_TO_EXISTINGLOC = ResourceTranslator
		.translateDefaultBundle("JnBxisingloc", "Overwrite to Existing Location");
	public final static String LAB_RESTORE_COMMONFILES = ResourceTranslator
		.translateDefaultBundle("JnBcommfiles", "Overwrite Common Files");
	public final static String LAB_RESTORE_TO_NEW_HYPERV = ResourceTranslator
		.translateDefaultBundle("JnBewhyperVM", "Deploy on New HyperV System(for unregisterd VM Only)");
	public final static String LAB_RESTORE_TO_PRE_LOC = ResourceTranslator
		.translateDefaultBundle("JnBewhpreloc", "To Predefined Location");
	/**
	 * Same words as LAB_EVAGENT_RES_DES_PANEL_LABEL. LAB_RESTORE_DESTINATION_CHOICES, further
	 * down, adds the word Choices.
	 */
	public final static String LAB_HYPERV_RESTORE_DESTINATION_CHOICES = ResourceTranslator
		.translateDefaultBundle(
		"JnBjhyRESTDE",
		"Restore Destination");
	public final static String LAB_RESTORE_HYPERV_NAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBypervname",
		"Hyper-V Server:");
	public final static String LAB_RESTORE_STAGING_DIR_NAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBhstagdirn",
		"Restore to the following staging directory:");
	public final static String LAB_RESTORE_STAGING_DIFF_DIR_NAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBhstagdiff",
		"Restore everything to different directory.");
	public final static String LAB_RESTORE_STAGING_NAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBhstagname",
		"Staging Machine Name:");
	public final static String LAB_SAME_LOCATION = ResourceTranslator
		.translateDefaultBundle(
		"JnBsamelocat",
		"Same Path Locations for...");
	public final static String LAB_RESTORE_VPD_PATH = ResourceTranslator
		.translateDefaultBundle(
		"JnBhavpdpath",
		"Vpd Location Path:");
	public final static String LAB_RESTORE_STAGING_PATH = ResourceTranslator
		.translateDefaultBundle(
		"JnBhastapath",
		"Staging Location Path:");
	public final static String LAB_RESTORE_VIRTUAL_PATH = ResourceTranslator
		.translateDefaultBundle(
		"JnBhavirpath",
		"List of backed up files:");
	/**
	 * The priority texts come in threes: an override label, a priority label and a note. The
	 * Hyper-V set uses O and J; the AD and EV sets use V and P; the vSphere override uses O.
	 */
	public final static String LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE = ResourceTranslator
		.translateDefaultBundle(
		"JnBovedefpri",
		"Override default priority|O");
	public final static String LAB_RESTORE_HYPERV_SET_JOB_PRIORITY = ResourceTranslator
		.translateDefaultBundle(
		"JnBHypJobPri",
		"Job Priority|J");
	/**
	 * The note states in words that a higher number means a higher priority. The same words appear
	 * under the AD and EV keys.
	 */
	public final static String LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO = ResourceTranslator
		.translateDefaultBundle(
		"JnBJobPriInf",
		"(higher number is greater priority)");
	public final static String LAB_RESTORE_HYPER_GUID = ResourceTranslator
		.translateDefaultBundle("JnBjbhypGUID", "Hyper-V virtual machine GUID");
	public final static String LAB_RESTORE_HYPER_SS_ERROR = ResourceTranslator
		.translateDefaultBundle("JnBjbhypSSEr", "Please specify correct restore location.");
	public final static String LAB_STAGING_DIALOG_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBjbhypSTDG", "Redirected Restore Destination");
	public final static String LAB_STAGING_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBjbhypSTLB", "New restore destinations:");
	/**
	 * Both keep-flag texts begin with Overwrite and use the letters F and M. The first repeats
	 * LAB_OVEREX's words.
	 */
	public final static String LAB_RESTORE_KEEPFLAG_OVERWRITE = ResourceTranslator
		.translateDefaultBundle("JnBjbkeepove", "Overwrite existing files|F");
	public final static String LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE = ResourceTranslator
		.translateDefaultBundle("JnBjbkeepvir", "Overwrite virtual machine|M");
	public final static String LAB_HYPERVGENERAL = ResourceTranslator
		.translateDefaultBundle("JnBjbhypdiat", "Hyper-V");

	//AD Restore panel elements..
	public final static String LAB_AD_DESCRIPTION = ResourceTranslator
		.translateDefaultBundle("JnBCaddescrp", "NetBackup restores deleted objects from Active Directory Deleted Objects container. Deleted objects that are no longer in the Active Directory Deleted Objects container can be recreated if the following checkbox is selected.");
	/**
	 * The letter D follows the full sentence. The AD description and note around it are separate
	 * entries without letter fields.
	 */
	public final static String LAB_AD_TOMBSTONE = ResourceTranslator
		.translateDefaultBundle("JnBjtomnston", "Recreate deleted objects that cannot be restored from the Active Directory Deleted Objects container|D");
	public final static String LAB_AD_NOTE = ResourceTranslator
		.translateDefaultBundle("JnBCaddenote", "Note: Active Directory objects that are recreated may not be recognized by some applications as the original objects. Only objects restored from the Active Directory Deleted Objects container preserve their identity.");
	public final static String LAB_AD_ADTABLAB = ResourceTranslator
		.translateDefaultBundle("JnBCadmadtab", "Active Directory");
	public final static String LAB_AD_DIALOGLAB = ResourceTranslator
		.translateDefaultBundle("JnBCaddialab", "Active Directory Dialog");
	public final static String LAB_AD_INVALID_NODE_SELECTION_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBCadnodems", "Invalid Selection");
	/**
	 * The invalid-selection title and message are separate keys, JnBCadnodems and JnBCadnodese,
	 * which differ only in their last two characters.
	 */
	public final static String LAB_AD_INVALID_NODESELECTION = ResourceTranslator
		.translateDefaultBundle("JnBCadnodese", "Granular and non-granular objects can not be selected at the same time.");
	public final static String LAB_AD_RESTSAME = ResourceTranslator
		.translateDefaultBundle("JnBCadresori", "Restore everything to it's original Location|O");
	/**
	 * An AD copy of LAB_RESTALT with a capital L, no full stop and the letter D. LAB_AD_RESTDIFF
	 * copies LAB_RESTDIFF in the same way with I.
	 */
	public final static String LAB_AD_RESTALT = ResourceTranslator
		.translateDefaultBundle("JnBCadLB0215", "Restore everything to a different Location (maintaining existing structure)|D");
	public final static String LAB_AD_RESTDIFF = ResourceTranslator
		.translateDefaultBundle("JnBCadLB0226", "Restore individual directories and files to different locations|I");
	public final static String LAB_AD_OVEREX = ResourceTranslator
		.translateDefaultBundle("JnBCadoveexi", "Overwrite existing files|F");
	public final static String LAB_AD_RNHARDLINK = ResourceTranslator
		.translateDefaultBundle("JnBCadLB0261", "Rename hard links|H");
	public final static String LAB_AD_NCROSSMOUNTS = ResourceTranslator
		.translateDefaultBundle("JnBCadLB0263", "Restore directories without crossing mount points|M");
	public final static String LAB_AD_RNSOFTLINK = ResourceTranslator
		.translateDefaultBundle("JnBClbad0260", "Rename soft links|S");
	public final static String LAB_AD_ACCESS_CONTROL = ResourceTranslator
		.translateDefaultBundle("JnBClbad0273", "Restore without access-control attributes (Windows clients only)|A");
	/**
	 * The AD priority keys JnBJobadi002 to JnBJobadi004 start at 002.
	 */
	public final static String LAB_AD_JOB_PRIORITY_OVERRIDE = ResourceTranslator
		.translateDefaultBundle("JnBJobadi002", "Override default priority|V");
	public final static String LAB_AD_SET_JOB_PRIORITY = ResourceTranslator
		.translateDefaultBundle("JnBJobadi003", "Job Priority|P");
	public final static String LAB_AD_JOB_PRIORITY_INFO = ResourceTranslator
		.translateDefaultBundle("JnBJobadi004", "(higher number is greater priority)");
	/**
	 * A copy of LAB_USE_DEFAULT_LOG with the letter L under its own key.
	 */
	public final static String LAB_AD_USE_DEFAULT_LOG = ResourceTranslator
		.translateDefaultBundle("JnBClbad0282", "Use default progress log filename|L");

	// for SharePoint document restore

	public final static String LAB_SHAREPOINT_DOCUMENT_RESTORE = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0397","Sharepoint Document Restore");

	/**
	 * The destination-document question has no letter field. The two answers that follow carry O
	 * and D.
	 */
	public final static String LAB_DESTINATION_DOCUMENT = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0398","If the destination document(s) already exist");

	public final static String LAB_OVERWRITE_EXISTING_DOCUMENT = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0399","Overwrite existing document(s)|O");

	public final static String LAB_DONOTOVERWRITE_EXISTING_DOCUMENT = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0400","Do not restore existing document(s)|D");

	//  For EV Agent restore features  
	public final static String LAB_EVAGENT_RES_DIALOG = ResourceTranslator
		.translateDefaultBundle("JnBCevresdia", "Restore Marked Files");
	public final static String LAB_EVAGENT_RES_DES_PANEL_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBCevresdes", "Restore Destination");
	/**
	 * The EV location choices use O, L and I. The different-destination label and the path-error
	 * message are separate entries without letters.
	 */
	public final static String LAB_EVAGENT_RESTORE_TO_ORIGINAL_LOC = ResourceTranslator
		.translateDefaultBundle("JnBCevresori", "Restore everything to it's Original(Source) Location|O");
	public final static String LAB_EVAGENT_RESTORE_TO_DIFFERENT_LOC = ResourceTranslator
		.translateDefaultBundle("JnBCevresdif", "Restore everything to a different Location (maintaining existing structure)|L");
	public final static String LAB_EVAGENT_RESTORE_TO_DIFFERENT_DES = ResourceTranslator
		.translateDefaultBundle("JnBCevresdid", "Destination");
	public final static String LAB_EVAGENT_RESTORE_TO_INDIVIDUALFILESFOLDERS_DIFF_DES = ResourceTranslator
		.translateDefaultBundle("JnBCevresind", "Restore individual folders and files to different destination location|I");
	public final static String LAB_EVAGENT_RESTORE_OPTIONS_PANEL_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBCevrespot", "If the selected files(s) already exists at location");
	public final static String LAB_EVAGENT_OVERWRITE_EXIST_FILES = ResourceTranslator
		.translateDefaultBundle("JnBCevoveexi", "Overwrite existing files|E");
	public final static String LAB_EVAGENT_DONOT_RESTORE_FILES = ResourceTranslator
		.translateDefaultBundle("JnBCevdonres", "Do not restore the file|N");
	/**
	 * The EV priority texts use V and P, the same letters as the AD set, under JnBCev keys.
	 */
	public final static String LAB_EVAGENT_OVERRIDE_DEF_JOBPRIORITY = ResourceTranslator
		.translateDefaultBundle("JnBCevovedef", "Override default job priority|V");
	public final static String LAB_EVAGENT_JOBPRIORITY = ResourceTranslator
		.translateDefaultBundle("JnBCevjobpri", "Job Priority|P");
	public final static String LAB_EVAGENT_JOBPRIORITY_DESC = ResourceTranslator
		.translateDefaultBundle("JnBCevjobdes", "(higher number is greater priority)");
	public final static String LAB_EVAGENT_DATABASE_DIALOG = ResourceTranslator
		.translateDefaultBundle("JnBCevdatdia", "Enterprise Vault Database Settings");
	public final static String LAB_EVAGENT_RESTOREEVERYTHING_INVALID_INPUT = ResourceTranslator
		.translateDefaultBundle("JnBCevinvinp", "Please enter alternate path");
	public final static String LAB_EVAGENT_RES_COMPLETITION_STATE_PANEL = ResourceTranslator
		.translateDefaultBundle("JnBCevcomsta", "Restore Completion State");
	/**
	 * The three completion states are full sentences, each followed by a letter: V, D and O.
	 */
	public final static String LAB_EVAGENT_LEAVE_DATABASE_OPERATIONAL = ResourceTranslator
		.translateDefaultBundle("JnBCevdatope", "Leave database Operational. No additional transaction logs can be restored|V");
	public final static String LAB_EVAGENT_LEAVE_DATABASE_NONOPERATIONAL = ResourceTranslator
		.translateDefaultBundle("JnBCevnonope", "Leave database non operational and able to restore additional transaction logs|D");
	public final static String LAB_EVAGENT_LEAVE_DATABASE_READONLY = ResourceTranslator
		.translateDefaultBundle("JnBCevdatrea", "Leave database read only and able to restore additional transaction logs|O");
	public final static String LAB_EVAGENT_CONSISTENCYCHECK_PANEL = ResourceTranslator
		.translateDefaultBundle("JnBCevconlab", "Consistency Check after restore");
	public final static String LAB_EVAGENT_RECOVERUPTO_PIT = ResourceTranslator
		.translateDefaultBundle("JnBCevrecpit", "Recover upto a point in time|R");
	/**
	 * The four consistency-check choices use keys ending in conop1 to conop4, in the same order as
	 * the field names OP1 to OP4.
	 */
	public final static String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP1 = ResourceTranslator
		.translateDefaultBundle("JnBCevconop1", "Full check, including index");
	public final static String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP2 = ResourceTranslator
		.translateDefaultBundle("JnBCevconop2", "Full check, excluding index");
	public final static String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP3 = ResourceTranslator
		.translateDefaultBundle("JnBCevconop3", "Physical check only (SQL 2000 only)");
	public final static String LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP4 = ResourceTranslator
		.translateDefaultBundle("JnBCevconop4", "None");
	public final static String LAB_EVAGENT_CHECK_ALTERNATE_SQLPATH = ResourceTranslator
		.translateDefaultBundle("JnBCevchesql", "Redirected SQL Restore|Q");
	public final static String LAB_EVAGENT_ALTERNATE_SQLPATH = ResourceTranslator
		.translateDefaultBundle("JnBCevaltsql", "Path");
	/**
	 * \\ is a Java escape for one backslash, so the English text shows a single backslash between
	 * the two parts of the example.
	 */
	public final static String LAB_EVAGENT_ALT_SQLPATH_EXAMPLE = ResourceTranslator
		.translateDefaultBundle("JnBCevexaalt", "(<SQL instance>\\SQL database name)");
	public final static String LAB_EVAGENT_OFFLINE = ResourceTranslator
		.translateDefaultBundle("JnBCevofflin", "Take SQL database offline|F");
	public final static String LAB_EVAGENT_ALTERNATE_SQL_PATH_INVALID_INPUT = ResourceTranslator
		.translateDefaultBundle("JnBCevinvsql", "Please enter SQL path");
	/**
	 * Define Destination and Reset use the letters D and R under JnBCev keys.
	 */
	public final static String LAB_EVAGENT_DEFINE_DESTINATION = ResourceTranslator
		.translateDefaultBundle("JnBCevdefdes", "Define Destination|D");
	public final static String LAB_EVAGENT_RESET = ResourceTranslator
		.translateDefaultBundle("JnBCevresetl", "Reset|R");

	// Other restore enhancements panels and labels
	public final static String LAB_SPS_RELEASE_LOCK = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0401","Release the lock on the SharePoint farm topology, if it is set (SharePoint 2003 only)|F");

	public final static String LAB_SPS_PRESERVE_IIS = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0402","Preserve existing IIS Web site and application pool");

	public final static String LAB_SPS_RESTORE_EXISTING = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0403","Restore existing items from Granular Recovery Technology backups");

	/**
	 * The versioning question carries the letter I. The answers for enabled and disabled
	 * versioning follow with their own letters.
	 */
	public final static String LAB_VERSIONING_ENABLED = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0404","If versioning is enabled on the restore destination|I");

	public final static String LAB_SPS_ADD_VERSION = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0405","Add as a new version|A");

	public final static String LAB_SPS_SKIP_VERSION_ENABLED = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0406","Skip if the item exists|S");

	/**
	 * The visible words match LAB_SPS_SKIP_VERSION_ENABLED, with M instead of S. The key uses
	 * 0423, a later number than its neighbours, and LAB_SPS_RESTORE_VERSION_NENABLED does the same
	 * with 0424 and X against G.
	 */
	public final static String LAB_SPS_SKIP_VERSION_NENABLED = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0423","Skip if the item exists|M");

	public final static String LAB_SPS_RESTORE_VERSION_ENABLED = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0407","Restore over existing items|G");

	public final static String LAB_SPS_RESTORE_VERSION_NENABLED = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0424","Restore over existing items|X");

	public final static String LAB_SPS_VERSIONING_NENABLED = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0408","If versioning is not enabled on the restore destination|V");
	public final static String LAB_SPS_RECENT_VERSION = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0409","Restore only the most recent version of the item|T");
	public final static String LAB_SPS_SECURITY_INFO = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0410","Include security information|U");
	public final static String LAB_SPS_REDIRECTION = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0411","SharePoint Redirection");
	public final static String LAB_SPS_REDIRECT = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0412","Redirect SharePoint Resources|E");
	public final static String LAB_SPS_PORTAL_SITES = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0413","Web application|P");
	public final static String LAB_SPS_REDIRECT_URL = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0414","URL|L");
	public final static String LAB_SPS_FRONT_WEB_SERVER = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0415","Front end web server name|N");
	public final static String LAB_SPS_SITES_DOCS = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0416","Individual SharePoint sites, documents, lists or items|C");
	public final static String LAB_SPS_REDIRECT_PATH = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0417","Redirect to path|D");
	public final static String LAB_SPS_RESTORE_UNC = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0418","Restore to drive or UNC path|R");
	public final static String LAB_SPS_RESTORE_PATH = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0419","Restore to path|H");
	public final static String LAB_SPS_REDIRECT_WORKSPACE = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0420","Redirect to a site|S");
	public final static String LAB_SPS_FRONT_RESTORE_SERVER = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0421","Destination front-end web server|O");
	public final static String LAB_SPS_FRONT_RESTORE_WORKSPACE = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0422","Site collection (http://sharepoint/sitecollection) |C");

	public final static String LAB_SPS_SQL_INSTANCE = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0426","Alternate SQL instance|Q");

	/**
	 * The space before the bar belongs to the label, so the label part reads List followed by a
	 * space. Subsite, SQL Server\instance and Target database have the same shape.
	 */
	public final static String LAB_SPS_GRT_LIST_NAME = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0427","List |L");
	public final static String LAB_SPS_GRT_SUBSITE_NAME = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0428","Subsite |T");

	/**
	 * \\ becomes one backslash in the English text, giving SQL Server\instance followed by a space
	 * and then the letter field.
	 */
	public final static String LAB_SPS_SQL_SERVERINSTANCE_NAME = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0429","SQL Server\\instance |Q");
	public final static String LAB_SPS_SQL_TARGETDATABASE_NAME = ResourceTranslator
		.translateDefaultBundle("JnBClbLB0430","Target database |D");
	public final static String LAB_AUTOLOGOFF_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBCSrchALOT",
		"Administrative Options");

	/**
	 * Declared without final, like INCR, FULL and USER next to it, but interface fields are final
	 * anyway. The slash in D/C Incremental is a literal character.
	 */
	public static String ARCH = ResourceTranslator.translateDefaultBundle(
		"JnBClbLBArch",
		"User Archive");
	public static String FULL = ResourceTranslator.translateDefaultBundle(
		"JnBClbLBFull",
		"Full Backup");
	public static String INCR = ResourceTranslator.translateDefaultBundle(
		"JnBClbLBIncr",
		"D/C Incremental");
	public static String USER = ResourceTranslator.translateDefaultBundle(
		"JnBClbLBUser",
		"User Backup");

	/**
	 * MARK and MARK_DISPLAYED both use M; UNMARK and UNMARK_DISPLAYED both use U. Each has its own
	 * key.
	 */
	public static final String MARK = ResourceTranslator.translateDefaultBundle(
		"JnBClb__Mark",
		"Mark Selected Files|M");

	public static final String MARK_DISPLAYED = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbMrkDsp",
		"Mark Displayed Files|M");

	public static final String UNMARK_DISPLAYED = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbUMrkDp",
		"Unmark Displayed Files|U");

	public static final String UNMARK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbUnmark",
		"Unmark Selected Files|U");
	public static final String UNMARKALL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbUmrkAl",
		"Unmark All|A");
	/**
	 * Its third field is a bare key name, F5, with no modifier word, unlike the alt and control
	 * entries.
	 */
	public static final String UPDATE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLBUpdt",
		"Refresh|R|F5");
	public static final String UPDATE_TL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLBUpdT",
		"Update Task List|U");

	/**
	 * Both keyword labels mark the phrase as optional inside the text; nothing here checks for an
	 * empty keyword.
	 */
	public final static String LAB_BACKUP_KEY = ResourceTranslator
		.translateDefaultBundle("JnBClbBkpKey", "Keyword phrase to associate with this backup or archive (optional):");

	public final static String LAB_RESTORE_KEY = ResourceTranslator
		.translateDefaultBundle("JnBClbRstKey", "Keyword phrase to search for (optional):");

	public final static String LAB_GENERAL = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbGenerl",
		"General");
	/**
	 * LAB_NORMAL and LAB_LOTUS_NOTES use the shorter JnBCl prefix, with underscores padding the
	 * key to twelve characters.
	 */
	public final static String LAB_NORMAL = ResourceTranslator
		.translateDefaultBundle("JnBCl_Normal", "Normal");
	public final static String LAB_LOTUS_NOTES = ResourceTranslator
		.translateDefaultBundle(
		"JnBCl__Lotus",
		"Lotus Notes");

	public final static String LAB_EXCHANGE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbExchng",
		"Exchange");

	/**
	 * The x in 200x and 201x is a literal character. The keys Exch2K and Ex2010 are fixed and do
	 * not follow the x.
	 */
	public final static String LAB_EXCHANGE_2000 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbExch2K",
		"Exchange 200x");

	public final static String LAB_EXCHANGE_2010 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbEx2010",
		"Exchange 201x");

	public final static String LAB_EXCHANGE_55 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbExch55",
		"Exchange 5.5");

	public final static String LAB_SHAREPOINT = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbShareP",
		"Microsoft SharePoint");

	public final static String LAB_SHAREPOINT_PORTAL_SERVER_2003 = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbSPPSvr",
		"SharePoint");
	public final static String LAB_EXCHANGE_MAILBOX = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBExMB",
		"Exchange Mailbox");
	/**
	 * The space before the bar belongs to the label. The _INFO text that follows describes the
	 * same choice without a letter field.
	 */
	public final static String LAB_RESTORE_ENTIRE_VM = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBEtVM",
		"Restore all virtual machine files to a virtual machine server automatically using VMware Converter |R");
	public final static String LAB_RESTORE_ENTIRE_VM_INFO = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBEtIN",
		"Restores all virtual machine files to the staging machine that you have specified below. NetBackup uses the VMware Converter and restores all files automatically from the staging machine to the virtual machine server that you have specified.");
	/**
	 * The replace and do-not-replace texts carry no letter fields. Their keys, ReVM and KeVM,
	 * differ in one letter.
	 */
	public final static String LAB_REPLACE_EXISTING_VM = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBReVM",
		"Replace the existing virtual machine");

	public final static String LAB_UNIVERSALIDENTIFIER_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBuUIR",
		"Perform identity restore to restore UUID (Universal Unique Identifier)|P");

	public final static String LAB_NETWORKINTERFACE_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBnEIR",
		"Strip network information from the virtual machine that has been restored |N");

	public final static String LAB_BACKINGDEVICE_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBckIN",
		"Remove backing information for devices like DVD/CD-ROM drives, serial or parallel ports|S");

	public final static String LAB_DO_NOT_REPLACE_EXISTING_VM = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBKeVM",
		"Do not replace the existing virtual machine");
	public final static String LAB_RESTORE_ONLY_VMDKS = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBVMDK",
		"Restore all virtual machine files to a staging machine|E");
	public final static String LAB_RESTORE_ONLY_VMDKS_INFO = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbplBVMIN",
		"Restores all virtual machine files to the staging machine that you have specified below. Use a conversion solution to restore files from the staging machine to the virtual machine server.");
	/**
	 * The English text has a space before the colon and a trailing space after it, both kept as
	 * part of the entry.
	 */
	public final static String LAB_IF_VM_EXISTS = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBIFVM",
		"If the virtual machine already exists : ");
	public final static String LAB_RESTORE_DESTINATION_CHOICES = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBRDVM",
		"Restore Destination Choices");
	public final static String LAB_VM_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBVMSR",
		"Virtual machine server:");
	public final static String LAB_STAGING_MACHINE = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBSTMR",
		"Staging machine for restoration:");
	public final static String LAB_RESTORE_STAGING_LOCATION = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBSTLC",
		"Restore staging location:");
	public final static String LAB_RESTORE_WARNING = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBWARN",
		"Warning: Restore will fail if the virtual machine already exists!");
	/**
	 * The key JnBjbpLBpri1 ends in a digit after a word fragment, unlike the all-letter jbp keys
	 * before it.
	 */
	public final static String LAB_SET_RESTORE_JOB_PRIORITY = ResourceTranslator
		.translateDefaultBundle(
		"JnBjbpLBpri1",
		"Set Restore Job Priority|J");

	/**
	 * Menu forms of the restore-type labels, each with a single letter field; their plain LAB_
	 * counterparts carry no letter.
	 */
	public static final String MN_ARCHIVE = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMNArchiv",
		"Archived Backups|A");

	public static final String MN_TIR = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbTIRBkp",
		"True Image Backups|T");

	public static final String MN_RAW_PART = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbRawBkp",
		"Raw Partition Backups|R");

	public static final String MN_BACKUPEXEC = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbBakExe",
		"Backup Exec Backups|B");

	public static final String MN_NB_BE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb_NB_BE",
		"Normal and Backup Exec Backups|M");

	public static final String MN_PIT_ROLLBACK = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbPITRol",
		"Point in Time Rollback|P");

	public static final String MN_VM_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbVIMBAK",
		"Virtual Machine Backup|V");

	public static final String MN_OPTIMIZED_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbVIOPAK",
		"Optimized Backups|O");

	/**
	 * The search dialog labels use word-based keys, JnBClbCaseIn and JnBCSrchTitl, rather than LB
	 * numbers.
	 */
	public final static String LAB_CASE_INSEN = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbCaseIn",
		"Perform case insensitive search");
	public final static String LAB_NAMED = ResourceTranslator
		.translateDefaultBundle(
		"JnBClb_Named",
		"File or directory name:");
	public final static String LAB_FIND_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBCSrchTitl",
		"Search Backups");
	public final static String LAB_FILES_FOUND = ResourceTranslator
		.translateDefaultBundle(
		"JnBCSrchRslt",
		"Results of Search");
	public final static String LAB_TRANS_LOGS = ResourceTranslator
		.translateDefaultBundle(
		"JnBCTransLog",
		"Backup Transaction logs");
	public final static String LAB_UNKNOWN = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbUnknwn",
		"Unknown");
	public final static String LAB_SOURCE = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbSource",
		"Source:");
	public final static String LAB_DESTINATION = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbDestin",
		"Destination:");

	/**
	 * The destination menu uses H, D, A and R. MN_About_Client also uses A, in a separate menu
	 * entry.
	 */
	public static final String MNe_Change_Destination = ResourceTranslator
		.translateDefaultBundle(
		"JnBM.ChgDest",
		"Change Selected Destination(s)...|H");
	public static final String MNe_Global_Change_Destination = ResourceTranslator
		.translateDefaultBundle(
		"JnBM.GblDest",
		"Change All Destinations...|D");
	public static final String MNe_Add_Destination = ResourceTranslator
		.translateDefaultBundle(
		"JnBM.AddDest",
		"Add Destination...|A");
	public static final String MN_Remove_Destination = ResourceTranslator
		.translateDefaultBundle(
		"JnBMNRemDest",
		"Remove Selected Destination(s)|R");
	public static final String MN_About_Client = ResourceTranslator
		.translateDefaultBundle(
		"JnBMNAboutCl",
		"About NetBackup Client|A");

	/**
	 * Dialog titles for the destination menus, without ellipsis or letter. Change Selected
	 * Destinations spells the plural out, where the menu text has Destination(s).
	 */
	public static final String Change_Dest_Title = ResourceTranslator
		.translateDefaultBundle(
		"JnBCChgDstTl",
		"Change Selected Destinations");

	public static final String Global_Change_Dest_Title = ResourceTranslator
		.translateDefaultBundle(
		"JnBCChgGblTl",
		"Change All Destinations");

	public static final String Add_Dest_Title = ResourceTranslator
		.translateDefaultBundle(
		"JnBCAddDstTl",
		"Add Destination");

	/**
	 * Title text for WRN_MULTIPLE_BACKUP_REQUESTS_REQ, which is a separate entry further down.
	 */
	public static final String Multiple_Requests_Required_Title = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMltReqTl",
		"Multiple Requests Required");
	public static final String Change_Keyword_Phrase_Title = ResourceTranslator
		.translateDefaultBundle(
		"JnBCChgKeyTl",
		"Keyword Phrase");

	/**
	 * Keys JnBCMN.00000 to JnBCMN.00003 number these menu items with a dot. MN_Set_Date_Range uses
	 * JnBCMN000000, which differs from the first only by the dot.
	 */
	public final static String MNe_Specify_NetBackup_Machines = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMN.00000",
		"Specify NetBackup Machines and Policy Type...|M|alt M");
	public final static String MNe_Set_Keyword = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMN.00001",
		"Set Keyword...|K");

	public final static String MNe_Calendar = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMN.00002",
		"Calendar...|C");
	public final static String MNe_Backup_History = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMN.00003",
		"Backup History...|H");
	public final static String MN_Set_Date_Range = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMN000000",
		"Set Date Range|D");
	/**
	 * Tooltip keys use JnBJBPTT_ followed by a three-letter fragment, such as Upd, Fnd and Dlt.
	 */
	public final static String TT_Update_Contents = ResourceTranslator
		.translateDefaultBundle(
		"JnBJBPTT_Upd",
		"Refresh the list for the selected directory");
	public final static String TT_Find = ResourceTranslator
		.translateDefaultBundle(
		"JnBJBPTT_Fnd",
		"Find items to restore");
	public final static String TT_Delete = ResourceTranslator
		.translateDefaultBundle(
		"JnBJBPTT_Dlt",
		"Delete progress file for the selected task(s) which have completed");
	public final static String TT_Calendar = ResourceTranslator
		.translateDefaultBundle(
		"JnBJBPTT_Cal",
		"Use calendar to set date range");
	public final static String TT_Backup_History = ResourceTranslator
		.translateDefaultBundle(
		"JnBJBPTT_Hst",
		"Use Backup History to set date range");
	public final static String TT_Keyword = ResourceTranslator
		.translateDefaultBundle(
		"JnBJBPTT_Key",
		"Enter new keyword phrase");

	/**
	 * The error keys JnBCedER0008 to 0013 continue as 0014 to 0019 after the VHD messages.
	 */
	public final static String ERR_NBSERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0008",
		"NetBackup server must be specified.");
	public final static String ERR_SRC_CLNT = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0009",
		"Source client must be specified.");
	public final static String ERR_DEST_CLNT = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0010",
		"Destination client must be specified.");
	public final static String ERR_INV_SRC_PATH = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0011",
		"Invalid Source pathname.");
	public final static String ERR_INV_DEST_PATH = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0012",
		"Invalid Destination pathname.");
	public final static String ERR_NO_DEST_CHANGED = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0013",
		"No Destinations were changed since none of the Sources matched the Source specified.");

	/**
	 * Both VHD messages end with a trailing space. The single quotes around .VHD are literal
	 * characters of the English text.
	 */
	public final static String ERR_NO_VHD_FILENAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedVH0013",
		"Please enter a valid VHD filename ");
	public final static String ERR_NO_VHD_FILENAME_EXT = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedVHExt3",
		"The path must not contain a '.VHD' extension. ");

	/**
	 * The only String field not looked up here: it takes the parent interface's FMT_ErrStat value,
	 * so any change to that text happens in the parent.
	 */
	public final static String ERR_EXIT_STATUS = vrts.nbu.LocalizedConstants.FMT_ErrStat;

	public final static String ERR_NONE_MATCH_FILTER = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0014",
		"None of the files match the specified filter.");

	public final static String ERR_CLIENT_NAME_REQUIRED = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0015",
		"A client name is required.");

    public final static String ERR_INVALID_VICEP = ResourceTranslator
    	.translateDefaultBundle(
		"JnBCedER0016",
		"Invalid vice partition name.");

	/**
	 * The limit of 22 characters exists only in these words; no field in this interface holds it
	 * as a number.
	 */
	public final static String ERR_INVALID_VOLUME = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0017",
		"A valid volume name is required. 22 characters is the maximum length.");

	public final static String ERR_VICEP_DEST_REQUIRED = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0018",
		"A valid destination path is required for all source entries which contain 'vicep*'.");

    /**
     * One slot takes all rejected names at once. Formatting with a,b gives the sentence, a blank
     * line, then a,b, and a final newline, because each \n is one newline character.
     */
    public final static String ERR_INVALID_HOSTNAME = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedER0019",
		"One or more name contains invalid characters or is a non-existent host. The following invalid name(s) was not added:\n\n{0}\n");


	/**
	 * Formatting with C and S gives Unable to get data for client C from server S. The client
	 * takes slot 0 and the server slot 1.
	 */
	public final static String BPLIST_ERR = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedBP0000",
		"Unable to get data for client {0} from server {1}.");
	/**
	 * No slots. The \n escapes and the dash lines make a checklist inside the single entry, and
	 * each item starts with a dash followed by two spaces.
	 */
	public final static String BPLIST_UPDATE_NO_FILES = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedBP0001",
		"There are no files matching the specified criteria.\n\nHave you specified the correct:\n-  Date range?\n-  Browse directory?\n-  Keyword?\n-  NetBackup server?\n-  Source client?");
	/**
	 * The escaped quotes are literal: with x, C and S it gives No files named "x" were found for
	 * client C on server S. BPLIST_FIND_NO_FILES_WILD has the same shape with matching in place of
	 * named.
	 */
	public final static String BPLIST_FIND_NO_FILES = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedBP0002",
		"No files named \"{0}\" were found for client {1} on server {2}.");
	public final static String BPLIST_FIND_NO_FILES_WILD = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedBP0003",
		"No files matching \"{0}\" were found for client {1} on server {2}.");
	/**
	 * The quoted {0} takes a name, while the quoted words Directory Structure repeat LAB_DIRSTR's
	 * English text literally rather than through a slot, so this entry carries its own translation
	 * of them.
	 */
	public final static String WRN_CONFIRM_CLEAR_TREE = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedBP0004",
		"The \"{0}\" is out of date. To ensure that all information is current, the entire \"Directory Structure\" must be reloaded.\n\nWould you like to continue?\n\n If you choose \"No\", expired objects may remain and if selected, the restore operation will fail.");

	/**
	 * The \n is followed by a space, so the second line of the English text begins with a space.
	 */
	public final static String ONLY_ONE_VERSION_MAY_BE_SELECTED = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedOneSel",
		"A version of {0} has already been selected.\n It must be unselected before this version can be selected.");

	public final static String WRN_MULTIPLE_BACKUP_REQUESTS_REQ = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedWRN001",
		"Multiple backup requests are required to satisfy this request:");

	/**
	 * Formatting with 1 and X gives Request #1 - X Backup, a shorter form of LAB_MULT_BACKUP_L
	 * with a dash in place of the colon.
	 */
	public final static String WRN_MULT_REQUEST_FMT = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedFMT001",
		"Request #{0} - {1} Backup");

	public final static String WRN_CONTINUE_QUESTION = ResourceTranslator
		.translateDefaultBundle(
		"JnBCedQuestn",
		"Do you wish to continue?");

	/**
	 * The same {0} appears twice and is filled by one argument: with backup it gives The backup
	 * was successfully initiated, then a blank line and the question naming the backup again.
	 */
	public final static String OPERATION_INITIATED = ResourceTranslator
		.translateDefaultBundle(
		"JnBC__OpInit",
		"The {0} was successfully initiated.\n\nDo you want to view the progress of the {0}?");

	public final static String OPERATIONS_INITIATED = ResourceTranslator
		.translateDefaultBundle(
		"JnBC_OpsInit",
		"The {0} were successfully initiated.\n\nDo you want to view the progress of the {0}?");

	public final static String PROGRESS_READ_ERROR = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgER0001",
		"Could not obtain task progress from log file {0}");

	/**
	 * Puts two messages on two lines: formatting with A and B gives A, a newline, then B.
	 */
	public final static String READ_AND_SERVER_ERROR = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgER0002",
		"{0}\n{1}");
	/**
	 * The host name takes the only slot; the \n splits the statement from the request for a
	 * Hyper-V host.
	 */
	public final static String NOT_A_HYPERV_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERNAHS",
		"The target host {0} where you want to restore the data is not a Hyper-V server.\nPlease specify a Hyper-V host.");
	public final static String HYPERV_PRERESTORE_VALIDATION_TITLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERHPVT",
		"Hyper-V pre-restore validation");
	/**
	 * The status code takes slot 1 and the host slot 0: with H and 5 it gives Unable to
	 * communicate with the target host H .(status code: 5), then the request on a new line.
	 */
	public final static String ERR_HYPERV_VALIDATION_MESSAGE1 = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERHPV1",
		"Unable to communicate with the target host {0} .(status code: {1}) \nPlease specify a valid host.");
	public final static String ERR_HYPERV_VALIDATION_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERHPV0",
		"Validation to check if {0} is a Hyper-V server failed due to internal error \n(status code: {1}).\nFor more details please refer to following NetBackup logs: bpVMreq, bpVMutil, bprd, bpcd.");
	/**
	 * This message and ERR_HYPERV_POWERON_VALIDATION_MESSAGE both end with a question, while
	 * ERR_HYPERV_VALIDATION_MESSAGE above states the failure without one.
	 */
	public final static String ERR_HYPERV_TARGET_DIRECTORY_VALIDATION_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERHPV2",
		"System could not validate the destination folder {0} due to internal error \n(status code: {1}).\nFor more details, please refer to the following NetBackup logs: BpVMreq, bpVMutil, bprd, bpcd.\nDo you want to continue with the restore operation?");
	public final static String ERR_HYPERV_POWERON_VALIDATION_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERHPV3",
		"Validation to check if virtual machine {0} exists failed due to internal error \n(status code: {1}).\nFor more details please refer to following NetBackup logs: bpVMreq, bpVMutil, bprd, bpcd.\nDo you want to continue with restore operation?");

	/**
	 * DIRECTORY_DOES_NOT_EXIST and OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED have one slot each;
	 * NO_ENOUGH_SPACE_AVAILABLE between them has none.
	 */
	public final static String DIRECTORY_DOES_NOT_EXIST = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERDDNX",
		"Restore may fail as destination folder {0} does not exist. \nDo you want to continue with restore?");
	public final static String NO_ENOUGH_SPACE_AVAILABLE = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgERNESA",
		"Data may not be restored successfully - there is not enough space available in the destination directory.");
	public final static String OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED = ResourceTranslator
		.translateDefaultBundle(
		"JnBPrgEROVMS",
		"The \"Overwrite virtual machine\" option is not selected, but the virtual machine {0} already exists. \nYou must select the \"Overwrite virtual machine\" check box to restore an existing virtual machine.");

	/**
	 * Written without final, like the other titles down to SHAREPOINT_TITLE, but still implicitly
	 * final as interface fields. Their keys run JnBProbTI001 to JnBProbTI015.
	 */
	public static String PROBLEM_MESSAGE_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI001",
		"Problem");

	public static String INVALID_HOSTNAME_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI002",
		"Invalid Host Name");

	public static String CONFIRM_CLEAR_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI003",
		"Refresh Confirmation");

	public static String VERSION_SELECTION_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI004",
		"Version Selection");

	public static String RESTORE_PROBLEM_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI005",
		"Restore Problem");

	//VM strings For thin and thick disk type-begin
    public final static String THIN_DISK = ResourceTranslator.translateDefaultBundle("JnBProbTVM14",
		"ThinVdisk");
	/**
	 * Unlike the labels around it, the English text is a single token with no space. The THIN_DISK
	 * partner uses the key JnBProbTVM14.
	 */
	public final static String THICK_DISK = ResourceTranslator.translateDefaultBundle("JnBProbTVM15",
		"ThickVdisk");
	//VM strings For thin and thick disk type-end

	public static String BACKUP_PROBLEM_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI006",
		"Backup Problem");

	public static String PROGRESS_LOG_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI007",
		"Progress Log");

	public static String BACKUP_HISTORY_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI008",
		"Backup History");

	public static String PATH_PROBLEM_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI009",
		"Path Problem");

	public static String INIT_PROBLEM_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI010",
		"Startup Problem");

	public static String INVALID_RESTORE_PORTAL = ResourceTranslator
		.translateDefaultBundle("JnBProbTI011",
		"Invalid Restore Portal");

	public static String INVALID_WEB_SERVER = ResourceTranslator
		.translateDefaultBundle("JnBProbTI012",
		"Invalid Web Server");

	public static String INVALID_DOC_LIB = ResourceTranslator
		.translateDefaultBundle("JnBProbTI013",
		"Invalid Document Library");

	public static String INVALID_RESTORE_SERVER = ResourceTranslator
		.translateDefaultBundle("JnBProbTI014",
		"Invalid Restore Server");

	public static String SHAREPOINT_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBProbTI015",
		"Sharepoint Options");

	/**
	 * The first resource path. Unlike the TR_ entries below, it has no URL field built from it,
	 * and its key uses the JnBCa prefix.
	 */
	public final static String GF_NOTE_A = ResourceTranslator
		.translateDefaultBundle(
		"JnBCa___Note",
		"vrts/nbu/images/note-ani.gif");

	/**
	 * Icon paths go through the same lookup as labels, so the value depends on the bundle entry
	 * for the key. Icon keys mostly start with JjJ, not JnB.
	 */
	public static final String TR_DIR_OPEN = ResourceTranslator
		.translateDefaultBundle(
		"JjJTRDirOpen",
		"vrts/nbu/images/cbdiropen.gif");
	/**
	 * Initializers run in textual order, so the path string must be declared above its URL field.
	 * Because the reference is qualified with LocalizedConstants, moving this line above
	 * TR_DIR_OPEN would still compile, but Util.getURL would then receive null.
	 */
	public final static URL URL_TR_DIR_OPEN = Util.getURL(LocalizedConstants.TR_DIR_OPEN);
	public static final String TR_DIR_CLOSED = ResourceTranslator
		.translateDefaultBundle(
		"JjJTRDirShut",
		"vrts/nbu/images/cbdirshut.gif");
	public final static URL URL_TR_DIR_CLOSED = Util.getURL(LocalizedConstants.TR_DIR_CLOSED);

	public static final String TR_DIR_COMPUTER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Comptr",
		"vrts/nbu/images/computer-16.gif");
	public final static URL URL_TR_DIR_COMPUTER = Util.getURL(LocalizedConstants.TR_DIR_COMPUTER);
	public static final String TR_DIR_NETWORK = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Netwrk",
		"vrts/nbu/images/network-16.gif");
	public final static URL URL_TR_DIR_NETWORK = Util.getURL(LocalizedConstants.TR_DIR_NETWORK);
	public static final String TR_DIR_REGISTRY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Rgstry",
		"vrts/nbu/images/registry-16.gif");
	public final static URL URL_TR_DIR_REGISTRY = Util.getURL(LocalizedConstants.TR_DIR_REGISTRY);
	public static final String TR_DIR_REG_KEY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_RegKey",
		"vrts/nbu/images/key-16.gif");
	public final static URL URL_TR_DIR_REG_KEY = Util.getURL(LocalizedConstants.TR_DIR_REG_KEY);

	/**
	 * The file names mix a hyphen and an underscore before 16 (registry-16 above, sysstate_16
	 * here), so each path has to be copied exactly rather than built from a pattern.
	 */
	public static final String TR_DIR_SYSSTATE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_SState",
		"vrts/nbu/images/sysstate_16.gif");
	public final static URL URL_TR_DIR_SYSSTATE = Util.getURL(LocalizedConstants.TR_DIR_SYSSTATE);

	/**
	 * The AD icon paths have no -16 suffix. Each URL follows its string, in the same order as the
	 * other pairs.
	 */
	public static final String TR_AD_KEY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_AdiKey",
		"vrts/nbu/images/registry.gif");
	public final static URL URL_TR_AD_KEY = Util.getURL(LocalizedConstants.TR_AD_KEY);
	public static final String TR_AD_DIR_KEY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_AdrKey",
		"vrts/nbu/images/registry_withfolder.gif");
	public final static URL URL_TR_AD_DIR_KEY = Util.getURL(LocalizedConstants.TR_AD_DIR_KEY);
	public static final String TR_AD_FILE_KEY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_AdfKey",
		"vrts/nbu/images/ad_fileIcon.gif");
	public final static URL URL_TR_AD_FILE_KEY = Util.getURL(LocalizedConstants.TR_AD_FILE_KEY);

	public static final String TR_DIR_COMDB = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__ComDb",
		"vrts/nbu/images/comDB_16.gif");
	public final static URL URL_TR_DIR_COMDB = Util.getURL(LocalizedConstants.TR_DIR_COMDB);
	public static final String TR_DIR_BOOTFILES = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_BFiles",
		"vrts/nbu/images/boot_files_16.gif");
	public final static URL URL_TR_DIR_BOOTFILES = Util.getURL(LocalizedConstants.TR_DIR_BOOTFILES);

	public static final String TR_DIR_LOTUS_NOTES = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__Lotus",
		"vrts/nbu/images/lotusnotes-16.gif");
	public final static URL URL_TR_DIR_LOTUS_NOTES = Util.getURL(LocalizedConstants.TR_DIR_LOTUS_NOTES);
	public static final String TR_DIR_TRANS_LOGS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_TrnLog",
		"vrts/nbu/images/tlogs-16.gif");
	public final static URL URL_TR_DIR_TRANS_LOGS = Util.getURL(LocalizedConstants.TR_DIR_TRANS_LOGS);
	public static final String TR_DIR_EXCHANGE_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExSrvr",
		"vrts/nbu/images/exchserver-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_SERVER = Util.getURL(LocalizedConstants.TR_DIR_EXCHANGE_SERVER);

	public static final String TR_DIR_EXCHANGE_2000_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTREx2KSrv",
		"vrts/nbu/images/InformationStore_16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_2000_SERVER = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_2000_SERVER);

	public static final String TR_DIR_EXCHANGE_MAILBOXES = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExMbxs",
		"vrts/nbu/images/mailboxes-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_MAILBOXES = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_MAILBOXES);

	public static final String TR_DIR_EXCHANGE_USERS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExUser",
		"vrts/nbu/images/users-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_USERS = Util.getURL(LocalizedConstants.TR_DIR_EXCHANGE_USERS);

	public static final String TR_DIR_EXCHANGE_FOLDERS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExFold",
		"vrts/nbu/images/folders-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_FOLDERS = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_FOLDERS);

	public static final String TR_DIR_EXCHANGE_STORAGE_GROUPS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTRStorGrp",
		"vrts/nbu/images/storage-group-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_STORAGE_GROUPS = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_STORAGE_GROUPS);

	public static final String TR_DIR_EXCHANGE_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Ex_Msg",
		"vrts/nbu/images/message-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_MESSAGE = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_MESSAGE);

	//****** Archive browser Icons********
	public static final String TR_DIR_SHARE_POINT_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExShPt",
		"vrts/nbu/images/SharePointServer_16.gif");
	public final static URL URL_TR_DIR_SHARE_POINT_SERVER = Util
		.getURL(LocalizedConstants.TR_DIR_SHARE_POINT_SERVER);
	public static final String TR_DIR_EXCHANGE_MAILBOXSTORE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExMbSt",
		"vrts/nbu/images/MailboxStore_16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_MAILBOXSTORE = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_MAILBOXSTORE);

	public static final String TR_DIR_EXCHANGE_PUBLIC_FOLDER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExPubF",
		"vrts/nbu/images/PublicStore_16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_PUBLIC_FOLDER = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_PUBLIC_FOLDER);

	/**
	 * Shares the key JjJTR_ExShPt and the path with TR_DIR_SHARE_POINT_SERVER, so both lookups
	 * receive identical arguments, and their URLs are built from the results.
	 */
	public static final String TR_DIR_EXCHANGE_SHARE_POINT_SERVER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExShPt",
		"vrts/nbu/images/SharePointServer_16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_SHARE_POINT_SERVER = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_SHARE_POINT_SERVER);
	public static final String TR_DIR_EXCHANGE_INFO = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_ExInfo",
		"vrts/nbu/images/infostore-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_INFO = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_INFO);

	public static final String TR_DIR_EXCHANGE_DIRECTORY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Ex_Dir",
		"vrts/nbu/images/directory-16.gif");
	public final static URL URL_TR_DIR_EXCHANGE_DIRECTORY = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_DIRECTORY);

	/**
	 * The two DAG entries use different keys (Ex_Dga and Ex_Dag) and different image files.
	 */
	public static final String TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Ex_Dga",
		"vrts/nbu/images/exchange-database-availability-group.gif");
	public final static URL URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP = Util
		.getURL(LocalizedConstants.TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);

    public static final String TR_DIR_EXCHANGE_DAG = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Ex_Dag",
		"vrts/nbu/images/DAG.gif");
	public final static URL URL_TR_DIR_EXCHANGE_DAG = Util
    	.getURL(LocalizedConstants.TR_DIR_EXCHANGE_DAG);

	//****** VSS-component Icons ********
	public static final String TR_SHADOW_COPY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Shadow",
		"vrts/nbu/images/sc_root-16.gif");
	/**
	 * The VSS icon files share the sc_ prefix. Each URL follows its string in the same order as
	 * the other pairs.
	 */
	public final static URL URL_TR_SHADOW_COPY = Util.getURL(LocalizedConstants.TR_SHADOW_COPY);
	public static final String TR_SYSTEM_SERVICE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_SysSvc",
		"vrts/nbu/images/sc_service-16.gif");
	public final static URL URL_TR_SYSTEM_SERVICE = Util.getURL(LocalizedConstants.TR_SYSTEM_SERVICE);
	public static final String TR_OTHER_DATA = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_O_Data",
		"vrts/nbu/images/sc_otherdata-16.gif");
	public final static URL URL_TR_OTHER_DATA = Util.getURL(LocalizedConstants.TR_OTHER_DATA);
	public static final String TR_USER_DATA = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_U_Data",
		"vrts/nbu/images/sc_userdata-16.gif");
	public final static URL URL_TR_USER_DATA = Util.getURL(LocalizedConstants.TR_USER_DATA);
	//****** Directories-components Icons ********
	public static final String TR_DIR_FLOPPY = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Floppy",
		"vrts/nbu/images/floppy-16.gif");
	public final static URL URL_TR_DIR_FLOPPY = Util.getURL(LocalizedConstants.TR_DIR_FLOPPY);
	public static final String TR_DIR_CDROM = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__CDROM",
		"vrts/nbu/images/cdrom-16.gif");
	public final static URL URL_TR_DIR_CDROM = Util.getURL(LocalizedConstants.TR_DIR_CDROM);
	public static final String TR_DIR_DRIVE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__Drive",
		"vrts/nbu/images/drive-16.gif");
	public final static URL URL_TR_DIR_DRIVE = Util.getURL(LocalizedConstants.TR_DIR_DRIVE);
	public static final String TR_DIR_NET_DRIVE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTRNetDriv",
		"vrts/nbu/images/netwrkdrive-16.gif");
	public final static URL URL_TR_DIR_NET_DRIVE = Util.getURL(LocalizedConstants.TR_DIR_NET_DRIVE);
	public static final String TR_DIR_UNKNOWN_DRIVE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTRUnkwnDv",
		"vrts/nbu/images/drive-unknown-16.gif");
	public final static URL URL_TR_DIR_UNKNOWN_DRIVE = Util.getURL(LocalizedConstants.TR_DIR_UNKNOWN_DRIVE);
	//****** General Icons ********
	public static final String GF_FILLER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_Filler",
		"vrts/nbu/images/filler-16.gif");
	/**
	 * The GF_ prefix is paired with a JjJTR_ key here, and GF_DOT does the same with JjJTR_SelDot,
	 * unlike GF_IMAGE_LIST and GF_KEYWORD, which use JnBGF.
	 */
	public final static URL URL_GF_FILLER = Util.getURL(LocalizedConstants.GF_FILLER);
	public static final String GF_DOT = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_SelDot",
		"vrts/nbu/images/dot-16.gif");
	public final static URL URL_GF_DOT = Util.getURL(LocalizedConstants.GF_DOT);

	//****** File-components Icons ********
	public static String TR_FILE_DEFAULT = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_FilDef",
		"vrts/nbu/images/cbfile.gif");
	/**
	 * TR_FILE_DEFAULT is written without final but is implicitly final, so the string cannot
	 * change after this URL is built from it.
	 */
	public final static URL URL_TR_FILE_DEFAULT = Util.getURL(LocalizedConstants.TR_FILE_DEFAULT);
	public static String TR_NO_READ = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_NoRead",
		"vrts/nbu/images/cbnoen.gif");
	public final static URL URL_TR_NO_READ = Util.getURL(LocalizedConstants.TR_NO_READ);
	public static String TR_DOC = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR___dDoc",
		"vrts/nbu/images/cbdoc.gif");
	public final static URL URL_TR_DOC = Util.getURL(LocalizedConstants.TR_DOC);
	public static String TR_DOC_JAVA = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__dJava",
		"vrts/nbu/images/cbjava.gif");
	public final static URL URL_TR_DOC_JAVA = Util.getURL(LocalizedConstants.TR_DOC_JAVA);
	public static String TR_DOC_CLASS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_dClass",
		"vrts/nbu/images/cbjavac.gif");
	public final static URL URL_TR_DOC_CLASS = Util.getURL(LocalizedConstants.TR_DOC_CLASS);
	public static String TR_DOC_PROG = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__dProg",
		"vrts/nbu/images/cbprog.gif");
	public final static URL URL_TR_DOC_PROG = Util.getURL(LocalizedConstants.TR_DOC_PROG);
	public static String TR_DOC_HTML = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_dWorld",
		"vrts/nbu/images/cbwrld.gif");
	public final static URL URL_TR_DOC_HTML = Util.getURL(LocalizedConstants.TR_DOC_HTML);
	public static String TR_LINK = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__dLink",
		"vrts/nbu/images/cblink.gif");
	public final static URL URL_TR_LINK = Util.getURL(LocalizedConstants.TR_LINK);
	public static String TR_PICT = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR__dPict",
		"vrts/nbu/images/cbpict.gif");

	public final static URL URL_TR_PICT = Util.getURL(LocalizedConstants.TR_PICT);

	public static final String TR_STOP = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR___Stop",
		"vrts/nbu/images/cbstop.gif");
	public final static URL URL_TR_STOP = Util.getURL(LocalizedConstants.TR_STOP);

	public static final String TR_WAIT = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR___Wait",
		"vrts/nbu/images/cbwait.gif");
	public final static URL URL_TR_WAIT = Util.getURL(LocalizedConstants.TR_WAIT);
	public static final String TR_GO = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_____Go",
		"vrts/nbu/images/cbgo.gif");
	public final static URL URL_TR_GO = Util.getURL(LocalizedConstants.TR_GO);

	public static final String TR_GOSTOP = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_GoStop",
		"vrts/nbu/images/cbgostop.gif");
	public final static URL URL_TR_GOSTOP = Util.getURL(LocalizedConstants.TR_GOSTOP);

	/**
	 * The prefixes Gs_ and Gl_ match the letter before .gif in adjusttzs.gif and adjusttzl.gif.
	 * Each has its own key and its own URL.
	 */
	public static final String Gs_ADJUST_TZ = ResourceTranslator
		.translateDefaultBundle(
		"JjJGsAdjstTZ",
		"vrts/nbu/images/adjusttzs.gif");
	public final static URL URL_Gs_ADJUST_TZ = Util.getURL(LocalizedConstants.Gs_ADJUST_TZ);
	public static final String Gl_ADJUST_TZ = ResourceTranslator
		.translateDefaultBundle(
		"JjJGlAdjstTZ",
		"vrts/nbu/images/adjusttzl.gif");
	public final static URL URL_Gl_ADJUST_TZ = Util.getURL(LocalizedConstants.Gl_ADJUST_TZ);

	public static final String Gs_FIND = ResourceTranslator
		.translateDefaultBundle(
		"JjJGs___Find",
		"vrts/nbu/images/finds.gif");
	public final static URL URL_Gs_FIND = Util.getURL(LocalizedConstants.Gs_FIND);

	/**
	 * GF_IMAGE_LIST and GF_KEYWORD use JnBGF keys, not the JjJ prefix of most icon keys.
	 */
	public static final String GF_IMAGE_LIST = ResourceTranslator
		.translateDefaultBundle(
		"JnBGF_ImgLst",
		"vrts/nbu/images/imagelist.gif");
	public final static URL URL_GF_IMAGE_LIST = Util.getURL(LocalizedConstants.GF_IMAGE_LIST);

	public static final String GF_KEYWORD = ResourceTranslator
		.translateDefaultBundle(
		"JnBGFKeyWord",
		"vrts/nbu/images/keyword.gif");
	public final static URL URL_GF_KEYWORD = Util.getURL(LocalizedConstants.GF_KEYWORD);

	public static final String Gs_BACKUP = ResourceTranslator
		.translateDefaultBundle(
		"JjJGs_Backup",
		"vrts/nbu/images/backup-16.gif");
	public final static URL URL_Gs_BACKUP = Util.getURL(LocalizedConstants.Gs_BACKUP);

	public static final String Gs_RESTORE = ResourceTranslator
		.translateDefaultBundle(
		"JjJGsRestore",
		"vrts/nbu/images/restore-16.gif");
	public final static URL URL_Gs_RESTORE = Util.getURL(LocalizedConstants.Gs_RESTORE);

	public static final String Gs_PREVIEW = ResourceTranslator
		.translateDefaultBundle(
		"JjJGsPreview",
		"vrts/nbu/images/preview-16.gif");
	public final static URL URL_Gs_PREVIEW = Util.getURL(LocalizedConstants.Gs_PREVIEW);

	public static final String Gs_SHOWALL = ResourceTranslator
		.translateDefaultBundle(
		"JjJGsShowAll",
		"vrts/nbu/images/showall-16.gif");
	public final static URL URL_Gs_SHOWALL = Util.getURL(LocalizedConstants.Gs_SHOWALL);

	public static final String Gs_SHOWLAST = ResourceTranslator
		.translateDefaultBundle(
		"JjJGsShowLst",
		"vrts/nbu/images/showlast-16.gif");
	public final static URL URL_Gs_SHOWLAST = Util.getURL(LocalizedConstants.Gs_SHOWLAST);
	/**
	 * The only Image field. URL_GF_infobubble is not declared in this interface, so it is
	 * inherited through the extended interface. A URL field cannot be a compile-time constant, so
	 * reading it initializes the interface that declares it, if that has not happened yet.
	 */
	public final static Image INFO_IMAGE = Util
		.getImage(LocalizedConstants.URL_GF_infobubble);

	/**
	 * Written without final like the other file icons, but implicitly final. Its URL follows
	 * directly, as for every path in this run.
	 */
	public static String TR_MIGRATED = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR___dMig",
		"vrts/nbu/images/cbmig.gif");
	public final static URL URL_TR_MIGRATED = Util.getURL(LocalizedConstants.TR_MIGRATED);

	public static final String SP_NODE = ResourceTranslator
		.translateDefaultBundle(
		"JjJSP___Node",
		"vrts/nbu/images/SPNode_16.gif");
	public final static URL URL_SP_NODE = Util.getURL(LocalizedConstants.SP_NODE);

	// Images for EV Agent restore
	public static final String TR_EV_ALLPARTITIONS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVAllp",
		"vrts/nbu/images/AllPartitions.gif");
	/**
	 * URL names for the EV icons add EV_ before the string field's name (URL_EV_TR_EV_...), while
	 * other pairs only add URL_, so searching for URL_TR_EV finds none of them.
	 */
	public final static URL URL_EV_TR_EV_ALLPARTITIONS = Util
		.getURL(LocalizedConstants.TR_EV_ALLPARTITIONS);

	public static final String TR_EV_CLOSEPARTITIONS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVClop",
		"vrts/nbu/images/ClosePartitions.gif");
	public final static URL URL_EV_TR_EV_CLOSEPARTITIONS = Util
		.getURL(LocalizedConstants.TR_EV_CLOSEPARTITIONS);

	public static final String TR_EV_DIRECTORYDB = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVDirD",
		"vrts/nbu/images/DirectoryDB.gif");
	public final static URL URL_EV_TR_EV_DIRECTORYDB = Util
		.getURL(LocalizedConstants.TR_EV_DIRECTORYDB);

	public static final String TR_EV_EVRESOURCE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVReso",
		"vrts/nbu/images/EVResource.gif");
	public final static URL URL_EV_TR_EV_EVRESOURCE = Util
		.getURL(LocalizedConstants.TR_EV_EVRESOURCE);

	public static final String TR_EV_EVSERVER = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVServ",
		"vrts/nbu/images/EVServer.gif");
	public final static URL URL_EV_TR_EV_EVSERVER = Util
		.getURL(LocalizedConstants.TR_EV_EVSERVER);

	public static final String TR_EV_INDEXLOCATION = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVIndl",
		"vrts/nbu/images/IndexLocation.gif");
	public final static URL URL_EV_TR_EV_INDEXLOCATION = Util
		.getURL(LocalizedConstants.TR_EV_INDEXLOCATION);

	public static final String TR_EV_MONITORINGDB = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVMond",
		"vrts/nbu/images/MonitoringDB.gif");
	public final static URL URL_EV_TR_EV_MONITORINGDB = Util
		.getURL(LocalizedConstants.TR_EV_MONITORINGDB);

	public static final String TR_EV_OPENPARTITIONS = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVOpep",
		"vrts/nbu/images/OpenPartitions.gif");
	public final static URL URL_EV_TR_EV_OPENPARTITIONS = Util
		.getURL(LocalizedConstants.TR_EV_OPENPARTITIONS);

	public static final String TR_EV_PARTSINPARTITION = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVPari",
		"vrts/nbu/images/PartsInPartitions.gif");
	public final static URL URL_EV_TR_EV_PARTSINPARTITION = Util
		.getURL(LocalizedConstants.TR_EV_PARTSINPARTITION);

	public static final String TR_EV_SITE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVSite",
		"vrts/nbu/images/Site.gif");
	public final static URL URL_EV_TR_EV_SITE = Util.getURL(LocalizedConstants.TR_EV_SITE);

	public static final String TR_EV_VAULTSTORE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVVaus",
		"vrts/nbu/images/VaultStore.gif");
	public final static URL URL_EV_TR_EV_VAULTSTORE = Util
		.getURL(LocalizedConstants.TR_EV_VAULTSTORE);

	public static final String TR_EV_VAULTSTOREDB = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVVasd",
		"vrts/nbu/images/VaultStoreDB.gif");
	public final static URL URL_EV_TR_EV_VAULTSTOREDB = Util
		.getURL(LocalizedConstants.TR_EV_VAULTSTOREDB);

	/**
	 * These file names mix capitals and hyphens (FSAR-DB, finger-print-DB, Audit-db). Entry names
	 * inside a jar are case-sensitive, so if the images are read from one, each path must match
	 * the stored name exactly.
	 */
	public static final String TR_EV_FSA_REPORTING = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVFsar",
		"vrts/nbu/images/FSAR-DB.gif");
	public final static URL URL_EV_TR_EV_FSA_REPORTING = Util
		.getURL(LocalizedConstants.TR_EV_FSA_REPORTING);

	public static final String TR_EV_FINGER_PRINT_DB = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVFinp",
		"vrts/nbu/images/finger-print-DB.gif");
	public final static URL URL_EV_TR_EV_FINGER_PRINT_DB = Util
		.getURL(LocalizedConstants.TR_EV_FINGER_PRINT_DB);

	public static final String TR_EV_AUDIT_DB = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVAudi",
		"vrts/nbu/images/Audit-db.gif");
	public final static URL URL_EV_TR_EV_AUDIT_DB = Util
		.getURL(LocalizedConstants.TR_EV_AUDIT_DB);

	public static final String TR_EV_VAULT_STORE_GROUP = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVVstg",
		"vrts/nbu/images/Vault-store-group.gif");
	public final static URL URL_EV_TR_EV_VAULT_STORE_GROUP = Util
		.getURL(LocalizedConstants.TR_EV_VAULT_STORE_GROUP);

	public static final String TR_EV_FINGER_PRINT_DATABASE = ResourceTranslator
		.translateDefaultBundle(
		"JjJTR_EVFind",
		"vrts/nbu/images/Finger-print-Databases.gif");
	public final static URL URL_EV_TR_EV_FINGER_PRINT_DATABASE = Util
		.getURL(LocalizedConstants.TR_EV_FINGER_PRINT_DATABASE);

	/**
	 * The RB_ texts come in two pairs with letters R and P, then O and N. The words in parentheses
	 * belong to the first pair's labels.
	 */
	public final static String RB_RollForwardRecovery = ResourceTranslator
		.translateDefaultBundle("JnBjbpRBrfwr", "Roll forward recovery (Replay all log files)|R");
	public final static String RB_PITRecovery = ResourceTranslator
		.translateDefaultBundle("JnBjbpRBpitr", "Point-in-time recovery (Replay only restored log files)|P");
	public final static String RB_Overwrite_existing_messages = ResourceTranslator
		.translateDefaultBundle("JnBjbpRBrcmb", "Overwrite existing message(s)|O");
	public final static String RB_DoNotRestoreMessages = ResourceTranslator
		.translateDefaultBundle("JnBjbpRBdrmb", "Do not restore the message(s)|N");

	/**
	 * Recovery Options and its subtitle appear again under
	 * Vsphere_RestoreToDifferentLocation_PageTitile and _PageSubTitile with other keys. The field
	 * names keep the spelling Titile.
	 */
	public final static String Vsphere_RestoreToOriginalLocation_PageTitile = ResourceTranslator
		.translateDefaultBundle("JnBjvsORpagr","Recovery Options");
	public final static String Vsphere_RestoreVirtualMachineOption_PageTitile = ResourceTranslator
		.translateDefaultBundle("JnBjvsORpagm","Virtual Machine Options");
	/**
	 * Differs from Vsphere_RestoreVirtualMachineOption_PageTitile only in letter case, and has its
	 * own key.
	 */
	public final static String Vsphere_RestoreVirtualMachineOption = ResourceTranslator
		.translateDefaultBundle("JnBjvsORpngm","Virtual machine options");
	public final static String Vsphere_RestoreToOriginalLocation_PageSubTitile = ResourceTranslator
		.translateDefaultBundle("JnBjvsORpags","Select the recovery host, transfer type and other options");
	public final static String Vsphere_RestoreVirtualMachineOption_PageSubTitile = ResourceTranslator
		.translateDefaultBundle("JnBjvsORpagn", "Select the virtual machine and disk provisioning options");
	public final static String Vsphere_RestoreVirtualMachineOption_FormatTitile = ResourceTranslator
		.translateDefaultBundle("JnBjvsORpagp","Format of restored virtual disks");

	public final static String Vsphere_vcLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORvclb","vCenter Server:");
	public final static String Vsphere_hostNameLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORholb","Hostname:");
	public final static String Vsphere_displayNameLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORdnld","Display Name:");
	/**
	 * In most pairs the N variant adds the letter field, as Display Name here adds D.
	 * Vsphere_resourcePoolNLabel also changes the words, and Vsphere_proxyServerNLabel is the one
	 * without a letter.
	 */
	public final static String Vsphere_displayNameNLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORdnnb","Display Name:|D");
	public final static String Vsphere_datacentreFolderLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORdclb","Datacenter:");
	public final static String Vsphere_datacentreFolderNLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORdcnb","Datacenter:|C");
	public final static String Vsphere_folderLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORdflb","Folder:");
	public final static String Vsphere_folderNLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORdfnb","Folder:|F");
	public final static String Vsphere_resourcePoolLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORrplb","Resource Pool:");
	public final static String Vsphere_vAppLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORvplb","vApp:");
	public final static String Vsphere_dnsNamelLabel = ResourceTranslator.translateDefaultBundle("JnBjvsODnslb","DNS Name:");
	public final static String Vsphere_templateLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsOTemlb","Template:");
	public final static String Vsphere_clusterLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsOClslb","Cluster:");
	public final static String Vsphere_resourcePoolNLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORrpnb","Resource Pool/vApp:|R");

	public final static String Vsphere_esxServerLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsOReslb","ESX Server:");
	public final static String Vsphere_esxServerNLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsOResnb","ESX Server:|E");
	/**
	 * LB_Wizard_EMPTY_ISOPathMsg names this field with the same words, VMware Tools ISO, in its
	 * own text.
	 */
	public final static String Vsphere_ISOPathNLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORisob","VMware Tools ISO:|I");
	public final static String Vsphere_specifyEsxServerLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORspes","Specify ESX Server:");
	public final static String Vsphere_specifyDataStoreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORsebn","Specify Datastore:");
	public final static String Vsphere_searchEsxServerLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORsear","Search|S");
	/**
	 * The colon belongs to the label part, so the button texts read Ok: and Cancel: before their
	 * letters O and C.
	 */
	public final static String Vsphere_searchOkLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORseok","Ok:|O");
	public final static String Vsphere_searchCancelLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORseca","Cancel:|C");
	/**
	 * The quoted None repeats, as literal text, the English word of Vsphere_novCentreLabel.
	 */
	public final static String Vsphere_esxServerServerNoteLabel = ResourceTranslator.translateDefaultBundle("JnBjvsORnote","Note: To select standalone ESX Server select 'None' from the dropdown above.");

	/* VM Restore Options Service Page */
	public final static String Vsphere_dataStoreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORdslb","Datastore:");
	public final static String Vsphere_dataStoreNLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORdsnb","Datastore/Datastore Cluster:");
	public final static String Vsphere_biosUuidLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORdnlb","BIOS UUID:");
	public final static String Vsphere_instanceUuidLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORinlb","Instance UUID:");
	public final static String Vsphere_backupReferenceLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORuulb","Backup Reference:");
	/**
	 * In MessageFormat syntax two apostrophes give one literal apostrophe, so formatting with D
	 * gives Folders in Datacenter 'D'. The key is JnBjvsORuulb with a 1 added, keeping it apart
	 * from Vsphere_backupReferenceLabel's key.
	 */
	public final static String Vsphere_foldersInDatacenterLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORuulb1","Folders in Datacenter ''{0}''");

	public final static String Vsphere_SelectDataStoreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORseDC","Select datastore or datastore cluster to restore to:");
	public final static String Vsphere_SelectDataStoreLabelNote =   ResourceTranslator.translateDefaultBundle("JnBjvsORNOT1","Note: Only datastores visible to the ESX server are displayed here.");
	/**
	 * There is a space between the slot and the colon: formatting with D gives Additional
	 * information about D :.
	 */
	public final static String Vsphere_DataStoreLabelAdditionalLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORADIF","Additional information about {0} :");

	public final static String Vsphere_DataStoreClusterType =   ResourceTranslator.translateDefaultBundle("JnBjvsORAVCT","Type:");
	public final static String Vsphere_DataStoreClusterAdditionalAvailiableSpace =   ResourceTranslator.translateDefaultBundle("JnBjvsORAVCS","Available Space:");
	public final static String Vsphere_DataStoreClusterAdditionalBlkSize =   ResourceTranslator.translateDefaultBundle("JnBjvsORAVCZ","Block Size:");
	public final static String Vsphere_DataStoreClusterAdditionalDSREnabled =   ResourceTranslator.translateDefaultBundle("JnBjvsORAVCD","DRS Enabled:");
    public final static String Vsphere_UseDataStoreForAll =   ResourceTranslator.translateDefaultBundle("JnBjvsUseDFV","Use the same datastore/datastore cluster for all VMDK's|U");

	public final static String Vsphere_vmExistMessageLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORvmex","If VM with same name exists at the original location, it will be overwritten during restore");
	public final static String Vsphere_backupInfoPanelLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORbpil","Original settings of the virtual machine at the back up");
	public final static String Vsphere_backupDestinationInfoPanelLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORdest","Destination settings");
	/**
	 * Vsphere_RerunPreRestoreCheckButtonLabel uses the same words with P instead of C, under a
	 * separate key.
	 */
	public final static String Vsphere_nextButtonPreRestoreCheckLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsNBppil","Run Pre-Recovery Check|C");
	public final static String Vsphere_nextButtonLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsNBbpil","Next>|N");
	public final static String Vsphere_proxyServerLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORpsil","NetBackup Recovery Host:|P");
	/**
	 * The only N variant here without a letter field; Vsphere_proxyServerLabel above carries P.
	 * Vsphere_transferTypeNabel below changes the words to Transport Modes and ends with a space.
	 */
	public final static String Vsphere_proxyServerNLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORpnil","NetBackup Recovery Host:");	
	public final static String Vsphere_transferTypeLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORtpil","Transfer mode:|F");
	public final static String Vsphere_transferTypeNabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORnpil","Transport Modes: ");

	public final static String Vsphere_overWriteVMLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORnmvl","Overwrite VM:");
	public final static String Vsphere_YesLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORyesl","Yes");
	public final static String Vsphere_NoLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORnosl","No");

	public final static String Vsphere_NetworkTableLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORnetl","Automatically connect virtual machine to selected networks after recovery.");  
	public final static String Vsphere_NoNetworkAvailableLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsNoNetw","Note: No Networks are available for selected virtual machine.");

	public final static String Vsphere_performIdentityRestoreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORiril","Restore BIOS UUID|U");
	public final static String Vsphere_stripNetworkLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsNWiril","Remove network interfaces|I");
	/**
	 * The quotes around the slot are literal: formatting with U1 gives Restore BIOS UUID "U1"
	 * instead of creating a new UUID.
	 */
	public final static String Vsphere_performIdentityRestoreDescLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORirdl","Restore BIOS UUID \"{0}\" instead of creating a new UUID");  
	public final static String Vsphere_overWriteVMDescLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORovml","If a virtual machine with the same identity exists at the original destination, it will be overwritten.");
	public final static String Vsphere_stripNWDescLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORnwtl","After recovery, the virtual machine will not have any interfaces");	
	
	public final static String LAB_RESTORE_VSPHERE_JOB_PRIORITY_OVERRIDE = ResourceTranslator
		.translateDefaultBundle("JnBovsdefpri","Override default job priority|O");
	/**
	 * The option letters in this run are P, S, M, L, T, K and A, one per option. The _Info texts
	 * that follow describe the provisioning choices without letters.
	 */
	public final static String Vsphere_powerOnVMAfterRestoreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORpvmr","Power on virtual machine after recovery|P");  
	public final static String Vsphere_restoreSystemDisksVolumesOnlyLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORRSDV","Restore System disks/volumes only|S");
	public final static String Vsphere_overWriteCheckBoxLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORover","Overwrite the existing virtual machine|M");  
	public final static String Vsphere_createFlatDiskLabel =   ResourceTranslator.translateDefaultBundle("JnBjvs00flat","Thick provisioning Lazy Zeroed|L");
	public final static String Vsphere_createThinDiskLabel =   ResourceTranslator.translateDefaultBundle("JnBjvs00thin","Thin provisioning|T");  
	public final static String Vsphere_createThickDiskLabel =   ResourceTranslator.translateDefaultBundle("JnBjvs00thik","Thick provisioning Eager Zeroed|K");
	public final static String Vsphere_createOriginalDiskLabel =   ResourceTranslator.translateDefaultBundle("JnBjvs00orgn","Original provisioning|A");  
	/**
	 * Each provisioning choice has a matching _Info sentence; the lazy-zeroed one (Flat) and the
	 * eager-zeroed one (Thick) differ in the words eagerly zeroed.
	 */
	public final static String Vsphere_createThinDiskLabel_Info =   ResourceTranslator.translateDefaultBundle("JnBjvs01thin","Restores only populated blocks. Vacant blocks are not initialized or committed.");
	public final static String Vsphere_createThickDiskLabel_Info =   ResourceTranslator.translateDefaultBundle("JnBjvs02thik","Restores populated blocks and initialize vacant blocks with zeroes (eagerly zeroed).");  
	public final static String Vsphere_createFlatDiskLabel_Info =   ResourceTranslator.translateDefaultBundle("JnBjvs02flat","Restores populated blocks and initialize vacant blocks with zeroes");
	public final static String Vsphere_createOriginalDiskLabel_Info =   ResourceTranslator.translateDefaultBundle("JnBjvs03orgn","Restores each disk to its original provisioning at the time of backup.");


	public final static String Vsphere_RestoreFullVM_PageTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsORpagt","Recovery Destination");  
	public final static String Vsphere_RestoreFullVM_SubTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsORstgt","Select the original or alternate destination for the virtual machine recovery");
	public final static String Vsphere_restoreFullVMLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORrfvm","Recover virtual machine to");
	/**
	 * The original and alternate choices use O and A. Their description sentences are separate
	 * entries without letters.
	 */
	public final static String Vsphere_restoreToOriginalLocationLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORrfol","Original Location|O");
	public final static String Vsphere_restoreToOriginalLocationDescLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORdesa","Select this option to apply the original settings while recovering the virtual machine.");
	public final static String Vsphere_restoreToDifferentLocationLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORrfdl","Alternate Location|A");
	public final static String Vsphere_restoreToDifferentLocationDescLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORdesc","Select this option to change the settings while recovering the virtual machine.");  
	public final static String Vsphere_alternaterestoVM =   ResourceTranslator.translateDefaultBundle("JnBjvsvmToAl","Recover virtual machine to alternate location");

	/* VM Restore Wizard */
	public final static String Vsphere_wizardTitle =   ResourceTranslator.translateDefaultBundle("JnBjvsORwizt","Virtual Machine Recovery");
	public final static String Vsphere_Convert2VMWizardTitle =   ResourceTranslator.translateDefaultBundle("JnBjvsORC2VM","Virtual Machine Conversion");

	public final static String Vsphere_Restore_SummaryPageTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsORspat","Perform Recovery");
	public final static String Vsphere_Restore_SummaryPageSubTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsORspas","Review the recovery settings, perform pre-recovery check and start recovery"); 
	public final static String Vsphere_ConvertToVM_SummaryPageSubTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsVMspas","Review the settings, perform pre-recovery check and then Convert to Virtual Machine");
	public final static String Vsphere_summaryLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORsuml","Recovery settings");
	public final static String Vsphere_ConvertToVM_summaryLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVMsuml","Virtual Machine Conversion");

	public final static String Vsphere_restoreTypeLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORretl","Restore Type:");
	public final static String Vsphere_restoreTypeOriginalLocLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORfuol","Recover virtual machine to original location.");
	public final static String Vsphere_restoreTypeDifferentLocLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORfudl","Full virtual machine to different virtual machine configuration");
	public final static String Vsphere_RerunPreRestoreCheckButtonLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORprbl","Run Pre-Recovery Check|P");
	/**
	 * States in words that the pre-recovery check must run at least once before recovery; the
	 * check and the rule are not in this interface.
	 */
	public final static String Vsphere_ReRunPreRestoreCheckButtonDescLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORprdl","The pre-recovery check must be performed at least once before starting the recovery.");
	public final static String Vsphere_RestoreButtonLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORrest","Start Recovery|R");
	public final static String Vsphere_Convert2VMButtonLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsORcovm","Convert to VM|V");

	public final static String Vsphere_RestoreToDifferentLocation_PageTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsDLpagt","Recovery Options");
	public final static String Vsphere_RestoreToDifferentLocation_PageSubTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsDLpags","Select the recovery host, transfer type and other options");
	public final static String Vsphere_ConvertToVM_Settings_PageSubTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsVMpags","Select the recovery host and other options");

	public final static String Vsphere_vmExistOnDifferentLocMessageLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsDLvmex","Restore will fail if VM with the same name exists at the destination location");
	public final static String Vsphere_vCentreRadioLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVCesxl","vCenter Server:|V");
	public final static String Vsphere_novCentreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVCnone","None");
	public final static String Vsphere_standAloneESXServerRadioLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVCessl","Standalone ESX Server|R"); 
	/**
	 * The three Change texts carry A, E and G, one letter per key.
	 */
	public final static String Vsphere_browseLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsBRowsl","Change|A");
	public final static String Vsphere_browseFolderLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsBRfoll","Change|E");
	public final static String Vsphere_changeDataStoreLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsCHData","Change|G");

	/**
	 * Same words as Vsphere_wizardTitle, under the key JnBjvsWAVDPS.
	 */
	public final static String Vsphere_popupDialogTitle = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVDPS",
		"Virtual Machine Recovery");
	public final static String Vsphere_SearchErrorMessage = ResourceTranslator
		.translateDefaultBundle("JnBjvsWXYZPS",
		"Please enter Virtual Machine name to search for. Please enter Display Name, Host Name, IP Address, UUID, or DNS Name.");
	
	public final static String Vsphere_AdvSearchErrorMessage = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAYZPS",
		"Please Complete the filter Parameters!");

    /**
     * The slot takes the item to click, and the quoted Select is literal text. The \n puts the
     * second instruction on its own line.
     */
    public final static String Vsphere_BrowseFooterMessage = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAWWPS",
		"Click on the {0} to view the list of virtual machines.\nSelect a virtual machine and click \"Select\"");
	/**
	 * The disk category names that follow (Boot, Data, Independent, RDM) are separate entries;
	 * Vsphere_ExcludedDisksValue takes the excluded list as one argument.
	 */
	public final static String Vsphere_ExcludedDisksNote = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED1",
		"Note: Some disks present on this virtual machine were not backed up. This is not a complete image.");
    public final static String Vsphere_BootDisk = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED2",
		"Boot disk(s)");
    public final static String Vsphere_DataDisk = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED3",
		"Data disk(s)");		
	public final static String Vsphere_IndependentDisk = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED4",
		"Independent disk(s)");
	public final static String Vsphere_RDMDisk = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED5",
		"RDM disk(s)");			
	/**
	 * One slot for all excluded disks: formatting with a,b gives Disks excluded: a,b.
	 */
	public final static String Vsphere_ExcludedDisksValue = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED6",
		"Disks excluded: {0}");		
	public final static String Vsphere_RetainOriginalHWVersion = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED7","Retain original hardware version|G");
	public final static String Vsphere_VMVersion = ResourceTranslator
		.translateDefaultBundle("JnBjvsWAVED8","VM Version:");			

	// Restore vCloud virtual machines to system other than vCloud server
	public final static String vCloud_VMNameLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVMname","Virtual Machine Name:");  
	public final static String vCloud_vSphereNameLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVSname","vSphere Display Name:"); 
	public final static String vCloud_OrganizationLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVMorga","Organization:");
	public final static String vCloud_OrgDCLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVMorgD","Org vDC:");  
	public final static String vCloud_ServerLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVCserv","vCloud Server:");
	public final static String vCloud_vAppName =   ResourceTranslator.translateDefaultBundle("JnBjvsVAppnm","vApp Name:");     
	public final static String vCloud_recoveryDestLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCdestlb","Recovery Destination:");
	public final static String vCloud_vAppStatus =   ResourceTranslator.translateDefaultBundle("JnBjvsVAppst","vApp Status:");
	public final static String vCloud_CatalogItem =   ResourceTranslator.translateDefaultBundle("JnBjvsVCcitm","vCloud Catalog:"); 
	public final static String vCloud_OtherVMinvApp =   ResourceTranslator.translateDefaultBundle("JnBjvsVAppot","Other Virtual machines in vApp:");  

	/**
	 * The three destination choices use O, A and L.
	 */
	public final static String vCloud_originalLocationInvCloud =  
	    ResourceTranslator.translateDefaultBundle("JnBjvsOrgloc","Original location in vCloud Director|O");
	public final static String vCloud_alternateLocationInvCloud =  
		ResourceTranslator.translateDefaultBundle("JnBjvsAltloc","Alternate location in vCloud Director|A");
	public final static String vCloud_alternateLocationInvSphere =  
		ResourceTranslator.translateDefaultBundle("JnBjvsAltVsp","Alternate location in vSphere|L");

	// Restore vCloud vApp.
	public final static String vCloud_vAppDetailsPanelLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsVAppde","vApp Details");
	public final static String vCloud_RecoveryDestinationPanelLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsRecDes","Select Recovery Destination");
	/**
	 * The LB_ copies of Restore into existing vApp and Create a new vApp drop the letter fields R
	 * and E and use their own keys.
	 */
	public final static String vCloud_restoreIntoExistingvAppLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCEivApp","Restore into existing vApp|R");
	public final static String LB_restoreIntoExistingvAppLabel =   ResourceTranslator.translateDefaultBundle("JnBjLBExvApp","Restore into existing vApp");
	public final static String vCloud_removeandcreateNewvAppLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCRmvApp","Remove existing vApp and recreate the vApp");
	public final static String vCloud_removeandcreateNewvAppTemplateLabel =   ResourceTranslator.translateDefaultBundle("JnBjRmvAppTm","Remove existing vApp template and recreate the vApp template");
	public final static String vCloud_createNewvAppLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCNwvApp","Create a new vApp|E");
	public final static String LB_createNewvAppLabel =   ResourceTranslator.translateDefaultBundle("JnBjLbNwvApp","Create a new vApp");
	public final static String vCloud_overwriteVMLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCOvvApp","Overwrite the existing virtual machine|O");
	/**
	 * The quoted slot sits inside parentheses: with A it gives The original vApp exists in vCloud
	 * Director. ("A").
	 */
	public final static String vCloud_vAppExistInfoLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCPwvApp","The original vApp exists in vCloud Director. (\"{0}\")" );
	public final static String vCloud_subVAppExistInfoLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCSbvApp","Select how would you like to proceed.");
	public final static String vCloud_vAppExistAsTemplateInfoLabel =   ResourceTranslator.translateDefaultBundle("JnBjvAppTemp","The original vApp exists as a template in catalog. (\"{0}\")" );
	public final static String vCloud_VMOverWriteWarningMsg =  
		ResourceTranslator.translateDefaultBundle("JnBjvCNwWarn","The virtual machine exists in this vApp and will be overwritten. (\"{0}\")" );
	public final static String vCloud_vAppNoVMsWarningMsg =  
		ResourceTranslator.translateDefaultBundle("JnBjNoVMWarn","The virtual machine \"{0}\" does not exists in this vApp" );
	public final static String vCloud_vAppVMWarningDialogMsg =  
		ResourceTranslator.translateDefaultBundle("JnBjvCNwWrnd","The virtual machine \"{0}\" exists in this vApp and will be overwritten.\nConfirm the action by selecting the check-box to continue or exit the wizard." );
	/**
	 * These texts start in lowercase and have no slot, so any count placed before them is supplied
	 * separately. vCloud_createNewvAppWarningMsg takes the count as {0} instead.
	 */
	public final static String vCloud_deleteVMsWarningMsg =  
		ResourceTranslator.translateDefaultBundle("JnBjvCVMWarn","virtual machine(s) exist in this vApp. All virtual machines will be deleted to recreate this vApp.");
	public final static String vCloud_deleteVMsForTemplateWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjTmVMWarn","virtual machine(s) exist in this vApp template. All virtual machines will be deleted to recreate this vApp template.");
	public final static String vCloud_vAppZeroVMsWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjvCVNovms","virtual machine(s) exist in this vApp.");
	public final static String vCloud_vAppTemplateZeroVMsWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjTmVNovms","virtual machine(s) exist in this vApp template.");
	public final static String vCloud_vAppDeleteAllVMsLabel =   ResourceTranslator.translateDefaultBundle("JnBjvAdelVMs","Delete all virtual machines to recreate this vApp");
	public final static String vCloud_vAppTemplateDeleteAllVMsLabel =   ResourceTranslator.translateDefaultBundle("JnBjTmdelVMs","Delete all virtual machines to recreate this vApp template");
	public final static String vCloud_vAppVMDialog_Title =   ResourceTranslator.translateDefaultBundle("JnBjvMDtitle","Virtual machines in vApp");
	public final static String vCloud_vAppVMDialogInfo =   ResourceTranslator.translateDefaultBundle("JnBjvMDgInfo","Below virtual machines exist in vApp \"{0}\"");
	/**
	 * Two slots: with 3 and A it gives 3 virtual machine(s) exist in vApp "A"., then the
	 * instruction on a new line.
	 */
	public final static String vCloud_createNewvAppWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjvMWarnMg","{0} virtual machine(s) exist in vApp \"{1}\".\nSelect the Delete all virtual machines option or click Cancel on the wizard to exit.");
	public final static String vCloud_createNewvAppTemplateWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjvMWarnTm","{0} virtual machine(s) exist in vApp template \"{1}\".\nSelect the Delete all virtual machines option or click Cancel on the wizard to exit.");

	/**
	 * Same English words as vCloud_vAppExistAsTemplateInfoLabel above, under another key,
	 * JnBjvCvAppTm instead of JnBjvAppTemp.
	 */
	public final static String vCloud_vAppExistAsTemplateSummaryPageLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCvAppTm","The original vApp exists as a template in catalog. (\"{0}\")");
	public final static String vCloud_vAppNotExistSummaryPageLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCNovApp","The original vApp does not exists in vCloud Director. (\"{0}\")");
	public final static String vCloud_overwirteVMsSummaryPageLabel = ResourceTranslator
	    .translateDefaultBundle("JnBjvCoverWr","Overwrite existing virtual machine \"{0}\"");
	/**
	 * Template name in slot 0 and catalog in slot 1. LB_removevAppSummaryPageLabel starts in
	 * lowercase with and, with no slot of its own.
	 */
	public final static String LB_capturevAppAsTemplateLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCCAvApp", "Capture vApp as a template \"{0}\" in catalog \"{1}\"");
	public final static String LB_removevAppSummaryPageLabel =   ResourceTranslator.translateDefaultBundle("JnBjRomvvApp", "and remove vApp after capture");
	public final static String vCloud_creatNewvAppSummaryPageLabel = ResourceTranslator
	    .translateDefaultBundle("JnBjvCnevApp","Remove existing vApp and recreate a new vApp");
	public final static String vCloud_creatNewvAppTemplateSummaryPageLabel = ResourceTranslator
	    .translateDefaultBundle("JnBjvAppteMl","Remove existing vApp Template and recreate the vApp Template");
	public final static String vCloud_deleteallVMSummaryPageLabel =   ResourceTranslator.translateDefaultBundle("JnBjvCdelVMs", "Delete {0} virtual machine(s) that exist in this vApp to recreate the vApp");
	public final static String vCloud_deleteallVMInvAppTemplateLabel =   ResourceTranslator.translateDefaultBundle("JnBjtMdelVMs", "Delete {0} virtual machine(s) that exist in this vApp template to recreate the vApp template");
    public final static String vCloud_alternatevAppInfoLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCAlInfo","Select the destination vApp for the virtual machine");
	public final static String vCloud_detailsOfvAppBorderTitle =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCdetvAp","Enter details for the vApp to be restored to");
	public final static String vCloud_detailsOfNewvAppBorderTitle =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCdetNvA","Specify the destination of vApp to be created");
	/**
	 * Each label has a space before the bar, so the visible text keeps a trailing space. The
	 * letters are V, O, A and G.
	 */
	public final static String vCloud_vAppvCloudServerLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCservLb", "vCloud Server: |V");
	
	public final static String vCloud_vAppOrganizationLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCOrgLab", "Organization: |O");
	public final static String vCloud_vAppNameLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCvAppLb", "vApp Name: |A");
	public final static String vCloud_vAppOrgvDCLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCorgVDC", "Org vDC: |G");
	public final static String vCloud_vAppSearchLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvAppSerc", "Specify vApp Name ");
	public final static String vCloud_selectvAppWarningMsg =  
	    ResourceTranslator.translateDefaultBundle("JnBjSelvAppM", "Please select vApp");
	public final static String vCloud_emptyvAppNameFieldWarningMsg =  
	    ResourceTranslator.translateDefaultBundle("JnBjemptvApp", "Please enter name of new vApp to be created");
	/**
	 * The vApp and vApp template duplicate-name messages each take the name as {0} inside literal
	 * quotes.
	 */
	public final static String vCloud_duplicatevAppNameWarningMsg =  
	    ResourceTranslator.translateDefaultBundle("JnBjduplvApp", "vApp \"{0}\" already exists in selected organization. Please specify a different vApp name.");
	public final static String vCloud_duplicateAppTemplateWarningMsg =  
	    ResourceTranslator.translateDefaultBundle("JnBjdupvAppT", "vAppTemplate \"{0}\" already exists in selected catalog. Please specify a different vAppTemplate name.");
	public final static String vCloud_emptycatalogFieldWarningMsg =  
	    ResourceTranslator.translateDefaultBundle("JnBjemptcatl", "Please select catalog to create vApp template");
	public final static String vCloud_emptyvAppTemplateNameFieldWarningMsg =  
	    ResourceTranslator.translateDefaultBundle("JnBjemptTemp", "Please enter name of new vApp Template");
	public final static String vCloud_emptyOrgVDcFieldWarningMsg =  
		ResourceTranslator.translateDefaultBundle("JnBjemptOrgV", "Please select a value for Org vDC field.");
	public final static String vCloud_emptyVMNameFieldWarningMsg =  
		ResourceTranslator.translateDefaultBundle("JnBjemptvCVM", "Please enter name of Virtual Machine");

	public final static String vCloud_emptyVCServerWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjemptyVCs","Please select a value for vCloud Server field.");
	public final static String vCloud_emptyvCloudOrgWarningMsg =   ResourceTranslator.translateDefaultBundle("JnBjemptyOrg","Please select a value for Organization field.");

	public final static String vCloud_browsevAppDlgTitle =  
	    ResourceTranslator.translateDefaultBundle("JnBjbwsvAppD", "Browse vApp");

	public final static String specifyManuallyLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjspeciMan", "Specify manually");

	/**
	 * LB_vCloud_Largest_space_datastore later holds a shorter wording of the same choice under a
	 * separate key.
	 */
	public final static String useLargestSpaceLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjuseAvail", "Pick the datastore with the largest available space");

	public final static String vCloud_networkLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCNetwLb", "Network:");

	public final static String vCloud_createvAppInCatalog =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCvAppCt", "Create vApp as a template in catalog");
	public final static String vCloud_capturevAppAsTemplate =  
	    ResourceTranslator.translateDefaultBundle("JnBjVCapvApp", "Capture vApp as a template in catalog|P");
	public final static String vCloud_removevAppAfterCapture =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCvAppRM", "Remove vApp after capture|M");
	public final static String vCloud_catalogLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCcataLb", "Catalog: |T");
	public final static String LB_vAppTemplateLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCvApTLb", "vApp Template Name: ");
	public final static String LB_vCOrgWarnLabel =  
	    ResourceTranslator.translateDefaultBundle("JnBjvCOrgWrn", "WARNING: You have selected a destination other than the original organization. Continue only if sharing data between organization is permitted.");

	public final static String LB_vCloud_Largest_space_datastore =   ResourceTranslator.translateDefaultBundle("JnBjvCLgspDs", "Largest space available");
	public final static String LB_Wizard_vApp_Invalid_SelectionMsg =   ResourceTranslator.translateDefaultBundle("JnBjvAppInvM", "Please select a vApp.");
	public final static String LB_Loading_vCloudServers =   ResourceTranslator.translateDefaultBundle("JnBjvCloudld", "Retrieving vCloud servers...");
	public final static String LB_Loading_vCloudServerInfo =   ResourceTranslator.translateDefaultBundle("JnBjvCloudRt", "Retrieving vCloud server information...");
	public final static String LB_Initializing_Panel =   ResourceTranslator.translateDefaultBundle("JnBjvCloudIn", "Initializing Values...");

	/* Wizard Messages */
	public final static String LB_Wizard_VMExistsForAltRestoreMsg =   ResourceTranslator.translateDefaultBundle("JnBLWAaltitC", "Virtual machine with the following identifiers exists. \n\nEsx Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");
	/**
	 * Same three slots as LB_Wizard_VMExistsForAltRestoreMsg, with the first one naming a vCenter
	 * server instead of an ESX server.
	 */
	public final static String LB_Wizard_VMExistsForAltRestoreMsgWithVC =   ResourceTranslator.translateDefaultBundle("JnBLWAaltvtC", "Virtual machine with the following identifiers exists. \n\nvCenter Server: {0}\nDisplay Name: {1} \nUUID: {2} \n\nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");
	public final static String LB_Wizard_VcloudVMExistsForAltRestoreMsg =   ResourceTranslator.translateDefaultBundle("JnBLWAaltvVC", "Virtual machine \"{0}\" exist in vApp \"{1}\". \nSelect the overwrite virtual machine option or click Cancel on the wizard to exit");
	public final static String LB_Wizard_VcloudUndiscoveredvCenterMsg =   ResourceTranslator.translateDefaultBundle("JnBLUndiscvC", "An unknown error was detected in determining the vCenter for the selected Org vDC.\nPlease select another Org vDC.");
	/**
	 * The same {0} appears twice and is filled by one argument, so both mentions show the same
	 * server name.
	 */
	public final static String LB_Wizard_VcloudNonConfiguredvCenterMsg =   ResourceTranslator.translateDefaultBundle("JnBLNonCnfvC", "Credentials for the vCenter server \"{0}\" were not found.\nPlease enter credentials for vCenter server \"{0}\" or select another Org vDC.");
	public final static String LB_Wizard_VcloudFailedvCenterMsg =   ResourceTranslator.translateDefaultBundle("JnBLFailedvC", "A communication error was detected with the selected vCenter server \"{0}\".\nPlease consult NetBackup documentation, such as the VMware guide, for possible corrective action, or select another Org vDC.");
	/**
	 * Each empty-field message names its field in words; these texts contain no slots.
	 */
	public final static String LB_Wizard_EMPTY_ESXMsg =   ResourceTranslator.translateDefaultBundle("JnBLWAempesx", "Please select a value for ESX Server field.");
	public final static String LB_Wizard_EMPTY_ISOPathMsg =   ResourceTranslator.translateDefaultBundle("JnBLWAempiso", "Please enter a value for 'VMware Tools ISO' field.");
	public final static String LB_Wizard_EMPTY_DISPLAYNAME_ESXMsg =   ResourceTranslator.translateDefaultBundle("JnBLWAempdis", "Please enter a value for Display Name field.");
	public final static String LB_Wizard_EMPTY_DATASTORE_ESXMsg =   ResourceTranslator.translateDefaultBundle("JnBLWAempdas", "Please select a value for Datastore field.");
	public final static String LB_Wizard_EMPTY_FOLDER_Msg =   ResourceTranslator.translateDefaultBundle("JnBLWAempfol", "Please select a Folder.");
	public final static String LB_Wizard_EMPTY_DATASTORE_Msg =   ResourceTranslator.translateDefaultBundle("JnBLWAempdst", "Please select a Datastore or Datastore Cluster.");

	public final static String LB_Snapshot =   ResourceTranslator.translateDefaultBundle("JnBLSnapshot", "Snapshot");
	public final static String LB_Tar =   ResourceTranslator.translateDefaultBundle("JnBL00000Tar", "Backup");
	public final static String LB_NDMP =   ResourceTranslator.translateDefaultBundle("JnBLWAemNDMP", "NDMP");
	public final static String LB_NDMP_OST_FIM =   ResourceTranslator.translateDefaultBundle("JnBLWANDMPOF", "OST_FIM");
    
	public final static String vCloud_RestoreWizardMainPanel_PageTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsVCMnpg","Recovery Destination");
	public final static String vCloud_Alternate_RestoreWizard_PageTitile =   ResourceTranslator.translateDefaultBundle("JnBjvsVCpagt","Recovery Destination Options for vCloud Director");
	public final static String vCloud_RestoreWizardMainPanel_SubTitile =   ResourceTranslator.translateDefaultBundle("JnBjMainsubt", "Select the destination for virtual machine recovery");
	public final static String vCloud_OriginalRestorevAppPanel_PageTitle =   ResourceTranslator.translateDefaultBundle("JnBjvApppagt","Recovery vApp options for vCloud Director");
	public final static String vCloud_OriginalRestorevAppPanel_SubTitile =   ResourceTranslator.translateDefaultBundle("JnBjvApOsubt", "Select the option for vApp recovery");
	/**
	 * The key JnBClbLB1451 differs from LAB_BROWSE's JnBClbLB0451 in one digit.
	 */
	public final static String LAB_SPECIFY_VMS = ResourceTranslator
		.translateDefaultBundle(
		"JnBClbLB1451",
		"Search VM Clients|V");

	/**
	 * The one MNe_ entry with no ellipsis and no bar fields.
	 */
	public static final String MNe_Specify_VMMachines = ResourceTranslator
		.translateDefaultBundle(
		"JnBCMN.10000",
		"Specify VM for Restore");

	/**
	 * The key JnBClCTT0228 differs from TT_SPEC_SERVER_CLIENTS's JnBClbTT0228 in one letter.
	 */
	public static final String TT_SPEC_VMMachines = ResourceTranslator
		.translateDefaultBundle(
		"JnBClCTT0228",
		"Specify NetBackup Virtual Machines for restore");
	//retain original Network Configuration
	public final static String Vsphere_RetainNetworkConfigurationCheckBoxLabel =   ResourceTranslator.translateDefaultBundle("JnBjvsRetanP","Retain original network configuration|R");
	/**
	 * The remove and retain network texts have no letter fields. Their keys differ only in RM
	 * against RT.
	 */
	public final static String LB_Remove_Network = ResourceTranslator
		.translateDefaultBundle("JnBjvCLgRMNT", "Remove network(s)");
	public final static String LB_Retain_Network = ResourceTranslator
		.translateDefaultBundle("JnBjvCLgRTNT", "Retain network(s)");

	/**
	 * The keys JnBClbJbp001 to JnBClbJbp011 are numbered in declaration order through the end of
	 * the interface.
	 */
	public final static String CH_DataFormat = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp001", "Data Format");
	public final static String CH_ImageProeprty = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp002", "Image Property");
	public final static String CH_RESTORE_QUISCED = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp003", "Quiesced");
	public final static String CONVERT_TO_VM_PROBLEM_TITLE = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp004", "Convert to Virtual Machine Problem");
	public final static String TRANSPORT_TYPE_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp005", "Transfer Types");
	public final static String TRANSPORT_TYPE_INFO_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp006", "Select the transfer types to try, in the order they are tried; the first one that works is used.");
	/**
	 * The transfer type names are lowercase single tokens, looked up like any label.
	 */
	public final static String SAN_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp007", "san");
	public final static String NBD_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp008", "nbd");
	public final static String NBDSSL_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp009", "nbdssl");
	public final static String HOTADD_LABEL = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp010", "hotadd");
	/**
	 * Formatting with B1 gives The restore of backup B1 needs a logged-on session.
	 */
	public final static String ERR_SESSION_REQUIRED = ResourceTranslator
		.translateDefaultBundle("JnBClbJbp011", "The restore of backup {0} needs a logged-on session.");
}
