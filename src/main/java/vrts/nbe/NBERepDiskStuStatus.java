/*
 * Supplies the Disk Storage Unit Status report node, a leaf around one RepDiskStuStatus report.
 * The report is created and cross-registered with the shared ReportsManager the first time
 * getDisplayComponent runs, and its pane is returned. Toolbar, menu, activation, deactivation,
 * export and print calls all forward to that report, so each of them expects the node to have been
 * displayed before it is called.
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
import vrts.nbu.admin.reports2.RepDiskStuStatus;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This represents Disk Storage Unit Status node in NBE.
 */
public class NBERepDiskStuStatus
    extends NBEAbstractParentNode
    implements Exportable, PrintCapable
{
    //----------------------------------------------------------------
    // Members
    private ReportsManager reportsManager;
    /**
     * Null until the first getDisplayComponent call; the forwarding methods rely on it being set
     * by then.
     */
    private RepDiskStuStatus rep;

    //----------------------------------------------------------------
    // Constructors
    public NBERepDiskStuStatus( ReportsManager mgr, 
                                UIArgumentSupplier app )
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
	// The report and its addCrossRef registration are made only once per node, so repeated display
	// calls reuse them.
	if( rep == null )
	{
	    rep = new RepDiskStuStatus(reportsManager);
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
		icon_ = new ImageIcon( URL_GF_DSUStatus );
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
	return TR_DiskStorageUnitStatus;
    }

    //----------------------------------------------------------------
    public UIObject makeCopy( UIArgumentSupplier app )
    {
        // The copy keeps the same ReportsManager but starts with no report, which it creates on
        // its first display.
        return new NBERepDiskStuStatus( reportsManager, app );
    }

    //----------------------------------------------------------------
    public JToolBar getAppToolBar()
    {
        // The bars are supplied by the report, so they exist only after the node has been
        // displayed.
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
	// The activation flag goes to the report unchanged.
	rep.activate( activate );
    }
    
    //----------------------------------------------------------------
    public void deactivate( boolean activate )
    {
	// The report is deactivated before the status line is emptied, so no status text from this
	// report remains.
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
	Util.showHelpTopic( helpID, "H7IDD_REPORT_DISK_STORAGE_UNITS", window );
    }

    //----------------------------------------------------------------
    public boolean isExportable()
    {
	// Export support is decided by the report instead of being fixed here.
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
	// Print capability, flavour and page data are all taken from the report for the requested page
	// format.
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
