/*
 * Child node for VMware server host credentials. It passes a VMServerHostCredentialsManager built
 * for the same parent to AbstractChildNode, and it supplies its own name, icon, help topic and a
 * license check for the node.
 */
package vrts.nbe;

import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.CredentialsNodeLicenseVerifier;
import vrts.nbu.admin.devicemgmt.credentials.vmware.VMServerHostCredentialsManager;

public class NBEVMServerCredentials extends AbstractChildNode {

  public NBEVMServerCredentials(UIArgumentSupplier parent) {
    super(parent, new VMServerHostCredentialsManager(parent));
  }

  public String getDisplayName() {
    return TR_VM_Server_Credentials;
  }

  /**
   * The icon is loaded once and cached. If loading throws, the method returns null and icon_ stays
   * null, so the next call tries again.
   */
  public Icon getIcon() {
    if (icon_ == null)
      try {
        icon_ = new ImageIcon(Util.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host));
      } catch (Exception e) {
        return null;
      }
    return icon_;
  }

  public UIObject makeCopy(UIArgumentSupplier parent) {
    return new NBEVMServerCredentials(parent);
  }

  public boolean isExportable() {
    return true;
  }

  public boolean isPrintCapable() {
    return true;
  }

  /**
   * Ignores the parent-node route and hands the requested topic to Util together with this view's
   * fixed topic string.
   */
  public void showHelpTopic( String helpTopicID, Window parent) {
    Util.showHelpTopic(helpTopicID, "HZIIDD_CREDENTIALS_VMWARE_VIEW", parent);      
  }

  /**
   * True only when the collection that CredentialsNodeLicenseVerifier reports for this parent
   * contains the integer 62.
   */
  public static boolean isLicensedForVMHosts(UIArgumentSupplier parent) {
    return CredentialsNodeLicenseVerifier.isLicensed(parent).contains
            (new Integer(62));
  }
}
