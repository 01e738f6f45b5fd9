/*
 * Starts a media-owner change for the volumes selected in device management, passing on only the
 * media IDs of volumes that already have a media owner. If there are none, an error message is
 * shown and no presenter is created.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumeModelListener;

public class MediaOwnerAction extends CommonBaseAction implements LocalizedConstants {

    private MediaOwnerPresenter m_MediaOwnerPresenter;
    private ServerPortal m_ServerPortal;
    private DeviceMgmtInf m_DeviceMgmt;
    private VolumeModelListener m_VolumeModelListener;

    public MediaOwnerAction(DeviceMgmtInf deviceMgmtInf,
                            VolumeModelListener volumeModelListener,
                            ServerPortal serverPortal) {
        super(deviceMgmtInf);
        m_DeviceMgmt = deviceMgmtInf;
        m_ServerPortal = serverPortal;
        m_VolumeModelListener = volumeModelListener;
    }

    public void actionPerformed(ActionEvent actionEvent) {

		Object[] objs = m_DeviceMgmt.getSelectedObjects();
		
		ArrayList v = new ArrayList();
		// The zero-length array only fixes the element type for toArray. For example, three
		// selected volumes, one with a blank owner, give two IDs.
		String[] selectedMediaIds= new String[0];
		for (int i=0; i < objs.length; ++i) {
			if(!Util.isBlank(((VolumeInfo)objs[i]).getMediaOwner()))
				v.add(((VolumeInfo)objs[i]).getMediaID());
	    }
		selectedMediaIds=(String[])v.toArray(selectedMediaIds);
		if(selectedMediaIds.length==0)  
		{
			displaySimpleErrorMessage(ERRORMSG_Server_Group_Errors,
						  DG_Media_and_Device_Management_NetBackup);
			return;
		}
        m_MediaOwnerPresenter = new MediaOwnerPresenter(m_DeviceMgmt, m_VolumeModelListener, m_ServerPortal, selectedMediaIds);
    }

    /**
     * Null until actionPerformed has run with at least one owned volume; each such run replaces
     * it.
     */
    public MediaOwnerPresenter getPresenter()
    {
        return m_MediaOwnerPresenter;
    }
}
