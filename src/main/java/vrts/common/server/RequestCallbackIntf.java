package vrts.common.server;

/**
 * Receives the outcome of an asynchronous ServerRequest.execCommand, on the request's own thread.
 * Exactly one of the methods is called, with the user object given to execCommand.
 */
public interface RequestCallbackIntf {

	void returnSRPacket(ServerRequestPacket srp, Object userObject);

	void returnException(Exception e, Object userObject);

	void returnInterrupted(InterruptedException e, Object userObject);
}
