package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.VolumeInfo;

/**
 * Table model of the empty disks.
 *
 */
public class EmptyDisksTableModel extends BMRBaseTableModel {

    /* columns definitions 
     */
    protected static String[] m_columnNames = {
        CH_Name, CH_Size
    };

    /**
     * Column indexes must match positions in m_columnNames. That array is static, so any
     * reassignment affects every instance.
     */
    protected static final int COL_NAME = 0;
    protected static final int COL_SIZE = 1;

    private static final String COL_IDF_NAME = "DiskName";
    private static final String COL_IDF_SIZE = "DiskSize";

    private static final String BMR_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER=
        "BMREmptyDiskTableModelIdentifier";

    /**
     * The read-only bmr supplies the volume info, and the editable bmr is passed on to find the
     * empty disks.
     */
    private Bmr m_bmrRO = null;
    private Bmr m_bmrEditable = null;
    private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);
    private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);

    public EmptyDisksTableModel(Bmr bmrRO, Bmr bmrEditable) {
        m_bmrRO = bmrRO;
        m_bmrEditable = bmrEditable;
        updateModel();
    }

    /**
     *  Update the model.
     * 
     */
    public void updateModel() {
        // Only the first VolumeInfo of the read-only bmr is used.
        updateModel(ECVolumesHelper.getEmptyDisks(
            (VolumeInfo ) Utilities.findFirstinVector(m_bmrRO.m_vVolumeInfo),
                                                           m_bmrEditable));
    }
    

    /* Get the value of the disk in row vRowIndex
     * and column vColIndex
     */
    public Object getValueAt(int vRowIndex, int vColIndex) {
        Object oRetVal;
        /*m_label contains data*/		
        Disk vObj = null;
    	
        // A row that is not a Disk shows null in every column.
        if( !(m_label.elementAt(vRowIndex) instanceof Disk) ) {
            return null;
        }
        vObj = (Disk)m_label.elementAt(vRowIndex);
    	
        oRetVal = null;
        switch( vColIndex ) {
            case COL_NAME:
                oRetVal = vObj.getName();
                break;
            case COL_SIZE:
                // Wrapped in SizeInUnits, matching getColumnClass, so the size column renders with
                // units and aligns right.
                oRetVal = new SizeInUnits( vObj.getLength() );
                break;
            default: 
        }
    	
        return oRetVal;
    }
    

    public Integer[] getColumnIndexesForRightAlignment(){
        return new Integer[] {new Integer(COL_SIZE)};
    }
    
    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     *Get the specific colum name 
     */
    public String getColumnName( int column) {
        return m_columnNames[column];
    }

    /**
     * Retrieve the small icon associated with the disk.
     * 
     * @param row
     */
    public Icon getSmallIcon(int row) {
        // The row must hold a Disk; unlike getValueAt, there is no type check here.
        if(((Disk)getRowObject(row)).getRestricted()) {
            return m_restrictedIcon;
        }
        return m_diskIcon;
    }
    


    /**
     *  Get the column identifier, used for table columns by
     *  name.
     * 
     * @param column
     * @return String column identifier
     */
    public String getColumnIdentifier(int column) {
        String ret = null;
        switch(column) {
            case COL_NAME:
                ret = COL_IDF_NAME;
                break;
            case COL_SIZE:
                ret = COL_IDF_SIZE;
                break;
            default:
                ret = null;
                break;
        }
    	
        return ret;
    }
    
    /**
     * Get the model identifier, used for table columns by
     * name.
     */
    public String getModelIdentifier() {
        return(BMR_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER);
    }
    

    /**
     * Return the class of the specific column value.
     * 
     */
    public Class getColumnClass( int columnIndex) {
        Class retClass = null;
        // Only the size column reports its own class; the other columns use the base model's
        // answer.
        if(columnIndex == COL_SIZE) {
            retClass = vrts.common.utilities.SizeInUnits.class;
        }
        else {
            retClass = super.getColumnClass(columnIndex);
        }
        return(retClass);
    }

}
