/*
 * Fetches one of three hierarchies from the server and shows it in a tree, reporting the user's
 * selection back to the owning SelectESXServerDlg. dialogType chooses both the request and the
 * dialog setters that run on selection: 1 fetches the vCenter hierarchy, 2 the folder hierarchy,
 * and 3 the data store hierarchy. The constructor runs init() to build an empty tree and then
 * performBrowse(). Each fetch sets wait cursors that the listener callbacks clear, and refreshUI
 * rebuilds the model from the returned ESXServerInfo. executeSearch walks the tree's leaves,
 * remembering the last match so that repeated searches move forward and wrap around.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.IVirtualMachineListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.VirtualMachineEvent;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 *
 * Fetches the ESX server, folder or data store hierarchy and shows it in a
 * tree.
 *
 */

public class ESXTreePane extends JPanel {
	/**
	 * Separator used when building data center paths such as "/F/D".
	 */
	private static final String SLASH = "/";
	/*
	 * argument supplier used for the server requests
	 */
	private vrts.common.utilities.framework.UIArgumentSupplier argSupplier =
			null;
	/*
	 * The tree representing the hierarchy
	 */
	private JVTree vmHierarchyTree_;
	private JVTreePane treePane = null;
	private DefaultTreeModel vmTreeModel = null;
	private EsxServerTreeNode rootNode;
	/**
	 * The selection listener casts this to SelectESXServerDlg, so that is the parent type this
	 * pane expects.
	 */
	private CommonBaseDialog parentDialog = null;
	/**
	 * Set by refreshUI; executeSearch does nothing while it is null.
	 */
	private ESXServerInfo eSXServerInfo = null;
	private String vmProxyServer;
	private String vCenterServer;
	private String dataCenter;
	private String esxServer;
	/**
	 * Only 1, 2 and 3 have branches in performBrowse and in the selection listener. Any other
	 * value fetches nothing and reports no selection.
	 */
	private int dialogType = 1;
	private String masterServer;
	/**
	 * searchSuccess and searchSelectedNode carry state between executeSearch calls.
	 * searchSelectedNode is the last matched leaf and the point after which the next search
	 * starts.
	 */
	private boolean searchSuccess = false;
	private EsxServerTreeNode searchSelectedNode;

	public ESXTreePane(UIArgumentSupplier args, CommonBaseDialog parentDialog,
				String vmServer, String vCenterServer, int dialogType,
			String dataCenter, String esxServer, String master) {
		this.argSupplier = args;
		this.parentDialog = parentDialog;
		this.vmProxyServer = vmServer;
		this.vCenterServer = vCenterServer;
		this.dialogType = dialogType;
		this.dataCenter = dataCenter;
		this.esxServer = esxServer;
		masterServer = master;
		// init() must run first because the fetch replies go to refreshUI, which uses the tree and
		// model that init creates.
		init();
		performBrowse();
	}

	/**
	 * to draw its component.
	 */
	public void init() {

		setLayout(new GridBagLayout());

		// A placeholder root with an empty label, kept until refreshUI replaces it through
		// setRoot.
		vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
		treePane = new JVTreePane(vmTreeModel);
		vmHierarchyTree_ = treePane.getTree();
		vmHierarchyTree_.setRootVisible(true);
		vmHierarchyTree_.setBackground(Color.white);
		vmHierarchyTree_.setAutoExpandNode(true);

		vmHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				Object o = vmHierarchyTree_.getLastSelectedPathComponent();
				// The instanceof check also filters out null and the placeholder
				// DefaultMutableTreeNode shown before data arrives.
				if (o instanceof EsxServerTreeNode) {
					EsxServerTreeNode selectedNode = (EsxServerTreeNode) o;

					if (selectedNode != null) {
						SelectESXServerDlg serverDlg =
								(SelectESXServerDlg) parentDialog;
						serverDlg.setSelectedNodetype(
								selectedNode.getNodeType());

						// Type 1 reports the node's label as the ESX server, plus the path of its
						// nearest data center ancestor.
						if (dialogType == 1) {
							serverDlg.setSelectedEsxServer(selectedNode.
									toString());
							//Find a esx datacenter parent to display if user
							// selects this node
							serverDlg.setSelectedDataCenter(
									findDataCenter(selectedNode));
						} else if (dialogType == 2) {
							serverDlg.setSelectedFolder(selectedNode.
									toString());
							// Assumes every node in a folder tree carries an
							// ESXServerInfo.FolderChildNode user object; any other user object
							// causes a ClassCastException.
							serverDlg.setSelectedFolderPath(
									((ESXServerInfo.FolderChildNode) selectedNode.
									getNodeUserObject()).getPath());
						} else if (dialogType == 3) {
							serverDlg.setSelectedDataStoreOrCluster(
									(ESXServerInfo.ChildNode) selectedNode.
									getNodeUserObject());
							// Only data store and storage pod data store nodes update the detail
							// labels. Other node types still become the selected data store or
							// cluster, but the labels keep their earlier values.
							if (selectedNode.getNodeType() == BpVMReqConstants.NODE_TYPE_DATASTORE) {
								DataStore dataStore =
										(DataStore) selectedNode.
										getNodeUserObject();
								serverDlg.updateDataStoreLabels(
										dataStore.getName(),
										dataStore.getFreeSpace(),
										dataStore.getType(),
										dataStore.getBlockSize());
							} else if (selectedNode.getNodeType() == BpVMReqConstants.NODE_TYPE_STORAGE_POD_DATASTORE) {
								StoragePodChildNode nodeUserObject =
										(StoragePodChildNode) selectedNode.
										getNodeUserObject();
								serverDlg.updateDataStoreClusterLabels(
										nodeUserObject.getName(),
										nodeUserObject.getFreeSpace(),
										nodeUserObject.isDrsEnabled());
							}

						}
					}

				}
			}

