package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.WindowsVolume;

/**
 * Model for <b>LDM</b> Volumes table.
 *
 *
 */
public class LdmVolumesTableModel extends BMRBaseTableModel {
    /**
     * Header order must match the COL_ indices below; getColumnCount is taken from this array's
     * length.
     */
    private static final String[] s_columnNames = {CH_Name, CH_Layout, CH_Type, CH_VolumeName, CH_FileSystem,
        CH_Size, CH_Used, CH_FreeSpace};

    /**
     * Column positions in s_columnNames, also used as switch cases in getValueAt,
     * getColumnIdentifier and getColumnClass, so all four must change together.
     */
    private static final int COL_NAME = 0;
    private static final int COL_LAYOUT = 1;
    private static final int COL_TYPE = 2;
    private static final int COL_VOLUME_NAME = 3;
    private static final int COL_FS = 4;
    private static final int COL_SIZE = 5;
    private static final int COL_USED = 6;
    private static final int COL_FREE_SPACE = 7;

    // identifiers
    private static final String COL_IDF_NAME = "LdmVolumeName"; // NOI18N
    /**
     * Internal identifiers kept apart from the localized headers, one per column.
     */
    private static final String COL_IDF_LAYOUT = "LdmVolumeLayout"; // NOI18N
    private static final String COL_IDF_TYPE = "LdmVolumeType"; // NOI18N
    private static final String COL_IDF_VOL_NAME = "LdmVolumeVolName";// NOI18N
    private static final String COL_IDF_FS = "LdmVolumeFS"; // NOI18N
    private static final String COL_IDF_SIZE = "LdmVolumeSize"; // NOI18N
    private static final String COL_IDF_USED = "LdmVolumeUsed"; // NOI18N
    private static final String COL_IDF_FREE_SPACE = "LdmVolumeFreeSpace"; // NOI18N

    private static final String BMR_LDM_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRLdmVolumesTableModelIdentifier";// NOI18N

    // the object (bmr) that owns the target table
    private Bmr m_bmrOwner = null;

    // the other object that the mappings are with respect to
    private Bmr m_bmrOther = null;

    // pane number: 0 sources, 1 targets
    private int m_pane = 0;

    private ImageIcon m_coloredIcon = null;
    private ImageIcon m_grayedIcon = null;

    /**
     * Constructor.
     *
     * @param owner bmr owning the target configuration
     * @param other bmr the mapping perspective
     * @param pane 0 for source 1 for target
     */
    public LdmVolumesTableModel(Bmr owner, Bmr other, int pane) {
        super();

        m_coloredIcon = new ImageIcon(URL_GF_Volumes);
        m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

        m_pane = pane;
        // Rows always come from m_bmrOwner. Pane 0 lists the given owner; any other pane value
        // swaps the two, so the table lists the other bmr's volumes.
        if (m_pane == 0) {
            m_bmrOwner = owner;
            m_bmrOther = other;
        } else {
            m_bmrOwner = other;
            m_bmrOther = owner;
        }

        // Runs last, after the icons and both bmr fields are set.
        updateModel();
    }

    /**
     * Updates the model from the associated bmr object. Exposed for users of
     * model.
     */
    public void updateModel() {
        Vector vec = new Vector();
        WindowsVolume vol = null;

        // Volumes with zero members are dropped, so row numbers need not match positions in
        // m_vWindowsVolume.
        for (int i = 0; i < m_bmrOwner.m_vWindowsVolume.size(); i++) {
            vol = (WindowsVolume) m_bmrOwner.m_vWindowsVolume.get(i);

            //skip over volumes without members
            if (vol.getMemberCount() == 0) {
                continue;
            }
            vec.add(vol);
        }

        updateModel(vec);
    }

