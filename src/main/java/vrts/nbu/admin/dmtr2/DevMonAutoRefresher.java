package vrts.nbu.admin.dmtr2;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.common.utilities.multitask.RecurrenceSystem;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;

/**
 * Provide coordinated auto-refresh support for the Device Monitor.
 * 
 */

public final class DevMonAutoRefresher {
	
    
    /**  
     * This determines the priority of the debug messages that will be
     * output.
     */
    private final static int  debugLevel_      = 8;

	// the thing that accepts and runs all of our refresh definitions. Up to n threads running at a time.
	private RecurrenceSystem  autoRefresher_ = null;	

	/**
	 * Every RecurrenceSystem event passes through this wrapper, which relays it to
	 * recurrenceListeners_.
	 */
	private RecurrenceListenerWrapper listenerWrapper_ = new RecurrenceListenerWrapper();
	/**
	 * Listeners are notified in registration order, starting with the one given to the
	 * constructor.
	 */
	private Vector recurrenceListeners_ = new Vector(4);

	/**
	 * At most one definition of each kind is registered at a time. A new one replaces the old.
	 */
	private DevMonRefreshDefinition statusDef_ = null;
	private DevMonRefreshDefinition propertiesDef_ = null;
	private DevMonRefreshDefinition hostsStatusDef_ = null;

	private UIArgumentSupplier uiArgSupplier_;



    /**
     * c'tor 
     * @param refreshListener The listener interested in events received. Important detail: This is automatically the
     * first non-wrapper listener created.
     */
    public DevMonAutoRefresher(UIArgumentSupplier uiArgSupplier, RecurrenceListener refreshListener) {

    	// use the default tunables
		this(uiArgSupplier, refreshListener, 60000, 5);
    }


    /**
     * c'tor 
     * @param refreshListener The listener interested in events received. Important detail: This is automatically the
     * first non-wrapper listener created.
     * @param minRefreshMillis the minimum refresh interval in milliseconds
     * @param maxThreads the maximum number of threads to handle refresh tasks 
     */
    public DevMonAutoRefresher(UIArgumentSupplier uiArgSupplier, RecurrenceListener refreshListener, long minRefreshMillis, int maxThreads) {

    	// refreshListener must also implement DeviceMonitorModelListener, or the cast below throws
    	// ClassCastException.
    	uiArgSupplier_ = uiArgSupplier;

    	// Initialize the master refresher of the refresh cycle
		DevMonDataRetriever devMonDataRetriever = new DevMonDataRetriever(uiArgSupplier, (DeviceMonitorModelListener) refreshListener);
    	autoRefresher_ = new RecurrenceSystem(listenerWrapper_,
    			minRefreshMillis,
    			devMonDataRetriever, 
    			2,
    			maxThreads);


    	// wire the refresher to the external listener
    	recurrenceListeners_.add(refreshListener);


    	// start out stopped
    	setEnabled(false);
    	
    }


    /**
     * Cleanup
     */
    public void dispose() {

    	// Any later call that uses these fields throws NullPointerException.
    	autoRefresher_.stop();
    	autoRefresher_ = null; 
    	recurrenceListeners_ = null;

    }


    /**
     * Register a listener for the recurrence events relayed by this refresher.
     * @param recurrenceListener The event handling entity to register
     */
    public void addRecurrenceListener(RecurrenceListener recurrenceListener) {
    	// Duplicates are not filtered, so a listener added twice gets every event twice.
    	recurrenceListeners_.add(recurrenceListener);
    }


	/**
	 * @return The underlying RecurrenceSystem
	 */
	public RecurrenceSystem getRecurrenceSystem() {
		return autoRefresher_;
	}


    /**
     * Determine if the RecurrenceSystem is in a running state.
     * @return boolean see above 
     */
    public boolean isRunning() {
    	return autoRefresher_.isRunning();
    }


