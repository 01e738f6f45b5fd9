package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * One row of the BmrDba.BMR_CurrentVersion table, kept in memory and written to or read from XML.
 * Each setter marks the record dirty, even when nothing changes. toString gives only the name, so
 * it is null until a name is set or read.
 */
public class CurrentVersion implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_CurrentVersion";
    public static final String c_Id = "BmrDba.BMR_CurrentVersion.Id";
    public static final String c_Name = "BmrDba.BMR_CurrentVersion.Name";
    public static final String c_Version = "BmrDba.BMR_CurrentVersion.Version";
    public static final String c_Checksum = "BmrDba.BMR_CurrentVersion.Checksum";
    public static final String c_DateTime = "BmrDba.BMR_CurrentVersion.DateTime";

    protected long m_Id;
    protected String m_Name;
    protected String m_Version;
    /**
     * The checksum is stored exactly as given. Nothing in this class computes or verifies it.
     */
    protected String m_Checksum;
    protected long m_DateTime;

	/** Returns the m_Id of this CurrentVersion record. */
	@Override
	public long getId() { return m_Id; }

	/** Sets the m_Id of this CurrentVersion record. */
	@Override
	public void setId(long id) {
		m_Id = id;
        m_dirty = true;
	}

	/** Returns the m_Name of this CurrentVersion record. */
	public String getName() { return m_Name; }

	/** Returns the m_Name of this CurrentVersion record. */
	public String toString() { return m_Name; }

	/** Sets the m_Name of this CurrentVersion record. */
	public void setName(String name) {
		m_Name = name;
        m_dirty = true;
	}

	/** Returns the m_Version of this CurrentVersion record. */
	public String getVersion() { return m_Version; }

	/** Sets the m_Version of this CurrentVersion record. */
	public void setVersion(String version) {
		m_Version = version;
        m_dirty = true;
	}

	/** Returns the m_Checksum of this CurrentVersion record. */
	public String getChecksum() { return m_Checksum; }

	/** Sets the m_Checksum of this CurrentVersion record. */
	public void setChecksum(String checksum) {
		m_Checksum = checksum;
        m_dirty = true;
	}

	/** Returns the m_DateTime of this CurrentVersion record. */
	public long getDateTime() { return m_DateTime; }

	/** Sets the m_DateTime of this CurrentVersion record. */
	public void setDateTime(long datetime) {
		m_DateTime = datetime;
        m_dirty = true;
	}

    protected boolean m_idFromDB = false;
    /**
     * A new record starts clean. Only the setters raise this flag, and nothing in this class
     * clears it.
     */
    protected boolean m_dirty = false;


	/**
	 * Adds one CurrentVersion child under the parser's current element. Its child names must stay
	 * the same as the names readXml tests for, or that field will not survive a round trip. Always
	 * returns 0.
	 */
	protected int writeXml (XmlParser theXmlParser) {

        Element newElement = theXmlParser.appendElement(theXmlParser.getElement(), new String("CurrentVersion"));

		theXmlParser.appendValue(newElement, new String("Id"), m_Id);
		theXmlParser.appendValue(newElement, new String("Name"), m_Name);
		theXmlParser.appendValue(newElement, new String("Version"), m_Version);
		theXmlParser.appendValue(newElement, new String("Checksum"), m_Checksum);
		theXmlParser.appendValue(newElement, new String("DateTime"), m_DateTime);

		return 0;
	}

	/**
	 * Loading bypasses the setters, so the record stays clean after reading. A null element
	 * changes nothing. A missing child keeps the field's earlier value (0 or null on a new
	 * record). A repeated child overwrites the earlier one. Always returns 0.
	 */
	protected int readXml (Element theElement, XmlParser theXmlParser) {

		Element element = null;
		String elementValue = null;

	    if(null != theElement) {

	        for (Iterator it = theElement.getChildren().listIterator(); it.hasNext(); )
	        {
		    	element = (Element) it.next();


	        	if (element.getName().equals("Id")) {
	        		m_Id = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("Name")) {
	        		m_Name = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("Version")) {
	        		m_Version = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("Checksum")) {
	        		m_Checksum = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("DateTime")) {
	        		m_DateTime = theXmlParser.copyNodeValueTolong(element);
	        	} else {
	            	// Unknown children are only reported, and the loop goes on with the next
	            	// child.
	            	java.lang.System.err.println("Unknown node type " + element.getName());
				}
				}
				}
				}
				}
	        }
	    }

		return 0;
	}

}
