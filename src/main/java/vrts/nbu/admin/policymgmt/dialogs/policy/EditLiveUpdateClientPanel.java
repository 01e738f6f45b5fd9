/*
 * Shows and edits the client list of a live update policy as a table, with New, Change, Delete and
 * Import buttons and a matching right-click menu. The current table selection decides which
 * buttons and menu items are enabled. Button, menu and table actions all lead to add, change or
 * delete flows, which open a client dialog or a confirmation dialog. Each flow that reaches the
 * server gets the policy portal, registers a one-shot client listener, then starts the
 * asynchronous portal call. On success the listener updates the table model, on failure it shows
 * an error, and in both cases it unregisters itself.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.LocalizedConstants;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.ObjectNameProvider;
import vrts.common.utilities.Util;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PolicyModelClientAdapter;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.liveupdate.ImportClientStatusDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.table.ClientListColumnHeaders;
import vrts.nbu.admin.policymgmt.common.table.ClientListModelConstants;
import vrts.nbu.admin.policymgmt.dialogs.EditClientDialog;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.ImportClientsFromPolicyDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

/**
 * Implements the tab contract so the owning dialog can ask for a help ID and call showTab and
 * cleanupTab, both of which do nothing here.
 */
public class EditLiveUpdateClientPanel extends JPanel implements
		EditClassTabPanel, BackupPoliciesConstants {
	/**
	 * Holds the ClientInfo rows shown in the table; created in createTablePanel and given its
	 * backing list by setData.
	 */
	private ClientInfoTableModel m_clientTableModel = null;
	private JVTablePane m_ClientTablePane;
	private JVTable m_ClientTable;
	private JVButton m_newButton = null;
	private JVButton m_deleteButton = null;
	private JVButton m_changeButton = null;
	/**
	 * Policy whose clients are listed. The add and import flows replace it with a freshly fetched
	 * copy before calling the server, and isDuplicate checks names against its client array rather
	 * than against the table rows.
	 */
	private PolicyInfo m_policyInfo = null;
	private DefaultPolicyResources m_policyResources = null;
	/**
	 * Shared by the three buttons and the three popup items, which are told apart by action
	 * command; it must be assigned before getClientPopupMenu runs because createMenuItem attaches
	 * it.
	 */
	private ActionListener actionListener = null;
	/**
	 * Parent for every dialog and error message this panel opens; it also takes the wait cursor or
	 * input blocking while server calls run.
	 */
	private CommonDialog editLiveUpdateClassDialog = null;
	private static Cursor WAIT_CURSOR = Cursor
			.getPredefinedCursor(Cursor.WAIT_CURSOR);
	/**
	 * Popup items stored as 0 add, 1 change, 2 delete; setMenuEnable relies on this order.
	 */
	private JComponent[] m_menuItems = null;
	private ImportClientsBaseDlg importClientsBaseDlg = null;

	/**
	 * Non-null only while the busy animation is showing; showBusyAnimation creates and clears it.
	 */
	private BusyAnimation busyAnimation_ = null;

	ImportClientsFromPolicyDlg selectionPolicyDialog = null;
	
	/**
	 * Action commands shared by buttons and popup items; performButtonProcessing compares against
	 * these exact strings.
	 */
	public static final String REMOVE_CMD = "REMOVE";
	public static final String CHANGE_CMD = "CHANGE";
	public static final String ADD_CMD = "ADD";

	private JVButton importClients = null;
	/**
	 * Written by the import listener and read by displayErrorDialog to work out how many clients
	 * an import attempted.
	 */
	private int addedClientCount = 0;
	
	public EditLiveUpdateClientPanel(
			EditLiveUpdateClassDialog editLiveUpdateClassDialog,
			DefaultPolicyResources m_policyResources, PolicyInfo m_policyInfo) {
		// Fields are set first because addComponents and initializeData read the resources and the
		// policy.
		this.editLiveUpdateClassDialog = editLiveUpdateClassDialog;
		this.m_policyInfo = m_policyInfo;
		this.m_policyResources = m_policyResources;
		// Builds the table model that initializeData then fills, so this call must come first.
		addComponents();
		initializeData();
	}

	/**
	 * Builds the Import button and stores it in importClients. Each click creates a new import
	 * dialog titled with the current policy name and passes it the current policy and resources.
	 */
	public JButton createImportButton() {
		importClients = new JVButton(vrts.nbu.admin.policymgmt.util.LocalizedString.IMPORT_CLIENT_BT);
		importClients.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == importClients ) {
					importClientsBaseDlg = new ImportClientsBaseDlg(
							editLiveUpdateClassDialog,
							Util.format(LocalizedString.Import_CLIENT_TITLE ,new Object[]{m_policyInfo.getPolicyName()}), true,
							m_policyInfo, m_policyResources);
					// init is called before the dialog is made visible.
					importClientsBaseDlg.init();
					importClientsBaseDlg.setVisible(true);
				}
			}});

		return importClients;
	}
	private void addComponents() {
		setLayout(new GridBagLayout());

		// The table goes in row 0 and takes all spare space, while the button row at gridy 2 has
		// zero weights and keeps its preferred height.
		GUIHelper
				.addTo(this, createTablePanel(), 0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
						new Insets(5, 5, 5, 5), 0, 0);
		// The button panel is built after the table panel because createButtonPanel installs the
		// popup on m_ClientTablePane.
		GUIHelper
				.addTo(this, createButtonPanel(), 0, 2, 1, 1, 0, 0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 5, 5), 0, 0);
	}

	private JPanel createTablePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5),
				new BevelBorder(BevelBorder.LOWERED)));

		m_clientTableModel = new ClientInfoTableModel();
		m_ClientTablePane = new JVTablePane(m_clientTableModel);
		m_ClientTable = m_ClientTablePane.getTable();
		m_ClientTablePane
				.setBorder(new CompoundBorder(new FocusedLineBorder(
						getBackground(), 1, m_ClientTable, m_ClientTablePane),
						m_ClientTablePane.getBorder()));
		m_ClientTable.autoAdjustColumnsToViewportSize();
		m_ClientTable
				.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(
							ListSelectionEvent e) {
						// Acts only on the final event of a selection gesture, so button states
						// are recomputed once per change.
						if (!e.getValueIsAdjusting())
							processTableSelectionEvent(e);
					}
				});

		// The table's own action event opens the change dialog for the first selected row, the
		// same path as the Change button.
		m_ClientTable
				.addActionListener(new ActionListener() {
					public void actionPerformed(
							ActionEvent e) {
						changeClients();
					}
				});
		GUIHelper
				.addTo(panel, m_ClientTablePane, 0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
						new Insets(5, 5, 5, 5), 0, 0);
		return panel;
	}

	private JPanel createButtonPanel() {
		// Create the buttons
		m_newButton = new JVButton(vrts.nbu.LocalizedConstants.BTe_New, Icons.NEWS_ICON);
		m_changeButton = new JVButton(vrts.nbu.admin.LocalizedConstants.BTg_Change, Icons.CHANGES_ICON);
		m_deleteButton = new JVButton(LocalizedConstants.BT_Delete, Icons.DELETES_ICON);

		// Create the panel
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(0, 0, 10, 10));

		// Add the buttons
		GUIHelper.addTo(panel, m_newButton, 0, 0, 1, 1, .5, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(panel, m_changeButton, 1, 0, 1, 1, .5, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(panel, m_deleteButton, 2, 0, 1, 1, .5, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0);
		// The import button sits in column 3, with a wide left inset that sets it apart from the
		// three edit buttons.
		GUIHelper.addTo(panel, createImportButton(), 3, 0, 1, 1, .5, 0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 100, 5, 5), 0, 0);
		// Enable the buttons
		m_newButton.setActionCommand(ADD_CMD);
		m_changeButton.setActionCommand(CHANGE_CMD);
		m_deleteButton.setActionCommand(REMOVE_CMD);
		m_newButton.setEnabled(true);
		// Change and Delete start disabled; processTableSelectionEvent enables them once rows are
		// selected.
		m_changeButton.setEnabled(false);
		m_deleteButton.setEnabled(false);

		// Add the listener
		actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				performButtonProcessing(e);
			}
		};

		/*
		 * Set PopUp menu for right click context pop up on table. This needs to
		 * be set in the button panel since we need the action listener for the
		 * buttons and the change button
		 */
		m_ClientTablePane.setCustomPopupMenuComponents(getClientPopupMenu());
		m_newButton.addActionListener(actionListener);
		m_changeButton.addActionListener(actionListener);
		m_deleteButton.addActionListener(actionListener);
		return panel;
	}

	/**
	 * Builds the three popup items in the fixed order add, change, delete and keeps them in
	 * m_menuItems so setMenuEnable can toggle them. Their starting states match the buttons.
	 */
	private JComponent[] getClientPopupMenu() {

		m_menuItems = new JComponent[3];

		m_menuItems[0] = createMenuItem(ADD_CMD,
				vrts.nbu.LocalizedConstants.BTe_New, Icons.NEWS_ICON);
		m_menuItems[1] = createMenuItem(CHANGE_CMD, 
				LocalizedConstants.BTe_Change, Icons.CHANGES_ICON);
		m_menuItems[2] = createMenuItem(REMOVE_CMD,
				LocalizedConstants.BT_Delete, Icons.DELETES_ICON);

		m_menuItems[0].setEnabled(true);
		m_menuItems[1].setEnabled(false); 
		m_menuItems[2].setEnabled(false); 

		return m_menuItems;

	}
	/**
	 * Applies the button rule to the popup: Change needs exactly one selected row, Delete needs at
	 * least one. Both are disabled first, so clearing the selection turns them off. Example: two
	 * selected rows leave Change disabled and Delete enabled.
	 */
	public void setMenuEnable() {
		int nSelected = m_ClientTable.getSelectedRowCount();
		m_menuItems[1].setEnabled(false);
		m_menuItems[2].setEnabled(false);
		if (nSelected == 1) {
			m_menuItems[1].setEnabled(true);
		}
		if (nSelected > 0){
			m_menuItems[2].setEnabled(true);
		}
	}
	
	/*
	 * Utility routine to create a menu item
	 */
	protected JVMenuItem createMenuItem(String cmdItem, String label,
			ImageIcon icon) {

		JVMenuItem item = new JVMenuItem(label, icon);
		item.setActionCommand(cmdItem);
		item.addActionListener(actionListener);

		return item;
	}

	/**
	 * Only replaces the reference; the table keeps its rows until initializeData runs again.
	 */
	public void setPolicyInfo(PolicyInfo m_policyInfo) {
		this.m_policyInfo = m_policyInfo;
	}

	/**
	 * Handles the selection event from the table, changes the button status
	 */
	private void processTableSelectionEvent(
			ListSelectionEvent e) {
		// Enable buttons depending on how many rows are selected.
		setMenuEnable();
		// Same rule as setMenuEnable, applied to the buttons.
		int nSelected = m_ClientTable.getSelectedRowCount();
		m_changeButton.setEnabled(nSelected == 1);
		m_deleteButton.setEnabled(nSelected > 0);
	}

	/**
	 * Routes to whoever wants to handle the button event.
	 */
	private void performButtonProcessing(ActionEvent e) {

		// Any other command falls through and does nothing.
		if (e.getActionCommand().equals(ADD_CMD))
			createNewClients();
		else if (e.getActionCommand().equals(CHANGE_CMD))
			changeClients();
		else if (e.getActionCommand().equals(REMOVE_CMD))
			deleteClients();
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.common.EditClassTabPanel#getHelpID()
	 */
	public String getHelpID() {
		return "HLU_LIVEUPDATE_POLICY_CLIENTS";
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.common.EditClassTabPanel#showTab()
	 */
	public void showTab() {

	}

	/**
	 * Initialize the data in the tab
	 */
	public void initializeData() {
		// Copies the policy's client array into a new list so the model owns a list that addRow
		// and removeRows can change; a null array gives an empty table.
		ArrayList clientName = new ArrayList();
		ClientInfo clientInfo[] = m_policyInfo.getClients();
		if (clientInfo != null) {
			for (int n = 0; n < clientInfo.length; n++) {
				clientName.add(clientInfo[n]);
			}
		}
		m_clientTableModel.setData(clientName);
		// Selecting the first row fires the selection listener, which enables Change and Delete
		// when that row exists.
		m_ClientTable.setSelectedDataModelRows(new int[] { 0 });
	}

	/**
	 * @see vrts.nbu.admin.policymgmt.common.EditClassTabPanel#cleanupTab()
	 */
	public void cleanupTab() {

	}

	/**
	 * Method createNewClients. Opens the EditClientDialog to add a client;
	 * the server is contacted when the dialog's OK or Add is pressed.
	 */
	private void createNewClients() {
		String[] params = { m_policyInfo.getPolicyName() };
		String title = Util.format(LocalizedString.ADD_CLIENT_TITLE, params);

		HardwareOSList hwSourceList = m_policyResources.getHardwareOSList();
		// Mode 0 with empty name, hardware and OS opens the dialog for a new entry;
		// processAddClient handles every button press in it.
		final EditClientDialog editClientDialog = new EditClientDialog(
				editLiveUpdateClassDialog, title, "", "", "",
				hwSourceList, 0);
		editClientDialog.setServerName(m_policyResources.getServerName());
		editClientDialog.addActionListener(new ButtonAdapter() {
			public void buttonClicked(ActionEvent e) {
				processAddClient(editClientDialog, e);
			}
		});
		editClientDialog.setVisible(true);
		// dispose is called here only when the dialog is modal, after setVisible has returned.
		if (editClientDialog.isModal())
			editClientDialog.dispose();
	}

	/**
	 * Method changeClients. Opens the EditClientDialog for the first selected
	 * client; the server is contacted when the dialog's OK is pressed.
	 */
	private void changeClients() {
		// Only the first selected row is edited; the name field is editable only when exactly one
		// row is selected.
		int[] selectedItems = m_ClientTable.getSelectedDataModelRows();
		if (selectedItems.length > 0) {
			ClientInfo client = (ClientInfo) m_clientTableModel
					.getRowObject(selectedItems[0]);
			String[] params = { m_policyInfo.getPolicyName() };
			String title = Util.format(LocalizedString.CHANGE_CLIENT_TITLE, params);
			HardwareOSList hwSourceList = m_policyResources
					.getHardwareOSList();
			String cName = client.getClientName();
			String cHardware = client.getHardware();
			String cOS = client.getOS();
			// Mode 1 fills the dialog with the selected client's current name, hardware and OS.
			final EditClientDialog changeClientDialog = new EditClientDialog(
					editLiveUpdateClassDialog, title, cName, cHardware, cOS,
					hwSourceList, 1);
			changeClientDialog.setServerName(m_policyResources
					.getServerName());
			changeClientDialog
					.setEnabledClientNameField(selectedItems.length == 1);
			changeClientDialog.addActionListener(new ButtonAdapter() {
				public void buttonClicked(ActionEvent e) {
					// Passes on the selection captured when the dialog opened, and
					// processChangeClient edits the first of those rows.
					processChangeClient(changeClientDialog, e, selectedItems);
				}
			});
			changeClientDialog.setVisible(true);
			if (changeClientDialog.isModal())
				changeClientDialog.dispose();
		}
	}

	/**
	 * Method deleteClients.
	 * 
	 * Asks for confirmation, then contacts the server to delete the selected
	 * clients
	 * 
	 */
	private void deleteClients() {

		boolean delete = false;
		int[] selected = null;
		ArrayList infoLst = null;
		// Collects the ClientInfo objects, not row indexes, so removal later matches by object;
		// nothing happens when no row is selected.
		selected = m_ClientTable.getSelectedDataModelRows();
		if (selected.length > 0) {
			infoLst = new ArrayList();
			for (int i = 0; i < selected.length; i++) {
				ClientInfo param = (ClientInfo) m_clientTableModel
				.getRowObject(selected[i]);
				infoLst.add(param);
			}
		}
		if(infoLst != null) {
			ClientInfoONP onp = new ClientInfoONP(infoLst);

			// The confirm dialog lists names through ClientInfoONP. getDeleteChoice is read after
			// setVisible returns, and the dialog is disposed before any server call.
			JVDeleteDialog dlg  = new JVDeleteDialog(editLiveUpdateClassDialog,onp );

			dlg.setLocationRelativeTo(editLiveUpdateClassDialog.getParent());
			dlg.setTitle(LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
			dlg.setVisible(true);
			delete = dlg.getDeleteChoice();
			dlg.dispose();


			if(delete)
			{
				// Copies the list into the array form the portal delete call takes, keeping
				// selection order.
				ClientInfo[] deletedInfos = new ClientInfo[infoLst.size()];
				int i=0;
				for (Iterator iter = infoLst.iterator(); iter.hasNext();) {
					deletedInfos[i++] = (ClientInfo) iter.next();

				}
				processDeleteClient(deletedInfos);
			}
		}
	}

	/**
	 * Public entry that turns a list of ClientInfo into an array and starts the batch add; each
	 * element must be a ClientInfo or the cast throws.
	 */
	public void processImportedClients(ArrayList clientList) {
		ClientInfo[] clientInfos = new ClientInfo[clientList.size()];
		for (int i = 0; i < clientList.size(); i++) {
			clientInfos[i] = new ClientInfo();
			clientInfos[i] = (ClientInfo) clientList.get(i);
		}
		processImportedClients(clientInfos);
	}

	/**
	 * Gives the confirm dialog each client's name by position in the list of clients to delete.
	 */
	private class ClientInfoONP implements ObjectNameProvider {

		private ArrayList clientinfo_ = null;

		public ClientInfoONP (ArrayList alst){
			clientinfo_ = alst;
		}

		public int getCount (){
			return clientinfo_.size();
		}

		public String getNameAt(int i){

			ClientInfo sinfo = (ClientInfo)clientinfo_.get(i);

			String sKeyName = sinfo.getClientName();

			return sKeyName;
		}
	}

	/**
	 * Method ClientInfoTableModel. ClientInfoTableModel class represents the
	 * model of the table. This class implements AbstractTableModel and defines
	 * the behaviour of the model.
	 */
	private class ClientInfoTableModel extends AbstractTableModel implements
			VMultiViewModel, VMultiViewIconModel, ClientListModelConstants {

		/**
		 * Built from image on the first request and then shared by every row, in both the small
		 * and the large view.
		 */
		private ImageIcon imageIcon = null;
		private Image image = null;
		/**
		 * Returned by getValueAt for any column index other than 0 to 2.
		 */
		private final CollatableString COLLATABLE_DASHES = new CollatableString(
				vrts.nbu.LocalizedConstants.LB_DashDash);
		/**
		 * Fixed at 3; both column arrays are sized from it, and the ID and header at each index
		 * must describe the same column.
		 */
		private int NUMBER_OF_COLUMNS = 3;
		// Watch the order of the IDs and Headers
		private ArrayList m_ClientInfos = null;
		private String[] columnIDs = new String[NUMBER_OF_COLUMNS];
		private String[] columnHeaders = new String[NUMBER_OF_COLUMNS];

		/*
		 * ClientTableModel Constructor
		 */
		public ClientInfoTableModel() {
			// IDs are fixed strings used to name column attributes, while headers come from a
			// shared localized array in the same column order.
			columnIDs[0] = "CH_Name";
			columnIDs[1] = "CH_Hardware";
			columnIDs[2] = "CH_OS";
			
			columnHeaders[0] = ClientListColumnHeaders.array[0];
			columnHeaders[1] = ClientListColumnHeaders.array[1];
			columnHeaders[2] = ClientListColumnHeaders.array[2];
			
			// Empty list so the row count is 0 until setData supplies real data.
			m_ClientInfos = new ArrayList(10);
		}

		/**
		 * Adopts the caller's list as the backing store, so addRow and removeRows later change
		 * that same list object.
		 */
		public void setData(ArrayList data) {
			m_ClientInfos = data;
			fireTableDataChanged();
		}

		/**
		 * This method is defined in the VMultiViewIconModel
		 */
		public Icon getSmallIcon(int n) {

			// If not created, create the image icon and store it to be re-used
			if (imageIcon == null) {
				if (image == null)
					image = Util.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Clients);
				imageIcon = new ImageIcon(image);
			}
			return imageIcon;
		}

		/**
		 * This method is defined in the VMultiViewIconModel
		 */
		public Icon getLargeIcon(int n) {

			return getSmallIcon(n);

		}

		/**
		 * This method is defined in the VMultiViewModel
		 */
		public Object getRowKey(int modelRowIndex) {
			// Row identity for the multi-view table comes from ClientInfo.getKey.
			return ((ClientInfo) m_ClientInfos.get(modelRowIndex)).getKey();
		}

		/**
		 * @see vrts.common.swing.VMultiViewModel#getRowObject(int)
		 */
		public Object getRowObject(int modelRowIndex) {
			return m_ClientInfos.get(modelRowIndex);
		}

		/**
		 * Add a row to the model. This is only used for Adds. Fires a
		 * data-changed event so that the table is refreshed.
		 */
		public void addRow(Object info) {
			// Appends at the end; callers then select getRowCount() - 1 to highlight the new row.
			m_ClientInfos.add(info);
			fireTableDataChanged();
		}

		/**
		 * remove a row from the model
		 */

		public void removeRow(Object bpinfo) {
			// ArrayList.remove removes only the first element equal to bpinfo.
			m_ClientInfos.remove(bpinfo);
			fireTableDataChanged();
		}

		/**
		 * remove given rows from the model
		 */
		public void removeRows(ArrayList rowList) {
			// Each entry removes the first equal element, and entries not present are skipped; a
			// single refresh fires after all removals.
			for (int n = 0; n < rowList.size(); n++)
				m_ClientInfos.remove(rowList.get(n));
			fireTableDataChanged();
		}

		/**
		 * returns the model identifier used to store/set column attributes
		 */
		public String getModelIdentifier() {
			return "ClientInfoTableModel";
		}

		/**
		 * Returns the column identifier used to name column attributes
		 */
		public String getColumnIdentifier(int n) {
			return columnIDs[n];
		}

		/**
		 * Returns the class for the columns from this model.
		 */
		public Class getColumnClass(int col) {
			return String.class;
		}

		/**
		 * Modify rows in the model.
		 */
		public void modifyRows(Object oldInfo, Object newInfo) {
			// Replaces oldInfo at the same index so the row keeps its position. Example: oldInfo
			// at index 4 is removed and newInfo is inserted at 4. If oldInfo is not found nothing
			// changes, but a refresh still fires.
			int index = -1;
			index = m_ClientInfos.indexOf(oldInfo);
			if (index != -1) {
				m_ClientInfos.remove(index);
				m_ClientInfos.add(index, newInfo);
			}
			fireTableDataChanged();
		}

		/**
		 * Returns the number of columns
		 */
		public int getColumnCount() {
			return columnIDs.length;
		}

		/**
		 * Returns the number of rows
		 */
		public int getRowCount() {
			return m_ClientInfos.size();
		}

		/**
		 * Returns the column name at a particular index
		 */
		public String getColumnName(int col) {
			return columnHeaders[col];
		}

		/**
		 * Writes the value into the client field of the given row and column.
		 */
		public void setValueAt(Object value, int row, int col) {
			// Writes straight into the stored ClientInfo; a column outside 0 to 2 changes nothing
			// but still fires a cell update.
			ClientInfo infoKey = (ClientInfo) m_ClientInfos.get(row);
			switch (col) {
			case 0:
				infoKey.setClientName(value.toString());
				break;
			case 1:
				infoKey.setHardware(value.toString());
				break;
			case 2:
				infoKey.setOS(value.toString());
				break;
			default:
				break;
			}
			fireTableCellUpdated(row, col);
		} // setValueAt

		/**
		 * Get value at param row, column index
		 */
		public Object getValueAt(int row, int col) {

			// Each call wraps the requested field in a new CollatableString.
			ClientInfo infoKey = (ClientInfo) m_ClientInfos.get(row);

			switch (col) {

			case 0:
				return new CollatableString(infoKey.getClientName());

			case 1:
				return new CollatableString(infoKey.getHardware());
				
			case 2:
				return new CollatableString(infoKey.getOS());

			default:
				return COLLATABLE_DASHES;
			}
		}

	}

	/**
	 * Method processAddClient. Responds to the Add Event (handles cancel, OK
	 * and Help events)
	 * 
	 * @param e
	 *            ActionEvent
	 */
	private void processAddClient(final EditClientDialog editClientDialog,
			ActionEvent e) {
		// getResult tells which dialog button was pressed.
		int result = editClientDialog.getResult();
		// Results OK and ADD both submit. After the server replies, OK closes the
		// dialog and ADD clears the name for the next entry. HELP shows help, and anything else
		// cancels.
		if (result == BackupPolicyDialogConstants.OK
				|| result == BackupPolicyDialogConstants.ADD) {
			Cursor saveCursor = editClientDialog.getCursor();
			// The wait cursor goes on before validation; both the valid and the invalid path
			// restore it.
			editClientDialog.setCursor(WAIT_CURSOR);

			String clientHwSource = editClientDialog.getHardware();
			String clientOSSource = editClientDialog.getOS();
			String clientName = editClientDialog.getClientName();
			// The isIndexing value becomes the second argument of the ClientInfo built in
			// processAddOrOk.
			boolean isFibreTransport = editClientDialog.isIndexing();

			// An empty curName means any name already in the policy counts as a duplicate.
			if (isValidData(clientName, "", editClientDialog)) {
				processAddOrOk(editClientDialog, result, saveCursor,
						clientHwSource, clientOSSource, clientName,
						isFibreTransport);
			} else {
				editClientDialog.setCursor(saveCursor);
			}
		} else if (result == BackupPolicyDialogConstants.HELP) {
			Util.showHelpTopic("Main", "BPMClientsHelp",
					editClientDialog);
		} else { // Cancel
			editClientDialog.setVisible(false);
		}
	}

	/**
	 * Starts the asynchronous add of one client. The panel, the owning dialog and the client
	 * dialog all keep the wait cursor until the listener restores saveCursor, on success or
	 * failure.
	 */
	private void processAddOrOk(final EditClientDialog editClientDialog,
			final int result, final Cursor saveCursor, String clientHwSource,
			String clientOSSource, String clientName, boolean isFibreTransport) {
		setCursor(WAIT_CURSOR);
		editLiveUpdateClassDialog.setCursor(WAIT_CURSOR);

		ClientInfo info = new ClientInfo(clientName, isFibreTransport,
				clientHwSource, clientOSSource);

		final IPolicyPortal policyPortal = PortalControl
				.getServerPortal(m_policyResources.getSubject(),
								 m_policyResources.getServerName())
							     .getPolicyPortal();
		PolicyModelClientAdapter policyClientAdapter = new PolicyModelClientAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see vrts.nbu.admin.icache.PolicyModelClientListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
			 */
			public void portalException(PortalExceptionEvent e) {

				// On failure it shows the policy name with the server message, unregisters,
				// restores all three cursors, then closes the dialog or clears the name as on
				// success.
				String[] params = { m_policyInfo.getPolicyName(),
						e.getPortalException().getMessage() };
				String errorMsg = Util.format(LocalizedString.ADD_CLIENT_FAILED_MSG, params);
				ErrorDisplayUtil.showErrorMessage(editLiveUpdateClassDialog,
						errorMsg, LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
				policyPortal.removePolicyModelClientListener(this);
				editClientDialog.setCursor(saveCursor);
				setCursor(saveCursor);
				editLiveUpdateClassDialog.setCursor(saveCursor);
				if (result == BackupPolicyDialogConstants.OK)
					editClientDialog.setVisible(false);
				else
					editClientDialog.setClientName("");
			}


			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * vrts.nbu.admin.icache.PolicyModelClientListener#modelChanged(vrts
			 * .nbu.admin.icache.PolicyModelClientEvent)
			 */
			public void modelChanged(PolicyModelClientEvent e) {
				// Events for other policies are ignored, and the listener stays registered for the
				// reply it is waiting for.
				if (!e.isInternalPolicy()) {
					return;
				}
				ClientInfo[] clientInfo = e.getEffectedClients();

				policyPortal.removePolicyModelClientListener(this);

				// Only the first affected client is appended, matching the single client sent, and
				// the new last row is selected.
				m_clientTableModel.addRow(clientInfo[0]);
				m_ClientTable
						.setSelectedDataModelRows(new int[] { m_clientTableModel
								.getRowCount() - 1 });

				editClientDialog.setCursor(saveCursor);
				if (result == BackupPolicyDialogConstants.OK)
					editClientDialog.setVisible(false);
				else
					editClientDialog.setClientName("");
				setCursor(saveCursor);
				editLiveUpdateClassDialog.setCursor(saveCursor);
			}
		};
		// Registered before the portal call so that no reply is missed.
		policyPortal.addPolicyModelClientListener(policyClientAdapter);
		
		try {
			// Refreshes the policy from the server before the add. If the fetch fails an error is
			// shown, but the add still goes ahead with the policy object already held.
			m_policyInfo = policyPortal.fetchPolicy(m_policyInfo
					.getPolicyName(), true)[0];
		} catch (PortalException pe) {
			ErrorDisplayUtil
					.showErrorMessage(
							editLiveUpdateClassDialog,
							Util.format(LocalizedString.CLASS_NOT_FOUND_MSG, new Object[] { m_policyInfo
									.getPolicyName() }),
							LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
		}

		policyPortal.createClient(m_policyInfo, info, policyClientAdapter,
				true);
		
	}


	/**
	 * Starts the asynchronous batch add for an import. Input to the owning dialog is blocked and
	 * the busy animation shows progress until a listener method hides it.
	 */
	private void processImportedClients(final ClientInfo[] clientInfos) {
		Cursor saveCursor = getCursor();

		editLiveUpdateClassDialog.blockInput(true);
		showBusyAnimation(true);

		// Called after showBusyAnimation so the animation exists and shows 0 of N;
		// setAnimationText does nothing when no animation exists.
		setAnimationText(0, clientInfos.length);

		final IPolicyPortal policyPortal = PortalControl
				.getServerPortal(m_policyResources.getSubject(),
								 m_policyResources.getServerName())
							     .getPolicyPortal();
		
		PolicyModelClientAdapter listener = new PolicyModelClientAdapter() {

			/*
			 * (non-Javadoc)
			 * 
			 * @see vrts.nbu.admin.icache.PolicyModelClientListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
			 */
			public void portalException(PortalExceptionEvent e) {
				// The failure message is read as a comma-separated list of failed entries.
				// Example: importing 5 clients with msg "a,b" gives 2 tokens, so addedClientCount
				// becomes 3.
				String msg = e.getPortalException().getMessage();

				addedClientCount = clientInfos.length
						- new StringTokenizer(msg, ",").countTokens();
				displayErrorDialog(msg,m_policyInfo.getPolicyName());
				policyPortal.removePolicyModelClientListener(this);

				showBusyAnimation(false);
				editLiveUpdateClassDialog.allowInput();

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see vrts.nbu.admin.icache.PolicyModelClientListener#clientAdded(vrts.nbu.admin.icache.PolicyModelClientEvent)
			 */

			public void clientAdded(PolicyModelClientEvent e) {
				super.clientAdded(e);
				// After the adapter's own handling, the progress text is updated from the counts
				// each clientAdded event carries.
				setAnimationText(e.getTotalClientsAffected_(), e
						.getTotalClientsCount_());
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * vrts.nbu.admin.icache.PolicyModelClientListener#modelChanged(vrts
			 * .nbu.admin.icache.PolicyModelClientEvent)
			 */
			public void modelChanged(PolicyModelClientEvent e) {
				if (!e.isInternalPolicy()) {
					return;
				}
				ClientInfo[] clientInfo = e.getEffectedClients();
				// displayErrorDialog uses this count to report the number attempted. A failed
				// import sets it from its own batch size.
				addedClientCount = clientInfo.length;
				
				policyPortal.removePolicyModelClientListener(this);

				// Every affected client is appended, then the last row is selected.
				for (int i = 0; i < clientInfo.length; i++) {
					m_clientTableModel.addRow(clientInfo[i]);
				}

				m_ClientTable
						.setSelectedDataModelRows(new int[] { m_clientTableModel
								.getRowCount() - 1 });

				showBusyAnimation(false);
				editLiveUpdateClassDialog.allowInput();

			}
		};

		policyPortal.addPolicyModelClientListener(listener);

		try {

			// A fetch failure is ignored here, and the batch is still sent with the policy object
			// already held.
			m_policyInfo = policyPortal.fetchPolicy(m_policyInfo
					.getPolicyName(), true)[0];
		} catch (PortalException pe) {

		}

		policyPortal.createClients(m_policyInfo, clientInfos, listener, true);

	}

	/**
	 * Splits msg on commas into one entry per failed client and shows them in a status dialog. The
	 * summary gets the attempted total and the failed count. Example: with addedClientCount 3 and
	 * two entries, ADD_CLIENT_ERROR_MSG is formatted with 5 and 2.
	 */
	public void displayErrorDialog(String msg ,String policyName)
	{
		StringTokenizer st = new StringTokenizer(msg, ",");

		Vector errMsg = new Vector();
		while(st.hasMoreTokens())
			errMsg.add(st.nextToken());
		
		String title = Util.format(LocalizedString.Import_CLIENT_TITLE,new Object[]{policyName});
        String warningMsg = Util.format(LocalizedString.ADD_CLIENT_ERROR_MSG, new Object[] { new Integer(addedClientCount + errMsg.size()),
                new Integer(errMsg.size()) });
		ImportClientStatusDialog importStatusDialog = new ImportClientStatusDialog(
				editLiveUpdateClassDialog,
				title,
				warningMsg, true,errMsg);

		importStatusDialog.show();
	}

	/**
	 * Showing/hiding the busy animation.
	 */
	private void showBusyAnimation(boolean b) {

		// Calling with true while the animation already shows keeps the existing one; calling with
		// false when none shows only re-enables the panel.
		if (b) {
			if (busyAnimation_ == null) {

				busyAnimation_ = new BusyAnimation();

				setAnimationText(0, 0);
				busyAnimation_.showPane(this);
			}
		} else {
			if (busyAnimation_ != null) {

				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}

		// The panel is disabled while the animation shows and enabled otherwise.
		setEnabled(!b);

	}

	/**
	 * Set the message to the busy animation.
	 */
	private void setAnimationText(int count1, int count2) {

		if (busyAnimation_ != null) {

			Integer[] messageParam = { new Integer(count1), new Integer(count2) };

			busyAnimation_.setText(Util.format(LocalizedString.ADD_CLIENTS_BUSY_MSG,
					messageParam));
		}

	}

	/**
	 * Method isValidData. Checks that the data entered for a new client is
	 * valid.
	 * 
	 * @param name
	 *            String
	 * @param editClientDialog
	 *            EditClientDialog
	 * @return boolean
	 */
	private boolean isValidData(String name, String curName,
			final EditClientDialog editClientDialog) {
		// Shows one message for the first rule broken and returns false. The rules are checked in
		// order: a null or blank name, then a duplicate name unless it equals curName, then a
		// space at any index after the first. Example: "my host" has a space at index 2 and is
		// rejected, while keeping "hostA" as "hostA" matches curName and passes.
		boolean valid = false;
		if (name != null && name.trim().length() != 0) {

			if (isDuplicate(name) && !name.equals(curName))
				ErrorDisplayUtil.showErrorMessage(editClientDialog,
						LocalizedString.DUPLICATE_CLIENT_NAME_MSG);
			else {
				if (name.indexOf(" ") > 0)
					ErrorDisplayUtil.showErrorMessage(editClientDialog,
							LocalizedString.SPACES_IN_CLIENT_NAME_MSG);
				else
					valid = true;
			}
		} else
			ErrorDisplayUtil.showErrorMessage(editClientDialog,
					LocalizedString.BLANK_CLIENT_NAME_MSG);

		return valid;
	}

	/**
	 * Method processChangeClient.
	 * 
	 * Responds to the Change Event (handles cancel, OK and Help events)
	 * 
	 * @param e
	 *            ActionEvent
	 * @param selectedItems
	 *            int[]
	 */
	private void processChangeClient(final EditClientDialog editClientDialog,
			ActionEvent e, final int[] selectedItems) {
		int result = editClientDialog.getResult();
		// Change handles only OK. Inside the listeners below, result is always OK, so the dialog is
		// always hidden once the reply arrives.
		if (result == BackupPolicyDialogConstants.OK) {
			Cursor saveCursor = editClientDialog.getCursor();
			editClientDialog.setCursor(WAIT_CURSOR);
			int[] select = selectedItems;
			// The client to change is read by index from the model when OK is pressed.
			ClientInfo prevClientInfo = (ClientInfo) m_clientTableModel
					.getRowObject(select[0]);
			String name = editClientDialog.getClientName();
			if (isValidData(name, prevClientInfo.getClientName(),
					editClientDialog)) {
				// If nothing changed, the dialog is closed without a server call.
				boolean changed = haveClientParametersChanged(prevClientInfo,
						editClientDialog);
				if (changed) {
					final IPolicyPortal policyPortal = PortalControl
							.getServerPortal(m_policyResources.getSubject(),
											 m_policyResources.getServerName())
										     .getPolicyPortal();

					// One-shot listener for this change; both methods unregister it and restore
					// the client dialog's cursor.
					PolicyModelClientAdapter policyClientAdapter = new PolicyModelClientAdapter() {

						/*
						 * (non-Javadoc)
						 * 
						 * @see vrts.nbu.admin.icache.PolicyModelClientListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
						 */
						public void portalException(PortalExceptionEvent e) {

							// On failure it shows the policy name with the server message,
							// unregisters, restores the dialog cursor and hides the dialog.
							String[] params = { m_policyInfo.getPolicyName(),
									e.getPortalException().getMessage() };
							String errorMsg = Util.format(
									LocalizedString.CHANGE_CLIENT_ERROR_MSG, params);
							ErrorDisplayUtil.showErrorMessage(
									editLiveUpdateClassDialog, errorMsg,
									LocalizedString.LIVE_UPDATE_DIALOG_TITLE);

							policyPortal.removePolicyModelClientListener(this);

							editClientDialog.setCursor(saveCursor);
							if (result == BackupPolicyDialogConstants.OK)
								editClientDialog.setVisible(false);
							else
								editClientDialog.setClientName("");

						}

						/*
						 * (non-Javadoc)
						 * 
						 * @see
						 * vrts.nbu.admin.icache.PolicyModelClientListener#modelChanged(vrts
						 * .nbu.admin.icache.PolicyModelClientEvent)
						 */
						public void modelChanged(PolicyModelClientEvent e) {
							if (!e.isInternalPolicy()) {
								return;
							}
							ClientInfo[] clientInformations = e
									.getEffectedClients();
							policyPortal.removePolicyModelClientListener(this);
							// The change event carries the old client at index 0 and the new one
							// at index 1. The old one is found by equality and replaced in place,
							// then the original selection is restored.
							m_clientTableModel.modifyRows(
									clientInformations[0],
									clientInformations[1]);

							m_ClientTable.setSelectedDataModelRows(select);

							editClientDialog.setCursor(saveCursor);

							if (result == BackupPolicyDialogConstants.OK)
								editClientDialog.setVisible(false);
							else
								editClientDialog.setClientName("");
						}
					};

					// Built from the dialog fields as they stand after validation.
					ClientInfo clientInfo2 = new ClientInfo(editClientDialog
							.getClientName(), editClientDialog.isIndexing(),
							editClientDialog.getHardware(),
							editClientDialog.getOS());
					// Registered before changeClient so the reply reaches it.
					policyPortal.addPolicyModelClientListener(policyClientAdapter);
					policyPortal.changeClient(m_policyInfo,
							prevClientInfo, clientInfo2, policyClientAdapter,
							true);
				} else {
					editClientDialog.setCursor(saveCursor);
					editClientDialog.setVisible(false);
				}

			} else
				editClientDialog.setCursor(saveCursor);
		} else if (result == BackupPolicyDialogConstants.HELP)
			Util.showHelpTopic("Main", "BPMClientsChangeHelp",
					editClientDialog);
		else
			// Cancel
			editClientDialog.setVisible(false);
	}

	/**
	 * Method processDeleteClient. Handles delete clients event
	 * 
	 * @param deletedInfos
	 *            ClientInfo[]
	 */
	private void processDeleteClient(ClientInfo deletedInfos[]) {
		// During a delete only this panel shows the wait cursor; both listener methods restore it.
		Cursor saveCursor = getCursor();
		setCursor(WAIT_CURSOR);

		final IPolicyPortal policyPortal = PortalControl
				.getServerPortal(m_policyResources.getSubject(),
								m_policyResources.getServerName())
				.getPolicyPortal();


		PolicyModelClientAdapter policyClientAdapter = new PolicyModelClientAdapter() {
			public void portalException(PortalExceptionEvent e) {
				// The delete error includes the server status code as well as its message.
				Object[] params = { m_policyInfo.getPolicyName(),
						new Integer(e.getPortalException().getStatusCode()),
						e.getPortalException().getMessage() };
				String errorMsg = Util.format(LocalizedString.DELETE_CLIENT_FAILED_MSG, params);
				ErrorDisplayUtil.showErrorMessage(editLiveUpdateClassDialog,
						errorMsg, LocalizedString.LIVE_UPDATE_DIALOG_TITLE);
				policyPortal.removePolicyModelClientListener(this);
				setCursor(saveCursor);
			}

			public void modelChanged(PolicyModelClientEvent e) {
				if (!e.isInternalPolicy()) {
					return;
				}
				ClientInfo[] clientInformations = e.getEffectedClients();
				policyPortal.removePolicyModelClientListener(this);
				// A null affected list removes nothing. Otherwise each returned client is removed
				// by equality, and if rows remain the first one is selected so the buttons stay
				// usable.
				ArrayList clientInfos = new ArrayList();
				if (clientInformations != null)
					for (int n = 0; n < clientInformations.length; n++) {
						clientInfos.add(clientInformations[n]);
					}
				m_clientTableModel.removeRows(clientInfos);
				if (m_clientTableModel.getRowCount() > 0)
					m_ClientTable.setSelectedDataModelRows(new int[] { 0 });
				setCursor(saveCursor);
			}
		};

		policyPortal.addPolicyModelClientListener(policyClientAdapter);
		policyPortal.deleteClient(m_policyInfo, deletedInfos,
				policyClientAdapter, true);
	}

	/**
	 * Method haveClientParametersChanged.
	 * 
	 * Checks whether the client parameters have changed. Returns true if
	 * something has. False otherwise
	 * 
	 * 
	 * @param clientInformation
	 *            ClientInfo
	 * @param editClientDialog
	 *            EditClientDialog
	 * @return boolean
	 */
	private boolean haveClientParametersChanged(ClientInfo clientInformation,
			EditClientDialog editClientDialog) {

		// Returns true at the first difference it finds: name first, then hardware or OS, then the
		// indexing flag.
		String clientHwSouce = editClientDialog.getHardware();
		boolean isFibreTransport = editClientDialog.isIndexing();
		String clientOSSource = editClientDialog.getOS();

		if (!editClientDialog.getClientName().equals(
				clientInformation.getClientName())) {
			return true;
		}

		if (!(clientHwSouce.equals(clientInformation.getHardware()))
				|| !(clientOSSource.equals(clientInformation.getOS())))
			return true;

		// Parses as (!isFibreTransport) == isIndexing(), which is true exactly when the two flags
		// differ. Example: dialog true and stored false gives false == false, so true is returned.
		if (!isFibreTransport == clientInformation.isIndexing())
			return true;

		return false;

	}

	/**
	 * Method isDuplicate. Checks whether the client name entered is a duplicate
	 * of an existing one.
	 * 
	 * @param name
	 *            String
	 */
	private boolean isDuplicate(String name) {
		// Compares names exactly and case-sensitively against the policy's client array, not the
		// table rows; a null array means no duplicate.
		boolean dup = false;
		ClientInfo[] clientInfo = m_policyInfo.getClients();
		if (clientInfo != null) {
			for (int n = 0; n < clientInfo.length; n++) {
				ClientInfo clientInformation = clientInfo[n];
				if (name.equals(clientInformation.getClientName())) {
					dup = true;
					break;
				}
			}
		}
		return dup;
	}
}
