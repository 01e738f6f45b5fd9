/*
 * Builds a selectable tree of Oracle instances organised by instance group, filled through
 * listener callbacks from the Oracle app adapter. makeTree requests all instance groups.
 * oracleInstanceGroupsRefreshed then seeds allInstancesMap with an empty list per group and
 * requests all instances. oracleInstancesRefreshed files each instance under its group and builds
 * the nodes: an All Instances root lists every instance, and an Instance Group node has one child
 * per named group. selectedInstanceInfos, given through setSelectedObjects, marks instances as
 * selected while the tree is built; the selected and deleted reports compare against it by
 * instance name and host.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.dialogs.attributes.LocalizedConstants;

public class OracleInstanceGroupTree extends SelectableTreePanel implements IOracleInstanceListener {

    /**
     * Maps each group name to its instances. Groups without instances keep empty lists, and the
     * empty name collects instances that belong to no group. The map is rebuilt on each group
     * refresh.
     */
    private HashMap<String, ArrayList<OracleInstanceInfo>> allInstancesMap = new HashMap<String, ArrayList<OracleInstanceInfo>>();

    /**
     * Instances chosen before the tree was built, matched by instance name and host rather than by
     * identity.
     */
    private ArrayList<OracleInstanceInfo> selectedInstanceInfos = new ArrayList<OracleInstanceInfo>();

    private static final String STR_ALL_INSTANCES = "All Instances";

    private final static String STR_INSTANCE_GROUPS = "Instance Group";

    /**
     * Becomes the instance name of the placeholder info that each group node holds as its current
     * table object.
     */
    private final static String STR_COLUMN_HEADER = LocalizedConstants.CH_Instance_Name;

    private static final ImageIcon instIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Oracle_Instance);

    private static final ImageIcon instGrpIcon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Oracle_Group);

    /**
     * Refresh flag passed to both fetches. makeTree sets it, so the instance fetch made from the
     * group callback uses the same value.
     */
    private boolean doRefresh = false;

    public OracleInstanceGroupTree(boolean includeInstanceGroups) {
        // When groups are excluded, the panel gets an empty label instead of the Instance Group
        // text.
        super(includeInstanceGroups ? STR_INSTANCE_GROUPS : "");
    }

    public OracleInstanceGroupTree() {
        super(STR_INSTANCE_GROUPS);
    }

    @Override
    public void makeTree() {
        // The tree is marked loaded again only in oracleInstancesRefreshed. The cursor is cleared
        // once loadData returns, and the callbacks set and clear it themselves.
        getArgSupplier().getParentDialog().showBusyCursor(true);
        setTreeLoaded(false);
        setLoadInterrupted(false);

        doRefresh = true;
        loadData(doRefresh);
        getArgSupplier().getParentDialog().showBusyCursor(false);

    }

    /**
     * Builds a bare group info carrying only its name, for use in group table objects.
     */
    private OracleInstanceGroupsInfo createGroupInfoObject(String name) {
        OracleInstanceGroupsInfo grp = new OracleInstanceGroupsInfo();
        grp.setGroupName(name);
        return grp;
    }

    private OracleInstanceInfo createDummyInstanceInfo() {
        OracleInstanceInfo i = new OracleInstanceInfo();
        i.setInstanceName(STR_COLUMN_HEADER);
        return i;
    }

    @Override
    protected void loadData(boolean refresh) {

        // Registers this panel as the listener; results come back through
        // oracleInstanceGroupsRefreshed or portalException.
        PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
                .getOracleAppAdapter().fetchAllInstanceGroups(this, refresh);

    }

    @Override
    public void oracleInstanceGroupsRefreshed(OracleAppEvent ae) {
        getArgSupplier().getParentDialog().showBusyCursor(true);
        ArrayList<OracleInstanceGroupsInfo> groupList = ae.getInstanceGroupsInfo();
        // Groups are mapped before instances are requested, so the instance callback fills these
        // fresh lists.
        putGroupsInMap(groupList);

        // fetch all instances
        PortalControl.getServerPortal(getArgSupplier().getParentDialog().getActiveView().getUIArgumentSupplier())
                .getOracleAppAdapter().fetchAllOracleInstances(this, doRefresh);
        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    private void putGroupsInMap(ArrayList<OracleInstanceGroupsInfo> list) {

        // A reload swaps in a new map so that groups and instances from an earlier load do not
        // linger. A group name listed twice keeps one entry.
        if (allInstancesMap.size() > 0) {
            allInstancesMap = new HashMap<String, ArrayList<OracleInstanceInfo>>();
        }

        String groupName;

        for (OracleInstanceGroupsInfo group : list) {
            groupName = group.getGroupName();
            allInstancesMap.put(groupName, new ArrayList<OracleInstanceInfo>());
        }
    }

    @Override
    public void oracleInstancesRefreshed(OracleAppEvent ae) {
        getArgSupplier().getParentDialog().showBusyCursor(true);
        ArrayList<OracleInstanceInfo> list = ae.getInstancesInfo();
        // Instances are filed into the map before any node is built.
        putInstanceInMap(list);

        // construct the tree nodes
        OracleInstanceSelectableTableObject sto;
        OracleInstanceGroupSelectableTableObject gsto;
        OracleInstanceGroupSelectableTreeNode node;

        // root
        OracleInstanceGroupSelectableTreeNode root = createGroupNode(STR_ALL_INSTANCES);
        sto = createInstanceTableObject(createDummyInstanceInfo(), root, true);
        root.setCurrentSto(sto);
        root.registerChildNodeLoader(this, tree, false);
        tree.add(root);

        // tree children
        OracleInstanceGroupSelectableTreeNode rootChild = createGroupNode(STR_INSTANCE_GROUPS, 0);
        rootChild.setImage(Util.getImage(vrts.nbu.admin.LocalizedConstants.URL_Create_Group_Instances));
        sto = createInstanceTableObject(createDummyInstanceInfo(), rootChild, true);
        rootChild.setCurrentSto(sto);
        rootChild.registerChildNodeLoader(this, tree, false);
        tree.add(rootChild);

        // With no groups and no instances, only the two empty top nodes are added.
        if (allInstancesMap != null && allInstancesMap.size() > 0) {
            Iterator it = allInstancesMap.keySet().iterator();
            // One group table object is made per named group: with keys "", "prod" and "test" the
            // count starts at 3 and becomes 2 after the check below.
            int childStoCount = allInstancesMap.keySet().size();

            // instances without a group have no group node of their own
            if (allInstancesMap.containsKey("")) {
                childStoCount--;
            }

            OracleInstanceGroupSelectableTableObject[] grpStoArray = new OracleInstanceGroupSelectableTableObject[childStoCount];

            SelectableTableObject[] instStoArray = null;

            ArrayList<SelectableTableObject> all = new ArrayList<SelectableTableObject>();

            int index = 0;
            // nonNullIndex advances only for named groups, so grpStoArray fills without gaps, in
            // HashMap order rather than sorted order.
            int nonNullIndex = 0;

            String groupName = null;

            OracleInstanceSelectableTableObject[] instSto = null;

            ArrayList<OracleInstanceInfo> infoList;

            while (it.hasNext()) {
                groupName = (String) it.next();
                infoList = allInstancesMap.get(groupName);
                instSto = new OracleInstanceSelectableTableObject[infoList.size()];

                node = null;

                // Ungrouped instances hang directly on the root, which reuses its own placeholder
                // and gets no group table object.
                if (groupName.length() == 0) {
                    node = root;
                    sto = (OracleInstanceSelectableTableObject) node.getCurrentSto();
                } else {
                    // A named group gets its own node with a placeholder, plus a group table
                    // object linked back to that node for the Instance Group list.
                    node = createGroupNode(groupName);
                    sto = createInstanceTableObject(createDummyInstanceInfo(), node, true);
                    node.setCurrentSto(sto);
                    node.registerChildNodeLoader(this, tree, false);
                    gsto = createGroupTableObject(groupName);
                    gsto.setTreeNode(node);
                    grpStoArray[nonNullIndex] = gsto;
                    nonNullIndex++;
                }

                index = 0;

                for (OracleInstanceInfo i : infoList) {
                    // Resetting sto lets the null check below tell whether a match was found.
                    sto = null;
                    // see if this instance is already in the selected list
                    for (OracleInstanceInfo selectedInstance : selectedInstanceInfos) {
                        if (i.getInstanceName().equals(selectedInstance.getInstanceName())
                                && i.getHost().equals(selectedInstance.getHost())) {
                            // A matching instance starts with selection state 2 instead of 0. For
                            // example, with orcl on hostA in the selected list, orcl on hostA is
                            // created with 2 and orcl on hostB with 0.
                            sto = createInstanceTableObject(i, node, 2, false);
                            break;
                        }
                    }

                    if (sto == null) {
                        sto = createInstanceTableObject(i, node, false);
                    }

                    instSto[index] = sto;
                    // Every instance also goes into the shared list that later becomes the root's
                    // children.
                    all.add(instSto[index]);
                    index++;
                }

                // Only named-group nodes are attached under the Instance Group node. Each node's
                // selection is derived from its children's states, so the child array must be set
                // first.
                if (node != root) {
                    node.setChildStoArray(instSto);
                    tree.add(rootChild, node);
                    node.setNodeSelection(node.getCumulativeState());
                }
            }

            // All instances of all groups become the root's children, so each grouped instance
            // appears both under its group and under the root.
            instStoArray = all.toArray(new OracleInstanceSelectableTableObject[all.size()]);

            rootChild.setChildStoArray(grpStoArray);
            root.setChildStoArray(instStoArray);

            // The top-level selection states are computed last, once both child arrays are in
            // place.
            rootChild.setNodeSelection(rootChild.getCumulativeState());
            root.setNodeSelection(root.getCumulativeState());

        }

        // Shows the group list expanded with the root selected, then marks the load finished.
        this.tree.expandNode(rootChild);
        this.tree.selectNode(root);
        this.setTreeLoaded(true);
        this.setLoadInterrupted(false);

        getArgSupplier().getParentDialog().showBusyCursor(false);
    }

    /**
     * Group table objects start in selection state 0 and carry the group icon.
     */
    private OracleInstanceGroupSelectableTableObject createGroupTableObject(String name) {
        OracleInstanceGroupSelectableTableObject gsto = null;
        gsto = new OracleInstanceGroupSelectableTableObject(createGroupInfoObject(name), 0);
        gsto.setImage(instGrpIcon);
        return gsto;
    }

    private OracleInstanceSelectableTableObject createInstanceTableObject(OracleInstanceInfo instInfo,
            OracleInstanceGroupSelectableTreeNode node, boolean shouldContinue) {
        // Starts the object in selection state 0.
        return createInstanceTableObject(instInfo, node, 0, shouldContinue);
    }

    private OracleInstanceSelectableTableObject createInstanceTableObject(OracleInstanceInfo instInfo,
            OracleInstanceGroupSelectableTreeNode node, int selectionState, boolean shouldContinue) {
        OracleInstanceSelectableTableObject sto = null;
        sto = new OracleInstanceSelectableTableObject(instInfo, selectionState, node);
        // Placeholders (shouldContinue true) get no instance icon; real instances do.
        if (!shouldContinue) {
            sto.setImage(instIcon);
        }
        return sto;
    }

    private OracleInstanceGroupSelectableTreeNode createGroupNode(String name) {
        // Group nodes default to type 1.
        return createGroupNode(name, 1);
    }

    private OracleInstanceGroupSelectableTreeNode createGroupNode(String name, int val) {
        return new OracleInstanceGroupSelectableTreeNode(name, val, this.getArgSupplier());
    }

    /**
     * Adds each instance to its group's list. An instance naming a group that is absent from the
     * group list gets a new list, so it still gets a node. Instances whose getState() returns 2
     * are left out. A null or empty list changes nothing.
     */
    private void putInstanceInMap(ArrayList<OracleInstanceInfo> list) {
        HashMap<String, ArrayList<OracleInstanceInfo>> map = allInstancesMap;

        ArrayList<OracleInstanceInfo> instList = null;

        String groupName = null;

        if (list != null && list.size() > 0) {

            for (OracleInstanceInfo info : list) {
                if (info.getState() != 2) {

                    groupName = info.getInstanceGroup();
                    // get the groupname array from all map
                    // put the info object in it
                    instList = map.get(groupName);
                    if (instList == null) {
                        instList = new ArrayList<OracleInstanceInfo>();
                        map.put(groupName, instList);
                    }

                    instList.add(info);
                }
            }
        }
    }

    @Override
    public void initTree() {
        // Builds the tree the same way a refresh does.
        makeTree();
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#portalException(vrts.nbu.admin.icache.
     * PortalExceptionEvent)
     */
    @Override
    public void portalException(PortalExceptionEvent pe) {
        // Clears the busy cursor, shows a warning with the exception's localized message under the
        // Instance Group title, then hides the parent dialog.
        getArgSupplier().getParentDialog().showBusyCursor(false);
        AttentionDialog.showMessageDialog(getArgSupplier().getParentDialog(), pe.getPortalException().getLocalizedMessage(),
                STR_INSTANCE_GROUPS, JOptionPane.WARNING_MESSAGE);
        getArgSupplier().getParentDialog().setVisible(false);
    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent ae) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceDatafilesRefreshed(vrts.nbu.
     * admin.icache.applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceCreated(vrts.nbu.admin.icache
     * .applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleInstanceCreated(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceDeleted(vrts.nbu.admin.icache
     * .applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleInstanceDeleted(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceModified(vrts.nbu.admin.icache
     * .applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleInstanceModified(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleCredentialsValidated(vrts.nbu.admin.
     * icache.applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleCredentialsValidated(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceGroupsDeleted(vrts.nbu.admin.
     * icache.applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleInstanceGroupsDeleted(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleCredentialsFetched(vrts.nbu.admin.icache
     * .applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleCredentialsFetched(OracleAppEvent ae) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener#oracleInstanceGroupCreated(vrts.nbu.admin.
     * icache.applications.oracle.delegate.OracleAppEvent)
     */
    @Override
    public void oracleInstanceGroupCreated(OracleAppEvent ae) {

    }

    @Override
    protected ArrayList<OracleInstanceInfo> getSelectedObjects() {
        // Reports only instances that are selected now and were not in the earlier selection.
        return getSelectedInfos(true);
    }

    /**
     * Collects the info of each unselected table object the root reports. A root that is not a
     * GroupSelectableTreeNode yields an empty list.
     */
    private ArrayList<OracleInstanceInfo> getUnSelectedInfos() {
        ArrayList<OracleInstanceInfo> selectedList = new ArrayList<OracleInstanceInfo>();
        SelectableTreeNode node = (SelectableTreeNode) getTreeObject().getRoot();
        SelectableTableObject[] stoArray = null;

        GroupSelectableTreeNode groupNode = null;
        if (node != null) {
            if (node instanceof GroupSelectableTreeNode) {
                groupNode = (GroupSelectableTreeNode) node;
            }
        }

        if (groupNode != null) {
            stoArray = groupNode.getUnselectedSTOs();
            OracleInstanceInfo info = null;
            for (int count = 0; count < stoArray.length; count++) {
                info = null;
                if (stoArray[count] instanceof OracleInstanceSelectableTableObject) {
                    info = ((OracleInstanceSelectableTableObject) stoArray[count]).getInfo_();
                }
                selectedList.add(info);
            }
        }
        return selectedList;
    }

    /**
     * An unselected root returns an empty list without scanning. With checkForDupes, instances
     * already in selectedInstanceInfos are dropped by name and host. For example, if orcl on hostA
     * was selected before and orcl on hostA and hostB are selected now, only hostB is returned.
     */
    private ArrayList<OracleInstanceInfo> getSelectedInfos(boolean checkForDupes) {

        ArrayList<OracleInstanceInfo> selectedList = new ArrayList<OracleInstanceInfo>();
        SelectableTreeNode node = (SelectableTreeNode) getTreeObject().getRoot();
        SelectableTableObject[] stoArray = null;

        GroupSelectableTreeNode groupNode = null;
        if (node != null) {
            if (node instanceof GroupSelectableTreeNode) {
                groupNode = (GroupSelectableTreeNode) node;
            }
        }

        if (groupNode != null) {
            if (groupNode.getSelectionState() != SelectableTableObject.UNSELECTED) {
                stoArray = groupNode.getSelectedSTOs();
                OracleInstanceInfo info = null;
                for (int count = 0; count < stoArray.length; count++) {
                    info = null;
                    if (stoArray[count] instanceof OracleInstanceSelectableTableObject) {
                        info = ((OracleInstanceSelectableTableObject) stoArray[count]).getInfo_();
                    }
                    if (checkForDupes) {
                        boolean addToList = true;
                        for (OracleInstanceInfo i : selectedInstanceInfos) {

                            if (i.getInstanceName().equals(info.getInstanceName())
                                    && i.getHost().equals(info.getHost())) {
                                addToList = false;
                                break;
                            }
                        }
                        if (addToList && info != null) {
                            selectedList.add(info);
                        }
                    } else {
                        selectedList.add(info);
                    }
                }
            }
        }
        return selectedList;
    }

    @Override
    protected void setSelectedObjects(ArrayList<? extends BaseInfo> objects) {
        // Keeps the caller's list itself and sorts it in place, so its elements must be mutually
        // comparable. It must be called before the tree is built for those instances to show as
        // selected.
        selectedInstanceInfos = (ArrayList<OracleInstanceInfo>) objects;
        Collections.sort(selectedInstanceInfos);

    }

    @Override
    protected ArrayList<? extends BaseInfo> getDeletedObjects() {
        // Returns instances from the earlier selection that are now unselected in the tree,
        // matched by name and host. For example, if orcl and test were selected and test is now
        // cleared, only test is returned.
        ArrayList<OracleInstanceInfo> unSelected = getUnSelectedInfos();
        ArrayList<OracleInstanceInfo> deleted = new ArrayList<OracleInstanceInfo>();

        boolean added = false;

        for (OracleInstanceInfo i : selectedInstanceInfos) {
            added = false;
            for (OracleInstanceInfo j : unSelected) {
                if (i.getInstanceName().equals(j.getInstanceName()) && i.getHost().equals(j.getHost())) {
                    added = true;
                    break;
                }
            }
            if (added) {
                deleted.add(i);
            }
        }

        return deleted;
    }
}
