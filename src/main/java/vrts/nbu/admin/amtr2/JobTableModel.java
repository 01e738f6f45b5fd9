/*
 * Rows are kept in jobs_ in the order jobs first arrived, and jobChanged and jobDestroyed find a
 * row by a linear scan on the job ID key before firing row events. getValueAt turns a JobData into
 * display values: collatable strings for text, Long, Integer or Date for numbers and times, and
 * cell objects for the off-host and transport types. Retention is shown as the level number until
 * a RetentionMapper is set; severity goes through a LogSeverityMapper.
 */
package vrts.nbu.admin.amtr2;

import java.util.Date;
import java.util.Vector;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.BaseInfoTableModel;

/**
 * The jobs table of the activity monitor, one job a row. It is a JobDataListener: a changed job
 * replaces its row (a new one is added) and a destroyed job leaves the table.
 */
public class JobTableModel extends BaseInfoTableModel implements VTableEnhancedModel, JobDataListener,
    ActivityMonitorConstants
{
    /**
     * Both arrays are indexed by the COL_ constants and hold NUM_COLUMNS (16) entries each; a new
     * column needs an entry in both and a new constant.
     */
    private static final String[] COLUMN_IDS = {"CH_Job_ID", "CH_Type", "CH_State", "CH_Status", "CH_Policy",
        "CH_Schedule", "CH_Client", "CH_Media_Server", "CH_Start_Time", "CH_Elapsed_Time", "CH_Kilobytes",
        "CH_Priority", "CH_Retention", "CH_Offhost_Type", "CH_Transport_Type", "CH_Severity"};

    private static final String[] COLUMN_HEADERS = {
        ResourceTranslator.translateDefaultBundle("JnBamtCH000", "Job ID"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH001", "Type"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH002", "State"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH003", "Status"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH004", "Policy"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH005", "Schedule"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH006", "Client"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH007", "Media Server"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH008", "Start Time"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH009", "Elapsed Time"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH010", "Kilobytes"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH011", "Priority"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH012", "Retention"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH013", "Off-Host Type"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH014", "Transport Type"),
        ResourceTranslator.translateDefaultBundle("JnBamtCH015", "Severity")};

    /**
     * New jobs are appended at the end, so a job keeps its row until it is destroyed.
     */
    private final Vector jobs_ = new Vector();
    private final LogSeverityMapper severityMapper_ = new LogSeverityMapper();
    private RetentionMapper retentionMapper_ = null;

    /**
     * The mapper that names the retention levels; until it is set, levels show as numbers.
     */
    public void setRetentionMapper(RetentionMapper mapper)
    {
        retentionMapper_ = mapper;
        // The whole table is refreshed because the text of any retention cell may change.
        fireTableDataChanged();
    }

    public void jobChanged(JobData jd)
    {
        // Example: rows [5,7]. jobChanged(7') replaces row 1 and fires an update for row 1;
        // jobChanged(9) appends row 2 and fires an insert.
        int row = indexOf(jd);
        if (row < 0)
        {
            jobs_.add(jd);
            fireTableRowsInserted(jobs_.size() - 1, jobs_.size() - 1);
        }
        else
        {
            jobs_.set(row, jd);
            fireTableRowsUpdated(row, row);
        }
    }

    public void jobDestroyed(JobData jd)
    {
        int row = indexOf(jd);
        // A job the table does not hold is ignored.
        if (row >= 0)
        {
            jobs_.remove(row);
            fireTableRowsDeleted(row, row);
        }
    }

    /**
     * The row of the job with the same ID; -1 when the table does not hold it.
     */
    public int indexOf(JobData jd)
    {
        // The key is the trimmed ID text, so each call costs a scan of all rows.
        for (int i = 0; i < jobs_.size(); i++)
        {
            if (((JobData) jobs_.get(i)).getKey().equals(jd.getKey()))
            {
                return i;
            }
        }
        return -1;
    }

    public int getRowCount()
    {
        return jobs_.size();
    }

    public int getColumnCount()
    {
        return NUM_COLUMNS;
    }

    public String getColumnName(int column)
    {
        return COLUMN_HEADERS[column];
    }

    public String getColumnIdentifier(int column)
    {
        return COLUMN_IDS[column];
    }

    public Object getRowObject(int row)
    {
        return jobs_.get(row);
    }

    /**
     * The value classes the renderers of the columns show: Integer seconds, Long kilobytes and
     * the off-host and transport type cells.
     */
    public Class getColumnClass(int column)
    {
        // These classes match the boxed values getValueAt returns; text columns fall to Object
        // because they return collatable strings.
        switch (column)
        {
            case COL_JOB_ID:
            case COL_PRIORITY:
                return Long.class;
            case COL_START_TIME:
                return Date.class;
            case COL_ELAPSED_TIME:
                return Integer.class;
            case COL_KILOBYTES:
                return Long.class;
            case COL_OFFHOST_TYPE:
                return OffHostTypeCell.class;
            case COL_TRANSPORT_TYPE:
                return TransportTypeCell.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int row, int column)
    {
        JobData job = (JobData) jobs_.get(row);
        switch (column)
        {
            case COL_JOB_ID:
                return Long.valueOf(job.getJobId());
            case COL_TYPE:
                return getCollatableString(StringLocalizer.localizeJobTypeText(job.getType()));
            case COL_STATE:
                return getCollatableString(StringLocalizer.localizeJobStateText(job.getState()));
            case COL_STATUS:
                return getCollatableString(job.getStatus());
            case COL_POLICY:
                return getCollatableString(job.getPolicy());
            case COL_SCHEDULE:
                return getCollatableString(job.getSchedule());
            case COL_CLIENT:
                return getCollatableString(job.getClient());
            case COL_MEDIA_SERVER:
                return getCollatableString(job.getMediaServer());
            case COL_START_TIME:
                // An empty or zero start field gives null, so no date at the epoch is shown.
                return (job.getStartTime() == 0) ? null : new Date(job.getStartTime());
            case COL_ELAPSED_TIME:
                return Integer.valueOf(job.getElapsedSeconds());
            case COL_KILOBYTES:
                return Long.valueOf(job.getKilobytes());
            case COL_PRIORITY:
                return Long.valueOf(job.getPriority());
            case COL_RETENTION:
                // Example: level 3 shows as "3" until setRetentionMapper is called.
                return getCollatableString((retentionMapper_ == null) ? Integer.toString(job.getRetentionLevel())
                    : retentionMapper_.getDisplayString(job.getRetentionLevel()));
            case COL_OFFHOST_TYPE:
                return new OffHostTypeCell(job.getOffHostType());
            case COL_TRANSPORT_TYPE:
                return new TransportTypeCell(job.getTransportType());
            default:
                // The default case covers COL_SEVERITY, the only column the cases above leave out.
                return getCollatableString(severityMapper_.getDisplayString(Integer.valueOf(job.getSeverity())));
        }
    }
}
