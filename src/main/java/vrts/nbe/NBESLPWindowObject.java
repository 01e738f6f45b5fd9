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

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.sumgmt2.SLPWindowMgmt;

/**
 * Tree node for the SLP window view. Its SLPWindowMgmt is created on first request and then kept
 * unless a setter replaces it.
 */
public class NBESLPWindowObject extends NBEAbstractParentNode
            implements LocalizedConstants, Exportable, PrintCapable
{

    /**
     * Static, so one icon is shared by every instance, including copies made by makeCopy.
     */
    private static ImageIcon IMAGE_ICON = null;
    private SLPWindowMgmt slpWindowMgmt=null;
    /**
     * The superclass chain also declares argumentSupplier_. Both hold the constructor argument,
     * and code in this class reads this copy.
     */
    private UIArgumentSupplier  argumentSupplier_;

    public NBESLPWindowObject( UIArgumentSupplier argumentSupplier_ )
    {
        super( argumentSupplier_ );
        this.argumentSupplier_ = argumentSupplier_;
    }

    /**
     * Called by UI Framework when this object becomes active in a server scoped window.
     */
    public void activate( boolean mainLevel )
    {
        // Activation does not create the manager, so before the first display or getter call it
        // does nothing.
        if(mainLevel && null!=slpWindowMgmt )
        {
            // do any necessary initialization/setup for the view.
            slpWindowMgmt.initializeView();
        }
    }


    protected void setSLPWindowMgmt( SLPWindowMgmt slpWindowMgmt )
    {
        this.slpWindowMgmt=slpWindowMgmt;
    }

    /**
     * Behaves the same as getSlpWindowMgmt; both create the manager on demand. The two setters
     * differ only in visibility.
     */
    public SLPWindowMgmt getSLPWindowMgmt()
    {
        if(slpWindowMgmt==null)
        {
            slpWindowMgmt = new SLPWindowMgmt( argumentSupplier_, this);
        }
        return slpWindowMgmt;
    }

    /**
     * Event handler notification method. This method is called by the
     * framework in response to various actions and events throughout the
     * system.
     */
    public void doAction( int code )
    {
    }

    public JMenuBar getAppMenuBar()
    {
        JMenuBar jmb=null;
        // The menu bar, toolbar and pop-up menu are null until the manager exists. These getters
        // never create it.
        if(null!=slpWindowMgmt)
        {
            jmb=slpWindowMgmt.getMenuBar();
        }
        return jmb;
    }

    public JToolBar getAppToolBar()
    {
        if(null!=slpWindowMgmt)
        {   
            return slpWindowMgmt.getToolBar();
        }
        return null;
    }

    public CommonPopupMenu getPopupMenu()
    {
        if(null!=slpWindowMgmt)
        {
            return slpWindowMgmt.getPopupMenu();
        }
        return null;
    }

    /**
     * This method will be called when this node is selected in the tree view.
     */
    public Component getDisplayComponent()
    {
        // Selecting the node normally creates the manager, which makes the bar and menu getters
        // non-null from then on.
        if(slpWindowMgmt==null)
            slpWindowMgmt = new SLPWindowMgmt( argumentSupplier_, this);
        return slpWindowMgmt.getPanel();
    }

    /**
     * Get the user-displayable name for this node.   This name will
     * be used as the node label in the Tree View panels.
     */
    public String getDisplayName()
    {
        return TR_SLPWindows;
    }
    /**
     * Returns the icon for this object.
     */
    public Icon getIcon()
    {
        if( IMAGE_ICON == null )
        {
            try
            {
                IMAGE_ICON = new ImageIcon( URL_Gs_Schedules );
            } catch (Exception ex) {
                ex.printStackTrace(Debug.out);
                // The failure is logged to the debug stream. IMAGE_ICON stays null, so the next
                // call retries the load.
                return null;
            }
        }
        return IMAGE_ICON;
    }

    public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
    {
        return new NBESLPWindowObject( argumentSupplier );
    }

    private void debugPrint( String s )
    {
        Debug.println( 512, "NBESLPWindowObject-> " + s );
    }

    /**
     * Returns true; the view of this node can always be exported.
     */
    public boolean isExportable()
    {
        return true;
    }

    /**
     * Implementation of the Exportable interface. This method is
     * called when the view component of this node is ready for
     * export. The implementors are expected to return a model
     * appropriate for export.
     */
    public Transferable getTransferable()
    {
        // Reads the field directly without creating the manager, so it relies on the node having
        // been displayed or the getter called. The same holds for getDocFlavor and getPrintData.
        return slpWindowMgmt.getTransferable();
    }



    public boolean isPrintCapable()
    {
        return true;
    }

    public DocFlavor    getDocFlavor()
    {
        return slpWindowMgmt.getDocFlavor();
    }

    public Object getPrintData( PageFormat MargFormat )
    {
        return slpWindowMgmt.getPrintData(MargFormat);
    }
    
    public void showHelpTopic(String t, Window parent)
    {
        Util.showHelpTopic(t, "H8IDD_STORAGE_SERVICE_MAIN", parent);
    }

    public SLPWindowMgmt getSlpWindowMgmt() {
                    if(slpWindowMgmt==null)
                    {
                        slpWindowMgmt = new SLPWindowMgmt( argumentSupplier_, this);
                    }
                    return slpWindowMgmt;
    }

    public void setSlpWindowMgmt(SLPWindowMgmt slpWindowMgmt) {
        this.slpWindowMgmt = slpWindowMgmt;
    }
}
