package vrts.nbu.admin.dmtr2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorPortal;

/**
 * Up, down or reset of a shared drive: lists the drive on each host that shares it, and OK sends
 * the action to the hosts the user checked.
 */
public class DriveActionDialog extends BaseDialog implements DeviceMonitorMgmtConstants, TableModelListener
{
    private final DeviceMonitorPortal deviceMonitorPortal_;
    private final DeviceMonitorModelListener listener_;
    private final CommonLabel actionLabel_ = new CommonLabel(" ");
    private final PathTableModel tableModel_ = new PathTableModel();
    private final CheckBoxTableMap checkBoxMap_ = new CheckBoxTableMap(tableModel_);
    private final JVTable table_ = new JVTable(checkBoxMap_);
    private String actionCommand_ = null;
    private int[] driveIndex_ = new int[0];

    /**
     * @param hostAttrPortal the monitor's host attribute portal; the drive actions ask it nothing
     */
    public DriveActionDialog(Frame parent, DeviceMonitorPortal portal, DeviceMonitorModelListener listener,
                             HostAttrPortal hostAttrPortal)
    {
        super(parent, LocalizedConstants.TR_Device_Monitor_Title, false, null);
        setParentModal(true);
        deviceMonitorPortal_ = portal;
        listener_ = listener;

        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, actionLabel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 5, 10), 1.0, 0.0, 1, 1);
        checkBoxMap_.addTableModelListener(this);
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        new CheckBoxCellEditToolkit().install(table_);
        JVScrollPane scrollPane = new JVScrollPane(table_);
        scrollPane.setPreferredSize(new Dimension(560, 150));
        GUIHelper.addTo(this, scrollPane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 10, 10, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(this, createButtonPanel(false, false), 0, 2, GridBagConstraints.NORTHEAST,
                        GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0.0, 0.0, 1, 1);
        pack();
    }

    /**
     * The drive command OK sends (as DeviceMonitorConstants.DOWN_DRIVE).
     */
    public void setActionCommand(String command)
    {
        actionCommand_ = command;
    }

    /**
     * The drive name and the text of the action, shown over the hosts.
     */
    public void setDriveAndAction(String[] driveAndAction)
    {
        setTitle(driveAndAction[1] + " - " + driveAndAction[0]);
        actionLabel_.setText(driveAndAction[1] + ": " + driveAndAction[0]);
    }

    /**
     * The paths of the drive, one a host: drive name, host, path, port, bus, target, lun, NDMP host
     * and control. Every host starts checked.
     */
    public void setData(Object[][] rows)
    {
        tableModel_.setRows(rows);
        for (int i = 0; i < rows.length; i++)
        {
            checkBoxMap_.setSelected(true, i);
        }
    }

    /**
     * The drive index of each row of setData.
     */
    public void setDriveIndex(int[] driveIndex)
    {
        driveIndex_ = driveIndex;
    }

    /**
     * Sends the action to each checked host; the monitor listener hears of the new state.
     */
    protected void okButton_clicked()
    {
        if (actionCommand_ != null)
        {
            for (int i = 0; i < tableModel_.getRowCount(); i++)
            {
                if (checkBoxMap_.isSelected(i))
                {
                    deviceMonitorPortal_.performDriveAction(listener_, actionCommand_,
                                                            (String) tableModel_.getValueAt(i, 0), driveIndex_[i]);
                }
            }
        }
        setVisible(false);
        dispose();
    }

    protected void cancelButton_clicked()
    {
        setVisible(false);
        dispose();
    }

    /**
     * OK is enabled while at least one host is checked.
     */
    public void tableChanged(TableModelEvent e)
    {
        boolean any = false;
        for (int i = 0; i < tableModel_.getRowCount(); i++)
        {
            any |= checkBoxMap_.isSelected(i);
        }
        getButton("OK").setEnabled(any && actionCommand_ != null);
    }

    /**
     * Host, path, port, bus, target, lun, NDMP host and control of each path; the mark sits in the
     * host column.
     */
    class PathTableModel extends AbstractTableModel
    {
        private final String[] headers_ = {LocalizedConstants.CH_Device_Host, CH_Drive_Path, CH_Port, CH_Bus,
            CH_Target, CH_Lun, LocalizedConstants.CH_NDMP_Host, CH_Control};
        private Object[][] rows_ = new Object[0][];

        void setRows(Object[][] rows)
        {
            rows_ = rows;
            fireTableDataChanged();
        }

        public int getRowCount()
        {
            return rows_.length;
        }

        public int getColumnCount()
        {
            return headers_.length;
        }

        public String getColumnName(int column)
        {
            return headers_[column];
        }

        /**
         * Column 0 is the host (row column 1), the others follow the row from its path on.
         */
        public Object getValueAt(int row, int column)
        {
            Object value = rows_[row][column + 1];
            return (value == null) ? "" : Util.nullToEmptyString(value.toString());
        }
    }
}
