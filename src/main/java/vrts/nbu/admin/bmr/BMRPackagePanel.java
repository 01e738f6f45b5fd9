/*
 * Shows the BMR packages held by the server in a single-selection table, and lets the user delete
 * one, refresh or export the list, or start the prepare-to-restore and prepare-to-discover
 * actions. Delete and refresh requests go to the resource portal asynchronously, and each passes
 * the inner adapter as the listener. The adapter's callbacks replace the table data, clear the
 * selection and recompute which actions are enabled through shouldEnable and setMenuState.
 * setMenuState uses the export action, which only createMenuBar builds, and the delete button,
 * which only createToolBar builds, so both must have run before any portal callback arrives.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.BMRPackageModelEvent;
import vrts.nbu.admin.icache.BMRPackageModelListener;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class BMRPackagePanel extends BMRBasePanel {

    private JVMultiViewPane m_mvpPackage;
    private PackageTableModel m_packageTableModel;
    /**
     * Holds the complete package array from the latest delete or refresh event; each event
     * replaces it as a whole.
     */
    private vrts.nbu.admin.bmr.db.Package[] m_packages;

    private BMRResourcePortal       m_bmrResourcePortal;
    /**
     * One adapter instance receives every callback; it is registered in the constructor and also
     * passed with each refresh and delete request.
     */
    private MyBMRPackageModelAdapter m_BMRPackageModelAdapter = null;

    // actions //
    private DeletePackageAction m_deletePackageAction;
    private ExportAction	m_exportAction;

    // buttons //
    private ActionImageButton  m_delPkgBtn;

    /**
     * Stays null until createToolBar or createMenuBar runs. The toolbar creates it only if it is
     * still null, but the menu bar always replaces it.
     */
    private SelectPtRAction m_prepToRestoreAction = null;
    private PtDAction m_prepDiscoverAction = null;



    /**
     * Constructor
     */
    public BMRPackagePanel(UIArgumentSupplier argumentSupplier,
                           UIObject    uiObject) {
        super(argumentSupplier, uiObject);
        debugHeader_ = "bmr.BMRPackagePanel->";
        m_bmrResourcePortal	=  m_serverPortal.getBMRResourcePortal();
        m_BMRPackageModelAdapter	= new MyBMRPackageModelAdapter();
        // Registering here, before any table exists, means the adapter is already listening when
        // the first refresh is requested.
        m_bmrResourcePortal.addPackageModelListener(m_BMRPackageModelAdapter);
    }

    /**
     * create the contents of the panel
     * 
     */
    protected UIComponent createUIComp() {
        JPanel panel    = new JPanel(new BorderLayout());
        // m_mvpPackage is created in initTables, so initTables must run before this method.
        panel.add(m_mvpPackage, BorderLayout.CENTER);
        m_uicComp   = new UIComponent();
        m_uicComp.setContent(panel);
        return (m_uicComp);
    } // End createUIComp


    /**
     * create the table(s) and its model(s)
     */
    protected void initTables() {
        ActionListener actionListener = new ActionListener () {
            public void actionPerformed (ActionEvent evt) {
                processDoubleClick (evt);
            }
        };
        ListSelectionListener selListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Acts only once the selection has settled, so a drag across rows updates the
                // title and menus once and not for every step.
                if (!evt.getValueIsAdjusting()) {
                    processSelectionChanged(evt);
                    Utilities.setTableTitleString(m_mvpPackage, TA_BMRPackages);
                }
            }

        };
        // create all models and add listeners to the multiviewpanels
        m_packageTableModel = new PackageTableModel();

        m_mvpPackage = new JVMultiViewPane(m_packageTableModel);

        JVTable table = m_mvpPackage.getTable();
        // Single selection matches DeletePackageAction, which reads only one selected object.
        table.setMultipleSelectionAllowed(false);
        table.addActionListener (actionListener);
        table.getSelectionModel().addListSelectionListener(selListener);
        table.setRowSelectionAllowed (true);
        table.setColumnSelectionAllowed (false);
        table.setShowGrid (false);
    } // End initTables


    /**
     * event handler to process double click of a mouse
     * over a table
     */
    public void processDoubleClick(ActionEvent evt) {
    }


    /**
     * The refresh flag is ignored and the full package list is always requested. The busy
     * animation started here is hidden in packagesRefreshed or portalException.
     */
    protected void getResourcesFromServer(boolean refresh) {
        m_uicComp.showBusyAnimation();
        m_bmrResourcePortal.refreshPackageInfo(m_BMRPackageModelAdapter);
    } // End getResourcesFromServer


    protected JVMultiViewPane getCurrentPane() {
        return m_mvpPackage;
    }

    /**
     * create the toolbar
     */
    protected JToolBar createToolBar() {
        toolbar_ = new JToolBar();
        Insets btnIns = new Insets(0,0,0,0);
        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer (toolbar_);

        //Prepare To Rescue
        if(m_prepToRestoreAction == null)
            m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        // If createMenuBar ran first, the button reuses the menu's action, so enabling the action
        // also updates the button.
        ActionImageButton btn1
            = BaseMgmt.createImageButton (URL_GF_PrepareToRestore, 
                                          m_prepToRestoreAction, TT_PrepareToRestore);
        toolbar_.add(btn1);
        btn1.setMargin (btnIns);

        //Prepare To Discover
        if(m_prepDiscoverAction == null)
            m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        ActionImageButton btn2
            = BaseMgmt.createImageButton (URL_GF_PrepareToDiscover, 
                                          m_prepDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(btn2);
        btn2.setMargin (btnIns);

        // Delete
        if( m_deletePackageAction == null)
            m_deletePackageAction	= new DeletePackageAction();
        // Kept in a field because setMenuState enables and disables it alongside the delete
        // action.
        m_delPkgBtn	= BaseMgmt.createImageButton (
                                                      URL_Gs_Delete, m_deletePackageAction, TT_Delete);
        toolbar_.add (m_delPkgBtn);
        m_delPkgBtn.setMargin (btnIns);

        // Refresh
        if(m_refreshAction == null)
            m_refreshAction = new RefreshAction();
        ActionImageButton btnR	= BaseMgmt.createImageButton (URL_Gs_Refresh,
                                                              m_refreshAction, TT_Refresh);
        toolbar_.add (btnR);
        btnR.setMargin (btnIns);

        return (toolbar_);
    } // End createToolBar


    protected JMenuBar createMenuBar() {
        // Always builds new actions here, replacing any that createToolBar created earlier.
        m_refreshAction = new RefreshAction();
        m_deletePackageAction   = new DeletePackageAction();
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        // The export action is created only here, yet configurePopupMenus and setMenuState both
        // depend on it.
        m_exportAction	= new ExportAction(this, getFrame() );

        // Must follow the action creation above, because the popup array captures the current
        // action references.
        configurePopupMenus();
        m_menuEdit	= new CommonMenu (MN_Edit);
        m_menuAction    = new CommonMenu (MN_Actions);
        m_menuView	= new CommonMenu (MN_View);

        m_menuEdit.add(m_deletePackageAction);
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepDiscoverAction);
        m_menuView.add(m_refreshAction);

        menubar_	= new JMenuBar();
        menubar_.add (m_menuEdit);
        menubar_.add (m_menuAction);
        menubar_.add (m_menuView);

        return (menubar_);
    } // End createMenuBar


    protected void configurePopupMenus() {
        int index = 0;
        // Filled as index 0 delete, 1 separator, 2 export; the array size must match the three
        // entries.
        Object popupItems[] = new Object[3];
        popupItems [index++] = m_deletePackageAction;
        popupItems [index++] = new JPopupMenu.Separator();
        popupItems [index++] = m_exportAction;
        m_mvpPackage.setCustomPopupMenuObjects(popupItems);
    } // End configurePopupMenus


    // state bits: 1 = panel (refresh), 5 = export, 10 = package selected
    protected void setMenuState (BitSet state) {
        // Bit 10 drives both the delete action and the toolbar button, because the button holds
        // its own enabled state.
        m_deletePackageAction.setEnabled (state.get (10));
        m_delPkgBtn.setEnabled (state.get (10));
        m_refreshAction.setEnabled (state.get (1));
        m_exportAction.setEnabled(state.get (5));
    } // End setMenuState


    protected BitSet shouldEnable() {
        // The size is only a hint; setting bits 5 and 10 makes the set grow as needed.
        BitSet state = new BitSet (3);

        JVMultiViewPane currModel = getCurrentPane();
        JVTable  Table = currModel.getTable();
        int rows = Table.getRowCount();
        // Export needs data: with 0 rows bit 5 stays clear and export is disabled, while with 3
        // rows it is enabled.
        if (rows > 0) {
            state.set (5);
        }
        int selrows = Table.getSelectedRowCount();
        if(selrows > 0) {
            state.set(10);
        }
        // Refresh is always available, even when the table is empty.
        state.set(1);
        return (state);
    } /// End of shouldEnable


    class DeletePackageAction extends BMRBasePanelAction {
        public DeletePackageAction () {
            super(vrts.LocalizedConstants.MN_Delete, new ImageIcon (vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            // Starts disabled until a selection sets bit 10.
            setEnabled(false);

        }
        public void actionPerformed(ActionEvent evt) {
            vrts.nbu.admin.bmr.db.Package servers[] = new vrts.nbu.admin.bmr.db.Package [1];
            // Wrapped in a one-element array because deletePackage takes an array of packages.
            servers[0] = (vrts.nbu.admin.bmr.db.Package) getSelectedObject();
            String msg = Util.format (FMTq_DeletePackage, servers[0].getName());
            // Answering No, which is the default, returns before anything is sent to the portal.
            if (!AttentionDialog.showYesNoDialog(getFrame(),
                                                msg,
                                                DG_BMRMgt, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION))
                return;
            // The wait cursor is reset in packagesDeleted or portalException.
            getFrame().setCursor(waitCursor_);
            m_bmrResourcePortal.deletePackage (servers, m_BMRPackageModelAdapter);
        }// End of actionPerformed
    } // End of DeletePackageAction



    class MyBMRPackageModelAdapter implements BMRPackageModelListener {


        public void packagesDeleted(BMRPackageModelEvent e) {
            reflectPackages (e);
            getFrame().setCursor(defaultCursor_);
        }

        public void packagesRefreshed(BMRPackageModelEvent e) {
            reflectPackages (e);
            m_uicComp.hideBusyAnimation();
        }

        private void reflectPackages(BMRPackageModelEvent e) {
            m_packages = e.getCompletePackageInfo();
            // Clearing the selection before loading new data stops old row indices from pointing
            // into the new list. Because getSelectedRowCount is then 0, shouldEnable leaves bit 10
            // clear and delete becomes disabled.
            m_mvpPackage.getTable().setSelectedDataModelRows (null);
            m_packageTableModel.updateModel(m_packages);
            Utilities.setTableTitleString(m_mvpPackage, TA_BMRPackages);
            setMenuState (shouldEnable ());
        }							

        /**
         * Resets both the cursor and the busy animation, because the failed request may have been
         * either a delete or a refresh.
         */
        public void portalException (PortalExceptionEvent e) {
            Utilities.handlePortalException (e, m_uicComp);
            getFrame().setCursor(defaultCursor_);
            m_uicComp.hideBusyAnimation();
        } // End portalException

    } // End class MyBMRPackageModelAdapter
} // End class BMRPackagePanel
