/*
 * Implements IEjectDelegate by forwarding every method unchanged to an EjectDelegate built for the
 * subject and server, with no state or checks of its own. Results and PortalExceptions pass
 * straight through, so any call order the eject steps need is kept by the delegate.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.intf.IEjectDelegate;
import vrts.nbu.admin.icache.mediadevices.EjectDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

public class EjectPortal implements IEjectDelegate
{
	/**
	 * Typed as the interface it shares with this class; set only in the constructor.
	 */
	private IEjectDelegate delegate;

	public EjectPortal(Subject subject, String server)
	{
		delegate = new EjectDelegate(subject, server);
	}
	@Override
	public void continueAction() throws PortalException {	delegate.continueAction(); }
	@Override
	public VolumePortalInfo ejectAction(String mediaId) throws PortalException
	{
		return delegate.ejectAction(mediaId);
	}


	/**
	 * Arguments, including the volume array and container name, go to the delegate untouched; any
	 * argument checking happens there.
	 */
	@Override
	public VolumePortalInfo initializeMultipleEject(VolumeInfo vInfo[], String containerName)
													throws IllegalArgumentException, PortalException
	{
		return delegate.initializeMultipleEject(vInfo, containerName);
	}


	@Override
	public VolumePortalInfo[] pollingAction() throws IllegalArgumentException, PortalException
	{
		return delegate.pollingAction();
	}

	@Override
	public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
		return delegate.pollVolumeEjectStatus();
	}

	@Override
	public void queryACSEjectComplete() throws PortalException
	{
		delegate.queryACSEjectComplete();
	}

	@Override
	public void abortEject() throws PortalException
	{
		delegate.abortEject();
	}

	@Override
	public void continueEject() throws PortalException
	{
		delegate.continueEject();
	}
}
