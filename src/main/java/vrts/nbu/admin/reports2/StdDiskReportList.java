/*
 * Pairs the reports manager with a four-row disk data model in ReportListTemplate, titled
 * LB_DiskReports.
 */
package vrts.nbu.admin.reports2;

public class StdDiskReportList extends ReportListTemplate
	implements LocalizedConstants {

	public StdDiskReportList(ReportsManager reportsManager) {

		super(reportsManager, new StdDiskReportListDataModel());

	}

	@Override
	protected String getTitle() {
		return LB_DiskReports;
	}

}
