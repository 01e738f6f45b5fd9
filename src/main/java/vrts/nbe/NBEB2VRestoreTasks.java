/*
 * Puts one leaf node into the console tree and hands nearly all of its work to a single
 * B2VRestoreTaskPanel. The display pane, toolbar, menu bar, print queries and export queries all
 * go through getB2VRestoreTasksPanel, so whichever of them runs first creates the panel and the
 * rest reuse it. The node itself supplies only its icon, its display name and its help key, and it
 * passes copying up to its parent node.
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
import vrts.nbu.admin.bmr.B2VRestoreTaskPanel;

public class NBEB2VRestoreTasks extends NBEObject
    implements LocalizedConstants, Exportable, PrintCapable {
    /**
     * Stays null until the first accessor call. After that, one panel is kept for the life of this
     * node.
     */
    private B2VRestoreTaskPanel b2vRestoreTasksPanel;

    public NBEB2VRestoreTasks(UIArgumentSupplier supplier)  {
        super(supplier);
    }

    public java.awt.Component getDisplayComponent() {
        return getB2VRestoreTasksPanel().getDisplayPane();
    }
    
    /**
     * Builds the panel on first use from the shared argument supplier and from the parent as it is
     * at that moment. If the parent changes later, a panel that already exists keeps the old one.
     */
    public B2VRestoreTaskPanel getB2VRestoreTasksPanel(){
        if (b2vRestoreTasksPanel == null){
            b2vRestoreTasksPanel = new B2VRestoreTaskPanel(argumentSupplier_, getParent());
        }
        return b2vRestoreTasksPanel;
    }

    /**
     * Keeps the icon in the inherited icon_ field. If building it throws, this returns null and
     * icon_ stays null, so the next call tries again.
     */
    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_B2VRestoreTasks);
            }
            catch (Exception ex) {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_B2V_Tasks;
    }

    /**
     * The copy comes from the parent node, given the new supplier, so the result is a copy of the
     * parent and not of this leaf.
     */
    public UIObject makeCopy(UIArgumentSupplier newSupplier) {
        return getParent().makeCopy(newSupplier);
    }

    public JToolBar getAppToolBar() {
        return getB2VRestoreTasksPanel().getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return getB2VRestoreTasksPanel().getMenuBar();
    }

    /**
     * The topic argument is ignored; every request opens the same fixed help key.
     */
    public void showHelpTopic(String topic, Window window) {
        Util.showHelpTopic("Bmr", "HelpForVMConversionTasksNode", window);
    }

    public void doAction(int actionId) {
    }

    /**
     * Activation and deactivation are not forwarded to the panel here, unlike NBEBMRHosts, which
     * passes both on.
     */
    public void activate(boolean fresh) {
    }

    public void deactivate(boolean fresh) {
    }


	/**
	 * A NullPointerException thrown while building or querying the panel comes back as false
	 * instead of reaching the caller. The print and export methods below turn it into null or
	 * false in the same way.
	 */
	public boolean isPrintCapable() {
		try {
		    return getB2VRestoreTasksPanel().isPrintCapable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
    
    public DocFlavor getDocFlavor() {
		try {
			return getB2VRestoreTasksPanel().getDocFlavor();
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
    public Object getPrintData(PageFormat pageFormat) {
		try {
		    return getB2VRestoreTasksPanel().getPrintData(pageFormat);
		}
		catch (NullPointerException e) {
			return null;
		}
    }
    
	public boolean isExportable() {
		try {
			return getB2VRestoreTasksPanel().isExportable();
		}
		catch (NullPointerException e) {
			return false;
		}
	}
	
	public Transferable getTransferable() {
		try {
			return getB2VRestoreTasksPanel().getTransferable();
		}
		catch (NullPointerException e) {
			return null;
		}
	}

}
