/*
 * Exposes one tree leaf whose content comes entirely from a BMRArchBootFloppiesPanel. The panel is
 * built the first time any caller needs it, whether for the display pane, toolbar, menu bar,
 * printing or export, and that same instance serves every later call. Besides that, the node gives
 * only a fixed icon, name and help key, and it sends copy requests to its parent.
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
import vrts.nbu.admin.bmr.BMRArchBootFloppiesPanel;

public class NBEBMRArchivedBootFloppies extends NBEObject
    implements LocalizedConstants, Exportable, PrintCapable { 

    /**
     * Stays null until getBMRArchBootFloppiesPanel first runs, and is never replaced after that.
     */
    private BMRArchBootFloppiesPanel bmrABFPanel;

    public NBEBMRArchivedBootFloppies(UIArgumentSupplier supplier)  {
        super(supplier);
    }

    public java.awt.Component getDisplayComponent() {
        return getBMRArchBootFloppiesPanel().getDisplayPane();
    }
    
    /**
     * Creates the panel lazily with argumentSupplier_ and the current parent. Every panel-backed
     * method calls this, so the order in which they are called does not matter.
     */
    public BMRArchBootFloppiesPanel getBMRArchBootFloppiesPanel(){
        if (bmrABFPanel == null){
            bmrABFPanel = new BMRArchBootFloppiesPanel(argumentSupplier_, getParent());
        }
        return bmrABFPanel;
    }

    /**
     * A failed icon load returns null without caching anything, so the load is tried again on the
     * next call.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_ArchivedBootFloppies);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_ArchivedBootFloppies;
    }

    /**
     * Delegates to getParent(); the returned object is whatever the parent's own makeCopy
     * produces.
     */
    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        return getParent().makeCopy(newSupplier);
    }

    public JToolBar getAppToolBar() {
        return getBMRArchBootFloppiesPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getBMRArchBootFloppiesPanel().getMenuBar();
    }

    /**
     * The topic parameter is not read, and the fixed key is always opened.
     */
    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic("Bmr", "BMRHelpForBootFloppiesNode", window);
    }

    public void doAction(int actionId) {
    }

    /**
     * The panel gets no activate or deactivate calls from this node.
     */
    public void activate(boolean fresh) {
    }

    public void deactivate(boolean fresh) {
    }

	/**
	 * If a NullPointerException is thrown while the panel is being built or asked, printing is
	 * reported as unavailable.
	 */
	public boolean isPrintCapable() {
		try {
		    return getBMRArchBootFloppiesPanel().isPrintCapable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
    
    public DocFlavor getDocFlavor() {
		try {
			return getBMRArchBootFloppiesPanel().getDocFlavor();
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    public Object getPrintData(PageFormat pageFormat) {
		try {
		    return getBMRArchBootFloppiesPanel().getPrintData(pageFormat);
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    /**
     * Export follows the same pattern as printing: a NullPointerException gives false here, and
     * getTransferable below gives null.
     */
    public boolean isExportable() {
		try {
			return getBMRArchBootFloppiesPanel().isExportable();
		}
		catch (NullPointerException e) {
			return false;
		}
    }
    
    public Transferable getTransferable() {
		try {
			return getBMRArchBootFloppiesPanel().getTransferable();
		}
		catch (NullPointerException e) {
			return null;
		}
    }

}
