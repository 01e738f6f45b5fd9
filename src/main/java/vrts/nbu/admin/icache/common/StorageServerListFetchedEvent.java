package vrts.nbu.admin.icache.common;

/** This class contains the storage server list fetched and its accessor. */
public class StorageServerListFetchedEvent {
    
    /**
     * The array is stored and returned as given: it may be null, and changes to it are shared.
     */
    private ArrayDiskStorageServerInfo[] m_storageServerList;
    
    public StorageServerListFetchedEvent(ArrayDiskStorageServerInfo[] result) {
        super();
        m_storageServerList = result;
    }
    
    public ArrayDiskStorageServerInfo[] getStorageServerList() {
        return m_storageServerList;
    }    
    
} //StorageServerListFetchedEvent
