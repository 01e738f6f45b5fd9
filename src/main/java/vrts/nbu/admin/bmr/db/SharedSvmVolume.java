package vrts.nbu.admin.bmr.db;

import java.util.List;
import java.util.ListIterator;

import org.jdom.Element;

/**
 *
 * Auto "Generated" Class SharedSvmVolume
 */

public class SharedSvmVolume extends SharedLogicalVolume implements IDbId {

	/**
	 * Column constants are qualified by table, e.g. c_SvmVolumeId is
	 * "BmrDba.BMR_SharedSvmVolume.SvmVolumeId".
	 */
	public static final String	m_TableName = "BmrDba.BMR_SharedSvmVolume";

	// Constants for the columns name of the {@link BMR_SharedSvmVolume} table
	public static final String	c_Id = m_TableName + ".Id";
	public static final String	c_Name = m_TableName + ".Name";
	public static final String	c_ClusterResourceId = m_TableName + ".ClusterResourceId";
	public static final String	c_SvmVolumeId = m_TableName + ".SvmVolumeId";

	// Constructor

	/**
	 * 
	 * Class Constructor: SharedSvmVolume. This method is to be called when creating an empty object, which will be populated using the xml file.
	 *
	 */
	public SharedSvmVolume() {
	}


	/**
	 * Accessor method for SvmVolumeId 
 	 */	
	public long getSvmVolumeId() {
            return m_SvmVolumeId;
        }

 	/**
	 * Accessor method for SvmVolumeId 
 	 */	
	public void setSvmVolumeId(long newSvmVolumeId) {
            m_SvmVolumeId = newSvmVolumeId;
            // Sets the m_dirty declared in this class on every call, changed value or not.
            m_dirty = true;
        }
	/**
	 * Definition of  SvmVolumeId: long;
 	 */
	protected long	m_SvmVolumeId;



	/**
	 * The id of the object is already present in the database ?
 	 */
	protected boolean	m_idFromDB = false;

	/**
	 * Has the object been modified since its creation or from the time it was read in the database ?
 	 */
	protected boolean	m_dirty = false;

		/**
		 * Inherited members are written directly, so a member added to SharedLogicalVolume is not
		 * saved until it is listed here and in readXml.
		 */
		@Override
		protected int writeXml(XmlParser parser) {
			Element parent = parser.getElement();
			Element self = parser.appendElement(parent, new String("SharedSvmVolume"));
			// Save super class members
			
			parser.appendValue(self, "Id", m_Id);
			parser.appendValue(self, "Name", m_Name);
			parser.appendValue(self, "ClusterResourceId", m_ClusterResourceId);
			parser.appendValue(self, "SvmVolumeId", m_SvmVolumeId);
			return 0;
		}
	
		/**
		 * Matching is by child name, so order is free. Unknown names are reported on stderr and
		 * skipped, and missing ones keep their value. Reading does not mark the object dirty, and
		 * the method always returns 0.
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
					else if("SvmVolumeId".equals(l_element.getName())) m_SvmVolumeId = parser.copyNodeValueTolong(l_element);
					else {
						java.lang.System.err.println("Unknown node type "+l_element.getName());
					}
				}
			}
			return 0;
		}
	

	}
