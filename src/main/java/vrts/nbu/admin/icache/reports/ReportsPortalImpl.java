package vrts.nbu.admin.icache.reports;

import java.util.Arrays;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;

/**
 * Portal for the report fetches. A fetch asked for while the same report with the same arguments
 * is fetched joins that fetch; any other fetch runs beside it.
 */
public final class ReportsPortalImpl extends PortalImpl implements ReportsPortal, VMConstants{

    /**
     * Always null at this point, since field initializers run after super() returns, so every
     * portal creates its own agent and all of its fetches use it.
     */
    ReportAgentForCLI m_commonReportAgent = null;
    protected String m_debugHeader;
    
  
    /**
     * Guards m_repWorking and the handover of m_repWorker between caller threads and the
     * event-dispatching thread.
     */
    private Object m_repWorkerLock = new Object();
    /**
     * True from the moment a fetch is claimed until UpdateModelEvent or UpdateDGModelEvent clears
     * it on the event-dispatching thread, for the fetch m_repWorker holds.
     */
    private boolean m_repWorking = false;
    private GetInfoSwingWorker m_repWorker = null;

    /**
     * Creates a ReportPortalImpl
     *
     * @param subject The subject associated with the request
     * @param serverName The nameof the server the ReportsPortal is created for
     */
    public ReportsPortalImpl(Subject subject, String serverName){
        super(subject, serverName);
        m_debugHeader = "ICACHE.ReportsPortal-> ";
    	if(m_commonReportAgent == null)
    	    m_commonReportAgent = new ReportAgentForCLI(subject, serverName);
    }
    
