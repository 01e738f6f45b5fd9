package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Event for policies added, deleted, changed, refreshed or fetched. Unlike the other policy-model
 * events, it can carry several affected policies.
 */
public class PolicyModelEvent extends EventObject
{    
    // events:
    public static final int NONE = 0x00000000;
    public static final int ADD = 0x00000001;
    public static final int DELETE = 0x00000002;
    public static final int CHANGE = 0x00000004;
    public static final int REFRESH = 0x00000008;
    public static final int GET = 0x00000010;
    /**
     * This is REFRESH | GET (0x08 | 0x10 = 0x18). (type & REFRESH_OR_GET) != 0 matches either; ==
     * compares against the combined value only.
     */
    public static final int REFRESH_OR_GET = 0x00000018;
    /**
     * An array of PolicyInfo objects
     */
    private PolicyInfo[] allPolicies_;

    /**
     * The policies added, changed, 
     * deleted, or refreshed
     */
    private PolicyInfo[] effectedPolicies_;
    
    /**
     * The type of event that was fired
     */
    private int eventType_;
    
    private boolean m_isInternal = false;
    
    /**
    * Constructs a PolicyModelEvent with the specified
    * parameters. Unlike the constructor with the single policy,
    * this constructor accepts an array of policies.
    * @param allPolicies_ All of the policies
    * @param effectedPolicies_ The policies effected
    * @param eventType_ The type of event that occurred
    */
    public PolicyModelEvent( 
           Object source,  
           PolicyInfo[] allPolicies_,
           PolicyInfo[] effectedPolicies_, 
           int eventType_,
           boolean isInternal)
    {
        super(source);
        this.allPolicies_ = allPolicies_;
        this.effectedPolicies_ = effectedPolicies_;
        this.eventType_ = eventType_;
        this.m_isInternal = isInternal;
    }

    /** Convenience constructor for a single effected policy
     */
    public PolicyModelEvent(Object source, 
        PolicyInfo[] allPolicies, 
        PolicyInfo effectedPolicy, 
        int eventType,
        boolean isInternal)
    {
        // A null policy still becomes a one-element array holding null, not a null array.
        this(source, allPolicies, (new PolicyInfo[]{effectedPolicy}), eventType, isInternal);
         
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
     * Get the effected policies
     * @return An array of the effected policies
     */
    public PolicyInfo[] getEffectedPolicies()
    {
        return effectedPolicies_;
    }
    
    /**
     * Return the event type number of this change
     * @return int The event type (ADD, DELETE, CHANGE, REFRESH, GET)
     */
    public int getEventType()
    {
        return eventType_;
    }
    /**
     * Returns the flag passed at construction.
     */
    public boolean isInternalPolicy()
    {
        return m_isInternal;
    }
}
