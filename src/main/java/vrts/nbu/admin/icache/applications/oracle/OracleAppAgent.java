/*
 * Bridges GUI-side Oracle DTOs to a remote application-management service over CORBA. Each public
 * method gets a query, control or modifiable facet for the Oracle application, converts its
 * arguments with OracleObjectsConverter, makes one remote call and converts the reply back. The
 * three private facet getters share m_applicationManager, which initializeOracleServiceMgr fills
 * lazily from the server's host session portal and resetConnection clears; on a CORBA
 * SystemException the getters reset and retry up to three times. Query and control calls request a
 * round-trip timeout override before the remote call and pass the configured default back in a
 * finally block, while modifiable calls set none. Every public method maps NO_PERMISSION to
 * NBSLAccessDeniedException, TIMEOUT to NBSLTimeoutException, and NBSLOpException or any other
 * SystemException to PortalException.
 */
package vrts.nbu.admin.icache.applications.oracle;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.ApplicationsMgmt.DataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppControlFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppControlFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppModifiableFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppModifiableFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppQueryFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppQueryFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.TableSpaceIterator;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;

import vrts.NbjConfig;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleObjectsConverter;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

/**
 * Each instance is bound to one subject and server name given at construction, and keeps its own
 * application manager and portal state between calls.
 */
public class OracleAppAgent extends Agent implements IOracleAppAgent {

  /**
   * Kept alongside the copy passed to the superclass because initializeOracleServiceMgr looks up
   * the server portal with it on every call, and it is the host named in each
   * NBSLAccessDeniedException.
   */
  private String serverName = null;
  /**
   * Paired with serverName in the PortalControl.getServerPortal lookup.
   */
  private javax.security.auth.Subject subject = null;

  /**
   * Assigned only in initializeOracleServiceMgr. resetConnection calls reset() on it, so that
   * method relies on initialization having run at least once.
   */
  private HostSessionPortal m_hostSessionPortal;
  /**
   * Null means the manager has not been fetched yet or was dropped by resetConnection. The facet
   * getters test it before use and call initializeOracleServiceMgr when it is null.
   */
  private ApplicationsManager m_applicationManager = null;
  /**
   * Passed to acontrolFacet, amodifyFacet and aqueryFacet to pick the Oracle application's facets
   * from the shared manager.
   */
  private static final int APP_ORACLE = 1;
  public static final int OP_VALIDATE_CREDS = 200;
  /**
   * Scaled by 10000 in the timeout setters into 100-nanosecond units: 300000 * 10000 =
   * 3,000,000,000 units, which is 300 seconds, so the value reads as 300000 milliseconds.
   */
  private static final long DEAFULT_TIMEOUT = 300000L;
  /**
   * validateGroupCredential compares its operationMode with this value. A match selects the long
   * CORBA timeout, and any other mode gets DEAFULT_TIMEOUT.
   */
  public static final int PROPERTIES_MODE = 1;

  /**
   * Nothing remote happens here. The first facet request triggers the connection.
   */
  public OracleAppAgent(javax.security.auth.Subject subject, String serverName) {
    super(subject, serverName);
    // Sets the inherited debugHeader_ to this class's full name.
    debugHeader_ = "vrts.nbu.admin.icache.applications.oracle.OracleAppAgent";
    this.serverName = serverName;
    this.subject = subject;
  }

  /**
   * Synchronized with resetConnection, so a reset cannot interleave with the null check and fetch
   * below. The facet getters that call it are not synchronized themselves.
   */
  private synchronized void initializeOracleServiceMgr() throws PortalException {

    // The host session portal is fetched again on every call, even when a manager already exists.
    // After resetConnection, the retry loops therefore start from a freshly obtained portal.
    m_hostSessionPortal = PortalControl.getServerPortal(subject, serverName).getHostSessionPortal();
    // The manager is fetched only when absent, so repeated calls keep the current one until
    // resetConnection clears it.
    if (m_applicationManager == null) {
      try {
        m_applicationManager = m_hostSessionPortal.getApplicationManager();
      } catch (org.omg.CORBA.NO_PERMISSION ex) {
        // An access denial while getting the manager is reported with the host from
        // getServerName() and an appended status code before it is rethrown.
        NBSLAccessDeniedException nbe = new NBSLAccessDeniedException(getServerName(), ex);
        nbe.appendStatus(188);
        throw nbe;
      } catch (org.omg.CORBA.TIMEOUT ex) {
        // A CORBA timeout is wrapped in the same way, with its own appended status code. The
        // connection is left as it is.
        NBSLTimeoutException nbe = new NBSLTimeoutException(ex);
        nbe.appendStatus(195);
        throw nbe;
      } catch (org.omg.CORBA.SystemException ex) {
        // Irrespective of this exception reset the connection and throw it
        // for the call.
        // there could be issues with the network as well.
        resetConnection();
        // The PortalException leaves this method, so inside a facet getter's retry loop a
        // SystemException raised here ends the retries at once instead of counting as a failed
        // attempt.
        throw new PortalException(ex);
      } catch (ActionFailedException ex) {
        // A failure the portal reports as ActionFailedException is wrapped without resetting the
        // connection, unlike the SystemException case above.
        throw new PortalException(ex);
      }
    }
  }

