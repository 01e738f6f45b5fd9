/*
 * Turns a list of boot servers into a four-column table of host name, displayable operating
 * system, architecture and version. The order in s_columnNames must match the COL_ indices used by
 * getValueAt and getColumnIdentifier. Each column also has a fixed string identifier, and every
 * row shows the same boot server icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.BootServer;

public class BootTableModel extends BMRBaseTableModel {

    //Column Names
    private static final String[] s_columnNames = new String[] {LocalizedConstants.CH_Host,
        LocalizedConstants.CH_OperatingSystem, LocalizedConstants.CH_Architecture,
        LocalizedConstants.CH_Version};
    private static final int COL_BS_NAME = 0;
    private static final int COL_BS_OS = 1;
    private static final int COL_BS_ARCHITECTURE = 2;
    private static final int COL_BS_VERSION = 3;

    private static final String COL_IDF_BS_NAME = "BMRBSNameColumn";
    private static final String COL_IDF_BS_OS = "BMRBSOSColumn";
    private static final String COL_IDF_BS_ARCH = "BMRBSArchColumn";
    private static final String COL_IDF_BS_VERSION = "BMRBSVersionColumn";
    private static final String BMR_BOOT_TABLE_MODEL_IDENTIFIER = "BMRBSTableModelIdentifier";

    @Override
    public Object getValueAt(int row, int column) {
        String retVal = null;

        // Rows come from the inherited m_label vector, which must hold only BootServer objects or
        // the cast fails.
        BootServer bs = (BootServer) m_label.elementAt(row);

        // A column outside 0 to 3 matches no case and yields null.
        switch (column) {
        case COL_BS_NAME:
            retVal = bs.getName();
            break;

        case COL_BS_OS:
            retVal = BMRConstants.getDisplayableOSValue(bs.getOs(), bs.getOsLevel(),
                    bs.getOsQualifier());
            break;

        case COL_BS_ARCHITECTURE:
            retVal = bs.getArchitecture();
            break;

        case COL_BS_VERSION:
            retVal = bs.getBmrVersion();
            break;
        }

        return retVal;
    }

    @Override
    public int getColumnCount() {
        return s_columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return s_columnNames[column];
    }

    @Override
    public Icon getSmallIcon(int rowId) {
        // A new icon is made on each call, with the same image for every row.
        return new ImageIcon(LocalizedConstants.URL_GF_BootServers);
    }

    public String getColumnIdentifier(int column) {
        String colIdf = null;

        // Column indices outside 0 to 3 give a null identifier.
        switch (column) {

        case COL_BS_NAME:
            colIdf = COL_IDF_BS_NAME;
            break;

        case COL_BS_OS:
            colIdf = COL_IDF_BS_OS;
            break;

        case COL_BS_ARCHITECTURE:
            colIdf = COL_IDF_BS_ARCH;
            break;

        case COL_BS_VERSION:
            colIdf = COL_IDF_BS_VERSION;
            break;
        }
        return colIdf;
    }

    @Override
    public String getModelIdentifier() {
        return BMR_BOOT_TABLE_MODEL_IDENTIFIER;
    }
} // class: BootTableModel
