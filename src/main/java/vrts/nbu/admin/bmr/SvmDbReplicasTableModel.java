/*
 * Provides the rows and columns for a table of SVM database replicas, loaded once at construction
 * from one of two BMR configurations. The pane argument decides which configuration owns the rows:
 * pane 0 takes them from the first Bmr, and any other value swaps the pair. Each row is shown as
 * the slice that holds the replica, its size, and the name of its disk set. In pane 0, rows whose
 * volume already has a mapped target in the other configuration get a grayed icon.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
  * Table Model Class for Svm Db Replicas 
  */
public class SvmDbReplicasTableModel extends BMRBaseTableModel {
    
    
    /**
     * Order of the headers must match the COL_ index constants below.
     */
    private static final String[] m_columnNames = {
						    CH_Name,
						    CH_Size,
				                    CH_DiskSet
    } ;
    private static final int COL_NAME = 0;
    private static final int COL_SIZE = 1;
    private static final int COL_DISK_SET = 2;
    
    private static final String COL_IDF_NAME = "SvmDbReplicaName";
    private static final String COL_IDF_DISK_SET = "SvmDbReplicaDiskSet";
    private static final String COL_IDF_SIZE = "SvmDbReplicaSize";
    
    private static final String BMR_SVM_DBREP_TABLE_MODEL_IDENTIFIER  = "BMRSvmDbReplicasTableModelIdentifier";


    private Bmr m_bmrOwner =null;
    private Bmr m_bmrOther = null;

    private int m_pane = 0;

    private ImageIcon m_coloredIcon = new ImageIcon( URL_GF_Volumes );
    private ImageIcon m_grayedIcon  = new ImageIcon( URL_GF_VolumeGray );


    public SvmDbReplicasTableModel( Bmr bmrOwner, Bmr bmrOther, int pane ) {
	m_pane = pane;
	if ( m_pane == 0 ) {
	    m_bmrOwner = bmrOwner;
	    m_bmrOther = bmrOther;
	}
	else {
	    m_bmrOwner = bmrOther;
	    m_bmrOther = bmrOwner;
	}
	
        // Rows are read only here, so later changes in the owner configuration are not reflected
        // until a new model is built.
        Vector vets = VolFind.getSvmDbReplicas( m_bmrOwner );
        updateModel( vets );
    }


    public Object getValueAt( int row, int column  ) {
        
        // Any row object that is not an SvmVolume shows null in every column.
        if( !( m_label.elementAt( row )  instanceof SvmVolume ) ) 
            return null;
        
        SvmVolume replica = ( SvmVolume ) m_label.elementAt( row );

        switch( column ) {
            case COL_NAME:
                // The name column shows the slice that holds the replica, found by the replica's
                // name, or ST_Unknown when no slice matches.
                SolarisSlice tSlice = VolFind.findSliceforDbReplica( m_bmrOwner, replica.getName() );
                if( tSlice != null )
                    return tSlice.getName();
                else
                    return ST_Unknown;
            case COL_SIZE:
		// Wrapping the length in SizeInUnits matches the column class reported by getColumnClass
		// for this column.
		return new SizeInUnits( replica.getLength() );
            case COL_DISK_SET:
                // Looks up the replica's disk set by id among the owner's disk sets, falling back
                // to LB_None when the list is null or has no match.
                Vector diskSets =  VolFind.getDiskSets(m_bmrOwner.m_vSvmDiskSet);
                if( diskSets != null ) {
                    Object tObj = Bmr.getObjectById( diskSets, replica.getSvmDiskSetId() );
                    if( tObj != null )
                        return ( ( SvmDiskSet ) tObj ).getName();
                }
                return LB_None;
            default:
                return null;
        }
    }
    
    public int getColumnCount() {
        return m_columnNames.length;
    }
    
    public String getColumnName( int column ) {
        return m_columnNames[ column ];
    }

    public Icon getSmallIcon( int row ) {
        SvmVolume currVol = ( SvmVolume ) getRowObject( row );
	// Grays the icon only in pane 0 and only when the volume's id has a mapped target among the
	// other configuration's SVM volumes.
	if( m_pane == 0 && VolFind.findMappedTarget( currVol.getId(), m_bmrOther.m_vSvmVolume ) != null ) {
           return m_grayedIcon;
	}
	return m_coloredIcon;	
    }
    
    public String getColumnIdentifier( int column ) {
        switch( column ) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_DISK_SET:
                return COL_IDF_DISK_SET;
        }
        // Returns null for any index outside the three columns.
        return null; //should not happen
    }
    
    public Integer[] getColumnIndexesForRightAlignment() {
        // Only the size column is right-aligned.
        return new Integer[] {  new Integer( COL_SIZE ) };
    }


    public String getModelIdentifier() {
        return BMR_SVM_DBREP_TABLE_MODEL_IDENTIFIER;
    }


    public Class getColumnClass( int column ) {
        if( column == COL_SIZE ) {
            return SizeInUnits.class;
        } else
            return super.getColumnClass( column );
    }
}
