package vrts.nbu.admin.devicemgmt;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;

/**
 * Model class for FT clients.
 * @see vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo
 */
public class SANClientTableModel extends AbstractTableModel
implements VMultiViewModel, VMultiViewIconModel, LocalizedConstants {

    /**
     * These IDs double as column indexes. getValueAt switches on the column index against them,
     * and columnHeaders must list the headers in the same order.
     */
    protected static final int COL_ID_CH_NAME	= 0;
    protected static final int COL_ID_CH_STATE = 1;	
    protected static final int COL_ID_CH_USAGE_PREFERENCE = 2;	
    protected static final int COL_ID_CH_NUMFT_MEDIASERVER = 3;
    protected static final int COL_ID_CH_BACKUP_WAIT_PERIOD = 4;
    protected static final int COL_ID_CH_RESTORE_WAIT_PERIOD = 5;
    protected int columnIDs[] = { COL_ID_CH_NAME, COL_ID_CH_STATE, 
						  COL_ID_CH_USAGE_PREFERENCE, COL_ID_CH_NUMFT_MEDIASERVER,
                              COL_ID_CH_BACKUP_WAIT_PERIOD, COL_ID_CH_RESTORE_WAIT_PERIOD};
    
    
    protected String columnHeaders[] = {CH_Name,
											CH_State,
						 					CH_UsagePreference,
											CH_NumFATMediaServer,
                                            CH_BackupWaitPeriod,
											CH_RestoreWaitPeriod};
    // table model lists for SAN client data
    private ArrayList m_SanClientInfo = null;
    
    /**
     * Starts with an empty list, so the table shows no rows until setData is called.
     */
    public SANClientTableModel()
    {
        m_SanClientInfo = new ArrayList();        
    }
    public SANClientTableModel(ArrayList sanclientinfo)
    {
        setData(sanclientinfo);
    }
    
    /**
     * set the data in the model
     * @param sanclientinfo contains the lists of FTClientInfo SAN Clients.
     */
    public void setData(ArrayList sanclientinfo)
    {    
        // The passed list is kept by reference, not copied. A null list is allowed and gives zero
        // rows.
        m_SanClientInfo = sanclientinfo;
        fireTableDataChanged();
	}
    
    /**
     * remove the SAN clients
     * @param sanclientinfo contains the lists of FTClientInfo SAN Clients.
     */
    public void removeObject(ArrayList sanclientinfo)
    {    
        // Each element is matched with equals and removed once; elements not in the list are
        // ignored. A null model list skips removal and fires no event.
        if(m_SanClientInfo != null)
        {
            for(int i =0; i < sanclientinfo.size(); i++)
            {
                m_SanClientInfo.remove(sanclientinfo.get(i));
            }            
            fireTableDataChanged();
        }
    }
	public void setChangedSANClient(Object changedObject)
	{
		// Puts changedObject in place of the first element equal to it, so the updated object
		// takes over that row. Objects not in the list are ignored.
		if(m_SanClientInfo != null  && m_SanClientInfo.contains(changedObject))
		{
			int index = m_SanClientInfo.indexOf(changedObject);
            m_SanClientInfo.set(index,changedObject);
            fireTableDataChanged();

		}
	}
    
    /**
     * 
     * This icon image is shared for all FT clients.
     */
	public static final ImageIcon m_ImageIcon = new ImageIcon(
                                  Util.getImage(Util.getURL(GFs_SAN_Client)));

    /**
     * returns the small icon
     * @param n the index number.
     * @return Icon the icon for FT clients.
     */
	public Icon getSmallIcon(int n)
    {
		// Every row gets the same icon; n is ignored.
		return m_ImageIcon;
    }

    /**
     * returns the large icon
     * @param n the index number.
     * @return Icon the icon for FT clients.
     */
	public Icon getLargeIcon(int n)
    {
		return getSmallIcon(n);
    }
    /**
     * return the key corresponding to the index
     * @param n the index number.
     * @return Object the key of the client
     */
    public Object getRowKey(int n) {
        // An index at or past the row count, or a null row, gives a null key.
        if (n < getRowCount()) {
            Object obj = m_SanClientInfo.get(n);
            if (obj != null) {
                return ((FTClientInfo)obj).getKey();
            }
            else
                return null;
        }
        else
            return null;
    }
    /**
     * return the object corresponding to the given row number
     * @param n the index number.
     */
    public Object getRowObject(int n)
    {
        return m_SanClientInfo.get(n);
    }

    /**
     * returns the model identifier
     * @return String The unique string identifying the model.
     */
    public String getModelIdentifier() {
        return "SANClientTableModel"; 
    }
    
    /**
     * returns the column finder ID
     * @param n the index number.
     * @return String The unique string identifying the column.
     */
	public String getColumnIdentifier(int n)
    {
        // The identifier is the column ID as text; for example column 3 gives "3".
        return String.valueOf(columnIDs[n]);
    }
    
    /**
     * returns the column class
     * @param n the index number.
     * @return Class The the Collatable string for column.
     */
	public Class getColumnClass(int n)
    {
    	return CollatableString.class;
    }

    /**
     * return the number of rows in the model
     * @return int The number of rows.
     */
    public int getRowCount()
    {
		int nCount = 0;
        if (m_SanClientInfo != null)
            nCount = m_SanClientInfo.size();
        return nCount;
    }

    /**
     * return the number of columns in the model
     * @return int The number of columns.
     */
	public int getColumnCount()
    {
		return columnIDs.length;
    }

    /** 
     * returns the column name of the model.
     * @param n the index of the column.
     * @return String The column name.
     **/
	public String getColumnName(int n)
    {
		return columnHeaders[n];
    }

    /** 
     * getValueAt returns the string object to display for the row and column
     * @param rindex the row number.
     * @param cindex the column number.
     * @return Object The string value/CollatableString value to display to the user.
     */
	public Object getValueAt(int rindex, int cindex)
    {
		// Every value, numbers included, is wrapped as a CollatableString to match getColumnClass.
		// Unknown columns give an empty string.
		String szVal = "";
        switch (cindex)
        {
        case COL_ID_CH_NAME:

			szVal = ((FTClientInfo)m_SanClientInfo.get(rindex)).getHostName();
               break;
				
		case COL_ID_CH_STATE:

			szVal = (((FTClientInfo)m_SanClientInfo.get(rindex)).getFTServiceState ()).getName();
			break;

		case COL_ID_CH_USAGE_PREFERENCE:

			szVal = ((FTClientInfo)m_SanClientInfo.get(rindex)).getFTUsageInfo().getFTUsagePreference().getUsagePreferenceDisplayString();
			break;

		case COL_ID_CH_NUMFT_MEDIASERVER:

			szVal = String.valueOf(((FTClientInfo)m_SanClientInfo.get(rindex)).getNumFTMediaServers());
			break;

		case COL_ID_CH_BACKUP_WAIT_PERIOD :

            szVal = getBackupWaitPeriod(rindex);
			break;

		case COL_ID_CH_RESTORE_WAIT_PERIOD :

            szVal = getRestoreWaitPeriod(rindex);
			break;

		default:

		  	szVal = "";
		}        
        return new CollatableString(szVal);
     }


	private String getBackupWaitPeriod(int rindex)
	{
	   String returnStr = LB_DashDash;
	   int backupWaitPeriod = ((FTClientInfo)m_SanClientInfo.get(rindex)).getFTUsageInfo().getBackupWaitPeriod ();
       // A wait period of 0 is shown as LB_DashDash; any other value is shown as its number, e.g.
       // 30 shows "30".
       if( backupWaitPeriod != 0)
	   {
           returnStr = String.valueOf(backupWaitPeriod);
	   }
	   return returnStr;
	}

	private String getRestoreWaitPeriod(int rindex)
	{
	   String returnStr = LB_DashDash;
	   int restoreWaitPeriod = ((FTClientInfo)m_SanClientInfo.get(rindex)).getFTUsageInfo().getRestoreWaitPeriod ();
       // As with the backup period, 0 shows LB_DashDash and any other value shows the number.
       if( restoreWaitPeriod != 0)
	   {
           returnStr = String.valueOf(restoreWaitPeriod);
	   }
	   return returnStr;
	}
}
