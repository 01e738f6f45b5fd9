/*
 * Builds and drives the disk array host credentials view: a multi-view table backed by
 * DiskArrayHostsTableModel, plus New, Change and Delete actions offered through menus, popups and
 * toolbar state. getDisplayComponent wires everything once: it creates the three
 * DiskArrayHostsAction objects, registers a listener with the server portal's disk array host
 * delegate, builds the panel and requests data. Refreshes are asynchronous, because the delegate
 * later calls the inner listener, which stores the returned host array, pushes it into the table
 * model and stops the busy animation. Selection changes update the table title and enable Change
 * for exactly one row and Delete for one or more rows.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

/**
 * This class deals with all tasks relating to UI manipulation.
 * Responsible for drawing UI components, adding event listeners,
 * handling events, enabling/disabling menu items & buttons, etc.,
 *
 */

public class DiskArrayHostCredentialsManager extends AbstractChildNodeManager
            implements LocalizedConstants {

    private DiskArrayHostsTableModel m_diskArrayHostsTableModel;

    private JVMultiViewPane m_diskArrayHostsInfoTablePane;

    private JVTable m_diskArrayHostsTable;

    private JPanel m_diskArrayHostsPanel;

    /**
     * Resolved from argumentSupplier_ when the instance is initialized; all three actions and
     * every refresh share this one portal.
     */
    private ServerPortal m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);

    private DiskArrayHostListener m_diskArrayHostListener;

    /**
     * Latest host array from the portal, which selected table rows index into. Null means no reply
     * has arrived yet, and that is what triggers the first fetch.
     */
    private DiskArrayHostInfo[] m_diskArrayHostInfo;

    private DiskArrayHostsAction m_newDiskArrayHostAction;

    private DiskArrayHostsAction m_changeDiskArrayHostAction;

    private DiskArrayHostsAction m_deleteDiskArrayHostAction;

    /**
     * Action command strings shared with DiskArrayHostsAction, which dispatches on them;
     * getActionObject also uses them as keys.
     */
    public static String NEW_DISK_ARRAY_HOST= "new-disk-disk-array-host";

    public static String CHANGE_DISK_ARRAY_HOST= "change-disk-array-host";

    public static String DELETE_DISK_ARRAY_HOST= "delete-disk-array-host";

    /**
     * Constructor
     */
    public DiskArrayHostCredentialsManager (
	    UIArgumentSupplier argumentSupplier) {
	super (argumentSupplier);
    }


    /**
     * This deSelectAllRows is implemented within this class because this class is
     * the owner of the JVTable.
     */

    public void deSelectAllRows () {
	// Skips the clear when the table has not been built yet or has no rows, so the interval 0 to
	// rowCount-1 is never empty.
	if (m_diskArrayHostsTable != null) {
	    if (m_diskArrayHostsTable.getRowCount() > 0) {
		m_diskArrayHostsTable.removeRowSelectionInterval (0,
		    m_diskArrayHostsTable.getRowCount() - 1);
	    }
	}
    }

    public void doChangeAction () {
	m_changeDiskArrayHostAction.doChangeAction ();
    }

    public void doDeleteAction () {
	m_deleteDiskArrayHostAction.doDeleteAction ();
    }

    public void doNewAction () {
        m_newDiskArrayHostAction.doNewAction ();
    }

    public void doRefreshAction () {
	refreshDiskArrayHostInfo ();
    }

    /**
     * Creates the actions first because this menu can be requested before getDisplayComponent has
     * run.
     */
    public CommonMenuItem[] getActionMenuNewEntries () {
	createActionObjects ();
        CommonMenuItem[] menuItems =  new CommonMenuItem[1];
        menuItems[0] = createMenuItem (NEW_DISK_ARRAY_HOST,
                MNe_Disk_Array_Host, URL_GF_new_disk_array_host);
	return menuItems;
    }

    /**
     * Builds everything only on the first call, and later calls return the cached panel. The
     * actions must exist before the panel because its popup items and table action handler use
     * them. The listener is registered before the fetch so the reply reaches it.
     */
    public Component getDisplayComponent () {
	if (m_diskArrayHostsPanel == null) {
	    createActionObjects ();
	    registerPortalListener ();
	    m_diskArrayHostsPanel = getDiskArrayHostsPanel ();
	    initDelegations (m_diskArrayHostsInfoTablePane);
	    fetchDataIfneeded ();
	}
	return m_diskArrayHostsPanel;
    }

    public DocFlavor getDocFlavor () {
	return m_diskArrayHostsTable.getDocFlavor ();
    }

    public Object getPrintData(PageFormat pageFormat) {
	return (m_diskArrayHostsTable.getPrintData (pageFormat));
    }

    public Transferable getTransferable () {
	return m_diskArrayHostsTable.getTransferable ();
    }

    public CommonPopupMenu getTreePopupMenu () {
	CommonPopupMenu popupMenu = new CommonPopupMenu ();
	popupMenu.add (createMenuItem (NEW_DISK_ARRAY_HOST, MNe_New_Disk_Array_Host,
		URL_GF_new_disk_array_host));
	return popupMenu;
    }


    protected void doAction (String actionString) {
    }

    /**
     * Returns the first entry of getSelectedObjects in the order the table reports the rows, or
     * null when nothing is selected.
     */
    public Object getSelectedObject () {
	if (m_diskArrayHostsTable.getSelectedRowCount() == 0) {
	    return null;
	}
	Object[] selectedObjects = getSelectedObjects ();
	return selectedObjects [0];
    }

    /**
     * Selected rows are translated to data model rows so the indexes match m_diskArrayHostInfo,
     * the same array the table model was given; for example, selected model rows {3, 0} yield the
     * hosts at indexes 3 and 0.
     */
    public Object[] getSelectedObjects() {
	if (m_diskArrayHostsTable.getSelectedRowCount() == 0) {
	    return null;
	}
	DiskArrayHostInfo[] objects = new DiskArrayHostInfo
		[m_diskArrayHostsTable.getSelectedRowCount()];
	int[] selectedRows = m_diskArrayHostsTable.getSelectedDataModelRows();
	for (int i = 0; i< selectedRows.length ; i++) {
	    objects[i] = m_diskArrayHostInfo [selectedRows[i]];
	}
	return objects;
    }

    /**
     * The shared New/Change/Delete controls are changed only while this node is selected, but the
     * action objects are always updated so the popup items match the selection. This relies on
     * createActionObjects having already run.
     */
    public void resetMenuAndToolbarWidgets (boolean forceChanges) {
	if (isCurrentlySelectedNode ()) {
		setNewEnabled (true);
		setChangeEnabled (isSingleRowSelected ());
		setDeleteEnabled (isAtleastOneRowSelected ());
	}
	m_changeDiskArrayHostAction.setEnabled(isSingleRowSelected ());
	m_deleteDiskArrayHostAction.setEnabled(isAtleastOneRowSelected ());
    }

    /**
     * Matches the argument by reference against the three constants; anything else yields null.
     */
    public CommonAbstractAction getActionObject (String actionString) {
	if (actionString == NEW_DISK_ARRAY_HOST) {
	    return m_newDiskArrayHostAction;
	}  else if (actionString == CHANGE_DISK_ARRAY_HOST) {
	    return m_changeDiskArrayHostAction;
	}  else if (actionString == DELETE_DISK_ARRAY_HOST) {
	    return m_deleteDiskArrayHostAction;
	} else {
	    return null;
	}
    }

    /**
     * Input - none
     * Output - true if exactly one row is selected
     * Purpose - Function to enable / disable Change Menu and Button
     */
    private boolean isSingleRowSelected () {
	if (m_diskArrayHostsTable != null
		&& m_diskArrayHostsTable.getSelectedRowCount() == 1) {
	    return true;
	}
	return false;
    }

    /**
     * Input - none
     * Output - true if at least one row is selected
     * Purpose - Function to enable / disable Delete Menu and Button
     */
    private boolean isAtleastOneRowSelected () {
	if (m_diskArrayHostsTable != null
		&& m_diskArrayHostsTable.getSelectedRowCount() > 0) {
	    return true;
	}
	return false;
    }

    private JPanel getDiskArrayHostsPanel () {
	JPanel diskArrayHostsPanel = new JPanel (new BorderLayout ());
	m_diskArrayHostsTableModel = new DiskArrayHostsTableModel ();
	m_diskArrayHostsInfoTablePane = new JVMultiViewPane (m_diskArrayHostsTableModel);
	m_diskArrayHostsTable = m_diskArrayHostsInfoTablePane.getTable ();

	// An action event from the table goes straight to the Change action, which acts on the current
	// single selection.
	m_diskArrayHostsTable.addActionListener ( new ActionListener () {
                public void actionPerformed (ActionEvent evt) {
                    m_changeDiskArrayHostAction.doChangeAction ();
                }
            });

	// Keeps the title counts and control enablement in step with every selection change.
	m_diskArrayHostsTable.addListSelectionListener (new ListSelectionListener () {
		public void valueChanged (ListSelectionEvent e) {
		    setDiskArrayHostsTableTitle ();
		    resetMenuAndToolbarWidgets (false);
		}
	    });

	m_diskArrayHostsInfoTablePane.setCustomPopupMenuComponents
		(getDiskArrayHostsPopupMenu ());
	diskArrayHostsPanel.add (m_diskArrayHostsInfoTablePane, BorderLayout.CENTER);
	// The panel is added to the inherited main panel, and that container is what gets returned and
	// cached.
	addToMainPanel (diskArrayHostsPanel);
	return getPanel ();
    }

    /**
     * Fills the title format with the total row count and the selected row count; with 5 hosts and
     * 2 selected, the arguments are "5" and "2".
     */
    private void setDiskArrayHostsTableTitle () {
	String[] numbers = new String[]{String.valueOf
		(m_diskArrayHostsTableModel.getRowCount()),
		String.valueOf (m_diskArrayHostsTable.getSelectedDataModelRows().length)};
	m_diskArrayHostsInfoTablePane.setTableTitleText (Util.format
		(FMT_numberArg_Disk_Array_Hosts_numberArg_Selected, numbers));
    }

    private JComponent[] getDiskArrayHostsPopupMenu () {
	JComponent[] popupComponents =  new JComponent[3];
	popupComponents [0] = createMenuItem (NEW_DISK_ARRAY_HOST,
		MNe_New_Disk_Array_Host, URL_GF_new_disk_array_host);
	popupComponents [1] = createMenuItem (CHANGE_DISK_ARRAY_HOST,
		MNe_Change, URL_Gs_Change);
	popupComponents [2] = createMenuItem (DELETE_DISK_ARRAY_HOST,
		MN_Delete, URL_Gs_Delete);
	return popupComponents;
    }

    private void fetchDataIfneeded () {
	if (m_diskArrayHostInfo == null) {
	    refreshDiskArrayHostInfo ();
	}
    }

    /**
     * Starts the busy animation and asks the delegate to reload. The animation is stopped only in
     * the listener's modelUpdated or portalException callback.
     */
    private void refreshDiskArrayHostInfo () {
	showBusyAnimation ();
	m_serverPortal.getDiskArrayHostDelegate ().refreshDiskArrayHostList
		(m_diskArrayHostListener);
    }


    /**
     * Guarded so that repeated calls register only one listener.
     */
    private void registerPortalListener () {
	if (m_diskArrayHostListener == null) {
	    m_diskArrayHostListener = new DiskArrayHostListener ();
	    m_serverPortal.getDiskArrayHostDelegate ().addDiskArrayHostModelListener
		    (m_diskArrayHostListener);
	}
    }

    /**
     * All three are created together but checked only through the New action. Each one registers
     * its own console-state listener in the DiskArrayHostsAction constructor.
     */
    private void createActionObjects () {
	if (m_newDiskArrayHostAction == null) {
	    m_newDiskArrayHostAction = new DiskArrayHostsAction (this,
		    argumentSupplier_, m_serverPortal);
	    m_changeDiskArrayHostAction = new DiskArrayHostsAction (this,
		    argumentSupplier_, m_serverPortal);
	    m_deleteDiskArrayHostAction = new DiskArrayHostsAction (this,
		    argumentSupplier_, m_serverPortal);
	}
    }

    private class DiskArrayHostListener extends DiskArrayHostModelAdapter {
	/**
	 * Replaces the cached array before updating the table model, so getSelectedObjects indexes the
	 * same data the table shows.
	 */
	public void modelUpdated (DiskArrayHostEvent event) {
	    m_diskArrayHostInfo = event.getDiskArrayHostModel();
	    m_diskArrayHostsTableModel.setData(m_diskArrayHostInfo);
	    m_diskArrayHostsTableModel.fireTableDataChanged ();
	    setDiskArrayHostsTableTitle ();
	    hideBusyAnimation ();
	}

	/**
	 * On failure the old data stays. The error is shown, the title and controls are recomputed
	 * against the current table, and the busy animation is stopped so the view is usable again.
	 */
	public void portalException (PortalExceptionEvent event) {
	    debugPrint ("DiskArrayHostCrednetialsManager->DiskArrayHostListener->portalException: "
		    + event.getPortalException());
	    displayMessageToUser (vrts.LocalizedConstants.TT_Refresh, event.getPortalException().getMessages());
	    setDiskArrayHostsTableTitle ();
	    resetMenuAndToolbarWidgets (false);
	    hideBusyAnimation ();
	}
    }


}
