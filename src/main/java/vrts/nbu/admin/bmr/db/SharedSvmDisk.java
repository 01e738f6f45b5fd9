package vrts.nbu.admin.bmr.db;

import java.util.List;
import java.util.ListIterator;

import org.jdom.Element;

/**
 *
 * Auto "Generated" Class SharedSvmDisk
 */

public class SharedSvmDisk extends SharedPhysicalVolume implements IDbId {

	/**
	 * Column constants are qualified by table, e.g. c_SvmDiskId is
	 * "BmrDba.BMR_SharedSvmDisk.SvmDiskId".
	 */
	public static final String	m_TableName = "BmrDba.BMR_SharedSvmDisk";

	// Constants for the columns name of the {@link BMR_SharedSvmDisk} table
	public static final String	c_Id = m_TableName + ".Id";
	public static final String	c_Name = m_TableName + ".Name";
	public static final String	c_ResourceName = m_TableName + ".ResourceName";
	public static final String	c_ResourceOrder = m_TableName + ".ResourceOrder";
	public static final String	c_StartingBlock = m_TableName + ".StartingBlock";
	public static final String	c_Location = m_TableName + ".Location";
	public static final String	c_Restricted = m_TableName + ".Restricted";
	public static final String	c_ClusterResourceId = m_TableName + ".ClusterResourceId";
	public static final String	c_SvmDiskId = m_TableName + ".SvmDiskId";
	public static final String	c_SharedSvmDiskSetId = m_TableName + ".SharedSvmDiskSetId";

	// Constructor

	/**
	 * 
	 * Class Constructor: SharedSvmDisk. This method is to be called when creating an empty object, which will be populated using the xml file.
	 *
	 */
	public SharedSvmDisk() {
	}


	/**
	 * Accessor method for SvmDiskId 
 	 */	
	public long getSvmDiskId() {
            return m_SvmDiskId;
        }

 	/**
	 * Accessor method for SvmDiskId 
 	 */	
	public void setSvmDiskId(long newSvmDiskId) {
            m_SvmDiskId = newSvmDiskId;
            // Marks the object modified on every call, even when the value is unchanged.
            m_dirty = true;
        }
	/**
	 * Definition of  SvmDiskId: long;
 	 */
	protected long	m_SvmDiskId;



	/**
	 * Accessor method for SharedSvmDiskSetId 
 	 */	
	public long getSharedSvmDiskSetId() {
            return m_SharedSvmDiskSetId;
        }

 	/**
	 * Accessor method for SharedSvmDiskSetId 
 	 */	
	public void setSharedSvmDiskSetId(long newSharedSvmDiskSetId) {
            m_SharedSvmDiskSetId = newSharedSvmDiskSetId;
            m_dirty = true;
        }
	/**
	 * Definition of  SharedSvmDiskSetId: long;
 	 */
	protected long	m_SharedSvmDiskSetId;



	/**
	 * The id of the object is already present in the database ?
 	 */
	protected boolean	m_idFromDB = false;

	/**
	 * Has the object been modified since its creation or from the time it was read in the database ?
 	 */
	protected boolean	m_dirty = false;

		/**
		 * Child names written here must match the names readXml tests for, or the value is
		 * reported as unknown and lost on reading. Inherited members are written directly, so a
		 * member added to SharedPhysicalVolume must be added here too.
		 */
		@Override
		protected int writeXml(XmlParser parser) {
			Element parent = parser.getElement();
			Element self = parser.appendElement(parent, new String("SharedSvmDisk"));
			// Save super class members
			
			parser.appendValue(self, "Id", m_Id);
			parser.appendValue(self, "Name", m_Name);
			parser.appendValue(self, "ResourceName", m_ResourceName);
			parser.appendValue(self, "ResourceOrder", m_ResourceOrder);
			parser.appendValue(self, "StartingBlock", m_StartingBlock);
			parser.appendValue(self, "Location", m_Location);
			parser.appendValue(self, "Restricted", m_Restricted);
			parser.appendValue(self, "ClusterResourceId", m_ClusterResourceId);
			parser.appendValue(self, "SvmDiskId", m_SvmDiskId);
			parser.appendValue(self, "SharedSvmDiskSetId", m_SharedSvmDiskSetId);
			return 0;
		}
	
		/**
		 * Children are matched by name, so their order does not matter. Unknown names go to stderr
		 * and are skipped. Missing children keep the current value, and a repeated child keeps the
		 * last one. A null element reads nothing. The method returns 0 in every case, and m_dirty
		 * is not changed.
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
					else if("ResourceName".equals(l_element.getName())) m_ResourceName = parser.copyNodeValueToString(l_element);
					else if("ResourceOrder".equals(l_element.getName())) m_ResourceOrder = parser.copyNodeValueToint(l_element);
					else if("StartingBlock".equals(l_element.getName())) m_StartingBlock = parser.copyNodeValueToint(l_element);
					else if("Location".equals(l_element.getName())) m_Location = parser.copyNodeValueToString(l_element);
					else if("Restricted".equals(l_element.getName())) m_Restricted = parser.copyNodeValueToint(l_element);
					else if("ClusterResourceId".equals(l_element.getName())) m_ClusterResourceId = parser.copyNodeValueTolong(l_element);
					else if("SvmDiskId".equals(l_element.getName())) m_SvmDiskId = parser.copyNodeValueTolong(l_element);
					else if("SharedSvmDiskSetId".equals(l_element.getName())) m_SharedSvmDiskSetId = parser.copyNodeValueTolong(l_element);
					else {
						java.lang.System.err.println("Unknown node type "+l_element.getName());
					}
				}
			}
			return 0;
		}
	

	}
