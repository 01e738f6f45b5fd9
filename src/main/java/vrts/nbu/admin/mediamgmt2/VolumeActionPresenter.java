package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Controls the Volume Action Dialog for Media.
 */
public class VolumeActionPresenter {
    /** Media IDs affected by the action. */
    private String[] m_MediaId = new String[0];

    /** Completely initialized View that manages GUI components. */
    private VolumeActionDialog m_View;

    private ServerPortal m_ServerPortal;

    private DeviceMgmtInf m_DeviceMgmt;
    
    private ActionListener m_Listener;

    /**
     * Creates a new Volume Action Presenter and shows its dialog.
     */
    public VolumeActionPresenter(final DeviceMgmtInf deviceMgmt,
    						ActionListener listener,
            					String[] volumeIDs,
            					String action,
            					String helpTopicId) {
    	m_DeviceMgmt = deviceMgmt;
        // The view exists before m_Listener is set; m_Listener is used only when a button is
        // clicked.
        m_View = new VolumeActionDialog(m_DeviceMgmt.getFrame(), createOkListener(), action, helpTopicId);
        m_MediaId = volumeIDs;
        m_Listener = listener;
        
        initView();
        // Unlike MediaOwnerPresenter, the dialog is shown at once, with no data to wait for.
        m_View.packAndShow();
    }

    /**
     * Initializes the view by filling the list of underlying MediaIDs.
     */
    private void initView() {
        refreshListData();
    }

    /**
     * Refreshes the media ID list.
     */
    private void refreshListData() {
        m_View.setMediaId(mediaId());
    }

    /**
     * @return list of underlying MediaIDs
     */
    private String[] mediaId() {
        return m_MediaId;
    }

    /**
     * @return the VolumeActionDialog that this is presenting
     */
    public VolumeActionDialog getView() {
        return m_View;
    }

    private void setMediaId(String[] mediaId) {
        m_MediaId = mediaId;
    }

    /**
     * Creates a new Ok listener for this Presenter
     */
    private ActionListener createOkListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	((MediaManagerMgmt)m_DeviceMgmt).showBusyAnimation();
                if ("OK".equals(evt.getActionCommand())) {
                	// The OK event is passed on unchanged to the action listener before the dialog
                	// is closed.
                	m_Listener.actionPerformed(evt);
                	unsetView();
                } else if ("CANCEL".equals(evt.getActionCommand())) {
                    unsetView();
                }
            	((MediaManagerMgmt)m_DeviceMgmt).hideBusyAnimation();
            }
        };
    }

    private void unsetView() {
        getView().setVisible(false);
        getView().dispose();
    }
}
