package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HPUX_PARTITION_TYPE;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

/**
 * Table model for HpuxIA64PartitionsTable.
 */
public class HpuxIA64PartitionsTableModel extends BMRBaseTableModel
{
	
	/**
	 * Column names.
	 */
	private static final String[] m_columnNames = new String[] {
		CH_Name,
        CH_Persistent_Name,
		CH_PartitionNumber,
		CH_PartitionType,
		CH_Length
	};

	/** 
	 * Index position of column titled with partition name.
	 */
	private static final int COL_NAME = 0;
	/**
	 * Index position of column titled with persistent name.
	 */
    private static final int COL_PERSISTENT_NAME = 1;
	/**
	 * Index position of column titled with partition number.
	 */
	private static final int COL_PARTITION_NUMBER = 2;
	/**
	 * Index position of column titled with partition type.
	 */
	private static final int COL_PARTITION_TYPE = 3;
	/**
	 * Index position of column titled with partition length.
	 */
	private static final int COL_LENGTH = 4;
	
	/**
	 * Identifier strings for columns and model.
	 */
	private static final String COL_IDF_NAME = "HpuxIA64PartitionName"; //NOI18N
    /**
     * These identifiers are keys for stored column widths. Renaming one makes any width saved
     * under the old key stop applying.
     */
    private static final String COL_IDF_PERSISTENT_NAME = "HpuxIA64PartitionPersistentName"; //NOI18N
	private static final String COL_IDF_PARTITION_NUMBER = "HpuxIA64PartitionNumber"; //NOI18N
	private static final String COL_IDF_PARTITION_TYPE = "HpuxIA64PartitionType"; //NOI18N
	private static final String COL_IDF_LENGTH = "HpuxIA64PartitionLength"; //NOI18N
	/** Identifier for this model */
	private static final String BMR_HPUX_IA64_PART_TABLE_MODEL_IDENTIFIER =
		"BMRHpuxIA64PartitionsTableModelIdentifier"; //NOI18N
    
    /**
     * m_bmrOwner is always the configuration this pane lists; m_bmrOther is the one checked for
     * mappings.
     */
    private Bmr         m_bmrOwner          = null;
    private Bmr         m_bmrOther          = null;
    private int         m_pane              = 0;
    
    private ImageIcon   m_coloredIcon       = new ImageIcon (URL_GF_Volumes);
    private ImageIcon   m_grayedIcon        = new ImageIcon (URL_GF_VolumeGray);
	
	
	public HpuxIA64PartitionsTableModel(
        Bmr bmrOwner,
        Bmr bmrOther,
        int panel) 
    {
        // Pane 0 keeps the arguments as given. Any other pane swaps them, so the right pane lists
        // bmrOther's partitions.
        m_pane = panel;
        
        // pane 0 is the left pane
        if (m_pane == 0) {
            
            m_bmrOwner = bmrOwner;
            m_bmrOther = bmrOther;
        } else {
            m_bmrOwner = bmrOther;
            m_bmrOther = bmrOwner;
	    }
	    
	    // Rows are the owner's partitions after VolFind.skipEmptyPartition, not the raw vector.
	    updateModel(VolFind.skipEmptyPartition(m_bmrOwner.m_vHpuxPhysicalVolumePartition));
    }

	
	/**
	 * When invoked, returns value of table cell based on partition's attribute
	 * referred in given column.<BR>
	 * <B>Pre-condition : </B> Indexes of table model's value must be within 
	 * index of given value<BR>
	 * @param int: Row of value to return
	 * @param int: Column of value to return
	 * @returns Object: Respective value from the model
	 * @see javax.swing.table.TableModel#getValueAt
	 */
	public Object getValueAt(int row, int col) 
    {
    	// A row that is not a partition shows empty cells rather than failing.
    	if (!(m_label.elementAt(row) instanceof HpuxPhysicalVolumePartition))
    	{
    	    return null;
    	}
    	
		HpuxPhysicalVolumePartition partition= 
			(HpuxPhysicalVolumePartition)m_label.elementAt(row);
		
		switch (col) 
        {
			case COL_NAME:
				return partition.getName();
            case COL_PERSISTENT_NAME:
                return partition.getPersistentName();
			case COL_PARTITION_NUMBER:
			    return new Long(partition.getNumber());
			case COL_PARTITION_TYPE:
			    return HPUX_PARTITION_TYPE.getStringVal(partition.getType());
			case COL_LENGTH:
				// Wrapped in SizeInUnits to match getColumnClass, so the length column sorts and
				// renders as a size.
				return new SizeInUnits (partition.getLength());
		}
		return null;
	}
	/**
	* @returns int: The number column which should be right-aligned:
	*/
	public Integer[] getColumnIndexesForRightAlignment () 
    {
		// These indexes must stay in step with the COL_ constants and m_columnNames.
		return new Integer[] 
		{
			new Integer (COL_PARTITION_NUMBER), 
			new Integer (COL_LENGTH)
		};
	}
	/**
	* @returns int: Number of columns
	* @see javax.swing.table.TableModel#getColumnCount
	*/
	public int getColumnCount() 
    {
		return m_columnNames.length;
	}
	/**
	* @returns java.lang.String: Name of the column at given index
	* @param int: index of column whose name is to be returned
	* @see javax.swing.table.TableModel#getColumnName
	*/
	public String getColumnName (int column) 
    {
		// An index outside 0..4 throws ArrayIndexOutOfBoundsException.
		return m_columnNames [column];
	}
	/**
	* @returns javax.swing.ImageIcon: Icon associated with partition
	* @param int: index of row whose icon is to be returned
	*/
	public Icon getSmallIcon (int row) 
    {
    // Only the left pane greys a row, and only when the other configuration already has a mapped
    // target for that partition id. The right pane is always coloured. The cast assumes every row
    // is a partition.
    if (
        m_pane == 0 &&
        VolFind.findMappedTarget (
            ((HpuxPhysicalVolumePartition)getRowObject(row)).getId(), 
            m_bmrOther.m_vHpuxPhysicalVolumePartition) != null) {
            return m_grayedIcon;            
        } else {
		return m_coloredIcon;
	}
    }
	
	/**
	 * Returns identifier string for given column to be used in storing column width.
	 * @param column: index of column whose identifier is to be returned
	 * @return java.lang.String: identifier of the column
	 */
	public String getColumnIdentifier (int column)
	{
		// Any index without a case returns null.
		switch (column)
		{
			case COL_NAME: return COL_IDF_NAME;
			case COL_PERSISTENT_NAME: return COL_IDF_PERSISTENT_NAME;
			case COL_PARTITION_NUMBER: return COL_IDF_PARTITION_NUMBER;
			case COL_PARTITION_TYPE: return COL_IDF_PARTITION_TYPE;
			case COL_LENGTH: return COL_IDF_LENGTH;
		}
		return null;
	}
	
	/**
	 * Returns identifier string for the model.
	 * @return java.lang.String: identifier of the model
	 */
	public String getModelIdentifier()
	{
		return BMR_HPUX_IA64_PART_TABLE_MODEL_IDENTIFIER;
	}


	
    //
    //Return the class of column values.
    //
    public Class getColumnClass(int column) {
	//replace the generic super class by appropriate class object
	switch (column) {
	
	// Only the length column is SizeInUnits; all others fall back to the superclass class.
	case COL_LENGTH:
	    return SizeInUnits.class;
	}
        return super.getColumnClass(column);
    }
	
}
