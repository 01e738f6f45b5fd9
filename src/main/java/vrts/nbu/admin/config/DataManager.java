package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;

/**
 * Reads and writes the properties of the hosts. A host's properties are its configuration
 * ("KEY = value" entries; a key given several times has its values joined by tabs); a master's
 * also its global attributes (CLI_GA_*, bpconfig), retention levels (CLI_RL_RLn, bpretlevel) and
 * client attributes (CLI_CA_CLIENT_ATTRIBUTES, bpclient); a client's also its granular proxy
 * (bpclient). Writing hands each part to its command and the rest to the host configuration.
 */
public class DataManager implements HPConstants
{
    /** setSingle: the host configuration. */
    public static final int BASE_COMMAND = 0;
    /** setSingle: the global attributes. */
    public static final int GLOBAL_ATTRIBUTES_COMMAND = 1;
    /** setSingle: the retention levels. */
    public static final int RETENTION_LEVELS_COMMAND = 2;
    /** setSingle: the client attributes, or a client's granular proxy. */
    public static final int CLIENT_ATTRIBUTES_COMMAND = 3;

    /** Fields of a client record as bpclient gives it: the name, 14 attributes, the online state. */
    private static final int BPCLIENT_FIELDS = 17;
    /** The attributes of the client attributes page, by their place in a bpclient record. */
    private static final int[] PAGE_FIELDS = { 1, 3, 4, 5, 6, 7, 8, 9, 10 };

    /** The bpclient record of each client as last read, by "host.client". */
    private final Hashtable clientRecords = new Hashtable();

    private HostPropertiesDelegate getDelegate()
    {
        return PortalControl.getServerPortal(HPDManager.getUIArgumentSupplier()).getHostPropertiesDelegate();
    }

