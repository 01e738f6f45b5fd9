/*
 * Builds a checkable tree of Oracle instances for a policy's backup selection, where each instance
 * expands into its datafiles or its tablespaces, depending on the policy's backup selection list
 * type. makeTree asks the server portal's Oracle adapter for all instances, and the adapter
 * answers through this object's listener methods. oracleInstancesRefreshed filters the instances
 * by the policy's client list type and hangs one node per instance under a header root. Expanding
 * a node goes through loadChildren, which records the node in selectedNode4Expansion and requests
 * its children; the matching refreshed callback then builds rows, pre-checking names found in the
 * stored selection list. setSelectedObjects supplies that list, and getSelectedObjects and
 * getDeletedObjects read it and trim it.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;

public class OracleInstanceTree extends SelectableTreePanel implements IOracleInstanceListener
{

	/**
	 * Used as the panel title, as the root node's label and as the title of the warning shown by
	 * portalException.
	 */
	private static final String STR_INSTANCES_TITLE = LocalizedConstants.TR_Instances;

	private static final String STR_INSTANCES_HEADER = LocalizedConstants.CH_Instance_Name;

	/**
	 * Starts as the full list from the server and is replaced by the filtered list in
	 * oracleInstancesRefreshed; the instance nodes are built from that filtered list.
	 */
	private ArrayList<OracleInstanceInfo> instanceInfos = null;

	/**
	 * Holds OracleDatafilesInfo elements when selectionType is 3 and OracleTablespaceInfo elements
	 * when it is 2. Elements are cast without checks, so the contents must match selectionType.
	 * Entries are matched only by datafile or tablespace name, and getSelectedDatafiles and
	 * getSelectedTablespaces remove entries from this list in place.
	 */
	private ArrayList<? extends BaseInfo> selectedFilesList = null;

	/*
	 * 3: datafiles are selected, 2: tablespaces are selected.
	 */
	private int selectionType = 3;

	/**
	 * Source of the selection list type, the client list type, the individually chosen instances
	 * and the chosen instance groups.
	 */
	private ClassNode currentClassNode = null;

	private static final String NAME_STR = LocalizedConstants.LB_Name;

	/**
	 * Set by portalException and read in the instance-building loop so that it stops early.
	 * Nothing in this class clears it.
	 */
	private boolean hasErrorOccured = false;

	/**
	 * Holds only the node most recently passed to loadChildren. The datafile and tablespace
	 * callbacks replace that node's header row, but they find the node that receives the rows by
	 * instance id.
	 */
	private OracleInstancesSelectableTreeNode selectedNode4Expansion = null;

	/**
	 * These icons are static, so every tree shares them: instance rows, tablespace rows and
	 * datafile rows each get their own icon.
	 */
	private static final ImageIcon instIcon = new ImageIcon(LocalizedConstants.URL_Oracle_Instance);

	private static final ImageIcon instTablespaceIcon = new ImageIcon(LocalizedConstants.URL_Oracle_Tablespace);

	private static final ImageIcon instDatafileIcon = new ImageIcon(LocalizedConstants.URL_Oracle_Datafile);

	public OracleInstanceTree(ClassNode classnode)
	{
		super(STR_INSTANCES_TITLE);
		currentClassNode = classnode;
		// The initial value 3 of selectionType is always overwritten here by the policy's own
		// backup selection list type.
		selectionType = currentClassNode.getAttributes().getBackupSelectionListType();
	}

	public void makeTree()
	{
		this.getArgSupplier().getParentDialog().showBusyCursor(true);
		// Clears the loaded and interrupted flags. Only the datafile and tablespace callbacks set
		// the tree to loaded again.
		setTreeLoaded(false);
		setLoadInterrupted(false);
		// The greedy flag is passed unchanged to fetchAllOracleInstances.
		loadData(true);
	}

	public void initTree()
	{
		makeTree();
	}

	protected void loadData(boolean isGreedy)
	{
		this.getArgSupplier().getParentDialog().showBusyCursor(true);
		// Without a policy node no fetch is issued, so no callback ever builds the tree.
		if (currentClassNode != null)
		{
			// The adapter reports back through this object's listener methods, either
			// oracleInstancesRefreshed or portalException, rather than returning data.
			PortalControl
					.getServerPortal(this.getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
					.getOracleAppAdapter().fetchAllOracleInstances(this, isGreedy);
		}
	}

	protected ArrayList<? extends BaseInfo> getSelectedObjects()
	{
		ArrayList<? extends BaseInfo> selectedObjects = null;
		// Any selectionType other than 3 or 2 returns null.
		if (selectionType == 3)
		{
			selectedObjects = getSelectedDatafiles();
		}
		else if (selectionType == 2)
		{
			selectedObjects = getSelectedTablespaces();
		}
		return selectedObjects;
	}

	/**
	 * Merges the tree's current state with the stored list. For each root child that is a
	 * GroupSelectableTreeNode, unchecked rows remove their same-named entry from
	 * selectedFilesList, and checked rows are collected once each. The stored entries that remain
	 * are then appended, so files of instances that were never expanded stay selected. Example:
	 * stored [A,B]; an expanded instance shows A unchecked and C checked; the stored list becomes
	 * [B] and the result is [C,B].
	 */
	private ArrayList<OracleDatafilesInfo> getSelectedDatafiles()
	{
		ArrayList<OracleDatafilesInfo> tempDatafiles = new ArrayList<OracleDatafilesInfo>();

		CommonTreeNode rootNode = this.getTreeObject().getRoot();
		SelectableTreeNode rootSelTreeNode = (SelectableTreeNode) rootNode;

		SelectableTableObject currentSTO = null;
		SelectableTableObject[] selectedSTOs = null;
		SelectableTableObject[] unselectedStos = null;
		SelectableTableObject[] allChildren = null;

		Enumeration childNodes = rootNode.getChildren();

		GroupSelectableTreeNode selectableTreeNode = null;

		boolean isRemoved = false;

		SelectableTreeNode childNode = null;

		if (childNodes != null)
		{
			while (childNodes.hasMoreElements())
			{
				childNode = (SelectableTreeNode) childNodes.nextElement();
				if (childNode instanceof GroupSelectableTreeNode)
				{
					selectableTreeNode = (GroupSelectableTreeNode) childNode;
				}
				else
				{
					selectableTreeNode = null;
				}

				if (selectableTreeNode != null)
				{

					// These removals change the field itself, so getDeletedObjects and any later
					// call see the trimmed list.
					unselectedStos = selectableTreeNode.getUnselectedSTOs();
					for (int x = 0; x < unselectedStos.length; x++)
					{
						OracleDatafilesInfo info = null;
						if (unselectedStos[x] instanceof OracleDatafileSelectableTableObject)
						{
							info = ((OracleDatafileSelectableTableObject) unselectedStos[x]).getInfo_();
						}

						/*
						 * Need to search the selectedFilesList and remove any which have been un-selected in the tree.
						 */
						int foundIndex = -1;
						int j = 0;
						OracleDatafilesInfo ele = null;
						for (j = 0; j < selectedFilesList.size(); j++)
						{
							ele = (OracleDatafilesInfo) selectedFilesList.get(j);
							// Only the first entry with the same datafile name is removed, so a
							// name stored twice needs two unchecked rows to disappear.
							if (ele.getDfName().equals(info.getDfName()))
							{
								foundIndex = j;
								break;
							}
						}

						if (foundIndex > -1)
						{
							selectedFilesList.remove(foundIndex);
						}
					}

					selectedSTOs = selectableTreeNode.getSelectedSTOs();
					for (int x = 0; x < selectedSTOs.length; x++)
					{
						OracleDatafilesInfo info = null;

						if (selectedSTOs[x] instanceof OracleDatafileSelectableTableObject)
						{
							info = ((OracleDatafileSelectableTableObject) selectedSTOs[x]).getInfo_();
						}

						/*
						 * We do not want to add duplicates here.
						 */
						if (isDuplicateDatafile(info, tempDatafiles))
						{
							info = null;
						}

						if (info != null)
						{
							tempDatafiles.add(info);
						}
					}
				}
			}
		}

		OracleDatafilesInfo info = null;
		// Stored entries survive here only when no collected row already carries the same name.
		for (int j = 0; j < selectedFilesList.size(); j++)
		{
			info = (OracleDatafilesInfo) selectedFilesList.get(j);
			if (!isDuplicateDatafile(info, tempDatafiles))
			{
				tempDatafiles.add(info);
			}
		}

		return tempDatafiles;
	}

	/**
	 * Linear scan by datafile name. Because it runs for every row, collecting n rows costs about n
	 * squared comparisons.
	 */
	private boolean isDuplicateDatafile(OracleDatafilesInfo info, ArrayList<OracleDatafilesInfo> tempDatafiles)
	{
		boolean duplicate = false;

		OracleDatafilesInfo ele = null;
		for (int i = 0; i < tempDatafiles.size(); i++)
		{
			ele = tempDatafiles.get(i);
			if (ele.getDfName().equals(info.getDfName()))
			{
				duplicate = true;
				break;
			}
		}

		return duplicate;
	}

	/**
	 * Same scan as isDuplicateDatafile, but it compares tablespace names.
	 */
	private boolean isDuplicateTablespace(OracleTablespaceInfo info, ArrayList<OracleTablespaceInfo> tempDatafiles)
	{
		boolean duplicate = false;

		OracleTablespaceInfo ele = null;
		for (int i = 0; i < tempDatafiles.size(); i++)
		{
			ele = tempDatafiles.get(i);
			if (ele.getTsName().equals(info.getTsName()))
			{
				duplicate = true;
				break;
			}
		}

		return duplicate;
	}

	/**
	 * Mirrors getSelectedDatafiles, using tablespace rows and getTsName, with the same in-place
	 * trimming of selectedFilesList and the same final merge of untouched stored entries.
	 */
	private ArrayList<OracleTablespaceInfo> getSelectedTablespaces()
	{
		ArrayList<OracleTablespaceInfo> tempTablespaces = new ArrayList<OracleTablespaceInfo>();

		CommonTreeNode rootNode = this.getTreeObject().getRoot();
		SelectableTreeNode rootSelTreeNode = (SelectableTreeNode) rootNode;

		SelectableTableObject currentSTO = null;
		SelectableTableObject[] selectedSTOs = null;
		SelectableTableObject[] unselectedStos = null;
		SelectableTableObject[] allChildren = null;

		Enumeration childNodes = rootNode.getChildren();

		GroupSelectableTreeNode selectableTreeNode = null;

		boolean isRemoved = false;

		SelectableTreeNode childNode = null;

		if (childNodes != null)
		{
			while (childNodes.hasMoreElements())
			{
				childNode = (SelectableTreeNode) childNodes.nextElement();
				if (childNode instanceof GroupSelectableTreeNode)
				{
					selectableTreeNode = (GroupSelectableTreeNode) childNode;
				}
				else
				{
					selectableTreeNode = null;
				}

				if (selectableTreeNode != null)
				{

					unselectedStos = selectableTreeNode.getUnselectedSTOs();

					for (int x = 0; x < unselectedStos.length; x++)
					{
						OracleTablespaceInfo info = null;

						if (unselectedStos[x] instanceof OracleTablespaceSelectableTableObject)
						{
							info = ((OracleTablespaceSelectableTableObject) unselectedStos[x]).getInfo_();
						}

						/*
						 * Need to search the selectedFilesList and remove any which have been un-selected in the tree.
						 */
						int foundIndex = -1;
						int j = 0;
						OracleTablespaceInfo ele = null;
						for (j = 0; j < selectedFilesList.size(); j++)
						{
							ele = (OracleTablespaceInfo) selectedFilesList.get(j);
							if (ele.getTsName().equals(info.getTsName()))
							{
								foundIndex = j;
								break;
							}
						}

						if (foundIndex > -1)
						{
							selectedFilesList.remove(foundIndex);
						}
					}

					selectedSTOs = selectableTreeNode.getSelectedSTOs();
					for (int x = 0; x < selectedSTOs.length; x++)
					{
						OracleTablespaceInfo info = null;
						if (selectedSTOs[x] instanceof OracleTablespaceSelectableTableObject)
						{
							info = ((OracleTablespaceSelectableTableObject) selectedSTOs[x]).getInfo_();
						}

						/*
						 * We do not want to add duplicates here.
						 */
						if (isDuplicateTablespace(info, tempTablespaces))
						{
							info = null;
						}

						if (info != null)
						{
							tempTablespaces.add(info);
						}
					}
				}
			}
		}

		OracleTablespaceInfo info = null;
		for (int j = 0; j < selectedFilesList.size(); j++)
		{
			info = (OracleTablespaceInfo) selectedFilesList.get(j);
			if (!isDuplicateTablespace(info, tempTablespaces))
			{
				tempTablespaces.add(info);
			}
		}

		return tempTablespaces;
	}

	/**
	 * Both branches keep the caller's list by reference, so the in-place removals made later also
	 * change the caller's list. For any other selectionType the argument is ignored.
	 */
	protected void setSelectedObjects(ArrayList<? extends BaseInfo> list)
	{
		if (selectionType == 3)
		{
			selectedFilesList = list;
		}
		else if (selectionType == 2)
		{
			selectedFilesList = list;
		}
	}

	public void portalException(PortalExceptionEvent event)
	{
		// Clears the busy cursor and raises the error flag before the modal warning, then hides
		// the parent dialog, which ends the whole selection session.
		this.getArgSupplier().getParentDialog().showBusyCursor(false);
		hasErrorOccured = true;
		AttentionDialog.showMessageDialog(this.getArgSupplier().getParentDialog(), event.getPortalException()
				.getLocalizedMessage(), STR_INSTANCES_TITLE, JOptionPane.WARNING_MESSAGE);
		this.getArgSupplier().getParentDialog().setVisible(false);
	}

	public void oracleInstanceCreated(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleInstanceDeleted(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleInstanceModified(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	/**
	 * Stores the instances in an hash map, where the unique id is the instance
	 * group.
	 */
	private HashMap<String, ArrayList<OracleInstanceInfo>> putInstanceInMap(
			ArrayList<OracleInstanceInfo> instanceList)
	{
		HashMap<String, ArrayList<OracleInstanceInfo>> hash = new HashMap<String, ArrayList<OracleInstanceInfo>>();
		ArrayList<OracleInstanceInfo> a_al_groupList = null;
		// Instances with a null or empty group name are left out. Within a group, entries keep
		// their input order. Example: [i1(g1), i2(""), i3(g1)] gives {g1: [i1, i3]}.
		if ((instanceList != null) && (instanceList.size() > 0))
		{
			String groupName;
			for (OracleInstanceInfo oracleInstanceInfo : instanceList)
			{
				groupName = oracleInstanceInfo.getInstanceGroup();

				if ((groupName != null) && (groupName.length() > 0))
				{
					a_al_groupList = hash.get(groupName);

					if (a_al_groupList == null)
					{
						a_al_groupList = new ArrayList<OracleInstanceInfo>();
						hash.put(groupName, a_al_groupList);
					}

					a_al_groupList.add(oracleInstanceInfo);
				}
			}
		}
		return hash;
	}

	public void oracleInstancesRefreshed(OracleAppEvent event)
	{
		// Builds the whole instance level in one pass. The server list is filtered by the policy's
		// client list type, a header root is added, and then one expandable node per remaining
		// instance is added. With any list type other than 1 or 2, every instance the server
		// returned is shown.
		this.getArgSupplier().getParentDialog().showBusyCursor(true);

		OracleInstanceSelectableTableObject sto = null;
		OracleInstanceInfo oii = null;

		instanceInfos = event.getInstancesInfo();

		HashMap<String, ArrayList<OracleInstanceInfo>> instGroupHash = putInstanceInMap(instanceInfos);

		int listType = currentClassNode.getAttributes().getClientListType();

		// Keeps the instances the policy picked, in the policy's order, using the server's objects
		// so that the current IDs are used. A pick is matched by both instance name and host, and
		// a pick the server no longer reports is dropped.
		if (listType == 1) // Individual
							// instance selected
		{
			int ii = 0, jj = 0;
			ArrayList<OracleInstanceInfo> instancesFromTree = currentClassNode.getInstances().getSelectedInstances();
			OracleInstanceInfo fromDB = null;
			OracleInstanceInfo fromTree = null;

			/*
			 * Technically remove anything not in the passed list in instanceInfo
			 */

			ArrayList<OracleInstanceInfo> instancesToShow = new ArrayList<OracleInstanceInfo>();

			// Example: picks [(orcl, h1), (test, h2)] against the server list [(test, h2), (orcl,
			// h9)] keep only (test, h2), because orcl's host differs.
			for (ii = 0; ii < instancesFromTree.size(); ii++)
			{
				fromTree = instancesFromTree.get(ii);
				for (jj = 0; jj < this.instanceInfos.size(); jj++)
				{
					fromDB = this.instanceInfos.get(jj);
					if (fromDB.getInstanceName().equals(fromTree.getInstanceName())
							&& fromDB.getHost().equals(fromTree.getHost()))
					{
						instancesToShow.add(fromDB);
						break;
					}
				}
			}

			this.instanceInfos = instancesToShow;

		}
		else if (listType == 2)// Instance
								// group
								// selected
		{
			// Shows the union of the members of each selected group, concatenated in the order of
			// the selected groups. A group the server reports no members for adds nothing.
			ArrayList<OracleInstanceGroupsInfo> al_groups = currentClassNode.getInstanceGroups()
					.getSelectedGroups();

			/*
			 * Get the list of available instance, and group them under each
			 * selected group. Get the list of selected instances. For all the
			 * groups selected, we add the list to one common list.
			 */
			ArrayList<OracleInstanceInfo> al_instsForGroup = new ArrayList<OracleInstanceInfo>();

			ArrayList<OracleInstanceInfo> al_selectedInstances = null;

			for (Iterator<OracleInstanceGroupsInfo> iterator = al_groups.iterator(); iterator.hasNext();)
			{
				OracleInstanceGroupsInfo oracleInstanceGroupsInfo = iterator.next();

				al_selectedInstances = instGroupHash.get(oracleInstanceGroupsInfo.getGroupName());

				if (al_selectedInstances != null)
					al_instsForGroup.addAll(al_selectedInstances);

			}
			this.instanceInfos = al_instsForGroup;
		}

		/*
		 * This is the root here.
		 */
		OracleInstancesSelectableTreeNode insNode = createInstanceNode(STR_INSTANCES_TITLE, -1, 0);
		// The root uses the overload whose second argument is an int, with -1 and 0. Its row
		// object gets no icon and serves as the column header carrying the instance-name label.
		oii = null;
		boolean isGroup = false;
		sto = createInstanceTableObject(createInstanceInfoObj(STR_INSTANCES_HEADER), null, isGroup);

		insNode.setCurrentSto(sto);
		sto.setTreeNode(insNode);
		// Registering this object as the child loader is what routes expansion of a node to
		// loadChildren.
		insNode.registerChildNodeLoader(this, this.tree, false);

		this.tree.add(insNode);

		// Sized to the filtered list. If the loop breaks after an error, the slots that were not
		// filled remain null.
		OracleInstanceSelectableTableObject[] stos = new OracleInstanceSelectableTableObject[instanceInfos
				.size()];
		OracleInstancesSelectableTreeNode tempNode = null;

		sto = null;
		int stosarrayindex = 0;
		for (Iterator<OracleInstanceInfo> i = instanceInfos.iterator(); i.hasNext();)
		{
			this.getArgSupplier().getParentDialog().showBusyCursor(true);
			oii = i.next();

			// The String-host overload records the instance ID, which loadChildren later reads
			// back to decide what to fetch.
			tempNode = createInstanceNode(oii.getInstanceName(), oii.getHost(), oii.getID());
			isGroup = true;
			sto = createInstanceTableObject(oii, tempNode, isGroup);

			stos[stosarrayindex++] = sto;

			tempNode.registerChildNodeLoader(this, this.tree, true);
			tempNode.setSiblingSelectionAllowed(true);

			this.tree.add(insNode, tempNode);

			// Checked after each add so that a portal error raised while nodes are being added
			// stops further additions.
			if (hasErrorOccured)
			{
				break;
			}
		}

		// Gives the root's table one row object per instance, in the same order as the child
		// nodes.
		insNode.setChildStoArray(stos);

		this.tree.selectNode(insNode);
		this.tree.expandNode(insNode);
		this.getArgSupplier().getParentDialog().showBusyCursor(false);
	}

	public boolean loadChildren(CommonTree tree, CommonTreeNode node)
	{
		// Only instance nodes with a non-negative ID trigger a fetch. The method returns true in
		// every case, and the rows arrive later through oracleInstanceDatafilesRefreshed or
		// oracleInstanceTablespaceRefreshed.
		this.getArgSupplier().getParentDialog().showBusyCursor(true);
		OracleAppDelegate oracleapp = PortalControl.getServerPortal(
				this.getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
				.getOracleAppAdapter();

		int instanceID = -1;
		if (node instanceof OracleInstancesSelectableTreeNode)
		{
			selectedNode4Expansion = (OracleInstancesSelectableTreeNode) node;
			instanceID = selectedNode4Expansion.getInstanceId();
		}

		if (instanceID >= 0)
		{
			// Any selectionType other than 3 fetches tablespaces here, whereas getSelectedObjects
			// returns null for types other than 2 and 3.
			if (selectionType == 3)
			{
				oracleapp.fetchInstanceDatafiles(instanceID, this, true);
			}
			else
			{
				oracleapp.fetchInstanceTablespaces(instanceID, this, true);
			}

		}
		return true;
	}

	private OracleInstancesSelectableTreeNode createInstanceNode(String instanceName, String hostName, int id)
	{
		return new OracleInstancesSelectableTreeNode(instanceName, hostName, id, getArgSupplier());
	}

	/**
	 * The overloads differ only in the type of the second parameter: a String host above, or an
	 * int here, which callers use for the root.
	 */
	private OracleInstancesSelectableTreeNode createInstanceNode(String hostName, int dbType, int id)
	{
		return new OracleInstancesSelectableTreeNode(hostName, dbType, id, this.getArgSupplier());
	}

	private OracleInstanceSelectableTableObject createInstanceTableObject(OracleInstanceInfo oii,
			OracleInstancesSelectableTreeNode instNode, boolean isDisplayImage)
	{
		OracleInstanceSelectableTableObject tempSto = new OracleInstanceSelectableTableObject(oii,
				0, instNode);
		// Only instance rows shown in the root's table get the icon. Header rows are passed false.
		if (isDisplayImage)
		{
			tempSto.setImage(instIcon);
		}
		return tempSto;
	}

	/**
	 * Produces a label-only info object that fills a column header row. No other fields are set.
	 */
	private OracleInstanceInfo createInstanceInfoObj(String instanceName)
	{
		OracleInstanceInfo oii = new OracleInstanceInfo();
		oii.setInstanceName(instanceName);
		return oii;
	}

	public void oracleInstanceGroupsRefreshed(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleCredentialsValidated(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleInstanceGroupsDeleted(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleCredentialsFetched(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleInstanceGroupCreated(OracleAppEvent event)
	{
		/*
		 * Not implemented
		 */
	}

	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event)
	{
		// The node's header row is replaced first, even when the list is empty. With an empty or
		// null list, the tree is still marked loaded and the cursor cleared.
		ArrayList<OracleTablespaceInfo> tablespaceList = event.getInstanceTablespace();

		if (selectedNode4Expansion != null)
		{
			OracleInstanceSelectableTableObject sto = this.createInstanceTableObject(
					createInstanceInfoObj(NAME_STR), selectedNode4Expansion, false);

			selectedNode4Expansion.setCurrentSto(sto);
		}

		if ((tablespaceList != null) && (tablespaceList.size() > 0))
		{
			// The target node is the root child whose instance ID equals the first tablespace's
			// instance ID, so the list is treated as belonging to a single instance.
			CommonTreeNode c = this.getTreeObject().getRoot();
			OracleInstancesSelectableTreeNode rootInstances = (OracleInstancesSelectableTreeNode) c;

			Enumeration e = c.getChildren();
			OracleInstancesSelectableTreeNode correctInstNode = null;
			if (e != null)
			{
				while (e.hasMoreElements())
				{
					correctInstNode = (OracleInstancesSelectableTreeNode) e.nextElement();
					if (correctInstNode.getInstanceId() == tablespaceList.get(0).getInstanceId())
					{
						break;
					}
					else
					{
						// Reset on each miss, so that if no child matches, correctInstNode ends as
						// null and no rows are built.
						correctInstNode = null;
					}
				}
			}

			if (correctInstNode != null)
			{
				OracleTablespaceSelectableTableObject[] stoArray = new OracleTablespaceSelectableTableObject[tablespaceList
						.size()];
				int stoArrayIndex = 0;
				int cumState = 0;

				for (Iterator<OracleTablespaceInfo> iterator = tablespaceList.iterator(); iterator.hasNext();)
				{
					OracleTablespaceInfo oracleTablespaceInfo = iterator.next();
					int selectionState = SelectableTableObject.UNSELECTED;
					// Rows start checked when their tablespace name is in the stored selection
					// list.
					if (isInSelectedTablespaceList(oracleTablespaceInfo))
						selectionState = SelectableTableObject.SELECTED;
					stoArray[stoArrayIndex++] = this.createTablespaceObject(oracleTablespaceInfo, selectionState,
							correctInstNode);
				}

				correctInstNode.setChildStoArray(stoArray);

				// Every instance node is visited, including correctInstNode itself. For that node,
				// matching rows just receive the states they already hold.
				Enumeration instEnum = c.getChildren();
				if (instEnum != null)
				{
					while (instEnum.hasMoreElements())
					{
						updateNodeSelections(
								(OracleInstancesSelectableTreeNode) instEnum.nextElement(),
								correctInstNode);
					}
				}

				// Runs after the cross-instance copy so that the node's own check state reflects
				// the final row states.
				correctInstNode.setNodeSelection(correctInstNode.getCumulativeState());
			}
		}

		this.setTreeLoaded(true);
		this.getArgSupplier().getParentDialog().showBusyCursor(false);
	}

	/**
	 * For an instance node that is not unselected, each of its child rows passes its state to the
	 * first row of currentNode that is equal to it under the row object's equals method. If
	 * currentNode has no rows, nothing is copied.
	 */
	private void updateNodeSelections(OracleInstancesSelectableTreeNode inst,
			OracleInstancesSelectableTreeNode currentNode)
	{
		/*
		 * Check all of this sucker's selections(in the "Selections in other"
		 * instances), and set the ones that match in this node.
		 */

		int instState = inst.getSelectionState();
		// Instances in the UNSELECTED state are skipped entirely.
		if (instState != SelectableTableObject.UNSELECTED)
		{
			SelectableTableObject[] stos = inst.getChildStoArray();
			if ((stos != null) && (stos.length > 0))
			{
				SelectableTableObject[] thisStos = currentNode.getChildStoArray();
				for (int i = 0; i < stos.length; i++)
				{
					for (int j = 0; j < thisStos.length; j++)
					{
						Object sto = thisStos[j];
						if (sto.equals(stos[i]))
						{
							thisStos[j].setSelectionState(stos[i].getSelectionState());
							break;
						}
					}
				}
			}
		}

	}

	private boolean isInSelectedTablespaceList(OracleTablespaceInfo tInfo)
	{
		boolean found = false;

		ArrayList<OracleTablespaceInfo> selectedTablespaces = null;
		// A null or empty stored list means nothing is found. Otherwise the list is read as
		// tablespace entries and matched by tablespace name.
		if ((selectedFilesList != null) && (selectedFilesList.size() > 0))
			selectedTablespaces = (ArrayList<OracleTablespaceInfo>) selectedFilesList;

		if ((selectedTablespaces != null) && (selectedTablespaces.size() > 0))
		{
			for (Iterator<OracleTablespaceInfo> iterator = selectedTablespaces.iterator(); iterator
					.hasNext();)
			{
				OracleTablespaceInfo sel_info = iterator.next();
				if (sel_info.getTsName().equals(tInfo.getTsName()))
				{
					found = true;
					break;
				}
			}
		}
		return found;
	}

	private OracleTablespaceSelectableTableObject createTablespaceObject(OracleTablespaceInfo tbInfo,
			int n4SelectionState, OracleInstancesSelectableTreeNode parent)
	{
		OracleTablespaceSelectableTableObject sto = new OracleTablespaceSelectableTableObject(tbInfo,
				n4SelectionState, parent);
		sto.setImage(instTablespaceIcon);
		return sto;
	}

	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event)
	{
		// Works like oracleInstanceTablespaceRefreshed, with two differences: the target node is
		// found through the first datafile's instance key, and selection states are not copied
		// from other instances.
		ArrayList<OracleDatafilesInfo> datafileList = event.getInstanceDatafiles();

		if (selectedNode4Expansion != null)
		{
			OracleInstanceSelectableTableObject sto = this.createInstanceTableObject(
					this.createInstanceInfoObj(NAME_STR), selectedNode4Expansion, false);

			selectedNode4Expansion.setCurrentSto(sto);
		}

		if ((datafileList != null) && (datafileList.size() > 0))
		{
			CommonTreeNode c = this.getTreeObject().getRoot();
			OracleInstancesSelectableTreeNode rootInstances = (OracleInstancesSelectableTreeNode) c;

			Enumeration e = c.getChildren();
			OracleInstancesSelectableTreeNode correctInstNode = null;

			if (e != null)
			{
				while (e.hasMoreElements())
				{
					correctInstNode = (OracleInstancesSelectableTreeNode) e.nextElement();
					if (correctInstNode.getInstanceId() == datafileList.get(0).getInstanceKey())
					{
						break;
					}
					else
					{
						correctInstNode = null;
					}
				}
			}

			if (correctInstNode != null)
			{
				OracleDatafileSelectableTableObject[] stoArray = new OracleDatafileSelectableTableObject[datafileList
						.size()];
				int stoArrayIndex = 0;
				int cumState = 0;
				// Reset for every datafile, so one checked file does not carry its state over to
				// the next.
				int selectionState = SelectableTableObject.UNSELECTED;

				for (Iterator iterator = datafileList.iterator(); iterator.hasNext();)
				{
					OracleDatafilesInfo oracleDatafilesInfo = (OracleDatafilesInfo) iterator.next();
					selectionState = SelectableTableObject.UNSELECTED;

					// Datafiles already in the selection list start out in state 2.
					if (isInSelectedDatafileList(oracleDatafilesInfo))
					{
						selectionState = SelectableTableObject.SELECTED;
					}

					stoArray[stoArrayIndex++] = this.createDatafileObject(oracleDatafilesInfo,
							selectionState, correctInstNode);
				}

				// Sets the node's own check state from its new rows.
				correctInstNode.setChildStoArray(stoArray);
				correctInstNode.setNodeSelection(correctInstNode.getCumulativeState());
			}
		}

		this.setTreeLoaded(true);
		this.getArgSupplier().getParentDialog().showBusyCursor(false);
	}

	private boolean isInSelectedDatafileList(OracleDatafilesInfo tInfo)
	{
		boolean found = false;

		ArrayList<OracleDatafilesInfo> selectedList = null;
		// A null or empty stored list means nothing is found. Otherwise the list is read as
		// datafile entries and matched by datafile name.
		if ((selectedFilesList != null) && (selectedFilesList.size() > 0))
			selectedList = (ArrayList<OracleDatafilesInfo>) selectedFilesList;

		if ((selectedList != null) && (selectedList.size() > 0))
		{
			for (Iterator<OracleDatafilesInfo> iterator = selectedList.iterator(); iterator.hasNext();)
			{
				OracleDatafilesInfo sel_info = iterator.next();
				if (sel_info.getDfName().equals(tInfo.getDfName()))
				{
					found = true;
					break;
				}
			}
		}
		return found;
	}

	private OracleDatafileSelectableTableObject createDatafileObject(OracleDatafilesInfo dbInfo,
			int n4SelectionState, OracleInstancesSelectableTreeNode parent)
	{
		OracleDatafileSelectableTableObject sto = new OracleDatafileSelectableTableObject(dbInfo,
				n4SelectionState, parent);
		sto.setImage(instDatafileIcon);
		return sto;
	}

	/**
	 * Returns the objects of the previously set selection list that are no
	 * longer selected in the tree.
	 */
	protected ArrayList<? extends BaseInfo> getDeletedObjects()
	{
		// Returns the entries of the stored list whose names do not appear in the merged
		// selection. Example: stored [A,B], with A unchecked in an expanded instance;
		// getSelectedDatafiles gives [B] and the copy [A,B] yields [A]. An empty stored list gives
		// an empty result.
		if (selectionType == 3)
		{
			/* The type of item we'll be expecting from the list. */
			ArrayList<OracleDatafilesInfo> holding_list = (ArrayList<OracleDatafilesInfo>) selectedFilesList;

			ArrayList<OracleDatafilesInfo> new_list = null;
			if ((holding_list != null) && (holding_list.size() > 0))
				new_list = new ArrayList<OracleDatafilesInfo>(holding_list);

			// This call removes tree-unselected entries from selectedFilesList; new_list is a copy
			// taken before it runs, so the comparison below sees the stored list.
			ArrayList<OracleDatafilesInfo> sel_objects = getSelectedDatafiles();

			ArrayList<OracleDatafilesInfo> deleted_objects = new ArrayList<OracleDatafilesInfo>();

			boolean it_still_present = false;
			// The loop guard also covers the case where no copy was made.
			for (int i = 0; new_list != null && i < new_list.size(); i++)
			{
				Object some_file = new_list.get(i);
				it_still_present = false;
				for (int j = 0; j < sel_objects.size(); j++)
				{
					Object object = sel_objects.get(j);
					if (((OracleDatafilesInfo) object).getDfName().equals(
							((OracleDatafilesInfo) some_file).getDfName()))
					{
						it_still_present = true;
						break;
					}
				}

				if (!it_still_present)
				{
					deleted_objects.add((OracleDatafilesInfo) some_file);
				}
			}

			return deleted_objects;
		}
		else if (selectionType == 2)
		{
			/* The type of item we'll be expecting from the list. */
			ArrayList<OracleTablespaceInfo> holding_list = (ArrayList<OracleTablespaceInfo>) selectedFilesList;

			ArrayList<OracleTablespaceInfo> new_list = null;
			if ((holding_list != null) && (holding_list.size() > 0))
				new_list = new ArrayList<OracleTablespaceInfo>(holding_list);

			// As above, this call removes tree-unselected entries from selectedFilesList; new_list
			// is a copy taken before it runs.
			ArrayList<OracleTablespaceInfo> sel_objects = getSelectedTablespaces();

			ArrayList<OracleTablespaceInfo> deleted_objects = new ArrayList<OracleTablespaceInfo>();

			boolean it_still_present = false;
			// Same comparison as the datafile branch, by tablespace name. Entries missing from the
			// merged selection are reported as deleted.
			for (int i = 0; new_list != null && i < new_list.size(); i++)
			{
				Object some_file = new_list.get(i);
				it_still_present = false;
				for (int j = 0; j < sel_objects.size(); j++)
				{
					Object object = sel_objects.get(j);
					if (((OracleTablespaceInfo) object).getTsName().equals(
							((OracleTablespaceInfo) some_file).getTsName()))
					{
						it_still_present = true;
						break;
					}
				}

				if (!it_still_present)
				{
					deleted_objects.add((OracleTablespaceInfo) some_file);
				}
			}

			return deleted_objects;
		}
		else
			return null;
	}
}
