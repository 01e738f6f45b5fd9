/*
 * Edits one SLP schedule window: a name field, a start-window tab and an exclude-dates tab that
 * works on a shared JNICalendarSchedule. initializePanel copies a ScheduleInfo into a new schedule
 * and passes it to setSchedules, which makes it the edited schedule and records the starting
 * exclude dates, generation 1 and 2 days, start times and durations. hasParameterChanged and
 * isWindowChanged compare the current state against that record. The list given to
 * setStorageServiceList is scanned by window name, both to describe how many SLPs share the window
 * and to build the rows that showSLPImpactReport passes to SLPWindowImpactReportDialog.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceWindowImpactReportInfo;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleExcludeDatesPanel;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditScheduleWindowPanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.JNICalendarSchedule;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.SigScheduleUI;

/**
 * The Class SLPScheduleWindowPanel.
 */
public class SLPScheduleWindowPanel extends JPanel implements LocalizedConstants {
    

    // window Parameters
    /** The Constant DEFAULT_WINDOW_NAME. */
    private static final String DEFAULT_WINDOW_NAME = "Default_24x7_Window";
    
    /** Marker used for an unset target value. */
    private static final String NULL_POINTER = "*NULL*";
    
    /** The start window panel. */
    // Window Settings
    private EditScheduleWindowPanel startWindowPanel; //contains the layout of generation 1 window parameter	
    
    /** The sig schedule. */
private JNICalendarSchedule sigSchedule;
    
    /** The exclude dates panel. */
    private EditScheduleExcludeDatesPanel excludeDatesPanel;
    
    /** The lbl window name. */
    private CommonLabel lblWindowName;
    
    /** The lbl window info. */
    private CommonLabel lblWindowInfo;
    
    /** The window warning icon. */
    private ImageIcon windowWarningIcon;
    
    /** The window name text field. */
    private CommonTextField windowNameTextField;
    
    /** The impact report button. */
    private CommonImageButton impactReportButton;
    
    /** The window tab pane. */
    private JTabbedPane windowTabPane;
   
    /** The original exclude dates. */
    private Date[] originalExcludeDates;
    
    /** The original days of week. */
    private short[] originalDaysOfWeek;
    
    /** The original days of month. */
    private int[] originalDaysOfMonth;
    
    /** The original generation 2 days of week. */
    private short[] originalDaysOfWeek2;
    
    /** The original generation 2 days of month. */
    private int[] originalDaysOfMonth2;
    
    /** The original start time. */
    private long[] originalStartTime = new long[7];
    
    /** The original durations. */
    private long[] originalDurations = new long[7];

	/** The parent dialog. */
	private Dialog parent = null;
    
    /** The storage service list. */
    private StorageServiceInfo[] storageServiceList = null;
        
	/**
	 * Instantiates a new SLP schedule window panel.
	 *
	 * @param parent the dialog that is parent of this dialog
	 */
	public SLPScheduleWindowPanel(Dialog parent) {
        		
		// Kept so showSLPImpactReport can find the owning frame for the report dialog.
		this.parent = parent;
		windowWarningIcon = new ImageIcon(URL_GF_warnings);
		windowNameTextField= new CommonTextField(15);	
		windowNameTextField.addValidator(new DefaultLabelValidator());		
		lblWindowName = new CommonLabel(LB_Window_Name);
		lblWindowName.setLabelFor(windowNameTextField);
		// Starts with the new-window text and the warning icon; initializePanel and clearWindows
		// replace only the text, so the icon stays.
		lblWindowInfo = new CommonLabel(LB_New_Window_Impact_Report_Info);
		lblWindowInfo.setIcon(windowWarningIcon);
		impactReportButton = new CommonImageButton(BT_View_Impact_Report);
		// The report uses whatever is currently typed in the name field, not the name that was
		// loaded.
		impactReportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            	showSLPImpactReport();
			}

		});
		
		//create the window schedule sub panel
		startWindowPanel = new EditScheduleWindowPanel();		
		// An initial schedule shared with the exclude-dates panel until setSchedules replaces both
		// the field and the panel's schedule.
		sigSchedule = SigScheduleUI.createJSchedule();

		excludeDatesPanel = new EditScheduleExcludeDatesPanel();
		excludeDatesPanel.setSchedule(sigSchedule);
		// The lower limit is taken once, when the panel is built, not when it is shown.
		excludeDatesPanel.setLowerLimit(new GregorianCalendar().getTime());

		windowTabPane = new JTabbedPane();
		windowTabPane.add(LocalizedString.TAB_SCHED_START_WINDOW, startWindowPanel);
		windowTabPane.add(LocalizedString.TAB_SCHED_EXCLUDE_DATES, excludeDatesPanel);
		init();
		
	}//end constructor

		
	/**
 * Lays out the components of the panel.
 */
