/*
 * Maps one row of the BmrDba.BMR_VxvmSubDisk table onto an object and converts it to and from an
 * XML element through XmlParser. The column-name constants, the fields and the XML child names all
 * follow one order, from Rid through VxvmVolumeId. Seven of them (Id, MappedFromId, Name, Length,
 * Offset, Encapsulated, ColumnIndex) are written and read here but declared in the SubDisk
 * superclass. Setters flag the object as changed in m_dirty, while writeXml and readXml move field
 * values straight to and from XML without touching that flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Adds the volume-manager columns to the fields inherited from SubDisk, and handles the inherited
 * ones in the XML methods as well.
 */
public class VxvmSubDisk  extends vrts.nbu.admin.bmr.db.SubDisk  implements vrts.nbu.admin.bmr.db.IDbId
{
	// database table name
	public static final String m_TableName = "BmrDba.BMR_VxvmSubDisk";
	// define column names
	public static final String c_Rid = "BmrDba.BMR_VxvmSubDisk.Rid";
	/**
	 * Like c_Rid above, each column constant is the table name followed by a dot and the column,
	 * so it can be used as a fully qualified column reference; there are 32, one for each value
	 * writeXml emits.
	 */
	public static final String c_Path = "BmrDba.BMR_VxvmSubDisk.Path";
	public static final String c_PlexName = "BmrDba.BMR_VxvmSubDisk.PlexName";
	public static final String c_Dcomment = "BmrDba.BMR_VxvmSubDisk.Dcomment";
	public static final String c_PUtil0 = "BmrDba.BMR_VxvmSubDisk.PUtil0";
	public static final String c_PUtil1 = "BmrDba.BMR_VxvmSubDisk.PUtil1";
	public static final String c_PUtil2 = "BmrDba.BMR_VxvmSubDisk.PUtil2";
	public static final String c_PlexRid = "BmrDba.BMR_VxvmSubDisk.PlexRid";
	public static final String c_DmRid = "BmrDba.BMR_VxvmSubDisk.DmRid";
	public static final String c_UpdateTid = "BmrDba.BMR_VxvmSubDisk.UpdateTid";
	public static final String c_PFlag = "BmrDba.BMR_VxvmSubDisk.PFlag";
	public static final String c_DevOffset = "BmrDba.BMR_VxvmSubDisk.DevOffset";
	public static final String c_PlexOffset = "BmrDba.BMR_VxvmSubDisk.PlexOffset";
	public static final String c_DiskOffset = "BmrDba.BMR_VxvmSubDisk.DiskOffset";
	public static final String c_Minor = "BmrDba.BMR_VxvmSubDisk.Minor";
	public static final String c_DetachTid = "BmrDba.BMR_VxvmSubDisk.DetachTid";
	public static final String c_Guid = "BmrDba.BMR_VxvmSubDisk.Guid";
	public static final String c_Column = "BmrDba.BMR_VxvmSubDisk.Column";
	public static final String c_OrigDiskName = "BmrDba.BMR_VxvmSubDisk.OrigDiskName";
	public static final String c_OrigDiskOffset = "BmrDba.BMR_VxvmSubDisk.OrigDiskOffset";
	public static final String c_SubVolume = "BmrDba.BMR_VxvmSubDisk.SubVolume";
	public static final String c_IsLog = "BmrDba.BMR_VxvmSubDisk.IsLog";
	public static final String c_Id = "BmrDba.BMR_VxvmSubDisk.Id";
	public static final String c_MappedFromId = "BmrDba.BMR_VxvmSubDisk.MappedFromId";
	public static final String c_Name = "BmrDba.BMR_VxvmSubDisk.Name";
	public static final String c_Length = "BmrDba.BMR_VxvmSubDisk.Length";
	public static final String c_Offset = "BmrDba.BMR_VxvmSubDisk.Offset";
	public static final String c_Encapsulated = "BmrDba.BMR_VxvmSubDisk.Encapsulated";
	public static final String c_ColumnIndex = "BmrDba.BMR_VxvmSubDisk.ColumnIndex";
	public static final String c_VxvmPlexId = "BmrDba.BMR_VxvmSubDisk.VxvmPlexId";
	public static final String c_VxvmDiskId = "BmrDba.BMR_VxvmSubDisk.VxvmDiskId";
	public static final String c_VxvmVolumeId = "BmrDba.BMR_VxvmSubDisk.VxvmVolumeId";
	// database fields
	protected String m_Rid = null;
	/**
	 * Defaults are null for strings, 0 for numbers and false for booleans; readXml only overwrites
	 * a field when a matching child element is present, so absent children leave these defaults
	 * (or earlier values) in place.
	 */
	protected String m_Path = null;
	protected String m_PlexName = null;
	protected String m_Dcomment = null;
	protected String m_PUtil0 = null;
	protected String m_PUtil1 = null;
	protected String m_PUtil2 = null;
	protected String m_PlexRid = null;
	protected String m_DmRid = null;
	protected String m_UpdateTid = null;
	protected long m_PFlag = 0;
	protected long m_DevOffset = 0;
	protected long m_PlexOffset = 0;
	protected long m_DiskOffset = 0;
	protected int m_Minor = 0;
	protected String m_DetachTid = null;
	protected String m_Guid = null;
	protected int m_Column = 0;
	protected String m_OrigDiskName = null;
	protected long m_OrigDiskOffset = 0;
	protected boolean m_SubVolume = false;
	protected boolean m_IsLog = false;
	protected long m_VxvmPlexId = 0;
	protected long m_VxvmDiskId = 0;
	protected long m_VxvmVolumeId = 0;
	// get/set methods
	public String getRid(){return m_Rid;}
	/**
	 * Each setter sets m_dirty to true even when the new value equals the old one; the getters
	 * never change it.
	 */
	public void setRid(String value){m_Rid = value;m_dirty = true;}
	public String getPath(){return m_Path;}
	public void setPath(String value){m_Path = value;m_dirty = true;}
	public String getPlexName(){return m_PlexName;}
	public void setPlexName(String value){m_PlexName = value;m_dirty = true;}
	public String getDcomment(){return m_Dcomment;}
	public void setDcomment(String value){m_Dcomment = value;m_dirty = true;}
	public String getPUtil0(){return m_PUtil0;}
	public void setPUtil0(String value){m_PUtil0 = value;m_dirty = true;}
	public String getPUtil1(){return m_PUtil1;}
	public void setPUtil1(String value){m_PUtil1 = value;m_dirty = true;}
	public String getPUtil2(){return m_PUtil2;}
	public void setPUtil2(String value){m_PUtil2 = value;m_dirty = true;}
	public String getPlexRid(){return m_PlexRid;}
	public void setPlexRid(String value){m_PlexRid = value;m_dirty = true;}
	public String getDmRid(){return m_DmRid;}
	public void setDmRid(String value){m_DmRid = value;m_dirty = true;}
	public String getUpdateTid(){return m_UpdateTid;}
	public void setUpdateTid(String value){m_UpdateTid = value;m_dirty = true;}
	public long getPFlag(){return m_PFlag;}
	public void setPFlag(long value){m_PFlag = value;m_dirty = true;}
	public long getDevOffset(){return m_DevOffset;}
	public void setDevOffset(long value){m_DevOffset = value;m_dirty = true;}
	public long getPlexOffset(){return m_PlexOffset;}
	public void setPlexOffset(long value){m_PlexOffset = value;m_dirty = true;}
	public long getDiskOffset(){return m_DiskOffset;}
	public void setDiskOffset(long value){m_DiskOffset = value;m_dirty = true;}
	public int getMinor(){return m_Minor;}
	public void setMinor(int value){m_Minor = value;m_dirty = true;}
	public String getDetachTid(){return m_DetachTid;}
	public void setDetachTid(String value){m_DetachTid = value;m_dirty = true;}
	public String getGuid(){return m_Guid;}
	public void setGuid(String value){m_Guid = value;m_dirty = true;}
	public int getColumn(){return m_Column;}
	public void setColumn(int value){m_Column = value;m_dirty = true;}
	public String getOrigDiskName(){return m_OrigDiskName;}
	public void setOrigDiskName(String value){m_OrigDiskName = value;m_dirty = true;}
	public long getOrigDiskOffset(){return m_OrigDiskOffset;}
	public void setOrigDiskOffset(long value){m_OrigDiskOffset = value;m_dirty = true;}
	public boolean getSubVolume(){return m_SubVolume;}
	public void setSubVolume(boolean value){m_SubVolume = value;m_dirty = true;}
	public boolean getIsLog(){return m_IsLog;}
	public void setIsLog(boolean value){m_IsLog = value;m_dirty = true;}
	public long getVxvmPlexId(){return m_VxvmPlexId;}
	public void setVxvmPlexId(long value){m_VxvmPlexId = value;m_dirty = true;}
	public long getVxvmDiskId(){return m_VxvmDiskId;}
	public void setVxvmDiskId(long value){m_VxvmDiskId = value;m_dirty = true;}
	public long getVxvmVolumeId(){return m_VxvmVolumeId;}
	public void setVxvmVolumeId(long value){m_VxvmVolumeId = value;m_dirty = true;}
	
