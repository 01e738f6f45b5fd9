/*
 * Supplies the Disk Logs report node, a leaf that wraps one RepDiskLogs report created when the
 * node is first displayed. getDisplayComponent creates the report, registers it with the shared
 * ReportsManager through addCrossRef and returns its pane. Later toolbar, menu, activation, export
 * and print calls forward to that report and therefore expect display to have happened first.
 * Troubleshooting is passed to the ReportsManager.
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
import vrts.nbu.admin.reports2.RepDiskLogs;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This represents Disk Logs node in NBE.
 */
public class NBERepDiskLogs
    extends NBEAbstractParentNode
    implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported
{
    //----------------------------------------------------------------
    // Members
    private ReportsManager reportsManager;
    /**
     * Remains null until getDisplayComponent runs; the forwarding methods below depend on it
     * having been created.
     */
    private RepDiskLogs rep;

    //----------------------------------------------------------------
    // Constructors
    public NBERepDiskLogs( ReportsManager mgr, UIArgumentSupplier app )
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
	// Creation and the addCrossRef registration happen together and only once, so repeated calls
	// return the pane of the same report.
	if( rep == null )
	{
	    rep = new RepDiskLogs(reportsManager);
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
		icon_ = new ImageIcon( URL_GF_DISKLOGS );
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
	return TR_DiskLogs;
    }

    //----------------------------------------------------------------
    public UIObject makeCopy( UIArgumentSupplier app )
    {
        // The new node reuses the same ReportsManager and builds its own report when it is first
        // displayed.
        return new NBERepDiskLogs( reportsManager, app );
    }

    //----------------------------------------------------------------
    public JToolBar getAppToolBar()
    {
        // Both bars come from the report, so they are available only after the first display.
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
	// The activation flag is handed to the report as is.
	rep.activate( activate );
    }
    
    //----------------------------------------------------------------
    public void deactivate( boolean activate )
    {
	// After the report is deactivated, the status line is set to an empty string so this report
	// leaves no text behind.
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
	Util.showHelpTopic( helpID, "H7IDD_REPORT_DISK_LOGS", window );
    }

    //----------------------------------------------------------------
    public void showTroubleshooter()
    {
	// Troubleshooting is routed through the ReportsManager shared by the disk report nodes.
	reportsManager.showTroubleshooter();
    }

    //----------------------------------------------------------------
    public boolean isExportable()
    {
	// Whether export is offered depends on the report rather than on this node.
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
	// Print capability, document flavour and print data are all answered by the report for the
	// given page format.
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
