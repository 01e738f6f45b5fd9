package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

/**
 * the table model that contains a list of candidate media server hosts.
 */
public class AdditionalMediaServersTableModel extends AbstractTableModel 
    implements LocalizedConstants, VMultiViewModel, VMultiViewIconModel	{

    /**
     * The table has one column, so COL_NETWORK_NAME is 0. COLUMN_IDENTIFIERS must stay the same
     * length as this array.
     */
    private static final String[] COLUMN_NAMES = {
        CH_Media_Server,
    };
    /**
     * column holding the media server name
     */
    public static final int COL_NETWORK_NAME = 0;

    private static final String TABLE_MODEL_IDENTIFIER = "MediaServersModelIdentifier";
    private static final String[] COLUMN_IDENTIFIERS = {
        "MediaServers"
    };

    private ArrayList<String> mediaServerList = null;
    private int					selectedIndex	= -1;
    
    ///
    // returns a unique object corresponding to a row of data.
    /**
     * the tables may reorder, therefore use this unique key to identify a
     * row.
     * @param row					the row to be known by
     * @returns						the row identifier
     */
    public Object getRowKey(int row) {
            // The media server name is the row key, so duplicate names would share a key.
            return getValueAt(row, COL_NETWORK_NAME);
    }

    /**
     * gets the object represented at a row.  Use as a convenience
     * rooted way to discover row object. 
     * @param row					the row to use
     */
    @Override
    public Object getRowObject(int row) {
        // A row at or past the end returns null instead of throwing.
        if (mediaServerList != null &&
                mediaServerList.size() > row) {

            return mediaServerList.get(row);
        }
        return null;

    }

    public String getColumnIdentifier(int colIndex){
        return COLUMN_IDENTIFIERS[colIndex];
    }

    public String getModelIdentifier(){
        return TABLE_MODEL_IDENTIFIER;
    }

    ///
    // number of columns shown in list.
    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    ///
    // name of the column at a column location.
    @Override
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    /**
     * Returns the number of rows.
     */
    @Override
    public int getRowCount() {
        return (mediaServerList != null)? mediaServerList.size(): 0;
    }

    /**
     * Returns what is at a cell.
     * @param row					the row to use.
     * @param col					the column to use.
     */
    public Object getValueAt(int row, int col) {
        // Unlike getRowObject, an out-of-range row throws here.
        if (mediaServerList == null) {
            return null;
        }

        return mediaServerList.get(row);

    }

    ///
    // icon at row location.
    /**
     * returns the icon that goes with a row; rows have no icon.
     * @param row					the row to use.
     * @returns						null
     */
    public Icon getLargeIcon(int row) {
        return null;
    }

    ///
    // icon at row location.
    /**
     * returns the icon that goes with a row; rows have no icon.
     * @param row					the row to use.
     * @returns						null
     */
    public Icon getSmallIcon(int row)	{
        return null;
    }



   /////////////////////////////////////////////////////////////////
   ////////////  API for Table						  //////////////
   /////////////////////////////////////////////////////////////////


    // Replaces all rows with the given media servers.
    public void updateModel(ArrayList<String> mediaServerList){
        // The list is created on first update. Until then getRowCount is 0 and getData returns
        // null.
        if (this.mediaServerList == null) {
            this.mediaServerList = new ArrayList<String>();
        }  
        this.mediaServerList.clear();
        // The argument must not be null. Null names are skipped, and one data-changed event is
        // fired for the whole batch.
        addRows(mediaServerList.toArray(new String[0]));
    }
    /**
     * add a list of rows to the table.
     */
    public void addRows(String[] clients) {
        if (clients == null) {
            return;
        }
        for (int i = 0; i < clients.length; i++) {
            if (clients[i] != null) { addRow(clients[i]); }
        }
        // One event per call, after all rows are added, rather than one per row.
        fireTableDataChanged();
    }

    private void addRow(String clients) {
        if (clients != null) {	
            mediaServerList.add(clients);
        }
    }
   @Override
    public void setValueAt(Object o, int row, int col){
       selectedIndex = row;
    }

    
    public int getSelectedIndex(){
        return selectedIndex;
    }
    /**
     * This is the model's own list, so later updateModel calls change what callers hold.
     */
    public ArrayList<String> getData(){
            return mediaServerList;
    }
}
