/*
 * Holds one row of the network interface table, including a NetworkId field, and converts it to
 * and from XML. writeXml appends a NetworkInterface element under the parser's current element,
 * with one child per field. readXml reads such an element back field by field, matching each child
 * by its tag name. ConnectionStatus is the one field not copied as it is: CONNECTION_STATUS_TYPE
 * turns it into a string on the way out and back into an int on the way in. Setters mark the
 * object dirty, and toString gives the name field.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class NetworkInterface implements IDbId
{
    public final static String m_TableName = "BmrDba.BMR_NetworkInterface";
    
    public final static String c_Id = "BmrDba.BMR_NetworkInterface.Id";
    public final static String c_Name = "BmrDba.BMR_NetworkInterface.Name";
    public final static String c_Description = "BmrDba.BMR_NetworkInterface.Description";
    public final static String c_PnPInstanceId = "BmrDba.BMR_NetworkInterface.PnPInstanceId";
    public final static String c_DhcpEnabled = "BmrDba.BMR_NetworkInterface.DhcpEnabled";
    public final static String c_Teaming = "BmrDba.BMR_NetworkInterface.Teaming";
    public final static String c_Boot = "BmrDba.BMR_NetworkInterface.Boot";
    public final static String c_MacAddress = "BmrDba.BMR_NetworkInterface.MacAddress";
    public final static String c_Location = "BmrDba.BMR_NetworkInterface.Location";
    public final static String c_ConnectionStatus = "BmrDba.BMR_NetworkInterface.ConnectionStatus";
    public final static String c_NetworkId = "BmrDba.BMR_NetworkInterface.NetworkId";
                   
    protected long m_Id;
    protected String m_Name;
    protected String m_Description;
    protected String m_PnPInstanceId;
    /**
     * DhcpEnabled and Boot are booleans and go through the boolean form of appendValue and
     * copyNodeValueToboolean.
     */
    protected boolean m_DhcpEnabled;
    protected int m_Teaming;
    protected boolean m_Boot;
    protected String m_MacAddress;
    protected String m_Location;
    /**
     * Held as an int in memory but carried in XML in the form produced by CONNECTION_STATUS_TYPE;
     * see writeXml and readXml.
     */
    protected int m_ConnectionStatus;
    protected long m_NetworkId;
    
   
    
	public long    getId () { return m_Id;}
	public void    setId(long p_Id){m_Id = p_Id;m_dirty=true;}

	public String    getName () { return m_Name;}
	/**
	 * Returns the name field directly, so it gives null while no name has been set or read.
	 */
	public String    toString () { return m_Name;}
	public void    setName(String p_Name){m_Name = p_Name;m_dirty=true;}

	public String    getDescription () { return m_Description;}
	public void    setDescription(String p_Description){m_Description = p_Description;m_dirty=true;}

	public String    getPnPInstanceId () { return m_PnPInstanceId;}
	public void    setPnPInstanceId(String p_PnPInstanceId){m_PnPInstanceId = p_PnPInstanceId;m_dirty=true;}

	public boolean    getDhcpEnabled () { return m_DhcpEnabled;}
	public void    setDhcpEnabled(boolean p_DhcpEnabled){m_DhcpEnabled = p_DhcpEnabled;m_dirty=true;}

	public int    getTeaming () { return m_Teaming;}
	public void    setTeaming(int p_Teaming){m_Teaming = p_Teaming;m_dirty=true;}

	public boolean    getBoot () { return m_Boot;}
	public void    setBoot(boolean p_Boot){m_Boot = p_Boot;m_dirty=true;}

	public String    getMacAddress () { return m_MacAddress;}
	public void    setMacAddress(String p_MacAddress){m_MacAddress = p_MacAddress;m_dirty=true;}

	public String    getLocation () { return m_Location;}
	public void    setLocation(String p_Location){m_Location = p_Location;m_dirty=true;}

	public int    getConnectionStatus () { return m_ConnectionStatus;}
	public void    setConnectionStatus(int p_ConnectionStatus){m_ConnectionStatus = p_ConnectionStatus;m_dirty=true;}

	public long    getNetworkId () { return m_NetworkId;}
	public void    setNetworkId(long p_NetworkId){m_NetworkId = p_NetworkId;m_dirty=true;}

    
    
    
    
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter, including setName, and never reset in this class; readXml leaves it
     * alone.
     */
    protected boolean m_dirty    = false;

    /**
     * Writes eleven children in field declaration order, under the exact tags readXml tests for,
     * and always returns 0.
     */
    protected int writeXml(XmlParser parser)
    {
        Element  element = parser.appendElement(parser.getElement(), new String("NetworkInterface"));
        parser.appendValue(element, new String("Id"), m_Id);
        parser.appendValue(element, new String("Name"), m_Name);
        parser.appendValue(element, new String("Description"), m_Description);
        parser.appendValue(element, new String("PnPInstanceId"), m_PnPInstanceId);
        parser.appendValue(element, new String("DhcpEnabled"), m_DhcpEnabled);
        parser.appendValue(element, new String("Teaming"), m_Teaming);
        parser.appendValue(element, new String("Boot"), m_Boot);
        parser.appendValue(element, new String("MacAddress"), m_MacAddress);
        parser.appendValue(element, new String("Location"), m_Location);
        // getStringVal converts the int before writing, so the XML holds its string form. readXml
        // applies the matching getIntVal, and the two must map each status to and from the same
        // text, or a round trip changes the value.
        parser.appendValue(element, new String("ConnectionStatus"), CONNECTION_STATUS_TYPE.getStringVal( m_ConnectionStatus));
        parser.appendValue(element, new String("NetworkId"), m_NetworkId);
        return 0;
    }
    
    protected int readXml(Element element, XmlParser parser) 
    {
        Iterator iterator = null;
        Element child = null;
        
        if (null!=element)
        {
            // Tags are compared case-sensitively with String.equals, so a child named id instead
            // of Id falls to the unknown branch. The order of children is free, and a field with
            // no child keeps its prior value.
            iterator = element.getChildren().listIterator();
            while ((iterator.hasNext())) {
                child = (Element) iterator.next();
                if ("Id".equals(child.getName()))
                {
                    m_Id= parser.copyNodeValueTolong(child);
                }
                else if ("Name".equals(child.getName()))
                {
                    m_Name= parser.copyNodeValueToString(child);
                }
                else if ("Description".equals(child.getName()))
                {
                    m_Description= parser.copyNodeValueToString(child);
                }
                else if ("PnPInstanceId".equals(child.getName()))
                {
                    m_PnPInstanceId= parser.copyNodeValueToString(child);
                }
                else if ("DhcpEnabled".equals(child.getName()))
                {
                    m_DhcpEnabled= parser.copyNodeValueToboolean(child);
                }
                else if ("Teaming".equals(child.getName()))
                {
                    m_Teaming= parser.copyNodeValueToint(child);
                }
                else if ("Boot".equals(child.getName()))
                {
                    m_Boot= parser.copyNodeValueToboolean(child);
                }
                else if ("MacAddress".equals(child.getName()))
                {
                    m_MacAddress= parser.copyNodeValueToString(child);
                }
                else if ("Location".equals(child.getName()))
                {
                    m_Location= parser.copyNodeValueToString(child);
                }
                else if ("ConnectionStatus".equals(child.getName()))
                {
                    // The text is read as a String and passed to getIntVal, reversing the
                    // conversion done in writeXml.
                    m_ConnectionStatus= CONNECTION_STATUS_TYPE.getIntVal(parser.copyNodeValueToString(child));
                }
                else if ("NetworkId".equals(child.getName()))
                {
                    m_NetworkId= parser.copyNodeValueTolong(child);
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
