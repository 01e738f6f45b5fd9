/*
 * Supplies a Swing table model over a list of virtual machine records. Each VmMachineInfo row is
 * turned into up to eighteen column values, and any other row object is shown as a single-cell
 * entry. Column headings live in one static array shared by every instance, so setColumnNames and
 * setDefaultColums change the layout of every table built on this class at once. Construction and
 * setDefaultColums both seed a default column order into user preferences when none is stored.
 * setValueAt flips a row's selection flag and reports it to the owning VMTablePane, keeping the
 * tree and the saved list in step.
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
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class VMTableModel extends AbstractTableModel implements VMultiViewIconModel, VMultiViewModel, LocalizedString {

	/**
	 * Shared by all instances and read by getColumnCount, getColumnName and getColumnIdentifier,
	 * so replacing it with a one-name array makes the table report a single column. The order must
	 * match the COL_ indices below, which getValueAt uses to pick the getter for each column.
	 */
	private static String[] columnNames = new String[] { VM_HOST_NAME, VM_IP_ADDRESS, VM_OPERATE_SYSTEM,
			VM_DATA_STORE, VM_POWERED, VM_RDM_STATUS, VM_CHANGE_TRACKING_SUPORT, VM_DISPLAY_NAME, VM_DNS_NAME,
			VM_PLATFORM, VM_ESX_HOST, VM_DATA_CENTER, VM_VIRTUAL_CENTER, VM_INSTANCE_UUID, VM_BIOS_UUID,
			VM_DISCOVERED_TIME, VM_TEMPALATE_NAME, VM_RESOURCE_POOL };

	/**
	 * Preferences node resolved on the first save and reused for later saves.
	 */
	private Preferences tableRootPrefs;

	private static final String EMPTY_STRING = "";

	private static final String COL_ORDER_DELIMITER = " ";

	private static final int COL_HOST_NAME = 0;

	private static final int COL_IP_ADDRESS = 1;

	private static final int COL_OS_NAME = 2;
	
	private static final int COL_DATA_STORE = 3;
	
	private static final int COL_POWERED = 4;
	
	private static final int COL_RDM_STATUS = 5;
	
	private static final int COL_CHANGE__TRACKING_SUPPORT = 6;
	
	private static final int COL_DISPLAY_NAME = 7;
	
	private static final int COL_DNS_NAME = 8;
	
	private static final int COL_PLATFORM = 9;
	private static final int COL_ESX_HOST = 10;
	private static final int COL_DATA_CENTER = 11;
	
	private static final int COL_VIRTUALCENTER_CENTER = 12;
	
	private static final int COL_INSTANCE_UUID = 13;
	private static final int COL_BIOS_UUID = 14;
	
	private static final int COL_DISCOVERED_TIME = 15;
	
	private static final int COL_TEMPALATE = 16;
	
	private static final int COL_RESOURCE_POOL = 17; /* column index */


	/**
	 * Default order written to preferences: the first nine column indices in place, then -1 for
	 * each of the other nine, so there is one entry per column name.
	 */
	private int[] defaultColumns = { COL_HOST_NAME, COL_IP_ADDRESS, COL_OS_NAME,
			COL_DATA_STORE, COL_POWERED, COL_RDM_STATUS, COL_CHANGE__TRACKING_SUPPORT  , COL_DISPLAY_NAME , COL_DNS_NAME, -1, -1, -1, -1, -1, -1 ,-1,-1,-1 };

	/**
	 * Row list held by reference from setVmMachineInfo; while it is null the model has no rows.
	 */
	private ArrayList modelInfo = null;

	private VMTablePane parent = null;

	public VMTableModel(VMTablePane tablePane) {
		parent = tablePane;
		// Seeds the stored column order only if none exists yet, so an order already saved
		// survives new instances.
		saveDefaultColumnOrderPreferences(defaultColumns);
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		if (modelInfo != null) {
			return modelInfo.size();
		}
		return 0;
	}

	/**
	 * The incoming value is not read. Each call flips the row's BaseVMInfo selected flag and
	 * mirrors it in the tree through the parent pane. When a VmMachineInfo row becomes unselected,
	 * it is also dropped from the saved list. Rows of other types are left untouched.
	 */
	public void setValueAt(Object value, int row, int col) {
		super.setValueAt(value, row, col);
		Object obj = getRowObject(row);

		if (obj instanceof BaseVMInfo) {
			System.out.println("This is in the model " + ((BaseVMInfo) obj).isSelected());
			boolean newVal = !((BaseVMInfo) obj).isSelected();
			((BaseVMInfo) obj).setSelected(newVal);

			parent.setTreeNodeSelection(obj);

			if (!newVal && (obj instanceof VmMachineInfo)) {
				parent.removeFromSavedList((VmMachineInfo) obj);
			}
		}
	}
	
	public void saveDefaultColumnOrderPreferences( int[] colOrder )
	{
		// The node path is the user root, then this package, then "JVTable", then the class name
		// from getModelIdentifier, so each model class keeps its own order.
		if ( tableRootPrefs == null )
		{
		    tableRootPrefs = Preferences.userNodeForPackage(getClass() );
		    // Don't allow storing table prefs in common for any table, since
		    // the column identifiers are model specific and should be unique.
		    if ( tableRootPrefs.absolutePath().startsWith( "/vrts/common") )
		        throw new IllegalArgumentException( "JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
		    tableRootPrefs = tableRootPrefs.node("JVTable");
		    tableRootPrefs = tableRootPrefs.node( getModelIdentifier() );
		}

		// Read stored ordering.  If the ordering has not been stored yet, then
		// store the default now.
		if ( tableRootPrefs.get( "columnOrders", EMPTY_STRING ).equals( EMPTY_STRING ) )
		{
		    // No ordering stored yet; store the default as delimited column indices.
		    StringBuffer cols =	new StringBuffer( colOrder.length * 2);
		    // With the defaults this writes "0 1 2 3 4 5 6 7 8 -1 -1 -1 -1 -1 -1 -1 -1 -1 ",
		    // trailing delimiter included.
		    for (int i = 0; i < colOrder.length; i++) {
				cols.append(colOrder[i]).append(COL_ORDER_DELIMITER);
			}
			
			tableRootPrefs.put( "columnOrders", cols.toString() );
		}
	}
	
	
	/**
	 * Returns an empty string when the model has no list, when the column has no case, or when a
	 * non-VmMachineInfo row is asked for any column but the first; in column 0 such a row returns
	 * the object itself. The row must lie within the list, since get is not guarded.
	 */
	public Object getValueAt(int row, int column) {
		if (modelInfo != null) {

			
			Object tmpOBJ = modelInfo.get(row);
			if ( tmpOBJ instanceof VmMachineInfo )
			{
				VmMachineInfo info = (VmMachineInfo) tmpOBJ;
				switch (column) {
				case COL_HOST_NAME:
					// Host and display names come back with each "%20" turned into a space, e.g.
					// "web%20srv" shows as "web srv".
					return info.getHostName().replaceAll("%20", " ");
				case COL_IP_ADDRESS:
					return info.getIpAddress();
				case COL_OS_NAME:
					return info.getVmOS();
				case COL_DATA_STORE:
					return info.getDataStore();
				case COL_POWERED:
					return info.getPowerState();
					
				case COL_RDM_STATUS:
					return info.getRdmStatus();
					
				case COL_CHANGE__TRACKING_SUPPORT:
					return info.getChangeTrackingSupport();
					
				case COL_DISPLAY_NAME:
					
					return info.getVirtualMachineName().replaceAll("%20", " ");
				case COL_DNS_NAME:
					return info.getDnsName();
					
				case COL_PLATFORM:
					return info.getVmHardware();
				case COL_ESX_HOST:
					return info.getESxServer();
					
				case COL_DATA_CENTER:
					return info.getDataCenter();
				case COL_VIRTUALCENTER_CENTER:
					return info.getVirtualCenter();
				case COL_INSTANCE_UUID:
					return info.getVmInstanceUUID();
				case COL_BIOS_UUID:
					return info.getVmBIOSUUID();
				
				case COL_DISCOVERED_TIME:
					// The stored discovered time is converted to milliseconds by
					// Util.getMilliSecsFromCORBATime and wrapped in a Date. getColumnClass reports
					// Date for this column so the table treats it as a date.
					long discoverdTime = Util.getMilliSecsFromCORBATime(info.getDiscoveredTime());
					return new java.util.Date(discoverdTime);
				
				case COL_TEMPALATE:
					return info.getTempelate();
				case COL_RESOURCE_POOL:
					return info.getResourcePool();
				};
			}
			else
			{
				switch (column) {
				case COL_HOST_NAME:
					return tmpOBJ;
				};
			}
		}
		return new String(EMPTY_STRING);
	}

	/**
	 * No large icons are supplied; only getSmallIcon gives a per-row image.
	 */
	public javax.swing.Icon getLargeIcon(int index) {
		return null;
	}

	public String getColumnName(int index) {
		return columnNames[index];
	}

	public javax.swing.Icon getSmallIcon(int index) {
		// 4 and 16 are COL_POWERED and COL_TEMPALATE and must follow any renumbering. A row whose
		// power state is "ON" gets the running icon; otherwise a VmMachineInfo row with a non-null
		// template value gives the template icon.
		if ((getValueAt(index, 4).equals("ON"))) {
			return new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.GF_VIRTUAL_MACHINE)));
		} else {
			// The instanceof check matters because getValueAt returns a non-null empty string for
			// other row types, which would otherwise pick the template icon.
			if ((getRowObject(index) instanceof VmMachineInfo) && (getValueAt(index, 16)) != null) {
				System.out.println("***>> ");
				return new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.GFs_TEMPLATE)));
			}
			return new ImageIcon(Util.getImage(Util.getURL(LocalizedConstants.GFs_VirtualMachine_Off)));
		}
	}

	/**
	 * Returns the model's own list, so changes made to it change the rows shown.
	 */
	public synchronized ArrayList getVmMachineInfo() {
		return modelInfo;
	}

	public synchronized void setVmMachineInfo(ArrayList vmMachineInfo) {
		this.modelInfo = vmMachineInfo;
	}

	/**
	 * Static and shared, so the setter affects every VMTableModel instance. The caller must fire a
	 * structure change for the view to pick up the new column count, as resetTable does.
	 */
	public static synchronized String[] getColumnNames() {
		return columnNames;
	}

	/**
	 *@param columnId
	 *            column identifiers
	 * 
	 */
	public static synchronized void setColumnNames(String[] columnId) {
		VMTableModel.columnNames = columnId;
	}

	/**
	 * Both row accessors return the list element itself and need a non-null list with the row in
	 * range.
	 */
	public Object getRowKey(int row) {
		return modelInfo.get(row);
	}

	public Object getRowObject(int row) {
		return modelInfo.get(row);
	}

	public String getColumnIdentifier(int col) {
		return columnNames[col];
	}

	/**
	 * The full class name also serves as the last preferences node name, keeping stored column
	 * orders separate per model class.
	 */
	public String getModelIdentifier() {
		return getClass().getName();
	}
	
	/**
	 * Only the discovered-time column is typed; all others fall back to the AbstractTableModel
	 * default.
	 */
	public Class getColumnClass( int col ){
		if (col == COL_DISCOVERED_TIME){
			return Date.class;
		}
		return super.getColumnClass(col);
	}
	
	
	/**
	 * Restores the full eighteen headings after a single-column layout. The order is written only
	 * if none is stored, so this call leaves an existing saved order unchanged.
	 */
	public void setDefaultColums(){
		
		String[] colIds = new String[] { VM_HOST_NAME, VM_IP_ADDRESS, VM_OPERATE_SYSTEM,
				VM_DATA_STORE, VM_POWERED, VM_RDM_STATUS, VM_CHANGE_TRACKING_SUPORT, VM_DISPLAY_NAME , VM_DNS_NAME, 
				VM_PLATFORM, VM_ESX_HOST, VM_DATA_CENTER, VM_VIRTUAL_CENTER, VM_INSTANCE_UUID, VM_BIOS_UUID,
				 VM_DISCOVERED_TIME, VM_TEMPALATE_NAME, VM_RESOURCE_POOL };
		int[] defaultColumns = { COL_HOST_NAME, COL_IP_ADDRESS, COL_OS_NAME, COL_DATA_STORE,
				COL_POWERED, COL_RDM_STATUS, COL_CHANGE__TRACKING_SUPPORT , COL_DISPLAY_NAME ,
				COL_DNS_NAME, -1, -1, -1, -1, -1, -1 ,-1,-1,-1 };
		saveDefaultColumnOrderPreferences(defaultColumns);
		setColumnNames(colIds);
	}

}
