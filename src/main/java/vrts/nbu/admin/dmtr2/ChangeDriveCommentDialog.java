/*
 * Shows a dialog that takes one drive comment and a list of hosts, then sends that comment to each
 * host whose row is checked. setDriveStatusInfo fills the table with the drive's control host,
 * then each sharing host. It also fills a parallel driveIndex array, so table row i and
 * driveIndex[i] describe the same host. The dialog listens to its own table model, and each
 * reported change re-evaluates whether OK is enabled. The constructor must build the table before
 * any data is set, and rows plus indexes must be in place before OK is pressed.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMonitorConstants;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorPortal;

public class ChangeDriveCommentDialog extends BaseDialog implements LocalizedConstants, CommonUIConstants, DeviceMonitorConstants, TableModelListener {

    CommonLabel commentLabel = new CommonLabel(LBc_Comment);

    CommonTextField inputField = new CommonTextField(30);

    CommonLabel applyLabel = new CommonLabel(LBc_Apply_To_Following_Hosts);

    JVTable table = null;
    MyTableModel tableModel = null;
    CheckBoxTableMap checkBoxTableMap = null;
    /**
     * Parallel to the table rows and null until setDriveIndex is called; okButton_clicked reads
     * dix[i] for every checked row, so it needs at least as many entries as there are rows.
     */
    int[] driveIndex;

    DeviceMonitorPortal deviceMonitorPortal_ = null;
    DeviceMonitorModelListener deviceMonitorModelListener_ = null;

    public ChangeDriveCommentDialog(Frame parent,
				    DeviceMonitorPortal dmp,
				    DeviceMonitorModelListener dmml) {
	super(parent, DG_Change_Drive_Comment, false, null);
	setParentModal(true);

	deviceMonitorPortal_ = dmp;
	deviceMonitorModelListener_ = dmml;
	setResizable(false);

	setLayout(new GridBagLayout());
        
        GUIHelper.addTo(this, commentLabel,
                        0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 10, 10, 0, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(this, inputField, 
                        0, 1,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 10, 10, 10 ), 
                        1.0, 0.0, 1, 1);
	
	
        GUIHelper.addTo(this, applyLabel, 
                0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 10, 10, 0, 0 ), 1.0, 0.0, 1, 1);
        // The components stack in grid rows 0 to 4, and only the table pane has a vertical weight
        // of 1.0, so any extra height goes to the host list.
        GUIHelper.addTo(this, createTablePane(), 
                0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 10, 10, 10 ), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(this, createButtonPanel(false, false), 
                0, 4, GridBagConstraints.NORTHEAST, 
                GridBagConstraints.NONE, 
                new Insets( 10, 10, 10, 10 ),
                0.0, 0.0, 1, 1);

	pack();
    }

    public ChangeDriveCommentDialog(Frame parent,
				    DeviceMonitorPortal dmp,
				    DeviceMonitorModelListener dmml,
				    HostAttrPortal hostAttrPortal) {
	this(parent, dmp, dmml);
    }

    /**
     * Lists the drive's host and the hosts that share it, each checked, with the drive index of
     * each.
     */
    public void setDriveStatusInfo(DriveStatusInfo status) {
	Collection sharing = status.getCollection();
	// There is one row per sharing host plus one for the control host; for example, two sharing
	// hosts give three rows, with the control host at row 0.
	Object[][] rows = new Object[sharing.size() + 1][];
	int[] index = new int[rows.length];
	rows[0] = new Object[] { status.getControlHostname(), status.getComment() };
	index[0] = status.getDriveIndex();
	Iterator it = sharing.iterator();
	for (int i = 1; it.hasNext(); i++) {
	    DriveStatusInfo other = (DriveStatusInfo) it.next();
	    rows[i] = new Object[] { other.getControlHostname(), other.getComment() };
	    index[i] = other.getDriveIndex();
	}
	setData(rows);
	setDriveIndex(index);
	for (int i = 0; i < rows.length; i++)
	    checkBoxTableMap.setSelected(true, i);
    }

    public void setComment(String comment) {
	inputField.setText(comment);
    }

    /**
     * Called once from the constructor, and it sets the table, tableModel and checkBoxTableMap
     * fields that the other methods use. The JVTable shows the CheckBoxTableMap wrapper, not the
     * raw model, and the row check state is read from that wrapper.
     */
    private JVScrollPane createTablePane() {
	tableModel = new MyTableModel(this);
	tableModel.addTableModelListener(this);
	checkBoxTableMap = new CheckBoxTableMap(tableModel);
	table = new JVTable(checkBoxTableMap);

	JVScrollPane scrollPane = new JVScrollPane(table);
	scrollPane.setPreferredSize(new Dimension(420, 150));
	FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), table, scrollPane);
	scrollPane.setBorder(new CompoundBorder(focusedBorder, 
						scrollPane.getBorder()));

	table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	new CheckBoxCellEditToolkit().install(table);
	return scrollPane;
    }

    public void setData(Object[][] data) {
	tableModel.setRows(data);
    }

    public void setDriveName(String drivename) {
	String[] strs = new String[1];
	strs[0] = drivename;
	// Replaces the title given in the constructor with the same pattern, with the drive name
	// substituted as its single argument.
	setTitle(Util.format(DG_Change_Drive_Comment, strs));
    }

    public void setDriveIndex(int[] driveIndex) {
	this.driveIndex = driveIndex;
    }

    public int[] getDriveIndex() {
	return driveIndex;
    }

    public String getComment() {
	return inputField.getText();
    }

    public String[] getHostNames() {
	// The host names come from column 0 of the raw model, so index i lines up with the checkbox
	// state for row i and with driveIndex[i].
	int rowCount = tableModel.getRowCount();
	String[] hosts = new String[rowCount];
	for(int i = 0; i < rowCount; i++)
	    hosts[i] = (String)tableModel.getValueAt(i, 0);
	return hosts;
    }

    public CheckBoxTableMap getTableMap() {
	return checkBoxTableMap;
    }

    /**
     * Sends one "change-drive-comment" action per checked row, with that row's host, its drive
     * index and the current text field value. For example, with rows A and B where only B is
     * checked, one action goes to B. With a null portal nothing is sent, but the dialog still
     * closes.
     */
    public void okButton_clicked() {
        if (deviceMonitorPortal_ != null) {
            String[] hstnames = getHostNames();
            int[] dix = getDriveIndex();
            CheckBoxTableMap map = getTableMap();
            for(int i = 0; i < hstnames.length; i++) {
                if (map.isSelected(i))
                    deviceMonitorPortal_.changeCommentAction(
				deviceMonitorModelListener_, 
				"change-drive-comment", 
				hstnames[i], 
				dix[i], 
				getComment());
            }
        }
        setVisible(false);
	dispose();
    }

    public void cancelButton_clicked() {
	setVisible(false);
	dispose();
    }

    /**
     * Stops at the first checked row and enables OK; if it finds none, including when the table is
     * empty, OK is disabled.
     */
    public void tableChanged(TableModelEvent e) {
	CheckBoxTableMap map = getTableMap();
	String[] hstnames = getHostNames();
	for(int i = 0; i < hstnames.length; i++) {
	    if (map.isSelected(i)) {
                getButton("OK").setEnabled(true);
		return;
	    }
        }
        getButton("OK").setEnabled(false);
    }

    /**
     * Holds two columns, host name and comment. It starts with an empty array, so it reports zero
     * rows until setRows is called.
     */
    static class MyTableModel extends AbstractTableModel {

        final String columnNames[];
        Object[][] data;
        private final ChangeDriveCommentDialog dialog;
	
        MyTableModel(ChangeDriveCommentDialog dialog)
        {
            this.dialog = dialog;
            columnNames = (new String[] {
                vrts.nbu.admin.common.LocalizedConstants.CH_Host_Name, vrts.nbu.LocalizedConstants.CH_Comment
            });
            data = new Object[0][0];
        }
	
        public int getColumnCount()
        {
            return columnNames.length;
        }
	
        public int getRowCount()
        {
            return data.length;
        }
	
        public String getColumnName(int col)
        {
            return columnNames[col];
        }
	
        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }
	
        public void setRows(Object[][] data)
        {
            // Keeps a reference to the caller's array and fires a full data change, so the
            // dialog's tableChanged runs again.
            this.data = data;
            fireTableDataChanged();
        }
	
        public void setValueAt(Object value, int row, int col)
        {
	    // keep the table selection across the update
	    int selectedRows[] = dialog.table.getSelectedDataModelRows();
            fireTableCellUpdated(row, col);
            dialog.table.setSelectedDataModelRows(selectedRows);
        }
	
        public Class getColumnClass(int col)
        {
            // Reports String for every column, and the Class object is looked up once through
            // class$ and then kept in the static field.
            return (class$java$lang$String == null ? (class$java$lang$String = ChangeDriveCommentDialog.class$("java.lang.String")) : class$java$lang$String);
        }
	
        public boolean isCellEditable(int row, int column)
        {
            // Only the host-name column accepts edits, and the comment column is shown read-only.
            return column == 0;
        }

    }

    /**
     * Loads a class by name, turning a ClassNotFoundException into a NoClassDefFoundError that
     * carries the same message.
     */
    static Class class$(String className) {
        try{
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        
    }

    static Class class$java$lang$String;
}
