/*
 * Models a directory entry in an Exchange restore tree whose icon is picked from a set of boolean
 * role flags. The flags are public and set by callers such as ExchangeRestoreInfoFactory.
 * makeRestoreObject and makePlaceHolder share copyAttributes to move catalog fields from another
 * object. Only makePlaceHolder also carries the role flags over. Display names decode Exchange
 * escapes.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

class ExchangeDirectoryObject extends RestoreDirectoryObject {

    private static ImageIcon exchangeServer = null;
    private static ImageIcon exchange2000Server = null;
    private static ImageIcon exchangeInfo = null;
    private static ImageIcon exchangeDirectory = null;
    private static ImageIcon exchangeMailboxes = null;
    private static ImageIcon exchangeUsers = null;
    private static ImageIcon exchangeFolders = null;
    private static ImageIcon storageGroups = null;
    /**
     * Role flags read by getImage. m_Exchange2000 is not a role by itself; it picks the alternate
     * icon for the server and folder roles.
     */
    public boolean m_ExchangeServer = false;
    public boolean m_ExchangeInfo = false;
    public boolean m_ExchangeDirectory = false;
    public boolean m_ExchangeMailboxes = false;
    public boolean m_ExchangeUsers = false;
    public boolean m_ExchangeFolders = false;
    public boolean m_Exchange2000 = false;

    static {
	// One try guards all eight loads, so an exception on one leaves it and every icon after it
	// null.
	try {
	    exchangeServer = new ImageIcon(URL_TR_DIR_EXCHANGE_SERVER);
	    exchange2000Server = new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
	    exchangeInfo = new ImageIcon(URL_TR_DIR_EXCHANGE_INFO);
	    exchangeDirectory = new ImageIcon(URL_TR_DIR_EXCHANGE_DIRECTORY);
	    exchangeMailboxes = new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXES);
	    exchangeUsers = new ImageIcon(URL_TR_DIR_EXCHANGE_USERS);
	    exchangeFolders = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
	    storageGroups = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
	} catch (Exception e) {
	}
    }

    public ExchangeDirectoryObject(RestoreFileInfo fileInfo,
				   String rawFileName,
				   String workingPath,
				   DirectoryDateObject ddo) {
	super(fileInfo, rawFileName, workingPath, ddo);
    }

    public ExchangeDirectoryObject(String name, int driveType,
				   RestoreTreeNode treeNode) {
	super(name, driveType, treeNode);
    }

    /**
     * Used only by makeRestoreObject; leaves all role flags false and relies on copyAttributes for
     * the rest.
     */
    private ExchangeDirectoryObject() {
    }

    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject infoObject) {
	ExchangeDirectoryObject restoreObject = new ExchangeDirectoryObject();
	// Role flags are not part of copyAttributes, so an object made here has every flag false until
	// a caller sets them.
	copyAttributes(infoObject, restoreObject);
	return restoreObject;
    }

    /**
     * Shared by makeRestoreObject and makePlaceHolder. The version links are reset to null and
     * every other catalog field is copied from the source.
     */
    private static void copyAttributes(RestoreInfoObject infoObject, ExchangeDirectoryObject restoreObject) {

	restoreObject.m_olderVersion   = null;
	restoreObject.m_newerVersion   = null;
	restoreObject.m_lengthField    = infoObject.m_lengthField;
	restoreObject.m_gbMaskField    = infoObject.m_gbMaskField;
	restoreObject.m_rawPartField   = infoObject.m_rawPartField;
	restoreObject.m_gbShiftField   = infoObject.m_gbShiftField;
	restoreObject.m_fileSize       = infoObject.m_fileSize;
	restoreObject.m_fileNumField   = infoObject.m_fileNumField;
	restoreObject.m_blkNumField    = infoObject.m_blkNumField;
	restoreObject.m_devNumField    = infoObject.m_devNumField;
	restoreObject.m_inImageField   = infoObject.m_inImageField;
	restoreObject.m_fileName       = infoObject.m_fileName;
	restoreObject.m_path           = infoObject.m_path;
	restoreObject.m_pathLength     = infoObject.m_pathLength;
	restoreObject.m_rawModified    = infoObject.m_rawModified;
	restoreObject.m_rawBackedUp    = infoObject.m_rawBackedUp;
	restoreObject.m_startDate      = infoObject.m_startDate;
	restoreObject.m_endDate        = infoObject.m_endDate;
	restoreObject.m_colKey         = infoObject.m_colKey;
	restoreObject.m_fileType       = infoObject.m_fileType;
    }

    /**
     * Unlike makeRestoreObject, this also copies the seven role flags. The placeholder therefore
     * gets the same icon whenever it has no tree node.
     */
    RestoreDirectoryObject makePlaceHolder() {
	ExchangeDirectoryObject restoreObject =
	    new ExchangeDirectoryObject(m_fileName, 0, m_treeNode);
	copyAttributes(this, restoreObject);
	restoreObject.m_ExchangeServer = this.m_ExchangeServer;
	restoreObject.m_ExchangeInfo = this.m_ExchangeInfo;
	restoreObject.m_ExchangeDirectory = this.m_ExchangeDirectory;
	restoreObject.m_ExchangeMailboxes = this.m_ExchangeMailboxes;
	restoreObject.m_ExchangeUsers = this.m_ExchangeUsers;
	restoreObject.m_ExchangeFolders = this.m_ExchangeFolders;
	restoreObject.m_Exchange2000 = this.m_Exchange2000;
	return restoreObject;
    }

    public ImageIcon getImage() {
	// A tree node's image takes precedence over the flags. Otherwise the first true flag wins in
	// this order: server, info, directory, mailboxes, users, folders. For example, server plus
	// Exchange2000 gives the 2000 server icon, and folders plus Exchange2000 gives the storage
	// groups icon. With no flag set, the result is null.
	ImageIcon rc = null;
	if (m_treeNode != null) {
	    rc = m_treeNode.getImage();
	} else if (m_ExchangeServer) {
	    if (m_Exchange2000) {
		rc = exchange2000Server;
	    } else {
		rc = exchangeServer;
	    }
	} else if (m_ExchangeInfo) {
	    rc = exchangeInfo;
	} else if (m_ExchangeDirectory) {
	    rc = exchangeDirectory;
	} else if (m_ExchangeMailboxes) {
	    rc = exchangeMailboxes;
	} else if (m_ExchangeUsers) {
	    rc = exchangeUsers;
	} else if (m_ExchangeFolders) {
	    if (m_Exchange2000) {
		rc = storageGroups;
	    } else {
		rc = exchangeFolders;
	    }
	}
	return rc;
    }

    public String toString() {
	return FileUtil.ExchangeToUnixName(m_fileName);
    }

    /**
     * Returns the same decoded text as toString.
     */
    public String getDisplayName() {
	return FileUtil.ExchangeToUnixName(m_fileName);
    }
}
