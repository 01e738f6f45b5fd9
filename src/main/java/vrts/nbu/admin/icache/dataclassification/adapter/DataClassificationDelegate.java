/*
 * Runs data classification fetches, creates and updates through a portal on a SwingWorker, so the
 * calling method returns at once and results arrive later through listeners. Each asynchronous
 * method calls the portal in construct() and returns a single Object: either the resulting
 * iterator or the caught PortalException. In finished() it checks which one it got. Fetch results
 * go only to the listener passed to that call. Create and update results go to every listener
 * registered through addDCModelListener, while their failures go only to the passed exception
 * listener. The add, remove and fire methods share one listener list and its lock.
 */
package vrts.nbu.admin.icache.dataclassification.adapter;

import java.util.ArrayList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.dataclassification.DataClassificationPortal;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationInfo;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.intf.IDataClassificationPortal;

public class DataClassificationDelegate extends PortalImpl implements IDataClassificationDelegate {

    /**
     * Holds (listener class, listener) pairs, which the fire methods read back as a flat array of
     * alternating class and instance.
     */
    private javax.swing.event.EventListenerList m_listeners = new javax.swing.event.EventListenerList();
    /**
     * Held around every read and change of m_listeners, so an add or remove from another thread
     * waits until a running fire loop has finished.
     */
    private java.lang.Object m_listenersLock = new java.lang.Object();

    /**
     * Set once in the constructor; every operation in this class, sync or async, ends up calling
     * this portal.
     */
    private IDataClassificationPortal m_dataClassificationPortal = null;

    public DataClassificationDelegate( javax.security.auth.Subject subject, String host ) {
        super( subject, host );
        debugHeader_ = "DataClassificationDelegate-> ";

        debugPrint("Creating DataClassificationPortal");
        // The portal is built from the same subject and host given to this delegate.
        m_dataClassificationPortal = new DataClassificationPortal(subject, host);
    }

    /**
     * Fetches the full list but hands the listener only the names, wrapped through the ArrayList
     * constructor of DataClassificationEvent, so getDCListIterator on that event returns null.
     */
    public void fetchDataClassificationNameList( final IDataClassificationModelListener dataClassificationModelListener ) {
        // A new list is made for each call, so two overlapping name fetches never fill the same
        // list.
        final ArrayList dcNames = new ArrayList();
        
        debugPrint("fetchDataClassificationNameList: getting DC List Names");
        
        // Packs success and failure into one return value; finished() tells them apart with
        // instanceof.
        final SwingWorker dcWorker = new SwingWorker() {
            public Object construct() {
                DataClassificationIterator iter = null;
                
                debugPrint("fetchDataClassificationNameList: fetching DC start");
                Object myObject = null;
                try {
                    // The cache flag is fixed at true here, unlike fetchDataClassificationList,
                    // where the caller picks it.
                    iter = m_dataClassificationPortal.fetchDataClassificationNameList( true );
                    myObject = iter;
                }
                catch (PortalException pe) {
                    // The exception is returned instead of thrown, so it reaches finished() as the
                    // worker's value and can be passed on to the listener.
                    myObject = pe;
                }
                return myObject;
            }
            
            public void finished () {
                debugPrint("fetchDataClassificationNameList: DC received finish");
                
                // getValue hands back whatever construct() returned: an iterator or a
                // PortalException.
                Object listObj = this.getValue();
                
                //  fire an event indicating that an exception occurred
                if ( listObj instanceof PortalException ) {
                    debugPrint("fetchDataClassificationNameList: PortalException" + ((PortalException) listObj).getMessage());
                    // Only the listener passed to this call hears of the failure; listeners
                    // registered through addDCModelListener are not told.
                    dataClassificationModelListener.portalException( new PortalExceptionEvent( this, (PortalException)listObj) );
                }
                else {            
                    
                    DataClassificationIterator iter = (DataClassificationIterator) listObj;
                    
                    while ( iter.hasNext() )
                    {
                        DataClassificationInfo dcInfo = iter.nextDataClassificationInfo();
                        // Names are taken in iterator order; for example, records named A, B and C
                        // yield the list [A, B, C].
                        dcNames.add( dcInfo.getName() );
                    }

                    // Inside the anonymous worker, this is the SwingWorker, so the event source is
                    // the worker rather than the delegate.
                    DataClassificationEvent dcEvent = new DataClassificationEvent( this, dcNames  );
                    dataClassificationModelListener.dataClassificationListFetched( dcEvent );
                }
            }
        };

        // Returns right after starting; the listener is called later, from finished().
        dcWorker.start();            
    }


