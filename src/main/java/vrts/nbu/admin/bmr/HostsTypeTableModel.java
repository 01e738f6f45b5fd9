package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.framework.UIObject;

/**
 * Table model for showing the logical group of hosts, e.g All hosts,
 * Boot Servers, etc.
 */
public class HostsTypeTableModel extends BMRBaseTableModel {

    /** Host type columns name */
    private static final String[] s_columnNames = { CH_HostType };

    /**
     * Column identifier.
     */
    private static final String COL_IDF_HOST_TYPE = "BMRHostsTypeColumn";

  /**
   * Identifier for the hosts types model.
   */
  private  static final String BMR_HOST_TYPE_TABLE_MODEL_IDENTIFIER = 
  	"BMRHostsTypeTable";
  
    /**
     * Returns the value of the cell at the row, column position.
     */
    public Object getValueAt(int row, int column) {
        // Every row must be a UIObject. The column is ignored because the table has one column,
        // and wrapping the name makes it sort by collation.
        return new CollatableString(((UIObject) m_label.elementAt(row))
                .getDisplayName());
    }

    /**
     * Returns the number of columns in the table.
     */
    public int getColumnCount() {
        return s_columnNames.length;
    }

    /**
     * Returns the name of the column.
     */
    public String getColumnName(int column) {
        return s_columnNames[column];
    }

    /**
     * Returns the icon for the row.
     */
    public Icon getSmallIcon(int row) {
        // The icon is picked by matching the localized display name; any other name gets the
        // all-clients icon. A new ImageIcon is built on every call.
        UIObject obj = (UIObject) getRowObject(row);
        if (obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_Boot_Servers)) {
            return new ImageIcon(URL_GF_BootServers);
        } else if (obj.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_B2V_Clients)){
            return new ImageIcon(URL_GF_B2VClients);
        }
        return new ImageIcon(URL_GF_AllClients);
    }
    
    public String getColumnIdentifier(int columnIndex){
        // With a single column, the index is ignored.
        return COL_IDF_HOST_TYPE;
    }
    
    public String getModelIdentifier(){
        return BMR_HOST_TYPE_TABLE_MODEL_IDENTIFIER;
    }

} // public class HostsTypeTableModel extends BMRBaseTableModel
