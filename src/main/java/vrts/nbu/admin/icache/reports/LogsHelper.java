/*
 * Builds bperror command lines for the media, tape and disk log reports, and turns the text rows
 * such a command returns into ReportsLogsInfo objects. Each builder quotes the command path, adds
 * the report type and a from/to time window, then an optional -server filter, and ends with -M and
 * the server given to the constructor. parseMediaLogs reads each row as fixed leading fields
 * followed by keyword-tagged fields in any order. The two private fill methods copy an array of
 * log entries field by field into new objects.
 */
package vrts.nbu.admin.icache.reports;

import java.util.Date;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;

/**
 * this class is a helper class for the log reports.
 * it includes methods for constructing the CLI's for the log
 * reports and methods to fill the result that the CLI return to objects
 */
public class LogsHelper {

    /**
     * Target server for every command built here; it is always appended after -M as the last
     * option.
     */
    String m_serverName = null;

    public LogsHelper(String serverName) {
        super();
        m_serverName = serverName;
    }

    protected String getMediaLogsRptCmd(String server, long fromTS, long toTS) {
        Debug.println ("getMediaLogsRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();
        // The quote closes right after the command name, so a command path containing spaces stays
        // one word on the command line.
        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bperror\" -l");
        cmd.append(" -media");
        // Both times are written as the numbers passed in; for example fromTS 100 and toTS 200
        // give " -X -d 100 -e 200".
        cmd.append(" -X").append(" -d " + fromTS).append(" -e " + toTS);

        // A null server leaves the filter out; an empty string still adds -server, with nothing
        // after it.
        if (server != null) {
            cmd.append(" -server ").append(server);
        }
        cmd.append(" -M ").append(m_serverName);

        Debug.println ("getMediaLogsRptCmd: Construction of CLI End");
        return cmd.toString ();
    }

    protected String getTapeLogsRptCmd(String server, long fromTS, long toTS) {
        Debug.println("getTapeLogsRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();
        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bperror\" -l");
        cmd.append(" -tape");
        cmd.append(" -X").append(" -d " + fromTS).append(" -e " + toTS);

        if (server != null) {
            cmd.append(" -server ").append(server);
        }

        cmd.append(" -M ").append(m_serverName);

        Debug.println("getTapeLogsRptCmd: Construction of CLI End");
        return cmd.toString ();
    }

    /**
     *  gets the command for disk log report
     *
     * @param server - may be null
     * @param diskType
     * @param startTime
     * @param endTime
     * @return the bperror command line
     */
    protected String getDiskLogsRptCmd(String server, String diskType, long startTime, long endTime) {
        Debug.println("getDiskLogsRptCmd: Construction of CLI Start");

        StringBuffer cmd = new StringBuffer ();
        cmd.append("\"");
        cmd.append(ServerRequestPool.getNbAdminCmdPath()).append("bperror\" -l");
        // The disk type is always written after -dt exactly as the caller passes it; there is no
        // default that leaves the option out.
        cmd.append(" -").append("disk").append(" -dt ").append(diskType);
        cmd.append(" -X").append(" -d " + startTime).append(" -e " + endTime);

        if (server != null) {
            cmd.append(" -server ").append(server);
        }

        cmd.append(" -M ").append(m_serverName);

        Debug.println("getMediaLogsRptCmd: Construction of CLI End");
        return cmd.toString ();
    }

