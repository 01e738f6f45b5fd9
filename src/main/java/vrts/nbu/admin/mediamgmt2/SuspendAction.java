/*
 * Suspends or unsuspends the selected media, chosen by the isSuspend flag fixed at construction.
 * Each invocation turns the selected VolumeInfo objects into media IDs and opens a
 * VolumeActionPresenter confirmation dialog. The listener handed to that dialog shows the busy
 * animation and calls the volume portal's suspend or unsuspend with those IDs and the shared
 * volume listener.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumeModelListener;
import vrts.nbu.admin.icache.intf.IVolumePortal;

/**
 * Suspends or unsuspends Medias
 */
final public class SuspendAction extends CommonBaseAction 
									implements LocalizedConstants,
											   PortalConstants,
											   MediaManagerConstants
{

	private DeviceMgmtInf m_DeviceMgmtInf;
	
	private IVolumePortal m_VolumePortal;
	
	private VolumeModelListener m_VolumeModelListener = null;
	
	private boolean m_isSuspend = true;
	
	public SuspendAction(DeviceMgmtInf deviceMgmtInf, 
						VolumeModelListener listener,
						ServerPortal serverPortal,
						boolean isSuspend)
	{
		super(deviceMgmtInf);
		m_DeviceMgmtInf = deviceMgmtInf;
		m_VolumePortal = serverPortal.getVolumePortal();
		m_VolumeModelListener = listener;
		m_isSuspend = isSuspend;
	}

	public void actionPerformed(ActionEvent event) {
		// The cast needs the returned array itself to be a VolumeInfo[]; an Object[] holding
		// VolumeInfo elements would throw ClassCastException.
		VolumeInfo[] selvols = (VolumeInfo[])m_DeviceMgmtInf.getSelectedObjects();
		String[] mediaIds = getMediaIds(selvols);
		if(m_isSuspend)
		{
			new VolumeActionPresenter(m_DeviceMgmtInf, createSuspendAction(mediaIds), mediaIds, DG_SUSPEND_VOLUME, "H8IDD_SUSPEND_MEDIA");
		}
		else
		{
			// The displayed list comes from a second read of the selection, while the portal call
			// uses the IDs captured above.
			new VolumeActionPresenter(m_DeviceMgmtInf, createUnsuspendAction(mediaIds), getMediaIds((VolumeInfo[])m_DeviceMgmtInf.getSelectedObjects()), DG_UNSUSPEND_VOLUME, "H8IDD_UNSUSPEND_MEDIA");
		}
	}

	/**
	 * The IDs are captured when the dialog opens, so a selection change before OK does not alter
	 * which media are suspended.
	 */
	private ActionListener createSuspendAction(final String[] mediaId) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_DeviceMgmtInf.showBusyAnimation();	
				m_VolumePortal.suspendMedias(mediaId, m_VolumeModelListener);
			}
		};
	}

	private ActionListener createUnsuspendAction(final String[] mediaId) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_DeviceMgmtInf.showBusyAnimation();	
				m_VolumePortal.unsuspendMedias(mediaId, m_VolumeModelListener);
			}
		};
	}

	/**
	 * Keeps the selection order. For example, volumes with IDs A1 and B2 give {"A1","B2"}, and an
	 * empty selection gives an empty array.
	 */
	private String[] getMediaIds(VolumeInfo[] vi){
		ArrayList ids = new ArrayList();
		for (int i=0; i<vi.length; i++){
			ids.add(vi[i].getMediaID());
		}
		return (String[])ids.toArray(new String[]{});		
	}
}
