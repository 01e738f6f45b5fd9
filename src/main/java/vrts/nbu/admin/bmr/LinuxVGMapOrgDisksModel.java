/*
 * Table model for the disks that hold a Linux volume group in the source configuration. It keeps
 * the superclass's name, location and free-space columns and adds a fourth column with the space
 * the volume group uses on each disk. That value is computed per row from the stored volume group
 * and configuration, then returned as a Double so the column sorts and renders as a number. Column
 * headers are built once and carry the size unit fixed at construction.
 */
package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxVGMapOrgDisksModel extends Name_Loc_Free_TableModel
{

    /**
     * Volume group and configuration handed to VolCalculations for every row of the extra column.
     */
    private LinuxVolumeGroup m_vg = null;
    private Bmr m_bmr = null;
    
    /**
     * Index 3 is the fourth entry built in getColumnNames, right after the three superclass
     * columns.
     */
    public static final int COL_SPACE_USED_BY_VG = 3;
    public static final String COL_IDF_SPACE_USED_BY_VG = "SpaceUsedByVGCol";
    
	public LinuxVGMapOrgDisksModel(
			int unit, 
			LinuxVolumeGroup  vg,
			Bmr  bmr)
    {
        super(unit);
        
        m_vg = vg;
        m_bmr = bmr;
    }
	
     protected String[] getColumnNames()
    {
        // Cached after the first call; this is valid because sizeUnit is set once in the
        // constructor.
        if(columnNames == null)
        {
            String  units = Utilities.unitToString(sizeUnit);
            columnNames = new String[]
                                     {
                    					CH_Name,  
                                        CH_Location, 
                                        Util.format(FMT_FreeSpaceWithUnit,          units),
                                        Util.format(FMT_SpaceUsedByVGWithUnit,      units)
                                     };
        }
            
        return columnNames;
    }

    public Object getValueAt(
			int row, 
			int col)
    {
        Object rowObj;
        Disk disk = null;

        switch(col)
        {
        case LinuxVGMapOrgDisksModel.COL_SPACE_USED_BY_VG:
            rowObj = m_label.elementAt(row);
            // Rows that are not DiskData give an empty cell in this column.
            if( ! (rowObj instanceof DiskData) ){
            	return null;
            }
            disk = ((DiskData)rowObj).getDiskObj();	
            // The used space is formatted in sizeUnit and then parsed back, so the cell holds the
            // same rounded figure the user sees. NumberFormat.parse reads only the leading number
            // and ignores any text after it.
            String usedSpace = Utilities.sizeToString(
            		VolCalculations.getLinuxVolumeGroupDiskUsedSpace(m_bmr,
									 m_vg,
									 (LinuxDisk)disk),
            		sizeUnit);

	    NumberFormat fmt = NumberFormat.getInstance();
	    Number fnum;
	    try {       
                fnum = fmt.parse(usedSpace);
            } catch (ParseException  pe) {
                Debug.println("LinuxVGMapOrgDisksModel: getValueAt() -> parse exception : " + usedSpace);
                // An unparseable string shows as 0 rather than failing the table render.
                return new Double(0);
            }
	    
            return new Double(fnum.doubleValue());


        default :
            return super.getValueAt(row,col);
        }
    }
    /**
     * Returns the most specific superclass for all the cell values
     * in the column.
     * This is used by the JTable to set up a default renderer.
     */ 
	public Class getColumnClass(int c)
	{
	    // Must agree with the Double objects that getValueAt returns for this column.
	    if (c == COL_SPACE_USED_BY_VG) return Double.class;
	    else return super.getColumnClass(c);
	}

    public String getColumnIdentifier(int col)
    {
    	switch(col)
        {
    	case COL_SPACE_USED_BY_VG :
    		return COL_IDF_SPACE_USED_BY_VG;
    	default :
    		return super.getColumnIdentifier(col);
        
    	}
    }
}
