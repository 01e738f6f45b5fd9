/*
 * Feeds a Swing table with one row per SfwDisk of a Bmr configuration: updateModel replaces the
 * rows and keeps that configuration, and getValueAt derives each cell from the row's disk and the
 * kept configuration. The group cell is found by group id, while the used and free cells come from
 * VolCalculations.calculateFreeSpace and are wrapped in SizeInUnits. Names, identifiers, alignment
 * and column classes are all keyed by the same COL_ indexes, so they must stay in step.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

public class SfwDisksTableModel extends BMRBaseTableModel {
    /**
     * Order here fixes the column order; each COL_ index below must point at its header in this
     * array.
     */
    private static final String[] m_columnNames = {
        CH_Device, CH_GroupName, CH_InternalName, 
        CH_Size, CH_Used, CH_FreeSpace};

    private static final int COL_DEVICE = 0;
    private static final int COL_GROUP_NAME = 1;
    private static final int COL_INTERNAL_NAME = 2;
    private static final int COL_SIZE = 3;
    private static final int COL_USED = 4;
    private static final int COL_FREE_SPACE = 5;

    private static final String COL_IDF_DEVICE = "SfwDiskDevice";
    private static final String COL_IDF_GROUP_NAME = "SfwDiskGroupName";
    private static final String COL_IDF_INTERNAL_NAME = "SfwDiskInternalName";
    private static final String COL_IDF_SIZE = "SfwDiskSize";
    private static final String COL_IDF_USED = "SfwDiskUsed";
    private static final String COL_IDF_FREE_SPACE = "SfwDiskFreeSpace";
    
    /* Table model identifier */
    private static final String BMR_SFW_DISK_TABLE_MODEL_IDENTIFIER = "BMRSfwDiskTableModelIdentifier";

    /**
     * Null until updateModel runs; the group, used and free cells read it, so rows must be loaded
     * through updateModel before they are shown.
     */
    private Bmr m_bmr = null;
    private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);
    private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);
    
    public SfwDisksTableModel() {
    }

    /**
     * Rows are cleared before the null check, so a null vector leaves an empty table and still
     * stores the new configuration.
     */
    public void updateModel(Vector sfwDiskVector, Bmr bmr) {
        m_label.clear();
        m_bmr = bmr;
        if (sfwDiskVector == null)
            return;

        SfwDisk[] sfwDisks = new SfwDisk[sfwDiskVector.size()];
        sfwDiskVector.copyInto(sfwDisks);
        addRows(sfwDisks);
    }

    public Object getValueAt(int row, int col) {
        Object retObj = null;

        // Rows that are not SfwDisk objects give an empty cell in every column instead of a cast
        // error.
        if (!(m_label.elementAt(row) instanceof SfwDisk))
            return null;

        SfwDisk sfwDisk = (SfwDisk) m_label.elementAt(row);
        switch (col) {
        case COL_DEVICE:
            retObj = sfwDisk.getDeviceName();
            break;

        case COL_GROUP_NAME:
            // The group comes from the kept configuration's group list by id; with no match retObj
            // stays null and the cell is blank.
            Object obj =Bmr.getObjectById(m_bmr.m_vSfwDiskGroup, sfwDisk.getSfwDiskGroupId());

            String name = null;
            if(obj != null) {
                name=((SfwDiskGroup)obj).getName(); 
                retObj = name;
            }

            break;

        case COL_INTERNAL_NAME:
            retObj = sfwDisk.getMediaName();
            break;

        case COL_SIZE:
            retObj = new SizeInUnits(sfwDisk.getLength());
            break;

        case COL_USED:
            // Used space is length minus computed free space, not clamped here; for length 1000
            // and free 300 the cell shows 700.
            retObj = new SizeInUnits(sfwDisk.getLength() - VolCalculations.calculateFreeSpace(m_bmr, sfwDisk));
            break;

        case COL_FREE_SPACE:
            retObj = new SizeInUnits(VolCalculations.calculateFreeSpace(m_bmr, sfwDisk));
            break;

        default:
                return null;
        }

        return retObj;
    }
    
    /**
     * Must list the same three size columns that getColumnClass reports as SizeInUnits.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] {
            new Integer(COL_SIZE),
            new Integer(COL_USED),
            new Integer(COL_FREE_SPACE)
        };
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int col) {
        return m_columnNames[col];
    }

    public Icon getSmallIcon(int row) {
        /* restricted disks are shown with the gray disk icon */
        
        if(((SfwDisk) getRowObject(row)).getRestricted()) return m_restrictedIcon;
        return m_diskIcon;
    }

    public String getColumnIdentifier(int column) {
        
        // Negative indexes and any index past the last column both give null.
        if(column < 0) return null;
            
        switch(column) {
            case COL_DEVICE                 : return COL_IDF_DEVICE;
            case COL_GROUP_NAME             : return COL_IDF_GROUP_NAME;
            case COL_INTERNAL_NAME          : return COL_IDF_INTERNAL_NAME;     
            case COL_SIZE                   : return COL_IDF_SIZE;
            case COL_USED                   : return COL_IDF_USED;
            case COL_FREE_SPACE             : return COL_IDF_FREE_SPACE;
        }
        
        return null;
    }    
    
    public String getModelIdentifier() {
        return BMR_SFW_DISK_TABLE_MODEL_IDENTIFIER;
    }
    
    /**
     * The three size columns report SizeInUnits so the table sees those cells by their real class;
     * all others use the base model's answer.
     */
    public Class getColumnClass(int columnIndex) {	
        if(columnIndex == COL_SIZE ||	
           (columnIndex == COL_USED) || 	
           (columnIndex == COL_FREE_SPACE))	
            return SizeInUnits.class;	
        
        return super.getColumnClass(columnIndex);	
    }    
}
