/*
 * Runs EMMConfigurationAgent calls on SwingWorker threads and hands the results to listeners. The
 * host list is cached by master server name, and only one fetch runs at a time: a caller arriving
 * during a fetch just adds its failure listener to the running worker. A successful fetch goes to
 * every registered EMMConfigurationModelListener, while failures go only to the worker's failure
 * listeners. Each settings read or write starts its own worker, asks m_serverObjectPortal for the
 * EMM server name and port, and reports to the listener passed in.
 */
package vrts.nbu.admin.icache;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.common.IServerObjectPortal;

/***
 * Implementation of the EMMConfigurationPortal that retrieves info from an
 * EMMConfigurationAgent.
 ***/

public class EMMConfigurationPortalAgentImpl extends PortalImpl implements
    EMMConfigurationPortal {

  private EMMConfigurationAgent emmConfigurationAgent_;
  /**
   * True while a host-list worker is running; read and written only while holding
   * emmConfigurationInfoRefreshingLock_.
   */
  private boolean emmConfigurationInfoRefreshing_ = false;
  private Object emmConfigurationInfoRefreshingLock_ = new Object();
  /**
   * Maps a master server name to the EMMConfigurationInfo last fetched for it; filled only by
   * updateCache.
   */
  private Map emmConfigurationCache_ = null;
  private Object emmConfigurationCacheLock_ = new Object();

  private EventListenerList listeners_ = new EventListenerList();
  //locks on listeners_
  private Object listenersLock_ = new Object();
  /**
   * The running host-list worker, or null when no fetch is running; it is only set or cleared
   * together with the refreshing flag.
   */
  private GetInfoSwingWorker emmConfigurationInfoRefreshWorker_ = null;

  /**
   * Passed in PortalExceptionEvent so that a settings listener can tell a failed save (SAVE) from
   * a failed fetch (FETCH).
   */
  private static final int SAVE = 1;
  private static final int FETCH  = 0;

  private String m_emmServer;
  private int    m_emmPort;

  private IServerObjectPortal m_serverObjectPortal;

  protected EMMConfigurationPortalAgentImpl(Subject subject, String server_) {
    super(subject, server_);
    emmConfigurationCache_ = new HashMap();
    // Supplies the EMM server name and port that both settings calls send to the agent.
    m_serverObjectPortal = PortalControl.getServerPortal(subject, server_).getServerObjectPortal();
    emmConfigurationAgent_ = new EMMConfigurationAgent(subject, server_);
  }

  public void getEMMConfiguration(PortalExceptionListener l) {
      getEMMConfiguration(false, l);
  }

  private void getEMMConfiguration(boolean forceRefresh, PortalExceptionListener l)
  {
    synchronized (emmConfigurationInfoRefreshingLock_) {
      // a refresh is already running: only register the failure listener
      if (emmConfigurationInfoRefreshing_) {
        // The joining caller gets only failure callbacks on its own listener; success still
        // arrives through the model listeners.
        if (l != null) {
          emmConfigurationInfoRefreshWorker_.addFailureListener(l);
        }
        return;
      }

      String serverName = getServerName();

      // On a cache hit, the cached object is delivered through invokeLater, so model listeners are
      // called later on the event thread and never inside this call. The event source is the
      // Runnable.
      if (!forceRefresh && emmConfigurationCache_.containsKey(serverName)) {
        final EMMConfigurationInfo configObj;
        synchronized (emmConfigurationCacheLock_) {
          configObj = (EMMConfigurationInfo) emmConfigurationCache_.get(serverName);
        }

        Runnable r = new Runnable() {

          public void run() {
            fireEMMConfigurationChanged(new EMMConfigurationModelEvent(
              this, configObj));
          }
        };

        SwingUtilities.invokeLater(r);
        return;
      }
      // Set under the lock, with the worker made and started, so that concurrent callers join
      // the running fetch instead of starting another.
      emmConfigurationInfoRefreshing_ = true;

    // The worker is created and started while the lock is still held, so a caller that sees the
    // flag set always finds a worker to join.
    emmConfigurationInfoRefreshWorker_ = new GetInfoSwingWorker(){

      public Object construct() {
        Object retObj = null;
        EMMConfigurationInfo info = null;

        addFailureListener(l);
        ServerPacket srp;
        EMMConfigurationInfo[] emmConfigurationInfo = null;

        // Blocking server round trip, run on the worker thread rather than on the caller's thread.
        srp = emmConfigurationAgent_.getEMMConfiguration();

        if (srp.getStatusCode() == 0) {
          emmConfigurationInfo = (EMMConfigurationInfo[]) srp.getObjects();
        } else if (srp.getStatusCode() == 227) {
          // status 227 is treated as an empty result
          emmConfigurationInfo = new EMMConfigurationInfo[0];
        } else {
          // Any status other than 0 or 227 ends the fetch with a PortalException carrying the
          // agent's status and messages.
          retObj = new PortalException(srp.getStatusCode(), srp.getMessages());
          return retObj;
        }

        // With an empty result, info stays null and the cache is left unchanged, so model
        // listeners receive an event whose configuration object is null.
        if (emmConfigurationInfo.length > 0) {
          info = emmConfigurationInfo[0];
          updateCache(info);
        }
        retObj = info;
        return retObj;
      }

      public void finished() {
        Object retInfo = getValue();

        synchronized (emmConfigurationInfoRefreshingLock_) {
          // The flag and worker are cleared before listeners are notified, so a listener that
          // calls getEMMConfiguration again starts a new fetch.
          emmConfigurationInfoRefreshing_ = false;
          emmConfigurationInfoRefreshWorker_ = null;

          if (retInfo instanceof PortalException) {
            PortalException e = (PortalException) retInfo;
            notifyFailureListeners(new PortalExceptionEvent(this, e));
          } else {
            final EMMConfigurationInfo configObj = (EMMConfigurationInfo) retInfo;

            fireEMMConfigurationChanged(new EMMConfigurationModelEvent(this,
              configObj));
          }
        }
      }
    };
    emmConfigurationInfoRefreshWorker_.start();
    }
  }

  protected void fireEMMConfigurationChanged(EMMConfigurationModelEvent event) {
    synchronized (listenersLock_) {
      Object[] list = listeners_.getListenerList();
      // EventListenerList stores class and listener in pairs, so stepping back by two notifies the
      // last-added listener first. Listeners run while listenersLock_ is held.
      for (int i = list.length - 2; i >= 0; i = i - 2) {
        if (list[i] == EMMConfigurationModelListener.class) {
          ((EMMConfigurationModelListener) list[i + 1]).modelChanged(event);
        }
      }
    }
  }

  public void addEMMConfigurationModelListener(EMMConfigurationModelListener l) {
    synchronized (listenersLock_) {
      listeners_.add(EMMConfigurationModelListener.class, l);
    }
  }

  public void removeEMMConfigurationModelListener(EMMConfigurationModelListener l) {
    synchronized (listenersLock_) {
      listeners_.remove(EMMConfigurationModelListener.class, l);
    }
  }

  public EMMConfigurationModelListener[] getEMMConfigurationModelListeners() {
    EMMConfigurationModelListener[] retObj = null;

    synchronized (listenersLock_) {
      retObj = listeners_.getListeners(
          EMMConfigurationModelListener.class);
    }

    return retObj;
  }

  /**
   * Worker that fetches the EMM configuration and notifies failure listeners.
   */
  abstract class GetInfoSwingWorker extends SwingWorker {
    private Object listenerLock_ = new Object();
    EventListenerList workerListeners_ = new EventListenerList();

    public GetInfoSwingWorker()     {
      super("EMMConfigurationPortal-GetInfoSwingWorker");
    }

    protected void addFailureListener(PortalExceptionListener l) {
      synchronized (listenerLock_) {
        workerListeners_.add(PortalExceptionListener.class, l);
      }
    }

    protected void notifyFailureListeners(PortalExceptionEvent event) {
      synchronized (listenerLock_) {
        Object[] list = workerListeners_.getListenerList();
        for (int i = list.length - 2; i >= 0; i = i - 2) {
          if (list[i] == PortalExceptionListener.class) {
            ((PortalExceptionListener) list[i + 1]).portalException(event);
          }
        }
      }
    }
  }
  /**
   * @see vrts.nbu.admin.icache.EMMConfigurationPortal#getEMMSettings(String, IEMMSettingsModelListener)
   */
  public void getEMMSettings(String _selectedHost, final IEMMSettingsModelListener _listener) {
    final String selectedHost = _selectedHost;
    final IEMMSettingsModelListener listener = _listener;
    SwingWorker emmSettingsFetchWorker_ = new SwingWorker() {
      public Object construct() {
        debugPrint("getEMMSettings: thread created");
        try {
          // The agent's PortalException is returned as the worker's value rather than thrown, so
          // finished can tell success from failure by type.
          return emmConfigurationAgent_.getEMMSettings(
                  selectedHost, m_serverObjectPortal.getEMMServerName(), m_serverObjectPortal.getEMMServerPort());
        } catch (PortalException pe) {
          return pe;
        }
      }

      public void finished() {
        debugPrint("getEMMSettings: thread finished");

        Object o = getValue();
        if (o instanceof PortalException) {
          // The failure event's source is the host string, and FETCH marks the failed operation as
          // a read.
          listener.portalException(new PortalExceptionEvent(selectedHost, (PortalException) o, FETCH));
        } else {
          EMMSettingsFetchedEvent event = new EMMSettingsFetchedEvent(this, (EMMSettingsInfo) o);
          listener.emmSettingsFetched(event);
        }
       }
     };
     // Nothing is cached or shared here: every call starts a separate worker and a separate server
     // request.
     emmSettingsFetchWorker_.start();
  }

  /**
   * @see vrts.nbu.admin.icache.EMMConfigurationPortal#setEMMSettings(String, String, String, IEMMSettingsModelListener)
   */
  public void setEMMSettings(String _selectedHost, String key, String value, final IEMMSettingsModelListener _listener) {
    final String selectedHost = _selectedHost;
    final String op = key;
    final String val = value;
    final IEMMSettingsModelListener listener = _listener;

    SwingWorker emmSettingsSaveWorker_ = new SwingWorker() {
      public Object construct() {
        debugPrint("setEMMSettings: thread created");
        try {
          emmConfigurationAgent_.setEMMSettings(
              selectedHost, op, val, m_serverObjectPortal.getEMMServerName(), m_serverObjectPortal.getEMMServerPort());
        // Null marks success, since the save has no result to return.
        return null;
        } catch (PortalException pe) {
          return pe;
        }
      }

      public void finished() {
        debugPrint("getEMMSettings: thread finished");

        Object o = getValue();
        if (o instanceof PortalException) {
          // The failure event uses the host as its source and SAVE as its operation code, matching
          // the fetch path except for the code.
          listener.portalException(new PortalExceptionEvent(selectedHost, (PortalException) o, SAVE));
        } else {
          listener.emmSettingsSaved();
        }
       }
     };
     emmSettingsSaveWorker_.start();
  }

  /**
   * A configuration whose master name is null is not stored, so the next getEMMConfiguration call
   * for that server fetches again.
   */
  private Map updateCache(EMMConfigurationInfo info) {
    synchronized (emmConfigurationCacheLock_) {
      if (info.getMasterServerName() != null) {
        emmConfigurationCache_.put(info.getMasterServerName(), info);
      }
    }
    return emmConfigurationCache_;
  }
}
