/*
 * Holds one name/value tag that belongs to a VxVM disk group through VxvmDiskGroupId, and writes
 * it to or reads it from a VxvmDiskGroupTag XML element. The setters raise m_dirty, while readXml
 * assigns fields directly and leaves that flag as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class VxvmDiskGroupTag implements IDbId {
	/**
	 * Each column constant appends a dot and a column name to this prefix, so c_Value is
	 * "BmrDba.BMR_VxvmDiskGroupTag.Value".
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmDiskGroupTag";
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_Value = m_TableName + ".Value";
	public static final String c_VxvmDiskGroupId = m_TableName + ".VxvmDiskGroupId";

	public long					getId()				 { return m_Id; }
	public void					setId( long value )			{ m_Id = value; m_dirty = true; }
	public String					getName()			{ return m_Name; }
	/**
	 * Shows the tag by its name alone, which is null until a name is set or read.
	 */
	public String toString() { return m_Name; }
	public void						setName( String value )		{ m_Name = value; m_dirty = true; }
	public String					getValue()			{ return m_Value; }
	public void						setValue( String value )		{ m_Value = value; m_dirty = true; }
	public long					getVxvmDiskGroupId() { return m_VxvmDiskGroupId; }
	public void setVxvmDiskGroupId(long value) { m_VxvmDiskGroupId = value; m_dirty = true; }

	protected	long	m_Id;
	protected	String	m_Name;
	protected	String	m_Value;
	protected long m_VxvmDiskGroupId;

	protected boolean m_idFromDB = false ;
	protected boolean m_dirty = false ;

	/**
	 * Adds a VxvmDiskGroupTag element with four children under the parser's current element and
	 * always returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element element;
		element = parser.appendElement(parser.getElement(), new String("VxvmDiskGroupTag"));

		parser.appendValue(element, new String("Id"), this.m_Id);
		parser.appendValue(element, new String("Name"), this.m_Name);
		parser.appendValue(element, new String("Value"), this.m_Value);
		parser.appendValue(element, new String("VxvmDiskGroupId"), this.m_VxvmDiskGroupId);
		return (0);
	}

	/**
	 * A null element does nothing, and a missing child leaves its field unchanged. When a name
	 * repeats, the last value is kept, and unknown names are printed to standard error and
	 * skipped.
	 */
	protected int readXml(Element element, XmlParser parser) {
		Element child;

		if (null != element) {
			Iterator children = element.getChildren().listIterator();
			while (children.hasNext()) {
				child = (Element) children.next();
				if (child.getName().equals("Id")) {
					this.m_Id = parser.copyNodeValueTolong(child);
				} else if (child.getName().equals("Name")) {
					this.m_Name = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("Value")) {
					this.m_Value = parser.copyNodeValueToString(child);
				} else if (child.getName().equals("VxvmDiskGroupId")) {
					this.m_VxvmDiskGroupId = parser.copyNodeValueTolong(child);
				} else {
					java.lang.System.err.println("Unknown node type " + child.getName());
				}
			}
		}
		return (0);
	}

}
