package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;

/**
 * Rows are VmdkTableRowData, built either from a restore file object or from a BMR disk string.
 * Only the datastore column is editable.
 */
public class VmdkTableModel extends BaseInfoTableModel implements LocalizedConstants {
    /**
     * The array holding the column labels (headers).
     */
    private static final String m_columnNames[] = { CH_VMDK_File_Name,
            CH_Data_Store, CH_Status };

    /**
     * Must match the order of m_columnNames.
     */
    public static final int COL_VMDK_File_Name = 0;
    public static final int COL_DATA_STORE = 1;
    public static final int COL_STATUS = 2;

    private static final String COL_IDF_VMDK_File_Name = "VmdkFileName";
	private static final String COL_IDF_DATA_STORE = "DataStore";
	private static final String COL_IDF_STATUS = "Status";
	
	private static final String VMDK_TABLE_MODEL_IDENTIFIER = "VmdkTableModelIdentifier";

	/**
     * The vector holding the actual rows of the model.
     */
    private Vector<Object> m_label = null;

    private static final String ZeroByte = "0";
    
    /**
     * Values returned by getValidationError.
     */
    public static final int VSPHERE_INSUFFICIENT_SPACE = 2;
    public static final int VSPHERE_DATASTORE_NOT_SELECTED = 1;
    public static final int VSPHERE_DATASTORE_OK = 0;
    /*
     * whether thin disks are to be created; changes the shown name and the size checked
     */
    private boolean isThinDiskSelected;
    /**
     * Default constructor.
     */
    public VmdkTableModel() {
        m_label = new Vector<Object>();
    }

    public Object getRowObject(int row) {

        Object obj = null;

        // An out-of-range row gives null rather than an exception.
        if (row >= 0 && row + 1 <= m_label.size()) {
            obj = m_label.elementAt(row);
        }

        return obj;
    }

    public int getRowCount() {
        return (m_label == null) ? 0 : m_label.size();
    }

    /**
     * Add multiple objects. A row is inserted for each non-null object in the
     * passed array and the TableData notifications are fired.
     * 
     * @param model
     *            Array of objects, one per row
     */
    public void addRows(Object[] model) {
        if (model == null) {
            return;
        }

        for (int x = 0; x < model.length; x++) {
            if (model[x] != null) {
                m_label.addElement(model[x]);
            }
        }

        this.fireTableDataChanged();
    }

