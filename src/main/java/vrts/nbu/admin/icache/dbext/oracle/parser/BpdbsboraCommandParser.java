package vrts.nbu.admin.icache.dbext.oracle.parser;

import java.util.StringTokenizer;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.dbext.oracle.dto.DatabaseTemplate;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleArchiveLog;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleDatafile;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSID;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSIDData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespace;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleTablespaceData;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUser;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleUserData;

/**
 * A utility class that provides parsing related utility methods for the data
 * got from command server.
 */
public class BpdbsboraCommandParser extends AbstractCommandParser {

	/**
	 * Parse the database template output.
	 *
	 * @param 	output	contains the output from db template command
	 * @return 	templates
	 */
	public static DatabaseTemplate[] parseListTemplateOutput(String output[]) {
		DatabaseTemplate[] templates = null;
		if (output != null) {
            // The output holds three lines per template: the name followed by two summary lines.
            // For example, 6 lines give 2 templates.
            int templateCount = output.length / 3;	// three records for one template

    	    int count = output.length % 3;

    	    // A null or empty output, or a length that is not a multiple of three, returns null.
    	    // For example, 7 lines give a remainder of 1 and yield null.
    	    if (templateCount > 0 && count == 0) {
                int j = 0;		// index to dst
                templates = new DatabaseTemplate[templateCount];
        	    // Each pass consumes three lines: the two increments inside the body plus the
        	    // loop's own increment.
        	    for (int i = 0; i < output.length; i++) {
                    String templateName = output[i++];
                    String[] summary = new String[2];
                    summary[0] = output[i++];
                    summary[1] = output[i];
					templates[j++] = new DatabaseTemplate(templateName, summary[0], summary[1]);
				}
			}
	    }
		return templates;
	}

	/**
	 * Returns tablespace data.
	 *
	 * @param s	string passed for conversion
	 * @return tablespace data
	 */
	public static OracleTablespaceData parseTablespaceData(String s) {
	    OracleTablespaceData data = null;

	    StringTokenizer st = new StringTokenizer(s, ",");
	    // Exactly five comma-separated fields are required, otherwise null is returned.
	    // StringTokenizer skips empty fields, so an empty value between two commas lowers the
	    // count. Only the first, fourth and fifth fields are kept.
	    if (st.countTokens() == 5) {
	        try {
	            String n = Util.removeQuotes(st.nextToken());
                st.nextToken(); // type
                st.nextToken(); // pages
                long sz = Long.parseLong(Util.removeQuotes(st.nextToken()));
                String stat = Util.removeQuotes(st.nextToken());
                data = new OracleTablespaceData(n, sz, stat);
	        } catch (Exception e) {
	            data = null;
    	    }
	    }
        return data;
	}

	/**
	 * Returns SID object filled with data passed.
	 *
	 * @param s	data to be filled in SID object
	 * @return OracleSID
	 */
    public static OracleSID parseSID(String s) {
        OracleSID sid = null;
        StringTokenizer st = new StringTokenizer(s, ",");
	    // Nine fields are required. Only the first, fourth, seventh and ninth are kept.
	    if (st.countTokens() == 9) {
	        try {
	            String n = Util.removeQuotes(st.nextToken());
                st.nextToken(); // inst id
                st.nextToken(); // uname
                String ver = Util.removeQuotes(st.nextToken());
                st.nextToken(); // comment
                st.nextToken(); // connect
                String h = Util.removeQuotes(st.nextToken());
                st.nextToken(); // asm
                String l_h = Util.removeQuotes(st.nextToken());
                sid = new OracleSID(n, ver, h, l_h);
	        } catch (Exception e) {
	            sid = null;
    	    }
	    }
        return sid;
    }

	/**
	 * Returns OracleSIDData object.
	 *
	 * @param s	string to be parsed
	 * @return OracleSIDData
	 */
    public static OracleSIDData parseSIDData(String s) {
        OracleSIDData data = null;
        StringTokenizer st = new StringTokenizer(s, ",");
        // Three fields are required, but only the first two are read.
        if (st.countTokens() == 3) {
            try {
                String n = Util.removeQuotes(st.nextToken());
                long size = Long.parseLong(Util.removeQuotes(st.nextToken()));
                data = new OracleSIDData(n, size);
	        } catch (Exception e) {
	            data = null;
    	    }
	    }
        return data;
    }

