package vrts.nbu.admin.reports2;

import java.util.Hashtable;

import javax.swing.SwingUtilities;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitListFilter;
import vrts.nbu.admin.icache.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The DsuStatusDataGenerator class is responsible for handling data management activity required by the reports
 * related to Disk Storage Units in a decoupled manner from the UI components and also from portal operation perspective.
 * The methods in this class are called by various UI components, such as panel that is used to enter query parameters
 * in order to retrieve the names of disk storage units and the view panel that needs to display the computed
 * statistics.
 */
public class DsuStatusReportDataGenerator implements NBUConstants, LocalizedConstants, ReportsConstants {

    /**
     * fetchDiskStorageUnits waits on this monitor, and DiskStorageUnitAdapter's callbacks release
     * it. The caller holds the monitor from registration until wait(), so a callback's notifyAll
     * cannot run before the wait begins.
     */
    private Object lockObjDiskSTUs = new Object();
    private UIArgumentSupplier m_uiArg = null;
    private ServerPortal serverPortal;
    private DiskStorageUnitAdapter suAdapter;
    private StorageUnitModelAdapter reportAdapter;
    private StorageUnitPortal storageUnitAdapter_;
    private IDataLoadedListener dataListener;
    private boolean isEmptyData = false;
    private StorageUnitInfo[] stuInfoArray;
    private Hashtable m_dsuInfoHash = null;
    private int debugLevel = 3;

    /**
     * Constructor for registering appropriate portal for the reports operation.
     * 
     * @param UIArgumentSupplier
     *            specified for this reports view
     */
    public DsuStatusReportDataGenerator(UIArgumentSupplier uIArgumentSupplier) {
        m_uiArg = uIArgumentSupplier;
        Debug.println(this, debugLevel, "Entered the constructor");
        this.serverPortal = PortalControl.getServerPortal(uIArgumentSupplier);
        this.storageUnitAdapter_ = serverPortal.getStorageUnitAdapter();
        m_dsuInfoHash = new Hashtable();
    }

    /**
     * This adapter is used by the blocking fetchDiskStorageUnits. Both the refresh and exception
     * callbacks must notifyAll, or the caller never returns.
     */
    class DiskStorageUnitAdapter extends StorageUnitModelAdapter {
       
		@Override
		public void portalException(PortalExceptionEvent pe) {
            Debug.println(this, debugLevel, "Portal Exception occured");
            synchronized (lockObjDiskSTUs) {
                lockObjDiskSTUs.notifyAll();
                Debug.println("--notified lockObjDiskSTUs: failure");
            }
            ReportsDataManager
                    .showNBUErrorMessage(m_uiArg.getFrame(), null, pe.getPortalException());
            notifyListener();
        }

        /**
         * Take the storage unit list retrieved from the portal. Make the list
         * available to required panels.
         * 
         * @param stuModelEvent
         *            event which was received from the portal.
         */
        @Override
		public void storageUnitRefreshed(StorageUnitModelEvent stuModelEvent) {
            Debug.println(this, debugLevel, "Entered storageUnitRefereshed method");
            // The array and hashtable are updated before notifyAll, so the woken caller reads the
            // new list in getSTUNameList.
            stuInfoArray = stuModelEvent.getStorageUnitInfo();
            prepareHashtable();
            notifyListener();
            synchronized (lockObjDiskSTUs) {
                lockObjDiskSTUs.notifyAll();
            }
        }

        /**
         * Add the new disk storage unit to the hashtable.
         * 
         */
        @Override
		public void storageUnitAdded(StorageUnitModelEvent modelEvent) {
            // Additions only refresh the cached data. Neither the listener nor a waiting caller is
            // notified.
            stuInfoArray = modelEvent.getStorageUnitInfo();
            prepareHashtable();
        }

        @Override
		public void storageUnitDeleted(StorageUnitModelEvent modelEvent) {
            // Deletions are handled the same way as additions: the cache is refreshed with no
            // notification.
            stuInfoArray = modelEvent.getStorageUnitInfo();
            prepareHashtable();
            return;
        }
    }

