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
import vrts.nbu.admin.reports2.RepImagesOnTape;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * This is the NBERepImagesOnTape component.
 */

public class NBERepImagesOnTape extends NBEAbstractParentNode implements Exportable, PrintCapable {

    private ReportsManager      reportsManager;
    /**
     * This is null until getDisplayComponent first runs. The toolbar, menu, action, activation,
     * export and print methods all dereference it without a check.
     */
    private RepImagesOnTape     rep;

//===========================================================================================================================================================
//  CONSTRUCTORS
//===========================================================================================================================================================

    /**
     * NBERepImagesOnTape Constructor
     */

    public NBERepImagesOnTape(ReportsManager rm, UIArgumentSupplier args) {
        super(args);
        // The same manager instance is passed on to copies made by makeCopy.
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
        // As a leaf this returns null, not an empty array.
        return null;
    }

    /**
     * UIObject interface getDisplayComponent method
     */

    public Component getDisplayComponent() {
        // The report is created once and reused, so switching back to this node keeps the report's
        // state.
        if (rep == null) {
            rep = new RepImagesOnTape(reportsManager);
            // The manager is told about this pairing only once, when the report is first built.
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
                // This uses the same icon constant as NBERepTapeWritten.
                icon_ = new ImageIcon(URL_GF_MedWrittenTMenuIcon);
            } catch (Exception e) {
                // On failure the caller receives null, and the next call retries the load.
                icon_ = null;
            }
        }
        return icon_;
    }

    /**
     * UIObject interface getDisplayName method
     */

    public String getDisplayName() {
        return TR_ImagesOnTape;
    }

    /**
     * UIObject interface makeCopy method
     */

    public UIObject makeCopy(UIArgumentSupplier args) {
        // The copy shares the manager but builds its own report on first display.
        return new NBERepImagesOnTape(reportsManager, args);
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
            // Action codes other than this one fall through with no effect.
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
        Util.showHelpTopic(topic, "H7IDD_REPORT_IMAGES_ON_TAPE", parent);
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
