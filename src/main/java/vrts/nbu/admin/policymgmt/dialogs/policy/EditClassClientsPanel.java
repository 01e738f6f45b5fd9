/*
 * Edits the clients of a backup policy inside the policy dialog. It shows a table of client nodes
 * with New and Delete actions, adds Change, Install and Change Properties depending on policy
 * attributes, and supports cut, copy, paste and drag through ClientsPanelTransfer. For policies
 * that use virtual machines it adds a manual/automatic choice: automatic hides the table and shows
 * a QueryPanel whose query URI, discovery host and retention saveClientAdvanceoptions writes to
 * the server, while switching back to manual deletes clients and selections at once through
 * resetToManualSelection. showTab also asks the server for the VMware_v2 snapshot method; the
 * reply comes through SnapshotPortalModelAdapter, fills frozenImageAttributesHash and
 * mapFimParamsWithDefault, notifies snapshot parameter listeners and sets the vCloud check box.
 * The policyInfo field from the superclass is the policy state that these methods read and write.
 */
package vrts.nbu.admin.policymgmt.dialogs.policy;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.TransferHandler;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.datatransfer.TransferExport;
import vrts.common.swing.datatransfer.TransferImport;
import vrts.common.swing.datatransfer.VTransferHandler;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.SnapshotModelAdapter;
import vrts.nbu.admin.icache.SnapshotModelEvent;
import vrts.nbu.admin.icache.SnapshotModelListener;
import vrts.nbu.admin.icache.SnapshotPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClientRowSelectionListner;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.QueryPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.ChangePropertiesAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InstallSoftwareAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.querybuilder.QueryObject;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferObjectTransferable;
import vrts.nbu.admin.policymgmt.util.TransferableNode;

public class EditClassClientsPanel extends EditClassElementsPanel implements LocalizedString, NBUHelpConstants, NBUConstants, EditClassOptionalTabPanel
{
	/**
	 * Snapshot method whose parameters showTab requests from the server; it is also written into
	 * the policy attributes when the vCloud choice changes on save, and pushed to the attributes
	 * panel by updateSnapShotMethod.
	 */
	public final String VMWARE_SNAPSHOT_METHOD = "VMware_v2";
	/**
	 * Import and export hooks for the table's VTransferHandler. createTransferable records the
	 * exported nodes and a success array, transfer imports into the clients node, and
	 * transferComplete deletes, after a move, only the originals whose import succeeded. The two
	 * fields carry state from the export to the completion of the same gesture.
	 */
	class ClientsPanelTransfer implements TransferImport, TransferExport
	{
		/**
		 * Nodes exported by the last createTransferable, indexed in step with transferSuccess;
		 * cleared when a move completes.
		 */
		private BackupPolicyNode[] nodeData;
		/**
		 * Non-null while an export from this panel is pending; transfer uses that to keep
		 * per-object import results for transferComplete instead of folding them into one flag.
		 */
		private boolean[] transferSuccess;

		/**
		 * True when any offered flavor equals any flavor the clients node accepts for import; a
		 * null accepted list refuses everything.
		 */
		public boolean canTransfer(JComponent component, DataFlavor[] flavors)
		{
			DataFlavor[] supportedDataFlavorsForImport = getParentNode().getSupportedDataFlavorsForImport();
			if (supportedDataFlavorsForImport == null)
				return false;

			for (int i = 0; i < flavors.length; i++)
			{
				for (int j = 0; j < supportedDataFlavorsForImport.length; j++)
				{
					if (flavors[i].equals(supportedDataFlavorsForImport[j]))
						return true;
				}
			}

			return false;
		}

		/**
		 * Drop position never matters; acceptance is decided by the flavor check.
		 */
		public boolean canTransfer(JComponent component, Point location)
		{
			return true;
		}

		/**
		 * Builds the transferable from the selected rows; an empty selection returns null and
		 * records nothing.
		 */
		public Transferable createTransferable(JComponent component)
		{
			Object[] selectedRowObjects = table.getSelectedRowObjects();
			BackupPolicyNode[] nodes = new BackupPolicyNode[selectedRowObjects.length];
			if (nodes.length > 0)
			{
				System.arraycopy(selectedRowObjects, 0, nodes, 0, nodes.length);

				TransferableNode[] transferableNodes = new TransferableNode[nodes.length];
				try
				{
					// Copying into a TransferableNode array throws ArrayStoreException if any
					// selected node is not a TransferableNode, in which case no transferable is
					// created and the pending state is left untouched.
					System.arraycopy(nodes, 0, transferableNodes, 0, nodes.length);
				} catch (ArrayStoreException e)
				{
					return null;
				}

				TransferObject[] objects = new TransferObject[nodes.length];

				// Pending state is set only once the export is certain, with every entry false
				// until an import reports success.
				nodeData = nodes;
				transferSuccess = new boolean[nodes.length];
				for (int i = 0; i < nodes.length; i++)
				{
					objects[i] = transferableNodes[i].getTransferObject();
					transferSuccess[i] = false;
				}

				// Flavors come from the first node only, so all selected nodes are offered under
				// that node's flavors.
				return new TransferObjectTransferable(transferableNodes[0].getDataFlavors(), objects);
			}

			return null;
		}

		public int getTransferActions(JComponent component, boolean canDrop)
		{
			// With canDrop true only COPY is offered; otherwise both MOVE and COPY are allowed.
			return canDrop ? TransferHandler.COPY : (TransferHandler.MOVE | TransferHandler.COPY);
		}

		/**
		 * Imports the dropped or pasted objects into the clients node and then rebuilds the node's
		 * children in the table.
		 */
		public boolean transfer(JComponent component, Transferable transferable, boolean canDrop)
		{
			BackupPolicyNode parentNode = getParentNode();
			DataFlavor[] supportedDataFlavorsForImport = parentNode.getSupportedDataFlavorsForImport();
			if (supportedDataFlavorsForImport == null || supportedDataFlavorsForImport.length == 0)
				return false; // not our data flavor

			// Only the first accepted flavor is tried; the payload under it must be a
			// TransferObject array.
			if (!transferable.isDataFlavorSupported(supportedDataFlavorsForImport[0]))
				return false; // not our data flavor

			// We only support one at the moment.
			TransferObject[] transferData = null;
			try
			{
				Object obj = transferable.getTransferData(supportedDataFlavorsForImport[0]);
				transferData = (TransferObject[]) obj;
			} catch (UnsupportedFlavorException e)
			{
				return false;
			} catch (IOException e)
			{
				return false;
			}

			boolean importDataSuccess = false;
			// When this panel started the export, the per-object results replace the pending array
			// so transferComplete can delete just the originals that arrived. Otherwise the
			// results are folded: importDataSuccess is true only for a non-empty array with every
			// entry true, so {true, false} gives false.
			if (transferSuccess != null)
			{
				transferSuccess = parentNode.importTransferable(getOperationDelegate(), getView(), transferData);
				importDataSuccess = true;
			} else
			{
				boolean[] paste = parentNode.importTransferable(getOperationDelegate(), getView(), transferData);
				if (paste != null && paste.length != 0)
				{
					importDataSuccess = true;
					for (int i = 0; i < paste.length; i++)
					{
						importDataSuccess = importDataSuccess ? paste[i] : false;
					}
				}
			}

			// Always redo the tree.
			insertNodes(null, null, getParentNode());

			// Reports success whatever the import returned; the individual results matter only for
			// a later move.
			return true;
		}