    /**
     * Sets (enables, adds) the retrieval of drive properties information from a device host. 
     * A request for the definition that already exists is ignored.
     * Only one property refresher -at a time- is supported hence setting an enabled refresher to a 
     * different drive and host results in the previous refresher being removed and the new refresher being
     * added.
     * @param selectedHost The hostname to request information from
     * @param selectedDriveName The name of the drive to request information on
     */
    public void setAutoRefreshDriveProperties(String selectedHost, String selectedDriveName) {

    	// debug stuff
    	boolean doDebug = Debug.doDebug(debugLevel_);
    	// Only built when debugging is on.
    	String dbMsg = ""; // inited below

    	
    	// Ignore an attempt to set ourself with the same info; otherwise remove the current definition.
    	if (doDebug) {
    		dbMsg = "setAutoRefreshDriveProperties("+selectedHost+","+selectedDriveName+"): ";
    		debugPrint(dbMsg+"propertiesDef_ = "+propertiesDef_);
    	}
    	if (propertiesDef_ != null) {
    		// A request for the same drive name on the same host, as judged by isSameHost, keeps
    		// the running definition. A null drive name never matches and replaces it.
    		if (propertiesDef_.getDriveName().equals(selectedDriveName) && HostnameValidator.isSameHost(propertiesDef_.getHostname(), selectedHost)) {
    			if (doDebug) debugPrint(dbMsg+"already refreshing");
    			return;
    		}

    		// clear to be replaced
    		removeDefinition(propertiesDef_);
    		// The old definition is gone before the new one is built, so blank arguments leave no
    		// properties refresh at all.
    		propertiesDef_ = null;
    	}
    	

    	// Clearing-only; GUI can select no drive and so we need to at least remove the refresh def that we've saved
    	if (!(Util.isBlank(selectedHost)) && !(Util.isBlank(selectedDriveName))) {    			

    		// If still here, we have a new definition. Construct it...
    		propertiesDef_ = new DevMonRefreshDefinition(
    				selectedHost,
    				selectedDriveName,
    				"properties");


    		// Finalize....
    		addDefinition(propertiesDef_);

    	}
    }


    /**
     * Sets (enables, adds) the retrieval of host status information from a device host.<p>
     * Only one host status refresher -at a time- is supported hence setting
     * an enabled refresher to a different drive and host results in the previous refresher being removed and 
     * the new refresher being added.
	 * @param serverHostname The hostname to request information from
     * @param selectedDriveName The name of the drive to request information on. null => refresh is disabled.
     */
    public void setAutoRefreshHostsStatus(String serverHostname, String selectedDriveName) {

    	// debug stuff
    	boolean doDebug = Debug.doDebug(debugLevel_);

    	
    	// Ignore an attempt to set ourself with the same info; otherwise remove the current definition.
    	if (doDebug) debugPrint("setAutoRefreshHostsStatus("+serverHostname+","+selectedDriveName+"): hostsStatusDef_ = "+hostsStatusDef_);
    	// Same keep-or-replace rule as setAutoRefreshDriveProperties.
    	if (hostsStatusDef_ != null) {
    		if (hostsStatusDef_.getDriveName().equals(selectedDriveName) 
    				&& HostnameValidator.isSameHost(hostsStatusDef_.getHostname(), serverHostname)
    				) {
    			if (doDebug) debugPrint("setAutoRefreshHostsStatus(): already refreshing "+selectedDriveName);
    			return;
    		}

    		// clear to be replaced
    		removeDefinition(hostsStatusDef_);
    		hostsStatusDef_ = null;
    	}
    	

    	// Clearing-only; GUI can select no drive and so we need to at least remove the refresh def that we've saved
    	if (!(Util.isBlank(serverHostname)) && !(Util.isBlank(selectedDriveName))) {    			

    		// If still here, we have a new definition. Construct it...
    		hostsStatusDef_ = new DevMonRefreshDefinition(serverHostname,
    				selectedDriveName,
    				"hosts");

    		// Finalize....
    		addDefinition(hostsStatusDef_);
    	}
    }


    /**
     * Replaces the status refresh definition and resets the refresh interval.
     * @param infoSelectionID the id of the status info to refresh; blank => status refresh is disabled.
     */
    public final void setAutoRefreshStatus(String infoSelectionID) {

    	// debug stuff
    	boolean doDebug = Debug.doDebug(debugLevel_);


    	// Always remove the current definition and create a new one, if any.
    	if (doDebug) debugPrint("setAutoRefreshStatus("+infoSelectionID+"): statusDef_ = "+statusDef_);
    	// The status definition is always replaced, even for the same id. removeDefinition ignores
    	// null.
    	removeDefinition(statusDef_);
    	statusDef_ = null;
    	

    	// Clearing-only; GUI can select no infoSelectionID and we need to at least remove the refresh def that we've saved
    	if (!(Util.isBlank(infoSelectionID))) {    			

    		// If still here, we have a new definition. Construct it...
    		statusDef_ = new DevMonRefreshDefinition(infoSelectionID);

    		// Finalize....
    		addDefinition(statusDef_);
    	}


    	// Reset the refresh interval so that the change shows up without waiting for the full delay.
    	autoRefresher_.resetInterval();
    }


    /**
     * Start/Stop the auto-refresher by interacting with the RecurrenceSystem system.
     * @param doStart The command. true start, else stop. 
     */
    public void setEnabled(boolean doStart) {
    	
    	// The constructor calls this with false, so the refresher starts out stopped.
    	if (doStart)
    		autoRefresher_.start();
    	else
    		autoRefresher_.stop();
    }


