package vrts.nbu.admin.bmr.db;

import java.util.List;
import java.util.ListIterator;

import org.jdom.Element;

/**
 *
 * Auto "Generated" Class SharedVolumeGroup
 */

public class SharedVolumeGroup implements IDbId {

	/**
	 * Column constants are qualified by table, e.g. c_Restricted is
	 * "BmrDba.BMR_SharedVolumeGroup.Restricted".
	 */
	public static final String	m_TableName = "BmrDba.BMR_SharedVolumeGroup";

	// Constants for the columns name of the {@link BMR_SharedVolumeGroup} table
	public static final String	c_Id = m_TableName + ".Id";
	public static final String	c_Name = m_TableName + ".Name";
	public static final String	c_MajorNumber = m_TableName + ".MajorNumber";
	public static final String	c_VMdg = m_TableName + ".VMdg";
	public static final String	c_Restricted = m_TableName + ".Restricted";
	public static final String	c_ClusterResourceId = m_TableName + ".ClusterResourceId";

	/**
	 * Accessor method for Id 
 	 */	
	@Override
	public long getId() {
            return m_Id;
        }

 	/**
	 * Accessor method for Id 
 	 */	
	@Override
	public void setId(long newId) {
            // Marks the object modified but leaves m_idFromDB alone, so assigning an id here does
            // not record it as coming from the database.
            m_Id = newId;
            m_dirty = true;
        }
	/**
	 * Definition of  Id: long;
 	 */
	protected long	m_Id;


	/**
	 * Accessor method for Name 
 	 */	
	public String getName() {
            return m_Name;
        }

	/**
	 * Returns null when no name has been set or read.
	 */
	@Override
	public String toString() {
		return m_Name;
	}

 	/**
	 * Accessor method for Name 
 	 */	
	public void setName(String newName) {
            m_Name = newName;
            // Sets this class's m_dirty. A subclass that declares its own m_dirty, as
            // SharedSvmDiskSet does, does not see this change in its own flag.
            m_dirty = true;
        }
	/**
	 * Definition of  Name: String;
 	 */
	protected String	m_Name;


	/**
	 * Accessor method for MajorNumber 
 	 */	
	public String getMajorNumber() {
            return m_MajorNumber;
        }

 	/**
	 * Accessor method for MajorNumber 
 	 */	
	public void setMajorNumber(String newMajorNumber) {
            m_MajorNumber = newMajorNumber;
            m_dirty = true;
        }
	/**
	 * Definition of  MajorNumber: String;
 	 */
	protected String	m_MajorNumber;


	/**
	 * Accessor method for VMdg 
 	 */	
	public int getVMdg() {
            return m_VMdg;
        }

 	/**
	 * Accessor method for VMdg 
 	 */	
	public void setVMdg(int newVMdg) {
            m_VMdg = newVMdg;
            m_dirty = true;
        }
	/**
	 * Definition of  VMdg: int;
 	 */
	protected int	m_VMdg;


	/**
	 * Accessor method for Restricted 
 	 */	
	public int getRestricted() {
            return m_Restricted;
        }

 	/**
	 * Accessor method for Restricted 
 	 */	
	public void setRestricted(int newRestricted) {
            m_Restricted = newRestricted;
            m_dirty = true;
        }
	/**
	 * Definition of  Restricted: int;
 	 */
	protected int	m_Restricted;


	/**
	 * Accessor method for ClusterResourceId 
 	 */	
	public long getClusterResourceId() {
            return m_ClusterResourceId;
        }

 	/**
	 * Accessor method for ClusterResourceId 
 	 */	
	public void setClusterResourceId(long newClusterResourceId) {
            m_ClusterResourceId = newClusterResourceId;
            m_dirty = true;
        }
	/**
	 * Definition of  ClusterResourceId: long;
 	 */
	protected long	m_ClusterResourceId;



	/**
	 * The id of the object is already present in the database ?
 	 */
	protected boolean	m_idFromDB = false;

	/**
	 * Has the object been modified since its creation or from the time it was read in the database ?
 	 */
	protected boolean	m_dirty = false;

	/**
	 * Appends this object as a SharedVolumeGroup element, with one child per member, under the parser's current element.
	 * 
	 * @param parser parser holding the element to which the new element is attached
	 */
		protected int writeXml(XmlParser parser) {
			// SharedSvmDiskSet overrides this method and writes these same members itself, so
			// adding, renaming or retyping a member here must be repeated there.
			Element parent = parser.getElement();
			Element self = parser.appendElement(parent, new String("SharedVolumeGroup"));
			
			parser.appendValue(self, "Id", m_Id);
			parser.appendValue(self, "Name", m_Name);
			parser.appendValue(self, "MajorNumber", m_MajorNumber);
			parser.appendValue(self, "VMdg", m_VMdg);
			parser.appendValue(self, "Restricted", m_Restricted);
			parser.appendValue(self, "ClusterResourceId", m_ClusterResourceId);
			return 0;
		}
	
		/**
		 * Children are matched by name, so order is free, and a repeated child keeps the last
		 * value. Unknown names go to stderr and are skipped, and missing ones keep the current
		 * value. A null element reads nothing. Fields are set directly, so m_dirty and m_idFromDB
		 * stay unchanged, and the method always returns 0.
		 */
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
					else {
						java.lang.System.err.println("Unknown node type "+l_element.getName());
					}
				}
			}
			return 0;
		}
	

	}
