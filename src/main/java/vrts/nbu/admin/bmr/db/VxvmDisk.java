/*
 * Holds one row of the BMR_VxvmDisk table as a Disk subclass, adding VxVM-specific columns and the
 * id of the owning disk group, and converts the whole row to and from XML. The c_ constants name
 * every column, including those backed by fields this class inherits. Every setter marks the
 * object changed in m_dirty. writeXml emits one "VxvmDisk" element whose children carry both the
 * inherited and the VxVM values. readXml walks such an element's children and assigns each
 * recognised one to its field. The names written and read match, so a write followed by a read
 * restores each value, with LabelType passing through its string form.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class VxvmDisk extends Disk implements IDbId
{
	/**
	 * The column constants join this prefix and a column name with a dot, so c_Guid is
	 * "BmrDba.BMR_VxvmDisk.Guid" and c_VxvmDiskGroupId is "BmrDba.BMR_VxvmDisk.VxvmDiskGroupId".
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmDisk";
	public static final String c_Rid = m_TableName + ".Rid";
	public static final String c_Dcomment = m_TableName + ".Dcomment";
	public static final String c_PUtil0 = m_TableName + ".PUtil0";
	public static final String c_PUtil1 = m_TableName + ".PUtil1";
	public static final String c_PUtil2 = m_TableName + ".PUtil2";
	public static final String c_DiskId = m_TableName + ".DiskId";
	public static final String c_LastDaName = m_TableName + ".LastDaName";
	public static final String c_UpdateTid = m_TableName + ".UpdateTid";
	public static final String c_PFlag = m_TableName + ".PFlag";
	public static final String c_AtomicIoSize = m_TableName + ".AtomicIoSize";
	public static final String c_Timeout = m_TableName + ".Timeout";
	public static final String c_Spare = m_TableName + ".Spare";
	public static final String c_NoHotUse = m_TableName + ".NoHotUse";
	public static final String c_LastDaDev = m_TableName + ".LastDaDev";
	public static final String c_MoveDgId = m_TableName + ".MoveDgId";
	public static final String c_LastDiskId = m_TableName + ".LastDiskId";
	public static final String c_StpRid = m_TableName + ".StpRid";
	public static final String c_Guid = m_TableName + ".Guid";
	public static final String c_SsbExpected = m_TableName + ".SsbExpected";
	public static final String c_LastDiskOffset = m_TableName + ".LastDiskOffset";
	public static final String c_PubOffset = m_TableName + ".PubOffset";
	public static final String c_Device = m_TableName + ".Device";
	public static final String c_Cds = m_TableName + ".Cds";
	public static final String c_PrivLength = m_TableName + ".PrivLength";
	public static final String c_PrivOffset = m_TableName + ".PrivOffset";
	/**
	 * The constants from Id to LabelType name columns whose fields, such as m_Id, m_Name and
	 * m_LabelType, are not declared in this class and so come from Disk. They are still written
	 * and read by this class's XML methods.
	 */
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_Location = m_TableName + ".Location";
	public static final String c_Length = m_TableName + ".Length";
	public static final String c_ReadOnly = m_TableName + ".ReadOnly";
	public static final String c_Restricted = m_TableName + ".Restricted";
	public static final String c_DMPName = m_TableName + ".DMPName";
	public static final String c_DMPAlive = m_TableName + ".DMPAlive";
	public static final String c_LabelType = m_TableName + ".LabelType";
	/**
	 * Links the disk to its disk group row by id. The value is held in m_VxvmDiskGroupId and
	 * carried in XML under "VxvmDiskGroupId".
	 */
	public static final String c_VxvmDiskGroupId = m_TableName + ".VxvmDiskGroupId";
	
	/**
	 * Until a setter or readXml assigns them, the String fields are null, the numeric fields are 0
	 * and the boolean fields are false, following Java field defaults.
	 */
	protected String					m_Rid;
	protected String					m_Dcomment;
	protected String					m_PUtil0;
	protected String					m_PUtil1;
	protected String					m_PUtil2;
	protected String					m_DiskId;
	protected String					m_LastDaName;
	protected String					m_UpdateTid;
	/**
	 * m_Timeout is the only int column here. It is read back with copyNodeValueToint, while the
	 * other numeric columns use copyNodeValueTolong.
	 */
	protected long					m_PFlag;
	protected long					m_AtomicIoSize;
	protected int					m_Timeout;
	protected boolean					m_Spare;
	protected boolean					m_NoHotUse;
	protected String					m_LastDaDev;
	protected String					m_MoveDgId;
	protected String					m_LastDiskId;
	protected String					m_StpRid;
	protected String					m_Guid;
	protected String					m_SsbExpected;
	protected long					m_LastDiskOffset;
	protected long					m_PubOffset;
	protected String					m_Device;
	protected boolean					m_Cds;
	protected long					m_PrivLength;
	protected long					m_PrivOffset;
	protected long					m_VxvmDiskGroupId;
	
	public String getRid() { return m_Rid; }
	/**
	 * Each setter stores the value and sets m_dirty, even when the new value equals the old one.
	 * Only these setters set the flag; readXml assigns fields without touching it.
	 */
	public void setRid(String Rid) { m_Rid = Rid; m_dirty = true; }
	public String getDcomment() { return m_Dcomment; }
	public void setDcomment(String Dcomment) { m_Dcomment = Dcomment; m_dirty = true; }
	public String getPUtil0() { return m_PUtil0; }
	public void setPUtil0(String PUtil0) { m_PUtil0 = PUtil0; m_dirty = true; }
	public String getPUtil1() { return m_PUtil1; }
	public void setPUtil1(String PUtil1) { m_PUtil1 = PUtil1; m_dirty = true; }
	public String getPUtil2() { return m_PUtil2; }
	public void setPUtil2(String PUtil2) { m_PUtil2 = PUtil2; m_dirty = true; }
	public String getDiskId() { return m_DiskId; }
	public void setDiskId(String DiskId) { m_DiskId = DiskId; m_dirty = true; }
	public String getLastDaName() { return m_LastDaName; }
	public void setLastDaName(String LastDaName) { m_LastDaName = LastDaName; m_dirty = true; }
	public String getUpdateTid() { return m_UpdateTid; }
	public void setUpdateTid(String UpdateTid) { m_UpdateTid = UpdateTid; m_dirty = true; }
	public long getPFlag() { return m_PFlag; }
	public void setPFlag(long PFlag) { m_PFlag = PFlag; m_dirty = true; }
	public long getAtomicIoSize() { return m_AtomicIoSize; }
	public void setAtomicIoSize(long AtomicIoSize) { m_AtomicIoSize = AtomicIoSize; m_dirty = true; }
	public int getTimeout() { return m_Timeout; }
	public void setTimeout(int Timeout) { m_Timeout = Timeout; m_dirty = true; }
	public boolean getSpare() { return m_Spare; }
	public void setSpare(boolean Spare) { m_Spare = Spare; m_dirty = true; }
	public boolean getNoHotUse() { return m_NoHotUse; }
	public void setNoHotUse(boolean NoHotUse) { m_NoHotUse = NoHotUse; m_dirty = true; }
	public String getLastDaDev() { return m_LastDaDev; }
	public void setLastDaDev(String LastDaDev) { m_LastDaDev = LastDaDev; m_dirty = true; }
	public String getMoveDgId() { return m_MoveDgId; }
	public void setMoveDgId(String MoveDgId) { m_MoveDgId = MoveDgId; m_dirty = true; }
	public String getLastDiskId() { return m_LastDiskId; }
	public void setLastDiskId(String LastDiskId) { m_LastDiskId = LastDiskId; m_dirty = true; }
	public String getStpRid() { return m_StpRid; }
	public void setStpRid(String StpRid) { m_StpRid = StpRid; m_dirty = true; }
	public String getGuid() { return m_Guid; }
	public void setGuid(String Guid) { m_Guid = Guid; m_dirty = true; }
	public String getSsbExpected() { return m_SsbExpected; }
	public void setSsbExpected(String SsbExpected) { m_SsbExpected = SsbExpected; m_dirty = true; }
	public long getLastDiskOffset() { return m_LastDiskOffset; }
	public void setLastDiskOffset(long LastDiskOffset) { m_LastDiskOffset = LastDiskOffset; m_dirty = true; }
	public long getPubOffset() { return m_PubOffset; }
	public void setPubOffset(long PubOffset) { m_PubOffset = PubOffset; m_dirty = true; }
	public String getDevice() { return m_Device; }
	public void setDevice(String Device) { m_Device = Device; m_dirty = true; }
	public boolean getCds() { return m_Cds; }
	public void setCds(boolean Cds) { m_Cds = Cds; m_dirty = true; }
	public long getPrivLength() { return m_PrivLength; }
	public void setPrivLength(long PrivLength) { m_PrivLength = PrivLength; m_dirty = true; }
	public long getPrivOffset() { return m_PrivOffset; }
	public void setPrivOffset(long PrivOffset) { m_PrivOffset = PrivOffset; m_dirty = true; }
	public long getVxvmDiskGroupId() { return m_VxvmDiskGroupId; }
	public void setVxvmDiskGroupId(long VxvmDiskGroupId) { m_VxvmDiskGroupId = VxvmDiskGroupId; m_dirty = true; }

	protected boolean					m_idFromDB = false;
	/**
	 * Starts false on construction and is set to true by any setter call. Nothing in this class
	 * clears it again.
	 */
	protected boolean					m_dirty = false;							// keeps track of changes made to the object

	/**
	 * Builds the XML form of the row in a fixed order: the VxVM columns first, then the inherited
	 * Disk columns, then the group id. readXml matches children by name, so it does not depend on
	 * this order.
	 */
	@Override
	protected int writeXml(XmlParser xmlParser)
	{
		// The new element is attached under whatever element the parser currently reports through
		// getElement. All column children below are added to it rather than to the parser's root.
		Element xmlBase = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmDisk"));

		// String fields go to the same appendValue call as the long, int and boolean ones. The
		// parser's overload chosen by the field's type decides how each value becomes text.
		xmlParser.appendValue(xmlBase,new String("Rid"),m_Rid);
		xmlParser.appendValue(xmlBase,new String("Dcomment"),m_Dcomment);
		xmlParser.appendValue(xmlBase,new String("PUtil0"),m_PUtil0);
		xmlParser.appendValue(xmlBase,new String("PUtil1"),m_PUtil1);
		xmlParser.appendValue(xmlBase,new String("PUtil2"),m_PUtil2);
		xmlParser.appendValue(xmlBase,new String("DiskId"),m_DiskId);
		xmlParser.appendValue(xmlBase,new String("LastDaName"),m_LastDaName);
		xmlParser.appendValue(xmlBase,new String("UpdateTid"),m_UpdateTid);
		xmlParser.appendValue(xmlBase,new String("PFlag"),m_PFlag);
		xmlParser.appendValue(xmlBase,new String("AtomicIoSize"),m_AtomicIoSize);
		xmlParser.appendValue(xmlBase,new String("Timeout"),m_Timeout);
		xmlParser.appendValue(xmlBase,new String("Spare"),m_Spare);
		xmlParser.appendValue(xmlBase,new String("NoHotUse"),m_NoHotUse);
		xmlParser.appendValue(xmlBase,new String("LastDaDev"),m_LastDaDev);
		xmlParser.appendValue(xmlBase,new String("MoveDgId"),m_MoveDgId);
		xmlParser.appendValue(xmlBase,new String("LastDiskId"),m_LastDiskId);
		xmlParser.appendValue(xmlBase,new String("StpRid"),m_StpRid);
		xmlParser.appendValue(xmlBase,new String("Guid"),m_Guid);
		xmlParser.appendValue(xmlBase,new String("SsbExpected"),m_SsbExpected);
		xmlParser.appendValue(xmlBase,new String("LastDiskOffset"),m_LastDiskOffset);
		xmlParser.appendValue(xmlBase,new String("PubOffset"),m_PubOffset);
		xmlParser.appendValue(xmlBase,new String("Device"),m_Device);
		xmlParser.appendValue(xmlBase,new String("Cds"),m_Cds);
		xmlParser.appendValue(xmlBase,new String("PrivLength"),m_PrivLength);
		xmlParser.appendValue(xmlBase,new String("PrivOffset"),m_PrivOffset);
		// From here the values come from inherited fields. One "VxvmDisk" element therefore
		// carries the full row, and no separate Disk element is written.
		xmlParser.appendValue(xmlBase,new String("Id"),m_Id);
		xmlParser.appendValue(xmlBase,new String("Name"),m_Name);
		xmlParser.appendValue(xmlBase,new String("Location"),m_Location);
		xmlParser.appendValue(xmlBase,new String("Length"),m_Length);
		xmlParser.appendValue(xmlBase,new String("ReadOnly"),m_ReadOnly);
		xmlParser.appendValue(xmlBase,new String("Restricted"),m_Restricted);
		xmlParser.appendValue(xmlBase,new String("DMPName"),m_DMPName);
		xmlParser.appendValue(xmlBase,new String("DMPAlive"),m_DMPAlive);
		// The label type is stored as an int but written as the text DISK_LABEL_TYPE.getStringVal
		// gives for it. readXml turns that text back with getIntVal, so the two mappings must stay
		// in step for the value to survive a round trip.
		xmlParser.appendValue(xmlBase,new String("LabelType"),DISK_LABEL_TYPE.getStringVal(m_LabelType));
		xmlParser.appendValue(xmlBase,new String("VxvmDiskGroupId"),m_VxvmDiskGroupId);

		// Always returns 0; failures inside the parser are not reflected in this result.
		return 0;
	}

	/**
	 * Overwrites fields from the children of xmlBase, one field per recognised child name.
	 * Children absent from the element leave their fields as they were, so reading a partial
	 * element into an existing object merges into it rather than resetting it.
	 */
	@Override
	protected int readXml(Element xmlBase, XmlParser xmlParser)
	{
		// xmlColumnName holds the child being examined on each pass. Despite its name, it is the
		// whole child element, whose name selects the field and whose text supplies the value.
		Element xmlColumnName = null;
		String xmlColumnValue = null;
		
		// A null xmlBase skips reading entirely and still returns 0, so callers cannot tell it
		// apart from a successful read.
		if (null != xmlBase) // attempt to populate class data members from the node passed in
		{
			// JDOM's getChildren returns only the direct child elements, so any element nested
			// inside a column element is never examined.
			Iterator li = xmlBase.getChildren().listIterator();

			while (li.hasNext())
			{
				xmlColumnName = (Element)li.next();

				// Names are compared case-sensitively against the same strings writeXml uses, and
				// the first equal branch assigns the field. A child that appears twice is assigned
				// twice, so the later value wins. Any name matching no branch is printed to
				// standard error and skipped. For LabelType, the text is turned back into an int
				// with DISK_LABEL_TYPE.getIntVal before it is stored.
				if (xmlColumnName.getName().equals("Rid"))
					m_Rid = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("Dcomment"))
					m_Dcomment = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("PUtil0"))
					m_PUtil0 = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("PUtil1"))
					m_PUtil1 = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("PUtil2"))
					m_PUtil2 = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("DiskId"))
					m_DiskId = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("LastDaName"))
					m_LastDaName = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("UpdateTid"))
					m_UpdateTid = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("PFlag"))
					m_PFlag = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("AtomicIoSize"))
					m_AtomicIoSize = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("Timeout"))
					m_Timeout = xmlParser.copyNodeValueToint(xmlColumnName);

				else if (xmlColumnName.getName().equals("Spare"))
					m_Spare = xmlParser.copyNodeValueToboolean(xmlColumnName);

				else if (xmlColumnName.getName().equals("NoHotUse"))
					m_NoHotUse = xmlParser.copyNodeValueToboolean(xmlColumnName);

				else if (xmlColumnName.getName().equals("LastDaDev"))
					m_LastDaDev = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("MoveDgId"))
					m_MoveDgId = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("LastDiskId"))
					m_LastDiskId = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("StpRid"))
					m_StpRid = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("Guid"))
					m_Guid = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("SsbExpected"))
					m_SsbExpected = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("LastDiskOffset"))
					m_LastDiskOffset = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("PubOffset"))
					m_PubOffset = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("Device"))
					m_Device = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("Cds"))
					m_Cds = xmlParser.copyNodeValueToboolean(xmlColumnName);

				else if (xmlColumnName.getName().equals("PrivLength"))
					m_PrivLength = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("PrivOffset"))
					m_PrivOffset = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("Id"))
					m_Id = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("Name"))
					m_Name = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("Location"))
					m_Location = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("Length"))
					m_Length = xmlParser.copyNodeValueTolong(xmlColumnName);

				else if (xmlColumnName.getName().equals("ReadOnly"))
					m_ReadOnly = xmlParser.copyNodeValueToboolean(xmlColumnName);

				else if (xmlColumnName.getName().equals("Restricted"))
					m_Restricted = xmlParser.copyNodeValueToboolean(xmlColumnName);

				else if (xmlColumnName.getName().equals("DMPName"))
					m_DMPName = xmlParser.copyNodeValueToString(xmlColumnName);

				else if (xmlColumnName.getName().equals("DMPAlive"))
					m_DMPAlive = xmlParser.copyNodeValueToboolean(xmlColumnName);

				else if (xmlColumnName.getName().equals("LabelType"))
					m_LabelType = DISK_LABEL_TYPE.getIntVal(xmlParser.copyNodeValueToString(xmlColumnName));

				else if (xmlColumnName.getName().equals("VxvmDiskGroupId"))
					m_VxvmDiskGroupId = xmlParser.copyNodeValueTolong(xmlColumnName);

				else java.lang.System.err.println("Unknown node type " + xmlColumnName.getName());
			}
		}
		// Returns 0 even when unknown children were reported, so the caller gets no signal that a
		// child was ignored.
		return 0;
	}
}
