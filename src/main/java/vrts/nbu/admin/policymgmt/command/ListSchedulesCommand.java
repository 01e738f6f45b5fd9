package vrts.nbu.admin.policymgmt.command;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Parses "bpplsched -l" output into ScheduleNode objects and hands each one to the listener. Each
 * schedule is a block that starts with a "SCHED " line followed by keyword lines in a fixed order.
 */
public class ListSchedulesCommand extends ListClassElementsCommand {
	
    /** Set debug level */
	public static int DEBUG_LEVEL = 8;
	
	public static String COMMAND = "bpplsched"; 
	
	
	/** Calling super class constructor */
    public ListSchedulesCommand(String commandName) {
        super(commandName);
    }
    
    /** Calling super class constructor */
    public ListSchedulesCommand() {
        super(COMMAND);
    }
    
    /** Function to get the fully qualified command */
    public String buildactivateDeactivateBuilder(ServerRequest pReq) 
    {
	AdjustTimeZone adTimeZone = AdjustTimeZone.getInstance();
	// The schedule list is requested with the local time zone offset, so the window times in the
	// output are adjusted to that offset.
	return (getFullyQualifiedCommand(pReq) + " " + getClassName() +" -l" + " -tzo " + adTimeZone.getOffset());
    }
    
    /** Implemented function */
    public void processResults(ClassElementsListener listener, 
				  BackupPolicyLeafNode owner) {
	try {
	    // Parsing consumes the whole result array. The array is released in the finally block, so
	    // the same output cannot be processed twice.
	    int nResLines = result.length;
	    int nLine = 0;
	    
	    // skip any blank lines
	    while ((nLine < nResLines) 
		   && "".equals(result[nLine].trim())) {
		++nLine;
	    }
	    
	    String resultLine;
	    
	    ScheduleNode node = null; 
	    
	    // for each schedule
	    while (nLine < nResLines) {
		// At this point nLine sits on a line expected to start with "SCHED"; the loop at the end
		// of each pass guarantees this for every pass after the first.
		resultLine = result[nLine++];
		
		try {
		    // process SCHED entry (line that starts with "SCHED")
		    node = processSCHED(resultLine);
		    int copyCount = node.getCopyCount();
		    
		    // process SCHEDCALENDAR entry, if present 
		    resultLine = result[nLine];
		    if (processSCHEDCALENDAR(resultLine, node)) {
			// If an optional line is the last output line, result[++nLine] runs past the end and
			// is reported as missing output.
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDCALIDATES entry, if present 
		    resultLine = result[nLine];
		    if (processSCHEDCALIDATES(resultLine, node)) {
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDCALDAYOWEEK entry, if present 
		    if (processSCHEDCALDAYOWEEK(resultLine, node)) {
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDCALDAYOMONTH entry, if present 
		    if (processSCHEDCALDAYOMONTH(resultLine, node)) {
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDCALEDATES entry, if present 
		    if (processSCHEDCALEDATES(resultLine, node)) {
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDCALEDAYOWEEK entry, if present 
		    if (processSCHEDCALEDAYOWEEK(resultLine, node)) {
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDCALEDAYOMONTH entry, if present 
		    if (processSCHEDCAELDAYOMONTH(resultLine, node)) {
			resultLine = result[++nLine];
		    }
		    
		    // process SCHEDWIN entry (line that starts with "SCHEDWIN")
		    resultLine = result[nLine++];
		    processSCHEDWIN(resultLine, node);
		    
		    // process SCHEDRES entry (line that starts with "SCHEDRES")
		    resultLine = result[nLine++];
		    processSCHEDRES(resultLine, node, copyCount);
		    
		    // process SCHEDPOOL entry 
		    // (line that starts with "SCHEDPOOL")
		    resultLine = result[nLine++];
		    processSCHEDPOOL(resultLine, node, copyCount);
		    
		    // process SCHEDRL entry, if present
		    // (line that starts with "SCHEDRL")
		    if (nLine < nResLines) {
			resultLine = result[nLine];
			if (processSCHEDRL(resultLine, node, copyCount)) {
			    // if present, was processed
			    ++nLine;
			}
		    }
		
		    // process SCHEDFOE entry, if present 
		    // (line that starts with "SCHEDFOE") 
		    if (nLine < nResLines) {
			resultLine = result[nLine];
			if (processSCHEDFOE(resultLine, node, copyCount)) {
			    // if present, was processed
			    ++nLine;
			}
		    }
		    
		     // process SCHEDSG entry 
		    // (line that starts with "SCHEDSG")
		    resultLine = result[nLine++];
		    processSCHEDSG(resultLine, node, copyCount);

				} 
				// if output doesn't conform to cmd spec, report it as a command output error
				catch (ArrayIndexOutOfBoundsException aioob) {
		    	throwCommandOutputException(
						"Missing output in " +
						COMMAND +
						" command");
				}
				catch (NoSuchElementException nsee) {
					// resultLine holds the most recently read line, which may not be the one whose
					// token failed to parse.
					throwUnexpectedOutputException(resultLine);
				}
				catch (NumberFormatException nfe) {
					throwUnexpectedOutputException(resultLine);
				}
				catch (NoClassDefFoundError ex) {
					throwCommandOutputException(
					"Can't parse schedule because of NoClassDefFoundError; check if SchedUI jar file is in the CLASSPATH");
				}

		// Reached only when the whole block parsed; a CommandOutputException skips the remaining
		// schedules and goes to listener.parseError.
		listener.nextElement(node, owner);
		
		// skip any blank lines before next SCHED
		while ((nLine < nResLines) 
		       && "".equals(result[nLine].trim())) {
		    ++nLine;
		}
		// print error message for output lines preceding next SCHED
		while ((nLine < nResLines) 
		       && !result[nLine].startsWith("SCHED ")) {
		    errorPrintln("Unexpected keyword in schedule configuration data: " 
				 + result[nLine]);
		    ++nLine;
		}
	    }
	} 
	catch (CommandOutputException coe) {
	    listener.parseError(coe, owner);
	}
	finally {
	    result = null;
	}
    }
	
	//
	// Exception-throwing utility
	//
	private void throwMissingKeyException(String keyword, String resultLine)
	throws CommandOutputException {
		throwCommandOutputException("No " + keyword +
										" in output of " + COMMAND + " command: " +
										resultLine);
	}

	private void throwUnexpectedOutputException(String resultLine)
	throws CommandOutputException {
		throw new CommandOutputException("Unexpected output from " +
										COMMAND + " command: " +
										resultLine);
	}

	//
	// Processing functions
	//
	// These methods process a line of command output as indicated by
	// their names, and fill in a ScheduleNode object based on that line.
	// Null lines should not be passed in to these methods since they will
	// result in null pointer exceptions.
	//
	// If the needed keyword is not there when the format indicates it should
	// be, a CommandOutputException is thrown.
	//
	// If the output is invalid, a NumberFormatException or
	// NoSuchElementException may be thrown (both are RuntimeExceptions).
	//
	
	/**
	 * Process line that begins "SCHED ..."
	 */
	protected ScheduleNode processSCHED(String resultLine) 
	throws CommandOutputException {
		StringTokenizer st = new StringTokenizer(resultLine);
		// Token order: name, type, max MPX, frequency, retention, window open, window duration,
		// backup master, alternate read server, two ignored fields, copy count. A missing required
		// token throws NoSuchElementException.
		if ("SCHED".equals(st.nextToken())) {
			ScheduleNode schedNode = new ScheduleNode(st.nextToken());
			schedNode.setDSSUSchedule(false);
			schedNode.setScheduleTypeFromIntString(st.nextToken());
			schedNode.setMaxMPXFromIntString(st.nextToken());
			schedNode.setFrequencyFromLongString(st.nextToken());
			schedNode.setRetentionFromIntString(st.nextToken());
			schedNode.setOpenWindowTimeFromLongString(st.nextToken());
			schedNode.setWindowDurationFromLongString(st.nextToken());
			st.nextToken(); // skip backupMaster
			// alternate read server
			String s = st.nextToken();			
			// "*NULL*" in the output means no alternate read server and is stored as null.
			schedNode.setAlternateReadServer(s.equals("*NULL*")?
												null : s);
			// skip the next 2 fields
			int i = 2;
			while (i-- > 0)
				st.nextToken();
			
			schedNode.setCopyCountFromIntString(st.nextToken());
			if(st.hasMoreTokens()){
				// Consumes the multiplexing flags token without storing it. The trailing flags are
				// each read only if present, and only "1" counts as true.
				if (st.nextToken() != null) {//<multiplexingFlags>
					if(st.hasMoreTokens()){
						String syntheticBackup = st.nextToken();
						schedNode.setSyntheticBackup(syntheticBackup.equals("1")?true:false);
					}
				
					if(st.hasMoreTokens()){
						String diskOnlyBackup = st.nextToken();
						schedNode.setDiskOnlyBackup(diskOnlyBackup.equals("1")?true:false);
					}
					
					if(st.hasMoreTokens()){
						String duplicationPriority = st.nextToken();
						// A non-numeric priority throws NumberFormatException, which is reported
						// as unexpected output.
						schedNode.setDuplicationPriority(Integer.parseInt(duplicationPriority));
					}
					
					if(st.hasMoreTokens()){
						String snapshotFlag = st.nextToken();
						schedNode.setIsResidenceSS(snapshotFlag.equals("1")?true:false);
					}//Indexing
					
					if(st.hasMoreTokens()){
						String indexingFlag = st.nextToken();
						schedNode.setIndexing(indexingFlag.equals("1")?true:false);
					}
					//checksum validation
					if(st.hasMoreTokens()){
						String checksumFlag = st.nextToken();
						schedNode.setChecksumValidation(checksumFlag.equals("1")?true:false);
					}
				}
			}
			
			return schedNode;
		} else {
			throwMissingKeyException("SCHED", resultLine);
			return null;
		}
	}
	
	
	/**
	 *   <SCHEDCALENDAR> [RETRIES] 
	 *   <SCHEDCALIDATES> {<JulDate>}* 
	 *   <SCHEDCALDAYOWEEK> {<NumberInMonth> <WeekDay>}* 
	 *   <SCHEDCALDAYOMONTH> {<DayOfMonth>}*
	 *   <SCHEDCALEDATES> {<JulDate>}*
	 *   <SCHEDCALEDAYOWEEK> {<NumberInMonth> <WeekDay>}*
	 *   <SCHEDCALEDAYOMONTH> {<DayOfMonth>}*
	 */
	private boolean processSCHEDCALENDAR(String resultLine, 
										 ScheduleNode schedNode)
	throws CommandOutputException {
		if (resultLine.startsWith("SCHEDCALENDAR")) {
			boolean	isRetryAllowed	= false;
			StringTokenizer st = new StringTokenizer(resultLine);
			st.nextToken();  // skip "SCHEDCALENDAR"
			if (st.hasMoreTokens()) {
				// Retries are allowed only when the token after the keyword is exactly "RETRIES";
				// a bare SCHEDCALENDAR still marks the calendar as selected.
				isRetryAllowed = st.nextToken().equals("RETRIES");
			}
			
			schedNode.setCalendarSelected(true);
			schedNode.setRetryAfterRundayAllowed(isRetryAllowed);
			return true;
		} else {
			return false;
		}		
	}
		
	private boolean processSCHEDCALIDATES(String resultLine, 
									   ScheduleNode schedNode) 
		throws CommandOutputException {

		String s;			
		if (resultLine.startsWith("SCHEDCALIDATES")) {
			// The date list is initialised before adding, so a line with only the keyword yields
			// an empty list.
			schedNode.initializeIncludeDates();
			StringTokenizer st = new StringTokenizer(resultLine);
			st.nextToken();
			while(st.hasMoreTokens()) {
				s = st.nextToken();
				schedNode.addIncludeDate(s);
			}
			return true;				
		} else {
			return false;
		} 
	}
	
	private boolean processSCHEDCALDAYOWEEK(String resultLine, 
									   ScheduleNode schedNode) 
	throws CommandOutputException {
			
		String s1;
		String s2;
	
		if (resultLine.startsWith("SCHEDCALDAYOWEEK")) {
			schedNode.initializeDaysOfWeek();
			final String delim = " ,;";
			// Entries come in pairs split on space, comma or semicolon, so "1,2;3,4" gives (1,2)
			// and (3,4). An odd token count throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer(resultLine, delim);
			st.nextToken();
			while(st.hasMoreTokens()) {
				s1 = st.nextToken();
				s2 = st.nextToken();
				// 1 tags entries from SCHEDCALDAYOWEEK; SCHEDCALEDAYOWEEK entries are added with
				// 2.
				schedNode.addDayOfWeek((short) 1, s1, s2);
			}
			return true;
		} else {
			return false;
		}	
	}
	
	private boolean processSCHEDCALDAYOMONTH(String resultLine, 
									   ScheduleNode schedNode) 
	throws CommandOutputException {
		String s;
		if (resultLine.startsWith("SCHEDCALDAYOMONTH")) {
			schedNode.initializeDaysOfMonth();
			StringTokenizer st = new StringTokenizer(resultLine);
			st.nextToken();
			while(st.hasMoreTokens()) {
				s = st.nextToken();
				schedNode.addDayOfMonth((short) 1, s);
			}
			return true;
		} else {
			return false;
		}
	}	
	
	private boolean processSCHEDCAELDAYOMONTH(String resultLine, 
									   ScheduleNode schedNode) 
	throws CommandOutputException {
		String s;
		if (resultLine.startsWith("SCHEDCALEDAYOMONTH")) {
			schedNode.initializeDaysOfMonth();
			StringTokenizer st = new StringTokenizer(resultLine);
			st.nextToken();//SCHEDCALEDAYOMONTH
			while(st.hasMoreTokens()) {
				s = st.nextToken();
				// 2 tags entries from SCHEDCALEDAYOMONTH; SCHEDCALDAYOMONTH entries use 1.
				schedNode.addDayOfMonth((short) 2, s);
			}
			return true;
		} else {
			return false;
		}
	}
	
	private boolean processSCHEDCALEDAYOWEEK(String resultLine, 
									   ScheduleNode schedNode) 
	throws CommandOutputException {
		String s1;
		String s2;
		if (resultLine.startsWith("SCHEDCALEDAYOWEEK")) {
			schedNode.initializeDaysOfWeek();
			final String delim = " ,;";
			StringTokenizer st = new StringTokenizer(resultLine, delim);
			st.nextToken();
			while(st.hasMoreTokens()) {
				s1 = st.nextToken();
				s2 = st.nextToken();
				schedNode.addDayOfWeek((short) 2, s1, s2);
			}
			
			return true;
		} else {
			return false;
		}
	}

	private boolean processSCHEDCALEDATES(String resultLine, 
									   ScheduleNode schedNode) 
	throws CommandOutputException {
		
		String s;
		
		if (resultLine.startsWith("SCHEDCALEDATES")) {
			schedNode.initializeExcludeDates();
			StringTokenizer st = new StringTokenizer(resultLine);
			st.nextToken();
			while(st.hasMoreTokens()) {
				s = st.nextToken();				
				schedNode.addExcludeDate(s);
			}
			return true;
		} else {
			return false;
		}
	}	
	/**
	 * Process line that begins "SCHEDWIN"
	 */
	private void processSCHEDWIN(String resultLine, ScheduleNode schedNode)
    	throws CommandOutputException {
		StringTokenizer st = new StringTokenizer(resultLine);
		if ("SCHEDWIN".equals(st.nextToken())) {
			// start time and duration for each day of the week
			for (int i = 0; i < 7; ++i) {
				schedNode.setStartTime(st.nextToken(), i);
				schedNode.setDuration(st.nextToken(), i);
			}
		} else {
			throwMissingKeyException("SCHEDWIN", resultLine);
		}
	}
	
	/**
	 * Process the logic shared by SCHEDRES, SCHEDSG, SCHEDPOOL.  Since the
	 * copy for any tape twinning backups make separate fields in the output
	 * instead of one multifield group, this logic is in a separate method.
	 */
	private String[] processTapeTwinningOptionList(int copyCount, 
			StringTokenizer st) {
		int storageUnitCount;

		// process copy0 storage unit (or default one)
		storageUnitCount = (copyCount >= 1)? copyCount : 1;
		
		String[] storageUnitList = new String[storageUnitCount];
		for (int i = 0; i < storageUnitCount; ++i) {
			String resultString = st.nextToken();
			storageUnitList[i] = (resultString.equals("*NULL*")) ? 
				null : resultString;
		}
		return storageUnitList;
	}
	
	/**
	 * Process line that begins "SCHEDRES ..."
	 */
	private void processSCHEDRES(String resultLine, ScheduleNode schedNode,
				    int copyCount) throws CommandOutputException {
		StringTokenizer st = new StringTokenizer(resultLine);
		if ("SCHEDRES".equals(st.nextToken())) {
			schedNode.setStorageUnits(
				processTapeTwinningOptionList(copyCount, st));
		} else {
			throwMissingKeyException("SCHEDRES", resultLine);
		}
	}
	
	/**
	 * Process line that begins "SCHEDSG ..."
	 */
	private void processSCHEDSG(String resultLine, ScheduleNode schedNode,
		int copyCount) throws CommandOutputException {
		StringTokenizer st = new StringTokenizer(resultLine);
		if ("SCHEDSG".equals(st.nextToken())) {
			schedNode.setShareGroups(
				processTapeTwinningOptionList(copyCount, st));
		} else {
			throwMissingKeyException("SCHEDSG", resultLine);
		}
	}
	
	/**
	 * Process line that begins "SCHEDPOOL ..."
	 */
	private void processSCHEDPOOL(String resultLine, ScheduleNode schedNode,
			int copyCount) throws CommandOutputException {
		StringTokenizer st = new StringTokenizer(resultLine);
		if ("SCHEDPOOL".equals(st.nextToken())) {
			schedNode.setVolumePools(
				processTapeTwinningOptionList(copyCount, st));
		} else {
			throwMissingKeyException("SCHEDPOOL", resultLine);
		}
	}
	
	/**
	 * Process line that begins "SCHEDRL ..."
	 */
	private boolean processSCHEDRL(String resultLine, ScheduleNode schedNode,
			int copyCount) {
		StringTokenizer st = new StringTokenizer(resultLine);
		
		if ("SCHEDRL".equals(st.nextToken())) {
			// With a copy count of 0 the line is consumed but no retentions are set.
			if (copyCount > 0) {
				int[] alternateRetentionLevels = new int[copyCount];
				for (int i = 0; i < copyCount; ++i) {
					alternateRetentionLevels[i] = 
						Integer.parseInt( st.nextToken() );
				}
				schedNode.setRetentions(alternateRetentionLevels);
			}
			
			return true;
		} else {
			return false;
		}		
	}
		
	/**
	 * Process line that begins "SCHEDFOE ..."
	 */
	private boolean processSCHEDFOE(String resultLine, ScheduleNode schedNode,
			int copyCount) {
		StringTokenizer st = new StringTokenizer(resultLine);
			
		if ("SCHEDFOE".equals(st.nextToken())) { 
			// One flag per copy; only "1" means fail on error. Fewer tokens than copies throws
			// NoSuchElementException.
			boolean[] failOnError = new boolean[copyCount];
			for (int i = 0; i < copyCount; ++i) {
				failOnError[i] = st.nextToken().equals("1");
			}
			
			schedNode.setFailOnError(failOnError);
			
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Determine if line output from same command is line for 
	 *  this implementation
	 */
	public static boolean isCommandOutputLine(String line) {
		// Any "SCH" prefix matches, which covers every keyword parsed above.
		if(line.startsWith("SCH"))
			return true;
			else
		return false;
	}
    
}
