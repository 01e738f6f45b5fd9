package vrts.nbu.admin;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * A class that implements AppOptions for administrative console application
 * options like inactivity timeout... etc
 *
 */
public class AdministratorAppOptions extends AppOptions {

    private static final int SIXTY = 60;
    private static final int TWENTY_FOUR = 24;
    private static final int MILLISECONDS_MULTIPLIER = 1000;   
    /**
     * Index i holds the milliseconds for combo entry i in AdministrativeAppOptionsPanel. There are
     * 22 entries, from 600,000 (10 minutes) to 172,800,000 (2 days).
     */
    private static Vector vectIndexToMSecs = new Vector();
    
    private String displayName_ = null;

    private AdministrativeAppOptionsPanel autoLogOffPanel;

    private static final String APP_ID = "AdministrativeOptions"; 
    private static final String AUTO_LOG_OFF_ADMIN_CONSOLE = "admin_autologoff";
    private static final String TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE = "admin_timeout";
    private static final String AUTO_LOG_OFF_USER_CONSOLE = "user_autologoff";
    private static final String TIMEOUT_FOR_LOGOFF_USER_CONSOLE = "user_timeout";
    /**
     * Value returned by the auto logoff getters when nothing is stored: off.
     */
    public static final boolean AUTO_LOGOFF_ENABLED = false;
    /**
     * Default for a missing timeout. It matches no list entry, so getTimeOut and getClientTimeOut
     * return -1 for it.
     */
    public static final long TIMEOUT_SET = -1;
    public static int ADMIN_CONSOLE = 1;
    public static int USER_CONSOLE = 2;

    public AdministratorAppOptions(int console) {
	displayName_ = LocalizedConstants.LB_Auto_Logoff;
	// Must run before the panel is created, because the panel constructor calls resetPreferences,
	// which maps stored milliseconds back to an index through this list.
	populateTimeComboBox();
	if (autoLogOffPanel==null) { 
	    autoLogOffPanel = new AdministrativeAppOptionsPanel(this, console);
	}
    }

    private void populateTimeComboBox() {
	//for 10 mins
	vectIndexToMSecs.add(new Long(10*60*MILLISECONDS_MULTIPLIER));  
	//for 20 mins
	vectIndexToMSecs.add(new Long(20*60*MILLISECONDS_MULTIPLIER)); 
	// Twelve half-hour steps from 30 to 360 minutes fill indices 2 to 13. For example, index 3 is
	// 60*60*1000 = 3,600,000 ms.
	long minutes = 30;
	for (int i=0; i < 12; i++) { //from 30 mins to 360mins
	    vectIndexToMSecs.add(new Long(minutes*60*MILLISECONDS_MULTIPLIER));       
	    minutes += 30;
	}
	// Indices 14 to 19 hold 7 to 12 hours. Index 14 is 7*3,600,000 = 25,200,000 ms.
	long hour = 7;
	for (int i=0; i < 6; i++) { // 7hrs to 12hrs
	    vectIndexToMSecs.add(new Long(hour*60*60*MILLISECONDS_MULTIPLIER)); 
	    hour += 1;
	}
        // Indices 20 and 21. The products are computed in int; the largest, 48*60*60*1000 =
        // 172,800,000, stays below Integer.MAX_VALUE.
        vectIndexToMSecs.add(new Long(24*60*60*MILLISECONDS_MULTIPLIER));  //for 1 day
        vectIndexToMSecs.add(new Long(48*60*60*MILLISECONDS_MULTIPLIER));  //for 2 days
    }

    /**
     * Disposes objects owned by this object. You must call this if you
     * want this object to get GC'd. Called by GUI when GUI is terminating.
     */
    public void dispose() {
        displayName_ = null;
	if (autoLogOffPanel!=null) {
	    autoLogOffPanel.dispose();
	    autoLogOffPanel = null;
	}
	super.dispose();
    }

    /**
     * Gets an options display panel.
     * @return an options display panel associated with this object
     */
    public JPanel getOptionsDisplayPanel() {
	return autoLogOffPanel;
    }

    /**
     * Gets the application's name
     * @return the name of the application
     */
    public String getAppName() {
        return displayName_;
    }
    /**
     * Returns a unique identifier for this object.
     * @return a unique identifier for this object
     */
    public String getAppID() {
	return APP_ID;
    }

