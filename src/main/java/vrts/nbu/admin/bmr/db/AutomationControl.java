/*
 * Carries one row of startup automation settings from the BmrDba.BMR_AutomationControl table and
 * converts it to and from XML. Setters store a value and raise the dirty flag. writeXml adds an
 * AutomationControl element under the parser's current element, with a child per field. readXml
 * fills the fields from such an element's children by name, without touching the flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Class to represent startup automation info.
 */
public class AutomationControl implements IDbId
{
    /**
     * Each c_ constant is this table name plus a column name; for example, c_SrtId is
     * "BmrDba.BMR_AutomationControl.SrtId".
     */
    public static final String m_TableName = "BmrDba.BMR_AutomationControl";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_EnableAutomation = m_TableName + ".EnableAutomation";
    public static final String c_MasterServerIpAddress = m_TableName + ".MasterServerIpAddress";
    public static final String c_SrtId = m_TableName + ".SrtId";

    protected long m_Id;
    protected boolean m_EnableAutomation;
    /**
     * The master server address is kept as a long number, not as text, and it is written and read
     * as a long.
     */
    protected long m_MasterServerIpAddress;
    protected long m_SrtId;

    public long getId() { return m_Id; }
    public void setId(long newVal) {m_Id = newVal; m_dirty=true; }
    public boolean getEnableAutomation() { return m_EnableAutomation; }
    public void setEnableAutomation(boolean newVal) {m_EnableAutomation = newVal; m_dirty=true; }
    public long getMasterServerIpAddress() { return m_MasterServerIpAddress; }
    public void setMasterServerIpAddress(long newVal) {m_MasterServerIpAddress = newVal; m_dirty=true; }
    public long getSrtId() { return m_SrtId; }
    public void setSrtId(long newVal) {m_SrtId = newVal; m_dirty=true; }

    protected boolean m_idFromDB=false;
    /**
     * Raised by every setter, never cleared here, and left untouched by readXml.
     */
    protected boolean m_dirty=false;

    /*-- XML load/unload routines.  --*/
    protected int writeXml(XmlParser parser)
    {
        Element node = parser.appendElement(parser.getElement(), new String("AutomationControl"));
        parser.appendValue(node, new String("Id"), m_Id);
        parser.appendValue(node, new String("EnableAutomation"), m_EnableAutomation);
        parser.appendValue(node, new String("MasterServerIpAddress"), m_MasterServerIpAddress);
        parser.appendValue(node, new String("SrtId"), m_SrtId);

        return 0;
    }

    protected int readXml(Element node, XmlParser parser)
    {
        Iterator itr = null;
        Object workNode = null;
        // A null node changes nothing. Unknown children are printed to standard error and skipped,
        // and a repeated child overwrites the earlier value. The method returns 0 in every case.
        if (null != node) {
            itr = node.getChildren().listIterator();
            while(itr.hasNext()) {
                workNode = itr.next();
                if ( ((Element)workNode).getName().equals("Id") ) {
                    m_Id = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("EnableAutomation") ) {
                    m_EnableAutomation = parser.copyNodeValueToboolean((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("MasterServerIpAddress") ) {
                    m_MasterServerIpAddress = parser.copyNodeValueTolong((Element)workNode);
                }
                else if ( ((Element)workNode).getName().equals("SrtId") ) {
                    m_SrtId = parser.copyNodeValueTolong((Element)workNode);
                }
                else
                    java.lang.System.err.println("Unknown node type " + ((Element)workNode).getName());
            }
        }
        return 0;
    }
}
