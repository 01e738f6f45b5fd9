/*
 * Maps one row of BmrDba.BMR_SfwVolume to an object and converts it to and from XML through
 * XmlParser. Setters for the columns declared here set m_dirty, and the columns inherited from
 * Volume are handled only by the XML methods. Three int columns, Type, Layout and Dump, are
 * written as strings through WINDOWS_VOLUME_TYPE, VOLUME_LAYOUT and DUMP_TYPE and read back with
 * getIntVal. A round trip therefore restores the same int only when each getStringVal and
 * getIntVal pair map to each other. The other columns are written and read in their own types.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/** *
* >pcb_generated_class<
*
***/
public class SfwVolume extends  vrts.nbu.admin.bmr.db.Volume
        implements vrts.nbu.admin.bmr.db.IDbId{

	///////////////////////////////////////////////////////////
	/// public constants
	///////////////////////////////////////////////////////////
	public static final String  m_TableName = "BmrDba.BMR_SfwVolume";

	/**
	 * Each constant is the table name, a dot and the column, for example c_DriveLetter is
	 * "BmrDba.BMR_SfwVolume.DriveLetter". Their order matches the order of the children that
	 * writeXml writes.
	 */
	public static final String  c_DeviceName 					= m_TableName + ".DeviceName";
	public static final String  c_DriveLetter 					= m_TableName + ".DriveLetter";
	public static final String  c_IsBoot 					= m_TableName + ".IsBoot";
	public static final String  c_IsSystem 					= m_TableName + ".IsSystem";
	public static final String  c_Type 					= m_TableName + ".Type";
	public static final String  c_State 					= m_TableName + ".State";
	public static final String  c_Id 					= m_TableName + ".Id";
	public static final String  c_MappedFromId 					= m_TableName + ".MappedFromId";
	public static final String  c_Name 					= m_TableName + ".Name";
	public static final String  c_Length 					= m_TableName + ".Length";
	public static final String  c_Layout 					= m_TableName + ".Layout";
	public static final String  c_Columns 					= m_TableName + ".Columns";
	public static final String  c_StripeWidth 					= m_TableName + ".StripeWidth";
	public static final String  c_Copies 					= m_TableName + ".Copies";
	public static final String  c_System 					= m_TableName + ".System";
	public static final String  c_Swap 					= m_TableName + ".Swap";
	public static final String  c_Dump 					= m_TableName + ".Dump";
	public static final String  c_EsmId 					= m_TableName + ".EsmId";
	public static final String  c_VolumeSetId 					= m_TableName + ".VolumeSetId";
	public static final String  c_SfwDiskGroupId 					= m_TableName + ".SfwDiskGroupId";

	/** *
	 * >pcb_generated_getter< (m_DeviceName)
	 **/    
	public String getDeviceName() {
		return m_DeviceName;
	}


	/** *
	 * >pcb_generated_setter< (m_DeviceName)
	 **/    
	public void setDeviceName(String DeviceName)
	{
		m_DeviceName = DeviceName;
		// Every setter in this class sets m_dirty on each call, whether or not the value changes.
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_DriveLetter)
	 **/    
	public String getDriveLetter() {
		return m_DriveLetter;
	}


	/** *
	 * >pcb_generated_setter< (m_DriveLetter)
	 **/    
	public void setDriveLetter(String DriveLetter)
	{
		m_DriveLetter = DriveLetter;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_IsBoot)
	 **/    
	public boolean getIsBoot() {
		return m_IsBoot;
	}


	/** *
	 * >pcb_generated_setter< (m_IsBoot)
	 **/    
	public void setIsBoot(boolean IsBoot)
	{
		m_IsBoot = IsBoot;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_IsSystem)
	 **/    
	public boolean getIsSystem() {
		return m_IsSystem;
	}


	/** *
	 * >pcb_generated_setter< (m_IsSystem)
	 **/    
	public void setIsSystem(boolean IsSystem)
	{
		m_IsSystem = IsSystem;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_Type)
	 **/    
	public int getType() {
		return m_Type;
	}


	/** *
	 * >pcb_generated_setter< (m_Type)
	 **/    
	public void setType(int Type)
	{
		// Any int is accepted and stored raw. It is turned into a name only when writeXml calls
		// WINDOWS_VOLUME_TYPE.getStringVal.
		m_Type = Type;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_State)
	 **/    
	public int getState() {
		return m_State;
	}


	/** *
	 * >pcb_generated_setter< (m_State)
	 **/    
	public void setState(int State)
	{
		m_State = State;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_SfwDiskGroupId)
	 **/    
	public long getSfwDiskGroupId() {
		return m_SfwDiskGroupId;
	}


	/** *
	 * >pcb_generated_setter< (m_SfwDiskGroupId)
	 **/    
	public void setSfwDiskGroupId(long SfwDiskGroupId)
	{
		m_SfwDiskGroupId = SfwDiskGroupId;
		m_dirty = true;
		
	}



	
	///////////////////////////////////////////////////////////
	/// protected members
	///////////////////////////////////////////////////////////

	protected String m_DeviceName ;

	/**
	 * Strings, unlike the primitive fields, start as null until a setter or readXml assigns them.
	 */
	protected String m_DriveLetter ;


	/** *
	 * bit field 
	**/
	protected boolean m_IsBoot ;


	/** *
	 * bit field 
	**/
	protected boolean m_IsSystem ;

	/**
	 * Held as an int in memory but carried in XML as the name given by WINDOWS_VOLUME_TYPE.
	 */
	protected int m_Type ;

	/**
	 * Unlike Type, State is written and read as a plain int, with no name mapping.
	 */
	protected int m_State ;

	protected long m_SfwDiskGroupId ;


	protected boolean m_idFromDB = false;
	/**
	 * Setters set this to true; no code in this class sets it back, and readXml does not change
	 * it.
	 */
	protected boolean m_dirty = false;

	///////////////////////////////////////////////////////////
	/// xml marshaling methods.
	///////////////////////////////////////////////////////////

    protected int writeXml(XmlParser xmlParser){
		Element element = null;

		// Appends a SfwVolume element under the parser's current element, then one child per
		// column, covering the local fields and the inherited fields from Volume.
		element = xmlParser.appendElement(xmlParser.getElement(), new String("SfwVolume"));
		xmlParser.appendValue(element, new String("DeviceName"), 
		m_DeviceName);
		
		xmlParser.appendValue(element, new String("DriveLetter"), 
		m_DriveLetter);
		
		xmlParser.appendValue(element, new String("IsBoot"), 
		m_IsBoot);
		
		xmlParser.appendValue(element, new String("IsSystem"), 
		m_IsSystem);
		
		// Writes the name that getStringVal returns for the int, not the number itself; readXml
		// reverses this with getIntVal.
		xmlParser.appendValue(element, new String("Type"), 
		 WINDOWS_VOLUME_TYPE.getStringVal(m_Type));
		
		
		xmlParser.appendValue(element, new String("State"), 
		m_State);
		
		xmlParser.appendValue(element, new String("Id"), 
		m_Id);
		
		xmlParser.appendValue(element, new String("MappedFromId"), 
		m_MappedFromId);
		
		xmlParser.appendValue(element, new String("Name"), 
		m_Name);
		
		xmlParser.appendValue(element, new String("Length"), 
		m_Length);
		
		// Layout is inherited, but it is converted here the same way as Type, through
		// VOLUME_LAYOUT.
		xmlParser.appendValue(element, new String("Layout"), 
		 VOLUME_LAYOUT.getStringVal(m_Layout));
		
		
		xmlParser.appendValue(element, new String("Columns"), 
		m_Columns);
		
		xmlParser.appendValue(element, new String("StripeWidth"), 
		m_StripeWidth);
		
		xmlParser.appendValue(element, new String("Copies"), 
		m_Copies);
		
		xmlParser.appendValue(element, new String("System"), 
		m_System);
		
		xmlParser.appendValue(element, new String("Swap"), 
		m_Swap);
		
		// Dump is also written as a name, mapped through DUMP_TYPE.
		xmlParser.appendValue(element, new String("Dump"), 
		 DUMP_TYPE.getStringVal(m_Dump));
		
		
		xmlParser.appendValue(element, new String("EsmId"), 
		m_EsmId);
		
		xmlParser.appendValue(element, new String("VolumeSetId"), 
		m_VolumeSetId);
		
		xmlParser.appendValue(element, new String("SfwDiskGroupId"), 
		m_SfwDiskGroupId);
		

	
		// Always returns 0 regardless of what the parser calls did.
		return 0;
    }
    
    protected int readXml(org.jdom.Element element, XmlParser xmlParser) {
		org.jdom.Element node = null;
		Object value = null;

		// A null element leaves the object unchanged and returns 0.
		if ( null == element )
			return 0;

		java.util.List children = element.getChildren();
		// Children may come in any order. A repeated name keeps its last value, and absent names
		// leave their fields as they were.
		for (java.util.ListIterator iter = children.listIterator(); iter.hasNext(); ) {
			node = (org.jdom.Element)iter.next();
			if ( node.getName().equals("DeviceName") ) {
				m_DeviceName = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("DriveLetter") ) {
				m_DriveLetter = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("IsBoot") ) {
				m_IsBoot = xmlParser.copyNodeValueToboolean(node); 
			} else 			if ( node.getName().equals("IsSystem") ) {
				m_IsSystem = xmlParser.copyNodeValueToboolean(node); 
			} else 			if ( node.getName().equals("Type") ) { 
				// Reads the child as a string and maps it back to the int with getIntVal, the
				// inverse of the getStringVal call in writeXml.
				m_Type = WINDOWS_VOLUME_TYPE.getIntVal(xmlParser.copyNodeValueToString(node)); 
			} else 			if ( node.getName().equals("State") ) {
				m_State = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("Id") ) {
				m_Id = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("MappedFromId") ) {
				m_MappedFromId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("Name") ) {
				m_Name = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("Length") ) {
				m_Length = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("Layout") ) { 
				// Layout uses the same string-to-int mapping through VOLUME_LAYOUT.
				m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(node)); 
			} else 			if ( node.getName().equals("Columns") ) {
				m_Columns = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("StripeWidth") ) {
				m_StripeWidth = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("Copies") ) {
				m_Copies = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("System") ) {
				m_System = xmlParser.copyNodeValueToboolean(node); 
			} else 			if ( node.getName().equals("Swap") ) {
				m_Swap = xmlParser.copyNodeValueToboolean(node); 
			} else 			if ( node.getName().equals("Dump") ) { 
				// Dump goes back to an int through DUMP_TYPE.getIntVal.
				m_Dump = DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(node)); 
			} else 			if ( node.getName().equals("EsmId") ) {
				m_EsmId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("VolumeSetId") ) {
				m_VolumeSetId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("SfwDiskGroupId") ) {
				m_SfwDiskGroupId = xmlParser.copyNodeValueTolong(node); 
			} else {
		            // An unrecognized child is reported on standard error and skipped, so one
		            // unknown name does not stop the rest from loading.
		            java.lang.System.err.println("Unknown node type " + node.getName());							
			}
		}
		return 0;
    }
	

}
