/*
 * Maps one row of the BmrDba.BMR_SvmVolume table onto a Volume subclass. It adds mirror read and
 * write options, a resync pass and a disk-set id. writeXml turns the object into an SvmVolume
 * element, and readXml restores it by child name. The three coded fields are ReadOption,
 * WriteOption and Dump, along with the inherited Layout. Each is stored as an int and written as a
 * string through MIRROR_READ_OPTION, MIRROR_WRITE_OPTION, DUMP_TYPE and VOLUME_LAYOUT. readXml
 * maps each one back with the matching getIntVal. Setters flag m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class SvmVolume extends vrts.nbu.admin.bmr.db.Volume implements vrts.nbu.admin.bmr.db.IDbId {

	public static final String m_TableName = "BmrDba.BMR_SvmVolume";
	/**
	 * Column constants are table name plus column; for example c_ReadOption is
	 * "BmrDba.BMR_SvmVolume.ReadOption".
	 */
	public static final String c_ReadOption = m_TableName + "." + "ReadOption";
	public static final String c_WriteOption = m_TableName + "." + "WriteOption";
	public static final String c_ResyncPass = m_TableName + "." + "ResyncPass";
	public static final String c_Id = m_TableName + "." + "Id";
	public static final String c_MappedFromId = m_TableName + "." + "MappedFromId";
	public static final String c_Name = m_TableName + "." + "Name";
	public static final String c_Length = m_TableName + "." + "Length";
	public static final String c_Layout = m_TableName + "." + "Layout";
	public static final String c_Columns = m_TableName + "." + "Columns";
	public static final String c_StripeWidth = m_TableName + "." + "StripeWidth";
	public static final String c_Copies = m_TableName + "." + "Copies";
	public static final String c_System = m_TableName + "." + "System";
	public static final String c_Swap = m_TableName + "." + "Swap";
	public static final String c_Dump = m_TableName + "." + "Dump";
	public static final String c_EsmId = m_TableName + "." + "EsmId";
	public static final String c_VolumeSetId = m_TableName + "." + "VolumeSetId";
	public static final String c_SvmDiskSetId = m_TableName + "." + "SvmDiskSetId";
	/**
	 * Held as an int code. In XML it appears only as the string that MIRROR_READ_OPTION gives for
	 * it.
	 */
	protected int m_ReadOption;

	public int getReadOption() {
		return m_ReadOption;
	}

	/**
	 * Stores the raw code without checking it against MIRROR_READ_OPTION, then marks the object
	 * changed.
	 */
	public void setReadOption(int value) {
		m_ReadOption = value;
		m_dirty = true;
	}

	protected int m_WriteOption;

	public int getWriteOption() {
		return m_WriteOption;
	}

	public void setWriteOption(int value) {
		m_WriteOption = value;
		m_dirty = true;
	}

	protected int m_ResyncPass;

	public int getResyncPass() {
		return m_ResyncPass;
	}

	public void setResyncPass(int value) {
		m_ResyncPass = value;
		m_dirty = true;
	}

	protected long m_SvmDiskSetId;

	public long getSvmDiskSetId() {
		return m_SvmDiskSetId;
	}

	/**
	 * Marks the object as changed. readXml sets this field without flagging it.
	 */
	public void setSvmDiskSetId(long value) {
		m_SvmDiskSetId = value;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;

	protected boolean m_dirty = false;

	/**
	 * Writes the four SvmVolume columns first, then the inherited Volume columns, under a new
	 * SvmVolume element beneath the parser's current element. Returns 0.
	 */
	protected int writeXml(XmlParser parser) {

		Element nodeSvmVolume = parser.appendElement(parser.getElement(), new String("SvmVolume"));
		// The option codes are written as their table strings, not numbers, so readXml must map
		// them back with the same table.
		parser.appendValue(nodeSvmVolume, new String("ReadOption"), MIRROR_READ_OPTION.getStringVal(m_ReadOption));
		parser.appendValue(nodeSvmVolume, new String("WriteOption"), MIRROR_WRITE_OPTION.getStringVal(m_WriteOption));
		parser.appendValue(nodeSvmVolume, new String("ResyncPass"), m_ResyncPass);
		parser.appendValue(nodeSvmVolume, new String("Id"), m_Id);
		parser.appendValue(nodeSvmVolume, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(nodeSvmVolume, new String("Name"), m_Name);
		parser.appendValue(nodeSvmVolume, new String("Length"), m_Length);
		parser.appendValue(nodeSvmVolume, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		parser.appendValue(nodeSvmVolume, new String("Columns"), m_Columns);
		parser.appendValue(nodeSvmVolume, new String("StripeWidth"), m_StripeWidth);
		parser.appendValue(nodeSvmVolume, new String("Copies"), m_Copies);
		parser.appendValue(nodeSvmVolume, new String("System"), m_System);
		parser.appendValue(nodeSvmVolume, new String("Swap"), m_Swap);
		// Dump goes through DUMP_TYPE the same way, while System and Swap are written as booleans.
		parser.appendValue(nodeSvmVolume, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
		parser.appendValue(nodeSvmVolume, new String("EsmId"), m_EsmId);
		parser.appendValue(nodeSvmVolume, new String("VolumeSetId"), m_VolumeSetId);
		parser.appendValue(nodeSvmVolume, new String("SvmDiskSetId"), m_SvmDiskSetId);
		return 0;
	}

	/**
	 * Matches children by name in any order. A repeated child keeps its later value, and a missing
	 * one leaves the field as it was. A null element changes nothing. Returns 0 in all cases.
	 */
	protected int readXml(Element xmlSvmVolume, XmlParser parser) {

		Element xmlNode = null;
		if (null != xmlSvmVolume) {
			Iterator itr = xmlSvmVolume.getChildren().listIterator();
			while (itr.hasNext()) {
				xmlNode = (Element) itr.next();
				// Reverses the mapping used in writeXml: the element text is read as a String,
				// then converted to the int code by MIRROR_READ_OPTION.
				if (xmlNode.getName().equals("ReadOption")) {
					m_ReadOption = MIRROR_READ_OPTION.getIntVal(parser.copyNodeValueToString(xmlNode));
					continue;
				}
				if (xmlNode.getName().equals("WriteOption")) {
					m_WriteOption = MIRROR_WRITE_OPTION.getIntVal(parser.copyNodeValueToString(xmlNode));
					continue;
				}
				if (xmlNode.getName().equals("ResyncPass")) {
					m_ResyncPass = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Id")) {
					m_Id = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("MappedFromId")) {
					m_MappedFromId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Name")) {
					m_Name = parser.copyNodeValueToString(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Length")) {
					m_Length = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Layout")) {
					m_Layout = VOLUME_LAYOUT.getIntVal(parser.copyNodeValueToString(xmlNode));
					continue;
				}
				if (xmlNode.getName().equals("Columns")) {
					m_Columns = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("StripeWidth")) {
					m_StripeWidth = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Copies")) {
					m_Copies = parser.copyNodeValueToint(xmlNode);
					continue;
				}
				// System and Swap are read as booleans, matching how writeXml passes them.
				if (xmlNode.getName().equals("System")) {
					m_System = parser.copyNodeValueToboolean(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Swap")) {
					m_Swap = parser.copyNodeValueToboolean(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("Dump")) {
					// Dump, like Layout, is converted from its string back to the DUMP_TYPE code.
					m_Dump = DUMP_TYPE.getIntVal(parser.copyNodeValueToString(xmlNode));
					continue;
				}
				if (xmlNode.getName().equals("EsmId")) {
					m_EsmId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("VolumeSetId")) {
					m_VolumeSetId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				if (xmlNode.getName().equals("SvmDiskSetId")) {
					m_SvmDiskSetId = parser.copyNodeValueTolong(xmlNode);
					continue;
				}
				// Unrecognised children are printed and ignored; the remaining children are still
				// read.
				java.lang.System.err.println("Unknown node type " + xmlNode.getName());
			}
		}
		return 0;
	}
}
