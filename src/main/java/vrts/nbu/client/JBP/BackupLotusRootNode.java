package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.VectorSorter;

public class BackupLotusRootNode
      extends BackupLotusTreeNode
{

    /**
     * One icon shared by all root nodes. If loading fails in the static block the exception is
     * ignored and this stays null.
     */
    protected static ImageIcon image = null;

    /**
     * Passed as the drive type to BackupPCRootNode, whose switch gives 3 the fixed-drive icon.
     */
    private static final int FIXED_DRIVE = 3;

    static
    {
	try
	{
	    image = new ImageIcon(URL_TR_DIR_LOTUS_NOTES);
	}
	catch(Exception e)
	{
	}
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     Retrieve the root path
    // string.
    //
    // ----------------------------------------------------------------
    public String
    getPath()
    {
	// The root path is "/" whatever the node or name.
	return "/";
    }

    public String
    getPath(String name)
    {
	return "/";
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     Construct a root node.
    //
    // ----------------------------------------------------------------
    public
    BackupLotusRootNode(String name, int kind, BRTreeNodeArgSupplier argSupplier)
    {
	super(name, kind, argSupplier);
	// Field initializers run after super() returns, so this class's own argSupplier is null until
	// assigned here.
	this.argSupplier = argSupplier;

	// The root node itself may not be selected.
	// Only the children (drives) can be selected.
	setSelectable(false);
    }

    public ImageIcon
    getImage()
    {
	return image;
    }

    // ----------------------------------------------------------------
    public
    String getBackupType()
    {
        return LAB_LOTUS_NOTES;
    }

    // ----------------------------------------------------------------
    public String
    doBackup(Vector sel, int browseLevel)
    {
	return doBackup(sel, false, 25, browseLevel, LAB_LOTUS_NOTES);
    }

    protected int
    createNodeSTOArray(Object[] data)
    {
    	// The transaction logs directory should come first
    	BackupDirectoryObject tlogDir = new BackupDirectoryObject("", "Transaction Logs");
	// A synthetic entry with -1 as time and 0 as size. It is not sorted in, so it always stays
	// first.
	tlogDir.m_rawModified = new Long(-1);
	tlogDir.m_fileSize = new Long(0);
	tlogDir.setImage(new ImageIcon(URL_TR_DIR_TRANS_LOGS));

	// On PC the data is a list of drive names. Invalid drives are dropped and the rest are kept
	// sorted by key.
	if(argSupplier.isPC())
	{
	    String[] drives = (String[])data;
	    Vector v = new Vector(drives.length);
	    for(int i = 0; i < drives.length; i++)
	    {
		BackupDriveObject d = new BackupDriveObject("", drives[i]);
		if(d.m_valid)
		{
		    VectorSorter.addSortedElementByKey(v, d, true, true);
		}
	    }
	    v.trimToSize();
	    stoArray = new SelectableTableObject[v.size()];
	    v.copyInto(stoArray);
	}
	else
	{
	    // The parent fills stoArray with entries that pass its Lotus extension filter.
	    super.createNodeSTOArray(data);
	}

    	// Insert the transaction logs directory at the beginning of the array
    	SelectableTableObject[] tmpStoArray2 = new SelectableTableObject[stoArray.length + 1];
    	tmpStoArray2[0] = tlogDir;
    	System.arraycopy(stoArray, 0, tmpStoArray2, 1, stoArray.length);
    	stoArray = tmpStoArray2;

    	return (stoArray == null ? 0 : stoArray.length);
    }

    protected ServerRequestPacket
    loadData(String path, Object displayNode)
    {
	ServerRequestPacket p = null;

	// For the PC client, we don't load the external data yet, just
	// load the local drive list and return it directly.
	if(argSupplier.isPC())
	{
	    p = new ServerRequestPacket();
	    // The drive list is returned directly with status 0, and nothing is sent to the server.
	    p.dataFromServer = argSupplier.getFixedDrives();
	    p.statusCode = 0;
	}
	else
	{
	    p = super.loadData(path, displayNode);
	}

	return p;
    }

	// ----------------------------------------------------------------
	//
	// Purpose:
	//
	//     A factory method that creates the child node for a drive,
	// the transaction logs or a directory.
	//
	// ----------------------------------------------------------------
	protected SelectableTreeNode
	createChildNode(SelectableTableObject d)
	{
		SelectableTreeNode child = null;

		// If the object is a disk drive (PC backup), then create a
		// new root node with the drive letter.
		if(d instanceof BackupDriveObject)
		{
			// Each drive becomes a PC root node with the fixed-drive icon and default action -1.
			child = new BackupPCRootNode(d.getDisplayName(), FIXED_DRIVE,
							      -1, argSupplier);
		}
		else
                	if(d.getDisplayName().equals("Transaction Logs"))
                        	child = new BRLotusTransLogs("Transaction Logs", -1, argSupplier);
                	else
				child = (BackupLotusTreeNode)super.createChildNode(d);

		return child;
	}

	// ----------------------------------------------------------------
	//
	// Purpose:
	//
	//     Return the selected nodes in a Vector.
	//
	// ----------------------------------------------------------------
	public void
	getSelectedObjects(Vector sel)
	{
		// For each child, get the selected objects.
		for(int i = 0; i < stoArray.length; i++)
		{
			// State 2 means the whole object is selected, so its path is added. A container in any
			// other state is searched for selections deeper down. A leaf in any other state adds
			// nothing.
			int state = stoArray[i].getSelectionState();
			BRTreeNode tn = null;

			boolean isContainer = false;

			if(stoArray[i].isContainer())
			{
				isContainer = true;
				tn = (BRTreeNode)stoArray[i].getTreeNode();
			}

			// If this object is selected (not just within a branch),
			// then add it to the list.
			if(state == SelectableTableObject.SELECTED)
			{
				if(isContainer)
				{
					sel.addElement(tn.getPath());
				}
				else
				{
					// A leaf at the root has no tree node, so its path is the file separator
					// followed by its name.
					sel.addElement(JBPConfig.getFileSeparator() + stoArray[i].getDisplayName());
				}
			}
			//
			// Otherwise, if the selection is in a branch, we need to
			// look to the STOs in the branch for anything selected.
			//
			else
				if(isContainer)
				{
					tn.getSelectedObjects(sel);
				}

	    }

	} // getSelectedObjects()

	// ----------------------------------------------------------------

	protected 	BRTreeNodeArgSupplier argSupplier = null;

} // class BackupLotusRootNode
