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
 * Begin the freeze/unfreeze action.
 */
public final class FreezeAction extends CommonBaseAction implements LocalizedConstants, PortalConstants, MediaManagerConstants {
    private DeviceMgmtInf m_DeviceMgmtInf; ///< The device management inteface
    private IVolumePortal m_VolumePortal; ///< The Volume Portal

    private VolumeModelListener
            m_VolumeModelListener = null; ///< The Volume Model Listener

    private boolean m_isFreeze = true; ///< true if doing Freeze; false if
                                       ///< unFreeze.



    /**
     * Create a freeze/unfreeze action that works with the device mgmt interface.
     *
     * @param deviceMgmtInf       device mgmt I/F
     * @param volumeModelListener Volume Model Listener
     * @param serverPortal        serverportal
     * @param isFreeze            doing Freeze or false for unfreeze?
     */
    public FreezeAction(DeviceMgmtInf deviceMgmtInf,
            VolumeModelListener volumeModelListener, ServerPortal serverPortal,
            boolean isFreeze) {
        super(deviceMgmtInf);
        m_DeviceMgmtInf = deviceMgmtInf;
        m_VolumePortal = serverPortal.getVolumePortal();
        m_VolumeModelListener = volumeModelListener;
        m_isFreeze = isFreeze;
    }



    /**
     * Show our dialog.
     *
     * @param actionEvent
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // This cast needs the selection array to be a VolumeInfo[] at run time; an Object[] that
        // holds VolumeInfo items still throws ClassCastException.
        VolumeInfo[] selectedInfoObjects = (VolumeInfo[])m_DeviceMgmtInf
                .getSelectedObjects();
        // The IDs are captured when the action runs, so the confirm listeners act on this snapshot
        // even if the selection changes before the user confirms.
        final String[] mediaIds = getMediaIds(selectedInfoObjects);

        // Show a confirm dialog on either freeze or unfreeze; decide which.
        if (m_isFreeze) {
            // Show a confirm dialog on Freeze.
            new VolumeActionPresenter(m_DeviceMgmtInf,
                    createFreezeAction(mediaIds), mediaIds,
                    DG_FREEZE_VOLUME, "H8IDD_FREEZE_MEDIA" // NOI18N
                    );
        }
        else {
            // Show a confirm dialog on unFreeze.
            new VolumeActionPresenter(m_DeviceMgmtInf,
                    createUnfreezeAction(mediaIds), mediaIds,
                    DG_UNFREEZE_VOLUME, "H8IDD_UNFREEZE_MEDIA" // NOI18N
                    );
        }

    }


    /**
     * The action to take on freeze.
     *
     * @param mediaIds the media id's affected
     * @return the ActionListener for the freeze action
     */
    private ActionListener createFreezeAction(final String[] mediaIds) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Only the busy animation is started here; the result of the request goes to
                // m_VolumeModelListener.
                m_DeviceMgmtInf.showBusyAnimation();
                m_VolumePortal.freezeMedias(mediaIds, m_VolumeModelListener);
            }
        };
    }


    /**
     * The action to take on unfreeze.
     *
     * @param mediaIds the media id's affected
     * @return the ActionListener for the unfreeze action
     */
    private ActionListener createUnfreezeAction(final String[] mediaIds) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                m_DeviceMgmtInf.showBusyAnimation();
                m_VolumePortal.unFreezeMedias(mediaIds, m_VolumeModelListener);
            }
        };
    }


    /**
     * Just get the strings of media id's.
     *
     * @param volumeseInfos select volumes
     * @return the media id's, one per entry
     */
    private String[] getMediaIds(VolumeInfo[] volumeseInfos) {
        // The IDs keep the selection order, one per volume; an empty selection gives an empty
        // array.
        ArrayList al = new ArrayList();
        for (int ii = 0; ii < volumeseInfos.length; ++ii) {
            al.add(volumeseInfos[ii].getMediaID());
        }

        // Passing a typed empty array makes toArray return a String[], so the cast succeeds.
        return (String[])al.toArray(new String[0]);
    }
}
