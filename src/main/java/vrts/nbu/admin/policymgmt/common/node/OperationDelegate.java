/*
 * Declares the two values used to show an object in a share group: its display text and a
 * collation key for sorting.
 */
package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Interface to allow different subclasses of BackupPolicyNode 
 * to handle primitive node methods polymorphically. The implementing
 * class encapsulates the actual operation(s) performed when a respective 
 * method in BackupPolicyNode is called.
 */
public interface OperationDelegate {
	
// Operations for Add New	
	void addNewChildNode(BackupPolicyNode parent, BackupPoliciesView view);
	/**
	 * Each typed overload below is chosen only when the caller's argument already has that static
	 * type; otherwise the BackupPolicyNode form above is used.
	 */
	void addNewChildNode(ClassCollection parent, BackupPoliciesView view);
	void addNewChildNode(ClientCollection parent, BackupPoliciesView view);
	/**
	 * FileNode.addNewChild reaches this overload by casting its parent to FileCollection; if the
	 * parent is some other type, that cast throws, and the call is logged and skipped.
	 */
	void addNewChildNode(FileCollection parent, BackupPoliciesView view);
	void addNewChildNode(ScheduleCollection parent, BackupPoliciesView view);
	/**
	 * OracleInstanceCollection.addNewChild passes this, so its static type selects this overload.
	 */
	void addNewChildNode(OracleInstanceCollection parent, BackupPoliciesView view);
	void addNewChildNode(OracleInstanceGroupCollection parent, BackupPoliciesView view);
	void addNewChildNode(ClassNode parent, BackupPoliciesView view);
	void addNewChildNode(ScheduleNode parent, BackupPoliciesView view);
	void addNewChildNode(OracleInstanceNode parent, BackupPoliciesView view);
	void addNewChildNode(OracleInstanceGroupNode parent, BackupPoliciesView view);
	
	// Operations for Delete	
	void deleteNode(BackupPolicyNode target, BackupPoliciesView view);
	/**
	 * The array forms take every selected target in one call rather than one call per node.
	 */
	void deleteNode(ClassNode[] targets, BackupPoliciesView view);
	void deleteNode(ClientNode[] targets, BackupPoliciesView view);
	/**
	 * FileNode.delete arrives here after castToFileNodeArray copies the nodes into a FileNode[];
	 * System.arraycopy throws ArrayStoreException if any element is not a FileNode, before the
	 * delegate runs.
	 */
	void deleteNode(FileNode[] targets, BackupPoliciesView view);
	void deleteNode(ScheduleNode[] targets, BackupPoliciesView view);
	void deleteNode(OracleInstanceNode[] parent, BackupPoliciesView view);
	void deleteNode(OracleInstanceGroupNode[] parent, BackupPoliciesView view);
	
	// Operations for Change	
	void changeNode(BackupPolicyNode target, BackupPoliciesView view);
	/**
	 * ClassNode has both an array form and the single form below, so a caller's static type
	 * decides between bulk and single change.
	 */
	void changeNode(ClassNode[] targets, BackupPoliciesView view);	
	void changeNode(ClassNode targetClassNode, BackupPoliciesView view);
	void changeNode(AttributesNode targetAttributesNode, BackupPoliciesView view);
	void changeNode(ClientNode[] targets, BackupPoliciesView view);
	/**
	 * FileNode.change passes this, selecting this overload.
	 */
	void changeNode(FileNode target, BackupPoliciesView view);
	void changeNode(ScheduleNode target, BackupPoliciesView view);
	void changeNode(OracleInstanceNode target, BackupPoliciesView view);
	void changeNode(OracleInstanceGroupNode target, BackupPoliciesView view);
	void changeClass(BackupPolicyTabPanelNode classNode, BackupPoliciesView view);
	void changeNodeProperties(BackupPolicyNode targetNode, BackupPoliciesView view);
	
	// Operations for Refresh	
    void refreshNode(BackupPolicyNode target, BackupPoliciesView view);
    void refreshNode(ClassCollection target, BackupPoliciesView view);
    void refreshNode(ClientCollection target, BackupPoliciesView view);
    void refreshNode(FileCollection target, BackupPoliciesView view);
    void refreshNode(ScheduleCollection target, BackupPoliciesView view);
	void refreshNode(ClassNode target, BackupPoliciesView view);
	void refreshNode(AttributesNode target, BackupPoliciesView view);
	void refreshNode(OracleInstanceCollection target, BackupPoliciesView view);

	// Operations for Paste
	void insertNode(BackupPolicyParentNode parent, BackupPolicyNode child, BackupPoliciesView view);
	/**
	 * FileNode.insert passes its parent cast to FileCollection and the nodes copied into a
	 * FileNode[], so a paste into a file list takes this path rather than the single-child form
	 * above.
	 */
	void insertNode(FileCollection parent, FileNode[] child, BackupPoliciesView view);

	// Operations for Copy/Clone
	void copyNode(BackupPolicyNode target, BackupPoliciesView view);
	void copyNode(ClassNode target, BackupPoliciesView view);
	void copyNode(ScheduleNode target, BackupPoliciesView view);
	
	// Operations for Paste	
	boolean[] processPasteClientNodes(ClientCollection parent, ClientNode[] children, BackupPoliciesView view);
	boolean[] processPasteInstanceNodes(OracleInstanceCollection parent, OracleInstanceNode[] children, BackupPoliciesView view);

	// Operations for Activate	
	void activateNode(BackupPolicyNode target, BackupPoliciesView view);
	/**
	 * Takes several targets in one call, alongside the single-target form above.
	 */
	void activateNode(BackupPolicyNode[] targets, BackupPoliciesView view);
	void activateNode(ClassNode targetClassNode, BackupPoliciesView view);
	void activateNode(AttributesNode targetAttributesNode, BackupPoliciesView view);
	
	// Operations for Deactivate 
	void deactivateNode(BackupPolicyNode target, BackupPoliciesView view);
	void deactivateNode(BackupPolicyNode[] targets, BackupPoliciesView view);
	void deactivateNode(ClassNode targetClassNode, BackupPoliciesView view);
	void deactivateNode(AttributesNode targetAttributesNode, BackupPoliciesView view);
	
	// Operations for Manual Backup	
	void manualBackupNode(BackupPolicyNode target, BackupPoliciesView view);
	void manualBackupNode(ClassCollection target, BackupPoliciesView view);
	void manualBackupNode(ClassNode target, BackupPoliciesView view);
	void manualBackupNode(ClassNode target, BackupPolicyNode[] targets, BackupPoliciesView view);
	// Operations for Install Software
	void installNodeSoftware(BackupPolicyNode target, BackupPoliciesView view);
	void installNodeSoftware(ClassCollection target, BackupPoliciesView view);
	void installNodeSoftware(ClientNode[] target, BackupPoliciesView view);
	
	//Oracle Instance preview
	void previewInstance(BackupPolicyNode target, BackupPoliciesView view);
	void previewInstance(OracleInstanceGroupNode target, BackupPoliciesView view);
	
	// Operations for Browse    
    public void browseAddNewChildNode(BackupPolicyNode parent, BackupPoliciesView view);
    /**
     * Used when the parent is statically a FileCollection; any other parent falls back to the
     * BackupPolicyNode form above.
     */
    public void browseAddNewChildNode(FileCollection parent, BackupPoliciesView view);
    
    // Operation to fetch client resiliency status
    public void fetchClientResiliency(ClientNode[] parent);
}