			/*
			 * Find a esx datacenter in the parent chain
			 */

			private String findDataCenter(EsxServerTreeNode childNode) {
				// The walk starts from the parent, so a selected data center node reports its
				// nearest data center ancestor, or "" when there is none.
				EsxServerTreeNode currentNode = childNode;
				while (currentNode.getParent() != null) {
					currentNode = (EsxServerTreeNode) currentNode.getParent();
					if (currentNode.getNodeType() == BpVMReqConstants.NODE_TYPE_DC) {
						return findDataCenterPath(currentNode);
					}
				}
				return "";
			}

			/*
			 * Find a esx datacenter path complete through parent chain
			 */
			private String findDataCenterPath(
					EsxServerTreeNode dataCenterNode) {
				// Example: for the chain VC, folder F, data center D, the path starts as "/D",
				// becomes "/F/D", and stays "/F/D" because the VC node is skipped. Every other
				// ancestor up to the root is prefixed.
				String dataCenterPath = SLASH + dataCenterNode.toString();
				EsxServerTreeNode currentNode = dataCenterNode;
				while (currentNode.getParent() != null) {

					currentNode = (EsxServerTreeNode) currentNode.getParent();
					if (currentNode.getNodeType() != BpVMReqConstants.NODE_TYPE_VC) {
						dataCenterPath =
								SLASH + currentNode.toString() + dataCenterPath;
					}

				}
				return dataCenterPath;
			}
		});

		JPanel panel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panel, treePane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

		GUIHelper.addTo(this, panel, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0);

		// The preferred size of 180 by 250 pixels sets the pane's initial size inside the dialog.
		this.setPreferredSize(new Dimension(180, 250));
	}

	public void performBrowse() {
		if (dialogType == 1) {
			fetchDataInBackground();
		} else if (dialogType == 2) {
			fetchFolderHierarchy();
		} else if (dialogType == 3) {
			fetchDataStoresIncluster();
		}
	}

	/*
	 * This method populates the nodes underneath the parent node
	 */
	private void populateChild(EsxServerTreeNode parentNode,
			ESXServerInfo.ChildNode parent) {
		// Copies the child list into tree nodes depth-first through recursion; a null child list
		// is treated as having no children.
		if (parent.hasChildren()) {
			ArrayList childList = parent.getChildren();
			if (childList == null) {
				return;
			}
			for (int i = 0; i < childList.size(); ++i) {
				ESXServerInfo.ChildNode child =
						(ESXServerInfo.ChildNode) childList.get(i);
				int type = child.getNodeType();
				// A child of type 4 ends the population of this level
				if (type == 4) {
					break;
				}
				EsxServerTreeNode childNode = new EsxServerTreeNode(child,
						dialogType);
				// The node is attached before its own children are added, so the subtree is built
				// top-down in list order.
				parentNode.add(childNode);

				populateChild(childNode, child);
			}
		}
	}

	private void refreshUI(ESXServerInfo eSXServerInfo) {
		// The field is stored even when it is null. A failed or empty fetch therefore disables
		// executeSearch while the previous tree stays in the model.
		this.eSXServerInfo = eSXServerInfo;
		if (this.eSXServerInfo != null) {

			ESXServerInfo.ChildNode parent = this.eSXServerInfo.getRootNode();
			rootNode = new EsxServerTreeNode(parent, dialogType);
			if (parent != null && parent.hasChildren()) {
				populateChild(rootNode, parent);
			}
			// The model root is replaced as a whole, discarding the placeholder or the earlier
			// tree.
			vmTreeModel.setRoot(rootNode);
			// For a folder hierarchy, expand the first level nodes

			if (parent instanceof ESXServerInfo.FolderChildNode) {
				// Folder hierarchies hide the root except for type 3, where the root stays
				// visible. Only the first child and its siblings are expanded, not any deeper
				// levels.
				if (dialogType != 3) {
					vmHierarchyTree_.setRootVisible(false);
				}
				if (rootNode != null && rootNode.getChildCount() > 0) {
					expandAllNodes((DefaultMutableTreeNode)
							rootNode.getFirstChild());
				}
			}
		}
	}

	/**
	 * Expand the node and all its following siblings
	 */
	void expandAllNodes(DefaultMutableTreeNode parent) {
		expandNode(parent);
		// The loop ends when getNextSibling returns null; that final null is passed to expandNode,
		// which returns at once.
		while (parent != null) {
			parent = parent.getNextSibling();
			expandNode(parent);
		}
	}

	/**
	 * Expand node *
	 */
	void expandNode(DefaultMutableTreeNode parent) {
		TreePath path;
		if (parent == null) {
			return;
		}
		path = new TreePath(parent.getPath());
		vmHierarchyTree_.expandPath(path);
		vmHierarchyTree_.fireTreeExpanded(path);
	}

	/*
	 * Fetch the vCenter hierarchy in the background
	 */
	private void fetchDataInBackground() {
		// The wait cursor is set on both the dialog and this pane, and the DataStoreListener and
		// VMHierarchyListener callbacks reset both, whether data or an error arrives.
		parentDialog.setWaitCursor(true);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		BpVMReqDelegate vmDelgate = new BpVMReqDelegate(
				argSupplier.getSubject(), argSupplier.getServerName());
		// The hierarchy is delivered to VMHierarchyListener.fetchVMHierarchy, which rebuilds the
		// tree through refreshUI.
		vmDelgate.fetchVCHierarchy(masterServer, vmProxyServer, vCenterServer,
				new VMHierarchyListener());

	}

	/*
	 * Fetch the data store hierarchy in the background
	 */
	private void fetchDataStoresIncluster() {
		parentDialog.setWaitCursor(true);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		BpVMReqDelegate vmDelgate = new BpVMReqDelegate(
				argSupplier.getSubject(), argSupplier.getServerName());
		// The data center and ESX server given to the constructor are passed along, and the result
		// comes back through DataStoreListener.dataStoreListUpdated.
		vmDelgate.fetchDataStoreHierarchy(masterServer,
				new DataStoreListener(), vmProxyServer, vCenterServer,
				dataCenter, esxServer);

	}

	private void fetchFolderHierarchy() {
		parentDialog.setWaitCursor(true);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		BpVMReqDelegate vmDelgate = new BpVMReqDelegate(
				argSupplier.getSubject(), argSupplier.getServerName());
		// The same VMHierarchyListener class handles this reply, through its fetchFolderHierarchy
		// method.
		vmDelgate.fetchFolderHierarchy(masterServer, vmProxyServer,
				vCenterServer, dataCenter, new VMHierarchyListener());
	}

	/**
	 * Listener for data store hierarchy fetch *
	 */
	private class DataStoreListener extends IBpVMReqAdapter {
		/*
		 * @see vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter
		 * #dataStoreListUpdated(vrts.nbu.admin.icache.bpVMReq.adapter.
		 * BpVMReqEvent )
		 */
		public void dataStoreListUpdated(BpVMReqEvent vmReqEvent) {
			// The event's return value is cast to ESXServerInfo; refreshUI accepts null and then
			// leaves the tree as it was.
			ESXServerInfo eSXServerInfo =
					(ESXServerInfo) vmReqEvent.getReturnValue();
			refreshUI(

					eSXServerInfo);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			parentDialog.setWaitCursor(false);
		}

		/*
		 * @see
		 * vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter#portalException
		 * (vrts.nbu.admin.icache.PortalExceptionEvent )
		 */
		public void portalException(PortalExceptionEvent e) {
			// Shows the error message and restores both cursors, leaving the tree and
			// eSXServerInfo unchanged.
			AttentionDialog.showMessageDialog(ESXTreePane.this,
					e.getPortalException().getMessage(),
					LocalizedString.VM_BROWSE_DIALOG_TITLE,
					JOptionPane.ERROR_MESSAGE);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			parentDialog.setWaitCursor(false);

		}
	}

	/**
	 * Listener for VM HierarchyFetch *
	 */
	private class VMHierarchyListener implements IVMDataFetchListener {
		/*
		 * @see vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener#
		 * fetchVMHierarchy(vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent
		 * )
		 */
		public void fetchVMHierarchy(VMHierarchyEvent vmHierarchyEvent) {
			ESXServerInfo eSXServerInfo = vmHierarchyEvent.getEsxServerInfo();
			refreshUI(eSXServerInfo);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			parentDialog.setWaitCursor(false);
		}

		/*
		 * @see
		 * vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener#portalException
		 * (vrts.nbu.admin.icache.PortalExceptionEvent )
		 */
		public void portalException(PortalExceptionEvent e) {
			AttentionDialog.showMessageDialog(ESXTreePane.this,
					e.getPortalException().getMessage(),
					LocalizedString.VM_BROWSE_DIALOG_TITLE,
					JOptionPane.ERROR_MESSAGE);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			parentDialog.setWaitCursor(false);

		}

		public void fetchFolderHierarchy(VMHierarchyEvent vmHierarchyEvent) {
			ESXServerInfo eSXServerInfo = vmHierarchyEvent.getEsxServerInfo();
			refreshUI(eSXServerInfo);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			parentDialog.setWaitCursor(false);
		}

	}

	/**
	 * Virtual Machine Information Provider *
	 */
	private class ESXServerProvider implements IVirtualMachineListener {
		/*
		 * @see vrts.nbu.admin.icache.IVirtualMachineListener#modelUpdated(
		 * vrts.nbu.admin.icache.VirtualMachineEvent )
		 */
		public void modelUpdated(VirtualMachineEvent virtualMachineEvent) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		/*
		 * @see vrts.nbu.admin.icache.IVirtualMachineListener#portalException(
		 * vrts.nbu.admin.icache.PortalExceptionEvent )
		 */
		public void portalException(
				PortalExceptionEvent portalExceptionEvent) {
			AttentionDialog.showMessageDialog(ESXTreePane.this,
					portalExceptionEvent.getPortalException().getMessage(),
					LocalizedString.VM_BROWSE_DIALOG_TITLE,
					JOptionPane.ERROR_MESSAGE);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static boolean nameMatches(String name, String text) {
		try {
			// Example: the text "esx" becomes "(?i).*esx.*", which matches "prod-ESX01". The
			// surrounding ".*" is needed because String.matches must match the whole name.
			return name.matches("(?i).*" + text + ".*");
		} catch (PatternSyntaxException e) {
			// Example: "[esx" is not a valid pattern, so it is looked for as a plain
			// case-insensitive substring.
			return name.toLowerCase().contains(text.toLowerCase());
		}
	}

	public void executeSearch(String esxName) {
		if (eSXServerInfo == null) {
			return;
		}
		EsxServerTreeNode root =
				(EsxServerTreeNode) vmHierarchyTree_.getModel().getRoot();
		EsxServerTreeNode currentNode =
				(EsxServerTreeNode) vmHierarchyTree_.getSelectedTreeNode();
		EsxServerTreeNode nextLeaf;

		// If the user has selected some other node since the last match, the search restarts from
		// the first leaf instead of continuing after the old match.
		if (currentNode != null && !currentNode.equals(searchSelectedNode)) {
			searchSelectedNode = null;
		}

		// Only leaves are visited, so a node that has children is never matched.
		if (searchSelectedNode != null) {
			nextLeaf = ((EsxServerTreeNode) searchSelectedNode.getNextLeaf());
		} else {
			nextLeaf = ((EsxServerTreeNode) root.getFirstLeaf());
		}
		searchSuccess = false;
		while (nextLeaf != null) {
			// The text is used as a case-insensitive regular expression that matches anywhere in
			// the name. Regex metacharacters keep their pattern meaning; text that is not a valid
			// pattern is matched as plain text.
			if (nameMatches(nextLeaf.toString(), esxName)) {
				// The match's path is expanded so the node is visible before it is selected.
				vmHierarchyTree_.expandPath(new TreePath(nextLeaf.getPath()));
				vmHierarchyTree_.fireTreeExpanded(new TreePath(
						nextLeaf.getPath()));
				vmHierarchyTree_.setSelectedNode(nextLeaf);
				vmHierarchyTree_.requestFocus();
				searchSuccess = true;
				searchSelectedNode = nextLeaf;
				break;
			} else {
				nextLeaf = (EsxServerTreeNode) nextLeaf.getNextLeaf();
			}
		}
		// Wrap around and search again from the first leaf
		if (!searchSuccess && searchSelectedNode != null) {
			searchSelectedNode = null;
			executeSearch(esxName);
		}
	}
}
