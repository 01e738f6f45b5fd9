/*
 * Presents the ZFS volumes of one of two Bmr records as four table columns: name, storage pool,
 * size and reservation. The constructor chooses which Bmr owns the rows from the pane number, then
 * fills the inherited row list through updateModel, using either the given Vector or the owner's
 * ZFS volume list. getValueAt reads each row object back from m_label and turns the pool id into a
 * name by searching the owner's pools. getSmallIcon checks each left-pane row against the other
 * Bmr's volumes, so both Bmr references have to be set before rows are drawn.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;

public class ZfsVolumesTableModel extends BMRBaseTableModel
{
    /**
     * The header order must match the COL_ indices below, because getColumnName indexes this array
     * with the column number directly.
     */
    private static final String[] m_columnNames = {
        CH_Name, CH_Storage_Pool, CH_Size, CH_Reservation
    };

    private static final int COL_NAME= 0;
    private static final int COL_STORAGEPOOL= 1;
    private static final int COL_SIZE = 2;
    private static final int COL_RESERVATION = 3;
    

    private static final String COL_IDF_NAME= "ZfsFSName";
    private static final String COL_IDF_STORAGE_POOL= "ZfsFSStoragePool";
    private static final String COL_IDF_SIZE = "ZfsFSSize";
    private static final String COL_IDF_RESERVATION = "ZfsFSReservation";

    private static final String BMR_ZFS_VOLUMES_TABLE_MODEL_IDENTIFIER =  "BMRVolumesTableModelIdentifier";
    
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane = 0;

    // The 'colored' and 'grayed' icons
    private ImageIcon m_coloredIcon = null;
    private ImageIcon m_grayedIcon  = null;
    
    public ZfsVolumesTableModel(Bmr bmrOwner, Bmr bmrOther, int pane)
    {
	this(bmrOwner, bmrOther, null, pane);
    }

    public ZfsVolumesTableModel(Bmr bmrOwner, Bmr bmrOther, 
				Vector input, int pane)
    {
	m_coloredIcon = new ImageIcon (URL_GF_Volumes);
	m_grayedIcon  = new ImageIcon (URL_GF_VolumeGray);

	// On pane 1 the arguments are swapped, so m_bmrOwner is always the Bmr whose volumes this pane
	// lists.
	m_pane = pane;
	// Pane 0 is the left pane; on the other pane the roles are swapped
	if (m_pane == 0) {
	    m_bmrOwner = bmrOwner;
	    m_bmrOther = bmrOther;
	}
	else {
	    m_bmrOwner = bmrOther;
	    m_bmrOther = bmrOwner;
	}

	// A null input means the rows come from the owner's full ZFS volume list; otherwise the
	// caller's Vector is shown as given.
	if (input == null) {
	    updateModel(m_bmrOwner.m_vZfsVolume);
	} else 	
	    updateModel(input);
    }

    public Object getValueAt(int row, int col)
    {
	
	// A row that is not a ZfsVolume yields null for every column.
	if (!(m_label.elementAt(row) instanceof ZfsVolume))
	    return null;
	ZfsVolume	vol = (ZfsVolume)m_label.elementAt(row);


	switch (col) {

	case COL_NAME: {
	    return vol.getName();
	}

	case COL_STORAGEPOOL: {
	    String    str = "";
	    // The pool is found by id in the owner's pool list; if no pool matches, the cell shows an
	    // empty string rather than null.
	    Object  pol = Bmr.getObjectById (m_bmrOwner.m_vZfsStoragePool, vol.getZfsStoragePoolId());
	    if (pol != null)
	    {
		str = ((ZfsStoragePool)pol).getName ();
	    }
	    return str;
	}

	case COL_SIZE: {
	    // Size is rendered as a ready string, while reservation is returned as a SizeInUnits
	    // object, which getColumnClass reports for that column.
	    return Utilities.sizeToString (vol.getLength ());
	}
	case COL_RESERVATION: {
	    return new SizeInUnits (vol.getReservation ());
	}


	default:
	    return null;
	}
    }

    // Right-aligned columns
    public Integer[] getColumnIndexesForRightAlignment ()
    {
        return new Integer[] {  new Integer (COL_SIZE), new Integer (COL_RESERVATION) };
    }
    
    public int getColumnCount() 
    { 
        return m_columnNames.length; 
    }

    public String getColumnName(int column) 
    {
        return m_columnNames[column];
    }

    public Icon getSmallIcon(int row)
    {

        // On the left pane, display grayedIcon for volumes that have already been mapped
        if (m_pane == 0)
        {
            // A left-pane row is grayed when findMappedTarget finds a volume in the other Bmr that
            // maps to this row's id; the cast assumes every row here is a ZfsVolume.
            if (VolFind.findMappedTarget(((ZfsVolume)getRowObject(row)).getId(), m_bmrOther.m_vZfsVolume) != null)
                return m_grayedIcon;
        }

        return m_coloredIcon;
    }    

    public String getColumnIdentifier(int column)
    {
        switch (column) 
        {
            case COL_NAME:
                return COL_IDF_NAME;

            case COL_STORAGEPOOL:
                return COL_IDF_STORAGE_POOL;

            case COL_SIZE:
                return COL_IDF_SIZE;

            case COL_RESERVATION:
                return COL_IDF_RESERVATION;

            default:
                return null;
        }
    }

    public String getModelIdentifier() 
    {
        return BMR_ZFS_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

    	// Return specific Classes for some particular columns
    	public Class getColumnClass(int column)
	{
	    if (column == COL_RESERVATION)
		return SizeInUnits.class;
	    return super.getColumnClass(column);
	}
}
