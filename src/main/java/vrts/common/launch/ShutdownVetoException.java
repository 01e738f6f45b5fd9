package vrts.common.launch;

/**
 * A listener of ShutdownHandler refused to let the program end; the message says why.
 */
public class ShutdownVetoException extends Exception {

	public ShutdownVetoException(String message) {
		super(message);
	}
}
