/*
 * Presents the Oracle instance group child nodes of a policy tree as rows of a policy table. Row
 * count, row lookup and membership all read the child vector that the parent class exposes through
 * getChildVectorRef(). When that vector is null they answer 0, null or false. Names and group info
 * are gathered from the children, and add requests are passed on to an OperationDelegate. For
 * copying, a Transferable holds a snapshot of the current children and renders each row as strings
 * through a static column model that every collection shares.
 */
package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractTableTransferable;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceGroupListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class OracleInstanceGroupCollection extends BackupPolicyTabPanelNode
  implements DetailPanelTableSelector, PolicyTableRowCollection
{
    private static final String nodeName = TREE_HEADER_INSTANCE_GROUPS;
    public static Image smallImage = Util.getImage(LocalizedConstants.URL_Create_Group_Instances);
    static Image largeImage = Util.getImage(LocalizedConstants.URL_Create_Group_Instances);
    static Icon icon = new ImageIcon(smallImage);
    static Icon largeIcon = new ImageIcon(largeImage);
    private static Icon disabledIcon = null;
    private Transferable instanceGroupListTransferable;
    private static DefaultOracleInstanceGroupListColumnModel transferableGroupColumnModel = new DefaultOracleInstanceGroupListColumnModel();

    /**
     * Every collection is created under the same fixed tree header name.
     */
    public OracleInstanceGroupCollection() {
        super(nodeName);
    }//end OracleInstanceGroupCollection()

    /**
     * Names come from each child's toString(), in child order, so children "A" and "B" give {"A",
     * "B"}. With no children the preallocated empty array is returned rather than null.
     */
    public String[] getInstanceGroupNames() {
        String instanceGroupNames[] = new String[0];
        Vector vec = new Vector();
        BackupPolicyNode[] nodes = getChildren();
        for (int i = 0; i < nodes.length; i++) {
            vec.addElement(nodes[i].toString());
        }//end for
        if (vec.size() > 0) {
            instanceGroupNames = new String[vec.size()];
            vec.copyInto(instanceGroupNames);
        }//end if
        return instanceGroupNames;
    }//end getInstanceGroupNames()

    /**
     * Handles adding a new child instance group to this collection.
     * Called by OperationDelegate.
     *
     * @param delegate
     * @param view
     */
    public void addNewChild(OperationDelegate delegate, BackupPoliciesView view) {
        // The delegate gets this collection as the parent of the node it adds.
        delegate.addNewChildNode(this, view);
    }//end addNewChild()

    /**
     * @see PolicyTableRowCollection#getSize()
     */
    public int getSize() {
        // A missing child vector counts as an empty collection.
        int iSize = 0;
        Vector vecChildList = getChildVectorRef();
        if (vecChildList != null) {
            iSize = vecChildList.size();
        }//end if
        return iSize;
    }//end getSize()

    /**
     * @see PolicyTableRowCollection#getRow(int)
     */
    public PolicyTableRow getRow(int iIndex) {
        PolicyTableRow rowVal = null;
        Vector vecChildList = getChildVectorRef();
        if (vecChildList != null) {
            // Valid indices run from 0 to getSize() - 1. An index outside that range makes
            // elementAt throw, and null comes back only when there is no child vector at all.
            rowVal = (PolicyTableRow) vecChildList.elementAt(iIndex);
        }
        return rowVal;
    }//end getRow()

    /**
     * Collects the group info of every instance group child node.
     */
    public ArrayList<OracleInstanceGroupsInfo> getSelectedGroups() {

        ArrayList<OracleInstanceGroupsInfo> selectedgroup = new ArrayList<OracleInstanceGroupsInfo>();
        BackupPolicyNode[] nodes = getChildren();
        OracleInstanceGroupsInfo group = null;

        for (int i = 0; i < nodes.length; i++) {
            OracleInstanceGroupNode groupNode = null;

            // Children of other types are skipped, so the list can be shorter than getChildren().
            if (nodes[i] instanceof OracleInstanceGroupNode) {
                groupNode = (OracleInstanceGroupNode) nodes[i];
            }

            if (groupNode != null) {
                // This cast requires each group node's model to be an
                // OracleInstanceGroupNodeInfoModel; any other model type throws ClassCastException
                // here.
                group = ((OracleInstanceGroupNodeInfoModel) groupNode.getModel()).getInfo();
                selectedgroup.add(group);
            }
        }

        selectedgroup.trimToSize();
        return selectedgroup;

    }

    public boolean contains(PolicyTableRow rowVal) {
        boolean bContains = false;
        Vector vecChildList = getChildVectorRef();
        if (vecChildList != null) {
            // Membership uses Vector.contains, which tests with equals rather than identity.
            bContains = vecChildList.contains(rowVal);
        }//end if
        return bContains;
    }//end contains()

    /**
     * @see PolicyTableRowCollection#getTableTitle(int, int)
     */
    public String getTableTitle(int iDisplayRowCount, int iTotalRowCount) {
        // The displayed count, getClassName() and the total count are passed to the title pattern
        // as its arguments, in that order.
        return format(INSTANCE_GROUPS_TABLE_TITLE,
                new Object[]{new Integer(iDisplayRowCount),
                        getClassName(),
                        new Integer(iTotalRowCount)});
    }//end getTableTitle()

    /**
     * @return true if multiple selection is allowed; false otherwise
     */
    public boolean isMultipleSelectionAllowed() {
        return true;
    }//end isMultipleSelectionAllowed()

    /**
     * @return table type
     */
    public PolicyTableKey getPolicyTableToShow() {
        return (PolicyTableKey.ORACLE_INSTANCE_GROUPS_TABLE);
    }

    /**
     * Returns the node's tab panel type.
     */
    public int getTabType() {
        return (4);
    }

    /**
     * Gets the small image to be used to represent this instance group collection
     * in forms.
     *
     * @return an image
     */
    public Image getSmallImage() {
        return (smallImage);
    }

    public Image getLargeImage() {
        return (largeImage);
    }//end getLargeImage()

    /**
     * Gets the small icon to be used to represent instance groups
     * in forms.
     *
     * @return an icon
     */
    public Icon getSmallIcon() {
        return (icon);
    }

    public Icon getLargeIcon() {
        return (largeIcon);
    }//end getLargeIcon()

    /**
     * Returns the 'disabled' icon
     */
    static Icon getDisabledIcon() {
        // The icon is built from the small image on the first call and then cached in a static
        // field that all instances share.
        if (disabledIcon == null) {
            disabledIcon = createDisabledIcon(smallImage);
        }
        return (disabledIcon);
    }//end getDisabledIcon()

    /**
     * Returns a Transferable that represents this node's children.
     *
     * @return a Transferable
     */
    Transferable getChildListTransferable() {
        // One Transferable is created per collection and then reused.
        if (instanceGroupListTransferable == null) {
            instanceGroupListTransferable = new InstanceListTransferable();
        }//end if
        ((InstanceListTransferable) instanceGroupListTransferable).instances =
          new Vector(Arrays.asList(getChildren()));
        return (instanceGroupListTransferable);
    }//end getChildListTransferable()

    /**
     * A Transferable for the hierarchy of instance groups which this node
     * represents.
     */
    class InstanceListTransferable extends AbstractTableTransferable {
        // The instances currently being represented by this Transferable
        Vector instances;

        public String getTitle() {
            // The title is the instance groups tree header, formatted through the FMT_Label
            // pattern.
            return (Util.format(vrts.LocalizedConstants.FMT_Label, LocalizedString.TREE_HEADER_INSTANCE_GROUPS));
        }

        public int getColumnCount() {
            // Column count and headers come from the shared static column model, not from the
            // nodes.
            return (transferableGroupColumnModel.getNumberOfColumns());
        }

        public String getColumnName(int col) {
            return (transferableGroupColumnModel.getColumnHeader(col));
        }

        public int getRowCount() {
            int rowCount = 0;
            // Before any snapshot has been set, the table reports zero rows.
            if (instances != null) {
                rowCount = instances.size();
            }
            return (rowCount);
        }

        public String getStringValueAt(int row, int col) {
            // Each row must be an OracleInstanceGroupNode; any other element throws
            // ClassCastException.
            OracleInstanceGroupNode instanceNode = (OracleInstanceGroupNode)
              instances.elementAt(row);
            // The view column is mapped to the model index before the node is asked for its value,
            // so reordered columns still read the right field.
            int modelColumnIndex =
              transferableGroupColumnModel.convertViewIndexToModel(col);
            Object valueObj = instanceNode.getDisplayValueAt(modelColumnIndex);

            // Column 0 gives a String in which "%20" is replaced by a space, so "My%20Group"
            // becomes "My Group". Every other column gives the node itself, which is a
            // LazyTableValue and is rendered below.
            if (valueObj instanceof LazyTableValue) {
                LazyTableValue lazyVal = (LazyTableValue) valueObj;
                // A renderer is requested without a table and with selection and focus both false,
                // since only its string conversion is needed.
                TableCellRenderer renderer =
                  lazyVal.getTableCellRenderer(null,
                    false,
                    false,
                    row,
                    modelColumnIndex);


                if (renderer instanceof PolicyTableCellRenderer) {
                    // For a node value, the node's renderer returns the group name.
                    return (((PolicyTableCellRenderer) renderer).
                      getStringValue(valueObj));
                }
            }
            // Plain values, and lazy values whose renderer is not a PolicyTableCellRenderer, fall
            // back to toString().
            return (valueObj.toString());
        }

        public int[] getSelectedRows() {
            // No rows are reported as selected in the transferred table.
            return (null);
        }
    }//end class InstanceListTransferable
}//end class OracleInstanceGroupCollection
