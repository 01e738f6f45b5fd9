/*
 * Provides a robots view leaf under an NBEDeviceObject. It borrows the parent's DeviceMgmt,
 * switches it to the robot_display view, and returns that shared panel. Toolbar, menu,
 * deactivation and help are forwarded to the parent, while refresh, popup, print and export go to
 * the borrowed DeviceMgmt. doAction, activate, getTransferable, getDocFlavor and getPrintData
 * dereference deviceMgmt_ without fetching it, so they expect getDisplayComponent to have run
 * first.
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
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;

/****************************************************************
 * NBEDeviceRobotObject.java
 * 
 * NBE components for NBEDeviceObject viewing.
****************************************************************/

public class NBEDeviceRobotObject extends NBEObject
					implements Exportable,
					PrintCapable, Troubleshooter.NotSupported {

	/**
	 * Taken from the parent on the first getDisplayComponent call; it belongs to the parent and is
	 * not created here.
	 */
	private DeviceMgmt deviceMgmt_ = null;
	
	public NBEDeviceRobotObject(UIArgumentSupplier sup) {
		super(sup);
	} // NBEDeviceRobotObject()
	

	/**
	 * parent_ must be an NBEDeviceObject for the cast. The view is set on every call, so returning
	 * to this node always shows robots on the shared panel.
	 */
	public Component getDisplayComponent() {
		if (deviceMgmt_ == null) {
			deviceMgmt_ = (
			  (NBEDeviceObject) parent_
			).getDeviceMgmt();
		}
		
		// Initialize view
		deviceMgmt_.setCurrentView("robot_display");
		
		// Return device management panel
		return deviceMgmt_.getPanel();
	} // getDisplayComponent()
	
	
	public boolean hasChildren() {
		return false;
	} // hasChildren()


	public UIObject[] getChildren() {
		return null;
	} // getChildren()

	
	public Icon getIcon() {
		if (icon_ == null) {
	    	try {
		    	icon_ = new ImageIcon (
			Util.getURL("vrts/nbu/images/mediamgmtrobots.gif")
		    		);
	    	} catch (Exception e) {
				return null;
		    }
		}
		return icon_;
	} // getIcon()


	public String getDisplayName() {
		return TR_Robots;
	}  // getDisplayName()


	public UIObject makeCopy(UIArgumentSupplier sup) {
		return new NBEDeviceRobotObject(sup);
	} // makeCopy()


	public JToolBar getAppToolBar() { 
		return parent_.getAppToolBar();
	}  // getAppToolBar()


	public JMenuBar getAppMenuBar() { 
		return parent_.getAppMenuBar();
	}  // getAppMenuBar()


	/**
	 * Returns null until getDisplayComponent has fetched the DeviceMgmt.
	 */
	public CommonPopupMenu getPopupMenu() {
		CommonPopupMenu com = null;
		if (deviceMgmt_ != null) {
			com = deviceMgmt_.getPopupMenu (DeviceMgmtConstants.ROBOT_POPUP);
		}
		return com;
	} // getPopupMenu()


	public boolean allowServerChange() {
        return false;
	} // allowServerChange()


	/**
	 * Only action 1 has an effect: topology widgets are reset first, then menu and toolbar
	 * widgets.
	 */
	public void doAction(int action) {
		// refresh action
		if (action == 1) {
        		deviceMgmt_.resetTopologyWidgets(false);
        		deviceMgmt_.resetMenuAndToolbarWidgets(true);
		}
	} // doAction()


	/**
	 * Only activations from within the application reinitialize the view; others do nothing.
	 */
	public void activate(boolean fromWithinApp) {
		if (fromWithinApp) {
			deviceMgmt_.initializeView();
		}
	} // activate()


	/**
	 * Deactivation is forwarded to the parent, which owns the DeviceMgmt this node shows.
	 */
	public void deactivate(boolean fromWithinApp) {
		parent_.deactivate(fromWithinApp);
	} // deactivate()
	

	/**
	*  Show help topic to user.
	*
	* @param strPath [in] - path for new HTML widget
	* @param parent [in] - parent for showing error to user
	*/
	public  void showHelpTopic(String strPath, Window parent) {
		// always use the parent to show help topic
		parent_.showHelpTopic(strPath, parent);
	}
    public void close() {
        super.close();
    }

	/**
	 * Always true, whether or not deviceMgmt_ has been fetched yet.
	 */
	public boolean isExportable() {
		return true;
	}


	public Transferable getTransferable(){
		return deviceMgmt_.getTransferable();
	}
		

	public boolean isPrintCapable() {
		return true;
	}


	public DocFlavor getDocFlavor() {
		return deviceMgmt_.getDocFlavor();
	}
    

	/**
	 * Delegates directly, with no null handling, unlike the BMR leaf nodes.
	 */
	public Object getPrintData(PageFormat pageFormat) {
		Object printData = null;
		printData = deviceMgmt_.getPrintData(pageFormat);
		return printData;
	}
    
}
