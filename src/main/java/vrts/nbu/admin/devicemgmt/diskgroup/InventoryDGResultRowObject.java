/*
 * Holds one row of an old-versus-new comparison: an attribute name with its previous and updated
 * values. All three can be set by the constructor or later through package-private setters.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

class InventoryDGResultRowObject
{
    private String m_attributeName;
    private Object m_oldValue, m_newValue;
    
    /**
     * Leaves the name and both values null until the setters are called.
     */
    InventoryDGResultRowObject()
    {
    }
    
    InventoryDGResultRowObject(String attribName, Object oldValue, Object newValue)
    {
	m_attributeName = attribName;
	m_oldValue = oldValue;
	m_newValue = newValue;
    }
    
    void setAttributeName(String attribName)
    {
	m_attributeName = attribName;
    }
    
    String getAttributeName()
    {
	return m_attributeName;
    }
    
    void setOldValue(Object oldValue)
    {
	m_oldValue = oldValue;
    }
    
    Object getOldValue()
    {
	return m_oldValue;
    }
    
    void setNewValue(Object newValue)
    {
	m_newValue = newValue;
    }
    
    Object getNewValue()
    {
	return m_newValue;
    }
}
