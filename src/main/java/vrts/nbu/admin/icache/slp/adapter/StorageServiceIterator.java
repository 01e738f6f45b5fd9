package vrts.nbu.admin.icache.slp.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

/**
 *  Class to iterate through a list of Storage Service Beans
 */
 

public class StorageServiceIterator extends AbstractIterator {

	/**
	 * Lets subclasses start without a list.
	 */
	protected StorageServiceIterator(){}
	
    /**  
     * Constructor
     * 
     * @param ssnfoList A list of StorageServiceInfo objects.
     */

    public StorageServiceIterator(ArrayList ssnfoList) {
        super(ssnfoList);
    }
    
    public StorageServiceIterator(Object[] ssnfoList) {
        super(ssnfoList);
    }
    /**
     * @return StorageServiceInfo
     */
    public StorageServiceInfo nextStorageServiceInfo(){
        // Throws ClassCastException if the list holds anything other than StorageServiceInfo.
        return (StorageServiceInfo)super.next(); 
    }
    
        
}
