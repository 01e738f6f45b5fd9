package vrts.nbu.admin.policymgmt.common.policymodel;

/**
 * This class can be used as a convenience to route every BackupPoliciesModel
 * listener method to a single modelChanged method.
 * <P>
 * Extend this class to create a BackupPoliciesModelEvent listener and
 * implement modelChanged, or override the methods for the event(s) of
 * interest.
 *
 * @see BackupPoliciesModelEvent
 * @see BackupPoliciesModelListener
 * @see java.util.EventListener
 */
public abstract class BackupPoliciesModelChangeAdapter
    implements BackupPoliciesModelListener
{
    /**
     * Called for every model event received by this adapter.
     *
     * @param event               BackupPoliciesModelEvent
     */
    public abstract void modelChanged(BackupPoliciesModelEvent event);

    /**
     * Event received when the root is changed.
     */
    public void setRoot(BackupPoliciesModelEvent event)
    {
        // Every listener method forwards the event untouched to modelChanged, so a subclass
        // implementing only modelChanged receives all seventeen event kinds. Overriding one of
        // these methods without calling super stops that kind from reaching modelChanged.
        modelChanged(event);
    }

    /**
     * Event received when the structure of the tree has changed.
     */
    public void nodeStructureChanged(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a node of the tree has changed. This means that
     * the node's icon or text might need to be redisplayed.
     */
    public void nodesChanged(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a composite node ie. Policy node is added to
     * the parent node.
     */
    public void compositeNodeAdded(BackupPoliciesModelEvent event)
    {
        // modelChanged is not told which method fired, so the added-node methods here can only be
        // told apart through the event's own contents, such as getID() or getParent().
        modelChanged(event);
    }

    /**
     * Event received when a container node ie. Class node is added to the
     * parent node.
     */
    public void classNodeAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a container node ie. Attributes is added to the
     * parent node.
     */
    public void attributesNodeAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a collection ie. Schedules collection is added
     * to the parent node.
     */
    public void scheduleCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a collection ie. File list collection is added
     * to the parent node.
     */
    public void fileCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a collection ie. Client list collection is added
     * to the parent node.
     */
    public void clientCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when a media server (or any other simple leaf) node
     * is added.
     */
    public void endNodesAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Event received when Oracle instance collection is added to a client
     * node.
     */
    public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent event)
    {
        // A method added to BackupPoliciesModelListener also needs a forwarder here. Without one,
        // every concrete subclass has to implement it itself.
        modelChanged(event);
    }

    /**
     * Event received when Oracle instance group collection is added to a client
     * node.
     */
    public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Used for Backup Selections node insertion.
     */
    public void parentNodesInserted(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Used for Schedule/File Directive/Client entry insertion.
     */
    public void endNodesInserted(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Used for Backup Selections node removal.
     */
    public void parentNodesRemoved(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Used for Schedule/File Directive/Client entry removal.
     */
    public void endNodesRemoved(BackupPoliciesModelEvent event)
    {
        modelChanged(event);
    }

    /**
     * Used for Attributes node's children removal.
     */
    public void nodeChildrenRemoved(BackupPoliciesModelEvent event)
    {
        // Children removal goes through the same single entry point. modelChanged must therefore
        // cope with events whose node arrays are null, since the event constructor leaves them
        // unset.
        modelChanged(event);
    }
}
