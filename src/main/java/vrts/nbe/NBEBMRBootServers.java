/*
 * Acts as a tree leaf that passes display, toolbar, menu, print and export requests to one
 * BMRBSPanel, which is created on the first such request. NBEBMRHosts creates this node as its
 * first child and sets itself as the parent, so the panel and makeCopy both work through that
 * hosts node. The node adds only an icon, a display name and a fixed help key of its own.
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
import vrts.nbu.admin.bmr.BMRBSPanel;

public class NBEBMRBootServers extends NBEObject
    implements LocalizedConstants, Exportable, PrintCapable  {
    
    /**
     * Null until getBMRBSPanel first runs; a single instance per node after that.
     */
    private BMRBSPanel bmrBSPanel;

    public NBEBMRBootServers(UIArgumentSupplier supplier)  {
        super(supplier);
    }

    public java.awt.Component getDisplayComponent() {
        return getBMRBSPanel().getDisplayPane();
    }
    
    /**
     * The panel is created once, with the supplier and with the parent known at that moment (the
     * hosts node when NBEBMRHosts built this leaf).
     */
    public BMRBSPanel getBMRBSPanel(){
        if (bmrBSPanel == null){
            bmrBSPanel = new BMRBSPanel(argumentSupplier_, getParent());
        }
        return bmrBSPanel;
    }

    /**
     * Icon loading is retried on every call until it succeeds, because a thrown exception returns
     * null and leaves icon_ unset.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BootServers);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_Boot_Servers;
    }

    /**
     * Under NBEBMRHosts this returns a new NBEBMRHosts, so copying the leaf gives a whole new
     * hosts node.
     */
    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        return getParent().makeCopy(newSupplier);
    }

    public JToolBar getAppToolBar() {
        return getBMRBSPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getBMRBSPanel().getMenuBar();
    }

    /**
     * Opens the same help key for every topic value passed in.
     */
    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic("Bmr", "BMRHelpForTheBootServerNode", window);
    }

    public void doAction(int actionId) {
    }

    /**
     * Lifecycle calls stop here and are not sent on to the panel.
     */
    public void activate(boolean fresh) {
    }

    public void deactivate(boolean fresh) {
    }

	/**
	 * A NullPointerException from the panel becomes false; the four methods below use null or
	 * false in the same way.
	 */
	public boolean isPrintCapable() {
		try {
		    return getBMRBSPanel().isPrintCapable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
    
    public DocFlavor getDocFlavor() {
		try {
			return getBMRBSPanel().getDocFlavor();
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    public Object getPrintData(PageFormat pageFormat) {
		try {
		    return getBMRBSPanel().getPrintData(pageFormat);
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
   	public boolean isExportable() {
		try {
			return getBMRBSPanel().isExportable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
	
	public Transferable getTransferable() {
		try {
			return getBMRBSPanel().getTransferable();
		}
		catch (NullPointerException e) {
			return null;
		}
	}
}
