/*
 * Tree node for the shared resource trees whose display, toolbar, menu bar, printing and export
 * all come from one BMRSRTPanel. That panel is built on the first call of getBMRSRTPanel and kept
 * in bmrSRTPanel. Every panel-backed method goes through that getter, so any of them may be the
 * call that creates the panel. The print and export queries turn a NullPointerException from the
 * panel into false or null instead of letting it propagate.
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
import vrts.nbu.admin.bmr.BMRSRTPanel;

/**
 * Leaf node of the shared resource trees (SRTs); it hands display, toolbar, menu, print and export
 * to a lazily built BMRSRTPanel.
 */
public class NBEBMRSRT extends NBEObject implements LocalizedConstants,
							 Exportable,
							 PrintCapable {

    /**
     * Null until getBMRSRTPanel first runs; afterwards the same panel serves every later call.
     */
    private BMRSRTPanel bmrSRTPanel = null;
    
    public NBEBMRSRT(UIArgumentSupplier sup) {
        super(sup);
    } // NBEBMRSRT()


    public Component getDisplayComponent() {
	return getBMRSRTPanel().getDisplayPane();
    } // getDisplayComponent()
    
    public BMRSRTPanel getBMRSRTPanel () {
	if (bmrSRTPanel == null) {
	    // getParent() is read only here, so the panel gets whatever parent the node has on first
	    // use.
	    bmrSRTPanel = new BMRSRTPanel (argumentSupplier_, getParent());
	}
	return bmrSRTPanel;
    } // getBMRSRTPanel()


    public Icon getIcon() {
	if (icon_ == null) {
	    try {
	        icon_ = new ImageIcon (
			vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_SRT);
	    } catch (Exception e) {
		// On failure icon_ stays null and null is returned, so the next call tries loading the
		// icon again.
		return null;
	    }
	}
	return icon_;
    } // getIcon()
    
    public String getDisplayName() {
	return TR_BMR_SRT;
    } //getDisplayName()

    public UIObject makeCopy(UIArgumentSupplier sup) {
	// Copying is handed to the parent node's makeCopy with the same supplier; no NBEBMRSRT is
	// built here.
	return getParent().makeCopy(sup);
    } // makeCopy()

    public JToolBar getAppToolBar() {
        return getBMRSRTPanel().getToolBar();
    }  // getAppToolBar()

    public JMenuBar getAppMenuBar() {
        return getBMRSRTPanel().getMenuBar();
    }  // getAppMenuBar()

    public void showHelpTopic(String strPath, Window parent) {
        // strPath is ignored; every path opens the same BMR help topic.
        Util.showHelpTopic("Bmr", "BMRHelpForSRTNodes", parent);
    }

    public void doAction(int action) {} // do nothing
    public void activate(boolean fromWithinApp) {} // do nothing
    public void deactivate(boolean fromWithinApp) {} // do nothing


	
    public boolean isPrintCapable() {
		boolean isActive = true;
		try { 
			// A NullPointerException from the panel reports the node as not printable; the flavor,
			// print-data, export and transferable getters below fall back the same way to null or
			// false.
			isActive = getBMRSRTPanel().isPrintCapable();
        } catch (NullPointerException npe) {
			isActive = false;
		} 
		return isActive;
	}
	public DocFlavor getDocFlavor() {
		DocFlavor flavor = null;
		try { 
			flavor = getBMRSRTPanel().getDocFlavor();
        } catch (NullPointerException npe) {
			flavor = null;
		} 
		return flavor;
	}
	public java.lang.Object getPrintData(PageFormat pageFormat) {
		java.lang.Object printData = null;
		try { 
			printData = getBMRSRTPanel().getPrintData(pageFormat);
        } catch (NullPointerException npe) {
			printData = null;
		} 
		return printData;
	}    
	public boolean isExportable() {
        boolean isActive = true;
        try { 
			isActive = getBMRSRTPanel().isExportable();
        } catch (NullPointerException npe) {
			isActive = false;
		} 
		return isActive;
	}
    public Transferable getTransferable(){
		Transferable t = null;
		try { 
			t = getBMRSRTPanel().getTransferable();
        } catch (NullPointerException npe) {
			t = null;
		} 
		return t;
    }
    
}
