/*
 * Drives the dialog that assigns one owner name to a set of media IDs. The constructor registers
 * with the server-group delegate, asks for owner names and shows a busy animation. The dialog is
 * shown only when serverGroupNamesFetched delivers a non-empty list. On OK with a selected name,
 * the IDs and the chosen owner go to the volume portal's changeMediaOwner with the caller's volume
 * listener, and the dialog closes; cancel only closes it. The empty-result, fetch-error, OK and
 * cancel paths each remove this object from the delegate's listeners.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.VolumeModelListener;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;

/**
 * Controls the Media Owner Dialog for Media.
 */
public class MediaOwnerPresenter implements ServerGroupNameListener,
        PortalConstants, LocalizedConstants {
    /** Media owner names that can be assigned. */
    private String[] m_MediaOwners = new String[0];

    /** Media IDs whose owner is changed. */
    private String[] m_MediaId = new String[0];

    /** Completely initialized View that manages GUI components. */
    private MediaOwnerDialog m_View;

    private ServerPortal m_ServerPortal;

    private DeviceMgmtInf m_DeviceMgmt;
    
    private VolumeModelListener m_VolumeModelListener;

    /**
     * Creates a new Media Owner Presenter.
     */
    public MediaOwnerPresenter(DeviceMgmtInf deviceMgmt,
			VolumeModelListener volumeModelListener,
            					ServerPortal serverPortal,
            						String[] volumeIDs) {
    	m_DeviceMgmt = deviceMgmt;
        // The OK listener reads the fields only when clicked, so building the dialog before the
        // remaining fields are assigned does not matter.
        m_View = new MediaOwnerDialog(m_DeviceMgmt.getFrame(), createOkListener());
        m_MediaId = volumeIDs;
        m_ServerPortal = serverPortal;
        m_VolumeModelListener = volumeModelListener;
        // Registration comes before the name request so the result reaches
        // serverGroupNamesFetched. m_View must already exist, because that callback writes into
        // it.
        m_ServerPortal.getServerGroupDelegate().addServerGroupNamesModelListener(this);
        m_ServerPortal.getServerGroupDelegate().getMediaOwnerNames(this);
        ((MediaManagerMgmt)m_DeviceMgmt).showBusyAnimation();
        // At this point m_MediaOwners is usually still the empty initial array; the owner list is
        // filled later by fillMediaOwners.
        initView();
    }

    /**
     * Initializes the view by filling the list of underlying MediaIDs and new
     * Media Owner.
     */
    private void initView() {
        refreshListData();
    }

    /**
     * Refreshes the media ID and media owner lists.
     */
    private void refreshListData() {
        m_View.setMediaId(mediaId());
        m_View.setMediaOwners(mediaOwners());
    }

    /**
     * @return list of underlying MediaIDs
     */
    private String[] mediaId() {
        return m_MediaId;
    }

    /**
     * @return list of new assigned Media Owners.
     */
    private Object[] mediaOwners() {
        return m_MediaOwners;
    }

    /**
     * @return the MediaOwnerDialog that this is presenting
     */
    public MediaOwnerDialog getView() {
        return m_View;
    }

    /**
     * Creates a new Ok listener for this Presenter
     */
    private ActionListener createOkListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if ("OK".equals(evt.getActionCommand())) {
                    // An index of -1 means no owner is selected: the error is shown and the dialog
                    // stays open for another try.
                    if (m_View.getSelectedMediaOwnerIndex() == -1) {
                        m_DeviceMgmt.displayMMErrorMessage(
                                MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                                0,
                                LocalizedConstants.ERRORMSG_INVALID_MEDIA_OWNER);
                    } else {
                    	// The view index maps into m_MediaOwners because fillMediaOwners passes
                    	// the view this same array.
                    	String mediaOwner = m_MediaOwners[m_View.getSelectedMediaOwnerIndex()];
                    	m_DeviceMgmt.showBusyAnimation();
                    	m_ServerPortal.getVolumePortal().changeMediaOwner(m_MediaId, mediaOwner, m_VolumeModelListener);
                        // The dialog closes as soon as the request is issued; the outcome goes to
                        // m_VolumeModelListener, not to this presenter.
                        unsetView();
                    }
                } else if ("CANCEL".equals(evt.getActionCommand())) {
                    unsetView();
                }
            }
        };
    }

    /**
     * Deregisters first so that no later name update writes into a disposed dialog.
     */
    private void unsetView() {
        m_ServerPortal.getServerGroupDelegate().removeServerGroupNamesModelListener(this);
        getView().setVisible(false);
        getView().dispose();
    }
    
    /**
     * The first name delivery decides whether the dialog appears. An empty result shows an error
     * and drops the listener without ever displaying m_View.
     */
    public void serverGroupNamesFetched(ServerGroupNameEvent serverGroupNamesEvent) {
		fillMediaOwners(serverGroupNamesEvent);

		((MediaManagerMgmt)m_DeviceMgmt).hideBusyAnimation();
		
		if ((m_MediaOwners == null) || (m_MediaOwners.length == 0)) {
			AttentionDialog.showMessageDialog(m_DeviceMgmt.getFrame(), MSG_NO_Server_Group_Available, 
					m_DeviceMgmt.getFrame().getTitle(),
					JOptionPane.ERROR_MESSAGE);
			m_ServerPortal.getServerGroupDelegate().removeServerGroupNamesModelListener(this);
		} else {
			m_View.packAndShow();
		}
	}

	/**
	 * Later updates only refresh the list contents; they do not show or hide the dialog.
	 */
	public void serverGroupNamesUpdated(ServerGroupNameEvent serverGroupNamesEvent) {
		fillMediaOwners(serverGroupNamesEvent);
	}

	private void fillMediaOwners(ServerGroupNameEvent serverGroupNamesEvent) {
		m_MediaOwners = serverGroupNamesEvent.getMediaOwnerNames();
		// A null from the event becomes an empty array, so the length checks and the index lookup
		// in the OK listener never see null.
		if (m_MediaOwners == null) {
			m_MediaOwners = new String[0];
		}
		m_View.setMediaOwners(mediaOwners());
	}
	
	/**
	 * A failed fetch ends the whole operation: the busy animation stops, the listener is removed
	 * and the portal's status code and message are reported.
	 */
	public void portalException(PortalExceptionEvent pee) {
		((MediaManagerMgmt)m_DeviceMgmt).hideBusyAnimation();
		Debug.print("Error while fetching Server Groups names............");
		m_ServerPortal.getServerGroupDelegate().removeServerGroupNamesModelListener(this);
		m_DeviceMgmt.displayMMErrorMessage(
				DG_Media_and_Device_Management_NetBackup,
				pee.getPortalException().getStatusCode(),
				pee.getPortalException().getMessage());		
	}
}
