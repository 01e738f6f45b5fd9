/*
 * Manages indexing schedules, which are stored as the schedules of one internal policy, and keeps
 * the indexing server's own schedule list in step with that policy. Schedules are loaded from the
 * policy into an IndexScheduleDialog, and on save a new ScheduleInfo is built from the dialog.
 * Saving writes to the policy first, then tells the indexing server delegate about a create,
 * update or delete for the affected names. Start windows are written in a separate later step, and
 * a rename is done by creating the new name and then deleting the old one. The only state shared
 * between calls is the cached PolicyDelegate. Dates are stored as epoch seconds and shown as Date,
 * and days of the week are stored as DayOfWeek and shown as short.
 */
package vrts.nbu.admin.config;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.security.auth.Subject;

import vrts.common.swing.JVDeleteDialog;
import vrts.common.utilities.ObjectNameProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.indexing.adapter.IIndexingServerDelegate;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Nearly every operation reassigns policyDelegate through getPolicyDelegate before using it and
 * reads the internal policy again, so no schedule data is kept between calls.
 */
public class IndexingConfigManager implements LocalizedConstants, LocalizedStrings {
	
	/**
	 * Read once when the instance is created. Its subject and server name pick the server portal
	 * for every delegate call, and its frame owns the exception messages.
	 */
	public UIArgumentSupplier m_uiArg = HPDManager.getUIArgumentSupplier();
	
	/**
	 * Created on first use by getPolicyDelegate and reused after that. The subject and server name
	 * from that first call stay in effect for the instance's lifetime.
	 */
	private PolicyDelegate policyDelegate;
	
	/**
	 * Every policy lookup here fetches this name and uses element 0 of the returned array.
	 */
	public static final String INDEXING_POLICY_INTERNAL="__INDEXING_POLICY__";
	
	/**
	 * Shared by all instances. It is set once in the static block and put on the schedule dialog
	 * and the main frame while a save runs.
	 */
	private static Cursor WAIT_CURSOR;
	
	static
	{
		WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}
	
	/**
	 * Copies the names, in iterator order, from the indexing server delegate of the current server
	 * portal into an array. An empty list gives a zero-length array, and a PortalException from
	 * the portal or the fetch propagates.
	 */
	public String[] getIndexingServerNames() throws PortalException {
        ArrayList<String> idxSvrArrList = new ArrayList<String>();
        IIndexingServerDelegate indexSvrDgt = null;
        IndexingServerIterator idxSvrItr = null;
        indexSvrDgt = PortalControl.getServerPortal(m_uiArg.getSubject(), m_uiArg.getServerName()).getIndexignServerDelegate();
        idxSvrItr = indexSvrDgt.fetchIndexingServerList(true);
        while (idxSvrItr.hasNext()) {
            String str = idxSvrItr.nextIndexingServerName();
            idxSvrArrList.add(str);
        }
        String[] idxSvrNameArr = new String[idxSvrArrList.size()];

        for (int i = 0; i < idxSvrNameArr.length; i++) {
            idxSvrNameArr[i] = idxSvrArrList.get(i);

        }
        return idxSvrNameArr;
    }
	
	/**
	 * Returns the internal policy's ScheduleInfo objects whose names the indexing server reports,
	 * kept in the policy's order. Example: the policy holds A, B, C and the server reports C, A,
	 * so the result is [A, C]. A failure to read the policy propagates. A null or failing server
	 * reply gives an empty array, not null.
	 */
	public ScheduleInfo[] getSchedulesForIndexingServer(String idxServerName) throws PortalException{
		ScheduleInfo[] scheduleSelected = null;
		policyDelegate = getPolicyDelegate(m_uiArg.getSubject(), m_uiArg.getServerName() );
		PolicyInfo[] indexingPolicy=null;
		indexingPolicy = policyDelegate.getPolicy(INDEXING_POLICY_INTERNAL,false);
		scheduleSelected = indexingPolicy[0].getSchedules();
		
		IIndexingServerDelegate indexSvrDgt = null;
		String allSchedules [] = null;
		
		indexSvrDgt = PortalControl.getServerPortal(m_uiArg.getSubject(), m_uiArg.getServerName()).getIndexignServerDelegate();
		
		List<ScheduleInfo> listForScheduleInfo = new ArrayList<ScheduleInfo>();
		try {
			allSchedules=indexSvrDgt.getSchedulesForIndexServer(idxServerName);
			if(null != allSchedules ){
				for (int i = 0; i < scheduleSelected.length; i++) {
					for (int j = 0; j < allSchedules.length; j++) {
						// The break after the first match means each policy schedule is added at
						// most once, even if the server lists its name twice.
						if(scheduleSelected[i].getScheduleName().equals(allSchedules[j])){
							listForScheduleInfo.add(scheduleSelected[i]);
							break;
						}
					}
				}
			}
		} catch (PortalException pex) {
			// The server failure is only printed, and the method goes on to return the empty list
			// as an array.
			pex.printStackTrace();
		}
		
		ScheduleInfo [] scheduleUpdated = new ScheduleInfo[listForScheduleInfo.size()];
		scheduleUpdated = listForScheduleInfo.toArray(scheduleUpdated);
		scheduleSelected =  scheduleUpdated;
		
		return scheduleSelected;
	}
	
