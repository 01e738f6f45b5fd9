/*
 * Provides the BMR resources tree node, which owns four child nodes and a BMRResourcesPanel that
 * shows them and supplies its toolbar and menu. getBMRResourcesPanel creates the panel on first
 * use, hands it the children, and adds them to the tree if they did not exist yet. Every
 * delegating method, including activate and deactivate, goes through that getter. Unlike
 * NBEBMRMgmt, this node refuses server changes.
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
import vrts.nbu.admin.bmr.BMRResourcesPanel;

public class NBEBMRResources extends NBEAbstractParentNode 
    implements LocalizedConstants {

    private BMRResourcesPanel bmrResourcesPanel = null;
    private Image windowIcon          = null;

    public NBEBMRResources(UIArgumentSupplier sup) {
        super(sup);
    } // NBEBMRResources()

    /**
     * Builds the panel once. The children check must happen before getChildren, which would
     * otherwise fill children_ and hide that the tree still needs them.
     */
    public BMRResourcesPanel getBMRResourcesPanel () {
	if (bmrResourcesPanel == null) 
       {
	    bmrResourcesPanel = new BMRResourcesPanel (
		argumentSupplier_, this);
	    // True only when getChildren is about to create the children during this call.
	    boolean fResetKids = (null == children_);
	    
	    bmrResourcesPanel.setChild (getChildren());
	
	    // Tree insertion happens only for children created by this call, so children built earlier
	    // through getChildren are not added again here.
	    if (fResetKids)
		// Get the children set etc.
		argumentSupplier_.addChildrenToTree(this);
	}

	return bmrResourcesPanel;
    }

    public Component getDisplayComponent() {
	return getBMRResourcesPanel().getDisplayPane();
    } // getDisplayComponent()
    
    /**
     * Returns null uncached on a load failure, so the next call retries.
     */
    public Icon getIcon() {
	if (icon_ == null) {
	    try {
	        icon_ = new ImageIcon (
			vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRResources);
	    } catch (Exception e) {
		return null;
	    }
	}
	return icon_;
    } // getIcon()
    
    public String getDisplayName() {
	return TR_BMR_Resources;
    } // getDisplayName()

    public boolean hasChildren() {
        return true;
    } // hasChildren()

    /**
     * Built once in order: NBEBMRSRT, NBEBMRPackages, NBEBMRDiscoveredHardware,
     * NBEBMRArchivedBootFloppies. Each child gets this node as parent, which is what the packages
     * child hands to its own panel.
     */
    public UIObject[] getChildren() {
	if (children_ == null) {
	    children_ = new UIObject[4];
	    children_[0] = new NBEBMRSRT(argumentSupplier_);
	    children_[0].setParent(this);
	    children_[1] = new NBEBMRPackages(argumentSupplier_);
	    children_[1].setParent(this);
	    children_[2] = new NBEBMRDiscoveredHardware(argumentSupplier_);
	    children_[2].setParent(this);
	    children_[3] = new NBEBMRArchivedBootFloppies(argumentSupplier_);
	    children_[3].setParent(this);
	}
	
	return children_;	
    } // getChildren()

    public boolean allowNewWindow() {
	return true;
    } // allowNewWindow()

    public UIObject makeCopy(UIArgumentSupplier sup) {
	return new NBEBMRResources(sup);
    } // makeCopy()

    public JToolBar getAppToolBar() {
        return getBMRResourcesPanel().getToolBar();
    }  // getAppToolBar()

    public JMenuBar getAppMenuBar() {
        return getBMRResourcesPanel().getMenuBar();
    }  // getAppMenuBar()

    /**
     * Returns false, whereas the parent NBEBMRMgmt node returns true.
     */
    public boolean allowServerChange() {
        return false;
    } // allowServerChange()

    public void doAction(int action) {} // do nothing

    public void activate(boolean fromWithinApp) {
	getBMRResourcesPanel().activate(fromWithinApp);
    } 

    public void deactivate(boolean fromWithinApp) {
	getBMRResourcesPanel().deactivate(fromWithinApp);
    } 

    /**
     * Closes only a panel that already exists, so closing never builds one.
     */
    public void close(){
	if(bmrResourcesPanel != null) {
	    bmrResourcesPanel.close();
	}
    }

    /**
     * topic is ignored; a fixed resources help topic is shown.
     */
    public  void showHelpTopic(String topic, Window parent) {
        Util.showHelpTopic("Bmr", "BMRHelpForResourcesNode", parent);
    }


    ///////////////////////////////////////////////////////////////////
    //from NBEAbstractParentNode
    //////////////////////////////////////////////////////////////////
    public boolean supportsHostType (int nHostType){
	// Only host type 0 is accepted.
	return (0 == nHostType);
    }
    
}
