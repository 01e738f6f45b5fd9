/*
 * Drive-level node in a PC restore tree. The constructor picks its icon once from a drive code,
 * and its path wraps the node text in slashes.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCRootNode
    extends RestoreTreeNode 
{
    public RestorePCRootNode(String text, int drive, int type, RestoreTreeNodeArgSupplier supplier) {
        super(text, type, supplier);
	
	// Codes 4, 2, 5, 3 and 10 each pick their own icon; any other code falls back to
	// URL_TR_DIR_UNKNOWN_DRIVE.
	switch ( drive )
	    {
	    case 4:
		driveImage = new ImageIcon(URL_TR_DIR_NET_DRIVE);
		break;
	    case 2:
		driveImage = new ImageIcon(URL_TR_DIR_FLOPPY);
		break;
	    case 5:
		driveImage = new ImageIcon(URL_TR_DIR_CDROM);
		break;
	    case 3:
		driveImage = new ImageIcon(URL_TR_DIR_DRIVE);
		break;
	    case 10:
		driveImage = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
		break;
	    default:
		driveImage = new ImageIcon(URL_TR_DIR_UNKNOWN_DRIVE);
	    }
    }
    
    public String getPath() {
        argSupplier.getJBPConfig();
        JBPConfig.getFileSeparator();
        StringBuffer path = new StringBuffer();
        
        // For text "C:" this yields "/C:/".
        path.append("/"+getText()+"/");
        
        return path.toString();
    }

    public void setDriveType(int drive_type) {
	driveType = drive_type;
    }
    
    public int getDriveType() {
	return driveType;
    }

    /**
     * Separate from the drive code passed to the constructor; stays -1 until setDriveType is
     * called.
     */
    private int driveType = -1;

    protected ImageIcon driveImage = null;


    public ImageIcon getImage() {
	return driveImage;
    }

}
