/*
 * Table model that presents an array of ServerGroupServerInfo rows in four columns: server name,
 * server type, server group name and server group type. setData swaps in the array and fires a
 * data-changed event, after which the view calls getRowCount and getValueAt. Every cell value
 * comes back wrapped by getCollatableString. Column identifiers and localized headers sit in two
 * parallel static arrays indexed by column number, and every row shares one static icon.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class ServerTableModel extends BaseInfoTableModel 
        implements LocalizedConstants, DeviceMgmtConstants { 

    /**
     * Null until setData is first called. getRowCount reports 0 in that state, while the row
     * accessors index the array directly.
     */
    private ServerGroupServerInfo[] serverInfo = null;
    /**
     * The image is loaded once per class and shared by every row and by both icon sizes.
     */
    private static ImageLoader imageLoader_ = new ImageLoader ();
    private static ImageIcon smallImage_ = 
        new ImageIcon(imageLoader_.
                getImage(GFs_Server_Groups_Server, 
                         new CommonLabel()));

    /**
     * Untranslated column keys, kept parallel by index to columnHeaders. getColumnCount uses this
     * array's length, so both arrays must grow together.
     */
    private static String[] columnIDs = new String[4];
    static {
        columnIDs[0] = "CH_Server_Name";
        columnIDs[1] = "CH_Server_Type";
        columnIDs[2] = "CH_Server_Group_Name";
        columnIDs[3] = "CH_Server_Group_Type";
    }

    private static String[] columnHeaders = new String[4];
    static {
        columnHeaders[0] = CH_Server_Name;
        columnHeaders[1] = CH_Server_Type;
        columnHeaders[2] = CH_Server_Group_Name;
        columnHeaders[3] = CH_Server_Group_Type;
    }

    public Icon getSmallIcon(int row){
        return smallImage_;
    }
    public Icon getLargeIcon(int row){
        // Returns the same shared icon as the small view.
        return getSmallIcon(row);
    }
    public Object getRowKey(int row){
        // The row key is taken from the row's server info object.
        return serverInfo[row].getKey();
    }

    public Object getRowObject(int row) {
        return serverInfo[row];
    }

    public String getModelIdentifier() {
        return "ServerTableModel";
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    /**
     * Every column reports CollatableString, which matches what getValueAt returns for columns 0
     * to 3.
     */
    public Class getColumnClass(int column){
        Class c;
        try {
            switch(column){
                default: c = CollatableString.class;
            }
        } catch (Exception e) {
            c = Object.class;
        }
        return c;
    }

    public int getColumnCount(){
        return columnIDs.length;
    }

    public int getRowCount(){
        if(serverInfo == null) {
            return 0;
        }
        return serverInfo.length;
    }

    public void setData(ServerGroupServerInfo[] serverInfo){
        this.serverInfo = serverInfo;
        // Notifies listeners so the view re-reads the row count and cells. Passing null leaves the
        // table with zero rows.
        fireTableDataChanged();
    }

    public String getColumnName(int column){
        return columnHeaders[column];
    }

    /**
     * The row indexes serverInfo and the column follows the order of columnIDs. For column 1 the
     * server type object is first turned into its display string and then wrapped. Any column
     * outside 0 to 3 yields a plain empty String rather than a CollatableString.
     */
    public Object getValueAt(int row, int column){
        switch(column){
           case 0: 
               return getCollatableString(serverInfo[row].getServerName());
           case 1: 
               return getCollatableString(serverInfo[row].getServerType().
                       getServerGroupDisplayString());
           case 2: 
               return getCollatableString(serverInfo[row].getServerGroup());
           case 3: 
             return getCollatableString(serverInfo[row].getServerGroupType());
           default: return "";
        }
    }
}
