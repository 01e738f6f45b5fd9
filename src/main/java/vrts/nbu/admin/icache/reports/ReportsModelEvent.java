/*
 * Event that carries an array of report records from a source to a listener, which reads it back
 * with getReportsData.
 */
package vrts.nbu.admin.icache.reports;

import java.util.EventObject;

public class ReportsModelEvent extends EventObject
{
	Object []m_ReportsDataInfoObj=null;
	/**
	 *  Constructs an EventObject.
	 * @param source
	 */
	public ReportsModelEvent(Object source,Object[] ReportsDataInfoObject,int ReportmediaType) {
		super(source);
		m_ReportsDataInfoObj=ReportsDataInfoObject;
	}
	
	public Object[] getReportsData()
	{
		// Returns the array passed to the constructor, so it can be null.
		return m_ReportsDataInfoObj;
	}


}
