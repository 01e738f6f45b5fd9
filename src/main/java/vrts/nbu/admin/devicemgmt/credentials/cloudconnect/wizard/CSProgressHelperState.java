package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * Each state has an associated state helper
 * which knows the method to handle this 
 * state's progress as well as to reset 
 * progress to the prev state.
 */
public interface CSProgressHelperState {

	/**
	 * starts this state's operation
	 */
	public void beginState();

	/**
	 * initiates rollback of this state
	 */
	public void rollbackState();	
}
