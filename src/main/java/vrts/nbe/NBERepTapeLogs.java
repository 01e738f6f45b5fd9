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
import vrts.nbu.admin.reports2.RepTapeLogs;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This is the NBERepTapeLogs component.
 */

public class NBERepTapeLogs extends NBEAbstractParentNode implements Exportable, PrintCapable, Troubleshooter.ContextSensitiveSupported {

//===========================================================================================================================================================
//  INSTANCE VARIABLES
//===========================================================================================================================================================

    private ReportsManager      reportsManager;
    /**
     * This is created on the first getDisplayComponent call and kept afterwards. The toolbar,
     * menu, action, activation, export and print methods use it unchecked, so they need that call
     * first.
     */
    private RepTapeLogs         rep;

//===========================================================================================================================================================
//  CONSTRUCTORS
//===========================================================================================================================================================

    /**
     * NBERepTapeLogs Constructor
     */

    public NBERepTapeLogs(ReportsManager rm, UIArgumentSupplier args) {
        super(args);
        // The manager is shared, and makeCopy passes the same instance to the copy.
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
        // The report is built only once per node. Reusing it keeps its state across selections.
        if (rep == null) {
            rep = new RepTapeLogs(reportsManager);
            // The manager receives one cross reference per node, added when the report is first
            // created.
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
                icon_ = new ImageIcon(URL_GF_MedLogTMenuIcon);
            } catch (Exception e) {
                // On failure the caller gets null, and the next call retries the load.
                icon_ = null;
            }
        }
        return icon_;
    }

    /**
     * UIObject interface getDisplayName method
     */

    public String getDisplayName() {
        return TR_TapeLogs;
    }

    /**
     * UIObject interface makeCopy method
     */

    public UIObject makeCopy(UIArgumentSupplier args) {
        // The copy shares the manager but gets its own report, built lazily.
        return new NBERepTapeLogs(reportsManager, args);
    }

    /**
     * NBEUIObject interface getAppToolBar method
     */

    public JToolBar getAppToolBar() {
        return rep.getToolBar();
    }

    /**
     * NBEUIObject interface getAppMenuBar method
     */

    public JMenuBar getAppMenuBar() {
        // This needs rep and fails with NullPointerException before getDisplayComponent has run.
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
            // Any other action code does nothing.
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
        // The status line is cleared after the report deactivates, so no text from it remains.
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
        Util.showHelpTopic(topic, "H7IDD_REPORT_TAPE_LOGS", parent);
    }

//===========================================================================================================================================================
//  vrts.nbu.Troubleshooter.ContextSensitiveSupported INTERFACE METHODS
//===========================================================================================================================================================

    /**
     * Show the Troubleshooter
     */

    public void showTroubleshooter() {
        // This goes through the manager rather than rep, so it works even before the report has
        // been built.
        reportsManager.showTroubleshooter();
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