	/**
	 * The arguments matter only on the first call. After that the cached delegate is returned
	 * whatever is passed.
	 */
	public PolicyDelegate getPolicyDelegate(Subject subj,String serverName ) {
		if (policyDelegate == null) {
			policyDelegate = new PolicyDelegate(subj, serverName);
		}
		return policyDelegate;
	}
	
	/**
	 * A null input gives an empty array, so the dialog date setters never receive null from here.
	 * Each value is read as whole seconds since the epoch.
	 */
	private Date[] longToDate(long []lngDateArray)
	{
		Date[] dateArray;

		if(lngDateArray == null)	{
			dateArray = new Date[0]; 
		} else {
			dateArray = new Date[lngDateArray.length];
			for(int i=0;i<lngDateArray.length;i++)
			{
				// The 1000L factor makes the multiplication long, so seconds become the
				// milliseconds Date expects without int overflow. Example: 86400 becomes 86400000,
				// one day after the epoch.
				dateArray[i] = new Date(lngDateArray[i] * 1000L);
			}
		}
		return(dateArray);
	}
	
	/**
	 * Copies a stored schedule into the dialog. getStartWindows must return at least seven
	 * entries, one for each loop index. Date lists go through longToDate, so a missing list
	 * arrives as an empty array. Null day-of-week lists stay null through convertDayOfWeekToShort.
	 */
	public void initializeIndexScheduleDialog(IndexScheduleDialog scheduleDialog, ScheduleInfo schedInfo) {

		scheduleDialog.setScheduleName(schedInfo.getScheduleName());
		scheduleDialog.setCalendarSelected(schedInfo.isCalendarSelected());
		scheduleDialog.setRetryAfterRundayAllowed(schedInfo.isRetryAfterRundayAllowed());
		
		ScheduleInfo.StartWindow[] startWindows = schedInfo.getStartWindows();
		long[] startTimes = new long[7];
		long[] durations = new long[7];

		for(int i=0;i<7;i++)
		{
			startTimes[i] = startWindows[i].getStartTime();
			durations[i] = startWindows[i].getDuration();
		}
		
		scheduleDialog.setWindows(startTimes, durations);
		scheduleDialog.setExcludeDates(longToDate(schedInfo.getExcludeDates()));
		scheduleDialog.setIncludeDates(longToDate(schedInfo.getIncludeDates()));
		
		// Keys 2 and 1 are paired with the same keys that execAddOrChangeSchedule reads back, so a
		// value loaded here is saved under the same key.
		scheduleDialog.setDaysOfWeek((short) 2,convertDayOfWeekToShort(schedInfo.getDaysOfWeek((short) 2)));
		scheduleDialog.setDaysOfWeek((short) 1,convertDayOfWeekToShort(schedInfo.getDaysOfWeek((short) 1)));
		
		scheduleDialog.setDaysOfMonth((short) 2,schedInfo.getDaysOfMonth((short) 2));
		scheduleDialog.setDaysOfMonth((short) 1,schedInfo.getDaysOfMonth((short) 1));
	}
	
	/**
	 * Puts the dialog into the blank state for a new schedule: an empty name, seven zeroed start
	 * times and durations, and null for both date lists and all four day selectors. The retry flag
	 * is not touched.
	 */
	public void resetScheduleEditor(IndexScheduleDialog scheduleDialog) {
		scheduleDialog.setScheduleName("");
		scheduleDialog.requestScheduleNameFocus(false);
		scheduleDialog.setWindows(new long[7], new long[7]);
		scheduleDialog.setExcludeDates(null);
		scheduleDialog.setIncludeDates(null);
		scheduleDialog.setDaysOfWeek((short) 1, null);
		scheduleDialog.setDaysOfWeek((short) 2, null);
		scheduleDialog.setDaysOfMonth((short) 1, null);
		scheduleDialog.setDaysOfMonth((short) 2, null);
		scheduleDialog.setCalendarSelected(false);
	}
	
