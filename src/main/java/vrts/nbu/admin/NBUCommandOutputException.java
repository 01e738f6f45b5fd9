package vrts.nbu.admin;

/**
 * Exception thrown when NetBackup command line produces
 * undesired output.
 */
public class NBUCommandOutputException
    extends Exception
{
    /**
     * Construct instance with no message.
     */
    public NBUCommandOutputException()
    {
        super();
    }
    
    /**
     * Construct instance with a meaningful message.
     * @param msg the message string.
     */
    public NBUCommandOutputException(String msg)
    {
        // The message is passed to Exception, so getMessage() returns it unchanged.
        super(msg);
    }
}
