/*
 * Supplies the Disk Group Status report node, a leaf that wraps one RepDiskGroupStatus report
 * created on first display. getDisplayComponent creates the report, registers it with the shared
 * ReportsManager through addCrossRef and returns its pane. Toolbar, menu, activation, export and
 * print calls then forward to that report, so they expect the node to have been displayed first.
 * Troubleshooting is delegated to the ReportsManager.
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
import vrts.nbu.admin.reports2.RepDiskGroupStatus;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This represents Disk Group Status node in NBE.
 */
public class NBERepDiskGroupStatus
    extends NBEAbstractParentNode
    implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported
{
    //----------------------------------------------------------------
    // Members
    private ReportsManager reportsManager;
    /**
     * Stays null until getDisplayComponent creates it; every method that forwards to it relies on
     * that having happened.
     */
    private RepDiskGroupStatus rep;

    //----------------------------------------------------------------
    // Constructors
    public NBERepDiskGroupStatus( ReportsManager mgr, UIArgumentSupplier app )
    {
	super( app );
	reportsManager = mgr;
    }

    //----------------------------------------------------------------
    public boolean hasChildren()
    {
        return false;
    }

    //----------------------------------------------------------------
    public UIObject[] getChildren()
    {
        return null;
    }

    //----------------------------------------------------------------
    public Component getDisplayComponent()
    {
	// The report is created once per node, and the cross reference is added only at creation, so
	// later calls reuse the same report and registration.
	if( rep == null )
	{
	    rep = new RepDiskGroupStatus(reportsManager);
	    reportsManager.addCrossRef( this, rep );
	}

	return rep.getDisplayPane();
    }

    //----------------------------------------------------------------
    public Icon getIcon()
    {
	if( icon_ == null )
	{
	    try
	    {
		icon_ = new ImageIcon( URL_GF_DGStatus );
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
	return TR_DiskGroupStatus;
    }

    //----------------------------------------------------------------
    public UIObject makeCopy( UIArgumentSupplier app )
    {
        // The copy shares this node's ReportsManager but starts without a report, and creates its
        // own on its first display.
        return new NBERepDiskGroupStatus( reportsManager, app );
    }

    //----------------------------------------------------------------
    public JToolBar getAppToolBar()
    {
        return rep.getToolBar();
    }

    //----------------------------------------------------------------
    public JMenuBar getAppMenuBar()
    {
        return rep.getMenuBar();
    }

    //----------------------------------------------------------------
    public boolean allowNewWindow()
    {
	return false;
    }

    //----------------------------------------------------------------
    public void doAction( int action )
    {
	// Pass down to the panel.
	if( action == 501 )
            rep.refreshModels();
    }

    //----------------------------------------------------------------
    public void activate(boolean activate)
    {
	// Passes the flag unchanged to the report, which must already exist.
	rep.activate( activate );
    }

    //----------------------------------------------------------------
    public void deactivate( boolean activate )
    {
	// The report is deactivated first, then the status line is cleared so no text from this report
	// stays visible.
	rep.deactivate( activate );
	argumentSupplier_.showStatus("");
    }

    //----------------------------------------------------------------
    public void close()
    {
    }

    //----------------------------------------------------------------
    public void showHelpTopic( String helpID, Window window )
    {
	Util.showHelpTopic( helpID, "H7IDD_REPORT_DISK_GROUP_STATUS", window );
    }

    //----------------------------------------------------------------
    public void showTroubleshooter()
    {
	// Troubleshooting goes through the shared ReportsManager rather than the report panel, as in
	// the other disk report leaves.
	reportsManager.showTroubleshooter();
    }

    //----------------------------------------------------------------
    public boolean isExportable()
    {
	// Export support is decided by the report, not fixed by this node.
	return rep.isExportable();
    }

    //----------------------------------------------------------------
    public Transferable getTransferable()
    {
	return rep.getTransferable();
    }

    //----------------------------------------------------------------
    public boolean isPrintCapable() 
    {
	// Print support, flavour and data all come from the report, so they reflect whatever it
	// currently holds.
	return rep.isPrintCapable();
    }
    
    //----------------------------------------------------------------
    public DocFlavor getDocFlavor() 
    {
	return rep.getDocFlavor();
    }
    
    //----------------------------------------------------------------
    public Object getPrintData( PageFormat pageFormatToUse )
    {
	return rep.getPrintData( pageFormatToUse );
    }
    
}