	/**
	 * The duplicate check uses the trimmed name, the same name that is saved. The schedule is
	 * created first, and its windows are written only after the create succeeds.
	 */
	public void addNewSchedule(IndexScheduleDialog scheduleDialog, String idxServerName ) throws PortalException{
		System.out.println("Ok clicked!!");
		policyDelegate = getPolicyDelegate(m_uiArg.getSubject(), m_uiArg.getServerName() );
		ScheduleInfo[] scheduleSelected = null;
		PolicyInfo[] indexingPolicy;
		
		indexingPolicy = policyDelegate.getPolicy(INDEXING_POLICY_INTERNAL,false); 
		scheduleSelected = indexingPolicy[0].getSchedules();
		boolean existingFlag = false;
		// A null name stays null. No stored name equals null, so a null name passes the duplicate
		// check and goes on to be saved.
		String scheduleName = scheduleDialog.getScheduleName() == null ? null : scheduleDialog.getScheduleName().trim();
		for (int i = 0; i < scheduleSelected.length; i++) {
			if(scheduleSelected[i].getScheduleName().equals(scheduleName ))
			{
				existingFlag = true;
				break;
			}
		}
		
		if(!existingFlag)
		{
			// The true flag selects create rather than update. When this returns false, the error
			// has already been shown inside execAddOrChangeSchedule and nothing more is done.
			if(execAddOrChangeSchedule(scheduleDialog, true, idxServerName ))
			
    		execChangeScheduleWindow(idxServerName,INDEXING_POLICY_INTERNAL,scheduleName,scheduleDialog);
		
		}else{
			// On a duplicate, nothing is saved and this method leaves the dialog open.
			ErrorDisplayUtil.showErrorMessage(scheduleDialog,LocalizedString.DUPLICATE_INDEXING_SCHEDULE_NAME_MSG,DG_INDEX_SERVER);
		}
	}
	
	/**
	 * Handles the close of the dialog for an edited schedule. A result of 0 is taken as confirm.
	 * Any other result hides and disposes the dialog and returns true. The method returns false
	 * only when changeSchedule fails, and then the dialog stays visible. A duplicate name shows an
	 * error and returns true without closing the dialog.
	 */
	public boolean processChangeIndexScheduleResults(IndexScheduleDialog scheduleDialog, ScheduleInfo schedInfo, String idxServerName) throws PortalException
	{	
		int result;
		boolean out = true;
		result = scheduleDialog.getResult();
		policyDelegate = getPolicyDelegate(m_uiArg.getSubject(), m_uiArg.getServerName() );
		ScheduleInfo[] scheduleSelected = null;
		PolicyInfo[] indexingPolicy;
		
		// The policy is read before the result is checked, so even a cancel throws PortalException
		// if this read fails.
		indexingPolicy = policyDelegate.getPolicy(INDEXING_POLICY_INTERNAL,false); 
		scheduleSelected = indexingPolicy[0].getSchedules();
		
		if(result == 0) {
			out = true;
			String scheduleName = scheduleDialog.getScheduleName();
			boolean existingFlag = false;
			// Unlike addNewSchedule, there is no null check before trim here, so the dialog must
			// supply a name.
			scheduleName = scheduleName.trim();
			for (int i = 0; i < scheduleSelected.length; i++) {
				if(scheduleSelected[i].getScheduleName().equals(scheduleName) )
				{
					existingFlag = true;
					break;
				}
			}
			
			// A name that matches a stored schedule is an error only when it differs from the
			// schedule's own name. Example: renaming A to B while B exists is rejected, but
			// keeping the name A passes even though A is in the list.
			if(!(scheduleName.equals(schedInfo.getScheduleName())) && existingFlag)
			{
				invalidScheduleNameError(scheduleDialog,LocalizedString.DUPLICATE_INDEXING_SCHEDULE_NAME_MSG);
			} else {
				out = changeSchedule(schedInfo, scheduleDialog, idxServerName);
				if(out){
					dismissDialog(scheduleDialog);
					scheduleDialog.dispose();
				}	
			}
		}else{
			out = true;
			dismissDialog(scheduleDialog);
			scheduleDialog.dispose();
		}
		return out;
	}
	
