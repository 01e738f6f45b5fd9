/*
 * Holds one row of the override table, with fields ClientName, ConfigName, Name, a boolean Value
 * and an Id, and copies them to and from XML. writeXml appends an OverRide element beneath the
 * parser's current element, with a child per field. readXml restores the fields from the children
 * of such an element by matching their tags. Setters mark the object dirty; toString returns the
 * name field.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class OverRide implements IDbId
{
    public final static String m_TableName = "BmrDba.BMR_OverRide";
    
    public final static String c_Id = "BmrDba.BMR_OverRide.Id";
    public final static String c_ClientName = "BmrDba.BMR_OverRide.ClientName";
    public final static String c_ConfigName = "BmrDba.BMR_OverRide.ConfigName";
    public final static String c_Name = "BmrDba.BMR_OverRide.Name";
    public final static String c_Value = "BmrDba.BMR_OverRide.Value";
                   
    protected long m_Id;
    protected String m_ClientName;
    protected String m_ConfigName;
    protected String m_Name;
    /**
     * Value is a boolean, written through the boolean form of appendValue and read with
     * copyNodeValueToboolean.
     */
    protected boolean m_Value;
    
   
    
	public long    getId () { return m_Id;}
	public void    setId(long p_Id){m_Id = p_Id;m_dirty=true;}

	public String    getClientName () { return m_ClientName;}
	public void    setClientName(String p_ClientName){m_ClientName = p_ClientName;m_dirty=true;}

	public String    getConfigName () { return m_ConfigName;}
	public void    setConfigName(String p_ConfigName){m_ConfigName = p_ConfigName;m_dirty=true;}

	public String    getName () { return m_Name;}
	public String    toString () { return m_Name;}
	public void    setName(String p_Name){m_Name = p_Name;m_dirty=true;}

	public boolean    getValue () { return m_Value;}
	public void    setValue(boolean p_Value){m_Value = p_Value;m_dirty=true;}

    
    
    
    
    protected boolean m_idFromDB = false;
    protected boolean m_dirty    = false;

    protected int writeXml(XmlParser parser)
    {
        // Five children are written, Id, ClientName, ConfigName, Name and Value, each under the
        // exact tag readXml tests for; the method always returns 0.
        Element  element = parser.appendElement(parser.getElement(), new String("OverRide"));
        parser.appendValue(element, new String("Id"), m_Id);
        parser.appendValue(element, new String("ClientName"), m_ClientName);
        parser.appendValue(element, new String("ConfigName"), m_ConfigName);
        parser.appendValue(element, new String("Name"), m_Name);
        parser.appendValue(element, new String("Value"), m_Value);
        return 0;
    }
    
    protected int readXml(Element element, XmlParser parser) 
    {
        Iterator iterator = null;
        Element child = null;
        
        // A null element returns 0 at once with no field changed. Otherwise a missing child keeps
        // the old field value, and a repeated child keeps the last value read.
        if (null!=element)
        {
            iterator = element.getChildren().listIterator();
            while ((iterator.hasNext())) {
                child = (Element) iterator.next();
                if ("Id".equals(child.getName()))
                {
                    m_Id= parser.copyNodeValueTolong(child);
                }
                else if ("ClientName".equals(child.getName()))
                {
                    m_ClientName= parser.copyNodeValueToString(child);
                }
                else if ("ConfigName".equals(child.getName()))
                {
                    m_ConfigName= parser.copyNodeValueToString(child);
                }
                else if ("Name".equals(child.getName()))
                {
                    m_Name= parser.copyNodeValueToString(child);
                }
                else if ("Value".equals(child.getName()))
                {
                    m_Value= parser.copyNodeValueToboolean(child);
                }
                else
                {
                        // Unknown children print a message on standard error and are skipped
                        // without stopping the loop.
                        java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }
        return 0;
    }
}
