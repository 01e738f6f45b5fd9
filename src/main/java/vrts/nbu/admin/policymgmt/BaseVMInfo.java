package vrts.nbu.admin.policymgmt;

/**
 * Selection state shared by the servers and virtual machines of the virtual machine browse tree.
 * A server is fully selected, partly selected or unselected by its machines; an editable entry
 * (an inaccessible server) cannot be selected. The tree node showing the entry is kept with it.
 */
public abstract class BaseVMInfo
{
	private boolean selected = false;
	private boolean fullySelected = false;
	private boolean partialSelection = false;
	private boolean unselect = true;
	private boolean editable = false;
	private Object treeNode = null;

	public BaseVMInfo()
	{
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isFullySelected()
	{
		return fullySelected;
	}

	public void setFullySelected(boolean fullySelected)
	{
		this.fullySelected = fullySelected;
	}

	public boolean isPartialSelection()
	{
		return partialSelection;
	}

	public void setPartialSelection(boolean partialSelection)
	{
		this.partialSelection = partialSelection;
	}

	public boolean isUnselect()
	{
		return unselect;
	}

	public void setUnselect(boolean unselect)
	{
		this.unselect = unselect;
	}

	public boolean isEditable()
	{
		return editable;
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	/**
	 * @return the tree node that shows this entry, or null before it is shown
	 */
	public Object getTreeNode()
	{
		return treeNode;
	}

	public void setTreeNode(Object treeNode)
	{
		this.treeNode = treeNode;
	}
}