	private void invalidScheduleNameError(IndexScheduleDialog scheduleDialog, String message) 
	{
		// Focus goes to the name field before the message is shown, so the user can correct the
		// name straight away.
		scheduleDialog.requestScheduleNameFocus(false);
		ErrorDisplayUtil.showErrorMessage(scheduleDialog, message,DG_INDEX_SERVER);
		
	}

	
	private boolean changeSchedule(ScheduleInfo schedInfo, IndexScheduleDialog dialog, String idxServerName)
	{
		// Returns true if the window closes when complete.
	    boolean out = false;
		boolean renamedScheduleName = false;
		boolean deleteOldSchedule = false;

		// See if there are any changes to the window parameters
		boolean haveScheduleParametersChanged = haveScheduleParametersChanged(schedInfo, dialog);
		boolean haveScheduleWindowsChanged = haveScheduleWindowsChanged(schedInfo, dialog);
		
		if(!(haveScheduleParametersChanged || haveScheduleWindowsChanged))
		{
			// If there are no changes, then don't update anything.
			out = true;
		} else {
			// If there are changes, update the schedule.
			String scheduleName = dialog.getScheduleName();
			if(scheduleName!=null)
			{
				scheduleName = scheduleName.trim();
			}
			
			boolean success = true;
			
			if(haveScheduleParametersChanged)
			{
				// Save the schedule's parameters
				if(schedInfo.getScheduleName().equals(scheduleName))	{
					deleteOldSchedule = false;
				} else {
					// The name of the schedule is different than the old copy.
					// Create a new schedule with the new name and modified parameters and
					// delete the old schedule (using the old name) after the operation succeeds.
					deleteOldSchedule = true; 
					renamedScheduleName = true;
				}

			    success = execAddOrChangeSchedule(dialog,deleteOldSchedule,idxServerName);
				
			}
			
			
			if(success)	{
				// Save the window parameters
				if(haveScheduleWindowsChanged||renamedScheduleName)
				{
					// A renamed schedule is newly created, so its windows are written even if they
					// did not change. The server is then told about an update under the new name.
					// A failed window write or a failed notice leaves success false, which leads
					// to the rollback or partial-failure branch.
					success = execChangeScheduleWindow(m_uiArg.getServerName(),INDEXING_POLICY_INTERNAL,scheduleName,dialog);	
					String [] scheduleNames = new String[1];
					scheduleNames[0] = scheduleName;
					
					IIndexingServerDelegate indexSvrDgt = null;
										
					indexSvrDgt = PortalControl.getServerPortal(m_uiArg.getSubject(), m_uiArg.getServerName()).getIndexignServerDelegate();
					
					try {
						indexSvrDgt.updateIndexServerScheduleInfo(idxServerName, scheduleNames, IndexServerScheduleOperation.INDEXING_SCHEDULE_UPDATE);
					} catch (PortalException e) {
						e.printStackTrace();
						success= false;
					}
					
					
				}
				
				
				if(success)	{
					// out is set to true before the old name is deleted, so only a failed delete
					// turns it back to false and keeps the dialog open.
					out = true;
					if(deleteOldSchedule) {
						// Delete the old schedule
						boolean  result = false;
						PortalException pex = null;
						try {
							result = execDeleteSchedule(schedInfo.getScheduleName(),idxServerName );
						} catch(PortalException portalEx)	{
							pex = portalEx;
							
						}
						// A thrown exception and a false return get different messages. In both
						// cases out becomes false and the new schedule is not removed.
						if( !result || pex != null){
							if( pex != null ){
								changeScheduleError(dialog, CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG);
							}else{
								changeScheduleError(dialog, CHANGE_SCHEDULE_FAILED_MSG);
							}
							out = false;
						}
					}
				} else {
					if(deleteOldSchedule) {
						// Roll back by deleting the new schedule.
						// We currently have the old schedule and may have a new one.
						try {
							// If the rollback delete fails, the error is only printed, and the
							// failure message below is shown either way.
							execDeleteSchedule(scheduleName,idxServerName);
						} catch (PortalException e) {
							e.printStackTrace();
						}
						changeScheduleError(dialog, CHANGE_SCHEDULE_FAILED_MSG);
					} else {
						// We have the old schedule and we're still editing it. 
						// Always show partial failure.
						changeScheduleError(dialog, CHANGE_SCHEDULE_PARTIAL_FAILED_MSG);
						// out is already false
					}
				}
			} else {
				// The parameter save failed, so out stays false and
				// processChangeIndexScheduleResults keeps the dialog open.
				changeScheduleError(dialog, CHANGE_SCHEDULE_FAILED_MSG);
			}
		}
		
		return out;
	}
	
	private void dismissDialog(IndexScheduleDialog scheduleDialog) {
		// The dialog is only hidden here. Callers dispose it right after.
		scheduleDialog.setVisible(false);
		
	}

