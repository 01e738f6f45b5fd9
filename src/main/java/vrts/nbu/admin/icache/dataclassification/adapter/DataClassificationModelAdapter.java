package vrts.nbu.admin.icache.dataclassification.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Every callback is a no-op, so a subclass overrides only the events it cares about. Being
 * abstract, the class cannot be created directly even though no method is abstract.
 */
public abstract class DataClassificationModelAdapter implements IDataClassificationModelListener {

    /**
     * invoked when a DataClasifiation List has been fetched
     * @param   event   the event that contains the fetched data classifications
     */
    public void dataClassificationListFetched( DataClassificationEvent event ) {}


    /**
     * invoked when a new dataclassification has been added
     * @param   event   the event that contains the data created
     */
    public void dataClassificationAdded( DataClassificationEvent event ) {}


    /**
     * invoked when a dataclassification has been updated
     * @param   event   the event that contains the data updated
     */
    public void dataClassificationUpdated( DataClassificationEvent event ) {}


   /**
     * invoked when an exception occurred while performing an asynchronous operation
     * @param   e   an event containing the exception that occurred
     */
    public void portalException( PortalExceptionEvent e ) {}

}
