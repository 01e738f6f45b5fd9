/*
 * Acts as a parent tree node for tape reports: it has six fixed report children and, for its own
 * view, a StdTapeReportList. Both are built lazily, the children on the first getChildren call and
 * the list on the first getDisplayComponent call. Each child gets the same ReportsManager and
 * argument supplier as this node. The toolbar and menu bar are taken from the list, so the display
 * component must be requested before them. close reaches only children that have already been
 * built, and the window icon and title are cached once computed.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.reports2.ReportsManager;
import vrts.nbu.admin.reports2.StdTapeReportList;

/**
 * This is the NBERepTapeObject component.
 */

public class NBERepTapeObject extends NBEAbstractParentNode {

    /**
     * Passed unchanged to every child, to the StdTapeReportList and to copies made by makeCopy.
     */
    private ReportsManager  reportsManager;
    /**
     * Stays null until getWindowIcon loads it, and stays null if loading throws, so the next call
     * tries again.
     */
    private Image           windowIcon;                 // Window icon
    private String          windowTitle;                // Window title
    /**
     * Null until getDisplayComponent runs; the toolbar and menu bar getters depend on it.
     */
    private StdTapeReportList stdTapeReportList;
    private GlobalAttrPortal	globalAttrPortal_ = null;

//===========================================================================================================================================================
//  CONSTRUCTORS
//===========================================================================================================================================================

    /**
     * NBERepTapeObject Constructor
     */

    public NBERepTapeObject(ReportsManager rm, UIArgumentSupplier args) {
        super(args);
        reportsManager = rm;
    }

//===========================================================================================================================================================
//  PUBLIC METHODS
//===========================================================================================================================================================

    /**
     * UIObject interface hasChildren method
     */

    public boolean hasChildren() {
        return true;
    }

    /**
     * UIObject interface getChildren method
     */

    public UIObject[] getChildren() {

        // Built only once; later calls return the same array holding the same child objects.
        if (children_ == null) {
            // The size must match the six assignments below; adding a child without raising it
            // throws ArrayIndexOutOfBoundsException.
            children_ = new UIObject[6];
            int count = 0;

            children_[count] = new NBERepImagesOnTape(reportsManager, argumentSupplier_);
            // The post-increment makes setParent act on the slot just filled before count moves
            // on, e.g. slot 0, after which count becomes 1.
            children_[count++].setParent(this);

            children_[count] = new NBERepTapeLogs(reportsManager, argumentSupplier_);
            children_[count++].setParent(this);

            children_[count] = new NBERepTapeContents(reportsManager, argumentSupplier_);
            children_[count++].setParent(this);

            children_[count] = new NBERepTapeSummary(reportsManager, argumentSupplier_);
            children_[count++].setParent(this);

            children_[count] = new NBERepTapeWritten(reportsManager, argumentSupplier_);
            children_[count++].setParent(this);

            children_[count] = new NBERepMediaLists(reportsManager, argumentSupplier_);
            children_[count++].setParent(this);
        }

        return children_;
    }

    /**
     * UIObject interface getDisplayComponent method
     */

    public Component getDisplayComponent() {
       	// Created on first use and reused afterwards, so the toolbar and menu bar always come from
       	// this same list.
       	if (stdTapeReportList == null)
    	    stdTapeReportList = new StdTapeReportList(reportsManager);
    	
       	return stdTapeReportList.getDisplayPane();
    }

    /**
     * UIObject interface getIcon method
     */

    public Icon getIcon() {
        if (icon_ == null) {
            try {
                // If loading throws, icon_ is left null and the next call tries again.
                icon_ = new ImageIcon(URL_GF_TAPEREPORTS);
            } catch (Exception e) {
                icon_ = null;
            }
        }
        return icon_;
    }

    /**
     * UIObject interface getDisplayName method
     */

    public String getDisplayName() {
        return TR_TapeReports;
    }

    /**
     * UIObject interface makeCopy method
     */

    public UIObject makeCopy(UIArgumentSupplier args) {
        return new NBERepTapeObject(reportsManager, args);
    }

    /**
     * NBEUIObject interface getAppToolBar method
     */

    public JToolBar getAppToolBar() {
    	// Requires getDisplayComponent to have run first, since stdTapeReportList is null until
    	// then.
    	return stdTapeReportList.getToolBar();
    }

    /**
     * NBEUIObject interface getAppMenuBar method
     */

    public JMenuBar getAppMenuBar() {
    	return stdTapeReportList.getMenuBar();
    }

    /**
     * Flag indicating allowance of server change window menu item
     */

    public boolean allowServerChange() {
        return true;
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
    }

    /**
     * NBEUIObject interface activate method
     */

    public void activate(boolean trueActivation) {
    }

    /**
     * NBEUIObject interface deactivate method
     */

    public void deactivate(boolean trueDeactivation) {
        argumentSupplier_.showStatus("");
    }

    /**
     * NBEUIObject interface close method
     */

    public void close() {
        // If getChildren was never called, children_ is null and there is nothing to close.
        if (children_ != null) {
            for (int i = 0; i < children_.length; i++) {
                children_[i].close();
            }
        }
    }

    /**
     * is the user authorized ?
     */

    public boolean isAuthorized() {
        // Access depends only on whether the argument supplier grants the APP_REPORTS permission.
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_REPORTS);
    }

    /**
     * NBEAbstractParentNode interface showHelpTopic method
     */

    public void showHelpTopic(String topic, Window parent) {
        Util.showHelpTopic(topic, "ReportsMainHelp", parent);
    }

    /**
     * UIObject interface supportsHostType method
     * Tape Reports is only supported on host type 0
     */

    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }

    /**
     * Get the Window icon
     */

    public Image getWindowIcon() {
        if (windowIcon == null) {
            try {
                // The empty catch leaves windowIcon null, so a failed load is retried on the next
                // call.
                windowIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS).getImage();
            } catch (Exception e) {
            }
        }
        return windowIcon;
    }

    /**
     * Return the window title
     */

    public String getWindowTitle() {
        // Built once and cached; if getServerName later returns a different name, the title keeps
        // the first one.
        if (windowTitle == null) {
            String[] args = new String[3];
            args[0] = getDisplayName();
            args[1] = argumentSupplier_.getServerName();
            // Requires the argument supplier to be an NBEMain; any other type throws
            // ClassCastException here.
            args[2] = ((NBEMain) argumentSupplier_).getApplicationTitle();
            // Display name, server name and application title are passed to the format in that
            // order.
            windowTitle = Util.format(FMT_Application_Title, args);
        }
        return windowTitle;
    }

}