	private void changeScheduleError(Dialog scheduleDialog, String message) {
		// Unlike invalidScheduleNameError, this call passes no DG_INDEX_SERVER argument.
		ErrorDisplayUtil.showErrorMessage(scheduleDialog, message);
	}

	/**
	 * Checks fields in a fixed order and returns at the first difference: trimmed name, calendar
	 * flag, retry flag, exclude dates, include dates, day-of-week keys 1 then 2, and day-of-month
	 * keys 2 then 1. Stored dates go through longToDate so the dialog can compare Date arrays. The
	 * day checks use the dialog's own record of changes, not schedInfo.
	 */
	private boolean haveScheduleParametersChanged(ScheduleInfo schedInfo, IndexScheduleDialog dialog) {
		String scheduleName = dialog.getScheduleName();
		if(scheduleName!=null)
		{
			scheduleName = scheduleName.trim();
		}
		// A null dialog name never equals the stored name, so it counts as a change.
		if(!(schedInfo.getScheduleName().equals(scheduleName) )) 
		{
			return(true);
		}
		if(schedInfo.isCalendarSelected()!=dialog.isCalendarSelected())
		{
			return(true);
		}
		
		if(schedInfo.isRetryAfterRundayAllowed()!=dialog.isRetryAfterRundayAllowed())
		{
			return(true);
		}
		
		if(dialog.haveExcludeDatesChanged(longToDate(schedInfo.getExcludeDates()))) 
		{
			return(true);
		}
		
		
		if(dialog.haveIncludeDatesChanged(longToDate(schedInfo.getIncludeDates()))) 
		{
			return(true);
		}
		
		if(dialog.haveDaysOfWeekChanged((short) 1))
		{
			return(true);
		}
		
		if(dialog.haveDaysOfWeekChanged((short) 2))
		{
			return(true);
		}else{
			if(dialog.haveDaysOfMonthChanged((short) 2))
			{
				return(true);
			}else{
				
				if(dialog.haveDaysOfMonthChanged((short) 1))
				{
					return(true);
				}
				
			}
		}
		return(false);
		
	}
	
	/**
	 * Compares start times and durations index by index, with the loop bound taken from the
	 * dialog's array, so the stored windows must be at least that long. Example: stored start 3600
	 * and duration 7200 at index 0, against dialog values 3600 and 10800, returns true on the
	 * duration.
	 */
	private boolean haveScheduleWindowsChanged(ScheduleInfo schedInfo, IndexScheduleDialog dialog)
	{
		long[] dialogStarts = dialog.getScheduleStartTimes();
		ScheduleInfo.StartWindow[] originalstartWindow = schedInfo.getStartWindows();
		long[] originalstartArray = new long[ originalstartWindow.length];
		for(int i=0; i<originalstartWindow.length; i++){
			originalstartArray[i] = originalstartWindow[i].getStartTime();
		}
		long[] originalStarts = originalstartArray;
		
		long[] dialogDurations = dialog.getScheduleDurations();
		long[] originaldurArray = new long[ originalstartWindow.length];
		for(int i=0; i<originalstartWindow.length; i++){
			originaldurArray[i] = originalstartWindow[i].getDuration();
		}
		long[] originalDurations =originaldurArray;
		
		for(int i=0;i<dialogStarts.length; i++)
		{
			if((dialogStarts[i] != originalStarts[i])||
			   (dialogDurations[i] != originalDurations[i]))
			{
				return(true);
			}
		}
		
		return(false);
		
	}

