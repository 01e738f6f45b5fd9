/*
 * Base type for every node in the backup policies tree. It keeps the node's display string, a
 * lazily built collatable form of it for sorting, and a link to its parent node. Lookup methods
 * walk that parent chain up to the enclosing ClassCollection or ClassNode and then down to their
 * first child of a given type. Helper methods turn values into Yes, No or dashes strings and parse
 * command-line booleans. The popup menu methods pass this node to an OperationDelegate. Renaming
 * updates the parent's child map and then fires a nodeString property change.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.tree.EnabledStateTreeValue;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DissolveFilter;
import vrts.common.utilities.framework.Exportable;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.BackupPolicyObject;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;

/**
 *         Parent class for all the nodes in the Backup Policies tree.
 */
public abstract class BackupPolicyNode
    extends BackupPolicyObject
    implements LocalizedString, Exportable, EnabledStateTreeValue
{
    /**
     * Public and not final. It is the level passed to Debug.doDebug and debugPrintln in the
     * parent-link methods.
     */
    public static int DEBUG_LEVEL = 16;

    /**
     * Returned by toString. It can become null if null is passed to the constructor or to
     * setNodeString.
     */
    private String nodeString = ""; // for display in the tree view

    /**
     * Cache built on demand from nodeString. Null means it must be rebuilt, and setNodeString
     * clears it.
     */
    private CollatableString collatableNodeString; // used for comparison in
																																	// sorting the
																																	// object.

    private boolean expandOnDoubleClick = true; // by default

    /**
     * Uses this node as the event source. In this class it fires only NODE_STRING_PROPERTY.
     */
    private PropertyChangeSupport changes =
        new PropertyChangeSupport(this);

    // property names
    public static final String NODE_STRING_PROPERTY = "nodeString";

    // these are to avoid repeated allocation in every 'CollatableString' on the
// tree
    static final CollatableString COLLATABLE_Yes =
        new CollatableString(LABEL_YES);
    static final CollatableString COLLATABLE_No =
        new CollatableString(LABEL_NO);
    static final CollatableString COLLATABLE_DASHES =
        new CollatableString(LABEL_DASHES);
    static final CollatableString COLLATABLE_ANY_STRING =
        new CollatableString(ANY_STRING);

    /**
     * The no-argument form starts with an empty name, not null.
     */
    public BackupPolicyNode() {
        this("");
    }

    public BackupPolicyNode(String s) {
        super();
        this.nodeString = s;
    }

    /**
     *         return this node as the object which displays on
     * the tree for the given operation, or null.
     */
    public BackupPolicyNode getDisplayProxyNode(OperationKey op) {
        // op must be non-null because op.equals is called on it. Any operation outside the listed
        // create kinds, such as OperationKey.CHANGE, yields null.
        BackupPolicyNode rc = null;
        // return itself if the currently selected operation is one of these
        // createlike operations.
        if (op.equals(OperationKey.NEW) || op.equals(OperationKey.NEW_POLICY)
            || op.equals(OperationKey.NEW_SCHEDULE)
            || op.equals(OperationKey.NEW_CLIENT)
            || op.equals(OperationKey.NEW_BACKUP_SELECTION)) {
            rc = this;
        }
        return rc;
    }

    public String getNodeString() {
        return nodeString;
    }

    /**
     * The cache is cleared and the parent is notified on every call, even when the new name equals
     * the old one.
     */
    public void setNodeString(String s) {
        String oldString = nodeString;
        nodeString = s; // set the new name before renaming in the parent

        // reset collatableNodeString so it will be recreated
        collatableNodeString = null;

        // rename this node in the parent map (if there is one)
        if (parent != null) {
            parent.childNameChanged(this, oldString, s);
        }

        // Fires only on a real change. For example, "a" to "b" fires, "a" to "a" does not, null to
        // null does not, and "a" to null does, because "a".equals(null) is false.
        if ((oldString != null && !oldString.equals(s))
        																																		// string has
																																		// changed
            || (oldString == null && s != null)) { // string changed from null to
																																// not null
            changes.firePropertyChange(NODE_STRING_PROPERTY, oldString, s);
        }
    }

    /**
     * Returns null while nodeString is null. Otherwise it builds the cache once and reuses it
     * until the next rename.
     */
    public CollatableString getCollatableNodeString() {
        if (collatableNodeString == null) {
            if (nodeString != null) {
                collatableNodeString = new CollatableString(nodeString);
            }
        }
        return (collatableNodeString);
    }

    /**
     * Fills the same cache as getCollatableNodeString, so either call leaves it ready for the
     * other. It returns null when there is no name.
     */
    public CollationKey getNodeStringCollationKey() {
        if (collatableNodeString == null) {
            if (nodeString != null) {
                collatableNodeString = new CollatableString(nodeString);
            }
        }

        if (collatableNodeString != null) {
            return collatableNodeString.getCollationKey();
        }

        return null;
    }

    @Override
    public String toString() {
        return nodeString;
    }

    public void setExpandOnDoubleClick(boolean b) {
        expandOnDoubleClick = b;
    }

    public boolean expandOnDoubleClick() {
        return (expandOnDoubleClick);
    }

    /**
     *         return the first parent which is a ClassCollection.
     */
    public ClassCollection getClassCollection() {
        // The walk starts at this node itself, so a ClassCollection returns itself. It returns
        // null when no ancestor matches.
        BackupPolicyNode tmpNode = this;
        while (tmpNode != null && !(tmpNode instanceof ClassCollection)) {
            tmpNode = tmpNode.getParent();
        }
        return ((ClassCollection) tmpNode);
    }

    /**
     *         return the first parent's ServerCompositeCollection
     */
    public ServerCompositeCollection getServerCompositeCollection() {
        // Two-step lookup: the enclosing ClassCollection, then its first ServerCompositeCollection
        // child. Either step missing gives null.
        ServerCompositeCollection coll = null;
        ClassCollection classColl = getClassCollection();
        if (classColl != null) {
            coll = (ServerCompositeCollection) classColl.
                getFirstChildOfType(ServerCompositeCollection.class);
        }
        return coll;
    }

    /**
     *         return the first parent's ServerScheduleCollection
     */
    public ServerScheduleCollection getServerScheduleCollection() {
        // The composite-based getters here and below all go through getServerCompositeCollection
        // and return null if it or the requested child type is absent.
        ServerCompositeCollection compositeColl = null;
        ServerScheduleCollection coll = null;
        compositeColl = getServerCompositeCollection();
        if (compositeColl != null) {
            coll = (ServerScheduleCollection) compositeColl.
                getFirstChildOfType(ServerScheduleCollection.class);
        }
        return coll;
    }

    /**
     *         return the first parent's ServerFileCollection
     */
    public ServerFileCollection getServerFileCollection() {
        ServerCompositeCollection compositeColl = null;
        ServerFileCollection coll = null;
        compositeColl = getServerCompositeCollection();
        if (compositeColl != null) {
            coll = (ServerFileCollection) compositeColl.
                getFirstChildOfType(ServerFileCollection.class);
        }
        return coll;
    }

    /**
     *         return the first parent's ServerClientCollection
     */
    public ServerClientCollection getServerClientCollection() {
        ServerCompositeCollection compositeColl = null;
        ServerClientCollection coll = null;
        compositeColl = getServerCompositeCollection();
        if (compositeColl != null) {
            coll = (ServerClientCollection) compositeColl.
                getFirstChildOfType(ServerClientCollection.class);
        }
        return coll;
    }

    /**
     *         return the first parent's ServerOracleInstanceCollection
     */
    public ServerOracleInstanceCollection getServerInstancesCollection() {
        ServerCompositeCollection compositeColl = null;
        ServerOracleInstanceCollection coll = null;
        compositeColl = getServerCompositeCollection();
        if (compositeColl != null) {
            coll = (ServerOracleInstanceCollection) compositeColl.
                getFirstChildOfType(ServerOracleInstanceCollection.class);
        }
        return coll;
    }

    /**
     *         return the first parent's
     * ServerOracleInstanceGroupCollection
     */
    public ServerOracleInstanceGroupCollection getServerInstanceGroupsCollection() {
        ServerCompositeCollection compositeColl = null;
        ServerOracleInstanceGroupCollection coll = null;
        compositeColl = getServerCompositeCollection();
        if (compositeColl != null) {
            coll = (ServerOracleInstanceGroupCollection) compositeColl.
                getFirstChildOfType(ServerOracleInstanceGroupCollection.class);
        }
        return coll;
    }

    /**
     *         return the first parent which is a ClassNode.
     */
    public ClassNode getClassNode() {
        // Includes this node in the walk, so a ClassNode finds itself. It returns null at the
        // root.
        BackupPolicyNode tmpNode = this;
        while (tmpNode != null && !(tmpNode instanceof ClassNode)) {
            tmpNode = tmpNode.getParent();
        }
        return ((ClassNode) tmpNode);
    }

    /**
     *         return class name's collate key
     */
    public CollationKey getClassNameCollationKey() {
        ClassNode classNode = getClassNode();
        // With no enclosing ClassNode, classNode is null and the caught exception turns into a
        // null result.
        try {
            return classNode.getNodeStringCollationKey();
        } catch (NullPointerException nex) {
            return null;
        }
    }

    /**
     *         return class name.
     */
    public String getClassName() {
        // Uses the ClassNode's toString, which is its node string.
        String className = null;
        ClassNode classNode = getClassNode();
        if (classNode != null) {
            className = classNode.toString();
        }
        return className;
    }

    /**
     *         return class type.
     */
    public int getClassType() {
        // -1 signals that no enclosing ClassNode was found.
        int classType = -1;
        ClassNode classNode = getClassNode();
        if (classNode != null) {
            classType = classNode.getClassType();
        }
        return classType;
    }

    /**
     *         return the parent's AttributesNode
     */
    public AttributesNode getAttributes() {
        // Null when there is no enclosing ClassNode. Otherwise it is whatever that ClassNode
        // holds.
        AttributesNode attrs = null;
        ClassNode classNode = getClassNode();
        if (classNode != null) {
            attrs = classNode.getAttributes();
        }
        return attrs;
    }

    /**
     *         return PolicyResources of the ClassCollection which the node
     * belongs to
     */
    public PolicyResources getPolicyResources() {
        // Null when this node is not under a ClassCollection.
        PolicyResources res = null;
        ClassCollection classCollectionNode = getClassCollection();
        if (classCollectionNode != null) {
            res = classCollectionNode.getPolicyResources();
        }
        return res;
    }

    /**
     * The default icon is the small icon the subclass supplies.
     */
    public Icon getIcon() {
        return getSmallIcon();
    }

    // these abstract methods must be implemented for all subclasses
    public abstract Image getSmallImage();

    public abstract Image getLargeImage();

    public abstract Icon getSmallIcon();

    public abstract Icon getLargeIcon();

    /**
     *         Creates a dissolved (disabled looking) icon from the image.
     */
    static Icon createDisabledIcon(Image image) {
        return new ImageIcon(DissolveFilter.createDisabledImage(image));
    }

    // tools to get the display string, only used in subclass
    String getDisplayString(String str, boolean shouldGet) {
        // Dashes when shouldGet is false. Otherwise the string itself, with null turned into "".
        String displayStr = LABEL_DASHES;
        if (shouldGet) {
            displayStr = getDisplayString(str);
        }
        return displayStr;
    }

    String getDisplayString(String str) {
        if (str == null) {
            str = "";
        }
        return str;
    }

    String getDisplayString(int intValue) {
        return (String.valueOf(intValue));
    }

    /**
     * For example, (5, true) gives "5" and (5, false) gives dashes.
     */
    String getDisplayString(int intValue, boolean shouldGet) {
        return (getDisplayString(String.valueOf(intValue), shouldGet));
    }

    /**
     * A true flag is shown as Yes even when shouldGet is false. For example, (false, false) gives
     * dashes and (false, true) gives No.
     */
    String getDisplayString(boolean flag, boolean shouldGet) {
        String displayStr = LABEL_DASHES;
        if (shouldGet || flag) {
            displayStr = getDisplayString(flag);
        }
        return displayStr;
    }

    String getDisplayString(boolean flag) {
        String str = LABEL_NO;
        if (flag == true) {
            str = LABEL_YES;
        }
        return (str);
    }

    /**
     * Same rule as the boolean display string, using the shared collatable constants. For example,
     * (true, false) returns Yes here.
     */
    CollatableString getCollatableString(boolean b,
        boolean shouldGet) {
        if (shouldGet == false && b == false) {
            return COLLATABLE_DASHES;
        } else {
            return (getCollatableString(b));
        }
    }

    /**
     * Unlike the method above, shouldGet alone decides. For example, (true, false) returns dashes.
     */
    CollatableString getCollatableStringForIndexing(boolean b,
        boolean shouldGet) {
        if (shouldGet) {
            return getCollatableString(b);
        } else {
            return COLLATABLE_DASHES;
        }
    }

    CollatableString getCollatableString(boolean b) {
        return (b ? COLLATABLE_Yes : COLLATABLE_No);
    }

    /**
     * Returns the caller's collatable string unchanged, or the shared dashes constant when
     * shouldGet is false.
     */
    CollatableString getDisplayCollatableString(CollatableString collStr,
        boolean shouldGet) {
        CollatableString str;
        if (shouldGet) {
            str = collStr;
        } else {
            str = COLLATABLE_DASHES;
        }
        return str;
    }

    /**
     *         Joins the array entries into one display string using
     * the separator.
     */
    String getListDisplayString(String[] internalStringArray,
        String separator) {
        return (BackupPoliciesUtil.getListDisplayString(internalStringArray,
            separator));
    }

    /**
     *         Convert from command line string representation of a
     * boolean value to java boolean
     */
    boolean convertCommandStringToBoolean(String commandValue,
        String attrName)
        throws CommandOutputException {
        // "0" and "-1" map to false and "1" maps to true. Any other value, null included, throws
        // CommandOutputException with a message such as "attr = 2".
        boolean rc = false;
        if ("0".equals(commandValue) || "-1".equals(commandValue)) {
            rc = false;
        } else if ("1".equals(commandValue)) {
            rc = true;
        } else {
            throw (new CommandOutputException(attrName + " = " +
                commandValue));
        }
        return rc;
    }

    // ---------------------------------------------------------------
    // BEAN methods
    //
    /**
     *         Add PropertyChangeListener.
     *
     *         @param listener The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners registered here receive the nodeString events fired by setNodeString.
        changes.addPropertyChangeListener(listener);
    }

    /**
     *         Remove PropertyChangeListener.
     *
     *         @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener
        listener) {
        changes.removePropertyChangeListener(listener);
    }

    // ---------------------------------------------------------------
    // POPUP MENU COMMAND METHODS
    //
    public void manualBackup(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        // Each menu method passes this node, and for insert its parent, to the delegate method for
        // that operation.
        delegate.manualBackupNode(this, menuSource);
    }

    public void manualBackup(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        delegate.manualBackupNode(this, menuSource);
    }

    public void activate(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.activateNode(this, menuSource);
    }

    /**
     * Multi-selection overloads like this one forward to the single-node form, so only this node
     * reaches the delegate.
     */
    public void activate(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        activate(delegate, menuSource);
    }

    public void deactivate(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.deactivateNode(this, menuSource);
    }

    public void deactivate(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        deactivate(delegate, menuSource);
    }

    public void addNewChild(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.addNewChildNode(this, menuSource);
    }

    public void addNewChild(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        addNewChild(delegate, menuSource);
    }

    public void browseNAddNewChild(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.browseAddNewChildNode(this, menuSource);
    }

    public void insert(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        // Passes the current parent, which is null if the node has not been attached or has been
        // removed.
        delegate.insertNode(getParent(), this, menuSource);
    }

    public void insert(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        insert(delegate, menuSource);
    }

    public void delete(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.deleteNode(this, menuSource);
    }

    public void delete(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        delete(delegate, menuSource);
    }

    public void change(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.changeNode(this, menuSource);
    }

    public void change(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        change(delegate, menuSource);
    }

    public void change(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource,
        boolean forceDelete) {
        change(delegate, userSelectedNodes, menuSource);
    }

    // Used for double click and enter.
    public OperationKey getDoubleClickOperation() {
        // Double-click and Enter map to CHANGE by default.
        return OperationKey.CHANGE;
    }

    public void copy(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.copyNode(this, menuSource);
    }

    public void copy(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        copy(delegate, menuSource);
    }

    public void refresh(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.refreshNode(this, menuSource);
    }

    public void refresh(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        refresh(delegate, menuSource);
    }

    public void installSoftware(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.installNodeSoftware(this, menuSource);
    }

    public void installSoftware(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        installSoftware(delegate, menuSource);
    }

    public void previewInstance(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.previewInstance(this, menuSource);
    }

    public void changeProperties(OperationDelegate delegate,
        BackupPoliciesView menuSource) {
        delegate.changeNodeProperties(this, menuSource);
    }

    public void changeProperties(OperationDelegate delegate,
        BackupPolicyNode[] userSelectedNodes, BackupPoliciesView menuSource) {
        changeProperties(delegate, menuSource);
    }

    // parent node that this node belongs to.
    private BackupPolicyParentNode parent = null;

    /**
     *         add this node to the parent node.
     */
    public void addToParent(BackupPolicyParentNode parentNode) {
        // parentNode must be non-null. add runs before the parent field is set. removeFromParent
        // is the method that detaches from a parent, so moving a node means calling it first.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                "addToParent(): parentNode " + parentNode);
        }
        parentNode.add(this);
        parent = parentNode;
    }

    /**
     *         add this node to the parent node before the sibling
     * node.
     */
    public void addToParentBefore(BackupPolicyParentNode parentNode,
        BackupPolicyNode sibling) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                "addToParentBefore(): parentNode " + parentNode +
                ", sibling " + sibling);
        }
        // Same order as addToParent: the parent inserts this node ahead of sibling, and then the
        // link is recorded.
        parentNode.insertBefore(this, sibling);
        parent = parentNode;
    }

    /**
     *         remove this node from its parent branch node.
     */
    public void removeFromParent() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                "removeFromParent(parent): parent " + parent);
        }
        // Does nothing for an unattached node. Clearing the link afterward makes a second call
        // harmless.
        if (parent != null) {
            parent.remove(this);
            parent = null;
        }
    }

    public BackupPolicyParentNode getParent() {
        return parent;
    }

    /**
     * Defaults: not exportable, no transferable, no import flavors, and importTransferable returns
     * null.
     */
    public boolean isExportable() {
        return (false);
    }

    public Transferable getTransferable() {
        return null;
    }

    public DataFlavor[] getSupportedDataFlavorsForImport() {
        return null;
    }

    public boolean[] importTransferable(
        OperationDelegate operationDelegate,
        BackupPoliciesView pbview,
        TransferObject[] tobjs) {
        return null;
    }

    /**
     * Builds a new dissolved icon from the subclass image on every call. The large variant below
     * does the same.
     */
    public Icon getSmallDisabledIcon() {
        return createDisabledIcon(getSmallImage());
    }

    public Icon getLargeDisabledIcon() {
        return createDisabledIcon(getLargeImage());
    }

    /**
     * Returns true if the cell should be enabled.
     * Returns false if the cell should be disabled.
     */
    @Override
    public boolean isEnabled() {
        // Every node reports enabled unless a subclass overrides this.
        return true;
    }
}
