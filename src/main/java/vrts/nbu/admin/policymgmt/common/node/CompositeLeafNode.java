package vrts.nbu.admin.policymgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;

/**
 * A node in the backup policy view tree that has no children.
 */
public abstract class CompositeLeafNode extends CompositeNode implements ViewTreeLeafNode {

    void dataModelSetup() {
        // Do nothing. We have no children anyway.
    }
    
	/**
	 * Display nodes cached by refreshList and rebuilt only after staleData is set.
	 */
	protected ArrayList childList;
    /**
     * Starts stale so that the first refreshList fills childList.
     */
    private boolean staleData = true;
    
    public CompositeLeafNode(String name) {
        super(name);
    }
    
    /**
     * This operation is not supported on leaf nodes.
     * @return null
     */
    public Vector getChildVector() {
        return null;
    }
    
    /**
     * This operation is not supported on leaf nodes.
     */
    public void removeAllChildren() {
      // Do nothing. We have no children anyway.
    }
    
    /**
     * This operation is not supported on leaf nodes.
     * @return null
     */
    public BackupPolicyNode getFirstChild() {
      return null;
    }
    
    /**
     * This method should never be called on a leaf node.
     */
    public void childNameChanged(BackupPolicyNode childNode,
                                 String oldName,
                                 String newName) {
      // Do nothing.
    }
    
    /**
     * Leaf node never have children.
     * @return false
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * This operation returns enumeration with zero empty
     * elements.
     */
    public Enumeration children() {
        // Returns an empty enumeration instead of null, unlike getChildVector.
        return new Vector(0).elements();
    }
    /**
     * Returns zero length array of empty leaf nodes.
     */
    public BackupPolicyNode[] getChildren() {
        return new BackupPolicyNode[] {};
    }
    
    /**
     * This operation is not supported on leaf nodes.
     * @return leaf node's children
     */
    public Enumeration findChildrenWithName(String name) {
        return children();
    }
    
    public abstract boolean canAddNode(BackupPolicyNode node);
    
    protected boolean isStaleData() {
        return this.staleData;
    }
    
    void setStaleData(boolean data) {
        this.staleData = data;
    }
    
    void refreshList() {
        // The flag is cleared first. The list is reused across refreshes and fully replaced from
        // getDisplayNodes.
        staleData = false;
        if (childList == null) {
            childList = new ArrayList(200);
        }
        childList.clear();
        
        Enumeration e = getDisplayNodes();
        while (e.hasMoreElements()) {
            childList.add(e.nextElement());
        }
    }
}
