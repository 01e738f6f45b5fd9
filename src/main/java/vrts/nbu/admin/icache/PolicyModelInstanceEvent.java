package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Oracle instance add, change, delete or mass change event for one policy. It is built with
 * instance arrays or, for mass changes, with counts only.
 */
public class PolicyModelInstanceEvent extends EventObject
{    
    // events:
    public static final int NONE        = 0x00000000;
    /**
     * Single-bit values. MASSCHANGE (0x8) is separate from CHANGE (0x2), so code reacting to
     * changes must test both.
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
     * The instances effected by any
     * of the operations on the instance model
     */
    private OracleInstanceInfo[] effectedInstances_;
    
    /**
     * The type of event that was fired
     */
    private int eventType_;
    
    /**
     * Number of Instances that are affected by the Mass Change operation
     */
    private int totalInstancesAffected_;
    
    /**
     * Total count of the instances
     */
    private int totalInstancesCount_;
    
    /**
     * Stays false for events built by the count-only constructor.
     */
    private boolean m_isInternal = false;

    /**
    * Constructs a PolicyModelInstanceEvent with the specified
    * parameters.
    * @param effectedPolicy_ The policy effected
    * @param effectedInstances_ The instances effected
    * @param eventType_ The type of event that occurred
    */
    public PolicyModelInstanceEvent( 
           Object source,  
           PolicyInfo[] allPolicies_,
           PolicyInfo effectedPolicy_,
           OracleInstanceInfo[] effectedInstances_, 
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

    /** Convenience constructor for a single effected instance
     */
    public PolicyModelInstanceEvent(Object source, 
        PolicyInfo[] allPolicies, 
        PolicyInfo effectedPolicy, 
        OracleInstanceInfo effectedInstance, 
        int eventType, 
        boolean isInternal)
    {
        // A null instance yields a one-element array holding null, not a null array.
        this(source, 
             allPolicies, 
             effectedPolicy, 
             (new OracleInstanceInfo[]{effectedInstance}), 
             eventType,
             isInternal);
    }
    
    /** 
     * Used during mass change events to indicate only a count 
     * of the affected instances
     */
    public PolicyModelInstanceEvent( 
           Object source, 
           int totalInstancesAffected,
           int totalInstancesCount,
           int eventType_, 
           PolicyInfo policy)
    {
        // Leaves allPolicies_ and effectedInstances_ null and m_isInternal false. MASSCHANGE
        // listeners must use the counts: with 3 of 10 instances affected, the event holds
        // totalInstancesAffected_ 3 and totalInstancesCount_ 10.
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
     * Get the effected instances associated with the effected
     * policy
     * @return An array of the effected instances
     */
    public OracleInstanceInfo[] getEffectedInstances()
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
    public int getTotalInstancesAffected_() 
    {
        return totalInstancesAffected_;
    }
    /**
     * Sets the totalInstancesAffected_.
     */
    public void setTotalInstancesAffected_(int totalInstancesAffected) 
    {
        // The counts stay mutable after construction, so a listener can change what later
        // listeners read.
        this.totalInstancesAffected_ = totalInstancesAffected;
    }
    /**
     * @return Returns the totalInstancesCount_.
     */
    public int getTotalInstancesCount_() 
    {
        return totalInstancesCount_;
    }
    /**
     * Sets the totalInstancesCount_ 
     * @param totalInstancesCount 
     */
    public void setTotalInstancesCount_(int totalInstancesCount) 
    {
        this.totalInstancesCount_ = totalInstancesCount;
    }
    
}
