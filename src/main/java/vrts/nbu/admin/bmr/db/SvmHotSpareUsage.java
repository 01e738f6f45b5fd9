/*
 * Records one row of BmrDba.BMR_SvmHotSpareUsage, which links an SvmHotSparePoolId to a
 * SolarisSliceId under its own Id. The setters mark the row dirty, and writeXml and readXml carry
 * the three ids to and from an SvmHotSpareUsage XML element.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SvmHotSpareUsage implements IDbId {

    public static final String m_TableName			= "BmrDba.BMR_SvmHotSpareUsage";

    /**
     * Column constants are the table name, a dot and the column name, for example
     * "BmrDba.BMR_SvmHotSpareUsage.SolarisSliceId".
     */
    public static final String c_Id					= m_TableName + ".Id";
    public static final String c_SvmHotSparePoolId	= m_TableName + ".SvmHotSparePoolId";
    public static final String c_SolarisSliceId		= m_TableName + ".SolarisSliceId";

	protected long m_Id;
	public long	getId() {
		return m_Id;
	}
	public void	setId(long l) {
		m_Id = l;
		m_dirty = true;
	}


	protected long m_SvmHotSparePoolId;
	public long	getSvmHotSparePoolId() {
		return m_SvmHotSparePoolId;
	}
	public void	setSvmHotSparePoolId(long l) {
		m_SvmHotSparePoolId = l;
		m_dirty = true;
	}


	protected long m_SolarisSliceId;
	public long	getSolarisSliceId() {
		return m_SolarisSliceId;
	}
	public void	setSolarisSliceId(long l) {
		m_SolarisSliceId = l;
		m_dirty = true;
	}


	protected boolean m_idFromDB = false;
    /**
     * m_dirty is raised only by the setters, not by readXml.
     */
    protected boolean m_dirty = false;


    /**
     * Adds an SvmHotSpareUsage element under writer.getElement() with the three ids as children,
     * and always returns 0.
     */
    protected int writeXml(XmlParser writer) {
		Element objectNode = null;

    	Element wrapper1 = writer.getElement();
    	String elem1 = "SvmHotSpareUsage";
		objectNode = writer.appendElement(wrapper1, elem1);

		String name2 = "Id";
    	long value2 = m_Id;
    	writer.appendValue(objectNode, name2, value2);

		String name3 = "SvmHotSparePoolId";
    	long value3 = m_SvmHotSparePoolId;
    	writer.appendValue(objectNode, name3, value3);

		String name4 = "SolarisSliceId";
    	long value4 = m_SolarisSliceId;
    	writer.appendValue(objectNode, name4, value4);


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

			// Ids are matched by child name, so their order does not matter. An absent id keeps
			// its old value, and a repeated id ends with the last one read.
			if(objectNode.getName().equals("Id")) {
				long value2 = parser.copyNodeValueTolong(objectNode);
				m_Id = value2;
			} else if(objectNode.getName().equals("SvmHotSparePoolId")) {
				long value3 = parser.copyNodeValueTolong(objectNode);
				m_SvmHotSparePoolId = value3;
			} else if(objectNode.getName().equals("SolarisSliceId")) {
				long value4 = parser.copyNodeValueTolong(objectNode);
				m_SolarisSliceId = value4;
			} else {
				// Unknown children are reported on standard error and skipped.
				java.lang.System.err.println("Unknown node type "+objectNode.getName());
			}

        } // end of rowIterator

        return 0;
    
	}

}
