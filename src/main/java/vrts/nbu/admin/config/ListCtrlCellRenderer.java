package vrts.nbu.admin.config;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Shows the entries of a host properties list with an icon: the first for an entry set on every
 * host of the dialog, the second (greyed) for a ListTableEntry set on only some of them.
 */
public class ListCtrlCellRenderer extends DefaultListCellRenderer
{
    private final ImageIcon onAllHosts;
    private final ImageIcon onSomeHosts;

    public ListCtrlCellRenderer(ImageIcon onAllHosts, ImageIcon onSomeHosts)
    {
        this.onAllHosts = onAllHosts;
        this.onSomeHosts = onSomeHosts;
    }

    public ListCtrlCellRenderer(Dialog owner, ImageIcon onAllHosts, ImageIcon onSomeHosts)
    {
        this(onAllHosts, onSomeHosts);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof ListTableEntry)
        {
            ListTableEntry entry = (ListTableEntry) value;
            setText(entry.getItemName());
            setIcon(entry.getCount() < HPD.getHostCount() ? onSomeHosts : onAllHosts);
        }
        else
            setIcon(onAllHosts);
        return this;
    }
}
