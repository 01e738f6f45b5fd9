/*
 * Holds one row of the BmrDba.BMR_SfwSharedMount table as an object and converts it to and from
 * XML through an XmlParser. The setter marks the object as changed through m_dirty, while readXml
 * assigns fields directly and leaves m_dirty as it was. writeXml emits child elements under the
 * same names that readXml matches, so an element written here can be read back into an equal set
 * of fields.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/** *
* >pcb_generated_class<
*
***/
public class SfwSharedMount extends  vrts.nbu.admin.bmr.db.SharedMount
        implements vrts.nbu.admin.bmr.db.IDbId{

	///////////////////////////////////////////////////////////
	/// public constants
	///////////////////////////////////////////////////////////
	public static final String  m_TableName = "BmrDba.BMR_SfwSharedMount";

	/**
	 * Each constant is the table name, a dot and the column, so c_Id is
	 * "BmrDba.BMR_SfwSharedMount.Id"; most of these columns match fields inherited from
	 * SharedMount rather than declared here.
	 */
	public static final String  c_Id 					= m_TableName + ".Id";
	public static final String  c_MountPoint 					= m_TableName + ".MountPoint";
	public static final String  c_BlockDevice 					= m_TableName + ".BlockDevice";
	public static final String  c_FST 					= m_TableName + ".FST";
	public static final String  c_FsckOpt 					= m_TableName + ".FsckOpt";
	public static final String  c_MountOpt 					= m_TableName + ".MountOpt";
	public static final String  c_SnapUnmount 					= m_TableName + ".SnapUnmount";
	public static final String  c_ClusterResourceId 					= m_TableName + ".ClusterResourceId";
	public static final String  c_SharedSfwVolumeId 					= m_TableName + ".SharedSfwVolumeId";

	/** *
	 * >pcb_generated_getter< (m_SharedSfwVolumeId)
	 **/    
	public long getSharedSfwVolumeId() {
		return m_SharedSfwVolumeId;
	}


	/** *
	 * >pcb_generated_setter< (m_SharedSfwVolumeId)
	 **/    
	public void setSharedSfwVolumeId(long SharedSfwVolumeId)
	{
		// Stores the key exactly as given, with no lookup of the referenced volume row.
		m_SharedSfwVolumeId = SharedSfwVolumeId;
		// The flag is set on every call, even when the new value equals the old one.
		m_dirty = true;
		
	}



	
	///////////////////////////////////////////////////////////
	/// protected members
	///////////////////////////////////////////////////////////

	/** *
	 *  FK to Id in BMR_SfwSharedVolume
	**/
	protected long m_SharedSfwVolumeId ;


	protected boolean m_idFromDB = false;
	/**
	 * The setter sets this to true; nothing in this class clears it, and readXml does not touch
	 * it.
	 */
	protected boolean m_dirty = false;

	///////////////////////////////////////////////////////////
	/// xml marshaling methods.
	///////////////////////////////////////////////////////////

    protected int writeXml(XmlParser xmlParser){
		Element element = null;

		// Appends a new SfwSharedMount element under the parser's current element, then one child
		// per column in the same order as the c_ constants, with inherited and local fields alike.
		element = xmlParser.appendElement(xmlParser.getElement(), new String("SfwSharedMount"));
		xmlParser.appendValue(element, new String("Id"), 
		m_Id);
		
		xmlParser.appendValue(element, new String("MountPoint"), 
		m_MountPoint);
		
		xmlParser.appendValue(element, new String("BlockDevice"), 
		m_BlockDevice);
		
		xmlParser.appendValue(element, new String("FST"), 
		m_FST);
		
		xmlParser.appendValue(element, new String("FsckOpt"), 
		m_FsckOpt);
		
		xmlParser.appendValue(element, new String("MountOpt"), 
		m_MountOpt);
		
		xmlParser.appendValue(element, new String("SnapUnmount"), 
		m_SnapUnmount);
		
		xmlParser.appendValue(element, new String("ClusterResourceId"), 
		m_ClusterResourceId);
		
		xmlParser.appendValue(element, new String("SharedSfwVolumeId"), 
		m_SharedSfwVolumeId);
		

	
		// Always returns 0, so callers get no failure signal from this method.
		return 0;
    }
    
    protected int readXml(org.jdom.Element element, XmlParser xmlParser) {
		org.jdom.Element node = null;
		Object value = null;

		// A null element leaves every field unchanged and still returns 0.
		if ( null == element )
			return 0;

		java.util.List children = element.getChildren();
		// Names are matched exactly and case-sensitively. If a name repeats, the last one wins,
		// and fields with no child in the XML keep their current values.
		for (java.util.ListIterator iter = children.listIterator(); iter.hasNext(); ) {
			node = (org.jdom.Element)iter.next();
			if ( node.getName().equals("Id") ) {
				m_Id = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("MountPoint") ) {
				m_MountPoint = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("BlockDevice") ) {
				m_BlockDevice = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("FST") ) {
				m_FST = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("FsckOpt") ) {
				m_FsckOpt = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("MountOpt") ) {
				m_MountOpt = xmlParser.copyNodeValueToString(node); 
			} else 			if ( node.getName().equals("SnapUnmount") ) {
				m_SnapUnmount = xmlParser.copyNodeValueToint(node); 
			} else 			if ( node.getName().equals("ClusterResourceId") ) {
				m_ClusterResourceId = xmlParser.copyNodeValueTolong(node); 
			} else 			if ( node.getName().equals("SharedSfwVolumeId") ) {
				m_SharedSfwVolumeId = xmlParser.copyNodeValueTolong(node); 
			} else {
		            // An unrecognized child is reported on standard error and skipped, and the
		            // loop goes on with the rest.
		            java.lang.System.err.println("Unknown node type " + node.getName());							
			}
		}
		return 0;
    }
	

}
