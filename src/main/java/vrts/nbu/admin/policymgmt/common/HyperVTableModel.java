/*
 * Serves a list of virtual-machine rows to a Swing table: a VmMachineInfo row fills eight columns
 * through its getters, while any other row object shows only in column 0. The row list comes in
 * through setVmMachineInfo and backs every row lookup, and editing a cell flips a row's selected
 * flag and reports it to the owning VMTablePane. Column names are static, so a rename reaches
 * every instance, and the constructor stores an initial column order in user preferences when none
 * is stored yet.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class HyperVTableModel
    extends AbstractTableModel implements VMultiViewIconModel, VMultiViewModel,LocalizedString {

	 private Preferences tableRootPrefs;
	    private static final String EMPTY_STRING = "";
	    private static final String COL_ORDER_DELIMITER = " ";
    /**
     * Static and replaceable through setColumnNames; its length drives getColumnCount, while the
     * COL_ indices below assume these eight entries in this order.
     */
    private static String[] columnNames = {VM_HOST_NAME, VM_IP_ADDRESS,VM_OPERATE_SYSTEM,VM_HIGHLY_AVAILABLE,VM_PLATFORM,VM_DISPLAY_NAME,VM_UUID, VM_DISCOVERED_TIME};
    private static final int COLUMN_COUNT      = 8;
    private static final int COL_HOST_NAME = 0;
    private static final int COL_DISPLAY_NAME = 5;
    private static final int COL_IP_ADDRESS    = 1;
    private static final int COL_OS_NAME       = 2;
    private static final int COL_HIGH_ADDRESS    = 3;
    private  static final int COL_GUID          = 6;
    private static final int COL_PLATFORM      = 4;
	private static final int COL_DISCOVERED_TIME    = 7;
	private static final String MODEL_IDENTIFIER      = "UUID";
	private static final String[] COLUMN_IDENTIFIERS = new String[] {MODEL_IDENTIFIER };
    private ArrayList modelInfo = null;
    private VMTablePane parent = null;
    /**
     * Holds column indices 0 to 4 in order, then -1 for the last three slots; it is saved as the
     * initial order string.
     */
    private int[] defaultColumns = new int[] { COL_HOST_NAME, COL_IP_ADDRESS,
            COL_OS_NAME, COL_HIGH_ADDRESS,COL_PLATFORM, -1, -1, -1 };
    /**
     * Creates the VM table model.
     *
     * @param tablePane pointer back to the owning table pane.
     */
    public HyperVTableModel(VMTablePane tablePane) {
   	super();
        parent = tablePane;
	// Writes this order only when no order is stored yet, so an order already in preferences
	// survives a new model.
	saveDefaultColumnOrderPreferences(defaultColumns);
    }

    public int getColumnCount() {
        // Follows the current static names array, not COLUMN_COUNT.
        return columnNames.length;
    }

    public int getRowCount() {
        // Zero rows until setVmMachineInfo supplies a list.
        if ( modelInfo != null ) {
            return modelInfo.size();
        } else {
            return 0;
        }
    }

    /**
     * Sets the values into the component that is being edited.
     */
    public void setValueAt(Object value, int row, int column) {
        // AbstractTableModel's version does nothing; the effect comes from the row object's own
        // flag below.
        super.setValueAt(value, row, column);
        Object obj = getRowObject(row);
        if ( obj instanceof BaseVMInfo ) {
        	System.out.println("This is in the model "+((BaseVMInfo)obj).isSelected());
            // The passed value is ignored and the flag is inverted, so two edits restore the
            // starting state.
            boolean selected = !((BaseVMInfo)obj).isSelected();
            ((BaseVMInfo)obj).setSelected(selected);
            // Only a VmMachineInfo that has just become unselected is dropped from the pane's
            // saved list.
            if ( !selected && obj instanceof VmMachineInfo ) {
                parent.removeFromSavedList((VmMachineInfo)obj);
            }
            // Runs in both directions so the pane's tree matches the new flag.
            parent.setTreeNodeSelection(obj);
        }
    }


    public Object getValueAt(int rowNo, int columnNo) {

        if ( modelInfo != null ) {
            Object obj = modelInfo.get(rowNo);
            // Each of the eight column indices maps to one getter of the row.
            if ( obj instanceof VmMachineInfo ) {
                VmMachineInfo  info = (VmMachineInfo)obj;
                switch ( columnNo ) {
					
                    case COL_HOST_NAME:
                        return info.getHostName();

                    case COL_OS_NAME:
                        return info.getVmOS();
						
					case COL_DISPLAY_NAME:
						return info.getVirtualMachineName();
						
                    case COL_IP_ADDRESS:
                        return info.getIpAddress();

                    case  COL_HIGH_ADDRESS :
                        return info.getHighlyAvailable();

                    case COL_PLATFORM:
                      return info.getVmHardware();

                    case COL_GUID:
                        return info.getVmBIOSUUID();

                    case COL_DISCOVERED_TIME:
                        // Returned as a Date to match the Date class that getColumnClass reports
                        // for this column.
                        return new Date(Util.getMilliSecsFromCORBATime(info.getDiscoveredTime()));

                }// end switch
            } else {
            	// Any other row object appears as itself in column 0, and every other column is
            	// blank.
            	switch (columnNo) {
            		case COL_HOST_NAME:
                        return obj; //name
                    default:
                        break;
            	}
            }
        }
        // Also reached when modelInfo is null; each call returns a new empty String.
        return new String(EMPTY_STRING); // default string
    }

    public Icon getLargeIcon(int row) {
        return null;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Icon getSmallIcon(int row) {
        // Column 0 yields the row object itself only for rows that are not VmMachineInfo, so only
        // those rows can get the inaccessible icon; a new ImageIcon is built on every call.
        Object cellValue = getValueAt(row,0);
        if ( cellValue instanceof VMVirtualMachineServerInfo && ((VMVirtualMachineServerInfo)cellValue).isInaccessible() ) {
                return new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE_INACCESSIBLE)));
        } else {
            return new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE)));
        }
    }

    public synchronized ArrayList getVmMachineInfo() {
        return modelInfo;
    }

    public synchronized void setVmMachineInfo(ArrayList modelInfo) {
        this.modelInfo = modelInfo;
    }

    public static synchronized String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Use this method to manually change header column names.
     */
    public static synchronized void setColumnNames(String[] columnNames) {
        // Replaces the shared array for all instances; a different length changes getColumnCount,
        // but getValueAt still switches on the fixed indices.
        HyperVTableModel.columnNames = columnNames;
    }


    public Object getRowKey(int row) {
        // Requires a list from setVmMachineInfo that holds this row; the row object doubles as its
        // own key.
        return modelInfo.get(row);
    }

    public Object getRowObject(int row) {
        return modelInfo.get(row);
    }


    // Implement VMultiViewModel interface methods
    // -------------------------------------------

    public String getColumnIdentifier(int col) {
        return columnNames[col];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int columnIndex) {
        
        // Only the discovered-time column reports a specific class; the rest use
        // AbstractTableModel's default.
        if ( columnIndex == COL_DISCOVERED_TIME)
        	return Date.class;
        
        return super.getColumnClass(columnIndex);
        
    }

    
    /**
     * Saves the default column order preferences if none are saved yet.
     */
    private void saveDefaultColumnOrderPreferences(int[] defaultOrder) {

        if (tableRootPrefs == null ) {

            // The node path follows this class's package, and the check below rejects models whose
            // package lies under /vrts/common.
            tableRootPrefs = Preferences.userNodeForPackage(this.getClass());

            if (tableRootPrefs.absolutePath().startsWith("/vrts/common") ) {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined "
                    + "in /vrts/common or sub-directory, not allowed");
            }

            // The order is stored under JVTable and then the model identifier, which gives a child
            // node named UUID.
            tableRootPrefs = tableRootPrefs.node("JVTable");
            tableRootPrefs = tableRootPrefs.node(getModelIdentifier());
        }
        // if empty save default order as initial order
        if ( tableRootPrefs.get("columnOrders", EMPTY_STRING).equals(EMPTY_STRING) ) {
            // save initial order as property
            StringBuffer prefStr = new StringBuffer(defaultOrder.length * 2);
            // For the default order this writes "0 1 2 3 4 -1 -1 -1 ", with one space after each
            // index, including the last.
            for ( int ii = 0; ii < defaultOrder.length; ii++ ) {
                prefStr.append(defaultOrder[ii]);
                prefStr.append(COL_ORDER_DELIMITER);
            }
            tableRootPrefs.put("columnOrders", prefStr.toString());
        }
    }

    //restores the default column names and column order
    public void setDefaultCoulumnName() {
    	
		String[] locVmInaaccess;
		 locVmInaaccess = new String[] { VM_HOST_NAME, VM_IP_ADDRESS,VM_OPERATE_SYSTEM,VM_HIGHLY_AVAILABLE,VM_PLATFORM,VM_DISPLAY_NAME,VM_UUID, VM_DISCOVERED_TIME};
 		 int[] defaultOrder = new int[] { COL_HOST_NAME, COL_IP_ADDRESS,
                 COL_OS_NAME,COL_HIGH_ADDRESS,COL_PLATFORM,-1,-1, -1};
 		// Leaves a non-empty stored order untouched, while the column names are always replaced.
 		saveDefaultColumnOrderPreferences(defaultOrder);
 		setColumnNames(locVmInaaccess);
		
    }


}
