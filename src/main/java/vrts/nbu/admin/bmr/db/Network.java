/*
 * Holds one row of the network table as fields with getters and setters, and copies those fields
 * to and from an XML element. writeXml appends a Network element under the parser's current
 * element, with one child per field. readXml walks a Network element's children and loads each
 * field whose tag it recognises. Every setter marks the object dirty, while readXml assigns the
 * fields directly and leaves the dirty flag as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class Network implements IDbId
{
    public final static String m_TableName = "BmrDba.BMR_Network";
    
    /**
     * Each column constant is the table name followed by a dot and the field name; for example,
     * the table name plus .Id gives the Id column.
     */
    public final static String c_Id = "BmrDba.BMR_Network.Id";
    public final static String c_DefaultGateway = "BmrDba.BMR_Network.DefaultGateway";
    public final static String c_DomainName = "BmrDba.BMR_Network.DomainName";
    public final static String c_ConfigId = "BmrDba.BMR_Network.ConfigId";
                   
    protected long m_Id;
    protected long m_DefaultGateway;
    protected String m_DomainName;
    protected long m_ConfigId;
    
   
    
	public long    getId () { return m_Id;}
	public void    setId(long p_Id){m_Id = p_Id;m_dirty=true;}

	public long    getDefaultGateway () { return m_DefaultGateway;}
	public void    setDefaultGateway(long p_DefaultGateway){m_DefaultGateway = p_DefaultGateway;m_dirty=true;}

	public String    getDomainName () { return m_DomainName;}
	public void    setDomainName(String p_DomainName){m_DomainName = p_DomainName;m_dirty=true;}

	public long    getConfigId () { return m_ConfigId;}
	public void    setConfigId(long p_ConfigId){m_ConfigId = p_ConfigId;m_dirty=true;}

    
    
    
    
    protected boolean m_idFromDB = false;
    /**
     * Every setter sets this to true and nothing in this class clears it, so it records that some
     * field has changed since construction.
     */
    protected boolean m_dirty    = false;

    /**
     * The child tag names written here must match the names readXml tests for, or that value is
     * dropped with an error message when read back; the method always returns 0.
     */
    protected int writeXml(XmlParser parser)
    {
        Element  element = parser.appendElement(parser.getElement(), new String("Network"));
        parser.appendValue(element, new String("Id"), m_Id);
        parser.appendValue(element, new String("DefaultGateway"), m_DefaultGateway);
        parser.appendValue(element, new String("DomainName"), m_DomainName);
        parser.appendValue(element, new String("ConfigId"), m_ConfigId);
        return 0;
    }
    
    protected int readXml(Element element, XmlParser parser) 
    {
        Iterator iterator = null;
        Element child = null;
        
        if (null!=element)
        {
            // Children are matched by name, so their order does not matter. A field with no
            // matching child keeps its current value, and a repeated tag leaves the last value
            // read.
            iterator = element.getChildren().listIterator();
            while ((iterator.hasNext())) {
                child = (Element) iterator.next();
                if ("Id".equals(child.getName()))
                {
                    m_Id= parser.copyNodeValueTolong(child);
                }
                else if ("DefaultGateway".equals(child.getName()))
                {
                    m_DefaultGateway= parser.copyNodeValueTolong(child);
                }
                else if ("DomainName".equals(child.getName()))
                {
                    m_DomainName= parser.copyNodeValueToString(child);
                }
                else if ("ConfigId".equals(child.getName()))
                {
                    m_ConfigId= parser.copyNodeValueTolong(child);
                }
                else
                {
                        java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }
        return 0;
    }
}
