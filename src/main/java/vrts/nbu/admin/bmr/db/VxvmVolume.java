/*
 * Maps one volume record between Java fields, database column names and an XML element. The
 * constants give the table name and column names qualified by it, for the fields declared here and
 * for the inherited ones (m_Id, m_Name, m_Layout and the rest). Every setter stores its value and
 * raises m_dirty, but readXml assigns fields directly and leaves m_dirty alone, so only changes
 * made through setters mark the object. writeXml appends one VxvmVolume element, with one child
 * per field, under the parser's current element, and readXml walks such an element's children by
 * name to refill the fields. Four integer fields are written as strings through getStringVal and
 * read back through getIntVal.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Adds the fields specific to this volume kind to what Volume holds. writeXml and readXml also
 * cover the inherited fields, so one VxvmVolume element carries the whole record.
 */
public class VxvmVolume extends Volume implements IDbId
{	
	/**
	 * Table name; each c_ constant below is this name plus "." and a column, e.g. c_Name is
	 * "BmrDba.BMR_VxvmVolume.Name".
	 */
	public static final String m_TableName = "BmrDba.BMR_VxvmVolume";
	/**
	 * Column constants from c_Rid to c_DcoName name columns for the fields declared in this class,
	 * in the same order as the fields and the XML children.
	 */
	public static final String c_Rid = "BmrDba.BMR_VxvmVolume.Rid";
	public static final String c_PUtil0 = "BmrDba.BMR_VxvmVolume.PUtil0";
	public static final String c_PUtil1 = "BmrDba.BMR_VxvmVolume.PUtil1";
	public static final String c_PUtil2 = "BmrDba.BMR_VxvmVolume.PUtil2";
	public static final String c_Vcomment = "BmrDba.BMR_VxvmVolume.Vcomment";
	public static final String c_State = "BmrDba.BMR_VxvmVolume.State";
	public static final String c_UseType = "BmrDba.BMR_VxvmVolume.UseType";
	public static final String c_FsType = "BmrDba.BMR_VxvmVolume.FsType";
	public static final String c_PrefName = "BmrDba.BMR_VxvmVolume.PrefName";
	public static final String c_StartOpts = "BmrDba.BMR_VxvmVolume.StartOpts";
	public static final String c_PrefPlexRid = "BmrDba.BMR_VxvmVolume.PrefPlexRid";
	public static final String c_UpdateTid = "BmrDba.BMR_VxvmVolume.UpdateTid";
	public static final String c_DetachTid = "BmrDba.BMR_VxvmVolume.DetachTid";
	public static final String c_VsetRid = "BmrDba.BMR_VxvmVolume.VsetRid";
	public static final String c_ReadPolicy = "BmrDba.BMR_VxvmVolume.ReadPolicy";
	public static final String c_PFlag = "BmrDba.BMR_VxvmVolume.PFlag";
	public static final String c_PFlag2 = "BmrDba.BMR_VxvmVolume.PFlag2";
	public static final String c_LogmapLength = "BmrDba.BMR_VxvmVolume.LogmapLength";
	public static final String c_Minor = "BmrDba.BMR_VxvmVolume.Minor";
	public static final String c_UserName = "BmrDba.BMR_VxvmVolume.UserName";
	public static final String c_GroupName = "BmrDba.BMR_VxvmVolume.GroupName";
	public static final String c_VolumeMode = "BmrDba.BMR_VxvmVolume.VolumeMode";
	public static final String c_IoSize = "BmrDba.BMR_VxvmVolume.IoSize";
	public static final String c_LogLength = "BmrDba.BMR_VxvmVolume.LogLength";
	public static final String c_LogRid = "BmrDba.BMR_VxvmVolume.LogRid";
	public static final String c_RecoverCheckPoint = "BmrDba.BMR_VxvmVolume.RecoverCheckPoint";
	public static final String c_MasterDataVolume = "BmrDba.BMR_VxvmVolume.MasterDataVolume";
	public static final String c_RvRid = "BmrDba.BMR_VxvmVolume.RvRid";
	public static final String c_Timeout = "BmrDba.BMR_VxvmVolume.Timeout";
	public static final String c_VvrTag = "BmrDba.BMR_VxvmVolume.VvrTag";
	public static final String c_VsetId = "BmrDba.BMR_VxvmVolume.VsetId";
	public static final String c_DcoRid = "BmrDba.BMR_VxvmVolume.DcoRid";
	public static final String c_Guid = "BmrDba.BMR_VxvmVolume.Guid";
	public static final String c_VsetContext = "BmrDba.BMR_VxvmVolume.VsetContext";
	public static final String c_CacheName = "BmrDba.BMR_VxvmVolume.CacheName";
	public static final String c_SrcGuid = "BmrDba.BMR_VxvmVolume.SrcGuid";
	public static final String c_StpRid = "BmrDba.BMR_VxvmVolume.StpRid";
	public static final String c_LogmapAlign = "BmrDba.BMR_VxvmVolume.LogmapAlign";
	public static final String c_DcoParentName = "BmrDba.BMR_VxvmVolume.DcoParentName";
	public static final String c_DevFlags = "BmrDba.BMR_VxvmVolume.DevFlags";
	public static final String c_Layered = "BmrDba.BMR_VxvmVolume.Layered";
	public static final String c_WriteBack = "BmrDba.BMR_VxvmVolume.WriteBack";
	public static final String c_WriteCopy = "BmrDba.BMR_VxvmVolume.WriteCopy";
	public static final String c_Exclusive = "BmrDba.BMR_VxvmVolume.Exclusive";
	public static final String c_DcoName = "BmrDba.BMR_VxvmVolume.DcoName";
	/**
	 * c_Id through c_VolumeSetId name columns for fields this class inherits. Their values are
	 * read and written here but declared in a superclass, since an interface cannot supply
	 * assignable instance fields.
	 */
	public static final String c_Id = "BmrDba.BMR_VxvmVolume.Id";
	public static final String c_MappedFromId = "BmrDba.BMR_VxvmVolume.MappedFromId";
	public static final String c_Name = "BmrDba.BMR_VxvmVolume.Name";
	public static final String c_Length = "BmrDba.BMR_VxvmVolume.Length";
	public static final String c_Layout = "BmrDba.BMR_VxvmVolume.Layout";
	public static final String c_Columns = "BmrDba.BMR_VxvmVolume.Columns";
	public static final String c_StripeWidth = "BmrDba.BMR_VxvmVolume.StripeWidth";
	public static final String c_Copies = "BmrDba.BMR_VxvmVolume.Copies";
	public static final String c_System = "BmrDba.BMR_VxvmVolume.System";
	public static final String c_Swap = "BmrDba.BMR_VxvmVolume.Swap";
	public static final String c_Dump = "BmrDba.BMR_VxvmVolume.Dump";
	public static final String c_EsmId = "BmrDba.BMR_VxvmVolume.EsmId";
	public static final String c_VolumeSetId = "BmrDba.BMR_VxvmVolume.VolumeSetId";
	/**
	 * This is the only column for a field declared here that is listed after the inherited group;
	 * writeXml keeps the same order and emits its element last.
	 */
	public static final String c_VxvmDiskGroupId = "BmrDba.BMR_VxvmVolume.VxvmDiskGroupId";

