/*
 * Checked exception that carries only a message string.
 */
package vrts.nbu.admin.policymgmt.util;

public class VolumePoolListException extends Exception {
    
    public VolumePoolListException(String s) {
	super(s);
    } 
    
}
