/*
 * Holds one row that links a device, given by its type code, to a ZFS storage pool id, and copies
 * it to and from XML in the same way as ZfsBase. writeXml adds a ZfsDeviceToStoragePool element
 * with Id, DeviceType and ZfsStoragePoolId children, and readXml assigns fields from the matching
 * children of the element it is given. Setters raise m_dirty, but readXml does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class ZfsDeviceToStoragePool implements IDbId{
	public static final String m_TableName= "BmrDba.BMR_ZfsDeviceToStoragePool";
	public static final String c_Id= "BmrDba.BMR_ZfsDeviceToStoragePool.Id";
	public static final String c_DeviceType= "BmrDba.BMR_ZfsDeviceToStoragePool.DeviceType";
	public static final String c_ZfsStoragePoolId= "BmrDba.BMR_ZfsDeviceToStoragePool.ZfsStoragePoolId";

    protected long m_Id;
    protected int m_DeviceType;
    protected long m_ZfsStoragePoolId;

	public long getId() {
		return m_Id;
	}
	public void setId( long id ) {
		m_Id = id;
		m_dirty = true;
	}

	public int getDeviceType()
	{
		return m_DeviceType;
	}

	public void setDeviceType( int deviceType )
	{
		m_DeviceType = deviceType;
		m_dirty = true;
	}

	public long getZfsStoragePoolId()
	{
		return m_ZfsStoragePoolId;
	}

	public void setZfsStoragePoolId( long zfsStoragePoolId )
	{
		m_ZfsStoragePoolId = zfsStoragePoolId;
		m_dirty = true;
	}


    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

	protected int writeXml(XmlParser xmlp)
	{
		Element element = xmlp.appendElement( xmlp.getElement(), new String( "ZfsDeviceToStoragePool" ) );
		xmlp.appendValue( element, new String( "Id" ), m_Id );
		// DeviceType is written as text from ZFSPOOL_DEVICE_TYPE.getStringVal and is read back
		// through getIntVal in the matching branch of readXml.
		xmlp.appendValue( element, new String( "DeviceType" ), ZFSPOOL_DEVICE_TYPE.getStringVal(m_DeviceType) );
		xmlp.appendValue( element, new String( "ZfsStoragePoolId" ), m_ZfsStoragePoolId );

		return 0;
	}

	/**
	 * As in ZfsBase, a repeated child overwrites the earlier value and a missing child leaves its
	 * field unchanged. Any other name is printed to standard error, and the method returns 0 in
	 * every case.
	 */
	@SuppressWarnings("unchecked")
	protected int readXml(Element parentnode, XmlParser xmlp)
	{
		Element child;

		// a null element does no harm
		if( null != parentnode )
		{
			Iterator i = parentnode.getChildren().listIterator();

			while(i.hasNext())
			{
				child =  (Element)i.next();

				if( child.getName().equals("Id") )
				{
					m_Id = xmlp.copyNodeValueTolong(child);
				}
				else if( child.getName().equals("DeviceType") )
				{
					m_DeviceType = ZFSPOOL_DEVICE_TYPE.getIntVal( xmlp.copyNodeValueToString(child) );
				}
				else if( child.getName().equals("ZfsStoragePoolId") )
				{
					m_ZfsStoragePoolId = xmlp.copyNodeValueTolong(child);
				}
				else
				{
					java.lang.System.err.println("Unknown node type " + child.getName() );
				}
			}
		}

		return 0;
	}

}
