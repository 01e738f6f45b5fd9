package vrts.nbu.admin.icache.slp.adapter;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AbstractIterator;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;

/**
 *  Class to iterate through a list of Storage Service Destination Beans
 *
 */

public class StorageServiceDestinationIterator extends AbstractIterator {

	/**
	 * Lets subclasses start without a list.
	 */
	protected StorageServiceDestinationIterator(){}
	
    /**  
     * Constructor
     * 
     * @param ssInfoList A list of StorageServiceDestinationInfo objects.
     */

    public StorageServiceDestinationIterator(ArrayList ssInfoList) {
        super(ssInfoList);
    }
    
    public StorageServiceDestinationIterator(Object[] ssInfoList) {
        super(ssInfoList);
    }
    /**
     * @return StorageServiceDestinationInfo
     */
    public StorageServiceDestinationInfo nextStorageServiceDestinationInfo(){
        // Throws ClassCastException if the list holds anything other than
        // StorageServiceDestinationInfo.
        return (StorageServiceDestinationInfo)super.next(); 
    }
    
        
}
