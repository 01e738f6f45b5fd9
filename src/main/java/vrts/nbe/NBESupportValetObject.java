package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.support.SupportCasesPanel;

/**
 * Tree View object to navigate/display Support Valet snapin.
 */
public class NBESupportValetObject extends NBEAbstractParentNode
implements WindowIconProvider,WindowTitleProvider
{
    /**
     * Created on first use by getSupportCasesPanel. Display, toolbar and menu bar all go through
     * that getter, so any of them may create it.
     */
    private SupportCasesPanel		supportCasesPanel = null;
    private Image			windowIcon = null;

	/**
	 * Class constructor
	 * @param args
	 */
	public NBESupportValetObject(UIArgumentSupplier args) {
		super(args);
	}

	/**
	 * Get a panel object and set it to this object
	 * @return panel
	 */
	public SupportCasesPanel getSupportCasesPanel() {
		if (supportCasesPanel == null)
			supportCasesPanel = new SupportCasesPanel(argumentSupplier_);

		return supportCasesPanel;
	}

	/**
	 * Creates and returns the display component for the node.
	 * @return Component
	 */
	public Component getDisplayComponent() {
		return getSupportCasesPanel().getDisplayPane();
	}

	/**
	 * Returns the icon for this object.
	 * @return Icon
	 */
	public Icon getIcon() {
		if(icon_ == null) {
			try {
				icon_ = new ImageIcon(vrts.nbu.admin.support.LocalizedConstants.URL_GF_SupportValet);
			} catch (Exception ex) {
				return null;
			}
		}
		return icon_;
	}

	/**
	 * Returns the display name of this object
	 */
	public String getDisplayName() {
            return TR_SUPPORT_VALET;
        }

	/**
	 * Returns true if this object contains children objects in a hierarchy. 
	 */
	public boolean hasChildren() {
            return false;
        }

	/**
	 * Returns children if this object is a parent.
	 * this snapin has no children.
	 * @return children
	 */
	public UIObject[] getChildren() {
		// Returns null, not an empty array, in line with hasChildren returning false.
		return null;
	}

	/**
	 * Returns true if this snapin has a new window menu item
	 */
	public boolean allowNewWindow() {
		return true;
	}
	

	/**
	 * Method to copy an object
	 * @param argSupplier
	 * @return	NBESupportValetObject
	 */
	public UIObject makeCopy(UIArgumentSupplier argSupplier) {
		return new NBESupportValetObject(argSupplier);
	}

	/**
	 * 
	 * @return toolbar for this snapin
	 */
	public JToolBar getAppToolBar(){

		return getSupportCasesPanel().getToolBar();

	}

	/**
	 * 
	 * @return menubar for this snapin
	 */
	public JMenuBar getAppMenuBar(){

		return getSupportCasesPanel().getMenuBar();
	}

	/**
	 * Returns true; the server can be changed for this snapin.
	 */
	public boolean allowServerChange() {	
		return true;
	}

	/** 
	 * No action
	 */
	public void doAction(int code) {
	}

	/**
	 * No action
	 */
	public void activate(boolean b) {
		
	}

	/**
	 * No action
	 */
	public void deactivate(boolean b) {
		
	}

	/**
	 * Closes if the supportCasesPanel is not null
	 */
	public void close() {
		// Does not create the panel, so if the node was never used there is nothing to close.
		if (supportCasesPanel != null)
			supportCasesPanel.close();
	}

	/**
	 * Always returns true.
	 */
	public boolean isAuthorized() {
		// Authorization is unconditional here, with no license check.
		return true;
	}
	
    public void showHelpTopic(String t, Window parent)
    {
        Util.showHelpTopic(t, "HZNIDD_SNAPIN_SUPPORTVALET_BASE", parent);
    }

	/**
	 * Returns if this snapin supports the host type
	 * It supports only host type 0
	 */
	public boolean supportsHostType(int hosttype) {
		// Every other host type is reported as unsupported.
		return ( 0 == hosttype );
	}

	public Image getWindowIcon() {
		if (windowIcon == null) {
		    try
		    {
				 // On failure windowIcon stays null, so null is returned and the next call
				 // retries.
				 windowIcon = (new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gl_IconCONFIGURE)).getImage(); 				
		    }
			catch (Exception ex) 
			{
			 //ignore
			}
		}
		return(windowIcon);
	}
	
	private String  windowTitle = null;
	public String getWindowTitle()
	{
		// Built on the first call and then cached. The server name is read only at that time.
		if (windowTitle == null) {
			// argumentSupplier_ must be an NBEMain, or the cast throws ClassCastException.
			windowTitle = Util.format(FMT_Application_Title,
				new String[]{
					getDisplayName(),
					argumentSupplier_.getServerName(),
					((NBEMain)argumentSupplier_).getApplicationTitle()});
		}
		return(windowTitle);
	}

}
