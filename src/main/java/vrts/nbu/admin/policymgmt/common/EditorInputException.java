package vrts.nbu.admin.policymgmt.common;

/**
 * Used by editors to indicate that some sort of input is required.
 */
public class EditorInputException extends RuntimeException
{
    /**
     * Unchecked, so editors can throw it without declaring it.
     */
    public EditorInputException(String msg)
    {
        super(msg);
    }
}
