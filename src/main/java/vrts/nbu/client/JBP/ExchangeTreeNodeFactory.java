/*
 * Chooses a specialised Exchange tree node by node name or parent path, checking the DAG container
 * name first.
 */
package vrts.nbu.client.JBP;

public class ExchangeTreeNodeFactory implements ClientConstants{

  public static RestoreTreeNode getRestoreTreeNode( String nodeName, String nodePath, 
				RestoreTreeNodeArgSupplier args) {
	  
    RestoreTreeNode restoreTreeNode = null;
    if (nodeName.equals("Microsoft Exchange Database Availability Groups")) {
      restoreTreeNode = new ExchangeDatabaseAvailabilityGroupNode(nodeName, args);
    }
    else if( nodePath.equals("/Microsoft Exchange Database Availability Groups/")) {
      restoreTreeNode = new ExchangeDAGNode(nodeName, args);
    } else if ( nodeName.equals("Microsoft Information Store")) {
    	restoreTreeNode = new RestoreExch2000ServerNode(nodeName, args);
    }     
    
    // Null when no rule matches, so callers must fall back to another node type.
    return restoreTreeNode;
  }
}
