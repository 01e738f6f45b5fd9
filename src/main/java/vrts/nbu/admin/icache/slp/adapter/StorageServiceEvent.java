package vrts.nbu.admin.icache.slp.adapter;

import java.util.ArrayList;
import java.util.EventObject;

import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/** 
 * An event that carries storage service data to the model listeners.
 *
 * @see vrts.nbu.admin.icache.intf.ISLPModelListener
 */ 

  
public class StorageServiceEvent extends EventObject {
    /**
     * Each constructor sets just one of these four fields; the other three stay null. Listeners
     * must call the getter that matches the callback.
     */
    StorageServiceIterator         m_StorageServiceIterator = null;
    StorageServiceInfo             m_StorageServiceInfo = null;  
    private ArrayList			   m_ssNames = null;
    private StorageServiceValidationInfo[] m_ssValidationInfos;
   
    
    /**
     * Creates an event carrying a list of storage services.
     * 
     * @param arg0 Passed to superclass(EventObject)  
     * @param ssListIterator List of the storage services
     */
    public StorageServiceEvent(Object arg0, StorageServiceIterator ssListIterator) {       
        super(arg0);
        m_StorageServiceIterator = ssListIterator;      
    }
    
    public StorageServiceEvent(Object arg0, StorageServiceInfo ssInfo) {
    	super(arg0);
    	m_StorageServiceInfo= ssInfo;
    }
    
    /**
     * Used both for deleted names and for the successful entries of a suspend batch, so the list
     * may hold StorageServiceInfo objects rather than names.
     */
    public StorageServiceEvent(Object arg0, ArrayList deletedSSNamesList) {
    	super(arg0);
    	m_ssNames = deletedSSNamesList;
	}
    
    public StorageServiceEvent(Object arg0, StorageServiceValidationInfo[] validationInfos) {
		super(arg0);
		m_ssValidationInfos = validationInfos;
	}
    
 
     
    /**
     * @return StorageServiceIterator
     */
    public StorageServiceIterator getSSListIterator() {
        return m_StorageServiceIterator;
    }   
    public StorageServiceInfo getSSInfo() {
        return m_StorageServiceInfo;
    }
    
	public ArrayList getSSNamesList() {
		// Returned as given, not copied.
		return m_ssNames;
	}
	public StorageServiceValidationInfo[] getValidationInfos() {
		return m_ssValidationInfos;
	}
    
 
}
