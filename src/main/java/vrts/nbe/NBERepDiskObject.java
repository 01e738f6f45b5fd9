/*
 * Supplies the Disk Reports parent node, which lists the disk report leaves and shows a
 * StdDiskReportList pane. The constructor looks up a ServerPortal for the supplier's subject and
 * server, and keeps its global attribute portal and master server name. getChildren uses these to
 * decide whether the Disk Group Status leaf is offered. The children are built once, all sharing
 * this node's ReportsManager, and close is passed down to them. The pane is created on first
 * display and supplies the toolbar and menu.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.nbu.admin.reports2.StdDiskReportList;

/**
 * This represents Disk Reports node in NBE.
 */
public class NBERepDiskObject
    extends NBEAbstractParentNode
{
    //----------------------------------------------------------------
    // Members
    private ReportsManager reportsManager;
    private Image windowIcon;
    private String windowTitle;
    private StdDiskReportList stdDiskReportList;
    /**
     * Taken from the server portal in the constructor and queried in getChildren for the master
     * server's global attributes.
     */
    private GlobalAttrPortal      globalAttrPortal_ = null;
    private String m_MasterServer = null;

    //----------------------------------------------------------------
    // Constructors
    public NBERepDiskObject( ReportsManager mgr, UIArgumentSupplier app )
    {
	super( app );
	reportsManager = mgr;
	// Resolved at construction, so the portal and the master server name stay fixed for this node;
	// makeCopy repeats the lookup for the new supplier.
	ServerPortal m_ServerPortal = PortalControl.getServerPortal( app.getSubject(), app.getServerName() );
	globalAttrPortal_ = m_ServerPortal.getGlobalAttrPortal();
	m_MasterServer = m_ServerPortal.getServerName();
    }

    //----------------------------------------------------------------
    public boolean hasChildren()
    {
        return true;
    }

    //----------------------------------------------------------------
    public UIObject[] getChildren()
    {
	ArrayList rep_list = new ArrayList();
	GlobalAttrInfo globalAttrInfo_ = null;
	// The attributes are read on every call, but they affect the result only while children_ is
	// still null. A PortalException is printed and leaves the info null.
	try{
		globalAttrInfo_ = globalAttrPortal_.getGlobalAttributes( m_MasterServer );
	} catch (PortalException pe){
		pe.printStackTrace();
	}
	if (children_ == null)
		{
			rep_list.add( new NBERepImagesOnDisk( reportsManager, argumentSupplier_ ));
			rep_list.add( new NBERepDiskLogs( reportsManager, argumentSupplier_ ));
			rep_list.add( new NBERepDiskStuStatus( reportsManager, argumentSupplier_ ));
			// The group status leaf is added only when the attributes were read and allow advanced
			// disk or OpenStorage storage units. After a failed lookup the node has three children
			// instead of four.
			if(globalAttrInfo_ != null && (globalAttrInfo_.isAdvancedDiskAllowed() || globalAttrInfo_.isOpenStorageSTUAllowed())) {
				rep_list.add( new NBERepDiskGroupStatus( reportsManager, argumentSupplier_ ));
			}
		
			// Every child gets this node as its parent before the array is built.
			for(int i=0;i<rep_list.size();i++)
				((UIObject)rep_list.get(i)).setParent(this);
			children_ = new UIObject[ rep_list.size() ];
			// toArray fills the presized array in list order: images on disk, disk logs, storage
			// unit status, then group status when present.
			children_ = (UIObject[]) rep_list.toArray(children_);
		}
	return children_;
    }

    //----------------------------------------------------------------
    public Component getDisplayComponent()
    {
	// The pane is created on first display and kept. getAppToolBar and getAppMenuBar read from it,
	// so they expect this method to have run.
	if( stdDiskReportList == null )
	    stdDiskReportList = new StdDiskReportList(reportsManager);

	return stdDiskReportList.getDisplayPane();
    }

    //----------------------------------------------------------------
    public Icon getIcon()
    {
	if( icon_ == null )
	{
	    try
	    {
		icon_ = new ImageIcon( URL_GF_DISKREPORTS );
	    }
	    catch( Exception e )
	    {
	        return( null );
	    }
	}
	return icon_;
    }

    //----------------------------------------------------------------
    public String getDisplayName()
    {
	return TR_DiskReports;
    }

    //----------------------------------------------------------------
    public UIObject makeCopy( UIArgumentSupplier app )
    {
        return new NBERepDiskObject( reportsManager, app );
    }

    //----------------------------------------------------------------
    public JToolBar getAppToolBar()
    {
        return stdDiskReportList.getToolBar();
    }
    
    //----------------------------------------------------------------
    public JMenuBar getAppMenuBar()
    {
        return stdDiskReportList.getMenuBar();
    }

    //----------------------------------------------------------------
    public boolean allowServerChange()
    {
	return true;
    }
    
    //----------------------------------------------------------------
    public boolean allowNewWindow()
    {
	return false;
    }
    
    //----------------------------------------------------------------
    public void doAction( int a_id )
    {
    }

    //----------------------------------------------------------------
    public void activate(boolean activate)
    { 
    }
    
    //----------------------------------------------------------------
    public void deactivate( boolean activate )
    {
	// Only the status line is cleared here; activate does nothing for this node.
	argumentSupplier_.showStatus("");
    }
    
    //----------------------------------------------------------------
    public void close()
    {
	// Closes each child that was built; if the children were never requested there is nothing to
	// close.
	if( children_ != null ) {
	    for( int i = 0; i < children_.length; i++ ) {
		children_[i].close();
	    }
	}
    }
    
    //----------------------------------------------------------------
    public boolean isAuthorized()
    {
	return argumentSupplier_.isAppAuthorized( AppsPermissionConstants.APP_REPORTS );
    }

    //----------------------------------------------------------------
    public void showHelpTopic( String helpID, Window window )
    {
        Util.showHelpTopic( helpID, "ReportsMainHelp", window );
    }

    //----------------------------------------------------------------
    public boolean supportsHostType( int serverType )
    {
        return( 0 == serverType );
    }

    //----------------------------------------------------------------
    public Image getWindowIcon()
    {
	// A failed image load is ignored, so the method may return null and will try again on the next
	// call.
	if( windowIcon == null )
	{
	    try
	    {
		windowIcon = new ImageIcon( vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS ).getImage();
	    }
	    catch( Exception e )
	    {
	    }
	}
	return windowIcon;
    }
   
    //----------------------------------------------------------------
    public String getWindowTitle()
    {
	// Built once from the display name, the current server name and the application title, then
	// cached. The cast requires the supplier to be an NBEMain.
	if( windowTitle == null )
	{
	    // Format the window title
	    String fmtArgs[] = new String[3];
	    
	    fmtArgs[0] = getDisplayName();
	    fmtArgs[1] = argumentSupplier_.getServerName();
	    fmtArgs[2] = ((NBEMain)argumentSupplier_).getApplicationTitle();
	    
	    windowTitle = Util.format( FMT_Application_Title, fmtArgs );
	}

	return windowTitle;
    }

}
