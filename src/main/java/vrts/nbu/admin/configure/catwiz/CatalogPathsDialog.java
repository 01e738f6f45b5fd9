/*
 * Collects catalog paths for a set of media servers, either through a three-panel wizard or, when
 * one server is given outside wizard mode, through a single OK/Cancel panel. The outer object
 * holds the results (pathList, validServerList, result) and a cursor over downloaded server data
 * (serverDataList, currentServerInfo), and the inner CatalogPathsWizard and its pages read and
 * write that state directly. In wizard mode the intro page gathers the checked servers and
 * downloads their data through a MediaServerWorker. The install-path page is then shown again for
 * each server that still lacks paths, and the final page lists the servers covered. Servers whose
 * data already carries paths are added without asking, and callers construct the object, call
 * setVisible(true), then read getResult and getCatalogPaths.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import vrts.LocalizedConstants;
import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBConfMenuConstants;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;

/**
 * This class displays a wizard to prompt the user for the catalog directories
 * for every media server selected.
 */
public class CatalogPathsDialog
    implements LocalizedStrings,
               NBUConstants,
               NBConfMenuConstants,
               CatalogPathsConstants,
               MediaServerWorkerArgSupplier
{

    // results that this class can return to the caller
    public final static int CANCEL      = 0;
    /**
     * getResult returns -1 until setVisible(true) resets it to CANCEL. OK is set by the finish
     * path, or when a single server in non-wizard mode already has paths. ERROR and INTERRUPTED
     * are set only by the non-wizard download check.
     */
    public final static int OK          = 1;
    public final static int ERROR       = 2;
    public final static int INTERRUPTED = 3;

    /**
     * Must match the number of pages added in wizard mode: intro, install path and final.
     */
    private final static int NUM_WIZARD_PANELS = 3;
    /**
     * Static, so it is shared by every instance. It is cleared while server data downloads, and
     * the wizard's isBusy reports its inverse.
     */
    private static boolean canCancel = true;
    /**
     * Loaded lazily by the intro page the first time it needs the info icon, then reused by every
     * instance.
     */
    private static Image infoImage = null;

    /**
     * Passed through to each MediaServerWorker that downloads server data.
     */
    private HostGenderPortal hostGenderPortal = null;

    private CatalogPathsDialogArgSupplier argSupplier;

    /**
     * Cleared when building the wizard pages throws; setVisible(true) then returns without showing
     * anything.
     */
    private boolean created = true;
    /**
     * The server whose install path is being asked for. It is set as serverDataList is consumed
     * and is read by the install-path page.
     */
    private MediaServerCatInfo currentServerInfo;
    private CommonDialog dialog;
    private CommonFrame frame;
    /**
     * Server names handed in by the caller; a null or empty vector stops construction before the
     * wizard is built.
     */
    private Vector origServerNames;
    /**
     * Accumulated catalog paths, in the order servers were processed. It is replaced with an empty
     * vector on cancel or a failed non-wizard download, so getCatalogPaths then returns nothing.
     */
    private Vector pathList = new Vector(0);
    /**
     * Holds -1 until the wizard is first shown; see the result constants for the values it takes.
     */
    private int result = -1;

    // a collection of MediaServerCatInfo objects whose catalog paths need
    // to be gathered.
    private Enumeration serverDataList = null;

    private ServerInfo serverInfo;

    // there is only one dialog possible (no wizard) if only single
    // server is selected
    private boolean nonWizardMode = false;

    /**
     * Distinct server names, matched case-insensitively, taken from the text before ':' in each
     * added path; the final page lists them.
     */
    private Vector validServerList;

    // the wizard which displays all the panels.
    private CatalogPathsWizard wizard = null;

    /**
     * Copies the collaborators out of argSupplier and decides the mode. If no server names are
     * given, the constructor returns early and wizard stays null, so getDialog returns null,
     * isVisible returns false and setVisible does nothing.
     */
    public CatalogPathsDialog(CatalogPathsDialogArgSupplier argSupplier) {

        this.argSupplier = argSupplier;
        frame = argSupplier.getCommonFrame();
        dialog = argSupplier.getCommonDialog();
        origServerNames = argSupplier.getOriginalServerNames();
        serverInfo = argSupplier.getServerInfo();
        hostGenderPortal = argSupplier.getHostGenderAgent();

        if (null == origServerNames || origServerNames.size() < 1)
        {
            errorPrint("<init>: ERROR - argSupplier.getOriginalServerNames() "
                       + "returned null or empty vector");
            return;
        }

        // Sized to the server count only as a starting capacity; both vectors grow as paths are
        // added.
        pathList = new Vector(origServerNames.size());
        validServerList = new Vector(origServerNames.size());

        // Non-wizard mode applies only when the supplier is not in wizard mode and exactly one
        // server was passed. For example, two servers outside wizard mode still get the full
        // wizard.
        nonWizardMode = argSupplier.isWizardMode() ? false :
            (origServerNames.size() == 1 ? true : false);

        // Built last because its constructor reads nonWizardMode and origServerNames.
        wizard = new CatalogPathsWizard();
    }

    /**
     * Returns a fresh array copied from pathList, so later additions to the list do not appear in
     * an array already returned.
     */
    public String[] getCatalogPaths() {

        String[] paths = new String[pathList.size()];
        pathList.copyInto(paths);
        return paths;
    }

    public Frame getFrame() { return frame; }

    /**
     * Returns the wizard window itself, or null if construction stopped early.
     */
    public Dialog getDialog() { return wizard; }

    public int getResult() { return result; }

    public ServerInfo getServerInfo() { return serverInfo; }

    public boolean isVisible() {
        return (null == wizard) ? false : wizard.isVisible();
    }

    // Print all the server/path combinations in the list
    public void printSavedPaths() {

        // Logs each saved path on its own tab-indented line at debug level 8.
        debugPrint("printSavedPaths(): paths:");
        String[] paths = getCatalogPaths();
        if (null == paths) {
            debugPrint("\tno saved paths, getCatalogPaths() returned null");
        } else if (paths.length == 0) {
            debugPrint("\tno saved paths, getCatalogPaths() returned empty "
                       + "list");
        } else {
            for (int i = 0; i < paths.length; i++) {
                debugPrint("\t" + paths[i]);
            }
        }
    }

    public void setVisible(boolean state) {
        if (null != wizard) {
            wizard.setVisible(state);
        }
    }

    private void errorPrint(String s) { Debug.println(this, -1, s); }

    private void debugPrint(String s) { Debug.println(this, 8, s); }

    //=====================================================================
    // for null or zero length Vectors
    private boolean isEmpty(Vector v) { return (null == v || v.size() == 0); }

    // for null or blank strings
    private boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so an install path of "   " is refused like a
        // blank one.
        return  (null == s|| 0 == s.trim().length());
    }
        
    /**
     * Records the server part of a path in validServerList unless a case-insensitive match is
     * already there, keeping the first spelling. For example, "HostA:/cat" then "hosta:/db" leaves
     * only "HostA". A path with no ':' makes substring throw, which is caught and printed, so no
     * server is recorded; the caller still appends the path to pathList.
     */
    private void updateValidServerList(String path) {

        try 
        {

            // update the list of valid servers
            String server =  path.substring(0, path.indexOf(':'));
            // A path that starts with ':' gives an empty server name, which is only logged.
            if (isEmpty(server))
            {
                errorPrint("updateValidServerList(): ERROR - could not obtain"
                           + " server from: " + path);
            }
            else
            {
                boolean allowAdd = true;
                // add a server <- new entry
                for (Enumeration vlist = validServerList.elements();
                     vlist.hasMoreElements();) 
                {
                    if (server.equalsIgnoreCase((String) vlist.nextElement()))
                    {
                        allowAdd = false;
                        break;
                    }
                }
                if (allowAdd)
                {
                    if (Debug.doDebug(8))
                    {
                        debugPrint("updateValidServerList(): adding server <"
                                   + server + ">");
                    }
                    validServerList.addElement(server);
                }
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace(Debug.out);
        }
    }


    //=====================================================================
    //
    // WIZARD SUPPORT CLASS
    //
    //=====================================================================
    class CatalogPathsWizard 
        extends FormattedWizard
        implements LocalizedStrings,
                   NBUConstants,
                   NBConfMenuConstants
    {

        // Collection of constants for the sizes for wizard panels
        private final int MAX_WIZARD_PANEL_WIDTH_POSSIBLE = 500;
        private final int MIN_WIZARD_PANEL_TEXT_HEIGHT = 100;
        /**
         * Panel widths handed out by WizardPageArgSupplier: 500 for the wizard and 400 for the
         * single OK/Cancel panel.
         */
        private final int MAX_WIZARD_PANEL_WIDTH_NON_WIZARD = 400;
        private final int MIN_WIZARD_PANEL_TEXT_HEIGHT_NON_WIZARD = 40;
           
        // Collection of constants, representing each panel.
        private final int PANEL_INTRO            = 0;
        /**
         * Panel ids follow the order in which pages are added. In non-wizard mode only the
         * install-path page is added, and it takes id 0 instead.
         */
        private final int PANEL_INSTALL_PATH     = 1;
        private final int PANEL_END              = 2; 
        
        /**
         * Kept so WizardPage.displayNextServer can clear the install-path field and reset the page
         * for each server.
         */
        private DetermineInstallPathPage installPathPage;

        /**
         * Created on the first download that reports errors, then reused for later ones.
         */
        private ServerErrorDialog serverErrDlg = null;

        /**
         * One supplier shared by every page, giving the panel width and forwarding cancel
         * requests.
         */
        private WizardPageArgSupplier wizardPageArgSupplier =
            new WizardPageArgSupplier();

        /**
         * default constructor
         */
        public CatalogPathsWizard() {

            // The owner is the caller's dialog and the wizard is modal. The panel count is 1 in
            // non-wizard mode and 3 otherwise.
            super(CatalogPathsDialog.this.dialog,
                  true, // is modal
                  null,
                  (nonWizardMode ? 1 :
                   CatalogPathsDialog.NUM_WIZARD_PANELS), // num panels
                  0,
                  0,
                  false,
                  null);

            // Any exception while building the pages clears created, so the wizard is never shown.
            try {
                if (CatalogPathsDialog.this.nonWizardMode)
                {
                    setTitle(DG_CatPathsWiz_Dialog_Title_1);                
                }
                else
                {
                    setTitle(DG_CatPathsWiz_Dialog_Title_0);
                }

        debugPrintln("<init>: origServerNames size = " 
                           + CatalogPathsDialog.this.origServerNames.size());
        
        // Create the panels, in order.
        if (false == CatalogPathsDialog.this.nonWizardMode)
        {
            // Pages must be added in panel-id order; the intro and final pages exist only in
            // wizard mode.
            addWizardPanel(new IntroPage());
        }
        installPathPage = new DetermineInstallPathPage();
        addWizardPanel(installPathPage);
        if (false == CatalogPathsDialog.this.nonWizardMode)
        {
                addWizardPanel(new FinalPage());
        }

            } catch(Exception e) {
                e.printStackTrace(Debug.out);
                // bail out if there are any exceptions raised
                created = false;
            } 
        }

        //---------------------------------------------------------------------
        // overriding methods

        public void cancelButton_clicked() {
            // Discards every gathered path and server, so a cancelled run reports CANCEL and
            // getCatalogPaths returns an empty array.
            CatalogPathsDialog.this.result    = CANCEL;
            CatalogPathsDialog.this.pathList  = new Vector(0);
            CatalogPathsDialog.this.validServerList = new Vector(0);
            super.cancelButton_clicked();
        }
    
        public void finishButton_clicked() {
            // Hides the wizard directly instead of going through the base cancel, so pathList
            // stays as gathered for the caller.
            CatalogPathsDialog.this.result = OK;
            setVisible(false);
            if (Debug.doDebug(8))
            {
                CatalogPathsDialog.this.printSavedPaths();
            }
        }

        public boolean isBusy() {
            // Busy exactly while a server download has cancelling blocked.
            return !canCancel;
        }

        /**
         * Guards against re-entry: setBusy(true) returns the old flag, so a second click that
         * arrives while one is still being handled only beeps. Otherwise the current page's
         * nextClicked decides whether to move on, and the wait cursor is turned off when the page
         * asks to stay.
         */
        public void nextButton_clicked() {
            boolean wasBusy = true;
            try 
            {
                wasBusy = setBusy(true);
                if (wasBusy) {
                    if (Debug.doDebug(8)) {
                        debugPrintln("nextButton_clicked(): Blocking next "
                                           + "button");
                    }
                    beep();
                } else {
                    
                    if (!((WizardPage) getCurrentPanel()).nextClicked())
                    {
                        debugPrintln("nextButton_clicked():  Blocking next.");
                        setWaitCursor(false);
                    }
                    else
                    {
                        super.nextButton_clicked();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
            // The busy flag is cleared on every path out of a click that set it, including after an exception.
            if (!wasBusy) {
                setBusy(false);
            }
        }

        /**
         * Overrides the base one-argument form so the new default button also receives focus.
         */
        public void setDefaultButton(CommonImageButton defaultButton) {
            setDefaultButton(defaultButton, true);
        }

        /**
         * When showing, result is reset to CANCEL first, so closing the window any other way
         * reports a cancel. In non-wizard mode the server data is downloaded before the window
         * appears. The window is shown only if that server still needs an install path; otherwise
         * result already holds OK, ERROR, INTERRUPTED or CANCEL.
         */
        public void setVisible(boolean visible) {
            try {
                debugPrintln("setVisible(" + visible + ")");
                if (visible) {
                    CatalogPathsDialog.this.result = CANCEL;
                    // A wizard whose pages failed to build is never shown and leaves result at
                    // CANCEL.
                    if (!created) {
                        return;
                    }
                    locateOverParentWindow();
                    if (CatalogPathsDialog.this.nonWizardMode) {
                        if (!initializeOkCancelDialog())
                        {
                            return;
                        }
                    }
                }
                // Hiding always reaches the base class, whatever the mode.
                super.setVisible(visible);
            } catch(Exception e) {
                e.printStackTrace(Debug.out);
            }
        }

        /**
         * After the base class switches panels, the new page sets its default button through
         * panelShown.
         */
        public void showWizardPanel(int panelId, Object arg) {
            
            try {
                super.showWizardPanel(panelId, arg);
                ((WizardPage) getCurrentPanel()).panelShown();
            } catch(Exception e) {
                e.printStackTrace(Debug.out);
            }
        }

        //---------------------------------------------------------------------
        // custom methods

        // Adds 'paths' to the list of catalog paths to create while
        // updating the list of valid servers.  returns 'false' only if
        // 'paths' is null.
        private boolean addPathsToList(Enumeration paths) {

            // Each path goes through updateValidServerList before it is appended, so
            // validServerList and pathList are filled together. An empty enumeration adds nothing
            // and still returns true.
            if (null == paths) {
                errorPrintln("addPathsToList(Enumeration): ERROR - paths is "
                             + "null");
                return false;
            }

            String path;
            boolean doDebug = Debug.doDebug(16);
            while (paths.hasMoreElements()) {
                path = (String) paths.nextElement();
                if (doDebug) {
                    debugPrintln("addPathsToList() path = " + path);
                }
                updateValidServerList(path);
                CatalogPathsDialog.this.pathList.addElement(path);
            }
            return true;
        }

        // Returns 'true' if there are more servers remaining
        private boolean areMoreServers() {
            // False before any download and once every downloaded server entry has been consumed.
            // Each nextElement call elsewhere advances this same shared cursor.
            return (null != serverDataList && serverDataList.hasMoreElements());
        }

        /**
         * Errors from the toolkit, including AWTError, are swallowed so a failed beep never
         * interrupts click handling.
         */
        private void beep() {
            try {
                Toolkit.getDefaultToolkit().beep(); 
            } catch(Exception anyE) {
            } catch (AWTError awtErr) {}
        }

 
        // Downloads the server catalog info into 'serverDataList'
        private Enumeration downloadServerData(Vector serverList) {

            // block cancelling while the download runs
            boolean origCanCancel = canCancel;
            canCancel = false;
            setWaitCursor(true); 

            String[] serverNames = new String[serverList.size()];
            serverList.copyInto(serverNames);
            // The worker loads data for the given names, and its info list and error list are read
            // as soon as startLoad returns.
            MediaServerWorker servWorker = 
                new MediaServerWorker(CatalogPathsDialog.this,
                                      serverList,
                                      hostGenderPortal);
            servWorker.startLoad();
            // Replaces the shared cursor; pages then consume this enumeration one server at a
            // time.
            serverDataList = servWorker.getServerInfoList();
            debugPrintln("downloadServerData(): serverDataList has more "
                               + "elements = "
                               + serverDataList.hasMoreElements());

            Enumeration serverErrData = servWorker.getErrorData();
            debugPrintln("downloadServerData(): errorData has more elements = "
                               + serverErrData.hasMoreElements());

            // show the list of servers whose data could not be downloaded
            if (serverErrData.hasMoreElements() 
                && !CatalogPathsDialog.this.nonWizardMode) 
            {
                if (null == serverErrDlg) {
                    serverErrDlg = new ServerErrorDialog(getTitle());
                }
                // setErrors also sets the message that names the master server, and hiding the
                // dialog afterwards clears its rows.
                serverErrDlg.setErrors(serverErrData);
                serverErrDlg.setVisible(true);
            }
            setWaitCursor(false); 
            // Restores the flag as it was on entry rather than forcing it on.
            // initializeOkCancelDialog relies on this to keep cancelling blocked until its own
            // checks finish.
            canCancel = origCanCancel;

            // In non-wizard mode no error table is shown, so the caller inspects this enumeration
            // itself.
            return serverErrData;
        }


        //------------------------------------------------------------------
        // initializes the dialog for Ok/cancel non wizard mode
        // returns true if the dialog has to be shown to ask for the
        // install path of the current server, false otherwise
        private boolean initializeOkCancelDialog()
        {
            
            // Only the first error entry and the first downloaded server are examined, because
            // non-wizard mode has exactly one server. For example, if that server's data already
            // lists catalog paths, they are added, result becomes OK and false is returned, so the
            // caller never shows the window.
            boolean status = false;

            // Blocks cancelling for the whole check, not just the download, because
            // downloadServerData restores the value it finds here.
            canCancel = false;
            Enumeration serverErrData =
                downloadServerData(CatalogPathsDialog.this.origServerNames);


            // Any error entry ends the dialog. A download error is shown to the user and reported
            // as ERROR; any other entry is reported as INTERRUPTED.
            if (serverErrData.hasMoreElements())
            {

                MediaServerCatInfo serverData =
                    (MediaServerCatInfo) serverErrData.nextElement();

                if (serverData.downloadError)
                {
                    showAttentionDialog(serverData.message);
                    CatalogPathsDialog.this.result = ERROR;
                }
                else
                {
                    CatalogPathsDialog.this.result = INTERRUPTED;
                }
                canCancel = true;
                CatalogPathsDialog.this.pathList = new Vector(0);
                CatalogPathsDialog.this.validServerList = new Vector(0);
                // Calls the base cancel directly, bypassing this class's override, which would
                // overwrite result with CANCEL and lose ERROR or INTERRUPTED.
                super.cancelButton_clicked();
            }
            else if (CatalogPathsDialog.this.serverDataList
                .hasMoreElements()) 
            {
            
                CatalogPathsDialog.this.currentServerInfo =
                    (MediaServerCatInfo) CatalogPathsDialog.this.
                    serverDataList.nextElement();
                debugPrintln("initializeOkCancelDialog(); current "
                             + "server = " + CatalogPathsDialog.this.
                             currentServerInfo.serverName);

                // A download error or an unknown OS type is only logged. status stays false, and
                // result keeps the CANCEL set in setVisible.
                if (CatalogPathsDialog.this.currentServerInfo.downloadError)
                {
                    errorPrintln("initializeOkCancelDialog(): ERROR - "
                                 + "downloadError is true for " 
                                 + CatalogPathsDialog.this.currentServerInfo.
                                 serverName);
                }
                else if (-1 == CatalogPathsDialog.this.
                         currentServerInfo.OSType) 
                {
                    errorPrintln("initializeOkCancelDialog(): ERROR - unknown "
                                 + "os type for " 
                                 + CatalogPathsDialog.this.currentServerInfo.
                                 serverName);
                }
                else
                {
                    Vector serverPaths = CatalogPathsDialog.this.
                        currentServerInfo.getCatalogPaths();
                    if (!CatalogPathsDialog.this.isEmpty(serverPaths))
                    {

                        // there are some catalog paths
                        debugPrintln("setVisible(); adding paths to list "
                                     + "for " 
                                     + CatalogPathsDialog.this.
                                     currentServerInfo.serverName);
                        CatalogPathsWizard.this.addPathsToList
                            (serverPaths.elements());
                        CatalogPathsDialog.this.result = OK;
                    }
                    else 
                    {
                        // some catalog paths needed
                        Vector serverList = new Vector(1);
                        // Re-queues the current server as a one-element enumeration, so the
                        // install-path page's displayNextServer can take it again as the current
                        // server.
                        serverList.add(CatalogPathsDialog.this.
                                       currentServerInfo);
                        CatalogPathsDialog.this.serverDataList =
                            serverList.elements();     

                        // The only case in which the non-wizard window is shown.
                        status = true;
                    }
                }
            }
            // Re-enabled on every path out of the method, including after an early error.
            canCancel = true;
            
            return status;
        }

        //----------------------------------------------------------------

        private void locateOverParentWindow() {
            Point p = null;
            if (null != CatalogPathsDialog.this.dialog) 
            {
                // The caller's dialog takes precedence over its frame; with neither, the position
                // is left unchanged.
                setLocationRelativeTo(CatalogPathsDialog.this.dialog);
            } 
            else if (null != CatalogPathsDialog.this.frame) 
            {
                setLocationRelativeTo(CatalogPathsDialog.this.frame);
            }
        }

        // Wizard busy state management

        // a way of enforcing exclusive access when setting state of "busy" 
        // flag
        private Object busyLock = new Object();
        /**
         * Set while a Next click is being handled; only setBusy reads or writes it, and always
         * under busyLock.
         */
        private boolean busyState = false;

        /**
         * @param isBusy set 'true' to have new state of busy be 'true' and
         * 'false' otherwise
         * @return the previous state
         */
        private boolean setBusy(boolean isBusy) {
            // Test-and-set: the old value is returned and the new one stored in one locked step,
            // so of two overlapping Next clicks only the first sees false.
            boolean old;
            synchronized(busyLock) {
                old = busyState;
                busyState = isBusy;
            }
            return old;
        }


//
// UI METHODS
//

        // Sets the default button to 'defaultButton' and sets the 
        // focus to it if 'requestFocus' is 'true'.
        private void setDefaultButton(CommonImageButton defaultButton,
                                      boolean requestFocus) {
            // A null button is ignored. Passing false leaves keyboard focus where it is;
            // changeRowState does this so focus stays on the table.
            if (null != defaultButton) {
                if (requestFocus) {
                    defaultButton.requestFocus();
                }
                getRootPane().setDefaultButton(defaultButton);
            }
        }

        /**
         * shows a message in an attention dialog
         * @param text the message
         */
        private void showAttentionDialog(String text) {
            // Shows the message with no icon.
            showAttentionDialog(text, null);
        }

        /**
         * shows a message in an attention dialog
         * @param text the message
         * @param icon the image to show, or null for none
         */
        private void showAttentionDialog(String text, Image icon) {
            
            // This local variable hides the outer dialog field. The owner is the wizard, and the
            // title is copied from it.
            AttentionDialog dialog;
            if (icon != null)
            {
                dialog = new AttentionDialog(CatalogPathsDialog.this.wizard, 
                                             text, icon, getTitle());
            }
            else
            {
                dialog = new AttentionDialog(CatalogPathsDialog.this.wizard, 
                                             text, getTitle());
            }

            // Sized to its text before being shown.
            AttentionDialog.resizeDialog(dialog);
        
            dialog.setVisible(true);
        }

        private void debugPrintln(String s) { Debug.println(this, 8, s); }

        // headers for the table dialog that lists the servers whose data
        // could not be downloaded
        private final String[] errorDialogHeaders = 
        {
            CH_CatPathsWiz_Err_Column0,
            CH_CatPathsWiz_Err_Column1, 
            CH_CatPathsWiz_Err_Column2
        };

        //=================================================================
        //
        // Class that displays the server names and error messages for
        // servers that could not be gotten any information
        //
        //=================================================================
        private class ServerErrorDialog extends TableDialog {
            
            /**
             * Owned by the wizard, with an empty message until setErrors fills it.
             */
            public ServerErrorDialog(String title) 
            {
                super(CatalogPathsWizard.this, title, "", errorDialogHeaders);
            }

            /**
             * Hiding clears the rows, so a later setErrors call does not show stale entries.
             */
            public void setVisible(boolean state) {
                super.setVisible(state);
                if (!state) { removeRows(); }
            }

            public void setErrors(Enumeration errData) {
                // The message is formatted with the master server name before the rows are set.
                setText(Util.format(FMT_CatPathsWiz_Error1,
                                    CatalogPathsDialog.this.
                                    argSupplier.getMasterServer()));
                setData(errData);
            }

            /**
             * Column 0 gets a width of 100 and column 2 a width of 300; column 1 and any other
             * column get -1.
             */
            protected int getColumnPreferredWidth(int column) {
                int width;
                switch(column) {
                case 0:
                    width = 100;
                    break;
                case 2:
                    width = 300;
                    break;
                default:
                    width = -1;
                }

                return width;
            }   // end getColumnPreferredWidth
    
        }

        // WIZARD CLASSES
        // life cycle :
        //     setDefaultButton() (whenever the panel is shown)
        //     setBody(Component)
        //     << show page, next button clicked >>
        //     getNextPanel() or getPreviousPanel()
        // system calls
        //     initialize()
        //     cleanup()
        // system functions
        //     nextClicked() 
        private abstract class WizardPage 
            extends FormattedWizardPanel {
            
            /**
             * Every constructor hands the base class the shared wizardPageArgSupplier.
             */
            public WizardPage(int panelId, String mainHeader, String mainText) {
                super(panelId, wizardPageArgSupplier, mainHeader, null, 
                      mainText);
            }

            public WizardPage(int panelId, String mainHeader, String mainText,
                              String footerText) {
                super(panelId, wizardPageArgSupplier, mainHeader, null, 
                      mainText, footerText);
            }

            public WizardPage(int panelId, 
                              String mainHeader,
                              String mainText, 
                              Insets headerSpacing,
                              int topGap,
                              int gap) {
                // Delegates with no footer text.
                this(panelId, mainHeader, mainText, null, headerSpacing,
                     topGap, gap);
            }

            public WizardPage(int panelId, 
                              String mainHeader,
                              String mainText, 
                              String footerText,
                              Insets headerSpacing,
                              int topGap,
                              int gap) {
                // This base constructor form takes no footer, so the footer is set afterwards; a
                // null footer is passed straight through.
                super(panelId, null, wizardPageArgSupplier, mainHeader, null,
                      mainText, headerSpacing, topGap , gap);
                setFooterText(footerText);
            }

            // does nothing by default
            public void cleanup() {}

            // sets the default button
            public void setDefaultButton() {}

            /**
             * Called by showWizardPanel each time the page appears, so subclasses only need to
             * override setDefaultButton.
             */
            protected void panelShown() { setDefaultButton(); }

            public boolean isBusy() { return false; }

            /** 
             * The action to take when the next button is clicked.
             * @return 'true' if the panel should be dismissed, 'false' if
             * the panel should stay up
             */
            abstract public boolean nextClicked();

            /**
             * processes the next button click
             * @return the ID of the next panel to show
             */
            int processNextClicked() 
            {
                // Moves on to the next server that needs a path. It returns PANEL_INSTALL_PATH
                // when one is found, and PANEL_END in wizard mode when none is left. It returns -1
                // in non-wizard mode with none left, or after any exception. For example, with
                // servers A (paths known) and B (no paths) remaining, displayNextServer adds A's
                // paths, makes B current and returns true, so show is false and PANEL_INSTALL_PATH
                // is returned.
                int nextPanel = -1;

                try 
                {
                    boolean show = true;

                    debugPrintln("processNextClicked(): areMoreServers() = "
                                       + areMoreServers());
                    if (areMoreServers())
                    {
                        // Consumes servers from the shared cursor; show becomes false only when a
                        // server waiting for a path was found.
                        show = !displayNextServer();
                    }
                    
                    if (!show)
                    {
                        nextPanel = PANEL_INSTALL_PATH;
                    }
                    else if (!CatalogPathsDialog.this.nonWizardMode)
                    {
                        nextPanel = PANEL_END;
                    }
                } catch (Exception e) {
                    e.printStackTrace(Debug.out);
                }
                
                debugPrintln("processNextClicked(): returning " + nextPanel);
                return nextPanel;
            }   // END processNextClicked

            private void debugPrintln(String s) {
                Debug.println(this, 8, s);
            }


            // Updates the values in the wizard with the next server object
            // as well as updates the display
            boolean displayNextServer() {
                
                // Walks serverDataList until it finds a usable server without catalog paths, makes
                // it currentServerInfo and resets the install-path page for it. Servers with a
                // download error or OSType -1 are logged and skipped, and servers that already
                // list paths have them added along the way. It returns false when the cursor runs
                // out; currentServerInfo then holds the last server consumed.
                boolean result = false;

                if (Debug.doDebug(16)) {
                    debugPrintln("displayNextServer(): areMoreServers() = " 
                                       + areMoreServers());
                }
                // Cleared first so a previous server's path does not stay in the field when no
                // further server is found.
                installPathPage.installPathTextField.setText("");
                while (areMoreServers() && !result) 
                {
                    CatalogPathsDialog.this.currentServerInfo = 
                        (MediaServerCatInfo) 
                        CatalogPathsDialog.this.serverDataList.nextElement();
                    debugPrintln("displayNextServer(); current server = " 
                                       + CatalogPathsDialog.this.currentServerInfo.
                                       serverName);

                    if (CatalogPathsDialog.this.currentServerInfo.
                        downloadError) 
                    {
                        errorPrintln("displayNextServer(): ERROR - "
                                           + "downloadError is true for " 
                                           + CatalogPathsDialog.this.currentServerInfo.
                                           serverName);
                    } 
                    else if (-1 == CatalogPathsDialog.this.currentServerInfo.
                             OSType) 
                    {
                        errorPrintln("displayNextServer(): ERROR - unknown "
                                           + "os type for " 
                                           +
                                           CatalogPathsDialog.this.currentServerInfo.
                                           serverName);
                    } 
                    else 
                    {
                        Vector serverPaths = CatalogPathsDialog.this.
                            currentServerInfo.getCatalogPaths();
                        if (!CatalogPathsDialog.this.isEmpty(serverPaths)) 
                        {
                            // there are some catalog paths
                            debugPrintln("displayNextServer(); adding paths to "
                                               + "list for " 
                                               + CatalogPathsDialog.this.
                                               currentServerInfo.serverName);
                            // The return value can be ignored here because serverPaths was just
                            // checked to be non-empty.
                            addPathsToList(serverPaths.elements());
                        } 
                        else 
                        {
                            // some catalog paths needed
                            debugPrintln("displayNextServer(); updating page "
                                               + "for " 
                                               + CatalogPathsDialog.this.
                                               currentServerInfo.serverName);
                            // update the page
                            installPathPage.reset();
                            // Ends the loop with this server left as the current one.
                            result = true;
                        }
                    }
                }            
                return result;
            }   // END displayNextServer
            
        }   // end WizardPage class

        //=================================================================
        //
        // INTRO PAGE PANEL
        //
        //=================================================================
        private class IntroPage 
            extends WizardPage 
        {
            Vector selectedServers = null;
            
            /**
             * Table of server names with a checkbox in column 0; tableModel holds one
             * ServerTableEntry per row.
             */
            JVTable table;
            MediaServerTableModel tableModel;
            JVScrollPane scroller;
            private RowClickedListener listener;

            /**
             * Updated from processNextClicked on each accepted Next click.
             */
            private int nextPanelId = PANEL_INSTALL_PATH;

            //---------------------------------------------------------------
            // overriding methods

            public IntroPage() {
                // The main text and the footer both name the master server.
                super(PANEL_INTRO, 
                      LB_CatPathsWiz_MainHeader_Panel0,
                      Util.format(FMT_CatPathsWiz_MainText_Panel0,
                                  CatalogPathsDialog.this.argSupplier.
                                  getMasterServer()),
                      Util.format(FMT_CatPathsWiz_Footer_Panel0,
                                  CatalogPathsDialog.this.argSupplier.
                                  getMasterServer()));
            }

            public int getNextPanel() { return nextPanelId; }

            // since the default button has to be the "Next" button,
            // the dialog has to request focus first to that button
            public void setDefaultButton() {
                // Moves focus to Next each time the page is shown, making it the default button.
                CatalogPathsWizard.this.setDefaultButton(nextButton);
            }

            public void initialize(Object arg) 
            {
                // This page offers no back step, so the back button is always removed; finish is
                // removed as well in non-wizard mode.
                if (CatalogPathsDialog.this.nonWizardMode)
                {
                    // remove the finish button
                    if (null != finishButton.getParent())
                    {
                        finishButton.getParent().remove(finishButton);
                    }
                }

                // remove the back button
                if (backButton.getParent() != null)
                {
                    backButton.getParent().remove(backButton);
                }
                // If building the table failed, the body is set to null.
                setBody(createMediaServerList());
            }  // initialize(Object)

        // Creates the media server table model and places each text item as
        // a row in the table, each row having an embedded checkbox.
        private JPanel createMediaServerList() {
            // Rows come from origServerNames in order, skipping null names, and each row wraps its
            // name in a new ServerTableEntry.
            try {
                tableModel = new MediaServerTableModel();
                table = new JVTable(tableModel);

                CheckBoxCellEditToolkit checkbox = 
                    new CheckBoxCellEditToolkit();
                // The checkbox editor goes on column 0; RowClickedListener toggles a row's
                // checkbox on clicks within the first 16 pixels.
                checkbox.install(table, 0);

                // enable multiple selection so that multiple rows can be
                // checked by clicking on checkbox
                table.setMultipleSelectionAllowed(true);

                listener = new RowClickedListener();
                table.addMouseListener(listener);
                table.autoAdjustColumnsToViewportSize();
                // Space toggles every selected row, through the same changeRowState path as a
                // mouse click.
                table.registerKeyboardAction
                    (new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            toggleSelectedRows();
                        }
                    },
                     KeyStroke.getKeyStroke(' '),
                     WHEN_FOCUSED);



                String text;
                int numTextItems = origServerNames.size();
                for (int serverNum = 0; 
                     serverNum < numTextItems; 
                     serverNum++) 
                {
                    text = (String) 
                        CatalogPathsDialog.this.origServerNames.get(serverNum);
                    if (null != text) 
                    {
                        tableModel.addRow(new ServerTableEntry(text));
                    }
                }
                // One change event is fired after all rows are added.
                tableModel.fireTableDataChanged();

                // Selects the first row so Space works without a click first.
                if (tableModel.getRowCount() > 0) {
                    table.setRowSelectionInterval(0, 0);
                }
                scroller = new JVScrollPane(table);
                JPanel panel = new JPanel(new BorderLayout());
                panel.add(scroller, BorderLayout.CENTER);
                
                // Wraps the scroller's existing border in a focus border tied to the table.
                FocusedLineBorder focuslines =
                    new FocusedLineBorder(table.getBackground(), table,
                                          scroller);
                scroller.setBorder(new CompoundBorder(
                                       focuslines,
                                       scroller.getBorder()));
                return panel;

            } catch (Exception e) {
                e.printStackTrace(Debug.out);
                // Any exception yields null, which initialize passes on to setBody.
                return null;
            }
        }   // createMediaServerList()

            /**
             * Clears the model and detaches the click listener. table is null when building the
             * list failed before it was created.
             */
            public void cleanup() {
                if (null != table) {
                    tableModel.reset();
                    table.removeMouseListener(listener);
                }
            }

            /**
             * Three outcomes. If no server is checked, or none comes back from the download, the
             * info dialog is shown and the wizard is cancelled. Otherwise the first server that
             * needs a path is found and the page advances; returning false keeps the base wizard
             * where it is.
             */
            public boolean nextClicked() 
            {
                Vector serverList = getServers();

                if (serverList.size() == 0)
                {
                    if (infoImage == null)
                    {
                        // Loaded once into the static field and reused afterwards.
                        infoImage = Toolkit.getDefaultToolkit().getImage
                            (LocalizedConstants.URL_GF_infobubble);
                    }
                    
                    CatalogPathsWizard.this.showAttentionDialog
                        (LB_CatPathsWiz_Info1, infoImage);
                    // Cancelling clears the gathered paths and sets result to CANCEL.
                    CatalogPathsWizard.this.cancelButton_clicked();

                    return false;
                }

                // Replaces serverDataList. In wizard mode any per-server errors appear in the
                // error table first.
                downloadServerData(serverList);
                
                // Having no usable server data at all is handled the same way as having nothing
                // checked.
                if (!areMoreServers())
                {
                    if (null == infoImage)
                    {
                        infoImage = Toolkit.getDefaultToolkit().getImage
                            (LocalizedConstants.URL_GF_infobubble);
                    }
                    
                    CatalogPathsWizard.this.showAttentionDialog
                        (LB_CatPathsWiz_Info1, infoImage);
                    CatalogPathsWizard.this.cancelButton_clicked();

                    return false;
                }

                // Also consumes servers whose paths are already known, adding their paths before
                // the install-path page appears.
                nextPanelId = super.processNextClicked();

                // In wizard mode, -1 comes only from an exception inside processNextClicked.
                if ( -1 == nextPanelId)
                {
                    errorPrintln("nextClicked(): ERROR - "
                                           + "processNextClicked() returned "
                                           + -1);
                    return false;
                }
            
                return true;
            
            }   // END nextClicked()



            //---------------------------------------------------------------
            // custom method

            // Returns a Vector of Strings of all the strings that are 
            // checked in the list
            private Vector getServers() {
                // Returns the names of checked rows in table order; a null row object is logged
                // and skipped.
                int numRows = tableModel.getRowCount();
                Vector serverList = new Vector(numRows);
                ServerTableEntry obj;
                for (int rowNum = 0; rowNum < numRows; rowNum++) 
                {
                    obj = (ServerTableEntry) tableModel.getRowObject(rowNum);
                    if (null == obj) {
                        super.debugPrintln("getServers(): ERROR - row #" 
                                           + rowNum + " has NULL ServerTableEntry "
                                           +"obj");
                    } 
                    else if (obj.isSelected) {
                        serverList.addElement(obj.text);
                    }
                }
                return serverList;
            }   // END getServers()
    
            // Changes any checkboxes for each row listed in 'rows' to 
            // checked/unchecked depending on the value of the 'state' boolean.
            private void changeRowState(int[] rowNums, boolean state) 
            {
                if (Debug.doDebug(8)) {
                    super.debugPrintln("changeRowState(): " 
                                       + (state ? "" : "un") 
                                       + "checking selected rows");
                }
                // Sets each row's flag and fires a row update for it. Next is then enabled and
                // made the default button without taking focus, so keyboard focus stays in the
                // table.
                for (int i = 0; i < rowNums.length; i++) 
                {
                    ((ServerTableEntry)tableModel.getRowObject(rowNums[i])).
                        isSelected = state;
                    tableModel.fireTableRowsUpdated(rowNums[i], rowNums[i]);
                }

                // update next button
                nextButton.setEnabled(true);
                CatalogPathsWizard.this.setDefaultButton(nextButton, false);
            }

            // Checks the state of the first selected row, and either 
            // selects or deselects all selected rows depending on that
            // state.  The method sets the next button to be enabled.
            private void toggleSelectedRows() 
            {
                // All selected rows take one new state: the inverse of the first selected row that
                // has an entry. For example, with row 2 (checked) and row 5 (unchecked) selected,
                // newState is false, so both end up unchecked.
                if (Debug.doDebug(8)) 
                {
                    super.debugPrintln("toggleSelectedRows():");
                }

                try 
                {
                    int[] rowsToUpdate = table.getSelectedDataModelRows();
                    if ((null == rowsToUpdate) || (0 == rowsToUpdate.length))
                    {
                        // no rows selected
                        return;
                    }

                    boolean newState = false;

                    // find the first valid row selected, and change its state
                    // and update
                    for (int i = 0; i < rowsToUpdate.length; i++) 
                    {
                        ServerTableEntry obj = (ServerTableEntry) tableModel.getRowObject(rowsToUpdate[i]);
                        if (null != obj) 
                        {
                            newState = !obj.isSelected;
                            break;
                        } 
                        else 
                        {
                            errorPrintln("toggleSelectedRows(): ERROR - invalid "
                                               + "row object at row " + i
                                               + ": " + obj);
                        }
                    }
                    if (Debug.doDebug(8)) 
                    {
                        super.debugPrintln("toggleSelectedRows(): " 
                                           + (newState ? "" : "un") + "checking "
                                           + "selected rows");
                    }
                    changeRowState(rowsToUpdate, newState);
                } 
                catch (Exception e) 
                {
                    e.printStackTrace(Debug.out);
                }
            }   // END toggleSelectedRows()

            //-----------------------------------------------------------------
            // Handles toggling a checkbox in a row when it is clicked
            //-----------------------------------------------------------------
            class RowClickedListener 
                implements MouseListener
            {

                public void mouseClicked(MouseEvent e) {

                    try 
                    {
                        // rowAtPoint gives the row under the click, and xPos is measured from the
                        // table's left edge.
                        int row = table.rowAtPoint(e.getPoint());
                        int xPos = e.getX();

                        // if row is valid and the mouse was clicked in the 
                        // 'checkbox' region (the first 16 pixels)
                        // toggle checkbox state
                        if (row < tableModel.getRowCount() && xPos >= 0 &&
                            xPos <= 16) 
                        {
                            // Toggles only the clicked row, then makes it the sole selection.
                            boolean updateValue =
                                !((ServerTableEntry)tableModel.getRowObject(row)).
                                isSelected;
                            changeRowState(new int[] { row }, updateValue);
                            table.setRowSelectionInterval(row, row);
                        }
                    } 
                    catch (Exception excep) 
                    {
                        excep.printStackTrace(Debug.out);
                    }
                }

                // Implementations of the MouseListener interface
                public void mousePressed(MouseEvent e) {}
                public void mouseExited(MouseEvent e) {}
                public void mouseReleased(MouseEvent e) {}
                public void mouseEntered(MouseEvent e) {}
            }

        }   // end IntroPage classs

        //=================================================================
        //
        // PANEL for getting install paths of the servers
        //
        //=================================================================
        private class DetermineInstallPathPage
            extends WizardPage
        {
            /**
             * Always nextButton, assigned at the end of the constructor.
             */
            private CommonImageButton defaultButton;        
            /**
             * The mode-specific main text plus the shared second paragraph, formatted with the
             * current server name by updatePageText.
             */
            private String mainTextFormatString;

            /**
             * The last value returned by processNextClicked; nextClicked compares it with id.
             */
            private int nextPanelId = PANEL_END;
            
            // Various visual elements on the panel
            CommonTextField installPathTextField = new CommonTextField();

            public DetermineInstallPathPage() {

                // In non-wizard mode the id is 0, the only panel, and all spacing is zero.
                // Otherwise the id is PANEL_INSTALL_PATH, with a top gap of 40 and a gap of 5.
                super((CatalogPathsDialog.this.
                       nonWizardMode ? 0 : PANEL_INSTALL_PATH),
                      null,
                      null,
                      null,
                      (CatalogPathsDialog.this.nonWizardMode ? 0 : 40),
                      (CatalogPathsDialog.this.nonWizardMode ? 0 : 5));

                // Placeholder server name for the initial text; reset replaces it with the current
                // server's name.
                String sampleServer = "mediaserver.example";
                String mainText;

                if (nonWizardMode)
                {
                    mainText = FMT_CatPathsWiz_MainText_Panel1_0;
                }
                else
                {
                    setMainHeader(LB_CatPathsWiz_MainHeader_Panel1);
                    setSubHeader(Util.format(FMT_CatPathsWiz_SubHeader_Panel1,
                                             sampleServer));

                    mainText = FMT_CatPathsWiz_MainText_Panel1_1;
                }

                // Two paragraphs separated by a blank line.
                mainTextFormatString = mainText 
                    + "\n\n"
                    + FMT_CatPathsWiz_MainText_Panel1_2;

                setMainText(Util.format(mainTextFormatString, sampleServer));

                JPanel panel = new JPanel(new BorderLayout());
                panel.add(installPathTextField, BorderLayout.NORTH);

                if (CatalogPathsDialog.this.nonWizardMode)
                {
                    // The zero-width strut only gives the panel a minimum height: 40 in non-wizard
                    // mode and 100 otherwise.
                    panel.add(Box.createVerticalStrut(40), BorderLayout.EAST);
                }
                else
                {
                    panel.add(Box.createVerticalStrut(100), BorderLayout.EAST);
                }                

                setBody(panel);
                // Next is the default button; initialize relabels it OK in non-wizard mode.
                defaultButton = nextButton;
            }
            
            //---------------------------------------------------------------
            // overriding methods

            public boolean nextClicked() {
            
                // Saves the typed path for the current server, then moves on to the next server
                // that needs one. In wizard mode, if another server still needs a path,
                // processNextClicked returns PANEL_INSTALL_PATH, which equals id, so false keeps
                // this page up, already reset for that server. With none left it returns PANEL_END
                // and the wizard advances. In non-wizard mode running out gives -1, which finishes
                // the dialog with result OK.
                try
                { 
                    if (!commitCurrentServer())
                    { 
                        // did not commit
                        return false;
                    }
                        
                    nextPanelId = super.processNextClicked();

                    if (nonWizardMode
                        && nextPanelId == -1)
                    {
                        // this is set to -1 when there are no more servers
                        // to process
                        CatalogPathsWizard.this.finishButton_clicked();

                        // Returns false so the base class does not try to advance after finishing.
                        return false;
                    }

                    // if nextPanelId equals id, stay on
                    // this panel, else move on to the next panel
                    return nextPanelId != id;

                } catch(Exception anyE) {
                    anyE.printStackTrace(Debug.out);
                    return false;
                }
            }

            // Resets the main text
            public void reset() {

                // Shows the current server's name in the text, then prefills the field with its
                // default install path and selects it, so typing replaces the suggestion.
                updatePageText(CatalogPathsDialog.this.
                               currentServerInfo.serverName);
                setDefaultButton();
                installPathTextField.setText(CatalogPathsDialog.this.
                                             currentServerInfo.
                                             getDefaultInstallPath());
                installPathTextField.requestFocus();
                installPathTextField.selectAll();
            }

            public void setDefaultButton() {
                CatalogPathsWizard.this.setDefaultButton(defaultButton);
            }

            /**
             * In non-wizard mode the page becomes an OK/Cancel prompt: finish and back are
             * removed, the headers are cleared and Next is relabelled OK. displayNextServer then
             * takes the single server re-queued by initializeOkCancelDialog and fills the field
             * for it.
             */
            public void initialize(Object obj) {
                super.debugPrintln("initialize()");
                if (CatalogPathsDialog.this.nonWizardMode)
                {
                    // remove the finish button
                    if (null != finishButton.getParent())
                    {
                        finishButton.getParent().remove(finishButton);
                    }
                    
                    this.setMainHeader("");
                    this.setSubHeader("");
                    
                    // remove the back button
                    backButton.getParent().remove(backButton);

                    //  we have only an "OK" and a "Cancel" button
                    nextButton.setText(LocalizedConstants.BT_OK);
                    nextButton.setEnabled(true);
                    
                    displayNextServer();
                }
            }  // END initialize(Object)

            /**
             * Back navigation is not offered from this page.
             */
            public int getPreviousPanel() { return -1; }

            /**
             * Stays on this page while servers remain; after that it returns PANEL_END in wizard
             * mode, or -1 in non-wizard mode.
             */
            public int getNextPanel() {
                int nextPanel = -1;
                if (CatalogPathsWizard.this.areMoreServers())
                {
                    super.debugPrintln("getNextPanel(): Show this panel again "
                                       + "b/c more servers");
                    nextPanel = this.id;
                }
                else
                {
                    if (false == CatalogPathsDialog.this.nonWizardMode)
                    {
                        super.debugPrintln("getNextPanel(): showing last panel");
                        nextPanel = PANEL_END;
                    }
                    else
                    {
                        super.debugPrintln("getNextPanel(): returning -1");
                    }
                }
                return nextPanel;
            }

            // Saves the list of catalog paths for the current server.
            // returns 'true' if the current server was updated.
            private boolean commitCurrentServer() {

                // A blank field shows a prompt and commits nothing. For a known OS type, the typed
                // path is stored on the server and the catalog paths it then reports are appended.
                // An unknown OS type (-1) commits nothing without a message, and a null path list
                // is only logged. An empty path list still counts as committed.
                boolean committed = false;

                if (CatalogPathsDialog.this.
                    isEmpty(installPathTextField.getText()))
                {
                    // need install path for the server
                    CatalogPathsWizard.this.showAttentionDialog
                        (LB_Panel_Files_Must_Specify_Install_Path);
                } 
                else if (-1 != CatalogPathsDialog.this.
                         currentServerInfo.OSType) 
                {

                    // update server's install path
                    CatalogPathsDialog.this.currentServerInfo.
                        setInstallPath(installPathTextField.getText());
            
                    Vector serverPaths = CatalogPathsDialog.this.
                        currentServerInfo.getCatalogPaths();
                    if (null == serverPaths) {
                        errorPrintln("commitCurrentServer(): ERROR - "
                                           + "catalog path list is null");
                    } 
                    else 
                    {
                        committed =
                            CatalogPathsWizard.this.addPathsToList(serverPaths.
                                                                   elements());
                    }
                }
                return committed;
            }   // END commitCurrentServer

            /**
             * A null name clears the texts. Otherwise the main text, and in wizard mode the
             * subheader, are formatted with the name. The multiline labels are then invalidated
             * and the page revalidated and repainted, so the new text lays out at its new length.
             */
            private void updatePageText(String serverName) {

                if (serverName == null)
                {
                    errorPrintln("updatePageText(): ERROR - null current media "
                                       + "server");
                    // hide the sub header
                    setSubHeader("");
                    setMainText("");
                }
                else
                {
                    // update the sub header and the main text with the
                    // current server name
                    setMainText
                        (Util.format(mainTextFormatString, serverName));
                    
                    if (false == CatalogPathsDialog.this.nonWizardMode)
                    {
                        setSubHeader(Util.format
                                     (FMT_CatPathsWiz_SubHeader_Panel1,
                                      serverName));
                    }
                    invalidateMultilineLabels();
                    validate();
                    repaint();
                }
            }   // END updatePageText
        }

        //=================================================================
        //
        // FINAL PAGE PANEL
        //
        //=================================================================
        private class FinalPage
            extends WizardPage
        {
            // various visual elements on the panel
            private MultilineLabel serverDisplay;
            JScrollPane scrollPane;

            public FinalPage() {
                // Id PANEL_END, with a footer naming the master server, no header insets, and gaps
                // of 10.
                super(PANEL_END,
                      LB_CatPathsWiz_MainHeader_Panel2,
                      LB_CatPathsWiz_MainText_Panel2,
                      Util.format(FMT_CatPathsWiz_Footer_Panel2,
                                  CatalogPathsDialog.this.argSupplier.
                                  getMasterServer()),
                      null, 10, 10);
            }

            /**
             * Builds the list when the page is initialized, from validServerList as it stands at
             * that moment.
             */
            public void initialize(Object obj) {
                setBody(createValidServerListPanel());
            }

            // this is the last page - nowhere else to go
            public boolean canFinishHere() { return true; }

            //---------------------------------------------------------------
            // overriding methods

            public boolean nextClicked() { return false; }

            //---------------------------------------------------------------
            // custom methods

            private JPanel createValidServerListPanel() {
                // Pads the list 30 on the left, 33 on the right and 10 below.
                final int LEFT_PAD_AMOUNT = 30;
                final int RIGHT_PAD_AMOUNT = 33;
                JPanel panel = new JPanel();

                panel.setLayout(new BorderLayout(0 , 0));
                panel.setBorder(new EmptyBorder(0, LEFT_PAD_AMOUNT, 10, 
                                                RIGHT_PAD_AMOUNT));
    
                serverDisplay = new MultilineLabel();
                serverDisplay.setBorder(new EmptyBorder(new Insets(0,5,0,0)));

                // One server per line, with no trailing newline; for example, servers A and B give
                // "A\nB".
                for (Enumeration vlist = 
                         CatalogPathsDialog.this.validServerList.elements();
                     vlist.hasMoreElements();) 
                {
                    serverDisplay.append((String) vlist.nextElement());
                    if (vlist.hasMoreElements()) 
                    {
                        serverDisplay.append("\n");
                    }
                }
    
                scrollPane = new JScrollPane(serverDisplay);
                scrollPane.setViewportBorder(LineBorder.createBlackLineBorder());
                panel.add(scrollPane, BorderLayout.CENTER);

                // Ensure initial scroll position is at line 1.
                scrollPane.getViewport().setViewPosition(new Point(0, 0));
        
                // This causes the scrollbar to appear and the multiline label
                // to refresh (resize) its height.
                serverDisplay.revalidate();
                repaint();
        
                return panel;
            }   // END createValidServerListPanel()
    
        }   // end FinalPanel


        //=================================================================
        //
        // WizardPageArgSupplier implementation
        //
        //=================================================================
        class WizardPageArgSupplier implements DefaultWizardPanelArgSupplier {

            //-------------------------------------------------------------
            // implementation methods

            /**
             * forwards the cancel request to the wizard
             */
            public void clickCancelButton() {
                CatalogPathsWizard.this.clickCancelButton();
            }

            /**
             * returns the parent dialog of the wizard panel
             * @return always null
             */
            public JDialog getParentDialog() {
                return null;
            }

            /**
             * returns the width of the preferred panel size
             * @return the width of the preferred panel size
             */
            public int getPreferredPanelWidth() {
                
                // Returns 400 for the single OK/Cancel panel and 500 for the wizard.
                if (CatalogPathsDialog.this.nonWizardMode)
                {
                    return MAX_WIZARD_PANEL_WIDTH_NON_WIZARD;            
                }
                return MAX_WIZARD_PANEL_WIDTH_POSSIBLE;
            }

            /**
             * returns 'true' if the wizard panel has a common wizard image
             * @return 'true' if the wizard panel has a common wizard image
             */
            public boolean isWizardUsingCommonImage() {
                return false;
            }

        }   // END WizardPageArgSupplier

    }   // end CatalogPathsWizard

}   // end CatalogPathsDialog
