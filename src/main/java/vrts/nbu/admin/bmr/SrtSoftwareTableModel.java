/*
 * Table model for the installed-software list in SrtPropertiesDialog, with three columns: name,
 * type and version. Each row is an EmbeddedSrtPackage held in the inherited m_label vector. The
 * type column is not stored; it is derived from the package's kind and version through
 * BMRConstants.
 */
package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;

/*
 * SrtSoftwareTableModel
 * --------------------
 * The is a table model implementation for software table used in the
 * SrtPropertiesDialog
 */

public class SrtSoftwareTableModel
        extends BMRBaseTableModel
{
    /**
     * The order must match the COL_ indices below, since getColumnName indexes this array
     * directly.
     */
    private static final String s_columnNames[] =
    {
        LocalizedConstants.CH_Name,
        LocalizedConstants.CH_Type,
        LocalizedConstants.CH_Version
    };
    // column numbers
    private static final int COL_NAME=0;
    private static final int COL_TYPE=1;
    private static final int COL_VERSION=2;

    // ids for the columns
    private static final String COL_IDF_NAME =
        "BMRSrtSoftwareName";
    private static final String COL_IDF_TYPE =
        "BMRSrtSoftwareType";
    private static final String COL_IDF_VERSION =
        "BMRSrtSoftwareVersion";
 
    private static final String BMR_SRT_SOFTWARE_TABLE_MODEL_IDENTIFIER
        = "BMRSrtSoftwareTableModelIdentifier"; 

    public   SrtSoftwareTableModel()
    {
        super();
    }

    public Object getValueAt(int row, int col)
    {
        // Each element of m_label is cast to EmbeddedSrtPackage, so any other type throws
        // ClassCastException, and row must lie inside the vector.
        EmbeddedSrtPackage srtp =
            (EmbeddedSrtPackage) m_label.elementAt(row);
        switch(col)
        {
            case COL_NAME:
                return srtp.getName();
            case COL_TYPE:
                // The type text depends on both kind and version, so two packages of the same kind
                // can show different types.
                return BMRConstants.getEmbeddedTypeString(
                    srtp.getKind(), srtp.getVersion());
            case COL_VERSION:
                return srtp.getVersion();
            // Any column index other than 0, 1 or 2 yields null.
            default:
                return null;
        }
    }

    // Return values appropriate for the visible columns
    public int getColumnCount()
    {
        return s_columnNames.length;
    }

    // The column names must also be localized
    public String getColumnName(int column)
    {
        // A column outside 0 to 2 throws ArrayIndexOutOfBoundsException, unlike
        // getColumnIdentifier, which returns null.
        return s_columnNames[column];
    }
    
    public  String getColumnIdentifier(int column)
    {
        switch (column)
        {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_TYPE:
                return COL_IDF_TYPE;
            case COL_VERSION:
                return COL_IDF_VERSION; 
            default:
                return null;
        }

    }

    /** 
     * get the id of the model
     * @return the id
     */
    public String getModelIdentifier()
    {
        // The same constant for every instance of this model.
        return BMR_SRT_SOFTWARE_TABLE_MODEL_IDENTIFIER;
    }
}
