/*
 * Drive entry: a directory object built from a parent path and name that shows a drive icon
 * instead of the folder icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BackupDriveObject extends BackupDirectoryObject
	implements LocalizedConstants
{
    private static ImageIcon fixedDrive = null;
    static 
    {
	try
	{
	    fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
	}
	catch (Exception e)
	{
	   // ignore
	}
    }

    public BackupDriveObject(String parentPath, String dirName)
    {
	super(parentPath, dirName);
    }

    /**
     * Returns the shared drive icon, which is null if creating it threw.
     */
    public ImageIcon getImage()
    {
	return(fixedDrive);
    }
}
