/*
 * Holds one row of the BmrDba.BMR_SvmFileSystem table, adding an SvmVolumeId field to the fields
 * it inherits from FileSystem. writeXml emits an SvmFileSystem element with thirteen children in a
 * fixed order, and readXml parses those children back into the fields by name. setSvmVolumeId is
 * the only setter declared here and marks the row dirty; loading from XML does not set the flag.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SvmFileSystem extends FileSystem implements IDbId {

    public static final String m_TableName			= "BmrDba.BMR_SvmFileSystem";

    /**
     * Each constant joins the table name and a column with a dot, for example
     * "BmrDba.BMR_SvmFileSystem.Id". They cover the inherited columns as well as SvmVolumeId.
     */
    public static final String c_Id					= m_TableName + ".Id";
    public static final String c_Type				= m_TableName + ".Type";
    public static final String c_UnitSize			= m_TableName + ".UnitSize";
    public static final String c_BlockSize			= m_TableName + ".BlockSize";
    public static final String c_TotalUnits			= m_TableName + ".TotalUnits";
    public static final String c_FreeUnits			= m_TableName + ".FreeUnits";
    public static final String c_UsedUnits			= m_TableName + ".UsedUnits";
    public static final String c_Inodes				= m_TableName + ".Inodes";
    public static final String c_LargeFiles			= m_TableName + ".LargeFiles";
    public static final String c_Nau				= m_TableName + ".Nau";
    public static final String c_VxfsVersion		= m_TableName + ".VxfsVersion";
    public static final String c_RestoreFileSystem	= m_TableName + ".RestoreFileSystem";
    public static final String c_SvmVolumeId		= m_TableName + ".SvmVolumeId";

	protected long m_SvmVolumeId;
	public long	getSvmVolumeId() {
		return m_SvmVolumeId;
	}
	public void	setSvmVolumeId(long l) {
		m_SvmVolumeId = l;
		// Only this setter raises the dirty flag; readXml writes m_SvmVolumeId directly and leaves
		// the flag as it was.
		m_dirty = true;
	}


	protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds an SvmFileSystem element under writer.getElement() and one child per field in the order
     * below, then always returns 0.
     */
    protected int writeXml(XmlParser writer) {
		Element objectNode = null;

    	Element wrapper1 = writer.getElement();
    	String elem1 = "SvmFileSystem";
		objectNode = writer.appendElement(wrapper1, elem1);

		String name2 = "Id";
    	long value2 = m_Id;
    	writer.appendValue(objectNode, name2, value2);

		String name3 = "Type";
    	int value3 = m_Type;
    	// Type is held as an int but written as the String that FILE_SYSTEM_TYPE.getStringVal
    	// gives for it. readXml turns that String back with getIntVal, so both calls must keep
    	// mapping the same pairs or Type will not round-trip.
    	String stringValue3 = FILE_SYSTEM_TYPE.getStringVal(value3);
    	writer.appendValue(objectNode, name3, stringValue3);

		String name4 = "UnitSize";
    	int value4 = m_UnitSize;
    	writer.appendValue(objectNode, name4, value4);

		String name5 = "BlockSize";
    	int value5 = m_BlockSize;
    	writer.appendValue(objectNode, name5, value5);

		String name6 = "TotalUnits";
    	long value6 = m_TotalUnits;
    	writer.appendValue(objectNode, name6, value6);

		String name7 = "FreeUnits";
    	long value7 = m_FreeUnits;
    	writer.appendValue(objectNode, name7, value7);

		String name8 = "UsedUnits";
    	long value8 = m_UsedUnits;
    	writer.appendValue(objectNode, name8, value8);

		String name9 = "Inodes";
    	long value9 = m_Inodes;
    	writer.appendValue(objectNode, name9, value9);

		String name10 = "LargeFiles";
    	boolean value10 = m_LargeFiles;
    	// Booleans are written with the boolean overload, and readXml reads them back with
    	// copyNodeValueToboolean.
    	writer.appendValue(objectNode, name10, value10);

		String name11 = "Nau";
    	long value11 = m_Nau;
    	writer.appendValue(objectNode, name11, value11);

		String name12 = "VxfsVersion";
    	int value12 = m_VxfsVersion;
    	writer.appendValue(objectNode, name12, value12);

		String name13 = "RestoreFileSystem";
    	boolean value13 = m_RestoreFileSystem;
    	writer.appendValue(objectNode, name13, value13);

		String name14 = "SvmVolumeId";
    	long value14 = m_SvmVolumeId;
    	writer.appendValue(objectNode, name14, value14);


        return 0;
    }

    protected int readXml(Element complexNode, XmlParser parser) {

        Element targetNode = null;
        Element objectNode = null;

        java.util.ListIterator rowIterator = null;
        java.util.ListIterator listIterator = null;

        // A null node changes nothing and returns 0.
        if(null == complexNode) return(0);

        rowIterator = complexNode.getChildren().listIterator();
        while(true == rowIterator.hasNext()) {

            objectNode = (Element)rowIterator.next();

			// Children are matched by name rather than position, so any order works. Absent
			// children keep their current value, and for a duplicate child the last one read wins.
			if(objectNode.getName().equals("Id")) {
				long value2 = parser.copyNodeValueTolong(objectNode);
				m_Id = value2;
			} else if(objectNode.getName().equals("Type")) {
				String value3 = parser.copyNodeValueToString(objectNode);
				// Turns the stored name back into the int code, the inverse of the getStringVal
				// call in writeXml.
				int intValue3= FILE_SYSTEM_TYPE.getIntVal(value3);
				m_Type = intValue3;
			} else if(objectNode.getName().equals("UnitSize")) {
				int value4 = parser.copyNodeValueToint(objectNode);
				m_UnitSize = value4;
			} else if(objectNode.getName().equals("BlockSize")) {
				int value5 = parser.copyNodeValueToint(objectNode);
				m_BlockSize = value5;
			} else if(objectNode.getName().equals("TotalUnits")) {
				long value6 = parser.copyNodeValueTolong(objectNode);
				m_TotalUnits = value6;
			} else if(objectNode.getName().equals("FreeUnits")) {
				long value7 = parser.copyNodeValueTolong(objectNode);
				m_FreeUnits = value7;
			} else if(objectNode.getName().equals("UsedUnits")) {
				long value8 = parser.copyNodeValueTolong(objectNode);
				m_UsedUnits = value8;
			} else if(objectNode.getName().equals("Inodes")) {
				long value9 = parser.copyNodeValueTolong(objectNode);
				m_Inodes = value9;
			} else if(objectNode.getName().equals("LargeFiles")) {
				boolean value10 = parser.copyNodeValueToboolean(objectNode);
				m_LargeFiles = value10;
			} else if(objectNode.getName().equals("Nau")) {
				long value11 = parser.copyNodeValueTolong(objectNode);
				m_Nau = value11;
			} else if(objectNode.getName().equals("VxfsVersion")) {
				int value12 = parser.copyNodeValueToint(objectNode);
				m_VxfsVersion = value12;
			} else if(objectNode.getName().equals("RestoreFileSystem")) {
				boolean value13 = parser.copyNodeValueToboolean(objectNode);
				m_RestoreFileSystem = value13;
			} else if(objectNode.getName().equals("SvmVolumeId")) {
				long value14 = parser.copyNodeValueTolong(objectNode);
				m_SvmVolumeId = value14;
			} else {
				// Unknown children are reported on standard error and skipped; the loop carries on
				// with the remaining children.
				java.lang.System.err.println("Unknown node type "+objectNode.getName());
			}

        } // end of rowIterator

        return 0;
    
	}

}
