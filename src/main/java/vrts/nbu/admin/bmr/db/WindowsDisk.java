/*
 * Holds the Windows-specific description of a disk on top of the fields inherited from Disk. It
 * moves that record between three forms: table-qualified column names for the BMR_WindowsDisk
 * table, in-memory fields, and a WindowsDisk XML element. Every setter stores its value and raises
 * m_dirty, so callers can tell the record has changed. writeXml emits each field as a named child
 * element under the parser's current element, and readXml walks the children of a given element
 * and assigns fields by element name. The two methods use the same 28 element names, so a record
 * written and then read back restores every field, with the label type passed through
 * DISK_LABEL_TYPE in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * The class defines the Disk data mapped to the Windows platform.
 * In addition to the data defined in Disk class, the class defines
 * data specifically to Windows.
 */
public class WindowsDisk extends Disk implements IDbId {
	/**
	 * Schema-qualified table name; each column constant below is built by appending a dot and the
	 * column name to it.
	 */
	public static final String m_TableName = "BmrDba.BMR_WindowsDisk";

	// Column names
	public static final String c_LdmId = m_TableName + ".LdmId";
	/**
	 * For example this resolves to BmrDba.BMR_WindowsDisk.BytesPerTrack, a fully qualified column
	 * reference that stays unambiguous in a query touching several tables.
	 */
	public static final String c_BytesPerTrack = m_TableName + ".BytesPerTrack";
	public static final String c_BytesPerCylinder = m_TableName + ".BytesPerCylinder";
	public static final String c_BytesPerSector = m_TableName + ".BytesPerSector";
	public static final String c_Flags = m_TableName + ".Flags";
	public static final String c_DeviceType = m_TableName + ".DeviceType";
	public static final String c_DeviceState = m_TableName + ".DeviceState";
	public static final String c_BusType = m_TableName + ".BusType";
	public static final String c_Attributes = m_TableName + ".Attributes";
	public static final String c_IsUpgradeable = m_TableName + ".IsUpgradeable";
	public static final String c_Port = m_TableName + ".Port";
	public static final String c_TargetId = m_TableName + ".TargetId";
	public static final String c_LunNumber = m_TableName + ".LunNumber";
	public static final String c_LastKnownState = m_TableName + ".LastKnownState";
	public static final String c_Vendor = m_TableName + ".Vendor";
	public static final String c_AdapterName = m_TableName + ".AdapterName";
	public static final String c_ArcName = m_TableName + ".ArcName";
	public static final String c_UnAlignedLength = m_TableName + ".UnAlignedLength";
	/**
	 * From here down the columns hold values kept in inherited fields such as m_Id and m_Name,
	 * which are stored in this same table alongside the Windows-only columns above.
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
	public static final String c_WindowsDiskGroupId = m_TableName + ".WindowsDiskGroupId";

	/**
	 * Each Windows-only field has a matching column constant above and a matching element name in
	 * writeXml and readXml, so adding or renaming a field means updating all three places
	 * together.
	 */
	protected String m_LdmId;
	protected long m_BytesPerTrack;
	protected long m_BytesPerCylinder;
	protected long m_BytesPerSector;
	protected long m_Flags;
	protected long m_DeviceType;
	protected long m_DeviceState;
	protected long m_BusType;
	protected long m_Attributes;
	protected boolean m_IsUpgradeable;
	protected int m_Port;
	protected int m_TargetId;
	protected int m_LunNumber;
	protected long m_LastKnownState;
	protected String m_Vendor;
	protected String m_AdapterName;
	protected String m_ArcName;
	protected long m_UnAlignedLength;

	/**
	 * Written and read under the element name WindowsDiskGroupId and mapped to the column of the
	 * same name.
	 */
	protected long m_WindowsDiskGroupId;



	/**
	 * Accessors for data 
	 */

	public String getLdmId() { return m_LdmId; }
	
	/**
	 * Each setter assigns the value and then sets m_dirty, even when the new value equals the old
	 * one; getters have no side effects.
	 */
	public void setLdmId(String ldmId) { m_LdmId = ldmId; m_dirty= true;}

	public long getBytesPerTrack() { return m_BytesPerTrack; }
	
