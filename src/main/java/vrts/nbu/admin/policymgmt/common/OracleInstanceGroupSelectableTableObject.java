/*
 * Wraps one OracleInstanceGroupsInfo as a leaf row of a selectable table, shown and sorted by its
 * group name. The constructor stores the info, sets the selection state and builds the collation
 * key from the group name once. setDisplayName later renames the info but leaves that key as it
 * was. As a leaf, the object is its own first element, has no next element and is not a container.
 * Selection is always allowed, and setSelectable has no effect.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

public class OracleInstanceGroupSelectableTableObject implements SelectableTableObject {

    private int selectedState = 0;

    private OracleInstanceGroupsInfo info_;

    private Object[] rowObject = null;

    /**
     * One collator for the default locale is shared by every instance to build sort keys.
     */
    private static final Collator collator = Collator.getInstance();

    private CollationKey colKey;

    private SelectableTreeNode treeNode;

    private ImageIcon icon = null;

    /**
     * The info must be non-null, since its group name is read here to build the key.
     */
    public OracleInstanceGroupSelectableTableObject(OracleInstanceGroupsInfo ii, int selectionState) {
        info_ = ii;
        setSelectionState(selectionState);
        setSelectable(true);
        colKey = collator.getCollationKey(info_.getGroupName());
    }

    public OracleInstanceGroupsInfo getInfo_() {
        return info_;
    }

    public void setInfo_(OracleInstanceGroupsInfo infoObject) {
        info_ = infoObject;
    }

    public int getSelectionState() {
        return selectedState;
    }

    public void setSelectionState(int state) {
        this.selectedState = state;
    }

    @Override
    public ImageIcon getImage() {
        return icon;
    }

    @Override
    public void setImage(ImageIcon ic) {
        icon = ic;
    }

    @Override
    public boolean isSelectable() {
        // now we can select all
        return true;
    }

    @Override
    public void setSelectable(boolean selectable) {
        // does nothing now
    }

    @Override
    public String getDisplayName() {
        return info_.getGroupName();
    }

    public void setDisplayName(String newname) {
        info_.setGroupName(newname);
    }

    @Override
    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }

    @Override
    public void setTreeNode(SelectableTreeNode node) {
        treeNode = node;
    }

    /**
     * The expand flag is ignored. The one-element array holding this object is built on the first
     * call, and the same array is returned afterwards.
     */
    public Object[] getRowObjects(boolean expand) {
        if (rowObject == null) {
            rowObject = new Object[1];
            rowObject[0] = this;
        }
        return rowObject;
    }

    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public CollationKey getKey() {
        return colKey;
    }

    @Override
    public SelectableTableObject getFirst() {
        return this;
    }

    @Override
    public SelectableTableObject getNext() {
        return null;
    }

    public RowHandle getRowHandle() {
        return null;
    }

    public void setRowHandle(RowHandle handle) {
        // Do nothing
    }

    /**
     * Lets a table cell that renders this object, as the model's getValueAt supplies it, show the
     * group name.
     */
    public String toString() {
        return getDisplayName();
    }

}
