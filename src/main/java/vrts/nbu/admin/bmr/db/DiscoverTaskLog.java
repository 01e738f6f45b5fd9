/*
 * Holds one discover-task log row: the inherited discover options plus the task's state, a numeric
 * status and an end time. It reads and writes that row as XML through an XmlParser. Setters store
 * a value and set m_dirty, while readXml assigns fields directly and leaves m_dirty alone.
 * writeXml builds a DiscoverTaskLog element whose child names are exactly the ones readXml
 * recognises, so the two round-trip. Only State is converted through TASK_STATE; Status and
 * EndTime are written and read as plain numbers.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class DiscoverTaskLog
    extends DiscoverOptions
    implements IDbId
{
    /**
     * Table name for log rows. The c_ column names mirror DiscoverTask's for the shared fields and
     * add Status and EndTime, with no Operation, ConfigId or SrtId.
     */
    public static final String m_TableName  = "BmrDba.BMR_DiscoverTaskLog";
    public static final String c_Id = "BmrDba.BMR_DiscoverTaskLog.Id";
    public static final String c_ClientName = "BmrDba.BMR_DiscoverTaskLog.ClientName";
    public static final String c_ConfigName = "BmrDba.BMR_DiscoverTaskLog.ConfigName";
    public static final String c_Logging = "BmrDba.BMR_DiscoverTaskLog.Logging";
    public static final String c_RunEp = "BmrDba.BMR_DiscoverTaskLog.RunEp";
    public static final String c_IpAddress = "BmrDba.BMR_DiscoverTaskLog.IpAddress";
    public static final String c_Netmask = "BmrDba.BMR_DiscoverTaskLog.Netmask";
    public static final String c_DefaultGateway = "BmrDba.BMR_DiscoverTaskLog.DefaultGateway";
    public static final String c_ServerIpAddress = "BmrDba.BMR_DiscoverTaskLog.ServerIpAddress";
    public static final String c_ServerGateway = "BmrDba.BMR_DiscoverTaskLog.ServerGateway";
    public static final String c_MacAddress = "BmrDba.BMR_DiscoverTaskLog.MacAddress";
    public static final String c_Architecture = "BmrDba.BMR_DiscoverTaskLog.Architecture";
    public static final String c_Console = "BmrDba.BMR_DiscoverTaskLog.Console";
    public static final String c_CreateTime = "BmrDba.BMR_DiscoverTaskLog.CreateTime";
    public static final String c_SrtName = "BmrDba.BMR_DiscoverTaskLog.SrtName";
    public static final String c_State = "BmrDba.BMR_DiscoverTaskLog.State";
    public static final String c_Status = "BmrDba.BMR_DiscoverTaskLog.Status";
    public static final String c_EndTime = "BmrDba.BMR_DiscoverTaskLog.EndTime";

    protected int m_State;

    public int getState()
    {
        return m_State;
    }

    public void setState(int value)
    {
        m_State = value;
        m_dirty = true;
    }

    /**
     * Kept as a raw int with no enum mapping, unlike m_State. writeXml writes the number as it is,
     * and readXml parses it with copyNodeValueToint.
     */
    protected int m_Status;

    public int getStatus()
    {
        return m_Status;
    }

    public void setStatus(int value)
    {
        m_Status = value;
        m_dirty = true;
    }

    /**
     * Stored as a long, like the inherited CreateTime, and moved through XML the same way, via
     * copyNodeValueTolong.
     */
    protected long m_EndTime;

    public long getEndTime()
    {
        return m_EndTime;
    }

    public void setEndTime(long value)
    {
        m_EndTime = value;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;

    /**
     * False until any setter runs. readXml does not touch it, so an object filled only from XML
     * still reads as unchanged.
     */
    protected boolean m_dirty = false;

    /**
     * Adds a DiscoverTaskLog child under the element xp.getElement() returns and writes every
     * field into it as a named child. Returns 0 whenever it finishes.
     */
    protected int writeXml(XmlParser xp)
    {
        Element element = xp.appendElement(xp.getElement(), new String("DiscoverTaskLog"));

        xp.appendValue(element, new String("Id"), m_Id);
        xp.appendValue(element, new String("ClientName"), m_ClientName);
        xp.appendValue(element, new String("ConfigName"), m_ConfigName);
        xp.appendValue(element, new String("Logging"), m_Logging);
        xp.appendValue(element, new String("RunEp"), m_RunEp);
        xp.appendValue(element, new String("IpAddress"), m_IpAddress);
        xp.appendValue(element, new String("Netmask"), m_Netmask);
        xp.appendValue(element, new String("DefaultGateway"), m_DefaultGateway);
        xp.appendValue(element, new String("ServerIpAddress"), m_ServerIpAddress);
        xp.appendValue(element, new String("ServerGateway"), m_ServerGateway);
        xp.appendValue(element, new String("MacAddress"), m_MacAddress);
        xp.appendValue(element, new String("Architecture"), m_Architecture);
        xp.appendValue(element, new String("Console"), m_Console);
        xp.appendValue(element, new String("CreateTime"), m_CreateTime);
        xp.appendValue(element, new String("SrtName"), m_SrtName);
        // State goes out as TASK_STATE text, which readXml turns back into the int code.
        xp.appendValue(element, new String("State"), TASK_STATE.getStringVal(m_State));
        // Status goes out as its number, matching copyNodeValueToint on the way back in.
        xp.appendValue(element, new String("Status"), m_Status);
        xp.appendValue(element, new String("EndTime"), m_EndTime);
        return 0;
    }

    /**
     * Walks the child elements of the given DiscoverTaskLog element and sets the field whose name
     * matches. Order does not matter, a repeated child overwrites the earlier value, absent
     * children leave fields untouched, and a null element is a no-op. Returns 0 in every case.
     */
    protected int readXml(Element appElement, XmlParser xp)
    {
        Element val = null;
        java.util.ListIterator node = null;
        if (null != appElement)
        {
            node = appElement.getChildren().listIterator();
            while(node.hasNext())
            {
                // The cast holds because the list from getChildren contains only elements.
                val =(Element) node.next();
                if ( val.getName().equals("Id"))
                {
                    m_Id = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("ClientName"))
                {
                    m_ClientName = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("ConfigName"))
                {
                    m_ConfigName = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("Logging"))
                {
                    m_Logging = xp.copyNodeValueToboolean(val);
                }
                else    if ( val.getName().equals("RunEp"))
                {
                    m_RunEp = xp.copyNodeValueToboolean(val);
                }
                else    if ( val.getName().equals("IpAddress"))
                {
                    m_IpAddress = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("Netmask"))
                {
                    m_Netmask = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("DefaultGateway"))
                {
                    m_DefaultGateway = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("ServerIpAddress"))
                {
                    m_ServerIpAddress = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("ServerGateway"))
                {
                    m_ServerGateway = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("MacAddress"))
                {
                    m_MacAddress = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("Architecture"))
                {
                    m_Architecture = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("Console"))
                {
                    m_Console = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("CreateTime"))
                {
                    m_CreateTime = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("SrtName"))
                {
                    m_SrtName = xp.copyNodeValueToString(val);
                }
                else    if ( val.getName().equals("State"))
                {
                    m_State = TASK_STATE.getIntVal(xp.copyNodeValueToString(val));
                }
                else    if ( val.getName().equals("Status"))
                {
                    m_Status = xp.copyNodeValueToint(val);
                }
                else    if ( val.getName().equals("EndTime"))
                {
                    m_EndTime = xp.copyNodeValueTolong(val);
                }
                else
                {
                    // Unknown names are printed to standard error and skipped rather than stopping
                    // the read. For example, an Operation child copied from a DiscoverTask element
                    // lands here.
                    java.lang.System.err.println("Unknown node type " + val.getName());
                }
            }
        }
        return 0;
    }
}
