package vrts.nbu.admin.policymgmt.common.policymodel;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;

/**
 * This class maintains the BackupPolicies model event to be passed
 * between the server and client(s) to synchronize node changes.
 */
public class BackupPoliciesModelEvent
{
    /**
     * This ID is used to indicate, the entire model is
     * changed / set with a new root.
     */
    public static final int SET_ROOT = 0;

    /**
     * This ID is used to indicate, the one (or more) node(s) is
     * added to the parent node without any constraints.
     */
    public static final int NODES_ADDED = 1;

    /**
     * This ID is used to indicate, the one (or more) node(s) is
     * inserted to the parent node between the constraints.
     */
    public static final int NODES_INSERTED = 2;

    /**
     * This ID is used to indicate, the one (or more) node(s) is
     * removed from the parent node between the constraints.
     */
    public static final int NODES_REMOVED = 3;

    /**
     * This ID is used to indicate, all the children of a node
     * including its sub children are removed.
     */
    public static final int NODE_CHILDREN_REMOVED = 4;

    /**
     * This ID is used to indicate, the BackupPolicies model
     * nodes values are changed.
     */
    public static final int NODES_CHANGED = 5;

    /**
     * This ID is used to indicate, the BackupPolicies model
     * nodes structure is changed.
     */
    public static final int NODE_STRUCTURE_CHANGED = 6;

    /** Indicates the source of this event. */
    Object source;

    /** Indicates the type of this event. */
    int id;

    /** Indicates the parent, if any parent context applicable. */
    BackupPolicyParentNode parent;

    /** Indicates the set of end node changes, if any. */
    BackupPolicyNode[] nodes;

    /** Indicates the end nodes indexes locations, if any. */
    int[] nodeIndexes;

    /** Indicates the sibling for certain operations. */
    BackupPolicyNode sibling;

    /**
     * Constructs a BackupPolicies model event object for the given source
     * object such as model, policy node etc.,
     * <p>
     * By default, sibling will be null. Parent, nodes, node indexes
     * will be set accordingly with the source type.
     *
     * @param source               Source object who is the originator of the
     *                             BackupPoliciesModelEvent.
     * @param id                   ID of the BackupPoliciesModelEvent.
     */
    public BackupPoliciesModelEvent(Object source,
                                    int id)
    {
        // Only source and id are set here. Parent, nodes, nodeIndexes and sibling stay null unless
        // code in this package assigns those package-private fields afterwards. The id is not
        // checked against the constants 0 to 6.
        this.source = source;
        this.id = id;
    }

    /**
     * Returns the originator of the BackupPoliciesModelEvent.
     *
     * @return Source object who is the originator of the
     *         BackupPoliciesModelEvent.
     */
    public Object getSource()
    {
        return source;
    }

    /**
     * Returns the ID of the BackupPoliciesModelEvent.
     *
     * @return ID of the BackupPoliciesModelEvent.
     */
    public int getID()
    {
        return id;
    }

    /**
     * Returns the BackupPoliciesModelEvent context parent.
     *
     * @return Context parent node.
     */
    public BackupPolicyParentNode getParent()
    {
        return parent;
    }

    /**
     * Returns the BackupPoliciesModelEvent context EndNode.
     *
     * @return An array of end node(s).
     */
    public BackupPolicyNode[] getNodes()
    {
        // The stored array itself is returned, not a copy, so a listener that writes into it
        // changes what later listeners of the same event see. Null when never assigned.
        return nodes;
    }

    /**
     * Returns the BackupPoliciesModelEvent end nodes indexes.
     *
     * @return End nodes indexes.
     */
    public int[] getNodeIndexes()
    {
        // Like getNodes, this hands out the stored array and may return null.
        return nodeIndexes;
    }

    /**
     * Returns the BackupPoliciesModelEvent sibling node.
     *
     * @return Sibling node.
     */
    public BackupPolicyNode getSibling()
    {
        return sibling;
    }

    /**
     * Returns the BackupPoliciesModelEvent object content in textual
     * format.
     *
     * @return String BackupPoliciesModelEvent string content.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append("BackupPoliciesModelEvent: ");

        result.append("source = ");
        // StringBuffer.append(Object) prints a null reference as "null", so an event with no
        // parent or sibling still formats.
        result.append(source);

        result.append(", id = ");
        result.append(id);

        result.append(", parent = ");
        result.append(parent);

        result.append(", nodes = {");
        // A null array prints as empty braces, the same as an empty one. The "; " separator goes
        // only between elements: nodes A and B with indexes 0 and 3 give "nodes = {A; B},
        // nodeIndexes = {0; 3}".
        if (nodes != null) {
            for (int nodeIndex = 0; nodeIndex < nodes.length; nodeIndex++) {
                result.append(nodes[nodeIndex]);
                if ((nodeIndex + 1) < nodes.length) {
                    result.append("; ");
                }
            }
        }

        result.append("}, nodeIndexes = {");
        if (nodeIndexes != null) {
            for (int nodeIndex = 0; nodeIndex < nodeIndexes.length; nodeIndex++) {
                result.append(nodeIndexes[nodeIndex]);
                if ((nodeIndex + 1) < nodeIndexes.length) {
                    result.append("; ");
                }
            }
        }

        result.append("}, sibling = ");
        result.append(sibling);

        return result.toString();
    }
}
