/*
 * Shows each ConfigArgsSupplier in casVector as one read-only table row with six columns: host,
 * operating system, machine type, a fixed host-type label, version and status. The column numbers
 * 0 to 5 used in getValueAt, setValueAt and getColumnIdentifier follow the order of columnNames,
 * so a column change must be made in all four places. getSmallIcon picks each row's icon from its
 * connect state.
 */
package vrts.nbu.admin.config;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;

public class IndexTableModel extends HostPropertiesTableModel implements
	LocalizedConstants, HPConstants {
    private static String[] columnNames = { CH_Host, CH_OperatingSystem,
	    CH_OSType, CH_HostType, CH_Version, CH_Status };

    public IndexTableModel() {
    }

    public void removeRow(int row) {
	// An out-of-range row makes removeElementAt throw before any deletion event fires.
	casVector.removeElementAt(row);
	fireTableRowsDeleted(row, row);
    }

    public Object getRowObject(int nRow) {
	return casVector.elementAt(nRow);
    }

    public int getRowCount() {
	return casVector.size();
    }

    public Object getValueAt(int nRow, int nCol) {
	ConfigArgsSupplier casCurrent = (ConfigArgsSupplier) casVector
		.elementAt(nRow);
	switch (nCol) {
	case 0: // host
	    return (casCurrent.getHostName());
	case 1: // OS
	    // The OS column shows the value after HPDHelper formats it, not the raw string.
	    return HPDHelper.formatOStype(casCurrent.getOS());
	case 2: // OS Type
	    return (casCurrent.getMachineType());
	case 3: // Host Type
	    // This column ignores the row and shows the same indexing-server label for every host, so
	    // a host type stored through setValueAt never appears here.
	    return new CollatableString(vrts.nbe.LocalizedConstants.LB_Indexing_Server);
	case 4: // Version
	    return (casCurrent.getNBVersion());
	case 5: // Status
	    return (casCurrent.getStatus());
	default:
	}
	// Any column outside 0 to 5 yields null.
	return null;
    }

    public int getColumnCount() {
	return columnNames.length;
    }

    public String getColumnName(int nCol) {
	return columnNames[nCol];
    }

    public Class getColumnClass() {
	return CollatableString.class;
    }

    public void setValueAt(String szValue, int nRow, int nCol) {
	ConfigArgsSupplier casCurrent = (ConfigArgsSupplier) casVector
		.elementAt(nRow);
	switch (nCol) {
	case 0: // host
	    casCurrent.setHostName(szValue);
	    break;
	case 1: // OS
	    casCurrent.setOS(szValue);
	    break;
	case 2: // OS Type
	    casCurrent.setMachineType(szValue);
	    break;
	case 3: // Host Type
	    casCurrent.setHostType(szValue);
	    break;
	case 4: // Version
	    casCurrent.setNBVersion(szValue);
	    break;
	case 5: // Status
	    casCurrent.setStatus(szValue);
	    break;
	default:
	}
    }

    /**
     * Because no cell is editable, setValueAt changes rows only when code calls it directly.
     */
    public boolean isCellEditable(int nRow, int nCol) {
	return false;
    }

    public Icon getLargeIcon(int nRow) {
	return null;
    }

    public Object getRowKey(int nRow) {
	return getRowObject(nRow);
    }

    public Icon getSmallIcon(int nRow) {
	// A state of 1 gives the connected icon, 2 gives the failure icon, and any other value gives
	// the unconnected icon. Each call builds a new ImageIcon.
	ConfigArgsSupplier casCurrent = (ConfigArgsSupplier) getRowObject(nRow);
	// 1 = connected, 2 = connection failed
	if (casCurrent.getConnectState() == 1)
	    return new ImageIcon(URL_GF_Connected);
	else if (casCurrent.getConnectState() == 2)
	    return new ImageIcon(URL_GF_ConnectFailure);
	else
	    return new ImageIcon(URL_GF_Unconnected);
    }

    public String getColumnIdentifier(int nCol) {
	switch (nCol) {
	case 0:
	    return "ServerColumn";
	case 1:
	    return "OSColumn";
	case 2:
	    return "MachineTypeColumn";
	case 3:
	    return "HostsTypeColumn";
	case 4:
	    return " VersionColumn";
	case 5:
	    return "StatusColumn";
	default:
	}
	return null;
    }

    public String getModelIdentifier() {
	return "IndexTable";
    }
}
