/*
 * Two-column table model listing the Linux partitions and disks of a volume, each row with its
 * name and size. Rows are read from m_label. A partition's size comes from VolCalculations, while
 * a disk's size is its own length. getColumnClass and the right-alignment list both mark the size
 * column as SizeInUnits.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxPartition;

public class MDVolProp_PartitionsTableModel extends BMRBaseTableModel {
    private static final String[] columnNames = new String[] {
        CH_Name,
        CH_Size
    };

    private static final int COL_CONFIG_PARTITIONS_NAME             = 0;
    private static final int COL_CONFIG_PARTITIONS_SIZE             = 1;

    private static final String COL_IDF_NAME =      "BMRConfigPartitionName";
    private static final String COL_IDF_SIZE =      "BMRConfigPartitionSize";

    private static final String BMR_PARTITIONS_TABLE_MODEL_IDENTIFIER =  "BMRPartitionsTableModelIdentifier";

    public String getModelIdentifier() {
        return BMR_PARTITIONS_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Any column index outside the two known columns returns null.
     */
    public Object getValueAt(int rowIndex, int colIndex) {
        Object ptObj = m_label.elementAt(rowIndex);

        switch (colIndex) {
            case COL_CONFIG_PARTITIONS_NAME:
                // The name is whatever the row object's toString gives, so any row type gets a
                // name.
                return ptObj.toString();
            case COL_CONFIG_PARTITIONS_SIZE:
                // Partitions and disks get their sizes in different ways; any other row type shows
                // an empty size.
                if (ptObj instanceof LinuxPartition)
                {
                    long partitionSize = VolCalculations.getPartitionLength((LinuxPartition)ptObj);
                    return new SizeInUnits( partitionSize );
                }
                else if (ptObj instanceof LinuxDisk)
                {
                    long diskSize = ((LinuxDisk)ptObj).getLength();
                    return new SizeInUnits( diskSize );
                }
                else
                {
                    return null;
                }
        }
        return null;
    }


    // for right alignment
    public Integer[] getColumnIndexesForRightAlignment() {

        Integer[]  cols = new Integer[] {
            new Integer(COL_CONFIG_PARTITIONS_SIZE)
        };
        return cols;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    /**
     * Only the size column is declared as SizeInUnits; the name column falls back to the base
     * class's type.
     */
    public Class getColumnClass(int col) {

        if ( col == COL_CONFIG_PARTITIONS_SIZE ) {
            return SizeInUnits.class;
        }
        return super.getColumnClass(col);
    }

    public String getColumnIdentifier(int col) {
        switch (col) {
            case COL_CONFIG_PARTITIONS_NAME:    return COL_IDF_NAME;
            case COL_CONFIG_PARTITIONS_SIZE:    return COL_IDF_SIZE;
        }
        return null;
    }
}
