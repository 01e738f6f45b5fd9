package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;

/**
 * End node for one Oracle instance group. The group name lives in the model, not the node. The
 * node also serves as a table row, a lazy cell value and a drag source.
 */
public class OracleInstanceGroupNode extends BackupPolicyEndNode
        implements TransferableNode, LazyTableValue, PolicyTableRow {
    private OracleInstanceGroupNodeModel model_ = null;

    private static Image smallImage = Util.getImage(URL_Oracle_Group);
    private static Image largeImage = Util.getImage(URL_Oracle_Group);
    private static Icon smallIcon = new ImageIcon(smallImage);
    private static Icon largeIcon = new ImageIcon(largeImage);
    private static Icon disabledIcon = createDisabledIcon(smallImage);
    /**
     * Drag and drop matches on this MIME type. The data is an array of TransferObject.
     */
    static DataFlavor instanceDataFlavor = new DataFlavor(TransferObject[].class,
            "application/vrts-bpmgmt-oracleInstanceGroupNode");

    /**
     * One renderer per column. All of them are identical, so every column displays and sorts the
     * same way.
     */
    private static final TableCellRenderer[] renderers = new TableCellRenderer
            [DefaultOracleInstanceGroupListColumnModel.NUMBER_OF_COLUMNS];

    static {
        for (int i = 0; i < renderers.length; i++) {
            renderers[i] = (new PolicyTableCellRenderer() {
                public String getStringValue(Object objValue) {
                    // The value is the node itself, which getDisplayValueAt returns for every
                    // column except 0.
                    return ((OracleInstanceGroupNode) objValue).getGroupName();
                }//end getStringValue()

                public int compare(Object objPolicy1, Object objPolicy2) {
                    // Rows are ordered by each node's class name collation key, not by group name.
                    CollationKey bpName1 = ((BackupPolicyNode) objPolicy1).getClassNameCollationKey();
                    CollationKey bpName2 = ((BackupPolicyNode) objPolicy2).getClassNameCollationKey();

                    int iReturnValue = 0;
                    try {
                        iReturnValue = bpName1.compareTo(bpName2);
                    } catch (NullPointerException npe) {
                        // a missing collation key compares as equal
                    }
                    return (iReturnValue);
                }//end compare()
            });
        }//end for
    }//end static initialization

    /**
     * Constructor for the OracleInstanceGroupNode class.
     *
     * @param instancename instancegroup name for this instancegroup this node represents
     */
    public OracleInstanceGroupNode(String instancename) {
        super();
        // The model must exist before setGroupName, which writes into it.
        model_ = createOracleInstanceNodeModel();
        setGroupName(instancename);
    }//end OracleInstanceGroupNode()

    public String getNodeString() {
        return (getGroupName());
    }

    /**
     * Constructor for the OracleInstanceGroupNode class.
     *
     * @param instancemodel instance group model instance
     */
    public OracleInstanceGroupNode(OracleInstanceGroupNodeModel instancemodel) {
        // A null model is replaced with a fresh default model, so model_ is never null.
        if (instancemodel == null) {
            model_ = createOracleInstanceNodeModel();
        } else {
            model_ = instancemodel;
        }
        // This stores back into the model the name the model already holds.
        setGroupName(model_.getGroupName());
    }

    /**
     * Constructor for the OracleInstanceGroupNode class.
     *
     * @param instanceInfo instance group info
     */
    public OracleInstanceGroupNode(OracleInstanceGroupsInfo instanceInfo) {
        model_ = new OracleInstanceGroupNodeInfoModel(instanceInfo);
        setGroupName(model_.getGroupName());
    }

    /**
     * Sub classes may override this method to override the behavior of how
     * instance group node model is instantiated.
     * <p/>
     * This method is called from the constructors.
     */
    protected OracleInstanceGroupNodeModel createOracleInstanceNodeModel() {
        // This runs from the constructors before a subclass's own field initializers. An override
        // must not rely on subclass fields.
        return new OracleInstanceGroupNodeInfoModel();
    }

    /**
     * Accessor for the instance group node model which stores info for
     * this instance group node.
     *
     * @return the model for this instance group
     */
    public OracleInstanceGroupNodeModel getModel() {
        return (model_);
    }

    /**
     * Sets the model for this node.  The new model completely replaces
     * the existing model.
     *
     * @param model the new model for this object
     */
    public void setModel(OracleInstanceGroupNodeModel model) {
        // Null is rejected so that getGroupName and setGroupName can always dereference model_.
        if (model == null) {
            throw new NullPointerException("OracleInstanceGroupNodeModel cannot be null.");
        }

        model_ = model;
    }//end setModel()

    /**
     * @return a small image to represent a instance group
     */
    public Image getSmallImage() {
        return (smallImage);
    }//end getSmallImage()

    /**
     * @return a large image to represent a instance group
     */
    public Image getLargeImage() {
        return (largeImage);
    }//end getLargeImage()

    /**
     * @return a small icon to represent a instance group
     */
    public Icon getSmallIcon() {
        return (smallIcon);
    }//end getSmallIcon()

    /**
     * @return a large icon to represent a instance group
     */
    public Icon getLargeIcon() {
        return (largeIcon);
    }//end getLargeIcon()

    /**
     * @return a String representation of this node
     */
    public String toString() {
        return (getNodeString());
    }//end toString()

    /**
     * Accessor for the instancegroup stored in the model
     *
     * @return name of the instance group this represents
     */
    public String getGroupName() {
        return model_.getGroupName();
    }

    /**
     * Mutator for the name of the group stored in the model
     */
    public void setGroupName(String instancename) {
        model_.setGroupName(instancename);
    }

    /**
     * This method overrides BackupPolicyEndNode.addToParent() in order
     * to update the 'stale data' flag for the parent node's server
     * instance group nodes.
     */
    public void addToParent(BackupPolicyParentNode parent) {
        // The server instance groups collection is flagged stale before the node joins the parent.
        // A parent without that collection is left alone.
        ServerOracleInstanceGroupCollection serverInstanceGroups = parent.getServerInstanceGroupsCollection();
        if (serverInstanceGroups != null) {
            serverInstanceGroups.setStaleData(true);
        }//end if
        super.addToParent(parent);
    }//end addToParent()

    /**
     * This method overrides BackupPolicyEndNode.addToParentBefore()
     * in order to update the 'stale data' flag for the parent node's server
     * instance group nodes.
     */
    public void addToParentBefore(BackupPolicyParentNode parent,
                                  BackupPolicyNode sibling) {
        ServerOracleInstanceGroupCollection serverInstanceGroups = parent.getServerInstanceGroupsCollection();
        if (serverInstanceGroups != null) {
            serverInstanceGroups.setStaleData(true);
        }//end if
        super.addToParentBefore(parent, sibling);
    }//end addToParentBefore()

    /**
     * This method overrides BackupPolicyEndNode.removeFromParent() in order
     * to update the 'stale data' flag for the parent node's server
     * instance group nodes.
     */
    public void removeFromParent() {
        // The collection is looked up through this node before super.removeFromParent() detaches
        // it.
        ServerOracleInstanceGroupCollection serverInstanceGroups = getServerInstanceGroupsCollection();
        if (serverInstanceGroups != null) {
            serverInstanceGroups.setStaleData(true);
        }//end if
        super.removeFromParent();
    }//end removeFromParent()

    public Object getDisplayValueAt(int columnIndex) {
        Object displayVal = null;

        switch (columnIndex) {
            case 0:
                // Encoded spaces are shown as real spaces. For example, "prod%20grp" is displayed
                // as "prod grp".
                displayVal = getCollatableInstanceGroup().toString().replaceAll("%20", " ");
                break;

            default:
                // Other columns return the node itself, to be rendered lazily through renderers.
                displayVal = this;
        }//end switch

        return (displayVal);
    }//end getDisplayValueAt()

    /**
     * @return a CollatableString for the instance group name
     */
    public CollatableString getCollatableInstanceGroup() {
        return (new CollatableString(getGroupName()));
    }//end getCollatableInstanceGroup()

    public int compareTo(JTable theTable, Object valueObj, int iColumn) {
        // iColumn must be below NUMBER_OF_COLUMNS, or the renderers lookup throws
        // ArrayIndexOutOfBoundsException.
        return BackupPoliciesUtil.compareTableRowObjects(theTable,
                renderers[iColumn],
                this,
                valueObj);
    }//end compareTo()

    /**
     * @see PolicyTableRow#getRowLabel()
     */
    public String getRowLabel() {
        return (toString());
    }//end getRowLabel()

    /**
     * @see LazyTableValue#getTableCellRenderer(JTable,boolean,boolean,int,int)
     */
    public TableCellRenderer getTableCellRenderer(JTable table,
                                                  boolean bSelected,
                                                  boolean bHasFocus,
                                                  int rowIndex,
                                                  int columnIndex) {
        // Selection, focus, row and table are ignored; only the column picks the renderer.
        return (renderers[columnIndex]);
    }//end getTableCellRenderer()

    /**
     * This method handles the add new child instance group node to
     * an instance group collection. Called by OperationDelegate.
     *
     * @param delegate
     * @param view
     */
    public void addNewChild(OperationDelegate delegate, BackupPoliciesView view) {
        try {
            // The parent must be an OracleInstanceGroupCollection. Otherwise the cast fails, the
            // error is logged and nothing is added.
            delegate.addNewChildNode((OracleInstanceGroupCollection) getParent(), view);
        } catch (ClassCastException cce) {
            errorPrintln("addNewChild(): exception casting parent of InstanceGroupNode " +
                    "to OracleInstanceGroupCollection, this node = " + this);
        }//end catch

    }//end addNewChild()

    public void previewInstance(OperationDelegate delegate, BackupPoliciesView view) {
        try {
            delegate.previewInstance(this, view);
        } catch (ClassCastException cce) {
            errorPrintln("addNewChild(): exception casting parent of InstanceGroupNode " +
                    "to OracleInstanceGroupCollection, this node = " + this);
        }//end catch
    }


    /**
     * Handles changing this instance group node.  Called by OperationDelegate.
     *
     * @param delegate
     * @param view
     */
    public void change(OperationDelegate delegate, BackupPoliciesView view) {
        delegate.changeNode(this, view);
    }//end change()

    public void delete(OperationDelegate delegate, BackupPolicyNode[] nodes,
                       BackupPoliciesView view) {
        delegate.deleteNode(castNodeArray(nodes), view);
    }//end delete()

    public void changeProperties(OperationDelegate delegate,
                                 BackupPoliciesView view) {
        delegate.changeNodeProperties(this, view);
    }//end changeProperties()

    /**
     * Casts the array in 'nodes' from an array of BackupPolicyNode to an array
     * of OracleInstanceGroupNodes and returns the new array.
     */
    public static OracleInstanceGroupNode[] castNodeArray(BackupPolicyNode[] nodes) {
        // Every element must be an OracleInstanceGroupNode, or arraycopy throws
        // ArrayStoreException. An empty input gives an empty array.
        OracleInstanceGroupNode[] instancenodes =
                new OracleInstanceGroupNode[nodes.length];
        System.arraycopy(nodes, 0, instancenodes, 0, nodes.length);
        return (instancenodes);
    }//end castNodeArray()

    /**
     * Returns the data flavors supported by an InstanceGroupNode
     *
     * @return an array of the data flavors supported by an InstanceGroupNode
     */
    public DataFlavor[] getDataFlavors() {
        // A new array is returned on each call, so callers may modify it.
        return (new DataFlavor[]{instanceDataFlavor});
    }//end getDataFlavors()

    /**
     * This implementation returns an InstanceNodeTransferObject
     */
    public TransferObject getTransferObject() {
        // Only the group name travels with the transfer, not the model.
        InstanceNodeTransferObject instancenode = new InstanceNodeTransferObject();
        instancenode.m_instanceGroupName = getNodeString();
        return (instancenode);
    }//end getTransferObject()

    static class InstanceNodeTransferObject implements TransferObject {
        String m_instanceGroupName;

        public String toString() {
            return (m_instanceGroupName);
        }
    }//end class InstanceNodeTransferObject

    protected Object clone() {
        // The copy gets its own model from model_.clone() instead of sharing model_.
        OracleInstanceGroupNodeModel newModel = (OracleInstanceGroupNodeModel)
                model_.clone();
        OracleInstanceGroupNode newNode = new OracleInstanceGroupNode(newModel);
        newNode.setModel(newModel);
        return (newNode);
    }//end clone()
}
