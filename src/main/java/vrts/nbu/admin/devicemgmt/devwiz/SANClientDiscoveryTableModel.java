package vrts.nbu.admin.devicemgmt.devwiz;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;

/**
 * Table model over a list of FTClientInfo rows. Every cell is returned as a CollatableString.
 */
public class SANClientDiscoveryTableModel extends AbstractTableModel 
	implements VMultiViewModel, VMultiViewIconModel,LocalizedConstants {

	public static final int COL_ID_CH_NAME = 0;
	public static final int COL_ID_CH_STATE = 1;
	public static final int COL_ID_CH_USAGE_PREFERENCE = 2;
	public static final int COL_ID_CH_NUMFT_MEDIASERVER = 3;

	/**
	 * columnIDs and columnHeaders are parallel arrays. getValueAt switches on the column index
	 * against the COL_ID constants, so their order must match these values.
	 */
	private int columnIDs[] = { 
			COL_ID_CH_NAME,
			COL_ID_CH_STATE,
			COL_ID_CH_USAGE_PREFERENCE,
			COL_ID_CH_NUMFT_MEDIASERVER};
	private String columnHeaders[] = { 
			CH_Name, 
			CH_State, 
			CH_UsagePreference,
			CH_NumFATMediaServer };
	/**
	 * Stays null only after setData(null). getRowCount treats null as empty, but getRowObject and
	 * getValueAt do not.
	 */
	private ArrayList m_SanClientInfo = null;

    public SANClientDiscoveryTableModel() 
    {
    	this.m_SanClientInfo = new ArrayList();
    }

	public SANClientDiscoveryTableModel(ArrayList input) 
	{
		// This path does not create an empty list, so a null input leaves the list null.
		setData(input);
	}

    public void setData(ArrayList clientInfoList)
    {
    	// The caller's list is kept by reference, so later changes to it show without an event.
    	m_SanClientInfo = clientInfoList;
    	fireTableDataChanged();
    }

	/**
	  * Removes the specified set of object from the list.
	  * Also, fires a TableDataChanged event to update the UI.
	  */
    public void removeObject(ArrayList objectList)
    {
    	int counter;
    	if ( m_SanClientInfo != null )
        {
            for ( counter =0;counter < objectList.size(); counter ++ )
            {
            	// remove matches by equals and drops only the first equal element for each entry.
            	m_SanClientInfo.remove(objectList.get(counter));
            }
            fireTableDataChanged();
        }
    }

    /**
      * Replaces the matching SAN Client in the list with the given object.
      * Also, fires a TableDataChanged event to update the UI.
      */
     public void setChangedSANClient(Object SANClientObject)
     {
         // Matching is by equals, so a fresh object equal to a listed one replaces it in place. If
         // no element matches, nothing changes and no event fires.
         if ( m_SanClientInfo != null && m_SanClientInfo.contains(SANClientObject))
         {
             int index = m_SanClientInfo.indexOf(SANClientObject);
             m_SanClientInfo.set(index, SANClientObject);
             fireTableDataChanged();
         }
     }
    
	/**
	 * Icon of SAN Client.
	 */
	public static final ImageIcon m_ImageIcon = 
	           new ImageIcon(Util.getImage(Util.getURL(GFs_SAN_Client)));  
	 
	public Icon getSmallIcon(int modelRow) 
	{
		// Every row shows the same icon; the row index is ignored.
		return m_ImageIcon;
	}

	public Icon getLargeIcon(int modelRow)
	{
		return getSmallIcon(modelRow);
	}
	
	/**
	  * Returns the key for the given row object.
	  * The key is used to distinguish one row from another.
	  */
	public Object getRowKey(int rowNo) 
	{
		Object rowObject = null;
	    Object key = null;
	    // A row at or beyond the count gives a null key instead of an exception.
	    if(rowNo < getRowCount())
	    {
	       rowObject = m_SanClientInfo.get(rowNo);
	       if ( rowObject != null )
	        {
	            // Rows must be FTClientInfo; any other type fails this cast.
	            key = ((FTClientInfo)rowObject).getKey();
	        }
	    }
	    return key;
	}
    
	/**
	  * Returns the object for the given row.
	  */
    public Object getRowObject(int rowNo)
    {
       return m_SanClientInfo.get(rowNo);
    }	
	/**
	 * Returns the identifier of the data model. This value has no
	 * significance to the table model or UI. It is used to identify SAN
	 * client table models from others. To be unique, it is best to return the
	 * model's class. To be natural, the model should return a descriptive
	 * yet correct identifier. The returned value should not be null.
	 * 
	 * @return The model identifier
	 */
	public String getModelIdentifier() {
		return "SANClientDiscoveryTableModel";
	}

	/**
	 * Returns the identifier of a particular column.
	 * 
	 * @param col
	 *            The column of interest
	 * @return The identifier of the particular column
	 */
	public String getColumnIdentifier(int col) {
		// The identifier is the numeric id as text, e.g. column 2 gives "2".
		return String.valueOf(columnIDs[col]);
	}

	/**
	 * Returns the column class for the particular column in the
	 * table.
	 * 
	 * @param col
	 *            The column whose class is desired
	 * @return The class of the column
	 */
	public Class getColumnClass(int col) {
		// Matches getValueAt, which wraps every cell in a CollatableString.
		return CollatableString.class;
	}

	/**
	 * Get the number of rows in the model.
	 * 
	 * @return The number of rows in the backing system
	 */
	public int getRowCount() {
		int rows = 0;
		if (m_SanClientInfo != null)
			rows = m_SanClientInfo.size();

		return rows;
	}

	/**
	 * Get the number of columns in the model or table.
	 * 
	 * @return The number of columns
	 */
	public int getColumnCount() {
		return columnIDs.length;
	}

	/**
	 * Return an appropriate column name for the column. The column name is
	 * used in headers in GUI tables. Therefore, the returned value should be
	 * in proper language and localized.
	 * 
	 * @param col
	 *            The column for which the name is desired
	 * @return The name of the column
	 */
	public String getColumnName(int col) {
		return this.columnHeaders[col];
	}
	
	/**
	 * Return the value for the specified row and column. The returned
	 * value should not be null.
	 * 
	 * @param rowIndex
	 *            The index of the row which is desired
	 * @param colIndex
	 *            The index of the column which is desired
	 * @return The value for the specified row and column
	 */
	public Object getValueAt(int rowIndex, int colIndex) {
	    String strToDisplay = null;
		switch (colIndex) {
		case COL_ID_CH_NAME:
			strToDisplay = 
				((FTClientInfo)m_SanClientInfo.get(rowIndex)).getHostName();
			break;
		case COL_ID_CH_STATE:
			strToDisplay = ((FTClientInfo)m_SanClientInfo.get(rowIndex)).getFTServiceState().getName();
			break;
		case COL_ID_CH_USAGE_PREFERENCE:
			strToDisplay = ((FTClientInfo) m_SanClientInfo.get(rowIndex))
				.getFTUsageInfo().getFTUsagePreference()
				.getUsagePreferenceDisplayString();
			break;
		case COL_ID_CH_NUMFT_MEDIASERVER:
			strToDisplay = 
			    String.valueOf(((FTClientInfo)m_SanClientInfo.get(rowIndex)).getNumFTMediaServers());
		   break;
		default:
			// An unknown column gives an empty string, never null.
			strToDisplay = "";
		}
		return new CollatableString(strToDisplay);

	}
}
