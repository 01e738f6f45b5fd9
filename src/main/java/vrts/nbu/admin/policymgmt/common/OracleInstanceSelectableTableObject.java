/*
 * Adapts an OracleInstanceInfo into a single, always-selectable table row. It keeps the selection
 * state and icon that callers set, shows the instance name, and sorts by a collation key. It has
 * no children, so getFirst returns itself and getNext returns null, and getRowObjects exposes the
 * object as its only cell.
 */
package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

public class OracleInstanceSelectableTableObject implements SelectableTableObject {

	private OracleInstanceInfo info_;
    private int selectedState = 0;
    private Object rowObject[] = null;
    /**
     * Shared default-locale collator, so keys compare names by locale rules rather than by raw
     * char values.
     */
    private final static Collator collator = Collator.getInstance();
    /**
     * Computed once in each constructor from the instance name; setDisplayName does not recompute
     * it, so getKey keeps reflecting the name given at construction.
     */
    private CollationKey colKey;
    private SelectableTreeNode treeNode;
    private ImageIcon icon = null;
	
	/**
	 * info must not be null, since its instance name is read here for the collation key.
	 */
	public OracleInstanceSelectableTableObject(OracleInstanceInfo info,int selectedState) {
		 info_ = info;
		 this.setSelectionState(selectedState);
         this.setSelectable(true);
         colKey = collator.getCollationKey(info_.getInstanceName());
	}
	
	public OracleInstanceSelectableTableObject(OracleInstanceInfo info,int selectedState, 
											  SelectableTreeNode node) {
		info_ = info;
		this.setSelectionState(selectedState);
		this.setSelectable(true);
        colKey = collator.getCollationKey(info_.getInstanceName());
		this.treeNode = node;
	}
	
	public OracleInstanceInfo getInfo_() {
		return info_;
	}

	public void setInfo_(OracleInstanceInfo info_) {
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
	public void setImage(ImageIcon icon) {
		this.icon = icon;
	}

	/**
	 * Always reports selectable; setSelectable below stores nothing, so the constructors' call to
	 * it has no effect.
	 */
	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public void setSelectable(boolean selectable) {
	}

	@Override
	public String getDisplayName() {
		return info_.getInstanceName();
	}

	public void setDisplayName(String name) {
		info_.setInstanceName(name);
	}

	@Override
	public SelectableTreeNode getTreeNode() {
		return treeNode;
	}

	@Override
	public void setTreeNode(SelectableTreeNode node) {
		treeNode = node;		
	}

	
	@SuppressWarnings("rawtypes")
	public Object[] getRowObjects(boolean first) {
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

	@SuppressWarnings("rawtypes")
	public RowHandle getRowHandle() {
		//Not Needed
		return null;
	}

	public void setRowHandle(RowHandle handle) {
		//Not Needed
	}
	
	public String getHostName() {
		return info_.getHost();
	}
	@Override
	public String toString(){
		return getDisplayName();
	}
}
