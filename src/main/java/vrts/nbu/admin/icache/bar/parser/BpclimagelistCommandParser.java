/*
 * Turns command output lines into Media and BackupImage objects. Preview output becomes a list of
 * distinct media with valid IDs, while each image line is split on whitespace into eight or more
 * fields; a line with fewer fields yields null.
 */
package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.VSNValidator;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.Media;

public class BpclimagelistCommandParser extends AbstractCommandParser {

	/**
	 * Lines with exactly eight fields have no path; from the ninth field on, the remainder is
	 * taken as one path.
	 */
	private static final int MIN_TOKENS = 8;
	
	/**
	 * @return a Vector of distinct Media with a valid media ID for a -preview command
	 */
	public static Vector parseBpclimagelistPreviewOutput(String[] out) {
		Vector retval = new Vector();
		VSNValidator vv = new VSNValidator();
		for (int i = 0; i < out.length; i++) {
			if(out[i] != null) {
				Media m = new Media(out[i]);
				if(vv.isValid(m.getMediaId())) {
					// contains relies on Media's equals, so repeats are dropped and first-seen
					// order is kept.
					if(!retval.contains(m)) {
						retval.add(m);
					}
				}
			}
		}	
		return retval;
	}
	
	public static BackupImage parseBackupImageRecord(String line) throws NumberFormatException {
		Long numKbytes, frraStart, frraEnd;
		BackupImage bt = null;
		
		StringTokenizer st = new StringTokenizer(line);
		
		int tokenCount = st.countTokens();

		if(tokenCount >= MIN_TOKENS) {
			Long backupId = new Long(st.nextToken());
			numKbytes = new Long(st.nextToken());
			frraStart = new Long(st.nextToken());
			frraEnd = new Long(st.nextToken());
			int numFiles = Integer.parseInt(st.nextToken());
			int numMedia = Integer.parseInt(st.nextToken());			
			// The seventh field is read and discarded.
			st.nextToken();
			String serverName = st.nextToken();
			String pathName = null;
			if(tokenCount > MIN_TOKENS)	{		
				// An empty delimiter set returns the rest of the line as one token, keeping spaces
				// inside the path; substring(1) drops the single space left before it, so a line
				// ending in "srv /a b" gives "/a b".
				pathName = st.nextToken("");
				pathName = pathName.substring(1);//Get rid of leading space
			}
			
			bt = new BackupImage(backupId,numKbytes,frraStart,frraEnd,numFiles,numMedia,serverName,pathName);
		}
	
		//Otherwise line is malformed, return gracefully
		return bt;
	}
	
	public static BackupImage[] parseBackupImageData(final String[] backupInfo) {
		// Slots for lines with fewer than eight fields stay null; a null line makes
		// StringTokenizer throw NullPointerException, and a non-numeric field throws
		// NumberFormatException.
		BackupImage[] retval = new BackupImage[backupInfo.length];
		
		for(int i = 0; i < backupInfo.length; i++) {
			retval[i] = parseBackupImageRecord(backupInfo[i]);
		}
		return retval;
	}
}
