package vrts.nbu.admin.icache.vmware;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacet;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyControlFacetHelper;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyManager;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IVMServerHostNBSLAgent;

/**
 * This class provides the dataway to communicate outside the process box or rather any vm server host 
 * related validations to the server.
 */
public class VMServerHostNBSLAgent extends Agent implements  IVMServerHostNBSLAgent {

    /**
     * Holds the host session portal object.
     */
    private HostSessionPortal m_hostSessionPortal = null;

    /**
     * Creates a new instance of VMServerHostNBSLAgent with the given
     * Subject and server name.
     * @param subject Subject of the user whose privileges will be used
     * for the agent's operations.
     * @param serverName A String containing the server(host) whose data will be changed 
     * by invocations of this agent.
     */
    public VMServerHostNBSLAgent(final Subject subject,
            final String serverName) {
        super(subject, serverName);
            // The portal is looked up once here and reused for every call. resetConnection resets
            // this same session rather than looking up a new one.
            PortalControl portalCtrl = PortalControl.getServerPortal(subject, serverName);
        m_hostSessionPortal = portalCtrl.getHostSessionPortal();
    } // VMServerHostNBSLAgent

    /**
     * Validates the credentials of a VM server host through the given proxy
     * server.
     *
     * @param vmserverhostname the VM server host to validate.
     * @param Proxyservername the proxy server used for the validation.
     * @return the credential status, or null if no policy manager is available
     * @exception PortalException
     *                if the operation failed
     */
    public VMVirtualServerCredStatus validateVMcredentials(String vmserverhostname, String Proxyservername) throws PortalException {

        // Stays null when the session has no policy manager. VMServerHostPortal treats a null
        // status as a missing proxy.
        VMVirtualServerCredStatus CredStatus = null;

        try {
            PolicyManager polMgr = m_hostSessionPortal.getPolicyManager();
            if(polMgr != null) {
                    debugPrint("Calling to validate VM server  " + vmserverhostname + "With Proxy server as " + Proxyservername);
                    CredStatus = getPolicyControlFacet(polMgr).validateVMCredential(Proxyservername, vmserverhostname);
            }

         } //try
         catch (NBSLOpException exp) {
               throw new PortalException(exp);
         } catch (ActionFailedException exp) {
               debugPrint("validateVMcredetials: " + exp.getMessage());
               throw new PortalException(exp);
         } catch (PortalException pe) {
               debugPrint("validateVMcredetials: " + pe.getMessage());
               throw pe;
         }// corba exceptions
         catch (NO_PERMISSION ex) {
                // NO_PERMISSION and TIMEOUT get their own exception types, with status 188 and 195
                // appended.
                NBSLAccessDeniedException pex = new NBSLAccessDeniedException(
                        getServerName(), ex);
                pex.appendStatus(188);
                throw pex;
          } catch (TIMEOUT ex) {
                NBSLTimeoutException pex = new NBSLTimeoutException(ex);
                pex.appendStatus(195);
                throw pex;
          } catch (SystemException sysex) {
                resetConnection();
                throw new PortalException(sysex);
          }

          return CredStatus;

    }

    /**
     * Helper to get the policy control facet from the policy manager.
     *
     * @param polMgr
     *            The policy manager obtained from the host session portal.
     * @return The PolicyControlFacet
     * @throws PortalException
     */
    private PolicyControlFacet getPolicyControlFacet(PolicyManager polMgr) throws PortalException {
            // With a null policy manager ctl stays null, and the generated narrow returns null for
            // a null reference.
            ControlFacet ctl = null;

            try {
                    if (polMgr != null) {
                        ctl = polMgr.acontrolFacet();
                    }
            } catch (NBSLOpException ex) {
                    throw new PortalException(ex);
            }
            // Narrow the control facet to a policy control facet
            return PolicyControlFacetHelper.narrow(ctl);
    }

    /**
     * Resets connection to NBSL.
     */
    private synchronized void resetConnection() {
        m_hostSessionPortal.reset();
    }
}
