/*
 * Keeps an in-memory list of BackupPolicyNode rows and serves as its own row source and
 * selected-row collection, so the table shows exactly the nodes callers add or remove. The
 * constructor passes a null source to the superclass, then registers this object through
 * setSource.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;

/**
 * a version of the policy table model that can handle moved data.
 */
public class DialogDisplayDataTableModel extends PolicyTableModel
					implements RowCollectionSource, PolicyTableRowCollection
{
	private ArrayList list;

	public DialogDisplayDataTableModel(AbstractColumnModel acm)
	{
		super(null, acm);
		list = new ArrayList();
		setSource(this);
	}

	public BackupPolicyNode getNodeAtRow(int row)
	{
		// Throws IndexOutOfBoundsException for a row outside 0 to getSize() minus one.
		return (BackupPolicyNode)list.get(row);
	}

	public void removeRow(int index)
	{
		list.remove(index);
	}

	public void removeRow(BackupPolicyNode node)
	{
		// indexOf matches by equals, so only the first equal node is removed; an absent node
		// leaves the list unchanged.
		int index = list.indexOf(node);
		if (index >= 0)
		{
			list.remove(index);
		}
	}

	public void addLastRow(BackupPolicyNode node)
	{
		list.add(node);
	}

	public void removeAllRows()
	{
		list.clear();
	}

	// RowSource impl
	public int getSize()
	{
		return list.size();
	}


	public PolicyTableRow getRow(int index)
	{
		return (PolicyTableRow)list.get(index);
	}

	public boolean contains(PolicyTableRow ptr)
	{
		return true;
	}

	// rowcollectionsource impl
	public String getTableTitle(int row, int col)
	{
		return null;
	}

	public boolean isMultipleSelectionAllowed()
    {
        return true;
    }

    public PolicyTableRowCollection getSelectedRowCollection()
    {
        // The selection is this model itself, so it covers every row in the list.
        return this;
    }
}
