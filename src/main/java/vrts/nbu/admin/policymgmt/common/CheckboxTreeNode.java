/*
 * Tracks the tick state of nodes in a Swing tree of virtual machine servers and virtual machines,
 * and shows the chosen machines in the owning dialog's table. A node's user object is a String
 * label, a VMVirtualMachineServerInfo, or another BaseVMInfo. A click reaches a setSelected
 * overload, which pushes the flag down onto child nodes and machine infos, refreshes the table,
 * and then asks the parent node to recompute its own state through checkForOn or turnOff. Those
 * results go to the CheckBoxTreeMap as Integer 0 (unselected), 1 (fully selected) or 2 (partial),
 * the same codes getSelectionType derives. The fields fullSelected and partialSelection are
 * scratch results that the recursive helpers write and the recompute methods read right after, so
 * they must be refreshed before each use.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import vrts.common.swing.IconProvider;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.VirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;

/**
 * Check box tree node for virtual machine servers and virtual machines. Keeps
 * the full, partial and unselected state of the parent nodes in step with
 * their children.
 */
public class CheckboxTreeNode extends DefaultMutableTreeNode implements CheckBoxTreeValue, IconProvider,
        LocalizedConstants {
    /**
     * Shared by all nodes and loaded once at class initialization from the URLs named by the
     * credentials LocalizedConstants; server labels use this icon.
     */
    public static final ImageIcon m_ServerImageIcon = new ImageIcon(Util.getImage(Util
            .getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE)));
    public static final ImageIcon m_VirtualMachineOnImageIcon = new ImageIcon(Util.getImage(Util
            .getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_On)));
    public static final ImageIcon m_VirtualMachineOffImageIcon = new ImageIcon(Util.getImage(Util
            .getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_Off)));

    /**
     * Receives each state change through valueForPathChanged, so it must be set, here or through
     * setCheckBoxTreeMap_, before any selection method runs.
     */
    CheckBoxTreeMap checkBoxTreeMap_ = null;
    /**
     * m_parent the dialog that shows this node
     */
    private BrowseDialog m_parent = null;
    /**
     * The node's own tick; setSelected(Integer, ...) clears it only for codes other than 1 and 2.
     */
    boolean selected_ = false;
    /**
     * Scratch flags written by CheckFullSelectionInChilds and CheckPartialSelectionInChilds and
     * read straight after by turnOff and checkForOn.
     */
    boolean fullSelected = false;
    boolean partialSelection = false;
    /**
     * Machines ticked through the table, kept without duplicates by setChildrenSelectedItem;
     * setChildrenTable only reads its size for the label.
     */
    ArrayList selectedVms = new ArrayList();
    int i = 0;

    /**
     * The value becomes the user object that every icon and state method tests by type.
     */
    public CheckboxTreeNode(Object value, CheckBoxTreeMap _checkbox) {
        super(value);
        checkBoxTreeMap_ = _checkbox;
    }

    /**
     * Sets partialSelection from the virtual machines of the given server, or
     * recursively from its sub-servers when it has no virtual machines.
     * 
     * @param vmSerNode
     */
    private void CheckPartialSelectionInChilds(VMVirtualMachineServerInfo vmSerNode) {
        // Machines take precedence: only a server without machines is searched through its
        // sub-servers.
        if ((vmSerNode.getVirtualMachineInfos() != null) && (vmSerNode.getVirtualMachineInfos().length > 0)) {
            partialSelection = checkForPartialSelection(vmSerNode.getVirtualMachineInfos());
        } else {
            // Each recursive call overwrites partialSelection, so the last sub-server with
            // machines in depth-first order decides. Example: H1 [ticked, unticked] sets true,
            // then H2 [ticked] sets false, leaving false. If no server below has machines, the
            // field keeps its earlier value.
            for (int i = 0; i < vmSerNode.getVirtualServerInfos().length; i++) {
                CheckPartialSelectionInChilds(vmSerNode.getVirtualServerInfos()[i]);
            }
        }
    }

    /**
     * Sets fullSelected from the virtual machines of the given server, or
     * recursively from its sub-servers when it has no virtual machines.
     * 
     * @param vmSerNode
     */
    private void CheckFullSelectionInChilds(VMVirtualMachineServerInfo vmSerNode) {
        if ((vmSerNode.getVirtualMachineInfos() != null) && (vmSerNode.getVirtualMachineInfos().length > 0)) {
            fullSelected = checkForFullSelection(vmSerNode.getVirtualMachineInfos());
        } else {
            // As in the partial check, each sub-server with machines overwrites fullSelected, so
            // the last one visited decides; with no machines anywhere the field is left unchanged.
            for (int i = 0; i < vmSerNode.getVirtualServerInfos().length; i++) {
                CheckFullSelectionInChilds(vmSerNode.getVirtualServerInfos()[i]);
            }
        }
    }

    public boolean isSelected() {
        return selected_;
    }

    public void setSelected(boolean _selected) {
        selected_ = _selected;
        // The cast requires the parent to be a CheckboxTreeNode; a node with no parent only stores
        // the flag.
        CheckboxTreeNode parent = (CheckboxTreeNode) getParent();
        if (parent != null) {
            // The parent acts on itself here: checkForOn is called with the parent as both parent
            // and node, and turnOff with the parent as its argument.
            if (_selected)
                parent.checkForOn(parent, _selected, parent);
            else
                parent.turnOff(parent);
        }
    }

    /**
     * Pushes selected_ onto the BaseVMInfo of every child node, and onto the machines the server's
     * table lists (a cluster's: every machine below it), then recomputes the server's tri-state
     * and shows those machines in the table. m_parent must be set, because resetTable is always
     * called.
     */
    private void setChildrenTable(Enumeration children, Object parent) {
        ArrayList list = new ArrayList();
        TreePath path = null;

        // Only the user objects of child nodes are updated; the child nodes' own selected_ flags
        // are not changed.
        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();
            System.out.println(child);
            // Checking Userobject is BaseVMInfo instance for setSelected
            if (child.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
                BaseVMInfo vmInfo = ((BaseVMInfo) child.getUserObject());
                vmInfo.setSelected(selected_);
            }
        }

        // The table list is filled only when the given node holds a server; for any other node
        // resetTable receives an empty list.
        if (((CheckboxTreeNode) parent).getUserObject() instanceof vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo) {
            VMVirtualMachineServerInfo loSer = (VMVirtualMachineServerInfo) (((CheckboxTreeNode) parent).getUserObject());
            loSer.setSelected(selected_);
            // The server's own machines; for a cluster, every machine below it, as its table
            // lists them.
            ArrayList below = new ArrayList(Arrays.asList(loSer.getVirtualMachineInfos()));
            // A cluster's own machines are replaced by the depth-first collection of the machines
            // of every server below it.
            if (loSer.getType().getType().equals("VMWARE_CLUSTER")) {
                below.clear();
                addMachines(loSer, below);
            }
            if (below.size() > 0) {
                VmMachineInfo[] vminfo = (VmMachineInfo[]) below.toArray(new VmMachineInfo[below.size()]);

                if ((vminfo != null) && (vminfo.length > 0)) {
                    for (int i = 0; i < vminfo.length; i++) {
                        vminfo[i].setSelected(selected_);
                        list.add(vminfo[i]);
                    }
                }
                // The tri-state is written to the node the server info points back to, not to the
                // enumerated children; when that is null it is skipped.
                CheckboxTreeNode panr = (CheckboxTreeNode) loSer.getTreeNode();

                if (panr != null) {
                    // All listed machines have just been given selected_, so ticking three
                    // machines makes them all selected and the node fully selected, while
                    // unticking leaves none selected, no partial, and marks it unselected.
                    if (checkForFullSelection(vminfo)) {
                        ((BaseVMInfo) panr.getUserObject()).setFullySelected(true);
                        ((BaseVMInfo) panr.getUserObject()).setPartialSelection(false);
                        ((BaseVMInfo) panr.getUserObject()).setUnselect(false);
                    } else {
                        if (checkForPartialSelection(vminfo) == true) {
                            ((BaseVMInfo) panr.getUserObject()).setFullySelected(false);
                            ((BaseVMInfo) panr.getUserObject()).setPartialSelection(true);
                            ((BaseVMInfo) panr.getUserObject()).setUnselect(false);
                        } else {
                            ((BaseVMInfo) panr.getUserObject()).setFullySelected(false);
                            ((BaseVMInfo) panr.getUserObject()).setPartialSelection(false);
                            ((BaseVMInfo) panr.getUserObject()).setUnselect(true);
                        }
                    }
                }
            }

        }

        // The count comes from selectedVms, which setChildrenSelectedItem maintains, not from the
        // list just built.
        if (list.size() > 0) {
            System.out.println("NNN " + selectedVms.size());
            m_parent.setvmSerNumberLb("No.of Virtual Machines Selected : " + selectedVms.size());
        }

        m_parent.resetTable(list);
    }

    /**
     * Depth-first: the server's own machines come first, then each sub-server's in order. A
     * cluster C with hosts H1 (a, b) and H2 (c) yields C's machines, then a, b, c.
     */
    private static void addMachines(VMVirtualMachineServerInfo server, ArrayList into) {
        into.addAll(Arrays.asList(server.getVirtualMachineInfos()));
        for (int i = 0; i < server.getVirtualServerInfos().length; i++) {
            addMachines(server.getVirtualServerInfos()[i], into);
        }
    }

    /**
     * Only when no child node carries a BaseVMInfo does this fall back to the server's own virtual
     * machines. If vminfo is a VmMachineInfo, only the entry equal to it is changed; otherwise all
     * are set to selected_. The tick comes from the table, which keeps the rows it shows, so a
     * tick of several selected rows, of several hosts too, reaches each of them.
     */
    private void setChildrenSelectedItem(Enumeration children, Object parent, Object vminfo) {
        ArrayList list = new ArrayList();
        TreePath path = null;

        // Any child carrying a BaseVMInfo fills the list, and a non-empty list skips the server's
        // own machines below.
        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();
            // Checking Userobject is BaseVMInfo instance for setSelected
            if (child.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
                BaseVMInfo vmInfo = ((BaseVMInfo) child.getUserObject());
                vmInfo.setSelected(selected_);
                list.add((BaseVMInfo) child.getUserObject());
            }
        }

        if (((CheckboxTreeNode) parent).getUserObject() instanceof vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo) {
            if (list.size() == 0) {
                VMVirtualMachineServerInfo loSer = (VMVirtualMachineServerInfo) (((CheckboxTreeNode) parent).getUserObject());
                VmMachineInfo[] vminfos = loSer.getVirtualMachineInfos();

                if ((vminfos != null) && (vminfos.length > 0)) {
                    for (int i = 0; i < vminfos.length; i++) {
                        // Example: machines a (ticked) and b (unticked) with vminfo equal to b and
                        // selected_ true; only b changes, both end up ticked, and the server
                        // becomes fully selected.
                        if ((vminfo != null) && (vminfo instanceof VmMachineInfo)) {
                            if (vminfos[i].equals((VmMachineInfo) vminfo)) {
                                vminfos[i].setSelected(selected_);
                            }
                        } else {
                            vminfos[i].setSelected(selected_);
                        }
                        // Selected virtual machines are added, cleared ones removed; contains
                        // keeps duplicates out.
                        if (!vminfos[i].isSelected()) {
                            selectedVms.remove(vminfos[i]);
                        } else if (!selectedVms.contains(vminfos[i])) {
                            selectedVms.add(vminfos[i]);
                        }
                        // Every machine is listed whether or not this tick changed it, so the
                        // label update below runs whenever the server has machines.
                        list.add(vminfos[i]);
                    }
                }

                // The tri-state is recomputed from all of the server's machines. A null or empty
                // array counts as fully selected, because checkForFullSelection starts from true.
                CheckboxTreeNode panr = (CheckboxTreeNode) loSer.getTreeNode();

                if (panr != null) {
                    if (checkForFullSelection(vminfos)) {
                        ((BaseVMInfo) panr.getUserObject()).setFullySelected(true);
                        ((BaseVMInfo) panr.getUserObject()).setPartialSelection(false);
                        ((BaseVMInfo) panr.getUserObject()).setUnselect(false);
                    } else {
                        if (checkForPartialSelection(vminfos) == true) {
                            ((BaseVMInfo) panr.getUserObject()).setFullySelected(false);
                            ((BaseVMInfo) panr.getUserObject()).setPartialSelection(true);
                            ((BaseVMInfo) panr.getUserObject()).setUnselect(false);
                        } else {
                            ((BaseVMInfo) panr.getUserObject()).setFullySelected(false);
                            ((BaseVMInfo) panr.getUserObject()).setPartialSelection(false);
                            ((BaseVMInfo) panr.getUserObject()).setUnselect(true);
                        }
                    }
                }

            }
        }

        // With nothing collected, the label is left as it was.
        if (list.size() > 0) {
            System.out.println(selectedVms.size());
            // The label is emptied, unlike setChildrenTable, which writes the count.
            m_parent.setvmSerNumberLb("");
        }
    }

    public void turnOff(CheckboxTreeNode parent) {
        TreePath path = null;
        int selectState = 1;
        // Both checks read this node's children; callers pass this node as parent, so these are
        // the parent's children.
        boolean tempState = checkForPartialSelection(children());
        boolean tempState2 = checkForFullSelection(children());

        System.out.println(parent.getUserObject());

        // A BaseVMInfo user object has to be a VMVirtualMachineServerInfo here, or the cast fails;
        // the two calls below refresh the scratch flags from the machines below it.
        if (parent.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
            CheckFullSelectionInChilds((VMVirtualMachineServerInfo) (parent.getUserObject()));
            CheckPartialSelectionInChilds((VMVirtualMachineServerInfo) (parent.getUserObject()));

            ((BaseVMInfo) parent.getUserObject()).setSelected(false);
            // Partial at either level gives code 2. Otherwise the machine-level full flag picks 1
            // or 0. Example: machines [ticked, unticked] give 2, and [unticked, unticked] give 0.
            if (!tempState && !partialSelection) {
                if (fullSelected) {
                    ((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
                    ((BaseVMInfo) parent.getUserObject()).setFullySelected(true);
                    ((BaseVMInfo) parent.getUserObject()).setUnselect(false);
                    // The path is this node's, which matches the changed info because the caller
                    // is the parent acting on itself.
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(1));
                } else {
                    ((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
                    ((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
                    ((BaseVMInfo) parent.getUserObject()).setUnselect(true);
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(0));
                }
            } else {
                ((BaseVMInfo) parent.getUserObject()).setPartialSelection(true);
                ((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
                ((BaseVMInfo) parent.getUserObject()).setUnselect(false);
                checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
            }
        }
    }

    public void turnOff(Object parent, CheckboxTreeNode currentNode) {
        boolean fullSelection = false;
        TreePath path = null;
        int selectState = 1;
        // Reads this node's children; callers pass this node as currentNode, so the path reported
        // below matches it.
        boolean tempState = checkForPartialSelection(children());
        boolean tempState2 = checkForFullSelection(children());

        if (currentNode.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
            CheckFullSelectionInChilds((VMVirtualMachineServerInfo) (currentNode.getUserObject()));
            CheckPartialSelectionInChilds((VMVirtualMachineServerInfo) (currentNode.getUserObject()));

            ((BaseVMInfo) currentNode.getUserObject()).setSelected(false);
            if (!partialSelection && !tempState) {
                // Unlike the one-argument turnOff, all children being fully selected at node level
                // is also enough for code 1, even when the machines below are not.
                if (fullSelected || tempState2) {
                    ((BaseVMInfo) currentNode.getUserObject()).setPartialSelection(false);
                    ((BaseVMInfo) currentNode.getUserObject()).setFullySelected(true);
                    ((BaseVMInfo) currentNode.getUserObject()).setUnselect(false);
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(1));
                } else {
                    ((BaseVMInfo) currentNode.getUserObject()).setPartialSelection(false);
                    ((BaseVMInfo) currentNode.getUserObject()).setFullySelected(false);
                    ((BaseVMInfo) currentNode.getUserObject()).setUnselect(true);
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(0));
                }
            } else {
                ((BaseVMInfo) currentNode.getUserObject()).setPartialSelection(true);
                ((BaseVMInfo) currentNode.getUserObject()).setFullySelected(false);
                ((BaseVMInfo) currentNode.getUserObject()).setUnselect(false);
                checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
            }
        }
    }

    private void checkForOn(Object parent, boolean _selected, CheckboxTreeNode node) {
        boolean tempState = false;

        // Taken when both this node and the given parent are ticked; the given parent must then be
        // a CheckboxTreeNode, which the casts require.
        if (selected_ && ((CheckboxTreeNode) parent).isSelected()) {
            if (((CheckboxTreeNode) parent).isSelected()
                    && ((((CheckboxTreeNode) parent).getUserObject() instanceof BaseVMInfo))) {
                VMVirtualMachineServerInfo loParentMachine = (VMVirtualMachineServerInfo) ((CheckboxTreeNode) parent).getUserObject();

                tempState = checkForPartialSelection(loParentMachine.getVirtualMachineInfos());
                tempState = checkForFullSelection(loParentMachine.getVirtualMachineInfos());
                // The partial check runs only when not all machines are ticked, so
                // partialSelection is stale whenever fullSelected is true and is not read then.
                CheckFullSelectionInChilds(loParentMachine);

                if (!fullSelected) {
                    CheckPartialSelectionInChilds(loParentMachine);
                }

                if (fullSelected) {
                    ((BaseVMInfo) ((CheckboxTreeNode) parent).getUserObject()).setPartialSelection(false);
                    ((BaseVMInfo) ((CheckboxTreeNode) parent).getUserObject()).setFullySelected(true);
                    ((BaseVMInfo) ((CheckboxTreeNode) parent).getUserObject()).setUnselect(false);

                    // Besides the parent's tri-state, the node's own info is marked selected, so
                    // the node still counts as on when its parent is recomputed later.
                    if (node.getUserObject() instanceof BaseVMInfo) {
                        ((BaseVMInfo) node.getUserObject()).setSelected(true);
                    }

                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(1));
                } else {
                    // When the machines are neither full nor partial, nothing is written; this
                    // method only raises a state to 1 or 2 and never reports 0.
                    if (partialSelection) {
                        ((BaseVMInfo) ((CheckboxTreeNode) parent).getUserObject()).setPartialSelection(true);
                        ((BaseVMInfo) ((CheckboxTreeNode) parent).getUserObject()).setFullySelected(false);
                        ((BaseVMInfo) ((CheckboxTreeNode) parent).getUserObject()).setUnselect(false);

                        if (node.getUserObject() instanceof BaseVMInfo) {
                            ((BaseVMInfo) node.getUserObject()).setSelected(true);
                        }

                        checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
                    }
                }
            }
        } else {
            // fullState starts at true and is recomputed only when no child is partial, which is
            // the only case where it is read.
            boolean partialState = false;
            boolean fullState = true;
            System.out.println("" + node.getUserObject());
            partialState = checkForPartialSelection(children());

            // Children are enumerated afresh because checkForPartialSelection used up its own
            // enumeration.
            if (!partialState) {
                fullState = checkForFullSelection(children());
            }

            if (node.getUserObject() instanceof BaseVMInfo) {
                CheckPartialSelectionInChilds((VMVirtualMachineServerInfo) node.getUserObject());

                if (!partialState) {
                    CheckFullSelectionInChilds((VMVirtualMachineServerInfo) node.getUserObject());
                }

                // Partial at either the node or the machine level wins and sends code 2.
                if (partialState || partialSelection) {
                    ((BaseVMInfo) node.getUserObject()).setPartialSelection(true);
                    ((BaseVMInfo) node.getUserObject()).setFullySelected(false);
                    ((BaseVMInfo) node.getUserObject()).setUnselect(false);
                    ((BaseVMInfo) node.getUserObject()).setSelected(true);

                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
                } else {
                    if (fullState || fullSelected) {
                        // Code 1 needs no partial at either level and full at one of them.
                        if (!partialState && !partialSelection) {
                            ((BaseVMInfo) node.getUserObject()).setPartialSelection(false);
                            ((BaseVMInfo) node.getUserObject()).setFullySelected(true);
                            ((BaseVMInfo) node.getUserObject()).setUnselect(false);
                            ((BaseVMInfo) node.getUserObject()).setSelected(true);
                            checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(1));
                        }
                    }
                }
            }

            // For the root, the state follows its first child holding a BaseVMInfo only: 1 if that
            // child is fully selected, else 2 if it is partial, else nothing is sent.
            if (node.getUserObject().equals("ROOT")) {
                if (!(node.getUserObject().equals(""))) {
                    boolean tempFullState2 = checkForRootFullSelection(children());
                    boolean tempPartialState2 = checkForRootPartialSelection(children());

                    if (tempFullState2) {
                        checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(1));
                    } else {
                        if (tempPartialState2) {
                            checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when at least one machine is ticked and at least one is not. Example: [ticked,
     * unticked] gives true, [ticked, ticked] gives false, and a null or empty array gives false.
     */
    private boolean checkForPartialSelection(VmMachineInfo[] _info) {
        boolean tempState = false;
        boolean tempUnSelection = false;
        boolean fullSelection = true;

        if (_info != null) {
            for (int i = 0; i < _info.length; i++) {
                if (_info[i].isSelected()) {
                    tempUnSelection = true;
                } else {
                    fullSelection = false;
                }
            }
        }
        if ((tempUnSelection) && (!fullSelection)) {
            tempState = true;
        }

        return tempState;
    }

    /**
     * Consumes the enumeration, so each caller passes a fresh children().
     */
    private boolean checkForPartialSelection(Enumeration children) {
        boolean tempState = false;
        boolean partialState = false;
        boolean tempFullSelection = true;
        TreePath par = null;

        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();

            if (child.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
                // A BaseVMInfo child counts as on only when it is both ticked and fully selected;
                // a partial child makes the result true; any other child counts as off.
                if ((((BaseVMInfo) child.getUserObject()).isSelected()) && ((((BaseVMInfo) child.getUserObject())).isFullySelected())) {
                    tempState = true;
                }

                else {
                    if (((BaseVMInfo) child.getUserObject()).isPartialSelection()) {
                        partialState = true;
                    }

                    else {
                        tempFullSelection = false;
                    }
                }
            } else {
                if (child.isSelected()) {
                    tempState = true;
                } else {
                    tempFullSelection = false;
                }
            }
        }

        // Mixed on and off children also count as partial. Example: one fully selected child and
        // one unselected child give true, while no children give false.
        if (tempState && !(tempFullSelection)) {
            partialState = true;
        }

        return ((partialState) ? true : false);
    }

    private boolean checkForRootPartialSelection(Enumeration children) {
        TreePath path = null;
        boolean tempState2 = false;

        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();

            // Only the first child holding a BaseVMInfo is examined; earlier children with other
            // user objects are skipped. Without such a child the result is false.
            if (child.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
                if ((((BaseVMInfo) child.getUserObject()).isPartialSelection())) {
                    tempState2 = true;
                }

                break;
            }
        }

        return ((tempState2) ? true : false);
    }

    private boolean checkForRootFullSelection(Enumeration children) {
        TreePath path = null;
        boolean tempState2 = false;

        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();

            // As in the root partial check, the loop stops at the first BaseVMInfo child and
            // reports whether that one child is fully selected.
            if (child.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
                if ((((BaseVMInfo) child.getUserObject()).isFullySelected())) {
                    tempState2 = true;
                }

                break;
            }
        }

        return ((tempState2) ? true : false);
    }

    /**
     * Starts at true, so no children gives true. A BaseVMInfo child passes if either its node is
     * ticked or its info is fully selected; any other child needs its node ticked.
     */
    private boolean checkForFullSelection(Enumeration children) {
        boolean tempState = true;
        CheckboxTreeNode child = null;
        TreePath path = null;

        while (children.hasMoreElements()) {
            child = (CheckboxTreeNode) children.nextElement();

            if (child.getUserObject() instanceof vrts.nbu.admin.policymgmt.BaseVMInfo) {
                System.out.println(child);
                if ((!(child.isSelected())) && (!(((BaseVMInfo) child.getUserObject()).isFullySelected()))) {
                    tempState = false;
                }
            } else {
                if (!child.isSelected()) {
                    tempState = false;
                }
            }
        }

        return ((tempState) ? true : false);
    }

    /**
     * Any unticked machine gives false; a null or empty array gives true.
     */
    private boolean checkForFullSelection(VmMachineInfo[] _info) {
        boolean tempState = true;

        if (_info != null) {
            for (int i = 0; i < _info.length; i++) {
                if (!_info[i].isSelected()) {
                    tempState = false;
                }
            }
        }

        return ((tempState) ? true : false);
    }

    public void checkForOn(CheckboxTreeNode parent) {
        int selectState = 0;
        // This local shadows the field, so the field keeps whatever the last recursive check left
        // in it.
        boolean fullSelected = false;
        TreePath path = null;
        boolean selectionType = true;
        Enumeration children = children();

        boolean tempState = checkForPartialSelection(children());

        // For a server with machines, the machine-level result replaces the child-node result.
        if (parent.getUserObject() instanceof VMVirtualMachineServerInfo) {
            if (((VMVirtualMachineServerInfo) parent.getUserObject()).getVirtualMachineInfos().length > 0) {
                tempState = checkForPartialSelection(((VMVirtualMachineServerInfo) parent.getUserObject()).getVirtualMachineInfos());
            }
        }

        // Full is tested at child-node level, and only when nothing was found partial.
        if (!tempState) {

            fullSelected = checkForFullSelection(children());
        }

        // As in the three-argument checkForOn, only codes 2 and 1 are sent; with neither, the info
        // and the map are left as they were.
        if (parent.getUserObject() instanceof BaseVMInfo) {
            if (tempState) {
                ((BaseVMInfo) parent.getUserObject()).setPartialSelection(true);
                ((BaseVMInfo) parent.getUserObject()).setFullySelected(false);
                ((BaseVMInfo) parent.getUserObject()).setUnselect(false);
                ((BaseVMInfo) parent.getUserObject()).setSelected(true);
                checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(2));
            } else {
                if (fullSelected) {
                    ((BaseVMInfo) parent.getUserObject()).setPartialSelection(false);
                    ((BaseVMInfo) parent.getUserObject()).setFullySelected(true);
                    ((BaseVMInfo) parent.getUserObject()).setUnselect(false);
                    ((BaseVMInfo) parent.getUserObject()).setSelected(true);
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()), new Integer(1));
                }
            }
        }
    }

    /**
     * Gets Smallicon for Virtual machine Servers and Virtual Machines
     * 
     * @return Icon
     */
    public Icon getSmallIcon() {
        // Machine nodes that are not servers get the power-off icon here, whatever their power
        // state, unlike getLargeIcon.
        VMVirtualMachineServerInfo obj2Get = null;
        Icon returnIcon = null;

        // For VMWare Server Type
        if (this.userObject instanceof String)
            returnIcon = m_ServerImageIcon;

        // For Virtual Machine Types
        else if (this.userObject instanceof VMVirtualMachineServerInfo) {
            obj2Get = (VMVirtualMachineServerInfo) this.userObject;
            // The server's icon comes from the info itself, chosen by its type string.
            returnIcon = obj2Get.getIcon(obj2Get.getType().getType());
        } else {
            returnIcon = m_VirtualMachineOffImageIcon;
        }

        return returnIcon;
    }

    public Icon getLargeIcon() {
        if (userObject instanceof String) {
            return m_ServerImageIcon;
        } else if (userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {
            // A power state of 0 gives the off icon, and any other value gives the on icon.
            if (((VirtualMachineServerInfo.VirtualMachineInfo) userObject).getPowerState() == 0) {
                return m_VirtualMachineOffImageIcon;
            }
            return m_VirtualMachineOnImageIcon;
        } else {
            return m_VirtualMachineOffImageIcon;
        }
    }

    /**
     * A click on the node's box. Sets this node and every node and machine below it (each child
     * gets a map update for all it stands for), then refreshes the table and recomputes the
     * parent's state.
     */
    public void setSelected(boolean _selected, Object parent) {
        selected_ = _selected;

        TreePath path = null;
        Enumeration children = null;

        children = children();

        // Uses the enumeration taken above; the table refresh below asks for a new one, because
        // this loop consumes it.
        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();
            System.out.println(child + "setSelected2 params");
            if (child.getUserObject() instanceof BaseVMInfo) {
                BaseVMInfo vmInfo = ((BaseVMInfo) child.getUserObject());
                vmInfo.setSelected(selected_);
            }

            // For every object the child stands for, so the state reaches each node and machine
            // below it.
            checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()), new Boolean(_selected), "");
        }

        // Only after the children's infos hold the new flag does the table list and recompute
        // them.
        setChildrenTable(children(), parent);
        CheckboxTreeNode parent2 = (CheckboxTreeNode) getParent();

        // The parent is recomputed last so that it sees the children's final state; the
        // one-argument checkForOn and turnOff are used here.
        if (parent2 != null) {
            System.out.println(parent2.userObject);
            if (_selected)
                parent2.checkForOn(parent2);
            else
                parent2.turnOff(parent2);
        }
    }

    /**
     * Like setSelected(boolean, Object), but for a tick in the table, whose rows stay as they are
     * (setChildrenSelectedItem). Passing vminfo limits the change to that one virtual machine.
     */
    public void setSelected(boolean _selected, Object parent, Object vminfo) {
        selected_ = _selected;

        TreePath path = null;
        Enumeration children = null;

        children = children();

        // setChildrenSelectedItem gets its own enumeration, so the one stored in children is still
        // unread for the loop below.
        setChildrenSelectedItem(children(), parent, vminfo);

        while (children.hasMoreElements()) {
            CheckboxTreeNode child = (CheckboxTreeNode) children.nextElement();

            if (child.getUserObject() instanceof BaseVMInfo) {
                BaseVMInfo vmInfo = ((BaseVMInfo) child.getUserObject());
                vmInfo.setSelected(_selected);
            }

            // Each child node is also reported to the map with the new flag, as in
            // setSelected(boolean, Object).
            checkBoxTreeMap_.valueForPathChanged(new TreePath(child.getPath()), new Boolean(_selected), "");
        }

        CheckboxTreeNode parent2 = (CheckboxTreeNode) getParent();

        if (parent2 != null) {
            // Selecting passes the caller's parent object to checkForOn, so the first branch there
            // is only reached when that object is a ticked CheckboxTreeNode.
            if (_selected) {
                System.out.println("SELECCTED " + selected_);
                parent2.checkForOn(parent, _selected, parent2);
            } else {
                parent2.turnOff(parent, parent2);
            }
        }
    }

    public void setSelected(Integer intState, Object parent, Object vminfo) {
        TreePath path = null;
        Enumeration children = null;
        int selectState = 0;
        CheckboxTreeNode parent2 = (CheckboxTreeNode) getParent();

        if (parent2 != null) {
            System.out.println(parent2.getUserObject());

            // Codes 1 and 2 leave selected_ unchanged and ask the parent to raise its state. Any
            // other code clears the flag and asks the parent to lower its state. A node with no
            // parent does neither.
            if ((intState.intValue() == 2) || (intState.intValue() == 1)) {
                System.out.println("SELECCTED " + selected_);
                parent2.checkForOn(parent, false, parent2);
            } else {
                selected_ = false;
                parent2.turnOff(parent2);
            }
        }
    }

    /**
     * Full wins over partial when both flags are set, and neither flag gives 0. These are the
     * codes sent to the CheckBoxTreeMap.
     */
    private int getSelectionType(BaseVMInfo _baseinfo) {
        int selectionType = 0;

        if (_baseinfo.isFullySelected()) {
            selectionType = 1;
        } else if (_baseinfo.isPartialSelection())
            selectionType = 2;
        else if (_baseinfo.isUnselect())
            selectionType = 0;

        return selectionType;
    }

    public void setParent(CheckboxTreeNode _parent, boolean temp) {
    }

    /**
     * @return the check box tree map
     */
    public synchronized CheckBoxTreeMap getCheckBoxTreeMap_() {
        return checkBoxTreeMap_;
    }

    /**
     * @param checkBoxTreeMap
     */
    public synchronized void setCheckBoxTreeMap_(CheckBoxTreeMap checkBoxTreeMap) {
        checkBoxTreeMap_ = checkBoxTreeMap;
    }

    /**
     * @return BrowseDialog
     */
    public synchronized BrowseDialog getM_parent() {
        return m_parent;
    }

    /**
     * @param m_parent
     */
    public synchronized void setM_parent(BrowseDialog m_parent) {
        this.m_parent = m_parent;
    }

    /**
     * A new icon is built on each call from URL_GF_PARTMARK, and the same image is returned
     * whether the node is expanded or not.
     */
    public ImageIcon getExpandedImage(boolean expanded) {
        return new ImageIcon(this.URL_GF_PARTMARK);
    }
}
