package vrts.nbu.admin.icache.dataclassification.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This extends PortalExceptionListener, so one object can receive both the results and the
 * failures of an asynchronous call.
 */
public interface IDataClassificationModelListener extends PortalExceptionListener {
    
     /**
     * invoked when a data classification list has been fetched
     * @param   event   the event that contains the data classification list fetched data
     */
    public void dataClassificationListFetched( DataClassificationEvent event );


   /**
     * invoked when a data classification has been added
     * @param   event   the event that contains the data created
     */
    public void dataClassificationAdded( DataClassificationEvent event );


   /**
     * invoked when a data classification has been updated
     * @param   event   the event that contains the data updated
     */
    public void dataClassificationUpdated( DataClassificationEvent event );
}
