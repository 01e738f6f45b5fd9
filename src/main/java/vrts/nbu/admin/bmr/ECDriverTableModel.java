/*
 * Feeds a table of configuration package rows, each an EditConfPackageRowObj held in the inherited
 * m_label list, in six columns: name, description, date, version, type and architecture.
 * getValueAt wraps most row fields in CollatableString cells, but the date column yields a
 * java.util.Date. getColumnClass reports the same classes. Column indexes, header labels and
 * identifier strings are matched by position.
 */
package vrts.nbu.admin.bmr;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;

public class ECDriverTableModel extends BMRBaseTableModel {
    /**
     * Each index must match its label's position in m_columnNames and its case in getValueAt and
     * getColumnIdentifier.
     */
    public static final int COL_CONFIG_PACKAGE_NAME = 0;
    public static final int COL_CONFIG_PACKAGE_DESCR = 1;
    public static final int COL_CONFIG_PACKAGE_DATE = 2;
    public static final int COL_CONFIG_PACKAGE_VERSION = 3;
    public static final int COL_CONFIG_PACKAGE_TYPE = 4;
    public static final int COL_CLIENG_PACKAGE_CLIENT_ARCH = 5;
    private static final String COL_IDF_NAME = "BMRConfigPackageName";
    private static final String COL_IDF_DESCR = "BMRConfigPackageDescr";
    private static final String COL_IDF_DATE = "BMRConfigPackageDate";
    private static final String COL_IDF_VERSION = "BMRConfigPackageVersion";
    private static final String COL_IDF_TYPE = "BMRConfigPackageType";
    private static final String COL_IDF_CLIENT_ARCH =
            "BMRClientArchitecture";
    /**
     * Column header labels.
     */
    private final static String m_columnNames[] = {
        BMRBaseTableModel.CH_Name,
                BMRBaseTableModel.CH_Description,
                BMRBaseTableModel.CH_Date,
                BMRBaseTableModel.CH_Version,
                BMRBaseTableModel.CH_Type,
                BMRBaseTableModel.CH_Architecture
    };
    /**
     * One icon is shared by every row, because getSmallIcon ignores the row index.
     */
    private static final ImageIcon m_icoDrivers = new ImageIcon(
            BMRBaseTableModel.URL_GF_Drivers);
    
    protected String[] getColumnNames() {
        return m_columnNames;
    }

    /**
     * identifier for the driver table model
     */
    @Override
    public String getModelIdentifier() {
        // Uses the runtime class name, so a subclass reports its own name rather than this
        // class's.
        return getClass().getName();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an EditConfPackageRowObj, or the cast throws ClassCastException.
        EditConfPackageRowObj r = (EditConfPackageRowObj) m_label.elementAt(
                rowIndex);

        switch (columnIndex) {
            case COL_CONFIG_PACKAGE_NAME:
                return getCollatableString(r.getName());
            case COL_CONFIG_PACKAGE_DESCR:
                return getCollatableString(r.getDescription());
            case COL_CONFIG_PACKAGE_DATE:
                // A stored date of 0 means no date and gives an empty cell instead of the epoch.
                if (r.getLongDate() == 0)
                    return null;
                // The stored value is in seconds and Date takes milliseconds, so a stored 1000
                // becomes new Date(1000000). The L suffix keeps the product in long arithmetic.
                return new Date(r.getLongDate() * 1000L);
            case COL_CONFIG_PACKAGE_VERSION:
                return getCollatableString(r.getVersion());
            case COL_CONFIG_PACKAGE_TYPE:
                // The type text is derived from both the device class and the package type.
                return getCollatableString(BMRConstants.getPackageTypeString(
                        r.getDeviceClass(), r.getPackageType()));
            case COL_CLIENG_PACKAGE_CLIENT_ARCH:
                return getCollatableString(r.getArchitecture());
            default:
                break;
        }
        // Unknown column indexes fall through to null.
        return null;
    }

    public int getColumnCount() {
        return getColumnNames().length;
    }

    public String getColumnName(int columnIndex) {
        // There is no bounds check, so an index outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        return getColumnNames()[columnIndex];
    }

    public Class getColumnClass(int columnIndex) {
        // This must agree with getValueAt, where only the date column holds Date values.
        if (columnIndex == COL_CONFIG_PACKAGE_DATE)
            return Date.class;
        return CollatableString.class;
    }

    @Override
    public Icon getSmallIcon(int row) {
        return m_icoDrivers;
    }

    public String getColumnIdentifier(int columnIndex) {   
        String returnValue = null;
        
        switch (columnIndex) {
             case COL_CONFIG_PACKAGE_NAME:
                 returnValue = COL_IDF_NAME;
                 break;
             case COL_CONFIG_PACKAGE_DESCR:
                 returnValue = COL_IDF_DESCR;
                 break;
             case COL_CONFIG_PACKAGE_DATE:
                 returnValue = COL_IDF_DATE;
                 break;
             case COL_CONFIG_PACKAGE_VERSION:
                 returnValue = COL_IDF_VERSION;
                 break;
             case COL_CONFIG_PACKAGE_TYPE:
                 returnValue = COL_IDF_TYPE;
                 break;
             case COL_CLIENG_PACKAGE_CLIENT_ARCH:
                 returnValue = COL_IDF_CLIENT_ARCH;
                 break;
        }

        // Null for any index outside the six known columns.
        return returnValue;
    }
}
