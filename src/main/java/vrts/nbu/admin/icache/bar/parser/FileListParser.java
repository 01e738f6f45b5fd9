package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;

/**
 * Utility class to hold static methods and constants for parsing data
 */
public class FileListParser extends AbstractCommandParser {

    /**
     * Parse the input line for the detailed information if there is any.
     *
     * @param line  the new line to parse out for the backup file info
     * @param path  the path to parse the file list from
     *
     * @return  the BackupFileInfo object if it could be parsed from the input
     *          line
     */
    public static BackupFileInfo parseBackupFileData(String line, String path) {

        BackupFileInfo bfi = null;
        StringTokenizer strtok = new StringTokenizer(line, " ");
        // Lines with fewer than 6 space-separated tokens give null.
        if (strtok.countTokens() >= 6) {
            bfi = parseBackupFileInfo(strtok, path);
        }
        return bfi;
    }

    /**
     * Generate a filled at BackupFileInfo object from the provided tokenizer
     * for a line
     *
     * @param strtok  string tokenizer for a line of input to initialize the info object
     * @param path  the path to parse the file list from
     *
     * @return  a new BackupFileInfo object that was initialized from the provided string tokenizer
     */
    public static BackupFileInfo parseBackupFileInfo(StringTokenizer strtok, String path) {

        final BackupFileInfo bfi = new BackupFileInfo();

        final String modeStr = strtok.nextToken();
        bfi.setMode(modeStr);
        bfi.setDirectory(modeStr.startsWith("d"));
        strtok.nextToken(); // ignore links
        strtok.nextToken(); // owner, group
        // A non-numeric size throws NumberFormatException.
        bfi.setFileSize(new Long(strtok.nextToken()));
        // convert milliseconds to seconds
        bfi.setRawModified(new Long((Long.parseLong(strtok.nextToken())) / 1000));
        // Skip first character of file name (is a space character)
        bfi.setFileName(strtok.nextToken("").substring(1));
        bfi.setPath(path);
        // The file type is derived from the name only while it is still unset (-1).
        if (bfi.getFileType() == -1) {
            int type = FileListParser.getFileType(bfi.getFileName());
            bfi.setFileType(type);
        }
        return bfi;
    }

    /**
     * Get the type of file, used to pick its icon
     *
     * @param path  get the type for this file name
     *
     * @return 0 unknown, 1 text, 2 html, 3 java source, 4 java class,
     *         5 image, 6 executable
     */
    public static int getFileType(String path) {

        int fileType = 0;
        String extension = "";

        // Get the extension of the file
        final int index = path.lastIndexOf('.');
        // A name without a dot has no extension and is type 0. A trailing dot gives an empty
        // extension, which is also 0.
        if (index != -1) {
            extension = path.substring(index + 1);
        } else {
            return fileType;
        }

        // Only use the first 3 characters.
        if (extension.length() > 3) {
            // Cutting to three characters maps "html" to "htm" (2), "java" to "jav" (3) and
            // "class" to "cla" (4).
            extension = extension.substring(0, 3);
        }

        // Get the icon type
        if (extension.equalsIgnoreCase("txt")) {
            fileType = 1;
        } else if (extension.equalsIgnoreCase("exe") ||
            extension.equalsIgnoreCase("com") ||
            extension.equalsIgnoreCase("bat")) {
            fileType = 6;
        } else if (extension.equalsIgnoreCase("gif") ||
            extension.equalsIgnoreCase("ico") ||
            extension.equalsIgnoreCase("bmp")) {
            fileType = 5;
        } else if (extension.equalsIgnoreCase("jav")) {
                fileType = 3;
            } else if (extension.equalsIgnoreCase("htm")) {
                fileType = 2;
            } else if (extension.equalsIgnoreCase("cla")) {
                fileType = 4;
            }
        return fileType;
    }
}
