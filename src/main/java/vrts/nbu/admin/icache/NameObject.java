package vrts.nbu.admin.icache;

/**
 * Base data class. This class contains an Id and Name pair together with the
 * methods to return them. The Id and Name are initialized to -1 and "" respectively.
 */
public class NameObject implements IName {
    /** Constructor with Id and Name initialization. */
    public NameObject(int id, String name) {
        setId(id);
        setName(name);
    }

    /** @see #NameObject(int,String) */
    public NameObject() {
    }

    /**
     * Two name objects are the same if the IDs and names are identical.
     * 
     * @param obj Object to compare with.
     */
    public boolean equals(Object obj) {
        boolean cmp = (this == obj);
        if (!cmp && (obj instanceof NameObject)) {
            NameObject nobj = (NameObject) obj;
            // m_name must be non-null; setName(null) makes equals, hashCode and clone throw
            // NullPointerException.
            cmp = (m_id == nobj.m_id && m_name.equals(nobj.m_name));
        }
        return cmp;
    }

    /** The hascode derived from IDs and names. */
    public int hashCode() {
        // Overflow wraps silently. For example, id 1 and name "a" (hash 97) give 1 + 37 * 97 =
        // 3590.
        return m_id + 37 * m_name.hashCode();
    }

    /**
     * Returns the ID.
     * 
     * @see vrts.nbu.admin.icache.IName#getId()
     */
    public int getId() {
        return m_id;
    }

    /**
     * Returns the Name.
     * 
     * @see vrts.nbu.admin.icache.IName#getName()
     */
    public String getName() {
        return m_name;
    }

    /**
     * Sets the ID.
     * 
     * @see vrts.nbu.admin.icache.IName#setId(int)
     */
    public void setId(int id) {
        m_id = id;
    }

    /**
     * Sets the Name.
     * 
     * @see vrts.nbu.admin.icache.IName#setName(String)
     */
    public void setName(String name) {
        m_name = name;
    }

    /** A clone is a copy of ID and name pairs. */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException cnsc) {
            // ignored
        }
        NameObject no = (NameObject) obj;
        no.m_id = getId();
        // A new String instance, so the clone shares no name reference with this object.
        no.m_name = new String(getName());
        return obj;
    }

    /**
     * Returns the name pair name as string.
     * 
     * @see vrts.nbu.admin.icache.IName#getName()
     */
    public String toString() {
        return m_name;
    }

    // Private data.
    private int m_id = -1;
    private String m_name = "";
}