	public void setBytesPerTrack(long bytesPerTrack) { m_BytesPerTrack = bytesPerTrack; m_dirty = true; }

	public long getBytesPerCylinder() { return m_BytesPerCylinder; }
	
	public void setBytesPerCylinder(long bytesPerCylinder) { m_BytesPerCylinder = bytesPerCylinder; m_dirty = true; }
	
	public long getBytesPerSector() { return m_BytesPerSector; }
	
	public void setBytesPerSector(long bytesPerSector) { m_BytesPerSector = bytesPerSector; m_dirty = true; }
	
	public long getFlags() { return m_Flags; }
	
	public void setFlags(long flags) { m_Flags = flags; m_dirty = true; }

	public long getDeviceType() { return m_DeviceType; }
	
	public void setDeviceType(long deviceType) { m_DeviceType = deviceType; m_dirty = true; }
	
	public long getDeviceState() { return m_DeviceState; }
	
	public void setDeviceState(long deviceState) { m_DeviceState = deviceState; m_dirty = true; }
	
	public long getBusType() { return m_BusType; }
	
	public void setBusType(long busType) { m_BusType = busType; m_dirty = true; }
	
	public long getAttributes() { return m_Attributes; }
	
	public void setAttributes(long attributes) { m_Attributes = attributes; m_dirty = true; }

	public boolean getIsUpgradeable() { return m_IsUpgradeable; }
	
	public void setIsUpgradeable(boolean isUpgradeable) { m_IsUpgradeable = isUpgradeable; m_dirty = true; }

	public int getPort() { return m_Port; }
	
	public void setPort(int port) { m_Port = port; m_dirty = true; }

	public int getTargetId() { return m_TargetId; }
	
	public void setTargetId(int targetId) { m_TargetId = targetId; m_dirty = true; }

	public int getLunNumber() { return m_LunNumber; }
	
	public void setLunNumber(int lunNumber) { m_LunNumber = lunNumber; m_dirty = true; }
	
	public long getLastKnownState() { return m_LastKnownState; }
	
	public void setLastKnownState(long lastKnownState) { m_LastKnownState = lastKnownState; m_dirty = true; }
	
	public String getVendor() { return m_Vendor; }
	
	public void setVendor(String vendor) { m_Vendor = vendor; m_dirty = true; }

	public String getAdapterName() { return m_AdapterName; }
	
	public void setAdapterName(String adapterName) { m_AdapterName = adapterName; m_dirty = true; }

	public String getArcName() { return m_ArcName; }
	
	public void setArcName(String arcName) { m_ArcName = arcName; m_dirty = true; }

	public long getUnAlignedLength() { return m_UnAlignedLength; }

	/**
	 * The parameter name differs from the field, but the value is stored in m_UnAlignedLength
	 * unchanged.
	 */
	public void setUnAlignedLength(long partitionLength) { m_UnAlignedLength = partitionLength; m_dirty = true;}

	public long getWindowsDiskGroupId() { return m_WindowsDiskGroupId; }
	
	public void setWindowsDiskGroupId(long diskGroupId) { m_WindowsDiskGroupId = diskGroupId; m_dirty = true; }

	/**
	 * Starts false; no method in this class changes it.
	 */
	protected boolean m_idFromDB = false;
	/**
	 * Raised by every setter in this class; readXml assigns fields directly and leaves it
	 * untouched, so loading a disk from XML does not mark it as changed.
	 */
	protected boolean m_dirty = false;

