/*
 * Models one directory entry in a restore browse tree. It is built either as a placeholder from a
 * name and tree node, or fully from a RestoreFileInfo. A name starting with two backslashes marks
 * a network computer node, which is kept unselectable. Path prefixes mark registry keys, and a
 * path of exactly "/" marks a fixed drive. getImage reads these flags to pick an icon, but an
 * attached tree node's own image takes priority. The copy helpers duplicate the inherited fields
 * into a new directory object and clear its older/newer version links.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class RestoreDirectoryObject extends RestoreInfoObject implements LocalizedConstants
{
    // Use this treenode ONLY for PlaceHolder objects
    public RestoreTreeNode m_treeNode = null;
    // Set this if this is a PC Node
    public boolean m_PCNode = false;
    // Set this if this is a registry key
    private boolean m_isRegistryKey = false;
    
    // to indicate what the drive type object is..
    private int m_driveType = -1;

    // Transaction logs are shown as directories but are not selectable
    public boolean m_transLog = false;

    private static ImageIcon networkNodeImage = null;
    private static ImageIcon registry_key = null;
    private static ImageIcon fixedDrive = null;
    private static ImageIcon transLog = null;
	private static ImageIcon folderImage = null;

    /**
     * Icons are loaded once for every instance; any not yet assigned when an exception is caught
     * stay null, so getImage can return null.
     */
    static
    {
	try
	{
	    folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
	    networkNodeImage = new ImageIcon(URL_TR_DIR_COMPUTER);
	    registry_key = new ImageIcon(URL_TR_DIR_REG_KEY);
	    fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
	    transLog = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
	}
	catch(Exception e)
	{

	}
    }

    // Is this PlaceHolder only?
    public boolean m_placeHolder;
    /**
     * Builds a placeholder that shares this object's tree node, with selection state 0. The
     * inherited fields are copied afterwards, so m_fileName keeps this name even when the
     * constructor stripped leading backslashes.
     */
    RestoreDirectoryObject makePlaceHolder()
    {
	RestoreDirectoryObject mock = new RestoreDirectoryObject(m_fileName, 0, m_treeNode);
	mock.m_olderVersion = null;
	mock.m_newerVersion = null;
	mock.m_lengthField = m_lengthField;
	mock.m_gbMaskField = m_gbMaskField;
	mock.m_rawPartField = m_rawPartField;
	mock.m_gbShiftField = m_gbShiftField;
	mock.m_fileSize = m_fileSize;
	mock.m_fileNumField = m_fileNumField;
	mock.m_blkNumField = m_blkNumField;
	mock.m_devNumField = m_devNumField;
	mock.m_inImageField = m_inImageField;
	mock.m_fileName = m_fileName;
	mock.m_path = m_path;
	mock.m_pathLength = m_pathLength;
	mock.m_rawModified = m_rawModified;
	mock.m_rawBackedUp = m_rawBackedUp;
	mock.m_startDate = m_startDate;
	mock.m_endDate = m_endDate;
	mock.m_colKey = m_colKey;
	mock.m_fileType = m_fileType;
	mock.m_policy = m_policy;
	mock.m_ImageProperty = m_ImageProperty;
	mock.m_Quisced = m_Quisced;
	mock.m_DataFormat = m_DataFormat;

	return mock;
    }

    public RestoreDirectoryObject(String directoryName, int selectionState, RestoreTreeNode treeNode)
    {
        super();
	// For example, "\\\\HOST" is stored as "HOST" and becomes a PC node that cannot be selected.
	if (directoryName.startsWith("\\\\"))
	{
	    m_fileName = directoryName.substring(2);
	    m_selectable = false;
	    m_PCNode = true;
	}
	else
	{
	    m_fileName = directoryName;
	}
	
	m_selectionState = selectionState;
	m_treeNode = treeNode;
	// Marks the backup time as not initialised, since a placeholder has no image data yet.
	m_rawBackedUp = notInit;
	m_placeHolder = true;
    }

    /**
     * Leaves every flag at its default, so m_placeHolder is false and no tree node is attached.
     */
    protected RestoreDirectoryObject()
    {
    }

    public RestoreDirectoryObject(RestoreFileInfo rfi,
				  String name,
				  String path,
				  DirectoryDateObject dl)
    {
	super(rfi, name, path);
        // Set file system type for registry and drive
        if (name.startsWith("\\\\")) 	
        {
            m_path = path;
            m_fileName = name; 
	    m_PCNode = true;
        }
	else if (path.startsWith("HKEY_LOCAL_MACHINE") || 
		 path.startsWith("HKEY_USERS") || 
		 path.startsWith("/Registry/"))
        {
	    m_isRegistryKey = true;
        }
	else if(path.equals("/"))
	{
	    // fixed drive
	    m_driveType = 3;
	}

	m_selectionState = UNSELECTED;

	m_DDO = dl;

	// We have all the info, it is not a place holder
	m_placeHolder = false;
    }

    /**
     * Converts any RestoreInfoObject into a non-placeholder directory object without a tree node.
     * Selection state and the PC, registry and drive flags are not carried over.
     */
    public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject rio)
    {
	RestoreDirectoryObject rdo = new RestoreDirectoryObject();
	rdo.m_olderVersion = null;
	rdo.m_newerVersion = null;
	rdo.m_lengthField = rio.m_lengthField;
	rdo.m_gbMaskField = rio.m_gbMaskField;
	rdo.m_rawPartField = rio.m_rawPartField;
	rdo.m_gbShiftField = rio.m_gbShiftField;
	rdo.m_fileSize = rio.m_fileSize;
	rdo.m_fileNumField = rio.m_fileNumField;
	rdo.m_blkNumField = rio.m_blkNumField;
	rdo.m_devNumField = rio.m_devNumField;
	rdo.m_inImageField = rio.m_inImageField;
	rdo.m_fileName = rio.m_fileName;
	rdo.m_path = rio.m_path;
	rdo.m_pathLength = rio.m_pathLength;
	rdo.m_rawModified = rio.m_rawModified;
	rdo.m_rawBackedUp = rio.m_rawBackedUp;
	rdo.m_startDate = rio.m_startDate;
	rdo.m_endDate = rio.m_endDate;
	rdo.m_colKey = rio.m_colKey;
	rdo.m_fileType = rio.m_fileType;
	rdo.m_policy = rio.m_policy;
	rdo.m_ImageProperty = rio.m_ImageProperty;
        rdo.m_Quisced = rio.m_Quisced;
	rdo.m_DataFormat = rio.m_DataFormat;
	return rdo;
    }

    // directory file type
    @Override
    public int getFileType() { return 9; }

    @Override
    public void setSelectable(boolean s)
    {
	// Has no effect unless m_allowChange is set. PC nodes stay unselectable whatever s is.
	if (m_allowChange)
	{
	    if (m_PCNode)
	    {
		m_selectable = false;
	    }
	    else
	    {
		m_selectable = s;
	    }
	}
    }
	
    public void setDriveType(int type)
    {
	m_driveType = type;
    }

    public void showNoModified()
    {
	// Blanks the displayed size and resets the modified time to not initialised.
	m_displayFileSize.setNoDisplayValue();
	m_rawModified = notInit;
    }

    @Override
    public ImageIcon getImage()
    {
        ImageIcon image = folderImage;

        // The tree node's image overrides every flag. After that the order is PC node, registry
        // key, transaction log, fixed drive, with the folder icon as fallback.
        if(m_treeNode != null)
        {
            image = m_treeNode.getImage();
        }
	else if (m_PCNode)
	{
	    image = networkNodeImage;
	}
	else if (m_isRegistryKey)
	{
	    image = registry_key;
	}
	else if (m_transLog)
	{
	    image = transLog;
	}
	else if (m_driveType == 3)
	{
	    image = fixedDrive;
	}

	return(image);
    }

    @Override
    public boolean isContainer()
    {
        return(true);
    }

    @Override
    public boolean isSelectable()
    {
	// Transaction logs and AFS roots are never selectable, even when the base class would allow
	// it.
	return !m_transLog && !m_isAFSRoot && super.isSelectable();
    }

    // Getter/Setter for the treenode
    @Override
    public void setTreeNode(SelectableTreeNode treeNode)
    {
	// The cast throws ClassCastException for any SelectableTreeNode that is not a RestoreTreeNode.
	m_treeNode = (RestoreTreeNode)treeNode;
    }

    @Override
    public SelectableTreeNode getTreeNode()
    {
	return m_treeNode;
    }

    public boolean isRegistryKey()
    {
	return m_isRegistryKey;
    }

    public boolean isNetworkNode()
    {
	return m_PCNode;
    }

    // Set this if this is an AFS root node
    public boolean m_isAFSRoot = false;
}
