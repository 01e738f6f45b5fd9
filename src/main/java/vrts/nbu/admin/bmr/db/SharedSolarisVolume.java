package vrts.nbu.admin.bmr.db;

import java.util.List;
import java.util.ListIterator;

import org.jdom.Element;

/**
 *
 * Auto "Generated" Class SharedSolarisVolume
 */

public class SharedSolarisVolume extends SharedLogicalVolume implements IDbId {

	/**
	 * Every column constant below is this table name plus a column, e.g. c_Name is
	 * "BmrDba.BMR_SharedSolarisVolume.Name".
	 */
	public static final String	m_TableName = "BmrDba.BMR_SharedSolarisVolume";

	// Constants for the columns name of the {@link BMR_SharedSolarisVolume} table
	public static final String	c_Id = m_TableName + ".Id";
	public static final String	c_Name = m_TableName + ".Name";
	public static final String	c_ClusterResourceId = m_TableName + ".ClusterResourceId";
	public static final String	c_SolarisVolumeId = m_TableName + ".SolarisVolumeId";

	// Constructor

	/**
	 * 
	 * Class Constructor: SharedSolarisVolume. This method is to be called when creating an empty object, which will be populated using the xml file.
	 *
	 */
	public SharedSolarisVolume() {
	}


	/**
	 * Accessor method for SolarisVolumeId 
 	 */	
	public long getSolarisVolumeId() {
            return m_SolarisVolumeId;
        }

 	/**
	 * Accessor method for SolarisVolumeId 
 	 */	
	public void setSolarisVolumeId(long newSolarisVolumeId) {
            m_SolarisVolumeId = newSolarisVolumeId;
            // Sets the m_dirty declared in this class even when the new value equals the old one.
            m_dirty = true;
        }
	/**
	 * Definition of  SolarisVolumeId: long;
 	 */
	protected long	m_SolarisVolumeId;



	/**
	 * The id of the object is already present in the database ?
 	 */
	protected boolean	m_idFromDB = false;

	/**
	 * Has the object been modified since its creation or from the time it was read in the database ?
 	 */
	protected boolean	m_dirty = false;

		/**
		 * Inherited members are written here directly rather than through the superclass writer,
		 * so a member added to SharedLogicalVolume is not saved until it is listed here and in
		 * readXml.
		 */
		@Override
		protected int writeXml(XmlParser parser) {
			Element parent = parser.getElement();
			Element self = parser.appendElement(parent, new String("SharedSolarisVolume"));
			// Save super class members
			
			parser.appendValue(self, "Id", m_Id);
			parser.appendValue(self, "Name", m_Name);
			parser.appendValue(self, "ClusterResourceId", m_ClusterResourceId);
			parser.appendValue(self, "SolarisVolumeId", m_SolarisVolumeId);
			return 0;
		}
	
		/**
		 * Fields are assigned directly, not through setters, so reading leaves m_dirty and
		 * m_idFromDB as they were. A child that is absent keeps the field's current value, and a
		 * repeated child leaves the last value read.
		 */
		@Override
		protected int readXml(Element self, XmlParser parser) {
			String l_val = null;
			Element l_element = null;
			if(null != self) {
				List children = self.getChildren();
				ListIterator i = children.listIterator();
				while (i.hasNext()) {
					l_element = (Element) i.next();
					if("Id".equals(l_element.getName())) m_Id = parser.copyNodeValueTolong(l_element);
					else if("Name".equals(l_element.getName())) m_Name = parser.copyNodeValueToString(l_element);
					else if("ClusterResourceId".equals(l_element.getName())) m_ClusterResourceId = parser.copyNodeValueTolong(l_element);
					else if("SolarisVolumeId".equals(l_element.getName())) m_SolarisVolumeId = parser.copyNodeValueTolong(l_element);
					else {
						java.lang.System.err.println("Unknown node type "+l_element.getName());
					}
				}
			}
			return 0;
		}
	

	}
