/*
 * Keeps a process-wide registry of HPD dialogs, matched by the hosts they edit, plus a table of
 * default configuration values, all held in static fields. The constructor must run first, because
 * it stores the UIArgumentSupplier and ServerPortal that createHPD and getServerPortal read.
 * createHPD reuses a registered dialog that already covers one of the requested hosts and marks
 * how closely it matches; otherwise it builds and registers a new dialog, which dialogExits later
 * disposes and unregisters. fillDefaultHashProps parses a fixed list of "KEY = value" strings into
 * a hashtable that getDefaultProperty then reads.
 */
package vrts.nbu.admin.config;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

public class HPDManager
      implements HPConstants
{

   /**
    * Although this is a constructor, it writes only static fields, so every later static call sees
    * the supplier and portal from the most recent construction.
    */
   HPDManager(UIArgumentSupplier vuiarg) {
      uiArgSup_ = vuiarg;
      serverPortal_ = PortalControl.getServerPortal(uiArgSup_);
      helper = new HPDHelper();
   }
    public static UIArgumentSupplier getUIArgumentSupplier(){
           return uiArgSup_;
    }

  /**
   * Creates dialogPointers_ on first use, so the lookup below never sees a null registry. A dialog
   * is built only when no registered dialog shares a host with acfgas, and it is appended last,
   * which makes it what getCurrentDialog returns.
   */
  public static HPD createHPD(UIComponent uicomponent, ConfigArgsSupplier acfgas[])
   {
      if(dialogPointers_ == null)
         dialogPointers_ = new Vector();
      HPD hpd = getInstanceIfAlreadyPresent(acfgas);
      if(hpd == null)
      {
         hpd = new HPD(HPDManager.uiArgSup_.getFrame(), uicomponent);
         dialogPointers_.add(hpd);
      }

      return hpd;
   }

  /**
   * Wraps each host name as a ConfigArgsSupplier with null second and third arguments, then
   * follows the same reuse-or-create path as the other overload. An empty array matches no dialog
   * and always yields a new one, while a null array throws NullPointerException.
   */
  public static HPD createHPD(UIComponent uicomponent, String avhosts[])
   {
      if(dialogPointers_ == null)
         dialogPointers_ = new Vector();
      ConfigArgsSupplier acfgas[] = new ConfigArgsSupplier[avhosts.length];
      int i = 0;
      // The loop runs once per host name and stops when i reaches avhosts.length, so acfgas[i]
      // always lines up with avhosts[i].
      do
      {
         if(i >= avhosts.length)
            break;
         ConfigArgsSupplier configargssupplier = new ConfigArgsSupplier(avhosts[i], null, null);
         acfgas[i] = configargssupplier;
         i++;
      } while(true);
      HPD hpd = getInstanceIfAlreadyPresent(acfgas);
      if(hpd == null)
      {
         hpd = new HPD(HPDManager.uiArgSup_.getFrame(), uicomponent);
         dialogPointers_.add(hpd);
      }
      return hpd;
   }

   /**
    * Requires dialogPointers_ to be non-null, which both createHPD overloads ensure. Dialogs are
    * scanned in registration order, and the first host pair that is equal ends the search, so an
    * earlier dialog wins over a later one.
    */
   private static HPD getInstanceIfAlreadyPresent(ConfigArgsSupplier acfgas[]){
      for(int i = 0; i < dialogPointers_.size(); i++)
      {
         HPD hpd = (HPD)dialogPointers_.get(i);
         ConfigArgsSupplier acfgas1[] = hpd.getHosts();
         for(int j = 0; j < acfgas1.length; j++)
         {
            for(int k = 0; k < acfgas.length; k++)
            {
               if(!acfgas1[j].equals(acfgas[k]))
                  continue;
               // The dialog is flagged 2 only for a one-to-one match, meaning both sides hold at
               // most one host and the host types agree. For example, a dialog holding [A] asked
               // for [A] of the same type gets 2, while the same dialog asked for [A, B] gets 1.
               if(acfgas1[j].getHostType() == acfgas[k].getHostType() && acfgas.length <= 1 && acfgas1.length <= 1)
               {
                  hpd.setAlreadyOpen(2);
               } else
               {
                  hpd.setAlreadyOpen(1);
               }
               return hpd;
            }

         }

      }

      return null;
   }

   /**
    * The dialog is disposed even when it is not registered; only registered dialogs are removed
    * from the list.
    */
   public static void dialogExits(HPD hpd)
   {
    hpd.dispose();
    if( dialogPointers_.contains(hpd) )
        dialogPointers_.removeElement(hpd);
   }

   /**
    * Returns the most recently registered dialog that has not exited. It returns null both before
    * any createHPD call, when the list does not yet exist, and after every dialog has exited, when
    * lastElement throws on the empty list.
    */
   public static HPD getCurrentDialog()
   {
      HPD hpd = null;
      if(dialogPointers_ != null)
      {
         try
         {
            hpd = (HPD)dialogPointers_.lastElement();
         }
         catch(NoSuchElementException nosuchelementexception)
         {
            return null;
         }
      }
      return hpd;
   }

   /**
    * The node is held in one static field, so every dialog reads and overwrites the same value.
    */
   public static void setLastSelectedNode(DefaultMutableTreeNode defaultmutabletreenode)
   {
      lastSelectedNode_ = defaultmutabletreenode;
   }

   public static DefaultMutableTreeNode getLastSelectedNode()
   {
      return lastSelectedNode_;
   }

   /**
    * Splits on '=' into at most two tokens. For example, "BPBACKUP_POLICY = any" gives
    * "BPBACKUP_POLICY " and " any", which are left untrimmed for the caller. A bare key such as
    * "USEMAIL", or "CLI_GA_EMAIL_ADDR=", yields one token, so parts[1] becomes "". Three or more
    * non-empty pieces overflow the two-slot array and throw ArrayIndexOutOfBoundsException.
    */
   private static String[] parseData(String s)
   {
      String parts[] = new String[2];
      if(s != null && s != "")
      {
         StringTokenizer stringtokenizer = new StringTokenizer(s, "=");
         int i = 0;
         for(; stringtokenizer.hasMoreTokens(); i++)
            parts[i] = stringtokenizer.nextToken();
         // Only one slot is ever filled in. If no tokens were produced, as with "=", parts[0]
         // becomes "" but parts[1] stays null, so fillDefaultHashProps skips that entry.
         if(parts[0] == null)
            parts[0]="";
         else if(parts[1] == null)
            parts[1] = "";
      }
      return parts;
   }

   /**
    * Must run before getDefaultProperty, which reads defaultProps_ without a null check. Each call
    * rebuilds the table from scratch.
    */
   public static void fillDefaultHashProps()
   {
      String defaults[] = getDefaultProperties();
      defaultProps_ = new Hashtable(defaults.length);
      for(int i = 0; i < defaults.length; i++)
      {
         String parts[] = parseData(defaults[i]);
         // This check keeps the Hashtable free of nulls, since Hashtable rejects null keys and
         // values.
         if(parts[0] != null && parts[1] != null)
         {
            String currkey = parts[0];
            // Trimming removes all characters up to and including a space, tabs among them. So "
            // JOB_PRIORITY =..." is stored under "JOB_PRIORITY", and "CLI_RL_RL0 = 0\t1\t2\t" is
            // stored with the value "0\t1\t2".
            currkey = currkey.trim();
            String currvalue = parts[1];
            currvalue = currvalue.trim();
            // Keys that appear more than once in the list, such as BPRD_VERBOSE, are overwritten
            // by their last occurrence.
            defaultProps_.put(currkey,currvalue);
         }
      }
   }

      /**
       * Trims the key before the lookup, so " VERBOSE " finds "VERBOSE". Unknown keys and bare
       * keys both return "", so callers cannot tell them apart. A null key throws
       * NullPointerException.
       */
      static String  getDefaultProperty(String key){
         String value = null;
         value = (String)defaultProps_.get(key.trim());
         if(value == null)
                value = new String("");
         value = value.trim();
         return value;
    }
	/**
	 * returns list of default properties
	 */
	private static String[] getDefaultProperties(){
	 // Each entry is either "KEY = value", where spacing around '=' is free and the value may hold
	 // spaces or tabs, or a bare "KEY" whose default is "". An entry may contain only one '=' with
	 // text on each side; see parseData. A new array is built on each call.
	 String defaults[] = {
	 		"USEMAIL",

			"BPBACKUP_POLICY = any",

			"BPBACKUP_SCHED = any",

			"BPARCHIVE_POLICY = any",

			"BPARCHIVE_SCHED = any",

			"CLIENT_NAME",

			"REQUIRED_INTERFACE",

			"COMPRESS_SUFFIX",

			"BELIEVE_MOUNTS = NO",

			"VERBOSE = 0",

			"BPDBM_VERBOSE = 0",

			"BPRD_VERBOSE = 0",

			"BPBRM_VERBOSE = 0",

			"BPTM_VERBOSE = 0",

			"BPDM_VERBOSE = 0",

			"BPJOBD_VERBOSE = 0",

			"VAULT_VERBOSE = 0",

			"MEGABYTES_OF_MEMORY = 0",

			"DEFAULT_SNAPSHOT_CACHE",

			"RESTORE_RETRIES = 0",

			"MUST_USE_LOCAL_DRIVE = NO",

			"WAIT_IN_QUEUE = NO",

			"QUEUE_ON_ERROR = NO",

			"TIMEOUT_IN_QUEUE = 36000",

			"RE_READ_INTERVAL = 300",

			"LOCKED_FILE_ACTION = WAIT",

			"SLAVE_CONNECT_TIMEOUT = 30",

			"CLIENT_CONNECT_TIMEOUT = 300",

			"CLIENT_READ_TIMEOUT = 300",

			"BPTM_QUERY_TIMEOUT = 480",

			"BPSTART_TIMEOUT = 300",

			"BPEND_TIMEOUT = 300",

			"LIST_FILES_TIMEOUT = -1",

			"ALLOW_MEDIA_OVERWRITE",

			"KEEP_DATABASE_COMM_FILE = NO",

			"ORACLE_HOME",

			"INFORMIX_HOME",

			"SYBASE_HOME",

			"EXCHANGE_HOME",

			"SQL_SERVER_HOME",

			"SAP_HOME",

			"DB2_HOME",

			"NDMP_HOME",

			"MEDIA_ID_PREFIX=A",

			"DISABLE_STANDALONE_DRIVE_EXTENSIONS = NO",

			"ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA = NO",

			"DISALLOW_BACKUPS_SPANNING_MEDIA = NO",

			"DISABLE_BACKUPS_SPANNING_DISK = NO",

			"SCSI_PROTECTION = SR",

			"MEDIA_REQUEST_DELAY = 0",

			"MEDIA_UNMOUNT_DELAY = 180",

			"MPX_RESTORE_DELAY = 30",

			"DISABLE_JOB_LOGGING = NO",

			"DISALLOW_SERVER_FILE_WRITES = NO",

			"DO_NOT_RESET_FILE_ACCESS_TIME = NO",

			"USE_CTIME_FOR_INCREMENTALS = NO",

			"BUSY_FILE_PROCESSING = NO",

			"BUSY_FILE_DIRECTORY",

			"BUSY_FILE_NOTIFY_USER = root",

			"BUSY_FILE_ACTION",

			"LIMIT_BANDWIDTH",

			"THROTTLE_BANDWIDTH",

			"INITIAL_BROWSE_SEARCH_LIMIT = 0",

			"ALLOW_NON_RESERVED_PORTS = YES",

			"CRYPT_KEYFILE",

			"CRYPT_LIBPATH",

			"CRYPT_OPTION = ALLOWED",

			"CRYPT_STRENGTH = DES_40",

			"CRYPT_CIPHER = AES-128-CFB",

			"CRYPT_KIND = NONE",

			"DISALLOW_CLIENT_LIST_RESTORE = NO",

			"DISALLOW_CLIENT_RESTORE = NO",

			"INCOMPLETE_JOB_CLEAN_INTERVAL = 7",

			"INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL = 3",

			"ALLOW_BLOCK_INCREMENTALS = NO",

			"FORCE_RESTORE_MEDIA_SERVER",

			"FAILOVER_RESTORE_MEDIA_SERVERS",

			"ALLOW_NDMP = NO",

			"NDMP_DAR_ENABLED = YES",

			"ALLOW_ENCRYPTION = NO",

			"ALLOW_FLASHBACKUP = NO",

			"NFS_ACCESS_TIMEOUT = 5",

			"USE_CTIME_FOR_DIRECTORY_INCRS = NO",

			"AUTO_CORRECT_POLICY = YES",

			"SERVER_SENDS_MAIL = NO",

			"Debug_Database = 0",

			"ALLOW_SPLIT_MIRROR = NO",

			"ALLOW_DISASTER_RECOVERY = NO",

			"KEEP_LOGS_DAYS = 3",

			"PREFERRED_GROUP",

			"AUTHORIZE_SERVER",

			"RANDOM_PORTS = YES",

			"LOTUS_NOTES_PATH",

			"LOTUS_NOTES_INI",

			"LOTUS_NOTES_EXECDIR",

			"LOTUS_NOTES_USERID",

			"LOTUS_NOTES_LOGCACHEPATH",

            "LOTUS_NOTES_LOGCACHESIZE=0",

			"CLIENT_RESERVED_PORT_WINDOW = 512 1023",

			"SERVER_RESERVED_PORT_WINDOW = 512 1023",

			"CLIENT_PORT_WINDOW = 0 0",

			"SERVER_PORT_WINDOW = 1025 5000",

			"ALLOW_TPC = NO",

			"REQUEST_DELIVERY_TIMEOUT = 300",

			"MEDIA_SERVER",

			"DISABLE_SCSI_RESERVE = NO",

			"ENABLE_PERFORMANCE_DATA_COLLECTION = YES",

			"Virus_Backup_Scan = NO",

			"Virus_Backup_Clean = NO",

			"Virus_Backup_Infected = NO",

			"Virus_Restore_Scan = NO",

			"Virus_Restore_Clean = NO",

			"Virus_Update_Date",

			"Time_Overlap = 60",

			"Buffer_Size = 16",

			"Use_Archive_Bit = YES",

			"ChangeJournalUse = NO",

			"Perform_Default_Search = YES",

			"Accumulate_Files = NO",

			"User_Directed_Timeout = 60",

			"SectorsPerBuffer = 32",

			"Announce_DHCP_Interval = 0",

			"Clear_Archive_Bit_Incr_Wait = 300",

			"Exclude",

			"Include",

			"Browser",

			"Clients",

			"Port_BPCD = 13782",

			"Port_BPRD = 13720",

			"Debug_Flush = 0",

			"Debug_Heap = 0",

			"Debug_Level = 0",

			"Debug_TCP = 0",

			"OTM_Cache_Control = 0",

			"OTM_Cache_File",

			"OTM_Cache_Size_Init = 10",

			"OTM_Cache_Size_Max = 50",

			"OTM_Error_Control = 0",

			"OTM_Logging = 0",

			"OTM_Quiescent_Wait = 5",

			"OTM_Quiescent_Timeout = 60",

			"OTM_Current = NO",

			"OTM_Exclude = 0",

			"OTM_Sync_Timeout = 60",

			"OTM_Use = YES",

			"VSP_CacheVols",

			"VSP_Exclude",

			"VSP_Cache_Size_Init = 30",

			"VSP_Cache_Size_Max = 30000",

			"VSP_Error_Control = 0",

			"VSP_Logging = 0",

			"VSP_Quiescent_Wait = 5",

			"VSP_Quiescent_Timeout = 300",

			"VSP_Current = NO",

			"VSP_Sync_Timeout = 60",

			"VSP_Use = YES",

			"VSP_Cache_Percentage =YES",

			"VSP_Auto_Size=YES",

			"Error_Messages_Max = 10",

			"Policy_Type = 0",

			"Client_Version = 31",

			"Case_Sensitive_Exclude_List = NO",

			"Compress_Use = 0",

			"Compress_Buffer_Size = 62",

			"Compress_Minimum_Size = 512",

			"EXCHANGE_MAILBOX",

			"EXCHANGE_ENABLE_SIS = NO",

			"EXCHANGE_ESEUTIL_THROTTLE = 0",

			"EXCHANGE_VSS_BACKUP_ALL_LOGFILES = NO",

			"EXCHANGE_BACKUP_REPLICA = 0",

			"EXCHANGE_GRANULAR_PROXY_SERVER",

			"Cluster_Database_Force_Restore = NO",

			"Port_BPCD_NCB = 13784",

			"CLI_GA_RETRY_DELAY=10",

			"CLI_GA_MAX_JOBS=1",

			"CLI_GA_SCH_BU_ATTEMPTS=2",

			"CLI_GA_SCH_BU_ATTEMPTS_PER=12",

			"CLI_GA_MAX_BU_COPY=10",

			"CLI_GA_RET_LOGS_DURATION=28",

			"CLI_GA_STATUS_REP_INT=24",

			"CLI_GA_KEEP_TIR_INFO=1",

			"CLI_GA_COMP_CATALOG_TIME=0",

			"CLI_GA_EMAIL_ADDR=",

			"CLI_GA_MEDIA_MNT_TIMEOUT=0",

			"CLI_GA_POLICY_UPDATE_INTERVAL=10",

			"KEEP_VAULT_SESSIONS_DAYS = 30",

			"CLI_CA_NO_CALLBACK=2",

			"CLI_CA_CONNECT_NON_RESERVED=2",

			"CLI_CA_DAEMON_PORT = 3",

			"CLI_CA_FREE_BROWSE=0",

			"CLI_CA_LIST_RESTORE=0",

			"CLI_CA_MAX_DATA_STREAMS=0",

			"CLI_CA_CLIENT_DIRECT=0",

			"CLI_CA_WOFB_ENABLED=1",

			"CLI_CA_WOFB_FIM=0",

			"CLI_CA_WOFB_USAGE=0",

			"CLI_CA_WOFB_ERROR=0",

			"CLI_CA_OST_PROXY_FLAG=0",

			"CLI_CA_OST_PROXY_SERVER=*NULL*",

			"CLI_EFF_OPTION=0",

			"CLI_EFF_TIME=0",

			"CONNECT_OPTIONS=2 2 3",

			"BPRD_VERBOSE=0",

			"BPDBM_VERBOSE=0",

			"BPSCHED_VERBOSE=0",

			"BPBRM_VERBOSE=0",

			"BPTM_VERBOSE=0",

			"BPDM_VERBOSE=0",

			"BPJOBD_VERBOSE=0",

			"VAULT_VERBOSE=0",

			"PEM_VERBOSE = -1",

			"JM_VERBOSE = -1",

			"RB_VERBOSE = -1",

			"CLI_RL_RL0 = 0\t1\t2\t" ,

			"CLI_RL_RL1 = 1\t2\t2\t" ,

			"CLI_RL_RL2 = 2\t3\t2\t" ,

			"CLI_RL_RL3 = 3\t1\t3\t" ,

			"CLI_RL_RL4 = 4\t2\t3\t" ,

			"CLI_RL_RL5 = 5\t3\t3\t" ,

			"CLI_RL_RL6 = 6\t6\t3\t" ,

			"CLI_RL_RL7 = 7\t9\t3\t" ,

			"CLI_RL_RL8 = 8\t1\t4\t" ,

			"CLI_RL_RL9 = 9\t-1\t-1\t" ,

			"CLI_RL_RL10 = 10\t-1\t-1\t" ,

			"CLI_RL_RL11 = 11\t-1\t-1\t" ,

			"CLI_RL_RL12 = 12\t-1\t-1\t" ,

			"CLI_RL_RL13 = 13\t-1\t-1\t" ,

			"CLI_RL_RL14 = 14\t-1\t-1\t" ,

			"CLI_RL_RL15 = 15\t-1\t-1\t" ,

			"CLI_RL_RL16 = 16\t-1\t-1\t" ,

			"CLI_RL_RL17 = 17\t-1\t-1\t" ,

			"CLI_RL_RL18 = 18\t-1\t-1\t" ,

			"CLI_RL_RL19 = 19\t-1\t-1\t" ,

			"CLI_RL_RL20 = 20\t-1\t-1\t" ,

			"CLI_RL_RL21 = 21\t-1\t-1\t" ,

			"CLI_RL_RL22 = 22\t-1\t-1\t" ,

			"CLI_RL_RL23 = 23\t-1\t-1\t" ,

			"CLI_RL_RL24 = 24\t-1\t-1\t" ,

			"USE_VXSS=PROHIBITED" ,

			"USE_FILE_CHG_LOG = NO",

			"ENABLE_ROBUST_LOGGING= NO",

			"MAX_VAULT_JOBS=50",

			"RESTORE_PRIORITY=99999",

			"MAX_INDEXING_JOBS=10",

			"SHAREPOINTV2_USERID",

			"SHAREPOINTV2_PASSWORD",

			"SHAREPOINTV2_PASSWORD_KEY",

			"SHAREPOINTV2_DBCC_CHK_PREBKUP= 0",

			"SHAREPOINTV2_DBCC_CONT_ONERR = 1",

			"SHAREPOINTV2_DBCC_CHK_POSTBKUP = 0",

			"SHAREPOINT_GRANULAR_PROXY_SERVER",

			"DEFAULT_CONNECT_OPTIONS= 0 0 0",

			"UNRESTRICTED_SHARING = NO",

			"SHAREDDISK_MOUNT_POINT = /nbushareddisk",

			"NBUFS_DESTINATION_DSU=None",

			"NBUFS_RETENTION_LEVEL=0",

			"NBUFS_DUP_TSU_TO_DSU=NO",

			"FATPIPE_USAGE_PREFERENCE=Preferred",

			"FATPIPE_WAIT_PERIOD=15",

			"FATPIPE_RESTORE_WAIT_PERIOD=5",

			"CLEANUP_INTERVAL=12",

			"CATALOG_CLEANUP_WAIT=60",

			"REVERSE_NAME_LOOKUP=ALLOWED",

			"IP_ADDRESS_FAMILY=AF_INET",

			"SLP.MIN_SIZE_PER_DUPLICATION_JOB=8 GB",

			"SLP.MAX_SIZE_PER_DUPLICATION_JOB=100 GB",

			"SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB=100 GB",

			"SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB=50",

			"SLP.MIN_IMAGES_PER_IMPORT_JOB=1",

			"SLP.MAX_IMAGES_PER_IMPORT_JOB=250",

			"SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB=30 minutes",

			"SLP.JOB_SUBMISSION_INTERVAL=5 minutes",

			"SLP.IMAGE_PROCESSING_INTERVAL=5 minutes",

			"SLP.CLEANUP_SESSION_INTERVAL=24 hours",

			"SLP.IMAGE_EXTENDED_RETRY_PERIOD=2 hours",

			"SLP.VERSION_CLEANUP_DELAY=14 days",

			"SLP.TAPE_RESOURCE_MULTIPLIER=2",

			"SLP.DISK_RESOURCE_MULTIPLIER=2",

			"SLP.DUPLICATION_GROUP_CRITERIA=1",

			"SLP.WINDOW_CLOSE_BUFFER_TIME=15 minutes",

			"SLP.DEFERRED_DUPLICATION_OFFSET_TIME=4 hours",

			"SLP.AUTO_CREATE_IMPORT_SLP=1",

			"SLP.REPLICA_METADATA_CLEANUP_TIMER=0 hours",

			" JOB_PRIORITY =0 0 90000 90000 90000 90000 85000 85000 80000 80000 80000 80000 75000 75000 70000 70000 50000 50000 45000"


		};
	 	 return defaults;
	}
  /**
   * Returns null until an HPDManager has been constructed.
   */
  public static ServerPortal getServerPortal()
  {
      return serverPortal_;
  }

  /**
   * Holds open dialogs in creation order. It stays null until the first createHPD call, and
   * dialogExits requires it to be non-null.
   */
  public static Vector dialogPointers_;
  public static UIArgumentSupplier uiArgSup_;
  public static DefaultMutableTreeNode lastSelectedNode_;
  private static ServerPortal serverPortal_;
  private static HPDHelper helper;


  /**
   * Stays null until fillDefaultHashProps runs.
   */
  private static Hashtable defaultProps_;
}
