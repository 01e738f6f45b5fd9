/*
 * Wraps a remote service manager, reached through a server portal, so that named services can be
 * started or stopped on one server. The portal and the service manager are fetched lazily and
 * cached. startServices and stopServices both go through getServiceManagerEx, and each turns CORBA
 * and action failures into PortalException subtypes. Any other SystemException calls reconnect,
 * which drops the cached manager and resets the host session portal so the next call fetches a
 * fresh one.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ServiceManagerEx;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * This class was added to separate NBSL specific/related work for DaemonDelegate
 * and DaemonAgent
 *
 */
public class DaemonNBSLAgent {

  private static final int DEFAULT_DEBUG_LEVEL = 8;
  private Subject m_subject;
  private String m_serverName;
  private ServerPortal m_serverPortal;
  private HostSessionPortal m_hostSessionPortal;
  /**
   * Cached remote service manager. Null means it must be fetched again, which is the state after
   * construction and after reconnect.
   */
  private ServiceManagerEx m_ServiceManagerEx = null;

  protected static final String debugHeader_ = "DaemonNBSLAgent-> :";

  /**
   * constructor
   * @param  subject  the javax.security.Subject object
   * @param  server  the server to perform the daemon operation on.
   */
  public DaemonNBSLAgent(Subject subject, String server) {
    // Only stores the identity and the server name; no connection is made until the first service
    // call.
    m_subject = subject;
    m_serverName = server;
  }

  /**
   * method to debug messages
   * @param   msg  the message
   */
  protected void debugPrint(String msg) {
    Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg,
                                        false);
  }

  private ServiceManagerEx getServiceManagerEx()
      throws PortalException {
    // Runs on every call, even when the manager is cached, so reconnect in the SystemException
    // branch below has a host session portal to reset.
    m_hostSessionPortal = getServerPortal().getHostSessionPortal();
    if (m_ServiceManagerEx == null) {
      try {
        m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
      } catch(ActionFailedException ae) {
        debugPrint("getServiceManagerEx :  AFE" + ae.getMessage());
          throw new PortalException(ae);
      } catch(COMM_FAILURE ce) {
          debugPrint("getServiceManagerEx :  COMM_FAILURE" + ce.getMessage());
          // A communication failure becomes a plain comm-error PortalException without calling
          // reconnect, unlike the general SystemException branch.
          throw new PortalException(PortalException.STATUS_COMM_ERROR, LocalizedConstants.ERRMSG_COMM_ERROR);
      } catch(NO_PERMISSION np){
          debugPrint("getServiceManagerEx :  NO_PERMISSION" + np.getMessage());
          NBSLAccessDeniedException nad = new NBSLAccessDeniedException(m_serverName,np);
          nad.appendStatus(188);
          throw nad;
      } catch(TIMEOUT te){
          debugPrint("getServiceManagerEx :  TIMEOUT" + te.getMessage());
          NBSLTimeoutException nte = new NBSLTimeoutException(te);
          nte.appendStatus(195);
          throw nte;
      } catch(SystemException se){
          reconnect();
          debugPrint("getServiceManagerEx : SE " + se.getMessage());
          throw new PortalException(se);
      }
    }
    return m_ServiceManagerEx;
  }


  /**
   * Clearing the cache forces getServiceManagerEx to fetch the manager again on its next call;
   * reset also acts on the host session portal.
   */
  public void reconnect() {
    //Release m_ServiceManagerEx
    m_ServiceManagerEx = null;
    m_hostSessionPortal.reset();
  }

  private ServerPortal getServerPortal() {
    if (m_serverPortal == null) {
      // Looked up once and reused for the lifetime of this agent.
      m_serverPortal = PortalControl.getServerPortal(m_subject, m_serverName);

    }
    return m_serverPortal;
  }



   /**
     * method to start services.
     *
     */
    public void startServices(String[] services) throws PortalException {
      String signature = "DaemonNBSLAgent::startServices-->";
      debugPrint(signature);
      // A PortalException thrown by getServiceManagerEx is not caught here and passes through
      // unchanged; only exceptions from the remote call itself are translated below.
      try
      {
        getServiceManagerEx().startServices(services);
      } catch(ActionFailedException ae) {
          debugPrint(signature + " : AFE " + ae.getMessage());
          throw new PortalException(ae);
      } catch(NO_PERMISSION np){
          debugPrint(signature + " :  NO_PERMISSION" + np.getMessage());
          NBSLAccessDeniedException nad = new NBSLAccessDeniedException(m_serverName,np);
          nad.appendStatus(188);
          throw nad;
      } catch(TIMEOUT te){
          debugPrint(signature + " :  TIMEOUT" + te.getMessage());
          NBSLTimeoutException nte = new NBSLTimeoutException(te);
          nte.appendStatus(195);
          throw nte;
      } catch(SystemException se){
          reconnect();
          debugPrint(signature + ": SE " + se.getMessage());
          se.printStackTrace();
          throw new PortalException(se);
      }
   }

    /**
     * method to stop services.
     *
     */
    public void stopServices(String[] services) throws PortalException {
      String signature = "DaemonNBSLAgent::stopServices-->";
      debugPrint(signature);
      // Same error mapping as startServices, including reconnect on any SystemException before it
      // is rethrown.
      try
      {
        getServiceManagerEx().stopServices(services);
      } catch(ActionFailedException ae) {
          debugPrint(signature + " : AFE " + ae.getMessage());
          throw new PortalException(ae);
      } catch(NO_PERMISSION np){
          debugPrint(signature + " :  NO_PERMISSION" + np.getMessage());
          NBSLAccessDeniedException nad = new NBSLAccessDeniedException(m_serverName,np);
          nad.appendStatus(188);
          throw nad;
      } catch(TIMEOUT te){
          debugPrint(signature + " :  TIMEOUT" + te.getMessage());
          NBSLTimeoutException nte = new NBSLTimeoutException(te);
          nte.appendStatus(195);
          throw nte;
      } catch(SystemException se){
          reconnect();
          debugPrint(signature + ": SE " + se.getMessage());
          se.printStackTrace();
          throw new PortalException(se);
      }
   }

}