public void init() {

		// Two rows: the name line in row 0, which takes no extra height, and the tab pane in row
		// 1, which gets all the vertical weight.
		setLayout(new GridBagLayout());
		setBorder(new EtchedBorder());
		JPanel windowNamePanel = new JPanel();	
		windowNamePanel.setLayout(new GridBagLayout());
		
		// In the name line, the label, text field and report button share row 0, and the info
		// label sits in row 1 under the field and the button.
		GUIHelper.addTo(
                windowNamePanel,
                lblWindowName,
                0,
                0,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0,
                0);

		 // This is the only cell in the name line with non-zero weights and an extra padding of
		 // 50, so it takes the spare width.
		 GUIHelper.addTo(
	                windowNamePanel,
	                windowNameTextField,
	                1,
	                0,
	                1,
	                1,
	                1.0,
	                1.0,
	                GridBagConstraints.NORTHWEST,
	                GridBagConstraints.HORIZONTAL,
	                new Insets(0, 10, 0, 0),
	                50,
	                0);

		 GUIHelper.addTo(
	                windowNamePanel,
	                impactReportButton,
	                2,
	                0,
	                1,
	                1,
	                0.0,
	                0.0,
	                GridBagConstraints.NORTHWEST,
	                GridBagConstraints.HORIZONTAL,
	                new Insets(0, 10, 0, 0),
	                0,
	                0);
				
		 GUIHelper.addTo(
	                windowNamePanel,
	                lblWindowInfo,
	                1,
	                1,
	                2,
	                1,
	                0.0,
	                0.0,
	                GridBagConstraints.NORTHWEST,
	                GridBagConstraints.HORIZONTAL,
	                new Insets(0, 10, 0, 0),
	                0,
	                0);
		 //add window name line
		 GUIHelper.addTo(
	                this,
	                windowNamePanel,
	                0,
	                0,
	                1,
	                1,
	                1.0,
	                0.0,
	                GridBagConstraints.NORTHWEST,
	                GridBagConstraints.HORIZONTAL,
	                new Insets(10, 10, 5, 10),
	                0,
	                0);
		 
		 //add windows tabbed list
		 GUIHelper.addTo(this, windowTabPane, 0, 1, 1, 1, 0.0, 1.0,	GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), 0, 0);
		 

	}  

	/**
	 * Trimmed, so leading and trailing spaces never take part in the window-name match in
	 * showSLPImpactReport.
	 */
	public String getScheduleWindowName() {
		return windowNameTextField.getText().trim();
	}

	public void setScheduleWindowName(String windowName) {
		windowNameTextField.setText(windowName);
	}

	/**
	 * These getters read sigSchedule, which setSchedules may have replaced, so they always reflect
	 * the schedule the tabs are editing.
	 */
	public Date[] getExcludeDates() {
		return sigSchedule.getExcludeDates();
	}
	
	/**
	 * Generations 1 and 2 are the only ones this panel loads or compares.
	 */
	public int[] getDaysOfMonth(short generation) {
		return sigSchedule.getDaysOfMonth(generation);
	}
	
	public short[] getDaysOfWeek(short generation) {
		return sigSchedule.getDaysOfWeek(generation);
	}
	
	public long[] getScheduleStartTimes() {
		return startWindowPanel.getWindowStartTimes();
	}

	public long[] getScheduleDurations() {
		return startWindowPanel.getWindowDurations();
	}

	
	/**
	 * A null argument is ignored and leaves the previous content in place.
	 */
	public void initializePanel(ScheduleInfo scheduleInfo) {
		if (scheduleInfo != null) {
			
			// set general/window properties
			setScheduleWindowName(scheduleInfo.getScheduleName());
			
			ScheduleInfo.StartWindow[] windows = scheduleInfo.getStartWindows();
			
			// startTimes and durations are parallel: index i of each describes window i.
			long[] startTimes = new long[windows.length];
			for (int i = 0; i < windows.length; i++)
				startTimes[i] = windows[i].getStartTime();
			long[] durations = new long[windows.length];
			for (int i = 0; i < windows.length; i++)
				durations[i] = windows[i].getDuration();
			// Exclude dates arrive as longs and are turned into Date values, and days of week are
			// converted to shorts, before they are put into the schedule for both generations.
			JNICalendarSchedule sched = SigScheduleUI.createJSchedule();
			sched.setExcludeDates(BackupPoliciesUtil.longToDate(scheduleInfo.getExcludeDates()));
			sched.setDaysOfMonth((short)1, scheduleInfo.getDaysOfMonth((short)1));
			sched.setDaysOfWeek((short)1, BackupPoliciesUtil.convertDayOfWeekToShort(scheduleInfo.getDaysOfWeek((short)1)));
			sched.setDaysOfMonth((short)2, scheduleInfo.getDaysOfMonth((short)2));
			sched.setDaysOfWeek((short)2, BackupPoliciesUtil.convertDayOfWeekToShort(scheduleInfo.getDaysOfWeek((short)2)));
			setSchedules(sched, startTimes, durations);
			
			// The sharing count comes from storageServiceList, so setStorageServiceList must be
			// called first; with no list, formatSharedSlpMsg returns the no-sharing message.
			if (DEFAULT_WINDOW_NAME.equals(scheduleInfo.getScheduleName())) {
                lblWindowInfo.setText(LB_Default_Window_Impact_Report_Info);
            } else {
                lblWindowInfo.setText(formatSharedSlpMsg(scheduleInfo.getScheduleName()));
            }
		}
				
	}
	
	/**
	 * The originals are read from sched right after it is installed and before any user edit, so
	 * they form the baseline that hasParameterChanged compares against.
	 */
	public void setSchedules(JNICalendarSchedule sched, long[] startTimes, long[] durations) {
		sigSchedule = sched;	
		originalExcludeDates = sigSchedule.getExcludeDates();
		originalDaysOfWeek = sigSchedule.getDaysOfWeek((short)1);
		originalDaysOfWeek2 = sigSchedule.getDaysOfWeek((short)2);
		originalDaysOfMonth2 = sigSchedule.getDaysOfMonth((short)2);
		originalDaysOfMonth = sigSchedule.getDaysOfMonth((short)1);						

		originalStartTime = startTimes;
		originalDurations = durations;
	
		// Repointing the exclude-dates panel keeps its edits and getExcludeDates on the same
		// schedule object.
		excludeDatesPanel.setSchedule(sigSchedule);
		startWindowPanel.initializeWindows(startTimes, durations);
		
		
	}

	public void clearWindows() {				
			startWindowPanel.clearWindows();
	
			originalExcludeDates = null;
			originalDaysOfWeek = null;
			originalDaysOfWeek2 = null;
			originalDaysOfMonth2 = null;
			originalDaysOfMonth = null;	
			// Restores the seven-slot zero arrays that the fields start with.
			originalStartTime = new long[7];
			originalDurations = new long[7];
			
			// Exclude dates are emptied on the current schedule object, and the panel is given it
			// again so it redisplays the empty list.
			sigSchedule.setExcludeDates(new Date[0]);
			excludeDatesPanel.setSchedule(sigSchedule);
			
			windowNameTextField.setText("");
			lblWindowInfo.setText(LB_New_Window_Impact_Report_Info);
	}

	
	/**
	 * Example: editable with the report allowed enables the field but disables the button, while
	 * view mode enables the button; disableImpactReport forces the button off in both modes.
	 */
	public void resetComponents(boolean isEditable, boolean disableImpactReport) {			
		windowNameTextField.setEnabled(isEditable);
		lblWindowName.setEnabled(isEditable);
		if (disableImpactReport) {
			impactReportButton.setEnabled(false);
		} else {
			impactReportButton.setEnabled(!isEditable); //only active view mode
		}
		
	}
	
	public void setStorageServiceList(StorageServiceInfo[] storageServiceList) {
		this.storageServiceList = storageServiceList;
	}
	 
	/**
 * Checks for parameter changed.
 *
 * @return whether there is a change between original parameters & current parameters
 */
