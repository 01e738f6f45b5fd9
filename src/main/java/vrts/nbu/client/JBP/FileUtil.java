/*
 * Static helpers for the restore browser. The class holds a fixed table of file and directory
 * icons indexed by file type. It converts between catalog-style Unix paths and Windows drive or
 * UNC paths, and it applies the reversible "~" escaping used for Exchange names. Every method is
 * static, and the conversion methods are synchronized on the class, so their calls run one at a
 * time.
 */
package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class FileUtil implements ClientConstants, LocalizedConstants{

	/**
	 *
	 * File and Directory Images
	 */
	protected static ImageIcon [] filesIcons = new ImageIcon[15];
	static{
	    // One try guards all loads, so an exception leaves that slot and every later slot null.
	    try{
	        filesIcons[0] = new ImageIcon(URL_TR_FILE_DEFAULT);
	        filesIcons[1] = new ImageIcon(URL_TR_DOC);
	        filesIcons[2] = new ImageIcon(URL_TR_DOC_HTML);
	        filesIcons[3] = new ImageIcon(URL_TR_DOC_JAVA);
	        filesIcons[4] = new ImageIcon(URL_TR_DOC_CLASS);
	        filesIcons[5] = new ImageIcon(URL_TR_PICT);
	        filesIcons[6] = new ImageIcon(URL_TR_DOC_PROG);
	        filesIcons[7] = new ImageIcon(URL_TR_NO_READ);
	        filesIcons[8] = new ImageIcon(URL_TR_LINK);

	        //directory icons
	        filesIcons[9] = new ImageIcon(URL_TR_DIR_CLOSED);
		filesIcons[10] = new ImageIcon(URL_TR_DIR_EXCHANGE_MESSAGE);
		  filesIcons[11] = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
		  filesIcons[12] = new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXSTORE);
		  filesIcons[13] = new ImageIcon(URL_TR_DIR_SHARE_POINT_SERVER);
		  filesIcons[14] = new ImageIcon(URL_TR_MIGRATED);
	    } catch(Exception e){
	    }
	}

	/**
	 * Constructor; Should never be used.
	 */
	private FileUtil()
	{
		// Never be used.
	}


	/**
	 * returns the corresponding File Icon for this file type.
	 * @param fileType the file type
	 * @return the corresponding file icon, or null if its image could not be loaded.
	 */
	static ImageIcon getImageForFileType(int fileType)
	{
		// Valid types are 0 to 14; any other value throws ArrayIndexOutOfBoundsException.
		return filesIcons[fileType];
	}

	/**
	 * Drive form: "/C/dir/file" becomes "C:\dir\file". The first "/" after the drive token gets
	 * the ":" added, and any "\" inside a name becomes "/". Returns null when the input does not
	 * start with "/".
	 */
	static synchronized String getPCPath(String unixPath) {
		if (unixPath.startsWith("/")) {
			StringBuffer pcPath = new StringBuffer(256);
			StringTokenizer st = new StringTokenizer(unixPath, "/\\",  true);
			st.nextToken();
			// A "/\\.\" device path is returned unchanged apart from its leading "/".
			if (unixPath.startsWith("/\\\\.\\")) {
				pcPath.append(unixPath.substring(1));
			} else if (unixPath.startsWith("/\\\\")) {
				pcPath.append(st.nextToken());
				pcPath.append(st.nextToken());
				while (st.hasMoreTokens()) {
					String t = st.nextToken();
					if (t.equals("/")) {
						pcPath.append("\\");
					} else if (t.equals("\\")) {
						pcPath.append("/");
					} else {
						pcPath.append(t);
					}
				}
			} else {
				boolean firstToken = true;
				while (st.hasMoreTokens()) {
					String t = st.nextToken();
					if (t.equals("/")) {
						if (firstToken) {
							firstToken = false;
							pcPath.append(":");
						}
						pcPath.append("\\");
					} else if (t.equals("\\")) {
						pcPath.append("/");
					} else {
						pcPath.append(t);
					}
				}
			}
			return pcPath.toString();
		} else {
			return null;
		}
	}

	/**
	 * Inverse of getPCPath. "C:\dir\file" becomes "/C/dir/file", and a second ":" makes the result
	 * null. "\\server\share" becomes "/\\server/share". Input matching none of the three forms,
	 * such as a relative path, returns null.
	 */
	static synchronized String getUnixPath(String pcPath) {
		if ((pcPath.indexOf(":\\") > 0)) {
			boolean driveLetterSeen = false;
			StringBuffer unixPath = new StringBuffer(256);
			StringTokenizer st = new StringTokenizer(pcPath,  ":\\/", true);
			unixPath.append("/");
			while (st.hasMoreTokens()) {
				String t = st.nextToken();
				if (t.equals(":")) {
					if (driveLetterSeen) {
						return null;
					}
					driveLetterSeen = true;
				} else if (t.equals("/")) {
					unixPath.append("\\");
				} else if (t.equals("\\")) {
					unixPath.append("/");
				} else {
					unixPath.append(t);
				}
			}
			return unixPath.toString();
		} else if (pcPath.startsWith("\\\\.\\")) {
			StringBuffer unixPath = new StringBuffer(256);
			unixPath.append("/");
			unixPath.append(pcPath);
			return unixPath.toString();
		} else if (pcPath.startsWith("\\\\")) {
			StringBuffer unixPath = new StringBuffer(256);
			unixPath.append("/\\\\");
			String tmp = pcPath.substring(2);
			StringTokenizer st = new StringTokenizer(tmp, "/\\",  true);
			while (st.hasMoreTokens()) {
				String t = st.nextToken();
				if (t.equals("/")) {
					unixPath.append("\\");
				} else if (t.equals("\\")) {
					unixPath.append("/");
				} else {
					unixPath.append(t);
				}
			}
			return unixPath.toString();
		} else {
			return null;
		}
	}

	/**
	 * Decodes escapes: "~0" becomes "~", "~1" becomes "/", and "~2" becomes "\". Any other
	 * character after "~" is dropped together with the "~". For example, "a~1b~0c" becomes
	 * "a/b~c".
	 */
	static synchronized String ExchangeToUnixName(String exchFileName) {
		int start = 0;
		int index = 0;
		int stop = exchFileName.length();
		StringBuffer unixName = new StringBuffer(stop);
		while (index >= 0) {
			index = exchFileName.indexOf("~", start);
			if (index >= 0) {
				unixName.append(exchFileName.substring(start, index));
				index++;
				start = index + 1;
				String tilde = exchFileName.substring(index, start);
				if (tilde.equals("0")) {
					unixName.append("~");
				} else if (tilde.equals("1")) {
					unixName.append("/");
				} else if (tilde.equals("2")) {
					unixName.append("\\");
				}
			}
		}
		if (start < stop) {
			unixName.append(exchFileName.substring(start));
		}
		return unixName.toString();
    	}

	/**
	 * Inverse of ExchangeToUnixName. For example, "a/b~c" becomes "a~1b~0c", so the round trip
	 * gives back the original name.
	 */
	static synchronized String UnixToExchangeName(String unixName) {
		StringBuffer retVal = new StringBuffer(unixName.length());
		StringTokenizer st = new StringTokenizer(unixName, "~/\\",  true);
		while (st.hasMoreTokens()) {
			String t = st.nextToken();
			if (t.equals("~")) {
				retVal.append("~0");
			} else if (t.equals("/")) {
				retVal.append("~1");
			} else if (t.equals("\\")) {
				retVal.append("~2");
			} else {
				retVal.append(t);
			}
		}
		return retVal.toString();
    	}
}
