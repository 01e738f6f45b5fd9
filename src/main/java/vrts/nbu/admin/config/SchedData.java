/*
 * Stores the two names as CollatableString values built from plain strings. Each getter returns
 * null until its matching setter has been called.
 */
package vrts.nbu.admin.config;

import vrts.common.utilities.CollatableString;

// Holds a policy (class) name and schedule name pair

class SchedData {
    private CollatableString className;
    private CollatableString schedName;
        
    public SchedData() {
    }
    
    public CollatableString getClassName() {
        return className;
    }
    
    public CollatableString getSchedName() {
        return schedName;
    }
    
    public void setClassName(String value) {
        className = new CollatableString(value);
    }
    
    public void setSchedName(String value) {
        schedName = new CollatableString(value);
    }
}
