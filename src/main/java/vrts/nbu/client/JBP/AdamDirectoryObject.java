/*
 * Restore-tree directory entry for ADAM - LDS data that differs from its parent type in the icons
 * it shows and the copies it builds. A static block loads three icons once for all instances, and
 * getImage picks one from the node's path. makeRestoreObject copies catalog fields from a
 * RestoreInfoObject into a new instance, while makePlaceHolder copies this object's fields into a
 * fresh one attached to the same tree node. toString shows the file name converted by
 * FileUtil.ExchangeToUnixName.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

///////////// Adam Directory Object

class AdamDirectoryObject extends RestoreDirectoryObject
{
    static private ImageIcon adam               = null;
    static private ImageIcon adamChild			= null;
    static private ImageIcon childWithFolder    = null;

    static
    {
    	// Any exception during loading is swallowed, and any icon not yet assigned stays null, so
    	// getImage can return null.
    	try
        {
            adam			= new ImageIcon(URL_TR_DIR_SYSSTATE);
            adamChild  		= new ImageIcon(URL_TR_AD_KEY);
            childWithFolder = new ImageIcon(URL_TR_AD_DIR_KEY);
        }
        catch(Exception e)
        {
        }
    }

    public AdamDirectoryObject(RestoreFileInfo fileInfo, String fileName, String pathName, DirectoryDateObject parent)
    {
        super(fileInfo, fileName, pathName, parent);
    }

    public AdamDirectoryObject(String name, int count, RestoreTreeNode parent)
    {
        super(name, count, parent);
    }

    /**
     * Bare constructor used by makeRestoreObject, which sets every field itself.
     */
    private AdamDirectoryObject()
    {
        super();
    }

    static public RestoreDirectoryObject makeRestoreObject(RestoreInfoObject riobj)
    {

        AdamDirectoryObject rdobj = new AdamDirectoryObject();
        // The version links start empty, so the new object is not chained to other versions of the
        // same entry.
        rdobj.m_olderVersion = null;
        rdobj.m_newerVersion = null;

        rdobj.m_lengthField = riobj.m_lengthField;
        rdobj.m_gbMaskField = riobj.m_gbMaskField;
        rdobj.m_rawPartField = riobj.m_rawPartField;
        rdobj.m_gbShiftField = riobj.m_gbShiftField;
        rdobj.m_fileSize = riobj.m_fileSize;
        rdobj.m_fileNumField = riobj.m_fileNumField;
        rdobj.m_blkNumField = riobj.m_blkNumField;
        rdobj.m_devNumField = riobj.m_devNumField;
        rdobj.m_inImageField = riobj.m_inImageField;
        rdobj.m_fileName = riobj.m_fileName;
        rdobj.m_path = riobj.m_path;
        rdobj.m_pathLength = riobj.m_pathLength;
        rdobj.m_rawModified = riobj.m_rawModified;
        rdobj.m_rawBackedUp = riobj.m_rawBackedUp;
        rdobj.m_startDate = riobj.m_startDate;
        rdobj.m_endDate = riobj.m_endDate;
        rdobj.m_colKey = riobj.m_colKey;
        rdobj.m_fileType = riobj.m_fileType;

        return rdobj;
    }


    /**
     * Built with a child count of 0 and this object's tree node as parent. It then receives the
     * same fields that makeRestoreObject copies, with the version links cleared.
     */
    RestoreDirectoryObject makePlaceHolder()
    {
        AdamDirectoryObject rdobj = new AdamDirectoryObject(m_fileName, 0, m_treeNode);
        rdobj.m_olderVersion = null;
        rdobj.m_newerVersion = null;
        rdobj.m_lengthField = m_lengthField;
        rdobj.m_gbMaskField = m_gbMaskField;
        rdobj.m_rawPartField = m_rawPartField;
        rdobj.m_gbShiftField = m_gbShiftField;
        rdobj.m_fileSize = m_fileSize;
        rdobj.m_fileNumField = m_fileNumField;
        rdobj.m_blkNumField = m_blkNumField;
        rdobj.m_devNumField = m_devNumField;
        rdobj.m_inImageField = m_inImageField;
        rdobj.m_fileName = m_fileName;
        rdobj.m_path = m_path;
        rdobj.m_pathLength = m_pathLength;
        rdobj.m_rawModified = m_rawModified;
        rdobj.m_rawBackedUp = m_rawBackedUp;
        rdobj.m_startDate = m_startDate;
        rdobj.m_endDate = m_endDate;
        rdobj.m_colKey = m_colKey;
        rdobj.m_fileType = m_fileType;

        return rdobj;

    }


    /**
     * Get the Image attribute of the AdamDirectoryObject object
     */
    public ImageIcon getImage()
    {   
    	ImageIcon icon = null;
    
    	// The comparisons ignore case. The root icon goes to the node whose full path is exactly
    	// "/ADAM - LDS", and the child icon to any node whose m_path is "/ADAM - LDS/" ("/adam -
    	// lds/" also matches). Every other node gets the folder icon.
    	if(getFullPath().equalsIgnoreCase("/ADAM - LDS")) 
    		icon = adam;
    	else if(m_path.equalsIgnoreCase("/ADAM - LDS/"))
    		icon = adamChild;
    	else
    		icon = childWithFolder;
    	
        return icon;
    }

    
    public String toString()
    {
        return(FileUtil.ExchangeToUnixName(m_fileName));
    }
}
