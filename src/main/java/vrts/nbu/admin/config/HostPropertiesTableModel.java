package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

/**
 * A table of hosts whose properties can be shown; each row is the host's ConfigArgsSupplier. The
 * columns are the host, its operating system, machine type, host type, version and the state of
 * the connection to it.
 */
public abstract class HostPropertiesTableModel extends AbstractTableModel
    implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants, HPConstants
{
    /** The rows: one ConfigArgsSupplier per host. */
    protected Vector casVector = new Vector();

    private static final String[] COLUMN_NAMES = { CH_Host, CH_OperatingSystem, CH_OSType,
                                                   CH_HostType, CH_Version, CH_Status };

    /**
     * Shows the hosts named, in their order. A host already shown keeps its row object, so its
     * connection and what it told are kept.
     */
    public void updateModel(String[] hostNames)
    {
        Vector rows = new Vector();
        for (int i = 0; hostNames != null && i < hostNames.length; i++)
        {
            ConfigArgsSupplier cas = new ConfigArgsSupplier(hostNames[i], null, null);
            int old = casVector.indexOf(cas);
            if (old >= 0)
                cas = (ConfigArgsSupplier) casVector.elementAt(old);
            if (!rows.contains(cas))
                rows.addElement(cas);
        }
        casVector = rows;
        fireTableDataChanged();
    }

    /** The row of the host, or -1. */
    public int getRowFromRowObject(ConfigArgsSupplier cas)
    {
        for (int i = 0; i < casVector.size(); i++)
        {
            if (casVector.elementAt(i) == cas)
                return i;
        }
        return casVector.indexOf(cas);
    }

    public Object getRowObject(int row)
    {
        return casVector.elementAt(row);
    }

    public Object getRowKey(int row)
    {
        return getRowObject(row);
    }

    public int getRowCount()
    {
        return casVector.size();
    }

    public int getColumnCount()
    {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column)
    {
        return COLUMN_NAMES[column];
    }

    public Object getValueAt(int row, int column)
    {
        ConfigArgsSupplier cas = (ConfigArgsSupplier) casVector.elementAt(row);
        switch (column)
        {
        case 0:
            return cas.getHostName();
        case 1:
            return HPDHelper.formatOStype(cas.getOS());
        case 2:
            return cas.getMachineType();
        case 3:
            return cas.getHostType();
        case 4:
            return cas.getNBVersion();
        case 5:
            return cas.getStatus();
        default:
            return null;
        }
    }

    public String getColumnIdentifier(int column)
    {
        return getModelIdentifier() + "_" + column;
    }

    public Icon getSmallIcon(int row)
    {
        int state = ((ConfigArgsSupplier) getRowObject(row)).getConnectState();
        if (state == ConfigArgsSupplier.CONNECTED)
            return new ImageIcon(URL_GF_Connected);
        if (state == ConfigArgsSupplier.CONNECTION_FAILED)
            return new ImageIcon(URL_GF_ConnectFailure);
        return new ImageIcon(URL_GF_Unconnected);
    }

    public Icon getLargeIcon(int row)
    {
        return getSmallIcon(row);
    }
}
