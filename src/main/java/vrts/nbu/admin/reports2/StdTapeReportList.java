/*
 * Pairs the reports manager with a six-row tape data model in ReportListTemplate, titled
 * LB_TapeReports.
 */
package vrts.nbu.admin.reports2;

public class
StdTapeReportList extends
ReportListTemplate
    implements LocalizedConstants {

	public StdTapeReportList(ReportsManager reportsManager) {

		super(reportsManager, new StdTapeReportListDataModel());

	}

	@Override
	protected String getTitle() {

		return LB_TapeReports;

	}

}
