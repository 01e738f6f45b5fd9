/*
 * Supplies a five-column table of the Solaris native partitions of one of two configurations. The
 * pane index passed to the constructor decides which configuration owns the rows, and the other
 * one is kept only for mapping lookups. Rows are loaded once, in the constructor. On pane 0,
 * getSmallIcon grays a partition whose id already appears as a mapped target in the other
 * configuration, and every other row gets the colored volume icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

public class SolNativePartitionsTableModel extends BMRBaseTableModel {

    /**
     * Header order must match the COL_* indices below.
     */
    private static final String[] m_columnNames = {
        LocalizedConstants.CH_Name,
        LocalizedConstants.CH_PartitionId,
        LocalizedConstants.CH_Active,
        LocalizedConstants.CH_StartOffset,
        LocalizedConstants.CH_Length
    };

    private static final int COL_NAME = 0;
    private static final int COL_PART_ID = 1;
    private static final int COL_ACTIVE = 2;
    private static final int COL_START_OFFSET = 3;
    private static final int COL_LENGTH = 4;

    private static final String COL_IDF_NAME = "SolNativePartitionName";
    private static final String COL_IDF_PART_ID = "SolNativePartitionId";
    private static final String COL_IDF_ACTIVE = "SolNativePartitionActive";
    private static final String COL_IDF_START_OFFSET = "SolNativePartitionOffset";
    private static final String COL_IDF_LENGTH = "SolNativePartitionLength";

    private static final String BMR_SOL_NATIVE_PART_TABLE_MODEL_IDENTIFIER =
        "BMRSolNativePartitionsTableModelIdentifier";

    /**
     * m_bmrOwner supplies the rows, and m_bmrOther is searched for mapped targets in getSmallIcon.
     */
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane = 0;

    private ImageIcon m_coloredIcon =
        new ImageIcon(LocalizedConstants.URL_GF_Volumes);
    private ImageIcon m_grayedIcon =
        new ImageIcon(LocalizedConstants.URL_GF_VolumeGray);

    public SolNativePartitionsTableModel(Bmr bmrOwner, Bmr bmrOther, int pane) {
        super();
        m_pane = pane;
        // On pane 0 the arguments are used as given, and on any other pane they are swapped. For
        // example, pane 1 with (A, B) lists B's partitions and keeps A as m_bmrOther.
        if (m_pane == 0) {
        	m_bmrOwner = bmrOwner;
        	m_bmrOther = bmrOther;
        }
        else {
        	m_bmrOwner = bmrOther;
        	m_bmrOther = bmrOwner;
        }

        // This model never reloads its rows itself; the only load is this one.
        updateModel(m_bmrOwner.m_vSolarisNativePartition);
    }

    public Object getValueAt(int row, int column) {
        // A row holding any other type shows null in every column.
        if (!(m_label.elementAt(row) instanceof SolarisNativePartition))
            return null;

        SolarisNativePartition solarisNativePart = 
        	(SolarisNativePartition) m_label.elementAt(row);

        switch (column) {
        case COL_NAME:
            return solarisNativePart.getName();
        case COL_PART_ID:
            // The identifier and offset are returned as boxed Integer and Long values; only Length
            // is wrapped in SizeInUnits.
            return new Integer(solarisNativePart.getPartitionIdentifier());
        case COL_ACTIVE:
            // The active flag is shown as the localized Yes or No text rather than a Boolean.
            return (solarisNativePart.getActive())?
            		LocalizedConstants.LB_Yes: LocalizedConstants.LB_No;
        case COL_START_OFFSET:
            return new Long(solarisNativePart.getOffset());
        case COL_LENGTH:
            return new SizeInUnits(solarisNativePart.getLength());
       }

        return null;
    }

    /**
     * The three numeric columns are right-aligned; Name and Active keep the default alignment.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] { new Integer(COL_PART_ID), 
        					   new Integer(COL_START_OFFSET),
                               new Integer(COL_LENGTH) };
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return m_columnNames[columnIndex];
    }

    public Icon getSmallIcon(int row) {
        // Only pane 0 can gray a row, so on other panes every partition gets the colored icon.
        if (m_pane == 0) {
        	SolarisNativePartition solarisNativePart =
        		(SolarisNativePartition) getRowObject(row);

            // A non-null match means this partition's id is already a mapping target in the other
            // configuration's partition vector.
            if (VolFind.findMappedTarget(solarisNativePart.getId(), 
            							 m_bmrOther.m_vSolarisNativePartition) != null)
                return m_grayedIcon;
        }

        return m_coloredIcon;
    }

	/**
	 * Returns fixed identifier strings per column and null for an index outside 0 to 4.
	 */
	public String getColumnIdentifier(int columnIndex) {
		switch (columnIndex) {
		case COL_NAME:
			return COL_IDF_NAME;

		case COL_PART_ID:
			return COL_IDF_PART_ID;

		case COL_ACTIVE:
			return COL_IDF_ACTIVE;

		case COL_START_OFFSET:
			return COL_IDF_START_OFFSET;

		case COL_LENGTH:
			return COL_IDF_LENGTH;
		}

		return null;
	}

	public String getModelIdentifier() {
		return BMR_SOL_NATIVE_PART_TABLE_MODEL_IDENTIFIER;
	}

    public Class getColumnClass(int columnIndex) {
    	// Only Length reports SizeInUnits; the Integer and Long columns fall back to the base
    	// class.
    	if (columnIndex == COL_LENGTH)
    		return SizeInUnits.class;
    	
    	return super.getColumnClass(columnIndex);
    }

}
