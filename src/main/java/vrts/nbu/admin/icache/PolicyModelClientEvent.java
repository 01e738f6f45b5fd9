package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Client add, change, delete or mass change event for one policy. It is built either with client
 * arrays or, for mass changes, with counts only.
 */
public class PolicyModelClientEvent extends EventObject
{    
    // events:
    public static final int NONE = 0x00000000;
    /**
     * Single-bit flags. MASSCHANGE (0x8) is separate from CHANGE (0x2), so a mass change does not
     * match a CHANGE test.
     */
    public static final int ADD = 0x00000001;
    public static final int CHANGE = 0x00000002;
    public static final int DELETE = 0x00000004;
    public static final int MASSCHANGE = 0x00000008;
    /**
     * An array of PolicyInfo objects
     */
    private PolicyInfo[] allPolicies_;
    
    /**
     * The policy that has changed
     */
    private PolicyInfo effectedPolicy_;

    /**
     * The clients effected by any
     * of the operations on the client model
     */
    private ClientInfo[] effectedClients_;
    
    /**
     * The type of event that was fired
     */
    private int eventType_;
    
    /**
     * Set only by the count constructor or the setters. Events built with client arrays leave both
     * at zero.
     */
    private int totalClientsAffected_, totalClientsCount_;
    
    private boolean m_isInternal = false;

    /**
    * Constructs a PolicyModelClientEvent with the specified
    * parameters.
    * @param effectedPolicy_ The policy effected
    * @param effectedClients_ The clients effected
    * @param eventType_ The type of event that occurred
    */
    public PolicyModelClientEvent( 
           Object source,  
           PolicyInfo[] allPolicies_,
           PolicyInfo effectedPolicy_,
           ClientInfo[] effectedClients_, 
           int eventType_, 
           boolean isInternal)
    {
        super(source);
        this.allPolicies_ = allPolicies_;
        this.effectedPolicy_ = effectedPolicy_;
        this.effectedClients_ = effectedClients_;
        this.eventType_ = eventType_;
        this.m_isInternal = isInternal;
    }

    /** Convenience constructor for a single effected client
     */
    public PolicyModelClientEvent(Object source, 
        PolicyInfo[] allPolicies, 
        PolicyInfo effectedPolicy, 
        ClientInfo effectedClient, 
        int eventType, 
        boolean isInternal)
    {
        // A null client still becomes a one-element array holding null, so listeners see length 1,
        // not a null array.
        this(source, 
             allPolicies, 
             effectedPolicy, 
             (new ClientInfo[]{effectedClient}), 
             eventType,
             isInternal);
    }
    
    /** Used during mass change events to indicate only a count 
      * of the affected clients
      */
    public PolicyModelClientEvent( 
           Object source, 
           int totalClientsAffected, 
           int totalClientsCount,
           int eventType_, 
           PolicyInfo policy)
    {
        // This path leaves allPolicies_ and effectedClients_ null and m_isInternal false.
        // Listeners handling MASSCHANGE must read the counts, not the arrays.
        super(source);
        totalClientsAffected_ = totalClientsAffected;
        totalClientsCount_ = totalClientsCount;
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
     * Get the effected clients associated with the effected
     * policy
     * @return An array of the effected clients
     */
    public ClientInfo[] getEffectedClients()
    {
        return effectedClients_;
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
     * Returns the flag given at construction. It is always false for count-only events.
     */
    public boolean isInternalPolicy()
    {
        return m_isInternal;
    }
    /**
     * @return Returns the totalClientsAffected_.
     */
    public int getTotalClientsAffected_() {
        return totalClientsAffected_;
    }
    /**
     * @param totalClientsAffected_ The totalClientsAffected_ to set.
     */
    public void setTotalClientsAffected_(int totalClientsAffected_) {
        // The counts stay mutable after construction, so a listener can change what later
        // listeners read.
        this.totalClientsAffected_ = totalClientsAffected_;
    }
    /**
     * @return Returns the totalClientsCount_.
     */
    public int getTotalClientsCount_() {
        return totalClientsCount_;
    }
    /**
     * @param totalClientsCount_ The totalClientsCount_ to set.
     */
    public void setTotalClientsCount_(int totalClientsCount_) {
        this.totalClientsCount_ = totalClientsCount_;
    }
}
