/*
 * Loads disk groups and storage units for a disk group status report and tells one registered
 * listener when the data is ready. fetchDiskInfo registers a one-shot adapter that, once disk
 * groups arrive, requests the storage units and rebuilds the lookup table; the listener is
 * notified when the storage units are refreshed, or at once on a portal error. A separate
 * persistent listener rebuilds the table whenever disk groups are added or deleted.
 * getDGStatusTableModel then builds a table model from the shared array, table and storage unit
 * data.
 */
package vrts.nbu.admin.reports2;

import java.util.Hashtable;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.StorageUnitModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class DGStatusReportDataGenerator implements vrts.nbe.LocalizedConstants{
	
	private UIArgumentSupplier m_uiArg;
	private ServerPortal m_serverPortal;
	private IDiskGroupDelegate m_dgDelegate;
    private DiskPoolChangeListener  diskChangeListener;
    private DiskPoolModelAdapter dgAdapter;	
    private StorageUnitPortal m_suAdapter;
    private StorageUnitInfo[]  stuInfoArray;
    private DiskStorageUnitAdapter suModelAdapter;
    private boolean isEmptyData = false;    
    
	private NBDiskGroupInfo[]  m_dgInfoArray;
	/**
	 * Keys are strings formatted from each disk group's name and server type, and each key maps to
	 * that disk group; the table is rebuilt whenever m_dgInfoArray changes.
	 */
	private Hashtable m_dgInfoHash;

	private IDataLoadedListener dataListener;
	private int debugLevel = 3;
    
	public DGStatusReportDataGenerator(UIArgumentSupplier bp_uiArg) {
		m_uiArg = bp_uiArg;
		m_serverPortal = PortalControl.getServerPortal(m_uiArg);
		m_dgDelegate = m_serverPortal.getDiskGroupDelegate();
		m_suAdapter = m_serverPortal.getStorageUnitAdapter();
		m_dgInfoHash = new Hashtable();
	}	
	
	/**
     * get all disk groups
     */
    public NBDiskGroupInfo[] getDiskGroups(){
        return m_dgInfoArray;
    }

	
	/**
	 * selectedServer must not be null, because equals is called on it; a key that is missing from
	 * the table passes null to the creator as the disk group.
	 */
	public DGStatusReportTableModel getDGStatusTableModel(String selectedServer) {
		DGStatusReportTableModel modelObj = null;
		
		// "0" selects all servers
		if (selectedServer.equals(String.valueOf(0))) {
			// The "0" path passes the whole table, while the other path passes only the single
			// disk group that was looked up.
			DGStatusReportTableModelCreator creator = new DGStatusReportTableModelCreator(m_dgInfoHash, stuInfoArray);
			modelObj = creator.getTableModel();
		} else {		
			DGStatusReportTableModelCreator creator =
				new DGStatusReportTableModelCreator((NBDiskGroupInfo) m_dgInfoHash.get(selectedServer), stuInfoArray);
			modelObj = creator.getTableModel();
		}
		
		return modelObj;
	}

	/**
    *
    * deregister with disk group delegate and stop listening to change events
    *
    */
   
    public synchronized void removeChangeListeners() {
        if (diskChangeListener != null) {
            m_dgDelegate.removeNBDGModelListener(diskChangeListener);
        }
    }
    
    /**
    *
    * create the change listener only once
    *
    */
    private synchronized void ensureDGChangeListener() {
        // Adds the listener only the first time, so repeated fetches do not stack duplicate change
        // listeners.
        if (diskChangeListener == null) {
            diskChangeListener = new DiskPoolChangeListener();
            m_dgDelegate.addNBDGModelListener(
            diskChangeListener);
        }
    }
        
   
    public void fetchDiskInfo(boolean fetch) {
		// A new adapter is made on each call. It removes itself after the first update or
		// exception.
		dgAdapter = new DiskPoolModelAdapter();
		m_dgDelegate.addNBDGModelListener(dgAdapter);
		ensureDGChangeListener();

		if (fetch) {
			m_dgDelegate.refreshNBDGList(dgAdapter);
		} else {
			m_dgDelegate.fetchNBDGList(dgAdapter);
		}	
	}
    
   private void prepareHashtable(){
    m_dgInfoHash.clear();
    // Sets isEmptyData to true when there are no disk groups, for example when the array is null
    // or has length 0.
    setDataNonEmpty(m_dgInfoArray == null || m_dgInfoArray.length <= 0);
    if (m_dgInfoArray != null) {
        for (int i=0; i<m_dgInfoArray.length; i++){
			String[] tempString = new String[2];
			tempString[0] = m_dgInfoArray[i].getName();
			tempString[1] = m_dgInfoArray[i].getServerType();
	    	// This key must match the selectedServer strings that getDGStatusTableModel receives.
	    	String serverName = Util.format(FMT_Server_Name_Type, tempString);
	    	m_dgInfoHash.put(serverName, m_dgInfoArray[i]);
	    }
	}

   }
    
    private void setDataNonEmpty(boolean isEmpty) {
    	    isEmptyData = isEmpty;
    }
    
   
    
    class DiskStorageUnitAdapter extends StorageUnitModelAdapter {
    	
		/**
		 * portalException
		 * 
		 * @param evt
		 *            PortalExceptionEvent
		 */
		public void portalException(PortalExceptionEvent evt) {

			Debug.println(this, debugLevel, "Portal Exception occured");

			ReportsDataManager.showNBUErrorMessage(
					m_uiArg.getFrame(), null, evt.getPortalException());

			notifyListener();
			
		}

		public void storageUnitRefreshed(StorageUnitModelEvent evt) {
        	
			// Notifies the listener only after a refresh; additions and deletions just replace the
			// stored array.
			stuInfoArray = evt.getStorageUnitInfo();
			
			notifyListener();

		}

		public void storageUnitAdded(StorageUnitModelEvent evt) {

			stuInfoArray = evt.getStorageUnitInfo();
	
		}

		public void storageUnitDeleted(StorageUnitModelEvent evt) {

			stuInfoArray = evt.getStorageUnitInfo();
	
		}
    	
    }
    
  class DiskPoolModelAdapter extends NBDGModelAdapter  {
  	
	public void diskGroupModelUpdated(NBDGModelEvent e){
		m_dgInfoArray = e.getNBDGModel();
		
        // The storage unit adapter is made and registered once and then reused on later loads,
        // while its data is requested again on every load.
        if (suModelAdapter == null) {
            suModelAdapter = new DiskStorageUnitAdapter();
            m_suAdapter.addStorageUnitModelListener(suModelAdapter);
        }

        m_suAdapter.getStorageUnitInfo(suModelAdapter);
        // Deregisters itself before rebuilding, keeping each DiskPoolModelAdapter to a single
        // load.
        m_dgDelegate.removeNBDGModelListener(this);
        prepareHashtable();
        
	}	
	
	
    
     /**
      * On an error the table is rebuilt from whatever array is currently stored, and the listener
      * is notified so the panel does not wait.
      */
     public void portalException(PortalExceptionEvent evt) {
     	ReportsDataManager.showNBUErrorMessage(m_uiArg.getFrame(), null, evt.getPortalException());
     	m_dgDelegate.removeNBDGModelListener(this);
     	prepareHashtable();
		notifyListener();
     }   
    }
    
    class DiskPoolChangeListener extends NBDGModelAdapter {
        /**
         * A single disk group was added.
         */
        public void diskGroupAdded(NBDGModelEvent e){
            m_dgInfoArray = e.getNBDGModel();
            prepareHashtable();
        }

        /**
         * Disk group to delete.
         */
        public void diskGroupsDeleted(NBDGModelEvent e){
            m_dgInfoArray = e.getNBDGModel();
            prepareHashtable();
        }

    }

   /**
     * register with the panel for getting notified when data is available
     */
    public void registerListener(IDataLoadedListener listener) {
        // Holds just one listener, and each call replaces the previous one; it has to be set
        // before any load ends, because notifyListener calls it directly.
        dataListener = listener;
    }
    
    /**
     * Notify the panel, data loading has completed
     *
     */
    private synchronized void notifyListener() {
        dataListener.dataLoaded();
    }
    
    /**
     * get all disk pools and STU data for instantiating the consumer panel
     *
     * @return NBDiskgroupInfo[]
     */
    public synchronized NBDiskGroupInfo[] getDiskPoolsAndStu(boolean fetch) {
        
    	// A load starts when a refresh is asked for or nothing has been loaded yet, but not after
    	// an earlier load found no disk groups; in that case, as with cached data, the listener is
    	// notified at once. The returned array may still be the earlier one, because loads finish
    	// later through the adapters.
    	if (fetch || m_dgInfoArray == null) {
        	if (!isEmptyData()) {
            	fetchDiskInfo(fetch);
        	} else {
            	notifyListener();
        	}
    	} else {
            notifyListener();
    	}

        return m_dgInfoArray;
    }

	
    public boolean isEmptyData() {
		return isEmptyData;
	}
	
}
