package vrts.nbu.admin.config;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Lays out the exported properties of a host: one "KEY = value" line per value, sorted by key.
 * Master servers (export type 0) also show their global attributes, retention levels and client
 * attributes (CLI_*); other hosts only their configuration.
 */
public class ExportLayout implements LocalizedConstants
{
    private final HPD hpd;
    /** 0 master servers, 1 media servers, 2 clients, 3 index servers. */
    private final int exportType;

    public ExportLayout(HPD hpd, int exportType)
    {
        this.hpd = hpd;
        this.exportType = exportType;
    }

    /**
     * Appends the properties of the host the dialog loaded; returns the buffer.
     */
    public StringBuffer update(StringBuffer buffer, String host)
    {
        Hashtable props = hpd.getPropertyManager().getExportData();
        String prefix = host + ".";
        Vector keys = new Vector();
        for (Enumeration e = props.keys(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            if (key.startsWith(prefix) && (exportType == 0 || !key.startsWith(prefix + "CLI_")))
                keys.addElement(key);
        }
        Collections.sort(keys);
        if (keys.isEmpty())
            buffer.append(LB_NoPropertiesExported).append("\n");
        for (int i = 0; i < keys.size(); i++)
        {
            String key = (String) keys.elementAt(i);
            String name = key.substring(prefix.length());
            StringTokenizer values = new StringTokenizer(String.valueOf(props.get(key)), "\t");
            if (!values.hasMoreTokens())
                buffer.append(name).append(" =\n");
            while (values.hasMoreTokens())
                buffer.append(name).append(" = ").append(values.nextToken().trim()).append("\n");
        }
        return buffer;
    }
}