    /**
     * Fetches the images on media report in the background
     *
     * @param listener A listener for ICache reports events.
     * @param _clientName The nameof the client the report is on
     */
    public void getImagesOnMediaReport(final ReportsModelListener listener, 
                                       final String _clientName) {

        // A call made while the latest fetch is for the same report and arguments joins that
        // fetch, and its listener gets that fetch's result.
        final Object request = Arrays.asList("getImagesOnMediaReport", _clientName);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          // The flag is claimed under the lock, so only one caller goes on to build a worker. The
          // worker is created and started under the same lock, so a caller that sees the flag
          // always finds it.
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getImagesOnMediaReport: fetching report Info Start");
                // The first caller's listener is registered on the worker thread, not before
                // start(). This is still before the result comes back, because finished() only
                // runs after construct() returns.
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     // A PortalException is returned as the value rather than thrown, so
                     // finished() can route it to the failure listeners. A success value must be
                     // an Object[] or null, or the cast in UpdateModelEvent fails.
                     return m_commonReportAgent.getImagesOnMediaReport(_clientName);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                // SwingWorker calls finished() on the event-dispatching thread, so listeners are
                // called on that thread.
                UpdateModelEvent(this, value);
                debugPrint("getImagesOnMediaReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }
    
    /**
     * Fetches the images on tape report in the background
     *
     * @param listener A listener for ICache reports events.
     * @param _clientName The client the report is on
     * @param _mediaID The mediaID the report is on
     */
    public void getImagesOnTapeReport(final ReportsModelListener listener,
                                      final String _clientName, 
                                      final String _mediaID) {

        final Object request = Arrays.asList("getImagesOnTapeReport", _clientName, _mediaID);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getImagesOnMediaReport: fetching report Info Start");
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     return m_commonReportAgent.getImagesOnTapeReport(_clientName, _mediaID);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                UpdateModelEvent(this, value);
                debugPrint("getImagesOnMediaReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }
    
    /**
     * Same single-fetch rule as getImagesOnMediaReport. The result goes to success listeners
     * through getImagesOnMediaReport.
     */
    public void getImagesOnDiskReport(final ReportsModelListener listener,
                                      final String _clientName, 
                                      final String _path,
                                      final int _diskType) {

        final Object request = Arrays.asList("getImagesOnDiskReport", _clientName, _path, _diskType);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getImagesOnDiskReport: fetching report Info Start");
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     return m_commonReportAgent.getImagesOnDiskReport(_clientName, _path, _diskType);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                UpdateModelEvent(this, value);
                debugPrint("getImagesOnDiskReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }

    /**
     * The only fetch whose result is delivered through getImagesOnDiskGroupReport on the
     * listeners, through UpdateDGModelEvent.
     */
    public void getImagesOnDiskGroupReport(final ReportsModelListener listener,
                                      final String _clientName, 
                                      final String _path,
                                      final String _diskTypeString,
                                      final String _diskGroupName,
                                      final String _diskVolumeName) {

        final Object request = Arrays.asList("getImagesOnDiskGroupReport", _clientName, _path, _diskTypeString, _diskGroupName, _diskVolumeName);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getImagesOnDiskGroupReport: fetching report Info Start");
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     return m_commonReportAgent.getImagesOnDiskGroupReport(_clientName, _path, _diskTypeString, _diskGroupName, _diskVolumeName);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                // Disk-group results need the DG notifier. UpdateModelEvent would call
                // getImagesOnMediaReport instead.
                UpdateDGModelEvent(this, value);
                debugPrint("getImagesOnDiskGroupReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }
            
    /**
     * The media, tape and disk log reports also reach success listeners through their
     * getImagesOnMediaReport callback.
     */
    public void getMediaLogsReport(final ReportsModelListener listener,
                                      final String _mediaServer, 
                                      final long _startTime,
                                      final long _endTime) {

        final Object request = Arrays.asList("getMediaLogsReport", _mediaServer, _startTime, _endTime);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getMediaLogsReport: fetching report Info Start");
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     return m_commonReportAgent.getMediaLogsReport(_mediaServer, _startTime, _endTime);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                UpdateModelEvent(this, value);
                debugPrint("getMediaLogsReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }
            
    public void getTapeLogsReport(final ReportsModelListener listener,
                                      final String _mediaServer, 
                                      final long _startTime,
                                      final long _endTime) {

        final Object request = Arrays.asList("getTapeLogsReport", _mediaServer, _startTime, _endTime);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getTapeLogsReport: fetching report Info Start");
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     return m_commonReportAgent.getTapeLogsReport(_mediaServer, _startTime, _endTime);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                UpdateModelEvent(this, value);
                debugPrint("getTapeLogsReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }

    public void getDiskLogsReport(final ReportsModelListener listener,
                                      final String _mediaServer, 
                                      final String _diskType,
                                      final long _startTime,
                                      final long _endTime) {

        final Object request = Arrays.asList("getDiskLogsReport", _mediaServer, _diskType, _startTime, _endTime);
        synchronized(m_repWorkerLock) {
          if (m_repWorking && request.equals(m_repWorker.m_request)) {
              // A fetch is already running; attach the listeners to it and return
              m_repWorker.addSuccessListener(listener);
              m_repWorker.addFailureListener(listener);
              return;
          }
          m_repWorking = true;              
                
        m_repWorker = new GetInfoSwingWorker(request) {
            public Object construct() {
                debugPrint("getDiskLogsReport: fetching report Info Start");
                addSuccessListener(listener);
                addFailureListener(listener);
                try {
                     return m_commonReportAgent.getDiskLogsReport(_mediaServer, _diskType, _startTime, _endTime);
                } catch (PortalException e) {
                         return e;
                }
            }
            
            //Runs on the event-dispatching thread
            public void finished() {
                Object value = getValue();
                UpdateModelEvent(this, value);
                debugPrint("getDiskLogsReport: fetching report Info Finished");           
            }
        };
        m_repWorker.start();
        }
    }

    
    /**
     * Ends the given worker's fetch and fans the result out to every listener that joined it.
     */
    private void UpdateModelEvent(GetInfoSwingWorker worker, Object o) {
        PortalExceptionEvent e = null;
        ReportsModelEvent event = null;
        
        debugPrint("UpdateModelEvent: Update report Event Info Start");
        synchronized( m_repWorkerLock ) {
            // The flag is cleared before listeners run. A listener that starts a new report from
            // its callback, on this same thread, re-enters the lock and starts a fresh worker
            // instead of joining this finished one.
            if (worker == m_repWorker) {
                m_repWorking = false;
            }
            if(o instanceof PortalException) {
                e = new PortalExceptionEvent(this, (PortalException)o);
                worker.notifyFailureListeners(e);
                debugPrint("UpdateModelEvent: Notify Portal Exception");
            } else {
                    // A null value passes this cast and reaches listeners as a null array.
                    event = new ReportsModelEvent(this, (Object[])o, 0);
                    worker.notifySuccessListeners(event); 
                    debugPrint("UpdateModelEvent: Update report Event Info Finished");
            }
        }
    }

    /**
     * Same as UpdateModelEvent, except success listeners are called through
     * getImagesOnDiskGroupReport.
     */
    private void UpdateDGModelEvent(GetInfoSwingWorker worker, Object o) {
        PortalExceptionEvent e = null;
        ReportsModelEvent event = null;
        
        debugPrint("UpdateModelEvent: Update report Event Info Start");
        synchronized( m_repWorkerLock ) {
            if (worker == m_repWorker) {
                m_repWorking = false;
            }
            if(o instanceof PortalException) {
                e = new PortalExceptionEvent(this, (PortalException)o);
                worker.notifyFailureListeners(e);
                debugPrint("UpdateModelEvent: Notify Portal Exception");
            } else {
                    event = new ReportsModelEvent(this, (Object[])o, 0);
                    worker.notifySuccessDGListeners(event); 
                    debugPrint("UpdateModelEvent: Update report Event Info Finished");
            }
        }
    }
    
    /**
     * A convenience class extending SwingWorker to simplify collecting interesting data of fetching information about reports and notify
     * relevant listeners as and when they are received.
     * 
     */
     
    abstract class GetInfoSwingWorker extends SwingWorker {
        
        /**
         * The report and the arguments this worker fetches.
         */
        final Object m_request;

        GetInfoSwingWorker(Object request) {
            m_request = request;
        }

        /**
         * Serializes registration, which happens on caller threads and the worker thread, with
         * notification on the event-dispatching thread.
         */
        private Object m_listenerLock = new Object();
        EventListenerList    m_workerListeners = new EventListenerList();
        
        /**
         * Add a listener to listen to Success Listener
         * 
         * @param listener:  The ReportsModelListener listener
         */
        protected void addSuccessListener(ReportsModelListener listener) {
            // A null listener is skipped here. For failures the null case relies on
            // EventListenerList.add, which ignores a null listener.
            if (listener != null) {
                synchronized(m_listenerLock) {
                    m_workerListeners.add(ReportsModelListener.class, listener);
                }
            }
        }
        
        /**
         * Add a listener to listen to exception event
         * 
         * @param listener:  The PortalExceptionListener listener
         */
        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized(m_listenerLock) {
                // A ReportsModelListener is also registered here, so one listener object gets both
                // success and failure calls. Adding the same listener twice makes it get called
                // twice.
                m_workerListeners.add(PortalExceptionListener.class, listener);
            }
        }    
       
        /**
         * Notifies all listeners that have registered interest for 
         * report generated event
         * 
         * @param event
         * 
         */

        protected void notifySuccessListeners(ReportsModelEvent event) {
            synchronized(m_listenerLock) {
                // getListenerList holds class/listener pairs, so the walk starts at length-2 and
                // steps by two. For example, with two listeners of each type the length is 8 and
                // the class slots are 6, 4, 2 and 0. The last registered listener is called first.
                Object[] listeners = m_workerListeners.getListenerList();

                // Process the listeners list in reverse order
                for (int i = listeners.length-2; i >= 0; i -= 2) {
                    // The class is compared by identity. That is how EventListenerList tells the
                    // two listener kinds apart when one object is registered under both.
                    if (listeners[i] == ReportsModelListener.class) {
                        ((ReportsModelListener)listeners[i+1]).getImagesOnMediaReport(event);
                    }
                }
            }
        }
        
        /**
         * Notifies all listeners that have registered interest for 
         * report generated event
         * 
         * @param event
         * 
         */

        protected void notifySuccessDGListeners(ReportsModelEvent event) {
            synchronized(m_listenerLock) {
                Object[] listeners = m_workerListeners.getListenerList();

                // Process the listeners list in reverse order
                for (int i = listeners.length-2; i >= 0; i -= 2) {
                    // Every ReportsModelListener entry is notified through its disk-group
                    // callback.
                    if (listeners[i] == ReportsModelListener.class) {
                        ((ReportsModelListener)listeners[i+1]).getImagesOnDiskGroupReport(event);
                    }
                }
            }
        }
        
        /**
         * Notifies all listeners that have registered interest for 
         * exception  event
         * 
         * @param  event
         * 
         */
        
        protected void notifyFailureListeners(PortalExceptionEvent event) { 
            synchronized(m_listenerLock) {
                Object[] listeners = m_workerListeners.getListenerList();

                // Process the listeners list in reverse order
                for (int i = listeners.length-2; i >= 0; i -= 2) {
                    // Only the entries registered through addFailureListener match here.
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener)listeners[i+1]).portalException(event);
                    }
                }
            }
        }
    }     
}
