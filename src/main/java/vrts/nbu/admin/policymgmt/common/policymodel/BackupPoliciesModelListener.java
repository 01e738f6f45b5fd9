package vrts.nbu.admin.policymgmt.common.policymodel;

import java.util.EventListener;

/**
 * The listener interface for receiving BackupPolicies model changes.
 * <P>
 * The class that is interested in processing a BackupPolicies model changes
 * implements this interface, and the object created with that class is
 * registered with a BackupPolicies object source, using the object source
 * addPoliciesModelChangeListener method. When the object source changes, that
 * object's appropriate method is invoked and the model change event passed to it
 *
 * @see BackupPoliciesModelEvent
 * @see java.util.EventListener
 */
public interface BackupPoliciesModelListener
    extends EventListener
{
    /**
     * Event received when the root is changed.
     */
    public void setRoot(BackupPoliciesModelEvent event);

    /**
     * Event received when the structure of the tree has changed.
     */
    public void nodeStructureChanged(BackupPoliciesModelEvent event);

    /**
     * Event received when a node of the tree has changed. This means that
     * the node's icon or text might need to be redisplayed.
     */
    public void nodesChanged(BackupPoliciesModelEvent event);

    /**
     * Event received when a composite node ie. Policy node is added to
     * the parent node.
     */
    public void compositeNodeAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when a container node ie. Class node is added to the
     * parent node.
     */
    public void classNodeAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when a container node ie. Attributes is added to the
     * parent node.
     */
    public void attributesNodeAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when a collection ie. Schedules collection is added
     * to the parent node.
     */
    public void scheduleCollectionAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when a collection ie. File list collection is added
     * to the parent node.
     */
    public void fileCollectionAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when a collection ie. Client list collection is added
     * to the parent node.
     */
    public void clientCollectionAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when a media server (or any other simple leaf) node
     * is added.
     */
    public void endNodesAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when Oracle instance collection is added to a client
     * node.
     */
    public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent event);

    /**
     * Event received when Oracle instance group collection is added to a client
     * node.
     */
    public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent event);

    /**
     * Used for Backup Selections node insertion.
     */
    public void parentNodesInserted(BackupPoliciesModelEvent event);

    /**
     * Used for Schedule/File Directive/Client entry insertion.
     */
    public void endNodesInserted(BackupPoliciesModelEvent event);

    /**
     * Used for Backup Selections node removal.
     */
    public void parentNodesRemoved(BackupPoliciesModelEvent event);

    /**
     * Used for Schedule/File Directive/Client entry removal.
     */
    public void endNodesRemoved(BackupPoliciesModelEvent event);

    /**
     * Used for Attributes node's children removal.
     */
    public void nodeChildrenRemoved(BackupPoliciesModelEvent event);
}
