/*
 * Represents a row of BmrDba.BMR_SaveConfigFile. It adds a ConfigId to the Id, Path and
 * FileContentId fields inherited from FileBase, and writes or reads those four values as child
 * elements of a SaveConfigFile XML element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

public class SaveConfigFile extends FileBase implements IDbId
{
	public static final String m_TableName = "BmrDba.BMR_SaveConfigFile";
	
	public static final String c_ConfigId = "BmrDba.BMR_SaveConfigFile.ConfigId";
	public static final String c_Id = "BmrDba.BMR_SaveConfigFile.Id";
	public static final String c_Path = "BmrDba.BMR_SaveConfigFile.Path";
	public static final String c_FileContentId = "BmrDba.BMR_SaveConfigFile.FileContentId";
	
	protected long   m_ConfigId;
	public long getConfigId()
	{
		return m_ConfigId;
	}
	/**
	 * Marks the object dirty; readXml assigns m_ConfigId directly without doing so.
	 */
	public void setConfigId( long inConfigId )
	{
		m_ConfigId = inConfigId;
		m_dirty = true;
	}
	
	protected boolean m_idFromDB=false;
	protected boolean m_dirty=false;

	/**
	 * Adds a SaveConfigFile element under the parser's current element, with its children in
	 * column-constant order. Always returns 0.
	 */
	@Override
	protected int writeXml(XmlParser parser)
	{
		org.jdom.Element		lParent = parser.getElement();
		org.jdom.Element		lObject = parser.appendElement(lParent, new String("SaveConfigFile"));
		parser.appendValue( lObject, new String("ConfigId"), m_ConfigId );
		parser.appendValue( lObject, new String("Id"), m_Id );
		parser.appendValue( lObject, new String("Path"), m_Path );
		parser.appendValue( lObject, new String("FileContentId"), m_FileContentId );
		return 0;
	}

	/**
	 * Matches the children of parent by name in any order. A missing child keeps the field's
	 * value, a repeated one overwrites it, and unknown names are printed to standard error and
	 * skipped. A null parent changes nothing.
	 */
	@Override
	protected int readXml( org.jdom.Element parent, XmlParser parser )
	{
		Iterator			lItr     = null;
		Iterator			lItr2    = null;
		org.jdom.Element	lNode    = null;
		org.jdom.Element	lSubNode = null;

		if( null != parent )
		{
		    for( lItr = parent.getChildren().listIterator(); lItr.hasNext(); )
		    {
		        lNode = (org.jdom.Element)lItr.next();
				if( lNode.getName().equals("ConfigId") )
		    	    m_ConfigId = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Id") )
		    	    m_Id = parser.copyNodeValueTolong( lNode ); 
				else if( lNode.getName().equals("Path") )
		    	    m_Path = parser.copyNodeValueToString( lNode ); 
				else if( lNode.getName().equals("FileContentId") )
		    	    m_FileContentId = parser.copyNodeValueTolong( lNode ); 
				else
					java.lang.System.err.println("Unknown node type " + lNode.getName() );
		    }
		}
		return 0;
	}
}
