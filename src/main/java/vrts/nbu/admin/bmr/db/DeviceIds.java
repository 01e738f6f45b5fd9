/*
 * Holds one row of the BmrDba.BMR_DeviceIds table: an id, a device id string and a hardware flag.
 * Its setters mark the record dirty, and writeXml and readXml move the values to and from an
 * XmlParser tree.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class DeviceIds implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_DeviceIds";
    public static final String c_Id = "BmrDba.BMR_DeviceIds.Id";
    public static final String c_DeviceId = "BmrDba.BMR_DeviceIds.DeviceId";
    public static final String c_IsHardware = "BmrDba.BMR_DeviceIds.IsHardware";

    protected long m_Id;
    protected String m_DeviceId;
    protected boolean m_IsHardware;

	/** Returns the m_Id of this DeviceIds record. */
	@Override
	public long getId() { return m_Id; }

	/** Sets the m_Id of this DeviceIds record. */
	@Override
	public void setId(long id) {
		m_Id = id;
        // Every setter raises m_dirty unconditionally, even when the value is unchanged, and
        // nothing in the class resets it.
        m_dirty = true;
	}

	/** Returns the m_DeviceId of this DeviceIds record. */
	public String getDeviceId() { return m_DeviceId; }

	/** Sets the m_DeviceId of this DeviceIds record. */
	public void setDeviceId(String deviceid) {
		m_DeviceId = deviceid;
        m_dirty = true;
	}

	/** Returns the m_IsHardware of this DeviceIds record. */
	public boolean getIsHardware() { return m_IsHardware; }

	/** Sets the m_IsHardware of this DeviceIds record. */
	public void setIsHardware(boolean ishardware) {
		m_IsHardware = ishardware;
        m_dirty = true;
	}

    /**
     * Both flags start false, and no method here sets m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


	protected int writeXml (XmlParser theXmlParser) {

        // Appends a DeviceIds element under the parser's current element, with children Id,
        // DeviceId and IsHardware in that order; 0 is always returned.
        Element newElement = theXmlParser.appendElement(theXmlParser.getElement(), new String("DeviceIds"));

		theXmlParser.appendValue(newElement, new String("Id"), m_Id);
		theXmlParser.appendValue(newElement, new String("DeviceId"), m_DeviceId);
		theXmlParser.appendValue(newElement, new String("IsHardware"), m_IsHardware);

		return 0;
	}

	protected int readXml (Element theElement, XmlParser theXmlParser) {

		Element element = null;
		String elementValue = null;

	    if(null != theElement) {

	        // A null element is ignored. Otherwise children are matched by exact name, a repeated
	        // name keeps the last value, and a missing name leaves its field as it was.
	        for (Iterator it = theElement.getChildren().listIterator(); it.hasNext(); )
	        {
		    	element = (Element) it.next();


	        	if (element.getName().equals("Id")) {
	        		m_Id = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("DeviceId")) {
	        		m_DeviceId = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("IsHardware")) {
	        		// IsHardware goes through the parser's boolean reader, unlike the long and
	        		// String fields.
	        		m_IsHardware = theXmlParser.copyNodeValueToboolean(element);
	        	} else {
	            	// Unknown names are logged to standard error and skipped.
	            	java.lang.System.err.println("Unknown node type " + element.getName());
				}
				}
				}
	        }
	    }

		return 0;
	}

}
