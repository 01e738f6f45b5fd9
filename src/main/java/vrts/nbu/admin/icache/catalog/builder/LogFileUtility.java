package vrts.nbu.admin.icache.catalog.builder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for log file names.
 */
public class LogFileUtility {
    /**
     * String jbp.
     */
    public static final String JBP = "jbp";

    /**
     * The fileName variable.
     */
    public static String fileName;

    /**
     * This method returns the file name.
     * 
     * @param filePath
     * @return String
     */
    public synchronized static String getFileName(final String filePath) {
        int jbpFound = filePath.indexOf(JBP);
        if (jbpFound == -1) {
            return null;
        } else { // file name is  in the form jbpXXXXXX
            return filePath.substring(jbpFound);
        }
    }

    /**
     * To return the generated filename.
     * 
     * @param prefixString
     * @return String
     */
    public static String generateLogFileName(String prefixString) {
        return prefixString.concat(new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault()).format(new Date()));
    }
}
