/*
 * Provides the disk array host credentials leaf, backed by a DiskArrayHostCredentialsManager
 * handed to AbstractChildNode, which always reports itself exportable and printable. Its static
 * license check is what NBECredentials uses to decide whether to add this node at all.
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
import vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts.DiskArrayHostCredentialsManager;

/**
 * A node to handle credentials that are passed to Disk Array Hosts.
 */
public class NBEDiskArrayCredentials extends AbstractChildNode {
	
    public NBEDiskArrayCredentials(UIArgumentSupplier sup) {

        super(sup, new DiskArrayHostCredentialsManager(sup));
    }

    public String getDisplayName() {
        return TR_Disk_Array_Hosts;
     }
    
    /**
     * Returns null uncached on a load failure, so the next call retries.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(Util.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_Disk_Array_Host));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }
    
    public UIObject makeCopy(UIArgumentSupplier sup) {
        return new NBEDiskArrayCredentials(sup);
    }
    
    public boolean isExportable() {
        return true;
    }

    public boolean isPrintCapable() {
        return true;
    }


    /**
     * Passes the caller's strPath through with a fixed topic id.
     */
    public void showHelpTopic(String strPath, Window parent) {
        Util.showHelpTopic(strPath, "HSIDD_DISK_ARRAY_HOSTS_NODE", parent);
    }
    
    /**
     * True when the license list contains 79 or 62; contains uses Integer.equals, so values are
     * compared, not identity. An empty list gives false.
     */
    public static boolean isLicensedForDiskArrayHosts(UIArgumentSupplier argumentSupplier) {
        ArrayList list = CredentialsNodeLicenseVerifier.isLicensed(argumentSupplier);
        return list.contains(new Integer(79)) ||
                list.contains(new Integer(62)) ;
    }    


}
