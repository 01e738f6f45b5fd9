package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.intf.IEjectAgent;
import vrts.nbu.admin.icache.intf.IEjectDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/** Responsible for delegating the work to the eject agent. **/
public class EjectDelegate implements IEjectDelegate {

    /** eject agent instance **/
    public IEjectAgent ejectAgent;

    /**
     * Parameterized constructor used for instantiating the eject agent.
     * @param subject subject that holds the necessary principal and credential
     * @param server media server
     */
    public EjectDelegate(final Subject subject, final String server) {
        // Each delegate owns its own agent, and the agent keeps the eject state between calls.
        // Initialize, eject, poll, continue and abort must therefore all go through the same
        // delegate.
        ejectAgent = new EjectAgent(subject, server);
    }

    /**
     * Calls the agent to continue the eject.
     * @exception PortalException if any portal error occurs.
     */
    public void continueAction() throws PortalException {
        // Same call as continueEject; both names reach the same agent method.
        ejectAgent.continueEject();
    }

    /**
     * Delegate the work of eject to agent.
     * @param map name
     * @return volume portal information
     * @exception PortalException if any portal error occurs.
     */
    public VolumePortalInfo ejectAction(final String map)
            throws PortalException {
        return ejectAgent.ejectVolume(map);
    }

    /**
     * Delegates the work of initializing the eject operation with the given
     * volumes.
     * @param volumes to be ejected.
     * @param  robotHost robot host name
     * @return volume portal information
     * @exception IllegalArgumentException if an illegal argument occurs.
     * @exception PortalException if any portal error occurs.
     */
    public VolumePortalInfo initializeMultipleEject(
            final VolumeInfo[] volumes, final String robotHost)
            throws IllegalArgumentException, PortalException {
        return ejectAgent.initializeMultipleEject(volumes, robotHost);
    }

    /**
     * Delegates the work of polling the eject status to the agent.
     * @return volume portal information
     * @exception IllegalArgumentException if an illegal argument occurs.
     * @exception PortalException if any portal error occurs.
     */
    public VolumePortalInfo[] pollingAction() throws IllegalArgumentException,
            PortalException {
        // Returns the whole array, including operator messages from the request complete command
        // when present.
        return ejectAgent.pollVolumeEjectStatus();
    }

    /**
     * Delegates the work to the agent to abort the eject operation.
     * @exception PortalException if any portal error occurs.
     */
    public void abortEject() throws PortalException {
        ejectAgent.abortEject();
    }

    /**
     * Delegates the work to the agent to query completion of the eject.
     * @exception PortalException if any portal error occurs.
     */
    public void queryACSEjectComplete() throws PortalException {
        ejectAgent.queryACSEjectComplete();
    }

    /**
     * This method delegates the work to the agent to continue the ejection.
     * @exception PortalException if any portal error occurs.
     */
    public void continueEject() throws PortalException {
        ejectAgent.continueEject();
    }

    /**
     * delegates to agent.
     * @return VolumePortalInfo volume portal information.
     * @throws PortalException
     */
    public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
        // Keeps only the polled status. Operator messages in element 1 are dropped, so callers
        // that need them must use pollingAction.
        return ejectAgent.pollVolumeEjectStatus()[0];
    }
} // end class EjectDelegate
