/*
 * Indexing servers tree node with no state of its own. Every display, activation, print, export
 * and troubleshooter call goes to the hosts panel of its parent, which must be an
 * NBEHostPropertiesObject or the cast fails. The same pane number, 4, is used for display,
 * activate and deactivate, so changing it in one place means changing it in all three.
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
import vrts.nbu.Troubleshooter;

// Tree node for the indexing servers; delegates to the hosts panel of the parent host properties node
public class NBEIndexingServerPropertiesObject 
    extends        NBEObject
    implements     LocalizedConstants, Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported {
    public NBEIndexingServerPropertiesObject(UIArgumentSupplier uiargumentsupplier) {
	super(uiargumentsupplier);
    }

	public Component getDisplayComponent() {
		return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getDisplayPane(4);
    }

	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(URL_GF_IndexingServers);
		    } catch (Exception et) {
				return null;
		    } 
		}
		return icon_;
    }

    public String getDisplayName() {
		return TR_IndexingServers;
    }

    /**
     * Returns a copy made by the parent node, not a new node of this class.
     */
    public UIObject makeCopy(UIArgumentSupplier uiargumentsupplier) {
	return getParent().makeCopy(uiargumentsupplier);
    }

    public JToolBar getAppToolBar() {
	return getParent().getAppToolBar();
    }

    public JMenuBar getAppMenuBar() {
	return getParent().getAppMenuBar();
    }

    public void showHelpTopic(String topic, Window window) {
	Util.showHelpTopic(topic, "HostIndexMainHelp", window);
    }

	public void doAction(int action) {
		// Do nothing
	}

    public void activate(boolean isMenu){
		((NBEHostPropertiesObject)getParent()).getHostsPanel().activate(4, isMenu);
    }

    public void deactivate(boolean isMenu){
		((NBEHostPropertiesObject)getParent()).getHostsPanel().deactivate(4, isMenu);
    }

    /**
     * Any NullPointerException on the way, such as from a null parent or hosts panel, reports the
     * node as not printable instead of failing. The export and print data methods below follow the
     * same rule, returning false or null.
     */
    public boolean isPrintCapable() {
		try {
			return ((NBEHostPropertiesObject)getParent()).getHostsPanel().isPrintCapable();
		} catch (NullPointerException np) {
			return false;
		}
    }

	public DocFlavor getDocFlavor() {
		try {
			return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getDocFlavor(); 
		} catch (NullPointerException np) {
			return null;
		}
	}

    public Object getPrintData(PageFormat printformat) {
		try {
			return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getPrintData(printformat);
		} catch (NullPointerException np) {
			return null;
		}
    }

	public boolean isExportable() {
		try {
			return ((NBEHostPropertiesObject)getParent()).getHostsPanel().isExportable();
		} catch (NullPointerException np) {
			return false;
		}
    }

    public Transferable getTransferable() {
		try {
			return ((NBEHostPropertiesObject)getParent()).getHostsPanel().getTransferable();
		} catch (NullPointerException np) {
			return null;
		}
    }

	/**
	 * Unlike the print and export methods, this has no NullPointerException guard, so a missing
	 * hosts panel reaches the caller as an exception.
	 */
	public void showTroubleshooter() {
		((NBEHostPropertiesObject)getParent()).getHostsPanel().showTroubleshooter();
	}
}
