/*
 * Tree node for one PC drive: the constructor picks the drive icon from a numeric drive-type code,
 * and getPath builds the drive-root path from the node text.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BackupPCRootNode
      extends BackupTreeNode
{
    public BackupPCRootNode(String name, int driveType, int defaultNodeAction, BRTreeNodeArgSupplier argSupplier)
    {
	super(name, defaultNodeAction, argSupplier);

	//Set the display image for the drive type

	switch(driveType)
	{
	    // Codes 2, 3, 4, 5 and 10 each select a specific icon; any other code, including -1, falls
	    // to the unknown-drive icon.
	    case 2:
        		driveImage = new ImageIcon(URL_TR_DIR_FLOPPY);
        		break;

	    case 3:
			driveImage = new ImageIcon(URL_TR_DIR_DRIVE);
			break;

	    case 4:
			driveImage = new ImageIcon(URL_TR_DIR_NET_DRIVE);
			break;

	    case 5:
			driveImage = new ImageIcon(URL_TR_DIR_CDROM);
			break;

	    case 10:
			driveImage = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
			break;

	    default:
			driveImage = new ImageIcon(URL_TR_DIR_UNKNOWN_DRIVE);
			break;
	}
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     Retrieve the path string.
    //
    // Notes:
    //
    //     For the PC, the path is the drive letter followed by a colon
    // and a back slash.
    //
    // ----------------------------------------------------------------
    public String
    getPath()
    {
        JBPConfig jbpConfig_ = argSupplier.getJBPConfig();
  	String strFileSeparator = jbpConfig_.getFileSeparator();
	StringBuffer fullPath = new StringBuffer();

	// The path uses the node text alone, so text "C" gives "C:\".
	fullPath.append(getText() + ":\\");

	return fullPath.toString();
    }

    public void
    setDriveType(int driveType)
    {
	m_driveType = driveType;
    }

    public int
    getDriveType()
    {
	return m_driveType;
    }

    public ImageIcon
    getImage()
    {
	return driveImage;
    }

    protected ImageIcon	driveImage = null;
    /**
     * Starts at -1 and changes only through setDriveType; the constructor's driveType sets the
     * icon, not this field.
     */
    private int m_driveType = -1;
}
