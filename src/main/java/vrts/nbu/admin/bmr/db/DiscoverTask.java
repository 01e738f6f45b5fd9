/*
 * Holds one discover-task row: the inherited discover options plus task state, operation, ConfigId
 * and SrtId. It moves that row to and from XML through an XmlParser. Setters store a value and
 * mark the object dirty, but readXml assigns fields directly, so loading from XML leaves m_dirty
 * unchanged. writeXml emits one child per field under a new DiscoverTask element, and readXml
 * accepts those same child names in any order, so an element written by one can be read back by
 * the other. State and Operation travel as text and are mapped to and from ints through TASK_STATE
 * and OPERATIONAL_STATE.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class DiscoverTask
    extends DiscoverOptions
    implements IDbId
{
    /**
     * Qualified table name. Each c_ constant below is this name plus a column suffix that matches
     * the XML child name used by writeXml and readXml; for example, c_State ends in State, the
     * element name for m_State.
     */
    public static final String m_TableName  = "BmrDba.BMR_DiscoverTask";
    public static final String c_Id = "BmrDba.BMR_DiscoverTask.Id";
    public static final String c_ClientName = "BmrDba.BMR_DiscoverTask.ClientName";
    public static final String c_ConfigName = "BmrDba.BMR_DiscoverTask.ConfigName";
    public static final String c_Logging = "BmrDba.BMR_DiscoverTask.Logging";
    public static final String c_RunEp = "BmrDba.BMR_DiscoverTask.RunEp";
    public static final String c_IpAddress = "BmrDba.BMR_DiscoverTask.IpAddress";
    public static final String c_Netmask = "BmrDba.BMR_DiscoverTask.Netmask";
    public static final String c_DefaultGateway = "BmrDba.BMR_DiscoverTask.DefaultGateway";
    public static final String c_ServerIpAddress = "BmrDba.BMR_DiscoverTask.ServerIpAddress";
    public static final String c_ServerGateway = "BmrDba.BMR_DiscoverTask.ServerGateway";
    public static final String c_MacAddress = "BmrDba.BMR_DiscoverTask.MacAddress";
    public static final String c_Architecture = "BmrDba.BMR_DiscoverTask.Architecture";
    public static final String c_Console = "BmrDba.BMR_DiscoverTask.Console";
    public static final String c_CreateTime = "BmrDba.BMR_DiscoverTask.CreateTime";
    public static final String c_SrtName = "BmrDba.BMR_DiscoverTask.SrtName";
    public static final String c_State = "BmrDba.BMR_DiscoverTask.State";
    public static final String c_Operation = "BmrDba.BMR_DiscoverTask.Operation";
    public static final String c_ConfigId = "BmrDba.BMR_DiscoverTask.ConfigId";
    public static final String c_SrtId = "BmrDba.BMR_DiscoverTask.SrtId";

    /**
     * Stored as the int code. writeXml turns it into text through TASK_STATE.getStringVal, and
     * readXml maps the text back through TASK_STATE.getIntVal.
     */
    protected int m_State;

    public int getState()
    {
        return m_State;
    }

    public void setState(int value)
    {
        m_State = value;
        // Every setter raises m_dirty, while values loaded by readXml do not.
        m_dirty = true;
    }

    /**
     * Same pattern as m_State, but converted through OPERATIONAL_STATE instead.
     */
    protected int m_Operation;

    public int getOperation()
    {
        return m_Operation;
    }

    public void setOperation(int value)
    {
        m_Operation = value;
        m_dirty = true;
    }

    protected long m_ConfigId;

    public long getConfigId()
    {
        return m_ConfigId;
    }

    public void setConfigId(long value)
    {
        m_ConfigId = value;
        m_dirty = true;
    }

    protected long m_SrtId;

    public long getSrtId()
    {
        return m_SrtId;
    }

    public void setSrtId(long value)
    {
        m_SrtId = value;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;

    /**
     * Starts false for a new object and becomes true on the first setter call; nothing in this
     * class clears it.
     */
    protected boolean m_dirty = false;

    /**
     * Appends a DiscoverTask element and fills it with one child per field: the inherited options
     * first, then State, Operation, ConfigId and SrtId. Returns 0 whenever it finishes.
     */
    protected int writeXml(XmlParser xp)
    {
        // The new element lands under whatever element xp.getElement() returns at call time, so
        // the parser's current element decides where this task appears in the document.
        Element element = xp.appendElement(xp.getElement(), new String("DiscoverTask"));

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
        // Written as TASK_STATE's text form rather than the int, which is what readXml's
        // TASK_STATE.getIntVal expects to read back.
        xp.appendValue(element, new String("State"), TASK_STATE.getStringVal(m_State));
        xp.appendValue(element, new String("Operation"), OPERATIONAL_STATE.getStringVal(m_Operation));
        xp.appendValue(element, new String("ConfigId"), m_ConfigId);
        xp.appendValue(element, new String("SrtId"), m_SrtId);
        return 0;
    }

    /**
     * Reads the children of appElement itself (the DiscoverTask element, not its parent) and
     * assigns the matching field for each child name. Children may come in any order, a repeated
     * name keeps the last value, and a missing name leaves its field as it was. A null element
     * changes nothing, and the method returns 0 in every case.
     */
    protected int readXml(Element appElement, XmlParser xp)
    {
        Element val = null;
        java.util.ListIterator node = null;
        if (null != appElement)
        {
            // Iterates over child elements only; each child's name chooses the field to fill.
            node = appElement.getChildren().listIterator();
            while(node.hasNext())
            {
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
                    // Text goes through TASK_STATE.getIntVal, the reverse of the conversion in
                    // writeXml.
                    m_State = TASK_STATE.getIntVal(xp.copyNodeValueToString(val));
                }
                else    if ( val.getName().equals("Operation"))
                {
                    m_Operation = OPERATIONAL_STATE.getIntVal(xp.copyNodeValueToString(val));
                }
                else    if ( val.getName().equals("ConfigId"))
                {
                    m_ConfigId = xp.copyNodeValueTolong(val);
                }
                else    if ( val.getName().equals("SrtId"))
                {
                    m_SrtId = xp.copyNodeValueTolong(val);
                }
                else
                {
                    // An unrecognised child is reported on standard error and skipped, and reading
                    // goes on with the next child.
                    java.lang.System.err.println("Unknown node type " + val.getName());
                }
            }
        }
        return 0;
    }
}
