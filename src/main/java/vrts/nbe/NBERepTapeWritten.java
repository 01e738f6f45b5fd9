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
import vrts.nbu.admin.reports2.RepTapeWritten;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This is the NBERepTapeWritten component.
 */

public class NBERepTapeWritten extends NBEAbstractParentNode implements Exportable, PrintCapable {

//===========================================================================================================================================================
//  INSTANCE VARIABLES
//===========================================================================================================================================================

    private ReportsManager      reportsManager;
    /**
     * This is created lazily by getDisplayComponent and kept for the node's lifetime. The toolbar,
     * menu, action, activation, export and print methods all rely on it existing.
     */
    private RepTapeWritten      rep;

//===========================================================================================================================================================
//  CONSTRUCTORS
//===========================================================================================================================================================

    /**
     * NBERepTapeWritten Constructor
     */

    public NBERepTapeWritten(ReportsManager rm, UIArgumentSupplier args) {
        super(args);
        // The manager is shared with copies. makeCopy hands over this same instance.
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
        // Only the first call builds the report. Reusing it keeps its state when the node is
        // selected again.
        if (rep == null) {
            rep = new RepTapeWritten(reportsManager);
            // This runs once per node, when the report is first built, so the manager never gets a
            // second entry for it.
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
                // This uses the same icon constant as NBERepImagesOnTape.
                icon_ = new ImageIcon(URL_GF_MedWrittenTMenuIcon);
            } catch (Exception e) {
                // On failure the caller gets null, and the next call tries to load again.
                icon_ = null;
            }
        }
        return icon_;
    }

    /**
     * UIObject interface getDisplayName method
     */

    public String getDisplayName() {
        return TR_TapeWritten;
    }

    /**
     * UIObject interface makeCopy method
     */

    public UIObject makeCopy(UIArgumentSupplier args) {
        // The copy starts without a report and builds its own when first displayed.
        return new NBERepTapeWritten(reportsManager, args);
    }

    /**
     * NBEUIObject interface getAppToolBar method
     */

    public JToolBar getAppToolBar() {
        // This needs rep and fails with NullPointerException before getDisplayComponent has run.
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
            // Other action codes fall through and nothing happens.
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
        // The status line is cleared only after the report has deactivated.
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
        Util.showHelpTopic(topic, "ReportsMediaWrittenHelp", parent);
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