    /**
     * Overloads are chosen at compile time: a VmdkTableRowData argument goes to the
     * duplicate-checking overload below, while anything typed as Object comes here and is added
     * without that check.
     */
    public void addRow(Object model) {
        if (model == null) {
            return;
        }

        m_label.addElement(model);
        this.fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);
    }
    /**
     * Add one VmdkTableRowData to table model row.
     * Validate to ensure that there is no duplicate VmdkData in table model.
     * @param vmdkTableRowData
     */
    public void addRow(VmdkTableRowData vmdkTableRowData) {
        if (vmdkTableRowData == null) {
            return;
        }
        // For a duplicate, the existing row stays. Only its datastore is filled in if it had none,
        // and no table event is fired.
        int vmdkDataIndex = searchVmdkData(vmdkTableRowData);
        if (vmdkDataIndex == -1) {
        	m_label.addElement(vmdkTableRowData);
        	this.fireTableRowsInserted(m_label.size() - 1, m_label.size() - 1);
        }else{
        	// in case same file row added, populate datastore if its not populated
        	VmdkTableRowData vmdkTableRowDataCache = (VmdkTableRowData)m_label.get(vmdkDataIndex);
        	if(vmdkTableRowDataCache.getDataStore() == null){
        		vmdkTableRowDataCache.setDataStore(vmdkTableRowData.getDataStore());
        	}
        }        
    }
    /**
     * Rows match by restore object when the searched row has one, otherwise by BMR disk string.
     * The searched row must carry one of the two.
     */
    public int searchVmdkData(VmdkTableRowData searchElement){
    	for(int i = 0; i<m_label.size(); i++){
    		if(m_label.get(i) != null && m_label.get(i) instanceof VmdkTableRowData){
    			VmdkTableRowData vmdkTableRowDataCache = (VmdkTableRowData)m_label.get(i);
    			if(searchElement.getRestoreInfoObject()!=null)
    			{
	    			if(searchElement.getRestoreInfoObject().equals(vmdkTableRowDataCache.getRestoreInfoObject())){
	    				return i;
	    			}
    			}
    			else
    				if(searchElement.getBmrConfigDetails().equals(vmdkTableRowDataCache.getBmrConfigDetails()))
    					return i;
    		}    		
    	}
    	return -1;
    }
    /**
     * Add one or more objects. A row is inserted for each object in the passed
     * vector and one TableData notification is fired.
     */
    public void addRows(Vector model) {
        // A null vector throws NullPointerException. Elements are added without null or duplicate
        // checks, and one data-changed event covers them all.
        if (!model.isEmpty()) {
            for (int i = 0; i < model.size(); i++) {
                m_label.addElement(model.get(i));
            }

            fireTableDataChanged();
        }
    }

    /**
     * Remove multiple objects. A TableData notification is fired when the
     * objects are removed from the list.
     */
    public void removeRows(Vector model) {
        if (!model.isEmpty()) {
            for (int i = 0; i < model.size(); i++) {
                m_label.removeElement(model.get(i));
            }

            fireTableDataChanged();
        }
    }

    public void removeRow(Object model) {
        if (model != null) {
            m_label.removeElement(model);
            fireTableDataChanged();
        }
    }

    public void removeRow(int row) {
        if (row >= 0 && row < m_label.size()) {
            m_label.removeElementAt(row);
            this.fireTableRowsDeleted(row, row);
        }
    }

    public void removeAllRows() {
        int oldSize = m_label.size();
        m_label.clear();

        // No event is fired when the table was already empty.
        if (oldSize > 0) {
            fireTableRowsDeleted(0, oldSize - 1);
        }
    }

    public void updateModel(Object[] model) {
        m_label.clear();
        addRows(model);
    }

    public void updateModel(ArrayList model) {
        m_label.clear();
        addRows(model.toArray());
    }

    public void updateModel(Vector m_data) {
        m_label.clear();

        if (m_data == null) {
            return;
        }

        Object[] m_param = new Object[m_data.size()];
        m_data.copyInto(m_param);
        addRows(m_param);

    }

    /**
     * Only the data store column can be set.
     */
    public void setValueAt(Object value, int row, int col) { 
        // Any other column or value type is ignored, including the editor's "" and null, so a
        // datastore cannot be cleared here.
        if (col == COL_DATA_STORE && (value instanceof DataStore || value instanceof StoragePodChildNode)) {
        	((VmdkTableRowData)getRowObject(row)).setDataStore((ESXServerInfo.ChildNode)value);
        }
    }

    public boolean isCellEditable(int row, int col) {
        if (col == COL_DATA_STORE) return true;
        return false;
    }
    
    public Icon getSmallIcon(int iRow) {
        return null;
    }

    public Icon getLargeIcon(int iRow) {
        return null;
    }

    public Object getRowKey(int iRow) {
        return this.getRowObject(iRow);
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int column) {
        return m_columnNames[column];
    }

    public String getColumnIdentifier(int col) {
        switch (col) {
        case COL_VMDK_File_Name:
            return COL_IDF_VMDK_File_Name;
        case COL_DATA_STORE:
            return COL_IDF_DATA_STORE;
        case COL_STATUS:
        	return COL_IDF_STATUS;
        default:
            return null;
        }
    }

    /**
     * Returns the name of the model, which is used to identify it
     * 
     * @return the name of this model
     */
    public String getModelIdentifier() {
        return VMDK_TABLE_MODEL_IDENTIFIER;
    }
    /**
     * Executes whenever any cell value is to be displayed on the JTable.
     */
    public Object getValueAt(int row, int column){
    	Object obj = null;
    	// Unlike getRowObject, an out-of-range row throws here.
    	if((m_label.get(row) != null) && ((m_label.get(row)) instanceof VmdkTableRowData)){
    		VmdkTableRowData vmdkTableRowData = ((VmdkTableRowData)m_label.get(row));
    		if (column == COL_VMDK_File_Name) {
    			if(vmdkTableRowData.getRestoreInfoObject()!=null)
    				obj = vmdkTableRowData.getRestoreInfoObject().getFullPath();
    			else{
    				String path = vmdkTableRowData.getBmrConfigDetails();
    				// For disk "a:b:20:8", thin disks show "a:b:8" (used space) and thick disks
    				// show "a:b:20" (size), matching the size getValidationError checks. The thin
    				// branch needs at least two ':' and the thick branch at least one.
    				if(isThinDiskSelected){
    					// drop the field in front of the last ':'-separated part
    					String fileName=path.substring(path.lastIndexOf(":"),path.length());
    					int textEnd=path.lastIndexOf(":");
    					String textTillNow=path.substring(0, textEnd);	
    					int locationText=textTillNow.lastIndexOf(":");
    					path=textTillNow.substring(0, locationText)+fileName;
    				}else{
    				   path=path.substring(0,path.lastIndexOf(":"));
    				}
    				StringBuffer buff = new StringBuffer(path);
    				obj = buff.toString();    				
    			}
    		} else if (column == COL_DATA_STORE){
    			ESXServerInfo.ChildNode dataStore = vmdkTableRowData.getDataStore();
    			obj = dataStore == null ? null : (dataStore.getNodeName());
    		} else if (column == COL_STATUS){
    			// The status renderer does not read this value.
    			obj = vmdkTableRowData.getDataStore();
    		}
    	}
    	
        return obj;
    }
    /**
     * get Validation status. 
     * @param row
     * @return Validation error (datastore not selected, insufficient space or ok)
     */
    public int getValidationError(int row){
    	// A row the model cannot find reports OK; a row without a datastore reports not selected.
    	// Any datastore that is not a DataStore is cast to StoragePodChildNode.
    	VmdkTableRowData vmdkTableRowData = (VmdkTableRowData)getRowObject(row);
    	if(vmdkTableRowData != null){
    		ESXServerInfo.ChildNode dataStore = vmdkTableRowData.getDataStore();
    		if(dataStore != null){
    			double dataStoreFreeSpace = 0;
        		if(dataStore != null){
        			if(dataStore instanceof DataStore){
        				dataStoreFreeSpace = ((DataStore)dataStore).getFreeSpace();
        			}else{
        				dataStoreFreeSpace = ((StoragePodChildNode)dataStore).getFreeSpace();
        			}
        		}
        		double sizeInBytes;
        		if(vmdkTableRowData.getRestoreInfoObject()!=null)
        		{
            		Vector vectData = new Vector(1);
            		vectData.add(vmdkTableRowData.getRestoreInfoObject());
            		sizeInBytes = Utility.getSizeInBytes(vectData);
        		}
        		else{
        			// Thin disks are checked against used space, others against full disk size.
        			if(isThinDiskSelected)
        				sizeInBytes=Utility.getSizeInBytes(vmdkTableRowData.getDiskUsedSpace());
        			else
        				sizeInBytes=Utility.getSizeInBytes(vmdkTableRowData.getDiskSize());
        		}
        		// Only a size strictly larger than the free space fails, so an exact fit counts as
        		// sufficient.
        		if(sizeInBytes>dataStoreFreeSpace)
        			return 2;
        		else
        			return 0;
    		}else{
    			return VSPHERE_DATASTORE_NOT_SELECTED;
    		}
    	}else{
    		return VSPHERE_DATASTORE_OK;
    	}
    }

	public boolean isThinDiskSelected() {
		return isThinDiskSelected;
	}

	public void setThinDiskSelected(boolean isThinDiskSelected) {
		this.isThinDiskSelected = isThinDiskSelected;
	}
}
