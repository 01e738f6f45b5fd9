/*
 * Shows the archived boot floppies reported by the BMR resource portal in a single-selection
 * table. From it the user can delete one entry, refresh the list, export it, or start the
 * prepare-to-restore and prepare-to-discover actions. The constructor registers an inner adapter
 * with the portal, and both refresh and delete requests name that adapter. Its callbacks replace
 * the stored rows, clear the selection and recompute which actions are enabled. The busy animation
 * (refresh) and the wait cursor (delete) are set before a request and cleared in the matching
 * callback or in portalException.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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
import vrts.nbu.admin.icache.BMRABFModelEvent;
import vrts.nbu.admin.icache.BMRABFModelListener;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class BMRArchBootFloppiesPanel extends BMRBasePanel
{

    private JVMultiViewPane		m_mvpABF;
    // used to display the archived boot floppies information table

    private ArchBootFloppiesTableModel	m_ABFTableModel;
    // used to set the model of the archived boot floppies table

    private ArchBootFloppiesInfo	[]m_abfs;
    // used to store archived boot floppies table row data

    private BMRResourcePortal		m_bmrResourcePortal;
    // used to retrieve data

    private MyBMRABFModelAdapter	m_BMRABFModelAdapter;
    // receive archived boot floppies events

    private DeleteABFAction		m_delABFAction = null;
    // menu delete action for archived boot floppies panel

    private ExportAction		m_exportAction = null;
    // export action

    private SelectPtRAction		m_prepToRestoreAction = null;
    // prepare to restore action

    private PtDAction			m_prepDiscoverAction = null;
    // prepare to discover action

    private ActionImageButton		m_delABFButton;
    
    /**
     * The adapter is registered once here, and the same object is passed with each refresh and
     * delete request below, so all replies for this panel arrive through one listener.
     */
    public BMRArchBootFloppiesPanel(UIArgumentSupplier supplier, UIObject owner)
    {
        super(supplier, owner);

        debugHeader_ = "bmr.BMRArchBootFloppiesPanel-> ";
        m_bmrResourcePortal = m_serverPortal.getBMRResourcePortal();
        m_BMRABFModelAdapter = new MyBMRABFModelAdapter();
        m_bmrResourcePortal.addArchBootFloppiesModelListener(
            m_BMRABFModelAdapter);
        
    }

    /**
     * initTables must have run first: m_mvpABF, which is placed in the centre of the panel, is
     * only created there.
     */
    protected UIComponent createUIComp()
    {
        JPanel uiPanel = new JPanel(new BorderLayout());
        uiPanel.add(m_mvpABF,BorderLayout.CENTER);
        m_uicComp = new UIComponent();
        m_uicComp.setContent(uiPanel);
        return m_uicComp;
    }

    protected void initTables()
    {
	ListSelectionListener selectionListener = 
	    new ListSelectionListener() 
	    {
		public void valueChanged(ListSelectionEvent event) 
		{
		    // Waits for the final event of a selection gesture, so menu state and the title are
		    // updated once per settled change rather than for each intermediate event.
		    if (! event.getValueIsAdjusting()) 
		    {
		        processSelectionChanged(event);
                        Utilities.setTableTitleString(m_mvpABF,LocalizedConstants.TA_BMRArchBootFloppies);

		    }
		}
	    };

	
	m_ABFTableModel = new ArchBootFloppiesTableModel();
	m_mvpABF = new JVMultiViewPane(m_ABFTableModel);
	JVTable table = m_mvpABF.getTable();

	// Only one row can be selected, so the delete action works on the single object that
	// getSelectedObject returns.
	table.setMultipleSelectionAllowed(false);
	table.getSelectionModel().addListSelectionListener(selectionListener);

	table.setRowSelectionAllowed(true);
	table.setColumnSelectionAllowed(false);
	table.setShowGrid(false);
    }

    protected void getResourcesFromServer(boolean refresh)
    {
        // The busy animation started here is stopped by archBootFloppiesRefreshed or
        // portalException on the adapter passed to refreshABFInfo. The refresh flag is not read.
        m_uicComp.showBusyAnimation();
        m_bmrResourcePortal.refreshABFInfo(m_BMRABFModelAdapter);
    }

    protected JVMultiViewPane getCurrentPane()
    {
        return m_mvpABF;
    }

    protected JToolBar createToolBar()
    {
        toolbar_ = new JToolBar();

        Insets buttonMargin = new Insets(0, 0, 0, 0);
        ActionImageButton imageButton;

        toolbar_.setFloatable(false);

        BaseMgmt.addToolBarSpacer(toolbar_);

        // Actions are created lazily, so the toolbar can be built whether or not createMenuBar has
        // already set these fields; if it has, the buttons reuse the menu's action objects.
        if (m_prepToRestoreAction == null)
        {
            m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        }
        imageButton = BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore);
        toolbar_.add(imageButton);
        imageButton.setMargin(buttonMargin);

        if (m_prepDiscoverAction == null)
        {
            m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        }
        imageButton = BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, m_prepDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(imageButton);
        imageButton.setMargin(buttonMargin);
        if (m_delABFAction  == null)
        {
            m_delABFAction = new DeleteABFAction();
        }
        // The delete button is kept in a field because setMenuState enables and disables it
        // directly, together with m_delABFAction.
        m_delABFButton = BaseMgmt.createImageButton(URL_Gs_Delete, m_delABFAction, TT_Delete);
        toolbar_.add(m_delABFButton);
        m_delABFButton.setMargin(buttonMargin);

        if (m_refreshAction == null)
        {
            m_refreshAction = new RefreshAction();
        }
        imageButton = BaseMgmt.createImageButton(URL_Gs_Refresh, m_refreshAction, TT_Refresh);
        toolbar_.add(imageButton);
        imageButton.setMargin(buttonMargin);
        return toolbar_;
    }

    protected JMenuBar createMenuBar()
    {
        // Unlike createToolBar, this assigns new action instances without checking for existing
        // ones. configurePopupMenus reads m_delABFAction and m_exportAction, so it must run after
        // these assignments.
        m_refreshAction = new RefreshAction();
        m_delABFAction = new DeleteABFAction();
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        m_exportAction = new ExportAction(this,getFrame());

        configurePopupMenus();
        
        // Initialize the menus
        m_menuEdit = new CommonMenu(MN_Edit);
        m_menuAction = new CommonMenu(MN_Actions);
        m_menuView = new CommonMenu(MN_View);

        // Edit menu
        m_menuEdit.add(m_delABFAction);

        // Action menu
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepDiscoverAction);
        
        // View menu
        m_menuView.add(m_refreshAction);

        // Now add all the menus to the menu bar

        menubar_ = new JMenuBar();
        menubar_.add(m_menuEdit);
        menubar_.add(m_menuAction);
        menubar_.add(m_menuView);
        return menubar_;
    }
    /**
     * Install the custom popup menu items of the table.
     **/
    protected void configurePopupMenus()
    {
        // Fills exactly three slots in order: delete, a separator, then export.
        int k = 0;
        Object [] customPopupMenuObjects = new Object[3]; 
        customPopupMenuObjects[k++] = m_delABFAction;
        customPopupMenuObjects[k++] = new JPopupMenu.Separator();
        customPopupMenuObjects[k++] = m_exportAction;
        m_mvpABF.setCustomPopupMenuObjects(customPopupMenuObjects);
    }
    /**
     * Reads the bit positions produced by shouldEnable: 14 drives delete (menu action and toolbar
     * button), 1 drives refresh, 5 drives export. The button and the export action are set only by
     * createToolBar and createMenuBar, so both must have run first.
     */
    protected void setMenuState(BitSet toEnable)
    {
        m_delABFAction.setEnabled(toEnable.get(14));
        m_delABFButton.setEnabled(toEnable.get(14));
        m_refreshAction.setEnabled(toEnable.get(1));
	m_exportAction.setEnabled(toEnable.get(5));
    }

    protected BitSet shouldEnable()
    {
        // Bit 5 is set when any row exists, bit 14 when a row is selected, and bit 1 always. For
        // example, three rows with none selected gives {1, 5}: refresh and export on, delete off.
        BitSet toEnable = new BitSet(16);
        JVTable table = getCurrentPane().getTable();

        if (table.getRowCount() > 0)
        {
            toEnable.set(5);
        }
        if (table.getSelectedRowCount() > 0)
        {
            toEnable.set(14);
        }
        toEnable.set(1);
        return toEnable;
    }
    // MENU ACTION CLASSES

    // Delete archived boot floppies object
    class DeleteABFAction extends BMRBasePanelAction
    {
        public DeleteABFAction()
        {
            super(vrts.LocalizedConstants.MN_Delete,
                  new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            // Starts disabled; shouldEnable turns it on only once a row is selected.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            ArchBootFloppiesInfo selections = 
				    (ArchBootFloppiesInfo)getSelectedObject();
			
	   // The client name and configuration name of the selected floppy fill the two placeholders
	   // of the confirmation text.
	   String[] str = new String[2];
	   str[0] = selections.getCustomFloppyFileObject().
				 getClientName();
	   str[1] = selections.getCustomFloppyFileObject().
				 getConfigName();
	   // Declining returns before the wait cursor is set, so nothing has to be undone.
	   if (!AttentionDialog.showYesNoDialog(
                    getFrame(),
                    Util.format(LocalizedConstants.
					FMTq_DeleteABF,str),
                    LocalizedConstants.DG_BMRMgt,
                    JOptionPane.ERROR_MESSAGE,
                    JOptionPane.NO_OPTION))
            {
                return;
            }
            
            getFrame().setCursor(waitCursor_); 
	    // deleteABF takes an array, so the single selection is wrapped in a one-element array. The
	    // wait cursor set above is cleared by archBootFloppiesDeleted or portalException.
	    ArchBootFloppiesInfo [] abfData =
					 new ArchBootFloppiesInfo[1];
	    abfData[0] = selections;

	    m_bmrResourcePortal.deleteABF(abfData,
			 m_BMRABFModelAdapter);
        }
    }

    // RESPONSE HANDLERS

    /**
     * Handle events from the supporting portal.
     **/
    class MyBMRABFModelAdapter implements BMRABFModelListener
    {
        public void archBootFloppiesRefreshed(BMRABFModelEvent event) 
        {
            reflectABFs(event);
	    m_uicComp.hideBusyAnimation();
        }
        /**
         * Once the boot floppies are deleted, show the
         * remaining boot floppies in the table
         * and change the cursor to default cursor.
         **/
	public void archBootFloppiesDeleted(BMRABFModelEvent event)
	{
            // The event's complete list replaces the table contents, rather than the deleted row
            // being removed locally.
            reflectABFs(event);
            getFrame().setCursor(defaultCursor_);
        }

        /**
         * Initialize the boot floppies list to be displayed
         **/
        private void reflectABFs(BMRABFModelEvent event)
        {
            m_abfs = event.getCompleteABFInfo();

            // Clear selections in table so updated table has nothing selected
            m_mvpABF.getTable().setSelectedDataModelRows(null);

            m_ABFTableModel.updateModel(m_abfs); 
            Utilities.setTableTitleString(m_mvpABF,LocalizedConstants.TA_BMRArchBootFloppies);
            // Recomputed after the selection was cleared, so delete ends up disabled and export
            // depends on whether any rows remain.
            setMenuState(shouldEnable());
        }
        public void portalException(PortalExceptionEvent event)
        {
	    // Resets both the cursor and the busy animation, because an exception can answer either a
	    // refresh or a delete request.
	    Utilities.handlePortalException(event,m_uicComp);            
            getFrame().setCursor(defaultCursor_);
	    m_uicComp.hideBusyAnimation();
        }

    }	// End of class MyBMRABFModelAdapter()
	
}
