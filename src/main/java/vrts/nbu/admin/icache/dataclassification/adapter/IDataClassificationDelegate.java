package vrts.nbu.admin.icache.dataclassification.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;

/**
 * Fetch results go only to the listener passed in. Create and update report success to the
 * listeners registered through addDCModelListener and report failure only to the
 * PortalExceptionListener passed in.
 */
public interface IDataClassificationDelegate extends Portal {
    
     /**
     * fetches the names of all data classifications asynchronously
     * @param dcListener the listener notified with the list of names
     */
    public void fetchDataClassificationNameList( IDataClassificationModelListener dcListener );
    
    
    /**
     * This is the blocking fetch: it returns the iterator or throws on the caller's thread.
     */
    public DataClassificationIterator fetchDataClassificationList(boolean isCacheValid) 
    throws PortalException;
    
    /**
     * This is the asynchronous fetch. The event carries the iterator.
     */
    public void fetchDataClassificationList( boolean isCacheValid, IDataClassificationModelListener dataClassificationModelListener );
    
    
    /** 
     * Method to create a new data classification
     * @param dci the data classification iterator
     * @param pel the exception listener 
     */    
    public void createNewDataClassification( DataClassificationIterator dci, PortalExceptionListener pel ); 



    /** 
     * Method to update data classification details
     * @param dci the data classification iterator
     * @param pel the exception listener 
     */    
    public void updateDataClassification( DataClassificationIterator dci, PortalExceptionListener pel ); 
    
    
    
     /**
     * method to add a data classification model listener
     * @param   listener the data classification model listener to add
     */
    public void addDCModelListener( IDataClassificationModelListener listener );

    /**
     * method to remove a data classification model listener
     * @param   listener the data classification model listener to remove
     */
    public void removeDCModelListener( IDataClassificationModelListener listener );
    
    
}
