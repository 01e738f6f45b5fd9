/*
 * Shows one tree leaf whose pane, toolbar, menu bar, print data and export data all come from a
 * BMRClientsPanel that is created the first time any of them is asked for. NBEBMRHosts creates
 * this node as its second child and sets itself as its parent. That parent is passed to the panel,
 * and copy requests are sent to it. Apart from that, the node holds only its icon, its display
 * name and a fixed help key.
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
import vrts.nbu.admin.bmr.BMRClientsPanel;

public class NBEBMRClients extends NBEObject
    implements LocalizedConstants, Exportable, PrintCapable  {

    /**
     * Stays null until the first panel-backed call, then holds one instance for good.
     */
    private BMRClientsPanel bmrClientsPanel;

    public NBEBMRClients(UIArgumentSupplier supplier)  {
        super(supplier);
    }

    public java.awt.Component getDisplayComponent() {
        return getBMRClientsPanel().getDisplayPane();
    }
    
    /**
     * Lazy creation means that simply constructing the node costs nothing until the tree first
     * asks it for content.
     */
    public BMRClientsPanel getBMRClientsPanel(){
        if (bmrClientsPanel == null){
            bmrClientsPanel = new BMRClientsPanel(argumentSupplier_, getParent());
        }
        return bmrClientsPanel;
    }

    /**
     * The icon is cached only after a successful load; an exception returns null and the load is
     * tried again later.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_AllClients);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_Clients;
    }

    /**
     * When the parent is NBEBMRHosts, this produces a fresh NBEBMRHosts for the new supplier, not
     * a copy of the clients leaf.
     */
    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        return getParent().makeCopy(newSupplier);
    }

    public JToolBar getAppToolBar() {
        return getBMRClientsPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getBMRClientsPanel().getMenuBar();
    }

    /**
     * The topic argument has no effect on which help page opens.
     */
    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic("Bmr", "BMRHelpForTheBmrClients", window);
    }

    public void doAction(int actionId) {
    }

    /**
     * Unlike NBEBMRHosts, this node does not pass activation or deactivation to its panel.
     */
    public void activate(boolean fresh) {
    }

    public void deactivate(boolean fresh) {
    }

	/**
	 * Turns a NullPointerException thrown while building or querying the panel into false. The
	 * print and export methods that follow return null or false in the same situation.
	 */
	public boolean isPrintCapable() {
		try {
		    return getBMRClientsPanel().isPrintCapable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
    
    public DocFlavor getDocFlavor() {
		try {
			return getBMRClientsPanel().getDocFlavor();
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    public Object getPrintData(PageFormat pageFormat) {
		try {
		    return getBMRClientsPanel().getPrintData(pageFormat);
		}
		catch (NullPointerException e) {
			return null;
		}
    }
			
    public boolean isExportable() {
		try {
			return getBMRClientsPanel().isExportable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
    
    public Transferable getTransferable() {
		try {
			return getBMRClientsPanel().getTransferable();
		}
		catch (NullPointerException e) {
			return null;
		}
	}

}
