/*
 * Maps one row of BmrDba.BMR_SharedAixLogicalVolume to an object and converts it to and from XML
 * through XmlParser. Only AixLogicalVolumeId is declared here, and its setter marks the object as
 * changed through m_dirty. Id, Name and ClusterResourceId are inherited from SharedLogicalVolume
 * and are passed through both XML methods under the same child names.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/** *
* >pcb_generated_class<
*
***/
public class SharedAixLogicalVolume extends  vrts.nbu.admin.bmr.db.SharedLogicalVolume
        implements vrts.nbu.admin.bmr.db.IDbId{

	///////////////////////////////////////////////////////////
	/// public constants
	///////////////////////////////////////////////////////////
	public static final String  m_TableName = "BmrDba.BMR_SharedAixLogicalVolume";

	public static final String  c_Id 					= m_TableName + ".Id";
	public static final String  c_Name 					= m_TableName + ".Name";
	public static final String  c_ClusterResourceId 					= m_TableName + ".ClusterResourceId";
	/**
	 * Each constant is the table name, a dot and the column, so this one is
	 * "BmrDba.BMR_SharedAixLogicalVolume.AixLogicalVolumeId".
	 */
	public static final String  c_AixLogicalVolumeId 					= m_TableName + ".AixLogicalVolumeId";

	/** *
	 * >pcb_generated_getter< (m_AixLogicalVolumeId)
	 **/    
	public long getAixLogicalVolumeId() {
		return m_AixLogicalVolumeId;
	}


	/** *
	 * >pcb_generated_setter< (m_AixLogicalVolumeId)
	 **/    
	public void setAixLogicalVolumeId(long AixLogicalVolumeId)
	{
		m_AixLogicalVolumeId = AixLogicalVolumeId;
		// The flag is set on every call, even if the id is unchanged.
		m_dirty = true;
		
	}



	
	///////////////////////////////////////////////////////////
	/// protected members
	///////////////////////////////////////////////////////////

	/** *
	 * Mapped AixLogicalVolume 
	**/
	protected long m_AixLogicalVolumeId ;


	protected boolean m_idFromDB = false;
	/**
	 * Only the setter sets this; readXml assigns fields without touching it.
	 */
	protected boolean m_dirty = false;

	///////////////////////////////////////////////////////////
	/// xml marshaling methods.
	///////////////////////////////////////////////////////////

    protected int writeXml(XmlParser xmlParser){
		Element element = null;

		// Appends a SharedAixLogicalVolume element under the parser's current element with four
		// children, in the same order as the c_ constants.
		element = xmlParser.appendElement(xmlParser.getElement(), new String("SharedAixLogicalVolume"));
		xmlParser.appendValue(element, new String("Id"), 
		m_Id);
		
		xmlParser.appendValue(element, new String("Name"), 
		m_Name);
		
		xmlParser.appendValue(element, new String("ClusterResourceId"), 
		m_ClusterResourceId);
		
		xmlParser.appendValue(element, new String("AixLogicalVolumeId"), 
		m_AixLogicalVolumeId);
		

	
		return 0;
    }
    
    protected int readXml(org.jdom.Element element, XmlParser xmlParser) {
		org.jdom.Element node = null;
		Object value = null;

		// A null element changes nothing and returns 0.
		if ( null == element )
			return 0;

		java.util.List children = element.getChildren();
		// Names are matched exactly; a repeated child overwrites the earlier value, and a missing
		// child leaves its field unchanged.
		for (java.util.ListIterator iter = children.listIterator(); iter.hasNext(); ) {
			node = (org.jdom.Element)iter.next();
			if ( node.getName().equals("Id") ) {
				m_Id = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("Name") ) {
				m_Name = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("ClusterResourceId") ) {
				m_ClusterResourceId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("AixLogicalVolumeId") ) {
				m_AixLogicalVolumeId = xmlParser.copyNodeValueTolong(node); 
			} else {
		            // An unknown child is printed to standard error and ignored, and the loop
		            // continues.
		            java.lang.System.err.println("Unknown node type " + node.getName());							
			}
		}
		return 0;
    }
	

}
