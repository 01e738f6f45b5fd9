/*
 * Drives the change disk group dialog: it fills the view from an NBDiskGroupInfo, wires the Add
 * button to a media server picker, and on OK decides whether to save. The constructor builds the
 * dialog and registers SaveUpdate for its OK action. init must then be called with the disk group,
 * which is kept in m_diskGroup as the baseline for every change check. Saving sends an
 * NBDGEditableProperties to the delegate along with DiskGroupListener, whose callbacks close the
 * dialog on success or clear the busy state and show the error on failure.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class ChangeDiskGroupPresenter {
  /** 
   * This field contains the information about the disk group to
   * which this dialog refers to. It is set when the presenter is
   * initialized.
   */
  private NBDiskGroupInfo m_diskGroup = null;
  private ChangeDiskGroupDialog m_View;
  private IDiskGroupDelegate m_diskGroupPortal;
  private DiskGroupListener m_diskGroupListener;
  
  public ChangeDiskGroupPresenter(DeviceMgmtInf appContext, 
                                  IDiskGroupDelegate rmmDiskGroupPortal) {
    m_View = new ChangeDiskGroupDialog(appContext.getFrame());
    m_diskGroupPortal = rmmDiskGroupPortal;
    m_diskGroupListener = new DiskGroupListener();
    m_View.addActionListener(new SaveUpdate());
  }

  public void init(NBDiskGroupInfo diskGrp) {
    // Values and the snapshot flag are set before packAndShow, because the view decides the water
    // mark panel's visibility only while being shown.
    setDiskGroupInfo(diskGrp);
    initView();
    m_View.packAndShow();
  }

  private void initView() {
    addAddButtonListener();
  }

  /****************************************************************************************
   * Adds the listener to add button. When clicked it opens the dialog for adding
   * media servers and adds the chosen ones to the list.
   */
  private void addAddButtonListener() {
	m_View.addAddButtonListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae) {
        // Creates a new picker on each click, giving it every row of the current list and this
        // dialog as its parent.
        final AddMediaServerPresenter presenter = new AddMediaServerPresenter(getView(), m_View.getAllMediaServers(),m_diskGroupPortal);
				// Attached before init is called, so it is in place whenever the picker window
				// closes; a null or empty selection adds nothing.
				presenter.getView().addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						String[] mediaServerNames = presenter.getView().getSelectedMediaServers();
						if ((mediaServerNames != null) && (mediaServerNames.length > 0)) {
							mediaServersAdded(mediaServerNames);
						}
					}
				});
		    presenter.init(m_diskGroup);
      }
    });
  }

  private void mediaServersAdded(String[] mediaServerNames) {
    m_View.setMediaServersNameList(mediaServerNames);
  }

  /*********************************************************************
   * Sets the disk group info.
   */
  private void setDiskGroupInfo(NBDiskGroupInfo diskGrp) {
     m_diskGroup = diskGrp;
     m_View.setDiskGroupName( m_diskGroup.getName() );
     m_View.setUsableSizeValue(Util.sizeToString(m_diskGroup.getUsableSize()));
     // Raw size is formatted in the unit chosen for the usable size, so both fields read in the
     // same unit.
     m_View.setRawSizeValue(Util.sizeToStringInReqUnit(m_diskGroup.getRawSize(),Util.getSizeUnit(m_diskGroup.getUsableSize())));
     m_View.setNumberOfVolsValue( m_diskGroup.getNumberOfVolumes() );
     m_View.setCommentsValue( m_diskGroup.getComment() );
     m_View.setLowWaterMarkValue( m_diskGroup.getLowWaterMark() );
     m_View.setHighWaterMarkValue( m_diskGroup.getHighWaterMark() );
     m_View.setSnapshotEnabled(m_diskGroup.isSnapShotEnabled());
     final String[] mediaServers  = diskGrp.getMediaServerList();
     // The original list goes to the view but also stays in m_diskGroup for the later comparisons.
     m_View.setMediaServersNameList( mediaServers );
   }

   public ChangeDiskGroupDialog getView() {
    return m_View;
  }

  /********************************************************************
   * Validates the water mark property. The high water mark is not
   * allowed to be equal to or less than the low water mark.
   */
  private boolean isValidInput() {
    boolean valid = true;
    // Equal marks are rejected as well: low 80 with high 80 fails, while low 80 with high 98
    // passes.
    if( m_View.getLowWaterMarkVal() >= m_View.getHighWaterMarkVal() ) {
       valid = false;
       AttentionDialog.showMessageDialog( m_View, 
                                          LocalizedConstants.ERROR_Invalid_HighWaterMark_Value );
       m_View.requestFocusonLWM();
    }
    return valid;
  }
  /************************************************************************
   * Checks whether properties have changed.
   *
   * @return      boolean.
   */
  private boolean havePropertiesChanged() {
      // Any media server difference counts as a change before the comment and water marks are
      // compared; the comment comparison uses equals, so it is case-sensitive.
      if( isMediaServerListChanged() ) {
        return true;
      }
      if( ( m_diskGroup.getComment().equals(  m_View.getCommentsVal() ) 
        &&  ( m_diskGroup.getLowWaterMark() == m_View.getLowWaterMarkVal() )
        &&  ( m_diskGroup.getHighWaterMark() ==
              m_View.getHighWaterMarkVal() ) ) ) {
        return false;
      }
      else{
        return true;
      }
  }

  private boolean isMediaServerListChanged() {
    final ArrayList mediaServersAfterChange = m_View.getSelectedMediaServers();
	   final String[] mediaServersBeforeChange = m_diskGroup.getMediaServerList();
    // Differing counts mean a change; with equal counts, any original server missing from the
    // selection also means a change. For example, [a, b] before and [a, c] after have equal size,
    // but b is missing, so the result is true.
    if ( mediaServersAfterChange.size() != mediaServersBeforeChange.length ) {
      return true;
    }
    for ( int i = 0; i < mediaServersBeforeChange.length; i++ ) {
      if ( !mediaServersAfterChange.contains( mediaServersBeforeChange[i] ) ) {
	  return true;
      }
    }
    return false;
  }

  private boolean isMediaServerRemoved() {
    final ArrayList mediaServersAfterChange = m_View.getSelectedMediaServers();
	   final String[] mediaServersBeforeChange = m_diskGroup.getMediaServerList();
    // Checks only for originals that are gone, so adding servers alone, such as going from [a] to
    // [a, b], returns false and needs no confirmation.
    for ( int i = 0; i < mediaServersBeforeChange.length; i++ ) {
      if ( !mediaServersAfterChange.contains( mediaServersBeforeChange[i] ) ){
	  return true;
      }
    }
    return false;
  }

  private boolean removeMediaServerConfirmed() {
    if ( isMediaServerRemoved()) {
      // Asks only when a server was removed and returns the user's answer; with no removals it
      // returns true.
      return AttentionDialog.showYesNoDialog( m_View,
                                              LocalizedConstants.ST_deleting_media_servers,
                                              LocalizedConstants.DG_DELETE_MEDIA_SERVERS,
                                              JOptionPane.ERROR_MESSAGE, 
                                              JOptionPane.YES_OPTION );
    }
    return true;
  }

  private class SaveUpdate implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // With no change the dialog closes without contacting the delegate. Otherwise validation
      // runs first, and the && short-circuit means the removal question is asked only when the
      // marks are valid; after a failed check or a No, the dialog stays open.
      if ( havePropertiesChanged() ) {
        if (isValidInput() && removeMediaServerConfirmed()) {	
          saveUpdate();
        }
      } 
      else {
        m_View.dispose();
      }
    }

    private void saveUpdate() {
      // Input stays blocked until DiskGroupListener reports success or an exception.
      m_View.setDialogBusy( true );
      final ArrayList selectedVec = m_View.getSelectedMediaServers();
      // Copies the checked names into a String array sized to the list.
      final String[] mediaServerList = (String[])selectedVec.toArray( new String[selectedVec.size()] );
      final NBDGEditableProperties dgEditableProperties =
        new NBDGEditableProperties( m_diskGroup.getName() );
      dgEditableProperties.setComment( m_View.getCommentsVal() );
      dgEditableProperties.setMediaServerList(mediaServerList);
      dgEditableProperties.setHighWaterMark(m_View.getHighWaterMarkVal());
      dgEditableProperties.setLowWaterMark(m_View.getLowWaterMarkVal());
      dgEditableProperties.setMaxIOStreams(-1);
      // The result comes back through m_diskGroupListener rather than a return value, and the
      // view's snapshot flag is passed along with the properties.
      m_diskGroupPortal.updateNBDGProperties(dgEditableProperties,
                                             m_diskGroupListener,true, m_View.isSnapshotEnabled());
    }
  }
	
  class DiskGroupListener extends NBDGModelAdapter {
    public void diskGroupUpdated(NBDGModelEvent ne) {
      // Disposing the view also unregisters it from ChangeDGDialogManager through its overridden
      // dispose; the busy state is cleared afterwards.
      getView().setVisible( false );
      getView().dispose();
      m_View.setDialogBusy(false);
    }

    public void portalException( PortalExceptionEvent pe ) {
      // Clears the busy state first, so the dialog, which stays open, accepts input again after
      // the error and the user can try again.
      getView().setDialogBusy( false );
      CommonBaseDialog.displayNBUErrorMessage( m_View, 
                                               m_View.getTitle(),
                                               pe.getPortalException().getStatusCode(),
                                               pe.getPortalException().getMessages() );
    }
	}
}