	private boolean execAddOrChangeSchedule(IndexScheduleDialog scheduleDialog, boolean addNewSchedule, String idxServerName)
	{
	    ScheduleInfo info = null;
	    // Set the wait cursor on the Schedule Editor and the main dialog.  The window cursors
	    // are used since the cursor might not be set on the components.
	    Cursor sfCursor = setWaitCursor(scheduleDialog.m_uiArgSup_.getFrame());
	    Cursor seCursor = scheduleDialog.getCursor();
	    scheduleDialog.setCursor(WAIT_CURSOR);

	    // A new ScheduleInfo is built rather than editing the stored one, so any field not set
	    // here keeps ScheduleInfo's defaults. The fixed values below are written on every save.
	    info = new ScheduleInfo();
	    
	    info.setInternal(true);
	    
	    info.setScheduleType(2);
	    info.setScheduleName(scheduleDialog.getScheduleName() == null ? null : scheduleDialog.getScheduleName().trim());

	    info.setMaxMediaMultiplexing(1);
	    info.setRetentionLevels(new int[]{1});
	    info.setCopyCount(0);
	    
	    	// 2: calendar with retry after run day, 1: calendar only, 0: no calendar
	    	if (scheduleDialog.isCalendarSelected()) {
	    		info.setCalendar(scheduleDialog.isRetryAfterRundayAllowed()?2:1);
	    	} else {
	    		info.setCalendar(0);
	    	}
	    
	    info.setCalendarSelected(scheduleDialog.isCalendarSelected());
	    info.setRetryAfterRundayAllowed(scheduleDialog.isRetryAfterRundayAllowed());
	    
	    // Dates are turned back into epoch seconds. Null lists stay null here, while longToDate
	    // turns null into empty arrays.
	    info.setExcludeDates(convertDateToLong(scheduleDialog.getExcludeDates()));
		info.setIncludeDates(convertDateToLong(scheduleDialog.getIncludeDates()));
	    
	    info.setDaysOfMonth((short) 1,scheduleDialog.getDaysOfMonth((short) 1));
	    // Each day-of-week short is wrapped as a DayOfWeek, and a null list stays null.
	    info.setDaysOfWeek((short) 1,this.convertShortToDayOfWeek(scheduleDialog.getDaysOfWeek((short) 1)));
	    info.setDaysOfMonth((short) 2,scheduleDialog.getDaysOfMonth((short) 2));
	    info.setDaysOfWeek((short) 2,this.convertShortToDayOfWeek(scheduleDialog.getDaysOfWeek((short) 2)));
	    
	    // Save the schedule
	    boolean out = execAddOrChangeSchedule(info, addNewSchedule,idxServerName);

	    // The inner save catches its own PortalExceptions, so both cursors are restored after
	    // success and after failure.
	    scheduleDialog.setCursor(seCursor);
	    setCursor(scheduleDialog.m_uiArgSup_.getFrame(), sfCursor);

	    return(out);
	}
	
	private boolean execAddOrChangeSchedule(ScheduleInfo info, boolean isNew,String idxServerName)
	{
	    // Save the schedule. Returns true if the save is successful.

		PolicyInfo[] policyInfo = null;
		
	        IIndexingServerDelegate indexSvrDgt = null;
	        
	    // Makes two remote steps in order: the policy write, then a notice to the indexing server
	    // with CREATE or UPDATE to match isNew.
	    boolean out = true;
	    policyDelegate = getPolicyDelegate(m_uiArg.getSubject(), m_uiArg.getServerName());
		try {
			policyInfo = policyDelegate.getPolicy(INDEXING_POLICY_INTERNAL,false);
		} catch (PortalException e) {
			e.printStackTrace();
			// A failed policy read returns false with only a printed trace and no message to the
			// user.
			return false;
		}
		
		    // Save the schedule parameters
		   
		        indexSvrDgt = PortalControl.getServerPortal(m_uiArg.getSubject(), m_uiArg.getServerName()).getIndexignServerDelegate();
		  
				String [] scheduleNames = null;
				scheduleNames = new String[1];
				// Only the single name from info is sent to the server. The dialog overload has
				// already trimmed it.
				scheduleNames[0] = info.getScheduleName();
		    
		    if(isNew){
		    	try {
		    		policyDelegate.createOrUpdateScheduleForInternalPolicy(policyInfo[0], info);
				} catch (PortalException e) {
					out = false;
					e.printStackTrace();
					ErrorDisplayUtil.showExceptionMessage(e, m_uiArg.getFrame(), CONFIGURE_INDEX_SERVER);
				}
		    	
		    }else{
		    	try {
		    		policyDelegate.updateScheduleForInternalPolicy(policyInfo[0], info);
				}catch (PortalException e) {
					out = false;
					e.printStackTrace();
					ErrorDisplayUtil.showExceptionMessage(e, m_uiArg.getFrame(), CONFIGURE_INDEX_SERVER);
				}			
		    }
		    
		    // The notice is skipped after a failed write, so each call shows at most one error
		    // message.
		    if(out){
		    	try {
					indexSvrDgt.updateIndexServerScheduleInfo(idxServerName, scheduleNames, isNew?IndexServerScheduleOperation.INDEXING_SCHEDULE_CREATE:IndexServerScheduleOperation.INDEXING_SCHEDULE_UPDATE);
				} catch (PortalException e) {
					e.printStackTrace();
					out = false;
					ErrorDisplayUtil.showExceptionMessage(e, m_uiArg.getFrame(), CONFIGURE_INDEX_SERVER);
				}
		    }

		return (out);
	}
	
