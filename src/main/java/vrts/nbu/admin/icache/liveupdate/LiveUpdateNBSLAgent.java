package vrts.nbu.admin.icache.liveupdate;

import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCF;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCFHelper;
import Symantec.NetBackup.SL.NBSLOpException;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;

public class LiveUpdateNBSLAgent {
    public LiveUpdateNBSLAgent(Subject subject, String hostname) {
        // Resolves the host session portal once. Every later run reuses it.
        m_hostSessionPortal = PortalControl.getServerPortal(subject, hostname).getHostSessionPortal();
    }

    /**
     * Runs Live Update (NBLU) for specified policies.
     * 
     * @param policyNames
     *            Array of policy names on which NBLU is to be executed.
     * 
     * @return Live Update event returned on successful invocation of this
     *         method.
     * 
     * @throws PortalException
     *             Thrown by back-end on failure.
     */
    public LiveUpdateEvent runLiveUpdate(String[] policyNames) throws PortalException {
        ErrorRecord[] errRec = null;

        try {
            LiveUpdateCF liveUpdateCF = LiveUpdateCFHelper.narrow(m_hostSessionPortal.getHostSession()
                    .getLiveUpdateManager().aControlFacet());

            // A failure of the run itself becomes per-policy error records, so the caller still
            // gets an event instead of an exception.
            try {
                liveUpdateCF.runLiveUpdate(policyNames);
            } catch (NBSLOpException nbslEx) {
                errRec = nbslEx.errRecSeq;
            }

            return new LiveUpdateEvent(errRec, policyNames);
        } catch (NBSLOpException nbslEx) {
            throw new PortalException(nbslEx);
        } catch (ActionFailedException afEx) {
            throw new PortalException(afEx);
        } catch (TIMEOUT to) {
            // Generate NBSLTimeoutException with 195 error code
            NBSLTimeoutException nbslTimeoutEx = new NBSLTimeoutException(to);
            nbslTimeoutEx.appendStatus(195);
            throw nbslTimeoutEx;
        } catch (SystemException ex) {
            throw new PortalException(ex);
        }
    }

    private HostSessionPortal m_hostSessionPortal;
}
