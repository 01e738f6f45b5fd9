package vrts.nbu;

import vrts.common.server.RequestCallbackIntf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Interruptible;

/**
 * Runs one command line on the logged-on server without blocking the caller. The listener is
 * told when the command starts, gets each line of its output, and is told when it is done,
 * whether it finished, failed or was stopped.
 */
public class ServerRequestThread implements RequestCallbackIntf {

    private final SRTListener listener_;
    private ServerRequest request_ = null;
    private Interruptible running_ = null;

    public ServerRequestThread(SRTListener listener) {
        listener_ = listener;
    }

    /**
     * Starts the command on a connection of the session.
     */
    public synchronized void execCommand(String command, boolean keepData) {
        listener_.Starting(this);
        try {
            request_ = ServerRequestPool.getInstance().popServerRequest();
            running_ = request_.execCommand(command, keepData, false, this, null);
        } catch (ServerException e) {
            Debug.println(this, 4, "execCommand(): " + e.getErrorMsg());
            finish();
        }
    }

    /**
     * Stops the running command; the listener is then told it is done.
     */
    public synchronized void stop() {
        if (running_ != null) {
            running_.interrupt();
            running_ = null;
        }
    }

    public void returnSRPacket(ServerRequestPacket srp, Object userObject) {
        if (srp != null && srp.dataFromServer != null) {
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                listener_.AppendData(this, srp.dataFromServer[i]);
            }
        }
        finish();
    }

    public void returnException(Exception e, Object userObject) {
        Debug.println(this, 4, "command failed: " + e);
        finish();
    }

    public void returnInterrupted(InterruptedException e, Object userObject) {
        finish();
    }

    private void finish() {
        ServerRequest request;
        synchronized (this) {
            request = request_;
            request_ = null;
            running_ = null;
        }
        ServerRequestPool.getInstance().pushServerRequest(request);
        listener_.Done(this);
    }
}
