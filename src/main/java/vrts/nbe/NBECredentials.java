/*
 * Provides a credentials parent node whose children depend on licensing. It passes a
 * CredentialsNodeManager to its superclass and rebuilds the child list on each getChildNodes call.
 * NDMP credentials always appear, while the disk array, OpenStorage and VM server nodes are added
 * only when their static license checks pass for the argument supplier. Authorization rests on the
 * media and device management application permission.
 */
package vrts.nbe;

import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeManager;

/**
 * A node to handle credentials that are common to multiple types of hosts.
 */
public class NBECredentials extends AbstractParentNode {
    public NBECredentials(UIArgumentSupplier sup) {
        super(sup, new CredentialsNodeManager(sup));
    }

    /**
     * Builds a new list and new child nodes on every call, in order disk array, NDMP, OpenStorage,
     * VM server, skipping unlicensed ones. With only VM licensed, the result is [NDMP, VM server].
     */
    public AbstractChildNode[] getChildNodes() {

        ArrayList childList = new ArrayList();
        AbstractChildNode node;
        
        //add the disk array hosts node
        if (NBEDiskArrayCredentials.isLicensedForDiskArrayHosts(argumentSupplier_)) {
            node = new NBEDiskArrayCredentials(argumentSupplier_);
            node.setParent(this);
            childList.add(node);
        }
        
        node = new NBENDMPCredentials(argumentSupplier_);
        node.setParent(this);
        childList.add(node);
                
        if (NBEOpenStorageServers.isLicensedForOpenStorage(argumentSupplier_)) {
            node = new NBEOpenStorageServers(argumentSupplier_);
            node.setParent(this);
            childList.add(node);
        }
        if (NBEVMServerCredentials.isLicensedForVMHosts(argumentSupplier_)) {
            node = new NBEVMServerCredentials(argumentSupplier_);
            node.setParent(this);
            childList.add(node);
        }
        

        // Passing a typed array makes the result an AbstractChildNode[]; the cast is needed
        // because the list is raw.
        return (AbstractChildNode[]) childList.toArray(
                new AbstractChildNode[childList.size()]);
    }

    public String getDisplayName() {
        return TR_Credentials;
    }

    /**
     * A load failure returns null without caching, so the next call retries.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(Util.getURL(GF_Credentials));
            } catch (Exception e) {
                return null;
            }
        }
        return icon_;
    }

    public UIObject makeCopy(UIArgumentSupplier sup) {
        return new NBECredentials(sup);
    }

    public boolean hasChildren() {
        return true;
    }

    private Image windowIcon_;

    /**
     * Exceptions are swallowed, so this can return null; later calls retry.
     */
    public Image getWindowIcon() {
        if (windowIcon_ == null) {
            try {
                windowIcon_ = new ImageIcon(Util.getURL(GF_Credentials)).getImage();
            } catch (Exception e) {}
        }

        return windowIcon_;
    }
    
    public boolean isAuthorized(){
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_MEDIA_DEVICE_MGMT);
    }
    /**
     * Unlike the BMR nodes, this passes the caller's strPath through to the help system.
     */
    public void showHelpTopic(String strPath, Window parent) {
        Util.showHelpTopic(strPath, "MM_CREDENTIALS_VIEW", parent);
    }
}