    /**
     * Get the list of disk storage units based on the disk type to be displayed in the DSU Name combo box of the Reports
     * input query panel.
     * 
     * @param Integer
     *            specifying the type of disk
     */
    public String[] fetchDiskStorageUnits(int diskType) {

        // This blocks the calling thread, which may be the event dispatch thread, until the portal
        // answers. An interrupt is swallowed, and the method continues with whatever stuInfoArray
        // holds.
        synchronized (lockObjDiskSTUs) {
            Debug.println(
                    this,
                    debugLevel,
                    "Placing the getStorageUnitInfo call on Storage Unit portal"
                            + ((Thread.currentThread()) + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                                    : " worker thread")));
            // A new adapter is created per call after the previous one is removed. suAdapter then
            // refers to the latest one, which removeChangeListeners later removes.
            if (suAdapter != null)
                storageUnitAdapter_.removeStorageUnitModelListener(suAdapter);
            suAdapter = new DiskStorageUnitAdapter();
            storageUnitAdapter_.addStorageUnitModelListener(suAdapter);
            storageUnitAdapter_.getStorageUnitInfo(suAdapter);
            try {
                Debug.println("--lockObjDiskSTUs: entering wait");
                lockObjDiskSTUs.wait();
                Debug.println("--lockObjDiskSTUs: came out of wait");
            } catch (InterruptedException e) {
                Debug.println("---lockObjDiskSTUs: interrupted, ignored.");
            }

        }
        Debug.println("--came out of lockObjDiskSTUs synch block");
        return getSTUNameList(diskType);
    }

    /**
     * diskType 0 selects every disk storage unit, and any other value filters by that type. Entry
     * 0 is always LB_ALL_Disk_Stu, so three units give four entries. A null filter result gives
     * just that one entry.
     */
    public String[] getSTUNameList(int diskType) {
        Debug.println(this, debugLevel, "Disk Type > " + diskType);
        StorageUnitInfo[] stuTmpInfoArray = null;
        StorageUnitListFilter suFilter = new StorageUnitListFilter();

        if (diskType == 0)
            stuTmpInfoArray = suFilter.getDiskSUList(stuInfoArray);
        else
            stuTmpInfoArray = suFilter.getDiskSUList(stuInfoArray, diskType);

        if (stuTmpInfoArray != null) {
            String[] stuNameArray = new String[stuTmpInfoArray.length + 1];
            stuNameArray[0] = LB_ALL_Disk_Stu;
            int stuNameIndex = 1;
            for (int index = 0; index < stuTmpInfoArray.length; index++, stuNameIndex++)
                stuNameArray[stuNameIndex] = stuTmpInfoArray[index].getLabel();
            Debug.println(this, debugLevel, "Exiting getSTUNameList method");
            return stuNameArray;
        }
        String[] stuNameArray = { LB_ALL_Disk_Stu };
        return stuNameArray;
    }

    /**
     * Determine the disk storage units to be used for generating report based on user selections and return its table
     * model.
     * 
     * @param String
     *            specifying the disk storage unit name
     * @param Integer
     *            specifying the disk type
     * @return BaseReportTableModel reports table model.
     */
    public BaseReportTableModel getStuTableModel(String stuName, int diskType) {
        StorageUnitInfo[] stuInfoToBeUsed = null;
        Debug.println(this, debugLevel, "DSU Name > " + stuName + "Disk Type > " + diskType);

        // A null name means every disk unit, optionally of one type. A non-null name is looked up
        // by label alone, and diskType is not applied.
        if (diskType != 0) {
            if (stuName == null) {
                stuInfoToBeUsed = (new StorageUnitListFilter()).getDiskSUList(stuInfoArray,
                        diskType);
            } else {
                stuInfoToBeUsed = getStorageUnit(stuName);

            }
        } else {
            if (stuName == null) {
                stuInfoToBeUsed = (new StorageUnitListFilter()).getDiskSUList(stuInfoArray);
            } else {
                stuInfoToBeUsed = getStorageUnit(stuName);
            }
        }

        // The argument is the emptiness flag itself: true when there is no unit to report. A name
        // missing from the hash yields null, so it counts as empty.
        setDataNonEmpty((stuInfoToBeUsed == null) || (stuInfoToBeUsed.length <= 0));
        DsuStatusReportTableModelCreator modelCreator = new DsuStatusReportTableModelCreator(
                stuInfoToBeUsed, m_dsuInfoHash);
        return modelCreator.getTableModel();
    }

    /**
     * Request the storage units from the portal and notify the registered listener once they are loaded.
     */
    public void fetchDataForReport() {
        // This adapter only notifies the data listener and never touches lockObjDiskSTUs, so
        // nothing blocks here. Results arrive asynchronously through dataLoaded.
        StorageUnitModelAdapter stAdapter = new StorageUnitModelAdapter() {
            
			@Override
			public void portalException(PortalExceptionEvent pe) {
                Debug.println(this, debugLevel, "Portal Exception occured");
                ReportsDataManager.showNBUErrorMessage(m_uiArg.getFrame(), null,
                        pe.getPortalException());
                notifyListener();
            }

           
            @Override
			public void storageUnitRefreshed(StorageUnitModelEvent stuModelEvent) {
                Debug.println(this, debugLevel, "Entered storageUnitRefereshed method");
                stuInfoArray = stuModelEvent.getStorageUnitInfo();
                prepareHashtable();
                notifyListener();
            }
        };
        Debug.println(
                this,
                debugLevel,
                "Placing the getStorageUnitInfo call on Storage Unit portal"
                        + ((Thread.currentThread()) + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
                                : " worker thread")));
        // This removes the adapter left by fetchDiskStorageUnits and any earlier report adapter
        // before registering this one.
        removeChangeListeners();
        reportAdapter = stAdapter;
        storageUnitAdapter_.addStorageUnitModelListener(stAdapter);
        storageUnitAdapter_.getStorageUnitInfo(stAdapter);
    }

    public boolean isEmptyData() {
        return isEmptyData;
    }

    /**
     * Get the StorageUnitInfo based on a given disk storage unit name.
     * 
     * @param String
     *            specifying the disk storage unit name
     * @return StorageUnitInfo[].
     */
    private StorageUnitInfo[] getStorageUnit(String dsuName) {
        // The result is null when no disk unit has that label; otherwise it has length 1.
        StorageUnitInfo[] tempSTUinfoArray = new StorageUnitInfo[1];
        tempSTUinfoArray[0] = (StorageUnitInfo) m_dsuInfoHash.get(dsuName);
        return (tempSTUinfoArray[0] == null) ? null : tempSTUinfoArray;
    }

    /**
     * This narrows stuInfoArray to disk units and re-keys the hash by label. If two units share a
     * label, the last one wins. It synchronizes on this instance, not on lockObjDiskSTUs.
     */
    private synchronized void prepareHashtable() {
        m_dsuInfoHash.clear();
        stuInfoArray = new StorageUnitListFilter().getDiskSUList(stuInfoArray);
        if (stuInfoArray != null) {
            for (int count = 0; count < stuInfoArray.length; count++)
                m_dsuInfoHash.put(stuInfoArray[count].getLabel(), stuInfoArray[count]);
        }
    }

    private void setDataNonEmpty(boolean isEmpty) {
        this.isEmptyData = isEmpty;
    }

	public void removeChangeListeners() {
        if (suAdapter != null)
            storageUnitAdapter_.removeStorageUnitModelListener(suAdapter);
        if (reportAdapter != null)
            storageUnitAdapter_.removeStorageUnitModelListener(reportAdapter);
	}

    public void registerListener(IDataLoadedListener listener) {
        dataListener = listener;
    }

    /**
     * registerListener must have been called first. A null listener throws NullPointerException
     * from the portal callbacks.
     */
    private synchronized void notifyListener() {
        dataListener.dataLoaded();
    }
}