	/**
	 * Record state. Strings stay null until set or read, and numbers and booleans start at 0 and
	 * false, so writeXml passes those defaults to the parser for any field never filled.
	 */
	protected String	m_Rid;
	protected String	m_PUtil0;
	protected String	m_PUtil1;
	protected String	m_PUtil2;
	protected String	m_Vcomment;
	protected String	m_State;
	protected String	m_UseType;
	/**
	 * Held as an int code; in XML it is the string FILE_SYSTEM_TYPE.getStringVal gives for it,
	 * mapped back by FILE_SYSTEM_TYPE.getIntVal.
	 */
	protected int	m_FsType;
	protected String	m_PrefName;
	protected String	m_StartOpts;
	protected String	m_PrefPlexRid;
	protected String	m_UpdateTid;
	protected String	m_DetachTid;
	protected String	m_VsetRid;
	/**
	 * Int code that goes to and from XML through MIRROR_READ_OPTION, in the same way as m_FsType.
	 */
	protected int	m_ReadPolicy;
	/**
	 * Kept as long, and read back with copyNodeValueTolong, unlike the int fields, which use
	 * copyNodeValueToint.
	 */
	protected long	m_PFlag;
	protected long	m_PFlag2;
	protected long	m_LogmapLength;
	protected int	m_Minor;
	protected String	m_UserName;
	protected String	m_GroupName;
	protected int	m_VolumeMode;
	protected long	m_IoSize;
	protected long	m_LogLength;
	protected String	m_LogRid;
	protected long	m_RecoverCheckPoint;
	protected String	m_MasterDataVolume;
	protected String	m_RvRid;
	protected int	m_Timeout;
	protected String	m_VvrTag;
	protected String	m_VsetId;
	protected String	m_DcoRid;
	protected String	m_Guid;
	protected String	m_VsetContext;
	protected String	m_CacheName;
	protected String	m_SrcGuid;
	protected String	m_StpRid;
	protected String	m_LogmapAlign;
	protected String	m_DcoParentName;
	protected long	m_DevFlags;
	/**
	 * The four booleans below are written as boolean values and read back with
	 * copyNodeValueToboolean.
	 */
	protected boolean	m_Layered;
	protected boolean	m_WriteBack;
	protected boolean	m_WriteCopy;
	protected boolean	m_Exclusive;
	protected String	m_DcoName;
	/**
	 * Long that holds a disk group id. It is declared here, so unlike m_Id it is not covered by
	 * the superclass.
	 */
	protected long	m_VxvmDiskGroupId;
	// m_Id is in the parent class