		public void transferComplete(JComponent component, boolean remove, int action)
		{
			// Only a move removes originals; a copy leaves the source rows and the pending arrays
			// as they are.
			if ((action & TransferHandler.MOVE) != 0)
			{
				int successCount = 0;

				// Count number which were transfered successfully.
				if (transferSuccess == null || transferSuccess.length == 0)
					return;

				// Two passes: count first to size the array, then gather. For transferSuccess
				// {true, false, true} the nodes deleted are nodeData[0] and nodeData[2].
				for (int i = 0; i < transferSuccess.length; i++)
				{
					if (transferSuccess[i])
						successCount++;
				}

				BackupPolicyNode[] nodes = new BackupPolicyNode[successCount];
				int index = 0;
				for (int i = 0; i < transferSuccess.length; i++)
				{
					if (transferSuccess[i])
					{
						nodes[index] = nodeData[i];
						index++;
					}
				}

				if (nodes != null && nodes.length > 0)
				{
					// The whole batch is deleted through the first node's delete call, and the
					// clients node is then refreshed in the table.
					nodes[0].delete(getOperationDelegate(), nodes, getView());
					removeNodes(null, getParentNode());
				}

				nodeData = null;
				transferSuccess = null;
			}
		}
	}

	/**
	 * Radio buttons for automatic and manual VM selection; automatic shows the query panel and
	 * hides the client table, manual does the reverse.
	 */
	protected CommonRadioButton automaticSelection = null;
	/**
	 * Shared listener handed out by getEnableOptionActionListener so other components can trigger
	 * a discovery-host refresh and a state change.
	 */
	private EnableOptionActionListener enableOptionActionListener = null;
	protected CommonRadioButton manualSelection = null;
	/**
	 * Mirrors the enable_vCloud snapshot argument as "1" or "0"; it is enabled only while
	 * automatic selection is active.
	 */
	protected JVCheckBox enablevCloudOption;
	/*
	 * Query Panel for VM selection.
	 */
	private JPanel queryPanel = null;

	// for manual and automatic selection of vm.
	private ButtonGroup radioGroup = null;

	/* Default transfer handler */
	private VTransferHandler transferHandler;

	/*
	 * Holds the Edit Attributes panel
	 */
	private EditAttributesPanel editAttributesPanel;
	/**
	 * Label above the radio buttons; shown only for policies that use virtual machines.
	 */
	private JVLabel vmSelectionLabel = null;

	/**
	 * Snapshot method descriptions fetched once from host properties; extractProviderTypes reads
	 * their parameter choices.
	 */
	private FimMethodInfo[] fimMethodInfos;
	/**
	 * Snapshot method name to SnapshotInfo, filled by finishGetSnapshotParameters; while empty,
	 * showTab requests the methods from the server again.
	 */
	private Hashtable frozenImageAttributesHash;

	/**
	 * Parameter key to its selectable items with their default, built from the server reply for
	 * every key except enable_vCloud; getDefaultProperties turns it into default snapshot
	 * arguments.
	 */
	protected HashMap<String, Vector<ParamItem>> mapFimParamsWithDefault = new HashMap<String, Vector<ParamItem>>();

	/**
	 * Holds SnapshotParameterListener registrations as class/listener pairs, read by
	 * fireSnapshotParameterEvent.
	 */
	private EventListenerList snapshotParamListeners_ = new EventListenerList();

	private ServerPortal portal;

	private SnapshotPortal snapshotPortal;
	/**
	 * Adapter most recently registered with the snapshot portal to receive the snapshot method
	 * reply.
	 */
	private SnapshotPortalModelAdapter listener;

	public static final String SNAPSHOT_ENABLED_vCLOUD_KEY = "enable_vCloud";

	public static final String SNAPSHOT_SERVER_LIST_KEY = "serverlist";

	static int SNAPSHOT_BUTTON_INDEX = 4;

	private static final String ALL_LOCAL_DRIVES = "ALL_LOCAL_DRIVES";
	private static final String WM_WARE = "VMware";

	/**
	 * Wires the transfer handler, the row selection listener and the action list, then lays out
	 * the panel. New and Delete are always present; Change, which is also the double-click action,
	 * and Install Software appear only when the policy does not use virtual machines; Change
	 * Properties appears only when the global attributes allow per-client snapshots.
	 */
	public EditClassClientsPanel(OperationDelegate opDelegate, BackupPoliciesView view, ClassNodeProvider nodeProvider, EditAttributesPanel editAttributesPanel)
	{
		super(opDelegate, view, nodeProvider, new DialogClientListColumnModel());
		this.editAttributesPanel = editAttributesPanel;

		enableOptionActionListener = new EnableOptionActionListener();

		// Stays false, hiding Change Properties, when there is no class node, no class collection
		// or no global attributes.
		boolean doPerClient = false;
		ArrayList list = new ArrayList();

		ClientsPanelTransfer transTrans = new ClientsPanelTransfer();
		transferHandler = new VTransferHandler(transTrans, transTrans);
		transferHandler.setDoneOnCut(false);
		table.setTransferHandler(transferHandler);

		/* Allow for drag operation */
		table.setDragEnabled(true);
		table.setStretchToViewportHeight(true);		

		table.addListSelectionListener(new ClientRowSelectionListner(opDelegate, view));

		if (getClassNode() != null)
		{
			ClassCollection classColl = getClassNode().getClassCollection();
			if (classColl != null)
			{
				DefaultPolicyResources policyResources = (DefaultPolicyResources) classColl.getPolicyResources();
				GlobalAttrInfo gi = policyResources.getGlobalAttributes();
				if (gi != null)
				{
					doPerClient = gi.allowPerClientSnapshot;
				}
			}
		}

		list.add(new NewAdapter(this));
		list.add(new DeleteAdapter(this));

		if (!getClassNode().getAttributes().isUseVirtualMachine())
		{
			ChangeAdapter changeClientsAdapter = new ChangeAdapter(this);
			registerDoubleClickAction(changeClientsAdapter);
			list.add(changeClientsAdapter);
			list.add(new InstallSoftwareAdapter(this));
		}

		if (doPerClient)
		{
			list.add(new ChangePropertiesAdapter(this));
		}

		OperationAdapter[] cActions = new OperationAdapter[list.size()];
		list.toArray(cActions);
		setActions(cActions);

		addComponents();
	}

