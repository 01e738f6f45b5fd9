/*
 * Pairs a master version string with a client version string under an Id for the
 * BmrDba.BMR_NbuVersionSupport table. The three values are serialized as children of an
 * NbuVersionSupport element.
 */
package vrts.nbu.admin.bmr.db;

public class NbuVersionSupport implements IDbId
{
	/**
	 * c_MasterNbuVersion, for example, becomes "BmrDba.BMR_NbuVersionSupport.MasterNbuVersion".
	 */
	public static final String m_TableName = "BmrDba.BMR_NbuVersionSupport";
	public static final String c_Id = m_TableName+".Id";
	public static final String c_MasterNbuVersion = m_TableName+".MasterNbuVersion";
	public static final String c_ClientNbuVersion = m_TableName+".ClientNbuVersion";

	protected long m_Id;
	protected String m_MasterNbuVersion;
	protected String m_ClientNbuVersion;

	public long getId(){
		return m_Id;
	}

	/**
	 * Each setter marks the object dirty; readXml assigns fields directly and does not.
	 */
	public void setId(long a_Id) {
		m_Id = a_Id;
		m_dirty = true;
	}

	public String getMasterNbuVersion(){
		return m_MasterNbuVersion;
	}

	public void setMasterNbuVersion(String a_MasterNbuVersion) {
		m_MasterNbuVersion = a_MasterNbuVersion;
		m_dirty = true;
	}

	public String getClientNbuVersion(){
		return m_ClientNbuVersion;
	}

	public void setClientNbuVersion(String a_ClientNbuVersion) {
		m_ClientNbuVersion = a_ClientNbuVersion;
		m_dirty = true;
	}


	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Appends Id, MasterNbuVersion and ClientNbuVersion in that order, and always returns 0.
	 */
	protected int writeXml(XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = a_XmlParser.appendElement( a_XmlParser.getElement(),  new String( "NbuVersionSupport" ) );

		a_XmlParser.appendValue( elem, new String( "Id" ), m_Id );
		a_XmlParser.appendValue( elem, new String( "MasterNbuVersion" ), m_MasterNbuVersion );
		a_XmlParser.appendValue( elem, new String( "ClientNbuVersion" ), m_ClientNbuVersion );


		return err;
	}

	/**
	 * Matches children by name, so their order is free. A missing child leaves its field as is, a
	 * duplicate keeps the last value, and a null parent returns 0 immediately.
	 */
	protected int readXml(org.jdom.Element a_Parent, XmlParser a_XmlParser)
	{
		int err = 0;

		org.jdom.Element elem = null;
		org.jdom.IllegalDataException ex = null;

		if( null == a_Parent )
			return err;

		for( java.util.ListIterator li = a_Parent.getChildren().listIterator(); li.hasNext(); )
		{
			elem = (org.jdom.Element) li.next();

			if( elem.getName().equals("Id") )
			{
				m_Id = a_XmlParser.copyNodeValueTolong(elem);
				continue;
			}


			if( elem.getName().equals("MasterNbuVersion") )
			{
				m_MasterNbuVersion = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			if( elem.getName().equals("ClientNbuVersion") )
			{
				m_ClientNbuVersion = a_XmlParser.copyNodeValueToString(elem);
				continue;
			}


			// Any other child name is reported on standard error and skipped.
			java.lang.System.err.println("Unknown node type " + elem.getName() );
		}

		return err;
	}



}