    /**
     * The properties of one host, by "host.KEY".
     *
     * @param hostType HPD.MASTER_SERVER for a master, whose global attributes, retention levels
     *                 and client attributes are read too, or HPD.CLIENT for a client, whose
     *                 granular proxy is read too
     */
    public Hashtable getHostProps(String host, int hostType, int releaseNumber) throws PortalException
    {
        Hashtable props = new Hashtable();
        HostPropertiesDelegate delegate = getDelegate();
        try
        {
            delegate.fetchHostConfig(releaseNumber, host, props, new Vector());
            if (hostType == HPD.MASTER_SERVER)
            {
                delegate.fetchGlobalAttributes(host, props);
                delegate.fetchRetentionLevelDetails(host, props);
                delegate.fetchBpclientMasterInfo(host, props);
            }
            else if (hostType == HPD.CLIENT)
                delegate.fetchBpclientClientInfo(host, props);
        }
        catch (ServerException se)
        {
            throw new PortalException(se);
        }
        if (hostType == HPD.MASTER_SERVER)
        {
            if (props.containsKey("CLI_CA_CLIENT_ATTRIBUTES"))
                props.put("CLI_CA_CLIENT_ATTRIBUTES",
                          toPageRecords(host, (String) props.get("CLI_CA_CLIENT_ATTRIBUTES")));
        }

        Hashtable hostProps = new Hashtable();
        for (Enumeration e = props.keys(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            hostProps.put(host + "." + key, props.get(key));
        }
        return hostProps;
    }

    /**
     * The properties of one host among properties of several ("host.KEY"), by KEY.
     */
    public Hashtable filterHostProps(Hashtable props, String host)
    {
        Hashtable hostProps = new Hashtable();
        String prefix = host + ".";
        for (Enumeration e = props.keys(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            if (key.startsWith(prefix))
                hostProps.put(key.substring(prefix.length()), props.get(key));
        }
        return hostProps;
    }

    /**
     * Writes the changed properties of a host (by KEY): on a master the global attributes,
     * retention levels and client attributes through their commands, on a client its granular
     * proxy, and everything else into the host's configuration.
     */
    public void setHostConfig(String host, Hashtable props, int hostType, int releaseNumber)
        throws ServerException, PortalException
    {
        Hashtable rest = new Hashtable(props);
        if (hostType == HPD.MASTER_SERVER)
        {
            setSingle(host, hostType, GLOBAL_ATTRIBUTES_COMMAND, rest);
            setSingle(host, hostType, RETENTION_LEVELS_COMMAND, rest);
            setSingle(host, hostType, CLIENT_ATTRIBUTES_COMMAND, rest);
        }
        else if (hostType == HPD.CLIENT)
            setSingle(host, hostType, CLIENT_ATTRIBUTES_COMMAND, rest);
        setSingle(host, hostType, BASE_COMMAND, rest);
    }

    /**
     * Writes the properties one command takes, and removes them from props.
     *
     * @param command BASE_COMMAND, GLOBAL_ATTRIBUTES_COMMAND, RETENTION_LEVELS_COMMAND or
     *                CLIENT_ATTRIBUTES_COMMAND
     */
    public void setSingle(String host, int hostType, int command, Hashtable props) throws PortalException
    {
        HostPropertiesDelegate delegate = getDelegate();
        switch (command)
        {
        case GLOBAL_ATTRIBUTES_COMMAND:
            delegate.setGlobalAttributes(host, props);
            break;
        case RETENTION_LEVELS_COMMAND:
            int levels = 0;
            for (Enumeration e = props.keys(); e.hasMoreElements();)
            {
                String key = (String) e.nextElement();
                if (key.startsWith("CLI_RL_RL"))
                    levels = Math.max(levels, Integer.parseInt(key.substring("CLI_RL_RL".length())) + 1);
            }
            if (levels > 0)
                delegate.setRetentionLevel(props, host, levels);
            break;
        case CLIENT_ATTRIBUTES_COMMAND:
            if (hostType == HPD.CLIENT)
            {
                String proxy = (String) props.remove("SHAREPOINT_GRANULAR_PROXY_SERVER");
                if (proxy != null)
                    delegate.setBpclientClientInfo(proxy, host, host);
                break;
            }
            String records = (String) props.get("CLI_CA_CLIENT_ATTRIBUTES");
            if (records != null)
            {
                props.put("CLI_CA_CLIENT_ATTRIBUTES", toBpclientRecords(host, records));
                delegate.setBpclientMasterInfo(host, props, host);
                props.remove("CLI_CA_CLIENT_ATTRIBUTES");
            }
            break;
        default:
            Vector lines = new Vector();
            for (Enumeration e = props.keys(); e.hasMoreElements();)
            {
                String key = (String) e.nextElement();
                if (key.startsWith("CLI_"))
                    continue;
                StringTokenizer values = new StringTokenizer((String) props.get(key), "\t");
                if (!values.hasMoreTokens())
                    lines.addElement(key + " =");
                while (values.hasMoreTokens())
                    lines.addElement(key + " = " + values.nextToken().trim());
            }
            if (!lines.isEmpty())
                delegate.setHostConfig(host, (String[]) lines.toArray(new String[lines.size()]));
            break;
        }
    }

    /**
     * The client records as the client attributes page keeps them: the name and the nine
     * attributes it shows. The full records are kept for writing them back.
     */
    private String toPageRecords(String host, String bpclientRecords)
    {
        StringBuffer page = new StringBuffer();
        StringTokenizer records = new StringTokenizer(bpclientRecords, ",");
        while (records.hasMoreTokens())
        {
            String[] fields = records.nextToken().split("\\|");
            if (fields.length < BPCLIENT_FIELDS)
                continue;
            clientRecords.put(host + "." + fields[0], fields);
            if (page.length() > 0)
                page.append(",");
            page.append(fields[0]);
            for (int i = 0; i < PAGE_FIELDS.length; i++)
                page.append("|").append(fields[PAGE_FIELDS[i]]);
        }
        return page.toString();
    }

    /**
     * The page's client records as bpclient takes them: the attributes the page does not show are
     * those last read, or the defaults for a client added on the page.
     */
    private String toBpclientRecords(String host, String pageRecords)
    {
        StringBuffer result = new StringBuffer();
        StringTokenizer records = new StringTokenizer(pageRecords, ",");
        while (records.hasMoreTokens())
        {
            String[] page = records.nextToken().split("\\|");
            String[] fields = (String[]) clientRecords.get(host + "." + page[0]);
            fields = fields == null ? newClientRecord(page[0]) : fields.clone();
            for (int i = 0; i < PAGE_FIELDS.length && i + 1 < page.length; i++)
                fields[PAGE_FIELDS[i]] = page[i + 1];
            if (result.length() > 0)
                result.append(",");
            for (int i = 0; i < fields.length; i++)
                result.append(i == 0 ? "" : "|").append(fields[i]);
        }
        return result.toString();
    }

    private static String[] newClientRecord(String client)
    {
        String[] fields = new String[BPCLIENT_FIELDS];
        java.util.Arrays.fill(fields, "0");
        fields[0] = client;
        fields[11] = HPDManager.getDefaultProperty("CLI_CA_DAEMON_PORT");
        fields[12] = HPDManager.getDefaultProperty("CLI_CA_CLIENT_DIRECT");
        return fields;
    }
}
