/*
 * Shows the tape lists report as a leaf node of the tree. The report view is built the first time
 * getDisplayComponent runs and is registered with the shared ReportsManager. The tool bar, menu
 * bar, refresh, activation, export and print calls all pass through to that view, so they expect
 * getDisplayComponent to have run first.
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
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.reports2.RepMediaLists;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * The tape lists report node (report 13), the last child of the tape reports.
 */
public class NBERepMediaLists extends NBEAbstractParentNode implements Exportable, PrintCapable {

    private ReportsManager reportsManager;
    /** Built by getDisplayComponent; the other methods of the report use it. */
    private RepMediaLists  rep;

    public NBERepMediaLists(ReportsManager rm, UIArgumentSupplier args) {
        super(args);
        reportsManager = rm;
    }

    /**
     * A leaf: it reports no children, even though its base class is a parent node.
     */
    public boolean hasChildren() {
        return false;
    }

    public UIObject[] getChildren() {
        return null;
    }

    public Component getDisplayComponent() {
        if (rep == null) {
            rep = new RepMediaLists(reportsManager);
            // Runs only when the view is first built, so this node is paired with its report in
            // the manager once.
            reportsManager.addCrossRef(this, rep);
        }
        return rep.getDisplayPane();
    }

    public Icon getIcon() {
        if (icon_ == null) {
            icon_ = new ImageIcon(vrts.nbu.admin.reports2.LocalizedConstants.URL_Gs_MediaLists);
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_MediaLists;
    }

    public UIObject makeCopy(UIArgumentSupplier args) {
        // The copy shares this node's ReportsManager but builds its own report view when it is
        // first shown.
        return new NBERepMediaLists(reportsManager, args);
    }

    public JToolBar getAppToolBar() {
        // Needs the view from getDisplayComponent; rep is null before that.
        return rep.getToolBar();
    }

    public JMenuBar getAppMenuBar() {
        return rep.getMenuBar();
    }

    public boolean allowNewWindow() {
        return false;
    }

    /**
     * 501: refresh the report's lists.
     */
    public void doAction(int actionType) {
        // Any other action number is ignored.
        if (actionType == 501) {
            rep.refreshModels();
        }
    }

    public void activate(boolean trueActivation) {
        rep.activate(trueActivation);
    }

    public void deactivate(boolean trueDeactivation) {
        rep.deactivate(trueDeactivation);
        // Clears the status line after the report stops being the active view.
        argumentSupplier_.showStatus("");
    }

    public void close() {
    }

    public void showHelpTopic(String topic, Window parent) {
        Util.showHelpTopic(topic, NBUHelpConstants.REPORTS_MEDIALISTS_HELP, parent);
    }

    public boolean isExportable() {
        // Export and print answers come straight from the report view.
        return rep.isExportable();
    }

    public Transferable getTransferable() {
        return rep.getTransferable();
    }

    public boolean isPrintCapable() {
        return rep.isPrintCapable();
    }

    public DocFlavor getDocFlavor() {
        return rep.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return rep.getPrintData(pageFormat);
    }
}