    /**
     * Blocking variant: the caller waits for the portal and gets PortalException thrown directly,
     * not delivered as an event.
     */
    public DataClassificationIterator fetchDataClassificationList(boolean isCacheValid) throws PortalException
    {
        debugPrint("fetchDataClassificationList: getting DC List");

       return m_dataClassificationPortal.fetchDataClassificationList(isCacheValid);
    }


    /**
     * Like fetchDataClassificationNameList, but it passes the caller's cache flag and gives the
     * listener the whole iterator, so getDCNamesList on the event returns null.
     */
    public void fetchDataClassificationList( final boolean isCacheValid, final IDataClassificationModelListener dataClassificationModelListener ) {

        final SwingWorker dcWorker = new SwingWorker() {
            public Object construct() {
                DataClassificationIterator iter = null;
                 debugPrint("fetchDataClassificationList: fetching DC start");
               Object myObject = null;
                try {
                    iter = m_dataClassificationPortal.fetchDataClassificationList( isCacheValid );
                    myObject = iter;
                }
                catch (PortalException pe) {
                    myObject = pe;
                }

                return myObject;
            }

            public void finished () {
                debugPrint("fetchDataClassificationList: DC received finish");
                
                Object listObj = this.getValue();

                //  fire an event indicating that an exception occurred
                if ( listObj instanceof PortalException ) {
                    debugPrint("fetchDataClassificationList: PortalException" + ((PortalException) listObj).getMessage());
                    // Failure goes only to the listener passed in, as in the name fetch.
                    dataClassificationModelListener.portalException( new PortalExceptionEvent( this, (PortalException)listObj) );
                }
                else {
                    // The event source is the worker object, not the delegate.
                    DataClassificationEvent sdcEvent = new DataClassificationEvent( this, ( DataClassificationIterator)listObj  );
                    dataClassificationModelListener.dataClassificationListFetched( sdcEvent );
                }

            }
        };

        dcWorker.start();
    }


    /**
     * On success the iterator returned by the portal is broadcast to every registered listener
     * through fireDataClassificationAdded. The exceptionListener hears only of failure, so a
     * caller must also register with addDCModelListener to learn that the create succeeded.
     */
    public void createNewDataClassification( final vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator iter, final PortalExceptionListener exceptionListener ) {
        final SwingWorker dcWorker = new SwingWorker() {
            public Object construct() {
                
                DataClassificationIterator retDCIter = null;
                debugPrint("createNewDataClassification: creating new DC start");
                Object retObj = null;
                try {
                    retDCIter = m_dataClassificationPortal.createNewDataClassification( iter );
                    retObj = retDCIter;
                }
                catch (PortalException pe) {
                    retObj = pe;
                }
                return retObj;
            }

            public void finished () {
                debugPrint("createNewDataClassification: created new DC finish");
                Object returnObject = this.getValue();

                //  fire an event indicating that an exception occurred
                if ( returnObject instanceof PortalException ) {
                    debugPrint("createNewDataClassification: PortalException" + ((PortalException) returnObject).getMessage());
                    // Only the exception listener passed to this call is told; registered model
                    // listeners get no event for a failed create.
                    exceptionListener.portalException( new PortalExceptionEvent( this, (PortalException)returnObject ) );
                }
                else {
                    DataClassificationEvent dcEvent = new DataClassificationEvent( this, ( DataClassificationIterator)returnObject  );
                    // Called from finished(), after the portal call has returned.
                    fireDataClassificationAdded( dcEvent );
                }
            }
        };

        dcWorker.start();
    }
    


