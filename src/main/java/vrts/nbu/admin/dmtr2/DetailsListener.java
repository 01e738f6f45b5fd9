package vrts.nbu.admin.dmtr2;

import java.util.EventListener;

/**
 * An interface for objects that wish to listen to when a drive's details have changed.
 * 
 */
public interface DetailsListener extends EventListener {

	/**
	 * Invoked when details have changed. 
	 */
	void detailsChanged();
}
