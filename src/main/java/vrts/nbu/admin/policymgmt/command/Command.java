package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.security.auth.Subject;

import vrts.common.server.RequestCallbackIntf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Interruptible;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyObject;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 *  base class for server commands.
 */
public abstract class Command extends BackupPolicyObject
	implements CommandConstants, NBUConstants {
    // the string with which this command is built
    private String command = "";

    public static int HI_PRI_DEBUG_LEVEL = 8;

    /**
     * Debug level used for debugging timing problems: 0x2000
     */
    public static int TIMING_DEBUG_LEVEL = 8192;

    public String serverName = null;

    public String result[] = new String[0];

    /**
     * return code from the command.
     */
    public int    returnCode = 0;

    /**
     * special error message containing keywords to describe the command
     * error condition.
     */
    public String commandErrorMessage = "";

    // empty constructor for derived classes
    Command() {
	super();
    }

    public Command(String command) {
	this.command = command;
    }
    
    public int getReturnCode() {
        return this.returnCode;
    }

    public String getCommandErrorMessage() {
        return this.commandErrorMessage;
    }

    public String getFullyQualifiedCommand(ServerRequest sr) {
	return ("\"" + getCommandDirectory(sr) + command + "\"");
    }

    // return the directory of command.
    abstract String getCommandDirectory(ServerRequest sr);

    /**
     * Method returns the command built from the java object; here the command
     * is equal to the one that is activated or deactivated.
     */
    public abstract String buildactivateDeactivateBuilder(ServerRequest sr);

    public String[] getOtherArgs(ServerRequest sr) {
	return new String[] {};
    }

    /**
     * return the fully quailified command string for
     * the MoM server version of that command.
     */
    protected String getMoMCommand(ServerRequest sr) {
      return getCommand(true,sr);
    }

    protected String getCommand(boolean doMoMOption, ServerRequest sr) {
      String s = buildactivateDeactivateBuilder(sr);
      if (serverName != null)
          s += getMoMOption(true);
      return s;
    }

    protected String getMoMOption(boolean doMoMOption) {
	String serverOption = "";
	if (doMoMOption) {
	    serverOption = " -M " + serverName;
	}
        return serverOption;
    }

    /**
     * this method will give the command's data
     */
    public String[] getResults() {
	return result;
    }

    /**
     * callback notified when an asynchronously executed command completes.
     */
    public interface ResultCallback {
        public void commandFinished();
        public void commandException( ServerException e );
        public void commandException( Exception e );
	public void commandInterruption(InterruptedException e);
    }

    public Enumeration getResultsEnumeration() {
	return new ResultEnumeration();
    }

    class ResultEnumeration implements Enumeration {
	int index = 0;

	public boolean hasMoreElements() {
	    boolean returnValue = (result != null) && (index < result.length);
	    if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
	    	debugPrintln(HI_PRI_DEBUG_LEVEL,
		"Command.Enumeration#hasMoreElements(): " + returnValue);
	    }
	    return returnValue;
	}

	public Object nextElement() throws NoSuchElementException {
     	    String commandOutputString = null;
     	    CommandOutput commandOutputInstance = null;
	    if (result != null && index < result.length) {
     	        commandOutputString = result[index++];
     	        commandOutputInstance = getCommandOutputInstance(commandOutputString);
	        if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
	    	    debugPrintln(HI_PRI_DEBUG_LEVEL,
		        "Command.Enumeration#nextElement(): " +
		        commandOutputInstance);
	        }
	        return commandOutputInstance;
	    } else { 
		throw new NoSuchElementException();
	    }
	}
    }

    CommandOutput getCommandOutputInstance(String outputString) {
	return new CommandOutput(outputString);
    }

    void throwCommandOutputException(String outputString)
            throws CommandOutputException {
        errorPrintln(outputString);
        throw new CommandOutputException(outputString);
    }

    /**
     * Convenience method for going to ServerRequestPool and getting a SR for my
     * use.
     * @exception vrts.common.server.ServerException rethrown exception
     * @return ServerRequest
     */
    private ServerRequest getServerRequest() throws ServerException {
	final ServerException nullException = null;
	try {
	    return ServerRequestPool.getInstance().popServerRequest();
	} catch (ServerException e) {
	    throw e;
	}
    }
    
    /*
     * Gives the ServerRequest back to the pool.
     */
    private void returnServerRequest(ServerRequest sr) {
        ServerRequestPool.getInstance().pushServerRequest(sr);
    }

    /**
     * adapt execCommand with a callback in order to process the commands results
     * on the ServerRequest's thread (do not block/suspend the event dispatch thread).
     * This overload will keep the command's data.
     * @param subject javax.security.auth.Subject
     * @param callback callback to process command result
     */    
    public Interruptible execCommand(Subject subject, ResultCallback callback ) 
        throws ServerException {
	
        return execCommand( getServerRequest(), callback, true );
    }

    /**
     * adapt execCommand with a callback in order to process the commands results
     * on the ServerRequest's thread (do not block/suspend the event dispatch thread).
     * This overload will keep the command's data.
      */
    public Interruptible execCommand(ServerRequest sr, ResultCallback callback, final boolean returnSrToPool ) throws ServerException {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
    	    debugPrintln(TIMING_DEBUG_LEVEL,
		"execCommand()(with callback): start");
        }
	String momcom = getMoMCommand(sr);
	if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
	    debugPrintln(HI_PRI_DEBUG_LEVEL, "executing command: " + momcom);
	}
	
        try {
            
            class Callback implements RequestCallbackIntf {
                public void returnSRPacket(vrts.common.server.ServerRequestPacket srp, Object userObject) {
                    evaluateResults(srp, true); // keep the data
                    cleanup();
                    callback.commandFinished();
                }

                public void returnException(java.lang.Exception e, Object userObject) {
                    cleanup();
                    try {
                        throw e;
                    } catch( ServerException se ) {
                        callback.commandException(se);
                    } catch( Exception ex ) {
                        callback.commandException(ex);
                    }
                }
                
		public void returnInterrupted(java.lang.InterruptedException e, Object userObject) {
		    cleanup();
		    callback.commandInterruption(e);
		}

                private void cleanup() {
                    if (returnSrToPool)
                        returnServerRequest(sr);
                }                
            }
            
            Interruptible interruptible = sr.execCommand( momcom, true, false, new Callback(), null );
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
    	        debugPrintln(TIMING_DEBUG_LEVEL,
		    "execCommand(): initiated");
            }
   	    return interruptible;
        } catch( ServerException e ) {
            if (returnSrToPool)
                returnServerRequest(sr);
            throw e;
        }        
    }

    public void execCommand(Subject subject, boolean keepData)
	throws ServerException {
	ServerRequest sr = null;
	    try {
		sr = getServerRequest();
		execCommand(sr, keepData);
	    } finally {
		if (sr != null) 
		    returnServerRequest(sr);
	    }
    }

    /** executes the command through the server's modify policy
     *  attributes request, passing the first of the other arguments.
     */
    public void execModifyPolicyAttributesCommand(boolean keepData)
	throws ServerException {
	ServerRequest sr = null;
	    try {
		sr = getServerRequest();
                if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
    	            debugPrintln(TIMING_DEBUG_LEVEL,
		        "execModifyPolicyAttributesCommand(): start");
            	}
		String momcom = getMoMCommand(sr);
		if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
		    debugPrintln(HI_PRI_DEBUG_LEVEL,
			"executing command: " + momcom);
                }
		ServerRequestPacket srp =
		    sr.execModifyPolicyAttributesCommand(momcom,
			getOtherArgs(sr)[0], keepData);
		evaluateResults(srp, true);
                if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
    	            debugPrintln(TIMING_DEBUG_LEVEL,
		        "execModifyPolicyAttributesCommand(): end");
            	}
	    } finally {
		if (sr != null) 
		    returnServerRequest(sr);
	    }
    }

    public void execCommand(ServerRequest sr, boolean keepData)
	throws ServerException {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
    	    debugPrintln(TIMING_DEBUG_LEVEL,
		"execCommand(): start");
        }
  	String momcom = getMoMCommand(sr);
	if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
	    debugPrintln(HI_PRI_DEBUG_LEVEL,
		"executing command: " + momcom);
        }

	ServerRequestPacket srp = sr.execCommand(momcom, keepData);
	evaluateResults(srp, keepData);
        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
    	    debugPrintln(TIMING_DEBUG_LEVEL,
		"execCommand(): end");
        }
    }

    private void evaluateResults(ServerRequestPacket srp, boolean keepData) {
        returnCode = srp.statusCode;
        if( keepData )
           result = srp.dataFromServer;
        srp.dataFromServer = null;
        if (srp.statusCode != 0) {
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                "evaluateResults(): detected error status code " + srp.statusCode);
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                "command in error was " + command);
            commandErrorMessage = srp.errorMessage;
        }
    }

    public void doCleanup() {
	serverName = null;
 	result = null;
    }

    public synchronized String getServerName() {
	return serverName;
    }

    public synchronized void setServerName(String serverName) {
	this.serverName = serverName;
    }
}
