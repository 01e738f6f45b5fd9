/*
 * A table model that lists the slices of one configuration that VolFind reports as unmanaged, with
 * one row per slice and six columns. The pane argument decides which of the two configurations
 * owns the rows and which is only checked for existing mappings. Cell values are computed on
 * request from the owner configuration: size, cylinder range, mount point, usage tag and
 * file-system type. On pane 0, a slice that already has a mapped target in the other configuration
 * gets a grey icon.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisFileSystem;
import vrts.nbu.admin.bmr.db.SolarisMountPoint;
import vrts.nbu.admin.bmr.db.SolarisSlice;

public class SolarisSlicesTableModel extends BMRBaseTableModel {
    private static final String m_columnNames[] = { CH_Name, CH_Size,
						    CH_CylinderRange, CH_MountPoint, CH_UsedFor, CH_FileSystem};

    /**
     * These indexes must follow the order of m_columnNames. getValueAt, getColumnIdentifier and
     * getColumnClass all switch on them.
     */
    private static final int COL_NAME = 0;
    private static final int COL_SIZE = 1;
    private static final int COL_CYL_RANGE = 2;
    private static final int COL_MOUNT_POINT = 3;
    private static final int COL_USED_FOR = 4;
    private static final int COL_FILE_SYSTEM = 5;

    private static final String COL_IDF_NAME = "SolarisSliceName";
    private static final String COL_IDF_SIZE = "SolarisSliceSize";
    private static final String COL_IDF_CYL_RANGE = "SolarisSliceCylinderRange";
    private static final String COL_IDF_MOUNT_POINT = "SolarisSliceMtPt";
    private static final String COL_IDF_USED_FOR = "SolarisSliceUsedFor";
    private static final String COL_IDF_FS = "SolarisSliceFS";

    private static final String BMR_SOLARIS_SLICE_TABLE_MODEL_IDENTIFIER =
        "BMRSolarisSliceTableModelIdentifier";

    private Bmr			m_bmrOwner	= null;
    private Bmr			m_bmrOther	= null;
    private int			m_pane		= 0;

    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

    public SolarisSlicesTableModel(Bmr bmrOwner, Bmr bmrOther, int pane) {
	m_pane = pane;

	// A non-zero pane swaps the two arguments. The owner is then the second configuration, and the
	// rows show its slices instead.
	if(m_pane == 0) {
	    m_bmrOwner = bmrOwner;
	    m_bmrOther = bmrOther;
	} else {
	   m_bmrOwner = bmrOther;
	   m_bmrOther = bmrOwner;
	} 
	
	updateModel(VolFind.getUnmanagedSlices(m_bmrOwner));
    }
    
    public Object getValueAt(int row, int column) {
	// A row holding anything other than a SolarisSlice gives null for every column.
	if(!(m_label.elementAt(row) instanceof SolarisSlice)) {
	    return null;
	} else {
	    SolarisSlice ss = (SolarisSlice)m_label.elementAt(row);
	    Object obj;
	    switch (column) {
		case COL_NAME:	obj = ss.getName();
		    break;
		case COL_SIZE:
		    obj = new SizeInUnits(ss.getLength());
		    break;
		case COL_CYL_RANGE:
		    // Both cylinder bounds are worked out against the owner's Solaris disks and shown as
		    // "start - end", for example "0 - 1023".
		    long start = VolCalculations.getCylinderRangeStart(m_bmrOwner.m_vSolarisDisk, ss);
		    long end = VolCalculations.getCylinderRangeEnd(m_bmrOwner.m_vSolarisDisk, ss);
		    obj = new String(new Long(start).toString() + " - " + (new Long(end)).toString());
		    break;
		case COL_MOUNT_POINT:
		    SolarisMountPoint mp = VolFind.findMountPointInSlice(m_bmrOwner, ss);
		    if(mp != null) {
			SolarisFileSystem sfs = VolFind.findFileSystemInSlice(m_bmrOwner, ss);
			// A mount point alone is not enough. If the slice's file system has type 12, the
			// column shows ST_SWAP instead of the mount location. With no mount point it shows
			// LB_None.
			if (sfs!= null && sfs.getType() == 12) {
			    obj = ST_SWAP;
			} else {
			    obj = mp.getLocation();
			}
		    } else {
			obj = LB_None;
		    }
		    break;
		case COL_FILE_SYSTEM:
		    SolarisFileSystem sfs = VolFind.findFileSystemInSlice(m_bmrOwner, ss);
		    if(sfs != null) {
			obj = BMRConstants.getFSTypeString(sfs.getType());
		    } else {
			obj = LB_None;
		    }
		    break;
		case COL_USED_FOR:	obj = BMRConstants.getSliceTagString(ss.getTag());
		    break;
		default:		obj = null;
		break;
	    }

	    return obj;
	}
    }

    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[]{ new Integer(COL_SIZE), new Integer(COL_CYL_RANGE) } ;
    }    

    public int getColumnCount() {
	return m_columnNames.length;
    }

    public String getColumnName(int column) {
	return m_columnNames[column];
    }

    public Icon getSmallIcon(int row) {
	// Unlike getValueAt, this casts the row directly, so every row is expected to be a
	// SolarisSlice. The mapping check runs against m_bmrOther only on pane 0.
	if(m_pane == 0) {
	    if(VolFind.findMappedTarget(((SolarisSlice)getRowObject(row)).getId(), m_bmrOther.m_vSolarisSlice) != null) {
		return m_grayedIcon;
	    } else {
		return m_coloredIcon;
	    }
	} else {
	    return m_coloredIcon;
	}
    }

    public String getColumnIdentifier(int column) {
	String columnIdentifier = null;

	// Columns outside 0 to 5 get a null identifier.
	switch(column) {
	    case COL_NAME : columnIdentifier = COL_IDF_NAME;
			    break;
	    case COL_SIZE : columnIdentifier = COL_IDF_SIZE;
			    break;
	    case COL_CYL_RANGE : columnIdentifier = COL_IDF_CYL_RANGE;
			    break;
	    case COL_MOUNT_POINT : columnIdentifier = COL_IDF_MOUNT_POINT;
			    break;
	    case COL_USED_FOR : columnIdentifier = COL_IDF_USED_FOR;
			    break;
	    case COL_FILE_SYSTEM : columnIdentifier = COL_IDF_FS;
			    break;
	}

	return columnIdentifier;
    }

    public String getModelIdentifier() {
	return BMR_SOLARIS_SLICE_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int colIndex) {

	// Reporting SizeInUnits for the size column lets the table handle size values by that type
	// instead of by the base class's type. All other columns defer to the base class.
	if (colIndex == COL_SIZE)
		return SizeInUnits.class;
	else
	    return super.getColumnClass(colIndex);
    }

}
