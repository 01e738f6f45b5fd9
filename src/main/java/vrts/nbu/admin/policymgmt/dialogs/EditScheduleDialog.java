package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditSchedulePanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * Dialog for editing a schedule. This class is a wrapper around EditSchedulePanel,
 * providing the dialog mechanics for it. The functionality is delegated to
 * EditSchedulePanel.
 */
public class EditScheduleDialog extends EditPanelDialog
    implements ScheduleEditor {

    ////////////////////////////////////////////////////////////
    // DEBUG
    ////////////////////////////////////////////////////////////

    /**
     * Debug indicator specific to this class.
     */
    public static int DEBUG_LEVEL = 16;

    ///////////////////////////////////////////////////
    // CONSTANTS
    ///////////////////////////////////////////////////

    /**
     * The absolute minimum width that this dialog can have.
     */
    private static int minimumWidth = 468;

    /**
     * The absolute minimum height that this dialog can have.
     */
    private static int minimumHeight = 264;

    ///////////////////////////////////////////////////
    // VARIABLES
    ///////////////////////////////////////////////////

    /**
     * The editPanel which we are wrapping, i.e. providing dialog mechanics for.
     */
    EditSchedulePanel editSchedulePanel;

    ////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ////////////////////////////////////////////////////////////

    /**
     * Construct an instance with the given parent frame.
     *
     * @param PARENT             The parent frame, or null if no parent.
     * @param dialogMode         The dialog mode.
     * @param parent             The backup policies view.
     * @param volPoolListProvider the class that can give a list of volume pools
     * @param SSEditor           provider of the storage service list
     */
    public EditScheduleDialog(
                              Frame PARENT, 
                              final int dialogMode,
                              BackupPoliciesView parent,
                              VolumePoolListProvider volPoolListProvider,
                              IStorageServiceListProvider SSEditor)
    {
        // Invoke parent constructor.
        super(PARENT, true, dialogMode);

        // Invoke subclass common constructor.
        commonConstructor(dialogMode, parent, volPoolListProvider, SSEditor);
    }

    /**
     * Construct an instance with the given parent dialog.
     *
     * @param PARENT             The parent dialog, or null if no parent.
     * @param dialogMode         The dialog mode.
     * @param parent             The backup policies view.
     * @param volPoolListProvider the class that can give a list of volume pools
     * @param storageServiceListProvider    provider of the storage service list
     */
    public EditScheduleDialog(
                              Dialog PARENT,
                              final int dialogMode,
                              BackupPoliciesView parent,
                              VolumePoolListProvider volPoolListProvider,
                              IStorageServiceListProvider storageServiceListProvider)
    {
        // Invoke parent constructor.
        super(PARENT, true, dialogMode);

        // Invoke subclass common constructor.
        commonConstructor(dialogMode, parent, volPoolListProvider, storageServiceListProvider);
    }

    /**
     * Constructor for subclasses; they must call
     * commonConstructor(EditSchedulePanel) themselves.
     */
    EditScheduleDialog(Dialog PARENT, boolean modal, int dialogMode)
    {
        // Creates no panel. editSchedulePanel stays null, and every ScheduleEditor method throws
        // NullPointerException, until the subclass calls commonConstructor(EditSchedulePanel).
        super(PARENT, modal, dialogMode);
    }

    private void commonConstructor(final int dialogMode,
                                   BackupPoliciesView parent,
                                   VolumePoolListProvider volPoolListProvider,
                                   IStorageServiceListProvider storageServiceListProvider)
    {
        // The panel gets the same dialog mode that was already passed to the base class
        // constructor, so both start out agreeing.
        EditSchedulePanel panel = 
            new EditSchedulePanel(dialogMode, parent, volPoolListProvider, storageServiceListProvider);
        // Calls the overridable package-private overload during construction, so an override in a
        // subclass runs before that subclass's own field initializers have run.
        commonConstructor(panel);
    }


    /**
     * Since this ctor is not passed a panel, the subclass must call this
     * methods, which might in turn override it, do something like adjust
     * the panel and then call it.
     *
     * @param editSchedulePanel the edit panel used by this dialog.
     */
    void commonConstructor(EditSchedulePanel editSchedulePanel) {
        // The ScheduleEditor methods use this field, not whatever setPanel stores, so both must
        // refer to the same panel instance.
        this.editSchedulePanel =  editSchedulePanel;
        
        // Keep this after the field assignment so the field is already set when the base class
        // receives the panel.
        setPanel(editSchedulePanel);
    } // commonConstructor()






    /**
     * minimumWidth and minimumHeight are static and not final, so changing either affects every
     * instance of this dialog.
     */
    public int getMinimumWidth() {

        // The message is only built when the debug check for DEBUG_LEVEL passes. DEBUG_LEVEL is
        // public, static and mutable, so changing it applies to all instances.
        if (Debug.doDebug(DEBUG_LEVEL) == true) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning "
                + minimumWidth);
        }
        return minimumWidth;
    } // getMinimumWidth()



    public int getMinimumHeight() {

        if (Debug.doDebug(DEBUG_LEVEL) == true) {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning "
                + minimumHeight);
        }
        return minimumHeight;
    } // getMinimumHeight()

    /**
     * Returns null in a subclass that has not yet called commonConstructor(EditSchedulePanel).
     */
    public EditSchedulePanel getEditSchedulePanel(){
        return editSchedulePanel;
    }
    //////////////////////////////////////////////////////////////////
    // Implementation of the ScheduleEditor interface. All these
    // methods delegate the work down to the internal panel
    // object.
    //////////////////////////////////////////////////////////////////



    ////////////////////////////////////////////////////////////
    // reset
    ////////////////////////////////////////////////////////////

    /**
     * calls the internal editSchedulePanel object.
     */
    public void reset() {
        editSchedulePanel.reset();
    } // reset()



    ////////////////////////////////////////////////////////////
    // setClassVariables
    ////////////////////////////////////////////////////////////

    /**
     * calls the internal editSchedulePanel object.
     */
    public void setClassVariables(
        ClassNode node) // NOT CLONED!
    {
        // The panel receives the caller's node itself, so later changes to the node by either side
        // are visible to the other.
        editSchedulePanel.setClassVariables(node);
    } // setClassVariables()



    ////////////////////////////////////////////////////////////
    // setRules
    ////////////////////////////////////////////////////////////

    /**
     * calls the internal editSchedulePanel object.
     */
    public void setRules(
        ClassAttributeRules parentRules) // NOT CLONED!
    {
        // As with setClassVariables, the panel receives the caller's rules object itself.
        editSchedulePanel.setRules(parentRules);
    } // setRules()







    //////////////////////////////////////////////////////////////
    // Methods to combine a schedule from values on the EditSchedulePanel,
    // or to restore them to the panel.
    //////////////////////////////////////////////////////////////


   /**
   * Validate the input from the panel.
   *
   * @return true if the input is valid, false otherwise. If false is
   * returned, the error focus is transferred to the component that has
   * the problem and an error message is shown.
   */
    public boolean validateInput()
    {

        try {

            // The panel's result is passed on unchanged. This dialog adds focus handling and a
            // message only when the panel throws EditorInputException. Any other exception
            // propagates to the caller.
            return 
                editSchedulePanel.validateInput();

        } // try

        catch (EditorInputException e) {

            // Focus moves to the component the panel recorded for the last error before the
            // exception's message is displayed.
            requestLastErrorFocus();
            showErrorMessage(e.getMessage());
            return false;
        }

    } // validateInput()


    /**
     * Transfers the error focus on to the subpanel responsible for the error
     * represented by the message with which the Exception was reported.
     */
     public void requestLastErrorFocus() {
        editSchedulePanel.requestLastErrorFocus();
    } // requestLastErrorFocus()



    ////////////////////////////////////////////////////////////
    // setScheduleName
    ////////////////////////////////////////////////////////////

    public void setScheduleName(String scheduleName) {
        editSchedulePanel.setScheduleName(scheduleName);
    } // setScheduleName()


    ////////////////////////////////////////////////////////////
    // requestScheduleNameFocus
    ////////////////////////////////////////////////////////////

    public void requestScheduleNameFocus() {
        editSchedulePanel.requestScheduleNameFocus();
    } // requestScheduleNameFocus()


    ////////////////////////////////////////////////////////////
    // getScheduleName
    ////////////////////////////////////////////////////////////

    public String getScheduleName() {
        return editSchedulePanel.getScheduleName();
    } // getScheduleName()


    ////////////////////////////////////////////////////////////
    // setScheduleType
    ////////////////////////////////////////////////////////////

    public void setScheduleType(int type) {
	    // Changes only the panel's type. The dialog mode given to the base class constructor is not
	    // updated here.
	    editSchedulePanel.setScheduleType(type);
    } // setScheduleType()


    ////////////////////////////////////////////////////////////
    // getScheduleType
    ////////////////////////////////////////////////////////////

    public int getScheduleType() {
	    return editSchedulePanel.getScheduleType();
    } // getScheduleType()

    
    ////////////////////////////////////////////////////////////
    // isIndexingEditable
    ////////////////////////////////////////////////////////////

    public boolean isIndexingEditable() {
	    return editSchedulePanel.isIndexingEditable();
    }

    ////////////////////////////////////////////////////////////
    // setIndexingEditable
    ////////////////////////////////////////////////////////////

    public void setIndexingEditable() {
	    editSchedulePanel.setIndexingEditable();
    }
    
    ////////////////////////////////////////////////////////////
    // setIndexingEnabled
    ////////////////////////////////////////////////////////////

    public void setIndexingEnabled(boolean val) {
	    editSchedulePanel.setIndexingEnabled(val);
    }
    
    ////////////////////////////////////////////////////////////
    // isIndexingEnabled
    ////////////////////////////////////////////////////////////

    public boolean isIndexingEnabled() {
	    return editSchedulePanel.isIndexingEnabled();
    }

	public void setSyntheticBackup(boolean b) {
		editSchedulePanel.setSyntheticBackup(b);
		
	}

	public boolean isSyntheticBackup() {
		return (editSchedulePanel.isSyntheticBackup());
	}

	public void setChecksumValidation(boolean b) {
		editSchedulePanel.setChecksumValidation(b);
	}

	public boolean isChecksumValidation() {
		return (editSchedulePanel.isChecksumValidation());
	}

	public void setDiskOnlyBackup(boolean b) {
		editSchedulePanel.setDiskOnlyBackup(b);		
	}

	
	public boolean isDiskOnlyBackup() {
		return (editSchedulePanel.isDiskOnlyBackup());
	}

    ////////////////////////////////////////////////////////////
    // initializeScheduleTimes
    ////////////////////////////////////////////////////////////
    public void initializeScheduleTimes()
    {
        editSchedulePanel.initializeScheduleTimes();
    }


    ////////////////////////////////////////////////////////////
    // setScheduleTimes
    ////////////////////////////////////////////////////////////
    public void setScheduleTimes(
        long[] startTimes,
        long[] durations)
    {
        // Both arrays are forwarded as given. Their lengths are not compared here.
        editSchedulePanel.setScheduleTimes(startTimes, durations);
    } // setScheduleTimes()


    ////////////////////////////////////////////////////////////
    // getScheduleStartTimes
    ////////////////////////////////////////////////////////////
    /**
     * calls the internal editSchedulePanel object.
     */
    public long[] getScheduleStartTimes()
    {
        return editSchedulePanel.getScheduleStartTimes();
    }


    ////////////////////////////////////////////////////////////
    // getScheduleDurations
    ////////////////////////////////////////////////////////////

    public long[] getScheduleDurations()
    {
        return editSchedulePanel.getScheduleDurations();
    }

    ////////////////////////////////////////////////////////////
    // getRetentionLevels
    ////////////////////////////////////////////////////////////

    /**
     * calls the internal editSchedulePanel object.
     */
    public int[] getRetentionLevels(){
        return editSchedulePanel.getRetentionLevels();
    }

    public void setRetentionLevelList(RetentionLevelList rs ){
        editSchedulePanel.setRetentionLevelList(rs);
    }
    ////////////////////////////////////////////////////////////
    // isFrequencySelected / setFrequencySelected
    ////////////////////////////////////////////////////////////

    public boolean isFrequencySelected()
    {
        return editSchedulePanel.isFrequencySelected();
    }


    public void setFrequencySelected(boolean isFrequencySelected)
    {
        editSchedulePanel.setFrequencySelected(isFrequencySelected);
    }


    ////////////////////////////////////////////////////////////
    // getFrequency / setFrequency
    ////////////////////////////////////////////////////////////

    public long getFrequency()
    {
        return editSchedulePanel.getFrequency();
    }


    public void setFrequency(long frequencyInSeconds)
    {
        // The value is forwarded without conversion, for example 86400 for once a day.
        editSchedulePanel.setFrequency(frequencyInSeconds);
    }


    ////////////////////////////////////////////////////////////
    // isCalendarSelected / setCalendarSelected
    ////////////////////////////////////////////////////////////

    public boolean isCalendarSelected()
    {
        return editSchedulePanel.isCalendarSelected();
    }


    public void setCalendarSelected(boolean isCalendarSelected)
    {
        editSchedulePanel.setCalendarSelected(isCalendarSelected);
    }

    ////////////////////////////////////////////////////////////
	// isRetryAfterRundayAllowed / setRetryAfterRundayAllowed
	////////////////////////////////////////////////////////////
	
	public boolean isRetryAfterRundayAllowed()
	{
		return editSchedulePanel.isRetryAfterRundayAllowed();
	}
	
	
	public void setRetryAfterRundayAllowed(boolean isRetryAfterRundayAllowed)
	{
		editSchedulePanel.setRetryAfterRundayAllowed(isRetryAfterRundayAllowed);
	}
	

    ////////////////////////////////////////////////////////////
    // isAfterEachBackupSessionSelected / setAfterEachBackupSessionSelected
    ////////////////////////////////////////////////////////////

    public boolean isAfterEachBackupSessionSelected()
    {
        return editSchedulePanel.isAfterEachBackupSessionSelected();
    }


    public void setAfterEachBackupSessionSelected(
        boolean isAfterEachBackupSessionSelected)
    {
        editSchedulePanel.setAfterEachBackupSessionSelected(
            isAfterEachBackupSessionSelected);
    }



    ////////////////////////////////////////////////////////////
    // getExcludeDates
    ////////////////////////////////////////////////////////////

    public boolean haveExcludeDatesChanged()
    {
        return editSchedulePanel.haveExcludeDatesChanged();
    }


    public Date[] getExcludeDates()
    {
        return editSchedulePanel.getExcludeDates();
    }


    ////////////////////////////////////////////////////////////
    // getIncludeDates
    ////////////////////////////////////////////////////////////

    public boolean haveIncludeDatesChanged()
    {
        return editSchedulePanel.haveIncludeDatesChanged();
    }


    public Date[] getIncludeDates()
    {
        return editSchedulePanel.getIncludeDates();
    }


    ////////////////////////////////////////////////////////////
    // have DaysOfWeekChanged / get DaysOfWeek
    ////////////////////////////////////////////////////////////

    public boolean haveDaysOfWeekChanged(short daysOfWeekMask)
    {
        // The mask is forwarded untouched. This class never interprets it.
        return editSchedulePanel.haveDaysOfWeekChanged(daysOfWeekMask);
    }


    public short[] getDaysOfWeek(short daysOfWeekMask)
    {
        return editSchedulePanel.getDaysOfWeek(daysOfWeekMask);
    }

    ////////////////////////////////////////////////////////////
    // have DaysOfMonthChanged / get DaysOfMonth
    ////////////////////////////////////////////////////////////

    public boolean haveDaysOfMonthChanged(short daysOfMonthMask)
    {
        // The mask is forwarded untouched. This class never interprets it.
        return editSchedulePanel.haveDaysOfMonthChanged(daysOfMonthMask);
    }


    public int[] getDaysOfMonth(short daysOfMonthMask)
    {
        return editSchedulePanel.getDaysOfMonth(daysOfMonthMask);
    }



    ////////////////////////////////////////////////////////////
    // setExcludeDates
    ////////////////////////////////////////////////////////////

    public void setExcludeDates(Date[] NEW_VALUE)
    {
        editSchedulePanel.setExcludeDates(NEW_VALUE);
    }

    ////////////////////////////////////////////////////////////
    // setIncludeDates
    ////////////////////////////////////////////////////////////

    public void setIncludeDates(Date[] NEW_VALUE)
    {
        editSchedulePanel.setIncludeDates(NEW_VALUE);
    }


    ////////////////////////////////////////////////////////////
    // setDaysOfWeek
    ////////////////////////////////////////////////////////////

    public void setDaysOfWeek(short daysOfWeekMask, short[] daysOfWeek)
    {
        editSchedulePanel.setDaysOfWeek(daysOfWeekMask, daysOfWeek);
    }


    public void setDaysOfMonth(short daysOfMonthMask, int[] daysOfMonth)
    {
        editSchedulePanel.setDaysOfMonth(daysOfMonthMask, daysOfMonth);
    }


    ////////////////////////////////////////////////////////////
    // getMPX
    ////////////////////////////////////////////////////////////
    /**
     * calls the internal editSchedulePanel object to get the MPX value.
     */
    public int getMPX() {
        return editSchedulePanel.getMPX();
    } // getMPX()


    ////////////////////////////////////////////////////////////
    // setMPX
    ////////////////////////////////////////////////////////////
    /**
     * calls the internal editSchedulePanel object to set the MPX value.
     */
     public void setMPX(
        int NEW_VALUE)
     {
        editSchedulePanel.setMPX(NEW_VALUE);
     } // setMPX()


    ////////////////////////////////////////////////////////////
    // setUseAlternateReadServer
    ////////////////////////////////////////////////////////////
    public void setUseAlternateReadServer(
        boolean useAlternate)
    {
        editSchedulePanel.setUseAlternateReadServer(useAlternate);
    } // setUseAlternateReadServer()

     
    ////////////////////////////////////////////////////////////
    // getUseAlternateReadServer
    ////////////////////////////////////////////////////////////
    public boolean getUseAlternateReadServer()
    {
     	return editSchedulePanel.getUseAlternateReadServer();
    } // getUseAlternateReadServer()
     


    ////////////////////////////////////////////////////////////
    // setSelectedAlternateReadServer
    ////////////////////////////////////////////////////////////
    public void setSelectedAlternateReadServer(
        String altReadServerName)
    {
        editSchedulePanel.setSelectedAlternateReadServer(altReadServerName);
    } // setSelectedAlternateReadServer()


    ////////////////////////////////////////////////////////////
    // getSelectedAlternateReadServer
    ////////////////////////////////////////////////////////////
    public String getSelectedAlternateReadServer()
    {
        return editSchedulePanel.getSelectedAlternateReadServer();
    } // getSelectedAlternateReadServer()    
    
    
    ///////////////////////////////////////////////////////////
    // setCopyDestinationOptions
    ///////////////////////////////////////////////////////////
    /**
    * calls the internal editSchedulePanel object.
    */
    public void setCopyDestinationOptions(
        int NUMBER_OF_COPIES,
        String[] storageUnits,
        String[] volumePools,
        int[] retentionLevels,
        String[] shareGroups,
        boolean[] failOnError)
    {
        // All arrays are forwarded as given. Their lengths are not checked here against
        // NUMBER_OF_COPIES.
        editSchedulePanel.setCopyDestinationOptions(
            NUMBER_OF_COPIES, storageUnits, volumePools, retentionLevels, shareGroups, failOnError);
    }



    //////////////////////////////////////////////////////////////
    // setCopyCount
    // getCopyCount
    //////////////////////////////////////////////////////////////
    /**
    * get the number of copies
    *
    * @return number of copies
    */
    public int getCopyCount()
    {
        return editSchedulePanel.getCopyCount();
    }

    //////////////////////////////////////////////////////////////
    // setCopyCount
    // getCopyCount
    //////////////////////////////////////////////////////////////
    /**
    * set the number of tab pages displaying different copy strategies
    *
    * @param numberOfTabs number of tabs
    */
    public void setCopyCount(int numberOfTabs)
    {
        // The count is forwarded without range checking.
        editSchedulePanel.setCopyCount(numberOfTabs);
    }


    //////////////////////////////////////////////////////////////
    // getStorageUnits
    //////////////////////////////////////////////////////////////
    /**
    * @return the storage units selected on the panel.
    */
    public String[] getStorageUnits()
    {
        return editSchedulePanel.getStorageUnits();
    }


    public void setStorageUnitProvider(
        StorageUnitDataProvider suProvider)
    {
        editSchedulePanel.setStorageUnitProvider(suProvider);
    }
    
    public void setShareGroupListProvider(IShareGroupListProvider sgProvider){
    	editSchedulePanel.setShareGroupListProvider(sgProvider);
    }

    public String[] getVolumePools()
    {
        return editSchedulePanel.getVolumePools();
    }

    public boolean[] getFailOnError() {
        return editSchedulePanel.getFailOnError();
    }

    public void setDuplicationPriority(int duplicationPriority) {
        editSchedulePanel.setDuplicationPriority(duplicationPriority);
        
    }

    public int getDuplicationPriority() {
        return editSchedulePanel.getDuplicationPriority();
    }

    public String getHelpID() {
        return editSchedulePanel.getHelpID();
    }

    public String[] getShareGroups() {
	    return editSchedulePanel.getShareGroups();
    }

	public void setShareGroups(String[] shareGroups) {
		editSchedulePanel.setShareGroups(shareGroups);
	}

	public void setIsResidenceSS(boolean isResSS)
	{
		editSchedulePanel.setIsResidenceSS(isResSS);
	}

	public boolean isResidenceSS()
	{
	   return editSchedulePanel.isResidenceSS();
	} 
    
    /**
     * @return the schedule held by the panel as a ScheduleInfo object
     */
    public ScheduleInfo getScheduleObject() {
        // Builds nothing itself. The ScheduleInfo comes entirely from the panel.
        return editSchedulePanel.getScheduleObject();
    }


} // EditScheduleDialog
