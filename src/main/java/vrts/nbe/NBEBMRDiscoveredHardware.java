/*
 * Puts one leaf node in the tree that shows a BMRDiscoveredConfigsPanel and passes that panel's
 * toolbar, menu bar, print capability and export capability back to the console. Every
 * panel-backed method calls getBMRDiscoveredConfigsPanel, so the panel is created by whichever of
 * them runs first and is shared by all of them after that. Only the icon, the display name and the
 * help key are decided by the node itself, and copying is handed to the parent.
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
import vrts.nbu.admin.bmr.BMRDiscoveredConfigsPanel;

public class NBEBMRDiscoveredHardware extends NBEObject
    implements LocalizedConstants, Exportable, PrintCapable {

    /**
     * Null until first requested. After that, the panel is never rebuilt or cleared.
     */
    private BMRDiscoveredConfigsPanel bmrDiscConfigsPanel;

    public NBEBMRDiscoveredHardware(UIArgumentSupplier supplier)  {
        super(supplier);
    }

    public java.awt.Component getDisplayComponent() {
        return getBMRDiscoveredConfigsPanel().getDisplayPane();
    }
    
    /**
     * Captures argumentSupplier_ and getParent() at first use. A parent attached after that point
     * is not seen by the panel.
     */
    public BMRDiscoveredConfigsPanel getBMRDiscoveredConfigsPanel(){
        if (bmrDiscConfigsPanel == null){
            bmrDiscConfigsPanel = new BMRDiscoveredConfigsPanel(argumentSupplier_, getParent());
        }
        return bmrDiscConfigsPanel;
    }

    /**
     * Catches any exception from building the ImageIcon and returns null without caching, so later
     * calls try again.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_DiscoveredConfigurations);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_BMR_Discovered_Configurations;
    }

    /**
     * The new supplier goes to the parent's makeCopy, and the parent decides what copy is
     * returned.
     */
    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        return getParent().makeCopy(newSupplier);
    }

    public JToolBar getAppToolBar() {
        return getBMRDiscoveredConfigsPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getBMRDiscoveredConfigsPanel().getMenuBar();
    }

    /**
     * Always opens the same help key, whatever topic is passed.
     */
    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic("Bmr", "BMRHelpForDiscoveredConfigsNode", window);
    }

    public void doAction(int actionId) {
    }

    /**
     * Activation and deactivation do nothing here; the panel is not told.
     */
    public void activate(boolean fresh) {
    }

    public void deactivate(boolean fresh) {
    }

	/**
	 * Reports false when a NullPointerException occurs inside the panel or while creating it.
	 */
	public boolean isPrintCapable() {
		try {
		    return getBMRDiscoveredConfigsPanel().isPrintCapable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
    
    /**
     * Returns null in the same case. getPrintData and getTransferable below also answer null, and
     * isExportable answers false.
     */
    public DocFlavor getDocFlavor() {
		try {
			return getBMRDiscoveredConfigsPanel().getDocFlavor();
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    public Object getPrintData(PageFormat pageFormat) {
		try {
		    return getBMRDiscoveredConfigsPanel().getPrintData(pageFormat);
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    public boolean isExportable() {
		try {
			return getBMRDiscoveredConfigsPanel().isExportable();
		}
		catch (NullPointerException e) {
			return false;
		}
    }
    
    public Transferable getTransferable() {
		try {
			return getBMRDiscoveredConfigsPanel().getTransferable();
		}
		catch (NullPointerException e) {
			return null;
		}
	}

}
