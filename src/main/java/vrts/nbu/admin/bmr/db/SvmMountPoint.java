/*
 * Holds one row of the BmrDba.BMR_SvmMountPoint table, adding SvmVolumeId and SvmFileSystemId
 * links to the fields inherited from MountPoint. The two new setters mark the row dirty. writeXml
 * emits an SvmMountPoint element with nine children, and readXml reads them back into the fields
 * by name.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SvmMountPoint extends MountPoint implements IDbId {

    public static final String m_TableName			= "BmrDba.BMR_SvmMountPoint";

    /**
     * Each constant is the table name, a dot and the column name, for example
     * "BmrDba.BMR_SvmMountPoint.Location". They cover the inherited columns too.
     */
    public static final String c_SvmVolumeId		= m_TableName + ".SvmVolumeId";
    public static final String c_SvmFileSystemId	= m_TableName + ".SvmFileSystemId";
    public static final String c_Id					= m_TableName + ".Id";
    public static final String c_Location			= m_TableName + ".Location";
    public static final String c_DeviceName			= m_TableName + ".DeviceName";
    public static final String c_MpMode				= m_TableName + ".MpMode";
    public static final String c_Owner				= m_TableName + ".Owner";
    public static final String c_TheGroup			= m_TableName + ".TheGroup";
    public static final String c_MountFileSystem	= m_TableName + ".MountFileSystem";

	protected long m_SvmVolumeId;
	public long	getSvmVolumeId() {
		return m_SvmVolumeId;
	}
	public void	setSvmVolumeId(long l) {
		m_SvmVolumeId = l;
		// Only the setters raise the dirty flag; readXml assigns fields directly and leaves it
		// unchanged.
		m_dirty = true;
	}


	protected long m_SvmFileSystemId;
	public long	getSvmFileSystemId() {
		return m_SvmFileSystemId;
	}
	public void	setSvmFileSystemId(long l) {
		m_SvmFileSystemId = l;
		m_dirty = true;
	}


	protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Appends an SvmMountPoint element under writer.getElement(). The two ids declared here are
     * written first, then the inherited fields, and the method always returns 0.
     */
    protected int writeXml(XmlParser writer) {
		Element objectNode = null;

    	Element wrapper1 = writer.getElement();
    	String elem1 = "SvmMountPoint";
		objectNode = writer.appendElement(wrapper1, elem1);

		String name2 = "SvmVolumeId";
    	long value2 = m_SvmVolumeId;
    	writer.appendValue(objectNode, name2, value2);

		String name3 = "SvmFileSystemId";
    	long value3 = m_SvmFileSystemId;
    	writer.appendValue(objectNode, name3, value3);

		String name4 = "Id";
    	long value4 = m_Id;
    	writer.appendValue(objectNode, name4, value4);

		String name5 = "Location";
    	String value5 = m_Location;
    	writer.appendValue(objectNode, name5, value5);

		String name6 = "DeviceName";
    	String value6 = m_DeviceName;
    	writer.appendValue(objectNode, name6, value6);

		String name7 = "MpMode";
    	int value7 = m_MpMode;
    	// MpMode is written as a plain int, with no name mapping, so readXml reads it back with
    	// copyNodeValueToint.
    	writer.appendValue(objectNode, name7, value7);

		String name8 = "Owner";
    	// Owner and TheGroup are Strings in this class, so they use the String overload and are
    	// read back with copyNodeValueToString.
    	String value8 = m_Owner;
    	writer.appendValue(objectNode, name8, value8);

		String name9 = "TheGroup";
    	String value9 = m_TheGroup;
    	writer.appendValue(objectNode, name9, value9);

		String name10 = "MountFileSystem";
    	boolean value10 = m_MountFileSystem;
    	writer.appendValue(objectNode, name10, value10);


        return 0;
    }

    protected int readXml(Element complexNode, XmlParser parser) {

        Element targetNode = null;
        Element objectNode = null;

        java.util.ListIterator rowIterator = null;
        java.util.ListIterator listIterator = null;

        // A null node is ignored and 0 is returned.
        if(null == complexNode) return(0);

        rowIterator = complexNode.getChildren().listIterator();
        while(true == rowIterator.hasNext()) {

            objectNode = (Element)rowIterator.next();

			// Matching by name makes the write order irrelevant on read. A child that is missing
			// leaves its field as it was, and a duplicate child overwrites the earlier value.
			if(objectNode.getName().equals("SvmVolumeId")) {
				long value2 = parser.copyNodeValueTolong(objectNode);
				m_SvmVolumeId = value2;
			} else if(objectNode.getName().equals("SvmFileSystemId")) {
				long value3 = parser.copyNodeValueTolong(objectNode);
				m_SvmFileSystemId = value3;
			} else if(objectNode.getName().equals("Id")) {
				long value4 = parser.copyNodeValueTolong(objectNode);
				m_Id = value4;
			} else if(objectNode.getName().equals("Location")) {
				String value5 = parser.copyNodeValueToString(objectNode);
				m_Location = value5;
			} else if(objectNode.getName().equals("DeviceName")) {
				String value6 = parser.copyNodeValueToString(objectNode);
				m_DeviceName = value6;
			} else if(objectNode.getName().equals("MpMode")) {
				int value7 = parser.copyNodeValueToint(objectNode);
				m_MpMode = value7;
			} else if(objectNode.getName().equals("Owner")) {
				String value8 = parser.copyNodeValueToString(objectNode);
				m_Owner = value8;
			} else if(objectNode.getName().equals("TheGroup")) {
				String value9 = parser.copyNodeValueToString(objectNode);
				m_TheGroup = value9;
			} else if(objectNode.getName().equals("MountFileSystem")) {
				boolean value10 = parser.copyNodeValueToboolean(objectNode);
				m_MountFileSystem = value10;
			} else {
				// Unrecognised child names are printed to standard error and skipped.
				java.lang.System.err.println("Unknown node type "+objectNode.getName());
			}

        } // end of rowIterator

        return 0;
    
	}

}
