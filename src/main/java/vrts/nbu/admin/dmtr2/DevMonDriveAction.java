package vrts.nbu.admin.dmtr2;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorPortal;

/**
 * This class handles the various actions that can be performed on a drive 
 * from the Drive page.
 */
public class DevMonDriveAction extends BaseDevMonDriveAction 
		implements vrts.nbu.admin.common.LocalizedConstants, DeviceMonitorConstants  {
	
        /** Drive Details dialog.*/
	private DriveDetailsDialog driveDetailsDlg_ = null;
	
	/** The DeviceMonitorModelListener for devicemon data retrieval.*/
	protected DeviceMonitorModelListener deviceMonitorModelListener_ = null;

	/** Server Portal for remote calls.*/
        private ServerPortal serverPortal_ = null;
        
        /** HostAttribute Portal for remote calls.*/
        private HostAttrPortal hostAttrPortal_ = null;
        
        /** DeviceMonitor Portal for remote calls.*/
        private DeviceMonitorPortal deviceMonitorPortal_ = null;
        
        /** Auto-refresher for drive properties and hosts status.*/
	private DevMonAutoRefresher autoRefresher_;
		
	/** Ctor.	 */
	public DevMonDriveAction(UIArgumentSupplier uiArgSupp, 
			DeviceMonitorMgmtInf devMonMgmt, DeviceMonitorModelListener deviceMonitorModelListener) {
		super(uiArgSupp, devMonMgmt);
                
                // Assigned after super() so it replaces whatever the base constructor left in
                // debugHeader_.
                debugHeader_ = "DMTR2.DevMonDriveAction-> ";
                
                deviceMonitorModelListener_ = deviceMonitorModelListener;
                
                // get portals
                serverPortal_ = PortalControl.getServerPortal(uiArgSupp);
                hostAttrPortal_ = serverPortal_.getHostAttrPortal();
                deviceMonitorPortal_ = serverPortal_.getDeviceMonitorPortal();
                
        }

	/**
	 * (Re)initialize this object.
	 */
	public void cleanup() {
		// Hiding the dialog clears auto-refresh only when the dialog exists, so it is cleared
		// again here for the case where it was never created.
		setDriveDetailsDlgVisible(false);
		setAutoRefreshDriveProperties((DriveInfo)null);
	}
	
	/** 
	 * Gets the name of the displayed drive, if 
	 * the drive details dialog is visible, else returns an empty string.
	 */
	public String getDisplayedDriveName()	{
		String driveName = "";
		// An empty string, not null, means no drive is being shown.
		if(driveDetailsDlg_ ==  null || !driveDetailsDlg_.isVisible()) {
			return driveName;
		}
		return driveDetailsDlg_.getDriveName();
	}

	/** Updates external displays with new status. */
	public void updateDriveDetails(DriveStatusInfo[] status) {
		// Status updates are ignored unless the details dialog is open.
		if (driveDetailsDlg_ ==  null || !driveDetailsDlg_.isVisible())
			return;
                
                boolean isDebug = vrts.common.utilities.Debug.doDebug(DevMonDataRetriever.DEBUG_AUTOREFRESH);

		String driveName = driveDetailsDlg_.getDriveName();
		if (isDebug) {
			debugPrint("updateDriveDetails(): drive status info = " + status);
		}

		// A null or empty status array leaves the dialog unchanged.
		if (status == null || status == null || status.length <= 0)
			return;
		
		// find the 1st matching status that has a non-null DriveInfo object.
		int len = status.length;
		DriveStatusInfo d = null;
                DriveInfo info = null;
		// Entries whose name matches but that carry no DriveInfo are skipped; the first match that
		// has one wins.
		for(int i = 0; i < len; i++)	{
                  info = status[i].getDriveInfo();
		  if(status[i].getDriveName().equals(driveName) &&
                          info != null)	{
                    d = status[i];
		    break;
		  }
		}
		if (isDebug) {
			debugPrint("updateDriveDetails(): new status: " + d);
		}
		
		// No usable match means the dialog keeps its previous contents.
		if(d == null)
			return;
		
		DriveDetailsInfo details = createDetails(d, false);
		if(details == null)
			return;
		driveDetailsDlg_.setDriveDetailsInfo(details);
                
                // info still holds the matched entry's DriveInfo because the loop broke right
                // after finding it.
                if (info.isMultihosted())    {
                    // get all host which share this drive
                    String[][] sharingHostStatusRows = getSharingHostsStatus(d);

                    // this call is needed to pass sharing status
                    driveDetailsDlg_.setSharingHostsStatus(sharingHostStatusRows);
                }
	}
	
//**************************************************************************
// Perform Drive Action 
//**************************************************************************	
	/**
	 * Performs the specified drive action on the selected drive.
	 * If the drive is multi-hosted, then a drive action multi-dialog 
	 * is displayed (showing all drive paths that correspond to shared drives),
	 * else the operation is immediately performed through the device monitor portal.
	 */
	protected void doDriveAction(String command, DriveStatusInfo driveStatus, 
			boolean oneFromFrontPanel) {
		
                // Viewing details and changing the comment are handled first, whether or not the
                // drive is shared.
                if(command.equals(VIEW_DRIVE_DETAILS))   {
                    showDriveDetails(driveStatus);
                    return;
                }
		
                if(command.equals(CHANGE_DRIVE_COMMENT))   {
                    ChangeDriveCommentDialog commentDlg = new ChangeDriveCommentDialog(
                            uiArgSupplier_.getFrame(), deviceMonitorPortal_, deviceMonitorModelListener_,
                            hostAttrPortal_);
                    commentDlg.setDriveStatusInfo(driveStatus);
                    commentDlg.setDriveName(driveStatus.getDriveName());
                    commentDlg.setComment(driveStatus.getComment());
                    commentDlg.setVisible(true);
		    return;
                }

                if (command.equals(AVR_UP_PATH) || 
                    command.equals(RESET_PATH)  ||
                    command.equals(DOWN_PATH)   || 
                    command.equals(OPR_UP_PATH))
                    {
                    // Stays 0 when the release lookup fails, which the check below treats as an
                    // old host.
                    int protocol = 0;
                    try {
                        protocol = hostAttrPortal_.getReleaseNumber(driveStatus.getControlHostname());
                    } catch (PortalException e) {
                        // do nothing - the protocol version stays 0, 
                        // so the host is treated as an older version.
                    }
                    
                    // hosts below release 600000 use the older protocol
                    boolean isOldVersion = (protocol < 600000);
                    deviceMonitorPortal_.performDrivePathAction(deviceMonitorModelListener_, command, 
                            driveStatus.getControlHostname(), driveStatus.getDriveName(), 
                            driveStatus.getDrivePath(), driveStatus.getPort(), 
                            driveStatus.getBus(), driveStatus.getTarget(), 
                            driveStatus.getLun(), driveStatus.getNDMPHostname(),
                            driveStatus.getDriveIndex(), isOldVersion);
                    
                    // Path commands always act on this one path and never open the multi-host
                    // dialog.
                    return;
                }

                // -- A multihosted drive gets the action dialog listing 
                // -- every path of the shared drive.
                if(driveStatus.isMultihosted())  {
                    Collection multihosts = driveStatus.getCollection();
                    int ndx = 0;
                    // One row for this drive plus one per sharing entry, e.g. two sharing entries
                    // give 3 rows.
                    int len = multihosts.size() + 1;
                    DriveStatusInfo driveInfo = null;
                    Iterator multihostsIterator = multihosts.iterator();
                    // Nine columns per row: drive name, control host, path, port, bus, target,
                    // LUN, NDMP host, control.
                    Object drivePath[][] = new Object[len][9];
                    Object[] rowElements = null;
                    // driveIndex runs parallel to drivePath, one index per row.
                    int[]    driveIndex  = new int[len];

                    // driveStatus
                    rowElements = drivePath[ndx];
                    rowElements[0] = driveStatus.getDriveName();
                    rowElements[1] = driveStatus.getControlHostname();
                    rowElements[2] = driveStatus.getDrivePath();
                    rowElements[3] = driveStatus.getPort();
                    rowElements[4] = driveStatus.getBus();
                    rowElements[5] = driveStatus.getTarget();
                    rowElements[6] = driveStatus.getLun();
                    rowElements[7] = driveStatus.getNDMPHostname();
                    rowElements[8] = driveStatus.getControl();
                    driveIndex[ndx] = driveStatus.getDriveIndex();
                    ndx++;
                    
                    // Every element of the collection must be a DriveStatusInfo, or the cast
                    // throws.
                    while (multihostsIterator.hasNext())  {
                      driveInfo = (DriveStatusInfo) multihostsIterator.next();

                      rowElements = drivePath[ndx];
                      rowElements[0] = driveInfo.getDriveName();
                      rowElements[1] = driveInfo.getControlHostname();
                      rowElements[2] = driveInfo.getDrivePath();
                      rowElements[3] = driveInfo.getPort();
                      rowElements[4] = driveInfo.getBus();
                      rowElements[5] = driveInfo.getTarget();
                      rowElements[6] = driveInfo.getLun();
                      rowElements[7] = driveInfo.getNDMPHostname();
                      rowElements[8] = driveInfo.getControl();
                      driveIndex[ndx] = driveInfo.getDriveIndex();
                      ndx++;
                    }
                    DriveActionDialog driveActionDialog = new DriveActionDialog(
                            uiArgSupplier_.getFrame(), deviceMonitorPortal_, deviceMonitorModelListener_,
                            hostAttrPortal_);

                    String[] driveNameAndAction = new String[2];
                    driveNameAndAction[0] = driveStatus.getDriveName();
                    // Only these four commands set an action and label; any other command opens
                    // the dialog with its rows alone.
                    if (command.equals(AVR_UP_DRIVE))  {
                        driveNameAndAction[1] = LB_UP_DRIVE;
                        driveActionDialog.setActionCommand(command);
                        driveActionDialog.setDriveAndAction(driveNameAndAction);
                    }
                    else if (command.equals(DOWN_DRIVE))  {
                        driveNameAndAction[1] = LB_DOWN_DRIVE;
                        driveActionDialog.setActionCommand(command);
                        driveActionDialog.setDriveAndAction(driveNameAndAction);
                    }
                    else if (command.equals(RESET_DRIVE))  {
                        driveNameAndAction[1] = LB_RESET_DRIVE;
                        driveActionDialog.setActionCommand(command);
                        driveActionDialog.setDriveAndAction(driveNameAndAction);
                    }
                    else if (command.equals(OPR_UP_DRIVE))  {
                        driveNameAndAction[1] = LB_UP_DRIVE_OPERATOR_CONTROL;
                        driveActionDialog.setActionCommand(command);
                        driveActionDialog.setDriveAndAction(driveNameAndAction);
                    }
                    driveActionDialog.setData(drivePath);
                    driveActionDialog.setDriveIndex(driveIndex);
                    driveActionDialog.setVisible(true);
		}
		else  {
                    // single host: perform the action directly
                    deviceMonitorPortal_.performDriveAction(deviceMonitorModelListener_, command, 
                            driveStatus.getControlHostname(), driveStatus.getDriveIndex());

		}
	}
	
//**************************************************************************
// Drive Details Dialog 	
//**************************************************************************	
    /** Gets the DriveInfo for the DriveStatusInfo using the PortalAdapter.*/
    protected DriveInfo getDriveInfo(DriveStatusInfo status, boolean useCache) {		
    	// The parent window is the details dialog when it is showing, otherwise the frame.
    	return getDriveInfo(getVisibleWindow(), status, useCache, true);
    }
		
    /**
     * Fetches the DriveInfo for the DriveStatusInfo using PortalAdapter
     * and uses this to create a DriveDetailsInfo that is suitable for display 
     * in the DriveDetailsInfoDialog.
     *
     * @param useCache - passed on when fetching the DriveInfo
     * @return the DriveDetailsInfo object the GUI needs.
     */
    private DriveDetailsInfo createDetails(DriveStatusInfo status, boolean useCache) {
	DriveDetailsInfo details = null;
	boolean debug = vrts.common.utilities.Debug.doDebug(DevMonDataRetriever.DEBUG_AUTOREFRESH);
	String[][] sharingHostsStatus = null;
	
	// fetch driveInfo object if needed
	DriveInfo driveInfo = getDriveInfo(status, useCache);
	if(debug)    {
            debugPrint("createDetails(): is shared? " + status.isMultihosted() + 
                    ", driveInfo = " + driveInfo);
	}
	// none found?
	if(driveInfo == null)	{
	    // Without a DriveInfo no details can be built; callers then leave the dialog as it is.
	    return null;
	}
	
	// if shared, get sharing-host-status rows of table
	if(status.isMultihosted())	{
	    // Sharing-host rows are fetched only for multihosted drives and stay null otherwise.
	    sharingHostsStatus = getSharingHostsStatus(status);
	}
	
	try	{
	    details = new DriveDetailsInfo(serverPortal_, driveInfo, status, sharingHostsStatus);

            // fetch external info
            String masterServer = devMonMgmt_.getCurrentDeviceHost();
	    try {
	      // The returned robot types are not used; success or failure of the call only sets the
	      // external-info flag.
	      hostAttrPortal_.getValidRobotTypes(masterServer);

              details.setExternalInfoLoaded(true);
      	    } catch (PortalException pex) {
              debugPrint("createDetails() - could not load external info - "+pex.getMessage());
              details.setExternalInfoLoaded(false);
            }
	}		
	catch(IllegalArgumentException iae)	{
	    // A rejected DriveDetailsInfo hides the dialog, which also stops auto-refresh.
	    iae.printStackTrace(vrts.common.utilities.Debug.out);
	    setDriveDetailsDlgVisible(false);
	    return null;
	}
	
	return details;
    }
	
    /** Gets all hosts which share this drive. */
    private String[][] getSharingHostsStatus(DriveStatusInfo status)	{
        // Fetch the rows from Portal
        return deviceMonitorPortal_.fetchSharingHostsStatus(status);
    }

    /**
     * Gets the DriveDetailsDialog if it is visible, 
     * OTHERWISE returns the attached frame.
     */
    private Window getVisibleWindow() {
	Window window = null;
	if(driveDetailsDlg_ != null && driveDetailsDlg_.isVisible())	{
	    window = driveDetailsDlg_;
	}
	else
	{
	    window = devMonMgmt_.getFrame();
	}
	return window;
    }
	
    /** Shows or Hides the Drive Details dialog.*/
    private void setDriveDetailsDlgVisible(boolean visible) {
	boolean debug = vrts.common.utilities.Debug.doDebug(DevMonDataRetriever.DEBUG_AUTOREFRESH);
	// Nothing to show, hide or clear until the dialog has been created.
	if(driveDetailsDlg_ == null)
	    return;
	if(debug)
	  debugPrint("setDriveDetailsDlgVisible(" + visible + "): driveDetailsDlg_.isVisible() = " + 
		  driveDetailsDlg_.isVisible());
		
	if(!visible)	{
	    // Auto-refresh is cleared before the dialog is hidden.
	    setAutoRefreshDriveProperties((DriveInfo)null);
	    if (driveDetailsDlg_.isVisible()) {
	      driveDetailsDlg_.setVisible(false);
	    }
	}
	else	{
	    if(!driveDetailsDlg_.isVisible())	{
	      driveDetailsDlg_.setVisible(true);
            } else	{
	      // An already visible dialog is raised and focused instead of being shown again.
	      driveDetailsDlg_.toFront();
	      driveDetailsDlg_.requestFocus();
	    }
	    // Auto-refresh follows whichever drive the dialog now holds.
	    setAutoRefreshDriveProperties(driveDetailsDlg_.getDriveInfo());
	}
    }
	
     /** Sets the drive properties for auto-refresh using the device. */
     private void setAutoRefreshDriveProperties(DriveInfo driveInfo) {
         
	// Without an auto-refresher this is a no-op.
	if(autoRefresher_ == null)
	    return;
	
	String masterServer = (driveInfo == null) ? null : 
            driveInfo.getDeviceHostname();
	String deviceName = (driveInfo == null) ? null : 
		driveInfo.getDeviceName();
	// A null DriveInfo gives null host and device names, which clears auto-refresh.
	boolean shared = driveInfo != null && driveInfo.isMultihosted();

        autoRefresher_.setAutoRefreshDriveProperties(
            masterServer, deviceName);
	
	// Host status is refreshed only for shared drives; for any other drive it is cleared.
	if(shared)	{
	    setAutoRefreshHostsStatus(masterServer, deviceName);
	}
	else	{
	    setAutoRefreshHostsStatus(null, null);
	}
    }
	
     /**
      * Sets the hosts-status (as shown at bottom of drive properties dialog) 
      * for auto-refresh using the auto-refresher.
      */
    private void setAutoRefreshHostsStatus(String masterHostName,
    	    String deviceName) {
	if(autoRefresher_ != null)	{
            autoRefresher_.setAutoRefreshHostsStatus(masterHostName, deviceName);	    
	}
    }

//*****************************************************************************
// Show Drive Details 	
//*****************************************************************************
    /**
     * Shows the Drive Details dialog for the selected drive.
     *
     * @param driveStatus - the status of the drive to show.
     */
    private void showDriveDetails(DriveStatusInfo driveStatus) {
        if (driveStatus == null)    {
            errorPrint("showDriveDetails(): ERROR - null driveStatus");
            return;	
    	}

    	final boolean debug = vrts.common.utilities.Debug.doDebug(DevMonDataRetriever.DEBUG_AUTOREFRESH);
    	
    	// listen when the window is closing: stop auto-refresh
	if(driveDetailsDlg_ == null)   {
	    driveDetailsDlg_ = new DriveDetailsDialog(uiArgSupplier_);
	    driveDetailsDlg_.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    if (debug)
                        debugPrint("windowClosing(): e = " + e);
                    // Closing the window stops auto-refresh of this drive.
                    setAutoRefreshDriveProperties((DriveInfo)null);
                }
            });
        }

    	// useCache is false, so the drive info is fetched fresh.
    	DriveDetailsInfo details = createDetails(driveStatus, false);

	// If no details can be built, the dialog is not shown.
	if(details == null)
	    return;
	
	// Details are set before showing, because showing reads the dialog's DriveInfo to start
	// auto-refresh.
	driveDetailsDlg_.setDriveDetailsInfo(details);
	setDriveDetailsDlgVisible(true);
    }

}
