/*
 * Directory entry of a listing: a BackupFileObject that always reports itself as a container,
 * shows a folder icon and links to the BRTreeNode built for it, so a node and its listing entry
 * can reach each other.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;

public class BackupDirectoryObject extends BackupFileObject
	implements LocalizedConstants
{
    public BRTreeNode m_treeNode = null;
    /**
     * Shared by all directory objects; stays null if creating the icon throws.
     */
    private static ImageIcon folderImage = null;
    static
    {
	try 
	{
	    folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
	}
	catch (Exception e)
	{
	    // ignore
	}
    }

    /**
      * Constructor for directory objects created from a parent path and a
      * name, without backup file information.
      */
    public BackupDirectoryObject(String parentPath, String dirName)
    {
	// Builds an entry from a parent path and name alone, marking it valid without any parsed file
	// information.
	init();

	m_path = parentPath;
	m_fileName = dirName;
	m_colKey = collator.getCollationKey(m_fileName);
	m_valid = true;
	image = folderImage;
    }

    public BackupDirectoryObject(BackupFileInfo fileInfo, int selectionState)
    {
	super(fileInfo, selectionState);
	image = folderImage;
    }

    public ImageIcon getImage()
    {
	return(image);
    }

    public SelectableTreeNode getTreeNode()
    {
	return m_treeNode;
    }

    public void setTreeNode(SelectableTreeNode node)
    {
	// Only a BRTreeNode or null may be passed; any other node type throws ClassCastException.
	m_treeNode = (BRTreeNode)node;
    }

	public boolean isContainer()
	{
		return true;
	}

}
