/*
 * Carries one schedule change in a policy to listeners: the full policy list, the policy touched,
 * the schedules touched, a type code and an internal flag. All of these are fixed at construction
 * and read back through getters.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

public class PolicyModelScheduleEvent extends EventObject
{
    // events:
    public static final int NONE = 0x00000000;
    /**
     * The type codes are distinct single bits, with NONE as zero, so a code can be tested with a
     * bitwise AND.
     */
    public static final int ADD = 0x00000001;
    public static final int DELETE = 0x00000002;
    public static final int CHANGE = 0x00000004;
    private PolicyInfo[] allPolicies_;
    private PolicyInfo  effectedPolicy_;
    private ScheduleInfo[] effectedSchedules_;
    private int eventType_;
    
    private boolean m_isInternal = false;
    
    public PolicyModelScheduleEvent(Object source, 
        PolicyInfo[] allPolicies, 
        PolicyInfo effectedPolicy, 
        ScheduleInfo[] effectedSchedules, 
        int eventType, 
        boolean isInternal)
    {
        super(source);
        allPolicies_ = allPolicies;
        effectedPolicy_ = effectedPolicy;
        effectedSchedules_ = effectedSchedules;
        eventType_ = eventType;
        m_isInternal = isInternal;
    }
    
    
    /** Convenience constructor for a single effected schedule
     */
    public PolicyModelScheduleEvent(Object source, 
        PolicyInfo[] allPolicies, 
        PolicyInfo effectedPolicy, 
        ScheduleInfo effectedSchedule, 
        int eventType, 
        boolean isInternal)
    {
        // A null schedule becomes a one-element array holding null, not a null array.
        this(source, 
             allPolicies, 
             effectedPolicy, 
             (new ScheduleInfo[]{effectedSchedule}), 
             eventType,
             isInternal);
    }

     public PolicyInfo [] getAllPolicies()
    {
        return allPolicies_;
    }
    
    public PolicyInfo getEffectedPolicy()
    {
        return effectedPolicy_;
    }
    
    /**
     * Returns the same array the constructor received, so a listener that edits it changes what
     * later listeners see.
     */
    public ScheduleInfo[] getEffectedSchedules()
    {
        return effectedSchedules_;
    }
    
    public int getEventType()
    {
        return eventType_;
    }
    
    public boolean isInternalPolicy()
    {
        return m_isInternal;
    }

}
