/*
 * Keeps the storage servers shown in the top table as a list in insertion order and maps each one
 * to four columns: name, type, snapshot flag and media server count. Rows are keyed by name plus
 * type, and deletion matches on both fields case-insensitively. Every mutator fires a full table
 * data change so the view redraws.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class OpenStorageServersTableModel extends BaseInfoTableModel {
       
         /**
          * getValueAt switches on the entries of columnIDs, so columnHeaders must stay parallel to
          * columnIDs.
          */
         private static final int COL_ID_CH_SERVER_NAME = 0;
         private static final int COL_ID_CH_DISK_TYPE = 1;
         private static final int COL_ID_CH_SNAPSHOT_ENABLED = 2;
         private static final int COL_ID_CH_NUM_MEDIA_SERVERS = 3;

        
         private int[] columnIDs =
             new int[] {
                 COL_ID_CH_SERVER_NAME,
                 COL_ID_CH_DISK_TYPE,
                 COL_ID_CH_SNAPSHOT_ENABLED,
                 COL_ID_CH_NUM_MEDIA_SERVERS};
         private String[] columnHeaders =
            		 new String[] {
                 LocalizedConstants.CH_Name,
                 LocalizedConstants.CH_Disk_Type,
                 LocalizedConstants.CH_Configured_For_Snapshots,
                 LocalizedConstants.CH_Media_Servers};
    
	private ArrayList m_storageServers = null;	
	public static final ImageIcon m_ImageIcon =
           new ImageIcon( Util.getImage(
				Util.getURL(LocalizedConstants.GFs_OpenStorage_Servers)));
    public static final ImageIcon m_CloudImageIcon =
           new ImageIcon( Util.getImage(
				Util.getURL("vrts/nbu/images/cloud-storage-server.gif")));
	public OpenStorageServersTableModel()
	{
		m_storageServers = new ArrayList();
	}
	
	/**
	 * For each requested server, removes at most the first entry whose name and type both match,
	 * ignoring case. The break is needed because the size was read before the loop and removal
	 * shifts later indexes. For example, with [a/AdvancedDisk, A/SharedDisk], deleting {A,
	 * AdvancedDisk} removes only index 0. Requests that match nothing are ignored.
	 */
	public void deleteStorageServers(StorageServerInfo[] serversToDelete) {
			int deletedServersLen = serversToDelete.length;
			
		for (int i = 0; i < deletedServersLen; i++)
		{
			int currentSTSServerCount = m_storageServers.size();
			StorageServerInfo delSTSServer = serversToDelete[i];
			for (int j=0;j<currentSTSServerCount;j++)
			{
				StorageServerInfo currentServer = (StorageServerInfo)m_storageServers.get(j);
				if(currentServer.getName().equalsIgnoreCase(delSTSServer.getName()) && 
				currentServer.getStsType().equalsIgnoreCase(delSTSServer.getStsType()))  
				{
					m_storageServers.remove(j);
					break;
				}
			}
				
		}
		
		fireTableDataChanged();			
	}

	public void addStorageServer(StorageServerInfo serverHostModel){
		m_storageServers.add(serverHostModel);
		fireTableDataChanged();
	}

	/**
	 * Passing a zero-length typed array makes toArray return a new StorageServerInfo array the
	 * size of the list.
	 */
	public StorageServerInfo[] getData() {
		StorageServerInfo[] storageServers = new StorageServerInfo[0];
		storageServers = 
		(StorageServerInfo[])m_storageServers.toArray(storageServers);
		
		return storageServers;
	}
	
	
	/**
	 * Copies into a new ArrayList because Arrays.asList returns a fixed-size list, and
	 * addStorageServer and deleteStorageServers must be able to change it.
	 */
	public void setData(StorageServerInfo[] storageServers){
    	m_storageServers.clear();
		m_storageServers = new ArrayList(Arrays.asList(storageServers));
    	fireTableDataChanged();
	}	
		
	/**
	 * Cloud-enabled servers get the cloud icon; all others get the standard icon.
	 */
	public Icon getSmallIcon(int row) {
        if (((StorageServerInfo) m_storageServers.get(row)).isCloudEnabled())
        	return m_CloudImageIcon;
        return m_ImageIcon;
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    /**
     * The key joins name and type with no separator; for example, "srv1" and "AdvancedDisk" give
     * "srv1AdvancedDisk".
     */
    public Object getRowKey(int row) {
    	return ((StorageServerInfo) m_storageServers.get(row)).getName()+((StorageServerInfo) m_storageServers.get(row)).getStsType();
    }
    
    public Object getRowObject(int row)
    {
    	return (StorageServerInfo) m_storageServers.get(row);
    }
    
    public String getColumnIdentifier(int column) {
    	return String.valueOf(columnIDs[column]);
    }
    
    public String getModelIdentifier()
    { 
    	return OpenStorageServersTableModel.class.getName(); 
    }
    
    public int getColumnCount()
    {
    	return columnIDs.length;
    }
    
    public int getRowCount()
    {
    	if(null == m_storageServers)
    		return 0;
    	return m_storageServers.size(); 	
    }
    
    public Object getValueAt(int row, int col)
    { 
    	switch (columnIDs[col])
        {
            case COL_ID_CH_SERVER_NAME:
                return ((StorageServerInfo) m_storageServers.get(row)).getName();
            case COL_ID_CH_DISK_TYPE:
                return ((StorageServerInfo) m_storageServers.get(row)).getStsType();
            case COL_ID_CH_SNAPSHOT_ENABLED:
                return (((StorageServerInfo) m_storageServers.get(row)).isSnapshotEnabled()? vrts.LocalizedConstants.LB_Yes: vrts.LocalizedConstants.LB_No);                  
            case COL_ID_CH_NUM_MEDIA_SERVERS:          
            	// A null media server list is shown as a count of 0.
            	if(((StorageServerInfo) m_storageServers.get(row)).getMediaServerList() != null)
            		return new Integer(((StorageServerInfo) m_storageServers.get(row)).getMediaServerList().length);
            	else 
            		return new Integer(0);
		}
        // Reached only for a column id that none of the cases handles.
        return null;
    }

    public String getColumnName(int column)
    {
    	return columnHeaders[column];
    }
}
