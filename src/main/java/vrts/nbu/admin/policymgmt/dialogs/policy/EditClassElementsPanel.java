package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.EventDispatcher;

/**
 * An abstract class for all editor panels that contain tables. It creates and
 * initializes the table and includes methods for adding custom buttons and
 * menus to the panel
 * 
 */
public abstract class EditClassElementsPanel extends ClassVariableBaseEditPanel
		implements EditClassTabPanel, BackupPoliciesConstants,
		OperationConsumer, RowCollectionSource, LocalizedString {
	public static final int DEBUG_LEVEL = 16;

	protected JPanel tablePanel;
	protected JPanel buttonPanel;
	protected JVTablePane tablePane;
	protected JVTable table;

	/**
	 * The most recent table selection as a hash of the selected row objects.
	 */
	protected HashMap tableSelectionHash;

	/** Delegate for acting on operations */
	private OperationDelegate operationDelegate_;

	PolicyTableModel tableModel;

	/** Top level editor view */
	private BackupPoliciesView backupPoliciesView_;

	private ClassNodeProvider classNodeProvider_;

	/**
	 * Property change support for firing changes that the operation buttons
	 * should listen to.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	/** Property tag to use when firing table selection events. */
	private static final String TABLE_SELECTION_PROPERTY = "tableSelection";

	/** The event dispatcher for firing a double-click action. */
	private EventDispatcher doubleClickEventDispatcher = null;

	protected PolicyInfo policyInfo = null;

	protected JPanel outerButtonPanel = null;

	protected JVCheckBox enablevCloudOption;

	/**
	 * Creates the editor panel and its table. The operation delegate, view and
	 * class node provider establish the operation context for subclasses.
	 * 
	 * @param operationDelegate_
	 *            delegate that acts on operations
	 * @param backupPoliciesView_
	 *            the backup policies admin view that contains this editor
	 * @param classNodeProvider_
	 *            provider of the class node edited by this panel
	 * @param abstractColumnModel
	 *            column model of the table
	 */
	public EditClassElementsPanel(OperationDelegate operationDelegate_,
			BackupPoliciesView backupPoliciesView_,
			ClassNodeProvider classNodeProvider_,
			AbstractColumnModel abstractColumnModel) {
		// Call constructor of super
		super(backupPoliciesView_);

		this.operationDelegate_ = operationDelegate_;
		this.backupPoliciesView_ = backupPoliciesView_;
		this.classNodeProvider_ = classNodeProvider_;

		// Read once here from the current class node. getPolicyInfo keeps returning this value
		// even if the provider later returns a different class node.
		policyInfo = ((ClassNodeInfoModel) getClassNode().getAttributes()
				.getClassNode().getModel()).getInfo();

		setLayout(new GridBagLayout());

		tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());
		tablePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
				new BevelBorder(BevelBorder.LOWERED)));
		tableModel = new PolicyTableModel(this, abstractColumnModel);
		tablePane = new JVTablePane(tableModel);

		table = tablePane.getTable();
		abstractColumnModel.initializeTableCellRenderers(table);
		table.autoAdjustColumnsToViewportSize();

		tablePane.setBorder(new CompoundBorder(new FocusedLineBorder(
				getBackground(), 1, table, tablePane), tablePane.getBorder()));

		// Each finished selection change is saved and broadcast to the operation buttons so they
		// can re-evaluate their enabled state.
		table.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				processTableSelectionEvent(evt);
			}
		});

		table.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				processDoubleClick();
			}
		});
	}

	/**
	 * All extensions of EditClassElementsPanel must add their table panel
	 * using this method.
	 */
	protected void addTablePanel() {
		// The table pane fills the whole table panel at grid cell 0,0. Subclasses must call this
		// before addMainPanel, or the table panel stays empty.
		GUIHelper.addTo(tablePanel, tablePane, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), 0, 0);
	}

	protected void addMainPanel() {
		addMainPanel(0);
	}

	/**
	 * Adds the table panel to this panel at the given grid row.
	 */
	protected void addMainPanel(int inset) {
		// The argument is the grid row, not an inset. A weighty of 0.9 against the button panel's
		// 0.1 gives the table nine tenths of any extra height.
		GUIHelper.addTo(this, tablePanel, 0, inset, 1, 1, 1.0, 0.9,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 5, 0, 5), 0, 0);
	}

	/**
	 * Convenience method to layout a button panel consisting of operation
	 * buttons arranged in a single row.
	 */
	void setActions(OperationAdapter[] adapters) {
		if (adapters != null) {
			setActions(adapters, adapters.length);
		}
	}

	/**
	 * Convenience method to layout a button panel consisting of operation
	 * buttons. The number of rows is determined by dividing the number of
	 * adapters by the given button panel columns argument. If no adapters are
	 * given, no button panel is created.
	 */
	void setActions(OperationAdapter[] adapters, int buttonPanelColumns) {

		JVButton button;
		// An empty array creates no button panel and resets the popup menu to its defaults. Any
		// other length builds the panel and installs the adapters as popup items.
		int actionsLength = adapters.length;

		if (adapters.length == 0) {
			actionsLength = 0;
			adapters = null;
		} else {
			// Make a panel to hold the buttons.

			outerButtonPanel = new JPanel();
			outerButtonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));

			// Grid row 2 places the buttons below a table panel added at row 0 or 1.
			GUIHelper.addTo(this, outerButtonPanel, 0, 2, 1, 1, 0.0, 0.1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(0, 5, 0, 5), 0, 0);

			outerButtonPanel.setLayout(new BorderLayout());
			buttonPanel = new JPanel();
			GridLayout gridLayout = new GridLayout();
			buttonPanel.setLayout(gridLayout);
			gridLayout.setHgap(10);
			// Rows are only set when the buttons overflow one row. Otherwise GridLayout keeps its
			// default single row. The one-argument setActions passes the length as the column
			// count, so it always gets a single row.
			if (actionsLength > buttonPanelColumns) {
				// Ceiling division: 5 buttons in 2 columns gives 5 / 2 = 2 with remainder 1, so 3
				// rows.
				int buttonPanelRows = actionsLength / buttonPanelColumns;
				if ((actionsLength % buttonPanelColumns) > 0) {
					++buttonPanelRows;
				}
				// With the row count fixed, GridLayout derives the columns from the button count.
				// For example, 5 buttons in 3 rows gives 2 columns.
				gridLayout.setRows(buttonPanelRows);
				gridLayout.setVgap(5);
			}
			// The East position keeps the buttons right-aligned at their preferred width.
			outerButtonPanel.add("East", buttonPanel);

			// Add the buttons corresponding to each action
			if (adapters != null) {
				for (int i = 0; i < adapters.length; i++) {
					// getButton registers the adapter as a panel property listener, so later
					// selection events decide when it is enabled. Until such an event, it stays
					// disabled.
					button = getButton(adapters[i]);

					// Turn off all actions.
					adapters[i].setEnabled(false);

					// Add the button to the panel of buttons.
					buttonPanel.add(button);
				}
			}

		}

		if (actionsLength > 0) {
			// The popup menu gets the same adapter objects as the buttons, so each menu item
			// shares its button's action.
			setPopupMenu(adapters);
		} else {
			clearPopupMenu();
		}
	}

	/**
	 * Sets the popup menu for the table to its initial state.
	 */
	void clearPopupMenu() {
		tablePane.clearPopupMenu2Defaults();
	}

	/**
	 * Sets the popup menu for the table.
	 * 
	 * @param adapters
	 *            menu items
	 */
	void setPopupMenu(OperationAdapter[] adapters) {
		tablePane.setCustomPopupMenuObjects(adapters);
	}

	/**
	 * Get a button from an operation adapter.
	 * 
	 * @param adapter
	 *            the operation to represent as a button
	 * @return the button
	 */
	private JVButton getButton(OperationAdapter adapter) {

		// Create the JVButton
		JVButton button = new JVButton();

		// Align the button contents to the leading edge
		button.setHorizontalAlignment(SwingConstants.LEADING);

		// Place the text after the button icon
		button.setHorizontalTextPosition(SwingConstants.TRAILING);

		// Apply the operation adapter to the button.
		button.setAction(adapter);

		// The panel listens to the operation for property change events.
		addPanelPropertyChangeListener(adapter);

		return button;
	}

	/**
	 * An item listener that propagates item state changes as a state change
	 * of this panel.
	 */
	class SpinnerControl implements ItemListener {

		/**
		 * Invoked when an item has been selected or deselected by the user.
		 */
		public void itemStateChanged(ItemEvent e) {
			fireStateChanged();
		}
	}

	/**
	 * Registers the operation to use when the table is double-clicked. Only a
	 * change operation is registered.
	 * 
	 * @param operationAdapter
	 *            the operation to run when the table is double-clicked
	 */
	void registerDoubleClickAction(OperationAdapter operationAdapter) {

		// Only a CHANGE adapter is kept. A null adapter or any other key clears a previously
		// registered dispatcher, which turns double-click into a no-op.
		if (operationAdapter != null
				&& operationAdapter.getOperationKey() == OperationKey.CHANGE) {
			doubleClickEventDispatcher = new EventDispatcher(operationAdapter);
		} else
			doubleClickEventDispatcher = null;
	}

	/**
	 * Initialize the table that will be shown.
	 */
	public void showTab() {
		updateTable();
	}

	/**
	 * Clean up the resources occupied by this tab.
	 */
	public void cleanupTab() {
		// Dropping the saved selection means the next model change refreshes the table without
		// restoring any rows.
		tableSelectionHash = null;
	}

	/**
	 * Retrieves the help topic id
	 * 
	 * @return string
	 */
	public abstract String getHelpID();

	/**
	 * Processes a model change by refreshing the table and updating any
	 * operation buttons. The refresh depends on the parent of the event node
	 * and the current parent node of the table.
	 * 
	 * @param parentEventNode
	 *            parent node of the model change event
	 */
	private void processModelChange(BackupPolicyParentNode parentEventNode) {
		BackupPolicyLeafNode parentNode = getParentNode();
		// Changes under a different parent are ignored. When the table has no parent node, every
		// change refreshes it.
		if (parentEventNode.equals(parentNode) || parentNode == null) {

			// The reference is taken before the refresh because the refresh can fire selection
			// events that replace tableSelectionHash.
			HashMap selectionSave = tableSelectionHash;

			/* Refresh the JTable. */
			tableModel.fireTableDataChanged();

			/* Restore the state of the selection. */
			if (selectionSave != null)
				table.setSelectedRowsFromHash(selectionSave);
		}
	}

	/**
	 * Responds to model change events where nodes change in some way, but are
	 * not inserted into the tree or removed.
	 * 
	 * @param changedNodes
	 *            the nodes that have changed
	 * @see vrts.nbu.admin.policymgmt.common.adapter.GUIModelListener#changeNodes
	 */
	public void changeNodes(BackupPolicyNode[] changedNodes) {
		if (changedNodes != null && changedNodes.length > 0) {
			// Only the first node's parent is checked, so all changed nodes are taken to share one
			// parent.
			if (changedNodes[0].getParent() != null) {
				processModelChange(changedNodes[0].getParent());

				table.scrollSelectedRowToVisible();
			}
		}
	}

	/**
	 * Responds to model change events where nodes are added to the tree.
	 * 
	 * @param insertedNodes
	 *            the nodes that have been inserted
	 * @param parentNode
	 *            the parent of the inserted nodes
	 * @see vrts.nbu.admin.policymgmt.common.adapter.GUIModelListener#addNodes
	 */
	public void addNodes(BackupPolicyEndNode[] insertedNodes,
			BackupPolicyLeafNode parentNode) {
		processModelChange(parentNode);

		if (parentNode instanceof PolicyTableRowCollection) {
			PolicyTableRowCollection rowCollection = (PolicyTableRowCollection) parentNode;
			// With an empty collection this gives -1, which scrollTableRowToVisible ignores.
			int lastRow = rowCollection.getSize() - 1;
			scrollTableRowToVisible(lastRow);
		}

	}

	/**
	 * Responds to model change events where nodes are inserted into the tree.
	 * 
	 * @param insertedNodes
	 *            the nodes that have been inserted
	 * @param insertAfterNode
	 *            previous sibling of the selected inserted nodes
	 * @param parentNode
	 *            the parent of the inserted nodes
	 * @see vrts.nbu.admin.policymgmt.common.adapter.GUIModelListener#insertNodes
	 */
	public void insertNodes(BackupPolicyEndNode[] insertedNodes,
			BackupPolicyEndNode insertAfterNode, BackupPolicyLeafNode parentNode) {
		processModelChange(parentNode);
	}

	/**
	 * Responds to model change events where nodes are removed from the tree.
	 * 
	 * @param deletedNodes
	 *            the nodes that have been deleted
	 * @param parentNode
	 *            the parent of the deleted nodes
	 * @see vrts.nbu.admin.policymgmt.common.adapter.GUIModelListener#removeNodes
	 */
	public void removeNodes(BackupPolicyEndNode[] deletedNodes,
			BackupPolicyLeafNode parentNode) {
		processModelChange(parentNode);
	}

	/**
	 * Responds to model change events where a class node has been removed from
	 * the tree. The table panel is refreshed and the operation buttons are
	 * notified of the selection change.
	 */
	public void classNodeRemoved() {

		// Unlike processModelChange, this does not restore the previous selection.
		tableModel.fireTableDataChanged();

		/* Notify the operation buttons of the selection change. */
		fireTableSelectionChanged();
	}

	/**
	 * Responds to model change events where the table has been refreshed by
	 * updating the table.
	 * 
	 * @see vrts.nbu.admin.policymgmt.common.adapter.GUIModelListener#tableModelRefreshed
	 */
	public void tableModelRefreshed() {
		updateTable();
	}

	/**
	 * Retrieves the parent node for the table rows.
	 * 
	 * @return the parent node that is the direct parent of the table rows.
	 */
	public abstract BackupPolicyLeafNode getParentNode();

	/**
	 * Adds a property change listener.
	 * 
	 * @param listener
	 *            object to add as property change listener
	 */
	public void addPanelPropertyChangeListener(PropertyChangeListener listener) {

		if (changes != null)
			changes.addPropertyChangeListener(listener);
	}

	/**
	 * Remembers the most recent selection and updates any buttons that have
	 * selection dependencies.
	 */
	private void processTableSelectionEvent(ListSelectionEvent evt) {
		// Intermediate events during a drag are skipped, so the buttons re-evaluate once per
		// completed selection.
		if (evt.getValueIsAdjusting() == false) {
			tableSelectionHash = table.getSelectedRowObjectHash();
			fireTableSelectionChanged();
		}
	}

	/**
	 * Fires a property change event notifying the listening operation buttons
	 * that the table selection has changed.
	 */
	private void fireTableSelectionChanged() {

		// Fire a table selection change event.
		changes.firePropertyChange(TABLE_SELECTION_PROPERTY, null, null);
	}

	/**
	 * Processes a double click on the table by triggering the implied
	 * operation on the given operation nodes.
	 */
	private void processDoubleClick() {
		// Run the operation that is to be performed on a
		// double-click.
		BackupPolicyNode[] curOperationNodes = getOperationNodes(null,
				OperationKey.CHANGE);

		// Only the first selected node decides the double-click operation. Keys other than CHANGE
		// do nothing.
		if (curOperationNodes != null && curOperationNodes.length > 0) {

			// Determine the double click operation of the first node.
			OperationKey doubleClickKey = curOperationNodes[0]
					.getDoubleClickOperation();

			if (doubleClickKey != null)
				processDoubleClickOperation(doubleClickKey);
		}
	}

	/**
	 * Refresh the table.
	 */
	private void updateTable() {
		BackupPolicyLeafNode parentNode = getParentNode();

		// The enabled state of the operation buttons is re-evaluated each time the tab is shown or
		// refreshed.
		fireTableSelectionChanged();

		// The instanceof test is already false for null.
		if (parentNode != null && parentNode instanceof PolicyTableRowCollection) {
			table.setMultipleSelectionAllowed(((PolicyTableRowCollection) parentNode)
					.isMultipleSelectionAllowed());
		}

		// Tables other than clients and schedules are disabled for VMware and
		// Hyper-V virtual machine policies.
		if ((parentNode instanceof ClientCollection) == false
				&& (parentNode instanceof ScheduleCollection) == false
				&& (getClassNode().getAttributes().isUseVirtualMachine() || getClassNode()
						.getAttributes().isUseHyperVMachine())) {
			// The table is enabled again on a later refresh once the policy no longer uses
			// virtual machines.
			table.setEnabled(false);
		} else {
			table.setEnabled(true);
		}

		// Refresh the JTable.
		tableModel.fireTableDataChanged();
	}

	/**
	 * Check for a valid row index before scrolling the table row into view.
	 * 
	 * @param rowIndex
	 *            index of the row object that needs scrolling into view if not
	 *            already visible
	 */
	private void scrollTableRowToVisible(int rowIndex) {
		if (rowIndex >= 0) {
			// rowIndex is a row-collection index. It is converted to the table's view order before
			// scrolling.
			table.scrollRowToVisible(table.convertRowIndexToTableView(rowIndex));
		}
	}

	/**
	 * Handles events that are triggered by operation adapters. Table selection
	 * events determine the enabled state of the given operation's action.
	 * 
	 * @param evt
	 *            the event to be processed
	 * @param operationKey
	 *            the operation key that identifies the operation to perform
	 * @param abstractAction
	 *            the action to be performed when the button is clicked
	 */
	public void processOperationPropertyChangeEvent(PropertyChangeEvent evt,
			OperationKey operationKey, Action abstractAction) {

		// Handle table selection events.
		String eventType = evt.getPropertyName();

		// The selection event carries null old and new values. The current selection is therefore
		// read here rather than taken from the event.
		if (eventType.equals(TABLE_SELECTION_PROPERTY)) {
			// Get the current operation nodes.
			BackupPolicyNode[] operationNodes = getOperationNodes(null,
					operationKey);

			// The button stays disabled when there are no target nodes or no operation set matches
			// the node class.
			boolean buttonEnabled = false;

			if (operationNodes != null && operationNodes.length > 0) {

				// Operation sets are looked up by the runtime class of the first node only.
				OperationSet currentOperations = OperationFactory
						.getSharedOperationSetMap().get(
								operationNodes[0].getClass());

				// Dynamically determine whether or not the operation button
				// should be enabled.
				if (currentOperations != null) {
					DefaultOperationContext operationContext;

					// New and Browse'n Add operations use the first operation
					// node itself as the context container.
					if (operationKey.equals(OperationKey.NEW)
							|| operationKey.equals(OperationKey.BROWSE_N_ADD)) {
						// With no selection, operationNodes[0] is the table's parent node, so that
						// node acts as its own container.
						operationContext = new DefaultOperationContext(
								operationNodes, operationNodes[0]);
					}
					// All other operations use the parent of the first
					// operation node as the context container.
					else {
						// For a top-level node, getParent may be null, and the context then has no
						// container.
						operationContext = new DefaultOperationContext(
								operationNodes, operationNodes[0].getParent());
					}

					// The result goes straight to the shared Action, so the matching popup item
					// follows the button's state.
					buttonEnabled = currentOperations.operationEnabled(
							operationKey, operationContext);
				}
			}

			// Enable the button accordingly.
			abstractAction.setEnabled(buttonEnabled);
		}
	}

	/**
	 * Retrieves the operation delegate object used to process operation adapter
	 * events.
	 * 
	 * @return the object that operates on actions triggered by operation
	 *         adapters
	 */
	public OperationDelegate getOperationDelegate() {
		return operationDelegate_;
	}

	/**
	 * Retrieves the view that contains this editor panel.
	 * 
	 * @return the master GUI view visually displaying the editor panel
	 */
	public BackupPoliciesView getView() {
		return backupPoliciesView_;
	}

	/**
	 * Retrieves the nodes that are the target of the operations. These are the
	 * selected table rows. If no row is selected, new and browse-and-add
	 * operations target the parent node of the table rows.
	 * 
	 * @param evt
	 *            Event that is forcing the operation.
	 * @param operationKey
	 *            Code denoting the operation.
	 * @return the array of nodes that are the current operation nodes.
	 */
	public BackupPolicyNode[] getOperationNodes(ActionEvent evt,
			OperationKey operationKey) {

		// Get the selected nodes
		Object[] selectedRowObjects = table.getSelectedRowObjects();

		// Every selected row object must be a BackupPolicyNode, or the array copy throws
		// ArrayStoreException.
		BackupPolicyNode[] targetNodes = new BackupPolicyNode[selectedRowObjects.length];

		// With no selection, only NEW and BROWSE_N_ADD get a target, which is the row parent.
		// Other operations get an empty array, which keeps their buttons disabled.
		if (targetNodes.length > 0) {
			System.arraycopy(selectedRowObjects, 0, targetNodes, 0,
					targetNodes.length);
		} else {

			// Without a selection, use the parent of the table rows.
			if (operationKey.equals(OperationKey.NEW)
					|| operationKey.equals(OperationKey.BROWSE_N_ADD)) {

				// Use the parent of the table rows for new or add actions.
				if (getParentNode() != null) {
					targetNodes = new BackupPolicyNode[1];
					targetNodes[0] = getParentNode();
				} else {
					targetNodes = new BackupPolicyNode[0];
				}
			}
		}

		return targetNodes;
	}

	/**
	 * Processes a double-click operation. Only the change operation is run,
	 * through the registered double-click event dispatcher.
	 * 
	 * @param operationKey
	 *            Key denoting the operation.
	 */
	private void processDoubleClickOperation(OperationKey operationKey) {

		// The change action is queued up through the event dispatcher.
		if (doubleClickEventDispatcher != null
				&& operationKey == OperationKey.CHANGE) {
			doubleClickEventDispatcher.sendActionEvent();
		}
	}

	public PolicyTableRowCollection getSelectedRowCollection() {
		// getParentNode must return a PolicyTableRowCollection or null for this cast to succeed.
		return (PolicyTableRowCollection) getParentNode();
	}

	/**
	 * A convenience method for getting the policy info.
	 */
	public PolicyInfo getPolicyInfo() {
		return policyInfo;
	}

	public ClassNode getClassNode() {
		// Resolved on every call, unlike policyInfo, which is fixed at construction.
		return classNodeProvider_.getCurrentClassNode();
	}

	public JVCheckBox getEnablevCloudOption() {
		return enablevCloudOption;
	}

	public void setEnablevCloudOption(JVCheckBox enablevCloudOption) {
		this.enablevCloudOption = enablevCloudOption;
	}
}
