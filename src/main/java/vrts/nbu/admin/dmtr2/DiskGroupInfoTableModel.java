/*
 * Presents an array of disk group records as a four-column table of name, server type, comment and
 * status, with each cell passed through getCollatableString. setData swaps in the array and fires
 * a full table refresh. Column identifiers and localized headers come from two parallel static
 * arrays indexed by column number, and every row shows the same disk group icon.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class DiskGroupInfoTableModel extends BaseInfoTableModel
                                    implements LocalizedConstants, DeviceMonitorMgmtConstants{
	/**
	 * Null until setData is called; getRowCount reports 0 while it is null, so no row accessor
	 * should be reached in that state.
	 */
	private NBDiskGroupInfo[] m_DiskGroup= null;
    /**
     * One shared icon is loaded when the class loads and is used for every row at both sizes.
     */
    public static final ImageIcon m_ImageIcon = new ImageIcon(Util.getImage(Util.getURL(GF_Disk_Group)));
	
    public void setData(NBDiskGroupInfo[] vp)
    {
       m_DiskGroup=vp;
       fireTableDataChanged();
    }
    
    public Icon getSmallIcon( int row ) {
        return m_ImageIcon;
    }
    public Icon getLargeIcon( int row ) {
        return getSmallIcon( row );
    }
    
    public Class getColumnClass( int col ) {
        return Object.class;
    }
    
    public int getRowCount() {
        if( m_DiskGroup == null )
            return 0;
        else
            return m_DiskGroup.length;
    }
    
    public int getColumnCount() {
        return columnIDs.length ;
    }
    
    public String getColumnName( int col ) {
        return columnHeaders[ col ];
    }
    
    /**
     * Columns 0 to 3 follow the order of columnIDs and columnHeaders; any other column index
     * yields a single space instead of throwing.
     */
    public Object getValueAt(int row, int col) {
    	Object value_0;
    	Object value_1;
    	Object value_2;
        switch(col) {
            case 0:
                value_0 = m_DiskGroup[row].getName();
                return getCollatableString(value_0);

            case 1:
                value_1= m_DiskGroup[row].getServerType();
                return getCollatableString(value_1);
                
            case 2:
                value_1= m_DiskGroup[row].getComment();
                return getCollatableString(value_1);
                
            case 3:
                value_2 = m_DiskGroup[row].getStatusString();
                return getCollatableString(value_2); 
                
            default :
                return " ";
                
        }
    
    }
    
    public String getModelIdentifier() {
        return "DiskGroupInfoTableModel";
    }
    
    public String getColumnIdentifier( int col ) {
        return columnIDs[ col ];
    }

	/**
	 * Entry order must match the switch in getValueAt, because the table pairs identifier, header
	 * and value by the same column index.
	 */
	private static String[] columnIDs = new String[4];
	static {
		columnIDs[0] = "CH_Name";
		columnIDs[1] = "CH_Type";
		columnIDs[2] = "CH_Comment";
		columnIDs[3] = "CH_Status";
	}

	private static String[] columnHeaders = new String[4];
	static {
		columnHeaders[0] = CH_Name;
		columnHeaders[1] = CH_Type;
		columnHeaders[2] = CH_Comment;
		columnHeaders[3] = CH_Status;
	}
	
	/**
	 * Each row is keyed by the record's own key, not by its position, so the key stays the same
	 * after the array is replaced or re-sorted.
	 */
	public Object getRowKey(int rowIdx) {
        return m_DiskGroup[rowIdx].getKey();
    }
	
	public Object getRowObject(int rowIdx) {
		return m_DiskGroup[rowIdx];
	}
	
	
}