	public String getRid(){ return m_Rid; }
	/**
	 * Every setter in this class follows this pattern: it assigns the field and sets m_dirty, even
	 * when the new value equals the old one.
	 */
	public void setRid(String value){ m_Rid = value; m_dirty = true;}

	public String getPUtil0(){ return m_PUtil0; }
	public void setPUtil0(String value){ m_PUtil0 = value; m_dirty = true;}

	public String getPUtil1(){ return m_PUtil1; }
	public void setPUtil1(String value){ m_PUtil1 = value; m_dirty = true;}

	public String getPUtil2(){ return m_PUtil2; }
	public void setPUtil2(String value){ m_PUtil2 = value; m_dirty = true;}

	public String getVcomment(){ return m_Vcomment; }
	public void setVcomment(String value){ m_Vcomment = value; m_dirty = true;}

	public String getState(){ return m_State; }
	public void setState(String value){ m_State = value; m_dirty = true;}

	public String getUseType(){ return m_UseType; }
	public void setUseType(String value){ m_UseType = value; m_dirty = true;}

	public int getFsType(){ return m_FsType; }
	/**
	 * The setter takes the raw int code and does not check it against FILE_SYSTEM_TYPE; the
	 * conversion to a string happens only in writeXml.
	 */
	public void setFsType(int value){ m_FsType = value; m_dirty = true;}

	public String getPrefName(){ return m_PrefName; }
	public void setPrefName(String value){ m_PrefName = value; m_dirty = true;}

	public String getStartOpts(){ return m_StartOpts; }
	public void setStartOpts(String value){ m_StartOpts = value; m_dirty = true;}

	public String getPrefPlexRid(){ return m_PrefPlexRid; }
	public void setPrefPlexRid(String value){ m_PrefPlexRid = value; m_dirty = true;}

	public String getUpdateTid(){ return m_UpdateTid; }
	public void setUpdateTid(String value){ m_UpdateTid = value; m_dirty = true;}

	public String getDetachTid(){ return m_DetachTid; }
	public void setDetachTid(String value){ m_DetachTid = value; m_dirty = true;}

	public String getVsetRid(){ return m_VsetRid; }
	public void setVsetRid(String value){ m_VsetRid = value; m_dirty = true;}

	public int getReadPolicy(){ return m_ReadPolicy; }
	/**
	 * Like setFsType, this stores the code unchecked; MIRROR_READ_OPTION is applied only when the
	 * value goes to or from XML.
	 */
	public void setReadPolicy(int value){ m_ReadPolicy = value; m_dirty = true;}

