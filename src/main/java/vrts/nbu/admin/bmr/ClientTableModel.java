/*
 * Presents one row per Client with columns for name, operating system, architecture and version.
 * The OS column merges the OS code, level and qualifier into one display string through
 * BMRConstants.getDisplayableOSValue. Column identifiers give each column a fixed key apart from
 * its localized header.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ClientTableModel extends BMRBaseTableModel {

    /**
     * The order of these headers must match the COL_ index values below, since getColumnName
     * indexes this array directly.
     */
    private final static String[] s_columnNames = {
        CH_Name, 
        CH_OperatingSystem,
        CH_Architecture, 
        CH_Version
    };

    private final static int COL_CLIENT_NAME = 0;
    private final static int COL_CLIENT_OS = 1;
    private final static int COL_CLIENT_ARCH = 2;
    private final static int COL_CLIENT_VERSION = 3;
    
    private final static String COL_IDF_CLIENT_OS = "BMRClientOS";
    private final static String COL_IDF_CLIENT_NAME = "BMRClientName";
    private final static String COL_IDF_CLIENT_ARCH = "BMRClientArchitecture";
    private final static String COL_IDF_CLIENT_VERSION = "BMRClientVersion";
    private final static String BMR_CLIENT_TABLE_MODEL_IDENTIFIER = "BMRClientTableModelIdentifier";
    
    /**
     * Each row in m_label must be a Client, or the cast throws ClassCastException. Unknown columns
     * yield null.
     */
    public Object getValueAt(int row, int column) {
        Client client = (Client) m_label.elementAt(row);
        switch(column) { 
            case COL_CLIENT_NAME: 
				return client.getHostName();
                
            case COL_CLIENT_OS:
				return BMRConstants.getDisplayableOSValue(
		    						client.getOs(),
									client.getOsLevel(), 
									client.getOsQualifier());

            case COL_CLIENT_ARCH:
                return client.getArchitecture();
                
            case COL_CLIENT_VERSION:
                return client.getVersion();
        }

        return null;
    }
    
    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int column) {
        return s_columnNames [column];
    }

    /**
     * Builds a new icon on every call, and it is the same image for every row.
     */
    public Icon getSmallIcon(int row) {
        return (Icon) new ImageIcon(URL_GF_BMRClient);
    }

    /**
     * Returns null for a column outside the four constants.
     */
    public String getColumnIdentifier (int column) {
        switch (column) {
            case COL_CLIENT_NAME:
                return COL_IDF_CLIENT_NAME ;
        
            case COL_CLIENT_OS:
                return COL_IDF_CLIENT_OS;
                
            case COL_CLIENT_ARCH:
                return COL_IDF_CLIENT_ARCH;
                
            case COL_CLIENT_VERSION:
                return COL_IDF_CLIENT_VERSION;
        }
        
        return null;
    }

    public String getModelIdentifier () {
        return BMR_CLIENT_TABLE_MODEL_IDENTIFIER;
    }
}
