/*
 * Represents one row of the BmrDba.BMR_SvmHotSparePool table, holding an id, a name, an
 * SvmDiskSetId and a VolumeInfoId, each with a getter and a dirty-marking setter. writeXml writes
 * these four fields as an SvmHotSparePool element, and readXml reads them back by child name.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SvmHotSparePool implements IDbId {

    public static final String m_TableName			= "BmrDba.BMR_SvmHotSparePool";

    /**
     * Each constant is the table name, a dot and the column name, for example
     * "BmrDba.BMR_SvmHotSparePool.Name".
     */
    public static final String c_Id					= m_TableName + ".Id";
    public static final String c_Name				= m_TableName + ".Name";
    public static final String c_SvmDiskSetId		= m_TableName + ".SvmDiskSetId";
    public static final String c_VolumeInfoId		= m_TableName + ".VolumeInfoId";

	protected long m_Id;
	public long	getId() {
		return m_Id;
	}
	public void	setId(long l) {
		m_Id = l;
		m_dirty = true;
	}

	protected String m_Name;
	public String getName() {
		return m_Name;
	}
	/**
	 * Returns the name alone, which is null while no name has been set or read.
	 */
	public String toString() {
		return m_Name;
	}
	public void	setName(String s) {
		m_Name = s;
		m_dirty = true;
	}


	protected long m_SvmDiskSetId;
	public long	getSvmDiskSetId() {
		return m_SvmDiskSetId;
	}
	public void	setSvmDiskSetId(long l) {
		m_SvmDiskSetId = l;
		m_dirty = true;
	}


	protected long m_VolumeInfoId;
	public long	getVolumeInfoId() {
		return m_VolumeInfoId;
	}
	public void	setVolumeInfoId(long l) {
		m_VolumeInfoId = l;
		m_dirty = true;
	}


	/**
	 * Only the setters raise m_dirty; values loaded by readXml do not count as changes.
	 */
	protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds an SvmHotSparePool element under writer.getElement() with one child per field, and
     * always returns 0.
     */
    protected int writeXml(XmlParser writer) {
		Element objectNode = null;

    	Element wrapper1 = writer.getElement();
    	String elem1 = "SvmHotSparePool";
		objectNode = writer.appendElement(wrapper1, elem1);

		String name2 = "Id";
    	long value2 = m_Id;
    	writer.appendValue(objectNode, name2, value2);

		String name3 = "Name";
    	String value3 = m_Name;
    	writer.appendValue(objectNode, name3, value3);

		String name4 = "SvmDiskSetId";
    	long value4 = m_SvmDiskSetId;
    	writer.appendValue(objectNode, name4, value4);

		String name5 = "VolumeInfoId";
    	long value5 = m_VolumeInfoId;
    	writer.appendValue(objectNode, name5, value5);


        return 0;
    }

    protected int readXml(Element complexNode, XmlParser parser) {

        Element targetNode = null;
        Element objectNode = null;

        java.util.ListIterator rowIterator = null;
        java.util.ListIterator listIterator = null;

        // A null node is accepted: nothing is read and 0 is returned.
        if(null == complexNode) return(0);

        rowIterator = complexNode.getChildren().listIterator();
        while(true == rowIterator.hasNext()) {

            objectNode = (Element)rowIterator.next();

			// Children are matched by name, so their order does not matter. Missing ones keep the
			// current value, and for a duplicate the last one read wins.
			if(objectNode.getName().equals("Id")) {
				long value2 = parser.copyNodeValueTolong(objectNode);
				m_Id = value2;
			} else if(objectNode.getName().equals("Name")) {
				String value3 = parser.copyNodeValueToString(objectNode);
				m_Name = value3;
			} else if(objectNode.getName().equals("SvmDiskSetId")) {
				long value4 = parser.copyNodeValueTolong(objectNode);
				m_SvmDiskSetId = value4;
			} else if(objectNode.getName().equals("VolumeInfoId")) {
				long value5 = parser.copyNodeValueTolong(objectNode);
				m_VolumeInfoId = value5;
			} else {
				// An unexpected child is printed to standard error and skipped.
				java.lang.System.err.println("Unknown node type "+objectNode.getName());
			}

        } // end of rowIterator

        return 0;
    
	}

}
