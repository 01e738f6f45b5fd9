/*
 * Provides the BMR management tree node, which lazily builds four child nodes and one BMRMgmtPanel
 * that wraps them. Display, activation and deactivation are all delegated to that panel.
 * getBMRMgmtPanel is the single place the panel is created, and getDisplayComponent, activate and
 * deactivate each go through it, so any of them can trigger creation. Visibility is gated by
 * isAuthorized, which combines an application permission check with a license flag read through a
 * cached GlobalAttrPortal for the current server. The icon, window icon and window title are each
 * computed on first request and kept in fields.
 */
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
import vrts.nbu.admin.bmr.BMRMgmtPanel;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;

public class NBEBMRMgmt extends NBEAbstractParentNode
    implements LocalizedConstants,
	       WindowIconProvider,
	       WindowTitleProvider {

    /**
     * Created on the first call to getBMRMgmtPanel; close acts only once this is non-null.
     */
    private BMRMgmtPanel bmrMgmtPanel = null;
    private Image windowIcon          = null;
    /**
     * Fetched from the server portal on the first isLicensed call and reused afterwards; nothing
     * in this class resets it.
     */
    private  GlobalAttrPortal m_globalAttrPortal = null;

    public NBEBMRMgmt(UIArgumentSupplier sup) {
        super(sup);
    } // NBEBMRMgmt()

    /**
     * Builds the panel once. Whether children exist must be sampled before getChildren runs,
     * because getChildren fills children_ and would hide that the tree still needs them added.
     */
    public BMRMgmtPanel getBMRMgmtPanel () {
	if (bmrMgmtPanel == null) 
       {
	    bmrMgmtPanel = new BMRMgmtPanel (
		argumentSupplier_, this);
	    // True only when getChildren is about to create the children array during this call.
	    boolean fResetKids = (null == children_);
	    
	    bmrMgmtPanel.setChild (getChildren());

	    // The children are added to the tree only when this call created them, so children built
	    // earlier through getChildren are not added a second time here.
	    if (fResetKids)
		// Get the children set etc.
		argumentSupplier_.addChildrenToTree(this);
	}

	return bmrMgmtPanel;
    }

    public Component getDisplayComponent() {
	return getBMRMgmtPanel().getDisplayPane();
    } // getDisplayComponent()
    
    /**
     * On a load failure this returns null without caching anything, so the next call tries again.
     */
    public Icon getIcon() {
	if (icon_ == null) {
	    try {
	        icon_ = new ImageIcon (
			vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRMgmt);
	    } catch (Exception e) {
		return null;
	    }
	}
	return icon_;
    } // getIcon()
    
    public String getDisplayName() {
	return TR_BMR_MGMT;
    } // getDisplayName()

    public boolean hasChildren() {
        return true;
    } // hasChildren()

    /**
     * Built once in fixed order (NBEBMRHosts, NBEBMRResources, NBEBMRRestoreTasks,
     * NBEB2VRestoreTasks), and each child gets this node as parent; later calls return the same
     * array.
     */
    public UIObject[] getChildren() {
	if (children_ == null) {
	    children_ = new UIObject[4];
	    children_[0] = new NBEBMRHosts(argumentSupplier_);
	    children_[0].setParent(this);
	    children_[1] = new NBEBMRResources(argumentSupplier_);
	    children_[1].setParent(this);
	    children_[2] = new NBEBMRRestoreTasks(argumentSupplier_);
	    children_[2].setParent(this);
	    children_[3] = new NBEB2VRestoreTasks(argumentSupplier_);
	    children_[3].setParent(this);
	}
	
	return children_;	
    } // getChildren()

    public boolean allowNewWindow() {
	return true;
    } // allowNewWindow()

    public UIObject makeCopy(UIArgumentSupplier sup) {
	return new NBEBMRMgmt(sup);
    } // makeCopy()

    public JToolBar getAppToolBar() {
        return null;
    }  // getAppToolBar()

    public JMenuBar getAppMenuBar() {
        return null;
    }  // getAppMenuBar()

    public boolean allowServerChange() {
        return true;
    } // allowServerChange()

    public void doAction(int action) {} // do nothing

    public void activate(boolean fromWithinApp) {
	getBMRMgmtPanel().activate(fromWithinApp);
    } 

    public void deactivate(boolean fromWithinApp) {
	getBMRMgmtPanel().deactivate(fromWithinApp);
    } 

    /**
     * Does nothing if the panel was never built, so closing never creates a panel.
     */
    public void close(){
        if(bmrMgmtPanel != null)
            bmrMgmtPanel.close();
    }

    /**
     * Permission code 12 is checked first, and the license lookup through the portal runs only
     * when it is granted. For example, a denied permission returns false without contacting the
     * server.
     */
    public boolean isAuthorized() {
        boolean globalUserRole = argumentSupplier_.isAppAuthorized(12);

	//first check whether we are authorized to view this node
	if( true == globalUserRole ) {
	    //check the license..
            globalUserRole = globalUserRole && isLicensed(argumentSupplier_.getServerName());
        }

	return globalUserRole;
    }
     /**
      * Reads the allowBMR flag from the named server's global attributes. A PortalException is
      * printed and reported as false.
      */
     public boolean isLicensed( String serverName ){
	
	boolean isLicensed =false;
	    //get the server attr portal 
	 if( null == m_globalAttrPortal ){	
	     m_globalAttrPortal =
		 PortalControl.getServerPortal(argumentSupplier_).getGlobalAttrPortal();
	 }
	 
	 try{
	     isLicensed = 
		 m_globalAttrPortal.getGlobalAttributes(serverName ).allowBMR;
	 }catch(PortalException pe ){
	     System.out.println(pe);
	 }
	 
	 return isLicensed;
     }

     /**
      * strPath is ignored; the BMR document root topic is always shown.
      */
     public void showHelpTopic(String strPath, Window parent) {
        Util.showHelpTopic("Bmr", "BMRDocumentRootId", parent);
    }


    /////////////////////////////////////////////////////////////////////////////////////
    //NBEAbstractParentNode
    /////////////////////////////////////////////////////////////////////////////////////
    public boolean supportsHostType (int nHostType){
	// Only host type 0 is accepted; any other value gives false.
	return (0 == nHostType);
    }

	public Image getWindowIcon() {
	// A load failure leaves the field null, so callers may receive null and later calls retry.
	if (windowIcon == null) {
	   try {
		  windowIcon = new ImageIcon(vrts.nbu.admin.bmr.LocalizedConstants.URL_GF_BMRMgmt).getImage();
	   } 
	   catch (Exception e) {}
	}
	
	return windowIcon;
    } // getWindowIcon()

	/**
	 * Built on first request and never cleared here, so it keeps the server name seen at that
	 * first call.
	 */
	private String windowTitle = null;

    //implements WindowTitleProvider
    public String getWindowTitle () {

	// Fills FMT_Application_Title with display name, server name and application title, in that
	// order. The cast requires the argument supplier to be an NBEMain.
	if (windowTitle == null) {

	    String names[] = new String[3];
	    names[0] = getDisplayName();
	    names[1] = argumentSupplier_.getServerName();
	    names[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
	    windowTitle = Util.format(FMT_Application_Title, names);
	}

	return windowTitle;
    }

}
