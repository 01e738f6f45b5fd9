package vrts.nbu.admin.policymgmt.common;

import vrts.common.utilities.SwingTree;

/**
 * This supplies information to the BackuppedialogArguments object that the 
 * BackupPoliciesDialog gives to its containers and subcontainers.  That way,
 * all the variables in the BackupPoliciesDialog do not need to be exposed.
 */
public interface DialogArgumentSupplier
{
	/**
	 * Implementations return their own components, so the dialog arguments can reach them without
	 * the dialog exposing its fields.
	 */
	public SwingTree getTree();
	public RowsHeaderSelectableTable getTable();
	public SelectableTreePanel getTreePanel();
	public TreeTableSelectableBaseDialog getParentDialog();
}
