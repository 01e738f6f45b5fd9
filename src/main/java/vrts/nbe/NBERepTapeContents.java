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
import vrts.nbu.admin.reports2.RepTapeContents;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This is the NBERepTapeContents component.
 */

public class NBERepTapeContents extends NBEAbstractParentNode implements Exportable, PrintCapable {

    private ReportsManager      reportsManager;
    /**
     * This is built lazily by getDisplayComponent. Every method that delegates to it assumes that
     * call has already happened.
     */
    private RepTapeContents     rep;

//===========================================================================================================================================================
//  CONSTRUCTORS
//===========================================================================================================================================================

    /**
     * NBERepTapeContents Constructor
     */

    public NBERepTapeContents(ReportsManager rm, UIArgumentSupplier args) {
        super(args);
        // The manager is shared with every copy made through makeCopy.
        reportsManager = rm;
    }

//===========================================================================================================================================================
//  PUBLIC METHODS
//===========================================================================================================================================================

    /**
     * UIObject interface hasChildren method
     */

    public boolean hasChildren() {
        return false;
    }

    /**
     * UIObject interface getChildren method
     */

    public UIObject[] getChildren() {
        // As a leaf this returns null rather than an empty array.
        return null;
    }

    /**
     * UIObject interface getDisplayComponent method
     */

    public Component getDisplayComponent() {
        // Only the first call builds the report. Later calls return the same report's pane.
        if (rep == null) {
            rep = new RepTapeContents(reportsManager);
            // This runs once per node, right after the report is built, never on later calls.
            reportsManager.addCrossRef(this, rep);
        }
        return rep.getDisplayPane();
    }

    /**
     * UIObject interface getIcon method
     */

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                icon_ = new ImageIcon(URL_GF_MedConTMenuIcon);
            } catch (Exception e) {
                // A failed load leaves icon_ null, so the caller gets null and a later call tries
                // again.
                icon_ = null;
            }
        }
        return icon_;
    }

    /**
     * UIObject interface getDisplayName method
     */

    public String getDisplayName() {
        return TR_TapeContents;
    }

    /**
     * UIObject interface makeCopy method
     */

    public UIObject makeCopy(UIArgumentSupplier args) {
        // The new node starts with no report and builds its own on first display.
        return new NBERepTapeContents(reportsManager, args);
    }

    /**
     * NBEUIObject interface getAppToolBar method
     */

    public JToolBar getAppToolBar() {
        // This throws NullPointerException if reached before getDisplayComponent has created rep.
        return rep.getToolBar();
    }

    /**
     * NBEUIObject interface getAppMenuBar method
     */

    public JMenuBar getAppMenuBar() {
        return rep.getMenuBar();
    }

    /**
     * NBEUIObject interface allowNewWindow method
     */

    public boolean allowNewWindow() {
        return false;
    }

    /**
     * NBEUIObject interface doAction method
     */

    public void doAction(int actionType) {
        // 501: refresh the report
        if (actionType == 501) {
            // Other action codes are ignored.
            rep.refreshModels();
        }
    }

    /**
     * NBEUIObject interface activate method
     */

    public void activate(boolean trueActivation) {
        rep.activate(trueActivation);
    }

    /**
     * NBEUIObject interface deactivate method
     */

    public void deactivate(boolean trueDeactivation) {
        rep.deactivate(trueDeactivation);
        // The status line is cleared after the report deactivates, so none of its text lingers.
        argumentSupplier_.showStatus("");
    }

    /**
     * NBEUIObject interface close method
     */

    public void close() {
    }

    /**
     * NBEAbstractParentNode interface showHelpTopic method
     */

    public void showHelpTopic(String topic, Window parent) {
        Util.showHelpTopic(topic, "ReportsMediaContentsHelp", parent);
    }

//===========================================================================================================================================================
//  vrts.common.utilities.framework.Exportable INTERFACE METHODS
//===========================================================================================================================================================

    /**
     * Determine if this component supports exporting
     */

    public boolean isExportable() {
        return rep.isExportable();
    }

    /**
     * Get the Transferable object that contains the data to export
     */

    public Transferable getTransferable() {
        return rep.getTransferable();
    }

//===========================================================================================================================================================
//  vrts.common.utilities.framework.PrintCapable INTERFACE METHODS
//===========================================================================================================================================================

    /**
     * Determine if this component supports printing
     */

    public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    /**
     * Return the DocFlavor for the data to print
     */

    public DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    /**
     * Return the data to print for the specified page format
     */

    public Object getPrintData(PageFormat pageFormat) {
        return rep.getPrintData(pageFormat);
    }

}