	private void addComponents()
	{
		// buildAdvanceOption places tablePanel in its grid, so the table panel is added before it
		// is called.
		addTablePanel();
		JPanel panel = buildAdvanceOption(view);
		GUIHelper.addTo(this, panel, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
	}

	/**
	 * Builds the VM selection area: label, radio buttons and the indented vCloud box, a separator,
	 * then the table and the query panel sharing grid cell (0, 3). Only one of the two is made
	 * visible at a time, so they never compete for that cell.
	 */
	public JPanel buildAdvanceOption(BackupPoliciesView view)
	{
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());

		queryPanel = new QueryPanel(view.getUIArgumentSupplier(), this);
		queryPanel.addComponentListener(new QueryPanelComponentListener());

		// for manual and automatic selection of vm.
		radioGroup = new ButtonGroup();
		vmSelectionLabel = new JVLabel(VM_SELECTION_LABEL);

		automaticSelection = new CommonRadioButton(LocalizedString.VM_AUTOMATIC_SELECTION_TITLE);

		manualSelection = new CommonRadioButton(LocalizedString.VM_MANUAL_SELECTION_TITLE);

		ManualAutoSelectionHandler manualAutoSelHandler = new ManualAutoSelectionHandler();

		automaticSelection.addActionListener(manualAutoSelHandler);
		manualSelection.addActionListener(manualAutoSelHandler);

		radioGroup.add(automaticSelection);
		radioGroup.add(manualSelection);

		// Initial radio state follows the discovery flag stored in the policy attributes.
		automaticSelection.setSelected(policyInfo.getAttributes().isDiscoverySupported());
		manualSelection.setSelected(!policyInfo.getAttributes().isDiscoverySupported());

		enablevCloudOption = new JVCheckBox(ENABLE_vCLOUD_LABEL);

		enablevCloudOption.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Missing snapshot arguments are first replaced by defaults built from
				// mapFimParamsWithDefault and stored on the policy.
				Properties props = policyInfo.getAttributes().getSnapshotMethodArgs();
				if (props == null)
				{
					props = getDefaultProperties();
					policyInfo.getAttributes().setSnapshotMethodArgs(props);
				}
				// The query panel receives a changed clone, so the stored arguments keep their old
				// enable_vCloud value until saveClientAdvanceoptions writes it.
				Properties updatedProps = (Properties) props.clone();

				updatedProps.put(SNAPSHOT_ENABLED_vCLOUD_KEY, enablevCloudOption.isSelected() ? "1" : "0");

				((QueryPanel) queryPanel).setSnapshotMethodArgs(updatedProps);
				// When filterQueryPanel reports that the change would lose query edits, the box is
				// flipped back; the query panel still holds the clone that was passed to it.
				Boolean ChangesLost = ((QueryPanel) queryPanel).filterQueryPanel(enablevCloudOption.isSelected());
				if (ChangesLost)
				{
					enablevCloudOption.setSelected(!enablevCloudOption.isSelected());
				}

				fireStateChanged();
			}
		});

		// Until automatic selection is chosen, the vCloud box cannot be used.
		enablevCloudOption.setEnabled(policyInfo.getAttributes().isDiscoverySupported());

		// add vm selection related panel.

		GUIHelper.addTo(centerPanel, vmSelectionLabel, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);

		JPanel radioSelPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(radioSelPanel, manualSelection, 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);
		GUIHelper.addTo(radioSelPanel, automaticSelection, 0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);
		GUIHelper.addTo(radioSelPanel, enablevCloudOption, 0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 15, 1, 1), 0, 0);

		GUIHelper.addTo(centerPanel, radioSelPanel, 0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 5), 0, 0);

		GUIHelper.addTo(centerPanel, new JSeparator(), 0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0);

		GUIHelper.addTo(centerPanel, tablePanel, 0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
		GUIHelper.addTo(centerPanel, buildQueryPanel(view), 0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);

		return centerPanel;
	}

	private JPanel buildQueryPanel(BackupPoliciesView view)
	{
		// Fixed preferred size in pixels; the panel starts visible only when automatic selection
		// is already chosen.
		queryPanel.setPreferredSize(new Dimension(489, 429));
		queryPanel.setVisible(automaticSelection.isSelected());
		return queryPanel;
	}

	/*
	 * Sets the connector selection to empty on showing query panel.
	 */
	private class QueryPanelComponentListener extends ComponentAdapter
	{
		/**
		 * Clears the connector choice each time the query panel becomes visible, such as after
		 * switching to automatic selection.
		 */
		public void componentShown(ComponentEvent e)
		{
			((QueryPanel) queryPanel).setEmptyConnectorSelection();
		}
	}

	/**
	 * Returns true only when both stored values agree with the UI: the discovery flag equals the
	 * automatic radio, and the stored recovery-till equals the query panel's retention time. For
	 * example, a stored flag of true with automatic selected but a different retention gives
	 * false. Missing attributes also give false. Callers treat false as a change.
	 */
	private boolean compareAttributes()
	{
		boolean isAttrChanged = false;
		// Compare UI attributes with previously stored attributes, is discovery option and retain discovery option ONLY.
		PolicyAttrInfo attrInfo = policyInfo.getAttributes();
		if (attrInfo != null)
			isAttrChanged = ((attrInfo.isDiscoverySupported() == automaticSelection.isSelected()) & ((attrInfo.getRecoveryTill() == ((QueryPanel) queryPanel).getRetainDiscoveryTime())));

		return isAttrChanged;
	}

	/**
	 * Returns true when some stored selection name equals uri exactly and, if the policy has
	 * clients, the first client's name matches the discovery host ignoring case. The first
	 * matching selection decides once clients exist. No selections, or no match, give false.
	 */
	private boolean compareBackupSelection(String uri)
	{
		boolean hasBackupSelection = false;
		BackupSelectionInfo[] bSelInfoList = policyInfo.getBackupSelections();
		if (bSelInfoList != null)
		{
			for (int i = 0; i < bSelInfoList.length; i++)
			{
				if (bSelInfoList[i].getSelectionName().equals(uri))
				{
					hasBackupSelection = true;
					// Also check whether a discovery client is already created for this URI. We should have only one client against one selection.
					if (policyInfo.getClients().length > 0)
					{
						if (policyInfo.getClients()[0].getClientName().equalsIgnoreCase(((QueryPanel) queryPanel).getDiscoveryHost(false)))
						{
							return true;

						} else
						{
							return false;

						}
					}
				}
			}
		}
		return hasBackupSelection;
	}

	/**
	 * True when any stored client name equals the query panel's discovery host exactly, with case
	 * counting; a null client list gives false.
	 */
	private boolean compareClients()
	{
		boolean hasClient = false;
		String newClient = ((QueryPanel) queryPanel).getDiscoveryHost(false);
		ClientInfo[] clientInfoList = policyInfo.getClients();
		if (clientInfoList != null)
		{
			for (int i = 0; i < clientInfoList.length; i++)
			{
				if (clientInfoList[i].getClientName().equals(newClient))
				{
					hasClient = true;
					break;
				}
			}
		}
		return hasClient;
	}

	public EnableOptionActionListener getEnableOptionActionListener()
	{
		return enableOptionActionListener;
	}

	/*
	 * Command to use when the Help button is clicked on this panel. Derived classes should override this method to return the appropriate value.
	 */
	public String getHelpID()
	{
		// Automatic selection points help at the rule-builder topic; otherwise, including before
		// the radios exist, the clients-tab topic is used.
		String helpId = "BPMClientsTabHelp";

		if ((automaticSelection != null) && (automaticSelection.isSelected()))
		{
			helpId = "POLICY_RULE_BUILDER";
		}
		return helpId;
	}

	@Override
	public BackupPolicyLeafNode getParentNode()
	{
		// Clients node of the edited policy, used as the import target and refresh point for
		// transfers; null without a class node.
		if (getClassNode() != null)
		{
			return getClassNode().getClients();
		} else
		{
			return null;
		}
	}

	public boolean hasClientAttributesChanged()
	{
		boolean hasChange = false;

		// Reports a change only for VM policies whose query panel is visible, and then when the
		// vCloud box differs from the stored value, the query URI or discovery host differs from
		// the stored selection or client, or the discovery flag or retention differs.
		if (getClassNode().getAttributes().isUseVirtualMachine() && ((QueryPanel) queryPanel).isVisible() && ((hasEnableVCloudOptionChanged() || !compareBackupSelection(((QueryPanel) queryPanel).getQueryURIString()) || !compareAttributes())))
		{
			hasChange = true;
		}
		return hasChange;
	}

	private boolean hasEnableVCloudOptionChanged()
	{
		boolean hasChanged = false;

		// Class type 29 never counts as a vCloud change. Otherwise the stored value (missing reads
		// as "0") is compared with the box as 1 or 0: stored "1" with the box cleared gives true.
		// A non-numeric stored value makes parseInt throw NumberFormatException.
		if (getClassNode().getClassType() != 29)
		{
			Properties snapProps = policyInfo.getAttributes().getSnapshotMethodArgs();
			if (snapProps != null)
			{
				String result = snapProps.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY);
				hasChanged = !(Integer.parseInt((result == null ? "0" : result)) == (enablevCloudOption.isSelected() ? 1 : 0));
			} else
				// null snapshot attributes means no attribute selected
				return enablevCloudOption.isSelected();

		}
		return hasChanged;
	}

	public boolean isApplyButtonAllowed()
	{
		return true;
	}

	public boolean isClientTab()
	{
		return true;
	}

	public boolean isTabAllowed()
	{
		int classType = getClassNode().getClassType();
		// The tab is refused for the catalog policy type and for class types 30 and 4.
		return ((classType != NBCatalogWizardHelper.CATALOG_POLICY_TYPE) && (classType != 30) && (classType != 4));
	}

	/*
	 * Reset query panel
	 */
	public void resetQueryPanel()
	{
		// Resets the query only while it is shown, then realigns the vCloud box with the stored
		// value. The query panel is set first using the box's current state negated, so both end
		// with the same flipped value. Missing snapshot arguments or class type 29 leave the box
		// alone.
		if (((QueryPanel) queryPanel).isVisible())
		{
			((QueryPanel) queryPanel).resetQuery();			
		}
		if (getClassNode().getClassType() != 29)
		{

			Properties snapProps = policyInfo.getAttributes().getSnapshotMethodArgs();
			if (snapProps != null)
			{
				String result = snapProps.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY);
				if (Integer.parseInt((result == null ? "0" : result)) != (enablevCloudOption.isSelected() ? 1 : 0))
				{
					((QueryPanel) queryPanel).setEnablevCloudSelected(!enablecloudSelected());
					enablevCloudOption.setSelected(!enablecloudSelected());
				}
			}
		}
	}

	private boolean enablecloudSelected()
	{
		return enablevCloudOption.isSelected();
	}

	/**
	 * Adjusts visibility for VM or non-VM policies. For VM policies it also starts, at most once
	 * per need, the fetches of FIM methods and snapshot method information.
	 */
	public void showTab()
	{
		super.showTab();
		AttributesNode attribNode = getClassNode().getAttributes();
		if ((attribNode.isUseVirtualMachine()))
		{
			vmSelectionLabel.setVisible(true);
			manualSelection.setVisible(true);
			automaticSelection.setVisible(true);

			if (getClassNode().getClassType() != 29)
			{

				enablevCloudOption.setVisible(true);
			} else
			{
				enablevCloudOption.setVisible(false);

			}

			if ((queryPanel != null) && (attribNode.isAutoDiscoveryEnabled()))
			{
				((QueryPanel) queryPanel).setVMPRoxySelection();
				// With frozen image on and application-consistent not -1, manual selection is
				// disabled and automatic is forced. setSelected does not fire an ActionEvent, so
				// ManualAutoSelectionHandler and its confirmation are not triggered here.
				if (attribNode.getFrozenImage() && attribNode.getApplicationConsistent() != -1)
				{
					manualSelection.setEnabled(false);
					automaticSelection.setSelected(true);
					enablevCloudOption.setEnabled(true);
				} else
				{
					manualSelection.setEnabled(true);
					automaticSelection.setEnabled(true);
				}
				// Only in the auto-discovery case does the query panel's visibility follow the
				// radio here; the table and button panel follow it in every VM case.
				queryPanel.setVisible(automaticSelection.isSelected());
			}
			if (tablePanel != null)
			{
				tablePanel.setVisible(!automaticSelection.isSelected());
				tablePane.setVisible(!automaticSelection.isSelected());
			}
			buttonPanel.setVisible(!automaticSelection.isSelected());

			portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());
			// Fetched only while still null; on failure a message is shown and the field stays
			// null, so the next showTab tries again.
			if (fimMethodInfos == null)
			{
				try
				{
					fimMethodInfos = portal.getHostPropertiesDelegate().fetchFIMMethods();
				} catch (PortalException e)
				{
					ErrorDisplayUtil.showErrorMessage(getParentDialog(), Util.format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[] { VMWARE_SNAPSHOT_METHOD }));
				}
			}

			if (frozenImageAttributesHash == null)
				frozenImageAttributesHash = new Hashtable(19);

			// Requested only while the hash is empty. The reply arrives through
			// SnapshotPortalModelAdapter.modelChanged; an empty reply leaves the hash empty, so a
			// later showTab asks again.
			if ((frozenImageAttributesHash.size() == 0) && (portal != null))
			{
				snapshotPortal = portal.getSnapshotPortal();

				// Going to remove the listeners so we do not get mutliple calls after the listener has be used once.
				removeSnapshotInfoPortalListeners(snapshotPortal);
				listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
				listener.setMethod(VMWARE_SNAPSHOT_METHOD);
				snapshotPortal.addSnapInfoListModelListener(listener);
				snapshotPortal.getServerSnapshotMethods(listener);
			}
		} else
		{

			// The radio buttons may be null here, and only when both exist are the VM controls
			// hidden.
			if ((manualSelection != null) && (automaticSelection != null))
			{
				manualSelection.setVisible(false);
				automaticSelection.setVisible(false);
				vmSelectionLabel.setVisible(false);
				enablevCloudOption.setVisible(false);
			}
			if (queryPanel != null)
			{
				queryPanel.setVisible(false);
			}
			if (tablePanel != null)
			{
				tablePanel.setVisible(true);
				tablePane.setVisible(true);
				buttonPanel.setVisible(true);
			}
		}
	}

	private void removeSnapshotInfoPortalListeners(SnapshotPortal ap)
	{
		// Removes every listener the portal returns, not only adapters registered by this panel.
		SnapshotModelListener[] smListeners = ap.getSnapInfoListModelListeners();
		if (smListeners != null)
		{
			for (int l = 0; l < smListeners.length; l++)
			{
				ap.removeSnapInfoListModelListener(smListeners[l]);
			}
		}
	}

	/**
	 * Deletes the existing clients when isDiscClient is true and the existing backup selections
	 * when isSelectionChanged is true, on the server first and then in the local policy cache.
	 * File nodes are captured before the deletes so the matching tree nodes can be removed from
	 * the model. On a PortalException the message is shown and false is returned; any deletes done
	 * before the failure stay done.
	 */
	protected boolean resetSelections(boolean isDiscClient, boolean isSelectionChanged)
	{
		Debug.print("Started with Reset");
		boolean isReset = true;
		BackupPolicyNode[] flNodes = getClassNode().getFiles().getChildren();
		FileNode[] oldFileNodes = null;
		if (flNodes.length > 0)
		{
			oldFileNodes = new FileNode[flNodes.length];
			System.arraycopy(flNodes, 0, oldFileNodes, 0, oldFileNodes.length);
		}

		ServerPortal serverPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier());
		ClientInfo[] clientInfoList = policyInfo.getClients();
		BackupSelectionInfo[] backupSelectionInfoList = policyInfo.getBackupSelections();
		try
		{
			if (clientInfoList != null && clientInfoList.length > 0 && (isDiscClient))
			{
				Debug.print("Start of delete client");
				serverPortal.getPolicyPortal().deleteClient(policyInfo, clientInfoList);
				Debug.print("End of delete client");
				PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().removeClient(policyInfo, clientInfoList);
			}
			if (backupSelectionInfoList != null && backupSelectionInfoList.length > 0 && (isSelectionChanged))
			{
				Debug.print("Start of delete for Backup Selection");
				serverPortal.getPolicyPortal().deleteBackupSelection(policyInfo, backupSelectionInfoList);
				// The cache entry for the deleted selections is removed only when file nodes
				// existed under the policy.
				if (oldFileNodes != null)
				{
					if (oldFileNodes.length > 0)
					{
						BackupPoliciesModel bModel = BackupPoliciesModel.getModel(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName());
						bModel.removeNodes(oldFileNodes);
						PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().removeBackupSelection(policyInfo, backupSelectionInfoList);
					}
				}
			}
			Debug.print("END of delete for Backup Selection");
		} catch (PortalException e)
		{
			isReset = false;
			ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
		}
		return isReset;

	}

	/**
	 * Switches a policy back to manual selection on the server as soon as the user confirms. The
	 * work is split into construct and finished, and a wait cursor is set here until finished
	 * restores it.
	 */
	private void resetToManualSelection(final PolicyInfo info)
	{
		getParentDialog().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		final ServerPortal serverPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier());

		SwingWorker sw = new SwingWorker()
		{
			public Object construct()
			{

				BackupPolicyNode[] flNodes = getClassNode().getFiles().getChildren();
				FileNode[] oldFileNodes = null;
				if (flNodes.length > 0)
				{
					oldFileNodes = new FileNode[flNodes.length];
					System.arraycopy(flNodes, 0, oldFileNodes, 0, oldFileNodes.length);
				}
				Debug.print("Started with Reset");
				ClientInfo[] clientInfoList = info.getClients();
				BackupSelectionInfo[] backupSelectionInfoList = info.getBackupSelections();

				// Old values are kept so the in-memory attributes can be restored if the server
				// rejects the attribute update.
				boolean oldDiscovery = policyInfo.getAttributes().isDiscoverySupported();
				long oldRecoveryTill = policyInfo.getAttributes().getRecoveryTill();
				boolean attrsUpdated = false;
				try
				{
					policyInfo.getAttributes().setDiscoverySupported(false);
					policyInfo.getAttributes().setRecoveryTill(28800000L); // set to 8 hrs
					// Discovery is switched off on the server before clients and selections are
					// removed.
					serverPortal.getPolicyPortal().updatePolicyAttributes(policyInfo, view.getUIArgumentSupplier().getServerName(), true);
					attrsUpdated = true;
					if (clientInfoList != null && clientInfoList.length > 0)
					{
						Debug.print("Start of delete client");
						serverPortal.getPolicyPortal().deleteClient(policyInfo, clientInfoList);
						Debug.print("End of delete client");
						PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().removeAllClients(info);
					}

					if (backupSelectionInfoList != null && backupSelectionInfoList.length > 0)
					{
						Debug.print("Start of delete for Backup Selection");
						serverPortal.getPolicyPortal().deleteBackupSelection(policyInfo, backupSelectionInfoList);
						if (oldFileNodes != null)
						{
							if (oldFileNodes.length > 0)
							{
								BackupPoliciesModel bModel = BackupPoliciesModel.getModel(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName());
								bModel.removeNodes(oldFileNodes);
							}
						}
						PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().removeAllBackupSelections(info);
					}

					Debug.print("END of delete for Backup Selection");
				} catch (PortalException e)
				{
					Debug.print("Expception in Reset " + e.getLocalizedMessage());
					// After the server has accepted the attributes, a later failure keeps the new
					// in-memory values so they match the server.
					if (!attrsUpdated)
					{
						policyInfo.getAttributes().setDiscoverySupported(oldDiscovery);
						policyInfo.getAttributes().setRecoveryTill(oldRecoveryTill);
					}
					ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
				}
				return null;
			}

			public void finished()
			{
				BackupSelectionInfo[] backupSelectionInfoList = info.getBackupSelections();
				// Selections are read again after the deletes; when none remain, a single
				// ALL_LOCAL_DRIVES selection is created on the server and added to the cache. If
				// construct failed before deleting, the old selections remain and nothing is
				// created.
				if (backupSelectionInfoList == null || backupSelectionInfoList.length <= 0)
				{
					// Create the fileNode and get the fileNodeInfo model
					FileNode defaultFileNode = new FileNode(ALL_LOCAL_DRIVES);
					BackupSelectionInfo[] bInfo = new BackupSelectionInfo[1];
					bInfo[0] = ((FileNodeInfoModel) defaultFileNode.getModel()).getInfo();
					try
					{
						serverPortal.getPolicyPortal().createBackupSelection(policyInfo, bInfo);
						PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().addBackupSelection(info, bInfo);
					} catch (PortalException e)
					{
						Debug.print("Expception in Reset " + e.getLocalizedMessage());
						ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
					}
				}
				Debug.print("End of Reset");
				getParentDialog().setCursor(Cursor.getDefaultCursor());
			}
		};
		sw.start();

	}

	/**
	 * Commits automatic VM selection. Returns false for an invalid query URI, a failed reset or a
	 * failed server call; manual selection, non-VM policies or a null query commit nothing and
	 * return true. policyInfo is first refreshed from the class node model.
	 */
	public boolean saveClientAdvanceoptions()
	{
		boolean isCommitedSuccess = true;
		policyInfo = ((ClassNodeInfoModel) getClassNode().getAttributes().getClassNode().getModel()).getInfo();
		if ((automaticSelection.isSelected()) && (getClassNode().getAttributes().isUseVirtualMachine()))
		{
			// Here if autoomatic discovery option is selected update clients and backup selection.
			// first make sure that selectionb the valid URI.
			QueryObject query = ((QueryPanel) queryPanel).getQueryURI();
			if (query != null)
			{
				if (!query.isValidURI())
				{
					return false;
				}
				boolean isPolicyAttrChanged = false;
				boolean isNewDiscclientCreated = false;
				boolean isNewbackupSelectionCreated = false;
				boolean vCloudSelChanged = false;
				if (!compareAttributes())
				{
					isPolicyAttrChanged = true;
				}

				// vCloud change detection: class type 29 never changes. Stored "0" with the box
				// checked is a change; a missing key is always a change; missing arguments are a
				// change only when the box is checked.
				if (getClassNode().getClassType() != 29)
				{
					Properties snapProps = policyInfo.getAttributes().getSnapshotMethodArgs();
					if (snapProps != null)
					{
						String result = snapProps.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY);
						if (result != null)
						{
							vCloudSelChanged = !(Integer.parseInt((result == null ? "0" : result)) == (enablecloudSelected() ? 1 : 0));
						} else
						{
							vCloudSelChanged = true;
						}
					} else
						vCloudSelChanged = enablecloudSelected(); // null snapshot attributes means no attribute selected
				}

				// When the stored argument object exists it is updated in place; otherwise
				// defaults from mapFimParamsWithDefault are used. The snapshot method is also set
				// to VMware_v2.
				if (vCloudSelChanged)
				{
					policyInfo.getAttributes().setSnapshotMethod(VMWARE_SNAPSHOT_METHOD);
					Properties snapProps = policyInfo.getAttributes().getSnapshotMethodArgs();
					if (snapProps == null)
						snapProps = getDefaultProperties();
					snapProps.put(SNAPSHOT_ENABLED_vCLOUD_KEY, enablecloudSelected() ? "1" : "0");
					policyInfo.getAttributes().setSnapshotMethodArgs(snapProps);
				}
				if (!compareClients())
				{
					isNewDiscclientCreated = true;
				}
				if (!compareBackupSelection(query.getQueryURI()))
				{
					isNewbackupSelectionCreated = true;
				}

				// Old clients and selections must be deleted successfully before anything new is
				// created; a failed reset commits nothing more and returns false.
				if (resetSelections(isNewDiscclientCreated, isNewbackupSelectionCreated))
				{
					ClientInfo newClientInfo = new ClientInfo();
					BackupSelectionInfo newBSInfo = new BackupSelectionInfo();
					// Discovery flag and retention are set in memory before the try, but the
					// server attribute update is sent only when attributes or the vCloud value
					// changed.
					policyInfo.getAttributes().setDiscoverySupported(automaticSelection.isSelected());
					policyInfo.getAttributes().setRecoveryTill(((QueryPanel) queryPanel).getRetainDiscoveryTime());

					ServerPortal serverPortal = PortalControl.getServerPortal(view.getUIArgumentSupplier());

					newClientInfo.setClientName(((QueryPanel) queryPanel).getDiscoveryHost(false));
					// Discovery clients are created with both hardware and OS set to the same
					// VMware string.
					newClientInfo.setHardware(WM_WARE);
					newClientInfo.setOS(WM_WARE);
					try
					{
						if (isPolicyAttrChanged || vCloudSelChanged)
						{
							serverPortal.getPolicyPortal().updatePolicyAttributes(policyInfo, view.getUIArgumentSupplier().getServerName(), true);
							serverPortal.getPolicyPortal().getPolicyPortalFriend().changePolicyAttributes(policyInfo, policyInfo.getAttributes());

						}
						if (isNewbackupSelectionCreated)
						{
							newBSInfo.setSelectionName(query.getQueryURI());
							serverPortal.getPolicyPortal().createBackupSelection(policyInfo, new BackupSelectionInfo[] { newBSInfo });
							PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().addBackupSelection(policyInfo, new BackupSelectionInfo[] { newBSInfo });
						}
						if (isNewDiscclientCreated)
						{
							serverPortal.getPolicyPortal().createClient(policyInfo, newClientInfo);
							PortalControl.getServerPortal(view.getUIArgumentSupplier().getSubject(), view.getUIArgumentSupplier().getServerName()).getPolicyPortal().getPolicyPortalFriend().addClient(policyInfo, new ClientInfo[] { newClientInfo });
						}
					} catch (PortalException e)
					{
						isCommitedSuccess = false;
						ErrorDisplayUtil.showErrorMessage(getParentDialog(), e.getMessage());
					}
				} else
				{
					isCommitedSuccess = false;
				}
			}
		}
		return isCommitedSuccess;
	}

	/*
	 * Override parent to override default popup menu
	 */
	void setPopupMenu(OperationAdapter[] cActions)
	{
		// Builds the table's popup menu from the table actions followed by a separator and the
		// cut, copy and paste actions; the extra 4 slots hold exactly those four entries.
		Object[] menuObjects = new Object[cActions.length + 4];

		int index = cActions.length;

		System.arraycopy(cActions, 0, menuObjects, 0, cActions.length);

		menuObjects[index++] = new JPopupMenu.Separator();
		// Add transfer handler
		menuObjects[index++] = transferHandler.getVCutAction();
		menuObjects[index++] = transferHandler.getVCopyAction();
		menuObjects[index++] = transferHandler.getVPasteAction();

		tablePane.setCustomPopupMenuObjects(menuObjects);
	}

	// Refreshes the discovery host and notifies of a state change.
	public class EnableOptionActionListener implements ActionListener
	{
		/**
		 * Makes the query panel refresh its discovery host, when it exists, and then reports a
		 * state change to the dialog.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (queryPanel != null)
			{
				((QueryPanel) queryPanel).setDiscoveryHost();
			}
			fireStateChanged();
		}
	}

	private class ManualAutoSelectionHandler implements ActionListener
	{
		/**
		 * Handles the radio buttons with a yes/no confirmation when there is a parent dialog; with
		 * no dialog the change is accepted. Declining restores the other radio.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			Object source = ae.getSource();
			// The automatic branch runs only while the vCloud box is disabled, meaning manual mode
			// was active; clicking automatic again in automatic mode does nothing.
			if ((source == automaticSelection) && (!(enablevCloudOption.isEnabled())))
			{
				boolean changeSel = true;
				if (getParentDialog() != null)
					changeSel = AttentionDialog.showYesNoDialog(getParentDialog(), LocalizedString.CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC, LocalizedString.DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION);
				if (changeSel)
				{
					queryPanel.setVisible(true);
					tablePanel.setVisible(false);
					tablePane.setVisible(false);
					enablevCloudOption.setEnabled(true);
					// Without a button panel the method returns before fireStateChanged, so the
					// dialog is not notified.
					if (buttonPanel == null)
						return;
					buttonPanel.setVisible(false);
					fireStateChanged();
				} else
				{
					manualSelection.setSelected(true);
				}
			} else if (source == manualSelection)
			{
				boolean changeSel = true;
				if (getParentDialog() != null)
					changeSel = AttentionDialog.showYesNoDialog(getParentDialog(), LocalizedString.CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL, LocalizedString.DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION);
				if (changeSel)
				{
					// policyInfo is refreshed from the class node model before the reset reads its
					// clients and selections.
					policyInfo = ((ClassNodeInfoModel) getClassNode().getAttributes().getClassNode().getModel()).getInfo();
					tablePanel.setVisible(true);
					tablePane.setVisible(true);
					queryPanel.setVisible(false);
					buttonPanel.setVisible(true);
					enablevCloudOption.setEnabled(false);			
					((QueryPanel) queryPanel).setEnablevCloudSelected(false);
					enablevCloudOption.setSelected(false);
					// The server-side clearing starts immediately on confirmation rather than on
					// Apply.
					resetToManualSelection(policyInfo);
				} else
				{
					automaticSelection.setSelected(true);
				}
			}
		}
	}

	/**
	 * Method to return this tab's index
	 */
	public int getTabIndex()
	{
		// Fixed position of this tab in the policy dialog.
		return 2;
	}

	public void updateSnapShotMethod()
	{
		/* Make sure the snapshot method used is VMware_v2 */
		editAttributesPanel.setSnapShotMethod(VMWARE_SNAPSHOT_METHOD);
	}

	/**
	 * Listener on the snapshot portal that carries the requested method name. It turns a failure
	 * into a snapshot parameter exception event and passes the server snapshot method reply to
	 * finishGetSnapshotParameters.
	 */
	class SnapshotPortalModelAdapter extends SnapshotModelAdapter
	{
		private int type_ = -1;
		private String method_ = null;
		@SuppressWarnings("unused")
		private String client_ = null;
		@SuppressWarnings("unused")
		private String cacheDevice_ = null;

		SnapshotPortalModelAdapter(int typ)
		{
			super();
			// Only an adapter created with TYPE_GET_METHOD reports portal exceptions; any other
			// type ignores them.
			type_ = typ;
		}

		/**
		 * Set the items parameters.
		 */
		public void setMethod(String m)
		{
			method_ = m;
		}

		public void setClient(String c)
		{
			client_ = c;
		}

		public void setCacheDevice(String cd)
		{
			cacheDevice_ = cd;
		}

		public void portalException(PortalExceptionEvent evt)
		{
			if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD)
			{
				// Construct the event.
				SnapshotParameterEvent sce = new SnapshotParameterEvent(method_, SnapshotParameterEvent.TYPE_EXCEPTION);
				sce.setException(new SnapshotParametersException(Util.format(LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[] { method_ })));
				fireSnapshotParameterEvent(sce);
			}

		}

		/**
		 * Model Event notifier.
		 */
		public void modelChanged(SnapshotModelEvent e)
		{
			// Both the initial fetch and a refresh of server snapshot methods are handled the same
			// way.
			if (e.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS || e.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS)
			{
				finishGetSnapshotParameters(e.getCompleteFrozenImageInfo(), method_);
			}
		}
	}

	/**
	 * Informs the registered snapshot parameter listeners of the event.
	 * 
	 * @param eve
	 */
	public void fireSnapshotParameterEvent(SnapshotParameterEvent eve)
	{
		// Guaranteed to return a non-null array
		Object[] listeners = snapshotParamListeners_.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			// EventListenerList stores class/listener pairs, so i indexes the class and i + 1 the
			// listener. Exception events go to snapshotParameterException and all others to
			// snapshotParameterProvided.
			if (listeners[i] == SnapshotParameterListener.class)
			{
				if (eve.getType() == SnapshotParameterEvent.TYPE_EXCEPTION)
				{
					((SnapshotParameterListener) listeners[i + 1]).snapshotParameterException(eve.getException());
				} else
				{
					((SnapshotParameterListener) listeners[i + 1]).snapshotParameterProvided(eve);
				}
			}
		}
	}

	/**
	 * Stores each returned SnapshotInfo under its method name, or fires an unsupported-method
	 * exception when the reply is null or empty. The lookup and notification then run either way
	 * and do nothing when the method was not returned.
	 */
	private void finishGetSnapshotParameters(SnapshotInfo[] info, String method)
	{
		if (info == null || info.length < 1)
		{
			fireUnsupportedMethodException(method);
		} else
		{
			for (int i = 0; i < info.length; i++)
			{
				frozenImageAttributesHash.put(info[i].getMethod(), info[i]);
			}
		}

		getSnapshotParamFromHashAndNotifyListeners(method);
	}

	private void fireUnsupportedMethodException(String method)
	{
		SnapshotParameterEvent pe = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
		pe.setException(new SnapshotParametersException(Util.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] { method })));
		fireSnapshotParameterEvent(pe);
	}

	/**
	 * Notifies listeners with the method's info, then builds selectable items for each parameter.
	 * Each enable_vCloud parameter sets the vCloud box from its default item; every other key goes
	 * into mapFimParamsWithDefault. A second pass applies the policy's stored snapshot arguments,
	 * so a stored enable_vCloud value overrides the server default before the box state is pushed
	 * to the query panel.
	 */
	private void getSnapshotParamFromHashAndNotifyListeners(String method)
	{
		SnapshotInfo info = null;
		Vector<ParamItem> extractProviderTypesList = null;
		@SuppressWarnings("unused")
		FrozenImageParameter serverParam = null;

		if ((info = (SnapshotInfo) frozenImageAttributesHash.get(method)) != null)
		{
			SnapshotParameterEvent pe = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_GET_METHOD);
			pe.setSnapshotInfo(info);
			fireSnapshotParameterEvent(pe);
			FrozenImageParameter[] fiproper = info.getParameters();

			for (int index = 0; index < fiproper.length; index++)
			{
				FrozenImageParameter fiparam = fiproper[index];
				extractProviderTypesList = null;
				// The server-list parameter gets one item with an empty value and an empty
				// default.
				if (fiparam.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY))
				{
					extractProviderTypesList = new Vector<ParamItem>();
					ParamItem paramserverlist = new ParamItem();
					paramserverlist.setLocalizedId(fiparam.key);
					paramserverlist.setDefaultValue("");
					paramserverlist.setValue("");
					extractProviderTypesList.add(paramserverlist);
				} else if (fiparam.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER))
				{
					extractProviderTypesList = new Vector<ParamItem>();
					ParamItem paramserverlist = new ParamItem();
					paramserverlist.setLocalizedId(fiparam.key);
					paramserverlist.setValue("");
					// The default is the text after the first colon: a value "range:5" gives "5".
					// With no colon indexOf returns -1, so the whole value is used.
					paramserverlist.setDefaultValue(fiparam.value.substring(fiparam.value.indexOf(':') + 1, fiparam.value.length()));
					extractProviderTypesList.add(paramserverlist);
				} else
				{
					// Other parameters take their choices from the FIM method whose header equals
					// the parameter value; this is null when the FIM methods were not fetched or
					// none matches.
					extractProviderTypesList = extractProviderTypes(fiparam.value, fimMethodInfos);
				}
				if (fiparam.key.equalsIgnoreCase(SNAPSHOT_ENABLED_vCLOUD_KEY))
				{
					if (extractProviderTypesList == null)
						continue;
					String defaultValue = extractProviderTypesList.get(0).getDefaultValue();
					int size = extractProviderTypesList.size();
					for (int i = 0; i < size; i++)
					{
						// The item whose display name equals the default supplies the box state: a
						// value above 0 checks it. A non-numeric value makes parseInt throw
						// NumberFormatException, and an empty list makes get(0) throw.
						if (extractProviderTypesList.get(i).getDisplayName().equals(defaultValue))
						{
							Integer intVal = Integer.parseInt((extractProviderTypesList.get(i)).getValue());
							enablevCloudOption.setSelected(intVal > 0);
							break;
						}
					}
				} else
					mapFimParamsWithDefault.put(fiparam.key, extractProviderTypesList);

			}
			SnapshotInfo tmpSI = null;
			tmpSI = updateFrozenImageParametesValue(info, policyInfo.getAttributes().getSnapshotMethodArgs());

			for (int index = 0; index < tmpSI.getParameters().length; index++)
			{
				FrozenImageParameter fiparam = new FrozenImageParameter(tmpSI.getParameters()[index].key, tmpSI.getParameters()[index].type, tmpSI.getParameters()[index].alias, tmpSI.getParameters()[index].value);

				if (fiparam.key.equalsIgnoreCase(SNAPSHOT_ENABLED_vCLOUD_KEY))
					enablevCloudOption.setSelected(fiparam.value.equalsIgnoreCase("1"));

			}
			((QueryPanel) queryPanel).setEnablevCloudSelected(enablecloudSelected());


		}
	}

	/**
	 * Builds items from every FIM method whose header equals serverItem, ignoring case. Each
	 * parameter gives one item with its trimmed Display and Value entries and the method's
	 * default. If several methods match, the list is rebuilt for each and the last one wins; with
	 * no match, or null input, the result is null.
	 */
	protected Vector<ParamItem> extractProviderTypes(String serverItem, FimMethodInfo[] fimMethodInfos_)
	{
		Vector<ParamItem> optionList_ = null;

		if (fimMethodInfos_ != null)
		{
			for (int index = 0; index < fimMethodInfos_.length; index++)
			{
				if (fimMethodInfos_[index].getHeaderName().equalsIgnoreCase(serverItem))
				{
					FimParamInfo[] paramList_ = fimMethodInfos_[index].getFimParamInfos();
					optionList_ = new Vector<ParamItem>(paramList_.length);

					for (int index0 = 0; index0 < paramList_.length; index0++)
					{
						Map paramValues = paramList_[index0].getParamValues();
						Iterator lines = paramValues.keySet().iterator();
						String key = null;
						String value = null;
						ParamItem item = new ParamItem();
						while (lines.hasNext())
						{
							String Nextline = null;
							key = ((String) lines.next()).toString();
							if (key.equals("Display"))
							{
								if (Nextline == null)
								{
									Nextline = paramValues.get(key).toString();
									item.setDisplayName(paramValues.get(key).toString().trim());
								}
							}
							if (key.equals("Value"))
							{
								value = paramValues.get(key).toString();
								item.setValue(paramValues.get(key).toString().trim());
							}
						}
						item.setDefaultValue(fimMethodInfos_[index].getDefaultValue());
						optionList_.addElement(item);
					}
				}
			}
		}
		return optionList_;
	}

	/**
	 * Returns a copy of the method's info in which each parameter value is replaced by the stored
	 * property with the same key, falling back to the server value; null input gives null.
	 */
	private SnapshotInfo updateFrozenImageParametesValue(SnapshotInfo findInfo, Properties props)
	{
		SnapshotInfo tmpSnapshotInfo = null;
		if (findInfo != null)
		{
			tmpSnapshotInfo = new SnapshotInfo(findInfo.getMethod(), null);
			tmpSnapshotInfo.setParameters(new FrozenImageParameter[findInfo.getParameters().length]);
			for (int index = 0; index < tmpSnapshotInfo.getParameters().length; index++)
			{
				tmpSnapshotInfo.setParameter(index, new FrozenImageParameter(findInfo.getParameters()[index].key, findInfo.getParameters()[index].type, findInfo.getParameters()[index].alias, getValueFromProperties(props, findInfo.getParameters()[index].key, findInfo.getParameters()[index].type, findInfo.getParameters()[index].value)));
			}

		}

		return tmpSnapshotInfo;
	}

	private String getValueFromProperties(Properties snapshotProps, String key, String type, String value)
	{
		String retValue = value;
		if (snapshotProps != null)
		{
			// Without stored properties, or without the key, the server-supplied value is kept.
			retValue = snapshotProps.getProperty(key, value);
		}
		return retValue;
	}

	/**
	 * For each parameter, the item whose display name (its value when it has none) equals the
	 * default, ignoring case, supplies the value. For example, items Yes→"1" and No→"0" with default "No" give "0". An empty map
	 * yields empty Properties.
	 */
	protected Properties getDefaultProperties()
	{
		String defaultValue = null;
		Map.Entry item = null;
		Properties defaultProperty = new Properties();
		
		Map<String,Vector<ParamItem>> map = mapFimParamsWithDefault;
		Set setItems = map.entrySet();
		Iterator it = setItems.iterator();
		while (it.hasNext())
		{
			item = (Map.Entry) it.next();
			Vector<ParamItem> paramList = (Vector<ParamItem>) item.getValue();
			// Null lists come from parameters whose choices could not be resolved, and they
			// contribute no default.
			if (paramList == null)
			{
				continue;
			}
			// The default is read from the first item, so each list is expected to be non-empty. A
			// parameter whose items do not include the default adds no property.
			defaultValue = (paramList.get(0)).getDefaultValue();
			for (ParamItem pItem : paramList)
			{
				if (pItem.toString().equalsIgnoreCase(defaultValue))
				{
					defaultProperty.put(item.getKey(), pItem.getValue());
					break;
				}
			}
		}
		return defaultProperty;
	}
}
