/*
 * Supplies the tree node for OpenStorage servers. It builds its parent with an
 * OpenStorageServersManager for the same argument supplier, and gives a fixed display name, a
 * lazily loaded icon and a help topic. It reports itself exportable and printable, and offers a
 * static check of the supplier's licence list.
 */
package vrts.nbe;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeLicenseVerifier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.OpenStorageServersManager;

/**
 * This represents OpenStorage Servers node in left pane
 */
public class NBEOpenStorageServers
    extends AbstractChildNode
{
    public NBEOpenStorageServers( UIArgumentSupplier app )
    {
        super( app, new OpenStorageServersManager(app) );
    }

	public String getDisplayName()
	{
	    return LocalizedConstants.TR_OpenStorage_Servers ;
	}
	
	public Icon getIcon()
	{
	    // The icon is loaded on the first call and cached. If loading throws, null is returned and
	    // icon_ stays null, so the next call tries again.
	    if (icon_ == null )
            {
                try
                {
                icon_ = new ImageIcon(Util.getURL(LocalizedConstants.GFs_OpenStorage_Servers));
                }
                catch( Exception e )
                {
                    return null;
                }
            }
	    return icon_;
	}
	
	public UIObject makeCopy( UIArgumentSupplier app )
    {
        return new NBEOpenStorageServers( app );
    }

	public boolean isExportable()
    {
        return true;
    }

    public boolean isPrintCapable()
    {
        return true;
    }
    
	public void showHelpTopic( String topicID , Window newWindow )
	{
	   Util.showHelpTopic(topicID, "HSIDD_OPENSTORAGE_SERVERS_NODE", newWindow);
	}
	
	 public static boolean isLicensedForOpenStorage( 
			 UIArgumentSupplier appSvcs)
	        
	{
	 	boolean lic_flag;
	        // The node counts as licensed when the returned list holds any of the three Integer
	        // values below. contains compares with Integer.equals, so the newly built Integer
	        // objects match by value. Anything else, including an empty list, gives false.
	        ArrayList licenses = CredentialsNodeLicenseVerifier.isLicensed(appSvcs);
	 	if (licenses.contains(new Integer(79)) ||
	 	    licenses.contains(new Integer(78)) ||
	 			licenses.contains(new Integer(85))) {
	 		lic_flag = true;
	 	}
	 	else {
	 		lic_flag = false;
	 	}
	 	return lic_flag;
	}
	 
	   
}