public boolean hasParameterChanged() {
		
		// The checks run in a fixed order and stop at the first difference; start times, durations
		// and the name are not covered here, because isWindowChanged handles the first two.
		if (!SigScheduleUI.areExcludeDatesEqual(sigSchedule,originalExcludeDates))
			return true;
		
		if (!SigScheduleUI.areDaysOfWeekEqual((short)1, sigSchedule,originalDaysOfWeek))
			return true;
		
		if (!SigScheduleUI.areDaysOfMonthEqual((short)1, sigSchedule,originalDaysOfMonth))
			return true;
		
		if (!SigScheduleUI.areDaysOfWeekEqual((short)2, sigSchedule,originalDaysOfWeek2))
			return true;

		if (!SigScheduleUI.areDaysOfMonthEqual((short)2, sigSchedule,originalDaysOfMonth2))
			return true;

		return false;

	}	


/**
 * Checks if is window changed.
 *
 * @return whether there is a change between original window parameters  & current window parameters
 */
public boolean isWindowChanged() {
		
		// The arrays are walked over the length of the current start times; the first slot whose
		// start or duration differs returns true, e.g. slot 2 with start 3600 against an original
		// 0.
		long[] currentStartTime = getScheduleStartTimes();
		long[] currentDurations = getScheduleDurations();
		
		for (int i=0; i < currentStartTime.length; i++)
			if ((currentStartTime[i] != originalStartTime[i]) || (currentDurations[i] != originalDurations[i]))	{
				return true;
			}
		
		return false;

	}	
	
	/**
	 * An SLP counts once if any of its destinations use the window, and each matching destination
	 * also counts. Example: SLP A has two matching destinations, B one and C none, giving
	 * destCount 3 and slpCount 2.
	 */
	public String formatSharedSlpMsg(String windowName) {
		int slpCount = 0;
		int destCount = 0;
		int slpDestCount = 0;
		if (storageServiceList != null) {
			for(int i=0; i<storageServiceList.length; i++) {
				boolean match = false;
				ArrayList destList = storageServiceList[i].getStorageServiceDestinationList();
				for (int j=0; j< destList.size(); j++) {
					if (((StorageServiceDestinationInfo)destList.get(j)).getSLPWindowName().equals(windowName)) {
						destCount++;
						match = true;
					}
				}
				if (match) slpCount++;
			}
		}
		if (slpCount > 0) {
            return Util.format(LB_Shared_SLP_Window_Info,
                    new Object[] { new Integer(destCount),
                            new Integer(slpCount) });
        } else {
            return LB_No_SLP_Window_Sharing_Info;
        }
	}
    
    /**
     * match is reset after each SLP, so slpCount counts SLPs with at least one matching
     * destination, while destCount counts every matching destination.
     */
    public void showSLPImpactReport() {
        int slpCount = 0;
        int destCount = 0;
        boolean match = false;

        String windowName = getScheduleWindowName();
        ArrayList list = new ArrayList();
        if (storageServiceList != null) {
            for (int i = 0; i < storageServiceList.length; i++) {
                ArrayList destList = storageServiceList[i]
                        .getStorageServiceDestinationList();
                for (int j = 0; j < destList.size(); j++) {
                    StorageServiceDestinationInfo destInfo = (StorageServiceDestinationInfo) destList
                            .get(j);
                    if (destInfo.getSLPWindowName().equals(windowName)) {
                        destCount++;
                        match = true;
                        StorageServiceWindowImpactReportInfo reportInfo = new StorageServiceWindowImpactReportInfo();
                        reportInfo.setSlpName(storageServiceList[i].getName());
                        IStorageDestinationUsageType useFor = destInfo
                                .getUseFor();
                        reportInfo.setOperation(useFor.getName());
                        // An import destination is its own source; any other destination uses the
                        // previous destination's storage unit, and the first one (j == 0) uses
                        // itself, e.g. j = 3 reads index 2.
                        if (useFor == IStorageDestinationUsageType.IMPORT) {
                            reportInfo
                                    .setSourceStorage(destInfo.getStorageUnit());
                        } else {
                            int srcIdx = (j == 0 ? 0 : j - 1);
                            reportInfo
                                    .setSourceStorage(((StorageServiceDestinationInfo) destList
                                            .get(srcIdx)).getStorageUnit());
                        }
                        // Import and index-from-snapshot rows go to the catalog. If the target
                        // master server or the target import SLP is null, the marker or empty, the
                        // row uses the destination's own storage unit; otherwise it shows
                        // "master:slp".
                        if (useFor == IStorageDestinationUsageType.IMPORT
                                || useFor == IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
                            reportInfo.setDestinationStorage(LBc_Catalog);
                        } else if (destInfo.getTargetMasterServer() == null
                                || destInfo.getTargetImportSLP() == null
                                || NULL_POINTER
                                        .equals(destInfo.getTargetMasterServer())
                                || NULL_POINTER.equals(destInfo
                                        .getTargetImportSLP())
                                || "".equals(destInfo.getTargetMasterServer())
                                || "".equals(destInfo.getTargetImportSLP())) {
                            reportInfo.setDestinationStorage(destInfo.getStorageUnit());
                        } else {
                            reportInfo.setDestinationStorage(destInfo
                                    .getTargetMasterServer()
                                    + ":" + destInfo.getTargetImportSLP());
                        }
                        // Rows are appended grouped by SLP in list order;
                        // SLPWindowImpactReportDialog.setData relies on this grouping to blank
                        // repeated SLP names.
                        list.add(reportInfo);
                    }
                }
                if (match) {
                    slpCount++;
                    match = false;
                }
            }

            // No dialog opens when nothing matches or when no storage service list was set.
            if (list.size() > 0) {
                String slpMsg = Util
                        .format(
                                LBc_SLP_Window_Impact_Report_Msg,
                                new Object[] {
                                        windowName,
                                        new Integer(destCount),
                                        new Integer(slpCount) });
                SLPWindowImpactReportDialog slpDialog = new SLPWindowImpactReportDialog(
                        Util.getFrame(parent), slpMsg);
                slpDialog.setData(list);
                slpDialog.show();
            }
        }
    }

    
    /**
 * Sets the enabled.
 *
 * @param enabled the new enabled
 * @see java.awt.Component#setEnabled(boolean)
 */
public void setEnabled(boolean enabled) {
    // Recursively sets every descendant to the same state, which overrides the per-mode states
    // from resetComponents; after re-enabling, resetComponents has to run again to restore them.
    super.setEnabled(enabled);
    setComponentsEnabled(this, enabled);
}
    
    /**
     * Sets the components enabled.
     *
     * @param parent the parent
     * @param enabled the enabled
     */
    private void setComponentsEnabled(Container parent, boolean enabled) {
        // Depth-first: each child's own descendants are updated before the child itself.
        Component[] components = parent.getComponents();
        for (    Component component : components) {
            if (component instanceof Container) {
                setComponentsEnabled((Container) component, enabled);
            }

            component.setEnabled(enabled);
        }
    }
}//end Class
