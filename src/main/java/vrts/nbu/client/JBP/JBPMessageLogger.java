package vrts.nbu.client.JBP;

/**
 * Interface for logging messages.
 */
public interface JBPMessageLogger
{
    /**
     * Error message
     */
    public static final int ERROR_MESSAGE             = 0; 
    
    /**
     * Information message 
     */
    public static final int INFORMATION_MESSAGE       = 1; 
    
    /**
     * Print a message in a message dialog (or window... status, for example).
     * 
     * @param messageType this parameter can be ERROR_MESSAGE | INFORMATION_MESSAGE
     * @param aMessage    the message to be logged.
     */
    public void logMessage( int messageType, String aMessage );
}
