package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for backup selection changes.
 */
public interface PolicyModelBkupSelListener extends PortalExceptionListener
{
    
    /**
     * This event should be raised when a backup selection has been added
     * @param effected An effected event object (PolicyModelBkupSelEvent)
     */
    public void backupSelectionAdded(PolicyModelBkupSelEvent effected);
    
    /**
     * This event should be raised when a backup selection has been deleted
     * @param effected An effected event object (PolicyModelBkupSelEvent)
     */
    public void backupSelectionDeleted(PolicyModelBkupSelEvent effected);
    
    /**
     * This event should be raised when a backup selection has been replaced
     * @param effected An effected event object (PolicyModelBkupSelEvent)
     */
    public void backupSelectionReplaced(PolicyModelBkupSelEvent effected);
}
