package vrts.nbu.admin.amtr2;

/**
 * <code>JobDataListener</code> is notified about changes to jobs.
 *
 */
public interface JobDataListener
{
	/**
	 *
	 * Notifies the listener that the job described by jd has been
	 * changed.
	 *
	 */
	public void jobChanged(JobData jd);

	/**
	 * Notifies the listener that the job corresponding to
	 * this message is currently being destroyed
	 *
	 *
	 * @param jd reference to the destroyed <CODE>Job</CODE>
	 */
	public void jobDestroyed(JobData jd);

}
