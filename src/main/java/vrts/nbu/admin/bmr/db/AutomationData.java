/*
 * Carries one row of the BmrDba.BMR_AutomationData table. The row holds a network identity (the
 * MAC address as text; the IP address, netmask and gateway as long numbers; and a DHCP flag), a
 * launcher run mode, three names, and an AutomationControlId. Setters store a value and raise the
 * dirty flag. writeXml adds an AutomationData element under the parser's current element, with one
 * child per field. readXml rebuilds the fields from such an element's children by name, assigning
 * them directly so the dirty flag stays as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Class to represent startup automation info.
 */
public class AutomationData implements IDbId
{
    /**
     * Each column constant joins this table name and a column name; for example, c_UseDhcp is
     * "BmrDba.BMR_AutomationData.UseDhcp".
     */
    public static final String m_TableName = "BmrDba.BMR_AutomationData";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_MacAddress = m_TableName + ".MacAddress";
    public static final String c_IpAddress = m_TableName + ".IpAddress";
    public static final String c_Netmask = m_TableName + ".Netmask";
    public static final String c_Gateway = m_TableName + ".Gateway";
    public static final String c_UseDhcp = m_TableName + ".UseDhcp";
    public static final String c_LauncherRunMode = m_TableName + ".LauncherRunMode";
    public static final String c_DiscoverName = m_TableName + ".DiscoverName";
    public static final String c_ClientName = m_TableName + ".ClientName";
    public static final String c_ConfigName = m_TableName + ".ConfigName";
    /**
     * Column holding the id of an automation control row; here the link is only a stored number,
     * not an object reference.
     */
    public static final String c_AutomationControlId = m_TableName + ".AutomationControlId";

    protected long m_Id;
    protected String m_MacAddress;
    /**
     * Addresses are held as long values and travel through XML as longs, with no text conversion
     * in this class.
     */
    protected long m_IpAddress;
    protected long m_Netmask;
    protected long m_Gateway;
    protected boolean m_UseDhcp;
    /**
     * Held as an int code; the XML carries the string form from BMRLAUNCHER_RUNMODE instead.
     */
    protected int m_LauncherRunMode;
    protected String m_DiscoverName;
    protected String m_ClientName;
    protected String m_ConfigName;
    protected long m_AutomationControlId;

    public long getId() { return m_Id; }
    public void setId(long newVal) {m_Id = newVal; m_dirty=true; }
    public String getMacAddress() { return m_MacAddress; }
    /**
     * String setters store the reference as given, null included, and still mark the object dirty.
     */
    public void setMacAddress(String newVal) {m_MacAddress = newVal; m_dirty=true; }
    public long getIpAddress() { return m_IpAddress; }
    public void setIpAddress(long newVal) {m_IpAddress = newVal; m_dirty=true; }
    public long getNetmask() { return m_Netmask; }
    public void setNetmask(long newVal) {m_Netmask = newVal; m_dirty=true; }
    public long getGateway() { return m_Gateway; }
    public void setGateway(long newVal) {m_Gateway = newVal; m_dirty=true; }
    public boolean getUseDhcp() { return m_UseDhcp; }
    public void setUseDhcp(boolean newVal) {m_UseDhcp = newVal; m_dirty=true; }
    public int getLauncherRunMode() { return m_LauncherRunMode; }
    public void setLauncherRunMode(int newVal) {m_LauncherRunMode = newVal; m_dirty=true; }
    public String getDiscoverName() { return m_DiscoverName; }
    public void setDiscoverName(String newVal) {m_DiscoverName = newVal; m_dirty=true; }
    public String getClientName() { return m_ClientName; }
    public void setClientName(String newVal) {m_ClientName = newVal; m_dirty=true; }
    public String getConfigName() { return m_ConfigName; }
    public void setConfigName(String newVal) {m_ConfigName = newVal; m_dirty=true; }
    public long getAutomationControlId() { return m_AutomationControlId; }
    public void setAutomationControlId(long newVal) {m_AutomationControlId = newVal; m_dirty=true; }

    protected boolean m_idFromDB=false;
    /**
     * Raised by every setter and never cleared in this class.
     */
    protected boolean m_dirty=false;

    /*-- XML load/unload routines.  --*/
    protected int writeXml(XmlParser parser)
    {
        // The caller must leave the parser on the intended parent element, because the new element
        // is appended there.
        Element node = parser.appendElement(parser.getElement(), new String("AutomationData"));
        parser.appendValue(node, new String("Id"), m_Id);
        parser.appendValue(node, new String("MacAddress"), m_MacAddress);
        parser.appendValue(node, new String("IpAddress"), m_IpAddress);
        parser.appendValue(node, new String("Netmask"), m_Netmask);
        parser.appendValue(node, new String("Gateway"), m_Gateway);
        parser.appendValue(node, new String("UseDhcp"), m_UseDhcp);
        // Converted to text by BMRLAUNCHER_RUNMODE.getStringVal and back to an int by getIntVal in
        // readXml; the round trip holds only where those two agree.
        parser.appendValue(node, new String("LauncherRunMode"), BMRLAUNCHER_RUNMODE.getStringVal(m_LauncherRunMode));
        parser.appendValue(node, new String("DiscoverName"), m_DiscoverName);
        parser.appendValue(node, new String("ClientName"), m_ClientName);
        parser.appendValue(node, new String("ConfigName"), m_ConfigName);
        parser.appendValue(node, new String("AutomationControlId"), m_AutomationControlId);

        // Always returns 0.
        return 0;
    }

    protected int readXml(Element node, XmlParser parser)
    {
        Iterator itr = null;
        Object workNode = null;
        // A null node leaves all fields unchanged and still returns 0.
        if (null != node) {
            itr = node.getChildren().listIterator();
            while(itr.hasNext()) {
                // Children are matched by name. A repeated child overwrites the earlier value, and
                // a child that is left out keeps its field's current value. An unknown name is
                // printed to standard error and skipped.
                workNode = itr.next();
                if ( ((Element)workNode).getName().equals("Id") ) {
                    m_Id = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("MacAddress") ) {
                    // String fields take the parsed text directly, bypassing the setter, so the
                    // dirty flag stays unchanged.
                    m_MacAddress = parser.copyNodeValueToString((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("IpAddress") ) {
                    m_IpAddress = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("Netmask") ) {
                    m_Netmask = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("Gateway") ) {
                    m_Gateway = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("UseDhcp") ) {
                    m_UseDhcp = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("LauncherRunMode") ) {
                    m_LauncherRunMode = BMRLAUNCHER_RUNMODE.getIntVal(parser.copyNodeValueToString((Element)workNode));
                }
                else if ( ((Element)workNode).getName().equals("DiscoverName") ) {
                    m_DiscoverName = parser.copyNodeValueToString((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("ClientName") ) {
                    m_ClientName = parser.copyNodeValueToString((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("ConfigName") ) {
                    m_ConfigName = parser.copyNodeValueToString((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("AutomationControlId") ) {
                    m_AutomationControlId = parser.copyNodeValueTolong((Element)workNode);
                }
                else
                    java.lang.System.err.println("Unknown node type " + ((Element)workNode).getName());
            }
        }
        // The result is 0 however many children matched.
        return 0;
    }
}
