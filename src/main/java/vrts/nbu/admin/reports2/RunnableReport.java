/*
 * Lets a report be run, with a boolean result, and stopped.
 */
package vrts.nbu.admin.reports2;

public interface RunnableReport {
	
	public boolean runReport();
	
	public void stopReport();
	
}
