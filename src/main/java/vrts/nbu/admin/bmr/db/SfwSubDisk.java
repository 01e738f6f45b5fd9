/*
 * Maps one row of the BmrDba.BMR_SfwSubDisk table to an object and converts it to and from XML
 * through XmlParser. The columns declared here have getters and setters that set m_dirty. The
 * others (Id, MappedFromId, Name, Length, Offset, Encapsulated, ColumnIndex) are inherited from
 * SubDisk and are handled in this class only by the XML methods. writeXml emits every column in a
 * fixed order, while readXml accepts the children in any order and by the same names, so both
 * methods must be edited together when a column is added or renamed.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/** *
* >pcb_generated_class<
*
***/
public class SfwSubDisk extends  vrts.nbu.admin.bmr.db.SubDisk
        implements vrts.nbu.admin.bmr.db.IDbId{

	///////////////////////////////////////////////////////////
	/// public constants
	///////////////////////////////////////////////////////////
	public static final String  m_TableName = "BmrDba.BMR_SfwSubDisk";

	/**
	 * Each constant is the table name, a dot and the column, for example c_SfwDiskId is
	 * "BmrDba.BMR_SfwSubDisk.SfwDiskId". The constants are listed in the same order in which
	 * writeXml emits the children.
	 */
	public static final String  c_State 					= m_TableName + ".State";
	public static final String  c_AlertFlags 					= m_TableName + ".AlertFlags";
	public static final String  c_PartitionType 					= m_TableName + ".PartitionType";
	public static final String  c_CurrentPartitionNumber 					= m_TableName + ".CurrentPartitionNumber";
	public static final String  c_Id 					= m_TableName + ".Id";
	public static final String  c_MappedFromId 					= m_TableName + ".MappedFromId";
	public static final String  c_Name 					= m_TableName + ".Name";
	public static final String  c_Length 					= m_TableName + ".Length";
	public static final String  c_Offset 					= m_TableName + ".Offset";
	public static final String  c_Encapsulated 					= m_TableName + ".Encapsulated";
	public static final String  c_ColumnIndex 					= m_TableName + ".ColumnIndex";
	public static final String  c_SfwDiskId 					= m_TableName + ".SfwDiskId";
	public static final String  c_SfwPlexId 					= m_TableName + ".SfwPlexId";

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
		// Every setter in this class sets m_dirty on each call, so the flag records that a setter
		// ran, not that a value actually differs.
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_AlertFlags)
	 **/    
	public int getAlertFlags() {
		return m_AlertFlags;
	}


	/** *
	 * >pcb_generated_setter< (m_AlertFlags)
	 **/    
	public void setAlertFlags(int AlertFlags)
	{
		m_AlertFlags = AlertFlags;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_PartitionType)
	 **/    
	public long getPartitionType() {
		return m_PartitionType;
	}


	/** *
	 * >pcb_generated_setter< (m_PartitionType)
	 **/    
	public void setPartitionType(long PartitionType)
	{
		m_PartitionType = PartitionType;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_CurrentPartitionNumber)
	 **/    
	public int getCurrentPartitionNumber() {
		return m_CurrentPartitionNumber;
	}


	/** *
	 * >pcb_generated_setter< (m_CurrentPartitionNumber)
	 **/    
	public void setCurrentPartitionNumber(int CurrentPartitionNumber)
	{
		m_CurrentPartitionNumber = CurrentPartitionNumber;
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_SfwDiskId)
	 **/    
	public long getSfwDiskId() {
		return m_SfwDiskId;
	}


	/** *
	 * >pcb_generated_setter< (m_SfwDiskId)
	 **/    
	public void setSfwDiskId(long SfwDiskId)
	{
		m_SfwDiskId = SfwDiskId;
		// Stores the disk key as given; nothing here checks that the referenced disk row exists.
		m_dirty = true;
		
	}



	/** *
	 * >pcb_generated_getter< (m_SfwPlexId)
	 **/    
	public long getSfwPlexId() {
		return m_SfwPlexId;
	}


	/** *
	 * >pcb_generated_setter< (m_SfwPlexId)
	 **/    
	public void setSfwPlexId(long SfwPlexId)
	{
		m_SfwPlexId = SfwPlexId;
		m_dirty = true;
		
	}



	
	///////////////////////////////////////////////////////////
	/// protected members
	///////////////////////////////////////////////////////////

	protected int m_State ;

	protected int m_AlertFlags ;

	/**
	 * PartitionType is a long while the neighbouring fields are ints; readXml pairs each one with
	 * the matching copyNodeValueTo converter, so a type change here needs the same change there.
	 */
	protected long m_PartitionType ;

	protected int m_CurrentPartitionNumber ;

	/** *
	 * Physical disk. 
	**/
	protected long m_SfwDiskId ;

	/** *
	 * Plex. 
	**/
	protected long m_SfwPlexId ;


	protected boolean m_idFromDB = false;
	/**
	 * Setters set this to true; nothing in this class resets it, and readXml leaves it untouched.
	 */
	protected boolean m_dirty = false;

	///////////////////////////////////////////////////////////
	/// xml marshaling methods.
	///////////////////////////////////////////////////////////

    protected int writeXml(XmlParser xmlParser){
		Element element = null;

		// Creates a SfwSubDisk element under the parser's current element and writes all thirteen
		// columns. Encapsulated is passed as a boolean, and Length, Offset and the ids are passed
		// as longs.
		element = xmlParser.appendElement(xmlParser.getElement(), new String("SfwSubDisk"));
		xmlParser.appendValue(element, new String("State"), 
		m_State);
		
		xmlParser.appendValue(element, new String("AlertFlags"), 
		m_AlertFlags);
		
		xmlParser.appendValue(element, new String("PartitionType"), 
		m_PartitionType);
		
		xmlParser.appendValue(element, new String("CurrentPartitionNumber"), 
		m_CurrentPartitionNumber);
		
		xmlParser.appendValue(element, new String("Id"), 
		m_Id);
		
		xmlParser.appendValue(element, new String("MappedFromId"), 
		m_MappedFromId);
		
		xmlParser.appendValue(element, new String("Name"), 
		m_Name);
		
		xmlParser.appendValue(element, new String("Length"), 
		m_Length);
		
		xmlParser.appendValue(element, new String("Offset"), 
		m_Offset);
		
		xmlParser.appendValue(element, new String("Encapsulated"), 
		m_Encapsulated);
		
		xmlParser.appendValue(element, new String("ColumnIndex"), 
		m_ColumnIndex);
		
		xmlParser.appendValue(element, new String("SfwDiskId"), 
		m_SfwDiskId);
		
		xmlParser.appendValue(element, new String("SfwPlexId"), 
		m_SfwPlexId);
		

	
		// Always 0; this method has no failure path of its own.
		return 0;
    }
    
    protected int readXml(org.jdom.Element element, XmlParser xmlParser) {
		org.jdom.Element node = null;
		Object value = null;

		// A null element changes no field and returns 0.
		if ( null == element )
			return 0;

		java.util.List children = element.getChildren();
		// Names are matched exactly. A repeated child overwrites the earlier value, and a missing
		// one leaves its field as it was.
		for (java.util.ListIterator iter = children.listIterator(); iter.hasNext(); ) {
			node = (org.jdom.Element)iter.next();
			if ( node.getName().equals("State") ) {
				m_State = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("AlertFlags") ) {
				m_AlertFlags = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("PartitionType") ) {
				m_PartitionType = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("CurrentPartitionNumber") ) {
				m_CurrentPartitionNumber = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("Id") ) {
				m_Id = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("MappedFromId") ) {
				m_MappedFromId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("Name") ) {
				m_Name = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("Length") ) {
				m_Length = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("Offset") ) {
				m_Offset = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("Encapsulated") ) {
				// Read with the boolean converter to match the boolean value that writeXml
				// appends.
				m_Encapsulated = xmlParser.copyNodeValueToboolean(node); 
			} else 			if ( node.getName().equals("ColumnIndex") ) {
				m_ColumnIndex = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("SfwDiskId") ) {
				m_SfwDiskId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("SfwPlexId") ) {
				m_SfwPlexId = xmlParser.copyNodeValueTolong(node); 
			} else {
		            // An unknown child is printed to standard error and ignored, and parsing
		            // continues with the next child.
		            java.lang.System.err.println("Unknown node type " + node.getName());							
			}
		}
		return 0;
    }
	

}
