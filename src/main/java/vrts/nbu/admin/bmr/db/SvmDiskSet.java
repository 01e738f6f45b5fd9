/*
 * Maps one row of the BmrDba.BMR_SvmDiskSet table to an object and converts it to and from XML.
 * The setter marks the object dirty, and writeXml and readXml carry the same five fields, so
 * readXml reads back what writeXml wrote.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SvmDiskSet extends DiskGroup implements IDbId {

    public static final String m_TableName			= "BmrDba.BMR_SvmDiskSet";

    /**
     * Each column constant is the table name, a dot and the column name, so this one is
     * "BmrDba.BMR_SvmDiskSet.DatabaseLength".
     */
    public static final String c_DatabaseLength		= m_TableName + ".DatabaseLength";
    public static final String c_Id					= m_TableName + ".Id";
    public static final String c_Name				= m_TableName + ".Name";
    public static final String c_MappedFromId		= m_TableName + ".MappedFromId";
    public static final String c_VolumeInfoId		= m_TableName + ".VolumeInfoId";

	protected long m_DatabaseLength;
	public long	getDatabaseLength() {
		return m_DatabaseLength;
	}
	public void	setDatabaseLength(long l) {
		m_DatabaseLength = l;
		// Changing the value through the setter flags the row as modified, but readXml assigns the
		// field directly and so leaves this flag alone.
		m_dirty = true;
	}


	protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Appends one SvmDiskSet element under writer.getElement(), then one child per field,
     * including the inherited Id, Name, MappedFromId and VolumeInfoId; the result is always 0.
     */
    protected int writeXml(XmlParser writer) {
		Element objectNode = null;

    	Element wrapper1 = writer.getElement();
    	String elem1 = "SvmDiskSet";
		objectNode = writer.appendElement(wrapper1, elem1);

		String name2 = "DatabaseLength";
    	long value2 = m_DatabaseLength;
    	writer.appendValue(objectNode, name2, value2);

		String name3 = "Id";
    	long value3 = m_Id;
    	writer.appendValue(objectNode, name3, value3);

		String name4 = "Name";
    	String value4 = m_Name;
    	writer.appendValue(objectNode, name4, value4);

		String name5 = "MappedFromId";
    	long value5 = m_MappedFromId;
    	writer.appendValue(objectNode, name5, value5);

		String name6 = "VolumeInfoId";
    	long value6 = m_VolumeInfoId;
    	writer.appendValue(objectNode, name6, value6);


        return 0;
    }

    protected int readXml(Element complexNode, XmlParser parser) {

        Element targetNode = null;
        Element objectNode = null;

        java.util.ListIterator rowIterator = null;
        java.util.ListIterator listIterator = null;

        // A null node leaves every field unchanged and still returns 0.
        if(null == complexNode) return(0);

        rowIterator = complexNode.getChildren().listIterator();
        while(true == rowIterator.hasNext()) {

            objectNode = (Element)rowIterator.next();

			// Children are matched by name, so their order does not matter. A missing child keeps
			// the old value, and a repeated child overwrites it, so the last one wins.
			if(objectNode.getName().equals("DatabaseLength")) {
				long value2 = parser.copyNodeValueTolong(objectNode);
				m_DatabaseLength = value2;
			} else if(objectNode.getName().equals("Id")) {
				long value3 = parser.copyNodeValueTolong(objectNode);
				m_Id = value3;
			} else if(objectNode.getName().equals("Name")) {
				String value4 = parser.copyNodeValueToString(objectNode);
				m_Name = value4;
			} else if(objectNode.getName().equals("MappedFromId")) {
				long value5 = parser.copyNodeValueTolong(objectNode);
				m_MappedFromId = value5;
			} else if(objectNode.getName().equals("VolumeInfoId")) {
				long value6 = parser.copyNodeValueTolong(objectNode);
				m_VolumeInfoId = value6;
			} else {
				// An unrecognised child is printed to standard error and skipped, and the
				// remaining children are still read.
				java.lang.System.err.println("Unknown node type "+objectNode.getName());
			}

        } // end of rowIterator

        return 0;
    
	}

}