	/**
	*write itself in DOM tree format.
	*
	*@param parser is the parser class instance.
	*@return int
	*/
	protected int writeXml (XmlParser parser) {
		// create the WindowsDisk tag
		Element elWindowsDisk = parser.appendElement (parser.getElement(), new String ("WindowsDisk"));

		// Children are appended in this fixed order, but readXml matches by name, so the order is
		// not needed to read the element back.
		parser.appendValue(elWindowsDisk,  new String ("LdmId"),
						   m_LdmId);
		parser.appendValue(elWindowsDisk,  new String ("BytesPerTrack"),
						   m_BytesPerTrack);
		parser.appendValue(elWindowsDisk,  new String ("BytesPerCylinder"),
						   m_BytesPerCylinder);
		parser.appendValue(elWindowsDisk,  new String ("BytesPerSector"),
						   m_BytesPerSector);
		parser.appendValue(elWindowsDisk,  new String ("Flags"),
						   m_Flags);
		parser.appendValue(elWindowsDisk,  new String ("DeviceType"),
						   m_DeviceType);
		parser.appendValue(elWindowsDisk,  new String ("DeviceState"),
						   m_DeviceState);
		parser.appendValue(elWindowsDisk,  new String ("BusType"),
						   m_BusType);
		parser.appendValue(elWindowsDisk,  new String ("Attributes"),
						   m_Attributes);
		parser.appendValue(elWindowsDisk,  new String ("IsUpgradeable"),
						   m_IsUpgradeable);
		parser.appendValue(elWindowsDisk,  new String ("Port"),
						   m_Port);
		parser.appendValue(elWindowsDisk,  new String ("TargetId"),
						   m_TargetId);
		parser.appendValue(elWindowsDisk,  new String ("LunNumber"),
						   m_LunNumber);
		parser.appendValue(elWindowsDisk,  new String ("LastKnownState"),
						   m_LastKnownState);
		parser.appendValue(elWindowsDisk,  new String ("Vendor"),
						   m_Vendor);
		parser.appendValue(elWindowsDisk,  new String ("AdapterName"),
						   m_AdapterName);
		parser.appendValue(elWindowsDisk,  new String ("ArcName"),
						   m_ArcName);
		parser.appendValue(elWindowsDisk,  new String ("UnAlignedLength"),
						   m_UnAlignedLength);
		// The fields from here on are inherited rather than declared in this class, yet are
		// written into the same element so one WindowsDisk node carries the whole disk.
		parser.appendValue(elWindowsDisk,  new String ("Id"),
						   m_Id);
		parser.appendValue(elWindowsDisk,  new String ("Name"),
						   m_Name);
		parser.appendValue(elWindowsDisk,  new String ("Location"),
						   m_Location);
		parser.appendValue(elWindowsDisk,  new String ("Length"),
						   m_Length);
		parser.appendValue(elWindowsDisk,  new String ("ReadOnly"),
						   m_ReadOnly);
		parser.appendValue(elWindowsDisk,  new String ("Restricted"),
						   m_Restricted);
		parser.appendValue(elWindowsDisk,  new String ("DMPName"),
						   m_DMPName);
		parser.appendValue(elWindowsDisk,  new String ("DMPAlive"),
						   m_DMPAlive);
		// m_LabelType is an int in memory but is written as the text form returned by
		// DISK_LABEL_TYPE.getStringVal; readXml reverses this with getIntVal.
		parser.appendValue(elWindowsDisk,  new String ("LabelType"),
						   DISK_LABEL_TYPE.getStringVal(m_LabelType));
		parser.appendValue(elWindowsDisk,  new String ("WindowsDiskGroupId"),
						   m_WindowsDiskGroupId);
		
		// Always returns 0; no failure is reported through the return value.
		return 0;
	}// writeXml
	

