/*
 * Holds one row of the BmrDba.BMR_ConfigVolume table as four fields, with constants giving each
 * column's name qualified by schema and table. Every setter marks the record dirty, and writeXml
 * and readXml move the fields to and from an XmlParser tree as child elements named after each
 * field, using the same names both ways so a written record reads back into the same fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ConfigVolume implements IDbId {

    /**
     * Each column constant is the table name, a dot, then the column, so c_Id is m_TableName
     * followed by ".Id".
     */
    public static final String m_TableName = "BmrDba.BMR_ConfigVolume";
    public static final String c_Id = "BmrDba.BMR_ConfigVolume.Id";
    public static final String c_Type = "BmrDba.BMR_ConfigVolume.Type";
    public static final String c_VolumeInfoId = "BmrDba.BMR_ConfigVolume.VolumeInfoId";
    public static final String c_ConfigId = "BmrDba.BMR_ConfigVolume.ConfigId";

    protected long m_Id;
    protected String m_Type;
    protected long m_VolumeInfoId;
    protected long m_ConfigId;

	/** Returns the m_Id of this ConfigVolume record. */
	@Override
	public long getId() { return m_Id; }

	/** Sets the m_Id of this ConfigVolume record. */
	@Override
	public void setId(long id) {
		m_Id = id;
        // Setters never compare old and new values, so setting an unchanged value still marks the
        // record dirty; no method here clears the flag.
        m_dirty = true;
	}

	/** Returns the m_Type of this ConfigVolume record. */
	public String getType() { return m_Type; }

	/** Sets the m_Type of this ConfigVolume record. */
	public void setType(String type) {
		m_Type = type;
        m_dirty = true;
	}

	/** Returns the m_VolumeInfoId of this ConfigVolume record. */
	public long getVolumeInfoId() { return m_VolumeInfoId; }

	/** Sets the m_VolumeInfoId of this ConfigVolume record. */
	public void setVolumeInfoId(long volumeinfoid) {
		m_VolumeInfoId = volumeinfoid;
        m_dirty = true;
	}

	/** Returns the m_ConfigId of this ConfigVolume record. */
	public long getConfigId() { return m_ConfigId; }

	/** Sets the m_ConfigId of this ConfigVolume record. */
	public void setConfigId(long configid) {
		m_ConfigId = configid;
        m_dirty = true;
	}

    /**
     * Both flags start false, and nothing in this class sets m_idFromDB.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


	protected int writeXml (XmlParser theXmlParser) {

        // Appends a ConfigVolume element under the parser's current element, then one child per
        // field in a fixed order; the result is always 0.
        Element newElement = theXmlParser.appendElement(theXmlParser.getElement(), new String("ConfigVolume"));

		theXmlParser.appendValue(newElement, new String("Id"), m_Id);
		theXmlParser.appendValue(newElement, new String("Type"), m_Type);
		theXmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
		theXmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);

		return 0;
	}

	protected int readXml (Element theElement, XmlParser theXmlParser) {

		Element element = null;
		String elementValue = null;

	    if(null != theElement) {

	        // Children are matched by exact, case-sensitive name: a repeated name leaves the later
	        // value, and a field with no child keeps its prior value.
	        for (Iterator it = theElement.getChildren().listIterator(); it.hasNext(); )
	        {
		    	element = (Element) it.next();


	        	if (element.getName().equals("Id")) {
	        		m_Id = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("Type")) {
	        		m_Type = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("VolumeInfoId")) {
	        		m_VolumeInfoId = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("ConfigId")) {
	        		m_ConfigId = theXmlParser.copyNodeValueTolong(element);
	        	} else {
	            	// Unknown children are reported on standard error and skipped rather than
	            	// failing the read.
	            	java.lang.System.err.println("Unknown node type " + element.getName());
				}
				}
				}
				}
	        }
	    }

		return 0;
	}

}
