package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

import vrts.common.utilities.RowHandle;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;

/**
 * Table row for one data file. Equality, display name and sort key all come from the data file
 * name.
 */
public class OracleDatafileSelectableTableObject implements SelectableTableObject
{

	private static final Collator collator = Collator.getInstance();
	private OracleDatafilesInfo info_;
	private int selectedState = 0;
	private Object[] rowObject = null;
	private CollationKey colKey ;
	private SelectableTreeNode treeNode;
	private ImageIcon icon = null;

	public OracleDatafileSelectableTableObject(OracleDatafilesInfo info,
			int selectionState )
	{
		info_ = info;
		setSelectionState(selectionState);
		setSelectable(true);
		// The sort key is computed once, from the name at construction. setInfo_ does not
		// recompute it, so sorting keeps using the first name.
		colKey = collator.getCollationKey(info_.getDfName());
	}

	public OracleDatafileSelectableTableObject(OracleDatafilesInfo info,
			int selectionState, SelectableTreeNode treeNode )
	{
		info_ = info;
		setSelectionState(selectionState);
		setSelectable(true);
		colKey = collator.getCollationKey(info_.getDfName());
		this.treeNode = treeNode;
	}

	public OracleDatafilesInfo getInfo_()
	{
		return info_;
	}

	public void setInfo_(OracleDatafilesInfo info)
	{
		info_ = info;
	}

	/**
	 * This method returns the selection state of this table object.
	 */
	public int getSelectionState()
	{
		return selectedState;
	}

	/**
	 * This method sets the selection state of this object.
	 * @param selectionState The selection state to be set on to the object.
	 */
	public void setSelectionState(int selectionState)
	{
		selectedState = selectionState;
	}
	/**
	 * This method returns the image if present for this object.
	 * If none exists, it will return <code>null</code>.
	 */
	public ImageIcon getImage()
	{
		return icon;
	}
	/**
	 * This method sets the image for this object.
	 */
	public void setImage(ImageIcon icon)
	{
		this.icon = icon;
	}
	
	public boolean isSelectable()
	{
		// Always true, whatever setSelectable was given.
		return true;
	}

	/**
	 * Ignored; the object is always selectable.
	 */
	public void setSelectable(boolean isSelectable)
	{
	}

	/**
	 * This method returns the display name that this object sets 
	 * for its appearances.
	 */
	public String getDisplayName()
	{
		return info_.getDfName();
	}
	/**
	 * Ignored; the display name is always the data file name.
	 */
	public void setDisplayName(String name)
	{
	}

	/**
	 * This method will return the treenode corresponding to this 
	 * object, if set.
	 */
	public SelectableTreeNode getTreeNode()
	{
		return treeNode;
	}

	/**
	 * This method will set a treenode corresponding to this 
	 * object, if one exists.
	 */
	public void setTreeNode(SelectableTreeNode node)
	{
		treeNode = node;
	}

	/**
	 * The array is built on the first call and reused afterwards. onlyParents is ignored, and the
	 * row always holds just this object.
	 */
	public Object[] getRowObjects(boolean onlyParents)
	{
		if(rowObject == null)
		{
			rowObject = new Object[1];
			rowObject[0] = this;
		}
		return rowObject;
	}

	public boolean isContainer()
	{
		return false;
	}

	/**
	 * Returns the collation key for the set of objects
	 * represented by this row. To sort the rows after the
	 * insertion is done, key for the first of the representative
	 * object is returned.
	 */
	public CollationKey getKey()
	{
		return colKey;
	}

	public SelectableTableObject getFirst()
	{
		return this;
	}

	public SelectableTableObject getNext()
	{
		// Does Not have representation cycle. So going
		// further gives null.
		return null;
	}

	public RowHandle getRowHandle()
	{
		return null;
	}
	public void setRowHandle(RowHandle handle) {}
	
	/**
	 * Two rows are equal when their data file names match. Any other type, or a null name on
	 * either side, gives false.
	 */
	public boolean equals(Object obj) {
		
		OracleDatafileSelectableTableObject otherInfo = null;
		boolean result = false;

		if (obj instanceof OracleDatafileSelectableTableObject) {
			otherInfo = (OracleDatafileSelectableTableObject) obj;
		}

		String otherName = null;
		String myName = null;
		
		if (otherInfo != null) {
			otherName = otherInfo.getDisplayName();
			myName = getDisplayName();
			
			if (null != otherName && null != myName) {
				result = myName.equals(otherName);
			}
		}
		return result;
	}
	
	private int getLastSlashIndex (String name) {
		int lsesIndex = name.lastIndexOf("\\");
		if (lsesIndex < 0) {
			lsesIndex = name.lastIndexOf("/");
		}
		
		return lsesIndex;
	}

	public String toString() {
		
		return getDisplayName();
		
	}

	
}
