/*
 * Parses a catalog size from a gigabyte count and byte counts, builds its display text once, and
 * orders sizes by gigabyte count, then bytes.
 */
package vrts.nbu.client.JBP;

public class FileSize implements Comparable {

    int gbShift;
    long fileSize;
    long rawSize;
    String displayValue;

    public FileSize(String gbMask, String lengthField, String rawLengthField) {
	gbShift = Integer.parseInt(gbMask);
	fileSize = Long.parseLong(lengthField);
	rawSize  = Long.parseLong(rawLengthField);
	// A positive raw length replaces the plain length for both display and comparison.
	if (rawSize > 0) {
	    fileSize = rawSize;
	}
	StringBuffer sb = new StringBuffer(15);
	// For example, gbShift 1 and fileSize 2048 show as 2 + 1048576 = "1048578KB". With gbShift 0
	// the bare byte count is shown with no unit.
	if (gbShift > 0) {
	    if (gbShift < 1024) {
		sb.append((fileSize >> 10) + (gbShift << 20));
		sb.append("KB");
	    } else if (gbShift < (1024 * 1024)) {
		sb.append((fileSize >> 20) + (gbShift << 10));
		sb.append("MB");
	    } else {
		sb.append((fileSize >> 30) + gbShift);
		sb.append("GB");
	    }
	} else {
	    sb.append(fileSize);
	}
	displayValue = sb.toString();
    }

    public String toString() {
	return displayValue;
    }

    public void setNoDisplayValue() {
	gbShift = -1;
	fileSize = -1;
	rawSize = -1;
	displayValue = "";
    }

    /**
     * The -1 values set by setNoDisplayValue sort blank sizes before every size with a gigabyte
     * count of zero or more.
     */
    public int compareTo(Object obj) {
	FileSize f = (FileSize)obj;
	if (gbShift < f.gbShift) {
	    return -1;
	} else if (gbShift > f.gbShift) {
	    return 1;
	}
	if (fileSize < f.fileSize) {
	    return -1;
	} else if (fileSize > f.fileSize) {
	    return 1;
	}
	return 0;
    }
}