	protected  boolean m_idFromDB = false;		
	/**
	 * Set only by the setters above; neither XML method sets or clears it, so an object filled by
	 * readXml still reports its previous dirty state.
	 */
	protected	boolean m_dirty = false;

	/**
	 * Appends a VxvmSubDisk element under the parser's current element and gives it one child per
	 * field, 32 in all, holding the field's value; the result is always 0.
	 */
	protected int writeXml(XmlParser xp)
	{
		Element parent = xp.getElement();
		// The new element is added as a child of whatever xp.getElement() returns, so the caller
		// must position the parser on the intended parent before calling.
		Element me = xp.appendElement(parent,new String("VxvmSubDisk"));
		// write out nodes
		xp.appendValue(me, new String("Rid"), m_Rid);
		xp.appendValue(me, new String("Path"), m_Path);
		xp.appendValue(me, new String("PlexName"), m_PlexName);
		xp.appendValue(me, new String("Dcomment"), m_Dcomment);
		xp.appendValue(me, new String("PUtil0"), m_PUtil0);
		xp.appendValue(me, new String("PUtil1"), m_PUtil1);
		xp.appendValue(me, new String("PUtil2"), m_PUtil2);
		xp.appendValue(me, new String("PlexRid"), m_PlexRid);
		xp.appendValue(me, new String("DmRid"), m_DmRid);
		xp.appendValue(me, new String("UpdateTid"), m_UpdateTid);
		// From here the values are long, int and boolean fields, passed to the matching
		// appendValue overloads rather than as strings.
		xp.appendValue(me, new String("PFlag"), m_PFlag);
		xp.appendValue(me, new String("DevOffset"), m_DevOffset);
		xp.appendValue(me, new String("PlexOffset"), m_PlexOffset);
		xp.appendValue(me, new String("DiskOffset"), m_DiskOffset);
		xp.appendValue(me, new String("Minor"), m_Minor);
		xp.appendValue(me, new String("DetachTid"), m_DetachTid);
		xp.appendValue(me, new String("Guid"), m_Guid);
		xp.appendValue(me, new String("Column"), m_Column);
		xp.appendValue(me, new String("OrigDiskName"), m_OrigDiskName);
		xp.appendValue(me, new String("OrigDiskOffset"), m_OrigDiskOffset);
		xp.appendValue(me, new String("SubVolume"), m_SubVolume);
		xp.appendValue(me, new String("IsLog"), m_IsLog);
		// m_Id through m_ColumnIndex are not declared in this class and come from SubDisk; they
		// are written between IsLog and VxvmPlexId, the same place their column constants hold.
		xp.appendValue(me, new String("Id"), m_Id);
		xp.appendValue(me, new String("MappedFromId"), m_MappedFromId);
		xp.appendValue(me, new String("Name"), m_Name);
		xp.appendValue(me, new String("Length"), m_Length);
		xp.appendValue(me, new String("Offset"), m_Offset);
		xp.appendValue(me, new String("Encapsulated"), m_Encapsulated);
		xp.appendValue(me, new String("ColumnIndex"), m_ColumnIndex);
		xp.appendValue(me, new String("VxvmPlexId"), m_VxvmPlexId);
		xp.appendValue(me, new String("VxvmDiskId"), m_VxvmDiskId);
		xp.appendValue(me, new String("VxvmVolumeId"), m_VxvmVolumeId);
		return 0;
	}
	/**
	 * Fills fields from the children of e, matched by element name, so child order does not
	 * matter; the return value is always 0.
	 */
	protected int readXml(Element e,XmlParser xp)
	{
		Iterator iterator = null;
		Element me = null;
	
		// A null element skips all parsing and leaves every field as it was.
		if (null != (me = e))
		{
			// Children are visited in document order; if a name appears twice, the later child's
			// value is the one kept.
			iterator = me.getChildren().listIterator();
			while (iterator.hasNext()) 
			{
				me = (Element)iterator.next();
				// Fields are assigned directly instead of through the setters, so parsing does not
				// set m_dirty; each name picks the conversion for its field type, for example
				// Minor and Column go through copyNodeValueToint and PFlag through
				// copyNodeValueTolong.
				if (me.getName().equals("Rid"))m_Rid = xp.copyNodeValueToString(me);
				else if (me.getName().equals("Path"))m_Path = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PlexName"))m_PlexName = xp.copyNodeValueToString(me);
				else if (me.getName().equals("Dcomment"))m_Dcomment = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PUtil0"))m_PUtil0 = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PUtil1"))m_PUtil1 = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PUtil2"))m_PUtil2 = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PlexRid"))m_PlexRid = xp.copyNodeValueToString(me);
				else if (me.getName().equals("DmRid"))m_DmRid = xp.copyNodeValueToString(me);
				else if (me.getName().equals("UpdateTid"))m_UpdateTid = xp.copyNodeValueToString(me);
				else if (me.getName().equals("PFlag"))m_PFlag = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("DevOffset"))m_DevOffset = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("PlexOffset"))m_PlexOffset = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("DiskOffset"))m_DiskOffset = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("Minor"))m_Minor = xp.copyNodeValueToint(me);
				else if (me.getName().equals("DetachTid"))m_DetachTid = xp.copyNodeValueToString(me);
				else if (me.getName().equals("Guid"))m_Guid = xp.copyNodeValueToString(me);
				else if (me.getName().equals("Column"))m_Column = xp.copyNodeValueToint(me);
				else if (me.getName().equals("OrigDiskName"))m_OrigDiskName = xp.copyNodeValueToString(me);
				else if (me.getName().equals("OrigDiskOffset"))m_OrigDiskOffset = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("SubVolume"))m_SubVolume = xp.copyNodeValueToboolean(me);
				else if (me.getName().equals("IsLog"))m_IsLog = xp.copyNodeValueToboolean(me);
				else if (me.getName().equals("Id"))m_Id = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("MappedFromId"))m_MappedFromId = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("Name"))m_Name = xp.copyNodeValueToString(me);
				else if (me.getName().equals("Length"))m_Length = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("Offset"))m_Offset = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("Encapsulated"))m_Encapsulated = xp.copyNodeValueToboolean(me);
				else if (me.getName().equals("ColumnIndex"))m_ColumnIndex = xp.copyNodeValueToint(me);
				else if (me.getName().equals("VxvmPlexId"))m_VxvmPlexId = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("VxvmDiskId"))m_VxvmDiskId = xp.copyNodeValueTolong(me);
				else if (me.getName().equals("VxvmVolumeId"))m_VxvmVolumeId = xp.copyNodeValueTolong(me);
				else
				{
					// An unrecognised child, for example an element named Foo, prints "Unknown
					// node type Foo" to standard error and parsing moves on to the next child
					// instead of stopping.
					java.lang.System.err.println("Unknown node type " + me.getName());
					continue;
				}
			}
		}
		return 0;
	}
}
