package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

/**
 * This class implements SelectableTableObject interface. It is essentially a
 * tablespace entry that needs to be placed on a JVSelectableTable.
 */
public class OracleTablespaceSelectableTableObject implements SelectableTableObject {
    /**
     * Collator for the default locale, shared by all instances. The key is built once from the
     * tablespace name in the constructor.
     */
    private static final Collator collator = Collator.getInstance();
    private OracleTablespaceInfo info_;
    private int selectedState = 0;
    private Object[] rowObject = null;
    private CollationKey colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;

    /**
     * The info and its tablespace name must be set here, because the collation key is built from
     * them.
     */
    public OracleTablespaceSelectableTableObject(OracleTablespaceInfo object, int selectedState) {
        info_ = object;
        setSelectionState(selectedState);
        setSelectable(true);
        colKey = collator.getCollationKey(info_.getTsName());
    }

    public OracleTablespaceSelectableTableObject(OracleTablespaceInfo object, int selectedState, SelectableTreeNode node) {
        this.info_ = object;
        setSelectionState(selectedState);
        setSelectable(true);
        colKey = collator.getCollationKey(info_.getTsName());
        treeNode = node;
    }

    public OracleTablespaceInfo getInfo_() {
        return info_;
    }

    /**
     * Does not rebuild colKey, so sorting keeps using the old name while getDisplayName shows the
     * new one.
     */
    public void setInfo_(OracleTablespaceInfo info_) {
        this.info_ = info_;
    }

    @Override
    public int getSelectionState() {
        return selectedState;
    }

    @Override
    public void setSelectionState(int selectedState) {
        this.selectedState = selectedState;
    }

    @Override
    public ImageIcon getImage() {
        return icon;
    }

    @Override
    public void setImage(ImageIcon imageicon) {
        this.icon = imageicon;
    }

    /**
     * Check if the Object is selectable.
     */
    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * Ignored; the object is always selectable.
     */
    @Override
    public void setSelectable(boolean val) {
    }

    /**
     * getDisplayName returns the name that should be displayed in the table.
     */
    @Override
    public String getDisplayName() {
        return info_.getTsName();
    }

    /**
     * Ignored; the display name is always the tablespace name.
     */
    public void setDisplayName(String name) {
    }

    /**
     * retrieves this object's node
     */
    @Override
    public SelectableTreeNode getTreeNode() {
        return treeNode;
    }

    /**
     * set this object's treenode
     */
    @Override
    public void setTreeNode(SelectableTreeNode node) {
        treeNode = node;
    }

    /**
     * Get the object associated with this line item. Since there is only one
     * object associated with this line item, the same object will be returned
     * regardless of the flag "donotrecurse".
     */
    public Object[] getRowObjects(boolean donotrecurse) {
        // Built on first use and cached. It always holds just this object.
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

    /**
     * A single line item, so there is no next object.
     */
    @Override
    public SelectableTableObject getNext() {
        return null;
    }

    /**
     * No row handle is kept; the setter ignores its argument.
     */
    public RowHandle getRowHandle() {
        return null;
    }

    public void setRowHandle(RowHandle rh) {
    }

    @Override
    public boolean equals(Object compare) {
        OracleTablespaceSelectableTableObject obj1 = null;
        if (compare instanceof OracleTablespaceSelectableTableObject) {
            obj1 = (OracleTablespaceSelectableTableObject) compare;
        }
        String first = null;
        String second = null;
        if (null != obj1) {
            first = obj1.getDisplayName();
            second = this.getDisplayName();
            if (null != first && null != second) {
                return second.equals(first);
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.getDisplayName();
    }

}