	private Cursor setWaitCursor(Frame frame)
	{
	    // Returns the frame's previous cursor. A null frame causes a NullPointerException, which
	    // is swallowed, so the result is null and no wait cursor is set.
	    Cursor out = null;

	    try
	    {
	        out = frame.getCursor();
	        frame.setCursor(WAIT_CURSOR);
	    }
	    catch(NullPointerException npe)	{
	    }

	    return(out);
	}
	
	private void setCursor(Frame frame, Cursor setCursor)
	{
	    try
	    {
	        // A null saved cursor, as returned by setWaitCursor for a null frame, leaves the frame
	        // unchanged.
	        if (setCursor != null)
	            frame.setCursor(setCursor);
	    }
	    catch (NullPointerException npe)
	    {
	    }
	}
	
	private boolean execChangeScheduleWindow(String idxServerName,String policyName, String scheduleName, IndexScheduleDialog dialog)
	{
		// Takes the seven-slot start and duration arrays that the dialog currently holds.
		return(execChangeScheduleWindow(idxServerName, policyName, scheduleName, dialog.getScheduleStartTimes(), dialog.getScheduleDurations()));
	}
	
	private boolean execChangeScheduleWindow(String idxServerName, String policyName, String scheduleName, long[] startTimes, long[] durations)
	{
		// The final true flag is passed to ScheduleWindowInfo unchanged.
		return(execChangeScheduleWindow(new ScheduleWindowInfo(idxServerName, policyName, scheduleName, startTimes, durations, true)));
	}

	private boolean execChangeScheduleWindow(ScheduleWindowInfo windowInfo)
	{
		// Returns true if the window parameters were changed.
		boolean out = true;
		
		PolicyInfo validPolicyInfo = null;
		
		// Reads the internal policy again and applies the windows to element 0. A failure in
		// either call shows the exception against the main frame and returns false.
		policyDelegate = getPolicyDelegate(m_uiArg.getSubject(), m_uiArg.getServerName());
		
	    try	{
	    	PolicyInfo[] pi = policyDelegate.getPolicy(INDEXING_POLICY_INTERNAL,false);
	    	validPolicyInfo = pi[0] ;
	    	
	        // Set the window parameters
	        policyDelegate.changeScheduleWindow(validPolicyInfo, windowInfo);
	    }
	    catch (PortalException e) {
	    	out = false;
	    	ErrorDisplayUtil.showExceptionMessage(e, m_uiArg.getFrame(), CONFIGURE_INDEX_SERVER);
	    }

	    return(out);
	}

	
	// Returns true if the operation is confirmed.
	private boolean confirmDeleteOperationImpl(Window owner, String[] affectedNames, String messageKey)
	{
		ObjectNameProvider provider = null;
		JVDeleteDialog deleteDialog = null;

		// The provider gives the delete dialog the names to list.
		provider = new DeleteObjectNameProvider(affectedNames);

		// Initialize the dialog
		deleteDialog = new JVDeleteDialog((Frame)owner, provider);
		deleteDialog.setTitle(messageKey);
		deleteDialog.setVisible(true);

		// The choice is read before dispose releases the dialog.
		boolean out = deleteDialog.getDeleteChoice();
		deleteDialog.dispose();

		return(out);
	}

	private boolean confirmDeleteOperation(Window owner, String[] affectedNames, String messageKey) {
		// Returns true if the operation is confirmed.
	    boolean out = false;
	    
	    // A null owner skips the dialog and returns false, so nothing counts as confirmed.
	    if(owner != null)	{
	      out = confirmDeleteOperationImpl(null ,  affectedNames, messageKey );
	    }

	    return(out);
	}
	
	public boolean deleteConfirmed(Window owner, String[] selectedNames)
	{
		// DG_Configure_IndexServer becomes the delete dialog's title through setTitle.
		return confirmDeleteOperation(owner,selectedNames, DG_Configure_IndexServer);
	}
	
	private boolean execDeleteSchedule(String scheduleName, String idxServerName) throws PortalException{
		// Wraps one name for execDeleteSchedules. Exceptions propagate to changeSchedule, which
		// turns them into messages.
		return execDeleteSchedules(new String []{scheduleName}, idxServerName);
	}
		