	public long getPFlag(){ return m_PFlag; }
	public void setPFlag(long value){ m_PFlag = value; m_dirty = true;}

	public long getPFlag2(){ return m_PFlag2; }
	public void setPFlag2(long value){ m_PFlag2 = value; m_dirty = true;}

	public long getLogmapLength(){ return m_LogmapLength; }
	public void setLogmapLength(long value){ m_LogmapLength = value; m_dirty = true;}

	public int getMinor(){ return m_Minor; }
	public void setMinor(int value){ m_Minor = value; m_dirty = true;}

	public String getUserName(){ return m_UserName; }
	public void setUserName(String value){ m_UserName = value; m_dirty = true;}

	public String getGroupName(){ return m_GroupName; }
	public void setGroupName(String value){ m_GroupName = value; m_dirty = true;}

	public int getVolumeMode(){ return m_VolumeMode; }
	public void setVolumeMode(int value){ m_VolumeMode = value; m_dirty = true;}

	public long getIoSize(){ return m_IoSize; }
	public void setIoSize(long value){ m_IoSize = value; m_dirty = true;}

	public long getLogLength(){ return m_LogLength; }
	public void setLogLength(long value){ m_LogLength = value; m_dirty = true;}

	public String getLogRid(){ return m_LogRid; }
	public void setLogRid(String value){ m_LogRid = value; m_dirty = true;}

	public long getRecoverCheckPoint(){ return m_RecoverCheckPoint; }
	public void setRecoverCheckPoint(long value){ m_RecoverCheckPoint = value; m_dirty = true;}

	public String getMasterDataVolume(){ return m_MasterDataVolume; }
	public void setMasterDataVolume(String value){ m_MasterDataVolume = value; m_dirty = true;}

	public String getRvRid(){ return m_RvRid; }
	public void setRvRid(String value){ m_RvRid = value; m_dirty = true;}

	public int getTimeout(){ return m_Timeout; }
	public void setTimeout(int value){ m_Timeout = value; m_dirty = true;}

	public String getVvrTag(){ return m_VvrTag; }
	public void setVvrTag(String value){ m_VvrTag = value; m_dirty = true;}

	public String getVsetId(){ return m_VsetId; }
	public void setVsetId(String value){ m_VsetId = value; m_dirty = true;}

	public String getDcoRid(){ return m_DcoRid; }
	public void setDcoRid(String value){ m_DcoRid = value; m_dirty = true;}

	public String getGuid(){ return m_Guid; }
	public void setGuid(String value){ m_Guid = value; m_dirty = true;}

	public String getVsetContext(){ return m_VsetContext; }
	public void setVsetContext(String value){ m_VsetContext = value; m_dirty = true;}

	public String getCacheName(){ return m_CacheName; }
	public void setCacheName(String value){ m_CacheName = value; m_dirty = true;}

	public String getSrcGuid(){ return m_SrcGuid; }
	public void setSrcGuid(String value){ m_SrcGuid = value; m_dirty = true;}

	public String getStpRid(){ return m_StpRid; }
	public void setStpRid(String value){ m_StpRid = value; m_dirty = true;}

	public String getLogmapAlign(){ return m_LogmapAlign; }
	public void setLogmapAlign(String value){ m_LogmapAlign = value; m_dirty = true;}

	public String getDcoParentName(){ return m_DcoParentName; }
	public void setDcoParentName(String value){ m_DcoParentName = value; m_dirty = true;}

	public long getDevFlags(){ return m_DevFlags; }
	public void setDevFlags(long value){ m_DevFlags = value; m_dirty = true;}

	public boolean getLayered(){ return m_Layered; }
	public void setLayered(boolean value){ m_Layered = value; m_dirty = true;}

	public boolean getWriteBack(){ return m_WriteBack; }
	public void setWriteBack(boolean value){ m_WriteBack = value; m_dirty = true;}

	public boolean getWriteCopy(){ return m_WriteCopy; }
	public void setWriteCopy(boolean value){ m_WriteCopy = value; m_dirty = true;}

