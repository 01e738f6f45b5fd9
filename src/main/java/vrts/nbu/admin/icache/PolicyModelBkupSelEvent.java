package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Event for a backup selection add, delete or replace on one policy. The arrays are kept and
 * returned as given, so if a listener edits them, the listeners after it see those edits.
 */
public class PolicyModelBkupSelEvent extends EventObject
{    
    // events:
    public static final int NONE = 0x00000000;
    /**
     * Each value is a single bit, so types can be tested with &. DELETE is 0x2 here, the value
     * CHANGE has in the client event, so compare only against this class's constants.
     */
    public static final int ADD = 0x00000001;
    public static final int DELETE = 0x00000002;
    public static final int REPLACE = 0x00000004;
    
    /**
     * An array of PolicyInfo objects
     */
    private PolicyInfo[] allPolicies_;
    
    /**
     * The policy that has changed
     */
    private PolicyInfo effectedPolicy_;

    /**
     * The backup selections effected by any
     * of the operations on the backup selection model
     */
    private BackupSelectionInfo[] effectedBackupSelections_;
    
    /**
     * The type of event that was fired
     */
    private int eventType_;
    
    /**
    * Constructs a PolicyModelBkupSelEvent with the specified
    * parameters.
    * @param effectedPolicy_ The policy effected
    * @param effectedBackupSelections_ The backup selections effected
    * @param eventType_ The type of event that occurred
    */
    public PolicyModelBkupSelEvent( 
           Object source,  
           PolicyInfo[] allPolicies_,
           PolicyInfo effectedPolicy_,
           BackupSelectionInfo[] effectedBackupSelections_, 
           int eventType_)
    {
        // There is no single-selection constructor, so callers always build the array themselves.
        super(source);
        this.allPolicies_ = allPolicies_;
        this.effectedPolicy_ = effectedPolicy_;
        this.effectedBackupSelections_ = effectedBackupSelections_;
        this.eventType_ = eventType_;
    }

    /**
     * Get all of the policies
     * @return An array of PolicyInfo objects
     */
    public PolicyInfo [] getAllPolicies()
    {
        return allPolicies_;
    }
    
    /**
     * Get the effected policy
     * @return The effected PolicyInfo
     */
    public PolicyInfo getEffectedPolicy()
    {
        return effectedPolicy_;
    }
    
    /**
     * Get the effected backup selections associated with the effected
     * policy
     * @return An array of the effected backup selections
     */
    public BackupSelectionInfo[] getEffectedBackupSelections()
    {
        return effectedBackupSelections_;
    }
    
    /**
     * Return the event type number of this change
     * @return int The event type (ADD, DELETE, REPLACE)
     */
    public int getEventType()
    {
        return eventType_;
    }
}