	/**
	*reads out one Windows disk from the DOM tree.
	*
	* @return int
	*/
	protected int readXml(Element elNode, XmlParser parser) {
		String nodeValue = null;
		String nodeName = null;
		// A null element is treated as nothing to read: every field keeps its current value and 0
		// is returned.
		if(null != elNode) {
			// Each child is tested against the known names in turn; a match assigns one field and
			// moves on to the next child. Fields with no matching child keep their existing
			// values, and if a name appears twice the later child wins.
			Iterator i = (elNode.getChildren()).listIterator ();
			while (i.hasNext ()) {
				Element child = (Element)i.next ();
				if (child.getName().equals("LdmId")) {
					m_LdmId = parser.copyNodeValueToString (child);
					continue;
				}
				if (child.getName().equals("BytesPerTrack")) {
                    // The field's Java type decides which parser converter is used:
                    // copyNodeValueTolong for long fields, copyNodeValueToString for text and
                    // copyNodeValueToboolean for flags.
                    m_BytesPerTrack = parser.copyNodeValueTolong(child);
					continue;
				}
				if (child.getName().equals("BytesPerCylinder")) {
                    m_BytesPerCylinder = parser.copyNodeValueTolong(child);
					continue;
				}
				if (child.getName().equals("BytesPerSector")) {
                    m_BytesPerSector = parser.copyNodeValueTolong(child);
					continue;
				}
				if (child.getName().equals("Flags")) {
                    m_Flags = parser.copyNodeValueTolong(child);
					continue;
				}
				if (child.getName().equals("DeviceType")) {
                    m_DeviceType = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("DeviceState")) {
                    m_DeviceState = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("BusType")) {
                    m_BusType = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("Attributes")) {
                    m_Attributes = parser.copyNodeValueTolong (child);
					continue;
				}
				if (child.getName().equals("IsUpgradeable")) {
                    m_IsUpgradeable = parser.copyNodeValueToboolean (child);
                    continue;
                }
                if (child.getName().equals("Port")) {
                    // Port, TargetId and LunNumber are int fields, so they go through the int
                    // converter rather than the long one used for the other numeric values.
                    m_Port = parser.copyNodeValueToint (child);
                    continue;
                }
                if (child.getName().equals("TargetId")) {
                    m_TargetId = parser.copyNodeValueToint (child);
                    continue;
                }
                if (child.getName().equals("LunNumber")) {
                    m_LunNumber = parser.copyNodeValueToint (child);
		    continue;
		}
                if (child.getName().equals("LastKnownState")) {
                    m_LastKnownState = parser.copyNodeValueTolong (child);
                    continue;
                }
                if (child.getName().equals("Vendor")) {
                    m_Vendor = parser.copyNodeValueToString (child);
                    continue;
                }
                if (child.getName().equals("AdapterName")) {
                    m_AdapterName = parser.copyNodeValueToString (child);
                    continue;
                }
                if (child.getName().equals("ArcName")) {
                    m_ArcName = parser.copyNodeValueToString (child);
                    continue;
                }
                if (child.getName().equals("UnAlignedLength")) {
                    m_UnAlignedLength = parser.copyNodeValueTolong (child);
                    continue;
                }
                // Names are compared case-sensitively with equals, so for example a child named id
                // would not match here and would be reported as unknown.
                if (child.getName().equals("Id")) {
                    m_Id = parser.copyNodeValueTolong (child);
                    continue;
		}
                if (child.getName().equals("Name")) {
                    m_Name = parser.copyNodeValueToString (child);
                    continue;
                }
                if (child.getName().equals("Location")) {
                    m_Location = parser.copyNodeValueToString (child);
                    continue;
                }
                if (child.getName().equals("Length")) {
                    m_Length = parser.copyNodeValueTolong (child);
		    continue;
		}
                if (child.getName().equals("ReadOnly")) {
                    m_ReadOnly = parser.copyNodeValueToboolean (child);
		    continue;
		}
                if (child.getName().equals("Restricted")) {
                    m_Restricted = parser.copyNodeValueToboolean (child);
		    continue;
		}
                if (child.getName().equals("DMPName")) {
                    m_DMPName = parser.copyNodeValueToString (child);
                    continue;
                }
                if (child.getName().equals("DMPAlive")) {
                    m_DMPAlive = parser.copyNodeValueToboolean (child);
                    continue;
                }
                if (child.getName().equals("LabelType")) {
					// Turns the stored text back into the int label code, mirroring the
					// getStringVal call in writeXml.
					m_LabelType = DISK_LABEL_TYPE.getIntVal(parser.copyNodeValueToString (child));
					continue;
				}
				// Last recognised name; the continue is what keeps a matched child from falling
				// through to the unknown-node report below.
				if (child.getName().equals("WindowsDiskGroupId")) {
                    m_WindowsDiskGroupId = parser.copyNodeValueTolong (child);
					continue;
				}

				// Any child whose name matched none of the tests above is reported on standard
				// error and skipped, so unexpected elements do not stop the rest of the read.
				java.lang.System.err.println("Unknown node type "+ child.getName());
			}
		}
		// Always returns 0, whether or not any children were recognised.
		return 0;
	}
}
