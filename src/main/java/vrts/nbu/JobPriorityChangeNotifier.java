package vrts.nbu;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class keeps a track of multiple IJobPriorityChange listeners and invokes their callback methods.
 */
public class JobPriorityChangeNotifier {
	/**
	 * Shared by the whole JVM and not synchronized.
	 */
	private static ArrayList listenerList = new ArrayList();
	
	/**
	 * Allows a client to register a {@link IJobPriorityChangeListener}.
	 * @param listener
	 */
	public static void registerLoadListener(IJobPriorityChangeListener listener) {
		// Adding the same listener twice makes it called twice per notification; deregistering
		// removes one entry.
		listenerList.add(listener);
	}
	
	/**
	 * Allows client to de-register from being a {@link IJobPriorityChangeListener}.
	 * @param listener
	 */
	public static void deRegisterLoadListener(IJobPriorityChangeListener listener) {		
		listenerList.remove(listener);
	}	
	
	/**
	 * Notifies all registered listeners that job priorities have changed.
	 */
	public static void notifyLoadListeners() {
		if(listenerList.size() > 0 ) {
			// Listeners run in registration order on the caller's thread.
			Iterator iter = listenerList.iterator();
			while(iter.hasNext()) {
				((IJobPriorityChangeListener)iter.next()).updateJobPriority();
			}				
		}
	}	
}
