/*
 * Lists boot servers from the BMR portal in a multi-selection table. From it the user can open a
 * properties dialog for one server, delete one or several servers, refresh, export, and start the
 * prepare-to-restore and prepare-to-discover actions. The constructor registers an inner adapter
 * with the portal, and the refresh and delete requests both pass that adapter. Its
 * bootServerRefreshed callback replaces the rows, clears the selection, recomputes the enabled
 * actions and resets the cursor and busy animation. Properties dialogs are kept in a manager keyed
 * by server name plus boot server name, so an open dialog is reused.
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
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.icache.BMRBSModelEvent;
import vrts.nbu.admin.icache.BMRBSModelListener;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class BMRBSPanel extends BMRBasePanel
{
    private JVMultiViewPane m_mvpBS;
    // used to display the boot servers table
    
    protected BootTableModel	m_bsTableModel;
    // used to set the model of the boot server table

    private BootServer		[]m_bootServers;
    // used to store boot server table row data

    private BMRPortal		m_bmrHostsPortal;
    // used to retrieve data

    private MyBMRBSModelAdapter m_BMRBSModelAdapter = null;
    // receive Boot server events

    private ShowPropertyAction	m_showPropertyAction;     
    // menu View Property dialog for boot servers panel

    private DeleteBSAction	m_delBSAction;
    // menu delete action for boot servers config panel

    private ExportAction	m_exportAction;
    // export action for boot servers panel

    private SelectPtRAction	m_prepToRestoreAction = null;
    // prepare to restore action

    private PtDAction		m_prepDiscoverAction = null;
    // prepare to discover action

    private ActionImageButton	m_delBSbtn;
    
    /**
     * Constructs the Panel
     **/
    public BMRBSPanel(UIArgumentSupplier supplier, UIObject m_owner)
    {
        // Boot server data comes from the hosts portal (getBMRPortal), not the resource portal.
        // The adapter created here is the one later passed to both refresh and delete requests.
        super(supplier, m_owner);

        
        debugHeader_ = "bmr.BMRBSPanel->";
        m_bmrHostsPortal = m_serverPortal.getBMRPortal();
        m_BMRBSModelAdapter = new MyBMRBSModelAdapter();
        m_bmrHostsPortal.addBSModelListener(m_BMRBSModelAdapter); 


    }

    /**
     * m_mvpBS must already exist, so initTables has to run before this.
     */
    protected UIComponent createUIComp()
    {
        JPanel uiPanel = new JPanel(new BorderLayout());
        uiPanel.add(m_mvpBS,BorderLayout.CENTER);
        m_uicComp = new UIComponent();
        m_uicComp.setContent(uiPanel);
        return m_uicComp;
    }

    protected void initTables()
    {
	ActionListener doubleClickListener;
	doubleClickListener = new ActionListener() 
	{
	    public void actionPerformed(ActionEvent event) {
		processDoubleClick(event);
	    }
	};

	ListSelectionListener selectionListener = new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                // Acts only on the final event of a selection gesture, so menu state and the title
                // are recomputed once per settled change.
                if (! event.getValueIsAdjusting())
                {
                    processSelectionChanged(event);
                    Utilities.setTableTitleString(m_mvpBS,LocalizedConstants.TA_BMRBootServers);
                }
            }
        };

	m_bsTableModel = new BootTableModel();
	m_mvpBS = new JVMultiViewPane(m_bsTableModel);
	JVTable table = m_mvpBS.getTable();

	// Several rows may be selected: DeleteBSAction handles any number of them, while properties is
	// enabled only for exactly one.
	table.setMultipleSelectionAllowed(true);
	table.addActionListener(doubleClickListener); 
	table.getSelectionModel().addListSelectionListener(selectionListener); 
        table.setRowSelectionAllowed(true);
	table.setColumnSelectionAllowed(false);
	table.setShowGrid(false);
    }

    public void processDoubleClick(ActionEvent event)
    {
	// Reuses the menu's properties action, calling actionPerformed directly so its enabled state
	// is not consulted. null is passed because the action never reads its event.
	m_showPropertyAction.actionPerformed(null);
    }

    /**
     * Request data from server to populate this panel.
     **/
    protected void getResourcesFromServer(boolean forceFresh)
    { 
        // The busy animation is stopped by the adapter's bootServerRefreshed or portalException.
        // The forceFresh flag is not read.
        m_uicComp.showBusyAnimation();
        m_bmrHostsPortal.refreshBSInfo(m_BMRBSModelAdapter);

    }

    protected JVMultiViewPane getCurrentPane()
    {
        return m_mvpBS;
    }

    /**
     * Build and return the toolbar for BMR management.
     * @return toolbar
     */
    protected JToolBar createToolBar()
    {
        toolbar_ = new JToolBar();
        ActionImageButton imageButton;

        Insets buttonMargin = new Insets(0, 0, 0, 0);

        toolbar_.setFloatable(false);

        BaseMgmt.addToolBarSpacer(toolbar_);

        // Lazy creation lets the toolbar share action objects already made by createMenuBar, or
        // create them itself if the toolbar is built first.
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

        if (m_delBSAction == null)
        {
            m_delBSAction = new DeleteBSAction();
        }
        // Kept in a field so setMenuState can enable the button directly, together with
        // m_delBSAction.
        m_delBSbtn = BaseMgmt.createImageButton(URL_Gs_Delete, m_delBSAction, TT_Delete);
        toolbar_.add(m_delBSbtn);
        m_delBSbtn.setMargin(buttonMargin);

        if (m_refreshAction == null)
        {
            m_refreshAction = new RefreshAction();
        }
        imageButton = BaseMgmt.createImageButton(URL_Gs_Refresh, m_refreshAction, TT_Refresh);
        toolbar_.add(imageButton);
        imageButton.setMargin(buttonMargin);

        return toolbar_;
    }

    /**
     * Build and return the menubar for BMR management.
     * @return menubar
     */
    protected JMenuBar createMenuBar()
    {
        // Create the actions first
        m_refreshAction = new RefreshAction();
        // All actions are created new here. configurePopupMenus reads m_showPropertyAction,
        // m_delBSAction and m_exportAction, so it has to follow these assignments.
        m_showPropertyAction = new ShowPropertyAction();
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        m_delBSAction = new DeleteBSAction();
        m_exportAction = new ExportAction(this,getFrame());

        configurePopupMenus();
        
        // Initialize the menus
        m_menuEdit = new CommonMenu(MN_Edit);
        m_menuAction = new CommonMenu(MN_Actions);
        m_menuView = new CommonMenu(MN_View);

        // Edit menu
        m_menuEdit.add(m_delBSAction);

        // Action menu
        m_menuAction.add(m_showPropertyAction);
        m_menuAction.addSeparator();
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
        int k = 0;
        // Four slots in order: properties, delete, a separator, then export.
        Object [] customPopupMenuObjects = new Object[4]; 
        customPopupMenuObjects[k++] = m_showPropertyAction;
        customPopupMenuObjects[k++] = m_delBSAction;
        customPopupMenuObjects[k++] = new JPopupMenu.Separator();
        customPopupMenuObjects[k++] = m_exportAction;
        m_mvpBS.setCustomPopupMenuObjects(customPopupMenuObjects);
    }
    protected void setMenuState(BitSet toEnable)
    {
	// Applies the shouldEnable bits: 0 to properties, 15 to delete (action and toolbar button), 1
	// to refresh, 5 to export. The button is set only by createToolBar, so that must have run
	// first.
	m_showPropertyAction.setEnabled(toEnable.get(0));
        m_delBSAction.setEnabled(toEnable.get(15));
        m_delBSbtn.setEnabled(toEnable.get(15));
        m_refreshAction.setEnabled(toEnable.get(1));
	m_exportAction.setEnabled(toEnable.get(5));
    }

    protected BitSet shouldEnable()
    {
        // Bit 5 is set if any row exists, bit 15 if at least one row is selected, bit 0 only when
        // exactly one row is selected, and bit 1 always. Two rows selected gives {1, 5, 15}:
        // delete on, properties off; one row selected gives {0, 1, 5, 15}.
        BitSet toEnable = new BitSet();
        JVTable table = getCurrentPane().getTable();
        if (table.getRowCount() > 0)
        {
            toEnable.set(5);
        }
        if(table.getSelectedRowCount() > 0)
        {
            if (table.getSelectedRowCount() == 1)
            {
                toEnable.set(0);
            }
            toEnable.set(15);
        }
        toEnable.set(1);
        return toEnable;
    }

    /**
     * Get array of BootServer[] of all selections in the server list
     **/
    public BootServer[] getSelectedBootServers()
    {
	JVTable table = getCurrentPane().getTable();
	VMultiViewModel tableModel = (VMultiViewModel)table.getDataModel();
	// Selected rows are taken as data-model indices, the form that getRowObject is given below.
	int [] selectedRows = table.getSelectedDataModelRows();
	// Stays null when nothing is selected, so callers get null rather than an empty array;
	// DeleteBSAction checks for this.
	BootServer []selectedData = null;
	if(selectedRows.length > 0)
	{
	    selectedData = new BootServer[selectedRows.length];
	    for (int i = 0; i < selectedRows.length; i++)
	    {
		selectedData[i] = (BootServer)tableModel.getRowObject(selectedRows[i]);
	    }
	}
	return selectedData;
    }


    class ShowPropertyAction extends BMRBasePanelAction
    {
        public ShowPropertyAction()
        {
            super(LocalizedConstants.MNe_Properties,
                  new ImageIcon(LocalizedConstants.URL_GF_Properties));
            // Starts disabled; shouldEnable enables it only when exactly one row is selected.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            BootServer selections = (BootServer)getSelectedObject();

            // The lookup key is the supplier's server name joined directly to the boot server
            // name, so each pair of names maps to its own dialog.
            BootServerPropertiesDialog dialogRef  = 
		    BootServerPropertiesDialogManager.getBootServerPropertiesDialog(argumentSupplier_.getServerName() + selections.getName());
    
            if (dialogRef != null)
            {
                // An existing dialog is hidden and shown again to bring it back, instead of a
                // second one being created.
                dialogRef.hide();
                dialogRef.show();
            }
            else
            {
            
                // The wait cursor covers only the construction and display of a new dialog; it is
                // reset after registration below.
                getFrame().setCursor(waitCursor_);

                BootServerPropertiesDialog mDialog = new BootServerPropertiesDialog(argumentSupplier_, false, selections);

                mDialog.setTitle(Util.format(LocalizedConstants.DG_BootServerProperties, selections.getName()));	
                mDialog.setLocationRelativeTo(getFrame());
                mDialog.setVisible(true);
            
                mDialog.toFront();
                // Registered under the same key built for the lookup above, so the next request
                // for this boot server finds this dialog.
                BootServerPropertiesDialogManager.addBootServerPropertiesDialog(argumentSupplier_.getServerName() + selections.getName(), mDialog);
    
                getFrame().setCursor(defaultCursor_);
            }
        }
    }

    class DeleteBSAction extends BMRBasePanelAction
    {
        public DeleteBSAction()
        {
            super(vrts.LocalizedConstants.MN_Delete,
                  new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e)
        {
            // A null result means no row is selected, so the action does nothing.
            BootServer[] selections = getSelectedBootServers();
            if(selections == null)
            {
                return;
            }

            // One selection names the server in the prompt, while several get a generic prompt.
            // Declining either prompt returns before the cursor changes.
            if(selections.length == 1) 
	    {
		if (!AttentionDialog.showYesNoDialog(
			 getFrame(),
			 Util.format(LocalizedConstants.FMTq_DeleteBS,
				     selections[0].getName()),
			 LocalizedConstants.DG_BMRMgt,
			 JOptionPane.ERROR_MESSAGE,
			 JOptionPane.NO_OPTION))
		{
		    return;
		}
	    } 
	    else if(selections.length > 1) 
	    // here we are considering the case of 
	    // multiple selection 
	    {
		if (!AttentionDialog.showYesNoDialog(
			 getFrame(),
			 LocalizedConstants.FMTq_DeleteSelectedBS,
			 LocalizedConstants.DG_BMRMgt,
			 JOptionPane.ERROR_MESSAGE,
			 JOptionPane.NO_OPTION))
		{
		    return;
		}
            }
            
            // we are now considering the case if single or multiple
            // selection are allowed
            // and we will either delete single/multiple selections.
            
            getFrame().setCursor(waitCursor_); 
            // The wait cursor set just before this call is reset by the adapter's
            // bootServerRefreshed or portalException, which are its only two methods.
            m_bmrHostsPortal.deleteBootServers(selections, 
                    m_BMRBSModelAdapter);
        }
    }
  
   
    
    
    /**
     * Handle events from the supporting portal.
     **/
    class MyBMRBSModelAdapter implements BMRBSModelListener
    {
        
	public void bootServerRefreshed(BMRBSModelEvent event)
	{   
	    // Stores the complete list, then clears the selection so old row indices do not apply to
	    // the new rows. After the model is rebuilt, the recomputed menu state leaves properties
	    // and delete disabled.
	    m_bootServers = event.getCompleteBSInfo();
	    m_mvpBS.getTable().setSelectedDataModelRows(null);
	    m_bsTableModel.updateModel(m_bootServers);
	    setMenuState(shouldEnable());
	    Utilities.setTableTitleString(m_mvpBS,LocalizedConstants.TA_BMRBootServers);
	    getFrame().setCursor(defaultCursor_);
	    m_uicComp.hideBusyAnimation();
	}

	public void portalException(PortalExceptionEvent event)
	{
	    // Resets both the cursor and the busy animation, because an exception can answer either a
	    // refresh or a delete request.
	    Utilities.handlePortalException(event,m_uicComp);         
	    getFrame().setCursor(defaultCursor_);
	    m_uicComp.hideBusyAnimation();
	}
        
    }	// End of class MyBMRBSModelAdapter()
    
}
