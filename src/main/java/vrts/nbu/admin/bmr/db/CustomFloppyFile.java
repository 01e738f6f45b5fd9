/*
 * Holds one row of the BmrDba.BMR_CustomFloppyFile table. Four fields are declared here, and m_Id,
 * m_Path and m_FileContentId are used without being declared, so they come through FileBase.
 * Setters mark the record dirty, and writeXml and readXml carry all seven values to and from an
 * XmlParser tree as children named after each field.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class CustomFloppyFile extends FileBase implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_CustomFloppyFile";
    public static final String c_SrtId = "BmrDba.BMR_CustomFloppyFile.SrtId";
    public static final String c_ConfigName = "BmrDba.BMR_CustomFloppyFile.ConfigName";
    public static final String c_ClientName = "BmrDba.BMR_CustomFloppyFile.ClientName";
    public static final String c_DosNicDriverName = "BmrDba.BMR_CustomFloppyFile.DosNicDriverName";
    /**
     * c_Id, c_Path and c_FileContentId name the columns for the inherited fields, so the constants
     * cover all seven values.
     */
    public static final String c_Id = "BmrDba.BMR_CustomFloppyFile.Id";
    public static final String c_Path = "BmrDba.BMR_CustomFloppyFile.Path";
    public static final String c_FileContentId = "BmrDba.BMR_CustomFloppyFile.FileContentId";

    protected long m_SrtId;
    protected String m_ConfigName;
    protected String m_ClientName;
    protected String m_DosNicDriverName;


	public long getSrtId() { return m_SrtId; }

	public void setSrtId(long srtid) {
		// Like the other setters, this marks the record dirty without checking whether the value
		// changed.
		m_SrtId = srtid;
        m_dirty = true;
	}

	public String getConfigName() { return m_ConfigName; }

	public void setConfigName(String configname) {
		m_ConfigName = configname;
        m_dirty = true;
	}

	public String getClientName() { return m_ClientName; }

	public void setClientName(String clientname) {
		m_ClientName = clientname;
        m_dirty = true;
	}

	public String getDosNicDriverName() { return m_DosNicDriverName; }

	public void setDosNicDriverName(String dosnicdrivername) {
		m_DosNicDriverName = dosnicdrivername;
        m_dirty = true;
	}

    /**
     * Field initializers run at construction, before any setter can be called, so declaring these
     * after the setters changes nothing; no method here sets m_idFromDB or clears m_dirty.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


	protected int writeXml (XmlParser theXmlParser) {

        // Appends a CustomFloppyFile element to the parser's current element, with its own fields
        // first and the inherited ones after, and always returns 0.
        Element newElement = theXmlParser.appendElement(theXmlParser.getElement(), new String("CustomFloppyFile"));

		theXmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
		theXmlParser.appendValue(newElement, new String("ConfigName"), m_ConfigName);
		theXmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
		theXmlParser.appendValue(newElement, new String("DosNicDriverName"), m_DosNicDriverName);
		// Inherited fields are written under the same names that readXml matches, so Id, Path and
		// FileContentId round-trip with the rest.
		theXmlParser.appendValue(newElement, new String("Id"), m_Id);
		theXmlParser.appendValue(newElement, new String("Path"), m_Path);
		theXmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);

		return 0;
	}

	protected int readXml (Element theElement, XmlParser theXmlParser) {

		Element element = null;
		String elementValue = null;

	    if(null != theElement) {

	        // Each child is compared by exact name against the seven field names. Later duplicates
	        // overwrite earlier ones, absent fields keep their values, and a null element leaves
	        // the record untouched.
	        for (Iterator it = theElement.getChildren().listIterator(); it.hasNext(); )
	        {
		    	element = (Element) it.next();


	        	if (element.getName().equals("SrtId")) {
	        		m_SrtId = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("ConfigName")) {
	        		m_ConfigName = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("ClientName")) {
	        		m_ClientName = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("DosNicDriverName")) {
	        		m_DosNicDriverName = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("Id")) {
	        		m_Id = theXmlParser.copyNodeValueTolong(element);
	        	} else {
				if (element.getName().equals("Path")) {
	        		m_Path = theXmlParser.copyNodeValueToString(element);
	        	} else {
				if (element.getName().equals("FileContentId")) {
	        		m_FileContentId = theXmlParser.copyNodeValueTolong(element);
	        	} else {
	            	// An unmatched name only produces a line on standard error; the loop continues
	            	// and 0 is still returned.
	            	java.lang.System.err.println("Unknown node type " + element.getName());
				}
				}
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
