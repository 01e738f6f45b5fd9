package vrts.nbu.client.JBP;

import java.util.Vector;

/**
 * Declares the interface for restore actions.
 */

public interface RestoreActions
{
    /*
     * Do the actual op and return the result text.
     */
	
    public String doRestore(Vector selections);
    
}
