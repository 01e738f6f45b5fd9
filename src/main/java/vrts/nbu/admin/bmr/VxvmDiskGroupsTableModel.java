package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * This class is the table model for Vxvm Disk Groups.<br>
 * It represents the table content and provides information
 * about columns.
 */
public class VxvmDiskGroupsTableModel extends BMRBaseTableModel {
    
    
    /**
     * The order here must match the COL_ indexes below. getColumnName indexes this array directly.
     */
    private static final String[] m_columnNames = new String[] {
        CH_Name,
        CH_Size,
        CH_Default,
        CH_Boot,
        CH_CDS,
        CH_SSB
    };
    
    //some constants
    private static final int COL_NAME          = 0;
    private static final int COL_SIZE          = 1;
    private static final int COL_DEFAULT       = 2;
    private static final int COL_BOOT          = 3;
    private static final int COL_CDS           = 4;
    private static final int COL_SSB           = 5;
    
    
    //some constants
    private static final String COL_IDF_NAME          = "VxvmDiskGroupName";
    private static final String COL_IDF_SIZE          = "VxvmDiskGroupSize";
    private static final String COL_IDF_DEFAULT       = "VxvmDiskGroupDefault";
    private static final String COL_IDF_BOOT          = "VxvmDiskGroupBoot";
    private static final String COL_IDF_CDS           = "VxvmDiskGroupCDS";
    private static final String COL_IDF_SSB           = "VxvmDiskGroupSSB";
    
    private static final String BMR_VXVM_DISK_GROUPS_TABLE_MODEL_IDENTIFIER = "BMRVxvmDiskGroupsTableModelIdentifier";
    
    
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane     = 0;
    
    
    private ImageIcon m_coloredIcon = null;
    private ImageIcon m_grayedIcon = null;
    
    
    /**
     * Constructor
     * @param bmrOwner the Bmr object that is the owner of this table (remember that
     * this table gets its data from a list of vrts.nbu.admin.bmr.db.Bmr objects
     * which may have a second alive copy, pointed by the @bmrOther parameter).
     * @param bmrOther A second vrts.nbu.admin.bmr.db.Bmr object that shares its data with
     * @bmrOwner. This may be null if the table gets its data from only one list of
     * vrts.nbu.admin.bmr.db.Bmr objects
     * @param pane If the two vrts.nbu.admin.bmr.db.Bmr objects are alive, this will tell
     * which is the default.
     */
    public VxvmDiskGroupsTableModel(Bmr bmrOwner, Bmr bmrOther, int pane) {
        // Pane 0 keeps the arguments as given, and any other pane swaps them. Rows always come
        // from m_bmrOwner's disk groups, so for a pane other than 0 bmrOther must not be null.
        m_pane = pane;
        if(m_pane == 0) {
            m_bmrOwner = bmrOwner;
            m_bmrOther = bmrOther;
        }else {
            m_bmrOwner = bmrOther;
            m_bmrOther = bmrOwner;
        }
        m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
        m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);
        updateModel(m_bmrOwner.m_vVxvmDiskGroup);
    }
    
    /**
     * Returns the value at a specific cell in the table.
     * @param row The row number.
     * @param col The column number.
     * @return The value at @row , @col .
     */
    public Object getValueAt(int row, int col) {
        
        // A row holding anything other than a VxvmDiskGroup yields null in every column.
        if(!(m_label.elementAt(row) instanceof VxvmDiskGroup))
            return null;
        VxvmDiskGroup diskGroup = (VxvmDiskGroup) m_label.elementAt(row);
        switch(col) {
            case COL_NAME :
                return diskGroup.getName();
            case COL_SIZE :
                // The size is recomputed from the owner configuration on each call. It is wrapped
                // in SizeInUnits, matching getColumnClass for this column.
                return new SizeInUnits(VolCalculations.getVxvmDiskGroupSize(m_bmrOwner, diskGroup.getId()));
            case COL_DEFAULT :
                if(diskGroup.getDefaultDg()) {
                    return LB_Yes;
                }else {
                    return LB_No;
                }
            case COL_BOOT :
                if(diskGroup.getBootDg()) {
                    return LB_Yes;
                }else {
                    return LB_No;
                }
            case COL_CDS :
                if(diskGroup.getCds()) {
                    return LB_Yes;
                }else {
                    return LB_No;
                }
            case COL_SSB :
                if(diskGroup.getSsb()) {
                    return LB_Yes;
                }else {
                    return LB_No;
                }
        }
        // A column index outside 0..5 yields null.
        return null;
    }
    
    
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] { new Integer(COL_SIZE) };
    }
    
    
    /**
     * Returns the number of columns in this table model.
     * @return The number of columns in this table model.
     */
    public int getColumnCount() {
        return m_columnNames.length;
    }
    
    /**
     * Returns a column name given it's index.
     * @param column Column's index.
     * @return The column's name.
     */
    public String getColumnName(int column) {
        return m_columnNames[column];
    }
    
    /**
     * Returns VxvmDiskGroup icon small.
     * @param row Row number.
     * @return ImageIcon VxvmDiskGroup icon small.
     */
    public Icon getSmallIcon(int row) {
        // Only pane 0 grays a group already mapped to a target in the other configuration. In pane
        // 0, m_bmrOther must be non-null here.
        if(m_pane == 0) {
            if(VolFind.findMappedTarget(((VxvmDiskGroup) getRowObject(row)).getId(), m_bmrOther.m_vVxvmDiskGroup) != null)
                return m_grayedIcon;
        }
        return m_coloredIcon;
    }
    
    /**
     * Returns the column identifiers.
     * @param col Column number.
     * @return the column's identifier.
     */
    public String getColumnIdentifier(int col) {
        switch(col) {
            case COL_NAME: return COL_IDF_NAME;
            case COL_SIZE: return COL_IDF_SIZE;
            case COL_DEFAULT: return COL_IDF_DEFAULT;
            case COL_BOOT: return COL_IDF_BOOT;
            case COL_CDS: return COL_IDF_CDS;
            case COL_SSB: return COL_IDF_SSB;
        }
        return null;
    }
    
    /**
     * Gets the model identifier (for persistence).
     * @return The model identifier.
     */
    public String getModelIdentifier() {
        return BMR_VXVM_DISK_GROUPS_TABLE_MODEL_IDENTIFIER;
    }
    
    /**
     * Return the column class. For now, only the size column may be changed.
     * @param col The column number.
     * @return The column class.
     */
    public Class getColumnClass(int col) {
        // COL_SIZE reports SizeInUnits because getValueAt returns that type for it. Other columns
        // defer to the base class.
        if(col == COL_SIZE)
            return SizeInUnits.class;
        return super.getColumnClass(col);
    }
    
}
