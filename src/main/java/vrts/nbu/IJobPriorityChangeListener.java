package vrts.nbu;

/**
 * This interface declares the methods for callback implementation by job priority change listener implementers.
 */
public interface IJobPriorityChangeListener 
{

	/**
	 * Method that is called when the priority of any job is changed
	 */
	public void updateJobPriority();
	
}
