package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.ImageLoader;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 * Table model over a list of StorageServiceInfo rows with four fixed columns. Every row shows the
 * same icon.
 */
public class StorageServiceTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants, StorageUnitConstants
{
    public StorageServiceTableModel()
    {
        m_StorageServiceInfos = new ArrayList<StorageServiceInfo>(10);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addRow and removeRow calls
     * change that list too. A null list makes every later row access fail.
     */
    public void setData(ArrayList storageServiceInfos)
    {
        m_StorageServiceInfos = storageServiceInfos;
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int row)
    {
        return smallImage_;
    }

    public Icon getLargeIcon(int row)
    {
        return getSmallIcon(row);
    }

    public Object getRowKey(int row)
    {
        return m_StorageServiceInfos.get(row).getKey();
    }

    public StorageServiceInfo getRowObject(int row)
    {

        return m_StorageServiceInfos.get(row);
    }

    /*
    * method to add a single row to the table model
    */
    public void addRow(StorageServiceInfo storageServiceInfo)
    {
        m_StorageServiceInfos.add(storageServiceInfo);
        fireTableDataChanged();
    }

    /*
    * method to remove a row in the table model
    */
    public void removeRow(Object key)
    {
        // Removes the first element equal to the argument by equals. If nothing matches, the list
        // is unchanged but a full data change still fires.
        m_StorageServiceInfos.remove(key);
        fireTableDataChanged();
    }

    public void clearAll()
    {
        m_StorageServiceInfos.clear();
        fireTableDataChanged();
    }

    /*
    * method to remove rows in the table model
    */
    public void removeRows(ArrayList keys)
    {
        // Each key removes at most one equal element. A single change event fires after the loop,
        // even for an empty key list.
        for (int i = 0; i < keys.size(); ++i)
        {
            m_StorageServiceInfos.remove(keys.get(i));
        }

        fireTableDataChanged();
    }

    // VMultiViewModel interface implementation
    public String getModelIdentifier()
    {
        return getClass().getName();
    } //getModelIdentifier

    public String getColumnIdentifier(int column)
    {
        return columnIDs[column];
    } //getColumnIdentifier

    /*
    * returns the Class object for the column
    * @param column The column number
    * @return The column class
    */
    public Class getColumnClass(int column)
    {
        try
        {
            // Priority reports Number and suspended reports Boolean, so sorting and rendering
            // treat them as numbers and check boxes rather than text.
            switch (column)
            {
                case JOBS_PRIORITY_COLUMN:
                    return Number.class;

                case SUSPENDED_COLUMN:
                    return java.lang.Boolean.class;
                default:
                    return String.class;

            } //switch
        } //try
        catch (Exception cnfe)
        {
            return Object.class;
        }
    } //getColumnClass

    /*
    * gets the number of columns in the table
    * @return The number of columns
    */
    public int getColumnCount()
    {
        return columnIDs.length;
    } //getColumnCount

    /**
    * Returns the number of rows in the table.
    *
    * @return The number of rows in the table.
    */
    public int getRowCount()
    {
        return m_StorageServiceInfos.size();
    } //getRowCount

    /**
    * Returns the column title.
    *
    * @param column The column number.
    * @return The column title.
    */
    public String getColumnName(int column)
    {
        return columnHeaders[column];
    } //getColumnName

    /**
    * Sets the value of a cell object.
    *
    * @param value The new value of the cell.
    * @param row The row number of the cell.
    * @param column The column number of the cell.
    */
    public void setValueAt(Object value, int row, int column)
    {
        // The new value is read through value.toString(), so a null value throws. A non-numeric
        // priority throws NumberFormatException before any update event, and anything other than
        // "true" (any case) sets suspended to false.
        StorageServiceInfo storageServiceInfo = m_StorageServiceInfos.get(row);

        switch (column)
        {

            case NAME_COLUMN:
                storageServiceInfo.setName(value.toString());
                break;

            case DATA_CLASSIFICATION_COLUMN:
                storageServiceInfo.setDataClassification(value.toString());
                break;
            case JOBS_PRIORITY_COLUMN:
                storageServiceInfo.setJobPriority(Integer.parseInt(value.toString()));
                break;
            case SUSPENDED_COLUMN:
                storageServiceInfo.setSuspended(java.lang.Boolean.parseBoolean(value.toString()));
                break;
            default:
        } //switch
        fireTableCellUpdated(row, column);
    } //setValueAt

    /**
    * Returns the value of a specific cell in the table.
    *
    * @param row The row number of the cell.
    * @param column The column number of the cell.
    * @return The value of the cell.
    */
    public Object getValueAt(int row, int column)
    {
        StorageServiceInfo storageServiceInfo = m_StorageServiceInfos.get(row);
        switch (column)
        {
            case NAME_COLUMN:
                return new CollatableString(storageServiceInfo.getName());
            case DATA_CLASSIFICATION_COLUMN:
                return getDataClassificationCollatableString(storageServiceInfo.getDataClassification());
            case JOBS_PRIORITY_COLUMN:
                return new Integer(storageServiceInfo.getJobPriority());
            case SUSPENDED_COLUMN:
                return new java.lang.Boolean(storageServiceInfo.isSuspended());
            default:
                // Columns outside the four known ones show dashes.
                return COLLATABLE_DASHES;
        } //switch
    } //getValueAt

    //gets string to be displayed for max jobs column
    private CollatableString getMaxJobsDisplayString(int nValue)
    {
        CollatableString cstrDisplay = null;
        boolean bUnlimited = false;

        // Integer.MAX_VALUE means unlimited and shows as dashes. Any other value shows its digits,
        // e.g. 5 gives "5".
        if (nValue == Integer.MAX_VALUE)
        {
            bUnlimited = true;
            cstrDisplay = null;
        }

        if (bUnlimited)
        {
            cstrDisplay = COLLATABLE_DASHES;
        }
        else
        {
            cstrDisplay = new CollatableString(String.valueOf(nValue));
        }

        return cstrDisplay;
    }

    private CollatableString getDataClassificationCollatableString(String dataClassID)
    {
        // Empty and the "*NULL*" marker both show as dashes. Null is passed on to
        // CollatableString.
        if (dataClassID != null && (dataClassID.equals("") || dataClassID.equals(NULL_POINTER)))
            return COLLATABLE_DASHES;
        else
            return new CollatableString(dataClassID);
    }

    private ArrayList<StorageServiceInfo> m_StorageServiceInfos = null;

    private final static String NULL_POINTER = "*NULL*";
    //column constants
    private static final int NAME_COLUMN = 0;
    private static final int DATA_CLASSIFICATION_COLUMN = 1;
    private static final int JOBS_PRIORITY_COLUMN = 2;
    private static final int SUSPENDED_COLUMN = 3;

    //column ID strings
    private static String[] columnIDs = new String[4];
    /**
     * Indexes follow the column constants, and this array's length sets the column count. A new
     * column therefore needs a constant, an ID, a header and cases in getValueAt and setValueAt.
     */
    static
    {
        columnIDs[NAME_COLUMN] = "CH_Name";
        columnIDs[DATA_CLASSIFICATION_COLUMN] = "CH_Classification";
        columnIDs[JOBS_PRIORITY_COLUMN] = "CH_Jobs_priority";
        columnIDs[SUSPENDED_COLUMN] = "CH_Secondary_Operation";

    } //static

    private static String[] columnHeaders = new String[4];
    static
    {
        // column headers
        columnHeaders[NAME_COLUMN] = CH_Name;
        columnHeaders[DATA_CLASSIFICATION_COLUMN] = CH_Classification;
        columnHeaders[JOBS_PRIORITY_COLUMN] = CH_Jobs_priority;
        columnHeaders[SUSPENDED_COLUMN] = CH_Secondary_Operation;
    }
    // icons
    private static final ImageLoader imageLoader_ = new ImageLoader();
    private static final ImageIcon smallImage_ = new ImageIcon(imageLoader_.getImage(GF_Storage_Service, new CommonLabel()));
    private static ImageIcon disabledSmallIcon = new ImageIcon(imageLoader_.getImage(Gs_Disabled_Policy_Icon, new CommonLabel()));
    /**
     * Shared display value for absent or unlimited values.
     */
    private static final CollatableString COLLATABLE_DASHES = new CollatableString(LB_DashDash);
}