    /**
     * Returns the object at specified cell. May return null.
     *
     * @param row row to get object
     * @param col column to get object
     * @return returns the object.
     */
    @Override
    public Object getValueAt(int row, int col) {
        // A row that is not a WindowsVolume gives null in every column.
        if (!(m_label.elementAt(row) instanceof WindowsVolume)) {
            return null;
        }

        WindowsVolume vol = (WindowsVolume) m_label.elementAt(row);
        Object obj = null;

        switch (col) {
            case COL_NAME:
                return VolFind.getWinVolString(vol, m_bmrOwner);

            case COL_LAYOUT:
                return BMRConstants.getVolumeLayoutString(vol.getLayout(), 1);

            case COL_TYPE:
                return BMRConstants.getWindowsVolumeTypeString(vol.getType());

            case COL_VOLUME_NAME:
                return vol.getName();

            case COL_FS:
                obj = VolFind.findFileSystemByVolumeId(m_bmrOwner.m_vWindowsFileSystem, vol
                        .getId());
                if (obj != null) {
                    return BMRConstants.getFSTypeString(((FileSystem)obj).getType());
                }
                return ST_Unknown;

            case COL_SIZE:
                return new SizeInUnits(vol.getLength());
                
            case COL_USED:
                // Free space is not clamped here, so Used plus Free Space equals Size only while
                // free space is non-negative.
                return new SizeInUnits(vol.getLength() -
                        VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol));
                
            case COL_FREE_SPACE:
                long freeSpace = VolCalculations.getFreeSpaceInVolume(m_bmrOwner, vol);
                // never show negative free space
                if (freeSpace < 0) {
                    freeSpace = 0;
                }
                return new SizeInUnits(freeSpace);
        }

        return null;
    }
    
    /**
     * Returns the indexes of columns that should be aligned to the right
     *
     * @return array of integers representing the indexes of columns
     */
    @Override
    public Integer[] getColumnIndexesForRightAlignment() {
        // These are the three SizeInUnits columns, the same set getColumnClass reports.
        return new Integer[] { new Integer(COL_SIZE), new Integer(COL_USED),
                               new Integer(COL_FREE_SPACE) };
    }
    
    /**
     * Returns the number of columns in this model.
     *
     * @return number of columsn in this model.
     */
    @Override
    public int getColumnCount() {
        return s_columnNames.length;
    }

    /**
     * Returns the name of particular column header. May return null.
     *
     * @param col column header to return name for
     * @return name of particular column header
     */
    @Override
    public String getColumnName(int col) {
        // A col outside 0..7 throws ArrayIndexOutOfBoundsException rather than returning null.
        return s_columnNames[col];
    }

    /**
     * Gets the icon for particular row.
     */
    @Override
    public Icon getSmallIcon(int row) {
        WindowsVolume vol = null;

        vol = (WindowsVolume) getRowObject(row);

        // Only the source pane grays a volume, and only when a volume in the other bmr maps to it.
        // Other panes always get the colored icon.
        if ((m_pane == 0) && VolFind.findMappedTarget(vol.getId(),
                m_bmrOther.m_vWindowsVolume) != null) {
            return m_grayedIcon;
        }

        return m_coloredIcon;
    }

    /**
     * Returns the internal column identifier for particular column header. May
     * return null.
     */
    public String getColumnIdentifier(int col) {
        switch (col) {
            case COL_NAME:
                return COL_IDF_NAME;

            case COL_LAYOUT:
                return COL_IDF_LAYOUT;

            case COL_TYPE:
                return COL_IDF_TYPE;

            case COL_VOLUME_NAME:
                return COL_IDF_VOL_NAME;

            case COL_FS:
                return COL_IDF_FS;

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

    /**
     * Returns a string identifying the model.
     */
    @Override
    public String getModelIdentifier() {
        return BMR_LDM_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Size columns report SizeInUnits so the table can pick renderers and comparators by column
     * class. All other columns use the base class's answer.
     */
    @Override
    public Class getColumnClass(int col) {
        
        switch(col) {
        	case COL_SIZE:
            case COL_USED:
            case COL_FREE_SPACE:
                return SizeInUnits.class;
        }
        return super.getColumnClass(col);
    }
}