    public void saveOptions() {
        // Delegates to the panel, which writes the admin or user keys according to its console.
        // Must not be called after dispose, which clears the panel reference.
        autoLogOffPanel.savePreferences();
    }

    /**
     * Restore any saved preferences.
     */
    public void restorePreferences() {
        autoLogOffPanel.resetPreferences();
    }

   /**
     * Event handler for the Reset button clicked in dialog. When the user
     * clicks the Reset button, this method will be called so that the 
     * ap options object can reset options. Note that this is 
     * only called if the application options are displayed in a dialog.
     */
    public void restoreOptions() {
    	// currently this method does nothing.
    }

    /**
     * Event handler for the Apply button clicked in dialog. When the user
     * clicks the Apply button, this method is called so that the app options
     * object can apply changes (e.g. refresh some data). Note that this is 
     * only called if the application options are displayed in a dialog.
     */
    public void applyOptions() {
        // currently this method does nothing.
    }

    /**
     * Event handler for the Cancel button clicked in dialog. When the user
     * clicks the Cancel button, this method restores the saved preferences.
     * Note that this is only called if the application options are
     * displayed in a dialog.
     */
    public void canelButtonClickedInDialog() {
	// Reloads the stored values into the panel, discarding edits that were not saved.
	restorePreferences();
    }

    public void setAutoLogOff(boolean isEnable) {
        putBoolean(AUTO_LOG_OFF_ADMIN_CONSOLE, isEnable);
    }

    public void setClientAutoLogOff(boolean isEnable) {
        putBoolean(AUTO_LOG_OFF_USER_CONSOLE, isEnable);
    }

    public boolean getAutoLogOff() {
        return getBoolean(AUTO_LOG_OFF_ADMIN_CONSOLE, AUTO_LOGOFF_ENABLED);
    }

    public boolean getClientAutoLogOff() {
        return getBoolean(AUTO_LOG_OFF_USER_CONSOLE, AUTO_LOGOFF_ENABLED);
    }

     public void setTimeOut(int timeIndex) {
        putLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, convertIndexToMilliseconds(timeIndex));
    }

    public void setClientTimeOut(int timeIndex) {
        putLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, convertIndexToMilliseconds(timeIndex));
    }

    /**
     * timeIndex must be in 0 to size-1. Vector.elementAt throws ArrayIndexOutOfBoundsException
     * otherwise, including for -1.
     */
    private long convertIndexToMilliseconds(int timeIndex) {
        return ((Long)vectIndexToMSecs.elementAt(timeIndex)).longValue();
    }

    public int getTimeOut() {
        return convertMilliSecondsToIndex(getLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, TIMEOUT_SET));
    }

    public int getClientTimeOut() {
        return convertMilliSecondsToIndex(getLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, TIMEOUT_SET));
    }

    /**
     * Raw stored value, or -1 when none is stored. Unlike getTimeOut, it also returns values that
     * are not in the list.
     */
    public long getTimeOutInMilliSeconds() {
        return getLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, TIMEOUT_SET);
    }

    public long getClientTimeOutInMilliSeconds() {
        return getLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, TIMEOUT_SET);
    }

    /**
     * Stores any value as given. getTimeOut then returns -1 unless the value equals a list entry.
     */
    public void setTimeOutInMilliSeconds(long timeMSecs) {
        putLong(TIMEOUT_FOR_LOGOFF_ADMIN_CONSOLE, timeMSecs);
    }

    public void setClientTimeOutInMilliSeconds(long timeMSecs) {
        putLong(TIMEOUT_FOR_LOGOFF_USER_CONSOLE, timeMSecs);
    }

    /**
     * Needs an exact Long.equals match with a list entry. Any other value, such as one stored
     * through setTimeOutInMilliSeconds, gives -1.
     */
    private int convertMilliSecondsToIndex(long timeMSecs) {
        return vectIndexToMSecs.indexOf(new Long(timeMSecs));
    }

    /**
     * Event handler for the Help button clicked when this application
     * options' enclosing dialog is visible.  This method must be
     * implemented and when the user clicks the Help button, this
     * method will be called so that the application options object
     * can display its help information.
     */
    public void helpButtonClickedInDialog() {
	// Help is shown only while the panel is on screen.
	if (autoLogOffPanel.isShowing()) {
	    autoLogOffPanel.showHelp();
	}
    }

    public void setAppName(String name)
    {
	this.displayName_ = name;
    }
} // class AdministratorAppOptions
