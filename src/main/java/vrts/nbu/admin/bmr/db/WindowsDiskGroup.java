package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The class defines the Diskgroup data mapped to the Windows platform.
 * In addition to the data defined in Diskgroup class, the class defines
 * data specifically to Windows.
 */


public class WindowsDiskGroup extends DiskGroup implements IDbId {
	/**
	 * Prefix for the column constants, so c_Managed is "BmrDba.BMR_WindowsDiskGroup.Managed".
	 */
	public static final String m_TableName = "BmrDba.BMR_WindowsDiskGroup";

	// Column Names

	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_MappedFromId = m_TableName + ".MappedFromId";
	public static final String c_VolumeInfoId = m_TableName + ".VolumeInfoId";
	public static final String c_Managed = m_TableName + ".Managed";	

	/**
	 * The only field this class adds. The other values written below come from fields declared
	 * outside this class.
	 */
	protected boolean m_Managed;

	/**
	 * Accessors for data 
	 */

	public boolean getManaged() { return m_Managed;  }
	
	/**
	 * Setting this marks m_dirty. readXml assigns the field directly and does not.
	 */
	public void setManaged(boolean flag) { m_Managed = flag; m_dirty = true; }

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	*write itself in DOM tree format.
	*
	*@param parser is the parser class instance.
	*@return int
	*/
	protected int writeXml (XmlParser parser) {
		// Writes the group as one WindowsDiskGroup element under the element parser.getElement()
		// returns, with one child per field.
		Element elWinGroup = parser.appendElement (parser.getElement(), new String ("WindowsDiskGroup"));
		
		parser.appendValue(elWinGroup,  new String ("Id"),
						   m_Id);
		parser.appendValue(elWinGroup,  new String ("Name"),
						   m_Name);
		parser.appendValue(elWinGroup,  new String ("MappedFromId"),
						   m_MappedFromId);
		parser.appendValue(elWinGroup,  new String ("VolumeInfoId"),
						   m_VolumeInfoId);
		parser.appendValue(elWinGroup,  new String ("Managed"),
						   m_Managed);

		return 0;
	}

	/**
	*reads out disk groups
	*
	* @return int
	*/
	protected int readXml(Element elNode, XmlParser parser) {
		String nodeValue = null;
		String nodeName = null;
		if(null != elNode) {
			Iterator i = (elNode.getChildren()).listIterator ();
			while (i.hasNext ()) {
				Element child = (Element)i.next ();
				if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString (child);
					continue;
				}
				if (child.getName().equals("MappedFromId")) {
                    m_MappedFromId = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("VolumeInfoId")) {
                    m_VolumeInfoId = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("Managed")) {
                    m_Managed = parser.copyNodeValueToboolean (child);
					continue;
				}
				
				// Unknown tags are reported on stderr and skipped. Absent tags leave their fields
				// unchanged.
				java.lang.System.err.println("Unknown node type "+ child.getName());
			}
		}
		return 0;
	}	
}
