package vrts.nbu.admin.policymgmt.shared;

/**
* Exception thrown by schedule editors
*/
public class DSSUScheduleEditorException extends Exception
{
    /**
     * The message is passed unchanged to Exception and returned by getMessage.
     */
    public DSSUScheduleEditorException(String message)
    {
        super(message);
    }
}
