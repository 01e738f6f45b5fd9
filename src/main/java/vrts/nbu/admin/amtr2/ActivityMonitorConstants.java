package vrts.nbu.admin.amtr2;

/**
 * Values of the activity monitor: the steps a job priority can change by, the job states and
 * the columns of the jobs table.
 */
public interface ActivityMonitorConstants
{
    /** The amounts offered to raise or lower the priority of jobs by. */
    public static final int[] CHANGE_PRIORITY_BY = {1, 5, 10, 50, 100, 500, 1000, 5000, 10000};

    /** The highest job priority. */
    public static final int MAX_JOB_PRIORITY = 99999;

    /** Keys of the choice ChangeJobPriorityDialog.getOptionSelected returns. */
    public static final int PRIORITY_SET = 0;
    public static final int PRIORITY_INCREASE = 1;
    public static final int PRIORITY_DECREASE = 2;

    /** Job states. */
    public static final int STATE_QUEUED = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_REQUEUED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_SUSPENDED = 4;
    public static final int STATE_INCOMPLETE = 5;

    /** Columns of the jobs table. */
    public static final int
        COL_JOB_ID = 0,
        COL_TYPE = 1,
        COL_STATE = 2,
        COL_STATUS = 3,
        COL_POLICY = 4,
        COL_SCHEDULE = 5,
        COL_CLIENT = 6,
        COL_MEDIA_SERVER = 7,
        COL_START_TIME = 8,
        COL_ELAPSED_TIME = 9,
        COL_KILOBYTES = 10,
        COL_PRIORITY = 11,
        COL_RETENTION = 12,
        COL_OFFHOST_TYPE = 13,
        COL_TRANSPORT_TYPE = 14,
        COL_SEVERITY = 15,
        NUM_COLUMNS = 16;
}