	/**
	 * Finds the stored ScheduleInfo for each requested name and deletes them through the policy
	 * delegate. Only when that returns true is the indexing server told of a DELETE for every
	 * requested name. Exceptions from either step propagate. Names not found in the policy leave
	 * null slots at the end of the array passed to deleteSchedule.
	 */
	public boolean execDeleteSchedules(String[] scheduleNames, String idxServerName) throws PortalException 
	{
	    boolean out = false;
	    
        IIndexingServerDelegate indexSvrDgt = null;

		int scheduleNamesLength = scheduleNames.length;
		
		policyDelegate = getPolicyDelegate(m_uiArg.getSubject(), m_uiArg.getServerName());
	    // Get the policy
		PolicyInfo[] pi = policyDelegate.getPolicy(INDEXING_POLICY_INTERNAL,false);
		PolicyInfo validPolicyInfo = pi[0];
	
	        // Collect the schedules to delete
	        ScheduleInfo[] scheduleInfo = new ScheduleInfo[scheduleNamesLength];
	        ScheduleInfo[] schedules = validPolicyInfo.getSchedules();
			// The outer loop stops once the number of matches equals the number of requested
			// names. Example: names [B, D] against schedules [A, B, C, D] fill slot 0 with B at
			// i=1 and slot 1 with D at i=3, and then the loop ends.
			for(int i=0, found = 0, schlistLen = schedules.length; i<schlistLen && found < scheduleNamesLength;i++)
			{
				for(int j=0;j<scheduleNames.length;j++)	{
					if(scheduleNames[j].equals(schedules[i].getScheduleName()) )	{
						scheduleInfo[found++]= schedules[i];
						if(scheduleNamesLength==found)
						{
							break;
						}
					}
				}
				
			}
			
	        indexSvrDgt = PortalControl.getServerPortal(m_uiArg.getSubject(), m_uiArg.getServerName()).getIndexignServerDelegate();
	        
	        try
	        {
	            // A false return skips the server notice and is returned as it is.
	            out = policyDelegate.deleteSchedule(validPolicyInfo, scheduleInfo);
	            
	        }
	        catch(PortalException pe)
	        {
	        	throw pe;
				
	        }
			
			if(out){
			
				try {
					
					indexSvrDgt.updateIndexServerScheduleInfo(idxServerName, scheduleNames, IndexServerScheduleOperation.INDEXING_SCHEDULE_DELETE);
				} catch (PortalException e) {
					e.printStackTrace();
					throw e;
				}
				
			}
	    
	    return(out);
	}

	private long[] convertDateToLong(Date[] date)
	{
		long[] longVal = null;
		
		if(date != null)
		{
			longVal = new long[date.length];
			for(int i=0;i<date.length;i++)
			{
				// Integer division drops the milliseconds, so 1500 ms becomes 1 second. A null
				// array gives null.
				longVal[i] = date[i].getTime()/1000;
			}
		}
		
		return (longVal);
	}
	
	/**
	 * Each short is wrapped in its own DayOfWeek, and null stays null.
	 */
	private ScheduleInfo.DayOfWeek[] convertShortToDayOfWeek(short[] val)
	{
		ScheduleInfo.DayOfWeek[] out = null;
		
		if(val != null)
		{
			out = new ScheduleInfo.DayOfWeek[val.length];
			for(int i=0;i<val.length;i++)
			{
				out[i] = new ScheduleInfo.DayOfWeek(val[i]);
			}
		}
		
		return out;
	}
	
	/**
	 * Reverses convertShortToDayOfWeek by reading getDayWeek from each entry. Null stays null.
	 */
	private short[] convertDayOfWeekToShort(ScheduleInfo.DayOfWeek[] val)
	{
		short[] out = null;
		
		if(val != null)
		{
			out = new short[val.length];
			for(int i=0;i<val.length;i++)
			{
				out[i] = val[i].getDayWeek();
			}
		}
		
		return out;
	}
	
		
	///////////////////////////////////////////////////////////////////
	// INNER CLASS DEFINITIONS
	///////////////////////////////////////////////////////////////////
	class DeleteObjectNameProvider	implements ObjectNameProvider
	{
		/**
		 * Kept as passed. A null array reports zero names.
		 */
		String[] schedNamesArray = null;
		public DeleteObjectNameProvider(String[] schedNamesArray	)
		{
			this.schedNamesArray = schedNamesArray;
		}
		
		public int getCount()
		{
			if (null == schedNamesArray)
			{
				return 0;
			}
			
			return schedNamesArray.length;
		}
	
		/**
		 * An index out of range, or any index when the array is null, gives null instead of
		 * throwing.
		 */
		public String getNameAt(int idx)
		{
			String instanceName = null;
	
			// Check array boundaries
			if (idx >= 0 && idx < getCount())
			{
				instanceName =schedNamesArray[idx];
			}
			return instanceName;
		}
	}
}
