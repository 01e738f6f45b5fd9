package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Oracle instance group add, change, delete or mass change event for one policy. The fields keep
 * instance names but hold group data. The public accessors use group names.
 */
public class PolicyModelInstanceGroupEvent extends EventObject
{    
    // events:
    public static final int NONE        = 0x00000000;
    /**
     * Same single-bit values as PolicyModelInstanceEvent. MASSCHANGE (0x8) does not match a CHANGE
     * (0x2) test.
     */
    public static final int ADD         = 0x00000001;
    public static final int CHANGE      = 0x00000002;
    public static final int DELETE      = 0x00000004;
    public static final int MASSCHANGE  = 0x00000008;
    /**
     * An array of PolicyInfo objects
     */
    private PolicyInfo[] allPolicies_;
    
    /**
     * The policy that has changed
     */
    private PolicyInfo effectedPolicy_;

    /**
     * The instance groups effected by any
     * of the operations on the instance group model
     */
    private OracleInstanceGroupsInfo[] effectedInstances_;
    
    /**
     * The type of event that was fired
     */
    private int eventType_;
    
    /**
     * Number of instance groups that are affected by the Mass Change operation
     */
    private int totalInstancesAffected_;
    
    /**
     * Total count of the instance groups
     */
    private int totalInstancesCount_;
    
    private boolean m_isInternal = false;

    /**
    * Constructs a PolicyModelInstanceGroupEvent with the specified
    * parameters.
    * @param effectedPolicy_ The policy effected
    * @param effectedInstances_ The instance groups effected
    * @param eventType_ The type of event that occurred
    */
    public PolicyModelInstanceGroupEvent( 
           Object source,  
           PolicyInfo[] allPolicies_,
           PolicyInfo effectedPolicy_,
           OracleInstanceGroupsInfo[] effectedInstances_, 
           int eventType_, 
           boolean isInternal)
    {
        super(source);
        this.allPolicies_ = allPolicies_;
        this.effectedPolicy_ = effectedPolicy_;
        this.effectedInstances_ = effectedInstances_;
        this.eventType_ = eventType_;
        this.m_isInternal = isInternal;
    }

    /** Convenience constructor for a single effected instance group
     */
    public PolicyModelInstanceGroupEvent(Object source, 
        PolicyInfo[] allPolicies, 
        PolicyInfo effectedPolicy, 
        OracleInstanceGroupsInfo effectedInstance, 
        int eventType, 
        boolean isInternal)
    {
        // A null group yields a one-element array holding null, not a null array.
        this(source, 
             allPolicies, 
             effectedPolicy, 
             (new OracleInstanceGroupsInfo[]{effectedInstance}), 
             eventType,
             isInternal);
    }
    
    /** 
     * Used during mass change events to indicate only a count 
     * of the affected instance groups
     */
    public PolicyModelInstanceGroupEvent( 
           Object source, 
           int totalInstancesAffected,
           int totalInstancesCount,
           int eventType_, 
           PolicyInfo policy)
    {
        // Leaves allPolicies_ and the group array null and m_isInternal false. MASSCHANGE
        // listeners must read the counts instead.
        super(source);
        this.totalInstancesAffected_ = totalInstancesAffected;
        this.totalInstancesCount_ = totalInstancesCount;
        this.eventType_ = eventType_;
        this.effectedPolicy_ = policy;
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
     * Get the effected instance groups associated with the effected
     * policy
     * @return An array of the effected instance groups
     */
    public OracleInstanceGroupsInfo[] getEffectedInstanceGroups()
    {
        // Returns the stored array itself, so edits by one listener are seen by the next.
        return effectedInstances_;
    }
    
    /**
     * Return the event type number of this change
     * @return int The event type (ADD, CHANGE, DELETE, MASSCHANGE)
     */
    public int getEventType()
    {
        return eventType_;
    }
    
    /**
     * Return the internal status of the policy
     * @return Internal status
     */
    public boolean isInternalPolicy()
    {
        return m_isInternal;
    }
    
    
    /**
     * Returns the totalInstancesAffected_.
     */
    public int getTotalInstanceGroupsAffected_() 
    {
        return totalInstancesAffected_;
    }
    /**
     * Sets the totalInstancesAffected_.
     */
    public void setTotalInstanceGroupsAffected_(int totalInstancesAffected) 
    {
        // The counts stay mutable after construction, so a listener can change what later
        // listeners read.
        this.totalInstancesAffected_ = totalInstancesAffected;
    }
    /**
     * @return Returns the totalInstancesCount_.
     */
    public int getTotalInstanceGroupsCount_() 
    {
        return totalInstancesCount_;
    }
    /**
     * Sets the totalInstancesCount_ 
     * @param totalInstancesCount 
     */
    public void setTotalInstanceGroupsCount_(int totalInstancesCount) 
    {
        this.totalInstancesCount_ = totalInstancesCount;
    }
    
}
