/*
 * Turns bplist output lines into sorted arrays of restore info objects for one browsed directory.
 * processFileList parses each line, skips or routes it by view filter and path prefix, builds a
 * directory, file or product-specific object, and stores it in a hash table keyed by the collation
 * key of its path. Repeated paths are merged through addVersion. pathRIO points at whichever of
 * the three tables the current line goes into. getNetworkList and getRegistryList read the network
 * and registry tables, which processFileList fills only when browsing "/" with drives set and no
 * view filter. So they must be called after such a run, and each at most once, because each nulls
 * its table.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.parser.BplistCommandParser;

public class RFOFactory implements ClientConstants {
    private static final int S_IFMT = 61440;
    private static final int S_IFDIR = 16384;
    private static final int S_IREAD = 256;
    private static final int II_FLAG_SET_2 = 32;
    private static final int II_FLAG_SET_END = 64;
    private static final int II_FLAG_GRE = 1;
    private static final String unixFileSep = "/";
    private static final Collator m_collator = Collator.getInstance();
    private Hashtable pathRIO = null;
    private static CollationKey dotKey = m_collator.getCollationKey(".");
    
    public static final String EXCHANGE_SERVER_PATH = "/Microsoft Exchange Server/";
    private static final String EXCHANGE_MAILBOXES_PATH = "/Microsoft Exchange Mailboxes/";
    private static final String EXCHANGE_ATTACHMENTS_PATH = "/Microsoft Exchange Mailboxes/_Attachments_/";
    private static final String EXCHANGE_KMS_PATH = "/Microsoft Key Management Service/";
    private static final String EXCHANGE_SRS_PATH = "/Microsoft Site Replication Service/";
    
    private static final String EXCHANGE_DIRECTORY_PATH = "/Microsoft Exchange Server/Directory/";
    private static final String EXCHANGE_INFO_STORE_PATH = "/Microsoft Exchange Server/Information Store/";
    
    private static final String LOTUS_TRANS_LOGS = "/Transaction Logs/";
    private static final String LOTUS_NOTES_PATH = "/Lotus Notes/";
    public static final String EXCHANGE_2000_SERVER_PATH = "/Microsoft Information Store/";	
    
    private static final String SHARE_POINT_SERVER_PATH = "/Microsoft SharePoint Portal Server/";
    
    Hashtable networkRFO = null;
    Hashtable registryRFO = null;
    Hashtable regularRFO = null;
    
    /**
     * True only for values strictly between 32 and 64 with bit 0 set. For example, 33 gives true,
     * 34 gives false (bit 0 clear), and 32 or 65 give false.
     */
    public static boolean getII_IS_GREFlag (int inimageValue) { 
        boolean greFlag = false;
        if (inimageValue > II_FLAG_SET_2 && inimageValue < II_FLAG_SET_END &&
            (inimageValue & II_FLAG_GRE) == II_FLAG_GRE) {
            greFlag = true;
        }
        return greFlag;
    }
    
    /**
     * Returns the regular-table objects sorted by key, with the browseDir summary object first if
     * one was built. Lines that fail to parse, and lines that reach the end of the loop, are
     * nulled in the caller's fileList; lines dropped by a filter keep their value.
     */
    public RestoreInfoObject[] processFileList (String[] fileList, String browseDir, 
					int iClientType, int iInstanceType, 
					boolean setDrives, int viewFilterType,
					boolean setSelectable, boolean resourceTable,
					boolean dateSeperated) {
        String pathSep = unixFileSep;
        int attrIndex;
	RestoreInfoObject currentRIO = null;
	RestoreInfoObject restoreObject;
	RestoreFileInfo[] rfi;
	boolean supportsAfsPaths = false;
	regularRFO = new Hashtable(89);
	this.pathRIO = regularRFO;
	
        // Client type 22 turns on the AFS path rules used below.
        if (iClientType == 22) {
            supportsAfsPaths = true;
        }

	// separate tables for network and registry entries are only kept when browsing the root
	if ((browseDir.equals(unixFileSep)) && (setDrives) && (viewFilterType == -1)) {
	    networkRFO = new Hashtable(89);
	    registryRFO = new Hashtable(89);
	}
	else {
	    networkRFO = null;
	    registryRFO = null;
	}
	
	// With an empty browseDir no date grouping object is built, and keys stay on the full path
	// instead of being rewritten from file names.
	boolean emptyBrowseDir = (browseDir.length() == 0);
	CollationKey browseDirKey = m_collator.getCollationKey(browseDir);
        DirectoryDateObject dateDir = null;
        for (attrIndex = 0; attrIndex < fileList.length; attrIndex++) {
            // Parses one line at a time so a bad line only drops itself.
            rfi = BplistCommandParser.parseRestoreFileList(new String[] {fileList[attrIndex]});
            if (rfi.length <= 0 || rfi[0] == null) {
                fileList[attrIndex] = null;
                continue;
            }

            String GDSPath = rfi[0].getFullPath();
	    // A non-numeric in-image value throws NumberFormatException out of the method; nothing
	    // here catches it.
	    int iINInImageValue = Integer.parseInt(rfi[0].getInImageValue());
            boolean isGDS = false;
            if (iClientType == 16 || iClientType == 8) {
                isGDS = getII_IS_GREFlag(Integer.parseInt(rfi[0].getInImageValue()));
            }
	    // Filter 1 drops UNC paths (a leading slash then two backslashes) and the two registry
	    // hives. Filter 2 keeps only UNC paths, filter 5 keeps only registry paths, and other
	    // values keep everything.
	    if (viewFilterType != -1) {
		switch (viewFilterType) {
		    case 1:
			if (GDSPath.startsWith("/\\\\") || GDSPath.startsWith("/HKEY_USERS/") ||
			    GDSPath.startsWith("/HKEY_LOCAL_MACHINE/")) {
			    continue;
			}
			break;
		    case 2:
			if (!GDSPath.startsWith("/\\\\")) 
			    continue;
			break;
		    case 5:
			if (!GDSPath.startsWith("/HKEY_USERS/") &&
			    !GDSPath.startsWith("/HKEY_LOCAL_MACHINE/")) 
			    continue;
			break;
		    default:
			break;
		}
	    }
	    else if (networkRFO != null) {
		// Routes registry hives to registryRFO and UNC paths, except those starting "/\\.", to
		// networkRFO. When the target table changes, dateDir is reloaded from that table's
		// browseDir entry, so each table keeps its own date grouping; a null result makes a fresh
		// one below.
		Hashtable oldRRTHashtable = pathRIO;
	        if (GDSPath.startsWith("/HKEY_USERS/") || GDSPath.startsWith("/HKEY_LOCAL_MACHINE/")) {
		    pathRIO = registryRFO;
		} else if (GDSPath.startsWith("/\\\\") && !GDSPath.startsWith("/\\\\.")) {
		    pathRIO = networkRFO;
		}
		else {
		    pathRIO = regularRFO;
		}

		if (!emptyBrowseDir && (oldRRTHashtable != pathRIO)) {
		    dateDir = (DirectoryDateObject)pathRIO.get(browseDirKey);
		}
	    }

            long iAttr = Long.parseLong(rfi[0].getPermissions());
            boolean isDirFlag = false;
            // A line counts as a directory if the mode's file-type bits equal the directory value,
            // the path ends in "/", or the GDS flag is set.
            if ((iAttr & S_IFMT) == S_IFDIR || GDSPath.endsWith(pathSep) ||isGDS) {
                isDirFlag = true;
	    }

	    if (supportsAfsPaths) {
		if (!GDSPath.startsWith(browseDir)) {
		    continue;
		}
	    }

	    String ppath = "";
	    String fname = "";
	    
	    // A resource-table GDS directory listed without its trailing slash is matched to browseDir
	    // by adding the slash.
	    if (resourceTable && isGDS && ((GDSPath + pathSep).equals(browseDir))) {
		GDSPath = GDSPath + pathSep; 
	    }

	    // on summary page
	    if (GDSPath.equals(browseDir)) {
	        String strMatchPath = GDSPath;
		String oldLeafName = ".";
		// If the current date object has the same raw backup time, the line is a duplicate summary
		// and is skipped. Otherwise the new object replaces dateDir.
		if (dateDir != null) {
		    DirectoryDateObject newDDObject = new DirectoryDateObject(rfi[0], oldLeafName, strMatchPath) ;
		    if (newDDObject.m_rawBackedUp.equals(dateDir.m_rawBackedUp))
			continue;
		    else
			dateDir = newDDObject;
		}
		else {
		    dateDir = new DirectoryDateObject(rfi[0], oldLeafName, strMatchPath) ;
		    dateDir.setDDOKey(m_collator.getCollationKey(""));
		}
		restoreObject = dateDir;
	    }
	    else { // is not the summary page
		// For clients other than 16 and 8, directories always lose their last character before the
		// split. For 16 and 8, only a trailing "/" is dropped. Example: "/a/b/" has length 5, so
		// PathEnd goes 4 then 3, lastIndexOf gives 2, fname is "b" and ppath is "/a/".
		int PathEnd = GDSPath.length() - 1;
		if ((iClientType != 16) && (iClientType != 8)) {
		    if (isDirFlag) {
			--PathEnd;
		    }
		}
		else if (isDirFlag && GDSPath.endsWith(pathSep)) {
		    --PathEnd;
		}
		
		int idx = GDSPath.lastIndexOf(pathSep, PathEnd);
		// With no "/" found, fname and ppath stay empty.
		if (idx != -1) {
		    fname = GDSPath.substring(idx + 1, PathEnd + 1);
		    ppath = GDSPath.substring(0, idx + 1);
		}
		if (supportsAfsPaths) {
		    // Example: "/x/vicepa/" has idx2 = 3, so ppath becomes "/vicepa/". A match at index 0
		    // leaves ppath unchanged.
		    int idx2 = ppath.indexOf("vicep");
		    if (idx2 > 0) {
			ppath = ppath.substring(idx2-1);
		    }
		}

	        // a new date entry is started whenever the backup time changes
	        boolean newDateDir = false;
		if (!emptyBrowseDir) {
		    if (dateDir == null) {
	    		dateDir = new DirectoryDateObject( rfi[0], ".", browseDir) ;
			newDateDir = true;
		    }
		    else {
			if (rfi[0].getBackupTime() != dateDir.m_rawBackedUp.longValue()) {
	    		    dateDir = new DirectoryDateObject( rfi[0], ".", browseDir) ;
			    newDateDir = true;
			}
		    }

		    // The first date object for browseDir gets an empty key and is stored directly. Later
		    // ones are chained onto the stored entry with addVersion. Consecutive lines sharing a
		    // backup time share one date object, but a time that recurs after another time starts
		    // a new one.
		    if (newDateDir) {
			RestoreInfoObject oldDateDir = (RestoreInfoObject)pathRIO.get(browseDirKey);
			if (oldDateDir == null) {
			    dateDir.setDDOKey(m_collator.getCollationKey(""));
			    pathRIO.put(browseDirKey, dateDir);
			}
			else {
			    pathRIO.put(browseDirKey, dateDir.addVersion(oldDateDir));
			}
		    }
		}

		// Chooses the directory object type by client type and path. For client 39, a null from
		// the EV factory falls back to a plain directory object.
		if (isDirFlag) {
		    if (iClientType == 16) {
		         if (fname.compareTo("_Attachments_") == 0) {
		            continue;
			 } else {
			    restoreObject = new ExchangeDirectoryObject(rfi[0], fname, ppath, dateDir);
			 }
		    }	
		    else if (iClientType == 8 && ppath.startsWith(SHARE_POINT_SERVER_PATH))  {
			    restoreObject = new SharePointDirectoryObject(rfi[0], fname, ppath, dateDir);
		    }
		    else if (iClientType == 39) {	
		    	 restoreObject = EVRestoreInfoObjectFactory.getEVRestoreInfoObject(dateDir, rfi[0], ppath, fname);
		    	 
		    	 if(restoreObject == null)
		    	 {
		    	 restoreObject = new RestoreDirectoryObject(rfi[0], fname, ppath, dateDir);
		    	 }
		    }
		    else if (dateSeperated && iClientType == 13 && GDSPath.startsWith("/System State")) {
			restoreObject = new SystemStateDirectoryObject(rfi[0], fname, ppath, dateDir);
		    }
		    else if (dateSeperated && iClientType == 13 && GDSPath.startsWith("/ADAM - LDS")) {
			restoreObject = new AdamDirectoryObject(rfi[0], fname, ppath, dateDir);
		    }
		    else {
			restoreObject = new RestoreDirectoryObject(rfi[0], fname, ppath, dateDir);
		    }
		
		    // AFS directories are flagged as AFS roots and made unselectable.
		    if (supportsAfsPaths) {
			((RestoreDirectoryObject)restoreObject).m_isAFSRoot = true;
			restoreObject.setSelectable(false);
		    }

		    // Only exact matches of the two Lotus paths are changed, and only the transaction-log
		    // one is locked against change.
		    if (iClientType == 25 &&
				(GDSPath.equals(LOTUS_TRANS_LOGS) || GDSPath.equals(LOTUS_NOTES_PATH))) {
			((RestoreDirectoryObject)restoreObject).showNoModified();
			if (GDSPath.equals(LOTUS_TRANS_LOGS)) {
			    ((RestoreDirectoryObject)restoreObject).m_transLog = true;
			    ((RestoreDirectoryObject)restoreObject).m_allowChange = false;
			}
		    }
	            else if (!setDrives) {
			((RestoreDirectoryObject)restoreObject).setDriveType(-1);
		    }	
		    else if (iClientType == 16) {
			// Exchange flags are set by exact path; deeper paths under the server prefix get no
			// flag.
			if (GDSPath.startsWith(EXCHANGE_SERVER_PATH)) {
			    if (GDSPath.equals(EXCHANGE_SERVER_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeServer = true;
			    }
			    else if (GDSPath.equals(EXCHANGE_DIRECTORY_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeDirectory = true;
			    }
			    else if (GDSPath.equals(EXCHANGE_INFO_STORE_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeInfo = true;
			    }
			}
			else if (GDSPath.startsWith(EXCHANGE_MAILBOXES_PATH)) {
			    if (GDSPath.equals(EXCHANGE_MAILBOXES_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeMailboxes = true;
				((ExchangeDirectoryObject)restoreObject).showNoModified();
			    }
			    else if (ppath.equals(EXCHANGE_MAILBOXES_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeUsers = true;
				((ExchangeDirectoryObject)restoreObject).showNoModified();
			    }
			    else {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeFolders = true;
				((ExchangeDirectoryObject)restoreObject).setDriveType(10);
			    }
			}
			else if (GDSPath.startsWith(EXCHANGE_2000_SERVER_PATH)) {
			    ((ExchangeDirectoryObject)restoreObject).m_Exchange2000 = true;
			    if (GDSPath.equals(EXCHANGE_2000_SERVER_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeServer = true;
			    } 
			    else if (ppath.equals(EXCHANGE_2000_SERVER_PATH)) {
				((ExchangeDirectoryObject)restoreObject).m_ExchangeFolders = true;
				((ExchangeDirectoryObject)restoreObject).setDriveType(11); 
			    }
			    
			}
			else if(GDSPath.startsWith("/Microsoft Exchange Database Availability Groups/")){
				// The DAG factory receives the object already built and its return value replaces
				// it.
				restoreObject = ExchangeRestoreInfoFactory.getRestoreInfoObject(dateDir, rfi[0], 
						GDSPath, ppath, fname, restoreObject);
			}
		    }
		    
		    // Rekeys the directory by its object's file name plus "/", so versions of the same
		    // name merge in the table.
		    if (!emptyBrowseDir) {
			GDSPath = restoreObject.getFileName() + pathSep;
		    }
		}
                else { // not a directory
		    if (iClientType == 16) {
	                // Messages under the attachments path are dropped, matching the skipped
	                // "_Attachments_" directory above.
	                if (ppath.startsWith(EXCHANGE_ATTACHMENTS_PATH)) {
			    continue;
			}
			else {
			    restoreObject = new ExchangeMessageObject(rfi[0], fname, ppath, dateDir);
    			    if (GDSPath.startsWith(EXCHANGE_KMS_PATH) ||
				GDSPath.startsWith(EXCHANGE_SRS_PATH)) {
				((ExchangeMessageObject)restoreObject).m_mailboxStore = true;
			    }
			    if (!emptyBrowseDir) {
			        GDSPath = restoreObject.getFileName();
			    }

			}
		    } 
		    else if (iClientType == 8 && ppath.startsWith(SHARE_POINT_SERVER_PATH)) {
			restoreObject = new SharePointFileObject(rfi[0], fname, ppath, dateDir);
		    } else
			// index files are not selectable
			if(iClientType == 39 && ppath.indexOf("Index Locations") != -1 ){
			    restoreObject = new RestoreFileObject(rfi[0], fname, ppath, dateDir);				
			    restoreObject.setSelectable(false);
			    if (!emptyBrowseDir) {
			        GDSPath = restoreObject.getFileName();
			    }
			} 
			else {
			    restoreObject = new RestoreFileObject(rfi[0], fname, ppath, dateDir);							
			    ((RestoreFileObject)restoreObject).setClientType(iClientType);
			    // Client types 29, 40 and 41 with instance type 8 keep the full path as key; every
			    // other case rekeys by file name.
			    if (!emptyBrowseDir && ((iClientType != 29 && iClientType != 40 && iClientType != 41) || iInstanceType != 8))
			        GDSPath = restoreObject.getFileName();
			}
		}
	    	// With setSelectable, an object is selectable exactly when its in-image value is 19.
	    	if (setSelectable) {
		    restoreObject.setSelectable((iINInImageValue == 19));
		}
		// Adds the object as a child of the current date group.
		if (dateDir != null) {
		    dateDir.addElement(restoreObject);
		}
	    }
	    
	    // A path seen before is merged with addVersion, and the merged result replaces the stored
	    // entry. setKey runs only on the first insert.
	    CollationKey currKey = m_collator.getCollationKey(GDSPath);
	    currentRIO = (RestoreInfoObject)pathRIO.get(currKey);
	    if (currentRIO == null) {
		restoreObject.setKey(m_collator.getCollationKey(GDSPath));
		pathRIO.put(currKey, restoreObject);
	    }
	    else {
		restoreObject = restoreObject.addVersion(currentRIO);
		pathRIO.put(currKey, restoreObject);
	    }
	 
            // Marks the caller's line as consumed.
            fileList[attrIndex] = null;
        }
	
	// Takes the summary entry out of the regular table so it can go first instead of being sorted.
	// Network and registry tables keep theirs.
	RestoreInfoObject summaryObject = (RestoreInfoObject)regularRFO.remove(browseDirKey);
		
	Vector orderRROV = new Vector(regularRFO.size());
	Enumeration e = regularRFO.elements();
	while (e.hasMoreElements()) {
	    restoreObject = (RestoreInfoObject)e.nextElement();
	    VectorSorter.addSortedElementByKey(orderRROV, restoreObject, 
						true, true);
        }
	
	if (summaryObject != null) {
	    orderRROV.insertElementAt(summaryObject, 0);
	}
	
	orderRROV.trimToSize();
        RestoreInfoObject[] orderRROA = new RestoreInfoObject[orderRROV.size()];
	orderRROV.copyInto(orderRROA);
	// Only the regular state is cleared here; the network and registry tables stay for the
	// getters.
	pathRIO = null;
	regularRFO = null;
	return orderRROA;
    }
    
    /**
     * Throws NullPointerException unless the last processFileList browsed "/" with drives set and
     * no view filter. It also throws on a second call, since the table is then null.
     */
    public RestoreInfoObject[] getNetworkList() {
	Vector orderRROV = new Vector(networkRFO.size());
	RestoreInfoObject restoreObject;
	
	Enumeration e = networkRFO.elements();
	while (e.hasMoreElements()) {
	    restoreObject = (RestoreInfoObject)e.nextElement();
	    VectorSorter.addSortedElementByKey(orderRROV, restoreObject, 
						true, true);
        }
	
	orderRROV.trimToSize();
        RestoreInfoObject[] orderRROA = new RestoreInfoObject[orderRROV.size()];
	orderRROV.copyInto(orderRROA);
	networkRFO = null;
	return orderRROA;
    }
    
    /**
     * Has the same precondition and one-call limit as getNetworkList, but reads registryRFO.
     */
    public RestoreInfoObject[] getRegistryList() {
	Vector orderRROV = new Vector(registryRFO.size());
	RestoreInfoObject restoreObject;
	
	Enumeration e = registryRFO.elements();
	while (e.hasMoreElements()) {
	    restoreObject = (RestoreInfoObject)e.nextElement();
	    VectorSorter.addSortedElementByKey(orderRROV, restoreObject, 
						true, true);
        }
	
	orderRROV.trimToSize();
        RestoreInfoObject[] orderRROA = new RestoreInfoObject[orderRROV.size()];
	orderRROV.copyInto(orderRROA);
	registryRFO = null;
	return orderRROA;
    }
}
