package vrts.common.launch;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Ends the program. Parts that must be asked first (unsaved work, running jobs) register a
 * VetoableChangeListener; exit fires the property SHUTDOWN_PROPERTY from false to true, and any
 * listener's PropertyVetoException stops the exit.
 */
public class ShutdownHandler {

	public static final String SHUTDOWN_PROPERTY = "shutdown";

	private static final VetoableChangeSupport listeners_ = new VetoableChangeSupport(ShutdownHandler.class);

	public static void addVetoableChangeListener(VetoableChangeListener listener) {
		listeners_.addVetoableChangeListener(listener);
	}

	/**
	 * Asks the registered listeners, then ends the program with status 0.
	 * @throws ShutdownVetoException when a listener vetoes; the program goes on
	 */
	public static void exit() throws ShutdownVetoException {
		try {
			listeners_.fireVetoableChange(SHUTDOWN_PROPERTY, false, true);
		} catch (PropertyVetoException e) {
			throw new ShutdownVetoException(e.getMessage());
		}
		System.exit(0);
	}
}
