/*
 * Represents a row of BmrDba.BMR_SfwDisk: a Disk extended with device, media and arc names,
 * numeric state, type, port, target, LUN, path, signature, geometry and free-space values, and an
 * SfwDiskGroupId. It also carries the inherited Id, Name, Location, Length, ReadOnly, Restricted,
 * DMPName, DMPAlive and LabelType fields. Callers change fields through the setters, each of which
 * raises m_dirty, and move the whole row to or from XML with writeXml and readXml. Both XML
 * methods use the column names as element names, so a value written under DeviceName is read back
 * into m_DeviceName. Every numeric field is written as a plain number except LabelType, which
 * travels as DISK_LABEL_TYPE's string form.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

public class SfwDisk extends Disk implements IDbId
{
	/**
	 * Qualified table name. Each c_ constant is this prefix plus a column, and the columns cover
	 * both the fields declared here and the inherited ones that writeXml emits.
	 */
	public static final String m_TableName = "BmrDba.BMR_SfwDisk";
	
	public static final String c_DeviceName = "BmrDba.BMR_SfwDisk.DeviceName";
	public static final String c_MediaName = "BmrDba.BMR_SfwDisk.MediaName";
	public static final String c_ArcName = "BmrDba.BMR_SfwDisk.ArcName";
	public static final String c_State = "BmrDba.BMR_SfwDisk.State";
	public static final String c_DeviceType = "BmrDba.BMR_SfwDisk.DeviceType";
	public static final String c_Severity = "BmrDba.BMR_SfwDisk.Severity";
	public static final String c_BusType = "BmrDba.BMR_SfwDisk.BusType";
	public static final String c_Port = "BmrDba.BMR_SfwDisk.Port";
	public static final String c_TargetId = "BmrDba.BMR_SfwDisk.TargetId";
	public static final String c_LunNumber = "BmrDba.BMR_SfwDisk.LunNumber";
	public static final String c_Path = "BmrDba.BMR_SfwDisk.Path";
	public static final String c_Signature = "BmrDba.BMR_SfwDisk.Signature";
	public static final String c_BytesPerTrack = "BmrDba.BMR_SfwDisk.BytesPerTrack";
	public static final String c_BytesPerCylinder = "BmrDba.BMR_SfwDisk.BytesPerCylinder";
	public static final String c_BytesPerSector = "BmrDba.BMR_SfwDisk.BytesPerSector";
	public static final String c_FreeSpace = "BmrDba.BMR_SfwDisk.FreeSpace";
	public static final String c_Id = "BmrDba.BMR_SfwDisk.Id";
	public static final String c_Name = "BmrDba.BMR_SfwDisk.Name";
	public static final String c_Location = "BmrDba.BMR_SfwDisk.Location";
	public static final String c_Length = "BmrDba.BMR_SfwDisk.Length";
	public static final String c_ReadOnly = "BmrDba.BMR_SfwDisk.ReadOnly";
	public static final String c_Restricted = "BmrDba.BMR_SfwDisk.Restricted";
	public static final String c_DMPName = "BmrDba.BMR_SfwDisk.DMPName";
	public static final String c_DMPAlive = "BmrDba.BMR_SfwDisk.DMPAlive";
	public static final String c_LabelType = "BmrDba.BMR_SfwDisk.LabelType";
	public static final String c_SfwDiskGroupId = "BmrDba.BMR_SfwDisk.SfwDiskGroupId";
	
	/**
	 * String fields stay null until set or read, and writeXml passes them to appendValue as they
	 * are, null included.
	 */
	protected String m_DeviceName;
	public String getDeviceName()
	{
		return m_DeviceName;
	}
	public void setDeviceName( String inDeviceName )
	{
		m_DeviceName = inDeviceName;
		m_dirty = true;
	}
	
	protected String m_MediaName;
	public String getMediaName()
	{
		return m_MediaName;
	}
	public void setMediaName( String inMediaName )
	{
		m_MediaName = inMediaName;
		m_dirty = true;
	}
	
	protected String m_ArcName;
	public String getArcName()
	{
		return m_ArcName;
	}
	public void setArcName( String inArcName )
	{
		m_ArcName = inArcName;
		m_dirty = true;
	}
	
	/**
	 * Unlike LabelType, State is a raw long in XML with no enum mapping, so readXml parses it with
	 * copyNodeValueTolong.
	 */
	protected long   m_State;
	public long getState()
	{
		return m_State;
	}
	public void setState( long inState )
	{
		m_State = inState;
		m_dirty = true;
	}
	
	protected long   m_DeviceType;
	public long getDeviceType()
	{
		return m_DeviceType;
	}
	public void setDeviceType( long inDeviceType )
	{
		m_DeviceType = inDeviceType;
		m_dirty = true;
	}
	
	protected long   m_Severity;
	public long getSeverity()
	{
		return m_Severity;
	}
	public void setSeverity( long inSeverity )
	{
		m_Severity = inSeverity;
		m_dirty = true;
	}
	
	protected long   m_BusType;
	public long getBusType()
	{
		return m_BusType;
	}
	public void setBusType( long inBusType )
	{
		m_BusType = inBusType;
		m_dirty = true;
	}
	
	protected long   m_Port;
	public long getPort()
	{
		return m_Port;
	}
	public void setPort( long inPort )
	{
		m_Port = inPort;
		m_dirty = true;
	}
	
	protected long   m_TargetId;
	public long getTargetId()
	{
		return m_TargetId;
	}
	public void setTargetId( long inTargetId )
	{
		m_TargetId = inTargetId;
		m_dirty = true;
	}
	
	protected long   m_LunNumber;
	public long getLunNumber()
	{
		return m_LunNumber;
	}
	public void setLunNumber( long inLunNumber )
	{
		m_LunNumber = inLunNumber;
		m_dirty = true;
	}
	
	/**
	 * Path is numeric in this class and is written and read as a long.
	 */
	protected long   m_Path;
	public long getPath()
	{
		return m_Path;
	}
	public void setPath( long inPath )
	{
		m_Path = inPath;
		m_dirty = true;
	}
	
	protected long   m_Signature;
	public long getSignature()
	{
		return m_Signature;
	}
	public void setSignature( long inSignature )
	{
		m_Signature = inSignature;
		m_dirty = true;
	}
	
	protected long   m_BytesPerTrack;
	public long getBytesPerTrack()
	{
		return m_BytesPerTrack;
	}
	public void setBytesPerTrack( long inBytesPerTrack )
	{
		m_BytesPerTrack = inBytesPerTrack;
		m_dirty = true;
	}
	
	/**
	 * BytesPerTrack, BytesPerCylinder and BytesPerSector are stored independently; nothing here
	 * checks that they agree with each other or with Length.
	 */
	protected long   m_BytesPerCylinder;
	public long getBytesPerCylinder()
	{
		return m_BytesPerCylinder;
	}
	public void setBytesPerCylinder( long inBytesPerCylinder )
	{
		m_BytesPerCylinder = inBytesPerCylinder;
		m_dirty = true;
	}
	
	protected long   m_BytesPerSector;
	public long getBytesPerSector()
	{
		return m_BytesPerSector;
	}
	public void setBytesPerSector( long inBytesPerSector )
	{
		m_BytesPerSector = inBytesPerSector;
		m_dirty = true;
	}
	
	protected long   m_FreeSpace;
	public long getFreeSpace()
	{
		return m_FreeSpace;
	}
	public void setFreeSpace( long inFreeSpace )
	{
		m_FreeSpace = inFreeSpace;
		m_dirty = true;
	}
	
	/**
	 * Set only by its setter or by readXml, with no range check on the value; writeXml emits it
	 * last.
	 */
	protected long   m_SfwDiskGroupId;
	public long getSfwDiskGroupId()
	{
		return m_SfwDiskGroupId;
	}
	public void setSfwDiskGroupId( long inSfwDiskGroupId )
	{
		m_SfwDiskGroupId = inSfwDiskGroupId;
		m_dirty = true;
	}
	
	/**
	 * Both flags start false; only the setters change m_dirty, and nothing in this class sets
	 * m_idFromDB.
	 */
	protected boolean m_idFromDB=false;
	protected boolean m_dirty=false;

	/**
	 * Creates an SfwDisk element under the parser's current element and appends one child per
	 * field: the fields declared here from DeviceName to FreeSpace, then the inherited Id through
	 * LabelType, then SfwDiskGroupId. This is the same order as the column constants. Always
	 * returns 0.
	 */
	@Override
	protected int writeXml(XmlParser parser)
	{
		org.jdom.Element		lParent = parser.getElement();
		org.jdom.Element		lObject = parser.appendElement(lParent, new String("SfwDisk"));
		parser.appendValue( lObject, new String("DeviceName"), m_DeviceName );
		parser.appendValue( lObject, new String("MediaName"), m_MediaName );
		parser.appendValue( lObject, new String("ArcName"), m_ArcName );
		parser.appendValue( lObject, new String("State"), m_State );
		parser.appendValue( lObject, new String("DeviceType"), m_DeviceType );
		parser.appendValue( lObject, new String("Severity"), m_Severity );
		parser.appendValue( lObject, new String("BusType"), m_BusType );
		parser.appendValue( lObject, new String("Port"), m_Port );
		parser.appendValue( lObject, new String("TargetId"), m_TargetId );
		parser.appendValue( lObject, new String("LunNumber"), m_LunNumber );
		parser.appendValue( lObject, new String("Path"), m_Path );
		parser.appendValue( lObject, new String("Signature"), m_Signature );
		parser.appendValue( lObject, new String("BytesPerTrack"), m_BytesPerTrack );
		parser.appendValue( lObject, new String("BytesPerCylinder"), m_BytesPerCylinder );
		parser.appendValue( lObject, new String("BytesPerSector"), m_BytesPerSector );
		parser.appendValue( lObject, new String("FreeSpace"), m_FreeSpace );
		parser.appendValue( lObject, new String("Id"), m_Id );
		parser.appendValue( lObject, new String("Name"), m_Name );
		parser.appendValue( lObject, new String("Location"), m_Location );
		parser.appendValue( lObject, new String("Length"), m_Length );
		parser.appendValue( lObject, new String("ReadOnly"), m_ReadOnly );
		parser.appendValue( lObject, new String("Restricted"), m_Restricted );
		parser.appendValue( lObject, new String("DMPName"), m_DMPName );
		parser.appendValue( lObject, new String("DMPAlive"), m_DMPAlive );
		// m_LabelType is converted to DISK_LABEL_TYPE's string form, and readXml turns it back
		// with getIntVal, so the two mappings must stay inverse for a round trip to keep the
		// value.
		parser.appendValue( lObject, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType) );
		parser.appendValue( lObject, new String("SfwDiskGroupId"), m_SfwDiskGroupId );
		return 0;
	}

	/**
	 * Assigns each child of parent to the field of the same name, so child order does not matter;
	 * to read writeXml's output, parent must be the SfwDisk element itself. Missing children leave
	 * fields as they were, repeated names keep the last value, and the dirty flag is not touched.
	 * For example, children <Port>1</Port><Port>4</Port><Extra/> leave m_Port at 4 and print
	 * Unknown node type Extra to standard error.
	 */
	@Override
	protected int readXml( org.jdom.Element parent, XmlParser parser )
	{
		Iterator			lItr     = null;
		Iterator			lItr2    = null;
		org.jdom.Element	lNode    = null;
		org.jdom.Element	lSubNode = null;

		// With a null parent the loop is skipped and the object is left unchanged with result 0.
		if( null != parent )
		{
		    for( lItr = parent.getChildren().listIterator(); lItr.hasNext(); )
		    {
		        // JDOM's getChildren yields only element children, so this cast does not meet text
		        // or comment nodes.
		        lNode = (org.jdom.Element)lItr.next();
				if( lNode.getName().equals("DeviceName") )
		    	    m_DeviceName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("MediaName") )
		    	    m_MediaName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("ArcName") )
		    	    m_ArcName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("State") )
		    	    m_State = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("DeviceType") )
		    	    m_DeviceType = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Severity") )
		    	    m_Severity = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("BusType") )
		    	    m_BusType = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Port") )
		    	    m_Port = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("TargetId") )
		    	    m_TargetId = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("LunNumber") )
		    	    m_LunNumber = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Path") )
		    	    m_Path = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Signature") )
		    	    m_Signature = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("BytesPerTrack") )
		    	    m_BytesPerTrack = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("BytesPerCylinder") )
		    	    m_BytesPerCylinder = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("BytesPerSector") )
		    	    m_BytesPerSector = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("FreeSpace") )
		    	    m_FreeSpace = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Id") )
		    	    m_Id = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Name") )
		    	    m_Name = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("Location") )
		    	    m_Location = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("Length") )
		    	    m_Length = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("ReadOnly") )
		    	    m_ReadOnly = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("Restricted") )
		    	    m_Restricted = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("DMPName") )
		    	    m_DMPName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("DMPAlive") )
		    	    m_DMPAlive = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("LabelType") )
		    	    m_LabelType = DISK_LABEL_TYPE.getIntVal( parser.copyNodeValueToString( lNode ) );
				else if( lNode.getName().equals("SfwDiskGroupId") )
		    	    m_SfwDiskGroupId = parser.copyNodeValueTolong( lNode ); 
				else
					java.lang.System.err.println("Unknown node type " + lNode.getName() );
		    }
		}
		// Returns 0 however many children matched, so unknown or missing nodes cannot be detected
		// from the result.
		return 0;
	}
}
