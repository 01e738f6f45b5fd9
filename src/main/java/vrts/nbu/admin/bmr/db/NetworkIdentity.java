/*
 * Holds one row of the network identity table, which includes a NetworkInterfaceId field, and
 * copies it to and from XML. writeXml adds a NetworkIdentity element beneath the parser's current
 * element, with a child per field. readXml fills the fields back from the children of such an
 * element, matching each child by its tag name. Setters flag the object dirty; loading from XML
 * does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

public class NetworkIdentity implements IDbId
{
    public final static String m_TableName = "BmrDba.BMR_NetworkIdentity";
    
    public final static String c_Id = "BmrDba.BMR_NetworkIdentity.Id";
    public final static String c_fqdn = "BmrDba.BMR_NetworkIdentity.fqdn";
    public final static String c_IPAddress = "BmrDba.BMR_NetworkIdentity.IPAddress";
    public final static String c_Netmask = "BmrDba.BMR_NetworkIdentity.Netmask";
    public final static String c_Instance = "BmrDba.BMR_NetworkIdentity.Instance";
    public final static String c_NetworkInterfaceId = "BmrDba.BMR_NetworkIdentity.NetworkInterfaceId";
                   
    protected long m_Id;
    protected String m_fqdn;
    /**
     * IPAddress and Netmask are held as long and pass through the long forms of appendValue and
     * copyNodeValueTolong.
     */
    protected long m_IPAddress;
    protected long m_Netmask;
    /**
     * Instance is an int and is read with copyNodeValueToint, unlike the long fields around it.
     * Changing its type means changing both this field and that read call.
     */
    protected int m_Instance;
    protected long m_NetworkInterfaceId;
    
   
    
	public long    getId () { return m_Id;}
	public void    setId(long p_Id){m_Id = p_Id;m_dirty=true;}

	public String    getfqdn () { return m_fqdn;}
	public void    setfqdn(String p_fqdn){m_fqdn = p_fqdn;m_dirty=true;}

	public long    getIPAddress () { return m_IPAddress;}
	public void    setIPAddress(long p_IPAddress){m_IPAddress = p_IPAddress;m_dirty=true;}

	public long    getNetmask () { return m_Netmask;}
	public void    setNetmask(long p_Netmask){m_Netmask = p_Netmask;m_dirty=true;}

	public int    getInstance () { return m_Instance;}
	public void    setInstance(int p_Instance){m_Instance = p_Instance;m_dirty=true;}

	public long    getNetworkInterfaceId () { return m_NetworkInterfaceId;}
	public void    setNetworkInterfaceId(long p_NetworkInterfaceId){m_NetworkInterfaceId = p_NetworkInterfaceId;m_dirty=true;}

    
    
    
    
    protected boolean m_idFromDB = false;
    /**
     * Only the setters raise this flag. readXml writes the fields directly, so an object just
     * loaded from XML still reads false unless a setter ran first.
     */
    protected boolean m_dirty    = false;

    protected int writeXml(XmlParser parser)
    {
        Element  element = parser.appendElement(parser.getElement(), new String("NetworkIdentity"));
        parser.appendValue(element, new String("Id"), m_Id);
        parser.appendValue(element, new String("fqdn"), m_fqdn);
        parser.appendValue(element, new String("IPAddress"), m_IPAddress);
        parser.appendValue(element, new String("Netmask"), m_Netmask);
        parser.appendValue(element, new String("Instance"), m_Instance);
        parser.appendValue(element, new String("NetworkInterfaceId"), m_NetworkInterfaceId);
        return 0;
    }
    
    protected int readXml(Element element, XmlParser parser) 
    {
        Iterator iterator = null;
        Element child = null;
        
        // A null element is accepted: every field is left untouched and the method still returns
        // 0.
        if (null!=element)
        {
            iterator = element.getChildren().listIterator();
            while ((iterator.hasNext())) {
                child = (Element) iterator.next();
                if ("Id".equals(child.getName()))
                {
                    m_Id= parser.copyNodeValueTolong(child);
                }
                else if ("fqdn".equals(child.getName()))
                {
                    m_fqdn= parser.copyNodeValueToString(child);
                }
                else if ("IPAddress".equals(child.getName()))
                {
                    m_IPAddress= parser.copyNodeValueTolong(child);
                }
                else if ("Netmask".equals(child.getName()))
                {
                    m_Netmask= parser.copyNodeValueTolong(child);
                }
                else if ("Instance".equals(child.getName()))
                {
                    m_Instance= parser.copyNodeValueToint(child);
                }
                else if ("NetworkInterfaceId".equals(child.getName()))
                {
                    m_NetworkInterfaceId= parser.copyNodeValueTolong(child);
                }
                else
                {
                        // An unrecognised child is reported on standard error and skipped, and the
                        // loop carries on with the remaining children rather than failing.
                        java.lang.System.err.println("Unknown node type " + child.getName());
                }
            }
        }
        return 0;
    }
}
