/*
 * Table model listing the AIX logical volumes of one of two Bmr configurations shown side by side,
 * one pane each. The constructor picks which configuration owns the pane and loads that
 * configuration's logical volumes as rows. getValueAt turns each volume into eight display values,
 * looking up its volume group and its used and free space against the owning configuration.
 * getColumnClass, getColumnIndexesForRightAlignment and getColumnIdentifier share the same column
 * indexes, so a column added or reordered must be changed in every one of them. In the left pane,
 * volumes that already have a mapped target in the other configuration get a grayed icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;

public class LvmVolumesTableModel extends BMRBaseTableModel {

    /**
     * Column headers, indexed by the COL_ constants below; the array length is the column count.
     */
    private static final String[] m_columnNames = new String[] {
        CH_Name,
        CH_Volume_Group,
        CH_Label,
        CH_Layout,
        CH_Type,
        CH_Size,
        CH_Used,
        CH_FreeSpace
    };

    private static final int COL_NAME       = 0;
    private static final int COL_VOL_GROUP  = 1;
    private static final int COL_LABEL      = 2;
    private static final int COL_LAYOUT     = 3;
    private static final int COL_TYPE       = 4;
    private static final int COL_SIZE       = 5;
    private static final int COL_USED       = 6;
    private static final int COL_FREE_SPACE = 7;

    /**
     * Column identifiers returned by getColumnIdentifier, one per column index.
     */
    private static final String COL_IDF_NAME        = "LvmVolumeName";
    private static final String COL_IDF_VOL_GROUP   = "LvmVolumeVolGroup";
    private static final String COL_IDF_LABEL       = "LvmVolumeLabel";
    private static final String COL_IDF_LAYOUT      = "LvmVolumeLayout";
    private static final String COL_IDF_TYPE        = "LvmVolumeType";
    private static final String COL_IDF_SIZE        = "LvmVolumeSize";
    private static final String COL_IDF_USED        = "LvmVolumeUsed";
    private static final String COL_IDF_FREE_SPACE  = "LvmVolumeFreeSpace";

    private static final String BMR_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER =
        "BMRLvmVolumesTableModelIdentifier";

    /**
     * The configuration whose volumes this pane lists, and the one on the opposite side, which
     * getSmallIcon searches for mapped volumes.
     */
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    // 0 = left-hand pane
    private int m_pane     = 0;

    private static final ImageIcon ICON_COLORED = new ImageIcon(URL_GF_Volumes);
    private static final ImageIcon ICON_GRAYED = new ImageIcon(URL_GF_VolumeGray);

    /**
     * Pane 0 makes bmrLHS the owner; any other pane value makes bmrRHS the owner. The owner must
     * be non-null, since its volume list is read right away.
     */
    public LvmVolumesTableModel(Bmr bmrLHS, Bmr bmrRHS, int pane) {
        m_pane = pane;
        if (m_pane == 0) {
            m_bmrOwner = bmrLHS;
            m_bmrOther = bmrRHS;
        } else {
          m_bmrOwner = bmrRHS;
          m_bmrOther = bmrLHS;
        }
        updateModel(m_bmrOwner.m_vAixLogicalVolume);
    }

    /**
     * Rows that are not AIX logical volumes show null in every column.
     */
    public Object getValueAt(int rowIndex, int colIndex) {
        if ( !(m_label.elementAt(rowIndex) instanceof AixLogicalVolume) )
            return null;

        AixLogicalVolume vol = (AixLogicalVolume)m_label.elementAt(rowIndex);

        switch (colIndex) {
            case COL_NAME:
            return getCollatableString(vol.getName());
        case COL_VOL_GROUP:
            {
                String volGroupName;
                // The volume stores only a group id, so the group is looked up in the owner's
                // volume group list; an id with no match shows ST_Unknown instead of failing.
                Object obj = Bmr.getObjectById(m_bmrOwner.m_vAixVolumeGroup, vol.getAixVolumeGroupId());
                if (obj != null) {
                    volGroupName = ((AixVolumeGroup) obj).getName();
                } else {
                    volGroupName = ST_Unknown;
                }
                return getCollatableString( volGroupName );
            }
         case COL_LABEL:
            {
                String label = vol.getLabel();
                // A null or empty label is shown as LB_None, so the cell is never blank.
                if ( label == null || label.length() == 0) {
                    label = LB_None;
                }
                return getCollatableString(label);
            }
        case COL_LAYOUT:
            // 4 = AIX
            return getCollatableString(BMRConstants.getVolumeLayoutString(vol.getLayout(), 4));
        case COL_TYPE:
            return getCollatableString(vol.getType());
        // The three size columns return SizeInUnits, which matches getColumnClass and the
        // right-aligned columns.
        case COL_SIZE:
            return new SizeInUnits( vol.getLength() );
        case COL_USED:
            // Used and free space are computed from the owning configuration on each call, not
            // stored in the volume.
            long usedSpace = VolCalculations.getUsedSpaceInVolume(m_bmrOwner, vol);
            return new SizeInUnits( usedSpace );
        case COL_FREE_SPACE:
            long freeSpace = VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol);
            return new SizeInUnits( freeSpace );
       }

        return null;
    }

    public Integer[] getColumnIndexesForRightAlignment() {
        Integer[] cols = new Integer[] {
            new Integer(COL_SIZE),
            new Integer(COL_USED),
            new Integer(COL_FREE_SPACE),
        };

        return cols;
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int col) {
        return m_columnNames[col];
    }


    /* (non-Javadoc)
     * @see vrts.nbu.admin.bmr.BMRBaseTableModel#getSmallIcon(int)
     */
    public Icon getSmallIcon(int rowIndex) {
        // Only the left pane is checked: a left-hand volume whose id has a mapped target among the
        // other side's volumes is grayed. Right-pane rows and unmapped rows are always colored.
        if (m_pane == 0) {
            AixLogicalVolume LhsVol = (AixLogicalVolume)getRowObject(rowIndex);
            Object RhsVol =VolFind.findMappedTarget(LhsVol .getId(), m_bmrOther.m_vAixLogicalVolume);
            if (null != RhsVol)
                return ICON_GRAYED;
        }
        return ICON_COLORED;
    }


    public String getColumnIdentifier(int col) {
        switch (col) {

            case COL_NAME:
                return COL_IDF_NAME;
            case COL_VOL_GROUP:
                return COL_IDF_VOL_GROUP;
            case COL_LABEL:
                return COL_IDF_LABEL;
            case COL_LAYOUT:
                return COL_IDF_LAYOUT;
            case COL_TYPE:
                return COL_IDF_TYPE;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
        }

        return null;
    }

    public String getModelIdentifier() {
        return BMR_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Every column other than size, used and free space is sorted and rendered as a
     * CollatableString.
     */
    public Class getColumnClass(int col) {

        if ((col != COL_SIZE) && (col != COL_USED) && (col != COL_FREE_SPACE) ) {
            return CollatableString.class;
        }
        return SizeInUnits.class;
    }

}
