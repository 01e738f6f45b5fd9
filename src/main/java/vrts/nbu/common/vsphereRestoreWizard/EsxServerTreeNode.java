package vrts.nbu.common.vsphereRestoreWizard;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;

/**
 * Tree node for the vSphere browse dialogs. Its user object must be an ESXServerInfo.ChildNode,
 * because toString, getNodeUserObject, getNodeType and the icon lookup all cast to it; any other
 * object throws ClassCastException. The icon fields below spell out the credentials
 * LocalizedConstants in full, since the simple name in this package means the wizard's own
 * LocalizedConstants. The icons are static, so they load once with the class and every node shares
 * them.
 */
public class EsxServerTreeNode extends DefaultMutableTreeNode implements IconProvider 
{
	/**
	 * Chooses the icon mapping in getLargeIcon: 1 is the ESX server dialog, 2 the folder dialog, 3
	 * the datastore dialog. The constructor always overwrites this default.
	 */
	private int dialogType = 1;
    public EsxServerTreeNode(Object obj , int type) {
        super(obj);
        this.dialogType=type;
    }

    /**
     * This method returns the node name as to be shown on the tree.
     */

    public String toString() {
        // This is the label shown in the tree. A null user object gives a NullPointerException
        // here.
        return ((ESXServerInfo.ChildNode)getUserObject()).getNodeName();
    }

    /**
     * This method returns the user object for the node whose object is in the JTREE, this is used to
     * get the node's user data.
     */

    public Object getNodeUserObject() 
    {
        return ((ESXServerInfo.ChildNode)getUserObject());
    }

    /**
     * This method returns the node type.
     */
    public int getNodeType()
    {
        return ((ESXServerInfo.ChildNode)getUserObject()).getNodeType();
    }

    /**
     * This method returns large icon for this treenode. User defines the dialog type from which this class
     * is called and this determines the icon that will be returned.
     * @return Icon
     */
    public Icon getLargeIcon() 
    {
        // In the folder dialog every node gets the folder icon, whatever its node type.
        if(dialogType == 2) // folder dialog
            return vmwareFolderImageIcon;
        else if(dialogType == 1) // ESX server dialog
        {
            // Node types in this dialog are 0 vCenter, 1 data center, 2 folder, 3 ESX server and 5
            // cluster. Type 4 and any other value fall through to null.
            int type = getNodeType();
            if( type == BpVMReqConstants.NODE_TYPE_ESX_SERVER) // ESX server
                return esxServerImageIcon;
            else if( type == BpVMReqConstants.NODE_TYPE_VC) // Virtual Center
                return virtualCenterImageIcon;
            else if( type == BpVMReqConstants.NODE_TYPE_DC) // Data Center
                return dataCenterImageIcon;
            else if( type == BpVMReqConstants.NODE_TYPE_FOLDER) //VM folder
                return vmwareFolderImageIcon;
            else if( type == BpVMReqConstants.NODE_TYPE_CLUSTER) //VM Cluster
                return clusterNodeImageIcon;
            	
        }
        else if (dialogType == 3) // datastore dialog
        {
        	int type = getNodeType();
        	// The datastore dialog uses its own codes. A data center is 8 here, not 1, while 2 is
        	// still a folder.
        	if( type == BpVMReqConstants.NODE_TYPE_FOLDER) 
        	{
        		return vmwareFolderImageIcon;
        	}
        	else if (type == BpVMReqConstants.NODE_TYPE_DATASTORE) //Data store
                   return dataStoreImageIcon;	
        	else if (type == BpVMReqConstants.NODE_TYPE_STORAGE_POD_DATASTORE) // Data store cluster
                   return storagePodImageIcon;	
        	else  if( type == BpVMReqConstants.NODE_TYPE_DATACENTER) //Data Center
        		 return dataCenterImageIcon;
        }
        // An unknown dialog type or an unmapped node type leaves the node with no icon.
        return null;
    }

    /**
     * This method returns small icon for this treenode. User defines the dialog type from which this class
     * is called and this determines the icon that will be returned.
     * @return Icon
     */
    public Icon getSmallIcon() {
        // Both sizes share one image.
        return getLargeIcon();
    }

    /**
     * This object holds the image icon for Folder displayed on the JTree
     */
    public static final ImageIcon vmwareFolderImageIcon = new ImageIcon(
			Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_FOLDER)));
 
		/**
		 * This object holds the image icon for ESX server displayed on the JTree
		 */
	    public static final ImageIcon esxServerImageIcon = new ImageIcon(
					Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER)));
		
		/**
		 * This object holds the image icon for Virtual Center displayed on the JTree
		 */
	    public static final ImageIcon virtualCenterImageIcon = new ImageIcon(
					Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUALCENTER)));

		/**
		 * This object holds the image icon for Data Center displayed on the JTree
		 */
	    public static final ImageIcon dataCenterImageIcon = new ImageIcon(
					Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
	    
	    /**
		 * This object holds the image icon for server cluster displayed on the JTree
		 */
	    public static final ImageIcon clusterNodeImageIcon = new ImageIcon(
					Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_SERVER_CLUSTUR)));
	    
	    /**
		 * This object holds the image icon for Datastore displayed on the JTree
		 */
	    public static final ImageIcon dataStoreImageIcon = new ImageIcon(
					Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_DATASTORE)));
	    
	    /**
		 * This object holds the image icon for Datastore cluster displayed on the JTree
		 */
	    public static final ImageIcon storagePodImageIcon = new ImageIcon(
					Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_STORAGE_POD)));
}
