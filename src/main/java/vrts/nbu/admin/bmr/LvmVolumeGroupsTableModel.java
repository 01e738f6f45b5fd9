package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;

/**
 * Rows are the AIX volume groups of the owner Bmr. Which Bmr is the owner depends on the pane.
 */
public class LvmVolumeGroupsTableModel
        extends BMRBaseTableModel {

    /**
     * The name of the table columns.
     */
    private final static String[] m_columnNames = {
            CH_Name, CH_PhysicalPartitionSize,
            CH_ConcurrentCapable, CH_Quorum
    };

    /**
     * Column indexes.
     */
    private final static int COL_NAME = 0;
    private final static int COL_PHYSICAL_PARTITION_SIZE = 1;
    private final static int COL_CONCURRENT_CAPABLE = 2;
    private final static int COL_QUORUM = 3;

    /**
     * The following are used to identify the columns of this model.
     */
    private final static String COL_IDF_NAME = "LvmVGName";
    private final static String COL_IDF_PHYS_PART = "LvmVGPhysicalPartitionSize";
    private final static String COL_IDF_CONC_CAPABLE = "LvmVGConcCapable";
    private final static String COL_IDF_QUORUM = "LvmVGQuorum";

    /**
     * The model identifier for this data model.
     */
    private static final String BMR_LVM_VOLUME_GROUPS_TABLE_MODEL_IDENTIFIER =
            "BMRLvmVolumeGroupsTableModelIdentifier";

    /**
     * Stores an Bmr reference, for the owner and the other Bmr object.
     */
    private Bmr m_bmrOwner = null;
    /**
     * Only used to look up mapped targets for the left pane's icons.
     */
    private Bmr m_bmrOther = null;

    /**
     * Pane, "left" (0) or "right".
     */
    private int m_pane = 0;

    /**
     * Volume group icons.
     */
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);

    /**
     * Creates a table model for LVM volume groups.
     *
     * @param editBmrOwner  The owner of the edit Bmr object.
     * @param otherBmr      The other Bmr object (either source or target).
     * @param whatPane      "Left" or "right" pane.
     */
    public LvmVolumeGroupsTableModel(Bmr editBmrOwner,
                                     Bmr otherBmr,
                                     int whatPane) {
        // Pane 0 (left) shows the edited Bmr's groups. Any other value swaps the roles, so rows
        // always come from m_bmrOwner and mapped targets are always searched in m_bmrOther.
        m_pane = whatPane;
        if (m_pane == 0) {
            m_bmrOwner = editBmrOwner;
            m_bmrOther = otherBmr;
        } else {
            m_bmrOwner = otherBmr;
            m_bmrOther = editBmrOwner;
        }
        //
        // Set the values for the table.
        //
        updateModel(VolFind.getAixLdmVolumeGroups(m_bmrOwner));
    }

    /**
     * Returns values for individual cells.
     *
     * @param row                  Cell's row.
     * @param column               Cell's column.
     * @return                     The value.
     */
    public Object getValueAt(int row, int column) {
        // A row of any other type yields null in every column.
        if (m_label.elementAt(row) instanceof AixVolumeGroup) {
            AixVolumeGroup lvmVolGroup = (AixVolumeGroup) m_label.elementAt(row);

            switch (column) {
                case COL_NAME:
                    return lvmVolGroup.getName();
                case COL_PHYSICAL_PARTITION_SIZE:
                    // The stored partition size is converted from megabytes to bytes before
                    // formatting, so a size of 4 is shown as 4 MB.
                    return new SizeInUnits(Utilities.megabytesToBytes(lvmVolGroup.getPhysicalPartitionSize()));
                case COL_CONCURRENT_CAPABLE:
                    return lvmVolGroup.getConcurrentCapable() ? LB_Yes : LB_No;
                case COL_QUORUM:
                    // Quorum is boxed as Long to match Long.class in getColumnClass. The two must
                    // change together.
                    return new Long(lvmVolGroup.getQuorum());
            }
        }
        return null;
    }

    /**
     * Some of the columns are "left-aligned" by default - it's for
     * columns with numbers in them (or such). These need to be
     * "right-aligned". This method should return Integers marking
     * those columns which should be right-aligned.
     * @return Integer array of the model columns that should be right-aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        // Only the partition size column is listed here. Quorum, though numeric, keeps the default
        // alignment.
        return new Integer[]{new Integer(COL_PHYSICAL_PARTITION_SIZE)};
    }

    /**
     * Returns the count of columns of this data model.
     *
     * @return    Column count of the table.
     */
    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * Returns the name of the column.
     *
     * @param col    Index of the column.
     * @return       Name of the column.
     */
    public String getColumnName(int col) {
        // An index outside 0-3 throws ArrayIndexOutOfBoundsException.
        return m_columnNames[col];
    }

    /**
     * Returns the icon associated to the given row of the model
     *
     * @param  row  The row whose icon will be returned.
     * @return      The icon associated to the row.
     */
    public Icon getSmallIcon(int row) {
        //
        // If this is the left pane and this volume group already has
        // a mapped target, we display the grayed icon.
        //
        if (m_pane == 0 &&
                VolFind.findMappedTarget(
                        ((AixVolumeGroup) getRowObject(row)).getId(),
                        m_bmrOther.m_vAixVolumeGroup) != null)
            return m_grayedIcon;
        else
            return m_coloredIcon;
    }

    /**
     * Returns the String identifying a column of this data model.
     *
     * @param  col  Model column index.
     * @return      The String that identifies the column.
     */
    public String getColumnIdentifier(int col) {
        switch (col) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_PHYSICAL_PARTITION_SIZE:
                return COL_IDF_PHYS_PART;
            case COL_CONCURRENT_CAPABLE:
                return COL_IDF_CONC_CAPABLE;
            case COL_QUORUM:
                return COL_IDF_QUORUM;
            default:
                return null;
        }
    }

    /**
     * Returns the model identifier for this data model.
     */
    public String getModelIdentifier() {
        return BMR_LVM_VOLUME_GROUPS_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Returns the type of the column.
     */
    public Class getColumnClass(int col) {
        // The declared classes must match the objects getValueAt returns for these columns.
        if (col == COL_PHYSICAL_PARTITION_SIZE) {
            return SizeInUnits.class;
        } else if (col == COL_QUORUM) {
            return Long.class;
        } else {
            return super.getColumnClass(col);
        }
    }
}
