/*
 * Builds a Vector of ProgressEntry objects from progress-log lines. Only lines that start with
 * "-", split into exactly six whitespace-separated tokens, and whose sixth token ends in ".j" are
 * kept, each placed through VectorSorter.addComparableSortedElement as it is found.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;

public class ProgressEntryListParser extends AbstractCommandParser {


	public static Vector parseProgressEntryList(String[] linesArray) {
		Vector progressLogs = null;
		// A null array returns null rather than an empty Vector; a null element would throw at
		// startsWith.
		if (linesArray != null) {
			progressLogs = new Vector(linesArray.length);
			for (int i = 0; i < linesArray.length; i++) {
				if (linesArray[i].startsWith("-")) {
					Date date = null;
					String fileName = null;
					int fileFlags = 0;
					int fileType = 0;
			
		            StringTokenizer strtokn = new StringTokenizer(linesArray[i]);
		            if (strtokn.countTokens() == 6) {
			            // skip the first four fields; time and file name follow
			            strtokn.nextToken();
			            strtokn.nextToken();
			            strtokn.nextToken();
			            strtokn.nextToken();
			            String timeString = strtokn.nextToken();
			            // The fifth token is read as milliseconds since the epoch; a non-numeric
			            // value throws NumberFormatException.
			            date = new Date(Long.parseLong(timeString));
			            fileName = strtokn.nextToken();
		            	fileFlags = -1;
		            	fileType = -1;
		            }
		            
					ProgressEntry restoreProgress = new ProgressEntry(date, fileName, fileFlags, fileType);
					// When the line does not have six tokens, fileName stays null and the entry is
					// dropped.
					if (fileName != null && restoreProgress.getFileName().endsWith(".j")) {
						VectorSorter.addComparableSortedElement(progressLogs, restoreProgress, true, true);
					}
				}
			}
		}
		return progressLogs;
	}
}
