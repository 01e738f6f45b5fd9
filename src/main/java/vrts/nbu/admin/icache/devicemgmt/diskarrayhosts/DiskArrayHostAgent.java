/*
 * Gives the admin console read and write access to disk array hosts by two routes. Queries
 * (supported array types, array credentials turned into host info, array disk storage servers) go
 * through a disk service query facet, taken from a disk service manager that comes from the server
 * portal's host session and is cached. Add, change and delete send commands built by
 * VmoprcmdCommandBuilder to the master server through sendToServer, and a nonzero status becomes a
 * PortalException. The cached manager stays in use until resetConnection clears it, which
 * getDSMQueryFacet does when it retries after a CORBA SystemException. CORBA permission and
 * timeout errors are wrapped in NBSL exceptions, with a fixed status appended to each.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.parser.DiskArrayHostConverter;
import vrts.nbu.admin.icache.intf.IDiskArrayHostAgent;

public class DiskArrayHostAgent extends Agent implements IDiskArrayHostAgent {

    /**
     * Cached manager; null means the next getDiskServiceManager call fetches a new one from the
     * host session portal.
     */
    private DiskServiceManager m_diskServiceMgr;
    private String       	   m_serverName;
    private Subject			   m_subject;
    /**
     * Replaced on every getDiskServiceManager call, so resetConnection resets the session that was
     * fetched most recently.
     */
    private HostSessionPortal   m_hostSessionPortal;
    /**
     * Created lazily by getServerPortal from the stored subject and server name.
     */
    private ServerPortal        m_serverPortal;

	/**
	 * Only stores the subject and server name; no portal or CORBA connection is opened until a
	 * query first needs one.
	 */
	public DiskArrayHostAgent(Subject subject, String serverName ) {
		super(subject, serverName);
		m_serverName = serverName;
		m_subject = subject;
		debugHeader_  = "diskarrayhosts.DiskArrayHostCLIAgent-> ";
	}

	/**
	  * @return DiskArrayInfo objects
	  * @exception PortalException
	  */
	public DiskArrayInfo[] getSupportedDiskArrayList() throws PortalException {
		DiskArrayTypeInfo arrayTypeInfo[] = null;
		DiskArrayInfo arrayInfo[] = null;
		// A PortalException from the lookup is passed on. Any other failure is printed and
		// swallowed, so the result is null. Callers must handle a null array.
		try {
			arrayTypeInfo = getAllDiskArrayTypes();
			// One DiskArrayInfo per type, in the same order; for example, three types returned
			// give a three-element array, each built from subTypeName and displayName.
			arrayInfo = new DiskArrayInfo[arrayTypeInfo.length];
			for(int ii = 0; ii < arrayTypeInfo.length; ii++) {
				arrayInfo[ii] = new DiskArrayInfo(arrayTypeInfo[ii].subTypeName, arrayTypeInfo[ii].displayName);
			}
		} catch (PortalException exp) {
			throw exp;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return arrayInfo;
	}

	/**
	  * @return DiskArrayHostInfo object
	  * @exception PortalException
	  */
	public DiskArrayHostInfo[] getDiskArrayHostList() throws PortalException
	{
		DiskArrayHostInfo[] vts = null;

		try {
			// Credentials are fetched and converted in one step; any PortalException from the
			// lookup or the converter goes to the caller unchanged.
			vts = DiskArrayHostConverter.convertToDiskArrayHostInfo(getAllDiskArrayCredentials());
			return vts;
		} catch (PortalException exp) {
			throw exp;
		}
	}

	/**
	  * add a disk array host
	  *
	  * @exception PortalException
	  */
	public void addDiskArrayHost(DiskArrayHostInfo dahInfo) throws PortalException
	{
		ServerRequestPacket packet;

		// The command is built from the host info plus the master server name; the reply packet
		// may be null, which getStatusCode and getMessages handle.
		packet = sendToServer(VmoprcmdCommandBuilder.buildAddDiskArrayCommand(dahInfo,
				getMasterServerName()), false);
		if ( getStatusCode(packet) != 0) {
			throw new PortalException( getStatusCode(packet) , getMessages(packet));
		}
	}

	/**
	  * modify the specified disk array host
	  *
	  * @exception PortalException
	  */
	public void changeDiskArrayHost(DiskArrayHostInfo dahInfo) throws PortalException
	{
		ServerRequestPacket packet;

		packet = sendToServer(VmoprcmdCommandBuilder.buildChangeDiskArrayCommand(dahInfo,
				getMasterServerName()), false);
		if ( getStatusCode(packet) != 0) {
			throw new PortalException( getStatusCode(packet) , getMessages(packet));
		}
	}

	/**
	  *delete the specified disk array host
	  *
	  * @exception PortalException
	  */

	public void deleteDiskArrayHosts(DiskArrayHostInfo[] vtList) throws PortalException
	{
		ServerRequestPacket packet;
		StringBuffer buf = new StringBuffer();
		DiskArrayHostInfo vt;
		String strBuff;
		int status = 0;

		// Each host gets its own delete command, and a failure does not stop the loop. Failed host
		// names are collected one per line, and status keeps the code of the last failure. For
		// example, if B and C fail out of A, B and C, then buf is "B\nC\n" and status is C's code.
		for ( int i = 0; i < vtList.length; i++ ) {
			packet = sendToServer(VmoprcmdCommandBuilder.buildDeleteDiskArrayCommand(vtList[i],
				getMasterServerName()), false);
			if ( getStatusCode(packet) != 0) {
				vt = vtList[i];
				buf.append(vt.getHostName()).append("\n");
				status = getStatusCode(packet);
			}
		}

			// An empty buffer means every delete returned status 0, so the method returns without
			// throwing.
			strBuff = buf.toString();

			if (strBuff.length() != 0) {
				//format error message listing the disk array hosts that failed to delete
				strBuff = trimTrailCRLF(strBuff);
				String arg[] = new String[1];
				arg[0] = strBuff;
				String message = Util.format(LocalizedConstants.FMT_DELETE_DAH_FAILED, arg);
				throw ( new PortalException(status, message));
			}


	}

	/**
	 * Returns at once; getDiskServiceManager calls it before throwing on a SystemException, and
	 * only resetConnection clears the cached manager.
	 */
	public void reconnect()
	{
 		return;
	}

	/**
	 * A null packet means the send produced no reply. The code is then taken from the agent's
	 * stored ServerException, or is -1 when there is no stored exception or it is of another kind.
	 */
	private int getStatusCode(ServerRequestPacket packet)
	{
		int rc;

		if (packet == null) {
			if (exception_ != null &&
			    exception_ instanceof ServerException) {
				ServerException se = (ServerException)exception_;
				rc = se.getErrorCode();
			}
			else {
				rc = -1;
			}
		} else {
			rc = packet.statusCode;
		}
		return rc;
	}

	/**
	 * The result is never null unless the packet's data is. A null packet with no stored exception
	 * gives an empty array. Success returns the server's data lines, and a failure returns the
	 * single error message.
	 */
	private String[] getMessages(ServerRequestPacket packet)
	{
		String[] rc = new String[0];

		if (packet == null) {
			if (exception_ != null) {
				if (exception_ instanceof ServerException) {
					ServerException se = (ServerException)exception_;
					rc = new String[1]; rc[0] = se.getErrorMsg();
			    } else {
				rc = new String[1]; rc[0] = exception_.toString();
			    }
				
            }
		} else {
			if (isSuccess(packet)) {
				rc = packet.dataFromServer;
		    }
			else {
				rc = new String[1];	rc[0] = packet.errorMessage;
			}
		}
		return rc;
	}

	/**
	 * Success needs both a reply and status 0.
	 */
	private boolean isSuccess(ServerRequestPacket packet)
	{
		return ((packet != null) && (packet.statusCode == 0));
	}

	/**
	 * The result comes only from createDAHInfo's credential query, whatever serverInput holds.
	 */
	private DiskArrayHostInfo[] createGUIObjs(String[] serverInput) throws PortalException
	{
		DiskArrayHostInfo[] vts = null;
		vts = createDAHInfo();
		return vts;
	}

	/**
	 * Unlike getDiskArrayHostList, this catches every exception, PortalException included, prints
	 * it and returns null.
	 */
	private DiskArrayHostInfo[] createDAHInfo() throws PortalException
	{
		DiskArrayHostInfo info[] = null;
		try {
			info = DiskArrayHostConverter.convertToDiskArrayHostInfo(this.getAllDiskArrayCredentials() );
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		return info;
	}

	/**
	 * Removes at most one trailing newline; for example "B\nC\n" becomes "B\nC". Null and strings
	 * without a trailing newline are returned unchanged.
	 */
	private static String trimTrailCRLF(String strBuff)
	{
		if (strBuff != null && strBuff.endsWith("\n")) {
			strBuff = strBuff.substring(0, strBuff.length()-1);
		}
		return strBuff;
	}


	/**
	 * Method to list the array disk storage servers
	 * @return the list of ArrayDiskStorageServerInfo
	 */
	public ArrayDiskStorageServerInfo[] getStorageServerList() throws PortalException {

		StorageServerMcInfo[] serverList = null;
		ArrayDiskStorageServerInfo[] sas = null;

		// The facet query, the conversion and the debug listing share one try, so the CORBA and
		// NBSL failures below are turned into portal exceptions the same way as in the other two
		// query methods.
		try {
		    DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
		    serverList = queryFacet.getArrayDiskStorageServerList();
		    sas = DiskArrayHostConverter.convertToArrayDiskStorageServerInfo(serverList);
		    debugPrint("ServerList obtained successfully: # of servers " + serverList.length);

		    if (sas != null) {
		                                for(int ii=0;ii<sas.length; ii++){
                                   debugPrint("Server: " + sas[ii].getHostName() + " OS: " + sas[ii].getHostOSInt());
                                }
		    }
		} catch (ActionFailedException afe) {
		    debugPrint("getStorageServerList : AFE" + afe.getMessage());
		    throw new PortalException(afe);
		} catch (NO_PERMISSION np) {
		    debugPrint("getStorageServerList :  NO_PERMISSION" + np.getMessage());
		    NBSLAccessDeniedException se = new NBSLAccessDeniedException(
								 m_serverName, np);
		    se.appendStatus(188);
		    throw se;
		} catch (TIMEOUT e) {
		    debugPrint("getStorageServerList :  TIMEOUT" + e.getMessage());
		    NBSLTimeoutException nbt = new NBSLTimeoutException(e);
		    nbt.appendStatus(195);
		    throw nbt;
		} catch (NBSLOpException nb) {
		    debugPrint("getStorageServerList : NB" + nb.getMessage());
		    throw new PortalException(nb);
		}
		return sas;
  }

/**
 * Same error mapping as getStorageServerList, applied to the query for array types;
 * getSupportedDiskArrayList builds its display list from this result.
 */
public DiskArrayTypeInfo[] getAllDiskArrayTypes() throws PortalException {
                        DiskArrayTypeInfo diskArrayTInfo[] = null;
                        try{
                        DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
                        diskArrayTInfo = queryFacet.getAllDiskArrayTypes();
                        debugPrint("Disk Array Name: " + diskArrayTInfo);
                        } catch (ActionFailedException afe) {
                            debugPrint("getAllDiskArrayTypes : AFE" + afe.getMessage());
                            throw new PortalException(afe);
                        } catch (NO_PERMISSION np) {
                            debugPrint("getAllDiskArrayTypes :  NO_PERMISSION" + np.getMessage());
                            NBSLAccessDeniedException se = new NBSLAccessDeniedException(
                                                                         m_serverName, np);
                            se.appendStatus(188);
                            throw se;
                        } catch (TIMEOUT e) {
                            debugPrint("getAllDiskArrayTypes :  TIMEOUT" + e.getMessage());
                            NBSLTimeoutException nbt = new NBSLTimeoutException(e);
                            nbt.appendStatus(195);
                            throw nbt;
                        } catch (NBSLOpException nb) {
                            debugPrint("getAllDiskArrayTypes : AFE" + nb.getMessage());
                            throw new PortalException(nb);
                        }
                        return diskArrayTInfo;
        }

  /**
   * Same facet lookup and error mapping, for array credentials; getDiskArrayHostList and
   * createDAHInfo convert this result into host info.
   */
  public DiskArrayCredentialInfo[] getAllDiskArrayCredentials() throws PortalException {

                 DiskArrayCredentialInfo diskArCreInfo[] = null;
                 try{
                        DiskServiceQueryFacet queryFacet = getDSMQueryFacet();
                        diskArCreInfo = queryFacet.getAllDiskArrayCredentials();

                } catch (ActionFailedException afe) {
                    debugPrint("getAllDiskArrayCredentials : AFE" + afe.getMessage());
                    throw new PortalException(afe);
                } catch (NO_PERMISSION np) {
                    debugPrint("getAllDiskArrayCredentials :  NO_PERMISSION" + np.getMessage());
                    NBSLAccessDeniedException se = new NBSLAccessDeniedException(
                                                                 m_serverName, np);
                    se.appendStatus(188);
                    throw se;
                } catch (TIMEOUT e) {
                    debugPrint("getAllDiskArrayCredentials :  TIMEOUT" + e.getMessage());
                    NBSLTimeoutException nbt = new NBSLTimeoutException(e);
                    nbt.appendStatus(195);
                    throw nbt;
                } catch (NBSLOpException nb) {
                    debugPrint("getAllDiskArrayCredentials : NB" + nb.getMessage());
                    throw new PortalException(nb);
                }
                
                return diskArCreInfo;

    }


 /**
  * Method to get DiskServiceQueryFacet
  * @return DiskServiceQueryFacet
  * PortalException
  */
 private DiskServiceQueryFacet getDSMQueryFacet()  throws ActionFailedException, PortalException {

     QueryableFacet qf = null;
     DiskServiceQueryFacet dsqf = null;
     try {
         // On the first attempt, an NBSLOpException fails at once, and a CORBA SystemException
         // leads to the retry loop below.
         qf = getDiskServiceManager().aqueryFacet();
     } catch (NBSLOpException e) {
         throw new PortalException(e);
     } catch (SystemException e) {
               debugPrint("SystemException in getDSMQueryFacet " + e.getLocalizedMessage());
               // Up to three retries, each after resetConnection drops the cached manager so that
               // a new one is fetched. For example, if all three retries throw a SystemException,
               // the third throws PortalException(se). If the manager comes back null each time,
               // the loop ends with qf still null and the original exception e is thrown.
               int maxTries = 3;
               int tries = 1;
               boolean created = false;
               while (created != true && tries <= maxTries) {
                       resetConnection();
                     try {
                        debugPrint("Due to exception we are trying to create a  new session : count " + tries);
                        if (getDiskServiceManager() != null) {
                        qf = getDiskServiceManager().aqueryFacet();
                        created = true;
                        }
                     } catch (NBSLOpException ex) {
                         debugPrint("NBSLOpException in getDSMQueryFacet " + ex.getLocalizedMessage());
                         throw new PortalException(ex);
                     } catch (SystemException se) {
                          // SystemExceptions on the first two retries are ignored so that the loop
                          // can try again.
                          if (tries == maxTries) {
                              debugPrint("SystemException in getDSMQueryFacet " + se.getLocalizedMessage());
                              throw new PortalException(se);
                          }
                     }
                     tries++;
               }
               if (qf == null) {
                   throw new PortalException(e);
               }
     }
 // CORBA narrow turns the generic facet reference into the typed query facet interface.
 dsqf = DiskServiceQueryFacetHelper.narrow(qf);

 return dsqf;
 }

/**
   * Method to get DiskServiceManager
   * @return DiskServiceManager
   * @throws PortalException */
  private DiskServiceManager getDiskServiceManager() throws PortalException
  {
      // Re-read even when the manager is cached, which keeps the session reference current for
      // resetConnection.
      m_hostSessionPortal = getServerPortal().getHostSessionPortal();
      if (m_diskServiceMgr == null) {
          try {
          m_diskServiceMgr = m_hostSessionPortal.getDiskServiceMgr();
          } catch (ActionFailedException afe) {
              debugPrint("getDiskServiceManager :  AFE" + afe.getMessage());
              throw new PortalException(afe);
          } catch (COMM_FAILURE comm_failure) {
                 debugPrint("getDiskServiceManager :  COMM_FAILURE" + comm_failure.getMessage());
                 // A communication failure is reported with status 195 and a localized message in
                 // place of the CORBA text.
                 throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
         } catch (NO_PERMISSION np) {
                 debugPrint("getDiskServiceManager :  NO_PERMISSION" + np.getMessage());
                 NBSLAccessDeniedException se = new NBSLAccessDeniedException(
                                                             m_serverName, np);
                 se.appendStatus(188);
                 throw se;
         } catch (TIMEOUT e) {
                 debugPrint("getDiskServiceManager :  TIMEOUT" + e.getMessage());
                 NBSLTimeoutException nbt = new NBSLTimeoutException(e);
                 nbt.appendStatus(195);
                 throw nbt;
         } catch (SystemException se) {
                 reconnect();
                 debugPrint("getDiskServiceManager : SE " + se.getMessage());
                 throw new PortalException(se);
         }
      }
      return m_diskServiceMgr;
  }

   /**
    * @return the server portal handling this agent.
    */
  private ServerPortal getServerPortal()
  {
         // Looked up once per agent and then reused.
         if(m_serverPortal == null)
              m_serverPortal = PortalControl.getServerPortal(m_subject, m_serverName);

         return m_serverPortal;
  }

  /**
     * Drops the cached disk service manager and resets the host session
     */
  private synchronized void resetConnection() {
        // Clearing the cache makes the next getDiskServiceManager call ask the host session portal
        // again, after its session has been reset.
        m_diskServiceMgr = null;
        m_hostSessionPortal.reset();
  }
  
  
}
