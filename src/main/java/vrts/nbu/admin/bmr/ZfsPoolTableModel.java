/*
 * Supplies the rows of a table of ZFS storage pools shown in one of two side-by-side panes, one
 * row per pool with name, layout, size, used and free space. The constructor orders the two Bmr
 * objects by pane, so m_bmrOwner is always the one whose pools and layouts are shown and
 * m_bmrOther is only used for icon coloring. In the left pane a pool's icon is grayed when the
 * other Bmr's pools hold a mapped target for it. Column indexes, names, identifiers and classes
 * are kept in step through the COL_ constants.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

public class ZfsPoolTableModel extends BMRBaseTableModel {


    /**
     * The array order must match the COL_ indexes below, since getColumnName indexes it directly.
     */
    private static final String[] m_columnNames = {CH_Name, CH_Layout, CH_Size, CH_Used, CH_FreeSpace};
    private static final int COL_NAME = 0;
    private static final int COL_LAYOUT = 1;
    private static final int COL_SIZE = 2;
    private static final int COL_USED = 3;
    private static final int COL_FREE_SPACE = 4;


    /**
     * Fixed string identifiers for each column, returned by getColumnIdentifier and kept separate
     * from the localized header names.
     */
    private static final String COL_IDF_NAME = "ZfsFSName";
    private static final String COL_IDF_LAYOUT = "ZfsFSLayout";
    private static final String COL_IDF_SIZE = "ZfsFSSize";
    private static final String COL_IDF_USED = "ZfsFSUsed";
    private static final String COL_IDF_FREE_SPACE = "ZfsFSFreeSpace";

    private static final String BMR_ZFS_POOLS_TABLE_MODEL_IDENTIFIER = "BMRPoolsTableModelIdentifier";

    private Bmr m_bmrOwner = null; // the BMR object from which the request to display this pane was made
    private Bmr m_bmrOther = null; // the other BMR object used for coloring of icons

    private int m_pane = 0; // which side is this pane on

    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes); // icon for unmapped storagePool
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray); // icon for mapped storagePool


    public ZfsPoolTableModel(Bmr bmrOwner, Bmr bmrOther, int pane) {
        this(bmrOwner, bmrOther, null, pane);
    }

    public ZfsPoolTableModel(Bmr bmrOwner, Bmr bmrOther, Vector poolSubSet, int pane) {
        super();
        m_pane = pane;
        // Pane 0 keeps the arguments as given, and any other value swaps them. For example, pane 1
        // called with (A, B) lists B's pools and treats A as the other Bmr.
        if (m_pane == 0) { // left side
            m_bmrOwner = bmrOwner;
            m_bmrOther = bmrOther;
        } else { // right side
            m_bmrOwner = bmrOther;
            m_bmrOther = bmrOwner;
        }
        // A null subset means every pool of the owner is listed; otherwise only the pools in the
        // given vector appear.
        if (poolSubSet == null) {
            updateModel(m_bmrOwner.m_vZfsStoragePool);
        } else {
            updateModel(poolSubSet);
        }
    }

    public Object getValueAt(int row, int col) {
        // Rows in the base-class m_label vector that are not pools return null for every column.
        if (!(m_label.elementAt(row) instanceof ZfsStoragePool)) {
            return null;
        }
        ZfsStoragePool pool = (ZfsStoragePool)(m_label.elementAt(row));

        switch (col) {
        case COL_NAME:
            return  pool.getName();
        case COL_LAYOUT:
            // The layout is recomputed on each call from the owner's device-to-pool mappings,
            // using the pool id.
            return VolCalculations.findZFSLayout(m_bmrOwner.m_vZfsDeviceToStoragePool, pool.getId());
        case COL_SIZE:
            // Size is returned as a formatted String, while used and free space are returned as
            // SizeInUnits objects, which matches what getColumnClass reports for those two
            // columns.
            return Utilities.sizeToString(pool.getLength());
        case COL_USED:
            return new SizeInUnits(pool.getUsed());
        case COL_FREE_SPACE:
            return new SizeInUnits(pool.getAvailable());
        }
        return null;
    }

    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[] {
                new Integer(COL_SIZE),
                new Integer(COL_USED),
                new Integer(COL_FREE_SPACE)};
    }

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int col) {
        return m_columnNames[col];
    }

    /**
     * Expects every row object to be a ZfsStoragePool, because the cast has no instanceof check.
     * In the left pane the icon is colored when VolFind finds no mapped target among the other
     * Bmr's pools and grayed when it finds one.
     */
    public Icon getSmallIcon(int row) {
        if (m_pane == 0) { // left side - full color if not mapped
            if (VolFind.findMappedTarget(((ZfsStoragePool)getRowObject(row)).getId(),
                    m_bmrOther.m_vZfsStoragePool) == null) {
                return m_coloredIcon;
            } else {
                return m_grayedIcon;
            }
        } else { // right side - always colored
            return m_coloredIcon;
        }
    }

    public String getColumnIdentifier(int col) {
        switch (col) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_LAYOUT:
                return COL_IDF_LAYOUT;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
            default:
                return null;
        }
    }

    public String getModelIdentifier() {
        return BMR_ZFS_POOLS_TABLE_MODEL_IDENTIFIER;
    }


    /**
     * Only used and free space report SizeInUnits; size, which getValueAt returns as a String,
     * falls through to the base class along with the other columns.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case COL_FREE_SPACE: {
                return SizeInUnits.class;
            }
            case COL_USED:{
                return SizeInUnits.class;
            }
            default:
                return super.getColumnClass(col);
        }
    }

}
