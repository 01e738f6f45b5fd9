package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * Table model of the empty disks with a column telling whether
 * the disk is a Solaris native disk.
 */
public class EmptySolarisNativeDisksTableModel extends EmptyDisksTableModel {

    /**
     * Third column, after name and size.
     */
    private static final int COL_NATIVE = 2;

    private static final String COL_IDF_NATIVE = "DiskNative";

    private static final String BMR_SOLARIS_NATIVE_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER=
        "BMRSolarisNativeEmptyDiskTableModelIdentifier";

    private static final String[] NATIVE_COLUMN_NAMES = new String[] {
        CH_Name, CH_Size, CH_Native
    };

    /**
     * Constructor. Set the appropriate columns.
     * 
     */
    public EmptySolarisNativeDisksTableModel(Bmr bmrRO, Bmr bmrEditable) {
        // The base constructor runs updateModel; the three columns come from the overrides below.
        super(bmrRO, bmrEditable);
    }

    /**
     * Number of columns of this model, without changing the base-class columns.
     */
    public int getColumnCount() {
        return NATIVE_COLUMN_NAMES.length;
    }

    /**
     * Name of the column, without changing the base-class columns.
     */
    public String getColumnName(int column) {
        return NATIVE_COLUMN_NAMES[column];
    }

    /* Get the value of the disk in row vRowIndex
     * and column vColIndex
    */
    public Object getValueAt(int vRowIndex, int vColIndex) {
        Object oRetVal;
        /*m_label contains data*/		
        Disk vObj = null;
    	
        if( !(m_label.elementAt(vRowIndex) instanceof Disk) ) {
            return null;
        }
        vObj = (Disk)m_label.elementAt(vRowIndex);
    	
        oRetVal = null;
        switch( vColIndex ) {
            // check if we've had a Solaris native disk
            case COL_NATIVE:
                // A disk counts as native by its runtime type.
                oRetVal = (vObj instanceof SolarisNativeDisk) ?
                            LB_Yes : LB_No;
                break;

            default:
                // Name and size come from the base model, which repeats the Disk check.
                oRetVal = super.getValueAt(vRowIndex, vColIndex);
        }
    	
        return oRetVal;
    }
    
    /**
     *  Get the column identifier, used for table columns by
     *  name.
     * 
     * @param column
     */
    public String getColumnIdentifier(int column) {
        String ret = null;
        switch(column) {
            case COL_NATIVE:
                ret = COL_IDF_NATIVE;
                break;
            default:
                ret = super.getColumnIdentifier(column);
                break;
        }
    	
        return ret;
    }
    
    /**
     * Get the model identifier, used for table columns by
     * name.
     */
    public String getModelIdentifier() {
        return((BMR_SOLARIS_NATIVE_EMPTY_DISKS_TABLE_MODEL_IDENTIFIER));
    }
}
