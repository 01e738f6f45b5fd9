/*
 * Acts as a parent tree node with three fixed children and its own BMRHostsPanel. The panel is
 * created lazily on first use, and at that point it receives the child array. If the children did
 * not exist before that moment, the node also asks the argument supplier to add them to the tree.
 * Display, toolbar, menu bar and lifecycle calls go to the panel, and close reaches the panel only
 * if it was ever created.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.BMRHostsPanel;

public class NBEBMRHosts extends NBEAbstractParentNode
    implements LocalizedConstants {
    
    private BMRHostsPanel bmrHostsPanel = null;
    private java.awt.Image windowIcon = null;
  
    public NBEBMRHosts(UIArgumentSupplier supplier)  {
        super(supplier);
    }
    
    public BMRHostsPanel getBMRHostsPanel(){
        if (bmrHostsPanel == null){
            // The panel gets this node itself as its parent, not this node's parent.
            bmrHostsPanel = new BMRHostsPanel(argumentSupplier_, this);
            // This must be checked before getChildren runs, because getChildren fills children_.
            // For example, if the panel comes first, children_ is null, the children are built
            // here, and the tree is told about them. If the tree asked for children earlier, the
            // check is false and no second add happens.
            boolean childrenMissing = (null == children_);
            bmrHostsPanel.setChild(getChildren());
            if (childrenMissing){
                argumentSupplier_.addChildrenToTree(this);
            }
        }
        
        return bmrHostsPanel;
    }

    public java.awt.Component getDisplayComponent() {
        return getBMRHostsPanel().getDisplayPane();
    }

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRHosts);
            }
            catch (Exception ex) {
                return null;
            }
        }

        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_Hosts;
    }

    public boolean hasChildren() {
        return true;
    }

    /**
     * Builds the array once, in a fixed order: index 0 is boot servers, 1 is clients, 2 is
     * NBEB2VClients. Each child is given this node as its parent, so copy requests from a child
     * come back to makeCopy here.
     */
    public UIObject[] getChildren() {
        if (children_ == null) {
            children_ = new UIObject[3];
            children_[0] = new NBEBMRBootServers(argumentSupplier_);
            children_[0].setParent(this);
            children_[1] = new NBEBMRClients(argumentSupplier_);
            children_[1].setParent(this);
            children_[2] = new NBEB2VClients(argumentSupplier_);
            children_[2].setParent(this);
        }
        return children_;
    }

    public boolean allowNewWindow() {
        return true;
    }

    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        // Returns a brand-new node; the panel and children of this node are not carried over.
        return new NBEBMRHosts(newSupplier);
    }

    public JToolBar getAppToolBar() {
        return getBMRHostsPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getBMRHostsPanel().getMenuBar();
    }


    public boolean allowServerChange() {
        return false;
    }

    public void doAction(int actionId) {
    }
    
    /**
     * Activation creates the panel if it does not exist yet, and the same holds for deactivation.
     */
    public void activate(boolean fresh) {
        getBMRHostsPanel().activate(fresh);
    }

    public void deactivate(boolean fresh) {
        getBMRHostsPanel().deactivate(fresh);
    }

    /**
     * Checks the field directly so that closing never creates a panel only to close it again.
     */
    public void close() {
        if (bmrHostsPanel != null) {
            bmrHostsPanel.close();
        }
    }

    /**
     * Only host type 0 is accepted; any other value gives false.
     */
    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }

   public void showHelpTopic(String topic, Window window) {
       Util.showHelpTopic("Bmr", "BMRHelpForTheHostsNode", window);
    }

   
}
