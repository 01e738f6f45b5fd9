/*
 * NDMP hosts tree node that hands a new NDMPHostCredentialsManager, built from the same argument
 * supplier, to AbstractChildNode and adds its own name, icon, copy and help topic.
 */
package vrts.nbe;

import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.devicemgmt.credentials.ndmp.NDMPHostCredentialsManager;

public class NBENDMPCredentials extends AbstractChildNode {

    public NBENDMPCredentials(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier, new NDMPHostCredentialsManager(argumentSupplier));
    }
   
    public String getDisplayName() {
        return TR_NDMP_Hosts;
    }

    /**
     * A failed load returns null and leaves icon_ null, so a later call tries again.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.common.utilities.Util.getURL(GF_NDMP_Host));
            } catch (Exception _ex) {
                return null;
            }
        }

        return icon_;
    }
    
   /**
    * The copy gets its own new credentials manager through the constructor.
    */
   public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
      return new NBENDMPCredentials(argumentSupplier);
   }

   public boolean isExportable() {
       return true;
   }

   public boolean isPrintCapable() {
       return true;
   }

    public void showHelpTopic(String topic, Window window) {
			Util.showHelpTopic(topic,
						"HSIDD_NDMP_HOSTS_NODE",
						window);

    }

	
}
