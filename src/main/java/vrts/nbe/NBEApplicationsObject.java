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
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.applications.ApplicationsMgmt;

/**
 * A NBEApplicationsObject class is a Module object. This
 * object lists the application instances.
 *  Holds a ref of the ApplicationsMgmt panel, which is created in init().
 *
 */
public class NBEApplicationsObject extends NBEAbstractParentNode
    implements LocalizedConstants, Exportable, PrintCapable,WindowIconProvider,WindowTitleProvider
{


    /**
     * An Applications Manager gui that manages all application views and actions.
     */

    private ApplicationsMgmt m_applicationsManager = null;

    /**
     * A NBEOracleApplicationObject sub class of NBEApplicationObject.
     * This object is a reference and hence is maintained for the purpose
     * of adding it to its parent children list.
     */

    private NBEOracleApplicationObject m_oracleApplicationObj;

    /*
     *NBEApplicationsObject constructor
     */
    public NBEApplicationsObject(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
        // init runs first, so slot 0 receives a non-null Oracle object.
        init();
        if (children_ == null)
        {
            children_ = new UIObject[1];
            children_[0] = m_oracleApplicationObj;
            // One permission per child. isAuthorized grants access only when both arrays have the
            // same length, and the value 14 is passed to it as is.
            childrenPermission_ = new int [1];
            childrenPermission_[0] = AppsPermissionConstants.APP_APPLICATIONS;
        }
    }

    public Component getDisplayComponent()
    {
        // The constructor already fills children_, so this branch runs only if children_ was set
        // back to null.
        if (children_ == null)
        {
            //this will actually instantiate it.
            getChildren();
            //add all children to the tree.
            argumentSupplier_.getUIContext().addChildrenToTree(this);
        }
        // The manager receives the current children on every display, not only the first.
        m_applicationsManager.setChildren(children_);
        return m_applicationsManager.getPanel();
    }

    private void init()
    {
        // Each call creates a new manager and a new Oracle object.
        m_applicationsManager = new ApplicationsMgmt(argumentSupplier_, this);
        m_oracleApplicationObj = new NBEOracleApplicationObject(argumentSupplier_);
        m_oracleApplicationObj.setParent(this);
    }

    /**
     * This implementation of getChildren() in NBEAbstractParentNode
     * adds the m_oracleApplicationObj as the only child.
     * Currently it is defined as a one item array.
     *
     * @return children_ . The array of initialized Oracle objects.
     */
    public UIObject[] getChildren()
    {
        // Rebuilds the manager and child whenever the manager is null, for example after
        // setApplicationsManager(null).
        if (m_applicationsManager == null)
            init();
        if (children_ == null)
        {
             children_ = new UIObject[1];
             children_[0] = m_oracleApplicationObj;
             children_[0].setParent(this);
        }
        return children_;
    }

    /*
     * Method called when applications node is activated.
     * hence initialize the applicationsMgmt
     * to refresh the view.
     */

    public void activate(boolean active)
    {
        // Rebuilds the manager's view on every activation; the flag is ignored.
        m_applicationsManager.initializeView();
    }

    public void deactivate(boolean active)
    {
        ;
    }

    public Icon getIcon()
    {
        // Loaded once and cached in icon_. If loading fails, null is returned and the next call
        // tries again.
        if (icon_ == null)
        {
            try
            {
                icon_ = new ImageIcon(
                    vrts.nbu.admin.config.LocalizedConstants.URL_Applications_Node);
            }
            catch(Exception e)
            {
                return null;
            }
        }
        return icon_;
    }

    public String getDisplayName()
    {
        return TR_Applications;
    }

    public UIObject makeCopy(UIArgumentSupplier argumentSupplier)
    {
        // Builds a fresh node with its own manager and child rather than copying this node's
        // state.
        return new NBEApplicationsObject(argumentSupplier);
    }

    public JToolBar getAppToolBar()
    {
        return null;
    }

    public JMenuBar getAppMenuBar()
	{
		return null;
	}

    // 1: node selected
    public void doAction(int whatEvent)
    {
        // Selecting the node only asks the manager for its panel; other action codes do nothing.
        if ((whatEvent == 1) && (m_applicationsManager != null))
          m_applicationsManager.getPanel();
    }

    /**
     * Always true, even before getChildren has run.
     */
    public boolean hasChildren()
    {
        return true;
    }

    public boolean isPrintCapable()
    {
        return true;
    }

    public DocFlavor getDocFlavor()
    {
        return m_applicationsManager.getDocFlavor();
    }
    /*
     * Method used to print out the view
     */
    public Object getPrintData(PageFormat page)
    {
        return m_applicationsManager.getPrintData(page);
    }

    public boolean isExportable()
    {
        return true;
    }
    /*
     * Method used to export the view
     */
    public Transferable getTransferable()
    {
        return m_applicationsManager.getTransferable();
    }

    public void setApplicationsManager(ApplicationsMgmt manager)
    {
        m_applicationsManager = manager;
    }

    public Image getWindowIcon()
    {     
        // Shared by all instances through the static field. A failed load leaves it null, so a
        // later call tries again.
        if( windowIcon == null)
        {
            try{
                final Icon i = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Applications_Node);
                windowIcon = ((ImageIcon) i).getImage();
            }catch(Exception e){}
        }
        return windowIcon;                 
    }
/*
 * Checks if user is authorized for this node for at least
 * one of its children
 */
    public  boolean isAuthorized()
    {
		// Returns false when the array lengths differ or no child permission is authorized. One
		// child with permission 14 is authorized exactly when isAppAuthorized(14) is.
		boolean isApprovedForSet = false;
		// only when every child has a permission
		if (childrenPermission_.length == children_.length)
		{
			for (int index=0; index < childrenPermission_.length;index++)
			{
				if (argumentSupplier_.isAppAuthorized(childrenPermission_[index]))
				{
					//user authorized to at least one child
					return true;
				}
			}
		}
        return isApprovedForSet;
    }

    public void showHelpTopic(String id,Window window)
    {
        // The id argument is ignored; the applications topic is always shown.
        Util.showHelpTopic(id, "HSIDD_APPLICATIONS_MAIN_HELP", window);
    }

    public boolean allowServerChange()
    {
    	return true;
    }
    public boolean allowNewWindow()
    {
    	return true;
    }

    private static Image windowIcon = null;
    private String windowTitle = null;
    
    public String getWindowTitle()
    {
        // Built once per instance. The argument supplier must be an NBEMain, or the cast throws.
        if(windowTitle == null)
        {        
          final String serverName = argumentSupplier_.getServerName();
          final String[] args = { getDisplayName(),  serverName, ((NBEMain)argumentSupplier_).getApplicationTitle()};
          windowTitle = Util.format(FMT_Application_Title, args);
        }         
          return windowTitle;        
    }

}
