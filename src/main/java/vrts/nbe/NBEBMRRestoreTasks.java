/*
 * Provides a BMR restore tasks leaf node that lazily creates a BMRRestoreTasksPanel and forwards
 * display, toolbar, menu, print and export requests to it. The panel is built with this node's
 * parent, and copying for a new window duplicates that parent instead of the leaf. Each print and
 * export method catches NullPointerException from the panel call and returns false or null
 * instead.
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

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.BMRRestoreTasksPanel;

public class NBEBMRRestoreTasks extends NBEObject implements LocalizedConstants,
							 Exportable,
							 PrintCapable {

    /**
     * Created on the first call to getBMRRestoreTasksPanel and reused afterwards.
     */
    private BMRRestoreTasksPanel bmrRestoreTasksPanel = null;
    
    public NBEBMRRestoreTasks(UIArgumentSupplier sup) {
        super(sup);
    } // NBEBMRRestoreTasks()


    public Component getDisplayComponent() {
	return getBMRRestoreTasksPanel().getDisplayPane();
    } // getDisplayComponent()
    
    /**
     * Passes getParent() to the panel, so the parent set at the first call is the one the panel
     * keeps.
     */
    public BMRRestoreTasksPanel getBMRRestoreTasksPanel () {
	if (bmrRestoreTasksPanel == null) {
	    bmrRestoreTasksPanel = new BMRRestoreTasksPanel (argumentSupplier_, getParent());
	}

	return bmrRestoreTasksPanel;
    }


    /**
     * A load failure returns null without caching, so later calls retry.
     */
    public Icon getIcon() {
	if (icon_ == null) {
	    try {
	        icon_ = new ImageIcon (vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_RestoreTasks);
	    } catch (Exception e) {
		return null;
	    }
	}
	return icon_;
    } // getIcon()
    
    public String getDisplayName() {
	return TR_BMR_Tasks;
    } //getDisplayName()

    /**
     * Delegates to the parent, so a new window copies the parent node; this needs a non-null
     * parent.
     */
    public UIObject makeCopy(UIArgumentSupplier sup) {
	return getParent().makeCopy(sup);
    } // makeCopy()

    public JToolBar getAppToolBar() {
        return getBMRRestoreTasksPanel().getToolBar();
    }  // getAppToolBar()

    public JMenuBar getAppMenuBar() {
        return getBMRRestoreTasksPanel().getMenuBar();
    }  // getAppMenuBar()

    /**
     * strPath is ignored; the fixed restore tasks topic is shown.
     */
    public void showHelpTopic(String strPath, Window parent) {
        Util.showHelpTopic("Bmr", "BMRHelpForRestoreTasksNode", parent);
    }

    public void doAction(int action) {} // do nothing
    public void activate(boolean fromWithinApp) {} // do nothing
    public void deactivate(boolean fromWithinApp) {} // do nothing


	
    /**
     * A NullPointerException from building or querying the panel means not print capable.
     */
    public boolean isPrintCapable() {
		boolean isActive = true;
		try { 
			isActive = getBMRRestoreTasksPanel().isPrintCapable();
        } catch (NullPointerException npe) {
			isActive = false;
		} 
		return isActive;
	}
	public DocFlavor getDocFlavor() {
		DocFlavor flavor = null;
		try { 
			flavor = getBMRRestoreTasksPanel().getDocFlavor();
        } catch (NullPointerException npe) {
			flavor = null;
		} 
		return flavor;
	}
	/**
	 * pageFormat is forwarded as is; a NullPointerException yields null print data.
	 */
	public java.lang.Object getPrintData(PageFormat pageFormat) {
		java.lang.Object printData = null;
		try { 
			printData = getBMRRestoreTasksPanel().getPrintData(pageFormat);
        } catch (NullPointerException npe) {
			printData = null;
		} 
		return printData;
	}    
	/**
	 * A NullPointerException reports not exportable, matching isPrintCapable.
	 */
	public boolean isExportable() {
        boolean isActive = true;
        try { 
			isActive = getBMRRestoreTasksPanel().isExportable();
        } catch (NullPointerException npe) {
			isActive = false;
		} 
		return isActive;
	}
    /**
     * null means either the panel returned nothing or a NullPointerException was caught.
     */
    public Transferable getTransferable(){
		Transferable t = null;
		try { 
			t = getBMRRestoreTasksPanel().getTransferable();
        } catch (NullPointerException npe) {
			t = null;
		} 
		return t;
    }

}