	public boolean getExclusive(){ return m_Exclusive; }
	public void setExclusive(boolean value){ m_Exclusive = value; m_dirty = true;}

	public String getDcoName(){ return m_DcoName; }
	public void setDcoName(String value){ m_DcoName = value; m_dirty = true;}

	public long getVxvmDiskGroupId(){ return m_VxvmDiskGroupId; }
	/**
	 * Setting this to 0 is still a change: m_dirty becomes true like any other set.
	 */
	public void setVxvmDiskGroupId(long value){ m_VxvmDiskGroupId = value; m_dirty = true;}

	protected boolean m_idFromDB = false;
	/**
	 * Raised by every setter. No method shown here clears it, and readXml does not set it, so a
	 * freshly parsed object stays not dirty until a setter runs.
	 */
	protected boolean m_dirty = false;

	/**
	 * Serialises the whole record as a new VxvmVolume child of parser.getElement(), so the caller
	 * must first point the parser at the intended parent element.
	 */
	@Override
	protected int writeXml(XmlParser parser)
	{
		// The element returned here is the parent for every appendValue call below. Each field
		// becomes a child named as in its constant, without the table prefix.
		Element element = parser.appendElement(parser.getElement(), new String("VxvmVolume"));

		// String fields are handed over as they are, including null for ones never set; how a null
		// is written is up to XmlParser.appendValue.
		parser.appendValue(element, new String("Rid"), m_Rid);
		parser.appendValue(element, new String("PUtil0"), m_PUtil0);
		parser.appendValue(element, new String("PUtil1"), m_PUtil1);
		parser.appendValue(element, new String("PUtil2"), m_PUtil2);
		parser.appendValue(element, new String("Vcomment"), m_Vcomment);
		parser.appendValue(element, new String("State"), m_State);
		parser.appendValue(element, new String("UseType"), m_UseType);
		// The int code goes out as text. readXml relies on FILE_SYSTEM_TYPE.getIntVal accepting
		// exactly what getStringVal produces here, so the two mappings must change together.
		parser.appendValue(element, new String("FsType"), FILE_SYSTEM_TYPE.getStringVal(m_FsType));
		parser.appendValue(element, new String("PrefName"), m_PrefName);
		parser.appendValue(element, new String("StartOpts"), m_StartOpts);
		parser.appendValue(element, new String("PrefPlexRid"), m_PrefPlexRid);
		parser.appendValue(element, new String("UpdateTid"), m_UpdateTid);
		parser.appendValue(element, new String("DetachTid"), m_DetachTid);
		parser.appendValue(element, new String("VsetRid"), m_VsetRid);
		// Same conversion pattern as FsType, through MIRROR_READ_OPTION; its counterpart in
		// readXml uses getIntVal.
		parser.appendValue(element, new String("ReadPolicy"), MIRROR_READ_OPTION.getStringVal(m_ReadPolicy));
		parser.appendValue(element, new String("PFlag"), m_PFlag);
		parser.appendValue(element, new String("PFlag2"), m_PFlag2);
		parser.appendValue(element, new String("LogmapLength"), m_LogmapLength);
		parser.appendValue(element, new String("Minor"), m_Minor);
		parser.appendValue(element, new String("UserName"), m_UserName);
		parser.appendValue(element, new String("GroupName"), m_GroupName);
		parser.appendValue(element, new String("VolumeMode"), m_VolumeMode);
		parser.appendValue(element, new String("IoSize"), m_IoSize);
		parser.appendValue(element, new String("LogLength"), m_LogLength);
		parser.appendValue(element, new String("LogRid"), m_LogRid);
		parser.appendValue(element, new String("RecoverCheckPoint"), m_RecoverCheckPoint);
		parser.appendValue(element, new String("MasterDataVolume"), m_MasterDataVolume);
		parser.appendValue(element, new String("RvRid"), m_RvRid);
		parser.appendValue(element, new String("Timeout"), m_Timeout);
		parser.appendValue(element, new String("VvrTag"), m_VvrTag);
		parser.appendValue(element, new String("VsetId"), m_VsetId);
		parser.appendValue(element, new String("DcoRid"), m_DcoRid);
		parser.appendValue(element, new String("Guid"), m_Guid);
		parser.appendValue(element, new String("VsetContext"), m_VsetContext);
		parser.appendValue(element, new String("CacheName"), m_CacheName);
		parser.appendValue(element, new String("SrcGuid"), m_SrcGuid);
		parser.appendValue(element, new String("StpRid"), m_StpRid);
		parser.appendValue(element, new String("LogmapAlign"), m_LogmapAlign);
		parser.appendValue(element, new String("DcoParentName"), m_DcoParentName);
		parser.appendValue(element, new String("DevFlags"), m_DevFlags);
		parser.appendValue(element, new String("Layered"), m_Layered);
		parser.appendValue(element, new String("WriteBack"), m_WriteBack);
		parser.appendValue(element, new String("WriteCopy"), m_WriteCopy);
		parser.appendValue(element, new String("Exclusive"), m_Exclusive);
		parser.appendValue(element, new String("DcoName"), m_DcoName);

		// From here the inherited Volume fields follow, written into the same element, so a reader
		// sees no boundary between own and inherited data.
		parser.appendValue(element, new String("Id"), m_Id);
		parser.appendValue(element, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(element, new String("Name"), m_Name);
		parser.appendValue(element, new String("Length"), m_Length);
		// Layout and Dump, below, are the two inherited int codes converted to strings, through
		// VOLUME_LAYOUT and DUMP_TYPE, and read back with their getIntVal.
		parser.appendValue(element, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		parser.appendValue(element, new String("Columns"), m_Columns);
		parser.appendValue(element, new String("StripeWidth"), m_StripeWidth);
		parser.appendValue(element, new String("Copies"), m_Copies);
		parser.appendValue(element, new String("System"), m_System);
		parser.appendValue(element, new String("Swap"), m_Swap);
		parser.appendValue(element, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
		parser.appendValue(element, new String("EsmId"), m_EsmId);
		parser.appendValue(element, new String("VolumeSetId"), m_VolumeSetId);

		// Written after the inherited fields. readXml matches by name, not position, so this order
		// matters only to other readers of the XML.
		parser.appendValue(element, new String("VxvmDiskGroupId"), m_VxvmDiskGroupId);

		// The only return path, so callers always get 0; any failure inside appendValue is not
		// turned into another code here.
		return 0;
	}

	/**
	 * Refills fields from the children of node. It does not check that node is named VxvmVolume,
	 * and a field whose child is missing keeps its current value.
	 */
	@Override
	protected int readXml(Element node, XmlParser parser)
	{
		Element child = null;

		// A null node skips all parsing; the method still returns 0 and the object is unchanged.
		if(null != node ){

			// Children are handled in document order, so if a name repeats, the last value wins.
			// For example, two Name children holding vol1 then vol2 leave m_Name as vol2.
			Iterator children = node.getChildren().listIterator();
			while( children.hasNext() ){

				child = (Element)children.next();
				// Names are compared with equals, so matching is case sensitive: a child named rid
				// falls through to the unknown branch.
				if(child.getName().equals("Rid")){
					m_Rid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("PUtil0")){
					m_PUtil0 = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("PUtil1")){
					m_PUtil1 = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("PUtil2")){
					m_PUtil2 = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("Vcomment")){
					m_Vcomment = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("State")){
					m_State = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("UseType")){
					m_UseType = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("FsType")){
					// The text is converted back to an int code through
					// FILE_SYSTEM_TYPE.getIntVal; what comes back for unrecognised text depends on
					// that method, and the result is stored unchecked.
					m_FsType = FILE_SYSTEM_TYPE.getIntVal(
						parser.copyNodeValueToString(child));
				}else if(child.getName().equals("PrefName")){
					m_PrefName = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("StartOpts")){
					m_StartOpts = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("PrefPlexRid")){
					m_PrefPlexRid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("UpdateTid")){
					m_UpdateTid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("DetachTid")){
					m_DetachTid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("VsetRid")){
					m_VsetRid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("ReadPolicy")){
					m_ReadPolicy = MIRROR_READ_OPTION.getIntVal(
						parser.copyNodeValueToString(child));
				}else if(child.getName().equals("PFlag")){
					// Numeric children go through the typed copyNodeValueTo methods, so parsing of
					// malformed or out-of-range text is handled inside XmlParser, not here.
					m_PFlag = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("PFlag2")){
					m_PFlag2 = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("LogmapLength")){
					m_LogmapLength = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("Minor")){
					m_Minor = parser.copyNodeValueToint(child);
				}else if(child.getName().equals("UserName")){
					m_UserName = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("GroupName")){
					m_GroupName = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("VolumeMode")){
					m_VolumeMode = parser.copyNodeValueToint(child);
				}else if(child.getName().equals("IoSize")){
					m_IoSize = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("LogLength")){
					m_LogLength = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("LogRid")){
					m_LogRid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("RecoverCheckPoint")){
					m_RecoverCheckPoint = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("MasterDataVolume")){
					m_MasterDataVolume = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("RvRid")){
					m_RvRid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("Timeout")){
					m_Timeout = parser.copyNodeValueToint(child);
				}else if(child.getName().equals("VvrTag")){
					m_VvrTag = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("VsetId")){
					m_VsetId = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("DcoRid")){
					m_DcoRid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("Guid")){
					m_Guid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("VsetContext")){
					m_VsetContext = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("CacheName")){
					m_CacheName = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("SrcGuid")){
					m_SrcGuid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("StpRid")){
					m_StpRid = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("LogmapAlign")){
					m_LogmapAlign = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("DcoParentName")){
					m_DcoParentName = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("DevFlags")){
					m_DevFlags = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("Layered")){
					// Boolean children are parsed by copyNodeValueToboolean; m_Layered and the
					// next three flags are assigned without touching m_dirty.
					m_Layered = parser.copyNodeValueToboolean(child);
				}else if(child.getName().equals("WriteBack")){
					m_WriteBack = parser.copyNodeValueToboolean(child);
				}else if(child.getName().equals("WriteCopy")){
					m_WriteCopy = parser.copyNodeValueToboolean(child);
				}else if(child.getName().equals("Exclusive")){
					m_Exclusive = parser.copyNodeValueToboolean(child);
				}else if(child.getName().equals("DcoName")){
					m_DcoName = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("Id")){
					// The inherited fields are filled in the same loop, so one element restores
					// both the Volume part and this class's part.
					m_Id = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("MappedFromId")){
					m_MappedFromId = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("Name")){
					m_Name = parser.copyNodeValueToString(child);
				}else if(child.getName().equals("Length")){
					m_Length = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("Layout")){
					m_Layout = VOLUME_LAYOUT.getIntVal(
						parser.copyNodeValueToString(child));
				}else if(child.getName().equals("Columns")){
					m_Columns = parser.copyNodeValueToint(child);
				}else if(child.getName().equals("StripeWidth")){
					m_StripeWidth = parser.copyNodeValueToint(child);
				}else if(child.getName().equals("Copies")){
					m_Copies = parser.copyNodeValueToint(child);
				}else if(child.getName().equals("System")){
					m_System = parser.copyNodeValueToboolean(child);
				}else if(child.getName().equals("Swap")){
					m_Swap = parser.copyNodeValueToboolean(child);
				}else if(child.getName().equals("Dump")){
					m_Dump = DUMP_TYPE.getIntVal(
						parser.copyNodeValueToString(child));
				}else if(child.getName().equals("EsmId")){
					m_EsmId = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("VolumeSetId")){
					m_VolumeSetId = parser.copyNodeValueTolong(child);
				}else if(child.getName().equals("VxvmDiskGroupId")){
					// Last known name; any child that matched none of the branches above reaches
					// the else.
					m_VxvmDiskGroupId = parser.copyNodeValueTolong(child);
				}else{
					// Unknown children are reported on standard error and skipped, without
					// stopping the loop or changing the return value. A child named Foo prints
					// "Unknown node type Foo".
					java.lang.System.err.println("Unknown node type " + child.getName());
				}

			}
		}
		// Returns 0 whether or not node was null and whatever unknown children were seen.
		return 0;
	}
	
}