    /**
     * Set the number of seconds between event firing.
     * @param seconds The new interval; 
     */
    public void setRefreshRate(int seconds) {
		// The multiply happens in int before widening. For example, 60 gives 60000 ms, but values
		// above 2147483 seconds overflow.
		long rateMillis = seconds*1000;
		try {
			// A rejected interval is only logged, and the caller gets no error.
			autoRefresher_.setInterval(rateMillis);	// ms
		}
		catch (IllegalArgumentException iae) {
			debugPrint("setRefreshRate(): WARNING - Unable to set new interval of "+rateMillis+"ms: "+iae.getMessage());
		}
    }


    /**
     * Relays the events of the RecurrenceSystem to the registered listeners.
     */
    class RecurrenceListenerWrapper implements RecurrenceListener {


		/**
         * RecurrenceListener support. Wraps the definition and result of the finished event
         * in a new event and transmits it to our listeners. 
         */	
        public void recurrenceEventFinished(RecurrenceEvent finishedEvent) {

        	// create a NEW event with the definition and its results and send that to any listening parties
			RecurrenceEvent transEvent = new RecurrenceEvent(this, finishedEvent.getDefinition(), finishedEvent.getResult());

			// wot am I dealing with?
			Enumeration recurrenceListenerEnum = recurrenceListeners_.elements();


			// logging
			if (Debug.doDebug(debugLevel_)) debugPrint("recurrenceEventFinished(): listeners? "+recurrenceListenerEnum.hasMoreElements());


			// Off we go...
			while (recurrenceListenerEnum.hasMoreElements()) {
				((RecurrenceListener)recurrenceListenerEnum.nextElement()).recurrenceEventFinished(transEvent);
			}
		}
        
        
        /**
		 * Invoked once the RecurrenceSystem is done with its set of refresh definitions. 
		 */
		public void recurrenceActivityFinished(long activityStartTime) {

			boolean doDebug = Debug.doDebug(debugLevel_);
			Enumeration recurrenceListenerEnum = recurrenceListeners_.elements();

			
			// Clear the status bar on the GUI thread
			CommonUtil.invokeLater(statusUpdator_);


			// notify the listeners
			if (doDebug) debugPrint("recurrenceActivityFinished(): listeners? "+recurrenceListenerEnum.hasMoreElements());
			// The status-bar clear is queued for the GUI thread before the listeners are called on
			// the current thread.
			while (recurrenceListenerEnum.hasMoreElements()) {
				((RecurrenceListener)recurrenceListenerEnum.nextElement()).recurrenceActivityFinished(activityStartTime);
			}
		}
    }
    

    /**
     * Clears the status bar message.
     */
	private Runnable statusUpdator_= new Runnable() {
		// A single space blanks the status bar message.
		public void run() {
			
			// erasing things
			if (Debug.doDebug(debugLevel_)) debugPrint("run(): Erasing status bar message...");
			
			// erase the status bar
			uiArgSupplier_.showStatus(" ");
		}
	};


    /**
     * Add a recently constructed definition
     * @param refreshDef the definition to be added to the RecurrenceSystem
     */
    private void addDefinition(DevMonRefreshDefinition refreshDef) {

    	// debug stuff
    	if (Debug.doDebug(debugLevel_)) debugPrint("addDefinition(): adding definition: "+refreshDef);

    	
    	// nothing to add
    	if (refreshDef == null) return;

    	
    	// Off we go...
    	try {
    		// A failed add is only printed. The caller's field still refers to the definition even
    		// though it was not registered.
    		autoRefresher_.add(refreshDef);
    	}

    	// nothing more can be done here than to report it
    	catch (Exception e) {
    		e.printStackTrace(Debug.out);
    	}

    }


	/**
	 * Send input to our debug stream w/ some identifying info.
	 * @param mesg The string to print
	 */
	private void debugPrint(String mesg) {
		debugPrint(debugLevel_, mesg);
	}


	/**
	 * Send input to our debug stream w/ some identifying info.
	 * @param level The debug level
	 * @param mesg The string to print
	 */
	private void debugPrint(int level, String mesg) {
		Debug.println(level, "ADMIN.COMMON.DevMonAutoRefresher-> "+mesg);
	}


	/**
	 * Send an error message to our debug stream w/ some identifying info.
	 * @param mesg : The string to print
	 */
	private void errorPrint(String mesg) {
		debugPrint(-1, mesg);
	}


	/**
     * Removes a refresh definition.
     * @param refreshDef the definition to delete (and disable). 
     */
    private void removeDefinition(DevMonRefreshDefinition refreshDef) {
    	
    	// debug stuff
    	if (Debug.doDebug(debugLevel_)) debugPrint("removeDefinition(): removing definition: "+refreshDef);

    	
    	// nothing to remove
    	if (refreshDef == null) return;

    	
    	// Off we go...
    	try {
    		// A failed remove is only logged. Callers clear their field either way.
    		autoRefresher_.remove(refreshDef);
    	}
    	catch (Exception e) {
    		errorPrint("removeDefinition(): ERROR - exception thrown while disabling/deleting refresh def: "+refreshDef);
    		e.printStackTrace(Debug.out);
    	}
    }
}