  /**
   * Returns the Oracle control facet, initializing the manager on first use. A NO_PERMISSION,
   * TIMEOUT or NBSLOpException is mapped straight to its portal exception without retrying. Any
   * other CORBA SystemException triggers up to three reset-and-reconnect attempts.
   */
  private OracleAppControlFacet getOracleControlFacet() throws PortalException {
    ControlFacet aFacet = null;
    debugPrint("Start getOracleControlFacet ");
    try {

      // These catch clauses list NO_PERMISSION and TIMEOUT before SystemException because both are
      // subclasses of it. Java rejects a subclass catch placed after its superclass.
      if (m_applicationManager != null) {
        aFacet = m_applicationManager.acontrolFacet(APP_ORACLE);

      } else {
        // If initialization returns without setting the manager, aFacet stays null and that null
        // is what reaches narrow below.
        initializeOracleServiceMgr();
        if (m_applicationManager != null) {
          aFacet = m_applicationManager.acontrolFacet(APP_ORACLE);
        }
      }
      debugPrint("End getOracleControlFacet");
    } catch (org.omg.CORBA.NO_PERMISSION ex) {
      debugPrint("NO_PERMISSION exception in getOracleControlFacet " + ex.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, ex);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in getOracleControlFacet " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in getOracleControlFacet " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.SystemException ex) {

      // Trace: attempt 1 resets and reconnects. If acontrolFacet fails with a SystemException, the
      // loop increments to 2 and repeats, then to 3. A failure on attempt 3 is thrown as
      // PortalException. The first success sets sessionCreated and leaves the loop.
      int countAttempt = 1; // counter
      boolean sessionCreated = false;
      int maxAttempt = 3;

      debugPrint("SystemException in getOracleControlFacet " + ex.getLocalizedMessage());
      do {
        // The reset must come first: it nulls m_applicationManager, and without that
        // initializeOracleServiceMgr would keep the old manager instead of fetching a new one.
        resetConnection();
        // This call sits outside the inner try, so a PortalException it throws, including its own
        // access-denied or timeout wrappers, leaves the loop immediately.
        initializeOracleServiceMgr();
        try {
          debugPrint("Due to exception we are trying to create a " + " new session : count " + countAttempt);
          if (m_applicationManager != null) {
            aFacet = m_applicationManager.acontrolFacet(APP_ORACLE);
            // Set only when the manager exists. If initialization leaves it null, the loop still
            // runs out its three attempts and aFacet stays null.
            sessionCreated = true;
          }

        } catch (org.omg.CORBA.NO_PERMISSION e) {
          debugPrint("NO_PERMISSION exception in getOracleControlFacet " + e.getLocalizedMessage());
          throw new NBSLAccessDeniedException(serverName, e);
        } catch (org.omg.CORBA.TIMEOUT e) {
          debugPrint("TIMEOUT exception in getOracleControlFacet " + e.getLocalizedMessage());
          throw new NBSLTimeoutException(e);
        } catch (NBSLOpException e) {
          debugPrint("NBSLOpException in getOracleControlFacet " + e.getLocalizedMessage());
          throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException e) {
          // On attempts 1 and 2 the SystemException is swallowed and the loop tries again. Only
          // the failure on the final attempt is reported.
          if (countAttempt == maxAttempt) {
            debugPrint("SystemException in getOracleControlFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
          }
        }

      } while (++countAttempt <= maxAttempt && !sessionCreated);
    }

    // Narrows the generic ControlFacet reference from the manager to the Oracle-specific control
    // interface that the validate methods call.
    return (OracleAppControlFacetHelper.narrow(aFacet));

  }

  /**
   * Follows the same first-use initialization, error mapping and three-attempt reconnect as the
   * control-facet getter, but asks the manager for the modifiable facet.
   */
  private OracleAppModifiableFacet getOracleModifiableFacet() throws PortalException {
    ModifiableFacet aFacet = null;
    debugPrint("Start  getOracleModificableFacet ");
    try {

      if (m_applicationManager != null) {
        aFacet = m_applicationManager.amodifyFacet(APP_ORACLE);

      } else {
        initializeOracleServiceMgr();
        if (m_applicationManager != null) {
          aFacet = m_applicationManager.amodifyFacet(APP_ORACLE);
        }
      }
      debugPrint("End  getOracleModificableFacet ");
    } catch (org.omg.CORBA.NO_PERMISSION ex) {
      debugPrint("NO_PERMISSION exception in getOracleModificableFacet " + ex.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, ex);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in getOracleModificableFacet " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in getOracleModificableFacet " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.SystemException ex) {

      // Same counting as in the control getter: a SystemException on attempt 3 is thrown, earlier
      // ones trigger another reset and reconnect.
      int countAttempt = 1; // counter
      boolean sessionCreated = false;
      int maxAttempt = 3;
      debugPrint("SystemException in getOracleModificableFacet " + ex.getLocalizedMessage());
      do {
        resetConnection();
        // Any PortalException from reinitialization propagates directly and skips the remaining
        // attempts.
        initializeOracleServiceMgr();
        try {
          debugPrint("Due to exception we are trying to create a " + " new session : count " + countAttempt);
          if (m_applicationManager != null) {
            aFacet = m_applicationManager.amodifyFacet(APP_ORACLE);
            sessionCreated = true;
          }

        } catch (org.omg.CORBA.NO_PERMISSION e) {
          debugPrint("NO_PERMISSION exception in getOracleModificableFacet " + e.getLocalizedMessage());
          throw new NBSLAccessDeniedException(serverName, e);
        } catch (org.omg.CORBA.TIMEOUT e) {
          debugPrint("TIMEOUT exception in getOracleModificableFacet " + e.getLocalizedMessage());
          throw new NBSLTimeoutException(e);
        } catch (NBSLOpException e) {
          debugPrint("NBSLOpException in getOracleModificableFacet " + e.getLocalizedMessage());
          throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException e) {
          if (countAttempt == maxAttempt) {
            debugPrint("SystemException in getOracleModificableFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
          }
        }

      } while (++countAttempt <= maxAttempt && !sessionCreated);
    }

    // Narrows the generic ModifiableFacet to the Oracle-specific interface that provides the
    // create, modify and delete calls.
    return (OracleAppModifiableFacetHelper.narrow(aFacet));

  }

  /**
   * Follows the same first-use initialization, error mapping and three-attempt reconnect as the
   * other getters, for the query facet used by every fetch method.
   */
  private OracleAppQueryFacet getOracleQueryFacet() throws PortalException {
    QueryableFacet aFacet = null;
    debugPrint("Start  getOracleQueryFacet ");
    try {

      if (m_applicationManager != null) {
        aFacet = m_applicationManager.aqueryFacet(APP_ORACLE);

      } else {
        initializeOracleServiceMgr();
        if (m_applicationManager != null) {
          aFacet = m_applicationManager.aqueryFacet(APP_ORACLE);
        }
      }
      debugPrint("End  getOracleQueryFacet ");
    } catch (org.omg.CORBA.NO_PERMISSION ex) {
      debugPrint("NO_PERMISSION exception in getOracleQueryFacet " + ex.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, ex);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in getOracleQueryFacet " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in getOracleQueryFacet " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.SystemException ex) {

      // A first SystemException leads to up to three reconnects. Only the third consecutive
      // failure is thrown, and the first success ends the loop.
      int countAttempt = 1; // counter
      boolean sessionCreated = false;
      int maxAttempt = 3;

      debugPrint("SystemException in getOracleQueryFacet " + ex.getLocalizedMessage());
      do {
        resetConnection();
        initializeOracleServiceMgr();
        try {
          debugPrint("Due to exception we are trying to create a " + " new session : count " + countAttempt);
          if (m_applicationManager != null) {
            aFacet = m_applicationManager.aqueryFacet(APP_ORACLE);
            sessionCreated = true;
          }

        } catch (org.omg.CORBA.NO_PERMISSION e) {
          debugPrint("NO_PERMISSION exception in getOracleQueryFacet " + e.getLocalizedMessage());
          throw new NBSLAccessDeniedException(serverName, e);
        } catch (org.omg.CORBA.TIMEOUT e) {
          debugPrint("TIMEOUT exception in getOracleQueryFacet " + e.getLocalizedMessage());
          throw new NBSLTimeoutException(e);
        } catch (NBSLOpException e) {
          debugPrint("NBSLOpException in getOracleQueryFacet " + e.getLocalizedMessage());
          throw new PortalException(e);
        } catch (org.omg.CORBA.SystemException e) {
          if (countAttempt == maxAttempt) {
            debugPrint("SystemException in getOracleQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
          }
        }

      } while (++countAttempt <= maxAttempt && !sessionCreated);
    }

    // Narrows the generic QueryableFacet to the Oracle query interface. That is the type
    // setQueryTimeout casts to.
    return (OracleAppQueryFacetHelper.narrow(aFacet));

  }

  /**
   * Drops the cached manager and resets the host session portal. The next facet request then goes
   * through initializeOracleServiceMgr and fetches both again.
   */
  private synchronized void resetConnection() {
    m_applicationManager = null;
    m_hostSessionPortal.reset();
  }

  /********************************************************************
   * Query Facet
   */
  public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups() throws PortalException {

    // Reads every Oracle instance group through the query facet, under the longer query timeout,
    // and converts the returned iterator into a list of GUI DTOs.
    debugPrint("Start fetchAllInstanceGroups");
    InstanceGroupIterator instanceGroups = null;
    OracleAppQueryFacet facet = null;
    try {
      facet = getOracleQueryFacet();
      // The override is requested before the remote call, and the finally block passes the
      // configured default back. That happens even when the call throws.
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      instanceGroups = facet.getAllInstanceGroups();
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchAllInstanceGroups " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchAllInstanceGroups " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchAllInstanceGroups " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchAllInstanceGroups " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      // If getOracleQueryFacet threw, facet is still null here, and setQueryTimeout's null check
      // turns this into a no-op.
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }
    debugPrint("End of fetchAllInstanceGroups ");
    // The conversion runs after the finally block, so any remote traffic it causes is outside this
    // method's catch clauses.
    return OracleObjectsConverter.convertInstanceGroupsGuiDto(instanceGroups);
  }

  public ArrayList<OracleInstanceInfo> fetchAllOracleInstances() throws PortalException {

    InstancePropertiesIterator instances = null;
    OracleAppQueryFacet facet = null;
    // Same pattern as fetchAllInstanceGroups, using getAllInstances and converting the iterator
    // after the finally block has run.
    debugPrint("Start fetchOracleInstances");
    try {
      facet = getOracleQueryFacet();
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      instances = facet.getAllInstances();
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchAllOracleInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchAllOracleInstances " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchAllOracleInstances " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchOracleInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }
    debugPrint("End of fetchAllOracleInstances ");
    // Converts the instance-properties iterator into OracleInstanceInfo DTOs after the timeout
    // default has been passed back.
    return OracleObjectsConverter.convertInstancesGuiDto(instances);
  }

  // The policy timeout is given in 100-nanosecond units.
  private void setQueryTimeout(long timeout, org.omg.CORBA.Object corbaObj) {
    // Converts the millisecond argument into the policy's 100-nanosecond units by multiplying by
    // 10000. For example, 300000 becomes 3,000,000,000.
    org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy retryPolicy = new org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy(timeout
        * 10000L);
    // Skips a null facet so that finally blocks can call this even when facet retrieval failed. A
    // non-null argument must be an OracleAppQueryFacet, or the cast below fails.
    if (corbaObj != null) {
      ((OracleAppQueryFacet) corbaObj)._set_policy_override(new org.omg.CORBA.Policy[] { retryPolicy }, org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
    }

  }

  /**
   * Builds the same relative round-trip timeout policy, also scaling milliseconds by 10000, for
   * control facets used by the validate methods.
   */
  private void setValidationTimeout(long timeout, org.omg.CORBA.Object corbaObj) {
    org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy retryPolicy = new org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy(timeout
        * 10000L);
    // A non-null argument must be an OracleAppControlFacet, because of the cast. Null is ignored
    // so the finally blocks stay unconditional.
    if (corbaObj != null) {
      ((OracleAppControlFacet) corbaObj)._set_policy_override(new org.omg.CORBA.Policy[] { retryPolicy }, org.omg.CORBA.SetOverrideType.ADD_OVERRIDE);
    }

  }

  public OracleCredentialInfo fetchInstanceCredentials(int oracleInstanceId) throws PortalException {

    // Fetches the credential stored for one instance id and converts it to the GUI credential DTO.
    InstanceCredential nbslInsCred = null;
    OracleAppQueryFacet facet = null;
    debugPrint("start fetchInstanceCredentials");
    try {
      facet = getOracleQueryFacet();
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      nbslInsCred = facet.getInstanceCredentialInfo(oracleInstanceId);
      debugPrint("End of fetchInstanceCredentials ");
      // The conversion runs inside the try, so the return value is computed before the finally
      // block passes the default timeout back.
      return OracleObjectsConverter.convertNBSLCredsToGUICreds(nbslInsCred);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchInstanceCredentials " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchInstanceCredentials " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchInstanceCredentials " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchInstanceCredentials " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }
  }

  /********************************************************************
   * Control Facet
   */
  public OracleResultRecord validateStandaloneInstanceCreds(OracleInstanceInfo[] standaloneInstances, OracleCredentialInfo credInfo)
      throws PortalException {

    // Validates a credential set against several standalone instances through the control facet,
    // under the 300-second validation timeout.
    OracleAppControlFacet facet = null;
    debugPrint("start validateStandaloneInstanceCreds");
    try {
      facet = getOracleControlFacet();
      setValidationTimeout(DEAFULT_TIMEOUT, facet);
      // The instances are converted to the standalone-instance form and the credential to a
      // credential set. The per-instance result is then mapped back to an OracleResultRecord.
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(facet.validateStandaloneInstancesCredential(
          OracleObjectsConverter.convertToStandAloneInstance(standaloneInstances),
          OracleObjectsConverter.convertToCredentialSet(credInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in validateStandaloneInstanceCreds " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in validateStandaloneInstanceCreds " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in validateStandaloneInstanceCreds " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in validateStandaloneInstanceCreds " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      // Passes the default timeout back whether the validation succeeded or threw. A null facet is
      // ignored.
      setValidationTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
      debugPrint("end validateStandaloneInstanceCreds");
    }

  }

  public OracleResultRecord validateInstancesForCredential(String hostName, OracleCredentialInfo oracleCredInfo,
      OracleInstanceInfo[] gridInstances) throws PortalException {

    // Checks one credential against a set of instances on the given host. hostName is passed
    // through unconverted.
    OracleAppControlFacet facet = null;

    debugPrint("start validateInstancesForCredential");
    try {
      facet = getOracleControlFacet();
      setValidationTimeout(DEAFULT_TIMEOUT, facet);
      // Unlike the standalone path, the credential is converted as an additional credential, and
      // the instances go through convertGUIInstanceObjToNBSL.
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(facet.validateInstancesForCredential(hostName,
          OracleObjectsConverter.convertToAdditionalCredential(oracleCredInfo),
          OracleObjectsConverter.convertGUIInstanceObjToNBSL(gridInstances)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in validateInstancesForCredential " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in validateInstancesForCredential " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in validateInstancesForCredential " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in validateInstancesForCredential " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setValidationTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
      debugPrint("end validateInstancesForCredential");
    }

  }

  public OracleResultRecord validateGroupCredential(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredInfo,
      int operationMode) throws PortalException {

    // Validates a credential for one instance group. The timeout depends on the caller's
    // operationMode.
    OracleAppControlFacet facet = null;
    debugPrint("start validateGroupCredential");
    try {
      facet = getOracleControlFacet();
      // Trace: operationMode 1 (PROPERTIES_MODE) uses NbjConfig.getCORBALongTimeout(), and any
      // other value, for example 0, uses the 300000 ms default.
      if (operationMode == PROPERTIES_MODE)
        setValidationTimeout(NbjConfig.getCORBALongTimeout(), facet);
      else
        setValidationTimeout(DEAFULT_TIMEOUT, facet);

      // The single group is wrapped in a one-element array so the array converter can be reused.
      // Element 0 is the converted group.
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(facet.validateGroupCredential(
          OracleObjectsConverter.convertGUIInstanceGroupObjToNBSL(new OracleInstanceGroupsInfo[] { instanceGroup })[0],
          OracleObjectsConverter.convertToAdditionalCredential(oracleCredInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in validateGroupCredential " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in validateGroupCredential " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in validateGroupCredential " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in validateGroupCredential " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setValidationTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
      debugPrint("end validateGroupCredential");
    }

  }

  public OracleResultRecord validateInstanceProperties(OracleInstanceInfo[] oracleInstances) throws PortalException {

    // Validates the properties of the given instances, converted to the service's instance form,
    // and maps the result back.
    OracleAppControlFacet facet = null;
    debugPrint("start validateInstanceProperties");
    try {
      facet = getOracleControlFacet();
      setValidationTimeout(DEAFULT_TIMEOUT, facet);
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(
          facet.validateInstanceProperties(OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstances)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in validateInstanceProperties " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in validateInstanceProperties " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in validateInstanceProperties " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in validateInstanceProperties " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("end validateInstanceProperties");
      // Here the debug message comes before the default timeout is passed back. The order has no
      // effect on the result.
      setValidationTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }

  }

  public OracleResultRecord validateManualInstance(OracleInstanceInfo instance) throws PortalException {

    // Validates a manually entered instance together with the group name read from that same DTO,
    // so instance must not be null.
    OracleAppControlFacet facet = null;
    debugPrint("start validateManualInstance");
    try {
      facet = getOracleControlFacet();
      setValidationTimeout(DEAFULT_TIMEOUT, facet);
      // The instance is converted to the base instance form, while getInstanceGroup() is passed
      // unchanged as the second argument.
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(
          facet.validateManualInstance(OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(instance), instance.getInstanceGroup()));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in validateManualInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in validateManualInstance " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in validateManualInstance " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in validateManualInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("end validateManualInstance");
      setValidationTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }
  }

  public OracleResultRecord validateManualStandaloneInstance(OracleInstanceInfo instance, OracleCredentialInfo credInfo)
      throws PortalException {
    // Validates a manually entered standalone instance with its credential set. This combines the
    // base-instance conversion with the credential-set conversion.
    OracleAppControlFacet facet = null;
    debugPrint("start validateManualStandaloneInstance");
    try {
      facet = getOracleControlFacet();
      setValidationTimeout(DEAFULT_TIMEOUT, facet);
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(facet
          .validateManualStandaloneInstance(OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(instance), OracleObjectsConverter.convertToCredentialSet(credInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in validateManualStandaloneInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in validateManualStandaloneInstance " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in validateManualStandaloneInstance " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in validateManualStandaloneInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setValidationTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
      debugPrint("end validateManualStandaloneInstance");
    }
  }

  /********************************************************************
   * Modifiable Facet
   */
  public OracleResultRecord modifyInstanceGroup(OracleInstanceGroupsInfo gridGroupInfo, OracleCredentialInfo credInfo)
      throws PortalException {

    // Modifiable calls set no timeout override and have no finally cleanup beyond the debug
    // message. The facet is fetched inline as part of the call expression.
    debugPrint("Start modifyInstanceGroup");
    try {
      // The group is converted through a one-element array, and the credential as an additional
      // credential. The reply goes through the group-detail result converter.
      return OracleObjectsConverter.convertNBSLGroupDetResultIntoGUI(getOracleModifiableFacet().modifyInstanceGroup(
          OracleObjectsConverter.convertGUIInstanceGroupObjToNBSL(new OracleInstanceGroupsInfo[] { gridGroupInfo })[0],
          OracleObjectsConverter.convertToAdditionalCredential(credInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in modifyInstanceGroup " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in modifyInstanceGroup " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in modifyInstanceGroup " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in modifyInstanceGroup " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of modifyInstanceGroup ");
    }
  }

  public OracleResultRecord modifyAutoRegistration(OracleAutoRegInfo regInfo, boolean forceNewDiscovery) throws PortalException {

    // Passes the converted auto-registration group and the forceNewDiscovery flag unchanged to the
    // service. The reply uses the generic operation-result converter.
    debugPrint("start modifyAutoRegistration");
    try {
      return OracleObjectsConverter.convertNBSLOpResultIntoGUI(getOracleModifiableFacet().modifyAutoRegistration(
          OracleObjectsConverter.convertGuiDTOToAutoRegGroup(regInfo), forceNewDiscovery));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in modifyAutoRegistration " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in modifyAutoRegistration " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in modifyAutoRegistration " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in modifyAutoRegistration " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("end modifyAutoRegistration");
    }

  }

  public OracleResultRecord modifyStandaloneInstances(OracleInstanceInfo[] standaloneInstances, OracleCredentialInfo credInfo)
      throws PortalException {

    // Saves standalone instances with a shared credential set, using the same conversions as
    // validateStandaloneInstanceCreds.
    debugPrint("start modifyStandaloneInstances");
    try {
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(getOracleModifiableFacet().modifyStandaloneInstances(
          OracleObjectsConverter.convertToStandAloneInstance(standaloneInstances),
          OracleObjectsConverter.convertToCredentialSet(credInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in modifyStandaloneInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in modifyStandaloneInstances " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in modifyStandaloneInstances " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in modifyStandaloneInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of modifyStandaloneInstances ");
    }

  }

  public OracleResultRecord modifyInstanceProperties(OracleInstanceInfo[] gridInstanceInfo) throws PortalException {

    // Saves edited instance properties. The result is converted like the validation results,
    // through convertNBSLPropResultIntoGUI.
    debugPrint("start modifyInstanceProperties");
    try {
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(getOracleModifiableFacet().modifyInstanceProperties(
          OracleObjectsConverter.convertGUIInstanceObjToNBSL(gridInstanceInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in modifyInstanceProperties " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in modifyInstanceProperties " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in modifyInstanceProperties " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in modifyInstanceProperties " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of modifyInstanceProperties ");
    }
  }

  public OracleResultRecord deleteInstanceGroups(OracleInstanceGroupsInfo[] oracleGroups) throws PortalException {

    // Deletes the given groups in one call. The reply goes through the group-result converter, not
    // the group-detail one.
    debugPrint("start deleteInstanceGroups");
    try {
      return OracleObjectsConverter.convertNBSLGroupResultIntoGUI(getOracleModifiableFacet().deleteInstanceGroups(
          OracleObjectsConverter.convertGUIInstanceGroupObjToNBSL(oracleGroups)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in deleteInstanceGroups " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in deleteInstanceGroups " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in deleteInstanceGroups " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in deleteInstanceGroups " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of deleteInstanceGroups ");
    }

  }

  public OracleResultRecord deleteInstances(OracleInstanceDeleteMode deleteMode, OracleInstanceInfo[] gridNBInstances) throws PortalException {

    // Holds the reply of whichever delete call the mode selects, so both branches share one
    // conversion.
    InstPropOpResult nbslOpResult = null;
    debugPrint("start deleteInstances");
    try {
      OracleAppModifiableFacet facet = getOracleModifiableFacet();
      // Only fromNBU calls deleteInstances. Every other mode, including a null deleteMode, takes
      // the removeInstancesFromGroups branch.
      if (deleteMode == OracleInstanceDeleteMode.fromNBU) {
        nbslOpResult = facet.deleteInstances(OracleObjectsConverter.convertGUIInstanceObjToNBSL(gridNBInstances));
      }

      else {
        nbslOpResult = facet.removeInstancesFromGroups(OracleObjectsConverter.convertGUIInstanceObjToNBSL(gridNBInstances));
      }

      // Both delete variants return the same result type, so one conversion serves both branches.
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(nbslOpResult);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in deleteInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in deleteInstances " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in deleteInstances " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in deleteInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of deleteInstances ");
    }

  }

  public OracleResultRecord discoverInstances() throws PortalException {

    debugPrint("start discoverInstances");
    try {
      ModifiableFacet facet = getOracleModifiableFacet();
      // refreshOracleDiscoveries takes no arguments. Its operation result is converted with the
      // same converter as modifyAutoRegistration.
      return OracleObjectsConverter.convertNBSLOpResultIntoGUI(getOracleModifiableFacet().refreshOracleDiscoveries());
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in disoverInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in disoverInstances " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in discoverInstances " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in discoverInstances " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of discoverInstances ");
    }

  }

  public OracleResultRecord createInstanceGroup(String groupName, OracleCredentialInfo cred, OracleInstanceInfo[] stdAloneInstances)
      throws PortalException {

    // Creates a named group from an additional credential and a set of instances, and returns the
    // converted group-detail result.
    debugPrint("start createInstanceGroup");
    try {
      return OracleObjectsConverter.convertNBSLGroupDetResultIntoGUI(getOracleModifiableFacet().addInstanceGroup(groupName,
          OracleObjectsConverter.convertToAdditionalCredential(cred),
          OracleObjectsConverter.convertGUIInstanceObjToNBSL(stdAloneInstances)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in createInstanceGroup " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in createInstanceGroup " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in createInstanceGroup " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in createInstanceGroup " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of createInstanceGroup ");
    }

  }

  public OracleResultRecord createStandaloneInstance(OracleInstanceInfo instanceInfo, OracleCredentialInfo oracleCredInfo)
      throws PortalException {

    // Creates one standalone instance, converting the DTO to the base instance form and its
    // credential to a credential set.
    debugPrint("start createStandaloneInstance");
    try {
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(getOracleModifiableFacet().createStandaloneInstance(
          OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(instanceInfo),
          OracleObjectsConverter.convertToCredentialSet(oracleCredInfo)));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in createStandaloneInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in createStandaloneInstance " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in createStandaloneInstance " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in createStandaloneInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of createStandaloneInstance ");
    }

  }

  public OracleResultRecord createInstance(OracleInstanceInfo instance) throws PortalException {

    // Creates an instance in the group named by the DTO itself, so instance must not be null.
    debugPrint("start createInstance");
    try {
      return OracleObjectsConverter.convertNBSLPropResultIntoGUI(getOracleModifiableFacet().createInstance(
          OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(instance), instance.getInstanceGroup()));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in createInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in createInstance " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in createInstance " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in createInstance " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      debugPrint("End of createInstance ");
    }
  }

  /********************************************************************
   * Query Facet
   */
  public OracleCredentialInfo fetchGroupCredentialInfo(int instanceGroupId) throws PortalException {

    // Fetches the credential stored for one instance group and converts it with the
    // group-credential converter, under the query timeout.
    OracleAppQueryFacet facet = null;
    debugPrint("Start fetchGroupCredentialInfo");
    try {
      facet = getOracleQueryFacet();
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      return OracleObjectsConverter.convertGroupCredsToGuiObj(facet.getGroupCredentialInfo(instanceGroupId));
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchGroupCredentialInfo " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchGroupCredentialInfo " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchGroupCredentialInfo " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchGroupCredentialInfo " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      // Passes the default timeout back before the end message. facet is null here if
      // getOracleQueryFacet failed.
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
      debugPrint("End of fetchGroupCredentialInfo ");
    }
  }

  public OracleAutoRegInfo fetchAutoRegisteredGroup() throws PortalException {

    // Reads the auto-registration group and converts it to an OracleAutoRegInfo inside the try,
    // before the default timeout is passed back.
    OracleAppQueryFacet facet = null;
    debugPrint("Start fetchAutoRegisteredGroup");
    try {
      facet = getOracleQueryFacet();
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      return OracleObjectsConverter.convertAutoRegGroupsToGuiDto(facet.getAutoRegInstanceGroup());
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchAutoRegisteredGroup " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchAutoRegisteredGroup " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchAutoRegisteredGroup " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchAutoRegisteredGroup " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
      debugPrint("End of fetchAutoRegisteredGroup ");
    }
  }

  public ArrayList<OracleDatafilesInfo> fetchInstanceDatafiles(int instanceId) throws PortalException {

    // Lists an instance's data files. The instance id is given to both the remote call and the
    // converter, so each DTO can be tied to its instance.
    DataFileIterator nbslDataFileIterator = null;
    OracleAppQueryFacet facet = null;
    debugPrint("start fetchInstanceDatafiles");
    try {
      facet = getOracleQueryFacet();
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      nbslDataFileIterator = facet.getAllDataFiles(instanceId);
      debugPrint("End of fetchInstanceDatafiles ");
      // The iterator is converted inside the try, so any CORBA exception during conversion is
      // mapped by the catch clauses below.
      return OracleObjectsConverter.convertNBSLDatafilesToGUIDatafiles(nbslDataFileIterator, instanceId);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchInstanceDatafiles " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchInstanceDatafiles " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchInstanceDatafiles " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchInstanceDatafiles " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }

  }

  public ArrayList<OracleTablespaceInfo> fetchInstanceTablespaces(int instanceId) throws PortalException {

    // Lists an instance's tablespaces, passing the id through to the converter as the data-file
    // query does.
    TableSpaceIterator nbslTableSpaceIterator = null;
    OracleAppQueryFacet facet = null;
    debugPrint("start fetchInstanceTablespaces");
    try {
      facet = getOracleQueryFacet();
      setQueryTimeout(DEAFULT_TIMEOUT, facet);
      nbslTableSpaceIterator = facet.getAllTableSpaces(instanceId);
      debugPrint("End of fetchInstanceDatafiles ");
      // Converted inside the try before the finally block runs, so conversion errors of the caught
      // CORBA types become portal exceptions.
      return OracleObjectsConverter.convertNBSLTablespacesToGUITablespaces(nbslTableSpaceIterator, instanceId);
    } catch (NBSLOpException ex) {
      debugPrint("NBSLOpException in fetchInstanceTablespaces " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } catch (org.omg.CORBA.NO_PERMISSION e) {
      debugPrint("NO_PERMISSION exception in fetchInstanceTablespaces " + e.getLocalizedMessage());
      throw new NBSLAccessDeniedException(serverName, e);
    } catch (org.omg.CORBA.TIMEOUT ex) {
      debugPrint("TIMEOUT exception in fetchInstanceTablespaces " + ex.getLocalizedMessage());
      throw new NBSLTimeoutException(ex);
    } catch (org.omg.CORBA.SystemException ex) {
      debugPrint("SystemException in fetchInstanceTablespaces " + ex.getLocalizedMessage());
      throw new PortalException(ex);
    } finally {
      setQueryTimeout(NbjConfig.getCORBADefaultTimeout(), facet);
    }
  }
}
