/*
 * Provides the Oracle application node, which owns one OracleApplicationMgmt and two children: the
 * instances node at index 0 and the instance groups node at index 1. The manager is created lazily
 * by init, or by constructMgmt, from whichever entry point runs first. checkTheChildren hands the
 * manager to the children once both exist, and listenersSet_ makes that happen only once.
 * getDisplayComponent builds the panel, creating the children and adding them to the tree if
 * needed. Toolbar, menu, print, export and view calls forward to the manager.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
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
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.applications.oracle.OracleApplicationMgmt;
import vrts.nbu.admin.applications.oracle.OracleApplicationPanel;

public class NBEOracleApplicationObject extends NBEAbstractParentNode implements
		LocalizedConstants, Exportable, PrintCapable {
	private OracleApplicationPanel oracleAppPanel = null;
	private OracleApplicationMgmt m_oracleManager = null;
	/**
	 * Set once the manager has been passed to both children, so repeated getChildren calls do not
	 * wire them again.
	 */
	private boolean listenersSet_ = false;
	private Image windowIcon = null; // Image object

	public NBEOracleApplicationObject(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	public Component getDisplayComponent() {
		if (m_oracleManager == null)
            init();
		if (oracleAppPanel == null) {
			oracleAppPanel = new OracleApplicationPanel(argumentSupplier_);
			// When nothing has asked for the children yet, they are built here and the UI context
			// is asked to add them to the tree before the panel receives them.
			if (children_ == null)
            {
                // for checking whether children_ are NULL or not.
                getChildren();
                argumentSupplier_.getUIContext().addChildrenToTree(this);
            }
			oracleAppPanel.setChildren(children_);
		}
		return oracleAppPanel;
	}

	/**
	 * Creates the Oracle manager and wires it to the children.
	 */
	private void init() {
		m_oracleManager = new OracleApplicationMgmt(argumentSupplier_, this);
		checkTheChildren();
	}

	/**
	 * Hands the Oracle manager to the child nodes once.
	 */
	private void checkTheChildren() {
		// Does nothing until children_ exists. The casts rely on getChildren placing the instances
		// node at index 0 and the groups node at index 1. The groups node gets the manager both as
		// its Oracle manager and as its base info listener.
		if (children_ != null && !listenersSet_) {
			((NBEInstanceGroupsObject) children_[1])
					.setOracleMgmt(m_oracleManager);
			((NBEInstanceGroupsObject) children_[1])
					.setBaseInfoListener(m_oracleManager);
			((NBEInstancesObject) children_[0])
					.setOracleMgmt(m_oracleManager);
			listenersSet_ = true;
		}
	}

	public UIObject[] getChildren() {
		if (m_oracleManager == null)
            init();
		// On the first call, init has already run while children_ was still null, so its wiring
		// was skipped. The wiring happens in checkTheChildren below, after both children exist.
		if (children_ == null) {
			children_ = new UIObject[2];
			children_[0] = new NBEInstancesObject(argumentSupplier_);
			children_[0].setParent(this);
			children_[1] = new NBEInstanceGroupsObject(argumentSupplier_);
			children_[1].setParent(this);
		}

		if (m_oracleManager != null)
        {
            checkTheChildren();
        }
		return children_;
	}

	public boolean hasChildren() {
		return true;
	}

	/**
	 * returns the Icon object
	 * 
	 * @return Icon
	 */
	public Icon getIcon() {
		if (icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.config.LocalizedConstants.URL_Applications_Oracle_Node);
			} catch (Exception e) {
				return null;
			}
		}
		return icon_;
	}

	public String getDisplayName() {
		return TR_Oracle_App;
	}

	public UIObject makeCopy(UIArgumentSupplier app_svs) {
		return new NBEOracleApplicationObject(app_svs);
	}

	/**
	 * Oracle node can not be closed.
	 */
	public void close() {
	}

	public JToolBar getAppToolBar() {
		// Returns null until the manager exists, so no bars are offered before the node has been
		// built or shown.
		return m_oracleManager != null ? m_oracleManager.getToolBar() : null;
	}

	public JMenuBar getAppMenuBar() {
		return m_oracleManager != null ? m_oracleManager.getMenuBar() : null;
	}

	public void doAction(int a_id) {
		// Only action id 1 is handled, and only after the manager exists; any other id is ignored.
		if (a_id == 1) {
			if (m_oracleManager != null)
            {
                m_oracleManager.instanceInfoTreeNodeSelected();
            }
		}
	} // doAction

	/**
	 * Provides help content
	 * 
	 * @param topicID
	 *            name of help topic
	 * @param newHelpMenu
	 *            the parent window
	 */
	public void showHelpTopic(String topicID, Window newHelpMenu) {
		Util.showHelpTopic(topicID, "HSIDD_APP_ORACLE_MAIN_HELP", newHelpMenu);
	}

	/**
	 * returns the Image Object
	 * 
	 * @return Image
	 */
	public Image getWindowIcon() {
		// A failed image load is swallowed, which leaves windowIcon null. Callers may then receive
		// null, and a later call tries again.
		if (windowIcon == null) {
			try {
				windowIcon = new ImageIcon(
						vrts.nbu.admin.config.LocalizedConstants.URL_GF_HostProperties)
						.getImage();
			} catch (Exception e) {
			}
		}

		return windowIcon;
	}

	private String windowTitle = null;
	/**
	 * returns the String object
	 * 
	 * @return String
	 */
	public String getWindowTitle() {
		// Built once from the display name, the current server name and the application title,
		// then cached. The cast requires the argument supplier to be an NBEMain.
		if (windowTitle == null) {
			// Format the window title
			String[] fmtArgs = new String[3];

			fmtArgs[0] = getDisplayName();
			fmtArgs[1] = argumentSupplier_.getServerName();
			fmtArgs[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();

			windowTitle = Util.format(FMT_Application_Title, fmtArgs);
		}

		return windowTitle;
	}

	/**
	 * returns true
	 * 
	 * @return boolean
	 */
	public boolean isPrintCapable() {
		return true;
	}

	/**
	 * returns the DocFlavor Object
	 * 
	 * @return DocFlavor
	 */
	public DocFlavor getDocFlavor() {
		// Expects the manager to exist already, as getChildren, getDisplayComponent, getPanel or
		// constructMgmt create it.
		return m_oracleManager.getDocFlavor();
	}

	/**
	 * returns the printdata
	 * 
	 * @param format
	 *            the PageFormat to use
	 * @return Object
	 */
	public Object getPrintData(PageFormat format) {
		return m_oracleManager.getPrintData(format);
	}

	public boolean isAuthorized() {
		return argumentSupplier_
				.isAppAuthorized(AppsPermissionConstants.APP_APPLICATIONS);
	}

	public boolean supportsHostType(int hostType) {
		return 0 == hostType;
	}

	public boolean isExportable() {
		return true;
	}

	public void activate(boolean activate) {
		// Asks the manager to rebuild its view on every call, whatever the flag says.
		m_oracleManager.initializeView(); // reconstruct the panel
	}
    
    public Transferable getTransferable() {
		return(m_oracleManager.getTransferable());
	}
    	
	public Component getPanel(String view_name) {
		// Creates the manager on demand, as getDisplayComponent does, then selects the named view
		// before returning the manager's panel.
		if (m_oracleManager == null) {
			init();
		}
		m_oracleManager.setCurrentView(view_name);
		return m_oracleManager.getPanel();
	}

    public void constructMgmt() {
    	// Performs the same setup as init but skips it when a manager already exists, so repeated
    	// calls keep the first manager.
    	if (m_oracleManager == null) {
    		m_oracleManager = new OracleApplicationMgmt(argumentSupplier_, this);
    		checkTheChildren();
    	}
    }
}
