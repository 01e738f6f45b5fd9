package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Tracks which hosts hold a value. The row is tri-state unless the number of hosts equals the host
 * count taken when it was constructed.
 */
class TriStateTableRowObject
{
    private Vector hostVector_ = new Vector();
    private int hostCount_ = 0;
    private PropertyManager pm;
    
    TriStateTableRowObject(HPD hpd)
    {
        pm = hpd.getPropertyManager();
        // Captured once; hosts added to the manager later are not counted.
        hostCount_ = pm.getHostCount();
    }

    /**
     * Return the hostVector.
     * @see #setHostVector
     * @see #addToHostVector
     */
    public Vector getHostVector()
    {
        return hostVector_;
    }

    /**
     * Set the hostVector.
     * @param obj object is a vector.
     * @see #getHostVector
     * @see #addToHostVector
     */
    public void setHostVector(Object obj)
    {
        if ( obj instanceof Vector ) {
            // Non-Vector arguments are ignored. The given Vector is kept by reference.
            hostVector_ = (Vector)obj;
        }
    }

    /**
     * Append string to the hostVector.
     * @param obj object is a string.
     * @see #getHostVector
     * @see #setHostVector
     */
    public void addToHostVector(Object obj)
    {
        if ( obj instanceof String ) {
            // Duplicates and non-String values are skipped, so the size counts distinct host
            // names.
            if(! hostVector_.contains(obj)) {
                hostVector_.addElement((String)obj);
            }
        }
    }

    /**
     * If the hostvector size does not match the hostcount, then
     * it is a tri state.
     */
    public boolean isTriState()
    {
        // With 3 hosts and 2 names recorded, the row is tri-state.
        return ( hostVector_.size() != hostCount_ );
    }

    /**
     * Set the hostVector_ to contain all the hosts.
     */
    public void setObjectOnAllHosts()
    {
        Enumeration hostEnum = pm.getHostNamesEnum();
        while ( hostEnum.hasMoreElements() ) {
            addToHostVector(hostEnum.nextElement());
        }
    }
}
