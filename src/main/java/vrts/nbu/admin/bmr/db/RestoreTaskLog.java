/*
 * Holds one row of the BmrDba.BMR_RestoreTaskLog table as an object and converts it to and from
 * XML. The string constants give the qualified column names, and the accessors read and change the
 * three fields declared here. writeXml and readXml carry those three fields together with the
 * inherited restore settings. writeXml appends one child element per field under a new
 * RestoreTaskLog element of the parser's current element, and readXml reads such children back by
 * name. Each setter here marks the object dirty, while readXml assigns fields directly and leaves
 * the dirty flag as it is.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

public class RestoreTaskLog extends RestoreOptions implements IDbId
{
	/**
	 * Qualified schema.table name. Each c_ constant below adds a column to this prefix, and each
	 * column name matches an element name used by writeXml and readXml.
	 */
	public static final String m_TableName = "BmrDba.BMR_RestoreTaskLog";
	
	public static final String c_Id = "BmrDba.BMR_RestoreTaskLog.Id";
	public static final String c_ClientName = "BmrDba.BMR_RestoreTaskLog.ClientName";
	public static final String c_ConfigName = "BmrDba.BMR_RestoreTaskLog.ConfigName";
	public static final String c_Logging = "BmrDba.BMR_RestoreTaskLog.Logging";
	public static final String c_QuickFormat = "BmrDba.BMR_RestoreTaskLog.QuickFormat";
	public static final String c_Ddr = "BmrDba.BMR_RestoreTaskLog.Ddr";
	public static final String c_SaveVendor = "BmrDba.BMR_RestoreTaskLog.SaveVendor";
	public static final String c_ActiveDirectory = "BmrDba.BMR_RestoreTaskLog.ActiveDirectory";
	public static final String c_CachedCatalogs = "BmrDba.BMR_RestoreTaskLog.CachedCatalogs";
	public static final String c_RunEp = "BmrDba.BMR_RestoreTaskLog.RunEp";
	public static final String c_SystemOnly = "BmrDba.BMR_RestoreTaskLog.SystemOnly";
	public static final String c_ImportVgs = "BmrDba.BMR_RestoreTaskLog.ImportVgs";
	public static final String c_EndDate = "BmrDba.BMR_RestoreTaskLog.EndDate";
	public static final String c_CreateTime = "BmrDba.BMR_RestoreTaskLog.CreateTime";
	public static final String c_SrtName = "BmrDba.BMR_RestoreTaskLog.SrtName";
	public static final String c_WfpName = "BmrDba.BMR_RestoreTaskLog.WfpName";
	public static final String c_State = "BmrDba.BMR_RestoreTaskLog.State";
	public static final String c_Status = "BmrDba.BMR_RestoreTaskLog.Status";
	public static final String c_EndTime = "BmrDba.BMR_RestoreTaskLog.EndTime";
	
	/**
	 * Kept as an int in memory but written to XML as TASK_STATE's string form; readXml maps it
	 * back with getIntVal.
	 */
	protected int    m_State;
	public int getState()
	{
		return m_State;
	}
	public void setState( int inState )
	{
		m_State = inState;
		// Every setter in this class raises m_dirty, but loading through readXml does not, so a
		// freshly read object stays clean.
		m_dirty = true;
	}
	
	protected int    m_Status;
	public int getStatus()
	{
		return m_Status;
	}
	public void setStatus( int inStatus )
	{
		m_Status = inStatus;
		m_dirty = true;
	}
	
	protected long   m_EndTime;
	public long getEndTime()
	{
		return m_EndTime;
	}
	public void setEndTime( long inEndTime )
	{
		m_EndTime = inEndTime;
		m_dirty = true;
	}
	
	/**
	 * Both flags start false; the setters only ever set m_dirty to true, and nothing in this class
	 * resets either flag.
	 */
	protected boolean m_idFromDB=false;
	protected boolean m_dirty=false;

	/**
	 * Appends a RestoreTaskLog element under the parser's current element, then one child per
	 * field in column-constant order, inherited fields first and State, Status, EndTime last.
	 * State goes through TASK_STATE.getStringVal. Always returns 0.
	 */
	@Override
	protected int writeXml(XmlParser parser)
	{
		org.jdom.Element		lParent = parser.getElement();
		org.jdom.Element		lObject = parser.appendElement(lParent, new String("RestoreTaskLog"));
		parser.appendValue( lObject, new String("Id"), m_Id );
		parser.appendValue( lObject, new String("ClientName"), m_ClientName );
		parser.appendValue( lObject, new String("ConfigName"), m_ConfigName );
		parser.appendValue( lObject, new String("Logging"), m_Logging );
		parser.appendValue( lObject, new String("QuickFormat"), m_QuickFormat );
		parser.appendValue( lObject, new String("Ddr"), m_Ddr );
		parser.appendValue( lObject, new String("SaveVendor"), m_SaveVendor );
		parser.appendValue( lObject, new String("ActiveDirectory"), m_ActiveDirectory );
		parser.appendValue( lObject, new String("CachedCatalogs"), m_CachedCatalogs );
		parser.appendValue( lObject, new String("RunEp"), m_RunEp );
		parser.appendValue( lObject, new String("SystemOnly"), m_SystemOnly );
		parser.appendValue( lObject, new String("ImportVgs"), m_ImportVgs );
		parser.appendValue( lObject, new String("EndDate"), m_EndDate );
		parser.appendValue( lObject, new String("CreateTime"), m_CreateTime );
		parser.appendValue( lObject, new String("SrtName"), m_SrtName );
		parser.appendValue( lObject, new String("WfpName"), m_WfpName );
		// readXml's getIntVal must map this string back to the same int, or a write-then-read
		// round trip alters State.
		parser.appendValue( lObject, new String("State"), TASK_STATE.getStringVal(m_State) );
		parser.appendValue( lObject, new String("Status"), m_Status );
		parser.appendValue( lObject, new String("EndTime"), m_EndTime );
		return 0;
	}

	/**
	 * Walks the children of parent and assigns each one to a field by name, in any order. To read
	 * writeXml's output, parent must be the RestoreTaskLog element itself, not its container.
	 * Fields with no matching child keep their current values, and a repeated name lets the last
	 * one win. For example, children <Status>2</Status><Foo/> set m_Status to 2, print Unknown
	 * node type Foo to standard error and change nothing else.
	 */
	@Override
	protected int readXml( org.jdom.Element parent, XmlParser parser )
	{
		Iterator			lItr     = null;
		Iterator			lItr2    = null;
		org.jdom.Element	lNode    = null;
		org.jdom.Element	lSubNode = null;

		// A null parent leaves every field unchanged and still returns 0.
		if( null != parent )
		{
		    for( lItr = parent.getChildren().listIterator(); lItr.hasNext(); )
		    {
		        // JDOM's getChildren returns only element children, so text and comment nodes
		        // never reach this cast.
		        lNode = (org.jdom.Element)lItr.next();
				if( lNode.getName().equals("Id") )
		    	    m_Id = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("ClientName") )
		    	    m_ClientName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("ConfigName") )
		    	    m_ConfigName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("Logging") )
		    	    m_Logging = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("QuickFormat") )
		    	    m_QuickFormat = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("Ddr") )
		    	    m_Ddr = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("SaveVendor") )
		    	    m_SaveVendor = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("ActiveDirectory") )
		    	    m_ActiveDirectory = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("CachedCatalogs") )
		    	    m_CachedCatalogs = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("RunEp") )
		    	    m_RunEp = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("SystemOnly") )
		    	    m_SystemOnly = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("ImportVgs") )
		    	    m_ImportVgs = parser.copyNodeValueToboolean( lNode ); 
				else if( lNode.getName().equals("EndDate") )
		    	    m_EndDate = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("CreateTime") )
		    	    m_CreateTime = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("SrtName") )
		    	    m_SrtName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("WfpName") )
		    	    m_WfpName = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("State") )
		    	    m_State = TASK_STATE.getIntVal( parser.copyNodeValueToString( lNode ) );
				else if( lNode.getName().equals("Status") )
		    	    m_Status = parser.copyNodeValueToint( lNode ); 
				else if( lNode.getName().equals("EndTime") )
		    	    m_EndTime = parser.copyNodeValueTolong( lNode ); 
				else
					java.lang.System.err.println("Unknown node type " + lNode.getName() );
		    }
		}
		// Returns 0 whether or not any child matched, so the result cannot reveal unknown or
		// missing nodes.
		return 0;
	}
}