    public ReportsLogsInfo[] parseMediaLogs(String[] input) {
        Debug.println("parseMediaLogs: parsing for Media Logs Start");
        // Empty input or a first row equal to the no-entity message means there is no report, and
        // null is returned rather than an empty array.
        if (input.length <= 0 || input[0].equals("no entity was found"))
            return null;
        Debug.println("Number of rows " + input.length);
        // The result has one slot per input row, so blank rows leave null slots that callers must
        // skip.
        ReportsLogsInfo[] logsInfo = new ReportsLogsInfo[input.length];

        for (int i = 0; i < input.length; ++i) {
            if (input[i].length() == 0) continue;
            try {
                // The object is stored before its fields are read, so a row that throws part way
                // stays in the array half filled, and the empty catch below hides the failure.
                logsInfo[i] = new ReportsLogsInfo();
                StringTokenizer tr = new StringTokenizer(input[i]);
                // The first token is seconds since the epoch; a value of 60 becomes a Date of
                // 60,000 milliseconds.
                logsInfo[i].setDateTime(new Date(Long.parseLong(tr.nextToken())*1000));
                tr.nextToken(); //type
                tr.nextToken(); //code
                //severity information
                logsInfo[i].setSeverity(tr.nextToken());
                logsInfo[i].setMediaServer(tr.nextToken());
                logsInfo[i].setJobID(tr.nextToken());
                tr.nextToken(); //X1
                tr.nextToken(); //X2
                String clientName = tr.nextToken();
                if (clientName.equals("?") || clientName.equals("*NULL*"))
                    clientName = "";
                logsInfo[i].setClientName(clientName);
                logsInfo[i].setProcess(tr.nextToken());

                // Each flag stays true until its keyword is seen, so fields the row lacks get
                // defaults after the loop.
                boolean bPolicy = true;
                boolean bSched = true;
                boolean bExit = true;

                // Tokens after the process name are tags followed by their values; any other token
                // starts the free-text message.
                while (tr.hasMoreTokens()) {
                    String temp = tr.nextToken();
                    if (temp.equals("CLIENT"))
                        tr.nextToken();
                    else if (temp.equals("POLICY")) {
                        logsInfo[i].setPolicy(tr.nextToken());
                        bPolicy = false;
                    } else if (temp.equals("SCHED")) {
                        logsInfo[i].setSchedule(tr.nextToken());
                        bSched = false;
                    } else if (temp.equals("EXIT")) {
                        // The first token after EXIT is skipped and the second becomes the status.
                        tr.nextToken();
                        logsInfo[i].setStatus(tr.nextToken());
                        bExit = false;
                    } else if (temp.equals("*NULL*")) {
                        logsInfo[i].setDescription(null);
                    } else {
                        // use description code/message:
                        if (tr.hasMoreTokens()) {
                            // get code message (everything till new line):
                            temp += (" " + tr.nextToken("\n"));
                        }
                    }
                    // This runs after every branch, so the description ends up as the token
                    // handled last, with the message text appended when the free-text branch ran.
                    logsInfo[i].setDescription(temp);
                }

                // A missing policy or schedule becomes a single space; a missing exit status
                // becomes null.
                if (bPolicy)
                    logsInfo[i].setPolicy(" ");
                if (bSched)
                    logsInfo[i].setSchedule(" ");
                if (bExit)
                    logsInfo[i].setStatus(null);
            } catch (Exception e) {
            }
        }
        Debug.println("parseMediaLogs: parsing for Media End");
        return logsInfo;
    }


    /**
     * copies the tape logs array into new info objects
     */
    private Object[] fillInfoForTapeLogs(Object[] input)
    {
        // The cast needs an array created as ReportsLogsInfo[] or a subtype; any other array type
        // throws ClassCastException.
        ReportsLogsInfo[] infoObject = (ReportsLogsInfo[]) input;
        ReportsLogsInfo[] newObjects = new ReportsLogsInfo[infoObject.length];
        // All copies are created before any are filled; every input slot must be non-null, or the
        // second loop throws NullPointerException on it.
        for (int i = 0; i < infoObject.length; ++i)
        {
            newObjects[i] = new ReportsLogsInfo();
        }
        for (int i = 0; i < infoObject.length; ++i)
        {
            newObjects[i].setDateTime(infoObject[i].getDateTime());
            newObjects[i].setMediaServer(infoObject[i].getMediaServer());
            newObjects[i].setClientName(infoObject[i].getClientName());
            newObjects[i].setJobID(infoObject[i].getJobID());
            newObjects[i].setSeverity(infoObject[i].getSeverity());
            newObjects[i].setDescription(infoObject[i].getDescription());
            newObjects[i].setPolicy(infoObject[i].getPolicy());
            newObjects[i].setSchedule(infoObject[i].getSchedule());
            newObjects[i].setStatus(infoObject[i].getStatus());
            newObjects[i].setProcess(infoObject[i].getProcess());
            newObjects[i].setType(infoObject[i].getType());
        }

        return newObjects;
    }

    /**
     * copies the disk logs array into new info objects
     */
    private Object[] fillInfoForDiskLogs(Object[] input)
    {
        // Same field-by-field copy as for tape logs, with the same requirement that every input
        // slot is non-null.
        ReportsLogsInfo[] infoObject = (ReportsLogsInfo[])input;
        ReportsLogsInfo[] newObjects = new ReportsLogsInfo[infoObject.length];
        for (int i = 0; i < infoObject.length; ++i)
        {
            newObjects[i] = new ReportsLogsInfo();
        }
        for (int i = 0; i < infoObject.length; ++i)
        {
            newObjects[i].setDateTime(infoObject[i].getDateTime());
            newObjects[i].setMediaServer(infoObject[i].getMediaServer());
            newObjects[i].setClientName(infoObject[i].getClientName());
            newObjects[i].setJobID(infoObject[i].getJobID());
            newObjects[i].setSeverity(infoObject[i].getSeverity());
            newObjects[i].setDescription(infoObject[i].getDescription());
            newObjects[i].setPolicy(infoObject[i].getPolicy());
            newObjects[i].setSchedule(infoObject[i].getSchedule());
            newObjects[i].setStatus(infoObject[i].getStatus());
            newObjects[i].setProcess(infoObject[i].getProcess());
            newObjects[i].setType(infoObject[i].getType());
        }

        return newObjects;
    }


}