	/**
	 * Returns OracleDatafile object.
	 *
	 * @param s	string to be parsed
	 * @return OracleDatafile
	 */
	public static OracleDatafile parseDatafileData(String s) {
        OracleDatafile ds = null;
        try {
            // The name is quoted and is cut at its closing quote instead of being split on commas,
            // so a comma inside the name is kept. The line is expected to start with a quote.
            int qidx = s.indexOf("\"", 1);
            String n = Util.removeQuotes(s.substring(0, qidx+1));
            String rem = s.substring(qidx + 1, s.length());
            // The field count is not checked here. Too few fields, a null line or a non-numeric
            // size all end in the catch below and yield null.
            StringTokenizer st = new StringTokenizer(rem, ",");
            st.nextToken(); // ts
            st.nextToken(); // id
            long size = Long.parseLong(Util.removeQuotes(st.nextToken()));
            String status = Util.removeQuotes(st.nextToken());
            String ext = Util.removeQuotes(st.nextToken());
            ds = new OracleDatafile(n, size, status, ext);
	    } catch (Exception e) {
            ds = null;
	    }
	    return ds;
	}

	/**
	 * Returns OracleArchiveLog object.
	 *
	 * @param s	string to be parsed
	 * @return OracleArchiveLog
	 */
    public static OracleArchiveLog parseArchiveLogData(String s) {
        OracleArchiveLog log = null;
        StringTokenizer st = new StringTokenizer(s, ",");
	    // Six fields are required. The size, sequence and thread fields must all be numeric,
	    // otherwise null is returned.
	    if (st.countTokens() == 6) {
	        try {
	            String n = Util.removeQuotes(st.nextToken());
                st.nextToken(); // sid
                st.nextToken(); // time
                long size = Long.parseLong(Util.removeQuotes(st.nextToken()));
                long seq = Long.parseLong(Util.removeQuotes(st.nextToken()));
                long thread = Long.parseLong(Util.removeQuotes(st.nextToken()));
                log = new OracleArchiveLog(n, size, seq, thread);
	        } catch (Exception e) {
	            log = null;
    	    }
	    }
        return log;
    }

	/**
	 * Returns OracleTablespace object.
	 *
	 * @param s	string to be parsed
	 * @return OracleTablespace
	 */
    public static OracleTablespace parseTablespace(String s) {
        OracleTablespace ts = null;
        StringTokenizer st = new StringTokenizer(s, ",");
	    // Same five-field layout as parseTablespaceData: the name, two skipped fields, the size
	    // and the status.
	    if (st.countTokens() == 5) {
	        try {
	            String n = Util.removeQuotes(st.nextToken());
                st.nextToken(); // type
                st.nextToken(); // pages
                long size = Long.parseLong(Util.removeQuotes(st.nextToken()));
                String status = Util.removeQuotes(st.nextToken());
                ts = new OracleTablespace(n, size, status);
	        } catch (Exception e) {
	            ts = null;
    	    }
	    }
        return ts;
    }

	/**
	 * Returns OracleUser object.
	 *
	 * @param s	string to be parsed
	 * @return OracleUser
	 */
    public static OracleUser parseUser(String s) {
        OracleUser user = null;
        StringTokenizer st = new StringTokenizer(s, ",");
	    // Three fields are required, but only the name is used.
	    if (st.countTokens() == 3) {
	        try {
	            String n = Util.removeQuotes(st.nextToken());
                user = new OracleUser(n);
	        } catch (Exception e) {
	            user = null;
    	    }
	    }
        return user;
    }

	/**
	 * Returns OracleUserData object.
	 *
	 * @param s	string to be parsed
	 * @return OracleUserData
	 */
    public static OracleUserData parseUserData(String s) {
        OracleUserData ud = null;

        StringTokenizer st = new StringTokenizer(s, ",");
        // Six fields are required. The second and third are skipped.
        if (st.countTokens() == 6) {
            try {
                String n = Util.removeQuotes(st.nextToken());
                st.nextToken(); // id
                st.nextToken(); // default-ts
                String stat = Util.removeQuotes(st.nextToken());
                String p = Util.removeQuotes(st.nextToken());
                String ts = Util.removeQuotes(st.nextToken());
                ud = new OracleUserData(n, stat, p, ts);
            } catch (Exception e) {
                ud = null;
            }
		}

		return ud;
    }

}
