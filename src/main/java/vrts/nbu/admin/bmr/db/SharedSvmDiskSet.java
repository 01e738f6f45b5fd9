package vrts.nbu.admin.bmr.db;

import java.util.List;
import java.util.ListIterator;

import org.jdom.Element;

/**
 *
 * Auto "Generated" Class SharedSvmDiskSet
 */

public class SharedSvmDiskSet extends SharedVolumeGroup implements IDbId {

	/**
	 * Column constants are qualified by table, e.g. c_VMdg is "BmrDba.BMR_SharedSvmDiskSet.VMdg".
	 */
	public static final String	m_TableName = "BmrDba.BMR_SharedSvmDiskSet";

	// Constants for the columns name of the {@link BMR_SharedSvmDiskSet} table
	public static final String	c_Id = m_TableName + ".Id";
	public static final String	c_Name = m_TableName + ".Name";
	public static final String	c_MajorNumber = m_TableName + ".MajorNumber";
	public static final String	c_VMdg = m_TableName + ".VMdg";
	public static final String	c_Restricted = m_TableName + ".Restricted";
	public static final String	c_ClusterResourceId = m_TableName + ".ClusterResourceId";
	public static final String	c_SvmDiskSetId = m_TableName + ".SvmDiskSetId";

	// Constructor

	/**
	 * 
	 * Class Constructor: SharedSvmDiskSet. This method is to be called when creating an empty object, which will be populated using the xml file.
	 *
	 */
	public SharedSvmDiskSet() {
	}


	/**
	 * Accessor method for SvmDiskSetId 
 	 */	
	public long getSvmDiskSetId() {
            return m_SvmDiskSetId;
        }

 	/**
	 * Accessor method for SvmDiskSetId 
 	 */	
	public void setSvmDiskSetId(long newSvmDiskSetId) {
            m_SvmDiskSetId = newSvmDiskSetId;
            // This sets the m_dirty declared in this class, which hides the one in
            // SharedVolumeGroup. Inherited setters such as setName set the superclass flag
            // instead, so the two flags can hold different values.
            m_dirty = true;
        }
	/**
	 * Definition of  SvmDiskSetId: long;
 	 */
	protected long	m_SvmDiskSetId;



	/**
	 * The id of the object is already present in the database ?
 	 */
	protected boolean	m_idFromDB = false;

	/**
	 * Has the object been modified since its creation or from the time it was read in the database ?
 	 */
	protected boolean	m_dirty = false;

		/**
		 * Writes every SharedVolumeGroup member itself plus SvmDiskSetId instead of calling the
		 * superclass writer, so a member added to SharedVolumeGroup must also be added here and in
		 * readXml.
		 */
		@Override
		protected int writeXml(XmlParser parser) {
			Element parent = parser.getElement();
			Element self = parser.appendElement(parent, new String("SharedSvmDiskSet"));
			// Save super class members
			
			parser.appendValue(self, "Id", m_Id);
			parser.appendValue(self, "Name", m_Name);
			parser.appendValue(self, "MajorNumber", m_MajorNumber);
			parser.appendValue(self, "VMdg", m_VMdg);
			parser.appendValue(self, "Restricted", m_Restricted);
			parser.appendValue(self, "ClusterResourceId", m_ClusterResourceId);
			parser.appendValue(self, "SvmDiskSetId", m_SvmDiskSetId);
			return 0;
		}
	
		/**
		 * Children are matched by name in any order. Unknown names go to stderr and are skipped,
		 * and missing ones keep their current value. The flags m_dirty and m_idFromDB are left
		 * untouched, and the method always returns 0.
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
					else if("MajorNumber".equals(l_element.getName())) m_MajorNumber = parser.copyNodeValueToString(l_element);
					else if("VMdg".equals(l_element.getName())) m_VMdg = parser.copyNodeValueToint(l_element);
					else if("Restricted".equals(l_element.getName())) m_Restricted = parser.copyNodeValueToint(l_element);
					else if("ClusterResourceId".equals(l_element.getName())) m_ClusterResourceId = parser.copyNodeValueTolong(l_element);
					else if("SvmDiskSetId".equals(l_element.getName())) m_SvmDiskSetId = parser.copyNodeValueTolong(l_element);
					else {
						java.lang.System.err.println("Unknown node type "+l_element.getName());
					}
				}
			}
			return 0;
		}
	

	}