    /**
     * Same flow as createNewDataClassification, except that success is broadcast through
     * fireDataClassificationUpdated.
     */
    public void updateDataClassification( final vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator iter, final PortalExceptionListener exceptionListener ) {

        final SwingWorker dcWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("updateDataClassification: Modified DC start");
                DataClassificationIterator retDCIter = null;
                Object retObj = null;
                try {
                    retDCIter = m_dataClassificationPortal.updateDataClassification( iter );
                    retObj = retDCIter;
                }
                catch (PortalException pe) {
                    retObj = pe;
                }
                return retObj;
            }

            public void finished () {
                debugPrint("updateDataClassification: Modified DC finish");
                Object returnObject = this.getValue();

                //  fire an event indicating that an exception occurred
                if ( returnObject instanceof PortalException ) {
                    debugPrint("updateDataClassification: PortalException" + ((PortalException) returnObject).getMessage());
                    exceptionListener.portalException( new PortalExceptionEvent( this, (PortalException)returnObject ) );
                }
                else {
                     DataClassificationEvent dcEvent = new DataClassificationEvent( this, ( DataClassificationIterator)returnObject  );
                    // Every registered listener gets the updated iterator; the exceptionListener
                    // is not told of success.
                    fireDataClassificationUpdated( dcEvent );
                }
            }
        };

        dcWorker.start();
    }



    /**
     * EventListenerList ignores a null listener and keeps duplicates, so a listener added twice is
     * notified twice per event.
     */
    public void addDCModelListener( IDataClassificationModelListener listener )
    {
        synchronized ( m_listenersLock ) {
            m_listeners.add( IDataClassificationModelListener.class, listener );
        }
    }



    /**
     * Removes only the most recently added matching entry; removing a listener that is not present
     * does nothing.
     */
    public void removeDCModelListener( IDataClassificationModelListener listener )
    {
        synchronized ( m_listenersLock ) {
            m_listeners.remove( IDataClassificationModelListener.class, listener );
        }
    }



    /**
     * Walks the pairs from the end, so later-added listeners are called first. For example, with
     * two listeners the array has length 4 and i visits 2, then 0.
     */
    protected void fireDataClassificationFetched( DataClassificationEvent event )
    {
        synchronized ( m_listenersLock ) {
            Object[] listeners = m_listeners.getListenerList();

            //  process the listeners in last to first order
            for ( int i = ( listeners.length - 2 ); i >= 0; i -= 2 )
            {
                    // The class slot is compared by identity; the instance in slot i+1 is cast
                    // only after this check passes.
                    if ( listeners[i] == IDataClassificationModelListener.class )
                    {
                        ( ( IDataClassificationModelListener )listeners[i+1] ).dataClassificationListFetched( event );
                    }
            }
        }
    }



    /**
     * Same last-to-first loop, calling dataClassificationAdded while m_listenersLock is held.
     */
    protected void fireDataClassificationAdded( DataClassificationEvent event )
    {
        synchronized ( m_listenersLock ) {
            Object[] listeners = m_listeners.getListenerList();

            //  process the listeners in last to first order
            for ( int i = ( listeners.length - 2 ); i >= 0; i -= 2 )
            {
                    if ( listeners[i] == IDataClassificationModelListener.class )
                    {
                        ( ( IDataClassificationModelListener )listeners[i+1] ).dataClassificationAdded( event );
                    }
            }
        }
    }



    /**
     * Same loop again, calling dataClassificationUpdated; a listener that throws stops delivery to
     * the earlier-added listeners.
     */
    protected void fireDataClassificationUpdated( DataClassificationEvent event )
    {
        synchronized ( m_listenersLock ) {
            Object[] listeners = m_listeners.getListenerList();

            //  process the listeners in last to first order
            for ( int i = ( listeners.length - 2 ); i >= 0; i -= 2 )
            {
                    if ( listeners[i] == IDataClassificationModelListener.class )
                    {
                        ( ( IDataClassificationModelListener )listeners[i+1] ).dataClassificationUpdated( event );
                    }
            }
        }
    }
}
