/*
 * Presents a client's configurations as rows of name, type text and time, with a per-row icon
 * chosen by configuration type. Rows are Config objects held in the base class's m_label. The time
 * column returns a Date, and getColumnClass declares it so the table can treat that column as
 * dates.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Config;

public class ClientConfigurationTableModel extends BMRBaseTableModel {

    private final static String[] s_columnNames = { CH_Name, CH_Type, CH_Time, };

    private final static int COL_CONFIG_NAME = 0;
    private final static int COL_CONFIG_STATE = 1;
    private final static int COL_CONFIG_TIME = 2;
    private final static String COL_IDF_CONFIG_NAME = "BMRConfigName";
    private final static String COL_IDF_CONFIG_STATE = "BMRConfigState";
    private final static String COL_IDF_CONFIG_TIME = "BMRConfigTime";
    private final static String BMR_CLIENT_CONFIG_TABLE_MODEL_IDENTIFIER = "BMRClientConfigTableModelIdentifier";
    /**
     * Icons are loaded once and shared by every row and every instance.
     */
    private static final ImageIcon m_icoCurrent = new ImageIcon(URL_GF_BMRCurrentConfiguration);
    private static final ImageIcon m_icoCopied = new ImageIcon(URL_GF_BMRConfiguration);
    private static final ImageIcon m_icoPIT = new ImageIcon(URL_GF_PITConfig);

    public Object getValueAt(int row, int column) {
        Config config = (Config) m_label.elementAt(row);
        switch (column) {
            case COL_CONFIG_NAME:
                return config.getName();
            case COL_CONFIG_STATE:
                return BMRConstants.getConfigTypeString(config.getType());
            case COL_CONFIG_TIME:
                // Times are held as seconds. Type 5 rows read getRetrievalTime and all others read
                // getCreateTime.
                long createTime = 0;
                // point-in-time configurations (type 5) use the retrieval time
                if (config.getType() == 5) {
                    createTime = config.getRetrievalTime();
                } else {
                    createTime = config.getCreateTime();
                }
                // Converts seconds to milliseconds. For example, 1,000,000,000 seconds becomes new
                // Date(1,000,000,000,000).
                return new Date(createTime * 1000L);
        }

        return null;
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int column) {
        return s_columnNames[column];
    }

    /**
     * Type 2 gets the current-configuration icon, type 5 the point-in-time icon, and every other
     * type the copied-configuration icon.
     */
    public Icon getSmallIcon(int row) {
        Config config = (Config) getRowObject(row);
        if (config.getType() == 2) {
            return m_icoCurrent;
        } else if (config.getType() == 5) {
            return m_icoPIT;
        } else {
            return m_icoCopied;
        }
    }

    /**
     * Returns null for a column outside the three constants.
     */
    public String getColumnIdentifier(int column) {
        switch (column) {
            case COL_CONFIG_NAME:
                return COL_IDF_CONFIG_NAME;
            case COL_CONFIG_STATE:
                return COL_IDF_CONFIG_STATE;
            case COL_CONFIG_TIME:
                return COL_IDF_CONFIG_TIME;
        }

        return null;
    }

    public String getModelIdentifier() {
        return BMR_CLIENT_CONFIG_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Declaring Date for the time column lets the table pick a date renderer and comparator; every
     * other column takes the base class's answer.
     */
    public Class getColumnClass(int column) {
        return ((column == COL_CONFIG_TIME) ? Date.class : super.getColumnClass(column));
    }
}
