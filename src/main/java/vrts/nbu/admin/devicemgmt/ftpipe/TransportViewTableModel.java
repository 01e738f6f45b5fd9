/*
 * Table model for the fibre transport connections table, with one FTPipeInfo per row and seven
 * fixed columns. The constructor type picks the headers: CLIENT shows a server-name column and any
 * other value shows a client-name column. setData replaces the row list and fires a data-change
 * event. getValueAt and getColumnClass switch directly on the column index, which works because
 * each column ID equals its position in m_columnIDs.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.ArrayList;

import javax.swing.Icon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfo;

/**
* This class serves as the data model for the Fiber Transport
* Connections Table.
*/
public class TransportViewTableModel extends BaseInfoTableModel
    implements LocalizedConstants {

	/**
	 * Any constructor type other than CLIENT (0) is treated like SERVER.
	 */
	public static final int CLIENT = 0;
	public static final int SERVER = 1;
	
    private static final int COL_ID_CH_PIPE_ID = 0;
    private static final int COL_ID_CH_DIRECTION = 1;
    private static final int COL_ID_CH_TARGET_HOST_NAME = 2;
    /**
     * These IDs are chained from 2, so job ID is 3, server HBA 4, client HBA 5 and server LUN 6.
     */
    private static final int COL_ID_CH_JOB_ID = COL_ID_CH_TARGET_HOST_NAME + 1;
    private static final int COL_ID_CH_SERVER_HBA = COL_ID_CH_JOB_ID + 1;
    private static final int COL_ID_CH_CLIENT_HBA = COL_ID_CH_SERVER_HBA + 1;
    private static final int COL_ID_CH_SERVER_LUN = COL_ID_CH_CLIENT_HBA + 1;
    
    /**
     * The array lists IDs 0 to 6 in order, so a column's index equals its ID. getValueAt and
     * getColumnClass rely on this when they compare the index against the ID constants. Reordering
     * this array without changing those methods would show data under the wrong headers.
     */
    private int[] m_columnIDs = {COL_ID_CH_PIPE_ID,
								 COL_ID_CH_DIRECTION,
								 COL_ID_CH_TARGET_HOST_NAME,
								 COL_ID_CH_JOB_ID,
								 COL_ID_CH_SERVER_HBA,
								 COL_ID_CH_CLIENT_HBA,
								 COL_ID_CH_SERVER_LUN };
								  
    /**
     * Filled by the constructor with seven headers, matching the length of m_columnIDs.
     */
    private String[] m_columnHeaders = null;

	/**
	 * Null until setData receives a list; while null, getRowCount reports 0 rows.
	 */
	private ArrayList m_ftPipeInfo = null;
    
    
    public TransportViewTableModel( int type )
    {
			// With CLIENT the third column header is the server name. Otherwise it is the client
			// name. Either way the cell holds the pipe's target host name.
			if(type == CLIENT )
			{
	            m_columnHeaders = new String[] {
										CH_FT_Connection_Id,
										CH_Direction,
										CH_Server_Name,
										CH_Job_Id,
										vrts.nbu.LocalizedConstants.CH_ServerHBA,
										vrts.nbu.LocalizedConstants.CH_ClientHBA,
										vrts.nbu.LocalizedConstants.CH_ServerLUN };
			}
			else
			{
				m_columnHeaders = new String[] {
										CH_FT_Connection_Id,
										CH_Direction,
										CH_Client_Name,
										CH_Job_Id,
										vrts.nbu.LocalizedConstants.CH_ServerHBA,
										vrts.nbu.LocalizedConstants.CH_ClientHBA,
										vrts.nbu.LocalizedConstants.CH_ServerLUN };
				
			}
    }
    
    
    public TransportViewTableModel( int type, // CLIENT, SERVER
								    ArrayList data) 
    {
        this( type );
        setData( data );
    }

	// Set the data for this model.
	public void setData( ArrayList data ) 
	{
		// Keeps the given list itself. fireTableDataChanged makes listening tables re-read the
		// rows and the row count.
		this.m_ftPipeInfo = data;
		fireTableDataChanged();
	}
	
	
    /** 
     * Get the small Icon for the row. This is basically a Row call
     * on the table model. 
     */
    public Icon getSmallIcon( int row)
	{
		// No row has an icon, so this and getLargeIcon both return null.
		return null;
	}
    
    /** 
     * Get the large Icon for the row
     */
    public Icon getLargeIcon( int row ) {
        return getSmallIcon( row);
    }
    
    public Object getRowKey( int row ) {
		// The pipe ID, boxed as an Integer, identifies the row. Every element of the list must be
		// an FTPipeInfo, or the cast fails.
		return new Integer( ( (FTPipeInfo)m_ftPipeInfo.get(row)).getPipeId() );
    }
	
	public Object getRowObject( int row )
	{
		return (FTPipeInfo)m_ftPipeInfo.get( row );
	}

	public String getModelIdentifier()
	{
		return TransportViewTableModel.class.getName();
	}

    public String getColumnIdentifier( int col ) {
        // For example, column 3 yields the identifier "3".
        return String.valueOf( m_columnIDs[ col ] );
    }
    
    public Class getColumnClass(int col ) {
        // The pipe ID, HBA and LUN columns sort as integers. Job ID is shown as a collatable
        // string, even though it sits among the numeric columns.
        if (col == COL_ID_CH_PIPE_ID 
			|| col == COL_ID_CH_CLIENT_HBA 
			|| col == COL_ID_CH_SERVER_HBA 
			|| col == COL_ID_CH_SERVER_LUN) {
            return Integer.class;
        } 
        
        // if column is any of these, return a CollatableString
		else if (col == COL_ID_CH_DIRECTION || 
                 col== COL_ID_CH_TARGET_HOST_NAME ||
				 col == COL_ID_CH_JOB_ID ) {
            return CollatableString.class;
		} else {
            // Since all seven IDs are handled above, only indexes outside 0 to 6 reach the
            // superclass.
            return super.getColumnClass(col);
        }
    }
    
    /** 
     * Returns the total number of rows in the table.
     */
    public int getRowCount() {
        int count = 0;
        
        if ( this.m_ftPipeInfo != null )        
		{
			count = this.m_ftPipeInfo.size();
		}
        
        return count;
    }
    
    /** 
     * Returns the total number of columns in the table.
     */
    public int getColumnCount() {
        return m_columnIDs.length;
    }
    
    /**
     * Get the name of the column.
     */
    public String getColumnName(int columnIndex) {
        return m_columnHeaders[ columnIndex ];
    }
    
    /** 
     * Returns the object for the column ID in this row.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // An empty string is returned for any column index that matches no case.
        Object object = "";
		
		switch( columnIndex )
		{
            
            case COL_ID_CH_PIPE_ID :
				object = new Integer( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getPipeId() );
                break;
            
            case COL_ID_CH_DIRECTION :
                // Shows the name of the data-flow direction rather than the direction object
                // itself.
                object = getCollatableString
					( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getDataFlowDirection().getName() );
                break;

            
            case COL_ID_CH_TARGET_HOST_NAME:
                object = getCollatableString
					 ( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getTargetHostName());
                break;
				
			case COL_ID_CH_JOB_ID:
                object = getCollatableString
					( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getJobId());
                break;
            
			case COL_ID_CH_SERVER_HBA:
				object = new Integer( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getServerHBA() );
                break;
            
            case COL_ID_CH_CLIENT_HBA :
				object = new Integer( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getClientHBA() );
                break;
            
            case COL_ID_CH_SERVER_LUN :
				object = new Integer( ((FTPipeInfo)m_ftPipeInfo.get(rowIndex)).getServerLUN() );
                break;
        }
        
        return object;
    }
}
