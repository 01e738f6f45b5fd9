/*
 * Supplies a one-column table of UIObject nodes. addRows replaces the whole list and notifies
 * listeners, and each cell, key and icon is then read from the node at that row when asked.
 */
package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.framework.UIObject;

/**
 * The kinds of hosts under the Host Properties node: one row per child node.
 */
public class HostsTypeTableModel extends AbstractTableModel
    implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants
{
    private final Vector rows = new Vector();

    public void addRows(UIObject[] nodes)
    {
        // Clearing first makes each call a full replacement rather than an append; a null array
        // leaves the table empty.
        rows.clear();
        for (int i = 0; nodes != null && i < nodes.length; i++)
        {
            // Null nodes are skipped, so rows count only real nodes: for [a, null, b], b is row 1.
            if (nodes[i] != null)
                rows.addElement(nodes[i]);
        }
        fireTableDataChanged();
    }

    public Object getRowObject(int row)
    {
        return rows.elementAt(row);
    }

    public Object getRowKey(int row)
    {
        return getRowObject(row);
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return 1;
    }

    public String getColumnName(int column)
    {
        return CH_Name;
    }

    public Object getValueAt(int row, int column)
    {
        // The column is ignored because there is only one; the display name is wrapped in
        // CollatableString rather than returned as a plain String.
        return new CollatableString(((UIObject) getRowObject(row)).getDisplayName());
    }

    public String getColumnIdentifier(int column)
    {
        return "HostsTypeColumn";
    }

    public String getModelIdentifier()
    {
        return "HostsTypeTable";
    }

    public Icon getSmallIcon(int row)
    {
        return ((UIObject) getRowObject(row)).getSmallIcon();
    }

    public Icon getLargeIcon(int row)
    {
        return ((UIObject) getRowObject(row)).getIcon();
    }
}
