package vrts.nbu.admin.amtr2;

import vrts.common.utilities.framework.BaseInfo;

/**
 * One job of the activity monitor, from a line of the job report (bpdbjobs -report
 * -all_columns): fields separated by commas, in the order job ID, type, state, status, policy,
 * schedule, client, media server, start time, elapsed seconds, end time, storage unit,
 * kilobytes, files, percent done, priority, retention level, off-host type, transport type,
 * severity. Times are epoch seconds; an empty number is 0.
 */
public class JobData extends BaseInfo implements ActivityMonitorConstants
{
    private static final int FIELDS = 20;

    private final String line_;
    private final String[] fields_;

    /**
     * @throws IllegalArgumentException when the line has too few fields or no job ID
     */
    public JobData(String line)
    {
        debugHeader_ = "AMTR2.JobData-> ";
        line_ = line;
        fields_ = line.split(",", -1);
        if (fields_.length < FIELDS || number(0) <= 0)
        {
            throw new IllegalArgumentException("not a job line: " + line);
        }
    }

    public String getKey()
    {
        return fields_[0].trim();
    }

    /**
     * True when the other job is this job with the same values.
     */
    public boolean isSameAs(JobData other)
    {
        return other != null && line_.equals(other.line_);
    }

    public long getJobId()
    {
        return number(0);
    }

    public int getType()
    {
        return (int) number(1);
    }

    public int getState()
    {
        return (int) number(2);
    }

    /** The exit status; "" while the job has not ended. */
    public String getStatus()
    {
        return fields_[3].trim();
    }

    public String getPolicy()
    {
        return fields_[4].trim();
    }

    public String getSchedule()
    {
        return fields_[5].trim();
    }

    public String getClient()
    {
        return fields_[6].trim();
    }

    public String getMediaServer()
    {
        return fields_[7].trim();
    }

    /** The start time in milliseconds. */
    public long getStartTime()
    {
        return number(8) * 1000L;
    }

    public int getElapsedSeconds()
    {
        return (int) number(9);
    }

    public long getKilobytes()
    {
        return number(12);
    }

    public int getPriority()
    {
        return (int) number(15);
    }

    public int getRetentionLevel()
    {
        return (int) number(16);
    }

    public int getOffHostType()
    {
        return (int) number(17);
    }

    public int getTransportType()
    {
        return (int) number(18);
    }

    public int getSeverity()
    {
        return (int) number(19);
    }

    /**
     * A job that has ended cannot change priority.
     */
    public boolean isDone()
    {
        return getState() == STATE_DONE;
    }

    private long number(int index)
    {
        try
        {
            String value = fields_[index].trim();
            return value.length() == 0 ? 0 : Long.parseLong(value);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public String toString()
    {
        return "JobData: " + line_;
    }
}
