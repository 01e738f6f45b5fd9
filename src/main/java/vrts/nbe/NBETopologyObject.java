/*
 * Tree node for the topology view of device management. It borrows the DeviceMgmt of its parent
 * device node, switches it to the topology view, and forwards the one handled action, view refresh
 * and printing to it. Toolbars, the menu bar, deactivation and help go to the parent node.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;

public class NBETopologyObject extends NBEObject implements Exportable, PrintCapable, Troubleshooter.NotSupported  {
    
    public NBETopologyObject(UIArgumentSupplier parent) {
	super(parent);
    }
    
    /**
     * Fetches the DeviceMgmt from the parent on the first call, so the parent must be an
     * NBEDeviceObject. It sets the topology view on every call because the instance is shared with
     * the parent.
     */
    public Component getDisplayComponent() {
	if (deviceMgmt_ == null) {
	    deviceMgmt_ = ((NBEDeviceObject)parent_).getDeviceMgmt();
	}
	deviceMgmt_.setCurrentView("topology_display");
	return deviceMgmt_.getPanel();
    }
    
    public boolean hasChildren() {return false;}
    
    public UIObject[] getChildren() {return null;}
    
    public Icon getIcon() {
	if(icon_ == null)
	    try {
		icon_ = new ImageIcon(Util.getURL(GF_Topology));
	    } catch (Exception e) {
		return null;
	    }
	return icon_;
    }
    
    public String getDisplayName() { return TR_Topology; }
    
    public UIObject makeCopy(UIArgumentSupplier parent) {
	return new NBETopologyObject(parent);
    }
    
    public JToolBar getAppToolBar() {
	return parent_.getAppToolBar();
    }
    
    public JMenuBar getAppMenuBar() {
	return parent_.getAppMenuBar();
    }
    
    public CommonPopupMenu getPopupMenu() {
	CommonPopupMenu rval = null;
	if (deviceMgmt_ == null) {
	    System.out.println("null in getPopupMenu\n");
	}
	return rval;
    }
    
    public boolean allowServerChange() {
	return false;
    }
    
    /**
     * Only action 1 is handled: it turns the general menu and toolbar widgets off and the topology
     * widgets on. Any other value does nothing.
     */
    public void doAction(int action) {
	switch (action) {
	    case 1:
		deviceMgmt_.resetMenuAndToolbarWidgets(false);
		deviceMgmt_.resetTopologyWidgets(true);
	}
    }
    
    /**
     * With refresh the shared view is re-initialized, and without it nothing happens. Like
     * doAction and the print methods, this uses deviceMgmt_ directly, so getDisplayComponent must
     * have run first.
     */
    public void activate(boolean refresh) {
	if (refresh)
	    deviceMgmt_.initializeView();
    }
    
   public void deactivate(boolean refresh) {
	parent_.deactivate(refresh);
    }
    
    public void showHelpTopic( String helpTopicID, Window parent) {
        parent_.showHelpTopic(helpTopicID, parent);      
    }
    
    public boolean isExportable() {
	return false;
    }
    
    public Transferable getTransferable() {
	return null;
    }

    public boolean isPrintCapable() {
    	return true;
    }
    
    public DocFlavor getDocFlavor() {	
    	return (deviceMgmt_.getDocFlavor());
    }
    
    public Object getPrintData(PageFormat pageFormat) {
        return deviceMgmt_.getPrintData(pageFormat);
    }       
    
    /**
     * Cached by the first getDisplayComponent call and null until then.
     */
    private DeviceMgmt deviceMgmt_=null;
}
